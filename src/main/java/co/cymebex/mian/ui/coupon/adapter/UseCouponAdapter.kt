/*
 * Multi-type adapter for the coupon-picking list. It registers a UseHandCouponAdapter header
 * delegate and passes itself in so that the header can refresh the list. A CouponSelectAdapter
 * delegate is registered alongside it.
 */
package co.cymebex.mian.ui.coupon.adapter

import android.app.Activity

import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class UseCouponAdapter(activity: Activity, mList: List<AutomobileServiceList>): MultiItemTypeAdapter<AutomobileServiceList>(activity, mList) {
    var useCouponAdapter: UseHandCouponAdapter? = null
    init {
        useCouponAdapter = UseHandCouponAdapter(activity,this)
        addItemViewDelegate(useCouponAdapter)
        addItemViewDelegate(CouponSelectAdapter(activity))
    }
    /**
     * Gives callers the header delegate so they can call setCount on it.
     */
    fun getUseHandCouponAdapter():UseHandCouponAdapter{
        return useCouponAdapter!!
    }
}
