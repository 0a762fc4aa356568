/*
 * Fills one inflated row per gift from the shared list. Recycled rows are reused and their text
 * views are found again through ViewHolder lookups.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.MaintainServiceInfo;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * The gifts that come with a maintenance service: name and number, one row each.
 */
public class GiftListAdapter extends CommonAdapter<MaintainServiceInfo.DataBean.GoodsBean.GiftEntity> {

    public GiftListAdapter(Context context, List<MaintainServiceInfo.DataBean.GoodsBean.GiftEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ parameters on the XML root are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_list, null);
        }
        // The gift is read after the view is ready; position must be below the list size, or get
        // throws.
        MaintainServiceInfo.DataBean.GoodsBean.GiftEntity gift = mDatas.get(position);
        StrUtil.setText((TextView) ViewHolder.get(convertView, R.id.tv_gift_name), gift.getGift_name());
        // The count gets an x prefix, e.g. a gift number of 2 shows "x2".
        StrUtil.setText((TextView) ViewHolder.get(convertView, R.id.tv_gift_num), "x" + gift.getGift_num());
        return convertView;
    }
}
