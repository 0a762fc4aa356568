/*
 * Wraps a list of AutomobileServiceList entries in a single DataBean, the same entry type MyCoupon
 * uses. Callers reach the entries through getData() and then getList(), and both are null until
 * set.
 */
package co.cymebex.mian.ui.coupon.bean;

import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList;
import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * Coupons the user may pick for an order.
 */
public class UserCouponNotUseModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<AutomobileServiceList> list;

        public List<AutomobileServiceList> getList() {
            return list;
        }

        public void setList(List<AutomobileServiceList> list) {
            this.list = list;
        }
    }
}
