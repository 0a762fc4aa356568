/*
 * Carries a list of DataEntity records, each with store, location, price, order and status fields
 * and its own list of Use_maintain_item_idEntity entries, all as getter and setter pairs with no
 * logic. Both nested types are non-static inner classes marked Serializable, so serializing a
 * record also writes the hidden reference to its enclosing instance, which must itself be
 * serializable for that to succeed. Values pass through unchanged: null lists, null Strings and
 * unset ints reading 0 are all possible.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ChildMaintain extends BaseModel {


    /**
     * A list of records rather than one object; null until setData runs, and stored by reference
     * without a copy.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Serializable inner class; each instance holds an implicit reference to the ChildMaintain
     * that created it, e.g. childMaintain.new DataEntity().
     */
    public class DataEntity implements Serializable{

        /**
         * The int fields here (store_id, item_id, type, order_id, status) read as 0 when never
         * set, whereas the String fields read as null.
         */
        private int store_id;
        private String area;
        private String order_no;
        private String goods_name;
        private String address;
        private int item_id;
        /**
         * type and status are plain ints with no range check; this class gives no meaning to any
         * particular value.
         */
        private int type;
        /**
         * Nested list of item entries for this record, held by reference; each entry is its own
         * inner-class object.
         */
        private List<Use_maintain_item_idEntity> use_maintain_item_id;
        private String province;
        /**
         * price is a String, so totals must parse it before adding; order_no is likewise a String
         * while order_id is an int.
         */
        private String price;
        /**
         * use_maintain_id is a String, unlike the int ids around it, so comparing it with them
         * needs a conversion.
         */
        private String use_maintain_id;
        private String district;
        private String store_name;
        private String logo;
        private String create_at;
        private int order_id;
        private int status;

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUse_maintain_item_id(List<Use_maintain_item_idEntity> use_maintain_item_id) {
            this.use_maintain_item_id = use_maintain_item_id;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUse_maintain_id(String use_maintain_id) {
            this.use_maintain_id = use_maintain_id;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getArea() {
            return area;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getAddress() {
            return address;
        }

        public int getItem_id() {
            return item_id;
        }

        public int getType() {
            return type;
        }

        public List<Use_maintain_item_idEntity> getUse_maintain_item_id() {
            return use_maintain_item_id;
        }

        public String getProvince() {
            return province;
        }

        public String getPrice() {
            return price;
        }

        public String getUse_maintain_id() {
            return use_maintain_id;
        }

        public String getDistrict() {
            return district;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Inner class of DataEntity; serializing an entry therefore also writes its DataEntity
         * and, through that, the ChildMaintain.
         */
        public class Use_maintain_item_idEntity implements Serializable{

            private int use_item_id;
            private int good_id;
            private String good_name;
            /**
             * Unlike DataEntity.status, which is an int, this status is a String, so the two
             * cannot be compared directly.
             */
            private String status;
            private String commit;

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

            public void setUse_item_id(int use_item_id) {
                this.use_item_id = use_item_id;
            }

            public void setGood_id(int good_id) {
                this.good_id = good_id;
            }

            public void setGood_name(String good_name) {
                this.good_name = good_name;
            }


            public int getUse_item_id() {
                return use_item_id;
            }

            public int getGood_id() {
                return good_id;
            }

            public String getGood_name() {
                return good_name;
            }
        }
    }
}
