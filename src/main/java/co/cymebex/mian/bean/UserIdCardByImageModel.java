/*
 * Pairs BaseModel with a DataEntity of three String values and a String timestamp. Nothing here
 * parses or checks those values.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * 用户身份证
 */

public class UserIdCardByImageModel extends BaseModel {

    /**
     * Null until set; getData returns the same instance.
     */
    private DataEntity data;
    /**
     * A String here, unlike the int timestamp in TallyOrder.
     */
    private String timestamp;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public DataEntity getData() {
        return data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * An inner, non-static class, so every DataEntity belongs to an enclosing
     * UserIdCardByImageModel. Code outside this class needs an instance to create one, as in
     * model.new DataEntity().
     */
    public class DataEntity {

        private String idcard;
        private String image_status;
        private String realname;

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setImage_status(String image_status) {
            this.image_status = image_status;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getImage_status() {
            return image_status;
        }

        public String getRealname() {
            return realname;
        }
    }
}
