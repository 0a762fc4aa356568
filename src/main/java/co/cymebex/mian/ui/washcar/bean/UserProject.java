/*
 * Holds the order number returned for a car wash project inside a data part. The number is kept as
 * text and stays null until setOrder_num is called.
 */
package co.cymebex.mian.ui.washcar.bean;

import com.mireren.bean.BaseModel;

/**
 * The order made for a car wash project.
 */
public class UserProject extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_num;

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }
    }
}
