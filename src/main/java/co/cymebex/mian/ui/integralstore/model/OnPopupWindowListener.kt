/*
 * Adds a popup entry point to the adapter network callback. It forwards to onNet, which does
 * nothing by default.
 */
package co.cymebex.mian.ui.integralstore.model

import co.cymebex.mian.view.CouponExchangePopwindow
import com.mireren.model.OnAdapterNetListener

interface OnPopupWindowListener : OnAdapterNetListener {
    override fun onNet(task: Int, url: String?, parameter: Map<String, String>?, mclass: Class<*>?, position: Int) {

    }

    /**
     * The popup argument is dropped, and only the request values reach onNet.
     */
    fun onPopupwindowListener(task: Int, url: String?, parameter: Map<String, String>?, mclass: Class<*>?, position: Int, couponExchangePopwindow: CouponExchangePopwindow) {
        onNet(task, url, parameter, mclass, position)
    }
}
