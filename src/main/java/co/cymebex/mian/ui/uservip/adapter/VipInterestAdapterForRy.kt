/*
 * Builds a multi-type adapter for a VipEquities list by registering a title delegate, a hint
 * delegate and a coupon delegate. The title delegate alone receives select_id and the toast
 * listener. It is kept in a field so that getVipInterest can hand it to callers.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context

import co.cymebex.mian.ui.uservip.bean.VipEquities

import com.mireren.model.OnAdapterToastListener
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class VipInterestAdapterForRy(context: Context, mList: List<VipEquities>,select_id:String,onAdapterToastListener: OnAdapterToastListener) : MultiItemTypeAdapter<VipEquities>(context, mList) {

    var vipInterestTitleDelagate: VipInterestTitleDelagate? = null

    fun getVipInterest(): VipInterestTitleDelagate {
        // init always assigns the field, so the force-unwrap holds after construction.
        return vipInterestTitleDelagate!!
    }

    init {

        vipInterestTitleDelagate =   VipInterestTitleDelagate(context,select_id, onAdapterToastListener)

        addItemViewDelegate(vipInterestTitleDelagate!!)

        addItemViewDelegate(VipInterestHintDelagate(context))
        addItemViewDelegate(VipInterestCouponDelagate(context))

    }
}
