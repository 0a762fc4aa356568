/*
 * Lists the goods chosen in a maintenance goods pop-up, with a name, price, optional spec label
 * and a plus and minus control per row. The adapter never changes totals itself: each tap sets the
 * item's count to "1", passes the item to OnMiantainShopCarStatusListener, and redraws, while
 * minus also drops the row from mDatas once the displayed count would reach zero.
 */
package co.cymebex.mian.ui.maintain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 维护商品详情 pop
 */
public class MaintainGoodsPopAdapter extends CommonAdapter {


    /**
     * Called directly from both click handlers without a null check, so the constructor must be
     * given a non-null listener.
     */
    private OnMiantainShopCarStatusListener onMiantainShopCarStatusListener;

    public MaintainGoodsPopAdapter(Context context, List datas, OnMiantainShopCarStatusListener onMiantainShopCarStatusListener) {
        super(context, datas);
        this.onMiantainShopCarStatusListener = onMiantainShopCarStatusListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each element of mDatas must be a MaintainGoodsShopCar; the final reference lets the
        // click handlers pass this row's item to the listener.
        final MaintainGoodsShopCar shopCar = (MaintainGoodsShopCar) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_maintain_goods, null);
        }
        TextView guigeName = ViewHolder.get(convertView, R.id.tv_guige);
        TextView goodsName = ViewHolder.get(convertView, R.id.tv_user_name);
        TextView price = ViewHolder.get(convertView, R.id.tv_user_price);
        ImageView pop_product_minus_uv= ViewHolder.get(convertView, R.id.pop_product_minus);//pop 商家详情 我的购物车删除
        TextView pop_product_count_tv=ViewHolder.get(convertView, R.id.pop_product_count) ;//pop 商家详情中购物车数量
        ImageView pop_product_add_imv=ViewHolder.get(convertView, R.id.pop_product_add);//pop 商家详情中添加购物车

        StrUtil.setText(goodsName,shopCar.getGoods_name());
        // Double.parseDouble throws on a null or non-numeric total_price; the formatted value is
        // shown after a ￥ prefix.
        StrUtil.setText(price, "￥"+BigDecimalUtil.format(Double.parseDouble(shopCar.getTotal_price())));
        StrUtil.setText(pop_product_count_tv,shopCar.getCount());

        // The spec label appears only when both color and size are non-empty; inside, the text
        // "null" counts as missing, so color red with size "null" shows just red, and both "null"
        // shows an empty label.
        if(!TextUtils.isEmpty(shopCar.getColor())&&!TextUtils.isEmpty(shopCar.getSize())) {
            guigeName.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(shopCar.getColor())&&!TextUtils.isEmpty(shopCar.getSize())
                    &&!"null".equals(shopCar.getSize())&&!"null".equals(shopCar.getColor())){
                StrUtil.setText(guigeName,shopCar.getColor() + "+" + shopCar.getSize());
            }else if(!TextUtils.isEmpty(shopCar.getColor())&&!"null".equals(shopCar.getColor())) {
                StrUtil.setText(guigeName,shopCar.getColor());
            }else if(!TextUtils.isEmpty(shopCar.getSize())&&!"null".equals(shopCar.getSize())){
                StrUtil.setText(guigeName,shopCar.getSize());
            }else{
                StrUtil.setText(guigeName,"");
            }
        }else{
            guigeName.setVisibility(View.GONE);
        }

        // A parsed count above zero shows the minus button and count; otherwise INVISIBLE hides
        // them while keeping their layout space.
        if (StrUtil.parseInt(shopCar.getCount()) >0){
            pop_product_minus_uv.setVisibility(View.VISIBLE);
            pop_product_count_tv.setVisibility(View.VISIBLE);
            pop_product_count_tv.setText(shopCar.getCount());
        }else {
            pop_product_minus_uv.setVisibility(View.INVISIBLE);
            pop_product_count_tv.setVisibility(View.INVISIBLE);
        }


        //减商品数量
        pop_product_minus_uv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's count is overwritten with "1" before the listener call, so the
                // listener receives the item carrying a count of 1 rather than the displayed
                // total.
                shopCar.setCount("1");
                onMiantainShopCarStatusListener.onMinusMaintainGoods(shopCar);
                // Computed from the displayed text, not from shopCar, whose count was just set to
                // "1"; a shown 1 gives 0, so the row is removed.
                int current = StrUtil.parseInt(pop_product_count_tv.getText().toString()) - 1;
                if (current <= 0) {
                    // Uses the position captured when this row was bound.
                    mDatas.remove(position);
                }
                notifyDataSetChanged();
            }
        });

        //商品数量添加
        pop_product_add_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the displayed count: a shown 98 gives 99 and proceeds, while a
                // shown 99 gives 100 and is ignored.
                int current = Integer.parseInt(pop_product_count_tv.getText().toString()) + 1;
                if (current <= 99) {
                    // As with minus, the count is set to "1" before the item is passed to the
                    // listener.
                    shopCar.setCount("1");
                    onMiantainShopCarStatusListener.onAddMaintainGoods(shopCar);
                    notifyDataSetChanged();
                }
            }
        });


        return convertView;
    }

    /**
     * Receives the minus and add taps, each passing the row's MaintainGoodsShopCar with its count
     * set to "1".
     */
    public interface OnMiantainShopCarStatusListener {

        void onMinusMaintainGoods(MaintainGoodsShopCar goods);

        void onAddMaintainGoods(MaintainGoodsShopCar goods);
    }

}
