/*
 * A BaseModel whose data holds two strings, type and message. The class only stores and returns
 * them through plain getters and setters, with no checks or conversion.
 */
package co.cymebex.mian.ui.uservip.bean;

import com.mireren.bean.BaseModel;

/**
 * Answer of taking a member gift: its type and the message to show.
 */
public class UserCouponsMembershipModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Stays null until set, so a reader must check data before reading type or message.
     */
    public static class DataBean {

        private String type;
        private String message;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
