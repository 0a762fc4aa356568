/*
 * Shows balance records from UserRecordList entries: the remark, creation time, a signed amount
 * and an icon chosen from the record type. Records of type "1" get amounts with a ¥ sign and the
 * _2 icon set, while every other type gets bare amounts and the _1 icon set. Sign "1" gives a +
 * prefix in #85C360 and any other sign a - prefix in #474646, through the four formatting helpers
 * at the end.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.UserRecordList;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 首页账单记录
 *
 */

public class FragmentInterBillingRecordAdapter extends CommonAdapter {


    public FragmentInterBillingRecordAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_billingrecord, null);
        final UserRecordList recordList = (UserRecordList) mDatas.get(position);
        ImageView user_icon = ViewHolder.get(convertView, R.id.user_icon);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView time = ViewHolder.get(convertView, R.id.time);
        TextView money = ViewHolder.get(convertView, R.id.money);

        L.e(recordList.getRemark());
        StrUtil.setText(name, recordList.getRemark());
        StrUtil.setText(time, recordList.getCreate_at());
        // Each comparison puts the literal first, so a null type, sign or record_type falls to the
        // else branch instead of throwing.
        if ("1".equals(recordList.getType())) {
            if ("1".equals(recordList.getSign()))
                setAddText(money, recordList.getAmount());
            else
                setSumText(money, recordList.getAmount());
            // Record types 1, 5 and 6 share one icon, 2 and 3 another, 4, 7 and 8 a third;
            // anything else, including null, sets the gray drawable directly instead of going
            // through PImageLoaderUtils.
            if ("1".equals(recordList.getRecord_type()) || "6".equals(recordList.getRecord_type()) || "5".equals(recordList.getRecord_type()))
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.bill_buy_2, user_icon, context);
            else if ("2".equals(recordList.getRecord_type()) || "3".equals(recordList.getRecord_type()))
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.bill_recharge_2, user_icon, context);
            else if ("4".equals(recordList.getRecord_type()) || "7".equals(recordList.getRecord_type()) || "8".equals(recordList.getRecord_type()))
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.bill_store_2, user_icon, context);
            else
                user_icon.setImageResource(R.drawable.gray);
        } else {
            if ("1".equals(recordList.getSign()))
                setAddYEText(money, recordList.getAmount());
            else
                setSumYEText(money, recordList.getAmount());
            if ("1".equals(recordList.getRecord_type()) || "6".equals(recordList.getRecord_type()) || "5".equals(recordList.getRecord_type()))
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.bill_buy_1, user_icon, context);
            else if ("2".equals(recordList.getRecord_type()) || "3".equals(recordList.getRecord_type()))
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.bill_recharge_1, user_icon, context);
            else if ("4".equals(recordList.getRecord_type()) || "7".equals(recordList.getRecord_type()) || "8".equals(recordList.getRecord_type()))
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.bill_store_1, user_icon, context);
            else
                user_icon.setImageResource(R.drawable.gray);

        }
        return convertView;
    }

    /**
     * Prefixes +¥, so "12.50" becomes "+¥12.50"; an empty or null amount clears the text. The
     * colour is set in both cases, so a recycled row never keeps the other helper's colour.
     */
    public void setAddText(TextView tv, String amount) {
        if (!TextUtils.isEmpty(amount))
            tv.setText("+" + "¥" + amount);
        else
            tv.setText("");
        tv.setTextColor(Color.parseColor("#85C360"));
    }

    /**
     * Minus counterpart of setAddText: "12.50" becomes "-¥12.50" in #474646.
     */
    public void setSumText(TextView tv, String amount) {
        if (!TextUtils.isEmpty(amount))
            tv.setText("-" + "¥" + amount);
        else
            tv.setText("");
        tv.setTextColor(Color.parseColor("#474646"));
    }

    /**
     * Same as setAddText without the ¥ sign, so "30" becomes "+30".
     */
    public void setAddYEText(TextView tv, String amount) {
        if (!TextUtils.isEmpty(amount))
            tv.setText("+" + amount);
        else
            tv.setText("");
        tv.setTextColor(Color.parseColor("#85C360"));
    }

    /**
     * Minus counterpart of setAddYEText: "30" becomes "-30", with empty or null amounts cleared.
     */
    public void setSumYEText(TextView tv, String amount) {
        if (!TextUtils.isEmpty(amount))
            tv.setText("-" + amount);
        else
            tv.setText("");
        tv.setTextColor(Color.parseColor("#474646"));

    }

}
