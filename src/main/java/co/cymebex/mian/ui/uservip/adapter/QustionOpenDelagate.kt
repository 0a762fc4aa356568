/*
 * Shows the expanded form of one rule item, with its title and image, while the shared static
 * QustionCloseDelagate.OPEN_ID equals that item's id. A tap on the xiala view clears OPEN_ID and
 * redraws the whole QustionAdapter, so this delegate stops matching the item.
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
 * 规则列表展开：只有 id 等于 QustionCloseDelagate.OPEN_ID 的那一项
 */
class QustionOpenDelagate(var context: Context, var qustionAdapter: QustionAdapter) : ItemViewDelegate<VipInterest.DataBean.RuleListBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_qustion_open
    }

    override fun convert(holder: ViewHolder?, t: VipInterest.DataBean.RuleListBean?, position: Int) {
        val title = holder!!.getView<View>(R.id.title) as TextView
        val image = holder.getView<View>(R.id.image) as ImageView
        title.text = t!!.title
        PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(t.img, image, context)
        // 点击收起：没有展开项
        holder.getView<View>(R.id.xiala).setOnClickListener {
            QustionCloseDelagate.OPEN_ID = -1
            // Redrawing the full list makes every row check OPEN_ID again, which is what moves the
            // collapsed item to another layout.
            qustionAdapter.notifyDataSetChanged()
        }
    }

    override fun isForViewType(bean: VipInterest.DataBean.RuleListBean?, position: Int): Boolean {
        // Because OPEN_ID is one shared value, at most one id matches at a time, and a null bean
        // throws through !!.
        return QustionCloseDelagate.OPEN_ID == bean!!.id
    }
}
