/*
 * Row delegate for the share banner of the me page, chosen for typeview 4. convert reads the share
 * list from the row's MeBean.DataBean and shows the title and image of its first entry. On click
 * it hands "24" and the activity to AdvertisingUtils.netIntent.
 */
package co.cymebex.mian.ui.me.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.ui.me.bean.MeData
import co.cymebex.mian.utils.AdvertisingUtils
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * @title 分享有礼：点击走首页分享（"24"）
 */
class ShareAdvAdapter(context: Context, activity: Activity) : ItemViewDelegate<MeData> {

    var context: Context? = context
    var activity: Activity? = activity

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_my_shareadv
    }

    override fun convert(holder: ViewHolder?, t: MeData?, position: Int) {
        val image = holder!!.getView<ImageView>(R.id.share_img)
        val title = holder.getView<TextView>(R.id.share_title)
        val sharelist = t!!.meBean?.sharelist
        // A null or empty share list hides the whole row and returns before any click listener is
        // set.
        if (sharelist == null || sharelist.isEmpty()) {
            holder.convertView.visibility = View.GONE
            return
        }
        // Visibility is set back explicitly because a recycled view may have been hidden by an
        // earlier empty row.
        holder.convertView.visibility = View.VISIBLE
        StrUtil.setText(title, sharelist[0].title)
        PImageLoaderUtils.getInstance().displayIMG(sharelist[0].img, image, context)
        holder.convertView.setOnClickListener { AdvertisingUtils.getInstaces(activity).netIntent("24", activity) }
    }

    override fun isForViewType(item: MeData?, position: Int): Boolean {
        return item!!.typeview == 4
    }
}
