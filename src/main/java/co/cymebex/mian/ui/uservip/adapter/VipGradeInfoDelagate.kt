/*
 * Binds the grade summary row of a multi-type RecyclerView list, and only for UserMember items
 * whose m_status is 0. convert reads the first userBean entry to fill the level name, the icons,
 * the growth text and a growth ratio. That ratio sets the progress bar and the horizontal bias of
 * the number label and the arrow, so both sit over the bar's fill. Taps on the background open
 * GrowValueActivity, taps on the hint show a dialog, and taps on the gift open the first gift's
 * url through the activity. Both fields must be set by the constructor before convert runs,
 * because the click handlers use them.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.UserMember
import co.cymebex.mian.ui.uservip.ui.GrowValueActivity
import co.cymebex.mian.utils.AdvertisingUtils
import co.cymebex.mian.utils.RyDialogUtils

import com.mireren.utils.BigDecimalUtil
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.mireren.utils.ViewUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 体系
 *
 */

class VipGradeInfoDelagate : ItemViewDelegate<UserMember> {

    /**
     * Used to start GrowValueActivity, load images, size the background and show the hint dialog;
     * the background click handler force-unwraps it.
     */
    var context: Context? = null
    /**
     * Handed to the gift link call both as the builder argument and as the launch target.
     */
    var mActivity: Activity? = null

    constructor(context: Context, activity: Activity) {
        this.context = context
        mActivity = activity
    }

    override fun getItemViewLayoutId(): Int {
        return (R.layout.vip_grade_info)
    }

    /**
     * A null member throws here instead of being skipped.
     */
    override fun isForViewType(member: UserMember?, position: Int): Boolean {
        return member!!.m_status == 0
    }

    override fun convert(holder: ViewHolder?, t: UserMember?, position: Int) {
        val userBean = t!!.userBean
        val memberGiftBeans = t.memberGiftBeans

        val title = holder!!.getView<TextView>(R.id.title)
        val icon_one = holder.getView<ImageView>(R.id.icon_one)
        val icon_two = holder.getView<ImageView>(R.id.icon_two)
        val jianbian_left = holder.getView<ImageView>(R.id.jianbian_left)
        val jianbian_right = holder.getView<ImageView>(R.id.jianbian_right)
        val bg = holder.getView<ImageView>(R.id.bg)
        val hint = holder.getView<TextView>(R.id.jinchang_hint)
        val gift_image = holder.getView<ImageView>(R.id.gift_image)
        val gift = holder.getView<TextView>(R.id.gift)
        val grade_info = holder.getView<TextView>(R.id.grade_info)
        val number = holder.getView<TextView>(R.id.textView)
        val arrow = holder.getView<View>(R.id.arrow)


        bg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                context!!.startActivity(Intent( context, GrowValueActivity::class.java))

            }
        })

        //设置进度
        val progress_bar = holder.getView<ProgressBar>(R.id.progress_bar)
        // Stays 0 when the userBean list is empty or the ratio cannot be read, which puts the
        // label and arrow at the left edge.
        var progress =  0f
        try {
            var user = t.userBean[0]
           var  growth_value_ratio = user.growth_value_ratio
             // Scales the percentage down to a 0 to 1 bias, so a ratio of 45 gives 0.45.
             progress =  BigDecimalUtil.div(growth_value_ratio.toDouble(),100.0,2).toFloat()
        }catch (ex:Exception){}

        ViewUtil.setHeightConstraintLayoutDifference(context, bg, 0.4776f, 40)


        val params = number.getLayoutParams() as ConstraintLayout.LayoutParams
        // The same bias moves the number label along the row in step with the bar's fill.
        params.horizontalBias = progress
        number.setLayoutParams(params)


        val params2 = arrow.getLayoutParams() as ConstraintLayout.LayoutParams
        params2.horizontalBias = progress
        arrow.setLayoutParams(params2)

        try {
            var user = t.userBean[0]
            var  growth_value_ratio = user.growth_value_ratio
            // The bar takes the ratio itself rather than the scaled bias; any exception, such as
            // an empty userBean list, resets it to 0.
            progress_bar.progress =  growth_value_ratio.toInt()
        }catch (ex:Exception){
            progress_bar.progress = 0
        }



        //结束进度



        //顶部等级显示
        if (userBean.size > 0) {
            // Shadows the list with its first entry, so only that entry feeds the header.
            var userBean = userBean[0]
            StrUtil.setText(title, userBean.levelname)

            // The background image comes from the item's member_rules_bj, not from the user entry.
            PImageLoaderUtils.getInstance().displayIMGNoDefaultNoCenterGroupBg(t.member_rules_bj,bg,context)
            PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(userBean.levelimg, icon_one, context)
            PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(userBean.nextimg, icon_two, context)

            var content = userBean.growth_value
            // For example, growth_value "120" and enter_site "3" show "120" followed by a smaller
            // "+3进场".
            var siteStr = "+"+userBean.enter_site+"进场"
            var valueStr = "<font><small>"+siteStr+"</small></font>"
            var htmlContent = content+valueStr

            // Uses the flagged fromHtml form on API 24 and above and the single-argument form on
            // older releases.
            number.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(htmlContent)

            }





            var shorts = userBean.shorts


            var shorts_site = userBean.shorts_site
            // For example, shorts 80 and shorts_site 2 give "距下一等级还需80成长值+2进场".
            StrUtil.setText(grade_info, "距下一等级还需"+shorts+"成长值+"+shorts_site+"进场")


        }


        //渐变色图片
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.vip_jianbian, jianbian_left, context)
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.vip_jianbian, jianbian_right, context)

        hint.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
             // The dialog text comes from the item's dialog_title and dialog_content.
             RyDialogUtils.getInstaces(context).showJinChangNumSay(t.dialog_title,t.dialog_content)
            }
        })

        // Only the first gift is shown, and its image is set only when it has at least one.
        if (memberGiftBeans.size > 0) {
            if (memberGiftBeans[0].img.size > 0) {
                PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(memberGiftBeans[0].img.get(0), gift_image, context)
            }
            StrUtil.setText(gift, memberGiftBeans[0].title)
            gift.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    AdvertisingUtils.getInstaces(mActivity).netIntent(memberGiftBeans[0].url,mActivity)

                }
            })
        }


    }

}
