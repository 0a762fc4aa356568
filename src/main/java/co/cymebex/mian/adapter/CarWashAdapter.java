/*
 * Shows car wash shops with a logo, rating, name, address, distance, lowest price and a row of tag
 * labels. The tags come from the score's sign string, a comma-separated list of numbers. Each
 * number n is shown as AppConfig.strings[n - 1] in a small label inflated into a FlowLayout. The
 * layout is then limited to one line with specifyLines.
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
import co.cymebex.mian.bean.CarWashModel;
import co.cymebex.mian.view.FlowLayout;

import com.mireren.base.CommonAdapter;
import com.mireren.global.AppConfig;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class CarWashAdapter extends CommonAdapter {
    public CarWashAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CarWashModel.DataBean.ListBean item = (CarWashModel.DataBean.ListBean) this.mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.layout_carwashshop, (ViewGroup) null);
        }
        //店铺头像
        ImageView shopimg = ViewHolder.get(convertView, R.id.shopimg);
        //评星
        TextView rank = ViewHolder.get(convertView, R.id.rank);
        //店铺名称
        TextView shopnamea = ViewHolder.get(convertView, R.id.shop_name);
        //地址
        TextView shopaddress = ViewHolder.get(convertView, R.id.shop_address);
        //距离
        TextView shopdistatnce = ViewHolder.get(convertView, R.id.distance);

        FlowLayout shopbiaoqian = ViewHolder.get(convertView, R.id.pop_product_color);
        TextView shopstartprice = ViewHolder.get(convertView, R.id.price_start);

        PImageLoaderUtils.getInstance().displayIMG(item.getLogo(), shopimg, context);
        // getScore must be non-null here; it is read again for the sign below.
        StrUtil.setText(rank, item.getScore().getPing() + "");

        StrUtil.setText(shopnamea, item.getStore_name()+"");
        StrUtil.setText(shopaddress, item.getAddress()+"");
        StrUtil.setText(shopdistatnce, item.getDistance());
        StrUtil.setText(shopstartprice, item.getPrice_low()+"" );
        // An empty or null sign removes all labels, so a recycled row shows none from its earlier
        // shop.
        if (!TextUtils.isEmpty(item.getScore().getSign())) {
            String split = item.getScore().getSign();

            String[] ar = split.split(",");
            // Both branches build the same labels; the first one also clears the labels left over
            // from a recycled row before adding new ones.
            if (shopbiaoqian.getChildCount() > 0) {
                shopbiaoqian.removeAllViews();
                for (int i = 0; i < ar.length; i++) {

                    TextView shopm = (TextView) LayoutInflater.from(context).inflate(
                            R.layout.textview_carwash_lable_item_small, shopbiaoqian, false);

                    shopm.setBackgroundResource(R.drawable.topic_label_normal);
                    shopm.setTextColor(Color.parseColor("#3B9FF7"));

                    // An empty piece stops the loop and skips all later pieces; for example,
                    // "2,,3" splits into "2", "" and "3" and yields a label for 2 only.
                    if (ar[i].equals("") || ar == null) {
                        break;
                    }
                    // Each piece must be a whole number counted from 1; "3" selects
                    // AppConfig.strings[2].
                    int i1 = Integer.parseInt(ar[i]);
                    shopm.setText(AppConfig.strings[i1 - 1]);
                    shopbiaoqian.addView(shopm);

                }
            } else {
                for (int i = 0; i < ar.length; i++) {

                    TextView shopm = (TextView) LayoutInflater.from(context).inflate(
                            R.layout.textview_carwash_lable_item_small, shopbiaoqian, false);

                    shopm.setBackgroundResource(R.drawable.topic_label_normal);
                    shopm.setTextColor(Color.parseColor("#3B9FF7"));

                    if (ar[i].equals("") || ar == null) {
                        break;
                    }
                    int i1 = Integer.parseInt(ar[i]);
                    shopm.setText(AppConfig.strings[i1 - 1]);
                    shopbiaoqian.addView(shopm);

                }

            }


        } else {
            shopbiaoqian.removeAllViews();
        }
        // The one-line limit is applied after every bind, including when the labels were just
        // cleared.
        shopbiaoqian.specifyLines(1);

        return convertView;

    }
}
