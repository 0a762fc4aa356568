/*
 * Chooses the coupon layout by list position alone, taking every row from index 2 on, and convert
 * binds nothing.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.VipEquities

import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 会员权益：优惠券行（其余各行）
 */
class VipInterestCouponDelagate(var context: Context) : ItemViewDelegate<VipEquities> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_interest_coupon
    }

    override fun isForViewType(item: VipEquities?, position: Int): Boolean {
        // The item is ignored here, so row order alone decides the layout.
        return position > 1
    }

    override fun convert(holder: ViewHolder?, t: VipEquities?, position: Int) {
    }
}
