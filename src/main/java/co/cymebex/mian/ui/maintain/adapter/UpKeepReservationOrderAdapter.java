/*
 * Binds each row of a maintenance booking list in a RecyclerView adapter. Each row shows the apply
 * time, booking date and license plate with fixed Chinese prefixes, plus a status whose text and
 * colors come from the status code.
 */
package co.cymebex.mian.ui.maintain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.GetAppMaintenanceBookingListModel;

import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UpKeepReservationOrderAdapter extends CommonAdapter<GetAppMaintenanceBookingListModel.DataBean.ListBean> {
    public UpKeepReservationOrderAdapter(Context context, int layoutId, List<GetAppMaintenanceBookingListModel.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GetAppMaintenanceBookingListModel.DataBean.ListBean listBean, int position) {
        TextView tv_apply_time = (TextView) holder.getView(R.id.tv_apply_time);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        TextView tv_license = (TextView) holder.getView(R.id.tv_license);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);

        StrUtil.setText(tv_apply_time, "申请时间：" + listBean.getApply_time());

        // Status "1" (awaiting maintenance) shows a blue status with dark date and license text.
        // "2" (expired) and "3" (cancelled) grey out all three fields. Any other code sets no
        // colors and no status text here.
        if ("1".equals(listBean.getStatus())){
            tv_date.setTextColor(Color.parseColor("#474646"));
            tv_license.setTextColor(Color.parseColor("#474646"));
            tv_status.setTextColor(Color.parseColor("#3B9FF7"));
            StrUtil.setText(tv_status, "待保养");
        }else if ("2".equals(listBean.getStatus())){
            tv_date.setTextColor(Color.parseColor("#848484"));
            tv_license.setTextColor(Color.parseColor("#848484"));
            tv_status.setTextColor(Color.parseColor("#848484"));
            StrUtil.setText(tv_status, "已过期");
        }else if ("3".equals(listBean.getStatus())){
            tv_date.setTextColor(Color.parseColor("#848484"));
            tv_license.setTextColor(Color.parseColor("#848484"));
            tv_status.setTextColor(Color.parseColor("#848484"));
            StrUtil.setText(tv_status, "已取消");
        }

        // The date and license text is the same for every status; only its color varies in the
        // block above.
        StrUtil.setText(tv_date, "预约时间：" + listBean.getDate());
        StrUtil.setText(tv_license, "预约车辆：" + listBean.getLicense());

    }
}
