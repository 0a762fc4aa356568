/*
 * Response model for a maintenance order: an error message, plus a nested entity with an order
 * number and a total price.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;

public class MaintainTallyOrder extends BaseModel {

    private DataEntity data;

    /**
     * This field backs the overridden getter and setter below, so reads and writes of the error
     * message go through this class.
     */
    private String errorMessage;

    public void setData(DataEntity data) {
        this.data = data;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DataEntity getData() {
        return data;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing MaintainTallyOrder. The
     * total price is kept as a String.
     */
    public class DataEntity {

        private String order_no;
        private String total_price;

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getTotal_price() {
            return total_price;
        }
    }
}
