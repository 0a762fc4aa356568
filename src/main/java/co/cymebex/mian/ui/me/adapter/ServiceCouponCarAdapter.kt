/*
 * Binds MeData items whose typeview is 3 inside a multi-type list by filling the row's nested
 * RecyclerView with a two-column staggered grid of the item's meBean.zantu_user_center_home_two
 * entries. Each grid cell shows an image, a title, a count label and a red badge dot. Tapping a
 * cell passes that entry's url and the stored activity to AdvertisingUtils. The two-argument
 * constructor must be used, because convert reads context and activity.
 */
package co.cymebex.mian.ui.me.adapter

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.ui.me.bean.MeBean
import co.cymebex.mian.ui.me.bean.MeData
import co.cymebex.mian.utils.AdvertisingUtils
import co.cymebex.mian.utils.GridSpacingItemDecoration
import com.mireren.global.AppConfig
import com.mireren.global.AppController
import com.mireren.utils.LCSharedPreferencesHelper
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.mireren.widget.badgeview.BGABadgeRelativeLayout
import com.mireren.widget.badgeview.BGABadgeViewHelper
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 *   desc   : 卡劵
 */
class ServiceCouponCarAdapter : ItemViewDelegate<MeData> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_service_other
    }

    /**
     * Chooses this delegate only when typeview equals 3; a null item throws here.
     */
    override fun isForViewType(item: MeData?, position: Int): Boolean {
        return item!!.typeview == 3
    }

    override fun convert(holder: ViewHolder?, t: MeData?, position: Int) {

        // The row holder is recycled, so each bind sets the layout manager, decoration check and
        // adapter on the same nested list again.
        var mRecyclerView = holder!!.getView<RecyclerView>(R.id.service_list)

        // This linear manager is replaced a few lines below by the staggered grid, so only the
        // two-column grid takes effect.
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isNestedScrollingEnabled = false
        val mSpanCount = 2 // 列数
        val spacing =  AppController.getInstance().dp2px(0F) // 间距

        mRecyclerView.layoutManager = StaggeredGridLayoutManager(mSpanCount, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isNestedScrollingEnabled = false
        // The field is shared by every bind of this delegate, so only the first nested list bound
        // gets the decoration; without the check each rebind of a recycled row would stack another
        // spacing decoration.
        if (gridSpacingItemDecoration==null) {
            val mItemDecoration = GridSpacingItemDecoration(mSpanCount, spacing, false)
            gridSpacingItemDecoration=mItemDecoration
            mRecyclerView.addItemDecoration(mItemDecoration)
        }

        // Throws if the item or its meBean is null; the list passed here is the same one the click
        // listener indexes, so grid positions match entries.
        var mAdapter= object  : CommonAdapter<MeBean.DataBean.ZantuUserCenterHomeTwoBean>(context, R.layout.adapter_couponcar, t?.meBean!!.zantu_user_center_home_two) {


            override fun convert(holder: ViewHolder, tip: MeBean.DataBean.ZantuUserCenterHomeTwoBean, position: Int) {
                var title = holder!!.getView<TextView>(R.id.title)
                var c_number = holder!!.getView<TextView>(R.id.c_number)
                var mImageView = holder!!.getView<ImageView>(R.id.icon)
                var viewPoint = holder!!.getView<BGABadgeRelativeLayout>(R.id.title_view)
                // A null img list, an empty list or a first element that is not a String all
                // throw, and the catch then shows AppConfig.BASEURL instead.
                try {
                    PImageLoaderUtils.getInstance().displayIMGONBG(tip?.img!![0] as String?, mImageView, context)
                } catch (e: Exception) {
                    PImageLoaderUtils.getInstance().displayIMGONBG(AppConfig.BASEURL, mImageView, context)
                }
                title.text = tip!!.title
               // Example: couponnumber "3" gives "(3)张", while "0", null or empty gives an empty
               // label, which also clears text left by a recycled cell.
               if(!TextUtils.isEmpty(tip.couponnumber)){
                   if( StrUtil.parseInt(tip.couponnumber)!=0){
                       c_number.text = "("+tip.couponnumber.toString()+")"+"张"
                   }else{
                       c_number.text = ""
                   }
               }else{
                   c_number.text = ""

               }

                // The safe call makes a null is_news compare as false, so the badge shows only for
                // exactly "1", as an empty red dot at the top right.
                if (tip?.is_news.equals("1")) {
                    // 设置背景色
                    viewPoint.getBadgeViewHelper().setBadgeBgColorInt(ContextCompat.getColor(context,R.color.color_FF5D72));
                    // 显示提示
                    viewPoint.getBadgeViewHelper().showTextBadge("");
                    viewPoint.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                    viewPoint.getBadgeViewHelper().setBadgeTextSizeSp(8);
                }else{
                    // Hiding is needed because grid cells are recycled and a badge shown for an
                    // earlier entry would otherwise remain.
                    viewPoint.getBadgeViewHelper().hiddenBadge();
                }

            }
        }
        mRecyclerView.adapter=mAdapter
        // The click position is used to look up the entry in the same list given to the adapter.
        mAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, position: Int) {
                AdvertisingUtils.getInstaces(activity).netIntent(t!!.meBean!!.zantu_user_center_home_two.get(position).url,activity);

            }

            // Returning false leaves long presses unhandled.
            override fun onItemLongClick(view: View, viewHolder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false           }
        })



    }

    /**
     * Holds the decoration added on the first bind; stays null until then.
     */
    var gridSpacingItemDecoration: GridSpacingItemDecoration? = null

    var context: Context? = null
    var activity: Activity? = null
    var lcSharedPreferencesHelper: LCSharedPreferencesHelper? = null

    constructor(context: Context,activity: Activity) {
        this.context = context
        this.activity = activity

        // Built only by this constructor from AppConfig.SHARED_PATH.
        this.lcSharedPreferencesHelper = LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH)
    }

    /**
     * Leaves context, activity and the preferences helper null.
     */
    constructor() {
    }

}
