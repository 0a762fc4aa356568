/*
 * Holds a reply with a list of store entries: the model wraps a data holder, which wraps the list,
 * and each entry is a flat set of text fields with a getter and setter apiece. Nothing here fills
 * a field, so each stays null until set. Every entry field is a String, score and distance
 * included, which leaves parsing and its null and format cases to whoever reads it.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Stores that can do a maintenance order.
 */
public class MaintainShopAddress extends BaseModel {

    /**
     * Null until set, and callers reach the store list only through this holder, so check it
     * before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with one field; it implements nothing, so unlike the entries it holds it is not
     * Serializable.
     */
    public static class DataBean {

        /**
         * May be null as well as empty, and keeps whatever order the setter was given, since
         * nothing here sorts it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One store, Serializable so it can be put into an Intent or Bundle as a single object;
         * every field is a String, which keeps the whole entry serializable.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String store_name;
            private String logo;
            /**
             * Text, not a number: compare or sort it only after parsing it, and allow for null or
             * an empty string.
             */
            private String score;
            private String tel;
            private String appointment_phone;
            private String province;
            private String area;
            private String district;
            private String address;
            /**
             * Also text, with no unit fixed in this class, so it is shown or parsed exactly as
             * given.
             */
            private String distance;
            private String sign;
            private String is_choice;
            /**
             * x and y are kept as strings exactly as received and are never combined, parsed or
             * checked here.
             */
            private String x;
            private String y;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getAppointment_phone() {
                return appointment_phone;
            }

            public void setAppointment_phone(String appointment_phone) {
                this.appointment_phone = appointment_phone;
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

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getIs_choice() {
                return is_choice;
            }

            public void setIs_choice(String is_choice) {
                this.is_choice = is_choice;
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
