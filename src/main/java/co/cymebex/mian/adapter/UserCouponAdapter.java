/*
 * Binds coupon beans of type AutomobileServiceList to rows, filling in price, description, title
 * and expiry text. Three helper switches choose the status stamp, the sign icon, and the type
 * label along with whether the amount view or the discount view is shown. Status and type arrive
 * as strings and go through StrUtil.parseInt before their switch; sign is passed as an int. A code
 * outside a switch's cases changes nothing, so a recycled row keeps the views the previous row
 * left. The use button passes this row's bean to the OnUserClick listener, if one is set.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class UserCouponAdapter extends CommonAdapter {

    /**
     * Optional; the use button checks it for null before calling.
     */
    private OnUserClick onUserClick;

    public UserCouponAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AutomobileServiceList recommendBean = (AutomobileServiceList) mDatas.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_usercoupon_item, null);
        }

        ImageView couponState = ViewHolder.get(convertView, R.id.coupon_item_use_state);
        TextView use = ViewHolder.get(convertView,R.id.use);
        TextView coupon_dollars = ViewHolder.get(convertView, R.id.coupon_item_dollar);
        TextView coupon_discount_pointd = ViewHolder.get(convertView, R.id.coupon_item_zhe);
        ImageView coupon_ticket_symbol = ViewHolder.get(convertView, R.id.coupon_item_icon);
        TextView coupon_companyName = ViewHolder.get(convertView, R.id.coupon_item_title);
        TextView coupon_time_prompt = ViewHolder.get(convertView, R.id.coupon_item_limit);
        TextView coupon_end_time = ViewHolder.get(convertView, R.id.coupon_item_date);
        TextView coupon_ticket_type = ViewHolder.get(convertView, R.id.coupon_item_type);
        TextView coupon_price = ViewHolder.get(convertView, R.id.coupon_item_price);


        // Concatenating with "" turns the price into text, whatever type the getter returns.
        StrUtil.setText(coupon_price, recommendBean.getPrice() + "");
        // Only the literal 永久 gets the 有效期限： prefix; any other date string is shown as given.
        if (recommendBean.getDate().equals("永久")){
            StrUtil.setText(coupon_end_time, "有效期限：" + recommendBean.getDate());
        }else {
            StrUtil.setText(coupon_end_time, recommendBean.getDate());
        }

        StrUtil.setText(coupon_time_prompt, recommendBean.getDesc());
        StrUtil.setText(coupon_companyName, recommendBean.getTitle());

        // Example: status "2" parses to 2, so the stamp is shown with mine_coupon_stamp2.
        setCouponStatus(StrUtil.parseInt(recommendBean.getStatus()), couponState);
        setCouponIcon(recommendBean.getSign(),coupon_ticket_symbol);
        setCouponType(StrUtil.parseInt(recommendBean.getType()),coupon_ticket_type,coupon_dollars,coupon_discount_pointd);

        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recommendBean is final and captured per bind, so each button reports the bean of
                // its own row.
                if (onUserClick != null) onUserClick.user(recommendBean);
            }
        });

        return convertView;
    }

    /**
     * Status 1 hides the stamp, and 2 and 3 show different stamp images; with other values the
     * stamp keeps its current visibility and image.
     */
    private void setCouponStatus(int status, ImageView couponState) {
        switch (status) {
            case 1:
                couponState.setVisibility(View.GONE);
                break;
            case 2:
                couponState.setVisibility(View.VISIBLE);
                couponState.setImageResource(R.mipmap.mine_coupon_stamp2);
                break;
            case 3:
                couponState.setVisibility(View.VISIBLE);
                couponState.setImageResource(R.mipmap.mine_coupon_stamp1);
                break;
        }
    }


    /**
     * Types 0 and 2 show the amount view and hide the discount view; type 1 does the reverse.
     * Example: type "1" parses to 1, so the label is 折扣券, dollars is hidden and zhe is shown.
     */
    private void setCouponType(int type, TextView couponType, TextView dollars, TextView zhe) {
        switch (type) {
            case 0:
                StrUtil.setText(couponType, "抵现券");
                dollars.setVisibility(View.VISIBLE);
                zhe.setVisibility(View.GONE);

                break;
            case 1:
                StrUtil.setText(couponType, "折扣券");
                dollars.setVisibility(View.GONE);
                zhe.setVisibility(View.VISIBLE);

                break;
            case 2:
                StrUtil.setText(couponType, "满减券");
                dollars.setVisibility(View.VISIBLE);
                zhe.setVisibility(View.GONE);

                break;
        }
    }


    /**
     * Sign values 1 to 6 each map to their own icon resource; any other value leaves the image the
     * view already had.
     */
    private void setCouponIcon(int sign, ImageView couponType) {
        switch (sign) {
            case 1:
                couponType.setImageResource(R.mipmap.mine_coupon_sign_icon_1);
                break;
            case 2:
                couponType.setImageResource(R.mipmap.mine_coupon_sign_icon_2);
                break;
            case 3:
                couponType.setImageResource(R.mipmap.mine_coupon_sign_icon_3);
                break;
            case 4:
                couponType.setImageResource(R.mipmap.mine_coupon_sign_icon_4);
                break;
            case 5:
                couponType.setImageResource(R.mipmap.mine_coupon_sign_icon_5);
                break;
            case 6:
                couponType.setImageResource(R.mipmap.mine_coupon_sign_icon_6);
                break;
        }
    }

    public void setOnUserClick(OnUserClick onUserClick) {
        this.onUserClick = onUserClick;
    }

    /**
     * Callback for the use button; it receives the whole coupon bean, not a position.
     */
    public interface OnUserClick {
        void user(AutomobileServiceList couponBean);
    }
}
