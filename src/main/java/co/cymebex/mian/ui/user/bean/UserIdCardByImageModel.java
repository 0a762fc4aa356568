/*
 * Extends BaseModel with a data field holding a DataEntity. The DataEntity carries three strings:
 * realname, image_status and idcard, each with a plain setter and getter.
 */
package co.cymebex.mian.ui.user.bean;

import com.mireren.bean.BaseModel;

public class UserIdCardByImageModel extends BaseModel {

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Non-static inner class, so creating one outside this file needs an enclosing
     * UserIdCardByImageModel instance.
     */
    public class DataEntity {

        private String realname;
        private String image_status;
        private String idcard;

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
