/*
 * Lists the user's parking orders in pages of ten inside a pull-to-refresh layout. A pull-down and
 * the automatic refresh at start set blean before calling netLod, and a pull-up clears it. netLod
 * posts page and pagesize under request code 6156. The inherited onSucceedV2 and onFailedV2
 * callbacks then close the matching gesture, replace or extend dataBean, advance page and redraw
 * through the LoadMoreWrapper around the adapter.
 */
package co.cymebex.mian.ui.park.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.park.adapter.ParkOrderAdapter
import co.cymebex.mian.ui.park.bean.UserParkRederListModel
import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

class ParkOrderNewActivity : ActivitySupport() {
    /**
     * The adapter reads this same list, so it is only changed in place.
     */
    val dataBean = java.util.ArrayList<UserParkRederListModel.DataBean.ListBean>()
    private var loadMoreWrapper: LoadMoreWrapper<UserParkRederListModel.DataBean.ListBean>? = null
    /**
     * True while the current request is a refresh and false for a load-more; the callbacks read it
     * to choose the gesture to finish and how to merge the result.
     */
    var blean = false
    /**
     * Next page number to request, starting at 1.
     */
    var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_park_order)
        setCtenterTitle("停车订单")
        sharedPreferencesHelper.putInt("tingche", 0)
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

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        var orderAdapter = ParkOrderAdapter(context,R.layout.item_park_order,dataBean)
        loadMoreWrapper = LoadMoreWrapper(orderAdapter)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = loadMoreWrapper
        // Triggers onRefresh, so the first page is fetched as a refresh.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
    }

    override fun getBehaviour(bundle: Bundle?): Bundle {
        bundle?.putString("interfacename", "ZT_MINE_MYPARKORDERFORM")
        return super.getBehaviour(bundle)
    }

    private fun netLod() {
        if (blean) {
            page = 1
        }
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["pagesize"] = "10"
        // 6156 is the request code the two callbacks below match on.
        requestV2(6156, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_PARK_ORDER_LIST, context),//携带封装好的参数传递过去
                true, true, UserParkRederListModel::class.java)

    }

    override fun onFailedV2(what: Int, model: Any?) {
        super.onFailedV2(what, model)
        when (what) {
            6156 -> {
                // On failure the list and page stay unchanged.
                val userMsgModel = model as BaseModel
                if (blean) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh(false)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadmore(false)
                }
                // Only the error code "404" shows the network-error view, whose retry calls netLod
                // again.
                if("404" ==userMsgModel.errorCode){
                    netError(true,{netLod()})
                }
            }
        }
    }

    override fun onSucceedV2(what: Int, model: Any?) {
        super.onSucceedV2(what, model)
        // Any success hides the network-error view.
        netError(false,{netLod()})
        when (what) {
            6156 -> {
                val userMsgModel = model as UserParkRederListModel
                if (blean) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh(true)
                    // A refresh replaces the list; when the first page is empty the list is
                    // cleared and the no-data view is shown instead.
                    if (userMsgModel.data.list.size > 0){
                        noData(false,{netLod()})
                        dataBean.clear()
                        dataBean.addAll(userMsgModel.data.list)
                        } else {
                        // 没有数据的时候
                        dataBean.clear()
                        noData(true,{netLod()})
                    }
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadmore(true)
                    // A load-more appends, even an empty page.
                    dataBean.addAll(userMsgModel.data.list)
                }
                // Counts up after every success: a refresh requests page 1 and leaves page at 2,
                // so the next load-more asks for page 2.
                page++
                loadMoreWrapper!!.notifyDataSetChanged()
            }
        }
    }
}
