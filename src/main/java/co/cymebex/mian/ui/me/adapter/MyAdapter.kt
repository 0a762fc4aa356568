/*
 * Row delegate for the logged-in header of the me page, chosen for rows whose typeview is 0.
 * convert fills the avatar and nickname from AppConfig.loginUserinfo and loads the message and
 * settings icons from local resources. It also wires the avatar, message and settings clicks to
 * the profile editor, the message reminders and the settings screen.
 */
package co.cymebex.mian.ui.me.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.ui.me.bean.MeData
import co.cymebex.mian.ui.notification.activity.MessageRemindActivity
import co.cymebex.mian.ui.user.ui.SettingActivity
import co.cymebex.mian.ui.user.ui.UpdateUserInfoActivity
import com.mireren.global.AppConfig
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * @title 我的：已登录时的个人信息
 */
class MyAdapter(context: Context) : ItemViewDelegate<MeData> {

    /**
     * Read with !! by the click handlers at click time, so it must still be set when a user taps.
     */
    var context: Context? = context

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_my_header
    }

    override fun convert(holder: ViewHolder?, t: MeData?, position: Int) {
        val head = holder!!.getView<ImageView>(R.id.user_head)
        val name = holder.getView<TextView>(R.id.user_name)
        val messsage = holder.getView<ImageView>(R.id.messsage)
        val setting = holder.getView<ImageView>(R.id.setting)
        val user = AppConfig.loginUserinfo
        // With no logged-in user, this binding leaves the avatar and name views as they are.
        if (user != null) {
            PImageLoaderUtils.getInstance().setImageHead(head, user.userpic, context)
            StrUtil.setText(name, user.nickname)
        }
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.shezhi, setting, context)
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xiaoxi, messsage, context)
        // Listeners are reassigned on every bind, replacing any left on a recycled view.
        head.setOnClickListener { context!!.startActivity(Intent(context, UpdateUserInfoActivity::class.java)) }
        messsage.setOnClickListener { context!!.startActivity(Intent(context, MessageRemindActivity::class.java)) }
        setting.setOnClickListener { context!!.startActivity(Intent(context, SettingActivity::class.java)) }
    }

    override fun isForViewType(item: MeData?, position: Int): Boolean {
        // A null item throws here because of !!.
        return item!!.typeview == 0
    }
}
