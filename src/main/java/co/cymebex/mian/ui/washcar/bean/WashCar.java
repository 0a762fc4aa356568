/*
 * Holds a user's car wash projects as a list of items inside a data part. Each item carries its
 * order, use record, project and store ids and names, a description, a count, a price, a time and
 * a comment flag, all as text. Of the classes here only the item class declares Serializable, so
 * single items can be passed on by themselves.
 */
package co.cymebex.mian.ui.washcar.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The user's car wash projects.
 */
public class WashCar extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The getter returns this same list, not a copy, so changes made through it change the
         * bean. The list is null until setList is called.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Declared Serializable so one item can be written out, for example as an Intent extra.
         * Every field is a String, so the whole item serializes. No serialVersionUID is declared,
         * so Java derives one from the class shape; adding or removing a field makes items
         * serialized earlier unreadable.
         */
        public static class ListBean implements Serializable {

            private String order_id;
            private String wash_use_id;
            private String project_id;
            private String project_name;
            private String store_id;
            private String store_name;
            private String desc;
            /**
             * The count and price are text, not numbers. Code doing arithmetic on them must parse
             * them and handle null or malformed values.
             */
            private String number;
            private String price;
            private String time;
            /**
             * The comment flag is also text, so tests against it are string comparisons, not
             * boolean checks.
             */
            private String is_comment;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getWash_use_id() {
                return wash_use_id;
            }

            public void setWash_use_id(String wash_use_id) {
                this.wash_use_id = wash_use_id;
            }

            public String getProject_id() {
                return project_id;
            }

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(String is_comment) {
                this.is_comment = is_comment;
            }
        }
    }
}
