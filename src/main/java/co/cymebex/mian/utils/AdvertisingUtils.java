/*
 * Sends taps on ads, home menu entries and tasks to the right screen, chosen by string codes.
 * advIntent does one of two things: it opens the ad's URL in WebLoadingActivity with version and
 * platform query parameters added, or it switches on the ad's url_type. netIntent switches on a
 * menu code, and taskingIntent switches on a task type. Most account screens first check the
 * ISLOGIN flag in shared preferences and open LoginActivity with type "home" when it is false.
 * Callers get the one shared instance from getInstaces, which also stores the activity that all
 * three methods read preferences through. The image listener and share callback must be set before
 * the codes that use them are routed.
 */
package co.cymebex.mian.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.ImageOnItemListener;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.ui.car.ui.PicLicenseActivity;
import co.cymebex.mian.ui.coupon.activity.MineCouponActivity;
import co.cymebex.mian.ui.insurance.activity.InsuranceActivity;
import co.cymebex.mian.ui.insurance.activity.MeInsuranceActivity;
import co.cymebex.mian.ui.maintain.ui.MaintainActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;
import co.cymebex.mian.ui.maintain.ui.UpkeepReservationOrderActivity;
import co.cymebex.mian.ui.newcar.ui.NewCarActivity;
import co.cymebex.mian.ui.newcar.ui.NewCarStoreActivity;
import co.cymebex.mian.ui.park.activity.ParkInfoActivity;
import co.cymebex.mian.ui.park.activity.ParkOrderNewActivity;
import co.cymebex.mian.ui.pay.RechargeActivity;
import co.cymebex.mian.ui.rescue.RescueActivity;
import co.cymebex.mian.ui.rescue.RescueAssessmentActivity;
import co.cymebex.mian.ui.shop.activity.CommodityDetailsActivity;
import co.cymebex.mian.ui.shop.activity.MineCircumFollowGoodActivity;
import co.cymebex.mian.ui.shop.activity.MyShopActivity;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.ui.usedcar.ui.SellAssessmentActivity;
import co.cymebex.mian.ui.usedcar.ui.SellCarActivity;
import co.cymebex.mian.ui.user.ui.AccountSafeActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.user.ui.UpdateUserInfoActivity;
import co.cymebex.mian.ui.userpost.ui.MineCommunityActivity;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.ui.userpost.ui.PostListNewActivity;
import co.cymebex.mian.ui.uservip.bean.Task;
import co.cymebex.mian.ui.uservip.ui.MyTaskActivity;
import co.cymebex.mian.ui.uservip.ui.VipGiftActivity;
import co.cymebex.mian.ui.violation.ui.NewViolationRecordActivity;
import co.cymebex.mian.ui.washcar.activity.CarWashActivity;
import co.cymebex.mian.ui.washcar.activity.WashCarActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.ui.welcome.IndexFragment;

import com.amap.api.location.AMapLocation;
import com.mireren.bean.ShareModel;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.model.OnShareCallBack;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.DeviceUtils;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.widget.ShowSharePopWindow;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdvertisingUtils {
    /**
     * The single shared instance. The first getInstaces call creates it, and it is kept after
     * that.
     */
    public static AdvertisingUtils ryDialogUtils;
    /**
     * Set again on every getInstaces call. advIntent starts all of its screens from it, and every
     * routing method opens preferences with it, so it must be set before any of them runs.
     */
    static Activity context;
    /**
     * Rebuilt at the start of each routing method, so the login flag is read fresh on every call.
     */
    private LCSharedPreferencesHelper lcSharedPreferencesHelper;
    /**
     * Called by advIntent code "15" with the ad's mstatus, and by netIntent code "27" with "1",
     * but only for a logged-in user. If it was never set, those codes do nothing for that user.
     */
    private ImageOnItemListener imageOnItemListener;
    /**
     * Shown by netIntent code "24" without a login check. If it is null, that code does nothing.
     */
    public OnShareCallBack onShareCallBack;

    /**
     * The static activity is overwritten even when the instance already exists, so routing always
     * uses the activity from the most recent call.
     */
    public static AdvertisingUtils getInstaces(Activity contexts) {
        context = contexts;
        if (ryDialogUtils == null) {
            ryDialogUtils = new AdvertisingUtils(contexts);
        }
        return ryDialogUtils;
    }

    /**
     * The activity argument is not used; the activity comes from the static field set in
     * getInstaces.
     */
    public AdvertisingUtils(Activity context1) {

    }

    /**
     * 跳转地址
     */
    public void advIntent(FindAdsModel.DataBean.ListBean bean) {
        // Preferences are opened with the static activity, so getInstaces must have run first.
        // When is_useurl is "1" the ad's URL is opened in the web screen; any other value sends
        // the choice to url_type.
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context,
                AppConfig.SHARED_PATH);
        if ("1".equals(bean.getIs_useurl())) {
            // Only URLs that contain appGive.html get a date parameter, and only when they already
            // have a "?". For example, "a/appGive.html?x=1" becomes
            // "a/appGive.html?x=1&version=<code>&app=android&date=<adddate>", while
            // "a/appGive.html" becomes "a/appGive.html?version=<code>&app=android" with no date.
            if (!TextUtils.isEmpty(bean.getAds_url()) && bean.getAds_url().contains("appGive.html")) {

                Intent intent = new Intent(context,
                        WebLoadingActivity.class);

                // If building the URL throws, for example when AppConfig.loginUserinfo is null,
                // the catch builds the same URL with an empty date value, so the page still opens.
                try {
                    // Checking indexOf("?") decides whether the parameters join an existing query
                    // with "&" or start a new one with "?".
                    String url = bean.getAds_url().indexOf("?") > -1 ? bean.getAds_url() + "&version=" + DeviceUtils.getVersionCode(context) + "&app=android&date=" + AppConfig.loginUserinfo.getAdddate() : bean.getAds_url() + "?version=" + DeviceUtils.getVersionCode(context) + "&app=android";

                    intent.putExtra("url", url);
                } catch (Exception e) {
                    String url = bean.getAds_url().indexOf("?") > -1 ? bean.getAds_url() + "&version=" + DeviceUtils.getVersionCode(context) + "&app=android&date=" : bean.getAds_url() + "?version=" + DeviceUtils.getVersionCode(context) + "&app=android";
                    intent.putExtra("url", url);
                }

                context.startActivity(intent);
            } else {
                // Other URLs get the version and app parameters but no date. is_share "1" passes
                // isshare true to the web screen, and any other value passes false.
                if ("1".equals(bean.getIs_share())) {
                    String url = "";
                    // An empty or null ads_url opens nothing on this path.
                    if (!TextUtils.isEmpty(bean.getAds_url())) {
                        url = bean.getAds_url().indexOf("?") > -1 ? bean.getAds_url() + "&version=" + DeviceUtils.getVersionCode(context) + "&app=android" : bean.getAds_url() + "?version=" + DeviceUtils.getVersionCode(context) + "&app=android";


                        Intent intent = new Intent(context,
                                WebLoadingActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("isshare", true);
                        context.startActivity(intent);
                    }
                } else {
                    String url = "";
                    if (!TextUtils.isEmpty(bean.getAds_url())) {
                        // Example: "a/b.html?id=3" becomes
                        // "a/b.html?id=3&version=<code>&app=android", and "a/b.html" becomes
                        // "a/b.html?version=<code>&app=android".
                        url = bean.getAds_url().indexOf("?") > -1 ? bean.getAds_url() + "&version=" + DeviceUtils.getVersionCode(context) + "&app=android" : bean.getAds_url() + "?version=" + DeviceUtils.getVersionCode(context) + "&app=android";


                        Intent intent = new Intent(context,
                                WebLoadingActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("isshare", false);
                        context.startActivity(intent);
                    }
                }

            }
        } else {
            // Login is read only on this branch; web links above open whether or not the user is
            // logged in.
            boolean isLogin = lcSharedPreferencesHelper
                    .getBoolean("ISLOGIN");
            // Switching on a String throws NullPointerException when url_type is null. Codes that
            // are not listed, such as "11", leave the switch and do nothing.
            switch (bean.getUrl_type()) {
                // Shows a loading dialog and asks GPSUtils for location. NewCarStoreActivity is
                // opened from the listener callback, not from here, so it opens only after the
                // location result arrives.
                case "1": {
                    //去新车搜索
                    DialogUtil.startDialogLoading(context);
                    GPSUtils.getGPSUtils(context).getLocaltionPermissons();

                    GPSUtils.getGPSUtils(context).setOnLocationListener(new OnLocationListener() {
                        @Override
                        public void onMessage(AMapLocation aMapLocation) {
                            L.e("定位成功");
                            DialogUtil.stopDialogLoading(context);
                            // Both callbacks stop the dialog first. A null location then opens no
                            // screen.
                            if (null != aMapLocation) {

                                // Error code 0 means success. Only latitude, longitude and address
                                // are logged; the other getters are called for reference only.
                                if (aMapLocation.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。
                                    aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                                    L.e(aMapLocation.getLatitude() + "________________");//获取纬度
                                    L.e(aMapLocation.getLongitude() + "_______________");//获取经度
                                    aMapLocation.getAccuracy();//获取精度信息
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = new Date(aMapLocation.getTime());
                                    df.format(date);//定位时间

                                    L.e(aMapLocation.getAddress());//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                                    aMapLocation.getCountry();//国家信息
                                    aMapLocation.getProvince();//省信息
                                    aMapLocation.getCity();//城市信息
                                    aMapLocation.getDistrict();//城区信息
                                    aMapLocation.getStreet();//街道信息
                                    aMapLocation.getStreetNum();//街道门牌号信息
                                    aMapLocation.getCityCode();//城市编码
                                    aMapLocation.getAdCode();//地区编码
                                    Intent intent4 = new Intent(context, NewCarStoreActivity.class);
                                    // Longitude comes first. For example, longitude 116.4 and
                                    // latitude 39.9 give lnglat "116.4,39.9".
                                    intent4.putExtra("lnglat", aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());//位置
                                    // Adding "" makes the brand id and name into strings, so a
                                    // null name arrives as the text "null".
                                    intent4.putExtra("brand_id", "" + bean.getBrand_id());//品牌ID
                                    intent4.putExtra("name", "" + bean.getBrand_name());//品牌名称
                                    context.startActivity(intent4);


                                } else {
//定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。

                                    Log.e("AmapError", "location Error, ErrCode:"
                                            + aMapLocation.getErrorCode() + ", errInfo:"
                                            + aMapLocation.getErrorInfo());
                                    // On a location error the store screen still opens, with an
                                    // empty lnglat and the same brand extras.
                                    Intent intent4 = new Intent(context, NewCarStoreActivity.class);
                                    intent4.putExtra("lnglat", "");//位置
                                    intent4.putExtra("brand_id", "" + bean.getBrand_id());//品牌ID
                                    intent4.putExtra("name", "" + bean.getBrand_name());//品牌名称
                                    context.startActivity(intent4);
                                }
                            }

                        }

                        @Override
                        public void onFild() {
                            DialogUtil.stopDialogLoading(context);
                            Intent intent4 = new Intent(context, NewCarStoreActivity.class);
                            intent4.putExtra("lnglat", "");//位置
                            intent4.putExtra("brand_id", "" + bean.getBrand_id());//品牌ID
                            intent4.putExtra("name", "" + bean.getBrand_name());//品牌名称
                            context.startActivity(intent4);
                        }
                    });
                }
                break;
                // Without login, this code opens LoginActivity with type "home". Every
                // login-checked code in this class uses the same fallback.
                case "2":
                    //充值
                    if (isLogin) {
                        Intent intent = new Intent(context,
                                RechargeActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class).putExtra("type", "home");
                        context.startActivity(intent);
                    }
                    break;
                // Builds a partial goods item from the ad's image, name and price so the detail
                // screen has something to show. Note that brand_id is sent as goodid and cate_id
                // as classid.
                case "3": {
                    //商品详情
                    Intent intent = new Intent(context,
                            CommodityDetailsActivity.class);

                    intent.putExtra("goodid", bean.getBrand_id());
                    intent.putExtra("classid", bean.getCate_id());
                    GoodListModel.DataBean.ListBean listBean = new GoodListModel.DataBean.ListBean();
                    listBean.setImg(bean.getGoods_images());
                    listBean.setName(bean.getGoods_name());
                    listBean.setPrice(bean.getGoods_price());
                    intent.putExtra("goods", listBean);
                    context.startActivity(intent);
                }
                break;
                // Opens the topic list with a share model. The title wraps the topic name in #
                // signs, so topic "Cars" gives "#Cars#". The share URL is CARDLISTBASE followed by
                // "?topicid=" and the topic id.
                case "4": {
                    //帖子列表
                    Intent intent = new Intent(context,
                            PostListNewActivity.class);
                    intent.putExtra("topicid", bean.getTopic_id() + "");

                    ShareModel shareModel = new ShareModel();
                    shareModel.setTitle("#" + bean.getTopic_name() + "#");
                    shareModel.setContent("每一天都有数不尽的帖子更新");
                    shareModel.setImgurl(bean.getTopic_img());
                    shareModel.setUrl(UrlConfig.CARDLISTBASE + "?topicid=" + bean.getTopic_id());
                    intent.putExtra("huati", shareModel);


                    intent.putExtra("type", "community");
                    context.startActivity(intent);
                }
                break;
                // Adding "" sends the post id and topic id as strings, under the same "community"
                // type as code "4".
                case "5": {
                    //帖子详情
                    Intent intent = new Intent(context,
                            PostDesActivity.class);
                    intent.putExtra("post_id", bean.getPost_id() + "");
                    intent.putExtra("topicid", bean.getTopic_id() + "");
                    intent.putExtra("type", "community");

                    context.startActivity(intent);
                }
                break;
                // Codes "6", "9" and "12" open their screens without a login check.
                case "6": {
                    //卖车
                    Intent intent5 = new Intent(context, SellCarActivity.class);
                    context.startActivity(intent5);
                }
                break;
                // Codes "7", "8", "10" and "18" open their screen only when the user is logged in.
                case "7": {//保养
                    if (isLogin) {
                        Intent intent = new Intent(context, UpKeepActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class).putExtra("type", "home");
                        context.startActivity(intent);
                    }
                }
                break;
                case "8": {//保险
                    if (isLogin) {

                        Intent intent = new Intent(context, InsuranceActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class).putExtra("type", "home");
                        context.startActivity(intent);
                    }

                }
                break;
                case "9": {
                    Intent intent = new Intent(context, CarWashActivity.class);
                    context.startActivity(intent);
                }
                break;
                case "10": {//驾照
                    if (isLogin) {
                        Intent intent = new Intent(context, PicLicenseActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class).putExtra("type", "home");
                        context.startActivity(intent);
                    }
                }
                break;
                case "12": {
                    Intent intent = new Intent(context, NewCarActivity.class);
                    context.startActivity(intent);
                }
                break;
                // Codes "13" and "14" first ask ActivityPageManager to finish any open
                // IndexFragment screen, then start a new one with type "1" or "2".
                case "13": {
                    ActivityPageManager.getInstance().finishActivity(IndexFragment.class);
                    Intent intent = new Intent(context, IndexFragment.class).putExtra("type", "1");
                    context.startActivity(intent);
                }
                break;
                case "14": {
                    ActivityPageManager.getInstance().finishActivity(IndexFragment.class);
                    Intent intent = new Intent(context, IndexFragment.class).putExtra("type", "2");
                    context.startActivity(intent);
                }
                break;
                // When logged in, the ad's mstatus goes to imageOnItemListener if one is set. When
                // logged out, the login screen opens.
                case "15": {
                    if (isLogin) {
                        if (null != imageOnItemListener) {
                            imageOnItemListener.onClick(bean.getMstatus());
                        }


                    } else {
                        Intent intent = new Intent(context, LoginActivity.class).putExtra("type", "home");
                        context.startActivity(intent);
                    }
                }
                // falls through: "15" also posts message 19
                case "16": {
                    // Codes "16" and "17" differ only in the BusConfig constant used as what. No
                    // other field of the Message is set before it is posted on the default RxBus.
                    Message rxbus = new Message();
                    rxbus.what = BusConfig.SHOP_UN_LOGIN;
                    RxBus.getDefault().post(rxbus);


                }
                break;
                case "17": {
                    Message rxbus = new Message();
                    rxbus.what = BusConfig.MINE_UN_LOGIN;
                    RxBus.getDefault().post(rxbus);
                }
                break;
                case "18": {
                    if (isLogin) {
                        Intent intent = new Intent(context, MyTaskActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class).putExtra("type", "home");
                        context.startActivity(intent);
                    }
                }
                break;

            }
        }
    }

    public void setImageOnItemListener(ImageOnItemListener imageOnItemListener) {
        this.imageOnItemListener = imageOnItemListener;
    }

    /**
     * Screens are started from the contexts argument, but the login flag is still read through the
     * static activity, so getInstaces must have been called before.
     */
    public void netIntent(String type, Activity contexts) {
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context,
                AppConfig.SHARED_PATH);
        boolean isLogin = lcSharedPreferencesHelper
                .getBoolean("ISLOGIN");
        // A null type throws. Codes "10" to "13" do nothing. Any code not listed opens login when
        // logged out and does nothing when logged in.
        switch (type) {


            // Codes "1", "2" and "7" open without a login check. Every other code from "3" to "28"
            // checks login first, except "10" to "13" and "24".
            case "1": {//新车
                Intent intent = new Intent(contexts, NewCarActivity.class);
                contexts.startActivity(intent);
            }
                break;
            case "2": {//二手车
                Intent intent1 = new Intent(contexts, SellCarActivity.class);
                contexts.startActivity(intent1);
            }
                break;
            case "3"://车辆保养
                if (isLogin) {

                    Intent intent2 = new Intent(contexts, UpKeepActivity.class);
                    contexts.startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent2);
                }
                break;
            case "4"://路边救援
                if (isLogin) {

                    Intent intent3 = new Intent(contexts, RescueActivity.class);
                    contexts.startActivity(intent3);
                } else {
                    Intent intent3 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent3);
                }
                break;
            case "5"://车险查询
                if (isLogin) {

                    Intent intent4 = new Intent(contexts, InsuranceActivity.class);
                    contexts.startActivity(intent4);
                } else {
                    Intent intent4 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent4);
                }
                break;
            case "6"://违章记录
                if (isLogin) {

                    Intent intent5 = new Intent(contexts, NewViolationRecordActivity.class);
                    contexts.startActivity(intent5);
                } else {
                    Intent intent5 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent5);
                }
                break;
            case "7": {//洗车
                Intent intent6 = new Intent(contexts, CarWashActivity.class);
                contexts.startActivity(intent6);
            }
                break;
            // Codes "8" and "9" both lead to ParkInfoActivity.
            case "8"://找停车
                if (isLogin) {
                    Intent intent7 = new Intent(context, ParkInfoActivity.class);
                    contexts.startActivity(intent7);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }

                break;
            case "9"://停车
                if (isLogin) {
                    Intent intent7 = new Intent(contexts, ParkInfoActivity.class);
                    contexts.startActivity(intent7);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }

                break;
            case "10":
                break;
            case "11":
                break;
            case "12":
                break;
            case "13":
                break;
            case "14"://维修
                if (isLogin) {
                    Intent intent7 = new Intent(contexts, MaintainActivity.class);
                    contexts.startActivity(intent7);

                } else {
                    Intent intent = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent);
                }
                break;
            case "15"://我的保险
                if (isLogin) {

                    Intent intent7 = new Intent(contexts, MeInsuranceActivity.class);
                    contexts.startActivity(intent7);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }


                break;
            case "16"://车祸

                //判断是否登录
                if (isLogin) {
                    Intent intent = new Intent(contexts, RescueAssessmentActivity.class);
                    contexts.startActivity(intent);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
                break;
            case "17"://泊车
                if (isLogin) {
                    Intent intent = new Intent(contexts, ParkOrderNewActivity.class);
                    contexts.startActivity(intent);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
                break;
            case "18"://车评估
                if (isLogin) {
                    Intent intent = new Intent(contexts, SellAssessmentActivity.class);
                    contexts.startActivity(intent);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
                break;
            case "19"://洗车
                if (isLogin) {
                    Intent intent6 = new Intent(contexts, WashCarActivity.class);
                    contexts.startActivity(intent6);
                } else {
                    Intent intent6 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent6);
                }
                break;
            case "20"://商城
                if (isLogin) {
                    Intent intent = new Intent(contexts, MyShopActivity.class);
                    contexts.startActivity(intent);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
                break;
            case "21"://优惠券
                if (isLogin) {
                    Intent intent = new Intent(contexts, MineCouponActivity.class);

                    contexts.startActivity(intent);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
                break;
            case "22"://我的帖子
                if (isLogin) {
                    Intent intent7 = new Intent(contexts, MineCommunityActivity.class);
                    contexts.startActivity(intent7);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
                break;
            case "23"://关注商品
                if (isLogin) {
                    Intent intent7 = new Intent(contexts, MineCircumFollowGoodActivity.class);
                    contexts.startActivity(intent7);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
                break;
            // No login check here. The share callback is shown only if setOnShareCallBack gave
            // one.
            case "24"://首页分享
                //分享
                if (null != onShareCallBack) {
                    onShareCallBack.show();
                }

                break;
            case "25"://我的充值

                if (isLogin) {

                    Intent intent7 = new Intent(contexts, RechargeActivity.class);
                    contexts.startActivity(intent7);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
                break;
            case "26"://领取意外险
                if (isLogin) {

                    Intent intent7 = new Intent(contexts, VipGiftActivity.class);
                    contexts.startActivity(intent7);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
                break;
            // A logged-in user gets no new screen here; imageOnItemListener is told "1" instead.
            // With no listener, nothing happens.
            case "27"://个人中心
                if (isLogin) {

                    if (null != imageOnItemListener) {
                        imageOnItemListener.onClick("1");

                    }
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
                break;
            case "28"://车护理
                if (isLogin) {


                    Intent intent5 = new Intent(context, UpkeepReservationOrderActivity.class);
                    contexts.startActivity(intent5);
                } else {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }


                break;
            // The default case gets no break, but it is the last case, so nothing runs after it.
            default:
                if (!isLogin) {
                    Intent intent7 = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent7);
                }
        }
    }

    /**
     * Reads the login flag the same way as the other methods. Codes "1" to "3" check login, "4"
     * shares without a check, and "5" or any unlisted code does nothing.
     */
    public void taskingIntent(String type, Activity contexts, Task t, View v, OnAdapterToastListener onAdapterToastListener) {
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context,
                AppConfig.SHARED_PATH);
        boolean isLogin = lcSharedPreferencesHelper
                .getBoolean("ISLOGIN");
        switch (type) {
            case "1"://完善资料
                if (isLogin) {
                    Intent intent5 = new Intent(contexts, UpdateUserInfoActivity.class);
                    contexts.startActivity(intent5);

                } else {
                    Intent intent = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent);
                }
                break;
            case "2"://认证驾照
                if (isLogin) {
                    Intent intent5 = new Intent(contexts, PicLicenseActivity.class);
                    contexts.startActivity(intent5);
                } else {
                    Intent intent = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent);
                }
                break;
            case "3"://修改密码
                if (isLogin) {
                    Intent intent5 = new Intent(contexts, AccountSafeActivity.class);
                    contexts.startActivity(intent5);
                } else {
                    Intent intent = new Intent(contexts, LoginActivity.class).putExtra("type", "home");
                    contexts.startActivity(intent);
                }
                break;
            case "4"://分享
                // Shows the share popup anchored at v with the write and report options hidden,
                // then gives it a ShareModel built from the task's share URL, content, title and
                // image. For this code, t must be non-null.
                ShowSharePopWindow sharePopWindow = new ShowSharePopWindow(contexts, "",
                        "", onAdapterToastListener);
                sharePopWindow.showPopupWindow(v);
                sharePopWindow.setWriteVisiable(View.GONE);
                sharePopWindow.setReportVisiable(View.GONE);
                ShareModel shareModel = new ShareModel();
                shareModel.setUrl(t.getShare_url());
                shareModel.setContent(t.getShare_content());
                shareModel.setTitle(t.getShare_title());
                shareModel.setImgurl(t.getShare_img());

                sharePopWindow.setShareModel(shareModel);
                break;
            case "5":
                break;


        }
    }

    /**
     * Takes the type from the task itself, so a null bean throws here, before any routing happens.
     */
    public void taskIntent(Activity contexts, Task bean, View v, OnAdapterToastListener onAdapterToastListener) {
        taskingIntent(bean.getType(), contexts, bean, v, onAdapterToastListener);
    }

    public void setOnShareCallBack(OnShareCallBack onShareCallBack) {
        this.onShareCallBack = onShareCallBack;
    }
}
