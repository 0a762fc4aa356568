/*
 * Renders each goods entry of an order as one row. getView inflates the row layout once, caches
 * its six views in a ViewHolderGoodsList kept in the view's tag, and on every call fills them from
 * the ListBean at that position. Each item is cast on bind, so the list must hold only that type.
 * The status view is always hidden.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.OrderAllModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class GoodsListAdapter extends CommonAdapter {
    public GoodsListAdapter(Context mContext, List mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its holder in the tag, so the view lookups run
        // only when a new row is inflated.
        ViewHolderGoodsList holder = null;
        if (convertView == null) {
            holder = new ViewHolderGoodsList();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_order, null);
            holder.goods_icon = ViewHolder.get(convertView, R.id.goods_icon);
            holder.goods_name = ViewHolder.get(convertView, R.id.goods_name);
            holder.goods_size = ViewHolder.get(convertView, R.id.goods_size);
            holder.goods_money = ViewHolder.get(convertView, R.id.goods_money);
            holder.goods_jifen = ViewHolder.get(convertView, R.id.goods_jifen);
            holder.status = ViewHolder.get(convertView, R.id.status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGoodsList) convertView.getTag();
        }
        OrderAllModel.DataBean.ListBeanX.ListBean listBean = (OrderAllModel.DataBean.ListBeanX.ListBean) mDatas.get(position);
        PImageLoaderUtils.getInstance().displayIMG(listBean.getProduct_img(), holder.goods_icon, context);
        StrUtil.setText(holder.goods_name, listBean.getGoods_name());
        // Size, colour and quantity share one line; size M, colour red and quantity 2 give "尺寸：M
        // 颜色：red  X2".
        StrUtil.setText(holder.goods_size, "尺寸：" + listBean.getSize_name() + "  颜色：" + listBean.getColor_name() + "  X" + listBean.getProduct_num() + "");
        StrUtil.setText(holder.goods_money, "￥" + listBean.getGoods_price());
        StrUtil.setText(holder.goods_jifen, "获赠积分：" + listBean.getIntegral());
        holder.status.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Holds a row's views so a recycled row can be refilled without looking them up again; one
     * instance lives in each inflated row's tag.
     */
    class ViewHolderGoodsList {
        ImageView goods_icon; //商品图标
        TextView goods_name; //商品名称
        TextView goods_size; //尺寸
        TextView goods_money; //价格
        TextView goods_jifen; //积分
        TextView status; //状态
    }
}
