/*
 * Read-only adapter that lists ShopCar entries as bill lines, showing image, name, size and color,
 * formatted price and quantity; it attaches no click handlers.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.ShopCar;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class MerchBillAdapter extends CommonAdapter {

    public MerchBillAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View v, ViewGroup par) {
        final ShopCar bean = (ShopCar) mDatas.get(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_merchbill, null);
        }
        ImageView goodsimg = ViewHolder.get(v, R.id.goodsimg);
        TextView name = ViewHolder.get(v, R.id.goods_name);
        TextView size = ViewHolder.get(v, R.id.goods_size);
        TextView money = ViewHolder.get(v, R.id.goods_money);
        TextView count = ViewHolder.get(v, R.id.count);
        PImageLoaderUtils.getInstance().displayIMG(bean.getGoodsimg(), goodsimg, context);
        StrUtil.setText(name, bean.getGoodsname());
        // Size and color share one text view, each after its own label, separated by two spaces.
        StrUtil.setText(size, "尺寸：" + bean.getSize() + "  颜色：" + bean.getColor());
        // The price is formatted through BigDecimalUtil and prefixed with the yuan sign.
        StrUtil.setText(money, "￥" + BigDecimalUtil.format(bean.getMoney()));
        // Quantity is shown with an X prefix, for example X2.
        StrUtil.setText(count, "X" + bean.getCount());
        return v;
    }
}
