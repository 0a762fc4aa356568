/*
 * List adapter that fills one row per store from a list of StoreBean items. Each row shows the
 * name, opening hours, address and distance, plus a phone icon that passes the store's tel to
 * AppTools.call. Rows are inflated only when no recycled view is given, and ViewHolder.get finds
 * the child views. The toast listener set through setOnAdapterToastListener is handed to
 * AppTools.call when the icon is clicked.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.washcar.bean.MyWashProjectDetailModel;
import co.cymebex.mian.utils.AppTools;

import com.mireren.base.CommonAdapter;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 洗车中心list
 */

public class ShopListAdapter extends CommonAdapter {
    private OnAdapterToastListener onAdapterToastListener;

    public ShopListAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shoplist, null);
        }
        // Items must be StoreBean instances: the raw list is cast per row, so an item of another
        // type throws ClassCastException.
        final MyWashProjectDetailModel.DataBean.StoreBean model = (MyWashProjectDetailModel.DataBean.StoreBean) mDatas.get(position);
        TextView name = ViewHolder.get(convertView, R.id.carname);
        TextView time = ViewHolder.get(convertView, R.id.time);
        TextView address = ViewHolder.get(convertView, R.id.address);
        TextView dec = ViewHolder.get(convertView, R.id.dec);
        ImageView image = ViewHolder.get(convertView, R.id.calphone);
        StrUtil.setText(name, model.getStore_name());
        // Hours show as begin and end joined by a dash. For example, 08:00 and 18:00 give
        // 营业时间：08:00—18:00.
        StrUtil.setText(time, "营业时间：" + model.getBegin_time() + "—" + model.getEnd_time());
        StrUtil.setText(address, model.getAddress());
        StrUtil.setText(dec, model.getDistance());
        // A fresh listener is set on every bind, so a recycled row calls the number of its current
        // item, not an earlier one.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.call(context, model.getTel(), onAdapterToastListener);
            }
        });
        return convertView;

    }

    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }

}
