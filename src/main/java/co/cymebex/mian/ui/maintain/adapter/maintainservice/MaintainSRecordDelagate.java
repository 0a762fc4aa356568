/*
 * Binds list rows with status 8, showing the vehicle brand, the plate number and the series joined
 * to the model info; it keeps no state and sets no click handlers.
 */
package co.cymebex.mian.ui.maintain.adapter.maintainservice;

import android.content.Context;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;

import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MaintainSRecordDelagate implements ItemViewDelegate<ChildMaintainDate> {

    /**
     * The context is accepted but not stored, which keeps the constructor shape shared by the
     * other delegates.
     */
    public MaintainSRecordDelagate(Context context) {

    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_maintain_s_record;
    }

    @Override
    public boolean isForViewType(ChildMaintainDate item, int position) {
        // Only status 8 is claimed, so these rows never reach the history, reservation or
        // unreservation delegates.
        return item.getStatus() == 8;
    }

    @Override
    public void convert(ViewHolder holder, ChildMaintainDate listBean, int positions) {
        TextView tvCarBrand=holder.getView(R.id.tv_car_brand);
        TextView tvPlateNumber=holder.getView(R.id.tv_plate_number);
        TextView tvCarType=holder.getView(R.id.tv_car_type);

        StrUtil.setText(tvCarBrand,listBean.getBrand_name());
        StrUtil.setText(tvPlateNumber,listBean.getPlate_number());
        // The two names are joined with no separator, so "X5" and "xDrive30i" show as
        // "X5xDrive30i".
        StrUtil.setText(tvCarType,listBean.getSerise_name()+listBean.getModelInfo_name());
    }


}
