/*
 * Binds a car's details row for items whose status is "0", which includes items with no status
 * because the bean's getter defaults to "0". Tapping edit opens the edit screen with the bean, and
 * tapping the state icon asks for confirmation and then posts a set-default request. A successful
 * request is passed to the notify listener, which UserCarAdapter relays outward. A failure sends
 * the server's error message to the optional toast listener.
 */
package co.cymebex.mian.ui.car.adapter.usercar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.car.ui.EditCarInfoActivity;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.bean.BaseModel;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.StrUtil;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class UserCarInfoDelagate implements ItemViewDelegate<UserCar.DataBean.ListBean> {
    Context context;

    public UserCarInfoDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_user_car_info;
    }

    @Override
    public boolean isForViewType(UserCar.DataBean.ListBean item, int position) {
        return "0".equals(item.getStatus());
    }

    @Override
    public void convert(ViewHolder holder, final UserCar.DataBean.ListBean listBean, int position) {
        GlideImageView ivIcon = holder.getView(R.id.iv_icon);

        TextView tvPlate = holder.getView(R.id.tv_plate);
        TextView tvBrandName = holder.getView(R.id.tv_brand_name);
        TextView tvCarType = holder.getView(R.id.tv_car_type);
        TextView tvUpkeepLastTime = holder.getView(R.id.tv_upkeep_last_time);
        TextView tvEdit = holder.getView(R.id.tv_edit);
        final ImageView ivState = holder.getView(R.id.iv_state);
        ivIcon.setCircle(true);
        ivIcon.loadImage(listBean.getBrand_img(), R.drawable.gray);
        try {
            // Spaces out the first two characters, so plate "AB123" becomes "A B 123". A plate
            // that is null or shorter than two characters throws here, and the catch shows the raw
            // value instead.
            String plate = listBean.getPlate_number();
            String prefix = plate.substring(0, 1)+" ";
            String suffix = plate.substring(1,2)+" ";
            String suffix2 = plate.substring(2,plate.length());
            StrUtil.setText(tvPlate,prefix+suffix+suffix2);
        } catch (Exception e) {
            StrUtil.setText(tvPlate, listBean.getPlate_number());
        }
        StrUtil.setText(tvBrandName, listBean.getBrand_name());
        StrUtil.setText(tvCarType, listBean.getCart_serise());
        // A null or empty service time shows the "no information yet" placeholder after the "Last
        // maintenance time:" label.
        if (null==listBean.getService_time()||TextUtils.isEmpty(listBean.getService_time())){
        StrUtil.setText(tvUpkeepLastTime, "上次保养时间：" + "暂无信息");
        }else{
            StrUtil.setText(tvUpkeepLastTime, "上次保养时间：" + listBean.getService_time());
        }
        // Only the exact string "1" marks the default car; null or any other value shows the
        // unselected icon.
        if("1".equals(listBean.getIs_default())){
            ivState.setImageResource(R.mipmap.car_select);
        }else{
            ivState.setImageResource(R.mipmap.car_no_select);
        }
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditCarInfoActivity.class);
                // The whole bean travels as a Serializable extra, together with a true isupdate
                // flag for the edit screen to read.
                intent.putExtra("picdata", listBean);
                intent.putExtra("isupdate", true);
                context.startActivity(intent);
            }
        });
        ivState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt asks whether to make this car the default; the first callback does
                // nothing and the second starts the request.
                RyDialogUtils.getInstaces(context).showDialogInfo("是否将此车设为默认车辆", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {
                        setVehicleDefaults(listBean.getId(),listBean);
                    }
                });
            }
        });
    }

    /**
     * 设置默认车辆
     */
    private void setVehicleDefaults(int id, final UserCar.DataBean.ListBean listBean) {
        // The id is sent as its decimal string, so id 42 posts id=42.
        Map<String,String> map=new HashMap<>();
        map.put("id",id+"");
        CallServer.getInstance().request(context, 6152, HttpIntent.getInstance().netPostParams(map, UrlConfig.SET_VEHICLE_DEFAULTS,context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {

                // The bean's is_default field is not changed here on success, so any change on
                // screen depends on what the listener does with the bean.
                if (onNotifyAdapterListener != null) {
                    onNotifyAdapterListener.onNofify(listBean);
                }
            }


            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                // Without a toast listener the failure is not reported from here. UserCarAdapter
                // never sets one, so a caller must reach this delegate through the adapter's
                // getter.
                if(onAdapterToastListener!=null){
                    onAdapterToastListener.onFiled(model.getErrorMessage());
                }
            }

        },true,true,BaseModel.class);

    }

    /**
     * Set by UserCarAdapter's constructor to forward the bean to the adapter's own listener.
     */
    public OnNotifyAdapterListener onNotifyAdapterListener;

    public OnNotifyAdapterListener getOnNotifyAdapterListener() {
        return onNotifyAdapterListener;
    }

    public void setOnNotifyAdapterListener(OnNotifyAdapterListener onNotifyAdapterListener) {
        this.onNotifyAdapterListener = onNotifyAdapterListener;
    }

    private OnAdapterToastListener onAdapterToastListener;

    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }

    public interface OnNotifyAdapterListener {
        void onNofify(UserCar.DataBean.ListBean listBean);
    }
}
