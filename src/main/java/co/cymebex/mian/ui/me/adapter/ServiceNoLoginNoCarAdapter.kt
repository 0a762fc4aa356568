/*
 * Renders one section of a multi-type "me" list: the row with view type 6, shown to a user who is
 * not logged in and has no car. It shows a four-column grid of service entries taken from the
 * row's MeBean. Each bind sets up the nested grid and its adapter, and wires the add-car button to
 * open the login screen. Tapping an entry passes that entry's url to AdvertisingUtils. One spacing
 * decoration is kept in a field and shared by every bind.
 */
package co.cymebex.mian.ui.me.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.me.bean.MeBean
import co.cymebex.mian.ui.me.bean.MeData
import co.cymebex.mian.ui.user.ui.LoginActivity
import co.cymebex.mian.utils.AdvertisingUtils
import co.cymebex.mian.utils.GridSpacingItemDecoration

import com.mireren.global.AppConfig
import com.mireren.utils.PImageLoaderUtils
import com.mireren.widget.badgeview.BGABadgeRelativeLayout
import com.mireren.widget.badgeview.BGABadgeViewHelper
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class ServiceNoLoginNoCarAdapter : ItemViewDelegate<MeData> {
    var context: Context? = null
    var activity: Activity? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_servicenocar
    }

    /**
     * Binds use the context to start the login screen and load images; the activity goes only to
     * AdvertisingUtils for entry clicks.
     */
    constructor(context: Context, activity: Activity) {
        this.context = context
        this.activity = activity

    }


    /**
     * Each bind builds a fresh CommonAdapter over the row's entry list, so a changed list shows on
     * the next bind. Both holder and t must be non-null, or the !! throws.
     */
    override fun convert(holder: ViewHolder?, t: MeData?, position: Int) {
        val recyclerView = holder!!.getView<RecyclerView>(R.id.service_list)
        val addCar = holder!!.getView<RelativeLayout>(R.id.addCar)
        addCar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                //跳到登陆界面
                context!!.startActivity(Intent(context,LoginActivity::class.java))
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // The list ends up using this manager: a vertical staggered grid four spans wide.
        recyclerView.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // The decoration is only created and added while the field is still null. Later binds of a
        // recycled row therefore skip it, which stops the spacing from being added more than once.
        if (gridSpacingItemDecoration == null) {
            gridSpacingItemDecoration = GridSpacingItemDecoration(4, 10, false)
            recyclerView.addItemDecoration(gridSpacingItemDecoration!!)
        }
        val zantu_user_center_home_one = t!!.meBean!!.zantu_user_center_home_one
        val adapter = object : CommonAdapter<MeBean.DataBean.ZantuUserCenterHomeOneBean>(context, R.layout.adapter_servicelist, zantu_user_center_home_one) {
            override fun convert(holder: ViewHolder, tip: MeBean.DataBean.ZantuUserCenterHomeOneBean, i: Int) {
                val imageView = holder.getView<ImageView>(R.id.icon)
                val textView = holder.getView<TextView>(R.id.title)
                val showimage = holder.getView<BGABadgeRelativeLayout>(R.id.showimage)
                // When is_news is "1", a dot badge with empty text shows at the top right, 28dp in
                // from the side. Any other value hides the badge, so a recycled item doesn't keep
                // an old dot.
                if (tip.is_news.equals("1")) {
                    showimage.badgeViewHelper.setBadgeBgColorInt(ContextCompat.getColor(context!!, R.color.color_FF5D72))
                    showimage.badgeViewHelper.showTextBadge("")
                    showimage.badgeViewHelper.badgeGravity = BGABadgeViewHelper.BadgeGravity.RightTop
                    showimage.badgeViewHelper.setBadgeHorizontalMarginDp(28)
                    showimage.badgeViewHelper.badgeTextSizeSp = 8
                } else {
                    showimage.badgeViewHelper.hiddenBadge()
                }
                // Only the first image of the entry is shown. If that lookup throws, for example
                // on an empty list or a failed cast, the image loads AppConfig.BASEURL instead.
                try {
                    PImageLoaderUtils.getInstance().displayIMGONBG(tip.img.get(0) as String, imageView, context)
                } catch (e: Exception) {
                    PImageLoaderUtils.getInstance().displayIMGONBG(AppConfig.BASEURL, imageView, context)
                }
                textView.text = tip.title
            }
        }
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The position indexes the same zantu_user_center_home_one list that the adapter
                // was given, so the tap resolves to the url of the entry that was shown.
                AdvertisingUtils.getInstaces(activity).netIntent((t!!.meBean!!.zantu_user_center_home_one.get(position) as MeBean.DataBean.ZantuUserCenterHomeOneBean).url, activity);
            }
        })


    }

    /**
     * Only items whose typeview is 6 use this delegate. A null item throws.
     */
    override fun isForViewType(data: MeData?, position: Int): Boolean {
        return data!!.typeview == 6

    }
    var gridSpacingItemDecoration: GridSpacingItemDecoration? = null
}
