/*
 * Wraps the reply carrying an order's numeric id, its order number and its price under a DataBean
 * reached through getData.
 */
package co.cymebex.mian.ui.insurance.bean;

import com.mireren.bean.BaseModel;

/**
 * The saved insurance order and its price.
 */
public class InsurancePriceModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A Java int, so it reads 0 until set and cannot be told apart from a real id of 0;
         * ordernumber and price are strings that read null until set.
         */
        private int order_id;
        private String ordernumber;
        private String price;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
