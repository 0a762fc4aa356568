/*
 * Models a BaseModel payload whose data carries a list of ListBean records plus a share_url
 * String. Each ListBean is a flat record of Strings and ints that implements Serializable, so a
 * single entry can be passed on in serialized form. Neither DataBean nor UserCar implements
 * Serializable. The accessors only store and return references, so the list returned by getList is
 * the very one held here.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

import java.io.Serializable;
import java.util.List;

public class UserCar extends BaseModel {

    /**
     * Null until set; getData returns the same instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without a UserCar. Unlike ListBean, it does not implement
     * Serializable.
     */
    public static class DataBean {
        /**
         * Null, not empty, when never set, so callers iterating it should check it first.
         */
        private List<ListBean> list;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Declared after its accessors, which has no effect; it stays null until set.
         */
        private String share_url;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializing works because every field is a primitive or a String; a field of a
         * non-serializable type would make serializing an entry throw NotSerializableException. No
         * serialVersionUID is declared, so the JVM derives one from the class shape, and changing
         * the fields changes it.
         */
        public static class ListBean implements Serializable {

            /**
             * id, cart_model_id and is_store are ints that read 0 when unset, which cannot be told
             * apart from an explicit 0.
             */
            private int id;
            private String cart_serise;
            private String plate_number;
            private String img;
            private String cart_date;
            private String cart_frame_number;
            private String cart_engine_number;
            private String cart_mileage;
            private String insurance_date;
            private String cart_license;
            private String name;
            private int cart_model_id;
            /**
             * Stored independently of cart_model_id; setting one does not update the other.
             */
            private String cart_model_name;
            private String url;
            // 是否在门店里
            private int is_store;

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

            public int getIs_store() {
                return is_store;
            }

            public void setIs_store(int is_store) {
                this.is_store = is_store;
            }
        }
    }
}
