/*
 * Wraps a data holder with two text fields under the base model; the holder and both fields stay
 * null until set.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;

/**
 * The saved maintenance order: its number and total.
 */
public class SaveMaintainGoodsModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both values are Strings, so the total is kept as given and needs parsing before any
         * arithmetic.
         */
        private String order_no;
        private String total_price;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
