/*
 * Binds the top member card (m_status 10). A background image opens GrowValueActivity on tap; the
 * level name, growth value and level icon come from the first user entry; and the first member
 * gift's title opens that gift's url through netIntent. No progress toward a next level is drawn.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.UserMember
import co.cymebex.mian.ui.uservip.ui.GrowValueActivity
import co.cymebex.mian.utils.AdvertisingUtils

import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 最高等级会员卡（is_biggest 为 "1"）：没有下一等级的进度
 */
class VipGradeInfoV4Delagate(var context: Context) : ItemViewDelegate<UserMember> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_grade_info_v4
    }

    override fun isForViewType(member: UserMember?, position: Int): Boolean {
        return member!!.m_status == 10
    }

    override fun convert(holder: ViewHolder?, t: UserMember?, position: Int) {
        val title = holder!!.getView<TextView>(R.id.title)
        val icon = holder.getView<ImageView>(R.id.icon_one)
        val bg = holder.getView<ImageView>(R.id.bg)
        val number = holder.getView<TextView>(R.id.textView)
        val gift = holder.getView<TextView>(R.id.gift)
        // The background tap is wired before any data checks, so it works even when the user and
        // gift lists are empty.
        bg.setOnClickListener { context.startActivity(Intent(context, GrowValueActivity::class.java)) }
        PImageLoaderUtils.getInstance().displayIMGNoDefaultNoCenterGroupBg(t!!.member_rules_bj, bg, context)
        // With a null or empty user list, the title, number and icon keep whatever they showed
        // before.
        if (t.userBean != null && t.userBean.size > 0) {
            val user = t.userBean[0]
            StrUtil.setText(title, user.levelname)
            StrUtil.setText(number, user.growth_value)
            PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(user.levelimg, icon, context)
        }
        val gifts = t.memberGiftBeans
        // Only the first gift is shown; with none, this binding gives the gift view no text and no
        // listener.
        if (gifts != null && gifts.size > 0) {
            StrUtil.setText(gift, gifts[0].title)
            // context is cast to Activity, so this delegate must be built with an Activity as its
            // context, or the tap throws ClassCastException.
            gift.setOnClickListener { AdvertisingUtils.getInstaces(context as Activity).netIntent(gifts[0].url, context as Activity) }
        }
    }
}
