/*
 * Binds MeData items whose typeview is 1 by filling the row's nested RecyclerView with a
 * four-column staggered grid of meBean.zantu_user_center_home_one entries, each cell showing an
 * image, a title and an optional red badge. The row's addCar view opens PicLicenseActivity.
 * Tapping a grid cell sends that entry's url and the stored activity to AdvertisingUtils. The
 * two-argument constructor must be used, because both click paths and the adapter use context or
 * activity.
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
import co.cymebex.mian.ui.car.ui.PicLicenseActivity
import co.cymebex.mian.ui.me.bean.MeBean
import co.cymebex.mian.ui.me.bean.MeData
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

class ServiceNoCarAdapter : ItemViewDelegate<MeData> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_servicenocar
    }

    override fun isForViewType(item: MeData?, position: Int): Boolean {
        // Chooses this delegate only when typeview equals 1; a null item throws here.
        return item!!.typeview==1
    }
    /**
     * Shared across binds so the spacing decoration is attached only once, to the first nested
     * list bound.
     */
    var gridSpacingItemDecoration: GridSpacingItemDecoration? = null
    override fun convert(holder: ViewHolder?, t: MeData?, position: Int) {

        var mRecyclerView = holder!!.getView<RecyclerView>(R.id.service_list)
        var mTextPic = holder!!.getView<RelativeLayout>(R.id.addCar)
        // Uses context with a non-null assertion, so a delegate made with the empty constructor
        // throws on this tap.
        mTextPic.setOnClickListener {
            context!!.startActivity(Intent(context, PicLicenseActivity::class.java))
        }
        // Overwritten by the staggered grid manager below, so the linear layout never applies.
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isNestedScrollingEnabled = false
        val mSpanCount = 4 // 列数
        val spacing = 10 // 间距

        mRecyclerView.layoutManager = StaggeredGridLayoutManager(mSpanCount,StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isNestedScrollingEnabled = false
        // Without this check each rebind of a recycled row would add another spacing decoration to
        // the same list.
        if (gridSpacingItemDecoration==null) {
            val mItemDecoration = GridSpacingItemDecoration(mSpanCount, spacing, false)
            gridSpacingItemDecoration=mItemDecoration
            mRecyclerView.addItemDecoration(mItemDecoration)
        }


        // Throws if the item or its meBean is null; this list is also what the click listener
        // indexes by position.
        var mAdapter =  object : CommonAdapter<MeBean.DataBean.ZantuUserCenterHomeOneBean>(context, R.layout.adapter_servicelist, t?.meBean!!.zantu_user_center_home_one){
                override fun convert(holder: ViewHolder, tip: MeBean.DataBean.ZantuUserCenterHomeOneBean, position: Int) {
                    var mImageView = holder!!.getView<ImageView>(R.id.icon)
                    var title = holder!!.getView<TextView>(R.id.title)
                    var viewPoint = holder!!.getView<BGABadgeRelativeLayout>(R.id.showimage)
                    // A null is_news compares as false through the safe call, so the dot shows
                    // only for "1", shifted 28dp horizontally from the top right.
                    if (tip?.is_news.equals("1")) {
                        // 设置背景色
                        viewPoint.getBadgeViewHelper().setBadgeBgColorInt(ContextCompat.getColor(context,R.color.color_FF5D72));
                        // 显示提示
                        viewPoint.getBadgeViewHelper().showTextBadge("");
                        viewPoint.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                        viewPoint.getBadgeViewHelper().setBadgeTextSizeSp(8);
                        viewPoint.getBadgeViewHelper().setBadgeHorizontalMarginDp(28);
                    } else {
                        // Explicit hiding clears a badge left by a recycled cell that showed an
                        // earlier entry.
                        viewPoint.getBadgeViewHelper().hiddenBadge();
                    }


                    // A missing list, an empty list or a non-String first element throws, and the
                    // catch falls back to AppConfig.BASEURL.
                    try {
                        PImageLoaderUtils.getInstance().displayIMGONBG(tip?.img!![0] as String?, mImageView, context)
                    } catch (e: Exception) {
                        PImageLoaderUtils.getInstance().displayIMGONBG(AppConfig.BASEURL, mImageView, context)
                    }
                    title.text = tip!!.title
                }
            }

        mRecyclerView.adapter=mAdapter
        // Resolves the tapped entry by position in the same list given to the adapter.
        mAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                AdvertisingUtils.getInstaces(activity).netIntent(t!!.meBean!!.zantu_user_center_home_one.get(position).url,activity);

            }

            // Returning false leaves long presses unhandled.
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false           }
        })
    }


    var context: Context? = null
    var activity: Activity? = null

    constructor(context: Context, activity: Activity) {
        this.context = context
        this.activity = activity

    }

    /**
     * Leaves context and activity null.
     */
    constructor() {
    }

}
