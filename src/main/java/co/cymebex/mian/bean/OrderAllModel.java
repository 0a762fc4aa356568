/*
 * Models a three-level order listing. data holds a tel string and a list of orders (ListBeanX),
 * and each order holds its own list of line items (ListBean). Every value except the order's
 * selection flag is a String, so prices, counts and ids must be parsed before any arithmetic.
 * Lists and strings stay null until their setters run, and nothing here copies, checks or totals
 * them.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

import java.io.Serializable;
import java.util.List;

public class OrderAllModel extends BaseModel {
    /**
     * null until setData is called, so callers of getData() must handle a missing payload.
     */
    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested and Serializable, so a DataBean can exist without an OrderAllModel. It can be
     * written to an object stream as long as every element of its list is serializable too.
     */
    public static class DataBean implements Serializable {

        private String tel;
        /**
         * Holds orders in whatever order the setter received them. The passed list reference is
         * stored as is, so later changes to that list show up here.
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
         * Static nested and Serializable, with one instance per order. Its own field named list
         * holds ListBean line items and is separate from DataBean's list of ListBeanX.
         */
        public static class ListBeanX implements Serializable {

            private String order_number;
            /**
             * total_number and total_price are text. For example, "12.50" must go through new
             * BigDecimal or Double.parseDouble before it can be summed. An empty string makes
             * either call throw NumberFormatException, and a null makes Double.parseDouble throw
             * NullPointerException.
             */
            private String total_number;
            private String total_price;
            private String yunfei;
            private String logistics_number;
            private String logistics_company;
            private String jifen;
            private String id;
            /**
             * null until setList runs, so an order with no items set gives null here, not an empty
             * list.
             */
            private List<ListBean> list;
            private String e_type;
            /**
             * status and is_status are two independent fields. Setting one never changes the
             * other, and neither is limited to a fixed set of values.
             */
            private String status;
            private String order_time;
            private String pay_type;
            /**
             * The only non-String field. As a primitive it starts false, so every newly built
             * order is unselected until setIsselect(true) is called.
             */
            private boolean isselect;
            private String is_status;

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

            /**
             * The getter is named exactly like the field instead of isIsselect, so code reading
             * the flag must call isselect() by this name.
             */
            public boolean isselect() {
                return isselect;
            }

            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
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

            public void setLogistics_number(String logistics_number) {
                this.logistics_number = logistics_number;
            }

            public void setJifen(String jifen) {
                this.jifen = jifen;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Replaces any earlier item list with the given reference and makes no copy.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setE_type(String e_type) {
                this.e_type = e_type;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getOrder_number() {
                return order_number;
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

            public String getLogistics_number() {
                return logistics_number;
            }

            public String getJifen() {
                return jifen;
            }

            public String getId() {
                return id;
            }

            public List<ListBean> getList() {
                return list;
            }

            public String getE_type() {
                return e_type;
            }

            public String getStatus() {
                return status;
            }

            public String getOrder_time() {
                return order_time;
            }

            public String getPay_type() {
                return pay_type;
            }

            /**
             * A non-static inner class of ListBeanX, so each line item keeps a hidden reference to
             * its enclosing order. It is created as order.new ListBean(), and when serialized it
             * pulls that order into the stream with it.
             */
            public class ListBean implements Serializable {

                /**
                 * size and color sit beside size_name and color_name. The class stores both pairs
                 * separately and never derives one from the other.
                 */
                private String size;
                private String goods_name;
                private String size_name;
                /**
                 * goods_price, product_num and integral are Strings. For example, "9.90" and "3"
                 * give 29.70 only after both are parsed, and comparing them as text puts "10"
                 * before "9".
                 */
                private String goods_price;
                private String goods_common_id;
                private String product_img;
                private String product_num;
                private String product_id;
                private String order_item_id;
                private String color;
                /**
                 * Item-level status, separate from ListBeanX.status. Updating one leaves the other
                 * as it was.
                 */
                private String status;
                private String type;
                private String integral;
                private String color_name;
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
}
