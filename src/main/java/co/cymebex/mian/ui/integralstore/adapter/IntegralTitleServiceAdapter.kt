/*
 * Binds type 8 rows by showing one title picked from the IntegralList according to t_name.
 */
package co.cymebex.mian.ui.integralstore.adapter

import android.content.Context
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.integralstore.bean.IntegralList

import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 积分商城：入口格子不足一行时只显示分区名（type 8），t_name 说是哪个分区。
 */
class IntegralTitleServiceAdapter(context: Context) : ItemViewDelegate<IntegralList> {

    var context: Context? = context

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_integral_title
    }

    override fun isForViewType(item: IntegralList?, position: Int): Boolean {
        // The !! makes a null item throw; only type 8 is claimed here.
        return item!!.type == 8
    }

    override fun convert(holder: ViewHolder?, integral: IntegralList?, position: Int) {
        // t_name "car_cash" or "live_entertainment" picks that section's name; any other value,
        // null included, falls back to automobile_service_name.
        val name = when (integral!!.t_name) {
            "car_cash" -> integral.car_cash_name
            "live_entertainment" -> integral.live_entertainment_name
            else -> integral.automobile_service_name
        }
        StrUtil.setText(holder!!.getView<TextView>(R.id.title), name)
    }
}
