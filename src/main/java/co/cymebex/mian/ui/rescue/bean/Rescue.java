/*
 * Carries the user's rescue requests as a list of DataBean entries. Each entry describes one
 * rescue with contact, place, car, rescuer and time fields, all as text, plus a nested list of
 * RescueBean titles. DataBean and RescueBean implement Serializable, so a whole entry can be
 * placed in an Intent or Bundle. Serialization then walks the nested list, so the list object
 * itself must be serializable as well.
 */
package co.cymebex.mian.ui.rescue.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The user's rescue requests.
 */
public class Rescue extends BaseModel {

    /**
     * Null until set. A list that is set but has no entries is also possible, so both cases need
     * checking.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable lets one rescue be handed to another screen intact. Any field added later must
     * be Serializable or transient, or writing the entry throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String rescue_id;
        private String title;
        /**
         * Both status and is_comment are text flags; no value is checked here, so callers compare
         * the strings themselves.
         */
        private String status;
        private String is_comment;
        private String contact_name;
        private String phone;
        private String address;
        /**
         * The lnglat value is kept as a single string; any split into separate numbers happens
         * outside this class.
         */
        private String lnglat;
        private String mid;
        private String car_name;
        private String user_capital_name;
        private String user_plate_number;
        private String rescue_man;
        private String service_tel;
        /**
         * The begin and end times are stored as text, and nothing here enforces a format or that
         * one comes before the other.
         */
        private String rescue_begin_time;
        private String rescue_end_time;
        /**
         * Null until set. It holds RescueBean entries, which is why that class must be
         * serializable too.
         */
        private List<RescueBean> rescue;

        public String getRescue_id() {
            return rescue_id;
        }

        public void setRescue_id(String rescue_id) {
            this.rescue_id = rescue_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLnglat() {
            return lnglat;
        }

        public void setLnglat(String lnglat) {
            this.lnglat = lnglat;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getUser_capital_name() {
            return user_capital_name;
        }

        public void setUser_capital_name(String user_capital_name) {
            this.user_capital_name = user_capital_name;
        }

        public String getUser_plate_number() {
            return user_plate_number;
        }

        public void setUser_plate_number(String user_plate_number) {
            this.user_plate_number = user_plate_number;
        }

        public String getRescue_man() {
            return rescue_man;
        }

        public void setRescue_man(String rescue_man) {
            this.rescue_man = rescue_man;
        }

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public String getRescue_begin_time() {
            return rescue_begin_time;
        }

        public void setRescue_begin_time(String rescue_begin_time) {
            this.rescue_begin_time = rescue_begin_time;
        }

        public String getRescue_end_time() {
            return rescue_end_time;
        }

        public void setRescue_end_time(String rescue_end_time) {
            this.rescue_end_time = rescue_end_time;
        }

        public List<RescueBean> getRescue() {
            return rescue;
        }

        public void setRescue(List<RescueBean> rescue) {
            this.rescue = rescue;
        }

        /**
         * Without Serializable here, writing a DataBean whose rescue list has entries would fail
         * at runtime.
         */
        public static class RescueBean implements Serializable {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
