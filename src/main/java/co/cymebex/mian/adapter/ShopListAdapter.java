/*
 * Binds each store entry to a list row showing its name, opening hours, address and distance, and
 * wires the row's phone icon to call that store's number through AppTools.call. Every field and
 * the click listener are set again on each bind, so a recycled row dials the store it currently
 * shows.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.MyWashProjectDetailModel;
import co.cymebex.mian.utils.AppTools;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class ShopListAdapter extends CommonAdapter {
    public ShopListAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_shoplist, null);
        }
        final MyWashProjectDetailModel.DataBean.StoreBean data = (MyWashProjectDetailModel.DataBean.StoreBean) mDatas.get(position);
        TextView carname = ViewHolder.get(convertView, R.id.carname);
        TextView time = ViewHolder.get(convertView, R.id.time);
        TextView address = ViewHolder.get(convertView, R.id.address);
        TextView dec = ViewHolder.get(convertView, R.id.dec);
        ImageView calphone = ViewHolder.get(convertView, R.id.calphone);
        StrUtil.setText(carname, data.getStore_name());
        // Hours are the prefix followed by begin time, a dash and end time, e.g. begin 08:00 and
        // end 20:00 give the prefix then 08:00—20:00.
        StrUtil.setText(time, "营业时间" + data.getBegin_time() + "—" + data.getEnd_time());
        StrUtil.setText(address, data.getAddress());
        // Distance is shown exactly as the model's text, with no unit added here.
        StrUtil.setText(dec, data.getDistance());
        calphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the final data captured for this row, so the tap dials this store's tel
                // value.
                AppTools.call(context, data.getTel());
            }
        });
        return convertView;

    }


}
