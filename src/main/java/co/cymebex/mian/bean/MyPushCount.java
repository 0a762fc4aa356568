/*
 * Carries four counters in a DataEntity. Each counter is kept as a String rather than a number, so
 * a caller must parse it before adding or comparing. data stays null until setData runs.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class MyPushCount extends BaseModel {

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class, so each DataEntity is bound to an enclosing MyPushCount and is
     * created as outer.new DataEntity(). Its four fields are independent, and none is computed
     * from another.
     */
    public class DataEntity {

        private String servicenumber;
        private String ordernumber;
        private String postnumber;

        private String couponnumber;

        public String getCouponnumber() {
            return couponnumber;
        }

        public void setCouponnumber(String couponnumber) {
            this.couponnumber = couponnumber;
        }

        public void setServicenumber(String servicenumber) {
            this.servicenumber = servicenumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public void setPostnumber(String postnumber) {
            this.postnumber = postnumber;
        }

        public String getServicenumber() {
            return servicenumber;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public String getPostnumber() {
            return postnumber;
        }
    }
}
