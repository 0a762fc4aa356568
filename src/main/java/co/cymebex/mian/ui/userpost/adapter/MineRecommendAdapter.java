/*
 * Shows recommended goods with a rounded image, price and name, using the same row layout as the
 * browsing history. Tapping a row builds a GoodListModel item from the recommendation and opens
 * CommodityDetailsActivity with it and the goods id. The layout's points view is not written here.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.activity.CommodityDetailsActivity;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.ui.userpost.bean.RecommendListModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 商品推荐
 */
public class MineRecommendAdapter extends CommonAdapter {
    public MineRecommendAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be RecommendListModel.DataBean.ListBean; the local is final so the click
        // listener can capture it.
        final RecommendListModel.DataBean.ListBean listBean = (RecommendListModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            // Inflated only when no recycled row is given; the image, price and name are rewritten
            // on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_circum_footprint, null);
        }
        ImageView goodImag = (ImageView) ViewHolder.get(convertView, R.id.iv_footprint_img);
        TextView goodName = (TextView) ViewHolder.get(convertView, R.id.tv_footprint_name);
        TextView goodMoney = (TextView) ViewHolder.get(convertView, R.id.tv_footprint_price);
        PImageLoaderUtils.getInstance().displayRadius(listBean.getGoods_image(), goodImag,context);
        // The price shows after "¥:", for example "120" becomes "¥:120".
        StrUtil.setText(goodMoney,"¥:"+listBean.getLog_price());
        StrUtil.setText(goodName,"名称"+listBean.getGoods_name());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodListModel.DataBean.ListBean itemModel = new GoodListModel.DataBean.ListBean();
                // Appending "" makes each value a String; a null value becomes the text "null".
                itemModel.setName(listBean.getGoods_name()+"");
                itemModel.setImg(listBean.getGoods_image()+"");
                itemModel.setPrice(listBean.getLog_price()+"");
                // The goods id is sent as a string, the built item goes as "goods", and the class
                // id is an empty string.
                Intent intent = new Intent(context, CommodityDetailsActivity.class)
                        .putExtra("goodid", listBean.getGood_id() + "")
                        .putExtra("goods", itemModel)
                        .putExtra("classid", "");
                // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
