/*
 * Claims items whose status is "1" and shows the hint layout as inflated, since its binding step
 * leaves the row untouched.
 */
package co.cymebex.mian.ui.car.adapter.usercar;

import android.content.Context;

import co.cymebex.R;
import co.cymebex.mian.ui.car.bean.UserCar;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class UserCarHintDelagate implements ItemViewDelegate<UserCar.DataBean.ListBean> {

    public UserCarHintDelagate(Context context) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_user_car_hint;
    }

    @Override
    public boolean isForViewType(UserCar.DataBean.ListBean item, int position) {
        // Status "1" never reaches the other two delegates, which test for "0" and "2".
        return "1".equals(item.getStatus());
    }

    @Override
    public void convert(ViewHolder holder, final UserCar.DataBean.ListBean listBean, int position) {

    }

}
