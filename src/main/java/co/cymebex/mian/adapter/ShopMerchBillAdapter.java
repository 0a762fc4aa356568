/*
 * Binds each ShopCar item of a merchandise bill to a row showing product image, name, size and
 * color, price and quantity. Every field is rewritten on each bind, so a recycled row never keeps
 * the previous item's values.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import com.mireren.bean.ShopCar;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class ShopMerchBillAdapter extends CommonAdapter {
    public ShopMerchBillAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ShopCar data = (ShopCar) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_shopmerchbill, null);
        }

        ImageView goodsimg = ViewHolder.get(convertView, R.id.goodsimg);
        TextView goods_name = ViewHolder.get(convertView, R.id.goods_name);
        TextView goods_size = ViewHolder.get(convertView, R.id.goods_size);
        TextView goods_money = ViewHolder.get(convertView, R.id.goods_money);
        TextView count = ViewHolder.get(convertView, R.id.count);
        PImageLoaderUtils.getInstance().displayIMG(data.getGoodsimg(), goodsimg, context);
        StrUtil.setText(goods_name, data.getGoodsname());
        // Size and color share one line, e.g. size M and color red give the size label, M, two
        // spaces, then the color label and red.
        StrUtil.setText(goods_size, "尺寸：" + data.getSize() + "  颜色：" + data.getColor());
        // Money is shown behind a yen sign, e.g. 25 becomes ￥25.
        StrUtil.setText(goods_money, "￥" + data.getMoney());
        // Quantity is shown with an X prefix, e.g. count 3 becomes X3.
        StrUtil.setText(count, "X" + data.getCount());
        return convertView;

    }


}
