/*
 * Sends an SMS verification code to a phone number, checks the code the user enters, and then
 * moves to a next screen picked by the integer "type" extra. onCreate maps each type to two
 * request codes: httpCode for sending the code and checkCode for verifying it. It then either
 * starts the resend countdown straight away or calls sendCode. Every response returns through
 * onSucceedV2, keyed by those request codes, which routes to moreCount, actionActivity,
 * goThridLogin, onReloadSelf or onUpdateSuccess. When the server asks for an image captcha (vCode
 * "1"), it is fetched with request 6150, and verification waits for the next button instead of
 * running on text change.
 */
package co.cymebex.mian.ui.user.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.bean.UserCodeModel
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.user.bean.ImageCode
import co.cymebex.mian.ui.welcome.IndexFragment
import co.cymebex.mian.utils.CountDownTimerUtils
import co.cymebex.mian.utils.RyDialogUtils

import com.alibaba.fastjson.JSON
import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel
import com.mireren.bean.LoginUserinfo
import com.mireren.bean.UserInfo
import com.mireren.bean.UserInfoModel
import com.mireren.db.BaseDaoImpl
import com.mireren.global.AppConfig
import com.mireren.model.MyOnCliclListener
import com.mireren.model.OnTextChangeListener
import com.mireren.threadpool.MyThreadPool
import com.mireren.utils.ActivityPageManager
import com.mireren.utils.L
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.mireren.widget.ClearEditText

import java.sql.SQLException

/**
 * @类名 InputPhoneCodeActivity
 * @描述 输入验证码
 */

class InputPhoneCodeActivity : ActivitySupport() {
    /**
     * Created only in the type 102 branch of onCreate. That type's verify code 1007 is the one
     * routed to goThridLogin, which uses this with !!.
     */
    var loginUserInfoDao: BaseDaoImpl<LoginUserinfo, Int>? = null
    /**
     * Picks the title, the request codes, the extra parameters in sendCode and checkCode, and the
     * dialog shown in OnUnRecivesMsg. It is 100 when the extra is absent.
     */
    var type = 100  //类型
    var action = "2000"
    /**
     * Request code for sending the SMS code; requestV2 hands it back as `what` in onSucceedV2. It
     * is 1002, 6149 or 6151 after onCreate, and each of these routes to moreCount.
     */
    var httpCode = 1002     //获取验证码 code
    /**
     * Request code for verifying the code. Its values (1000, 1003, 1007, 3001, 3003, 3005, 3007)
     * never overlap the send codes, so onSucceedV2 can tell the two kinds of response apart.
     */
    var checkCode = 1000   //校验验证码 code
    var phoneNumber = "" //手机号码
    /**
     * Read from the intent only for type 102. For every other type this and openId stay empty and
     * are still sent as "type" and "openid" in checkCode.
     */
    var openType = ""  //第三方登陆类型
    var openId = ""   //第三方登陆时候使用的id
    /**
     * Created with the activity, so it posts to the main looper; initVCode uses it to run
     * closeInput back on this thread after a pool-thread delay.
     */
    private val handler = Handler()

    /**
     * Together with MILLIS_INFUTURE this gives a 60000 ms countdown ticking every 1000 ms, so
     * about 60 ticks before resending is offered again.
     */
    private val COUNT_DOWN_INTERVAL = 1000L//倒计时的间隔时间（一步的单位是毫秒）
    private val MILLIS_INFUTURE: Long = 60000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_phone_code)

        type = intent.getIntExtra("type", 100)
        action = intent.getStringExtra("action")
        phoneNumber = intent.getStringExtra("phoneNumber")

        // Types 100, 101, 102, 109 and the default start the countdown without sending anything
        // here. Types 103, 106, 107 and 108 call sendCode, and their countdown starts in moreCount
        // once the send response arrives. Example: type 101 sends with 6149 and verifies with
        // 1003, and onSucceedV2 maps 1003 to actionActivity.
        when (type) {
            100//注册账号
            -> {
                setCtenterTitle("注册账号")
                httpCode = 1002
                checkCode = 1000
                initVCode()
                startTime()
            }
            101//登录遇到问题
            -> {
                setCtenterTitle("登陆遇到问题")
                httpCode = 6149
                checkCode = 1003
                initVCode()
                startTime()
            }
            102//绑定手机号
            -> {
                setCtenterTitle("绑定手机号")
                httpCode = 6151
                checkCode = 1007
                openType = intent.getStringExtra("openType")
                openId = intent.getStringExtra("openId")
                loginUserInfoDao = BaseDaoImpl(this@InputPhoneCodeActivity, LoginUserinfo::class.java)
                initVCode()
                startTime()
            }
            103//修改密码
            -> {
                setCtenterTitle("修改密码")
                httpCode = 6149
                checkCode = 3001
                sendCode()
            }
            106//设置支付密码
            -> {
                setCtenterTitle("设置支付密码")
                // Types 106 and 108 hide the next button. Once the send succeeds, moreCount's
                // non-captcha branch turns on automatic checking for them.
                findViewById<RelativeLayout>(R.id.image_code_view).visibility = View.GONE
                findViewById<Button>(R.id.next_btn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.id_card_rel).visibility = View.GONE
                httpCode = 1002
                checkCode = 3003
                sendCode()
            }
            107//验证手机号和身份信息
            -> {
                setCtenterTitle("验证手机号和身份信息")
                // Type 107 also needs the ID card number. With the listener off and the next
                // button shown, verification only starts from onNext.
                findViewById<RelativeLayout>(R.id.id_card_rel).visibility = View.VISIBLE
                httpCode = 1002
                checkCode = 3003
                sendCode()
                findViewById<RelativeLayout>(R.id.image_code_view).visibility = View.GONE
                findViewById<Button>(R.id.next_btn).visibility = View.VISIBLE
                findViewById<ClearEditText>(R.id.input_phone_code).isListener(false)
            }
            108//验证原手机号
            -> {
                setCtenterTitle("验证原手机号")
                findViewById<RelativeLayout>(R.id.image_code_view).visibility = View.GONE
                findViewById<Button>(R.id.next_btn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.id_card_rel).visibility = View.GONE
                httpCode = 1002
                checkCode = 3005
                sendCode()
            }
            109//验证新手机号
            -> {
                setCtenterTitle("验证新手机号")
                findViewById<RelativeLayout>(R.id.image_code_view).visibility = View.GONE
                findViewById<Button>(R.id.next_btn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.id_card_rel).visibility = View.GONE
                httpCode = 1002
                checkCode = 3007
                initVCode()
                startTime()
            }
            else -> {
                setCtenterTitle("注册账号")
                httpCode = 1002
                checkCode = 1000
                initVCode()
                startTime()
            }
        }

        // Appends to whatever text the layout already gives this view rather than replacing it.
        findViewById<TextView>(R.id.phonenumber).append(intent.getStringExtra("phoneString"))

        // The three inputs share styling. The ID card field takes up to 20 numeric characters, the
        // SMS code up to 6 digits, and the image code up to 6 text characters.
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.new_id_card, findViewById<ImageView>(R.id.idcard_icon), context)
        findViewById<ClearEditText>(R.id.input_idcard).setInputIconVisibility(View.GONE)
        findViewById<ClearEditText>(R.id.input_idcard).setMaxLines(1)
        findViewById<ClearEditText>(R.id.input_idcard).setMaxLength(20)
        findViewById<ClearEditText>(R.id.input_idcard).setInputIdCardType(InputType.TYPE_CLASS_NUMBER, true)
        findViewById<ClearEditText>(R.id.input_idcard).setHinit("请输入身份证号")
        findViewById<ClearEditText>(R.id.input_idcard).setLookVisibility(View.GONE)
        findViewById<ClearEditText>(R.id.input_idcard).editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        findViewById<ClearEditText>(R.id.input_idcard).editText.setTextColor(ContextCompat.getColor(context, R.color.color_1E1E1E))
        findViewById<ClearEditText>(R.id.input_idcard).editText.setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6))

        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.yanzhengma, findViewById<ImageView>(R.id.inputcode_icon), context)
        findViewById<ClearEditText>(R.id.input_phone_code).setInputIconVisibility(View.GONE)
        findViewById<ClearEditText>(R.id.input_phone_code).setMaxLines(1)
        findViewById<ClearEditText>(R.id.input_phone_code).setMaxLength(6)
        findViewById<ClearEditText>(R.id.input_phone_code).setInputType(InputType.TYPE_CLASS_NUMBER)
        findViewById<ClearEditText>(R.id.input_phone_code).setHinit(StrUtil.getResString(R.string.toast_login_phonecode, context))
        findViewById<ClearEditText>(R.id.input_phone_code).setLookVisibility(View.GONE)
        findViewById<ClearEditText>(R.id.input_phone_code).editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        findViewById<ClearEditText>(R.id.input_phone_code).editText.setTextColor(ContextCompat.getColor(context, R.color.color_1E1E1E))
        findViewById<ClearEditText>(R.id.input_phone_code).editText.setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6))


        findViewById<ClearEditText>(R.id.image_code).setInputIconVisibility(View.GONE)
        findViewById<ClearEditText>(R.id.image_code).setMaxLines(1)
        findViewById<ClearEditText>(R.id.image_code).setMaxLength(6)
        findViewById<ClearEditText>(R.id.image_code).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        findViewById<ClearEditText>(R.id.image_code).setHinit("请输入图形验证码")
        findViewById<ClearEditText>(R.id.image_code).setLookVisibility(View.GONE)
        findViewById<ClearEditText>(R.id.image_code).editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        findViewById<ClearEditText>(R.id.image_code).editText.setTextColor(ContextCompat.getColor(context, R.color.color_1E1E1E))
        findViewById<ClearEditText>(R.id.image_code).editText.setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6))
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.tuxingyanzhengma, findViewById<ImageView>(R.id.image_icon), context)

        // Tapping the captcha image requests a fresh one, which showImageCode then draws into the
        // same view.
        findViewById<ImageView>(R.id.codeLayout).setOnClickListener { getImageCode() }
    }


    fun getHandler(): Handler {
        return handler
    }

    /**
     * Focus goes to the code field first. The branch then follows the "vCode" extra passed in by
     * the caller, not a server response; moreCount applies the same rule later from the response.
     */
    fun initVCode() {
        findViewById<ClearEditText>(R.id.input_phone_code).editText.isFocusable = true
        findViewById<ClearEditText>(R.id.input_phone_code).editText.isFocusableInTouchMode = true
        findViewById<ClearEditText>(R.id.input_phone_code).editText.requestFocus()
        if ("1" == intent.getStringExtra("vCode")) {//显示图形验证
            findViewById<RelativeLayout>(R.id.image_code_view).visibility = View.VISIBLE
            findViewById<Button>(R.id.next_btn).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.view_height).visibility = View.GONE
            findViewById<ClearEditText>(R.id.input_phone_code).isListener(false)
            getImageCode()
            // The 500 ms sleep runs on a pool thread so the main thread is not blocked. closeInput
            // is then posted back through handler so it runs on the activity's thread.
            MyThreadPool.getInstance().submit(Runnable {
                Thread.sleep(500)
                handler.post {
                    closeInput()
                }
            })

        } else {
            findViewById<RelativeLayout>(R.id.image_code_view).visibility = View.GONE
            findViewById<Button>(R.id.next_btn).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.view_height).visibility = View.VISIBLE
            findViewById<ClearEditText>(R.id.input_phone_code).isListener(true)
            // With the listener on, each change the field reports calls the checkCode method. The
            // function call syntax picks the method, not the Int property of the same name.
            findViewById<ClearEditText>(R.id.input_phone_code).setOnTextChangeListener(object : OnTextChangeListener {
                override fun onChange(str: String) {
                    this@InputPhoneCodeActivity.checkCode(str)
                }
            })

        }

    }

    /**
     * 收不到短信
     */
    fun OnUnRecivesMsg(view: View) {
        // Types 101 and 103 get a two-choice dialog. The first choice falls back to the plain
        // dialog; the second opens PhoneNotUseActivity with this number, the type and status "0".
        // All other types show only the plain dialog.
        when (type) {
            100//注册账号
            -> {
                RyDialogUtils.getInstaces(context).unRescivice()
            }
            101//登陆遇到问题
            -> {
                RyDialogUtils.getInstaces(context).unResciviceCode(object : MyOnCliclListener {
                    override fun onClick(v: View?) {
                        RyDialogUtils.getInstaces(this@InputPhoneCodeActivity.context).unRescivice()
                    }
                }, object : MyOnCliclListener {
                    override fun onClick(v: View?) {
                        val intent = Intent()
                        intent.setClass(this@InputPhoneCodeActivity, PhoneNotUseActivity::class.java)
                        intent.putExtra("phoneNumber", phoneNumber)
                        intent.putExtra("type", type)
                        intent.putExtra("status", "0")
                        startActivity(intent)
                    }
                })
            }
            102//绑定手机号
            -> RyDialogUtils.getInstaces(context).unRescivice()
            103//修改密码
            -> {
                RyDialogUtils.getInstaces(context).unResciviceCode(object : MyOnCliclListener {
                    override fun onClick(v: View?) {
                        RyDialogUtils.getInstaces(this@InputPhoneCodeActivity.context).unRescivice()
                    }
                }, object : MyOnCliclListener {
                    override fun onClick(v: View?) {
                        val intent = Intent()
                        intent.setClass(this@InputPhoneCodeActivity, PhoneNotUseActivity::class.java)
                        intent.putExtra("phoneNumber", phoneNumber)
                        intent.putExtra("type", type)
                        intent.putExtra("status", "0")
                        startActivity(intent)
                    }
                })
            }
            else -> RyDialogUtils.getInstaces(context).unRescivice()


        }

    }

    /**
     * 获取验证码
     */
    fun getReportCode(view: View) {
        // Resends using whichever httpCode onCreate chose, so the response again goes to moreCount
        // and restarts the countdown.
        sendCode()
    }

    /**
     * 开始计时
     */
    fun startTime() {
        // Builds a new timer bound to the send_report button on every call; moreCount calls this
        // after each successful send.
        val mCountDownTimerUtils = CountDownTimerUtils(findViewById<Button>(R.id.send_report), MILLIS_INFUTURE, COUNT_DOWN_INTERVAL)
        mCountDownTimerUtils.setDefaultColor("#FFBDBDBD")
        mCountDownTimerUtils.start()
    }

    /**
     * 根据返回的 vCode 决定是否显示图片验证
     */
    fun moreCount(obj: Any?) {
        // The countdown restarts before the model is checked. If the response is not a
        // UserCodeModel, the input layout is left as it was.
        startTime()
        if (obj is UserCodeModel) {
            // Same captcha setup as initVCode, without the delayed closeInput.
            if (("1" == obj.data.vCode)) {//需要图形验证
                findViewById<RelativeLayout>(R.id.image_code_view).visibility = View.VISIBLE
                findViewById<Button>(R.id.next_btn).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.view_height).visibility = View.GONE
                findViewById<ClearEditText>(R.id.input_phone_code).isListener(false)
                getImageCode()
            } else {
                findViewById<RelativeLayout>(R.id.image_code_view).visibility = View.GONE
                // Type 107 keeps manual submission because the ID card number must also be
                // entered. Every other type verifies automatically through the text-change
                // callback.
                if (107 == type) {//验证手机号和身份信息
                    findViewById<Button>(R.id.next_btn).visibility = View.VISIBLE
                    findViewById<ClearEditText>(R.id.input_phone_code).isListener(false)
                } else {
                    findViewById<Button>(R.id.next_btn).visibility = View.GONE
                    findViewById<ClearEditText>(R.id.input_phone_code).isListener(true)
                    findViewById<ClearEditText>(R.id.input_phone_code).setOnTextChangeListener(object : OnTextChangeListener {
                        override fun onChange(str: String) {
                            this@InputPhoneCodeActivity.checkCode(str)
                        }
                    })
                }

                findViewById<RelativeLayout>(R.id.view_height).visibility = View.VISIBLE
            }
        }

    }

    /**
     * 点击下一步
     */
    fun onNext(view: View) {
        // Checks run in order: SMS code, then the ID card for type 107, then the captcha if its
        // row is visible. The first empty field shows a toast and stops.
        if (TextUtils.isEmpty(findViewById<ClearEditText>(R.id.input_phone_code).text)) {
            showToastBig("请输入验证码")
            return
        }
        if (type == 107) {//验证手机号和身份信息
            if (TextUtils.isEmpty(findViewById<ClearEditText>(R.id.input_idcard).text)) {
                showToastFiled("请输入身份证号码")
                return
            }
        }
        if (findViewById<RelativeLayout>(R.id.image_code_view).visibility == View.VISIBLE) {//图形验证码框是否打开 判空
            if (TextUtils.isEmpty(findViewById<ClearEditText>(R.id.image_code).text)) {
                showToastBig("请输入图形验证码")
                return
            }
        }
        // Blocks double submission; both onSucceedV2 and onFailedV2 make the button clickable
        // again.
        findViewById<Button>(R.id.next_btn).isClickable = false
        checkCode(findViewById<ClearEditText>(R.id.input_phone_code).text)
    }

    /**
     * 发送验证码
     */
    fun sendCode() {
        val map = java.util.HashMap<String, String>()
        // Only types 102 and 103 add a "type" value ("1" and "2"); other types send just username
        // and action.
        map.put("username", phoneNumber)
        map.put("action", action)

        if (type == 102) {//绑定手机号
            map.put("type", "1")
        } else if (type == 103) {//修改密码
            map.put("type", "2")
        }
        // The response is parsed as UserCodeModel and comes back under httpCode.
        requestV2(httpCode, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_CODE, getContext()), true, true, UserCodeModel::class.java)
    }

    override fun onSucceedV2(what: Int, model: Any?) {
        super.onSucceedV2(what, model)
        // Send responses (1002, 6149, 6151) go to moreCount, and 6150 draws the captcha. Verify
        // responses lead on: 1000, 1003, 3001 and 3003 to SetPassWordActivity, 1007 to the
        // third-party login, 3005 to entering a new phone, and 3007 to the change-success toast.
        when (what) {
            1002 //短信验证码
            -> moreCount(model)
            1003 //短信验证码
            -> actionActivity()
            1000 //短信验证码
            -> actionActivity()
            1007 //短信验证码
            -> goThridLogin(model)
            3001 //修改密码
            -> actionActivity()
            3003 //验证成功
            -> actionActivity()
            3005 //验证原手机活动页面调换
            -> onReloadSelf()
            3007 //更换手机号
            -> onUpdateSuccess()
            6149 //获取短信验证码
            -> moreCount(model)
            6150 //图形验证码
            -> showImageCode(model)
            6151 //调用第三方注册的短息接口
            -> moreCount(model)
        }
        // Runs after every success, including captcha fetches and resends, not only verification.
        findViewById<Button>(R.id.next_btn).isClickable = true
    }


    override fun onFailedV2(what: Int, `object`: Any?) {
        super.onFailedV2(what, `object`)
        findViewById<Button>(R.id.next_btn).isClickable = true
        val model = `object` as BaseModel
        // The error text decides what is cleared. A message containing "图形" (image) clears the
        // captcha and fetches a new one, but only while the captcha row is shown. One containing
        // "短信" (SMS) clears the code field in both layouts.
        if (findViewById<RelativeLayout>(R.id.image_code_view).visibility == View.VISIBLE) {//图形验证码框是否打开 判空
            if (model.errorMessage.contains("图形")) {
                findViewById<ClearEditText>(R.id.image_code).setClearText()
                getImageCode()
            } else if (model.errorMessage.contains("短信")) {
                findViewById<ClearEditText>(R.id.input_phone_code).setClearText()
            }
        } else {
            if (model.errorMessage.contains("短信")) {
                findViewById<ClearEditText>(R.id.input_phone_code).setClearText()
            }
        }
    }

    /**
     * Reached for type 109 when verify code 3007 succeeds.
     */
    fun onUpdateSuccess() {
        showToastSuccessFinish("手机号更换成功")
    }

    /**
     * 关闭时同时关闭输入手机号页面
     */
    override fun toastFinish() {
        // Also closes InputPhoneActivity, so leaving this screen does not return to the
        // phone-entry page.
        super.toastFinish()
        ActivityPageManager.getInstance().finishActivity(InputPhoneActivity::class.java)
    }

    /**
     * 跳转到输入新手机号页面
     */
    fun onReloadSelf() {
        // Type 108 ends here after the old number is verified. InputPhoneActivity opens as type
        // 109, and this screen closes.
        startActivity(Intent(context, InputPhoneActivity::class.java).putExtra("type", 109))
        finish()
    }


    /**
     * 显示图形验证码
     */
    fun showImageCode(`object`: Any?) {
        // Responses that are not ImageCode are ignored, so the previous captcha image stays in
        // place.
        if (`object` is ImageCode) {
            PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(`object`.getData().img, findViewById<ImageView>(R.id.codeLayout), context)
        }
    }

    fun goThridLogin(`object`: Any?) {//三方登录 获取验证码 页面跳转
        // Login state and the navigation to IndexFragment happen before the database write. A
        // failed write therefore still leaves the user marked as logged in.
        if (`object` is UserInfoModel) {
            sharedPreferencesHelper.putBoolean("ISLOGIN", true)
            AppConfig.loginUserinfo = `object`.data
            mIntent(context, IndexFragment::class.java)
            // The UserInfo saved to preferences carries only the username, taken from the phone
            // number.
            var userInfo = UserInfo()
            userInfo.username = phoneNumber
            try {
                // Deletes the stored row before saving the new user. If either step throws
                // SQLException, the "userinfo" preference write is skipped and only a log line
                // remains.
                loginUserInfoDao!!.delete("tb_user_info")
                loginUserInfoDao!!.save(AppConfig.loginUserinfo)

                val JsonString2 = JSON.toJSONString(userInfo)
                sharedPreferencesHelper.putValue("userinfo", JsonString2)


            } catch (e: SQLException) {
                L.e("登陆记住密码异常")
            }

        }

    }


    fun checkCode(code: String) {
        // Every field is sent whatever the type: the captcha text, the ID card number, openType
        // and openId go as whatever they hold, even when hidden or unused.
        val map = java.util.HashMap<String, String>()
        map.put("username", phoneNumber)
        map.put("code", code)
        map.put("action", action)
        map.put("ident_code", findViewById<ClearEditText>(R.id.image_code).text)//图形验证码
        map.put("type", openType)//第三方
        map.put("openid", openId)//第三方
        // Only type 103 adds status "1".
        if (type == 103) {
            map.put("status", "1");
        }

        map.put("identitycard", findViewById<ClearEditText>(R.id.input_idcard).text)//身份证号
        // The result is parsed as UserInfoModel and returns under the checkCode request code
        // picked in onCreate.
        requestV2(checkCode, HttpIntent.getInstance().netPostParams(map, UrlConfig.REGISTER_OR_RESET_PASSWORD, getContext()), true, true, UserInfoModel::class.java)
    }


    /**
     * Target for verify codes 1000, 1003, 3001 and 3003. The entered SMS code goes along as
     * "user_code", so the password screen receives the code that was just verified.
     */
    fun actionActivity() {
        val intent = Intent()
        intent.setClass(this@InputPhoneCodeActivity, SetPassWordActivity::class.java)
        intent.putExtra("action", action)
        intent.putExtra("type", type)
        intent.putExtra("phoneNumber", phoneNumber)
        intent.putExtra("user_code", findViewById<ClearEditText>(R.id.input_phone_code).text)
        startActivity(intent)
        finish()
    }

    /**
     * 获取图形验证
     */
    fun getImageCode() {
        // No parameters are sent. The result returns as request 6150 and is drawn by
        // showImageCode.
        val map = java.util.HashMap<String, String>()
        requestV2(6150, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_IDENTIFYING_CODE, getContext()), true, true, ImageCode::class.java)
    }


}
