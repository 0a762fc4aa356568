/*
 * Shows nearby goods as list cells, one per GoodListModel.DataBean.ListBean in mDatas. getView
 * inflates item_circum_goods_list when no view is recycled. It then loads the image through
 * PImageLoaderUtils.displayRadius and writes the name, price and points.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.bean.GoodListModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 周边商品
 */
public class CircumCommodityAdapter extends CommonAdapter {
    public CircumCommodityAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodListModel.DataBean.ListBean listBean = (GoodListModel.DataBean.ListBean) mDatas.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circum_goods_list, null);
        }
        ImageView goodsImage= ViewHolder.get(convertView, R.id.circum_commodity_img);
        TextView goodsPrice= ViewHolder.get(convertView, R.id.circum_commodity_price);
        TextView goodsName= ViewHolder.get(convertView, R.id.circum_commodity_name);
        TextView goodsJiFen= ViewHolder.get(convertView, R.id.circum_commodity_jifen);

        PImageLoaderUtils.getInstance().displayRadius(listBean.getImg(),goodsImage,context);

        // Price and points get fixed prefixes: a price of 25 reads ¥:25 and 10 points reads
        // 赠积分:10. If a getter returns null, string concatenation prints the text null.
        StrUtil.setText(goodsPrice,"¥:"+listBean.getPrice());
        StrUtil.setText(goodsName,listBean.getName());
        StrUtil.setText(goodsJiFen,"赠积分:"+listBean.getJifen());

        return convertView;
    }
}
