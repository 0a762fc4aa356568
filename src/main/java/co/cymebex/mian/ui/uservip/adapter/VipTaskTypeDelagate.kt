/*
 * Binds a task-section header in the UserMember list by writing titleName into the title view. The
 * task rows themselves, with m_status 6 and 8, are bound by VipTaskInfoDelagate.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.UserMember

import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 任务分类名（新手任务 5 / 每日任务 7）
 */
class VipTaskTypeDelagate(var context: Context) : ItemViewDelegate<UserMember> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_task_type
    }

    override fun isForViewType(member: UserMember?, position: Int): Boolean {
        // A null member throws through !!, and no other m_status value reaches this layout.
        return member!!.m_status == 5 || member.m_status == 7
    }

    override fun convert(holder: ViewHolder?, t: UserMember?, position: Int) {
        StrUtil.setText(holder!!.getView<TextView>(R.id.title), t!!.titleName)
    }
}
