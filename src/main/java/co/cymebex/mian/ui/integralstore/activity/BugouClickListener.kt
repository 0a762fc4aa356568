/*
 * Each click makes a new SendMsgListener and calls it with an empty string, which that method
 * never reads.
 */
package co.cymebex.mian.ui.integralstore.activity

import android.view.View

/**
 * 生活兑券页底部的“补购现金”按钮：与列表里的补购行一样，打开填写对话框。
 */
class BugouClickListener(val activity: LiveCouponActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        SendMsgListener(activity).OnSccessCallBack("")
    }
}
