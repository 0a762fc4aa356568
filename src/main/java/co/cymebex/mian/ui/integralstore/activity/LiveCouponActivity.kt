/*
 * Shows a paged, filterable list of exchangeable coupons for one channel, and lets the user redeem
 * coupons or submit from it. onCreate reads the launch extras to set the channel, the brand and
 * category filters and a layout mode, then starts a refresh. Each refresh or load-more goes
 * through netLoad, which sends request 5008. The reply comes back in onSucceedV2 or onFailedV2,
 * which rebuild or extend the shared coupons list and its adapter. The filter controls (the
 * category picker, a brand choice posted on RxBus, and the reset button) only change the filter
 * fields and call autoRefresh, so every reload takes its query from those fields.
 */
package co.cymebex.mian.ui.integralstore.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.cartype.ui.CarNameTypeActivity
import co.cymebex.mian.ui.coupon.activity.MineCouponActivity
import co.cymebex.mian.ui.integralstore.adapter.IntegralCouponAdapter
import co.cymebex.mian.ui.integralstore.bean.AutomobileAervice
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.ui.integralstore.bean.ChangeSuccess
import co.cymebex.mian.ui.integralstore.bean.Coupon
import co.cymebex.mian.ui.integralstore.bean.CouponList
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener
import co.cymebex.mian.utils.RyDialogUtils
import co.cymebex.mian.view.CouponExchangePopwindow

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel
import com.mireren.model.MyOnCliclListener
import com.mireren.rxbus.BusConfig
import com.mireren.rxbus.RxBus
import com.mireren.utils.ActivityErrorUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_livecoupon.*

import java.io.Serializable

/**
 * @Description：生活兑券
 */
class LiveCouponActivity : ActivitySupport() {
    /**
     * Page index sent with each list request; a refresh resets it to 0 and each load-more adds
     * one.
     */
    var page: Int = 0
    /**
     * True means the next netLoad is a full reload from page 0, and false means it appends the
     * next page; onRefresh sets it to true and onLoadmore sets it to false.
     */
    var isLoadMore: Boolean = false
    /**
     * Layout mode chosen in onCreate: 0 hides the filter bar, 1 shows both filters plus a reset
     * button, 3 hides the brand filter and 4 hides the category filter.
     */
    var viewType: Int = 0
    /**
     * Holds dialogsuccess after a failed 5009 submit, so that toastOver can show that dialog
     * again.
     */
    var dialogs: Dialog? = null
    var dialogsuccess: Dialog? = null
    var integralCouponAdapter: IntegralCouponAdapter? = null
    var channel: String = ""  //生活类别
    var type = ""
    var bid = ""
    var couponExchangePopwindows: CouponExchangePopwindow? = null
    var brandname: String = ""
    var coupons: ArrayList<AutomobileServiceList> = ArrayList()
    var identification: String = ""
    /**
     * Category options from the last full reload, with a synthetic "所有分类" entry with an empty id
     * at index 0; complaintItem keeps the names in the same order so picker indexes map onto this
     * list.
     */
    var couponLists: ArrayList<CouponList>? = ArrayList()
    private val complaintItem: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_livecoupon)
        setCtenterTitle(intent.getStringExtra("title"))
        channel = intent.getStringExtra("channel")
        try {
            // If the extra is absent the cast of null throws, and control jumps to the outer
            // catch, which picks a default viewType per channel.
            val aervice = intent.getSerializableExtra("AutomobileAervice") as AutomobileAervice
            //上页选择的品牌ID
            try {
                bid = aervice.brand_id
            } catch (e: Exception) {
                bid = ""
            }
            //上页选择的分类ID
            try {
                type = aervice.subchannel
            } catch (e: Exception) {
            }
            // The brand label shows the passed brand name only when a brand id came in; otherwise,
            // or if reading the name fails, it shows "所有品牌".
            if (!TextUtils.isEmpty(bid)) {
                try {
                    brandname = aervice.brand_name
                    alltype.text = brandname
                } catch (e: Exception) {
                    alltype.text = "所有品牌"
                }

            } else {
                alltype.text = "所有品牌"
            }
            // The entry flags pick the mode. For example, "car_cash" with neither is_more nor
            // is_recommended equal to "1" gives viewType 4, while is_more "1" on any listed
            // channel clears both type and bid so the full list loads.
            when (channel) {
                "automobile_service" -> {//汽车服务
                    if (aervice.is_more() == "1") {//更多按钮，进入页面显示全部
                        viewType = 1
                        type = ""
                        bid = ""
                    } else if (aervice.is_recommended() == "1") {//推荐入口
                        viewType = 3
                        type = ""
                    } else {
                        viewType = 1
                    }
                }
                "car_cash" -> {//现金消费
                    if (aervice.is_more() == "1") {//更多按钮，进入页面显示全部
                        viewType = 1
                        type = ""
                        bid = ""
                    } else if (aervice.is_recommended() == "1") {//推荐入口
                        viewType = 3
                        type = ""
                    } else {
                        viewType = 4
                    }
                }
                "live_entertainment" -> {//生活娱乐
                    if (aervice.is_more() == "1") {//更多按钮，进入页面显示全部
                        viewType = 3
                        type = ""
                        bid = ""
                    } else {
                        viewType = 0
                    }
                }
            }
        } catch (e: Exception) {
            when (channel) {
                "automobile_service" -> viewType = 1
                "car_cash" -> viewType = 1
                "live_entertainment" -> viewType = 3
            }
        }
        // Applies the chosen mode to the filter bar; an unknown channel leaves viewType at 0,
        // which hides the subtitle bar.
        when (viewType) {
            0 -> {
                subtitle.visibility = View.GONE
            }
            1 -> {
                setRightTitle("重置")
                // Reset clears the brand and category filters and their labels, then reloads. It
                // leaves type untouched, so a category passed in from the previous page still
                // applies.
                setRightTitleListener(View.OnClickListener {
                    identification = ""
                    bid = ""
                    alltype.text = "所有品牌"
                    saixuan.text = "所有分类"
                    alltype.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    saixuan.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    refresh_view.autoRefresh()
                })
                subtitle.visibility = View.VISIBLE
            }
            3 -> {
                alltype.visibility = View.GONE
                line_h.visibility = View.GONE
                subtitle.visibility = View.VISIBLE
            }
            4 -> {
                saixuan.visibility = View.GONE
                line_h.visibility = View.GONE
                subtitle.visibility = View.VISIBLE
            }
        }
        // Both gestures go through netLoad, and the flag set here decides whether page restarts at
        // 0 or advances.
        refresh_view.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                isLoadMore = false
                netLoad()
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                isLoadMore = true
                netLoad()
            }
        })
        recycler_view.layoutManager = LinearLayoutManager(context)
        refresh_view.autoRefresh()

        // A CAR_NAME message carries a Bundle with "pserid" and "name"; these become the brand
        // filter and its highlighted label before a reload.
        RxBus.getDefault().subscribe(Message::class.java, Consumer<Any> {
            if (it is Message) {
                when (it.what) {
                    BusConfig.CAR_NAME -> {
                        var bundlea = it.obj as Bundle
                        bid = bundlea.getString("pserid")
                        alltype.text = bundlea.getString("name")
                        alltype.setTextColor(ContextCompat.getColor(context, R.color.color_278CFC))
                        refresh_view.autoRefresh()
                    }
                }
            }
        })

        bugou_view.setOnClickListener(BugouClickListener(this))
    }

    /**
     * Shows the stored dialog once, if it is not already showing, and then clears the field so
     * later toasts do not show it again.
     */
    override fun toastOver() {
        super.toastOver()
        if (dialogs != null) {
            if (!dialogs!!.isShowing) dialogs!!.show()
            dialogs = null
        }
    }

    /**
     * Paired with the bus subscription made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unSubcribe()
    }

    /**
     * Every filter field is sent on each call, so a changed filter only takes effect on the next
     * netLoad; empty strings are sent for unset filters.
     */
    fun netLoad() {
        if (isLoadMore) {
            page = 0
        } else {
            page++
        }
        var maps = HashMap<String, String>()
        maps.put("channel", channel)
        maps.put("type", type)
        maps.put("bid", bid)
        maps.put("identification", identification)
        maps.put("page", page.toString())
        // Request code 5008 routes the reply to the 5008 branches of onSucceedV2 and onFailedV2.
        request(5008, HttpIntent.getInstance().netPostParams(maps, UrlConfig.COUPON_LIST, context), false, false, Coupon::class.java)
    }

    /**
     * Dispatches on the request code: 5007 is a coupon exchange, 5008 the list load, and 5009 a
     * submit.
     */
    override fun onSucceedV2(what: Int, json: String?, model: Any?) {
        super.onSucceedV2(what, json, model)
        when (what) {
            5007 -> {//兑换优惠券
                if (model is ChangeSuccess) {
                    // After a successful exchange it opens the result screen and reloads the list,
                    // so the shown points and coupons are fetched again.
                    startActivity(Intent(this, ChangeSuccessActivity::class.java).putExtra("advs", model.data as Serializable?))
                    refresh_view.autoRefresh()
                }
            }
            5008 -> {//获取优惠券列表
                refresh_view.finishRefresh()
                refresh_view.finishLoadmore()
                if (model is Coupon) {
                    // A reply arrived, so any network-error view is hidden before the bugou_view
                    // visibility is set from is_show.
                    netErrors(false, null)
                    //是否显示补购现金
                    if (model.getData().is_show().toInt() == 1) {
                        bugou_view.visibility = View.VISIBLE
                    } else {
                        bugou_view.visibility = View.GONE
                    }
                    // A full reload rebuilds the category options and the coupon list from
                    // scratch, while the else branch appends the next page.
                    if (isLoadMore) {
                        complaintItem.clear()
                        //分类选择
                        if (model.getData().coupon_list != null) {
                            // Categories are rebuilt only when the reply includes coupon_list;
                            // otherwise the previous options and picker names stay as they were.
                            couponLists!!.clear()
                            couponLists!!.add(CouponList("", "所有分类"))
                            couponLists!!.addAll(model.getData().coupon_list)
                            //类型选择
                            if (couponLists != null) {
                                for (couponList in couponLists!!) {
                                    complaintItem.add(couponList.name)
                                }
                            }
                        }
                        if (model.getData().list != null && model.getData().list.size > 0) {
                            noDatas(false, null)
                            coupons.clear()
                            // Index 0 is always a synthetic row built with "4", placed ahead of
                            // the real coupons.
                            coupons.add(AutomobileServiceList("", "", "", "", "", "", "", "", "", "", "", "4", "", "", ""))
                            coupons.addAll(model.getData().list)

                            // The "5" placeholder is added only when the list holds more than four
                            // rows, header included. Three coupons plus the header make 4 rows and
                            // get no placeholder; four coupons make 5 rows and get one at the end.
                            if (model.getData().is_show().toInt() == 1) {
                                //“补购现金”占位
                                if (coupons.size > 4) {
                                    coupons.add(AutomobileServiceList("", "", "", "", "", "", "", "", "", "", "", "5", "", "", ""))
                                }
                            }
                            // A new adapter is built on each full reload and given the user's
                            // points. The popup callback stores the open popup and sends the
                            // request code, URL, params and model class that the adapter supplies
                            // through requestV2.
                            integralCouponAdapter = IntegralCouponAdapter(context, coupons, model.getData().user_point, object : OnPopupWindowListener {
                                override fun onPopupwindowListener(what: Int, url: String?, params: Map<String, String>?, clazz: Class<*>?, tag: Int, couponExchangePopwindow: CouponExchangePopwindow) {
                                    couponExchangePopwindows = couponExchangePopwindow
                                    requestV2(what, HttpIntent.getInstance().netPostParams(params, url, context), false, false, clazz)
                                }
                            })
                            recycler_view.adapter = integralCouponAdapter
                            integralCouponAdapter!!.couponBuGoServiceAdapter!!.setOnSendMsg(SendMsgListener(this))
                        } else {
                            // An empty first page clears the rows and shows the no-data view,
                            // whose click reloads the list.
                            coupons.clear()
                            integralCouponAdapter?.notifyDataSetChanged()
                            noDatas(true, View.OnClickListener {
                                refresh_view.autoRefresh()
                                noDatas(false, null)
                            })
                        }
                    } else {
                        //加载更多
                        if (model.getData().list != null) {
                            // New rows are appended, then any row with agioType 5 is removed and a
                            // fresh placeholder is re-added under the same size rule, so the
                            // placeholder stays last.
                            coupons.addAll(model.getData().list)
                            coupons.removeAll { it.agioType.toInt() == 5 }

                            //“补购现金”占位
                            if (model.getData().is_show().toInt() == 1) {
                                if (coupons.size > 4) {
                                    coupons.add(AutomobileServiceList("", "", "", "", "", "", "", "", "", "", "", "5", "", "", ""))
                                }
                            }
                            // This reuses the adapter built on the first page. If no adapter was
                            // built yet, nothing is redrawn.
                            integralCouponAdapter?.notifyDataSetChanged()
                        }
                    }

                }
            }
            // A successful submit closes the submit dialog and confirms with a toast.
            5009 -> { //提交
                if (dialogsuccess!!.isShowing) dialogsuccess!!.dismiss()
                showToastSuccess("提交成功！")
            }
        }
    }

    /**
     * Handles each failure first and calls the base handler last.
     */
    override fun onFailedV2(what: Int, model: Any?) {
        when (what) {
            // Error code "20050" opens a dialog that links to the user's coupon list; for every
            // 5007 failure the exchange popup is closed if it is showing.
            5007 -> { //兑换优惠券
                when ((model as BaseModel).errorCode) {
                    "20050" -> {
                        //抢券次数上限
                        RyDialogUtils.getInstaces(context).qiangQuanCiShuShangXian(MyOnCliclListener {
                            val intent = Intent(context, MineCouponActivity::class.java)
                            startActivity(intent)
                        })
                    }
                }
                if (couponExchangePopwindows!!.isShowing)
                    couponExchangePopwindows!!.dismiss()
            }
            5008 -> { //获取优惠券列表
                refresh_view.finishRefresh()
                refresh_view.finishLoadmore()
                // A failed full reload shows the error view with a retry; a failed load-more
                // undoes the page increment, so the next load-more asks for the same page again.
                if (isLoadMore) {
                    netErrors(true, View.OnClickListener {
                        refresh_view.autoRefresh()
                        netErrors(false, null)
                    })
                } else {
                    page--
                }
            }
            5009 -> { //提交
                // The submit dialog is kept in dialogs and closed now, so toastOver can show it
                // again once the error toast finishes.
                dialogs = dialogsuccess
                if (dialogsuccess!!.isShowing) dialogsuccess!!.dismiss()
            }
        }
        super.onFailedV2(what, model)
    }

    /**
     * The picker lists complaintItem, so options1 indexes couponLists directly; choosing index 0
     * sets identification to the empty id, which means all categories.
     */
    fun onShowClick(view: View) {
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            saixuan.text = couponLists!!.get(options1).name
            saixuan.setTextColor(ContextCompat.getColor(context, R.color.color_278CFC))
            identification = couponLists!!.get(options1).id
            refresh_view.autoRefresh()
        }).setBgColor(Color.WHITE).setCancelColor(ContextCompat.getColor(context, R.color.black)).setCancelText(" ").setSubmitText("确认").setSubmitColor(ContextCompat.getColor(context, R.color.color_333333)).setTitleBgColor(ContextCompat.getColor(context, R.color.color_F7F7F7)).build<String>()
        // The options come from the last full reload; before the first successful reload,
        // complaintItem is empty.
        pvOptions.setPicker(complaintItem)
        pvOptions.show()
    }

    /**
     * Opens the brand chooser in selection mode; the chosen brand comes back through the CAR_NAME
     * bus message handled in onCreate.
     */
    fun onAllCarType(view: View) {
        startActivity(Intent(this, CarNameTypeActivity::class.java).putExtra("isselect", true))
    }

    /**
     * Binds the shared error helper to this screen's error view before toggling the network-error
     * state.
     */
    fun netErrors(isShow: Boolean, onClickListener: View.OnClickListener?) {
        ActivityErrorUtils.getInstance().initNetStatus(error, context)
        ActivityErrorUtils.getInstance().netError(isShow, onClickListener)
    }

    /**
     * Uses the same binding as netErrors, but toggles the no-data state.
     */
    fun noDatas(isShow: Boolean, onClickListener: View.OnClickListener?) {
        ActivityErrorUtils.getInstance().initNetStatus(error, context)
        ActivityErrorUtils.getInstance().NoDate(isShow, onClickListener)
    }
}
