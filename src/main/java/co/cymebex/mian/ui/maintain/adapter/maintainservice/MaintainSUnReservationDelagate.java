/*
 * Supplies a fixed layout for list rows with status 10 and binds no data, so each such row looks
 * the same.
 */
package co.cymebex.mian.ui.maintain.adapter.maintainservice;

import android.content.Context;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MaintainSUnReservationDelagate implements ItemViewDelegate<ChildMaintainDate> {

    /**
     * The context is unused because the row has nothing to load or inflate.
     */
    public MaintainSUnReservationDelagate(Context context) {

    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_maintain_s_unreservation;
    }

    @Override
    public boolean isForViewType(ChildMaintainDate item, int position) {
        // Status 10 is claimed here alone among these delegates.
        return item.getStatus() == 10;
    }

    @Override
    public void convert(ViewHolder holder, ChildMaintainDate listBean, int positions) {

    }


}
