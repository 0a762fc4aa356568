/*
 * Lists order goods where the user may select at most one item by tapping. Only type "0" rows with
 * status "4" show the checkbox and respond to taps. Selection is kept on each data item's select
 * flag, not on the views, so it survives row recycling. Selecting a row clears every other item
 * through getAllFalse, and getDataSelect then reads the product ids of the selected items.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.bean.OrderInfo;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class GoodsSelectAdapter extends CommonAdapter {
    public GoodsSelectAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so that the click listener below can read this row's item and position.
        final OrderInfo.DataEntity.ListEntity listBean = (OrderInfo.DataEntity.ListEntity) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_list, null);
        }
        // Views are looked up on every bind; this adapter keeps no holder in the tag.
        ImageView circum_commodity_img = (ImageView) ViewHolder.get(convertView, R.id.circum_commodity_img);
        TextView circum_commodity_price = (TextView) ViewHolder.get(convertView, R.id.circum_commodity_price);
        TextView circum_commodity_name = (TextView) ViewHolder.get(convertView, R.id.circum_commodity_name);
        TextView pop_product_color = (TextView) ViewHolder.get(convertView, R.id.pop_product_color);
        final ImageView isSelected = (ImageView) ViewHolder.get(convertView, R.id.isSelected);
        LinearLayout goods_re = (LinearLayout) ViewHolder.get(convertView, R.id.goods_re);
        final ImageView not_select = (ImageView) ViewHolder.get(convertView, R.id.not_select);
        PImageLoaderUtils.getInstance().displayIMG(listBean.getGoods_image(), circum_commodity_img, context);
        StrUtil.setText(circum_commodity_price, "尺码:" + listBean.getSize_name());
        StrUtil.setText(circum_commodity_name, listBean.getGoods_name());
        StrUtil.setText(pop_product_color, "颜色：" + listBean.getColor_name());
        // Type "0" with status "4" shows the checkbox. Type "0" with any other status, and types "1"
        // and "2", show the not_select marker instead. Any other type changes neither view, so
        // the row keeps the visibility of the recycled view.
        if ("0".equals(listBean.getType())) {
            if ("4".equals(listBean.getStatus())) {
                isSelected.setVisibility(View.VISIBLE);
                not_select.setVisibility(View.GONE);
                // The marker image is loaded even though the marker is hidden in this branch.
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.not, not_select, context);
            } else {
                isSelected.setVisibility(View.GONE);
                not_select.setVisibility(View.VISIBLE);
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.not, not_select, context);
            }
        } else if ("1".equals(listBean.getType())) {
            isSelected.setVisibility(View.GONE);
            not_select.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.not, not_select, context);
        } else if ("2".equals(listBean.getType())) {
            isSelected.setVisibility(View.GONE);
            not_select.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.not, not_select, context);
        }
        // The checkbox image always follows the item's flag, even on rows where the checkbox is
        // hidden.
        if (listBean.isSelect()) {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_select_bule, isSelected, context);
        } else {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_blue, isSelected, context);
        }
        // Every bind sets a new listener, replacing the one left on a recycled view, so a tap
        // always acts on this row's item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing while the not_select marker is visible; only rows that show
                // the checkbox can change selection.
                if (not_select.getVisibility() != View.VISIBLE) {

                    if (listBean.isSelect()) {

                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_blue, isSelected, context);

                        listBean.setSelect(false);
                    } else {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_select_bule, isSelected, context);
                        listBean.setSelect(true);
                        // Runs after this item is marked, and skips this position, so the new
                        // selection stays while every other item is cleared.
                        getAllFalse(position);
                    }
                    // A full refresh redraws every row's checkbox from the updated flags.
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Appends the product id of each selected item with no separator. Ids 12 and 34 would give
     * "1234"; with the single selection kept by clicks it is one id, or "" when nothing is
     * selected.
     */
    public String getDataSelect() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mDatas.size(); i++) {
            OrderInfo.DataEntity.ListEntity listBean = (OrderInfo.DataEntity.ListEntity) mDatas.get(i);
            if (listBean.isSelect()) {
                buffer.append(listBean.getProduct_id());
            }
        }
        String str = "";
        try {
            str = buffer.toString();
        } catch (Exception e) {

        }

        return str;
    }

    /**
     * Sets select to false on every item except the given position, then refreshes the list.
     */
    private void getAllFalse(int position) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (position != i) {
                OrderInfo.DataEntity.ListEntity listBean = (OrderInfo.DataEntity.ListEntity) mDatas.get(i);
                listBean.setSelect(false);
            }

        }

        notifyDataSetChanged();
    }
}
