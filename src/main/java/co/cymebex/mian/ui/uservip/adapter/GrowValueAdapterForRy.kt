/*
 * Builds a multi-type RecyclerView adapter over GrowValueType items by registering three
 * delegates, each of which claims the items whose type it handles. The title and info delegates
 * are also kept in fields so callers can reach them later through the getters, for example to
 * refresh the info grid.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context
import co.cymebex.mian.ui.uservip.bean.GrowValueType
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ItemViewDelegate

class GrowValueAdapterForRy(context: Context, mList: MutableList<GrowValueType>) : MultiItemTypeAdapter<GrowValueType>(context, mList) {
    var growValueTitleDelagate: GrowValueTitleDelagate? = null
    var growValueInfoDelagate: GrowValueInfoDelagate? = null

    init {
        growValueTitleDelagate = GrowValueTitleDelagate(context)
        addItemViewDelegate(growValueTitleDelagate!!)
        growValueInfoDelagate = GrowValueInfoDelagate(context)
        addItemViewDelegate(growValueInfoDelagate!!)
        addItemViewDelegate(GrowValueShowDelagate(context))
    }

    /**
     * The constructor always assigns both fields before any getter can run, so these !! only fail
     * if a caller later sets the public field to null.
     */
    fun getTitleView(): GrowValueTitleDelagate {
        return growValueTitleDelagate!!
    }

    fun getInfo(): GrowValueInfoDelagate {
        return growValueInfoDelagate!!
    }




}
