/*
 * Holds a reply whose data is the row list itself, with no DataBean wrapper, so getData() returns
 * the rows directly. Every row field is a String, id included.
 */
package co.cymebex.mian.ui.user.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

/**
 * Reminder settings of one kind: one row per car plate with its on/off status ("1" on).
 */
public class UserNoticeInfoModel extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String plate_number;
        /**
         * Compare as "1".equals(status), which returns false for null, while status.equals("1")
         * would throw on a null status.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
