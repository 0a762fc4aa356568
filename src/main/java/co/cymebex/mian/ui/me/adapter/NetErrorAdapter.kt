/*
 * Draws the no-network row of the personal page, which is used for MeData items whose typeview is
 * 7. The message and settings buttons still work on this row. The message button reads the stored
 * ISLOGIN flag to choose between the message screen and login. The retry button reports through
 * the OnSendMsg listener given to setOnSendMsg; if no listener has been set, a tap does nothing.
 */
package co.cymebex.mian.ui.me.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import co.cymebex.R
import co.cymebex.mian.model.OnSendMsg
import co.cymebex.mian.ui.me.bean.MeData
import co.cymebex.mian.ui.notification.activity.MessageRemindActivity
import co.cymebex.mian.ui.user.ui.LoginActivity
import co.cymebex.mian.ui.user.ui.SettingActivity
import com.mireren.global.AppConfig
import com.mireren.utils.LCSharedPreferencesHelper
import com.mireren.utils.PImageLoaderUtils
import com.mireren.widget.badgeview.BGABadgeRelativeLayout
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * @title 首页没网络时视图
 */
class NetErrorAdapter(context: Context) : ItemViewDelegate<MeData> {

    /**
     * Opened on AppConfig.SHARED_PATH in init and read again on each message tap, so a login made
     * after binding is seen.
     */
    private var lcSharedPreferencesHelper: LCSharedPreferencesHelper

    var context: Context? = null

    var onSendListener: OnSendMsg? = null

    init {
        this.context = context
        lcSharedPreferencesHelper = LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH)
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_my_neterror
    }

    override fun convert(holder: ViewHolder?, t: MeData?, position: Int) {
        val messsage = holder!!.getView<ImageView>(R.id.messsage)
        val setting = holder!!.getView<ImageView>(R.id.setting)
        val msg = holder!!.getView<BGABadgeRelativeLayout>(R.id.msg)
        val iv_err = holder!!.getView<ImageView>(R.id.iv_err)
        val btn_retry = holder!!.getView<Button>(R.id.btn_retry)
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.shezhi, setting, context)
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xiaoxi, messsage, context)
        PImageLoaderUtils.getInstance().displayIMG(R.drawable.new_no_network, iv_err, context)
        // The badge is always hidden when this row is bound, so no unread count appears here.
        msg.hiddenBadge()
        messsage!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    context!!.startActivity(Intent(context, MessageRemindActivity::class.java))
                } else {
                    context!!.startActivity(Intent(context, LoginActivity::class.java).putExtra("type", "home"))
                }
            }
        })
        //设置
        setting!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                context!!.startActivity(Intent(context, SettingActivity::class.java))
            }
        })
        btn_retry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            // Sends an empty string, so the listener learns only that retry was pressed and
            // receives no data.
            onSendListener?.OnSccessCallBack("")
            }
        })

    }

    override fun isForViewType(item: MeData?, position: Int): Boolean {
        // Throws if item is null, and any typeview other than 7 is left for another delegate.
        if (item!!.typeview == 7) {
            return true
        }
        return false
    }

    /**
     * Replaces any earlier listener, so only one retry receiver is kept.
     */
    fun setOnSendMsg(onSendListener: OnSendMsg) {
        this.onSendListener = onSendListener
    }

}
