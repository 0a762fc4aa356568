/*
 * Renders a user's coupons from UserCouponModel list entries: price, date, description and title
 * as text, then three helpers style the row from the coupon's sign, status and type.
 * setCouponStatus picks the stamp image and, for a sign 6 or 7 coupon in status 1, makes it a
 * button that requests data through HttpMethods and shows the returned suijipwd in a dialog.
 * setCouponIcon switches the row between two looks, and each look sets the properties the other
 * one changes, because row views are reused across coupons of different signs.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.UserCouponModel;
import co.cymebex.mian.bean.UserLevelinterestsModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券 adapter
 */

public class FragmentCouponAdapter extends CommonAdapter {

    public FragmentCouponAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserCouponModel.DataBean.ListBean listBean = (UserCouponModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_coupon_item, null);
        ImageView iv_use_state = ViewHolder.get(convertView, R.id.coupon_item_use_state);
        LinearLayout ll_coupon_right_parent = ViewHolder.get(convertView, R.id.ll_coupon_right_parent);
        TextView coupon_item_price = ViewHolder.get(convertView, R.id.coupon_item_price);
        TextView coupon_item_dollar = ViewHolder.get(convertView, R.id.coupon_item_dollar);
        TextView coupon_item_zhe = ViewHolder.get(convertView, R.id.coupon_item_zhe);
        ImageView coupon_item_icon = ViewHolder.get(convertView, R.id.coupon_item_icon);
        TextView coupon_item_title = ViewHolder.get(convertView, R.id.coupon_item_title);
        TextView coupon_item_limit = ViewHolder.get(convertView, R.id.coupon_item_limit);
        TextView coupon_item_date = ViewHolder.get(convertView, R.id.coupon_item_date);
        TextView coupon_item_type = ViewHolder.get(convertView, R.id.coupon_item_type);
        StrUtil.setText(coupon_item_price, listBean.getPrice());

        // Only the exact string 永久 gets the 有效期限： prefix; any other date string is shown
        // unchanged.
        if (listBean.getDate().equals("永久"))
            StrUtil.setText(coupon_item_date, "有效期限：" + listBean.getDate());
        else
            StrUtil.setText(coupon_item_date, listBean.getDate());
        StrUtil.setText(coupon_item_limit, listBean.getDesc());
        StrUtil.setText(coupon_item_title, listBean.getTitle());
        setCouponStatus(listBean.getSign(), listBean.getStatus(), iv_use_state);
        // Order matters here: the title was set above, and for sign 6 or 7 this call overwrites it
        // with 新车券 or 线下券, so moving the title line below this call would change what those
        // coupons show.
        setCouponIcon(listBean.getSign(), coupon_item_icon, coupon_item_title, ll_coupon_right_parent,
                coupon_item_limit, coupon_item_date);
        setCouponType(listBean.getType(), coupon_item_type, coupon_item_dollar, coupon_item_zhe);
        return convertView;
    }

    /**
     * 设置新车优惠券使用
     *
     * @param sign     6新车券 7线下券
     * @param position 0 待使用 1使用中 2已过期 3已使用
     */

    private void setCouponStatus(int sign, int position, ImageView iv) {

        // Clears any listener left from the coupon this recycled view showed before; only status 1
        // with sign 6 or 7 sets a new one, so every other stamp stays inert.
        iv.setOnClickListener(null);
        switch (position) {
            case 1://立即使用
                if (sign == 6 || sign == 7) {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.mipmap.mine_coupon_now_use);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getNewCarCouponUsePwd();
                        }
                    });
                } else
                    iv.setVisibility(View.GONE);
                break;
            // Expired and used coupons always show a stamp; signs 6 and 7 get their own stamp
            // images and every other sign the generic ones.
            case 2://过期
                iv.setVisibility(View.VISIBLE);
                if (sign == 6 || sign == 7)
                    iv.setImageResource(R.mipmap.mine_coupon_newcar_overdue);
                else
                    iv.setImageResource(R.mipmap.mine_coupon_stamp2);
                break;
            case 3://已使用
                iv.setVisibility(View.VISIBLE);
                if (sign == 6 || sign == 7)
                    iv.setImageResource(R.mipmap.mine_coupon_newcar_use);
                else
                    iv.setImageResource(R.mipmap.mine_coupon_stamp1);
                break;
            // Status 0 and any status not handled above hide the image.
            default:
                iv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends a userLevelinterests request with a fixed id parameter through a ProgressSubscriber
     * bound to the adapter's context; on success it reads suijipwd from the response data and
     * passes it to RyDialogUtils for the new-car coupon dialog. Nothing about the tapped coupon
     * goes into the request, so every such tap sends the same parameters. Errors are passed only
     * to the superclass handler.
     */
    private void getNewCarCouponUsePwd() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("id", "1100011");
        ProgressSubscriber<UserLevelinterestsModel> subscriber = new ProgressSubscriber<UserLevelinterestsModel>(context) {
            @Override
            public void onSuccess(UserLevelinterestsModel o) {
                super.onSuccess(o);
                String suijipwd = o.getData().getSuijipwd();
                RyDialogUtils.getInstaces(context).showCouponNewCarUseDialog(suijipwd);

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userLevelinterests(subscriber, parmas, context);
    }

    /**
     * 设置优惠券类型
     */
    private void setCouponType(int position, TextView coupon_item_type, TextView coupon_item_dollar, TextView coupon_item_zhe) {
        // Types 0 and 2 show the dollar view and hide the zhe view, and type 1 does the reverse.
        // Any other type sets nothing, so the type text and both views stay as the recycled row
        // last had them.
        switch (position) {
            case 0:
                StrUtil.setText(coupon_item_type, "抵现券");
                coupon_item_dollar.setVisibility(View.VISIBLE);
                coupon_item_zhe.setVisibility(View.GONE);
                break;
            case 1:
                StrUtil.setText(coupon_item_type, "折扣券");
                coupon_item_dollar.setVisibility(View.GONE);
                coupon_item_zhe.setVisibility(View.VISIBLE);
                break;
            case 2:
                StrUtil.setText(coupon_item_type, "满减券");
                coupon_item_dollar.setVisibility(View.VISIBLE);
                coupon_item_zhe.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置券icon,以及内容
     *
     * @param sign 优惠券标签 1-5 普通券, 6新车券 7线下券
     */
    private void setCouponIcon(int sign, ImageView coupon_item_icon, TextView coupon_item_title,
                               LinearLayout ll_coupon_right_parent, TextView coupon_item_limit, TextView coupon_item_date) {
        // Signs 1 to 5 first restore the plain look and then set a sign-specific icon; sign 3 uses
        // mine_coupon_sign_icon_4 and sign 4 uses mine_coupon_sign_icon_3. Signs 6 and 7 switch to
        // the new-car look with their own label, and any other sign changes nothing, so the row
        // keeps its previous look.
        switch (sign) {
            case 1:
                setUnNewCarCoupon(coupon_item_icon, coupon_item_title, ll_coupon_right_parent, coupon_item_limit, coupon_item_date);
                coupon_item_icon.setImageResource(R.mipmap.mine_coupon_sign_icon_1);
                break;
            case 2:
                setUnNewCarCoupon(coupon_item_icon, coupon_item_title, ll_coupon_right_parent, coupon_item_limit, coupon_item_date);
                coupon_item_icon.setImageResource(R.mipmap.mine_coupon_sign_icon_2);
                break;
            case 3:
                setUnNewCarCoupon(coupon_item_icon, coupon_item_title, ll_coupon_right_parent, coupon_item_limit, coupon_item_date);
                coupon_item_icon.setImageResource(R.mipmap.mine_coupon_sign_icon_4);
                break;
            case 4:
                setUnNewCarCoupon(coupon_item_icon, coupon_item_title, ll_coupon_right_parent, coupon_item_limit, coupon_item_date);
                coupon_item_icon.setImageResource(R.mipmap.mine_coupon_sign_icon_3);
                break;
            case 5:
                setUnNewCarCoupon(coupon_item_icon, coupon_item_title, ll_coupon_right_parent, coupon_item_limit, coupon_item_date);
                coupon_item_icon.setImageResource(R.mipmap.mine_coupon_sign_icon_5);
                break;
            case 6:
                setNewCarCoupon(coupon_item_icon, coupon_item_title, ll_coupon_right_parent, coupon_item_limit, coupon_item_date, "新车券");
                break;
            case 7:
                setNewCarCoupon(coupon_item_icon, coupon_item_title, ll_coupon_right_parent, coupon_item_limit, coupon_item_date, "线下券");
                break;
        }
    }

    /**
     * 设置新车优惠券样式
     */
    private void setNewCarCoupon(ImageView coupon_item_icon, TextView coupon_item_title, LinearLayout ll_coupon_right_parent,
                                 TextView coupon_item_limit, TextView coupon_item_date, String type) {
        // Hides the icon and replaces the title text with the given label; setTextSize(30) is in
        // scaled pixels, and all text turns white over the line_new_car_use background.
        coupon_item_icon.setVisibility(View.GONE);
        coupon_item_title.setText(type);
        coupon_item_title.setTextSize(30);
        coupon_item_title.setTextColor(Color.WHITE);
        ll_coupon_right_parent.setBackgroundResource(R.mipmap.line_new_car_use);
        coupon_item_limit.setTextColor(Color.WHITE);
        coupon_item_date.setTextColor(Color.WHITE);

    }

    /**
     * 设置非新车优惠券样式
     */
    private void setUnNewCarCoupon(ImageView coupon_item_icon, TextView coupon_item_title, LinearLayout ll_coupon_right_parent,
                                   TextView coupon_item_limit, TextView coupon_item_date) {
        // Restores each property setNewCarCoupon changes except the title text, which getView has
        // already set before this runs: visible icon, 12sp #686868 title, white background and
        // #686868 limit and date text.
        coupon_item_icon.setVisibility(View.VISIBLE);
        coupon_item_title.setTextSize(12);
        coupon_item_title.setTextColor(Color.parseColor("#686868"));
        ll_coupon_right_parent.setBackgroundResource(R.color.white);
        coupon_item_limit.setTextColor(Color.parseColor("#686868"));
        coupon_item_date.setTextColor(Color.parseColor("#686868"));
    }


}
