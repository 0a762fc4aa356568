/*
 * Binds the account row (m_status 1): the first user entry's growth value and the first recharge
 * entry's image. The recharge text and the recharge image both open the same netIntent target.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.UserMember
import co.cymebex.mian.utils.AdvertisingUtils

import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 账户：成长值与充值入口（充值走 netIntent "25"）
 */
class VipAccountInfoDelagate(var context: Context, var mActivity: Activity) : ItemViewDelegate<UserMember> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_account_info
    }

    override fun isForViewType(member: UserMember?, position: Int): Boolean {
        return member!!.m_status == 1
    }

    override fun convert(holder: ViewHolder?, t: UserMember?, position: Int) {
        val growth = holder!!.getView<TextView>(R.id.growth_value)
        val recharge = holder.getView<TextView>(R.id.recharge)
        val rechargeImg = holder.getView<ImageView>(R.id.recharge_img)
        // Only index 0 is read, and a null or empty list leaves the growth view untouched.
        if (t!!.userBean != null && t.userBean.size > 0) {
            StrUtil.setText(growth, t.userBean[0].growth_value)
        }
        val recharges = t.userRechargeBeans
        // With no recharge entry, no image load is started; otherwise only the first entry's img
        // is used.
        if (recharges != null && recharges.size > 0) {
            PImageLoaderUtils.getInstance().displayIMG(recharges[0].img, rechargeImg, context)
        }
        recharge.setOnClickListener { AdvertisingUtils.getInstaces(mActivity).netIntent("25", mActivity) }
        // Both views get their own listener, so a tap on either the text or the image starts the
        // same navigation.
        rechargeImg.setOnClickListener { AdvertisingUtils.getInstaces(mActivity).netIntent("25", mActivity) }
    }
}
