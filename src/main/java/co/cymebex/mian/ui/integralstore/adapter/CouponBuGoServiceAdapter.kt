/*
 * Supplies the row layout for list items whose agioType is "5" and, on each bind, makes the whole
 * row clickable. A click passes the row position as a string to the OnSendMsg set through
 * setOnSendMsg; until that setter runs, clicks do nothing.
 */
package co.cymebex.mian.ui.integralstore.adapter

import android.content.Context

import co.cymebex.R
import co.cymebex.mian.model.OnSendMsg
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener

import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 列表末尾的“补购”行（agioType 5）：点击交给 setOnSendMsg 设的监听，去填想要的优惠券。
 */
class CouponBuGoServiceAdapter(context: Context, point: String, onAdapterNetListener: OnPopupWindowListener?, viewType: Int) : ItemViewDelegate<AutomobileServiceList> {

    var context: Context? = context
    var pointm: String? = point
    var onAdapterNetListener: OnPopupWindowListener? = onAdapterNetListener
    var viewType: Int? = viewType
    private var onSendMsg: OnSendMsg? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_coupon_bugou
    }

    override fun isForViewType(item: AutomobileServiceList?, position: Int): Boolean {
        // The !! makes a null item throw instead of being skipped, and the compare is on the
        // string "5", so "05" or 5 as a number would not match.
        return item!!.agioType == "5"
    }

    override fun convert(holder: ViewHolder?, item: AutomobileServiceList?, position: Int) {
        // onSendMsg is read when the click happens, not when the row is bound, so a listener set
        // after binding still reaches rows already on screen.
        holder!!.convertView.setOnClickListener {
            onSendMsg?.OnSccessCallBack(position.toString())
        }
    }

    fun setOnSendMsg(onSendMsg: OnSendMsg) {
        this.onSendMsg = onSendMsg
    }
}
