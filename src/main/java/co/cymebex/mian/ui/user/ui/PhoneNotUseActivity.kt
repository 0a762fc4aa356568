/*
 * Screen that collects a phone number and an ID card number, checks both locally, then posts them
 * to the declaration-check endpoint before moving on to SetPassWordActivity. onCreate reads the
 * phoneNumber, type and status extras and sets up the two ClearEditText fields. onCommitClick
 * validates the input and sends the request with type as its request code. onSucceedV2 gets that
 * code back and calls actionActivity, which works out the next screen's type. onOtherYanzhengClick
 * is a separate path that offers to dial a stored phone number.
 */
package co.cymebex.mian.ui.user.ui

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.utils.AppTools
import co.cymebex.mian.utils.RyDialogUtils

import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel
import com.mireren.model.OnAdapterToastListener
import com.mireren.utils.FormatCheckUtils
import com.mireren.widget.ClearEditText

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_phone_not_use.*

class PhoneNotUseActivity : ActivitySupport() {

    // type does three jobs: it is the request code passed to requestV2, it decides whether the
    // phone field is locked, and it is mapped to the next screen's type. It is 101 when the extra
    // is absent.
    var type = 101
    var phoneNumber = ""
    var status = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_not_use)
        setCtenterTitle("手机号不可用")
        // The phoneNumber and status extras are expected from the caller. status is only used
        // later, as the "type" request parameter.
        phoneNumber = intent.getStringExtra("phoneNumber")
        type = intent.getIntExtra("type", 101)
        status = intent.getStringExtra("status")
        cet_user_phone.setMaxLines(1)
        // Allows up to 13 characters of input. Whether the number is valid is checked only on
        // submit, by FormatCheckUtils.isPhoneLegal.
        cet_user_phone.setMaxLength(13)
        cet_user_phone.setHinit("请输入原手机号")
        // Prefills the passed number, so a locked field for types 101 and 103 still shows and
        // submits it.
        cet_user_phone.setText(phoneNumber)
        cet_user_phone.setInputType(InputType.TYPE_CLASS_NUMBER, true)

        cet_user_phone.setInputIconVisibility(View.VISIBLE)
        cet_user_phone.setInputIconSrc(R.mipmap.new_phone)
        cet_user_phone.setLookVisibility(View.GONE)

        cet_user_phone.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        cet_user_phone.editText.setTextColor(ContextCompat.getColor(context, R.color.color_1E1E1E))
        cet_user_phone.editText.setHintTextColor(
                ContextCompat.getColor(
                        context,
                        R.color.color_C6C6C6
                )
        )

        cet_user_identitycard.setMaxLines(1)
        // Allows up to 18 characters. The format is checked only on submit, by
        // FormatCheckUtils.isIdNumber.
        cet_user_identitycard.setMaxLength(18)
        cet_user_identitycard.setHinit("请输入身份证号")
        cet_user_identitycard.setInputIdCardType(InputType.TYPE_CLASS_NUMBER, true)

        cet_user_identitycard.setInputIconVisibility(View.VISIBLE)
        cet_user_identitycard.setInputIconSrc(R.mipmap.new_id_card)
        cet_user_identitycard.setLookVisibility(View.GONE)

        cet_user_identitycard.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        cet_user_identitycard.editText.setTextColor(
                ContextCompat.getColor(
                        context,
                        R.color.color_1E1E1E
                )
        )
        cet_user_identitycard.editText.setHintTextColor(
                ContextCompat.getColor(
                        context,
                        R.color.color_C6C6C6
                )
        )

        // Types 101 and 103 make the phone field read-only: the delete icon is hidden and the
        // field gets no cursor and no focus, even on touch. The submitted username is then always
        // the prefilled number. Any other type leaves the field editable.
        when (type) {
            101 -> {
                cet_user_phone.setDeleteVisibility(View.GONE)
                cet_user_phone.editText.setCursorVisible(false)//设置输入框中的光标不可见
                cet_user_phone.editText.setFocusable(false)//无焦点
                cet_user_phone.editText.setFocusableInTouchMode(false)//触摸时也得不到焦点
            }
            103 -> {
                cet_user_phone.setDeleteVisibility(View.GONE)
                cet_user_phone.editText.setCursorVisible(false)//设置输入框中的光标不可见
                cet_user_phone.editText.setFocusable(false)//无焦点
                cet_user_phone.editText.setFocusableInTouchMode(false)//触摸时也得不到焦点
            }
        }

    }

    // Checks run in a fixed order and stop at the first failure with a toast: empty phone, badly
    // formatted phone, empty ID, badly formatted ID. The request is sent only when all four checks
    // pass.
    fun onCommitClick(view: View) {
        when {
            TextUtils.isEmpty(cet_user_phone.text) -> showToastBig("请输入手机号")
            else -> {
                when (FormatCheckUtils.isPhoneLegal(cet_user_phone.text)) {
                    false -> showToastBig("手机号格式有误")
                    true -> {
                        when {
                            TextUtils.isEmpty(cet_user_identitycard.text) -> showToastBig("身份证号不能为空")
                            else -> {
                                if (!FormatCheckUtils.isIdNumber(cet_user_identitycard.text)) {
                                    showToast("身份证格式不正确")
                                } else {
                                  val params = HashMap<String, String>()
                                    params["username"] = cet_user_phone.text
                                    params["id"] = cet_user_identitycard.text
                                    // status is sent as "type" only for types 101 and 103. Other
                                    // types send just username and id.
                                    when (type) {
                                        101 -> {
                                            params["type"] = status
                                        }
                                        103 -> {
                                            params["type"] = status
                                        }
                                    }
                                    // type is passed as the request code, so it comes back as what
                                    // in onSucceedV2. The response is parsed as a BaseModel.
                                    requestV2(
                                            type,
                                            HttpIntent.getInstance().netPostParams(
                                                    params,
                                                    UrlConfig.CHECK_DECLARATION_CONFORMITY,
                                                    getContext()
                                            ),
                                            true,
                                            true,
                                            BaseModel::class.java
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Does nothing unless a non-empty value is stored under "zantu_index_phone". Otherwise it
    // shows that number in a dialog, and the dialog callback dials it through AppTools.call. The
    // success or failure message from the call is shown as a toast.
    fun onOtherYanzhengClick(view: View) {
        if (!TextUtils.isEmpty(sharedPreferencesHelper.getValue("zantu_index_phone"))) {
            val phoneNumber = sharedPreferencesHelper.getValue("zantu_index_phone")
            RyDialogUtils.getInstaces(context).showBlueCenterText(
                    phoneNumber
            ) {
                AppTools.call(
                        context,
                        phoneNumber,
                        object : OnAdapterToastListener {
                            override fun onSuccess(msg: String?) {
                                showToastSuccess(msg)
                            }

                            override fun onFiled(msgl: String?) {
                                showToastFiled(msgl)
                            }

                        })
            }
        }
    }


    // Only request codes 101 and 103 lead to the next screen. Since the code equals type, a screen
    // opened with any other type stays here after a successful check.
    override fun onSucceedV2(what: Int, model: Any?) {
        super.onSucceedV2(what, model)
        when (what) {
            101 -> {
                actionActivity()
            }
            103 -> {
                actionActivity()
            }
        }
    }

    // Maps the current type to the next screen's type: 101 becomes 6150, 103 becomes 104, and any
    // other value is passed on unchanged.
    fun actionActivity() {
        var intent = Intent()
        intent.setClass(this, SetPassWordActivity::class.java)
        if (101 == type) {
            intent.putExtra("type", 6150)
        }else if (103 == type) {
            intent.putExtra("type", 104)
        } else {
            intent.putExtra("type", type)
        }
        // Forwards the field text, not the phoneNumber extra. For types 101 and 103 these match,
        // because the field cannot be edited.
        intent.putExtra("phoneNumber", cet_user_phone.text)
        startActivity(intent)
    }
}
