/*
 * Holds one order's number and total price in a DataEntity, plus an error message kept in this
 * class's own field. Callers read getData() and getErrorMessage() once the object has been filled.
 * data stays null until setData is called.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class MaintainTallyOrder extends BaseModel {

    private DataEntity data;
    private String errorMessage;

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * This override stores the message in this class's field and does not call super, so only this
     * class's getErrorMessage returns it.
     */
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
