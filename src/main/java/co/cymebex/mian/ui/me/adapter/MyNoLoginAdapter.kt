/*
 * Row delegate for the me page header shown to a visitor who is not logged in, chosen for typeview
 * 5. convert shows the message and settings icons and routes the login text and the message icon
 * to the login screen, while settings opens directly.
 */
package co.cymebex.mian.ui.me.adapter

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.ui.me.bean.MeData
import co.cymebex.mian.ui.user.ui.LoginActivity
import co.cymebex.mian.ui.user.ui.SettingActivity
import com.mireren.utils.PImageLoaderUtils
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * @title 我的：未登录时的头部，点击去登录
 */
class MyNoLoginAdapter(context: Context) : ItemViewDelegate<MeData> {

    var context: Context? = context

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_my_nologin
    }

    override fun convert(holder: ViewHolder?, t: MeData?, position: Int) {
        val login = holder!!.getView<TextView>(R.id.login)
        val messsage = holder.getView<ImageView>(R.id.messsage)
        val setting = holder.getView<ImageView>(R.id.setting)
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.shezhi, setting, context)
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xiaoxi, messsage, context)
        // The login text and the message icon both open LoginActivity with type "mine", so the
        // message icon leads to login rather than to the reminders screen.
        login.setOnClickListener { context!!.startActivity(Intent(context, LoginActivity::class.java).putExtra("type", "mine")) }
        messsage.setOnClickListener { context!!.startActivity(Intent(context, LoginActivity::class.java).putExtra("type", "mine")) }
        setting.setOnClickListener { context!!.startActivity(Intent(context, SettingActivity::class.java)) }
    }

    override fun isForViewType(item: MeData?, position: Int): Boolean {
        // Typeview 5 marks this header; MyAdapter takes typeview 0.
        return item!!.typeview == 5
    }
}
