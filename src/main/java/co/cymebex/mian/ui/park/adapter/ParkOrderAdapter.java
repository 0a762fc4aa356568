/*
 * Binds parking order records into RecyclerView rows through the convert callback, which receives
 * each item together with its holder. Every row shows the price with a ¥ prefix, the plate as
 * getCapital joined to getNumber, the park name and the entry time. When is_pay is "1", the row
 * shows the pay time, a grey price and an inert "已支付" label. Any other value shows a blue "支付"
 * button that opens ParkOrderInfoActivity for that plate and store. In that case ll_zidongkoufei
 * is shown only when automatic_deduction is "1".
 */
package co.cymebex.mian.ui.park.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.park.activity.ParkOrderInfoActivity;
import co.cymebex.mian.ui.park.bean.UserParkRederListModel;

import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ParkOrderAdapter extends CommonAdapter<UserParkRederListModel.DataBean.ListBean> {


    public ParkOrderAdapter(Context context, int layoutId, List<UserParkRederListModel.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final UserParkRederListModel.DataBean.ListBean listBean, int position) {
        TextView mPriceTv = viewHolder.getView(R.id.price);
        TextView mParkNameTv = viewHolder.getView(R.id.park_name);
        TextView mPlateNumberTv = viewHolder.getView(R.id.plate_number);
        TextView mInterTimeTv = viewHolder.getView(R.id.inter_time);
        TextView mPayTimeTv = viewHolder.getView(R.id.pay_time);
        TextView mIsPayTv = viewHolder.getView(R.id.is_pay);
        LinearLayout llZidongkoufei = viewHolder.getView(R.id.ll_zidongkoufei);
        // getAmout is used as it stands. An amount of 12 shows as "¥12".
        StrUtil.setText(mPriceTv, "¥" + listBean.getAmout());
        StrUtil.setText(mPlateNumberTv, listBean.getCapital() + listBean.getNumber());
        StrUtil.setText(mParkNameTv, listBean.getPark_name());
        StrUtil.setText(mInterTimeTv, "进场时间：" + listBean.getStart_time());

        // Calling equals on the literal "1" means a null is_pay does not throw. Null or any other
        // value falls into the unpaid branch.
        if ("1".equals(listBean.getIs_pay())) {
            llZidongkoufei.setVisibility(View.GONE);

            mPayTimeTv.setVisibility(View.VISIBLE);
            StrUtil.setText(mPayTimeTv, listBean.getPay_at());
            mPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ababab));
            mIsPayTv.setText("已支付");
            // Holders are recycled, so each branch resets every view it touches. Clearing the
            // listener here keeps a paid row from firing the handler left by an earlier unpaid
            // row.
            mIsPayTv.setOnClickListener(null);
            mIsPayTv.setBackgroundResource(R.drawable.btn_radius60_stroke_d7d7d7_solid_d7d7d7_selector);
        } else {
            mPayTimeTv.setVisibility(View.GONE);

            mPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.blue_3b));
            mIsPayTv.setText("支付");
            // listBean is final, so this listener captures the item bound to this row at this
            // time.
            mIsPayTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plate extra repeats the concatenation shown in the row. store_id is sent
                    // as a String by appending "".
                    mContext.startActivity(new Intent(mContext, ParkOrderInfoActivity.class)
                            .putExtra("plate_numbers", listBean.getCapital() + listBean.getNumber())
                            .putExtra("store_id", listBean.getStore_id() + ""));
                }
            });

            mIsPayTv.setBackgroundResource(R.drawable.btn_radius60_stroke_3b9ff7_solid_3b9ff7_selector);
            // The auto-deduction strip is also hidden in the paid branch, so it can only appear on
            // unpaid rows.
            if ("1".equals(listBean.getAutomatic_deduction())) {
                llZidongkoufei.setVisibility(View.VISIBLE);
            } else {
                llZidongkoufei.setVisibility(View.GONE);
            }

        }

    }


}
