/*
 * Binds a section header of the task list by writing the Task's titleName into the title view. The
 * task rows under it, with m_status 1, 3 and 5, are bound by MyTaskInfoDelagate.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.Task

import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 我的任务：分类名（每日 0 / 新手 2 / 进阶 4）
 */
class MyTaskTypeDelagate(var context: Context) : ItemViewDelegate<Task> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_task_type
    }

    override fun isForViewType(task: Task?, position: Int): Boolean {
        return task!!.m_status == 0 || task.m_status == 2 || task.m_status == 4
    }

    override fun convert(holder: ViewHolder?, t: Task?, position: Int) {
        // A header Task is read only for titleName; its task fields play no part here.
        StrUtil.setText(holder!!.getView<TextView>(R.id.title), t!!.titleName)
    }
}
