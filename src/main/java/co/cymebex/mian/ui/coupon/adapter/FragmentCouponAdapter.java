/*
 * Builds each row of a coupon list from UserCoupon items. getView reuses or inflates the row,
 * loads two remote images as layout backgrounds through Glide and fills the text fields. It then
 * calls setCouponStatus and setCouponType, which switch the stamp, shadow, use button and the
 * coupon_item_dollar and coupon_item_zhe views on or off. For an unused coupon whose is_hit is
 * "1", tapping use calls getNewCarCouponUsePwd, which posts the coupon id and shows the returned
 * password in a dialog. A failed request is reported to the OnAdapterToastListener given to the
 * constructor.
 */
package co.cymebex.mian.ui.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.coupon.bean.UserCoupon;
import co.cymebex.mian.ui.uservip.bean.UserLevelinterestsModel;
import co.cymebex.mian.utils.RyDialogUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCouponAdapter extends CommonAdapter {

    /**
     * Receives the error message when the password request fails; may be null, in which case the
     * failure is not reported.
     */
    private OnAdapterToastListener onAdapterToastListener;

    public FragmentCouponAdapter(Context context, List list, OnAdapterToastListener onAdapterToastListener) {
        super(context, list);
        this.onAdapterToastListener = onAdapterToastListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Items are cast to UserCoupon, so the list given to the constructor must hold only
        // UserCoupon objects or this throws ClassCastException.
        final UserCoupon userCouponList = (UserCoupon) mDatas.get(position);
        // A recycled row still has the visibilities and click listener of the coupon it showed
        // before, so every bind must set them again; setCouponStatus and setCouponType only do so
        // for the values they handle.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_coupon_item, null);
        }

        LinearLayout ll_shadow = ViewHolder.get(convertView, R.id.ll_shadow);
        ImageView coupon_item_use_state = ViewHolder.get(convertView, R.id.coupon_item_use_state);
        TextView use = ViewHolder.get(convertView, R.id.use);
        TextView coupon_item_dollor = ViewHolder.get(convertView, R.id.coupon_item_dollar);
        TextView coupon_item_zhe = ViewHolder.get(convertView, R.id.coupon_item_zhe);
        TextView coupon_item_type = ViewHolder.get(convertView, R.id.coupon_item_type);
        //侧边
        final LinearLayout cebian = ViewHolder.get(convertView, R.id.cebian);
        //背景
        final LinearLayout backdrop = ViewHolder.get(convertView, R.id.backdrop);

        // Both image loads share these options: centre crop, with both original and transformed
        // data cached on disk.
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        // A ViewTarget is used so the drawable becomes the layout's background rather than an
        // image source, and a new load on a reused row replaces the one still pending there.
        // cebian and backdrop are final so the callbacks can reach them.
        Glide.with(context).load(userCouponList.getBroadside_img()).apply(options).into(
                new ViewTarget<LinearLayout, Drawable>(cebian) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        cebian.setBackground(resource);
                    }
                });
        Glide.with(context).load(userCouponList.getBackdrop()).apply(options).into(
                new ViewTarget<LinearLayout, Drawable>(backdrop) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        backdrop.setBackground(resource);
                    }
                });

        TextView coupon_item_icon = ViewHolder.get(convertView, R.id.coupon_item_icon);
        TextView coupon_item_title = ViewHolder.get(convertView, R.id.coupon_item_title);
        TextView coupon_item_content = ViewHolder.get(convertView, R.id.coupon_item_content);
        TextView coupon_item_date = ViewHolder.get(convertView, R.id.coupon_item_date);
        TextView coupon_item_price = ViewHolder.get(convertView, R.id.coupon_item_price);
        StrUtil.setText(coupon_item_price, userCouponList.getPrice());
        StrUtil.setText(coupon_item_date, "有效期限：" + userCouponList.getDate());
        StrUtil.setText(coupon_item_content, userCouponList.getDesc());
        StrUtil.setText(coupon_item_title, userCouponList.getTitle());
        setCouponStatus(userCouponList.getIs_hit(), userCouponList.getStatus(), ll_shadow, coupon_item_use_state, use, userCouponList);
        StrUtil.setText(coupon_item_icon, userCouponList.getSign_new());
        // colour_android must be a colour string that Color.parseColor accepts, such as "#FF8800";
        // otherwise parseColor throws IllegalArgumentException and the row is not built.
        coupon_item_icon.setBackgroundColor(Color.parseColor(userCouponList.getColour_android()));
        setCouponType(userCouponList.getType(), coupon_item_dollor, coupon_item_zhe);
        StrUtil.setText(coupon_item_type, userCouponList.getType_new());
        return convertView;

    }

    /**
     * isHit matters only when status is 1: "1" shows the use button, anything else hides it.
     * Status 2 shows stamp2 with the shadow overlay, and status 3 shows stamp1 without it. Any
     * other status changes nothing, so the recycled row's previous state stays.
     */
    private void setCouponStatus(String isHit, int status, LinearLayout ll_shadow, ImageView coupon_item_use_state, TextView use, final UserCoupon userCouponList) {
        switch (status) {
            //未使用
            case 1:
                if ("1".equals(isHit)) {
                    //新车优惠券才显示use按钮
                    use.setVisibility(View.VISIBLE);
                    // A new listener is attached on every bind, replacing the one from the row's
                    // previous coupon, so a tap always refers to the coupon captured here.
                    use.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getNewCarCouponUsePwd(userCouponList);
                        }
                    });
                } else {
                    // Hiding the button leaves any earlier listener attached, but a tap is not
                    // possible while the view is GONE.
                    use.setVisibility(View.GONE);
                }
                coupon_item_use_state.setVisibility(View.GONE);
                ll_shadow.setVisibility(View.GONE);
                break;
            //已使用
            case 2:
                coupon_item_use_state.setVisibility(View.VISIBLE);
                coupon_item_use_state.setImageResource(R.mipmap.mine_coupon_stamp2);
                ll_shadow.setVisibility(View.VISIBLE);
                use.setVisibility(View.GONE);
                break;
            //已过期
            case 3:
                coupon_item_use_state.setVisibility(View.VISIBLE);
                coupon_item_use_state.setImageResource(R.mipmap.mine_coupon_stamp1);
                ll_shadow.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts the coupon id to USERLEVELINTERESTS under request code 6008, with
     * UserLevelinterestsModel as the class the response is parsed into.
     */
    private void getNewCarCouponUsePwd(UserCoupon userCouponList) {

        Map<String, String> params = new HashMap<>();
        // Appending "" turns the id into the String the parameter map needs.
        params.put("id", userCouponList.getId() + "");
        CallServer.getInstance().request(
                context,
                6008,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.USERLEVELINTERESTS, context),
                new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response, Object obj) {

                        // obj is the response already parsed into the model class passed as the
                        // last argument to request, which is why the cast holds.
                        UserLevelinterestsModel model = (UserLevelinterestsModel) obj;
                        String suijipwd = model.getData().getSuijipwd();
                        RyDialogUtils.getInstaces(context).showCouponNewCarUseDialog(suijipwd);
                    }

                    @Override
                    public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response, BaseModel model) {
                        // Without a listener the failure is dropped silently.
                        if (onAdapterToastListener != null) {
                            onAdapterToastListener.onFiled(model.getErrorMessage());
                        }
                    }
                }, true, true, UserLevelinterestsModel.class);
    }

    /**
     * Types 0 and 2 show coupon_item_dollar and hide coupon_item_zhe, and type 1 does the
     * opposite. Any other type leaves both views as the recycled row had them.
     */
    private void setCouponType(int type, TextView coupon_item_dollor, TextView coupon_item_zhe) {
        switch (type) {

            case 0:
                coupon_item_dollor.setVisibility(View.VISIBLE);
                coupon_item_zhe.setVisibility(View.GONE);
                break;
            case 1:
                coupon_item_dollor.setVisibility(View.GONE);
                coupon_item_zhe.setVisibility(View.VISIBLE);
                break;
            case 2:
                coupon_item_dollor.setVisibility(View.VISIBLE);
                coupon_item_zhe.setVisibility(View.GONE);
                break;

        }

    }

}
