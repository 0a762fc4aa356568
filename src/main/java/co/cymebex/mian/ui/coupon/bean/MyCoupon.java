/*
 * Carries one DataBean holding a list of AutomobileServiceList entries rather than UserCoupon
 * objects, together with the is_show flag kept as a String.
 */
package co.cymebex.mian.ui.coupon.bean;

import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList;
import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The user's service coupons; is_show "1" asks for the top-up entry.
 */
public class MyCoupon extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<AutomobileServiceList> list;
        private String is_show;

        public List<AutomobileServiceList> getList() {
            return list;
        }

        public void setList(List<AutomobileServiceList> list) {
            this.list = list;
        }

        /**
         * The accessor has no get prefix, so callers read the flag through is_show(); since it is
         * a String, a check compares text, as in "1".equals(is_show()), not an int.
         */
        public String is_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }
    }
}
