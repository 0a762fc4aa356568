/*
 * Holds a store-list response as a wrapper whose data holds a list of store entries. Each entry
 * has an id, name, address, phone and distance, all kept as text. Callers reach the stores through
 * getData().getList(), and either step can be null when nothing was set.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The stores that service a car model, nearest first.
 */
public class GetStorelistByMidModel extends BaseModel {

    /**
     * Starts null until setData is called, so callers must check it before reaching the list.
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
         * The list reference is stored and returned as given, without copying, so changes made
         * through getList() show up in this bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String sid;
            private String store_name;
            private String address;
            private String phone;
            /**
             * Distance is a String, not a number. Sorting or comparing by it needs parsing, and
             * the caller must handle a null or non-numeric value.
             */
            private String distance;

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
