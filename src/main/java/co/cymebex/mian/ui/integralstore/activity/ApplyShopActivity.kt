/*
 * Shows the stores where an item can be used, fetched from the server and listed in a recycler
 * view. Opening the screen starts a refresh, and each refresh resolves the device location through
 * GPSUtils before posting the request, with or without coordinates. The reply comes back through
 * onSucceedV2 or onFailedV2 under request code 5006. Either callback ends the refresh spinner, and
 * a successful ApplyShop reply replaces the list adapter with one bound to its store rows.
 */
package co.cymebex.mian.ui.integralstore.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.model.OnLocationListener
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.integralstore.bean.ApplyShop
import co.cymebex.mian.ui.integralstore.bean.ApplyShopList
import co.cymebex.mian.utils.AppTools
import co.cymebex.mian.utils.GPSUtils
import co.cymebex.mian.utils.MapUtils

import com.amap.api.location.AMapLocation
import com.mireren.base.ActivitySupport
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import kotlinx.android.synthetic.main.activity_applyshop.*

/**
 * 适用门店
 */
class ApplyShopActivity : ActivitySupport() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_applyshop)
        setCtenterTitle("适用店铺")
        // Only pull-to-refresh does work here: onLoadmore is empty and load-more is turned off
        // just below, so the list is always fetched whole.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(p0: RefreshLayout?) {
            }

            override fun onRefresh(p0: RefreshLayout?) {
                getSuitableStoreList()
            }
        })
        refresh_view.setEnableLoadmore(false)
        // The automatic refresh fires onRefresh, so this line is what issues the first store
        // request when the screen opens.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        recycler_view.layoutManager = LinearLayoutManager(context)
    }

    // Each refresh sets a new location listener, so the request goes out only when the location
    // lookup reports back, through onMessage or onFild.
    fun getSuitableStoreList() {
        GPSUtils.getGPSUtils(this).getLocaltionPermissons()
        GPSUtils.getGPSUtils(this).setOnLocationListener(object : OnLocationListener {
            override fun onMessage(amapLocation: AMapLocation) {
                val map = HashMap<String, String>()
                // The store id comes from the launching intent under the key "sid" and is sent
                // with both the located and the unlocated request.
                val stringExtra = intent.getStringExtra("sid")
                map["sid"] = stringExtra
                // Coordinates are sent as "longitude,latitude"; for example, longitude 116.4 and
                // latitude 39.9 give "116.4,39.9".
                map["lnglat"] = amapLocation?.longitude.toString() + "," + amapLocation?.latitude
                request(5006, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_SUITABLE_STORE_LIST, context), false, false, ApplyShop::class.java)
            }

            override fun onFild() {
                val map = HashMap<String, String>()
                val stringExtra = intent.getStringExtra("sid")
                map["sid"] = stringExtra
                // Without a location, lnglat is sent empty but under the same request code and
                // reply class, so onSucceedV2 handles both cases alike.
                map["lnglat"] = ""
                request(5006, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_SUITABLE_STORE_LIST, context), false, false, ApplyShop::class.java)
            }
        })

    }

    override fun onSucceedV2(what: Int, json: String?, model: Any?) {
        super.onSucceedV2(what, json, model)
        // The refresh is finished before the type check, so the spinner stops even when the reply
        // is not an ApplyShop.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
        if (model is ApplyShop) {
            // A new adapter is built on every successful reply, so a refresh replaces the whole
            // list instead of appending to it.
            val adapter = object : CommonAdapter<ApplyShopList>(context, R.layout.adapter_applyshop, model.data.list) {
                override fun convert(holder: ViewHolder, tip: ApplyShopList, position: Int) {
                    val shopname = holder?.getView<TextView>(R.id.shopname)
                    val businessTime = holder?.getView<TextView>(R.id.businessTime)
                    val daohang = holder?.getView<ImageView>(R.id.daohang)
                    val call = holder?.getView<ImageView>(R.id.call)
                    val localtion = holder?.getView<TextView>(R.id.localtion)
                    val distance = holder?.getView<TextView>(R.id.distance)
                    val localtion_view = holder?.getView<ImageView>(R.id.localtion_view)
                    StrUtil.setText(shopname, tip.store_name)
                    StrUtil.setText(businessTime, "营业时间：" + tip.business_time)
                    StrUtil.setText(localtion, tip.address)
                    StrUtil.setText(distance, tip.distance)
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.call, call, context)
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.loglnt, daohang, context)
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.localtion, localtion_view, context)
                    call!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // Tapping the phone icon dials the row's store_tel.
                            AppTools.call(context, tip.store_tel, onAdapterToastListener)
                        }

                    })

                    daohang!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // Tapping the navigation icon opens a map at the row's x and y values.
                            MapUtils.openMap(context, tip?.x, tip?.y)
                        }

                    })

                }

            }
            recycler_view.adapter = adapter
        }
    }

    override fun onFailedV2(what: Int, model: Any?) {
        super.onFailedV2(what, model)
        // Without this, a failed request would leave the refresh indicator running.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
    }
}
