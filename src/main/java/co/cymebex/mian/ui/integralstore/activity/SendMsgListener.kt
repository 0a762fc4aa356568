/*
 * Opens the coupon input dialog through RyDialogUtils and handles its confirm callback. An empty
 * entry stores the dialog in the activity's dialogs field, closes it and shows a toast; a filled
 * entry moves the dialog to dialogsuccess and posts the text under the key content with request
 * code 5009. Those two activity fields are how this callback hands the open dialog over to the
 * activity.
 */
package co.cymebex.mian.ui.integralstore.activity

import android.app.Dialog
import android.text.TextUtils
import android.widget.EditText

import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.model.OnDialogEdittextListener
import co.cymebex.mian.model.OnSendMsg
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.utils.RyDialogUtils

import com.mireren.bean.BaseModel

/**
 * 生活兑券的“补购”：弹出填写想要的优惠券的对话框，提交走 5009（结果在 LiveCouponActivity 里处理）。
 */
class SendMsgListener(val activity: LiveCouponActivity) : OnSendMsg {

    override fun OnSccessCallBack(msg: String?) {
        RyDialogUtils.getInstaces(activity).showGetCoupon(object : OnDialogEdittextListener {
            override fun onGetEdittext(edittext: EditText, dialogs: Dialog) {
                // TextUtils.isEmpty treats both null and zero-length text as empty; an entry of
                // only spaces counts as filled and is sent.
                if (TextUtils.isEmpty(edittext.text)) {
                    // toastOver 再把对话框打开
                    activity.dialogs = dialogs
                    if (dialogs.isShowing) dialogs.dismiss()
                    activity.showToastFiled("请输入想要获取的优惠劵内容！")
                } else {
                    // Clearing dialogs first means that after a non-empty submit only
                    // dialogsuccess points at the dialog, so the activity cannot reopen it as if
                    // the entry were empty.
                    activity.dialogs = null
                    activity.dialogsuccess = dialogs
                    val map = HashMap<String, String>()
                    map.put("content", edittext.text.toString())
                    // BaseModel::class.java is the response type given to requestV2, so no payload
                    // class of its own is used for this request.
                    activity.requestV2(5009, HttpIntent.getInstance().netPostParams(map, UrlConfig.COUPONS_INADEQUATE, activity), false, false, BaseModel::class.java)
                }
            }

            override fun onDismiss() {
            }
        })
    }
}
