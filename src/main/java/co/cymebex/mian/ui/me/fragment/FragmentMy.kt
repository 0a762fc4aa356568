/*
 * Builds a pull-to-refresh list screen whose rows all come from one user-center request. initView
 * inflates the layout and wires the refresh listener, the adapter and a retry hook. initdata sends
 * the request under code 2018, and onSucceedV2 and onFailedV2 handle that code. Each callback
 * stops the spinner, refills arrayList in place and notifies the adapter, which holds the same
 * list. A successful response also registers a share callback that opens a share popup. initView
 * must run before any response arrives, since both callbacks dereference mview and
 * fragmentMyAdapter with !!.
 */
package co.cymebex.mian.ui.me.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View

import co.cymebex.R
import co.cymebex.mian.base.BaseFragment
import co.cymebex.mian.bean.FindAdsModel
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.model.OnSendMsg
import co.cymebex.mian.ui.me.adapter.FragmentMyAdapter
import co.cymebex.mian.ui.me.bean.MeBean
import co.cymebex.mian.ui.me.bean.MeData
import co.cymebex.mian.ui.me.bean.OtherService
import co.cymebex.mian.ui.me.bean.ServiceData
import co.cymebex.mian.ui.me.bean.ShareAndAdv
import co.cymebex.mian.utils.AdvertisingUtils
import co.cymebex.mian.utils.MenuDateUtils

import com.mireren.bean.ShareModel
import com.mireren.model.OnAdapterToastListener
import com.mireren.model.OnShareCallBack
import com.mireren.widget.ShowSharePopWindow
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.jetbrains.anko.find

/**
 * 我的
 */


class FragmentMy :BaseFragment(){

    /**
     * Created in initV; both network callbacks dereference it with !!, so they depend on initView
     * having run first.
     */
    var fragmentMyAdapter: FragmentMyAdapter? = null
    /**
     * Root view kept so that the network callbacks can find the refresh layout and anchor the
     * share popup.
     */
    private var mview: View? = null
    /**
     * The same list instance is handed to the adapter, so callbacks must clear and refill it
     * rather than reassign it, then call notifyDataSetChanged.
     */
    val arrayList = ArrayList<MeData>()

    override fun initView(): View {
        val mainView = LayoutInflater.from(context).inflate(R.layout.fragment_my, null)
        mview = mainView
        initV(mainView)
        return mainView
    }

    private fun initV(mainView: View) {
        IS_ONTITLEBAR = true
        // Pulling down reloads the menu data through MenuDateUtils and re-sends the request;
        // finishRefresh in either callback ends the spinner.
        mainView.find<SmartRefreshLayout>(R.id.mine_refresh_view).setOnRefreshListener {

            //刷新菜单
            MenuDateUtils.getInstaces(context).initMenuDate()
            //刷新数据数据
            initdata()

        }
        mainView.find<SmartRefreshLayout>(R.id.mine_refresh_view).setEnableLoadmore(false)
        // autoRefresh fires the listener above, so a request goes out as soon as the view is
        // built.
        mainView.find<SmartRefreshLayout>(R.id.mine_refresh_view).autoRefresh()
        mainView.find<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(getContext())//这里用线性显示 类似于listview
        fragmentMyAdapter = FragmentMyAdapter(getContext(), arrayList, activity)
        // When the error adapter reports a message, autoRefresh runs again, and through the
        // listener that re-sends the request.
        fragmentMyAdapter!!.getErrorAdapter().setOnSendMsg(object : OnSendMsg {
            override fun OnSccessCallBack(msg: String?) {
                mainView.find<SmartRefreshLayout>(R.id.mine_refresh_view).autoRefresh()
            }
        })
        mainView.find<RecyclerView>(R.id.recyclerview).adapter = fragmentMyAdapter


    }


    fun initdata() {
        val params = HashMap<String, String>()
        val url = UrlConfig.ZANTU_USER_CENTER_HOME
        // Request code 2018 links this call to the matching branches in onSucceedV2 and
        // onFailedV2; no parameters are sent.
        baseNet(2018, params, url, MeBean::class.java)

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning to the screen refreshes it; on first display this
        // adds to the request sent by autoRefresh.
        initdata()

    }

    override fun onSucceedV2(what: Int, model: Any?) {
        super.onSucceedV2(what, model)
        when (what) {
            2018 -> {
                mview!!.find<SmartRefreshLayout>(R.id.mine_refresh_view).finishRefresh()
                //数据请求成功
                if (model is MeBean) {
                    // Rows are rebuilt in a fixed order. Logged in with cars gives kinds 0,2,3,4,
                    // logged in without cars gives 0,1,3,4, and is_log 0 gives 5,6,3,4. Every row
                    // shares the same empty lists, shareAndAdv and model.data.
                    arrayList.clear()
                    val htCategoryList = java.util.ArrayList<ServiceData>()
                    val emsnewspackList = java.util.ArrayList<ServiceData>()
                    val otherServiceList = java.util.ArrayList<OtherService>()
                    val adsList = java.util.ArrayList<FindAdsModel.DataBean.ListBean>()
                    val shareModel = ShareModel()
                    val shareAndAdv = ShareAndAdv(adsList, shareModel)


                    //未登录时我的车辆和分类服务添加一样的数据
                    if (model.data.is_log == 0) {
                        arrayList.add(MeData(5, htCategoryList, otherServiceList, shareAndAdv, model.data))
                        arrayList.add(MeData(6, emsnewspackList, otherServiceList, shareAndAdv, model.data))
                    } else {
                        arrayList.add(MeData(0, htCategoryList, otherServiceList, shareAndAdv, model.data))
                        if (model.data.carinfo.size > 0) {

                            arrayList.add(MeData(2, emsnewspackList, otherServiceList, shareAndAdv, model.data))
                        } else {
                            arrayList.add(MeData(1, emsnewspackList, otherServiceList, shareAndAdv, model.data))
                        }
                    }

                    arrayList.add(MeData(3, emsnewspackList, otherServiceList, shareAndAdv, model.data))
                    arrayList.add(MeData(4, emsnewspackList, otherServiceList, shareAndAdv, model.data))

                    fragmentMyAdapter!!.notifyDataSetChanged()
                    // Each success replaces the callback on the shared AdvertisingUtils instance,
                    // and the new callback captures this response's model.
                    AdvertisingUtils.getInstaces(activity).onShareCallBack = object : OnShareCallBack {
                        override fun show() {
                            try {
                                // Uses only the first share entry; if sharelist is empty or any
                                // step throws, the catch ends show() without filling the popup.
                                val shareobj = model.data.sharelist[0]
                                //展示分享的界面
                                val sharePopWindow = ShowSharePopWindow(activity, "", "", object : OnAdapterToastListener {
                                    override fun onSuccess(msg: String) {
                                        showToastSuccess(msg)
                                    }

                                    override fun onFiled(msgl: String) {
                                        showToastFiled(msgl)
                                    }

                                })
                                // The popup is shown first; then the write and report options are
                                // hidden and the share fields are copied from shareobj.
                                sharePopWindow.showPopupWindow(mview)
                                sharePopWindow.setWriteVisiable(View.GONE)
                                sharePopWindow.setReportVisiable(View.GONE)
                                val shareModel1 = ShareModel()
                                shareModel1.url = shareobj.share_url
                                shareModel1.content = shareobj.content
                                shareModel1.title = shareobj.title
                                shareModel1.imgurl = shareobj.img
                                sharePopWindow.setShareModel(shareModel1)
                            } catch (e: Exception) {
                            }

                        }
                    }


                }

            }
        }
    }

    override fun onFailedV2(what: Int, model: Any?) {
        super.onFailedV2(what, model)
        when (what) {
            2018 -> {
                mview!!.find<SmartRefreshLayout>(R.id.mine_refresh_view).finishRefresh()
                arrayList.clear()
                // On failure every row is replaced by a single row of kind 7 whose other arguments
                // are all null.
                arrayList.add(MeData(7, null, null, null,null))
                fragmentMyAdapter!!.notifyDataSetChanged()
            }
        }
    }
}
