/*
 * Holds one order-detail response: data carries the order and trade numbers, the order time, the
 * store's contact details and location, the amounts and a list of goods. Each goods entry has its
 * prices and expiry, plus a usage list and a gift list. Amounts are all text, so totals, coupons
 * and points must be parsed by the caller. None of these nested types implement Serializable,
 * unlike the nested beans of MaintainListModel.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * One paid maintenance order: store, amounts and the goods with what is used of them.
 */
public class MaintainServiceInfo extends BaseModel {

    /**
     * Null until setData runs, so callers check it before reading any order field.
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
         * order_no and trade_no are two separate strings, and nothing here keeps them in step.
         */
        private String order_no;
        private String trade_no;
        /**
         * order_time is raw text, with no parsing or format check here.
         */
        private String order_time;
        private String store_name;
        private String store_tel;
        private String address;
        private String logo;
        /**
         * distance is text, like the distance in the store-list entries.
         */
        private String distance;
        /**
         * total_price, work_price, coupon, point and send_point are all Strings. A sum such as
         * "200.00" less a "20.00" coupon giving 180.00 needs both parsed, with null and
         * non-numeric text guarded.
         */
        private String total_price;
        private String work_price;
        private String coupon;
        private String point;
        private String send_point;
        /**
         * is_anzhuang is text, not a boolean, so compare it with equals.
         */
        private String is_anzhuang;
        /**
         * goods starts null, and the list is stored and returned by reference, without copying.
         */
        private List<GoodsBean> goods;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_tel() {
            return store_tel;
        }

        public void setStore_tel(String store_tel) {
            this.store_tel = store_tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getWork_price() {
            return work_price;
        }

        public void setWork_price(String work_price) {
            this.work_price = work_price;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getSend_point() {
            return send_point;
        }

        public void setSend_point(String send_point) {
            this.send_point = send_point;
        }

        public String getIs_anzhuang() {
            return is_anzhuang;
        }

        public void setIs_anzhuang(String is_anzhuang) {
            this.is_anzhuang = is_anzhuang;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One bought item. maintain_class is an int that defaults to 0, while every other scalar
         * field is a String.
         */
        public static class GoodsBean {

            private String goods_name;
            private String img;
            private String describe;
            private String price;
            private String original_price;
            private int maintain_class;
            /**
             * expire_time is raw text, so comparing it with the current time needs parsing in the
             * caller.
             */
            private String expire_time;
            /**
             * isOpen is a String here, unlike the boolean open of MaintainListModel's package
             * entries. Its accessors are getIsOpen and setIsOpen.
             */
            private String isOpen;
            /**
             * use_num and gift start null and are stored by reference, like the other lists.
             */
            private List<UseNumBean> use_num;
            private List<GiftEntity> gift;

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

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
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

            public int getMaintain_class() {
                return maintain_class;
            }

            public void setMaintain_class(int maintain_class) {
                this.maintain_class = maintain_class;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }

            public String getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(String isOpen) {
                this.isOpen = isOpen;
            }

            public List<UseNumBean> getUse_num() {
                return use_num;
            }

            public void setUse_num(List<UseNumBean> use_num) {
                this.use_num = use_num;
            }

            public List<GiftEntity> getGift() {
                return gift;
            }

            public void setGift(List<GiftEntity> gift) {
                this.gift = gift;
            }

            /**
             * num is text and usenum is an int that defaults to 0, and nothing relates them. A
             * remaining count such as num "5" minus usenum 2 giving 3 needs num parsed first, with
             * non-numeric text guarded.
             */
            public static class UseNumBean {

                private String goods_name;
                private String num;
                private int usenum;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public int getUsenum() {
                    return usenum;
                }

                public void setUsenum(int usenum) {
                    this.usenum = usenum;
                }
            }

            /**
             * Has the same two text fields as MaintainListModel's GiftBean, but it is a separate
             * class that does not implement Serializable. Neither can be assigned to the other.
             */
            public static class GiftEntity {

                private String gift_name;
                private String gift_num;

                public String getGift_name() {
                    return gift_name;
                }

                public void setGift_name(String gift_name) {
                    this.gift_name = gift_name;
                }

                public String getGift_num() {
                    return gift_num;
                }

                public void setGift_num(String gift_num) {
                    this.gift_num = gift_num;
                }
            }
        }
    }
}
