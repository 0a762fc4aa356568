/*
 * Shows an item of type 1 as a banner of card pages with a row of dots that follows the selected
 * page. Each convert call builds a new CardPagerAdapter from the item's list. It sets the pager's
 * scroll duration by swapping its private scroller through reflection. It then rebuilds the dots
 * and replaces the page listener kept in the view's tag, so a reused row holds only one listener.
 * Tapping a card passes that list entry to AdvertisingUtils with mActivity.
 */
package co.cymebex.mian.ui.integralstore.adapter

import android.app.Activity
import android.content.Context
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import co.cymebex.R
import co.cymebex.mian.ui.integralstore.bean.IntegralList
import co.cymebex.mian.utils.AdvertisingUtils
import co.cymebex.mian.view.tubatu.ClipViewPager
import co.cymebex.mian.view.tubatu.IntegralScalePageTransformer

import com.mireren.banner.BannerScroller
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.ViewUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class IntegralBannerAdapter(context: Context, activity: Activity) : ItemViewDelegate<IntegralList> {
    var context: Context? = null
    var mActivity: Activity? = null

    init {
        this.context = context
        mActivity = activity
    }

    //滚动时间
    var scrollTime = 800
    /**
     * Replaced on each convert call, so it holds the scroller of the pager bound most recently.
     */
    var mScroller: BannerScroller? = null

    /**
     * Only items whose type is 1 use this delegate.
     */
    override fun isForViewType(item: IntegralList, position: Int): Boolean {
        return item.type == 1
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_banner
    }

    override fun convert(holder: ViewHolder?, integral: IntegralList, position: Int) {
        val mViewPager = holder!!.getView<ClipViewPager>(R.id.viewPager)
        val mSelectbar = holder.getView<LinearLayout>(R.id.select_bar)
        val mCardAdapter = CardPagerAdapter(context)
        mCardAdapter.addCardItemAll(integral.list)
        mCardAdapter.setOnItemClickListener(object : CardPagerAdapter.OnItemClickListener {
            override fun OnItemClick(position: Int) {
                // The tapped page index indexes integral.list directly, so card order must match
                // list order.
                AdvertisingUtils.getInstaces(mActivity).advIntent(integral.list!![position])
            }
        })
        mViewPager.adapter = mCardAdapter
        mViewPager.setPageTransformer(true, IntegralScalePageTransformer())
        // Every card stays loaded: with 5 entries, all 5 card pages stay built off screen.
        mViewPager.offscreenPageLimit = integral.list!!.size

        // Removes the dots left from an earlier bind of this reused row before one dot per entry
        // is added below.
        mSelectbar.removeAllViews()
        // 通过反射替换 ViewPager 的 Scroller 以设置滚动时长
        try {
            // If the field lookup or assignment throws, the error is ignored and the pager keeps
            // its own scroll duration.
            val mScrolle = ViewPager::class.java.getDeclaredField("mScroller")
            mScrolle.isAccessible = true
            mScroller = BannerScroller(mViewPager.context)
            mScroller!!.setDuration(scrollTime)
            mScrolle.set(mViewPager, mScroller)
        } catch (e: Exception) {
        }
        ViewUtil.setHeightRelativeLayout(context, mViewPager as ViewGroup, 0.478F, 154)
        //循环图片放入圆点
        for (i in 0..integral.list!!.size - 1) {
            // A dot is added only when the inflated root is a RelativeLayout, because select()
            // looks for the ImageView inside RelativeLayout children.
            val itemlayout = LayoutInflater.from(context).inflate(R.layout.layout_select_viewpager, null)
            if (itemlayout is RelativeLayout) {
                mSelectbar.addView(itemlayout)
            }
        }
        //默认选中的ImageView
        select(mSelectbar, 0)
        //viewPager的监听器
        (mViewPager.getTag(R.id.viewPager) as? ViewPager.OnPageChangeListener)?.let { mViewPager.removeOnPageChangeListener(it) }
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Only page selection does anything; it repaints the dots so the highlighted dot
            // matches the new page.
            override fun onPageSelected(p0: Int) {
                select(mSelectbar, p0)
            }
        }
        mViewPager.addOnPageChangeListener(pageChangeListener)
        // The tag lets the next convert on this view find this listener and remove it first.
        mViewPager.setTag(R.id.viewPager, pageChangeListener)
    }

    /**
     * Goes through every child of the bar. For each RelativeLayout whose first child is an
     * ImageView, the one at index gets R.mipmap.oval and every other one gets
     * R.mipmap.oval_select. For example, with index 2 and 4 dots, dot 2 shows oval and dots 0, 1
     * and 3 show oval_select. A null bar throws at the !!.
     */
    fun select(select_bar: LinearLayout?, index: Int) {
        for (i in 0..select_bar!!.childCount - 1) {
            val select = select_bar.getChildAt(i)

            if (select is RelativeLayout) {
                val selectImage = select.getChildAt(0)
                if (selectImage is ImageView) {
                    if (index == i) {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.oval, selectImage, context)
                    } else {
                        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.oval_select, selectImage, context)
                    }
                }
            }
        }
    }
}
