/*
 * Fills each row of the user's recommendation list from a RecommendListModel.DataBean.ListBean
 * item, reusing the footprint row layout, and opens the goods detail screen on tap. getView reads
 * the item at the position from the inherited mDatas, inflates item_mine_circum_footprint only
 * when no recycled view is given, and binds the rounded image, price and name; the layout's
 * bonus-points field is not set here. On click it wraps name, image and price in a
 * GoodListModel.DataBean.ListBean and starts CommodityDetailsActivity with the goods id, that bean
 * and an empty class id.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.GoodListModel;
import co.cymebex.mian.bean.RecommendListModel;
import co.cymebex.mian.ui.CommodityDetailsActivity;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 描述：我的推荐
 */
public class MineRecommendAdapter extends CommonAdapter {

    public MineRecommendAdapter(Context context, List mDatas) {
        super(context, mDatas);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every element of mDatas is this bean type; any other element throws
        // ClassCastException here.
        final RecommendListModel.DataBean.ListBean listBean = (RecommendListModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_circum_footprint, null);

        }
        ImageView iv_footprint_img = (ImageView) ViewHolder.get(convertView, R.id.iv_footprint_img);
        TextView tv_footprint_name = (TextView) ViewHolder.get(convertView, R.id.tv_footprint_name);
        TextView tv_footprint_price = (TextView) ViewHolder.get(convertView, R.id.tv_footprint_price);
        //商品图片
        PImageLoaderUtils.getInstance().displayRadius(listBean.getGoods_image(), iv_footprint_img,context);
        //商品金额
        StrUtil.setText(tv_footprint_price, "¥:" + listBean.getLog_price());
        //名称
        StrUtil.setText(tv_footprint_name, "名称" + listBean.getGoods_name());

        //点击商品跳入商品详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodListModel.DataBean.ListBean goods = new GoodListModel.DataBean.ListBean();
                // Prefixing with an empty string converts each value to a String whatever its
                // type; a null value becomes the text "null".
                goods.setName("" + listBean.getGoods_name());
                goods.setImg("" + listBean.getGoods_image());
                goods.setPrice("" + listBean.getLog_price());
                // goodid is sent as a String built by concatenation and classid as an empty
                // string, matching the extras the footprint list sends.
                Intent intent = new Intent(context, CommodityDetailsActivity.class).
                        putExtra("goodid", "" + listBean.getGood_id()).putExtra("goods", goods).putExtra("classid", "");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's context is
                // not an Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
