/*
 * Holds the user's used car valuations and sales as a response whose data is a list of DataBean
 * entries directly, with no wrapper object in between. Each entry keeps an assess id, car and user
 * names, a creation time, two prices and three status texts, all as strings. Callers iterate over
 * getData, and the list is null when never set.
 */
package co.cymebex.mian.ui.usedcar.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The user's used car valuations and sales.
 */
public class SellAssessment extends BaseModel {

    /**
     * Unlike the other models here, data is a List rather than a single DataBean, so getData
     * returns the rows directly.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String assess_id;
        private String carname;
        private String username;
        /**
         * create_at is plain text. Turning it into a date needs a parser that matches the format
         * it arrives in.
         */
        private String create_at;
        /**
         * price and price_assess are both strings. A difference such as 80000 minus 75000 = 5000
         * needs each one parsed first, with null handled.
         */
        private String price;
        private String price_assess;
        /**
         * status, transaction_type and transaction_status_new are all text, so compare them with
         * equals. A missing one is null, not an empty string.
         */
        private String status;
        private String transaction_type;
        private String transaction_status_new;

        public String getAssess_id() {
            return assess_id;
        }

        public void setAssess_id(String assess_id) {
            this.assess_id = assess_id;
        }

        public String getCarname() {
            return carname;
        }

        public void setCarname(String carname) {
            this.carname = carname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_assess() {
            return price_assess;
        }

        public void setPrice_assess(String price_assess) {
            this.price_assess = price_assess;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTransaction_type() {
            return transaction_type;
        }

        public void setTransaction_type(String transaction_type) {
            this.transaction_type = transaction_type;
        }

        public String getTransaction_status_new() {
            return transaction_status_new;
        }

        public void setTransaction_status_new(String transaction_status_new) {
            this.transaction_status_new = transaction_status_new;
        }
    }
}
