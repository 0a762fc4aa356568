/*
 * Holds the result of saving a car wash order: a data part with the order number and the price.
 * Both are kept as text, so a caller that needs the price as a number must parse it itself.
 */
package co.cymebex.mian.ui.washcar.bean;

import com.mireren.bean.BaseModel;

/**
 * The saved car wash order: its number and price.
 */
public class ProjectSaveModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String ordernumber;
        private String price;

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
