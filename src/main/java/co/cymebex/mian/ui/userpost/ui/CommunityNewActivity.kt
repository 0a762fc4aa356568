/*
 * Shows the community home feed as a paged list with pull-to-refresh and load-more. Either gesture
 * sets the blean flag and calls netLod, which posts page and pagesize under request code 6164. The
 * response comes back in onSucceedV2 or onFailedV2, and both read blean to decide which gesture to
 * finish. On success, blean also decides whether the list is rebuilt or appended to. dataBean is
 * the list the adapter renders, so each change to it is followed by notifyDataSetChanged on the
 * wrapper, and page advances only after a successful response.
 */
package co.cymebex.mian.ui.userpost.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.home.bean.ZantuIndex
import co.cymebex.mian.ui.userpost.adapter.CommunityNewForRv
import co.cymebex.mian.ui.userpost.bean.CommunityHomeNewsModel

import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel
import com.mireren.utils.L
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

/**
 * Use   社区的首页
 *
 */

class CommunityNewActivity : ActivitySupport()  {
    /**
     * Rendered directly by CommunityNewForRv; it is cleared and rebuilt on refresh and only
     * appended to on load-more.
     */
    val dataBean = ArrayList<ZantuIndex>()
    /**
     * Assigned in onCreate before autoRefresh starts the first request, which is what the !! in
     * onSucceedV2 relies on.
     */
    private var loadMoreWrapper: LoadMoreWrapper<ZantuIndex>? = null
    /**
     * Next page to request: reset to 1 by a refresh and incremented only on success, so a failed
     * load-more asks for the same page again.
     */
    var page = 1
    /**
     * True when the latest request came from pull-to-refresh and false when it came from
     * load-more. The response handlers branch on it.
     */
    var blean = false
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_new)
        setCtenterTitle("社区")
        // Each callback sets blean before calling netLod, because netLod and both response
        // handlers read it.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                blean = false
                netLod()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                blean = true
                netLod()
            }
        })
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        loadMoreWrapper = LoadMoreWrapper(CommunityNewForRv(context, dataBean,this))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = loadMoreWrapper
        // Fades the send-post button's background while the list scrolls forward and restores it
        // otherwise.
        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, dy = 12 gives alpha 100, while dy = 0 or dy = -8 falls to the else
                // branch and gives alpha 255.
                if(dy>0){
                    L.e("向上滑动====================================")
                    findViewById<ImageView>(R.id.send_post).background.alpha = 100
                }else{
                    L.e("向下滑动====================================")
                    findViewById<ImageView>(R.id.send_post).background.alpha = 255
                }

            }
        })
        // Opens the posting screen with ISPOST set to true.
        findViewById<ImageView>(R.id.send_post).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(Intent(context, UserPostActivity::class.java).putExtra("ISPOST", true))
            }
        })
        // Starting a refresh fires onRefresh, so the first load takes the refresh path with blean
        // true and page 1.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
    }
    private fun netLod(){
        // Only a refresh resets the page; load-more keeps the value that the last success advanced
        // it to.
        if (blean) {
            page = 1
        }
        var map = HashMap<String, String>()
        // Both values are sent as strings, and the page size is fixed at 10 items.
        map.put("page", "" + page)
        map.put("pagesize", "10")
        // Code 6164 is what routes the reply into the 6164 branches below, where a success is cast
        // to CommunityHomeNewsModel.
        requestV2(6164,HttpIntent.getInstance().netPostParams(map, UrlConfig.COMMUNITY_HOME_NEWS,getContext()),true,true,CommunityHomeNewsModel::class.java)
    }
    override fun onFailedV2(what: Int, modelClass: Any?) {
        super.onFailedV2(what, modelClass)
        when(what){
            6164->{
                var model=modelClass as BaseModel
                // A failure stops whichever indicator is running, marked as unsuccessful, without
                // touching dataBean or page.
                if (blean) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh(false)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadmore(false)
                }
                // Only error code "404" shows the network-error view. Tapping it reruns netLod
                // with the current blean and page, so it retries the same kind of request.
                if("404"==model.errorCode){
                    netError(true,object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            netLod()
                        }
                    })
                }
            }
        }
    }
    override fun onSucceedV2(what: Int, modelClass: Any?) {
        super.onSucceedV2(what, modelClass)
        // Runs before the switch on what, so any successful request hides the network-error view.
        netError(false,object : View.OnClickListener {
            override fun onClick(view: View?) {
                netLod()
            }
        })
        when(what){
            6164->{
                var model=modelClass as CommunityHomeNewsModel

                // A refresh rebuilds the feed in a fixed order: an ads item of type 1 (only when
                // ads_list is non-empty), then post_list, then a type-6 item, then a type-7 item
                // carrying hottopic, then post_list_two.
                if (blean) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh(true)
                    dataBean.clear()
                    if (model.data.ads_list.size > 0) {
                        var index = ZantuIndex(1)
                        index.communityAdsListBeans=model.data.ads_list
                        dataBean.add(index)
                    }
                    for (beans in model.data.post_list) {
                        var  index: ZantuIndex
                        // The item type comes from the image count and the post type. With 2
                        // images and type 1 it is 9; with 2 images and type 2 it is 4; with 3 or
                        // more images it is 5 whatever the type. is_offset is not checked for
                        // post_list, so type 8 never arises here.
                        if (beans.img.size<3) {
                            if(beans.type==1) {
                                index=ZantuIndex(9)
                            }else{
                                index = ZantuIndex(4)
                            }
                        } else {
                            index = ZantuIndex(5)
                        }
                        // This field copy is repeated in all three loops, so a field added to
                        // ZantuIndex must be copied in each of them.
                        index.id=beans.id
                        index.title=beans.title
                        index.create_at=beans.create_at
                        index.content=beans.content
                        index.view_num=beans.view_num
                        index.comment_num=beans.comment_num
                        index.subhead=beans.subhead
                        index.topicid=beans.topicid
                        index.type=beans.type
                        index.user_nickname=beans.user_nickname
                        index.user_img=beans.user_img
                        index.user_level=beans.user_level
                        index.topic_title=beans.topic_title
                        index.video=beans.video
                        index.is_offset=beans.is_offset
                        index.timesize=beans.timesize
                        index.img=beans.img
                        index.user_level_img=beans.user_level_img
                        dataBean.add(index)
                    }
                    // The type-6 item carries no data of its own. It and the type-7 hot-topic item
                    // are added even when both post lists are empty.
                    var index = ZantuIndex(6)
                    dataBean.add(index)
                    var index1 = ZantuIndex(7)
                    index1.communityHottopicBean=model.data.hottopic
                    dataBean.add(index1)
                    for (beans in model.data.post_list_two) {
                        var  index1: ZantuIndex
                        // For post_list_two, is_offset equal to the string "1" wins over the image
                        // rules and gives type 8. Any other value falls through to the same 9/4/5
                        // choice used above.
                        if(beans.is_offset=="1"){
                            index1=ZantuIndex(8)
                        }else{
                            if (beans.img.size<3) {
                                if(beans.type==1) {
                                    index1=ZantuIndex(9)
                                }else{
                                    index1 = ZantuIndex(4)
                                }
                            } else {
                                index1 = ZantuIndex(5)
                            }
                        }
                        index1.id=beans.id
                        index1.title=beans.title
                        index1.create_at=beans.create_at
                        index1.content=beans.content
                        index1.view_num=beans.view_num
                        index1.comment_num=beans.comment_num
                        index1.subhead=beans.subhead
                        index1.topicid=beans.topicid
                        index1.type=beans.type
                        index1.user_nickname=beans.user_nickname
                        index1.user_img=beans.user_img
                        index1.user_level=beans.user_level
                        index1.topic_title=beans.topic_title
                        index1.video=beans.video
                        index1.is_offset=beans.is_offset
                        index1.timesize=beans.timesize
                        index1.img=beans.img
                        index1.user_level_img=beans.user_level_img
                        dataBean.add(index1)
                    }
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadmore(true)
                    for (beans in model.data.post_list_two) {
                        var  index1: ZantuIndex
                        if(beans.is_offset=="1"){
                            index1=ZantuIndex(8)
                        }else{
                            if (beans.img.size<3) {
                                if(beans.type==1) {
                                    index1=ZantuIndex(9)
                                }else{
                                    index1 = ZantuIndex(4)
                                }
                            } else {
                                index1 = ZantuIndex(5)
                            }
                        }
                        index1.id=beans.id
                        index1.title=beans.title
                        index1.create_at=beans.create_at
                        index1.content=beans.content
                        index1.view_num=beans.view_num
                        index1.comment_num=beans.comment_num
                        index1.subhead=beans.subhead
                        index1.topicid=beans.topicid
                        index1.type=beans.type
                        index1.user_nickname=beans.user_nickname
                        index1.user_img=beans.user_img
                        index1.user_level=beans.user_level
                        index1.topic_title=beans.topic_title
                        index1.video=beans.video
                        index1.is_offset=beans.is_offset
                        index1.timesize=beans.timesize
                        index1.img=beans.img
                        index1.user_level_img=beans.user_level_img
                        dataBean.add(index1)
                    }
                }

                // Advanced after both branches. The first refresh requests page 1 and leaves page
                // at 2, the next load-more requests page 2 and leaves page at 3, and so on.
                page++
                loadMoreWrapper!!.notifyDataSetChanged()
            }
        }
    }


}
