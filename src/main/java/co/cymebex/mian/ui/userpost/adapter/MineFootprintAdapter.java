/*
 * Shows the goods in the user's browsing history as rows with a rounded image, price, name and
 * points. Tapping a row rebuilds a small GoodListModel item from the history entry and opens
 * CommodityDetailsActivity with it and the goods id. Only image, price and name are carried over,
 * so the detail screen gets the rest through the id.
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
import co.cymebex.mian.ui.userpost.bean.BrowseListModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 我的足迹
 */
public class MineFootprintAdapter extends CommonAdapter {
    public MineFootprintAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be BrowseListModel.DataBean.ListBean; the local is final so the click
        // listener can capture it.
        final BrowseListModel.DataBean.ListBean listBean = (BrowseListModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_circum_footprint, null);
        }
        TextView integral = (TextView) ViewHolder.get(convertView, R.id.tv_footprint_integral);
        ImageView goodImag = (ImageView) ViewHolder.get(convertView, R.id.iv_footprint_img);
        TextView goodName = (TextView) ViewHolder.get(convertView, R.id.tv_footprint_name);
        TextView goodMoney = (TextView) ViewHolder.get(convertView, R.id.tv_footprint_price);

        // displayRadius is used here instead of displayIMG, so this image goes through the rounded
        // display path.
        PImageLoaderUtils.getInstance().displayRadius(listBean.getGoods_image(), goodImag, context);

        // The price is shown after a "¥:" prefix, for example "99" becomes "¥:99". The name and
        // the points get their own fixed prefixes below.
        StrUtil.setText(goodMoney, "¥:" + listBean.getLog_price());
        StrUtil.setText(goodName, "名称" + listBean.getGoods_name());
        StrUtil.setText(integral, "赠积分:" + listBean.getIntegral());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new GoodListModel item is filled from the history entry, so only image, price
                // and name reach the detail screen through "goods".
                GoodListModel.DataBean.ListBean itemModel = new GoodListModel.DataBean.ListBean();
                itemModel.setImg(listBean.getGoods_image());
                itemModel.setPrice(listBean.getLog_price());
                itemModel.setName(listBean.getGoods_name());
                // putExtra with an object compiles only for Serializable or Parcelable types, so
                // the item is packed into the intent. The class id is passed as an empty string.
                Intent intent = new Intent(context, CommodityDetailsActivity.class)
                        .putExtra("goods", itemModel)
                        .putExtra("goodid", listBean.getGood_id() + "")
                        .putExtra("classid", "");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the adapter's context
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
