/*
 * Carries the data for the rescue page under a single data object. ListBean pairs an int item_id
 * with a title, CitylistBean and RescueTermBean each wrap one string, and UserCartlistBean
 * describes a car with identity, model, document, date and flag fields. A tel string sits beside
 * the four lists. Unlike Rescue.DataBean, none of these classes implement Serializable, so they
 * cannot be put into an Intent as Serializable extras as they are. Every field reads null, or 0
 * for int fields, until a setter fills it.
 */
package co.cymebex.mian.ui.rescue.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The rescue page: the service items, the cities served, the terms, the phone and the user's cars.
 */
public class RescueNewUniformInterfaceModel extends BaseModel {

    /**
     * Null until setData is called, so every list below sits behind a null check of this field.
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
         * A single string beside the lists; nothing here checks its format.
         */
        private String tel;
        /**
         * Each list field is null until set and is returned as the same object, so edits through a
         * getter change this holder.
         */
        private List<ListBean> list;
        private List<CitylistBean> citylist;
        private List<RescueTermBean> rescue_term;
        /**
         * The only camel-case list name here; the getter and setter follow it as userCartlist.
         */
        private List<UserCartlistBean> userCartlist;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<CitylistBean> getCitylist() {
            return citylist;
        }

        public void setCitylist(List<CitylistBean> citylist) {
            this.citylist = citylist;
        }

        public List<RescueTermBean> getRescue_term() {
            return rescue_term;
        }

        public void setRescue_term(List<RescueTermBean> rescue_term) {
            this.rescue_term = rescue_term;
        }

        public List<UserCartlistBean> getUserCartlist() {
            return userCartlist;
        }

        public void setUserCartlist(List<UserCartlistBean> userCartlist) {
            this.userCartlist = userCartlist;
        }

        /**
         * The item_id is an int, so an unset id reads as 0 and cannot be told apart from a real 0.
         */
        public static class ListBean {

            private int item_id;
            private String title;

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * A wrapper around one name string; a list of these gives the cities in the order they
         * were set.
         */
        public static class CitylistBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * A wrapper around one content string per term; the order of the terms is the order of the
         * list.
         */
        public static class RescueTermBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Mixes int and String fields: id, cart_model_id and is_store read 0 when unset, while
         * every String field reads null.
         */
        public static class UserCartlistBean {

            private int id;
            private String name;
            private String img;
            private String url;
            private String plate_number;
            private String brand_img;
            private String brand_name;
            /**
             * The field, getter and setter all share this spelling, so a rename has to touch all
             * three together.
             */
            private String cart_serise;
            private int cart_model_id;
            private String cart_model_name;
            /**
             * The dates and times for the car, insurance, annual survey and service are kept as
             * text with no format enforced.
             */
            private String cart_date;
            /**
             * The engine number, frame number, licence and mileage are all strings; mileage must
             * be parsed before any arithmetic.
             */
            private String cart_engine_number;
            private String cart_frame_number;
            private String cart_license;
            private String cart_mileage;
            private String annual_survey_date;
            private String insurance_date;
            private String insurance_time;
            private String service_time;
            /**
             * The flags is_default, is_full and is_selfmotion are strings, while is_store below is
             * an int. The first three are compared as text and is_store as a number, for example
             * "1" versus 1.
             */
            private String is_default;
            private String is_full;
            private String is_selfmotion;
            /**
             * As an int, is_store reads 0 both when it is unset and when it is set to 0.
             */
            private int is_store;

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getBrand_img() {
                return brand_img;
            }

            public void setBrand_img(String brand_img) {
                this.brand_img = brand_img;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getCart_serise() {
                return cart_serise;
            }

            public void setCart_serise(String cart_serise) {
                this.cart_serise = cart_serise;
            }

            /**
             * Returns 0 when no model id has been set.
             */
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

            public String getCart_date() {
                return cart_date;
            }

            public void setCart_date(String cart_date) {
                this.cart_date = cart_date;
            }

            public String getCart_engine_number() {
                return cart_engine_number;
            }

            public void setCart_engine_number(String cart_engine_number) {
                this.cart_engine_number = cart_engine_number;
            }

            public String getCart_frame_number() {
                return cart_frame_number;
            }

            public void setCart_frame_number(String cart_frame_number) {
                this.cart_frame_number = cart_frame_number;
            }

            public String getCart_license() {
                return cart_license;
            }

            public void setCart_license(String cart_license) {
                this.cart_license = cart_license;
            }

            public String getCart_mileage() {
                return cart_mileage;
            }

            public void setCart_mileage(String cart_mileage) {
                this.cart_mileage = cart_mileage;
            }

            public String getAnnual_survey_date() {
                return annual_survey_date;
            }

            public void setAnnual_survey_date(String annual_survey_date) {
                this.annual_survey_date = annual_survey_date;
            }

            public String getInsurance_date() {
                return insurance_date;
            }

            public void setInsurance_date(String insurance_date) {
                this.insurance_date = insurance_date;
            }

            public String getInsurance_time() {
                return insurance_time;
            }

            public void setInsurance_time(String insurance_time) {
                this.insurance_time = insurance_time;
            }

            public String getService_time() {
                return service_time;
            }

            public void setService_time(String service_time) {
                this.service_time = service_time;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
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

            public int getIs_store() {
                return is_store;
            }

            public void setIs_store(int is_store) {
                this.is_store = is_store;
            }
        }
    }
}
