/*
 * Turns a push notification's payload into navigation. pushIntent reads a JSON extra from the
 * notification Bundle and parses it into an ActionIntentBase. It then switches on the numeric
 * action code to start one activity, report a failure, or do nothing. getInstaces hands out one
 * shared instance and refreshes a static context on each call, and baoxianNotice later uses that
 * context for its network request and the screen it opens. Three instance flags gate the shop, car
 * wash and question or weekly branches, and while a flag is false its branch reports a failure
 * instead of navigating.
 */
package co.cymebex.mian.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.coupon.activity.MineCouponActivity;
import co.cymebex.mian.ui.insurance.activity.InsuranceActivity;
import co.cymebex.mian.ui.insurance.activity.MeInsuranceActivity;
import co.cymebex.mian.ui.insurance.bean.BaoxianNoticeModel;
import co.cymebex.mian.ui.maintain.ui.MaintainActivity;
import co.cymebex.mian.ui.notification.activity.MessageRemindActivity;
import co.cymebex.mian.ui.notification.bean.ActionIntentBase;
import co.cymebex.mian.ui.park.activity.ParkInfoActivity;
import co.cymebex.mian.ui.rescue.RescueAssessmentActivity;
import co.cymebex.mian.ui.shop.activity.MyShopActivity;
import co.cymebex.mian.ui.usedcar.ui.SellAssessmentActivity;
import co.cymebex.mian.ui.user.ui.RealNameActivity;
import co.cymebex.mian.ui.userpost.ui.InterlocutionDesActivity;
import co.cymebex.mian.ui.userpost.ui.MineCommunityActivity;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.ui.userpost.ui.WeeklyDetailsActivity;
import co.cymebex.mian.ui.uservip.ui.GrowValueActivity;
import co.cymebex.mian.ui.violation.ui.NewViolationRecordActivity;
import co.cymebex.mian.ui.washcar.activity.WashCarActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;

import com.alibaba.fastjson.JSON;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.DeviceUtils;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Every intent started here carries FLAG_ACTIVITY_NEW_TASK, because Android refuses startActivity
 * from a context that is not an Activity unless that flag is set, and the context passed in need
 * not be an Activity.
 */
public class PushIntent {
    /**
     * Created by the first getInstaces call and returned unchanged by every later one.
     */
    public static PushIntent ryDialogUtils;
    /**
     * Static, so the constructor and getInstaces write the same slot and the latest context wins.
     * The callbacks in baoxianNotice read this field when the response arrives, not when the
     * request was made.
     */
    private static Context context;
    /**
     * Gates codes 1000 to 1004, 1025 and 1027. While it is false, its initial value, those codes
     * report the order-not-found text instead of opening MyShopActivity.
     */
    private boolean shopIn = false;
    /**
     * Gates codes 1007, 1032 and 1033 in the same way, with the same order-not-found text when
     * false.
     */
    private boolean washCar = false;
    /**
     * Gates codes 1021, 1023 and 1042. When false they report a failure instead of opening a
     * question or weekly detail.
     */
    private boolean wenda = false;

    /**
     * Writes the static field, so building a second instance also changes the context used by the
     * shared one.
     */
    public PushIntent(Context context) {
        this.context = context;
    }

    /**
     * Synchronized on the class, so two threads cannot both see null and create separate
     * instances. The context is replaced even when the instance already exists. For example, a
     * call with an activity followed by a call with the application leaves the application as the
     * context.
     */
    public static synchronized PushIntent getInstaces(Context context) {
        PushIntent.context = context;
        if (ryDialogUtils == null) {
            ryDialogUtils = new PushIntent(context);
        }
        return ryDialogUtils;
    }

    /**
     * 推送界面跳转
     */
    public void pushIntent(Context context, Bundle bundle, boolean isLogin, final OnAdapterToastListener listener) {
        // The payload is read under the JPush extra key. Its action field picks the branch, and
        // url, postid, level_id, weekly_id and id feed individual cases.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        L.e("__________________" + extra);
        // Everything below reads pushData, so the extra has to parse into an ActionIntentBase
        // object.
        ActionIntentBase pushData = JSON.parseObject(extra, ActionIntentBase.class);
        // Declared once and assigned per case. The web cases build their intents inline instead.
        Intent intent;
        // The action string is converted with StrUtil.parseInt. Any value no case matches falls to
        // default, including numbers skipped in the sequence such as 1012, 1013 and 1036 to 1038.
        switch (StrUtil.parseInt(pushData.getAction())) {
            case 1000:
                if (shopIn) {
                    intent = new Intent(context, MyShopActivity.class);
                    // Only this shop code sets NEW_TASK without CLEAR_TOP, so screens above an
                    // existing MyShopActivity are left in place rather than closed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The type extra selects what MyShopActivity shows. It is 2 here, 3 for 1001
                    // and 1027, 1 for 1003 and 4 for 1004, and 1002 and 1025 send none.
                    intent.putExtra("type", "2");
                    context.startActivity(intent);

                } else {
                    // With a listener, the caller decides how to show the order-does-not-exist
                    // text. Without one, it appears as a short toast. Every gated branch follows
                    // this pattern.
                    if (listener != null) listener.onFiled("订单不存在");
                    else ToastUtil.showShort(context, "订单不存在");
                }
                break;
            case 1001:
                if (shopIn) {
                    intent = new Intent(context, MyShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Identical to code 1027, which builds the same intent with type 3.
                    intent.putExtra("type", "3");
                    context.startActivity(intent);

                } else {
                    if (listener != null) listener.onFiled("订单不存在");
                    else ToastUtil.showShort(context, "订单不存在");
                }
                break;
            case 1002:
                if (shopIn) {
                    intent = new Intent(context, MyShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);

                } else {
                    if (listener != null) listener.onFiled("订单不存在");
                    else ToastUtil.showShort(context, "订单不存在");
                }
                break;
            case 1003:
                if (shopIn) {
                    intent = new Intent(context, MyShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else {
                    if (listener != null) listener.onFiled("订单不存在");
                    else ToastUtil.showShort(context, "订单不存在");
                }
                break;
            case 1004:
                if (shopIn) {
                    intent = new Intent(context, MyShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("type", "4");
                    context.startActivity(intent);
                } else {
                    if (listener != null) listener.onFiled("订单不存在");
                    else ToastUtil.showShort(context, "订单不存在");
                }
                break;
            case 1005:

                // Opens MaintainActivity with no type extra, exactly as 1045 does. Codes 1030,
                // 1031 and 1040 add type 1 instead.
                intent = new Intent(context, MaintainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                break;
            case 1006:
                // Codes 1006 and 1008 open RescueAssessmentActivity with identical intents.
                intent = new Intent(context, RescueAssessmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1007:
                if (washCar) {
                    intent = new Intent(context, WashCarActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    if (listener != null) listener.onFiled("订单不存在");
                    else ToastUtil.showShort(context, "订单不存在");
                }
                break;
            case 1008:
                intent = new Intent(context, RescueAssessmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1009:
                intent = new Intent(context, MeInsuranceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1010:
            case 1011:
                // Codes 1010 and 1011 share this branch and open the user's community list.
                intent = new Intent(context, MineCommunityActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1014:
                // Navigates only when level_id is present. A null or empty level_id ignores the
                // push silently, without calling the listener.
                if (!TextUtils.isEmpty(pushData.getLevel_id())) {
                    intent = new Intent(context, GrowValueActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                break;
            case 1015:
                // A null or empty url does nothing and reports nothing.
                if (!TextUtils.isEmpty(pushData.getUrl()) && !TextUtils.isEmpty(pushData.getUrl())) {
                    // A URL that already has a query only gets app appended, so p?x=1 becomes
                    // p?x=1&app=android. One without a query starts a query carrying the version
                    // code, so p with version code 25 becomes p?version=25&app=android. The
                    // version is therefore sent only when the URL had no query.
                    if (pushData.getUrl().indexOf("?") > -1) {
                        // isshare is set to true for every web page opened from a push.
                        context.startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", pushData.getUrl() + "&app=android").
                                putExtra("isshare", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        context.startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", pushData.getUrl() +
                                "?version=" + DeviceUtils.getVersionCode(context) + "&app=android")
                                .putExtra("isshare", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                }
                break;
            case 1016:
            case 1017:
                // Codes 1016 and 1017 share this branch and open the coupon list.
                intent = new Intent(context, MineCouponActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1018:
                // Same URL rules as 1015: app is always appended, and version only when there is
                // no query.
                if (!TextUtils.isEmpty(pushData.getUrl()) && !TextUtils.isEmpty(pushData.getUrl())) {
                    if (pushData.getUrl().indexOf("?") > -1) {
                        context.startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", pushData.getUrl() + "&app=android").
                                putExtra("isshare", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        context.startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", pushData.getUrl() +
                                "?version=" + DeviceUtils.getVersionCode(context) + "&app=android")
                                .putExtra("isshare", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                }
                break;
            case 1019:
                // Opens the real-name screen unconditionally, with no login check.
                intent = new Intent(context, RealNameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1020:
                // Same URL rules as 1015 and 1018.
                if (!TextUtils.isEmpty(pushData.getUrl()) && !TextUtils.isEmpty(pushData.getUrl())) {
                    if (pushData.getUrl().indexOf("?") > -1) {
                        context.startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", pushData.getUrl() + "&app=android").
                                putExtra("isshare", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        context.startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", pushData.getUrl() +
                                "?version=" + DeviceUtils.getVersionCode(context) + "&app=android")
                                .putExtra("isshare", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                }
                break;
            case 1021:
            case 1023:
                // With the flag set, a postid opens that question's detail under the extra key
                // postid. Without a postid, the community list opens instead.
                if (wenda) {
                    if (!TextUtils.isEmpty(pushData.getPostid())) {
                        intent = new Intent(context, InterlocutionDesActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("postid", pushData.getPostid());
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, MineCommunityActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }

                } else {
                    // Reports that the question does not exist, through the listener or as a
                    // toast.
                    if (listener != null) listener.onFiled("问答不存在");
                    else ToastUtil.showShort(context, "问答不存在");
                }
                break;
            case 1022:
            case 1024:
                // Logs the parsed payload before choosing between the detail and the list.
                L.e("__________________" + pushData.toString());

                if (!TextUtils.isEmpty(pushData.getPostid())) {
                    intent = new Intent(context, PostDesActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The extra key here is post_id, not postid as for questions, and type
                    // community tells PostDesActivity where the post comes from.
                    intent.putExtra("post_id", pushData.getPostid());
                    intent.putExtra("type", "community");
                    context.startActivity(intent);
                } else {
                    // Fallback when no postid was sent, the same screen that 1010 and 1011 open.
                    intent = new Intent(context, MineCommunityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                break;
            case 1025:
                if (shopIn) {
                    intent = new Intent(context, MyShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    if (listener != null) listener.onFiled("订单不存在");
                    else ToastUtil.showShort(context, "订单不存在");
                }
                break;
            case 1026:
                // Only logged-in users are taken to the message reminder list. Otherwise the push
                // is ignored. Code 1039 opens the same screen without this check.
                if (isLogin) {
                    intent = new Intent(context, MessageRemindActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }

                break;
            case 1027:
                if (shopIn) {
                    intent = new Intent(context, MyShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("type", "3");
                    context.startActivity(intent);
                } else {
                    if (listener != null) listener.onFiled("订单不存在");
                    else ToastUtil.showShort(context, "订单不存在");
                }
                break;
            case 1028:
            case 1029:
                if (isLogin) {
                    // The notice id comes from weekly_id, not from id. The request is
                    // asynchronous, so pushIntent returns before either callback opens a screen.
                    baoxianNotice(pushData.getWeekly_id());
                }
                break;
            case 1030:
            case 1031:
            case 1040:
                intent = new Intent(context, MaintainActivity.class);
                // Codes 1030, 1031 and 1040 open MaintainActivity with type 1, unlike 1005 and
                // 1045, which send no type.
                intent.putExtra("type", "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1032:
            case 1033:
                if (washCar) {
                    intent = new Intent(context, WashCarActivity.class);
                    // Codes 1032 and 1033 open the car wash screen with type 4. Code 1007 sends no
                    // type.
                    intent.putExtra("type", "4");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    if (listener != null) listener.onFiled("订单不存在");
                    else ToastUtil.showShort(context, "订单不存在");
                }
                break;
            case 1034:
            case 1035:
                intent = new Intent(context, SellAssessmentActivity.class);
                // Codes 1034 and 1035 open SellAssessmentActivity with type 0.
                intent.putExtra("type", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1039:
                // Same target as 1026 and default, but opened even when the user is not logged in.
                intent = new Intent(context, MessageRemindActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1041:
                // no navigation for this action
                break;
            case 1042:
                if (wenda) {
                    // weekly_id takes priority and id is the fallback. If both are null or empty,
                    // nothing opens and no message is shown.
                    if (!TextUtils.isEmpty(pushData.getWeekly_id())) {
                        intent = new Intent(context, WeeklyDetailsActivity.class);
                        intent.putExtra("id", pushData.getWeekly_id());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(pushData.getId())) {
                            intent = new Intent(context, WeeklyDetailsActivity.class);
                            intent.putExtra("id", pushData.getId());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    }

                } else {
                    // Reports the failure through the listener, or as a short toast when no
                    // listener was given.
                    if (listener != null) listener.onFiled("周刊不存在");
                    else ToastUtil.showShort(context, "订单不存在");
                }

                break;
            case 1043:
                // Same URL rules as 1015.
                if (!TextUtils.isEmpty(pushData.getUrl())) {
                    if (pushData.getUrl().indexOf("?") > -1) {
                        context.startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", pushData.getUrl() + "&app=android").
                                putExtra("isshare", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        context.startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", pushData.getUrl() +
                                "?version=" + DeviceUtils.getVersionCode(context) + "&app=android")
                                .putExtra("isshare", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                }
                break;
            case 1044:
                // Code 1044 opens the violation records unconditionally.
                intent = new Intent(context, NewViolationRecordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1045:
                // Identical to code 1005.
                intent = new Intent(context, MaintainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 1046:
                // Code 1046 opens ParkInfoActivity with no extras.
                intent = new Intent(context, ParkInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            default:
                // Unknown codes lead logged-in users to the message reminder list and do nothing
                // for other users.
                if (isLogin) {
                    intent = new Intent(context, MessageRemindActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * 保险车辆通知数据
     *
     * @param id
     */
    private void baoxianNotice(String id) {
        // The notice id is sent as the single parameter named id.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // 6135 is the request code handed back as what to both callbacks. The static context is
        // passed here, not the context given to pushIntent.
        CallServer.getInstance().request(context, 6135,
                HttpIntent.getInstance().netPostParams(map, UrlConfig.BAOXIAN_NOTICE, context), new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object mBaseModel) {
                        // The cast matches BaoxianNoticeModel.class, which is passed as the last
                        // argument to request.
                        BaoxianNoticeModel model = (BaoxianNoticeModel) mBaseModel;
                        BaoxianNoticeModel.DataBean dataBean = model.getData();

                        // The insurance fields go into a nested Bundle stored under info, plus
                        // update false, so InsuranceActivity has to read them from that Bundle
                        // rather than from top-level extras.
                        Intent intent = new Intent(context, InsuranceActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("plate_number", dataBean.getPlate_number());
                        bundle.putString("end_date", dataBean.getEnd_date());
                        bundle.putString("insured", dataBean.getInsured());
                        bundle.putString("insured_number", dataBean.getInsured_number());
                        bundle.putString("contact_number", dataBean.getContact_number());
                        bundle.putString("img", dataBean.getImg());
                        bundle.putString("imgtwo", dataBean.getImgtwo());
                        bundle.putString("imgthree", dataBean.getImgthree());
                        bundle.putString("imgfour", dataBean.getImgfour());
                        intent.putExtra("info", bundle);
                        intent.putExtra("update", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel mBaseModel) {
                        // On failure the user lands on the message reminder list, the same screen
                        // that the default branch opens.
                        Intent intent = new Intent(context, MessageRemindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                }, true, true, BaoxianNoticeModel.class);
    }
}
