/*
 * Wraps the response to a saved goods order, whose data holds the order id and the order number,
 * both kept as text.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;

/**
 * The saved goods order: its id and number.
 */
public class OrderSave extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both values are strings, so an id of "0012" keeps its leading zeros; parsing it to an
         * int would drop them.
         */
        private String orderid;
        private String ordernum;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }
    }
}
