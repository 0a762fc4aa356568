/*
 * Draws a rule row in its collapsed form, with its icon, its title and an expand control. One
 * shared OPEN_ID marks the expanded row, and this delegate claims every row whose id differs from
 * it. Pressing expand stores that row's id and redraws the list, so the row is then drawn by
 * another delegate.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.VipInterest

import com.mireren.utils.PImageLoaderUtils
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 规则列表关闭
 */
class QustionCloseDelagate(context: Context, qustionAdapter: QustionAdapter) : ItemViewDelegate<VipInterest.DataBean.RuleListBean> {
    var context: Context? = null
    var qustionAdapter: QustionAdapter? = null


    init {
        this.context = context
        this.qustionAdapter = qustionAdapter
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_qustion_close
    }

    override fun convert(holder: ViewHolder?, t: VipInterest.DataBean.RuleListBean?, position: Int) {
        val icon = holder!!.getView<View>(R.id.icon) as ImageView
        val title = holder.getView<View>(R.id.title) as TextView
        PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(t!!.img, icon, context)
        title.text = t.title
        // 点击展开：记录展开项的id并刷新列表
        holder.getView<View>(R.id.xiala).setOnClickListener {
            // Setting this replaces any earlier id, so only one row is open at a time.
            OPEN_ID = t.id
            qustionAdapter!!.notifyDataSetChanged()
        }
    }


    override fun isForViewType(bean: VipInterest.DataBean.RuleListBean?, position: Int): Boolean {
        return OPEN_ID != bean!!.id
    }

    companion object {
        /**
         * Starting at -1 leaves every row collapsed unless some row's id is -1; being static, the
         * value lives on after this adapter is gone.
         */
        var OPEN_ID = -1
        //选中的id
    }

}
