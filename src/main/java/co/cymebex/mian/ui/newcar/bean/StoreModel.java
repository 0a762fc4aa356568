/*
 * Holds the parsed list of stores. The top-level model carries a DataBean whose list holds one
 * ListBean per store, with its name, logo, phone number, address parts, distance and x and y
 * values. Every field is a String, so each reads null until set, and any numeric use of distance
 * or x and y needs parsing by the caller. The classes only store values.
 */
package co.cymebex.mian.ui.newcar.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The stores that sell new cars.
 */
public class StoreModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String store_name;
            private String logo;
            private String tel;
            /**
             * province, area, district and address are separate strings. Nothing here joins them,
             * so a full address must be assembled by the caller in whatever order it shows them.
             */
            private String province;
            private String area;
            private String district;
            private String address;
            /**
             * distance is text as received, not a number, so sorting stores by it needs parsing
             * and a rule for null or malformed values.
             */
            private String distance;
            /**
             * x and y are kept as strings, with no conversion or range check here.
             */
            private String x;
            private String y;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getX() {
                return x;
            }

            public void setX(String x) {
                this.x = x;
            }

            public String getY() {
                return y;
            }

            public void setY(String y) {
                this.y = y;
            }
        }
    }
}
