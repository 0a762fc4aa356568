/*
 * Holds one return or exchange record as a single data object. It carries the ids and status, the
 * reason and description, the money fields, the contact details, and the shipping company and
 * number. The class only stores what it is given. status, is_agree and is_diff are ints, while
 * is_confirm and every money field are text, so callers must test them in different ways.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;

/**
 * A return or exchange of goods and where it stands.
 */
public class ReturnGoodsOrderModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int id, so it reads 0 if never set.
         */
        private int return_goods_id;
        private String transtion_no;
        /**
         * status is an int whose meanings this class does not define. Note that 0 is also what an
         * unset field reads.
         */
        private int status;
        private String apply_time;
        private String reason;
        private String describe;
        private String total_price;
        /**
         * is_agree and is_diff are ints, but is_confirm between them is a String. Test is_confirm
         * with equals on text, not with ==.
         */
        private int is_agree;
        private String is_confirm;
        private int is_diff;
        /**
         * diff_money and total_price are text. Parse them before any sum, and allow for null when
         * they were never set.
         */
        private String diff_money;
        private String username;
        private String tel;
        private String address;
        /**
         * logistics_company and logistics_no are plain strings and stay null until set.
         */
        private String logistics_company;
        private String logistics_no;

        public int getReturn_goods_id() {
            return return_goods_id;
        }

        public void setReturn_goods_id(int return_goods_id) {
            this.return_goods_id = return_goods_id;
        }

        public String getTranstion_no() {
            return transtion_no;
        }

        public void setTranstion_no(String transtion_no) {
            this.transtion_no = transtion_no;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getApply_time() {
            return apply_time;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public int getIs_agree() {
            return is_agree;
        }

        public void setIs_agree(int is_agree) {
            this.is_agree = is_agree;
        }

        public String getIs_confirm() {
            return is_confirm;
        }

        public void setIs_confirm(String is_confirm) {
            this.is_confirm = is_confirm;
        }

        public int getIs_diff() {
            return is_diff;
        }

        public void setIs_diff(int is_diff) {
            this.is_diff = is_diff;
        }

        public String getDiff_money() {
            return diff_money;
        }

        public void setDiff_money(String diff_money) {
            this.diff_money = diff_money;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLogistics_company() {
            return logistics_company;
        }

        public void setLogistics_company(String logistics_company) {
            this.logistics_company = logistics_company;
        }

        public String getLogistics_no() {
            return logistics_no;
        }

        public void setLogistics_no(String logistics_no) {
            this.logistics_no = logistics_no;
        }
    }
}
