/*
 * Adapter for maintenance order lists that sends each ChildMaintainDate to one of six registered
 * row delegates; each delegate decides through isForViewType which items it draws.
 */
package co.cymebex.mian.ui.maintain.adapter.maintainservice;

import android.content.Context;

import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MaintainServiceForRv extends MultiItemTypeAdapter<ChildMaintainDate> {

    /**
     * Only these three delegates are kept in fields, so callers can reach them through the
     * getters, for instance to set the MaintainSUnUseDelagate message listener. The other three
     * are registered without a reference.
     */
    MaintainSUnUseDelagate maintainSUnUseDelagate;
    MaintainSCommentDelagate maintainSCommentDelagate;
    MaintainSHistoryDelagate maintainSHistoryDelagate;

    public MaintainServiceForRv(Context context, List<ChildMaintainDate> childMaintainDates) {
        super(context, childMaintainDates);

        maintainSUnUseDelagate = new MaintainSUnUseDelagate(context);
        maintainSCommentDelagate = new MaintainSCommentDelagate(context);
        maintainSHistoryDelagate = new MaintainSHistoryDelagate(context);
        //维修当前列表
        addItemViewDelegate(maintainSUnUseDelagate);
        //维修待评价列表
        addItemViewDelegate(maintainSCommentDelagate);
        //维修历史记录
        addItemViewDelegate(maintainSHistoryDelagate);
        //维修到店服务记录
        addItemViewDelegate(new MaintainSRecordDelagate(context));
        //维修预约
        addItemViewDelegate(new MaintainSReservationDelagate(context));
        //维修未到店预约
        addItemViewDelegate(new MaintainSUnReservationDelagate(context));

    }

    /**
     * Returns the instance registered in the constructor, so settings applied to it affect the
     * rows it draws.
     */
    public MaintainSCommentDelagate getMaintainSCommentDelagate() {
        return maintainSCommentDelagate;
    }

    public MaintainSUnUseDelagate getMaintainSUnUseDelagate() {
        return maintainSUnUseDelagate;
    }

    public MaintainSHistoryDelagate getMaintainSHistoryDelagate() {
        return maintainSHistoryDelagate;
    }

}
