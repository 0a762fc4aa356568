/*
 * Binds list rows with status 9, showing only the reservation date and the reserved plate number
 * from the same ChildMaintainDate bean the other delegates read.
 */
package co.cymebex.mian.ui.maintain.adapter.maintainservice;

import android.content.Context;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;

import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MaintainSReservationDelagate implements ItemViewDelegate<ChildMaintainDate> {

    /**
     * The context is ignored; convert needs nothing beyond the holder and the bean.
     */
    public MaintainSReservationDelagate(Context context) {

    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_maintain_s_reservation;
    }

    @Override
    public boolean isForViewType(ChildMaintainDate item, int position) {
        return item.getStatus() == 9;
    }

    @Override
    public void convert(ViewHolder holder, ChildMaintainDate listBean, int positions) {
        TextView tvDate=holder.getView(R.id.tv_date);
        // The plate view id differs in style from tv_date, so it must match the id in
        // item_maintain_s_reservation.
        TextView tvPlateNumber=holder.getView(R.id.plate_number);

        StrUtil.setText(tvDate,listBean.getReservation_date());
        // Uses reservation_license rather than plate_number, which the status 8 row shows.
        StrUtil.setText(tvPlateNumber,listBean.getReservation_license());
    }


}
