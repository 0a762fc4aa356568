/*
 * Binds the title row of a growth-value list: it loads the user's avatar and level icon, pads
 * level_list with a marker bean at each end, and shows that list in a ViewPager. A pool thread
 * finds the entry whose is_user_level is "1", and the handler then scrolls so that this level sits
 * in the middle. setPosition treats the page at position as the left one and restyles it and the
 * next two pages as left, middle and right. It then writes the middle level's text and passes the
 * middle index to GrowValueInfoDelagate.INDEX and onSelectAdapter.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.content.Context
import android.os.Build
import android.os.Handler
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.model.OnTabSelectAdapter
import co.cymebex.mian.ui.uservip.bean.GrowValue
import co.cymebex.mian.ui.uservip.bean.GrowValueType

import com.mireren.glideimageview.GlideImageView
import com.mireren.global.AppController
import com.mireren.threadpool.MyThreadPool
import com.mireren.utils.L
import com.mireren.utils.PImageLoaderUtils
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 成长值标题
 */
class GrowValueTitleDelagate(context: Context) : ItemViewDelegate<GrowValueType> {

    var context: Context? = context

    /**
     * Handler() binds to the looper of the thread that builds the delegate, so posts from the pool
     * thread run there.
     */
    var handler: Handler? = Handler()

    /**
     * Receives the middle level index whenever setPosition publishes one; set through
     * setOnGrowAdapter.
     */
    var onSelectAdapter: OnTabSelectAdapter? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.grow_value_title
    }

    override fun convert(holder: ViewHolder?, t: GrowValueType?, i: Int) {
        val viewPage = holder!!.getView<ViewPager>(R.id.viewPager)
        val userHand = holder.getView<GlideImageView>(R.id.user_hand) //头像
        val levelImg = holder.getView<ImageView>(R.id.level)//等级
        val level_info = holder.getView<TextView>(R.id.level_info)//成长值的状态

        val growData = t!!.growValue.data
        if (TextUtils.isEmpty(growData!!.user_img)) {//头像
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.default_head, userHand, context)
        } else {
            userHand.setCircle(true)//设置圆角
            userHand.loadImage(growData.user_img, R.drawable.default_head)
        }
        PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(growData.user_level_img, levelImg, context)
        val bean1 = GrowValue.DataBean.LevelListBean()
        bean1.type = 1
        // Pads only when the first entry is not already type 1, so rebinding does not pad twice.
        // For example, [A,B,C] becomes [P,A,B,C,P], with the same bean object at both ends. An
        // empty list becomes [P,P].
        if (t.growValue.data!!.level_list!!.firstOrNull()?.type != 1) {
            t.growValue.data!!.level_list!!.add(0, bean1)
            t.growValue.data!!.level_list!!.add(bean1)
        }
        //等级的标题
        val myPager = MyPagerAdapter(t.growValue.data!!.level_list, context)
        viewPage.adapter = myPager
        var id = 0
        var count = 0
        // The pool thread scans this copy rather than the live list.
        val levels = t.growValue.data!!.level_list!!.toList()
        // id ends at the last flagged index. With [P,A,B,C,P] and B flagged, id is 2, so
        // currentItem becomes 1 and setPosition(1) makes A the left page, B the middle page and C
        // the right page. If no entry is flagged, id stays 0 and position is -1.
        MyThreadPool.getInstance().submit(Runnable {
            for (levelBean in levels) {
                if ("1".equals(levelBean.is_user_level)) {
                    id =  count!!
                }
              count++
            }
            // The pool thread waits 200 ms before posting the UI work to the handler.
            Thread.sleep(200)
            handler!!.post {
                //让用户当前等级显示在中间
                viewPage.currentItem = id!! - 1
                setPosition(id!! - 1, myPager, t, level_info)
            }
        })
        (viewPage.getTag(R.id.viewPager) as? ViewPager.OnPageChangeListener)?.let { viewPage.removeOnPageChangeListener(it) }
        val pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

            override fun onPageSelected(i: Int) {
                L.e("___________________"+i)
                // With size 5, selecting index 3 jumps back to index 2. That jump in turn reports
                // page 2, so C becomes the middle page and the trailing pad becomes the right
                // page.
                if (i == t!!.growValue.data!!.level_list!!.size - 2) {
                    viewPage.currentItem = t!!.growValue.data!!.level_list!!.size - 3
                } else {
                    setPosition(i, myPager, t, level_info)
                }
            }
            override fun onPageScrollStateChanged(i: Int) {}
        }
        viewPage.addOnPageChangeListener(pageListener)
        viewPage.setTag(R.id.viewPager, pageListener)
    }

    /**
     * 调整左、中、右三个等级图标的位置，并更新中间等级的成长值文本
     */
    fun setPosition(position: Int, myPagerAdapter: MyPagerAdapter, t: GrowValueType?, levelInfo: TextView) {
        // At position -1 the left page is skipped. The left icon is aligned to the parent's left
        // with a 10dp margin.
        if (position >= 0) {
            val v = myPagerAdapter.positionView(position)
            var levelImg = v.findViewById(R.id.level_icon) as ImageView
            var pamlevelImg = levelImg.layoutParams as RelativeLayout.LayoutParams
            pamlevelImg.leftMargin = AppController.getInstance().dp2px(10f)
            pamlevelImg.rightMargin = 0
            pamlevelImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            // removeRule exists only from API 17, so below it the earlier centre or right rules
            // remain on the recycled params.
            if (Build.VERSION.SDK_INT >= 17) { //需要兼容17以上版本
                pamlevelImg!!.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                pamlevelImg!!.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            levelImg = v.findViewById(R.id.level_icon) as ImageView
            levelImg!!.layoutParams = pamlevelImg
        }
        L.e("下标：" + position + " 中间下标：" + (position + 1) + "  总个数：" + t!!.growValue.data!!.level_list!!.size)
        // The middle page is centred with no margins.
        if (position + 1 > 0 && position + 1 <= t!!.growValue.data!!.level_list!!.size) {
            //修改等级图标样式
            val v = myPagerAdapter.positionView(position + 1)
            var levelImg = v.findViewById(R.id.level_icon) as ImageView
            val pamlevelImg = levelImg.layoutParams as RelativeLayout.LayoutParams
            pamlevelImg.addRule(RelativeLayout.CENTER_HORIZONTAL)
            pamlevelImg.leftMargin = 0
            pamlevelImg.rightMargin = 0
            levelImg = v.findViewById(R.id.level_icon) as ImageView
            levelImg.layoutParams = pamlevelImg
            if (Build.VERSION.SDK_INT >= 17) { //需要兼容17以上版本
                pamlevelImg!!.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
                pamlevelImg!!.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }

            //修改成长值状态文本
            try {
                // If either value is empty, the text shows zero for both. An exception, such as an
                // index past the end, gives the same zero text.
                if (TextUtils.isEmpty(t!!.growValue.data!!.level_list!!.get(position + 1).growth_value) || TextUtils.isEmpty(t!!.growValue.data!!.level_list!!.get(position + 1).enter_site)) {
                    levelInfo.text = "0 成长值 +0 进场次数"
                } else {
                    val value = t!!.growValue.data!!.level_list!!.get(position + 1).growth_value
                    val site = t!!.growValue.data!!.level_list!!.get(position + 1).enter_site
                    if (TextUtils.isEmpty(value)) {
                        levelInfo.text = "0 成长值 +" + site + " 进场次数"
                    } else if (TextUtils.isEmpty(site)) {
                        levelInfo.text = value + " 成长值 +0 进场次数"
                    } else {
                        levelInfo.text = value + " 成长值 +" + site + " 进场次数"
                    }
                }
            } catch (e: Exception) {
                levelInfo.text = "0 成长值 +0 进场次数"
            }

            // Publishes only while the middle page is not the trailing pad. With size 5, positions
            // 0 to 2 pass indices 1 to 3.
            if (position < t!!.growValue.data!!.level_list!!.size - 2){
                GrowValueInfoDelagate.INDEX = position +1
                L.e("传给下边数据的下标值:" + GrowValueInfoDelagate.INDEX)
                onSelectAdapter?.onSelect(position +1)
            }
        }
        // The right page is aligned to the parent's right with a 10dp right margin.
        if (position + 2 <= t!!.growValue.data!!.level_list!!.size) {
            //修改等级图标样式
            val v = myPagerAdapter.positionView(position + 2)
            var levelImg = v.findViewById(R.id.level_icon) as ImageView
            val pamlevelImg = levelImg.layoutParams as RelativeLayout.LayoutParams
            pamlevelImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            pamlevelImg.rightMargin = AppController.getInstance().dp2px(10f)
            pamlevelImg.leftMargin = 0
            levelImg = v.findViewById(R.id.level_icon) as ImageView
            levelImg.layoutParams = pamlevelImg
            if (Build.VERSION.SDK_INT >= 17) { //需要兼容17以上版本
                pamlevelImg!!.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
                pamlevelImg!!.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }
    }

    override fun isForViewType(item: GrowValueType?, position: Int): Boolean {
        // This delegate handles only items whose type is 0.
        return item!!.type == 0
    }

    fun setOnGrowAdapter(onSelectAdapter: OnTabSelectAdapter) {
        this.onSelectAdapter = onSelectAdapter
    }
}
