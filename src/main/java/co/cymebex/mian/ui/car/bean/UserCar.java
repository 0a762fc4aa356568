/*
 * Holds a car-list response: BaseModel's base fields plus a data block with a bind flag, a share
 * URL and a list of car items. Each item carries a car's identity, brand, model, dates and
 * numbers, mostly as string values. Items implement Serializable so a whole item can travel in an
 * Intent extra to the edit screen. The item's status getter never returns null or empty, which
 * lets an item with no status still get a row kind from the list adapter's delegates.
 */
package co.cymebex.mian.ui.car.bean;

import android.text.TextUtils;

import com.mireren.bean.BaseModel;

import java.io.Serializable;
import java.util.List;

public class UserCar extends BaseModel {

    /**
     * The response payload, null until set or filled by parsing; the getter returns it as stored.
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
         * Kept as a raw string flag; no code here interprets its values.
         */
        private String is_bind;
        private String share_url;

        /**
         * Car items handed to the list adapter, which picks each item's row by its status.
         */
        private List<ListBean> list;

        public String getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One car entry. Only this nested class is Serializable, so it alone can be put in an
         * Intent extra, which is how the details row hands a car to the edit screen.
         */
        public static class ListBean implements Serializable {
            /**
             * Row kind selector read through getStatus: "0" gives the details row, "1" the hint
             * row and "2" the add-car row.
             */
            private String status;
            /**
             * Numeric id, sent as a string in the set-default request.
             */
            private int id;
            private String cart_serise;
            /**
             * Shown with spaces after its first two characters in the details row.
             */
            private String plate_number;
            private String annual_survey_date;

            private String img;
            private String cart_date;
            private String cart_frame_number;
            private String cart_engine_number;
            private String cart_mileage;
            private String insurance_date;
            private String cart_license;
            private String name;
            private int cart_model_id;
            private String cart_model_name;
            private String brand_name;
            /**
             * Image address loaded as a circular icon in the details row.
             */
            private String brand_img;
            private String url;
            private int is_store;
            /**
             * Last maintenance time as text; null or empty shows a placeholder in the details row.
             */
            private String service_time;
            /**
             * String flag where exactly "1" marks the default car; any other value, including
             * null, means not default.
             */
            private String is_default;

            /**
             * These flags and dates are kept as raw strings and returned unchanged by their
             * getters.
             */
            private String is_full;
            private String is_selfmotion;
            private String insurance_time;
            private String lsprefix;
            private String lsnum;



            public String getStatus() {
                // An empty or null status reads as "0", so an item without a status gets the car
                // details row rather than matching no delegate. For example, a status of "" or
                // null returns "0", and "2" returns "2".
                return TextUtils.isEmpty(status)?"0":status;
            }

            /**
             * Stores the value as given, including null or empty, so only reads are normalized.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getLsprefix() {
                return lsprefix;
            }

            public void setLsprefix(String lsprefix) {
                this.lsprefix = lsprefix;
            }

            public String getLsnum() {
                return lsnum;
            }

            public void setLsnum(String lsnum) {
                this.lsnum = lsnum;
            }

            public String getInsurance_time() {
                return insurance_time;
            }

            public void setInsurance_time(String insurance_time) {
                this.insurance_time = insurance_time;
            }

            public String getIs_full() {
                return is_full;
            }

            public void setIs_full(String is_full) {
                this.is_full = is_full;
            }

            public String getIs_selfmotion() {
                return is_selfmotion;
            }

            public void setIs_selfmotion(String is_selfmotion) {
                this.is_selfmotion = is_selfmotion;
            }

            /**
             * Not normalized like status: a null flag is returned as null, which the details row
             * treats as not default.
             */
            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getBrand_img() {
                return brand_img;
            }

            public void setBrand_img(String brand_img) {
                this.brand_img = brand_img;
            }

            public String getService_time() {
                return service_time;
            }

            public void setService_time(String service_time) {
                this.service_time = service_time;
            }

            public String getAnnual_survey_date() {
                return annual_survey_date;
            }

            public void setAnnual_survey_date(String annual_survey_date) {
                this.annual_survey_date = annual_survey_date;
            }

            /**
             * Reads 0 when never set, since it is a primitive int.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCart_serise() {
                return cart_serise;
            }

            public void setCart_serise(String cart_serise) {
                this.cart_serise = cart_serise;
            }

            /**
             * May return null; the details row catches the resulting failure when formatting and
             * shows the raw value.
             */
            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCart_date() {
                return cart_date;
            }

            public void setCart_date(String cart_date) {
                this.cart_date = cart_date;
            }

            public String getCart_frame_number() {
                return cart_frame_number;
            }

            public void setCart_frame_number(String cart_frame_number) {
                this.cart_frame_number = cart_frame_number;
            }

            public String getCart_engine_number() {
                return cart_engine_number;
            }

            public void setCart_engine_number(String cart_engine_number) {
                this.cart_engine_number = cart_engine_number;
            }

            public String getCart_mileage() {
                return cart_mileage;
            }

            public void setCart_mileage(String cart_mileage) {
                this.cart_mileage = cart_mileage;
            }

            public String getInsurance_date() {
                return insurance_date;
            }

            public void setInsurance_date(String insurance_date) {
                this.insurance_date = insurance_date;
            }

            public String getCart_license() {
                return cart_license;
            }

            public void setCart_license(String cart_license) {
                this.cart_license = cart_license;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCart_model_id() {
                return cart_model_id;
            }

            public void setCart_model_id(int cart_model_id) {
                this.cart_model_id = cart_model_id;
            }

            public String getCart_model_name() {
                return cart_model_name;
            }

            public void setCart_model_name(String cart_model_name) {
                this.cart_model_name = cart_model_name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * A primitive int, unlike most flags here, so it reads 0 when never set.
             */
            public int getIs_store() {
                return is_store;
            }

            public void setIs_store(int is_store) {
                this.is_store = is_store;
            }
        }
    }
}
