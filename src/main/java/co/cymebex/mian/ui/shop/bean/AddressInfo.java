/*
 * Carries one delivery address under data. It holds the recipient's name and mobile, then the
 * province, city and area, each as a name plus a separate id, then the street address and an
 * isdefault flag. All values are strings, none are checked, and each reads null until set. Because
 * every region keeps its name and id in two fields, changing a region means setting both fields to
 * stay consistent.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;

/**
 * One delivery address with its region ids.
 */
public class AddressInfo extends BaseModel {

    /**
     * Null until setData is called, so callers check getData before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String mobile;
        private String province;
        /**
         * The region ids are strings, so they compare as text; for example, "5" and "05" are not
         * equal.
         */
        private String province_id;
        private String city;
        private String city_id;
        private String area;
        private String area_id;
        private String address;
        /**
         * A text flag whose values are not checked here; callers compare the string themselves.
         */
        private String isdefault;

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

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(String isdefault) {
            this.isdefault = isdefault;
        }
    }
}
