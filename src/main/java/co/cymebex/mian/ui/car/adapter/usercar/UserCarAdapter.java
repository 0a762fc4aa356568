/*
 * Shows a user's car list as a RecyclerView with three row kinds, chosen per item by its status: a
 * car details row, a hint row and an add-car row. Only the details delegate is kept in a field, so
 * callers can reach it through the getter to attach its toast listener. Its default-vehicle notice
 * is relayed out through this adapter's own listener.
 */
package co.cymebex.mian.ui.car.adapter.usercar;

import android.content.Context;

import co.cymebex.mian.ui.car.bean.UserCar;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class UserCarAdapter extends MultiItemTypeAdapter<UserCar.DataBean.ListBean> {
    UserCarInfoDelagate userCarInfoDelagate;

    public UserCarAdapter(Context context, List<UserCar.DataBean.ListBean> datas) {
        super(context, datas);
        userCarInfoDelagate = new UserCarInfoDelagate(context);
        userCarInfoDelagate.setOnNotifyAdapterListener(new UserCarInfoDelagate.OnNotifyAdapterListener() {
            @Override
            public void onNofify(UserCar.DataBean.ListBean listBean) {
                if (onNofityDataAdapterListner != null) {
                    onNofityDataAdapterListner.onNofityData(listBean);
                }
            }
        });
        // Each delegate tests a different status value, so which delegate matches an item does not
        // depend on this registration order.
        addItemViewDelegate(userCarInfoDelagate);
        addItemViewDelegate(new UserCarAddDelagate(context));
        addItemViewDelegate(new UserCarHintDelagate(context));
    }

    public UserCarInfoDelagate getUserCarInfoDelagate() {
        return userCarInfoDelagate;
    }

    public UserCarAdapter.OnNofityDataAdapterListner onNofityDataAdapterListner;

    public UserCarAdapter.OnNofityDataAdapterListner getOnNofityDataAdapterListner() {
        return onNofityDataAdapterListner;
    }

    public void setOnNofityDataAdapterListner(UserCarAdapter.OnNofityDataAdapterListner onNofityDataAdapterListner) {
        this.onNofityDataAdapterListner = onNofityDataAdapterListner;
    }

    public interface OnNofityDataAdapterListner {
        void onNofityData(UserCar.DataBean.ListBean listBean);
    }
}
