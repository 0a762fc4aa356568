/*
 * Loads the points-store data from one POST request and turns it into a flat list of typed rows
 * for a single shared RecyclerView adapter. Pull-to-refresh (started automatically on creation)
 * calls net(), and the reply arrives in onSucceedV2 under code 5304, which clears and rebuilds the
 * row list section by section. The adapter's exchange listener stores the popup it shows and
 * issues a request with the code it supplies. Reply code 5007 opens the success screen and
 * refreshes again. On failure, code 5007 shows a dialog for error 20050 and closes the popup, and
 * code 5304 shows a retryable error.
 */
package co.cymebex.mian.ui.integralstore.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.integralstore.activity.ChangeSuccessActivity
import co.cymebex.mian.ui.integralstore.adapter.IntegralAdapter
import co.cymebex.mian.ui.integralstore.bean.ChangeSuccess
import co.cymebex.mian.ui.integralstore.bean.IntegralList
import co.cymebex.mian.ui.integralstore.bean.IntegralModel
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener
import co.cymebex.mian.utils.AppTools
import co.cymebex.mian.utils.MenuDateUtils
import co.cymebex.mian.utils.RyDialogUtils
import co.cymebex.mian.view.CouponExchangePopwindow
import com.mireren.base.FragmentSupport
import com.mireren.bean.BaseModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_integral.view.*
import java.io.Serializable

/**
 * describe:  积分商城   里面有 8个 列表adapter  共用一个
 */
@SuppressLint("ValidFragment")
class IntegralFramgent : FragmentSupport() {
    /**
     * Assigned only in initView; every later use unwraps it with !!, so the refresh and network
     * callbacks must not run before initView.
     */
    private var mview: View? = null
    /**
     * Handed to the adapter once at construction and afterwards only cleared and refilled in
     * place, never reassigned, before notifyDataSetChanged is called.
     */
    private  val  arrayList= ArrayList<IntegralList>()
    /**
     * Created in initView; onSucceedV2 unwraps it with !! to notify it after the rows are rebuilt.
     */
    var integralAdapter: IntegralAdapter? = null
    override fun initView(): View {
        IS_ONTITLEBAR = true
        mview = LayoutInflater.from(context).inflate(R.layout.fragment_integral, null)
        mview!!.titlename.typeface = AppTools.getTypeface_DinCondBold(getContext())
        val layoutParams = mview!!.status.layoutParams
        // Sizes the status placeholder view to the status bar height taken from the base class.
        layoutParams.height=statusBarHeight
         mview!!.status.setLayoutParams(layoutParams)
       mview!!.recycler_view.layoutManager = LinearLayoutManager(context)
       // Load-more is switched off because the store arrives in one response, which is why
       // onLoadmore below is empty.
       mview!!.refresh_view.setEnableLoadmore(false)
        integralAdapter = IntegralAdapter(context, arrayList, activity)
        mview!!.recycler_view.adapter = integralAdapter

       // The adapter reports an exchange request here with its own code, endpoint and params. The
       // popup is kept so onFailedV2 can dismiss it, and the request goes through requestV2 so its
       // reply reaches onSucceedV2/onFailedV2 under that code.
       integralAdapter!!.integralAutoMobileServiceList().setOnAdapterNetListeners(object : OnPopupWindowListener {
           override fun onPopupwindowListener(netCode: Int, Host: String?, map: Map<String, String>?, clazz: Class<*>?, netWorkTipsHintType: Int, couponExchangePopwindow: CouponExchangePopwindow) {
               super.onPopupwindowListener(netCode, Host, map, clazz, netWorkTipsHintType, couponExchangePopwindow)
                // Must be stored before the request is sent, because onFailedV2 for 5007
                // dereferences this field with !!.
                couponExchangePopwindows=couponExchangePopwindow
               this@IntegralFramgent.requestV2(netCode, HttpIntent.getInstance().netPostParams(map, Host, getContext()), false, false, clazz)
           }
        })
        // A refresh reloads the store and also reinitialises menu data through MenuDateUtils.
        mview!!.refresh_view.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                  net()
                MenuDateUtils.getInstaces(context).initMenuDate()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {

            }
        })
        // Triggers onRefresh programmatically, so the first load goes through the same path as a
        // user pull.
        mview!!.refresh_view.autoRefresh()
        return mview!!
    }

    /**
     *  商城网络请求
     */
    fun net() {
        // The store request sends no parameters of its own; the empty map only gets whatever
        // netPostParams adds.
        val map = HashMap<String, String>()
        requestV2(5304, HttpIntent.getInstance().netPostParams(map, UrlConfig.INTEGRAL_MALL, getContext()), false, false, IntegralModel::class.java)
    }

    /**
     * The base handler runs first, then the reply is dispatched on the request code that requestV2
     * was given.
     */
    override fun onSucceedV2(what: Int, json: String?, model: Any?) {
        super.onSucceedV2(what, json, model)
        when (what) {
            5304 -> {
                // Both finish calls run even though load-more is disabled, so the refresh
                // indicator is stopped whatever the model type turns out to be.
                mview!!.refresh_view.finishRefresh()
                mview!!.refresh_view.finishLoadmore()
                // Passes false on success. The failure branch passes true together with a retry
                // lambda.
                netError(false, {})
               if (model is IntegralModel) {
                   // Rows are rebuilt from scratch on each reply, so a refresh never duplicates
                   // sections. If model is not an IntegralModel, the old rows stay untouched.
                   arrayList.clear()
                    // The type 1 row always comes first when data.list has items. The three
                    // sections below are then always appended in the fixed order automobile
                    // service, car cash, live entertainment.
                    if(!model.data.list.isEmpty()){
                        var integralList=IntegralList(1,model.data.list,null,null,null,null,null,null,false,"","","",model.data.point)
                        arrayList.add(integralList)

                    }
                   // Each section follows the same rule with types 2/3 here. A header row carries
                   // the flag true only when the summary list reaches the threshold and a detail
                   // list exists; otherwise the header row carries false.
                   if(!model.data.automobile_service.isEmpty()){
                     // Example: automobile_service has 5 items and automobile_service_list is
                     // non-empty, giving rows 2(true) then 3. With 5 items and an empty detail
                     // list, only row 2(false) is added.
                     if(model.data.automobile_service.size>=4){//展示更多
                         if(!model.data.automobile_service_list.isEmpty()){
                             var integralList=IntegralList(2,null,model.data.automobile_service,null,null,null,null,null,true,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                             arrayList.add(integralList)
                             //antion 汽车服务列表
                             var integralLists=IntegralList(3,null,null,model.data.automobile_service_list,null,null,null,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                             arrayList.add(integralLists)
                         }else{
                             var integralList=IntegralList(2,null,model.data.automobile_service,null,null,null,null,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                             arrayList.add(integralList)
                         }

                     }else{//隐藏更多汽车服务title
                        // With 1 to 3 summary items the section is handled like the empty case.
                        // Only a non-empty detail list produces output: a type 8 row tagged
                        // "automobile_service" followed by the type 3 detail row.
                        if(!model.data.automobile_service_list.isEmpty()){
                            var integralList=IntegralList(8,null,null,null,null,null,model.data.live_entertainment,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point,"automobile_service")
                            arrayList.add(integralList)
                            //antion 汽车服务列表
                            var integralLists=IntegralList(3,null,null,model.data.automobile_service_list,null,null,null,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                            arrayList.add(integralLists)
                        }
                     }
                   }else{
                       // Same output as the 1-to-3 case. With both lists empty, the section adds
                       // no rows at all.
                       if(!model.data.automobile_service_list.isEmpty()){
                           //antion 汽车服务列表
                           var integralList=IntegralList(8,null,null,null,null,null,model.data.live_entertainment,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point,"automobile_service")
                           arrayList.add(integralList)
                           var integralLists=IntegralList(3,null,null,model.data.automobile_service_list,null,null,null,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                           arrayList.add(integralLists)
                       }
                   }

                   //car_cash_name
                   if(!model.data.car_cash.isEmpty()){
                       // Car cash uses a threshold of 3, unlike the 4 used by the other two
                       // sections. Its rows are types 4/5, and its type 8 tag is "car_cash".
                       if(model.data.car_cash.size>=3){
                           if(!model.data.car_cash_list.isEmpty()){
                               var integralList=IntegralList(4,null,null,null,model.data.car_cash,null,null,null,true,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                               arrayList.add(integralList)

                               var integralLists=IntegralList(5,null,null,null,null,model.data.car_cash_list,null,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                               arrayList.add(integralLists)
                           }else{
                               var integralList=IntegralList(4,null,null,null,model.data.car_cash,null,null,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                               arrayList.add(integralList)
                           }
                       }else{
                           // Example: car_cash has 2 items and car_cash_list is non-empty, giving
                           // rows 8("car_cash") then 5. The summary items themselves get no row of
                           // their own.
                           if(!model.data.car_cash_list.isEmpty()){
                               var integralList=IntegralList(8,null,null,null,null,null,model.data.live_entertainment,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point,"car_cash")
                               arrayList.add(integralList)

                               var integralLists=IntegralList(5,null,null,null,null,model.data.car_cash_list,null,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                               arrayList.add(integralLists)
                           }

                       }
                   }else{
                       if(!model.data.car_cash_list.isEmpty()){
                           var integralList=IntegralList(8,null,null,null,null,null,model.data.live_entertainment,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point,"car_cash")
                           arrayList.add(integralList)

                           var integralLists=IntegralList(5,null,null,null,null,model.data.car_cash_list,null,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                           arrayList.add(integralLists)
                       }

                   }

                   // Live entertainment repeats the pattern with threshold 4, types 6/7 and tag
                   // "live_entertainment". A full reply can therefore yield rows such as 1, 2, 3,
                   // 8, 5, 6, 7.
                   if(!model.data.live_entertainment.isEmpty()){
                       if(model.data.live_entertainment.size>=4){
                           if(!model.data.live_entertainment_list.isEmpty()){
                               var integralList=IntegralList(6,null,null,null,null,null,model.data.live_entertainment,null,true,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                               arrayList.add(integralList)

                               var integralLists=IntegralList(7,null,null,null,null,null,null,model.data.live_entertainment_list,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                               arrayList.add(integralLists)
                           }else{
                               var integralList=IntegralList(6,null,null,null,null,null,model.data.live_entertainment,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                               arrayList.add(integralList)
                           }
                       }else{
                           if(!model.data.live_entertainment_list.isEmpty()){
                               var integralList=IntegralList(8,null,null,null,null,null,model.data.live_entertainment,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point,"live_entertainment")
                               arrayList.add(integralList)

                               var integralLists=IntegralList(7,null,null,null,null,null,null,model.data.live_entertainment_list,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                               arrayList.add(integralLists)
                           }

                       }
                   }else{
                    if(!model.data.live_entertainment_list.isEmpty()){
                        var integralList=IntegralList(8,null,null,null,null,null,model.data.live_entertainment,null,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point,"live_entertainment")
                        arrayList.add(integralList)

                        var integralLists=IntegralList(7,null,null,null,null,null,null,model.data.live_entertainment_list,false,model.data.car_cash_name,model.data.automobile_service_name,model.data.live_entertainment_name,model.data.point)
                        arrayList.add(integralLists)
                    }

                   }
                   // A single full-data notification follows the complete rebuild, because row
                   // count and types can change arbitrarily between replies.
                   integralAdapter!!.notifyDataSetChanged()
               }
            }
//5007兑换成功
            5007 -> {
               // The exchange result's data must be Serializable; otherwise the cast throws before
               // the activity starts.
               if(model is ChangeSuccess){
                   startActivity(Intent(activity, ChangeSuccessActivity::class.java).putExtra("advs",model.data as Serializable))
                   // Reloads the store after a successful exchange so the list reflects the new
                   // state.
                   mview!!.refresh_view.autoRefresh()
               }
            }

        }

    }

    var couponExchangePopwindows: CouponExchangePopwindow? = null
    /**
     * Failures are handled here first, and the base class's onFailedV2 runs afterwards.
     */
    override fun onFailedV2(what: Int, model: Any?) {
        when (what) {
           //5007兑换
            5007 -> {
              // Assumes the failure model is a BaseModel; any other type makes the cast throw.
              // Only error code 20050 shows the limit dialog, and its callback does nothing.
              if(   "20050".equals((model as BaseModel).errorCode)){
                  RyDialogUtils.getInstaces(context).qiangQuanCiShuShangXian {

                  }
              }
                // Runs for every 5007 failure, not only 20050. It requires the adapter listener to
                // have stored a popup first, or the !! throws.
                if(couponExchangePopwindows!!.isShowing){
                    couponExchangePopwindows!!.dismiss()
                }

            }
            // Stops the refresh indicator so a failed load does not leave the spinner running.
            5304 -> {
                mview!!.refresh_view.finishRefresh()
                mview!!.refresh_view.finishLoadmore()
                // The retry lambda restarts the same autoRefresh → onRefresh → net() path used for
                // the first load.
                netError(true,{ mview!!.refresh_view.autoRefresh()})
            }
        }
        // Unlike onSucceedV2, the base handler is called after this class's own handling.
        super.onFailedV2(what, model)
    }
}
