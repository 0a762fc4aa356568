/*
 * Builds and runs a scrollable member-center screen. Pulling to refresh, or an automatic refresh
 * when logged in or when a VIP_RE bus message arrives, posts request 6158. The reply is then
 * rebuilt into a flat list of typed UserMember rows for VipAdapterForRv. Task rows call back
 * through onAdapterNetListener, which records the tapped row's task before posting the adapter's
 * own request. A 6161 success marks that remembered task as claimed and shows a centered toast.
 * Failures either show a no-network panel with a retry button or show the server's error message.
 */
package co.cymebex.mian.ui.uservip.fragment

import android.Manifest
import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.qrcode.MipcaActivityCapture
import co.cymebex.mian.ui.uservip.adapter.VipAdapterForRv
import co.cymebex.mian.ui.uservip.bean.Task
import co.cymebex.mian.ui.uservip.bean.UserMember
import co.cymebex.mian.ui.uservip.bean.UserMemberCenterModel
import co.cymebex.mian.ui.uservip.ui.BillingRecordActivity
import co.cymebex.mian.utils.MenuDateUtils

import com.mireren.base.FragmentSupport
import com.mireren.bean.BaseModel
import com.mireren.model.OnAdapterNetListener
import com.mireren.rxbus.BusConfig
import com.mireren.rxbus.RxBus
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tbruyelle.rxpermissions.RxPermissions
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

class FragmentVipNew : FragmentSupport() {

    private var mview: View? = null
    /**
     * Backing list shared with VipAdapterForRv; it is rebuilt in place on every 6158 success, so
     * the adapter keeps the same reference.
     */
    private val mDataBean = ArrayList<UserMember>()
    /**
     * Wraps the adapter and is what the RecyclerView shows, so every data change is signalled
     * through this wrapper rather than the inner adapter.
     */
    var loadMoreWrapper: LoadMoreWrapper<String>? = null
    /**
     * The adapter supplies the request code, endpoint, params, result class and row position.
     * getOrNull yields a null task when the position is out of range or the row carries no task.
     */
    val onAdapterNetListener = OnAdapterNetListener { RequestCode, methodParams, params, mClass, position ->
        mPosition = position
        mTask = mDataBean.getOrNull(position)?.task
        requestV2(RequestCode, HttpIntent.getInstance().netPostParams(params, methodParams, getContext()), true, true, mClass)
    }
    var mPosition = -1
    // Task taken together with mPosition, so a reloaded page does not move the result to another
    // row.
    private var mTask: Task? = null

    override fun initView(): View {
        IS_ONTITLEBAR = true
        // Inflated with a null parent because the base class receives the returned view.
        mview = LayoutInflater.from(context).inflate(R.layout.fragment_view_new, null)
        (mview!!.findViewById(R.id.search_bar) as ImageView).setOnClickListener {
            // The scanner screen only opens once the camera permission is granted; a refusal shows
            // a failure toast instead.
            RxPermissions.getInstance(context).request(Manifest.permission.CAMERA)
                    .subscribe { aBoolean ->
                        if (aBoolean!!) {
                            context.startActivity(Intent(context, MipcaActivityCapture::class.java))
                        } else {
                            showToastFiled("授权失败！")
                        }
                    }
        }
        (mview!!.findViewById(R.id.record) as TextView).setOnClickListener {
            startActivity(Intent(context, BillingRecordActivity::class.java))
        }
        (mview!!.findViewById(R.id.refresh_view) as SmartRefreshLayout).setEnableLoadmore(false)
        (mview!!.findViewById(R.id.refresh_view) as SmartRefreshLayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {

            override fun onLoadmore(refreshLayout: RefreshLayout?) {

            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                // A refresh reloads both the member center and the shared menu data.
                net()
                MenuDateUtils.getInstaces(context).initMenuDate()
            }
        })
        (mview!!.findViewById(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(context)
        // The adapter gets the same list instance it will render, plus the base class's toast
        // listener.
        val adapter = VipAdapterForRv(context, mDataBean, activity!!, onAdapterToastListener)
        adapter.vipTaskInfoDelagate.setOnAdapterListener(onAdapterNetListener)
        loadMoreWrapper = LoadMoreWrapper<String>(adapter)
        (mview!!.findViewById(R.id.recycler_view) as RecyclerView).adapter = loadMoreWrapper
        // autoRefresh triggers onRefresh, so a logged-in user gets data without pulling;
        // logged-out users see an empty list.
        if (islogin) {
            (mview!!.findViewById(R.id.refresh_view) as SmartRefreshLayout).autoRefresh()
        }
        // Message 54 asks the member center to reload
        RxBus.getDefault().subscribe(Message::class.java) { it ->
            when ((it as Message).what) {
                // Exceptions are swallowed so a bus message arriving when the view cannot be
                // refreshed does not crash.
                BusConfig.VIP_RE -> try {
                    (mview!!.findViewById(R.id.refresh_view) as SmartRefreshLayout).autoRefresh()
                } catch (e: Exception) {
                }
            }
        }
        return mview!!
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unSubcribe()
    }

    /***
     * 网络请求
     */
    private fun net() {
        val params = HashMap<String, String?>()
        // Code 6158 is the key that onSucceedV2 and onFailedV2 match to handle this request; the
        // parameter map is empty.
        requestV2(6158, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_MEMBER_CENTER, getContext()),
                true, true, UserMemberCenterModel::class.java)
    }

    override fun onSucceedV2(what: Int, json: String?, response: Any?) {
        super.onSucceedV2(what, json, response)
        when (what) {
            6158 -> {
                (mview!!.findViewById(R.id.ll_no_network) as LinearLayout).visibility = View.GONE
                (mview!!.findViewById(R.id.refresh_view) as SmartRefreshLayout).finishRefresh(true)
                // Clearing first means repeated refreshes replace rows instead of appending
                // duplicates.
                mDataBean.clear()
                val model = response as UserMemberCenterModel
                // The header row type depends on the first user's is_biggest flag: type 10 when it
                // is "1", otherwise type 0, which also carries the dialog title and content.
                if (model.data.user.size > 0 && (model.data.user[0] as UserMemberCenterModel.DataBean.UserBean).is_biggest == "1") {
                    val member = UserMember(10)
                    member.userBean = model.data.user
                    member.memberGiftBeans = model.data.member_gift
                    member.member_rules_bj = model.data.member_rules_bj
                    mDataBean.add(member)
                } else {
                    val member = UserMember(0)
                    member.dialog_title = model.data.title
                    member.dialog_content = model.data.content
                    member.userBean = model.data.user
                    member.memberGiftBeans = model.data.member_gift
                    member.member_rules_bj = model.data.member_rules_bj
                    mDataBean.add(member)
                }

                // Row order is fixed: header, 1, optional 2, 3, optional 4, then 5 followed by one
                // 6 per new-user task, then 7 followed by one 8 per daily task, then optional 9.
                // For example, with is_biggest "1", an empty member_center, two new-user tasks, no
                // daily tasks and two automobile services, the list becomes 10, 1, 3, 4, 5, 6, 6.
                var member = UserMember(1)
                member.userBean = model.data.user
                member.userRechargeBeans = model.data.user_recharge
                mDataBean.add(member)

                if (model.data.member_center.size > 0) {
                    member = UserMember(2)
                    member.memberCenterBeans = model.data.member_center
                    mDataBean.add(member)
                }

                member = UserMember(3)
                if (model.data.user.size > 0) {
                    // levelcurrent is only filled when a user exists; otherwise it keeps
                    // UserMember's default.
                    member.levelcurrent = (model.data.user[0] as UserMemberCenterModel.DataBean.UserBean).levelcurrent
                }
                member.memberBenefitsBeans = model.data.member_benefits
                member.member_quanyi_bj = model.data.member_quanyi_bj
                mDataBean.add(member)

                // Row 4 appears once if either task list has items, even when only one of the two
                // sections follows.
                if (model.data.everyday_list.size > 0 || model.data.news_user_list.size > 0) {
                    val adapter_Image = UserMember(4)
                    mDataBean.add(adapter_Image)
                }

                if (model.data.news_user_list.size > 0) {
                    member = UserMember(5)
                    member.titleName = model.data.news_user_name
                    mDataBean.add(member)
                    for (task in model.data.news_user_list) {
                        val taskTask = UserMember(6)
                        taskTask.task = task
                        mDataBean.add(taskTask)
                    }
                }

                if (model.data.everyday_list.size > 0) {
                    member = UserMember(7)
                    member.titleName = model.data.everyday_name
                    mDataBean.add(member)
                    for (task in model.data.everyday_list) {
                        val taskTask = UserMember(8)
                        taskTask.task = task
                        mDataBean.add(taskTask)
                    }
                }

                // The automobile row is added only with at least three services; with zero to two
                // it is left out.
                if (model.data.automobile_service.size >= 3) {
                    member = UserMember(9)
                    member.automobile_service_name = model.data.automobile_service_name
                    member.automobileServiceBean = model.data.automobile_service
                    mDataBean.add(member)
                }
                loadMoreWrapper!!.notifyDataSetChanged()
            }
            // This class never sends 6161 itself; the reply is matched to the row stored in
            // mTask when the adapter issued the request.
            6161 -> {
                val task = mTask
                if (task != null) {
                    // Toast text depends on which rewards are non-empty: both, growth only, or
                    // points only. With neither, no toast is shown, but the status is still
                    // updated.
                    if (!task.growth_value.isNullOrEmpty() && !task.integral.isNullOrEmpty()) {
                        showMyToast("成功领取\n" + task.growth_value + "成长值 +"
                                + task.integral + "积分")
                    } else if (!task.growth_value.isNullOrEmpty()) {
                        showMyToast("成功领取\n" + task.growth_value + "成长值")
                    } else if (!task.integral.isNullOrEmpty()) {
                        showMyToast("成功领取\n+" + task.integral + "积分")
                    }
                    // Setting status to "2" on the shared Task object changes the row in place;
                    // the refresh then redraws it.
                    task.status = "2"
                    loadMoreWrapper!!.notifyDataSetChanged()
                }
            }
        }
    }

    private fun showMyToast(content: String) {
        // A custom centered toast with its own layout, shown for the short duration.
        val toast = Toast(context)
        val view = LayoutInflater.from(context).inflate(R.layout.toast_my_task, null)
        StrUtil.setText(view.findViewById(R.id.content) as TextView, content)
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    override fun onFailedV2(what: Int, model: Any?) {
        super.onFailedV2(what, model)
        when (what) {
            6158 -> {
                (mview!!.findViewById(R.id.refresh_view) as SmartRefreshLayout).finishRefresh(false)
                val data = model as BaseModel
                // Only errorCode "404" shows the no-network panel, whose retry button calls net()
                // again. Any other code just shows the error message as a toast.
                if ("404" == data.errorCode) {
                    (mview!!.findViewById(R.id.ll_no_network) as LinearLayout).visibility = View.VISIBLE
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.new_no_network, mview!!.findViewById(R.id.network) as ImageView, context)
                    (mview!!.findViewById(R.id.btn_refresh) as Button).setOnClickListener { net() }
                } else
                    showToastFiled(data!!.errorMessage)
            }
            6161 -> {
                // A failed task request only shows the error, so mTask's status stays unchanged.
                showToastFiled((model as BaseModel).errorMessage)
            }
        }
    }
}
