/*
 * Builds the adapter for the VIP level screen from nine item delegates, each deciding which
 * UserMember rows it renders. The activity goes to the delegates that take it, and the toast
 * listener goes only to the task info delegate.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context
import android.support.v4.app.FragmentActivity

import co.cymebex.mian.ui.uservip.bean.UserMember

import com.mireren.model.OnAdapterToastListener
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

/**
 * vip等级界面适配
 */
class VipAdapterForRv(context: Context, mList: List<UserMember>, activity: FragmentActivity, onAdapterToastListener: OnAdapterToastListener)
    : MultiItemTypeAdapter<UserMember>(context, mList) {
    var onAdapterToastListener: OnAdapterToastListener? = null
    internal var vipTaskInfoDelagate: VipTaskInfoDelagate

    init {
        addItemViewDelegate(VipGradeInfoDelagate(context, activity))
        addItemViewDelegate(VipGradeInfoV4Delagate(context))
        addItemViewDelegate(VipAccountInfoDelagate(context, activity))
        addItemViewDelegate(VipBannerInfoDelagate(context, activity))
        addItemViewDelegate(VipInterestInfoDelagate(context))
        addItemViewDelegate(VipTaskTitleDelagate(context))
        addItemViewDelegate(VipTaskTypeDelagate(context))
        // Created apart from the other delegates so that the instance rendering task rows stays
        // reachable through the field above.
        vipTaskInfoDelagate = VipTaskInfoDelagate(context, activity, onAdapterToastListener)
        addItemViewDelegate(vipTaskInfoDelagate)
        addItemViewDelegate(VipExchangeDelagate(context))
    }
}
