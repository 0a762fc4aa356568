/*
 * Shows traffic-violation records for the user's default car and lets the user refresh them,
 * change the query city and switch violation reminders on or off. Every network call goes through
 * requestV2 with a numeric code, and the shared callbacks onSucceedV2 and onFailedV2 branch on
 * that code: 1040 loads the car list, 1072 loads the default car's stored history, 3017 runs a
 * fresh inquiry, 1074 saves a new city and 6140 switches reminders. The car list must load first,
 * because its success handler sets mId, which later requests send as the car id. The fields type,
 * listBean and count carry state from one callback to the next.
 */
package co.cymebex.mian.ui.violation.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.car.bean.UserCar
import co.cymebex.mian.ui.car.ui.EditCarInfoActivity
import co.cymebex.mian.ui.car.ui.PicLicenseActivity
import co.cymebex.mian.ui.violation.bean.UserNoticeSettingModel
import co.cymebex.mian.ui.violation.bean.ViolationInquiryModel
import co.cymebex.mian.utils.AppTools
import co.cymebex.mian.utils.RyDialogUtils
import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel
import com.mireren.model.MyOnCliclListener
import com.mireren.utils.DateUtil
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.io.Serializable
import java.util.HashMap

/**
 * Acts as its own click listener for the four views wired in onCreate, while the results of every
 * request it sends arrive in onSucceedV2 keyed by request code.
 */
class NewViolationRecordActivity : ActivitySupport(), View.OnClickListener {

    //违章提醒开启状态  0 未开启  1 已开启
    var type: Int = 0
    /**
     * Passed when opening CarOrgActivity. onActivityResult branches on the result code 1060 and
     * does not read this value.
     */
    val REQUEST_CODE: Int = 1061//选择城市请求码
    /**
     * Built anew on each 1072 response. The 3017 and 1074 handlers only notify it, so it stays
     * null until the history has loaded once.
     */
    var mAdapter: CommonAdapter<ViolationInquiryModel.DataBean.ListBeanX.ListBean>? = null
    /**
     * Backing list handed to the adapter by reference. Refresh handlers clear and refill this same
     * list, then notify the adapter, so reassigning the field would leave the adapter showing a
     * detached list.
     */
    var listBean: MutableList<ViolationInquiryModel.DataBean.ListBeanX.ListBean> = mutableListOf()
    /**
     * Car id of the last inquiry sent through violation_inquiry. When a different id is queried,
     * count restarts at zero.
     */
    var defaultId = "" //当前默认车ID 用来统计有几次网络请求 如果车id是同一个是两次，统计当前有几次
    /**
     * Id of the default car, set from the car-list response. It stays empty until then, and in
     * that case the refresh button only shows a toast.
     */
    var mId = ""
    /**
     * Index of the default car within the car list, recorded at the same time as mId.
     */
    var mLocation = 0
    /**
     * Counts inquiry responses flagged is_more "1". See the 3017 branch for how it gates the
     * message toast.
     */
    var count = 0//统计响应三次网络

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_violation_record)
        setCtenterTitle("违章记录")
        findViewById<Button>(R.id.btn_add_car).setOnClickListener(this)
        findViewById<Button>(R.id.btn_refresh_violation_record).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_open_violation).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_switch_cify).setOnClickListener(this)
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.background_shadow_4, findViewById<ImageView>(R.id.iv_background), context);
        // Loads the user's car list. The retry in onFailedV2 and onRestart send the same type "1"
        // and service_item "5" parameters, so every reply lands in the 1040 branch.
        val params: MutableMap<String, String> = HashMap()
        params.put("type", "1")
        params.put("service_item", "5")
        requestV2(1040, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_CAR_INFO, getContext()), true, true, UserCar::class.java)
    }

    /**
     * Only a 404 on the car-list request is handled here. It shows an error view whose retry
     * button resends the identical car-list request.
     */
    override fun onFailedV2(what: Int, model: Any?) {
        super.onFailedV2(what, model)
        when (what) {
            1040 -> {
                if ("404" == (model as BaseModel).errorCode) {
                    netError(true, object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            val params: MutableMap<String, String> = HashMap()
                            params.put("type", "1")
                            params.put("service_item", "5")
                            requestV2(1040,
                                    HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_CAR_INFO, getContext()),
                                    true,
                                    true,
                                    UserCar::class.java)
                        }
                    })
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add_car -> {//添加车辆
                startActivity(Intent(context, PicLicenseActivity::class.java))
            }
            R.id.btn_refresh_violation_record -> {//刷新违章记录
                // mId is empty until a default car has been found in the car-list response.
                if (TextUtils.isEmpty(mId))
                    showToastFiled("请选择车辆")
                else
                    violation_inquiry(mId)
            }
            R.id.tv_open_violation -> {//开启违章提醒
                // Below KitKat the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // type holds the current reminder state, so each branch asks the server for
                    // the opposite: 1 sends "0" and 0 sends "1". The on-screen state changes only
                    // in the 6140 success handler.
                    if (AppTools.isNotificationEnabled(context)) {
                        if (type == 1) {//关闭
                            userNoticeSetting("0")
                        } else {
                            userNoticeSetting("1")
                        }
                    } else {
                        // With system notifications off, switching reminders off goes straight
                        // through. Switching on first shows a dialog that can send the user to
                        // system settings, and the enable request is sent when that dialog is
                        // dismissed.
                        if (type == 1) {
                            userNoticeSetting("0")
                        } else {
                            RyDialogUtils.getInstaces(context).showDialogNotifyMessage(object : MyOnCliclListener {
                                override fun onClick(p0: View?) {
                                    //将用户引导至系统设置页面
                                    AppTools.toSetting(this@NewViolationRecordActivity.context)
                                }
                            }, DialogInterface.OnDismissListener { userNoticeSetting("1") })
                        }
                    }
                }
            }
            R.id.tv_switch_cify -> {//切换城市
                // The chosen city comes back through onActivityResult.
                startActivityForResult(Intent(context, CarOrgActivity::class.java), REQUEST_CODE);
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1060 carries the chosen city's org code and name in the extras cityorg and
        // cityname.
        when (resultCode) {
            1060 -> {
                if (null != data) {
                    val city_org = data.getStringExtra("cityorg")
                    val city_name = data.getStringExtra("cityname")
                    data.getStringExtra("lsprefix")
                    // The new city name is shown at once, before the server confirms. The update
                    // request pairs the org code with mId, and its reply is handled in the 1074
                    // branch.
                    StrUtil.setText(findViewById<TextView>(R.id.tv_switch_cify), city_name)
                    val params: MutableMap<String, String> = HashMap()
                    params.put("carorg", city_org)
                    params.put("id", mId)
                    params.put("cityname", city_name)
                    requestV2(1074, HttpIntent.getInstance().netPostParams(params, UrlConfig.UPDATE_ILLEGAL_USER_CART, getContext()), true, true, ViolationInquiryModel::class.java)
                }
            }
        }
    }


    /**
     * 车辆违章提醒开关 0 关闭 1 开启
     */
    private fun userNoticeSetting(status: String) {
        // type "3" is sent with every reminder change. The 6140 branch decides the new state from
        // the field type, not from status.
        val params: MutableMap<String, String> = HashMap()
        params.put("id", mId)
        params.put("type", "3")
        params.put("status", status)
        requestV2(6140, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_NOTICE_SETTING, getContext()), true, true, UserNoticeSettingModel::class.java)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the car list whenever the activity comes back to the foreground, so cars added
        // or edited on other screens are picked up and the history is requested again.
        val params: MutableMap<String, String> = HashMap()
        params.put("type", "1")
        params.put("service_item", "5")
        requestV2(1040, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_CAR_INFO, getContext()), true, true, UserCar::class.java)
    }

    override fun onSucceedV2(what: Int, modelClass: Any?) {
        super.onSucceedV2(what, modelClass)
        when (what) {

            1040 -> {
                val userCar=modelClass as UserCar
                // An empty list shows the no-car layout and leaves mId as it was.
                if (userCar.data.list.size < 1) {
                    findViewById<RelativeLayout>(R.id.rl_no_car).visibility = View.VISIBLE
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.new_violation_nocar_icon, findViewById<ImageView>(R.id.iv_no_car_icon), context)
                } else {
                    findViewById<RelativeLayout>(R.id.rl_no_car).visibility = View.GONE
                    setRightTitleRes(R.mipmap.qiehuanche)
                    // The right title icon switches cars, using a listener built from this
                    // response.
                    setRightTitleImageListener(CarSwitchListener(this, modelClass))
                    // Only the first car with is_default "1" is used, because the loop breaks
                    // after it. If no car is flagged, no history is requested.
                    for (index in 0 until modelClass.data.list.size) {
                        if ("1" == modelClass.data.list[index].is_default) {//判断是否是默认车
                            // A default car whose is_full is not "1" prompts the user to complete
                            // it, and the confirm button opens EditCarInfoActivity with that car.
                            // The history is requested either way.
                            if ("1" != modelClass.data.list[index].is_full) {//车次信息不全的时候提醒去完善信息
                                RyDialogUtils.getInstaces(context).showInfoClose("", "请补全完整车辆信息后，重试～", "", MyOnCliclListener { }, object : MyOnCliclListener {
                                    override fun onClick(p0: View?) {
                                        startActivity(Intent(context, EditCarInfoActivity::class.java).putExtra("picdata", modelClass.data.list[index] as Serializable).putExtra("isupdate", true).putExtra("type", "5"))
                                    }
                                }, "取消", "去完善信息")
                            }
                            mId = modelClass.data.list[index].id.toString()

                            getCarHistory(mId)
                            mLocation = index
                            break
                        }
                    }
                }

            }

            // Fills the header and the record list from the default car's stored history.
            1072 -> {
                val model=modelClass as ViolationInquiryModel
                if (model.data.car_list.size > 0) {
                    PImageLoaderUtils.getInstance().displayIMG(model.data.car_list[0].img, findViewById<ImageView>(R.id.iv_violation_record_car_img), context)
                }
                try {
                    // Splits the plate after its first and second characters, so "ABCDEFG" becomes
                    // "A B CDEFG" and exactly two characters give "A B ". With fewer than two
                    // characters substring throws, and the catch shows empty text.
                    StrUtil.setText(findViewById<TextView>(R.id.tv_plate_number), model.data.plate_number.substring(0, 1) + " " + model.data.plate_number.substring(1, 2) + " " + model.data.plate_number.substring(2, model.data.plate_number.length))
                } catch (e: Exception) {
                    StrUtil.setText(findViewById<TextView>(R.id.tv_plate_number), "")
                }

                //暂未处理违章数量
                if (model.data.list?.count == null) {
                    // A null list object and a null count both show 0. The fine and points fields
                    // below follow the same rule.
                    StrUtil.setText(findViewById<TextView>(R.id.tv_untreated_violation_num), "0")
                } else {
                    StrUtil.setText(findViewById<TextView>(R.id.tv_untreated_violation_num), model.data.list.count)
                }

                //罚款
                if (model.data.list?.totalprice == null) {
                    StrUtil.setText(findViewById<TextView>(R.id.tv_fine_num), "0")
                } else {
                    StrUtil.setText(findViewById<TextView>(R.id.tv_fine_num), model.data.list.totalprice)
                }

                //扣分
                if (model.data.list?.totalscore == null) {
                    StrUtil.setText(findViewById<TextView>(R.id.tv_deduct_marks_num), "0")
                } else {
                    StrUtil.setText(findViewById<TextView>(R.id.tv_deduct_marks_num), model.data.list.totalscore)
                }


                StrUtil.setText(findViewById<TextView>(R.id.tv_switch_cify), model.data.cityname)//获取到当前车辆所在的城市

                //最近 查询时间
                if (!TextUtils.isEmpty(model.data.create)) {
                    StrUtil.setText(findViewById<TextView>(R.id.tv_lately_update), "最近更新：" + model.data.create)
                } else {
                    // With no stored create time, the current local time is shown instead,
                    // formatted yyyy-MM-dd HH:mm:ss.
                    StrUtil.setText(findViewById<TextView>(R.id.tv_lately_update), "最近更新：" + DateUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"))
                }


                //违章提醒开关  有值为已开启  空为未开启
                if (TextUtils.isEmpty(model.data.illegal_remind)) {
                    // Any non-empty illegal_remind counts as on. type is synced here so that the
                    // reminder button sends the opposite state.
                    StrUtil.setText(findViewById<TextView>(R.id.tv_open_violation), "开启")
                    findViewById<TextView>(R.id.tv_open_violation).setTextColor(ContextCompat
                            .getColor(context, R.color.blue_3b))
                    findViewById<TextView>(R.id.tv_open_violation).setBackgroundResource(R.drawable.btn_radius60_stroke_3b9ff7_selector)
                    type = 0
                } else {
                    StrUtil.setText(findViewById<TextView>(R.id.tv_open_violation), "已开启")
                    findViewById<TextView>(R.id.tv_open_violation).setTextColor(ContextCompat
                            .getColor(context, R.color.color_C6C6C6))
                    findViewById<TextView>(R.id.tv_open_violation).setBackgroundResource(R.drawable.btn_radius60_stroke_c6c6c6_selector)
                    type = 1
                }
                // With no records, the empty-state layout is shown and an adapter with no rows is
                // still built, so later refreshes have one to fill.
                if (model.data.list == null || model.data.list.list == null || model.data.list.list.size < 1) {
                    findViewById<LinearLayout>(R.id.ll_no_violation_record).visibility = View.VISIBLE
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.new_violation_no_violation_icon, findViewById<ImageView>(R.id.iv_no_violation_icon), context)
                } else {
                    findViewById<LinearLayout>(R.id.ll_no_violation_record).visibility = View.GONE
                }
                //初始化列表
                findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
                // Refilled even when the result is empty, so rows left from an earlier car are
                // removed.
                listBean.clear()
                model.data.list?.list?.let { listBean.addAll(it) }
                mAdapter = object : CommonAdapter<ViolationInquiryModel.DataBean.ListBeanX.ListBean>(context, R.layout.item_new_violation_record, listBean) {
                    // The parameter listBean here is the row item and shadows the field of the
                    // same name.
                    override fun convert(holder: ViewHolder, listBean: ViolationInquiryModel.DataBean.ListBeanX.ListBean, position: Int) {
                        val tv_order_number = holder.getView<TextView>(R.id.tv_order_number)//违章编号
                        val tv_now_city = holder.getView<TextView>(R.id.tv_now_city)//所在城市 城市
                        val tv_violation_location = holder.getView<TextView>(R.id.tv_violation_location)//违章路段
                        val tv_date = holder.getView<TextView>(R.id.tv_date)//时间
                        val tv_violation_behavior = holder.getView<TextView>(R.id.tv_violation_behavior)//违章行为
                        val tv_fakuan = holder.getView<TextView>(R.id.tv_fakuan)
                        val tv_koufen = holder.getView<TextView>(R.id.tv_koufen)
                        StrUtil.setText(tv_order_number, "文件编号: " + listBean.illegalid)
                        StrUtil.setText(tv_now_city, "所在城市: " + listBean.province + "   " + listBean.city)
                        StrUtil.setText(tv_violation_location, "" + listBean.address)
                        StrUtil.setText(tv_date, "时\u00a0 \u00a0 \u00a0  \u00a0 间: " + listBean.time)
                        StrUtil.setText(tv_violation_behavior, "" + listBean.content)
                        StrUtil.setText(tv_fakuan, listBean.price)
                        StrUtil.setText(tv_koufen, listBean.score)
                    }

                }
                findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

            }

            // Fresh inquiry result. Unlike 1072 it refreshes only the list and leaves the header
            // alone. An empty result shows the empty-state view without clearing listBean, so the
            // previous rows stay in the backing list.
            3017 -> {
                val model = modelClass as ViolationInquiryModel
                if (model.data.list == null || model.data.list.list == null || model.data.list.list.size < 1) {
                    findViewById<LinearLayout>(R.id.ll_no_violation_record).visibility = View.VISIBLE
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.new_violation_no_violation_icon, findViewById<ImageView>(R.id.iv_no_violation_icon), context)
                } else {
                    findViewById<LinearLayout>(R.id.ll_no_violation_record).visibility = View.GONE
                    listBean.clear()
                    listBean.addAll(model.data.list.list)
                    mAdapter?.notifyDataSetChanged()?.let { mAdapter!!.notifyDataSetChanged() }
                }
                // When is_more is "1", the message toast appears only on every third such
                // response: count goes from 0 to 1 to 2, and the third response shows
                // model.data.message and resets count to 0.
                if ("1" == model.data.is_more) {
                    if (count == 2) {
                        showToastFiled(model.data.message)
                        count = 0
                    } else {
                        count++
                    }
                }
            }

            // Reply to the city change, handled like 3017. It shares count with that branch, and
            // only violation_inquiry resets count when the car changes.
            1074 -> {
                val model = modelClass as ViolationInquiryModel
                if (model.data.list == null || model.data.list.list == null || model.data.list.list.size < 1) {
                    findViewById<LinearLayout>(R.id.ll_no_violation_record).visibility = View.VISIBLE
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.new_violation_no_violation_icon, findViewById<ImageView>(R.id.iv_no_violation_icon), context)
                } else {
                    findViewById<LinearLayout>(R.id.ll_no_violation_record).visibility = View.GONE
                    listBean.clear()
                    listBean.addAll(model.data.list.list)
                    mAdapter?.notifyDataSetChanged()?.let { mAdapter!!.notifyDataSetChanged() }

                }
                if ("1" == model.data.is_more) {
                    if (count == 2) {
                        showToastFiled(model.data.message)
                        count = 0
                    } else {
                        count++
                    }
                }
            }

            // type still holds the state from before the request, and a failed request reaches no
            // branch here, so the button and type stay as they were. A value of 1 means reminders
            // were on, so a success here means they are now off.
            6140 -> {//违章提醒开启状态通知
                modelClass as UserNoticeSettingModel
                if (type == 1) {//违章提醒关闭成功
                    StrUtil.setText(findViewById<TextView>(R.id.tv_open_violation), "开启")
                    findViewById<TextView>(R.id.tv_open_violation).setTextColor(ContextCompat
                            .getColor(context, R.color.blue_3b))
                    findViewById<TextView>(R.id.tv_open_violation).setBackgroundResource(R.drawable.btn_radius60_stroke_3b9ff7_selector)
                    if (modelClass.data.size > 0)
                        showToastSuccess(modelClass.data[0].is_hint)
                    type = 0
                    // Returning here stops the type = 1 below from undoing the switch to off.
                    return
                } else {
                    StrUtil.setText(findViewById<TextView>(R.id.tv_open_violation), "已开启")
                    findViewById<TextView>(R.id.tv_open_violation).setTextColor(ContextCompat
                            .getColor(context, R.color.color_C6C6C6))
                    findViewById<TextView>(R.id.tv_open_violation).setBackgroundResource(R.drawable.btn_radius60_stroke_c6c6c6_selector)
                    if (modelClass.data.size > 0)
                        showToastSuccess(modelClass.data[0].is_hint)
                }
                // Reached only after reminders have been switched on.
                type = 1
            }
        }


    }

    /**
     * 查询默认车历史信息
     */
    private fun getCarHistory(id: String) {
        val params: MutableMap<String, String> = HashMap()
        params.put("id", id)
        // The reply is handled in the 1072 branch, which rebuilds the header and the list.
        requestV2(1072, HttpIntent.getInstance().netPostParams(params, UrlConfig.ILLEGAL_USER_CART_LOG_BY_ILLEGAL_ID, getContext()), true, true, ViolationInquiryModel::class.java)

    }

    /**
     * 查询违章信息
     * @param defaultId
     */
    private fun violation_inquiry(defaultId: String) {
        val params: MutableMap<String, String> = HashMap()
        params.put("id", defaultId)
        // Querying a different car than last time restarts the is_more counter, so the every-third
        // toast is counted per car.
        if (this.defaultId != defaultId) {
            count = 0
        }
        this.defaultId = defaultId
        // The reply is handled in the 3017 branch.
        requestV2(3017, HttpIntent.getInstance().netPostParams(params, UrlConfig.VIOLATION_INQUIRY, getContext()), true, true, ViolationInquiryModel::class.java)
    }


}
