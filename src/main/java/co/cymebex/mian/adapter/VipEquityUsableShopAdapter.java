/*
 * Binds shop rows with the logo, score, name, address and distance, plus a FlowLayout of labels.
 * Tapping the isselect image opens a map at the shop's x and y through MapUtils.openMap. sign is a
 * comma-separated list of 1-based numbers, each looked up in AppConfig.strings; for example "2,5"
 * adds labels strings[1] and strings[4]. A null or empty sign clears the labels.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.MaintainShopAddress;
import co.cymebex.mian.utils.MapUtils;
import co.cymebex.mian.view.FlowLayout;

import com.mireren.base.CommonAdapter;
import com.mireren.global.AppConfig;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class VipEquityUsableShopAdapter extends CommonAdapter {
    public VipEquityUsableShopAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MaintainShopAddress.DataBean.ListBean listBean = (MaintainShopAddress.DataBean.ListBean) mDatas.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_equity_usable_shop, null);
        }

        ImageView iv_img = ViewHolder.get(convertView, R.id.iv_img);
        TextView tv_rank = ViewHolder.get(convertView, R.id.rank);
        TextView store_name = ViewHolder.get(convertView, R.id.shop_name);
        TextView shop_address = ViewHolder.get(convertView, R.id.shop_address);
        TextView distance = ViewHolder.get(convertView, R.id.distance);
        ImageView isselect = ViewHolder.get(convertView, R.id.isselect);
        FlowLayout flowlayout = ViewHolder.get(convertView, R.id.flowlayout);

        // The listener is attached again on every bind and captures this row's listBean, so a
        // recycled view opens the right shop.
        isselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MapUtils.openMap(context,listBean.getX(),listBean.getY());
            }
        });

        PImageLoaderUtils.getInstance().displayIMGTransparency(listBean.getLogo(), iv_img, context);
        // Concatenating with "" turns each value into text before it is passed to StrUtil.setText.
        StrUtil.setText(tv_rank, "" + listBean.getScore());
        StrUtil.setText(store_name, "" + listBean.getStore_name());
        StrUtil.setText(shop_address, "" + listBean.getAddress());
        StrUtil.setText(distance, "" + listBean.getDistance());

        if (listBean.getSign() != null && !listBean.getSign().isEmpty()) {
            // Example: "1,3" splits into "1" and "3", which gives two label views.
            String[] split = listBean.getSign().split(",");

            // A recycled row is emptied first; every row takes its labels from AppConfig.strings.
            if (flowlayout.getChildCount() > 0) {
                flowlayout.removeAllViews();
                for (int i = 0; i < split.length; i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small, flowlayout, false);
                    textView.setBackgroundResource(R.drawable.topic_label_normal);
                    textView.setTextColor(Color.parseColor("#3B9FF7"));
                    if (split[i].equals("") || split == null) return convertView;
                    // Each part is parsed as an int, and 1 is subtracted to get a 0-based index:
                    // "3" reads AppConfig.strings[2].
                    int i1 = Integer.parseInt(split[i]);
                    textView.setText(AppConfig.strings[i1 - 1]);
                    flowlayout.addView(textView);
                }
            } else {
                // A view with no labels yet runs the same loop without clearing.
                for (int i = 0; i < split.length; i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small, flowlayout, false);
                    textView.setBackgroundResource(R.drawable.topic_label_normal);
                    textView.setTextColor(Color.parseColor("#3B9FF7"));
                    if (split[i].equals("") || split == null) return convertView;
                    int i1 = Integer.parseInt(split[i]);
                    textView.setText(AppConfig.strings[i1 - 1]);
                    flowlayout.addView(textView);
                }
            }
        } else {
            // With no sign, any labels left from a recycled row are removed.
            flowlayout.removeAllViews();
        }


        return convertView;
    }
}
