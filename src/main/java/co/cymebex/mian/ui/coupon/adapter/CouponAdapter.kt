/*
 * Builds a multi-type RecyclerView adapter for AutomobileServiceList rows by registering five item
 * view delegates, all built with the same context, listener and integer mode. Each row is bound by
 * a registered delegate whose isForViewType accepts it, so the choice of layout lives in the
 * delegates. Three delegates stay in fields for later access.
 */
package co.cymebex.mian.ui.coupon.adapter

import android.app.Activity
import co.cymebex.mian.ui.integralstore.adapter.CouponBuGoServiceAdapter
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class CouponAdapter(context: Activity,
                    mList: MutableList<AutomobileServiceList>,
                    listener: OnPopupWindowListener?, i: Int) :
        MultiItemTypeAdapter<AutomobileServiceList>(context, mList) {


    var coupononlineserviceadapter: CouponOnLineServiceAdapter? = null


    var coupononlinecloseadapter: CouponOnLineCloseAdapter? = null


    var couponbugoserviceadapter: CouponBuGoServiceAdapter? = null

    init {
        // Force-unwraps the listener, so a null listener throws here during construction.
        coupononlineserviceadapter = CouponOnLineServiceAdapter(context, listener!!, i)
        addItemViewDelegate(coupononlineserviceadapter)

        coupononlinecloseadapter = CouponOnLineCloseAdapter(context, listener, i)
        addItemViewDelegate(coupononlinecloseadapter)

        couponbugoserviceadapter = CouponBuGoServiceAdapter(context, "", listener, i)

        addItemViewDelegate(couponbugoserviceadapter)

        addItemViewDelegate(CouponTimeOutAdapter(context, listener, i))

        addItemViewDelegate(CouponUsedAdapter(context, listener, i))
    }

    /**
     * Each of these getters returns a delegate assigned in init, so the unwrap cannot fail.
     */
    fun setCouponOnLineCloseAdapter(): CouponOnLineCloseAdapter {
        return coupononlinecloseadapter!!
    }

    fun setCouponOnLineServiceAdapter(): CouponOnLineServiceAdapter {
        return coupononlineserviceadapter!!
    }

    fun setCouponBuGoServiceAdapter(): CouponBuGoServiceAdapter {
        return couponbugoserviceadapter!!
    }
}
