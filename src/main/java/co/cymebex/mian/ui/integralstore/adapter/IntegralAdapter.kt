/*
 * Builds the points-store list adapter by registering six item delegates, which choose the layout
 * for each item. It keeps a handle to the IntegralAutoMobileServiceList delegate for later access.
 */
package co.cymebex.mian.ui.integralstore.adapter

import android.app.Activity
import android.content.Context

import co.cymebex.mian.ui.integralstore.bean.IntegralList

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class IntegralAdapter(context: Context, mList: MutableList<IntegralList>, activity: Activity) : MultiItemTypeAdapter<IntegralList>(context, mList) {

    var integralAutoMobileServiceList: IntegralAutoMobileServiceList? = null

    init {

        addItemViewDelegate(IntegralBannerAdapter(context,activity))
        addItemViewDelegate(IntegralAutoMobileServiceAdapter( context ))
        integralAutoMobileServiceList = IntegralAutoMobileServiceList(context)
        addItemViewDelegate(integralAutoMobileServiceList!!)
        addItemViewDelegate(IntegralCarCashAdapter( context ))
        addItemViewDelegate(IntegralLiveEntertainmentAdapter( context ))
        addItemViewDelegate(IntegralTitleServiceAdapter( context ))

    }

    /**
     * Returns the delegate stored in init, so the !! only fails if the var is later set to null.
     */
    fun integralAutoMobileServiceList(): IntegralAutoMobileServiceList {
        return integralAutoMobileServiceList!!
    }
}
