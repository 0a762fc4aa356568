/*
 * Runs one password form for several flows: registration, password reset, login-password change,
 * and payment-password set and change. The integer type extra, read in onCreate, sets the title,
 * hints, length limits and input types of three password fields. On submit, the click handler
 * checks the fields in a fixed order. It then builds a parameter map and calls one of four request
 * helpers. onSucceedV2 dispatches on the request code: it either logs the user in from the
 * response, asks the global listener to force a new login, or marks the payment password as set
 * and finishes. btn_commit is disabled while a request runs and is re-enabled by the success,
 * failure and toastFinish paths.
 */
package co.cymebex.mian.ui.user.ui

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.user.bean.RegisterOrResetPasswordTwoModel
import co.cymebex.mian.ui.user.bean.SetUserPayPasswordModel
import co.cymebex.mian.ui.user.bean.UpdatePaymentPasswordModel
import co.cymebex.mian.ui.user.bean.UserPayPasswordSaveModel
import co.cymebex.mian.ui.welcome.IndexFragment
import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel
import com.mireren.bean.LoginUserinfo
import com.mireren.db.BaseDaoImpl
import com.mireren.global.AppConfig
import com.mireren.nohttp.HttpResponseListener
import com.mireren.utils.ActivityPageManager
import com.mireren.utils.FormatCheckUtils
import com.mireren.utils.L
import com.mireren.utils.PImageLoaderUtils
import kotlinx.android.synthetic.main.activity_set_password.*
import java.sql.SQLException

class SetPassWordActivity : ActivitySupport() {
    /**
     * 获取输入密码类型
     */
    var type: Int = 0
    /**
     * Filled only for types 100, 101, 103, 104 and 6150, and sent as the username parameter by
     * those same flows.
     */
    var phoneNumber = ""
    /**
     * Filled from the intent for types 100, 101, 106 and 107, and sent as the code parameter by
     * 100, 103, 106 and 107; type 101 sends a blank code instead.
     */
    var user_code = ""
    /**
     * Created in onCreate and dereferenced with !! in login and the 3002 success branch, so those
     * paths depend on onCreate having run first.
     */
    var loginUserInfoDao: BaseDaoImpl<LoginUserinfo, Int>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)
        type = intent.getIntExtra("type", 0)
        loginUserInfoDao = BaseDaoImpl(context, LoginUserinfo::class.java)
        // Each branch sets the title, hints, maximum length and input type; a type value not
        // listed here skips all of it and keeps the layout defaults.
        when (type) {
//        注册账号
            100 -> {
                setCtenterTitle("注册账号")
                user_code = intent.getStringExtra("user_code")
                phoneNumber = intent.getStringExtra("phoneNumber")
                // The login-password flows (100, 101, 103, 104, 6150) allow up to 16 characters,
                // while the payment flows below cap every field at 6.
                cet_new_password.setHinit("新密码设置6-16位数字、英文")
                cet_confirm_password.setHinit("确认密码")
                cet_new_password.setMaxLength(16)
                cet_new_password.setInputType(16)
                cet_confirm_password.setMaxLength(16)
                cet_confirm_password.setInputType(16)
            }
//        输入新密码
            101 -> {
                setCtenterTitle("输入新密码")
                user_code = intent.getStringExtra("user_code")

                phoneNumber = intent.getStringExtra("phoneNumber")
                cet_new_password.setHinit("新密码设置6-16位数字、英文")
                cet_confirm_password.setHinit("确认密码")
                cet_new_password.setMaxLength(16)
                cet_new_password.setInputType(16)
                cet_confirm_password.setMaxLength(16)
                cet_confirm_password.setInputType(16)
            }
//        登录密码修改
            103 -> {
                setCtenterTitle("修改密码")
                phoneNumber = intent.getStringExtra("phoneNumber")
                cet_new_password.setHinit("新密码设置6-16位数字、英文")
                cet_confirm_password.setHinit("确认密码")
                cet_new_password.setMaxLength(16)
                cet_new_password.setInputType(16)
                cet_confirm_password.setMaxLength(16)
                cet_confirm_password.setInputType(16)
            }
//        登录密码修改
            104 -> {
                setCtenterTitle("修改密码")
                phoneNumber = intent.getStringExtra("phoneNumber")
                cet_new_password.setHinit("新密码设置6-16位数字、英文")
                cet_confirm_password.setHinit("确认密码")
                cet_new_password.setMaxLength(16)
                cet_new_password.setInputType(16)
                cet_confirm_password.setMaxLength(16)
                cet_confirm_password.setInputType(16)
            }
//        支付密码修改
            105 -> {
                setCtenterTitle("修改支付密码")
                // Only type 105 reveals the old-password row, and only 105 requires it on submit.
                old_password_rel.setVisibility(View.VISIBLE)
                cet_new_password.setHinit("请输入6位数字支付密码")
                cet_confirm_password.setHinit("确认支付密码")
                old_cet_new_password.setHinit("原支付密码")
                old_cet_new_password.setMaxLength(6)
                old_cet_new_password.setInputType(3)
                cet_new_password.setMaxLength(6)
                cet_new_password.setInputType(3)
                cet_confirm_password.setMaxLength(6)
                cet_confirm_password.setInputType(3)
            }
//        支付密码设置
            106 -> {
                setCtenterTitle("设置支付密码")
                user_code = intent.getStringExtra("user_code")
                cet_new_password.setHinit("请输入6位数字支付密码")
                cet_confirm_password.setHinit("确认支付密码")
                old_cet_new_password.setMaxLength(6)
                old_cet_new_password.setInputType(3)
                cet_new_password.setMaxLength(6)
                cet_new_password.setInputType(3)
                cet_confirm_password.setMaxLength(6)
                cet_confirm_password.setInputType(3)
            }
//        支付密码修改
            107 -> {
                setCtenterTitle("修改支付密码")
                user_code = intent.getStringExtra("user_code")
                cet_new_password.setHinit("请输入6位数字支付密码")
                cet_confirm_password.setHinit("确认支付密码")
                cet_new_password.setMaxLength(6)
                cet_new_password.setInputType(3)
                cet_confirm_password.setMaxLength(6)
                cet_confirm_password.setInputType(3)
            }
//        忘记密码
            6150 -> {
                setCtenterTitle("输入新密码")
                phoneNumber = intent.getStringExtra("phoneNumber")
                cet_new_password.setHinit("新密码设置6-16位数字、英文")
                cet_confirm_password.setHinit("确认密码")
                cet_new_password.setMaxLength(16)
                cet_new_password.setInputType(16)
                cet_confirm_password.setMaxLength(16)
                cet_confirm_password.setInputType(16)
            }
        }
        // The styling from here down applies to every type, whatever branch ran above.
        old_cet_new_password.setMaxLines(1)
        old_cet_new_password.setInputIconVisibility(View.GONE)
        old_cet_new_password.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f); // 输入框字号
        old_cet_new_password.getEditText().setTextColor(ContextCompat.getColor(context, R.color.color_1E1E1E))
        old_cet_new_password.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6))
        old_cet_new_password.setLookVisibility(View.GONE)
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.yuanmima, old_image_icon, context)
        cet_new_password.setMaxLines(1)
        cet_new_password.setInputIconVisibility(View.GONE)
        cet_new_password.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f); // 输入框字号
        cet_new_password.getEditText().setTextColor(ContextCompat.getColor(context, R.color.color_1E1E1E))
        cet_new_password.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6))
        cet_new_password.setHidden()
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.new_password2, image_icon, context)
        cet_confirm_password.setMaxLines(1)
        cet_confirm_password.setInputIconVisibility(View.GONE)
        cet_confirm_password.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f); // 输入框字号
        cet_confirm_password.getEditText().setTextColor(ContextCompat.getColor(context, R.color.color_1E1E1E))
        cet_confirm_password.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6))
        cet_confirm_password.setHidden()
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.new_confirm_password, image_icon_two, context)
        // Checks run in order and stop at the first failure: old password (105 only), new password
        // empty, confirm empty, mismatch, then format; only when all pass is a request sent.
        btn_commit.setOnClickListener {
            if (TextUtils.isEmpty(old_cet_new_password.getText()) && 105 == type) {
                showToastBig("请输入原支付密码")
            } else if (TextUtils.isEmpty(cet_new_password.getText())) {
                // The empty-field message depends on the flow; type 107 uses showToastFiled where
                // the other types use showToastBig.
                when (type) {
                    105 -> {
                        showToastBig("请输入新支付密码")
                    }
                    106 -> {
                        showToastBig("请输入支付密码")
                    }
                    107 -> {
                        showToastFiled("请输入新支付密码")
                    }
                    else -> {
                        showToastBig("请输入密码")
                    }
                }
            } else if (TextUtils.isEmpty(cet_confirm_password.getText())) {
                when (type) {
                    105 -> {
                        showToastBig("请输入确认支付密码")
                    }
                    106 -> {
                        showToastBig("请输入确认支付密码")
                    }
                    107 -> {
                        showToastFiled("请输入确认支付密码")
                    }
                    else -> {
                        showToastBig("请输入确认密码")
                    }
                }

            } else if (cet_new_password.getText() != cet_confirm_password.getText()) {
                showToastBig("两次输入的密码不一致")
            } else {
                L.e("设置密码类型——" + type)
                // The isPw format check runs only for the login-password types; payment types 105,
                // 106 and 107 skip it, so any matching non-empty value within the 6-character
                // limit is sent.
                if (105 != type &&
                        106 != type &&
                        107 != type &&
                        !FormatCheckUtils.isPw(cet_new_password.getText())) {
                    showToastBig("支付密码格式不正确")
                } else {
                    // Disabled before the request so a second tap cannot send a duplicate;
                    // onFailedV2, toastFinish and the 100, 101, 103, 104 and 6150 success branches
                    // turn it back on.
                    btn_commit.setClickable(false)
                    var params = HashMap<String, String>()
                    when (type) {
                        100 -> {
                            params.put("username", phoneNumber)
                            // All login-password flows post to the same endpoint and differ only
                            // in this type value and in which optional keys they include: "1"
                            // here, "2" for 101 and 6150, and "4" for 103 and 104.
                            params.put("type", "1")
                            params.put("code", user_code)
                            params.put("newpassword", cet_new_password.getText())
                            params.put("confirmpassword", cet_confirm_password.getText())
                            params.put("recommend", "")
                            registerOrResetPasswordTwo(params)
                        }
                        101 -> {
                            params.put("username", phoneNumber)
                            params.put("type", "2")
//                            重置密码忘记密码时不需要验证码
                            params.put("code", "")
                            params.put("newpassword", cet_new_password.getText())
                            params.put("confirmpassword", cet_confirm_password.getText())
                            params.put("recommend", "")
                            registerOrResetPasswordTwo(params)
                        }
//                    忘记密码重置密码
                        6150 -> {
                            params.put("username", phoneNumber)
                            params.put("type", "2")
//                            重置密码忘记密码时不需要验证码
                            params.put("code", "")
                            params.put("newpassword", cet_new_password.getText())
                            params.put("confirmpassword", cet_confirm_password.getText())
                            params.put("recommend", "")
                            registerOrResetPasswordTwo(params)
                        }
                        103 -> {
                            params.put("username", phoneNumber)
                            params.put("type", "4")
                            params.put("code", user_code)
                            params.put("newpassword", cet_new_password.getText())
                            params.put("confirmpassword", cet_confirm_password.getText())
                            registerOrResetPasswordTwo(params)
                        }
                        // Same as 103 except that no code key is sent at all.
                        104 -> {
                            params.put("username", phoneNumber)
                            params.put("type", "4")
                            params.put("newpassword", cet_new_password.getText())
                            params.put("confirmpassword", cet_confirm_password.getText())
                            registerOrResetPasswordTwo(params)
                        }
                        105 -> {
                            // The payment-password change uses its own key names (old_pwd, pwd,
                            // again_pwd), unlike the paypwd and confirmpaypwd keys of 106 and 107.
                            params.put("old_pwd", old_cet_new_password.getText())
                            params.put("pwd", cet_new_password.getText())
                            params.put("again_pwd", cet_confirm_password.getText())
                            updatePayPassword(params)
                        }
//                    支付密码保存
                        107 -> {
                            // Types 107 and 106 send the same three keys but go through different
                            // helpers, endpoints and request codes (5200 here, 3002 for 106).
                            params.put("paypwd", cet_new_password.getText())
                            params.put("confirmpaypwd", cet_confirm_password.getText())
                            params.put("code", user_code)
                            userPayPasswordSave(params)
                        }
//                    支付密码设置
                        106 -> {
                            params.put("paypwd", cet_new_password.getText())
                            params.put("confirmpaypwd", cet_confirm_password.getText())
                            params.put("code", user_code)
                            savePayPassword(params)
                        }
                    }
                }
            }
        }
    }

    //    注册或重置密码
    fun registerOrResetPasswordTwo(parameter: HashMap<String, String>) {
        // Passing type as the request code sends the success of types 100, 101, 103, 104 and 6150
        // to the onSucceedV2 branch with the same number, and the response is parsed as
        // RegisterOrResetPasswordTwoModel.
        requestV2(type, HttpIntent.getInstance().netPostParams(parameter,
                UrlConfig.REGISTER_OR_RESET_PASSWORD_TWO, context),
                true, true,
                RegisterOrResetPasswordTwoModel::class.java)
    }

    //    支付密码修改
    fun updatePayPassword(parameter: HashMap<String, String>) {
        // Uses type as the request code too, which is always 105 on this path, matching the 105
        // success branch.
        requestV2(type, HttpIntent.getInstance().netPostParams(parameter,
                UrlConfig.UPDATE_PAYMENT_PASSWORD, getContext()),
                true, true,
                UpdatePaymentPasswordModel::class.java)
    }
    //    支付密码保存
    fun savePayPassword(parameter: HashMap<String, String>) {
        // Uses the fixed code 3002 instead of type, so a successful type 106 request lands in the
        // 3002 branch of onSucceedV2.
        requestV2(3002, HttpIntent.getInstance().netPostParams(parameter,
                UrlConfig.SET_USER_PAY_PASSWORD, getContext()),
                true, true,
                SetUserPayPasswordModel::class.java)
    }

    /**
     * Dispatches on the request code: 100, 101 and 6150 log in from the response; 103 and 104
     * force a new login; 105, 3002 and 5200 show a success toast and finish.
     */
    override fun onSucceedV2(what: Int, response: Any?) {
        super.onSucceedV2(what, response)
        L.e("密钥失效，请重新登陆" + what)
        when (what) {
            100 -> {
                btn_commit.setClickable(true)
                // The button is re-enabled before login runs; login then finishes this screen.
                login(what, response)
            }
            101 -> {
                btn_commit.setClickable(true)
                login(what, response)
            }
            103 -> {
                btn_commit.setClickable(true)
                // Only acts when the static listener is set; otherwise this branch just re-enables
                // the button. The model carries a fixed error code and the message "please log in
                // again" to updatePw.
                if (HttpResponseListener.onAgainLoginListener != null) {
                    var model = BaseModel()
                    model.setErrorCode("20020")
                    model.setErrorMessage("请重新登陆")
                    L.e("密钥失效，请重新登陆")
                    HttpResponseListener.onAgainLoginListener.updatePw(model)
                }

            }
            104 -> {
                btn_commit.setClickable(true)
                if (HttpResponseListener.onAgainLoginListener != null) {
                    var model = BaseModel()
                    model.setErrorCode("20020")
                    model.setErrorMessage("请重新登陆")
                    L.e("密钥失效，请重新登陆")
                    HttpResponseListener.onAgainLoginListener.updatePw(model)
                }
            }
//            支付密码修改
            105 -> showToastSuccessFinish("修改支付密码成功!")
//            支付密码设置
            3002 -> {
                // The in-memory user is marked as having a payment password before the database
                // write. An SQLException is only logged, so the success toast still shows and the
                // memory value stays set even when the stored row was not updated.
                AppConfig.loginUserinfo.is_paypwd = "1"
                try {
                    loginUserInfoDao!!.update(AppConfig.loginUserinfo)
                } catch (e: SQLException) {
                    L.e("支付密码修改成功，单保存失败")
                }
                showToastSuccessFinish("支付密码设置成功!")
            }
            5200 -> showToastSuccessFinish("支付密码修改成功!")
//                忘记密码
            6150 -> {
                btn_commit.setClickable(true)
                login(what, response)
            }
        }

    }

    override fun toastFinish() {
        // Re-enabling here lets the user submit again after the base class finishes showing a
        // toast.
        super.toastFinish()
        btn_commit.setClickable(true)
    }

    /**
     * Reached only from the 100, 101 and 6150 branches, whose requests parse into
     * RegisterOrResetPasswordTwoModel. The cast below would throw ClassCastException for any other
     * response type.
     */
    fun login(whichRequest: Int, response: Any?) {
        response as RegisterOrResetPasswordTwoModel
        // A fresh object is built, so no field of the previous AppConfig.loginUserinfo carries
        // over; only the fields copied below are set.
        var loginUserinfo = LoginUserinfo()
        var data = response.data
//        登录信息
        loginUserinfo!!.userid = data.userid
        loginUserinfo!!.adddate = data.adddate
        loginUserinfo!!.realname = data.realname
        loginUserinfo!!.userpic = data.userpic
        loginUserinfo!!.token = data.token
        // phone is set blank rather than copied from data; the number the server returns is kept
        // in mobile below.
        loginUserinfo!!.phone = ""
        loginUserinfo!!.auth = data.auth
        loginUserinfo!!.is_security = data.is_security

        loginUserinfo!!.qq = data.qq
        loginUserinfo!!.weibo = data.weibo
        loginUserinfo!!.weixin = data.weixin
        loginUserinfo!!.is_paypwd = data.is_paypwd
        loginUserinfo!!.is_pwd = data.is_pwd
        loginUserinfo!!.username = data.username
        loginUserinfo!!.mobile = data.mobile
        loginUserinfo!!.sex = data.sex
        loginUserinfo!!.birthday = data.birthday
        loginUserinfo!!.is_bind = data.is_bind
        loginUserinfo!!.user_level = data.user_level
        // The global user is replaced before the database write, so the in-memory login holds even
        // if the write fails.
        AppConfig.loginUserinfo = loginUserinfo
        try {
            // delete and save share one try, so an SQLException from delete also skips save.
            // Because delete runs first, a failure in save leaves the old record already removed.
            loginUserInfoDao!!.delete("tb_user_info")
            loginUserInfoDao!!.save(AppConfig.loginUserinfo)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        // Any open IndexFragment page is closed before a new one is started, so the new page is
        // built after the login data has been written.
        ActivityPageManager.getInstance().finishActivity(IndexFragment::class.java)
        // The login flag is set even when the database write above failed, since that exception is
        // only printed.
        sharedPreferencesHelper.putBoolean("ISLOGIN", true)
        mIntent(context, IndexFragment::class.java)
        finish()
    }

    override fun onFailedV2(what: Int, model: Any?) {
        // Any failed request, whatever its code, re-enables btn_commit so the user can submit
        // again.
        super.onFailedV2(what, model)
        btn_commit.setClickable(true)
    }

    //    用户设置支付密码保存
    fun userPayPasswordSave(parameter: Map<String, String>) {
        // Code 5200 routes this type 107 request to its own success branch, which shows the change
        // message instead of the set message used by 3002.
        requestV2(5200, HttpIntent.getInstance().netPostParams(parameter,
                UrlConfig.USER_PAY_PASSWORD_SAVE, getContext()),
                true, true,
                UserPayPasswordSaveModel::class.java)
    }
}
