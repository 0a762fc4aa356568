/*
 * Renders the goods of an order, one row each, showing image, name, size/color/quantity line,
 * price and points, with the status view always hidden. Views are looked up once per inflated row
 * and cached in a ViewHolderGoodsList stored as the row's tag.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.bean.OrderAllModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class GoodsListAdapter extends CommonAdapter {
    public GoodsListAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderGoodsList h;
        // First use of a row inflates layout_order and stores the looked-up views in the tag;
        // recycled rows read them back from the tag.
        if (convertView == null) {
            h = new ViewHolderGoodsList();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_order, null);
            h.goods_icon = (ImageView) ViewHolder.get(convertView, R.id.goods_icon);
            h.goods_name = (TextView) ViewHolder.get(convertView, R.id.goods_name);
            h.goods_size = (TextView) ViewHolder.get(convertView, R.id.goods_size);
            h.goods_money = (TextView) ViewHolder.get(convertView, R.id.goods_money);
            h.goods_jifen = (TextView) ViewHolder.get(convertView, R.id.goods_jifen);

            h.status = (TextView) ViewHolder.get(convertView, R.id.status);
            convertView.setTag(h);
        } else {
            h = (ViewHolderGoodsList) convertView.getTag();
        }
        // Each item in mDatas must be an OrderAllModel.DataBean.ListBeanX.ListBean, or this cast
        // throws.
        OrderAllModel.DataBean.ListBeanX.ListBean bean =
                (OrderAllModel.DataBean.ListBeanX.ListBean) mDatas.get(position);


        PImageLoaderUtils.getInstance().displayIMG(bean.getProduct_img(), h.goods_icon, context);
        StrUtil.setText(h.goods_name, bean.getGoods_name());
        // Size, color and quantity share one line. For size "M", color "Red" and product_num 2 it
        // reads the size label plus "M", two spaces, the color label plus "Red", then "  X2".
        StrUtil.setText(h.goods_size, "尺寸：" + bean.getSize_name()
                + "  " + "颜色：" + bean.getColor_name() + "  X" + bean.getProduct_num());
        StrUtil.setText(h.goods_money, "￥" + bean.getGoods_price());
        StrUtil.setText(h.goods_jifen, "获赠积分：" + bean.getIntegral());
        // Status is hidden on every bind, so a recycled row never keeps a visible status.
        h.status.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the row's views so recycled rows skip the lookups.
     */
    class ViewHolderGoodsList {
        ImageView goods_icon;
        TextView goods_name;
        TextView goods_size;
        TextView goods_money;
        TextView goods_jifen;
        TextView status;
    }
}
