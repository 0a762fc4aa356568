/*
 * Binds one task row of the task list: the title, a reward line built from growth value and
 * points, and a button whose text, enabled state and tap action follow the task's status string. A
 * claim tap hands a request to whatever OnAdapterNetListener was given through
 * setOnAdapterListener, and the other tappable state goes to AdvertisingUtils.taskIntent with the
 * activity, the task and the button.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.app.Activity
import android.content.Context
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.ui.uservip.bean.Task
import co.cymebex.mian.utils.AdvertisingUtils

import com.mireren.bean.BaseModel
import com.mireren.model.OnAdapterNetListener
import com.mireren.model.OnAdapterToastListener
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 我的任务：任务行（每日 1 / 新手 3 / 进阶 5）：status "0" 去完成，"1" 领取奖励（6161），"2" 已领取
 */
class MyTaskInfoDelagate(var context: Context, var mActivity: Activity, var onAdapterToastListener: OnAdapterToastListener?) : ItemViewDelegate<Task> {

    /**
     * Null until setOnAdapterListener is called; while it is null, a claim tap does nothing
     * because of the ?. call.
     */
    var onAdapterNetListener: OnAdapterNetListener? = null

    fun setOnAdapterListener(onAdapterNetListener: OnAdapterNetListener) {
        this.onAdapterNetListener = onAdapterNetListener
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_task_info
    }

    override fun isForViewType(task: Task?, position: Int): Boolean {
        // A null task throws through !!; m_status 0, 2 and 4 belong to the header rows of
        // MyTaskTypeDelagate.
        return task!!.m_status == 1 || task.m_status == 3 || task.m_status == 5
    }

    override fun convert(holder: ViewHolder?, task: Task?, position: Int) {
        val title = holder!!.getView<TextView>(R.id.title)
        val reward = holder.getView<TextView>(R.id.reward)
        val button = holder.getView<TextView>(R.id.button)
        StrUtil.setText(title, task!!.title)
        // Each part is dropped when null or empty: growth_value "10" with integral "5" gives
        // "+10成长值 +5积分", a missing integral gives "+10成长值 ", and both missing leave the text
        // empty.
        StrUtil.setText(reward, (if (task.growth_value.isNullOrEmpty()) "" else "+" + task.growth_value + "成长值 ")
                + (if (task.integral.isNullOrEmpty()) "" else "+" + task.integral + "积分"))
        when (task.status) {
            "1" -> {
                StrUtil.setText(button, "领取")
                // Enabled is set in every branch because a recycled holder may still be disabled
                // from an earlier "2" row.
                button.isEnabled = true
                button.setOnClickListener {
                    val params = HashMap<String, String>()
                    params.put("id", task.id + "")
                    // adapterPosition is read when the tap happens, not the position at bind time,
                    // so the listener gets the row's current place even if the list has shifted
                    // since binding; the id parameter is the task id turned into text.
                    onAdapterNetListener?.onNet(6161, UrlConfig.USER_RECEIVE_AWARD, params, BaseModel::class.java, holder.adapterPosition)
                }
            }
            "2" -> {
                StrUtil.setText(button, "已领取")
                // The disabled button does not fire the listener that a recycled holder may still
                // carry from an earlier binding.
                button.isEnabled = false
            }
            else -> {
                // Every status other than "1" and "2", null included, lands here; buttons_name
                // replaces the default "去完成" only when it is non-empty.
                StrUtil.setText(button, if (task.buttons_name.isNullOrEmpty()) "去完成" else task.buttons_name)
                button.isEnabled = true
                button.setOnClickListener { AdvertisingUtils.getInstaces(mActivity).taskIntent(mActivity, task, button, onAdapterToastListener) }
            }
        }
    }
}
