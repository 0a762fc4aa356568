/*
 * Shows a list of maintenance goods in two row layouts chosen by the item's maintain_class: "1"
 * uses a combo layout and any other value a single-service layout. A single-service row sums the
 * used count over use_num and takes the total from the first entry. A combo row lists the entries
 * of use_num in a nested container, either all of them or only the first, depending on the item's
 * isOpen flag. It also offers a gift button that opens a dialog. The expand icon flips isOpen on
 * the data bean itself and calls notifyDataSetChanged, so the open state lives in the list data
 * and survives row recycling.
 */
package co.cymebex.mian.ui.maintain.adapter;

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
import co.cymebex.mian.ui.maintain.bean.MaintainServiceInfo;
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
        MaintainServiceInfo.DataBean.GoodsBean g = (MaintainServiceInfo.DataBean.GoodsBean) mDatas.get(position);
        // Must agree with the branches of getView: "1" maps to type 1 (combo layout), and "2" or
        // any other value maps to type 0. This way a recycled view handed back has the layout
        // getView expects.
        return "2".equals(g.getMaintain_class() + "") ? 0 : "1".equals(g.getMaintain_class() + "") ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list keep a separate recycling pool for each of the two layouts.
        return 2;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final MaintainServiceInfo.DataBean.GoodsBean dataEntity = (MaintainServiceInfo.DataBean.GoodsBean) mDatas.get(i);

        // Appending "" compares the text form of maintain_class, whatever its declared type.
        if (!"1".equals(dataEntity.getMaintain_class() + "")) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ordermaintain, null);
            }
            ImageView img = ViewHolder.get(convertView, R.id.goodsimg);
            TextView goods_name = ViewHolder.get(convertView, R.id.goods_name);
            TextView goods_address = ViewHolder.get(convertView, R.id.goods_address);
            TextView goods_time = ViewHolder.get(convertView, R.id.goods_time);
            TextView goods_pall = ViewHolder.get(convertView, R.id.goods_pall);
            TextView goods_money = ViewHolder.get(convertView, R.id.goods_money);
            TextView count = ViewHolder.get(convertView, R.id.count);
            TextView count_all = ViewHolder.get(convertView, R.id.count_all);

            StrUtil.setText(goods_name, dataEntity.getGoods_name());
            StrUtil.setText(goods_address, dataEntity.getDescribe());
            StrUtil.setText(goods_pall, "¥" + dataEntity.getPrice());
            StrUtil.setText(goods_money, "¥" + dataEntity.getOriginal_price());
            StrUtil.setText(goods_time, dataEntity.getExpire_time());
            // The original price is shown struck through next to the selling price.
            goods_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            PImageLoaderUtils.getInstance().displayIMG(dataEntity.getImg(), img, context);

            List<MaintainServiceInfo.DataBean.GoodsBean.UseNumBean> use_num = dataEntity.getUse_num();
            // Example: entries with usenum 1 and 2 and a first-entry num of 5 show "3" and "/5次".
            // An empty list shows "1" and "/1次".
            if (use_num.size() > 0) {
                int s = 0;
                for (int j = 0; j < use_num.size(); j++) {

                    s += use_num.get(j).getUsenum();

                }
                count.setText(s + "");
                count_all.setText("/" + use_num.get(0).getNum() + "次");
            } else {
                count.setText(1 + "");
                count_all.setText("/" + 1 + "次");
            }

        } else if ("1".equals(dataEntity.getMaintain_class() + "")) {



            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ordermaintain_combo, null);
            }

            ImageView img = ViewHolder.get(convertView, R.id.goodsimg);
            TextView goods_name = ViewHolder.get(convertView, R.id.goods_name);
            TextView goods_pall = ViewHolder.get(convertView, R.id.goods_pall);
            TextView goods_money = ViewHolder.get(convertView, R.id.goods_money);
            LinearLayout give_as = ViewHolder.get(convertView, R.id.give_as);
            Button sendservice = ViewHolder.get(convertView, R.id.sendservice);
            ImageView iv_expand = ViewHolder.get(convertView, R.id.iv_expand);

            PImageLoaderUtils.getInstance().displayIMG(dataEntity.getImg(), img, context);
            StrUtil.setText(goods_name, dataEntity.getGoods_name());
            StrUtil.setText(goods_pall, "￥" + dataEntity.getPrice());

            // With isOpen "true", every use_num entry gets a row and the gift button is visible.
            // Otherwise at most the first entry is shown and the button is hidden.
            if ("true".equals(dataEntity.getIsOpen())) {
                // A recycled view may still hold rows added for another item, so the container is
                // emptied before rows are added.
                give_as.removeAllViews();
                for (int j = 0; j < dataEntity.getUse_num().size(); j++) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_unm, null);
                    TextView orderid = ViewHolder.get(inflate, R.id.orderid);
                    TextView count2 = ViewHolder.get(inflate, R.id.count);
                    TextView count_all1 = ViewHolder.get(inflate, R.id.count_all);
                    StrUtil.setText(orderid, dataEntity.getUse_num().get(j).getGoods_name());
                    StrUtil.setText(count2, dataEntity.getUse_num().get(j).getUsenum() + "");
                    StrUtil.setText(count_all1, "/" + dataEntity.getUse_num().get(j).getNum() + "次");
                    give_as.addView(inflate);
                }
                sendservice.setVisibility(View.VISIBLE);
            } else {
                give_as.removeAllViews();

                if (dataEntity.getUse_num().size() >= 1) {

                    // Runs once, adding only the first entry as the collapsed preview.
                    for (int j = 0; j < 1; j++) {
                        View inflate = LayoutInflater.from(context).inflate(R.layout.item_unm, null);
                        TextView orderid = ViewHolder.get(inflate, R.id.orderid);
                        TextView count2 = ViewHolder.get(inflate, R.id.count);
                        TextView count_all1 = ViewHolder.get(inflate, R.id.count_all);
                        StrUtil.setText(orderid, dataEntity.getUse_num().get(j).getGoods_name());
                        StrUtil.setText(count2, dataEntity.getUse_num().get(j).getUsenum() + "");
                        StrUtil.setText(count_all1, "/" + dataEntity.getUse_num().get(j).getNum() + "次");
                        give_as.addView(inflate);
                    }

                }
                sendservice.setVisibility(View.GONE);
            }

            // Clears a listener that a recycled button may still carry from another item, so only
            // items with gifts respond to taps.
            sendservice.setOnClickListener(null);
            if (dataEntity.getGift()!=null) {
                if (dataEntity.getGift().size() >= 1) {
                    // The label shows the gift count, so three gifts give "赠送服务3". A null or empty
                    // gift list shows 0 and leaves the button with no listener.
                    sendservice.setText("赠送服务" + dataEntity.getGift().size());
                    sendservice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the captured final dataEntity, so the dialog gets the gift list
                            // and expire time of the item this row was bound to.
                            RyDialogUtils.getInstaces(context).showGift(dataEntity.getGift(), dataEntity.getExpire_time());
                        }
                    });
                } else {
                    sendservice.setText("赠送服务"+0);
                }
            }else{

                sendservice.setText("赠送服务"+0);
            }

            iv_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any value other than "true", including null, counts as closed and becomes
                    // "true".
                    if ("true".equals(dataEntity.getIsOpen())) {
                        dataEntity.setIsOpen("false");
                    } else {
                        dataEntity.setIsOpen("true");
                    }
                    // Redraws all rows so this row rebinds with the new isOpen state, and the gift
                    // button visibility follows it.
                    notifyDataSetChanged();
                }
            });

        }
        return convertView;
    }
}
