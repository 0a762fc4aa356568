/*
 * Holds the user's delivery addresses as a response whose data carries a list of ListBean entries.
 * Each entry is one address: contact name, mobile, province, city, area and street text. Callers
 * go through getData, then getList, then each entry, and any step yields null when that part was
 * never set. The classes only store what they are given; nothing here checks or formats the
 * values.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses; is_default "1" marks the default one.
 */
public class AddressModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        /**
         * Returns the stored list itself rather than a copy, so changes a caller makes to it show
         * up in this bean too.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Implements Serializable, and every field is an int or a String, so an entry can be
         * written whole through Java serialization with no extra work.
         */
        public static class ListBean implements Serializable {

            /**
             * An int, so it reads 0 rather than null when never set.
             */
            private int id;
            private String name;
            private String mobile;
            private String province;
            private String city;
            private String area;
            private String address;
            /**
             * Kept as text, not a boolean, so compare it as a string. A missing value stays null,
             * so call equals on the literal, for example "1".equals(value), rather than on the
             * field.
             */
            private String is_default;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }
        }
    }
}
