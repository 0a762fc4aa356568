/*
 * Fills each row of the browsing history list from a BrowseListModel.DataBean.ListBean item,
 * showing a rounded goods image, price, name and bonus points, and opens the goods detail screen
 * on tap. getView takes the item at the position from the inherited mDatas, inflates
 * item_mine_circum_footprint only when no recycled view is given, and rebinds every field on each
 * call so reused rows show no stale values. On click it copies image, price and name into a new
 * GoodListModel.DataBean.ListBean so CommodityDetailsActivity receives a goods object of that type
 * together with the goods id.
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
import co.cymebex.mian.bean.BrowseListModel;
import co.cymebex.mian.bean.GoodListModel;
import co.cymebex.mian.ui.CommodityDetailsActivity;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 描述：足迹
 */
public class MineFootprintAdapter extends CommonAdapter {


    public MineFootprintAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The cast assumes every element of mDatas is this bean type; any other element throws
        // ClassCastException here.
        final BrowseListModel.DataBean.ListBean listBean = (BrowseListModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_circum_footprint, null);

        }
        TextView tv_footprint_integral = (TextView) ViewHolder.get(convertView, R.id.tv_footprint_integral);//赠送积分
        ImageView iv_footprint_img = (ImageView) ViewHolder.get(convertView, R.id.iv_footprint_img);
        TextView tv_footprint_name = (TextView) ViewHolder.get(convertView, R.id.tv_footprint_name);
        TextView tv_footprint_price = (TextView) ViewHolder.get(convertView, R.id.tv_footprint_price);

        PImageLoaderUtils.getInstance().displayRadius(listBean.getGoods_image(), iv_footprint_img,context);
        // Labels are built by concatenation, e.g. a log price of 9.9 shows as "¥:9.9" and an
        // integral of 5 as "赠积分:5".
        StrUtil.setText(tv_footprint_price, "¥:" + listBean.getLog_price());
        StrUtil.setText(tv_footprint_name, "名称" + listBean.getGoods_name());
        StrUtil.setText(tv_footprint_integral, "赠积分:" + listBean.getIntegral());


        //点击商品跳入商品详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only image, price and name are copied into the new bean; its other fields are
                // left unset.
                GoodListModel.DataBean.ListBean goods = new GoodListModel.DataBean.ListBean();
                goods.setImg(listBean.getGoods_image());
                goods.setPrice(listBean.getLog_price());
                goods.setName(listBean.getGoods_name());

                // Passing the bean through putExtra requires its type to be Serializable or
                // Parcelable; goodid is sent as a String built by concatenation and classid as an
                // empty string.
                Intent intent = new Intent(context, CommodityDetailsActivity.class).
                        putExtra("goods", goods).putExtra("goodid", "" + listBean.getGood_id()).putExtra("classid", "");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's context is
                // not an Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
