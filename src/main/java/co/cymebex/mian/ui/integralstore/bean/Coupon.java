/*
 * Carries a points-exchange coupon response: its data object holds the user's point balance as
 * text, a list of filter categories and a list of items. It has plain accessors and no logic, so
 * every field stays null until it is set.
 */
package co.cymebex.mian.ui.integralstore.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * A page of exchangeable coupons with the categories to filter by and the user's points.
 */
public class Coupon extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String is_show;
        private String user_point;
        private List<CouponList> coupon_list;
        private List<AutomobileServiceList> list;

        /**
         * Read is_show through this method; unlike the other accessors it has no get prefix, and
         * there is no getIs_show().
         */
        public String is_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getUser_point() {
            return user_point;
        }

        public void setUser_point(String user_point) {
            this.user_point = user_point;
        }

        public List<CouponList> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<CouponList> coupon_list) {
            this.coupon_list = coupon_list;
        }

        public List<AutomobileServiceList> getList() {
            return list;
        }

        public void setList(List<AutomobileServiceList> list) {
            this.list = list;
        }
    }
}
