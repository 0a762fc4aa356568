/*
 * Carries the user's parking orders as plain fields nested two levels deep. The model holds a
 * DataBean, the DataBean holds a list of ListBean entries, and each entry keeps all of its values
 * as text, including the amount, the times and the flags. No getter or setter parses, checks or
 * copies anything, so any reading as a number, date or yes/no happens in the caller. The nested
 * classes are static, so either can be created without an outer instance.
 */
package co.cymebex.mian.ui.park.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The user's parking orders.
 */
public class UserParkRederListModel extends BaseModel {

    /**
     * Stays null until setData is called, so callers must check getData before reaching the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set and returned as the same list object, so entries keep the order they were
         * given in and changes through the getter show up here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Every field of an entry is a String and starts null; nothing here fills defaults or
             * checks format.
             */
            private String number;
            private String capital;
            private String park_name;
            private String store_id;
            private String start_time;
            private String pay_at;
            /**
             * The amount is text, so adding orders up means parsing each value, and a null or
             * non-numeric value has to be handled by the caller.
             */
            private String amout;
            /**
             * Both this and automatic_deduction are text flags, not booleans, so they are compared
             * by their string value.
             */
            private String is_pay;
            private String automatic_deduction;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getCapital() {
                return capital;
            }

            public void setCapital(String capital) {
                this.capital = capital;
            }

            public String getPark_name() {
                return park_name;
            }

            public void setPark_name(String park_name) {
                this.park_name = park_name;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getPay_at() {
                return pay_at;
            }

            public void setPay_at(String pay_at) {
                this.pay_at = pay_at;
            }

            public String getAmout() {
                return amout;
            }

            public void setAmout(String amout) {
                this.amout = amout;
            }

            public String getIs_pay() {
                return is_pay;
            }

            public void setIs_pay(String is_pay) {
                this.is_pay = is_pay;
            }

            public String getAutomatic_deduction() {
                return automatic_deduction;
            }

            public void setAutomatic_deduction(String automatic_deduction) {
                this.automatic_deduction = automatic_deduction;
            }
        }
    }
}
