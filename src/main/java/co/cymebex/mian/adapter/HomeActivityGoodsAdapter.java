/*
 * Shows home-page activity goods as rows of image, price and name, filling each recycled or newly
 * inflated row from the ActivityBean at that position; items are cast on bind, so the list must
 * hold only that type.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.ZantuIndexModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class HomeActivityGoodsAdapter extends CommonAdapter {

    public HomeActivityGoodsAdapter(Context mContext, List mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZantuIndexModel.DataBean.ActivityBean model = (ZantuIndexModel.DataBean.ActivityBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circum_goods_list, null);
        }
        ImageView goods_icon = ViewHolder.get(convertView, R.id.circum_commodity_img);
        TextView pricss = ViewHolder.get(convertView, R.id.circum_commodity_price);
        TextView goods_name = ViewHolder.get(convertView, R.id.circum_commodity_name);
        PImageLoaderUtils.getInstance().displayIMG(model.getImg(), goods_icon, context);
        // The price is prefixed with "¥:", so a price of 99 shows as "¥:99".
        StrUtil.setText(pricss, "¥:" + model.getPrice());
        // Concatenation with "" hands StrUtil.setText a string whatever type getName returns.
        StrUtil.setText(goods_name, model.getName() + "");
        return convertView;
    }


}
