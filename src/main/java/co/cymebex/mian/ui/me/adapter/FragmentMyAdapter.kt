/*
 * Builds a multi-type list adapter for the personal page by registering one delegate per row type.
 * Each MeData item is drawn by whichever registered delegate claims it.
 */
package co.cymebex.mian.ui.me.adapter

import android.app.Activity
import android.content.Context
import co.cymebex.mian.ui.me.bean.MeData
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class FragmentMyAdapter(context: Context, mList: List<MeData>, activity: Activity) : MultiItemTypeAdapter<MeData>(context, mList) {

    /**
     * Held so the error-row delegate stays reachable after construction through getErrorAdapter.
     */
    var netErrorAdapter: NetErrorAdapter? = null

    fun getErrorAdapter(): NetErrorAdapter {
        // Non-null once construction finishes, because init assigns this field before registering
        // the delegate.
        return netErrorAdapter!!
    }

    init {
        addItemViewDelegate(MyAdapter(context))
        netErrorAdapter = NetErrorAdapter(context)
        addItemViewDelegate(netErrorAdapter!!)
        /*我的爱车&无爱车&无优惠券*/
        addItemViewDelegate(ServiceNoCarAdapter(context, activity))
        addItemViewDelegate(ServiceCarAdapter(context, activity))
        addItemViewDelegate(ServiceCouponCarAdapter(context, activity))
        /*分享有礼*/
        addItemViewDelegate(ShareAdvAdapter(context, activity))
        addItemViewDelegate(MyNoLoginAdapter(context))
        addItemViewDelegate(ServiceNoLoginNoCarAdapter(context,activity))
    }

}
