/*
 * Binds the member-centre banner row (m_status 2). It inflates one ImageView per entry into a
 * LinearLayout, loads the entry's img into it, and routes a tap to netIntent with that entry's
 * url.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.UserMember
import co.cymebex.mian.utils.AdvertisingUtils

import com.mireren.utils.PImageLoaderUtils
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 会员中心：每一项一张图，点击按 url 走 netIntent
 */
class VipBannerInfoDelagate(var context: Context, var mActivity: Activity) : ItemViewDelegate<UserMember> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_banner_info
    }

    override fun isForViewType(member: UserMember?, position: Int): Boolean {
        return member!!.m_status == 2
    }

    override fun convert(holder: ViewHolder?, t: UserMember?, position: Int) {
        val parent = holder!!.getView<LinearLayout>(R.id.ll_parent)
        // Cleared before filling so a rebound holder does not keep the images of its earlier
        // binding.
        parent.removeAllViews()
        for (bean in t!!.memberCenterBeans) {
            val image = LayoutInflater.from(context).inflate(R.layout.vip_banner_item, parent, false) as ImageView
            PImageLoaderUtils.getInstance().displayIMG(bean.img, image, context)
            // Each lambda captures its own bean, so every image opens its own url, in the order
            // the entries are listed.
            image.setOnClickListener { AdvertisingUtils.getInstaces(mActivity).netIntent(bean.url, mActivity) }
            parent.addView(image)
        }
    }
}
