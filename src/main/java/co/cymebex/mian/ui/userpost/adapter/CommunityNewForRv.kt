/*
 * Multi-type RecyclerView adapter for the community home feed. It renders one list of ZantuIndex
 * items, and each item is handed to whichever registered delegate claims it. This lets one list
 * mix banners, post layouts, topic sections and video posts. It holds no state of its own beyond
 * what the base adapter keeps; the list's contents and refreshes are driven by
 * CommunityNewActivity.
 */
package co.cymebex.mian.ui.userpost.adapter

import android.app.Activity
import android.content.Context

import co.cymebex.mian.ui.home.adapter.HomePostFewImageDelagate
import co.cymebex.mian.ui.home.adapter.HomePostMoreImageDelagate
import co.cymebex.mian.ui.home.adapter.HomePostPlayerDelagate
import co.cymebex.mian.ui.home.adapter.HomeSendPostDelagate
import co.cymebex.mian.ui.home.adapter.HomeTopicTaoLunDelagate
import co.cymebex.mian.ui.home.bean.ZantuIndex

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

/**
 * Use  社区主页发布
 *
 */

class CommunityNewForRv(context: Context, mList: List<ZantuIndex>,activity: Activity) : MultiItemTypeAdapter<ZantuIndex>(context, mList) {
    /**
     * Every delegate gets the activity rather than only the context. The caller keeps filling the
     * same list it passed in and then calls notifyDataSetChanged itself, so this adapter never
     * reloads data on its own.
     */
    init {
//        banner
        addItemViewDelegate(CommunityNewBannerDelagate(activity))
//        少图贴文
        addItemViewDelegate(HomePostFewImageDelagate(activity))
//        多图贴文
        addItemViewDelegate(HomePostMoreImageDelagate(activity) )
//        灌水帖发布
        addItemViewDelegate(HomeSendPostDelagate(activity))
//        话题精选
        addItemViewDelegate(CommunityTopicJingXuanDelagate(activity))
//        话题列表
        addItemViewDelegate(HomeTopicTaoLunDelagate(activity))
//        视频播发
        addItemViewDelegate(HomePostPlayerDelagate(activity))
    }
}
