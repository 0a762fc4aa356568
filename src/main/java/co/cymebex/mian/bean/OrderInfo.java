/*
 * Holds one order's detail: a DataEntity with thirty String fields covering totals, times, contact
 * and address parts and logistics values, plus a list of ListEntity line items. Each item also
 * carries a local isSelect flag. Both inner classes are non-static and not Serializable, unlike
 * OrderAllModel's nested types, so instances can only be built through an enclosing object.
 * Nothing here parses, validates or derives any value, and the getters return exactly what the
 * setters stored.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

public class OrderInfo extends BaseModel {

    /**
     * null until setData is called, so readers of getData() must check for it.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class, created as info.new DataEntity(). It does not implement
     * Serializable, so it cannot be written to an object stream as it stands.
     */
    public class DataEntity {

        private String id;
        private String order_number;
        private String total_number;
        /**
         * total_price and the other amount fields are text, and this class never adds them.
         * Comparing them as Strings misorders values: "9.5".compareTo("10") is positive, so parse
         * before comparing or summing.
         */
        private String total_price;
        private String yunfei;
        private String use_point;
        /**
         * The time fields (receive_time, back_time, pay_time, order_time, wuliutime) are free text
         * with no enforced format. Parsing them needs whatever pattern the caller expects.
         */
        private String receive_time;
        /**
         * address is stored separately from province, city and area. Nothing here joins them, so
         * any combined address string must be built by the caller.
         */
        private String address;
        private String invoice;
        private String contacts;
        private String send_good;
        /**
         * logistics_number, logistics_company and wuliu are independent fields, and setting one
         * leaves the others unchanged.
         */
        private String logistics_number;
        private String wuliu;
        private String username;
        private String wuliutime;
        /**
         * A single String with no enforced set of values. Compare it with equals, not ==, since ==
         * on Strings compares references.
         */
        private String status;
        private String coupon;
        private String province;
        private String logistics_company;
        private String nickname;
        private String city;
        private String area;
        private String inte_money;
        private String useramout;
        private String mobile;
        private String back_time;
        private String pay_time;
        private String order_time;
        private String jifen;
        private String trade_number;

        /**
         * null until setList runs, so iterating callers should check it first.
         */
        private List<ListEntity> list;

        public String getLogistics_company() {
            return logistics_company;
        }

        public void setLogistics_company(String logistics_company) {
            this.logistics_company = logistics_company;
        }

        public void setTrade_number(String trade_number) {
            this.trade_number = trade_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setSend_good(String send_good) {
            this.send_good = send_good;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setInte_money(String inte_money) {
            this.inte_money = inte_money;
        }

        public void setUseramout(String useramout) {
            this.useramout = useramout;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setUse_point(String use_point) {
            this.use_point = use_point;
        }

        public void setYunfei(String yunfei) {
            this.yunfei = yunfei;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setWuliutime(String wuliutime) {
            this.wuliutime = wuliutime;
        }

        /**
         * Stores the caller's list reference without copying, so later edits to that list are
         * visible through getList().
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public void setLogistics_number(String logistics_number) {
            this.logistics_number = logistics_number;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setBack_time(String back_time) {
            this.back_time = back_time;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public void setWuliu(String wuliu) {
            this.wuliu = wuliu;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTrade_number() {
            return trade_number;
        }

        public String getTotal_number() {
            return total_number;
        }

        public String getCity() {
            return city;
        }

        public String getSend_good() {
            return send_good;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getProvince() {
            return province;
        }

        public String getNickname() {
            return nickname;
        }

        public String getId() {
            return id;
        }

        public String getArea() {
            return area;
        }

        public String getInte_money() {
            return inte_money;
        }

        public String getUseramout() {
            return useramout;
        }

        public String getAddress() {
            return address;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getUse_point() {
            return use_point;
        }

        public String getYunfei() {
            return yunfei;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWuliutime() {
            return wuliutime;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public String getLogistics_number() {
            return logistics_number;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getBack_time() {
            return back_time;
        }

        public String getJifen() {
            return jifen;
        }

        public String getWuliu() {
            return wuliu;
        }

        public String getInvoice() {
            return invoice;
        }

        public String getContacts() {
            return contacts;
        }

        public String getUsername() {
            return username;
        }

        public String getStatus() {
            return status;
        }

        /**
         * A non-static inner class of DataEntity, so each item holds a reference to its DataEntity
         * and, through it, to the OrderInfo. It is created as entity.new ListEntity().
         */
        public class ListEntity {

            private String size_name;
            private String goods_name;
            private String order_item_id;
            private String goods_price;
            private String product_id;
            private String integral;
            private String color_name;
            private String type;
            /**
             * Item-level status, separate from DataEntity.status.
             */
            private String status;
            /**
             * Named goods_image here, whereas OrderAllModel's items use product_img. Values cannot
             * be moved between the two item types without mapping each field.
             */
            private String goods_image;
            /**
             * The item count is text. "2" must be parsed before multiplying by a parsed
             * goods_price.
             */
            private String number;

            /**
             * A primitive that starts false, so items are unselected until setSelect(true) is
             * called.
             */
            private boolean isSelect;

            /**
             * With the accessor pair isSelect/setSelect, JavaBeans introspection sees a boolean
             * property named select rather than isSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public void setSize_name(String size_name) {
                this.size_name = size_name;
            }

            public void setOrder_item_id(String order_item_id) {
                this.order_item_id = order_item_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setColor_name(String color_name) {
                this.color_name = color_name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSize_name() {
                return size_name;
            }

            public String getOrder_item_id() {
                return order_item_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getNumber() {
                return number;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getIntegral() {
                return integral;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getColor_name() {
                return color_name;
            }

            public String getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }
        }

    }
}
