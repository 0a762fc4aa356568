/*
 * Loads a task list from the server on pull-to-refresh and shows it in a RecyclerView, grouped
 * into up to three titled sections. A refresh calls netLod. Its reply, under request code 6160,
 * arrives in onSucceedV2 or onFailedV2, which rebuild dataBean (the list the adapter reads) and
 * then tell the wrapper to redraw. Rows start their own requests through onAdapterNetListener, and
 * onNetLoad remembers which row started each one. A successful reply under code 6161 shows a toast
 * of what that row awards and updates the row's status. dataBean and mTask are shared between
 * these callbacks, so onNetLoad must run before its reply arrives.
 */
package co.cymebex.mian.ui.uservip.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.uservip.adapter.MyTaskAdapterForRv
import co.cymebex.mian.ui.uservip.bean.Task
import co.cymebex.mian.ui.uservip.bean.UserTasksListModel

import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel
import com.mireren.model.OnAdapterNetListener
import com.mireren.utils.StrUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

import kotlinx.android.synthetic.main.activity_my_task.*

class MyTaskActivity : ActivitySupport() {
    // Wraps the task adapter and is the adapter set on recycler_view, so every change to dataBean
    // is announced through it rather than through the inner adapter.
    private var loadMoreWrapper: LoadMoreWrapper<String>? = null
    // The same instance is handed to the adapter, so it is cleared and refilled in place rather
    // than reassigned.
    val dataBean = ArrayList<Task>()

    // Given to the adapter's delegate in onCreate. Rows call it to start a request, and it
    // forwards the request code, URL, parameters, reply class and row position unchanged to
    // onNetLoad.
    val onAdapterNetListener: OnAdapterNetListener = object : OnAdapterNetListener {
        override fun onNet(what: Int, url: String, parameter: Map<String, String>, mclass: Class<*>, position: Int) {
            onNetLoad(what, url, parameter, mclass, position)
        }
    }
    var mPosition = -1
    // Row object taken together with mPosition, so a reloaded list does not move the result to
    // another row.
    private var mTask: Task? = null
    // Records the row before posting so the reply handler knows which row to update; only one row
    // is remembered, so a second request before the first reply overwrites it. getOrNull leaves
    // mTask null for an out-of-range position, and the 6161 success branch then does nothing.
    private fun onNetLoad(what: Int, url: String, parameter: Map<String, String>, mclass: Class<*>, position: Int) {
        mPosition = position
        mTask = dataBean.getOrNull(position)
        requestV2(what, HttpIntent.getInstance().netPostParams(parameter, url, getContext()),
                true, true, mclass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_task)
        setCtenterTitle("我的任务")

        // Load-more is turned off, so only onRefresh does work and onLoadmore stays empty.
        refresh_view.setEnableLoadmore(false)
        refresh_view.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                netLod()
                refreshlayout.finishRefresh(true)
            }
        })

        recycler_view.layoutManager = LinearLayoutManager(context)
        // The adapter holds dataBean itself, so rebuilding that list and notifying the wrapper is
        // enough to redraw.
        val rv = MyTaskAdapterForRv(context, dataBean, this, onAdapterToastListener)
        rv.myTaskInfoDelagate.setOnAdapterListener(onAdapterNetListener)
        loadMoreWrapper = LoadMoreWrapper<String>(rv)
        recycler_view.adapter = loadMoreWrapper

        // autoRefresh triggers onRefresh, which makes the first request; the list stays empty
        // until it replies.
        refresh_view.autoRefresh()
    }

    override fun getBehaviour(savedInstanceState: Bundle?): Bundle {
        val bundle = super.getBehaviour(savedInstanceState)
        return bundle
    }

    // Posts an empty parameter map to the task list URL under code 6160, and the reply is parsed
    // as UserTasksListModel.
    private fun netLod() {
        val map = HashMap<String, String>()
        requestV2(6160, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_TASKS_LIST, getContext()),
                true, true, UserTasksListModel::class.java)
    }

    // Routes failures by request code. model is cast to BaseModel without a check, so any other
    // type would throw ClassCastException.
    override fun onFailedV2(what: Int, model: Any?) {
        super.onFailedV2(what, model)
        when (what) {
            6160 -> {
                val baseModel = model as BaseModel
                refresh_view.finishRefresh(false)
                // Only error code "404" shows the retry view, whose click repeats netLod. Any
                // other code shows the server's message as a toast.
                if ("404" == baseModel.getErrorCode()) {
                    netError(true, View.OnClickListener { netLod() })
                } else {
                    showToastFiled(baseModel.getErrorMessage())
                }
            }
            6161 -> {
                val baseModel = model as BaseModel
                showToastFiled(baseModel.getErrorMessage())
            }
        }
    }

    override fun onSucceedV2(what: Int, model: Any?) {
        super.onSucceedV2(what, model)
        // Any success, for either code, hides the network error view.
        netError(false, View.OnClickListener { netLod() })
        when (what) {
            6160 -> {
                refresh_view.finishRefresh(true)
                // The list is rebuilt from scratch on each reply, so earlier rows are discarded.
                dataBean.clear()
                val finalTasksListModel = model as UserTasksListModel
                // Each non-empty group adds one header Task holding the group name, then one Task
                // per item with every field copied. The groups go in fixed order with type codes
                // 2/3, 0/1 and 4/5, and an empty group adds neither a header nor rows. For
                // example, one item in the first group and two in the second give five rows:
                // header, item, header, item, item.
                if (finalTasksListModel.getData().getNews_user_list().size > 0) {
                    val task0 = Task(2)
                    task0.setTitleName(finalTasksListModel.getData().getNews_user_name())
                    dataBean.add(task0)
                    for (utask0 in finalTasksListModel.getData().getNews_user_list()) {
                        val task = Task(3)
                        task.setId(utask0.getId())
                        task.setUtid(utask0.getUtid())
                        task.setTitle(utask0.getTitle())
                        task.setGrowth_value(utask0.getGrowth_value())
                        task.setIntegral(utask0.getIntegral())
                        task.setNum(utask0.getNum())
                        task.setStatus(utask0.getStatus())
                        task.setUser_num(utask0.getUser_num())
                        task.setType(utask0.getType())
                        task.setButtons_name(utask0.getButtons_name())
                        task.setShare_url(utask0.getShare_url())
                        task.setShare_title(utask0.getShare_title())
                        task.setShare_content(utask0.getShare_content())
                        task.setShare_img(utask0.getShare_img())
                        dataBean.add(task)
                    }
                }
                if (finalTasksListModel.getData().getEveryday_list().size > 0) {
                    val task0 = Task(0)
                    task0.setTitleName(finalTasksListModel.getData().getEveryday_name())
                    dataBean.add(task0)
                    for (utask1 in finalTasksListModel.getData().getEveryday_list()) {
                        val task = Task(1)
                        task.setId(utask1.getId())
                        task.setUtid(utask1.getUtid())
                        task.setTitle(utask1.getTitle())
                        task.setGrowth_value(utask1.getGrowth_value())
                        task.setIntegral(utask1.getIntegral())
                        task.setNum(utask1.getNum())
                        task.setStatus(utask1.getStatus())
                        task.setUser_num(utask1.getUser_num())
                        task.setType(utask1.getType())
                        task.setButtons_name(utask1.getButtons_name())
                        task.setShare_url(utask1.getShare_url())
                        task.setShare_title(utask1.getShare_title())
                        task.setShare_content(utask1.getShare_content())
                        task.setShare_img(utask1.getShare_img())
                        dataBean.add(task)
                    }
                }
                if (finalTasksListModel.getData().getAdvanced_list().size > 0) {
                    val task0 = Task(4)
                    task0.setTitleName(finalTasksListModel.getData().getAdvanced_name())
                    dataBean.add(task0)
                    for (utask2 in finalTasksListModel.getData().getAdvanced_list()) {
                        val task = Task(5)
                        task.setId(utask2.getId())
                        task.setUtid(utask2.getUtid())
                        task.setTitle(utask2.getTitle())
                        task.setGrowth_value(utask2.getGrowth_value())
                        task.setIntegral(utask2.getIntegral())
                        task.setNum(utask2.getNum())
                        task.setStatus(utask2.getStatus())
                        task.setUser_num(utask2.getUser_num())
                        task.setType(utask2.getType())
                        task.setButtons_name(utask2.getButtons_name())
                        task.setShare_url(utask2.getShare_url())
                        task.setShare_title(utask2.getShare_title())
                        task.setShare_content(utask2.getShare_content())
                        task.setShare_img(utask2.getShare_img())
                        dataBean.add(task)
                    }
                }

                // The empty-state view appears only when all three groups were empty.
                if (dataBean.size > 0) {
                    noData(false, View.OnClickListener { netLod() })
                } else {
                    noData(true, View.OnClickListener { netLod() })
                }
                loadMoreWrapper!!.notifyDataSetChanged()
            }
            6161 -> {
                val task = mTask
                if (task != null) {
                    // The toast names whichever of growth_value and integral are non-empty. For
                    // growth_value "10" and integral "5" it reads 成功领取, a line break, then 10成长值
                    // +5积分. If both are empty, no toast is shown, but the status still changes.
                    if (!TextUtils.isEmpty(task.growth_value) && !TextUtils.isEmpty(task.integral)) {
                        showMyToast("成功领取\n" + task.growth_value + "成长值 +" + task.integral + "积分")
                    } else if (!TextUtils.isEmpty(task.growth_value)) {
                        showMyToast("成功领取\n" + task.growth_value + "成长值")
                    } else if (!TextUtils.isEmpty(task.integral)) {
                        showMyToast("成功领取\n+" + task.integral + "积分")
                    }
                    // indexOf looks up the remembered row in the current dataBean using Task's
                    // equals. If a refresh has replaced the list and no row matches, the status is
                    // left unchanged.
                    val index = dataBean.indexOf(task)
                    if (index >= 0) {
                        dataBean[index].status = "2"
                        loadMoreWrapper!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    // Shows msg in the toast_my_task layout, centred on screen, instead of the default toast
    // appearance.
    private fun showMyToast(msg: String) {
        val toast = Toast(context)
        val view = LayoutInflater.from(context).inflate(R.layout.toast_my_task, null)
        StrUtil.setText(view.findViewById<View>(R.id.content) as TextView, msg)
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
