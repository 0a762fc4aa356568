/*
 * Renders a list of maintenance goods in two row layouts chosen by each item's maintain_class.
 * Class "1" items get a combo row, and every other value gets a single-service row.
 * getItemViewType and getView apply the same test, so a recycled convertView always comes from the
 * matching layout. Combo rows expand or collapse their usage lines by flipping the item's isOpen
 * string and refreshing the whole list. They also offer a gift button that opens a dialog when
 * gifts exist.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.MaintainServiceInfo;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class OrderMaintainAdapter extends CommonAdapter {

    public OrderMaintainAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemViewType(int position) {
        // The value is concatenated with "" so the comparison works whatever type maintain_class
        // has. Type 0 covers both "2" and any unknown class, which matches the else-branch of
        // getView.
        MaintainServiceInfo.DataBean.GoodsBean dataEntity = (MaintainServiceInfo.DataBean.GoodsBean) mDatas.get(position);
        if ("2".equals(dataEntity.getMaintain_class() + "")) {
            return 0;
        } else if ("1".equals(dataEntity.getMaintain_class() + "")) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView keep separate recycling pools for the single and combo layouts,
        // and every value returned by getItemViewType must stay below this count.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MaintainServiceInfo.DataBean.GoodsBean dataEntity = (MaintainServiceInfo.DataBean.GoodsBean) mDatas.get(position);
        // Anything other than class "1" uses the single-service layout, the same grouping as view
        // type 0.
        if (!"1".equals(dataEntity.getMaintain_class() + "")) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ordermaintain, null);
            }
            ImageView goodsimg = ViewHolder.get(convertView, R.id.goodsimg);
            TextView goods_name = ViewHolder.get(convertView, R.id.goods_name);
            TextView goods_address = ViewHolder.get(convertView, R.id.goods_address);
            TextView goods_time = ViewHolder.get(convertView, R.id.goods_time);
            TextView goods_pall = ViewHolder.get(convertView, R.id.goods_pall);
            TextView goods_money = ViewHolder.get(convertView, R.id.goods_money);
            TextView count = ViewHolder.get(convertView, R.id.count);
            TextView count_all = ViewHolder.get(convertView, R.id.count_all);
            StrUtil.setText(goods_name, dataEntity.getGoods_name());
            StrUtil.setText(goods_address, dataEntity.getDescribe());
            StrUtil.setText(goods_pall, "￥" + dataEntity.getPrice());
            StrUtil.setText(goods_money, "￥" + dataEntity.getOriginal_price());
            StrUtil.setText(goods_time, dataEntity.getExpire_time());
            // Sets the strike-through flag on the original price so it reads as crossed out next
            // to the current price.
            goods_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            PImageLoaderUtils.getInstance().displayIMG(dataEntity.getImg(), goodsimg, context);
            // The used count is the sum of usenum over all entries, while the total comes from the
            // first entry's num only. For entries with usenum 2 and 3 and a first num of 10, the
            // row shows "5" and "/10次". An empty list shows "1" over "/1次".
            if (dataEntity.getUse_num().size() > 0) {
                int num = 0;
                for (int i = 0; i < dataEntity.getUse_num().size(); i++) {
                    int aa = dataEntity.getUse_num().get(i).getUsenum();
                    num = num + aa;
                }
                count.setText(num + "");
                count_all.setText("/" + dataEntity.getUse_num().get(0).getNum() + "次");
            } else {
                count.setText("1");
                count_all.setText("/1次");
            }


        } else if ("1".equals(dataEntity.getMaintain_class() + "")) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ordermaintain_combo, null);
            }

            ImageView goodsimg = ViewHolder.get(convertView, R.id.goodsimg);
            TextView goods_name = ViewHolder.get(convertView, R.id.goods_name);
            TextView goods_pall = ViewHolder.get(convertView, R.id.goods_pall);
            TextView goods_money = ViewHolder.get(convertView, R.id.goods_money);
            LinearLayout give_as = ViewHolder.get(convertView, R.id.give_as);

            final Button sendservice_btn = ViewHolder.get(convertView, R.id.sendservice);
            ImageView close = ViewHolder.get(convertView, R.id.close);
            PImageLoaderUtils.getInstance().displayIMG(dataEntity.getImg(), goodsimg, context);
            StrUtil.setText(goods_name, dataEntity.getGoods_name());
            StrUtil.setText(goods_pall, "￥" + dataEntity.getPrice());


            // isOpen is a string, so only the exact text "true" expands the row; anything else,
            // including null, shows the collapsed form.
            if ("true".equals(dataEntity.getIsOpen())) {
                // removeAllViews runs in both branches because a recycled row still holds the
                // usage lines of the item it showed before.
                give_as.removeAllViews();
                for (int j = 0; j < dataEntity.getUse_num().size(); j++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_unm, null);
                    TextView orderid = ViewHolder.get(view, R.id.orderid);
                    TextView count = ViewHolder.get(view, R.id.count);
                    TextView count_all = ViewHolder.get(view, R.id.count_all);
                    StrUtil.setText(orderid, dataEntity.getUse_num().get(j).getGoods_name());
                    StrUtil.setText(count, dataEntity.getUse_num().get(j).getUsenum() + "");
                    StrUtil.setText(count_all, "/" + dataEntity.getUse_num().get(j).getNum() + "次");
                    give_as.addView(view);
                }
                sendservice_btn.setVisibility(View.VISIBLE);
            } else {
                give_as.removeAllViews();
                // Collapsed rows show just the first usage entry, and none at all when the list is
                // empty.
                if (dataEntity.getUse_num().size() >= 1) {
                    for (int j = 0; j < 1; j++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_unm, null);
                        TextView orderid = ViewHolder.get(view, R.id.orderid);
                        TextView count = ViewHolder.get(view, R.id.count);
                        TextView count_all = ViewHolder.get(view, R.id.count_all);
                        StrUtil.setText(orderid, dataEntity.getUse_num().get(j).getGoods_name());
                        StrUtil.setText(count, dataEntity.getUse_num().get(j).getUsenum() + "");
                        StrUtil.setText(count_all, "/" + dataEntity.getUse_num().get(j).getNum() + "次");
                        give_as.addView(view);
                    }
                }
                sendservice_btn.setVisibility(View.GONE);
            }
            // Cleared first so a recycled row does not keep a listener from another item that had
            // gifts; it is set again only when this item has gifts.
            sendservice_btn.setOnClickListener(null);
            if (dataEntity.getGift() != null) {
                if (dataEntity.getGift().size() >= 1) {
                    // The label carries the gift count, so three gifts give "赠送服务3". Zero gifts or
                    // a null list shows "赠送服务0" with no click action.
                    sendservice_btn.setText("赠送服务" + dataEntity.getGift().size());
                    sendservice_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener reads the gift list and expire time from the bound item
                            // at click time.
                            RyDialogUtils.getInstaces(context).showGift(dataEntity.getGift(), dataEntity.getExpire_time());
                        }
                    });
                } else {
                    sendservice_btn.setText("赠送服务0");
                }

            } else {
                sendservice_btn.setText("赠送服务0");
            }

            // Toggling changes the item itself, so the state survives scrolling.
            // notifyDataSetChanged then rebinds every visible row, which redraws this one expanded
            // or collapsed.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("true".equals(dataEntity.getIsOpen())) {
                        dataEntity.setIsOpen("false");
                    } else {
                        dataEntity.setIsOpen("true");
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }


}
