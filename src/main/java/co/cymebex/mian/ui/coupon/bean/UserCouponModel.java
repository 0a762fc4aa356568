/*
 * Carries one DataBean whose list holds UserCoupon objects; UserCouponNotUseModel's list holds
 * AutomobileServiceList entries instead, so the two lists cannot be swapped.
 */
package co.cymebex.mian.ui.coupon.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * Coupons usable for an order; callers only count them.
 */
public class UserCouponModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<UserCoupon> list;

        public List<UserCoupon> getList() {
            return list;
        }

        public void setList(List<UserCoupon> list) {
            this.list = list;
        }
    }
}
