/*
 * Renders the add-car row for items whose status is "2", loading a fixed add-car image into the
 * row's icon without reading any of the item's fields.
 */
package co.cymebex.mian.ui.car.adapter.usercar;

import android.content.Context;
import android.widget.ImageView;

import co.cymebex.R;
import co.cymebex.mian.ui.car.bean.UserCar;

import com.mireren.utils.PImageLoaderUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class UserCarAddDelagate implements ItemViewDelegate<UserCar.DataBean.ListBean> {
    Context context;

    public UserCarAddDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_user_car_add;
    }

    @Override
    public boolean isForViewType(UserCar.DataBean.ListBean item, int position) {
        return "2".equals(item.getStatus());
    }

    @Override
    public void convert(ViewHolder holder, final UserCar.DataBean.ListBean listBean, int position) {
        ImageView ivAddCar = holder.getView(R.id.iv_add_car);
        // The image comes from a bundled mipmap resource, so every add row shows the same picture
        // whatever its position.
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.add_car, ivAddCar, context);
    }
}
