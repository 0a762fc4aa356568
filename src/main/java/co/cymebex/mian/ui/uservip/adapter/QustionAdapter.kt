/*
 * Shows rule rows through an open delegate and a close delegate, passing itself to both so they
 * can refresh the list.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context

import co.cymebex.mian.ui.uservip.bean.VipInterest

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class QustionAdapter(context: Context, mList: List<VipInterest.DataBean.RuleListBean>) : MultiItemTypeAdapter<VipInterest.DataBean.RuleListBean>(context, mList) {
    init {
        addItemViewDelegate(QustionOpenDelagate(context, this))
        addItemViewDelegate(QustionCloseDelagate(context, this))
    }
}
