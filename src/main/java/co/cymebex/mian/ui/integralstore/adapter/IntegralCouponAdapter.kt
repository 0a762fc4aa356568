/*
 * Builds a list adapter over AutomobileServiceList whose rows are drawn by five coupon service
 * delegates. Each delegate receives the same context, point and listener, and the base adapter
 * picks a delegate for each item. The bu-go delegate is also kept in a field so buGoServiceAdapter
 * can return it.
 */
package co.cymebex.mian.ui.integralstore.adapter

import android.content.Context

import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

/**
 * @description: 积分商品
 */
class IntegralCouponAdapter(context: Context, mList: MutableList<AutomobileServiceList>, point: String, onAdapterNetListener: OnPopupWindowListener?) : MultiItemTypeAdapter<AutomobileServiceList>(context, mList) {

    var couponBuGoServiceAdapter: CouponBuGoServiceAdapter? = null

    //@@优惠券服务
    init {
        //@1、线上服务
        addItemViewDelegate(CouponOnLineServiceAdapter(context, point, onAdapterNetListener!!))
        //@2、线下服务
        addItemViewDelegate(CouponOffLineServiceAdapter(context, point, onAdapterNetListener))
        addItemViewDelegate(CouponLiveServiceAdapter(context, point, onAdapterNetListener))
        addItemViewDelegate(CouponLineServiceAdapter(context, point, onAdapterNetListener))
        // It is stored before being registered, so buGoServiceAdapter returns the same instance
        // the list uses.
        couponBuGoServiceAdapter = CouponBuGoServiceAdapter(context, point, onAdapterNetListener, 1)
        addItemViewDelegate(couponBuGoServiceAdapter!!)

    }

    fun buGoServiceAdapter(): CouponBuGoServiceAdapter {
        return couponBuGoServiceAdapter!!
    }
}
