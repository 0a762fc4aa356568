/*
 * Binds the member-benefits row (m_status 3). It loads the benefits background image, then adds
 * one inflated child per benefit, each with an icon and a title, into a LinearLayout that is
 * cleared on every bind.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.UserMember

import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 会员福利：当前等级可享的权益
 */
class VipInterestInfoDelagate(var context: Context) : ItemViewDelegate<UserMember> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_interest_info
    }

    override fun isForViewType(member: UserMember?, position: Int): Boolean {
        return member!!.m_status == 3
    }

    override fun convert(holder: ViewHolder?, t: UserMember?, position: Int) {
        val bg = holder!!.getView<ImageView>(R.id.bg)
        val parent = holder.getView<LinearLayout>(R.id.ll_parent)
        PImageLoaderUtils.getInstance().displayIMGNoDefaultNoCenterGroupBg(t!!.member_quanyi_bj, bg, context)
        // Clearing comes before the null check, so a null benefits list leaves an empty container,
        // not the rows of a previous binding.
        parent.removeAllViews()
        // The background is already loaded by this point, so it still shows when there are no
        // benefits.
        val benefits = t.memberBenefitsBeans ?: return
        for (bean in benefits) {
            val view = LayoutInflater.from(context).inflate(R.layout.vip_interest_item, parent, false)
            // No listener is set on these children, so a benefit row does not react to taps.
            PImageLoaderUtils.getInstance().displayIMG(bean.img, view.findViewById<ImageView>(R.id.icon), context)
            StrUtil.setText(view.findViewById<TextView>(R.id.title), bean.title)
            parent.addView(view)
        }
    }
}
