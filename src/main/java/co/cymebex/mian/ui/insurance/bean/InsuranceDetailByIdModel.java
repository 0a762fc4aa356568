/*
 * Holds a parsed insurance order detail: the inherited BaseModel part plus a DataBean payload
 * reached through getData. DataBean keeps every amount, count and point value as a String, so
 * parsing or formatting is left to the code that reads it, and it holds two lists, one of ItemBean
 * rows and one of AddressBean rows. AddressBean adds no members of its own, so each address row
 * has the fields and accessors of the shop address row it extends, and code written for that row
 * type accepts these rows too.
 */
package co.cymebex.mian.ui.insurance.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * One insurance order: its items, amounts, points and the delivery addresses.
 */
public class InsuranceDetailByIdModel extends BaseModel {

    /**
     * Stays null until setData is called, so a reader must check getData before going into the
     * payload.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String sign;
        /**
         * Kept as text: a value such as "12.50" has to be parsed before it can be added to or
         * compared with another amount.
         */
        private String total;
        private String total_num;
        private String vehicle_tax;
        /**
         * The point values are strings as well, so any arithmetic on them also needs parsing
         * first, and an unset value reads null rather than "0".
         */
        private String send_point;
        private String fanxian;
        private String point;
        private String remark;
        /**
         * Both lists are stored and handed back as the same objects, so a change made through a
         * getter shows up here; an unset list is null, not empty.
         */
        private List<ItemBean> item;
        private List<AddressBean> address;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getVehicle_tax() {
            return vehicle_tax;
        }

        public void setVehicle_tax(String vehicle_tax) {
            this.vehicle_tax = vehicle_tax;
        }

        public String getSend_point() {
            return send_point;
        }

        public void setSend_point(String send_point) {
            this.send_point = send_point;
        }

        public String getFanxian() {
            return fanxian;
        }

        public void setFanxian(String fanxian) {
            this.fanxian = fanxian;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the stored list itself, so callers should check for null before looping over the
         * rows.
         */
        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public List<AddressBean> getAddress() {
            return address;
        }

        public void setAddress(List<AddressBean> address) {
            this.address = address;
        }

        /**
         * One order line: a name plus the three text values pone, ptwo and pthree, each with its
         * own getter and setter and no checks.
         */
        public static class ItemBean {

            private String name;
            private String pone;
            private String ptwo;
            private String pthree;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPone() {
                return pone;
            }

            public void setPone(String pone) {
                this.pone = pone;
            }

            public String getPtwo() {
                return ptwo;
            }

            public void setPtwo(String ptwo) {
                this.ptwo = ptwo;
            }

            public String getPthree() {
                return pthree;
            }

            public void setPthree(String pthree) {
                this.pthree = pthree;
            }
        }

        // the same address row as the delivery address list (ui/shop/bean/AddressModel)
        public static class AddressBean extends co.cymebex.mian.ui.shop.bean.AddressModel.DataBean.ListBean {
        }
    }
}
