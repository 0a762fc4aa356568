/*
 * Shows order goods as rows with a check image and lets the user pick at most one of the tappable
 * rows. getView fills each row from an OrderInfo ListEntity, sets which of isSelected and
 * not_select is visible from type and status, and draws the check image from isSelect. A row tap
 * flips isSelect only while not_select is hidden, and selecting one row clears every other row
 * through getAllFalse. getDataSelect reads the selection back from the same list entries.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.OrderInfo;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class GoodsSelectAdapter extends CommonAdapter {


    public GoodsSelectAdapter(Context mContext, List mDatas) {
        super(mContext, mDatas);
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderInfo.DataEntity.ListEntity listBean = (OrderInfo.DataEntity.ListEntity) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_list, null);
        }
        final ImageView goods_image = ViewHolder.get(convertView, R.id.circum_commodity_img);
        TextView goods_size = ViewHolder.get(convertView, R.id.circum_commodity_price);
        TextView goods_name = ViewHolder.get(convertView, R.id.circum_commodity_name);
        TextView goods_color = ViewHolder.get(convertView, R.id.pop_product_color);
        final ImageView isSelected = ViewHolder.get(convertView, R.id.isSelected);//选中
        LinearLayout goods_re = ViewHolder.get(convertView, R.id.goods_re);
        final ImageView not_select = ViewHolder.get(convertView, R.id.not_select);
        PImageLoaderUtils.getInstance().displayIMG(listBean.getGoods_image(), goods_image, context);
        StrUtil.setText(goods_size, "尺码:" + listBean.getSize_name());
        StrUtil.setText(goods_name, listBean.getGoods_name());
        StrUtil.setText(goods_color, "颜色：" + listBean.getColor_name());
        // For type "0", status "4" shows the check image and hides not_select, and any other status
        // does the reverse. Types "1" and "2" always hide the check image. Any other type keeps
        // the visibility the recycled view last had.
        if ("0".equals(listBean.getType())) {
            if ("4".equals(listBean.getStatus())) {
                isSelected.setVisibility(View.VISIBLE);
                not_select.setVisibility(View.GONE);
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
        // The check image is chosen from isSelect on each bind, whether or not isSelected is
        // visible.
        if (listBean.isSelect()) {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_select_bule, isSelected, context);
        } else {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_blue, isSelected, context);
        }
        // A new listener is set on each bind so it captures this position and bean; a recycled row
        // never acts on the entry it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only rows with not_select hidden react to taps; for type "0" that means status
                // "4".
                if (not_select.getVisibility() != View.VISIBLE) {
                    if (listBean.isSelect()) {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_blue, isSelected, context);
                        listBean.setSelect(false);
                    } else {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.public_check_select_bule, isSelected, context);
                        listBean.setSelect(true);
                        // Selecting clears every other entry, so a tap moves the single selection
                        // here: tapping position 2 after position 0 leaves only 2 selected.
                        getAllFalse(position);
                    }
                    // The refresh rebinds every row so the other rows' check images follow their
                    // cleared flags.
                    notifyDataSetChanged();
                }

            }
        });
        return convertView;
    }

    /**
     * Walks the list in order and appends the product id of each selected entry with no separator.
     * With selections made only by row taps from an unselected list, at most one entry is
     * selected, so the result is that entry's id or an empty string.
     */
    public String getDataSelect() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mDatas.size(); i++) {
            OrderInfo.DataEntity.ListEntity model = (OrderInfo.DataEntity.ListEntity) mDatas.get(i);
            if (model.isSelect()) {
                stringBuffer.append(model.getProduct_id());
            }
        }
        String ids = "";
        try {
            ids = stringBuffer.toString();
        } catch (Exception e) {
        }
        return ids;
    }

    /**
     * Sets isSelect false on every entry except index pitoin, then refreshes the list; the caller
     * sets pitoin's own flag.
     */
    private void getAllFalse(int pitoin) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (pitoin != i) {
                OrderInfo.DataEntity.ListEntity model = (OrderInfo.DataEntity.ListEntity) mDatas.get(i);
                model.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

}
