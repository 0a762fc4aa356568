/*
 * Shows the member gift bag list and lets the user claim gifts from it. Pull-to-refresh calls
 * netLod, which sends request 6159; onSucceedV2 refills the shared dataBean list and redraws the
 * adapter. Tapping a row's button opens a benefits dialog. Its confirm action either claims the
 * gift through request 6162 or opens the profile editor. Both request codes come back through
 * onSucceedV2 and onFailedV2, and a successful claim triggers a fresh list load.
 */
package co.cymebex.mian.ui.uservip.ui

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.user.ui.UpdateUserInfoActivity
import co.cymebex.mian.ui.uservip.bean.UserCouponsMembershipModel
import co.cymebex.mian.ui.uservip.bean.UserMemberGiftBagModel
import co.cymebex.mian.utils.RyDialogUtils

import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel
import com.mireren.model.MyOnCliclListener
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

import kotlinx.android.synthetic.main.activity_vip_gift.*

/**
 *
功能描述 : 会员礼包
 */
class VipGiftActivity : ActivitySupport() {

    // Backing list that the adapter holds by reference, so responses must clear and refill it in
    // place rather than assign a new list.
    val dataBean = ArrayList<UserMemberGiftBagModel.DataBean.ListBean>()
    // Assigned in onCreate before autoRefresh runs, which keeps the non-null assertion in
    // onSucceedV2 valid.
    private var loadMoreWrapper: LoadMoreWrapper<UserMemberGiftBagModel.DataBean.ListBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_gift)
        setCtenterTitle("会员礼包")
        // Load-more is turned off, so onLoadmore is never triggered and its empty body is
        // harmless; the whole list comes from a single request.
        refresh_view.setEnableLoadmore(false)
        refresh_view.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {

            }

            // Every pull, and the automatic refresh at the end of onCreate, reloads the full list.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                netLod()
            }

        })
        recycler_view.layoutManager = LinearLayoutManager(context)


        // The wrapper adds no pages here because load-more is disabled; it only forwards to the
        // CommonAdapter bound to dataBean.
        loadMoreWrapper = LoadMoreWrapper(object : CommonAdapter<UserMemberGiftBagModel.DataBean.ListBean>(context, R.layout.item_vip_gift, dataBean) {

            // Called for each visible row. The title joins type_name and voucher_num with no
            // separator, so "A" and "5" show as "A5".
            override fun convert(holder: ViewHolder?, bean: UserMemberGiftBagModel.DataBean.ListBean?, position: Int) {
                val imageView = holder!!.getView<ImageView>(R.id.image)
                val num = holder.getView<TextView>(R.id.title)
                val codes = holder.getView<TextView>(R.id.des)
                val codes_status = holder.getView<TextView>(R.id.code)

                PImageLoaderUtils.getInstance().displayIMGYellow(bean!!.icon, imageView, context)
                StrUtil.setText(num, bean.type_name + bean.voucher_num)
                StrUtil.setText(codes, bean.title)
                StrUtil.setText(codes_status, bean.buttons_name)

                // The listener is reset on every bind, so a recycled view always acts on the bean
                // of its current position.
                codes_status.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Already received gifts do not open the dialog
                        if (!"1".equals(bean.status)) {
                            // The dialog gets the gift's text and use_status; the callback below
                            // runs only when the dialog invokes it.
                            RyDialogUtils.getInstaces(context).showVipBenefits(bean.title, bean.type_name, bean.voucher_num, bean.rules, bean.use_status, object : MyOnCliclListener {
                                override fun onClick(v: View?) {
                                    when {
                                        "1".equals(bean.use_status) || "2".equals(bean.use_status) -> {
                                            // use_status "1" or "2" claims by id. Any value other
                                            // than "1", "2" or "3" makes the confirm do nothing.
                                            userCouponsMembership(bean.id.toString() + "")
                                        }
                                        "3".equals(bean.use_status) -> {
                                            startActivity(Intent(context, UpdateUserInfoActivity::class.java))
                                        }
                                    }
                                }
                            })
                        }
                    }
                })

                // Both branches set the background and text colour, so a recycled row never keeps
                // the styling of its previous item.
                when {
                    "1".equals(bean.status) -> {//已领取
                        codes_status.setBackgroundResource(R.drawable.btn_radius100_stroke_dcdcdc_solid_ffffff)
                        codes_status.setTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6))
                    }
                    else -> {//未领取
                        codes_status.setBackgroundResource(R.drawable.btn_radius100_stroke_278cfc_solid)
                        codes_status.setTextColor(ContextCompat.getColor(context, R.color.color_278CFC))
                    }
                }
            }
        })

        recycler_view.adapter = loadMoreWrapper

        // Starts the refresh animation, which calls onRefresh and loads the first data.
        refresh_view.autoRefresh()
    }

    // Claims one gift. The result returns under code 6162.
    fun userCouponsMembership(id: String) {

        val dataParm = HashMap<String, String>()
        dataParm["id"] = id
        requestV2(6162,
                HttpIntent.getInstance().netPostParams(dataParm, UrlConfig.USER_COUPONS_MEMBERSHIP, context),
                true, true, UserCouponsMembershipModel::class.java)

    }

    override fun getBehaviour(bundle: Bundle?): Bundle {
        return super.getBehaviour(bundle)
    }


    // Requests the gift list with no parameters. The result returns under code 6159.
    private fun netLod() {
        val dataParm = HashMap<String, String>()
        requestV2(6159,
                HttpIntent.getInstance().netPostParams(dataParm, UrlConfig.USER_MEMBER_GIFT_BAG, context),
                true, true, UserMemberGiftBagModel::class.java)
    }


    // Both cases cast model to BaseModel, so failures for these codes must arrive with that type.
    override fun onFailedV2(what: Int, model: Any?) {
        super.onFailedV2(what, model)
        when (what) {
            6159 -> {
                // Ends the spinner with a failed state so the user can pull again.
                refresh_view.finishRefresh(false)
                val m = model as BaseModel
                // Error code "404" shows the network error view, whose retry reloads the list. Any
                // other code only shows a toast.
                if ("404".equals(m.errorCode)) {
                    netError(true, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            netLod()
                        }
                    })
                } else {
                    showToastFiled(m.errorMessage)
                }

            }

            6162 -> {
                val m = model as BaseModel
                showToastFiled(m.errorMessage)
            }
        }
    }

    override fun onSucceedV2(what: Int, model: Any?) {
        super.onSucceedV2(what, model)
        // Any success hides the network error view left by an earlier 404.
        netError(false, object : View.OnClickListener {
            override fun onClick(v: View?) {
                netLod()
            }
        })
        when (what) {
            6159 -> {
                refresh_view.finishRefresh(true)
                val m = model as UserMemberGiftBagModel
                // A non-empty list hides the empty view and replaces dataBean. An empty list
                // clears old rows and shows the empty view with a reload action.
                if (m.data.list.size > 0) {
                    noData(false, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            netLod()
                        }
                    })

                    dataBean.clear()
                    dataBean.addAll(m.data.list)
                } else {
                    dataBean.clear()
                    noData(true, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            netLod()
                        }
                    })
                }
                // Runs after either branch, so clearing to empty also updates the screen.
                loadMoreWrapper!!.notifyDataSetChanged()

            }

            6162 -> {
                // After a claim, the list reloads so the row's status and button style update. The
                // result dialog then shows the returned type and message.
                refresh_view.autoRefresh()
                val m = model as UserCouponsMembershipModel
                RyDialogUtils.getInstaces(context).showQiangQuan(m.data.type,m.data.message)
            }

        }
    }
}
