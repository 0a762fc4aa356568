/*
 * Builds a home feed screen: a pull-to-refresh list of ZantuIndex rows that HomeAdapterForRv
 * renders behind a LoadMoreWrapper. A refresh or load-more gesture sets blean and calls netLod,
 * which posts one paged request. onSucceedV2 then either rebuilds the whole list (refresh) or
 * appends posts (load more), and advances page. A refresh response also drives up to three
 * reminder dialogs and a gift dialog. A scroll listener fades the search bar over the first 400
 * pixels and shows or fades the posting button based on the first visible row, while the adapter's
 * banners follow the fragment's onStart and onStop.
 */
package co.cymebex.mian.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.bean.FindAdsModel
import co.cymebex.mian.bean.Illegal
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.model.ImageOnItemListener
import co.cymebex.mian.model.OnLocationListener
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.home.adapter.HomeAdapterForRv
import co.cymebex.mian.ui.home.bean.ZantuIndex
import co.cymebex.mian.ui.home.bean.ZantuIndexTwoModel
import co.cymebex.mian.ui.insurance.activity.InsuranceActivity
import co.cymebex.mian.ui.insurance.bean.Insurance
import co.cymebex.mian.ui.maintain.bean.Maintain
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity
import co.cymebex.mian.ui.user.ui.MessageRemindSettingActivity
import co.cymebex.mian.ui.userpost.ui.SreachActivity
import co.cymebex.mian.ui.userpost.ui.UserPostActivity
import co.cymebex.mian.ui.violation.ui.NewViolationRecordActivity
import co.cymebex.mian.utils.AdvertisingUtils
import co.cymebex.mian.utils.GPSUtils
import co.cymebex.mian.utils.IntoUpkeepReservationUtils
import co.cymebex.mian.utils.MenuDateUtils
import co.cymebex.mian.utils.RyDialogUtils

import com.mireren.base.FragmentSupport
import com.mireren.bean.BaseModel
import com.mireren.model.MyOnCliclListener
import com.mireren.utils.ActivityPageManager
import com.mireren.utils.L
import com.mireren.utils.PImageLoaderUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper

import java.util.ArrayList
import java.util.HashMap

class FragmentHomeNew : FragmentSupport() {
    /**
     * Running sum of every vertical scroll delta since the listener was attached. A refresh never
     * resets it, so the search bar fade depends on total scroll distance rather than the current
     * list offset.
     */
    var mDistanceY: Int = 0
    /**
     * The backing list handed to HomeAdapterForRv in its constructor. onSucceedV2 changes it in
     * place, and the scroll listener reads it by position, so it must stay in step with what the
     * adapter shows.
     */
    private val mDataBean=ArrayList<ZantuIndex>()
    var loadMoreWrapper: LoadMoreWrapper<ZantuIndex>? = null
    var mRootView: View? = null
    /**
     * A latch for the posting button. Scrolling up past a row whose status is 7 sets it, and
     * scrolling down with a status-6 row first visible clears it. While it is set, the button
     * keeps a raised alpha.
     */
    var isBoolean = false
    private var homeAdapterForRv: HomeAdapterForRv? = null
    /**
     * The next page to request. A refresh resets it to 1 and each successful response increments
     * it, so after a refresh loads page 1, the first load-more asks for page 2.
     */
    var page = 1
    /**
     * True while the current request is a refresh and false for load-more. onSucceedV2 and
     * onFailedV2 read it when the response arrives, not when the request was sent.
     */
    var blean: Boolean = false

    var send_post: ImageView? = null
    /**
     * Inflates the layout and wires every view through initMyView. onStart and onStop dereference
     * homeAdapterForRv with !!, so they rely on this having created the adapter first.
     */
    override fun initView(): View? {
        mRootView = LayoutInflater.from(context).inflate(R.layout.fragment_home_new, null)
        IS_ONTITLEBAR = true
        initMyView(mRootView!!)
        return mRootView
    }
    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        // Starts both adapter banners while the fragment is visible. onStop stops them again, so
        // the two calls stay paired.
        homeAdapterForRv!!.homeTitleDelagate.startBanner()
        homeAdapterForRv!!.homeSingleBannerDelagate.startBanner()
    }

    @SuppressLint("MissingSuperCall")
    override fun onStop() {
        super.onStop()
        homeAdapterForRv!!.homeTitleDelagate.stopBanner()
        homeAdapterForRv!!.homeSingleBannerDelagate.stopBanner()
    }

    override fun onResume() {
        super.onResume()
        // Registers a fresh item listener on each resume. Only click types "1" and "3" open the
        // upkeep reservation flow, and every other type is ignored.
        AdvertisingUtils.getInstaces(activity).setImageOnItemListener(object:
                ImageOnItemListener{
            override fun onClick(type: String?) {
                if("3"==type||"1"==type){
                    IntoUpkeepReservationUtils.getInstaces().intoUpkeeReservation(activity,onAdapterToastListener)
                }
            }

        })
    }

    override fun setTitleBar(view: View?): View {
        // Removes the title before handing the view to the base class.
        setRemoveTitle()
        return super.setTitleBar(view)
    }

    private fun initMyView(mRootView: View) {
        // Asks for location permissions and installs a listener whose callbacks do nothing.
        GPSUtils.getGPSUtils(activity).getLocaltionPermissons()
        GPSUtils.getGPSUtils(activity).setOnLocationListener(object : OnLocationListener { override fun onMessage(aMapLocation: com.amap.api.location.AMapLocation?) {} override fun onFild() {} })
        send_post = mRootView.findViewById<View>(R.id.send_post) as ImageView
        // The floating button opens UserPostActivity with ISPOST set to true.
        this.send_post!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //发布动态
                startActivity(Intent(context, UserPostActivity::class.java).putExtra("ISPOST", true))
            }
        })
        // Tapping the search area opens SreachActivity.
        mRootView.findViewById<RelativeLayout>(R.id.sreach_re).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, SreachActivity::class.java)
                context.startActivity(intent)
            }

        })
        // Each gesture sets blean before calling netLod, so the page reset and the later result
        // handling match the gesture. Only a refresh also reloads the menu data.
        mRootView.findViewById<SmartRefreshLayout>(R.id.refresh_view)!!.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {

                blean=false
                netLod()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                blean=true
                netLod()
                MenuDateUtils.getInstaces(context).initMenuDate()

            }
        })

        // Kept in a local so the scroll listener can ask for the first visible position.
        var  linearLayoutManager = LinearLayoutManager(context)
        mRootView.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager=linearLayoutManager
        homeAdapterForRv = HomeAdapterForRv(context, mDataBean, activity)
        // The RecyclerView shows the wrapper, not the adapter itself, so the wrapper is the one
        // notified after data changes.
        loadMoreWrapper = LoadMoreWrapper(homeAdapterForRv!!)

        mRootView.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = loadMoreWrapper
        mRootView.findViewById<RecyclerView>(R.id.recycler_view)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy means the content moved up. If the first visible row has status 7,
                // or the latch is already set, the button is shown at alpha 100 and the latch is
                // set.
                if (dy > 0) {
                    L.e("向上滑动====================================" + dy)
                    val n=linearLayoutManager.findFirstVisibleItemPosition()
                   // The layout manager's position is used directly as an index into mDataBean.
                   var homeTitleBean=mDataBean.get(n)
                    if(7==homeTitleBean.status||isBoolean){
                        send_post!!.visibility = View.VISIBLE
                        send_post!!.getBackground().setAlpha(100)
                        isBoolean = true
                    }

                } else {
                    // Runs for dy of zero as well as for downward scrolls. A status-6 first row
                    // clears the latch and hides the background (alpha 0); any other row restores
                    // full alpha only while the latch is set.
                    L.e("向下滑动====================================" + dy)
                    val n=linearLayoutManager.findFirstVisibleItemPosition()
                    var homeTitleBean=mDataBean.get(n)
                    if(6==homeTitleBean.status){
                        isBoolean = false
                        send_post!!.getBackground().setAlpha(0)
                    }else{
                        if (isBoolean) {
                            send_post!!.getBackground().setAlpha(255)
                        }
                    }
                }
                // Fades the search bar from transparent to white over the first 400 pixels. For
                // example, at mDistanceY 200 the scale is 0.5, alpha is 127.5 and it truncates to
                // 127. Past 400 the bar becomes solid white with grey text and the second icon.
                // Every scroll event sets these values again.
                mDistanceY += dy
                if (mDistanceY <= 400) {
                    val scale = mDistanceY.toFloat() / 400
                    val alpha = 255 * scale
                    mRootView.findViewById<RelativeLayout>(R.id.rl_search_bg).setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))
                    mRootView.findViewById<TextView>(R.id.search_text)!!.setTextColor(ContextCompat.getColor(context,R.color.white))
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.sousuo, mRootView.findViewById<ImageView>(R.id.icon), context)
                } else {
                    mRootView.findViewById<RelativeLayout>(R.id.rl_search_bg).setBackgroundResource(R.color.white)
                    mRootView.findViewById<TextView>(R.id.search_text)!!.setTextColor(ContextCompat.getColor(context,R.color.color_C6C6C6))
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.sousuo2, mRootView.findViewById<ImageView>(R.id.icon), context)
                }

            }
        })
        // Fires onRefresh programmatically, so the first load takes the same path as a manual
        // pull, with blean set to true.
        mRootView.findViewById<SmartRefreshLayout>(R.id.refresh_view)!!.autoRefresh()
    }

    /**
     * Builds the paged request. Refresh mode forces page 1; the page size is fixed at 10 and
     * is_new_version is 1.
     */
    private fun netLod() {
        if (blean) {
            page = 1
        }
        val map = HashMap<String, String>()
        map.put("page", page.toString() + "")
        map.put("pagesize", "10")
        map.put("is_new_version", "1")
        // Request code 6157 is what onSucceedV2 and onFailedV2 match on, and the response is
        // parsed into ZantuIndexTwoModel.
        requestV2(6157, HttpIntent.getInstance().netPostParams(map, UrlConfig.ZANTU_INDEX_TWO, getContext()), true, true, ZantuIndexTwoModel::class.java)

    }
    /**
     * 请求成功时调用
     * @param what
     * @param result
     * @param modelClass
     */
    override fun onSucceedV2(what: Int, json: String?, modelClass: Any?) {
        // The base class handles the response first, then the result is dispatched on the request
        // code.
        super.onSucceedV2(what, json, modelClass)
        when (what) {


            // The three reminder dialogs below run only on a successful refresh, not on load more.
            // Each one shows only when its plate number is non-empty.
            6157 -> {
                // On success this passes false and a no-op listener, whereas onFailedV2 passes
                // true with a retry listener on a 404.
                netError(false, View.OnClickListener { })
                // The base class delivers the parsed ZantuIndexTwoModel as modelClass, so this
                // cast relies on the class passed in netLod.
                val model = modelClass as ZantuIndexTwoModel
                if (blean) {
                    //违章提醒
                    illegalRemid(model.data.illegal)
                    //保险
                    insuranceRemind(model.data.insurance)
                    //保养
                    maintainRemind(model.data.maintain)
                }
                if (blean) {
                    // The rebuild uses a fixed order. A row 0 carries ads_list and list. An
                    // optional row 1 is added only when redeemed_coupon has at least 3 entries
                    // (two coupons, for example, add no row). An optional row 2 is added when
                    // activity_list is non-empty. Then come an empty row 3, the post_list rows, an
                    // empty row 6, a row 7 with hottopic, and finally the post_list_two rows.
                    mDataBean.clear()
                    // The new-user gift dialog shows only when giftNotice is non-null and
                    // non-empty.
                    if(null!=model.data.giftNotice&&model.data.giftNotice.size>0){
                        //显示新人礼
                        RyDialogUtils.getInstaces(context).showNewUser(model.data.giftNotice)
                    }
                    val zantuIndex =ZantuIndex(0)
                    zantuIndex.adsListBeans=model.data.ads_list
                    zantuIndex.listBeans=model.data.list
                    mDataBean.add(zantuIndex)

                    if(model.data.redeemed_coupon.size>=3){
                        val zantuIndex1 =ZantuIndex(1)
                        zantuIndex1.redeemedCouponBeans=model.data.redeemed_coupon
                        mDataBean.add(zantuIndex1)
                    }

                    if(model.data.activity_list.size>0){
                        val zantuIndex =ZantuIndex(2)
                        zantuIndex.activityListBeans=model.data.activity_list
                        mDataBean.add(zantuIndex)
                    }

                    val zantuIndexJl =ZantuIndex(3)
                    mDataBean.add(zantuIndexJl)

                    // Maps each post to a row type. Fewer than 3 images gives 9 when type is 1,
                    // otherwise 4; three or more images give 5. For example, 2 images with type 2
                    // gives 4. Unlike post_list_two, this loop ignores is_offset.
                    for (item in model.data.post_list){
                        val zantuIndex: ZantuIndex
                        if (item.img.size < 3) {
                            if (item.type == 1) {
                                zantuIndex = ZantuIndex(9)
                            } else {
                                zantuIndex = ZantuIndex(4)
                            }
                        } else {
                            zantuIndex = ZantuIndex(5)
                        }

                        // Copies every display field from the response item onto the row. The same
                        // copy block repeats in both post_list_two loops.
                        zantuIndex.id = item.id
                        zantuIndex.title = item.title
                        zantuIndex.create_at = item.create_at
                        zantuIndex.content = item.content
                        zantuIndex.view_num = item.view_num
                        zantuIndex.comment_num = item.comment_num
                        zantuIndex.subhead = item.subhead
                        zantuIndex.topicid = item.topicid
                        zantuIndex.type = item.type
                        zantuIndex.user_nickname = item.user_nickname
                        zantuIndex.user_img = item.user_img
                        zantuIndex.user_level = item.user_level
                        zantuIndex.topic_title = item.topic_title
                        zantuIndex.video = item.video
                        zantuIndex.img = item.img
                        zantuIndex.timesize = item.timesize
                        zantuIndex.is_offset = item.is_offset
                        zantuIndex.user_level_img = item.user_level_img
                        mDataBean.add(zantuIndex)

                    }

                    val zantuIndexTopic =ZantuIndex(6)
                    mDataBean.add(zantuIndexTopic)

                    val zantuIndexT =ZantuIndex(7)
                    zantuIndexT.hottopicBeans=model.data.hottopic
                    mDataBean.add(zantuIndexT)

                    // is_offset "1" is checked first, so an offset post becomes type 8 whatever
                    // its image count. With 5 images and is_offset "0", it becomes 5.
                    for (item in model.data.post_list_two){
                        val zantuIndex: ZantuIndex
                        if (item.is_offset.equals("1")) {
                            zantuIndex = ZantuIndex(8)
                        } else if (item.img.size < 3) {

                            if (item.type == 1) {
                                zantuIndex = ZantuIndex(9)
                            } else {
                                zantuIndex = ZantuIndex(4)
                            }
                        } else {
                            zantuIndex = ZantuIndex(5)
                        }

                        zantuIndex.id = item.id
                        zantuIndex.title = item.title
                        zantuIndex.create_at = item.create_at
                        zantuIndex.content = item.content
                        zantuIndex.view_num = item.view_num
                        zantuIndex.comment_num = item.comment_num
                        zantuIndex.subhead = item.subhead
                        zantuIndex.topicid = item.topicid
                        zantuIndex.type = item.type
                        zantuIndex.user_nickname = item.user_nickname
                        zantuIndex.user_img = item.user_img
                        zantuIndex.user_level = item.user_level
                        zantuIndex.topic_title = item.topic_title
                        zantuIndex.video = item.video
                        zantuIndex.img = item.img
                        zantuIndex.timesize = item.timesize
                        zantuIndex.is_offset = item.is_offset
                        zantuIndex.user_level_img = item.user_level_img
                        mDataBean.add(zantuIndex)

                    }



                    // Stops the refresh indicator as successful. The wrapper is notified only
                    // after this branch, together with the load-more branch.
                    mRootView!!.findViewById<SmartRefreshLayout>(R.id.refresh_view)!!.finishRefresh(true)
                } else {


                    // Load-more appends only post_list_two items, using the same type rules, and
                    // keeps every earlier row.
                    for (item in model.data.post_list_two){
                        val zantuIndex: ZantuIndex
                        if (item.is_offset.equals("1")) {
                            zantuIndex = ZantuIndex(8)
                        } else if (item.img.size < 3) {

                            if (item.type == 1) {
                                zantuIndex = ZantuIndex(9)
                            } else {
                                zantuIndex = ZantuIndex(4)
                            }
                        } else {
                            zantuIndex = ZantuIndex(5)
                        }

                        zantuIndex.id = item.id
                        zantuIndex.title = item.title
                        zantuIndex.create_at = item.create_at
                        zantuIndex.content = item.content
                        zantuIndex.view_num = item.view_num
                        zantuIndex.comment_num = item.comment_num
                        zantuIndex.subhead = item.subhead
                        zantuIndex.topicid = item.topicid
                        zantuIndex.type = item.type
                        zantuIndex.user_nickname = item.user_nickname
                        zantuIndex.user_img = item.user_img
                        zantuIndex.user_level = item.user_level
                        zantuIndex.topic_title = item.topic_title
                        zantuIndex.video = item.video
                        zantuIndex.img = item.img
                        zantuIndex.timesize = item.timesize
                        zantuIndex.is_offset = item.is_offset
                        zantuIndex.user_level_img = item.user_level_img
                        mDataBean.add(zantuIndex)
                    }
                    // Stops the load-more indicator as successful.
                    mRootView!!.findViewById<SmartRefreshLayout>(R.id.refresh_view)!!.finishLoadmore(true)

                }
                // Runs for both refresh and load-more, so the next load-more requests the
                // following page.
                page++
                loadMoreWrapper!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * 请求失败的调用
     * @param what
     * @param modelClass
     */
    override fun onFailedV2(what: Int, model: Any?) {
        // Stops whichever indicator matches blean, reporting failure. page is left unchanged, so a
        // retry asks for the same page.
        super.onFailedV2(what, model)
        when (what) {
            6157 -> {
                //结束下拉刷新或加载更多
                if (blean) {
                    mRootView!!.findViewById<SmartRefreshLayout>(R.id.refresh_view)!!.finishRefresh(false)
                } else {
                    mRootView!!.findViewById<SmartRefreshLayout>(R.id.refresh_view)!!.finishLoadmore(false)
                }
                // An errorCode of "404" shows the error view with a retry that calls netLod again
                // under the current blean. Any other error shows errorMessage in a toast.
                val basemodel = model as BaseModel

                if (("404") == basemodel.errorCode) {
                    netError(true, object : View.OnClickListener {
                        override fun onClick(v: View) {
                            netLod()
                        }
                    })
                    return
                }
                showToastFiled(basemodel.errorMessage)

            }
        }
    }
    /**
     * 主页接口返回违章提醒信息显示
     */
    fun illegalRemid(illegal: Illegal) {
        // Shows a dialog only when plate_number is non-empty, with the plate prefixed by lsprefix.
        // The confirm action sends weizhang_got, and the other action opens
        // NewViolationRecordActivity.
        if (!TextUtils.isEmpty(illegal.plate_number)) {
            RyDialogUtils.getInstaces(context).showInfoReminder("违章查询", "您有新违章记录，请及时查看！", illegal.lsprefix + illegal.plate_number, MyOnCliclListener {
                //确认查询
                weizhang_got()
            }, MyOnCliclListener {
                val intent = Intent(context, NewViolationRecordActivity::class.java)
                startActivity(intent)
            })
        }
    }

    /**
     * 保险返回
     */
    fun insuranceRemind(insurance: Insurance) {
        // Shows a dialog only when plate_number is non-empty. The first action opens
        // InsuranceActivity with the policy fields packed into an "info" bundle and update set to
        // false. The second builds an ad entry from ads_url with both flags set to "1" and hands
        // it to AdvertisingUtils.
        if (!TextUtils.isEmpty(insurance.plate_number)) {
            RyDialogUtils.getInstaces(context).showInfoInsurance(activity, "您的车险即将到期", insurance.end_date, insurance.plate_number, insurance.ads_img, MyOnCliclListener {
                //点击到具体页面
                val intent = Intent(context, InsuranceActivity::class.java)
                val bundle = Bundle()
                bundle.putString("plate_number", insurance.plate_number)
                bundle.putString("end_date", insurance.end_date)
                bundle.putString("insured", insurance.insured)
                bundle.putString("insured_number", insurance.insured_number)
                bundle.putString("contact_number", insurance.contact_number)
                bundle.putString("img", insurance.img)
                bundle.putString("imgtwo", insurance.imgtwo)
                bundle.putString("imgthree", insurance.imgthree)
                bundle.putString("imgfour", insurance.imgfour)
                intent.putExtra("info", bundle)
                intent.putExtra("update", false)
                startActivity(intent)
            }, MyOnCliclListener {
                val bean = FindAdsModel.DataBean.ListBean()
                bean.ads_url = insurance.ads_url
                bean.is_useurl = "1"
                bean.is_share = "1"
                AdvertisingUtils.getInstaces(activity).advIntent(bean)
            })
        }
    }

    /**
     * 保养
     */
    fun maintainRemind(maintain: Maintain) {
        // Shows a dialog only when plate_number is non-empty. Confirming opens UpKeepActivity with
        // the model, plate and user_cart_id passed as "id". The other action opens
        // MessageRemindSettingActivity.
        if (!TextUtils.isEmpty(maintain.plate_number)) {
            RyDialogUtils.getInstaces(context).showInfoMaintian(maintain.plate_number, maintain.cycle, maintain.mileage, MyOnCliclListener {
                //点击确定进入车辆保养
                val intent = Intent(context, UpKeepActivity::class.java)
                intent.putExtra("model_id", maintain.model_id)
                intent.putExtra("model_name", maintain.model_name)
                intent.putExtra("plate_number", maintain.plate_number)
                intent.putExtra("id", maintain.user_cart_id)
                //跳转到保养界面
                startActivity(intent)
            }, MyOnCliclListener {
                //点击重新设置到通知管理页面
                val intent = Intent(context, MessageRemindSettingActivity::class.java)
                startActivity(intent)
            })
        }
    }

    /**
     * 确认查询违章
     */
    private fun weizhang_got() {
        // Posts with no parameters under request code 6136, parsed as BaseModel. Neither override
        // has a 6136 branch, so only the base class handles this result.
        val map = HashMap<String, String>()
        requestV2(6136, HttpIntent.getInstance().netPostParams(map, UrlConfig.WEIZHANG_GOT, context), true, false, BaseModel::class.java)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds rootView's references and clears it. Any exception from the location utility's
        // teardown is caught and ignored.
        ActivityPageManager.unbindReferences(rootView)
        rootView=null
        try {
            GPSUtils.getGPSUtils(activity).onDestroy()
        } catch (e:Exception){

        }
    }
}
