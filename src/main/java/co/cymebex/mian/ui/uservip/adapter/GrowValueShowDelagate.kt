/*
 * RecyclerView item delegate for GrowValueType rows whose type is 2. It fills one LinearLayout
 * with a child view per level of the GrowValue's level_list, and each child shows that level's
 * image, its growth value and its enter-site count.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.uservip.bean.GrowValueType

import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 各等级所需的成长值与进场次数（只列 type 0 的真实等级，不含两端的占位项）
 */
class GrowValueShowDelagate(var context: Context) : ItemViewDelegate<GrowValueType> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.grow_value_show
    }

    override fun isForViewType(t: GrowValueType?, position: Int): Boolean {
        // Only rows with type 2 use this layout, and a null item throws here through !!.
        return t!!.type == 2
    }

    override fun convert(holder: ViewHolder?, t: GrowValueType?, position: Int) {
        val parent = holder!!.getView<LinearLayout>(R.id.ll_parent)
        // Clearing first stops a rebound holder from stacking a second set of level views on top
        // of the earlier ones.
        parent.removeAllViews()
        for (level in t!!.growValue.data.level_list) {
            if (level.type != 0) continue
            val view = LayoutInflater.from(context).inflate(R.layout.grow_value_show_item, parent, false)
            PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(level.img, view.findViewById<ImageView>(R.id.image), context)
            // A null growth_value reads as "0", so such a level shows "0 成长值", and "500" shows
            // "500 成长值".
            StrUtil.setText(view.findViewById<TextView>(R.id.growth_value), (level.growth_value ?: "0") + " 成长值")
            // The same fallback applies here: enter_site "3" gives "+3 进场次数" and null gives "+0
            // 进场次数".
            StrUtil.setText(view.findViewById<TextView>(R.id.enter_site), "+" + (level.enter_site ?: "0") + " 进场次数")
            parent.addView(view)
        }
    }
}
