/*
 * Supplies the fixed header layout for the member row with m_status 4; convert writes nothing, so
 * what shows comes from the layout alone.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.UserMember

import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 任务区的标题图
 */
class VipTaskTitleDelagate(var context: Context) : ItemViewDelegate<UserMember> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_task_title
    }

    override fun isForViewType(member: UserMember?, position: Int): Boolean {
        return member!!.m_status == 4
    }

    override fun convert(holder: ViewHolder?, t: UserMember?, position: Int) {
    }
}
