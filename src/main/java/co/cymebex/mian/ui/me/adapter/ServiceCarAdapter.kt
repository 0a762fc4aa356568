/*
 * Renders the list row whose MeData has typeview 2: the first car's plate, brand and model with an
 * edit button, and below it a four-column grid of service links. convert reads the row's meBean,
 * fills the car views, then builds a nested CommonAdapter over zantu_user_center_home_one. Tapping
 * a grid cell passes that entry's url and the stored activity to AdvertisingUtils. Tapping edit
 * opens EditCarInfoActivity with the first userCartInfo entry. The context and activity fields
 * come from the two-argument constructor and are used by both click paths.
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
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.ui.car.ui.EditCarInfoActivity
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
import java.io.Serializable

//服务链接分类 和爱车信息
public class ServiceCarAdapter() : ItemViewDelegate<MeData> {

    public var context: Context? = null
    public var activity: Activity? = null

    constructor(context: Context, activity: Activity) : this() {
        this.context = context
        this.activity = activity
    }

    /**
     * Kept on the delegate so the spacing decoration is created and added only on the first bind;
     * addItemDecoration stacks decorations, so adding one per bind would multiply the spacing.
     */
    var gridSpacingItemDecoration: GridSpacingItemDecoration? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_servicecar
    }

    override fun convert(holder: ViewHolder?, t: MeData?, position: Int) {
        val listview = holder!!.getView<RecyclerView>(R.id.service_list)
        val carnumber = holder.getView<TextView>(R.id.carnumber);
        val cartype = holder.getView<TextView>(R.id.cartype);
        val car = holder.getView<TextView>(R.id.car);
        val edit = holder.getView<TextView>(R.id.edit);
        val strings = t!!.meBean!!

        val carinfo = strings!!.carinfo
        // A null or empty carinfo throws here, so the rest of this block is skipped, including
        // attaching the edit listener.
        try {
            val carinfoBean = carinfo!!.get(0)
            // Parts are joined with single spaces, e.g. prefix "A", letter "B", plate_number "123"
            // gives "A B 123".
            carnumber.text = carinfoBean!!.prefix + " " + carinfoBean!!.letter + " " + carinfoBean!!.plate_number
            cartype.text = carinfoBean!!.brand
            // style and model are joined with no separator between them.
            car.text = carinfoBean!!.style + carinfoBean!!.model
            edit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val intent = Intent(context, EditCarInfoActivity::class.java)
                    // The edited object is userCartInfo[0]. It gets lsnum as letter plus
                    // plate_number with no space, e.g. "B123", and lsprefix as prefix. It is sent
                    // as a Serializable extra with isupdate true.
                    var car = strings!!.userCartInfo.get(0)
                    car!!.lsnum=carinfoBean!!.letter + carinfoBean!!.plate_number
                    car!!.lsprefix=carinfoBean!!.prefix

                    intent.putExtra("picdata", car as Serializable)
                    intent.putExtra("isupdate", true)
                    context!!.startActivity(intent)
                }
            })
        } catch (e: java.lang.Exception) {
            // No car info: the car fields keep their defaults
        }

        listview.layoutManager = LinearLayoutManager(context)
        listview.setHasFixedSize(true)
        listview.isNestedScrollingEnabled = false

        // Replaces the LinearLayoutManager set just above, so the cells fall into four vertical
        // columns. Nested scrolling stays off, so the outer list does the scrolling.
        listview.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        listview.setHasFixedSize(true)
        listview.isNestedScrollingEnabled = false

        if (gridSpacingItemDecoration == null) {
            val gridSpacingItemDecoration = GridSpacingItemDecoration(4, 10, false)
            this.gridSpacingItemDecoration = gridSpacingItemDecoration
            listview.addItemDecoration(gridSpacingItemDecoration)
        }

        val commonAdapter = object : CommonAdapter<MeBean.DataBean.ZantuUserCenterHomeOneBean>(context, R.layout.adapter_servicelist, strings!!.zantu_user_center_home_one) {
            override fun convert(holder: ViewHolder, tip: MeBean.DataBean.ZantuUserCenterHomeOneBean, position: Int) {
                val icon = holder.getView<ImageView>(R.id.icon)
                val title = holder.getView<TextView>(R.id.title)
                val shpwimage = holder.getView<BGABadgeRelativeLayout>(R.id.showimage)
                // Only is_news "1" shows an empty text badge at the top right. Any other value
                // hides it, which also clears a badge left on a reused holder.
                if (tip!!.is_news == "1") {
                    shpwimage.getBadgeViewHelper().setBadgeBgColorInt(ContextCompat.getColor(context, R.color.color_FF5D72));
                    shpwimage.getBadgeViewHelper().showTextBadge("");
                    shpwimage.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                    shpwimage.getBadgeViewHelper().setBadgeTextSizeSp(8);
                    shpwimage.getBadgeViewHelper().setBadgeHorizontalMarginDp(28);
                } else {
                    shpwimage.getBadgeViewHelper().hiddenBadge();
                }
                // If img is null, empty or holds a non-String first element, the exception path
                // loads AppConfig.BASEURL instead.
                try {
                    PImageLoaderUtils.getInstance().displayIMGONBG(tip.img.get(0) as String?, icon, context)
                } catch (e: java.lang.Exception) {
                    PImageLoaderUtils.getInstance().displayIMGONBG(AppConfig.BASEURL, icon, context)
                }
                title.text = tip!!.title
            }
        }
        listview.adapter = commonAdapter
        commonAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // position indexes the same zantu_user_center_home_one list the grid adapter was
                // built from, read through t captured at bind time.
                val instaces = AdvertisingUtils.getInstaces(activity);
                instaces!!.netIntent(t!!.meBean!!.zantu_user_center_home_one.get(position)!!.url, activity);
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
    }

    /**
     * A null item throws here rather than returning false.
     */
    override fun isForViewType(item: MeData?, position: Int): Boolean {
        return item!!.typeview == 2
    }
}
