/*
 * Wraps one text message in a data holder under the base model; the holder and the message both
 * stay null until set.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;

/**
 * The note shown with a maintenance order.
 */
public class UserMaintainInfoList extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
