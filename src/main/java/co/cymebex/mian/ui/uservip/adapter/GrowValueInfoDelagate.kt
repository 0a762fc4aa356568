/*
 * Renders items of type 1 as a four-column grid of the interests at position INDEX of the level
 * list. convert builds a fresh CommonAdapter over the shared interests list on each bind, and
 * notifyDataSetChanged refills that same list and refreshes the adapter from the latest bind, so
 * convert must run first.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.GrowValue
import co.cymebex.mian.ui.uservip.bean.GrowValueType
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class GrowValueInfoDelagate(context: Context) : ItemViewDelegate<GrowValueType> {
    /**
     * Adapter from the most recent convert call; null until the first bind.
     */
    var commonAdapter: CommonAdapter<GrowValue.DataBean.LevelListBean.InterestsBean>? = null
    /**
     * Cleared and refilled in place rather than replaced, so the adapter bound to the view sees
     * new contents without being rebuilt.
     */
    var interests = ArrayList<GrowValue.DataBean.LevelListBean.InterestsBean>()
    var context: Context? = null

    companion object {
        // Position in level_list whose interests are shown
        var INDEX = 1
    }

    init {
        this.context = context
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.grow_value_info
    }

    override fun convert(holder: ViewHolder?, type: GrowValueType?, i: Int) {
        var recyClerInfo = holder!!.getView(R.id.recycler_view) as RecyclerView
        recyClerInfo.layoutManager = GridLayoutManager(context, 4)

        interests!!.clear()
        // Reads only the entry at INDEX; other levels in the response are ignored.
        interests!!.addAll(type!!.growValue.data.level_list[INDEX].interests)
        commonAdapter = object : CommonAdapter<GrowValue.DataBean.LevelListBean.InterestsBean>(context, R.layout.item_grow_value, interests!!) {
            override fun convert(holder: ViewHolder?, t: GrowValue.DataBean.LevelListBean.InterestsBean?, i: Int) {
                var image = holder!!.getView(R.id.image) as ImageView
                var name = holder!!.getView(R.id.name) as TextView
                StrUtil.setText(name, t!!.cate_name)
                // Obtained interests are shown in color, the rest greyed out
                if (t!!.is_get=="1") {
                    name.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    PImageLoaderUtils.getInstance().displayIMGYellow(t!!.img, image, context)
                } else {
                    name.setTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6))
                    PImageLoaderUtils.getInstance().displayIMGGray(t!!.img, image, context)
                }
            }

        }
        recyClerInfo.adapter = commonAdapter
    }

    override fun isForViewType(t: GrowValueType?, i: Int): Boolean {
        // Claims only type 1, leaving other types to the adapter's other delegates.
        return t!!.type == 1
    }

    fun notifyDataSetChanged(growValue: GrowValue) {
        // Repeats the refill done in convert but from a new GrowValue, without building a new
        // adapter.
        interests!!.clear()
        interests!!.addAll(growValue.data.level_list[INDEX].interests)
        commonAdapter!!.notifyDataSetChanged()
    }
}
