/*
 * Picks the title layout for the row at position 0, whatever the item, and convert writes nothing
 * into it.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.VipEquities

import com.mireren.model.OnAdapterToastListener
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 会员权益：标题行（第一行）
 */
class VipInterestTitleDelagate(var context: Context, var select_id: String, var onAdapterToastListener: OnAdapterToastListener) : ItemViewDelegate<VipEquities> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_interest_title
    }

    override fun isForViewType(item: VipEquities?, position: Int): Boolean {
        // Together with the hint delegate (position 1) and the coupon delegate (position above 1),
        // each position matches exactly one layout.
        return position == 0
    }

    override fun convert(holder: ViewHolder?, t: VipEquities?, position: Int) {
    }
}
