/*
 * Binds a popup list of maintenance-goods cart entries and lets each row change its quantity.
 * getView fills name, total price, count and a color/size line from the MaintainGoodsShopCar at
 * that position, then attaches add and minus click handlers. The handlers read the count from the
 * row's count TextView, write the new count into the bean and report it to the listener, so the
 * listener must be non-null. Counts stay between 0 and 99, and a minus tap that reaches 0 drops
 * the entry from the list.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.MaintainGoodsShopCar;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class MaintainGoodsPopAdapter extends CommonAdapter {
    /**
     * Callback from the owner; every add or minus tap calls it directly, after the bean already
     * holds the new count.
     */
    private OnMiantainShopCarStatusListener onMiantainShopCarStatusListener;

    public MaintainGoodsPopAdapter(Context context, List datas, OnMiantainShopCarStatusListener onMiantainShopCarStatusListener) {
        super(context, datas);
        this.onMiantainShopCarStatusListener = onMiantainShopCarStatusListener;

    }

    @Override
    public View getView(final int position, View v, ViewGroup par) {
        final MaintainGoodsShopCar maintainGoodsShopCar = (MaintainGoodsShopCar) mDatas.get(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_maintain_goods, null);
        }
        TextView mguige = ViewHolder.get(v, R.id.tv_guige);
        TextView name = ViewHolder.get(v, R.id.tv_user_name);
        TextView money = ViewHolder.get(v, R.id.tv_user_price);
        ImageView mIvMinus = ViewHolder.get(v, R.id.pop_product_minus);
        TextView mTvCount = ViewHolder.get(v, R.id.pop_product_count);
        ImageView ivAdd = ViewHolder.get(v, R.id.pop_product_add);
        StrUtil.setText(name, maintainGoodsShopCar.getGoods_name());
        // The total price string is parsed as a double before formatting, so a non-numeric value
        // throws NumberFormatException during binding.
        StrUtil.setText(money, "￥" + BigDecimalUtil.format(Double.parseDouble(maintainGoodsShopCar.getTotal_price())));
        StrUtil.setText(mTvCount, maintainGoodsShopCar.getCount());

        // The spec line appears only when both color and size are non-empty; inside, the literal
        // text "null" counts as missing, so color "red" with size "XL" shows "red+XL" and with
        // size "null" shows just "red".
        if (!TextUtils.isEmpty(maintainGoodsShopCar.getColor()) && !TextUtils.isEmpty(maintainGoodsShopCar.getSize())) {
            mguige.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(maintainGoodsShopCar.getColor()) && !TextUtils.isEmpty(maintainGoodsShopCar.getSize()) && !"null".equals(maintainGoodsShopCar.getSize()) && !"null".equals(maintainGoodsShopCar.getColor())) {
                StrUtil.setText(mguige, maintainGoodsShopCar.getColor() + "+" + maintainGoodsShopCar.getSize());
            } else if (!TextUtils.isEmpty(maintainGoodsShopCar.getColor()) && !"null".equals(maintainGoodsShopCar.getColor())) {
                StrUtil.setText(mguige, maintainGoodsShopCar.getColor());
            } else if (!TextUtils.isEmpty(maintainGoodsShopCar.getSize()) && !"null".equals(maintainGoodsShopCar.getSize())) {
                StrUtil.setText(mguige, maintainGoodsShopCar.getSize());
            } else {
                StrUtil.setText(mguige, "");
            }
        } else {
            mguige.setVisibility(View.GONE);
        }
        // A count above zero shows the minus button and count; otherwise both go INVISIBLE,
        // keeping their space in the row, and the text is reset to 0 so the add handler can parse
        // it.
        if (StrUtil.parseInt(maintainGoodsShopCar.getCount()) > 0) {
            mIvMinus.setVisibility(View.VISIBLE);
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(maintainGoodsShopCar.getCount());

        } else {
            mTvCount.setText("0");
            mIvMinus.setVisibility(View.INVISIBLE);
            mTvCount.setVisibility(View.INVISIBLE);
        }
        // Handlers are re-attached on every bind so a recycled row acts on the bean and position
        // it now shows.
        setOnclickListener(mIvMinus, ivAdd, money, mTvCount, maintainGoodsShopCar, position);
        return v;
    }

    private void setOnclickListener(final ImageView mIvMinus, final ImageView ivAdd, TextView money, final TextView mTvCount, final MaintainGoodsShopCar maintainGoodsShopCar, final int position) {
        //增加
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed text, not the bean, is the source of the current count. A tap at
                // 98 gives 99; at 99 only a toast appears and nothing changes.
                int currentCount = Integer.parseInt(mTvCount.getText().toString());
                int newCount = currentCount + 1;
                if (currentCount >= 99) {
                    ToastUtil.showShort(context, "商品最大数量为99");
                } else {
                    mTvCount.setText("" + newCount);
                    // Brings back the hidden minus button and count when adding from zero, for
                    // example 0 to 1.
                    if (Integer.parseInt(mTvCount.getText().toString()) >= 1) {
                        mIvMinus.setVisibility(View.VISIBLE);
                        mTvCount.setVisibility(View.VISIBLE);
                    }
                    maintainGoodsShopCar.setCount(newCount + "");
                    onMiantainShopCarStatusListener.onAddMaintainGoods(maintainGoodsShopCar);
                }
            }
        });
        //减少
        mIvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentCount = Integer.parseInt(mTvCount.getText().toString());
                // For example 2 becomes 1 and is reported as a minus; 1 becomes 0 and takes the
                // removal branch.
                currentCount -= 1;
                mTvCount.setText("" + currentCount);
                if (currentCount > 0) {
                    maintainGoodsShopCar.setCount(currentCount + "");
                    onMiantainShopCarStatusListener.onMinusMaintainGoods(maintainGoodsShopCar);
                } else {
                    mTvCount.setText("0");
                    mIvMinus.setVisibility(View.INVISIBLE);
                    mTvCount.setVisibility(View.INVISIBLE);
                    // The zero count is reported first, then the entry is removed from mDatas at
                    // the position captured when the row was bound, and the list is redrawn.
                    maintainGoodsShopCar.setCount("" + 0);
                    onMiantainShopCarStatusListener.onMinusMaintainGoods(maintainGoodsShopCar);
                    mDatas.remove(position);
                    notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Owner callbacks for quantity changes; this adapter ignores their boolean results.
     */
    public interface OnMiantainShopCarStatusListener {
        public boolean onAddMaintainGoods(MaintainGoodsShopCar maintainGoodsShopCar);

        public boolean onMinusMaintainGoods(MaintainGoodsShopCar maintainGoodsShopCar);
    }
}
