/*
 * Item delegate for rows whose isopen is 1. It shows how many coupons can be used, plus a button
 * for using none. The count comes from setCount and is read each time convert binds the row.
 * Pressing the button clears the stored coupon id, refreshes the owning list and leaves the
 * activity.
 */
package co.cymebex.mian.ui.coupon.adapter

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList

import com.mireren.global.AppConfig
import com.mireren.utils.LCSharedPreferencesHelper
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class UseHandCouponAdapter(activity: Activity, useCouponAdapter: UseCouponAdapter): ItemViewDelegate<AutomobileServiceList>{
    /**
     * Read only inside convert, so a setCount made after binding shows up only when the row is
     * bound again.
     */
    var counts: Int? = 0
    var mActivity: Activity? = activity
    var useCouponAdapter: UseCouponAdapter?= useCouponAdapter
    var sharedPreferencesHelper: LCSharedPreferencesHelper? = LCSharedPreferencesHelper(mActivity, AppConfig.SHARED_PATH)
    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_usehand
    }

    override fun convert(holder: ViewHolder?, list: AutomobileServiceList?, i: Int) {
        val count = holder!!.getView<TextView>(R.id.count)
        val notUseButton = holder.getView<Button>(R.id.notuse)
        count!!.setText("可使用优惠券（ " + counts + " 张）" )
        // The stored "couponid" is overwritten with an empty string before the list refreshes and
        // the activity closes, so later readers of that preference see no chosen coupon.
        notUseButton.setOnClickListener {
            sharedPreferencesHelper!!.putValue("couponid", "")
            useCouponAdapter!!.notifyDataSetChanged()
            mActivity!!.onBackPressed()
            mActivity!!.finish()
        }
    }

    override fun isForViewType(listBean: AutomobileServiceList?, i: Int): Boolean {
        // listBean is forced non-null, so a null item throws here.
        return listBean!!.isopen == 1
    }

    fun setCount(count:Int){
        counts = count
    }
}
