/*
 * Shows each ShopCar in the goods bill as a row with its image, name, size and colour, formatted
 * price and quantity.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.ShopCar;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 商品清单适配器
 */
public class MerchBillAdapter extends CommonAdapter {

    public MerchBillAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Every item must be a ShopCar, because the cast fails otherwise.
        final ShopCar shopCar = (ShopCar) mDatas.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_merchbill, null);

        }
        ImageView goodsimg = ViewHolder.get(convertView, R.id.goodsimg);
        TextView goods_name = ViewHolder.get(convertView, R.id.goods_name);
        TextView goods_size = ViewHolder.get(convertView, R.id.goods_size);
        TextView goods_money = ViewHolder.get(convertView, R.id.goods_money);
        TextView count = ViewHolder.get(convertView, R.id.count);
        // Image loading is handed to PImageLoaderUtils using the item's image value.
        PImageLoaderUtils.getInstance().displayIMG(shopCar.getGoodsimg(), goodsimg, context);
        StrUtil.setText(goods_name, shopCar.getGoodsname());
        // Size and colour share one text line, separated by two spaces.
        StrUtil.setText(goods_size, "尺寸：" + shopCar.getSize() + "  颜色：" + shopCar.getColor());
        // The price goes through BigDecimalUtil.format before the ￥ sign is added. The count that
        // follows is prefixed with X, so a count of 2 shows as X2.
        StrUtil.setText(goods_money, "￥" + BigDecimalUtil.format(shopCar.getMoney()));
        StrUtil.setText(count, "X" + shopCar.getCount());

        return convertView;
    }

}
