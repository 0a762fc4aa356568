/*
 * Binds a list of maintenance shops where one row is marked as chosen. Each row shows score, name,
 * address, distance and logo, plus tag labels built from the shop's comma-separated sign codes.
 * The chosen row is the position held in select, which starts at 0; setSelect only stores the
 * index, so the caller must refresh the list to move the check mark.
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
import co.cymebex.mian.bean.MaintainShopAddress;
import co.cymebex.mian.view.FlowLayout;

import com.mireren.base.CommonAdapter;
import com.mireren.global.AppConfig;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class MaintainShopAdapter extends CommonAdapter {
    /**
     * Index of the checked row; with the default 0 the first shop is checked until setSelect is
     * called.
     */
    int select = 0;

    public MaintainShopAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View v, ViewGroup par) {
        final MaintainShopAddress.DataBean.ListBean bean = (MaintainShopAddress.DataBean.ListBean) mDatas.get(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_maintainshop, null);
        }
        ImageView shopimg = ViewHolder.get(v, R.id.shopimg);
        TextView rank = ViewHolder.get(v, R.id.rank);
        TextView name = ViewHolder.get(v, R.id.shop_name);
        TextView address = ViewHolder.get(v, R.id.shop_address);
        TextView distance = ViewHolder.get(v, R.id.distance);
        FlowLayout sign = ViewHolder.get(v, R.id.pop_product_color);
        ImageView isselect = ViewHolder.get(v, R.id.isselect);
        StrUtil.setText(rank, bean.getScore() + "");
        StrUtil.setText(name, bean.getStore_name() + "");
        StrUtil.setText(address, bean.getAddress() + "");
        StrUtil.setText(distance, bean.getDistance() + "");
        PImageLoaderUtils.getInstance().displayIMGTransparency(bean.getLogo(), shopimg, context);
        sign.removeAllViews();
        if (bean.getSign() != null && !bean.getSign().isEmpty()) {
            // Codes are 1-based indexes into the label arrays: sign "1,3" gives the labels at
            // indexes 0 and 2.
            String[] sign_split = bean.getSign().split(",");
            // A reused row is cleared before binding, so it has no labels here and every row
            // takes its labels from AppConfig.strings.
            if (sign.getChildCount() > 0) {
                sign.removeAllViews();
                for (int i = 0; i < sign_split.length; i++) {
                    TextView label = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small, sign, false);
                    label.setBackgroundResource(R.drawable.topic_label_normal);
                    label.setTextColor(Color.parseColor("#3B9FF7"));
                    if (sign_split[i].equals("") || sign_split == null) {
                        break;
                    } else {

                        int num = Integer.parseInt(sign_split[i]);
                        label.setText(AppConfig.strings2[num - 1]);
                    }
                    sign.addView(label);
                }
            } else {
                for (int i = 0; i < sign_split.length; i++) {
                    // Inflated against sign without attaching, so it gets FlowLayout layout
                    // params, then added explicitly at the end of each pass.
                    TextView label = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small, sign, false);
                    label.setBackgroundResource(R.drawable.topic_label_normal);
                    label.setTextColor(Color.parseColor("#3B9FF7"));
                    // An empty piece ends the loop, so "1,,3" shows only the first label.
                    if (sign_split[i].equals("") || sign_split == null) {

                        break;
                    } else {
                        // A non-numeric piece throws NumberFormatException, and a code of 0 or
                        // above the array length throws ArrayIndexOutOfBoundsException.
                        int num = Integer.parseInt(sign_split[i]);
                        label.setText(AppConfig.strings[num - 1]);
                    }
                    sign.addView(label);
                }
            }
        }
        // Only the row at select gets the checked image; every other row gets the unchecked one,
        // which also resets recycled rows.
        if (select == position) {
            isselect.setBackgroundResource(R.mipmap.public_check);
        } else {
            isselect.setBackgroundResource(R.mipmap.public_check_not);
        }
        return v;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
