/*
 * Fills one list row per parking-floor entry with its spare-space count and floor label. A row is
 * inflated only when the list passes no convertView to reuse. The count is shown grey when it is
 * zero or below and blue otherwise.
 */
package co.cymebex.mian.ui.park.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.park.bean.GetParkingInfoModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class ParkInfoCarportAdapter extends CommonAdapter {

    public ParkInfoCarportAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //得到当前对象
        GetParkingInfoModel.DataBean.InfoBean.ListBean bean = (GetParkingInfoModel.DataBean.InfoBean.ListBean) mDatas.get(position);
        //初始化控件
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pack_info_carport, null);
        }
        TextView totalSpace = (TextView) ViewHolder.get(convertView, R.id.total_space);
        TextView floorName = (TextView) ViewHolder.get(convertView, R.id.floor_name);

        // Both branches set a colour, so a reused row never keeps the previous row's colour. For
        // example, 0 spare shows grey and 3 spare shows blue.
        if (bean.getSpare_space() <= 0) {
            totalSpace.setTextColor(ContextCompat.getColor(context,R.color.color_9b9b9b));
        } else {
            totalSpace.setTextColor(ContextCompat.getColor(context,R.color.blue_3b));
        }
        // Appending "" turns the numeric count into text. A tier of 2 shows as "2层".
        StrUtil.setText(totalSpace, bean.getSpare_space() + "");
        StrUtil.setText(floorName, bean.getTier() + "层");
        return convertView;
    }
}
