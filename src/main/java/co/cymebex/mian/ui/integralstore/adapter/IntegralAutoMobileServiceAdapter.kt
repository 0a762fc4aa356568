/*
 * Binds one store row: the channel given at construction decides which name and which entry list
 * are read from the IntegralList, and the row shows that name over a grid of entries. Each grid
 * cell shows an entry's brand_name and, when tapped, starts LiveCouponActivity with the row name,
 * the channel and the tapped entry as extras. The two subclasses in this package only pass other
 * row types, channels and column counts, so they share this binding.
 */
package co.cymebex.mian.ui.integralstore.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.integralstore.activity.LiveCouponActivity
import co.cymebex.mian.ui.integralstore.bean.AutomobileAervice
import co.cymebex.mian.ui.integralstore.bean.IntegralList

import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 积分商城：汽车服务的入口格子（type 2）。点一个格子进入生活兑券页，带上频道和所选的品牌/分类；
 * 现金消费（type 4）、生活娱乐（type 6）的格子行也用这里的写法。
 */
open class IntegralAutoMobileServiceAdapter(context: Context, private val rowType: Int = 2,
                                            private val channel: String = "automobile_service",
                                            private val columns: Int = 4) : ItemViewDelegate<IntegralList> {

    var context: Context? = context

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_integral_service
    }

    override fun isForViewType(item: IntegralList?, position: Int): Boolean {
        // A row is claimed only when its type equals rowType, by default 2, or 4 and 6 in the two
        // subclasses; the !! makes a null item throw.
        return item!!.type == rowType
    }

    override fun convert(holder: ViewHolder?, integral: IntegralList?, position: Int) {
        // Any channel other than "car_cash" or "live_entertainment" falls back to the automobile
        // service fields, so a mistyped channel shows those instead of failing.
        val name = when (channel) {
            "car_cash" -> integral!!.car_cash_name
            "live_entertainment" -> integral!!.live_entertainment_name
            else -> integral!!.automobile_service_name
        }
        // Every branch of the first when used integral!!, so integral is known to be non-null
        // here; moving this when above that one would need !! again.
        val list = when (channel) {
            "car_cash" -> integral.car_cash
            "live_entertainment" -> integral.live_entertainment
            else -> integral.automobile_service
        }
        StrUtil.setText(holder!!.getView<TextView>(R.id.title), name)
        //下面接着优惠券列表时显示分隔线
        holder.getView<View>(R.id.line).visibility = if (integral.enableLineView) View.VISIBLE else View.GONE
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the grid of the item it showed before; with columns 4, ten entries fill rows of 4, 4 and
        // 2, while the car_cash subclass uses 3 per row.
        recyclerView.layoutManager = GridLayoutManager(context, columns)
        // A null list becomes an empty ArrayList, so a row without entries shows its title over an
        // empty grid instead of crashing.
        recyclerView.adapter = object : CommonAdapter<AutomobileAervice>(context, R.layout.layout_integral_service_item, list ?: ArrayList()) {
            override fun convert(itemHolder: ViewHolder, aervice: AutomobileAervice, i: Int) {
                StrUtil.setText(itemHolder.getView<TextView>(R.id.name), aervice.brand_name)
                itemHolder.convertView.setOnClickListener {
                    // context!! throws if context was set to null; the entry goes as a
                    // Serializable extra under the key AutomobileAervice, and the receiving screen
                    // must read it back with that same key.
                    context!!.startActivity(Intent(context, LiveCouponActivity::class.java)
                            .putExtra("title", name)
                            .putExtra("channel", channel)
                            .putExtra("AutomobileAervice", aervice))
                }
            }
        }
    }
}
