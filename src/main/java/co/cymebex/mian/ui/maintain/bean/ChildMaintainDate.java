/*
 * Describes one maintenance order as it appears in the user's list: store and contact details, the
 * car, the reservation, the goods bought as MaintainItemBean entries, and per-item usage records
 * as Use_maintain_item_idEntity. Each MaintainItemBean carries its own package items. The class
 * and all three nested classes implement Serializable, so a whole order, lists included, can go
 * through Java serialization. None declares a serialVersionUID, so the JVM derives one from each
 * class's shape, and adding or removing a field stops older serialized copies from reading back.
 * At order level only order_id, store_id, status and type are ints.
 */
package co.cymebex.mian.ui.maintain.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One maintenance order with its items; status picks the list row.
 */
public class ChildMaintainDate implements Serializable {

    /**
     * order_id and store_id are ints while the other ids here, such as model_id and user_cart_id,
     * are strings, so comparing them across fields needs a conversion.
     */
    private int order_id;
    private int store_id;
    private String store_name;
    private String address;
    private String mobile;
    private String create_at;
    /**
     * status and type are plain ints with no range checked here; an unset value reads as 0, the
     * same as a real code of 0.
     */
    private int status;
    private int type;
    /**
     * is_change is a String rather than a boolean, so any flag test has to compare its text and
     * handle null.
     */
    private String is_change;
    private String user_cart_id;
    private String plate_number;
    private String model_id;
    private String model_name;
    private String brand_name;
    private String serise_name;
    private String modelInfo_name;
    /**
     * use_maintain_id is a single string, while use_maintain_item_id below holds a list of
     * entities despite its name.
     */
    private String use_maintain_id;
    /**
     * The three reservation_* fields are set independently, so any of them may be null while the
     * others are filled.
     */
    private String reservation_id;
    private String reservation_date;
    private String reservation_license;
    /**
     * Lists are stored by reference: getters return the same list, and setters keep the caller's
     * list without copying it.
     */
    private List<MaintainItemBean> maintain_item;
    private List<Use_maintain_item_idEntity> use_maintain_item_id;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIs_change() {
        return is_change;
    }

    public void setIs_change(String is_change) {
        this.is_change = is_change;
    }

    public String getUser_cart_id() {
        return user_cart_id;
    }

    public void setUser_cart_id(String user_cart_id) {
        this.user_cart_id = user_cart_id;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSerise_name() {
        return serise_name;
    }

    public void setSerise_name(String serise_name) {
        this.serise_name = serise_name;
    }

    public String getModelInfo_name() {
        return modelInfo_name;
    }

    public void setModelInfo_name(String modelInfo_name) {
        this.modelInfo_name = modelInfo_name;
    }

    public String getUse_maintain_id() {
        return use_maintain_id;
    }

    public void setUse_maintain_id(String use_maintain_id) {
        this.use_maintain_id = use_maintain_id;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getReservation_date() {
        return reservation_date;
    }

    public void setReservation_date(String reservation_date) {
        this.reservation_date = reservation_date;
    }

    public String getReservation_license() {
        return reservation_license;
    }

    public void setReservation_license(String reservation_license) {
        this.reservation_license = reservation_license;
    }

    public List<MaintainItemBean> getMaintain_item() {
        return maintain_item;
    }

    public void setMaintain_item(List<MaintainItemBean> maintain_item) {
        this.maintain_item = maintain_item;
    }

    public List<Use_maintain_item_idEntity> getUse_maintain_item_id() {
        return use_maintain_item_id;
    }

    public void setUse_maintain_item_id(List<Use_maintain_item_idEntity> use_maintain_item_id) {
        this.use_maintain_item_id = use_maintain_item_id;
    }

    /**
     * A bought good of the order; every field is text, including number, use_number and both
     * prices, so sums or comparisons need parsing first.
     */
    public static class MaintainItemBean implements Serializable {

        private String goods_id;
        private String goods_name;
        private String img;
        private String maintain_class;
        private String number;
        private String use_number;
        private String price;
        private String original_price;
        /**
         * isShow is camel case among underscore names, and it is a String, not a boolean.
         */
        private String isShow;
        /**
         * package_item breaks the good into its parts; each part keeps its own number and use_num.
         */
        private List<PackageItemBean> package_item;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMaintain_class() {
            return maintain_class;
        }

        public void setMaintain_class(String maintain_class) {
            this.maintain_class = maintain_class;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUse_number() {
            return use_number;
        }

        public void setUse_number(String use_number) {
            this.use_number = use_number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public List<PackageItemBean> getPackage_item() {
            return package_item;
        }

        public void setPackage_item(List<PackageItemBean> package_item) {
            this.package_item = package_item;
        }

        public static class PackageItemBean implements Serializable {

            private String goods_name;
            private String number;
            /**
             * use_num here is a separate field from use_number on MaintainItemBean; the two
             * spellings are not interchangeable when renaming or mapping.
             */
            private String use_num;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getUse_num() {
                return use_num;
            }

            public void setUse_num(String use_num) {
                this.use_num = use_num;
            }
        }
    }

    /**
     * A usage record for one item of the order, carrying its own status and a commit string apart
     * from the order's int status.
     */
    public static class Use_maintain_item_idEntity implements Serializable {

        private int use_item_id;
        /**
         * good_id is an int, while MaintainItemBean.goods_id is a String with a different
         * spelling, so matching a record to its good needs parsing and a name mapping.
         */
        private int good_id;
        private String good_name;
        /**
         * status is a String here, unlike the int status of the enclosing order, so the two cannot
         * be compared directly.
         */
        private String status;
        private String commit;

        public int getUse_item_id() {
            return use_item_id;
        }

        public void setUse_item_id(int use_item_id) {
            this.use_item_id = use_item_id;
        }

        public int getGood_id() {
            return good_id;
        }

        public void setGood_id(int good_id) {
            this.good_id = good_id;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCommit() {
            return commit;
        }

        public void setCommit(String commit) {
            this.commit = commit;
        }
    }
}
