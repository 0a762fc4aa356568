/*
 * Carries a parsed order-list response. On top of BaseModel it holds one DataBean with a tel
 * string and a list of orders (ListBeanX), and each order holds its own list of goods lines
 * (ListBean). Every value except the lists and isselect is kept as a String with plain getters and
 * setters. Callers must parse numbers, flags and times themselves and treat an absent field as
 * null. Each order also carries a boolean isselect that starts false. DataBean, ListBeanX and
 * ListBean implement Serializable, so they can go through Java serialization, provided the lists
 * they hold are serializable too.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;

import java.io.Serializable;
import java.util.List;

public class OrderAllModel extends BaseModel {


    /**
     * Null until setData stores a value; getData returns it as is, so callers must check it.
     */
    private DataBean data;

    /**
     * Static nested, so a DataBean can be made and serialized without an OrderAllModel around it.
     */
    public static class DataBean implements Serializable {

        private String tel;
        /**
         * getList hands back this same list object, so a change made through it is seen by every
         * holder of this DataBean.
         */
        private List<ListBeanX> list;

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public String getTel() {
            return tel;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * One order. It is static nested like DataBean, so orders can be created on their own, but
         * its goods lines are inner ListBean objects tied to it.
         */
        public static class ListBeanX implements Serializable {

            private String order_number;
            /**
             * status and is_status are separate Strings; nothing in this class keeps them in step.
             */
            private String status;
            private String is_status;
            private String order_time;
            private String total_price;
            private String e_type;
            private String logistics_company;
            private String logistics_number;
            private String id;
            private String total_number;
            private String jifen;
            private String pay_type;
            private String yunfei;
            /**
             * The goods lines of this order, null until set; getList returns this same list.
             */
            private List<ListBean> list;
            /**
             * A primitive, so it is never null and reads false until setIsselect(true) is called;
             * its getter is isselect().
             */
            private boolean isselect;//是否选中

            public String getLogistics_company() {
                return logistics_company;
            }

            public void setLogistics_company(String logistics_company) {
                this.logistics_company = logistics_company;
            }

            public String getIs_status() {
                return is_status;
            }

            public void setIs_status(String is_status) {
                this.is_status = is_status;
            }

            public boolean isselect() {
                return isselect;
            }

            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }

            public void setTotal_number(String total_number) {
                this.total_number = total_number;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public void setYunfei(String yunfei) {
                this.yunfei = yunfei;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public void setJifen(String jifen) {
                this.jifen = jifen;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setE_type(String e_type) {
                this.e_type = e_type;
            }

            public void setLogistics_number(String logistics_number) {
                this.logistics_number = logistics_number;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTotal_number() {
                return total_number;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getYunfei() {
                return yunfei;
            }

            public String getOrder_number() {
                return order_number;
            }

            public String getJifen() {
                return jifen;
            }

            public String getPay_type() {
                return pay_type;
            }

            public String getId() {
                return id;
            }

            public String getOrder_time() {
                return order_time;
            }

            public List<ListBean> getList() {
                return list;
            }

            public String getE_type() {
                return e_type;
            }

            public String getLogistics_number() {
                return logistics_number;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Not static: every ListBean holds a hidden reference to the ListBeanX it belongs to.
             * Code outside must write order.new ListBean(), and serializing a ListBean also writes
             * that whole order and its other lines.
             */
            public class ListBean implements Serializable {

                /**
                 * Every goods-line value is a String, so prices, counts and ids must be parsed by
                 * the reader, and a missing value stays null.
                 */
                private String goods_name;
                private String goods_common_id;
                private String product_id;
                private String size;
                private String size_name;
                private String color;
                private String color_name;
                private String goods_price;
                private String product_num;
                private String product_img;
                /**
                 * Per-line status, stored apart from the order's own status field.
                 */
                private String status;
                private String order_item_id;
                private String integral;
                private String type;
                private String is_sign;

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public void setProduct_num(String product_num) {
                    this.product_num = product_num;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setIs_sign(String is_sign) {
                    this.is_sign = is_sign;
                }

                public void setProduct_img(String product_img) {
                    this.product_img = product_img;
                }

                public void setOrder_item_id(String order_item_id) {
                    this.order_item_id = order_item_id;
                }

                public void setSize_name(String size_name) {
                    this.size_name = size_name;
                }

                public void setGoods_common_id(String goods_common_id) {
                    this.goods_common_id = goods_common_id;
                }

                public void setSize(String size) {
                    this.size = size;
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

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getColor() {
                    return color;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getProduct_num() {
                    return product_num;
                }

                public String getType() {
                    return type;
                }

                public String getIs_sign() {
                    return is_sign;
                }

                public String getProduct_img() {
                    return product_img;
                }

                public String getOrder_item_id() {
                    return order_item_id;
                }

                public String getSize_name() {
                    return size_name;
                }

                public String getGoods_common_id() {
                    return goods_common_id;
                }

                public String getSize() {
                    return size;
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

                public String getStatus() {
                    return status;
                }
            }
        }
    }


    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }


}
