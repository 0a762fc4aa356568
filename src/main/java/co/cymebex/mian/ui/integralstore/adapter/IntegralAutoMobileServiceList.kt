/*
 * Binds rows of type 3, 5 or 7 by choosing the matching coupon list from the IntegralList and
 * showing it in a vertical list through IntegralCouponAdapter. The row's point value and the
 * listener set by setOnAdapterNetListeners are handed to that adapter when it is created on each
 * bind, so rows bound before the setter runs keep a null listener.
 */
package co.cymebex.mian.ui.integralstore.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import co.cymebex.R
import co.cymebex.mian.ui.integralstore.bean.IntegralList
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener

import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 积分商城：可兑换的优惠券列表（汽车服务 type 3、现金消费 type 5、生活娱乐 type 7）。
 * 兑换请求交给 setOnAdapterNetListeners 设的监听。
 */
class IntegralAutoMobileServiceList(context: Context) : ItemViewDelegate<IntegralList> {

    var context: Context? = context
    private var onAdapterNetListeners: OnPopupWindowListener? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_integral_coupon_list
    }

    override fun isForViewType(item: IntegralList?, position: Int): Boolean {
        return item!!.type == 3 || item.type == 5 || item.type == 7
    }

    override fun convert(holder: ViewHolder?, integral: IntegralList?, position: Int) {
        // Type 5 reads car_cash_list, 7 reads live_entertainment_list, and 3 falls to the else
        // branch for automobile_service_list.
        val list = when (integral!!.type) {
            5 -> integral.car_cash_list
            7 -> integral.live_entertainment_list
            else -> integral.automobile_service_list
        }
        val recyclerView = holder!!.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // list!! throws when the chosen list is null, and toMutableList gives
        // IntegralCouponAdapter a new list, so changes it makes do not reach the IntegralList.
        recyclerView.adapter = IntegralCouponAdapter(context!!, list!!.toMutableList(), integral.point, onAdapterNetListeners)
    }

    fun setOnAdapterNetListeners(onAdapterNetListeners: OnPopupWindowListener) {
        this.onAdapterNetListeners = onAdapterNetListeners
    }
}
