/*
 * Shows one input screen whose mode comes from the "type" intent extra: phone entry for 100, 101,
 * 102, 109 and any other value, ID-card entry for 110, and payment-password entry for 111.
 * onCreate picks the mode, and the mode method sets the shared field function. getPhoneCode then
 * dispatches on function to check the text and post a request through requestV2. onSucceedV2 also
 * routes by function, not by the request code. A phone flow moves on to InputPhoneCodeActivity,
 * the other flows reopen this screen with type 109, and the screen closes unless type is 101.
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
import co.cymebex.mian.bean.UserCodeModel
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.webview.WebLoadingActivity

import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel
import com.mireren.global.AppConfig
import com.mireren.utils.FormatCheckUtils
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil

import kotlinx.android.synthetic.main.activity_input_phone.*

class InputPhoneActivity : ActivitySupport() {
    // Defaults to 100 until onCreate reads the intent; it then picks the title, the mode, the
    // action code in getCode and whether the screen finishes after success.
    var type = 100
    //0手机号码 1 身份证 2 支付密码
    var function = 0

    // Holds the last action code passed to sendCode so onSucceedV2 can forward it; it stays "2000"
    // until a code is sent.
    var action = "2000"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_phone)

        // Values without their own branch fall to else and behave exactly like registration (100).
        type = intent.getIntExtra("type", 100)
        when (type) {
            100 -> {
                setCtenterTitle("注册账号")
                layout_info.visibility = View.VISIBLE
                phoneNumber()
            }
            101 -> {
                setCtenterTitle("登陆遇到问题")
                phoneNumber()
            }
            102 -> {
                setCtenterTitle("绑定手机号")
                layout_info.visibility = View.VISIBLE
                phoneNumber()
            }
            109 -> {
                setCtenterTitle("新手机号")
                phoneNumber()
            }
            110 -> {
                setCtenterTitle("实名身份验证")
                idNumber()
            }
            111 -> {
                setCtenterTitle("支付密码验证")
                payNumber()
            }
            else -> {
                setCtenterTitle("注册账号")
                layout_info.visibility = View.VISIBLE
                phoneNumber()
            }
        }

        // These settings run after the mode method, so they apply in all three modes.
        input_phone_number.setInputIconVisibility(View.GONE)
        input_phone_number.setMaxLines(1)
        input_phone_number.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        input_phone_number.editText.setTextColor(ContextCompat.getColor(context, R.color.color_1E1E1E))
        input_phone_number.editText.setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6))
        //注册协议
        user_protocol.setOnClickListener {
            val intent = Intent(context, WebLoadingActivity::class.java)
            intent.putExtra("url", UrlConfig.PROTOCOL)
            startActivity(intent)
        }
        // Opens the same protocol page as the user_protocol link.
        yonghured.setOnClickListener {
            val intent = Intent(context, WebLoadingActivity::class.java)
            intent.putExtra("url", UrlConfig.PROTOCOL)
            startActivity(intent)
        }
    }

    fun phoneNumber() {
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.new_phone, phoneicon, context)
        input_phone_number.setMaxLength(13)
        input_phone_number.setInputType(InputType.TYPE_CLASS_NUMBER, true)
        input_phone_number.setHinit(StrUtil.getResString(R.string.toast_login_IDerror, context))
        input_phone_number.setLookVisibility(View.GONE)
        input_phone_number.editText.setCursorVisible(true)
        input_phone_number.editText.isFocusable = true
        input_phone_number.editText.isFocusableInTouchMode = true
        input_phone_number.editText.requestFocus()
        next_btn.setText("获取验证码")
        // With function 0, getPhoneCode calls getCode and a success opens the code-entry screen.
        function = 0
    }

    fun idNumber() {
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.new_id_card, phoneicon, context)
        input_phone_number.setMaxLength(20)
        input_phone_number.setInputIdCardType(InputType.TYPE_CLASS_NUMBER,true)
        input_phone_number.setHinit("输入证件号码")
        input_phone_number.setLookVisibility(View.GONE)
        next_btn.setText("提交")
        // With function 1, getPhoneCode calls checkIdNumber.
        function = 1
    }

    fun payNumber() {
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.new_id_card, phoneicon, context)
        input_phone_number.setMaxLength(6)
        input_phone_number.setInputType(InputType.TYPE_CLASS_PHONE)
        input_phone_number.setHinit("输入支付密码")
        input_phone_number.setHidden()
        // Only the password mode makes the look control visible; the phone and ID modes hide it.
        input_phone_number.setLookVisibility(View.VISIBLE)
        next_btn.setText("提交")
        // With function 2, getPhoneCode calls payCheckNumber.
        function = 2
    }


    fun getPhoneCode(view: View) {
        // Values other than 0, 1 and 2 do nothing, but only those three are ever assigned.
        when (function) {
            0 -> getCode()
            1 -> checkIdNumber()
            2 -> payCheckNumber()
        }
    }

    fun checkIdNumber() {
        if (TextUtils.isEmpty(input_phone_number.text)) {
            showToastBig("请输入证件号！")
            return
        }
        if (!FormatCheckUtils.isIDcard(input_phone_number.text)) {
            showToastBig("身份证号码错误！")
            return
        }
        val parameter = HashMap<String, String>()
        // Sends the logged-in user's mobile, not text typed here. Type "0" marks the ID check,
        // while payCheckNumber sends "1" to the same URL.
        parameter["username"] = AppConfig.loginUserinfo.mobile
        parameter["id"] = input_phone_number.text
        parameter["type"] = "0"
        submitData(parameter)
    }

    fun payCheckNumber() {
        if (TextUtils.isEmpty(input_phone_number.text)) {
            showToastBig("请输入支付密码！")
            return
        }
        if (!FormatCheckUtils.isAuthCode(input_phone_number.text)) {
            showToastBig("支付密码格式不正确！")
            return
        }
        val parameter = HashMap<String, String>()
        parameter["pay_pwd"] = input_phone_number.text
        parameter["type"] = "1"
        submitData(parameter)
    }

    /**
     * 提交信息
     */
    fun submitData(parameter: Map<String, String>) {
        // type doubles as the request code, so this request reports 110 or 111 rather than 1002.
        requestV2(type, HttpIntent.getInstance().netPostParams(parameter, UrlConfig.CHECK_DECLARATION_CONFORMITY, getContext()), true, true, BaseModel::class.java)
    }

    /**
     * 获取验证码
     */
    fun getCode() {
        if (TextUtils.isEmpty(input_phone_number.text)) {
            showToastBig("请输入手机号")
            return
        }
        if (!FormatCheckUtils.isPhoneLegal(input_phone_number.text)) {
            showToastBig("手机号格式有误")
            return
        }
        // Example: type 109 sends "2006", so sendCode skips the protocol check. Type 101 sends
        // "2001"; 100, 102 and any other value send "2000".
        when (type) {
            100 -> //注册
                sendCode("2000")
            101 -> //账户异常
                sendCode("2001")
            102 -> //登陆绑定手机
                sendCode("2000")
            109 -> //更换手机号
                sendCode("2006")
            else -> {
                sendCode("2000")
            }
        }
    }

    /**
     * 发送验证码
     */
    fun sendCode(action: String) {
        //协议是否勾选
        if ("2000".equals(action)) {
            // Only action "2000" needs the protocol box ticked. Those are the same types whose
            // onCreate branches show layout_info.
            if (!user_protocol_check.isChecked) {
                showToastBig("请同意示例用户协议")
                return
            }
        }
        // Stored before the request so the success handler forwards the code that was actually
        // sent.
        this.action = action
        val parameter = HashMap<String, String>()
        parameter["username"] = input_phone_number.text
        parameter["action"] = action
        // Only the login-binding flow adds type "1".
        if (type == 102) {//登陆绑定手机
            parameter["type"] = "1"
        }
        requestV2(1002, HttpIntent.getInstance().netPostParams(parameter, UrlConfig.USER_CODE, getContext()), true, true, UserCodeModel::class.java)
    }


    override fun onSucceedV2(what: Int, model: Any?) {
        super.onSucceedV2(what, model)
        // Branches on function, so requests 1002, 110 and 111 each land in their own mode's
        // branch.
        when (function) {
            0 -> {
                val intent = Intent()
                intent.setClass(this, InputPhoneCodeActivity::class.java)
                intent.putExtra("action", action)
                intent.putExtra("type", (type))
                intent.putExtra("phoneString", input_phone_number.textV2)
                intent.putExtra("phoneNumber", input_phone_number.text)
                if (model is UserCodeModel) {
                    // vCode is forwarded only when the reply parsed as UserCodeModel.
                    intent.putExtra("vCode", model.data.vCode)
                }
                if (102 == (type)) {//登陆绑定手机
                    // Passes on openType and openId from the launching intent; getStringExtra
                    // yields null when either is absent.
                    intent.putExtra("openType", getIntent().getStringExtra("openType"))
                    intent.putExtra("openId", getIntent().getStringExtra("openId"))
                }
                startActivity(intent)
            }
            1 -> {
                // After a successful ID check, opens a fresh instance in type 109 to enter a new
                // phone number.
                startActivity(Intent(context, InputPhoneActivity::class.java).putExtra("type", 109))

            }
            2 -> {
                startActivity(Intent(context, InputPhoneActivity::class.java).putExtra("type", 109))

            }
        }
        // For type 101 this screen stays on the back stack, so going back from the code screen
        // returns here; every other type closes it.
        if (101 != type) {
            finish()
        }
    }
}
