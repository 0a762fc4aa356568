/*
 * Matches list items whose agioType is the string "4" and shows the layout_coupon_line layout for
 * them without filling any view.
 */
package co.cymebex.mian.ui.integralstore.adapter

import android.content.Context

import co.cymebex.R
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener

import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 优惠券列表的头一行（agioType 4）：与下面的券隔开的一条间隔。
 */
class CouponLineServiceAdapter(context: Context, point: String, onAdapterNetListener: OnPopupWindowListener) : ItemViewDelegate<AutomobileServiceList> {

    var context: Context? = context
    var pointm: String? = point
    var onAdapterNetListener: OnPopupWindowListener? = onAdapterNetListener

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_coupon_line
    }

    override fun isForViewType(item: AutomobileServiceList?, position: Int): Boolean {
        // The !! on the item throws for a null item, and only the exact string "4" matches.
        return item!!.agioType == "4"
    }

    /**
     * Binds nothing, so the row looks the same whatever the item holds; the constructor values are
     * kept in fields but not read here.
     */
    override fun convert(holder: ViewHolder?, item: AutomobileServiceList?, position: Int) {
    }
}
