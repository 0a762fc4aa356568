/*
 * Fills each commodity row of a RecyclerView from a CommodityItem: the image is loaded into an
 * MLImageViewR, and the price, name and points go into three TextViews. The layout id and the list
 * come from the constructor and are passed to the base adapter, which calls convert for each
 * position.
 */
package co.cymebex.mian.ui.shop.adapter.comment.commodity;

import android.content.Context;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.bean.CommodityItem;

import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.MLImageViewR;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommodityAdapter extends CommonAdapter<CommodityItem> {

        public CommodityAdapter(Context context, int layoutId, List<CommodityItem> datas) {
                super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CommodityItem commodityItem, int position) {
                MLImageViewR circum_commodity_img = holder.getView(R.id.circum_commodity_img);
                TextView circum_commodity_price = holder.getView(R.id.circum_commodity_price);
                TextView circum_commodity_name = holder.getView(R.id.circum_commodity_name);
                TextView circum_commodity_jifen = holder.getView(R.id.circum_commodity_jifen);
                PImageLoaderUtils.getInstance().displayIMG(commodityItem.getImg(), circum_commodity_img, mContext);
                // Prices show with the prefix ¥:, so a price of 25 shows as ¥:25.
                StrUtil.setText(circum_commodity_price, "¥:" + commodityItem.getPrice());
                StrUtil.setText(circum_commodity_name, commodityItem.getName() + "");
                // Points show as 赠积分: followed by the value, so 10 shows as 赠积分:10.
                StrUtil.setText(circum_commodity_jifen, "赠积分:" + commodityItem.getJifen());
        }


}
