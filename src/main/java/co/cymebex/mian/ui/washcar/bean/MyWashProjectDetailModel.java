/*
 * Holds one order answer as a DataBean with three parts: an OrderBean for payment values, an
 * OrderitemBean for the bought item, and a list of StoreBean entries. The order and the item each
 * carry their own ordernumber, and nothing here checks that the two agree. Values are text except
 * the item's status, an int that reads 0 when unset.
 */
package co.cymebex.mian.ui.washcar.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * One car wash order: the order, the item bought and the store.
 */
public class MyWashProjectDetailModel extends BaseModel {

    /**
     * Null until set; each of order, orderitem and store below may be null too.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private OrderBean order;
        private OrderitemBean orderitem;
        /**
         * A list even though there is one order, so a reader must handle zero, one or several
         * stores; get(0) on an empty list throws IndexOutOfBoundsException.
         */
        private List<StoreBean> store;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public OrderitemBean getOrderitem() {
            return orderitem;
        }

        public void setOrderitem(OrderitemBean orderitem) {
            this.orderitem = orderitem;
        }

        public List<StoreBean> getStore() {
            return store;
        }

        public void setStore(List<StoreBean> store) {
            this.store = store;
        }

        public static class OrderBean {

            /**
             * ordernumber and tradenumber are distinct values; nothing here derives one from the
             * other.
             */
            private String ordernumber;
            private String tradenumber;
            /**
             * paytime is text; no date parsing happens here.
             */
            private String paytime;
            /**
             * price, couponprice and point are text; any arithmetic on them needs parsing first,
             * and a null or non-number value must be handled by the reader.
             */
            private String price;
            private String couponprice;
            private String point;

            public String getOrdernumber() {
                return ordernumber;
            }

            public void setOrdernumber(String ordernumber) {
                this.ordernumber = ordernumber;
            }

            public String getTradenumber() {
                return tradenumber;
            }

            public void setTradenumber(String tradenumber) {
                this.tradenumber = tradenumber;
            }

            public String getPaytime() {
                return paytime;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCouponprice() {
                return couponprice;
            }

            public void setCouponprice(String couponprice) {
                this.couponprice = couponprice;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }
        }

        public static class OrderitemBean {

            private String orderitemid;
            /**
             * Repeats the order's number; nothing here keeps it equal to OrderBean's ordernumber.
             */
            private String ordernumber;
            private String project_name;
            private String desc;
            /**
             * The item's price is kept apart from the order's price; nothing here ties the two
             * together.
             */
            private String price;
            private String point;
            /**
             * An int, not text like the rest, so an unset status reads 0, the same as a real 0,
             * and code that reads it cannot tell the two apart.
             */
            private int status;

            public String getOrderitemid() {
                return orderitemid;
            }

            public void setOrderitemid(String orderitemid) {
                this.orderitemid = orderitemid;
            }

            public String getOrdernumber() {
                return ordernumber;
            }

            public void setOrdernumber(String ordernumber) {
                this.ordernumber = ordernumber;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * One store entry; each value is text and may be null.
         */
        public static class StoreBean {

            private String store_name;
            /**
             * tel is kept as text, so leading zeros and symbols survive as given.
             */
            private String tel;
            private String address;
            /**
             * distance is text; sorting stores by it as strings would put "12" before "3", so
             * parse it first.
             */
            private String distance;
            /**
             * begin_time and end_time are two strings; nothing here parses them or checks that the
             * first comes before the second.
             */
            private String begin_time;
            private String end_time;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
