/*
 * Binds the car-service exchange row (m_status 9): a heading from automobile_service_name and one
 * inflated TextView per service entry showing its brand_name. A tap on any entry posts the same
 * RxBus message with what set to BusConfig.SHOP_UN_LOGIN. The receiver of that message decides
 * what happens next.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context
import android.os.Message
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.UserMember

import com.mireren.rxbus.BusConfig
import com.mireren.rxbus.RxBus
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 尊贵会员服务：积分可兑换的车主服务，点击去商城（RxBus 19）
 */
class VipExchangeDelagate(var context: Context) : ItemViewDelegate<UserMember> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_exchange
    }

    override fun isForViewType(member: UserMember?, position: Int): Boolean {
        return member!!.m_status == 9
    }

    override fun convert(holder: ViewHolder?, t: UserMember?, position: Int) {
        StrUtil.setText(holder!!.getView<TextView>(R.id.title), t!!.automobile_service_name)
        val parent = holder.getView<LinearLayout>(R.id.ll_parent)
        // Cleared before filling so a recycled holder does not append a second set of service
        // entries.
        parent.removeAllViews()
        for (bean in t.automobileServiceBean) {
            val view = LayoutInflater.from(context).inflate(R.layout.vip_exchange_item, parent, false) as TextView
            StrUtil.setText(view, bean.brand_name)
            view.setOnClickListener {
                // The message carries only the what code; nothing about the tapped entry is
                // attached, so every entry triggers the same result.
                val message = Message()
                message.what = BusConfig.SHOP_UN_LOGIN
                RxBus.getDefault().post(message)
            }
            parent.addView(view)
        }
    }
}
