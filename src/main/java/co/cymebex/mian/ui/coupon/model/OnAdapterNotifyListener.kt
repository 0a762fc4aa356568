/*
 * Declares a callback that receives a single position index.
 */
package co.cymebex.mian.ui.coupon.model

interface OnAdapterNotifyListener {

    fun onRefaresh(position: Int)
}
