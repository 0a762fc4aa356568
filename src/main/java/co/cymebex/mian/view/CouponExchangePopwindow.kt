/*
 * Shows a full-screen popup that describes one exchangeable coupon and lets the user open its
 * store or exchange it for points. The two-argument constructor stores the coupon and context,
 * inflates the layout and calls initView. initView fills the title, validity, style, value and
 * cost once from the coupon. Callers then use newPoint to show the user's balance and grey out the
 * exchange button, setOnChangeClickListener to attach the exchange action, and showPopupWindow to
 * toggle visibility. The login flag is read from shared preferences in both newPoint and
 * setOnChangeClickListener.
 */
package co.cymebex.mian.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.ui.integralstore.activity.ApplyShopActivity
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.ui.user.ui.LoginActivity
import co.cymebex.mian.utils.AppTools
import com.mireren.global.AppConfig
import com.mireren.utils.LCSharedPreferencesHelper
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil

/**
 * Every public method dereferences couponView, the helper, the coupon or the context with !!, so
 * instances must come from the two-argument constructor.
 */
class CouponExchangePopwindow : PopupWindow {
    /**
     * Root of the inflated layout, assigned in initView; every later findViewById lookup runs
     * against it.
     */
    var couponView: View? = null// 弹出框整个布局
    /**
     * Read only for the "ISLOGIN" boolean that decides point display and the exchange-click
     * behaviour.
     */
    var lcSharedPreferencesHelper: LCSharedPreferencesHelper? = null// 数据保存
    var automobileServiceList: AutomobileServiceList? = null
    var context: Context? = null

    /**
     * Sets no fields, so any method called on an instance built this way fails its !! checks.
     */
    constructor(context: Context) : super(context)

    @SuppressLint("WrongConstant")
    constructor(context: Context, automobileServiceList: AutomobileServiceList) : this(context) {
        lcSharedPreferencesHelper = LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH)// 数据保存初始化
        val inflater = LayoutInflater.from(context)
        // 加载布局
        val layout_without_location = inflater.inflate(
                R.layout.layout_couponexchange, null)
        // The coupon must be stored before initView runs at the end of this constructor, because
        // initView reads it immediately.
        this.automobileServiceList = automobileServiceList
        this.context = context
        // 设置view
        contentView = layout_without_location

        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        // Only this later assignment stays in effect, since it overwrites the value set on the
        // previous line.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // 设置背景
        setBackgroundDrawable(ColorDrawable(-0x80000000))
        // Runs last so the window settings and both fields are already in place when the views are
        // filled.
        initView(layout_without_location)
    }

    /**
     * Call after construction once the balance is known; it changes only the exchange button's
     * background, not its click handling.
     */
    fun newPoint(point: String?) {
        if (lcSharedPreferencesHelper!!.getBoolean("ISLOGIN")) {
            couponView!!.findViewById<TextView>(R.id.point).visibility = View.VISIBLE
            couponView!!.findViewById<TextView>(R.id.point).text = "当前积分：$point"
        } else {
            couponView!!.findViewById<TextView>(R.id.point).visibility = View.GONE
        }
        // Compares the coupon's point cost with the balance, e.g. a cost of 500 and a point of
        // "300" gives 500 > 300, so the grey background is used; equal values get the active
        // selector.
        if (StrUtil.parseInt(automobileServiceList!!.point) > StrUtil.parseInt(point)) {
            couponView!!.findViewById<TextView>(R.id.change).setBackgroundResource(R.drawable.btn_radius100_stroke_dcdcdc_solid_dcdcdc)
        } else {
            couponView!!.findViewById<TextView>(R.id.change).setBackgroundResource(R.drawable.btn_radius100_stroke_278cfc_solid_278cfc_selector)
        }
    }

    /**
     * Fills the layout from the coupon in three passes: style by agioType, value area by type,
     * then description, store name and cost text.
     */
    fun initView(couponView: View) {
        this.couponView = couponView
        couponView.findViewById<TextView>(R.id.lookShop).setOnClickListener { view ->
            if (!TextUtils.isEmpty(automobileServiceList!!.store_id)) {
                context!!.startActivity(
                        Intent(context, ApplyShopActivity::class.java)
                                .putExtra("sid", automobileServiceList!!.store_id))
                // Dismisses only after starting the store screen, passing store_id under the "sid"
                // extra.
                if (isShowing) {
                    dismiss()
                }
            }
        }
        couponView.findViewById<View>(R.id.close).setOnClickListener { view ->
            if (isShowing) {
                dismiss()
            }
        }
        couponView.findViewById<TextView>(R.id.title).text = automobileServiceList!!.title
        couponView.findViewById<TextView>(R.id.end_time).text = "有效期至：" + automobileServiceList!!.end_time
        // agioType picks the right-hand background and the type badge; values other than 1 to 3
        // leave the layout's defaults untouched.
        when (automobileServiceList!!.agioType.toInt()) {

            1 -> {
                // 1.控制右部背景颜色
                couponView.findViewById<View>(R.id.right_info).setBackgroundResource(R.mipmap.wodequan6)
                couponView.findViewById<ImageView>(R.id.biaoshi).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.biaoshi_title).visibility = View.GONE
                couponView.findViewById<ImageView>(R.id.shuiyin).visibility = View.GONE // 水印
                // 3类型显示的内容及字体颜色
                couponView.findViewById<TextView>(R.id.type).setBackgroundResource(R.drawable.re_type)
                couponView.findViewById<TextView>(R.id.type).text = automobileServiceList!!.typetitle
            }

            2 -> {
                // 1.控制右部背景颜色
                couponView.findViewById<View>(R.id.right_info).setBackgroundResource(R.mipmap.wodequan5)
                // 2控制类型背景颜色
                couponView.findViewById<TextView>(R.id.type).setBackgroundResource(R.drawable.re_type_yerrow)
                // 3类型显示的内容及字体颜色判断
                if (automobileServiceList!!.type == "3") {
                    // 6. 显示何种logo
                    couponView.findViewById<ImageView>(R.id.biaoshi).visibility = View.VISIBLE
                    // 7. 线下优惠券类型显示
                    couponView.findViewById<TextView>(R.id.biaoshi_title).visibility = View.VISIBLE
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.xianxiabiaoshi, couponView.findViewById<ImageView>(R.id.biaoshi), context)

                    couponView.findViewById<TextView>(R.id.type).text = automobileServiceList!!.typetitle

                } else {
                    // 6. 显示何种logo
                    couponView.findViewById<ImageView>(R.id.biaoshi).visibility = View.GONE
                    // 7. 线下优惠券类型显示
                    couponView.findViewById<TextView>(R.id.biaoshi_title).visibility = View.GONE

                    couponView.findViewById<ImageView>(R.id.shuiyin).visibility = View.VISIBLE // 水印
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.xianxiashuiyin, couponView.findViewById<ImageView>(R.id.shuiyin), context)
                    couponView.findViewById<TextView>(R.id.type).text = automobileServiceList!!.typetitle + " | 线下服务"

                }
            }
            3 -> {
                // 1.控制右部背景颜色
                couponView.findViewById<View>(R.id.right_info).setBackgroundResource(R.mipmap.wodequan7)
                couponView.findViewById<ImageView>(R.id.biaoshi).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.biaoshi_title).visibility = View.GONE
                couponView.findViewById<ImageView>(R.id.shuiyin).visibility = View.GONE // 水印
                couponView.findViewById<TextView>(R.id.type).setBackgroundResource(R.drawable.re_type_red)
                // 3类型显示的内容及字体颜色
                couponView.findViewById<TextView>(R.id.type).text = automobileServiceList!!.typetitle
            }
            else -> {
            }
        }


        // type is parsed with toInt, so a non-numeric string throws NumberFormatException here;
        // values other than 0 to 3 leave the value views as inflated.
        when (automobileServiceList!!.type.toInt()) {
            0  -> {// 无门槛
                couponView.findViewById<TextView>(R.id.price_icon).text = "￥"//1.现金类型￥符号
                StrUtil.setText(couponView.findViewById<TextView>(R.id.pirce), automobileServiceList!!.price)// 2.价钱
                couponView.findViewById<TextView>(R.id.pirce).typeface = AppTools.getTypeface_DinCondBold(context)// 设置字体
                // Short amounts get the larger size: "99" has length 2 and gets 45f, while "100"
                // has length 3 and gets 31f (sp, via TextView.setTextSize).
                if (automobileServiceList!!.price.length <= 2) {// 超过两位字体变小
                    couponView.findViewById<TextView>(R.id.pirce).textSize = 45f
                } else {
                    couponView.findViewById<TextView>(R.id.pirce).textSize = 31f
                }
                couponView.findViewById<TextView>(R.id.price_icon).visibility = View.VISIBLE// 显示现金的所有组件
                couponView.findViewById<TextView>(R.id.pirce).visibility = View.VISIBLE
                couponView.findViewById<TextView>(R.id.coupon_item_limit).visibility = View.VISIBLE
                couponView.findViewById<TextView>(R.id.discount).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.discount_title).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.coupon_item_limit).text = "无门槛"
            }
            // Discount coupons hide every cash view and show the raw price next to the discount
            // caption.
            1 // 折扣
            -> {
                couponView.findViewById<TextView>(R.id.price_icon).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.pirce).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.coupon_item_limit).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.discount).visibility = View.VISIBLE
                couponView.findViewById<TextView>(R.id.discount_title).visibility = View.VISIBLE
                couponView.findViewById<TextView>(R.id.discount_title).text = "折"
                couponView.findViewById<TextView>(R.id.discount).typeface = AppTools.getTypeface_DinCondBold(context)// 设置字体
                couponView.findViewById<TextView>(R.id.discount).textSize = 35f
                couponView.findViewById<TextView>(R.id.discount).text = automobileServiceList!!.price
            }
            // Same cash layout as type 0, except the limit line shows the voucher_limit threshold
            // instead of the no-threshold text.
            2 //1.现金类型
            -> {
                couponView.findViewById<TextView>(R.id.price_icon).visibility = View.VISIBLE// 显示现金的所有组件
                couponView.findViewById<TextView>(R.id.pirce).visibility = View.VISIBLE
                couponView.findViewById<TextView>(R.id.coupon_item_limit).visibility = View.VISIBLE
                couponView.findViewById<TextView>(R.id.discount).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.discount_title).visibility = View.GONE

                couponView.findViewById<TextView>(R.id.price_icon).text = "￥"//1.现金类型￥符号
                StrUtil.setText(couponView.findViewById<TextView>(R.id.pirce), automobileServiceList!!.price)// 2.价钱
                couponView.findViewById<TextView>(R.id.pirce).typeface = AppTools.getTypeface_DinCondBold(context)// 设置字体
                if (automobileServiceList!!.price.length <= 2) {// 超过两位字体变小
                    couponView.findViewById<TextView>(R.id.pirce).textSize = 45f
                } else {
                    couponView.findViewById<TextView>(R.id.pirce).textSize = 31f
                }
                couponView.findViewById<TextView>(R.id.coupon_item_limit).text = "满" + automobileServiceList!!.voucher_limit + "可用"// 满多少可用
            }
            // Hides both the cash and the discount views, leaving the value area empty.
            3  -> {
                couponView.findViewById<TextView>(R.id.price_icon).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.pirce).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.coupon_item_limit).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.discount).visibility = View.GONE
                couponView.findViewById<TextView>(R.id.discount_title).visibility = View.GONE
            }
            else -> {
            }
        }
        couponView.findViewById<TextView>(R.id.detail).text = automobileServiceList!!.describe
        couponView.findViewById<TextView>(R.id.shopdetail).text = automobileServiceList!!.store_name
        // Shows the coupon's point cost, the same value newPoint compares against the balance.
        couponView.findViewById<TextView>(R.id.change).text = "使用 " + automobileServiceList!!.point + " 积分兑换"
    }

    /**
     * Login state is captured once at registration, so a later login or logout is not seen until
     * this is called again.
     */
    fun setOnChangeClickListener(onClickListener: View.OnClickListener) {
        val isLogin = lcSharedPreferencesHelper!!.getBoolean("ISLOGIN")
        couponView!!.findViewById<TextView>(R.id.change).setOnClickListener { view ->
            if (isShowing) {
                dismiss()
            }
            if (isLogin) {
                onClickListener.onClick(view)
            } else {
                // Logged-out users go to LoginActivity with "type" set to "home" instead of
                // reaching the supplied listener.
                context!!.startActivity(Intent(context, LoginActivity::class.java).putExtra("type", "home"))
            }
        }
    }

    /**
     * Toggles the popup: a showing popup is dismissed, a hidden one is shown at the bottom of the
     * parent's window only while stock remains.
     */
    fun showPopupWindow(parent: View) {
        if (!this.isShowing) {
            // With a residue_number of 0 or less the call does nothing, and a non-numeric value
            // makes toInt throw.
            if (automobileServiceList!!.residue_number.toInt() > 0) {  //是否有剩余量
                this.showAtLocation(parent, 80, 0, 0)
            }
        } else {
            this.dismiss()
        }
    }
}
