/*
 * Exposes app actions to JavaScript running in a page hosted by AgentWeb: each
 * @JavascriptInterface method can be called from the page and either opens a screen, shows a
 * dialog or share popup, sends a request through CallServer, or re-signs a query string. The
 * methods that open this app's dialogs or popups or send network requests wrap that work in
 * runOnUiThread, while most plain screen launches call startActivity directly. Many entry points
 * read the ISLOGIN flag from shared preferences and send the user to LoginActivity with type
 * "home" when it is false. Results go back to the page either through the OnAdapterToastListener
 * given to the constructor or by calling named JavaScript functions such as setOnPayListener, so
 * the page must define those functions. The static URLRequest and TruncateUrlPage helpers split a
 * query string into a key/value map for setLottoAction.
 */
package co.cymebex.mian.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import co.cymebex.R;
import co.cymebex.mian.application.AppControllerTwo;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.net.ParameterUtils;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.car.ui.EditCarInfoActivity;
import co.cymebex.mian.ui.insurance.activity.InsuranceActivity;
import co.cymebex.mian.ui.map.bean.ShareDate;
import co.cymebex.mian.ui.newcar.ui.NewCarActivity;
import co.cymebex.mian.ui.newcar.ui.NewCarStoreActivity;
import co.cymebex.mian.ui.park.activity.ParkInfoActivity;
import co.cymebex.mian.ui.pay.RechargeActivity;
import co.cymebex.mian.ui.qrcode.MipcaActivityCapture;
import co.cymebex.mian.ui.rescue.RescueActivity;
import co.cymebex.mian.ui.shop.activity.CommodityDetailsActivity;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.ui.usedcar.ui.SellCarActivity;
import co.cymebex.mian.ui.user.ui.InputPhoneActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.bean.CommentDianzanModel;
import co.cymebex.mian.ui.userpost.bean.PostDianzanModel;
import co.cymebex.mian.ui.userpost.ui.UserPostActivity;
import co.cymebex.mian.ui.uservip.ui.MyTaskActivity;
import co.cymebex.mian.ui.violation.ui.NewViolationRecordActivity;
import co.cymebex.mian.ui.washcar.activity.CarWashActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.model.OnCheckListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.widget.ShowSharePopWindow;
import com.just.agentweb.AgentWeb;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class JsAPI {
    /**
     * Rebuilt on every login check from AppConfig.SHARED_PATH, so each call reads the current
     * ISLOGIN value rather than a cached one.
     */
    private LCSharedPreferencesHelper lcSharedPreferencesHelper;
    /**
     * Used as the Context for every Intent, dialog and request, and as the target of
     * runOnUiThread.
     */
    private Activity activity;
    /**
     * Serves two roles: its WebView is the anchor for share popups, and its JS entry calls back
     * into page functions such as setFollow and setOnPayListener.
     */
    private AgentWeb mWebView;

    /**
     * May be null; every use in this class is guarded by a null check, so a null listener only
     * silences messages.
     */
    private OnAdapterToastListener onAdapterToastListener;//提示回调
    /**
     * Stores the three collaborators without copying or validating them.
     */
    public JsAPI(Activity activity, AgentWeb mWebView, OnAdapterToastListener onAdapterToastListener) {
        this.activity = activity;
        this.mWebView = mWebView;
        this.onAdapterToastListener = onAdapterToastListener;
    }

    //Toast提示
    @JavascriptInterface
    public void toast(String str) {
        // Generic page messages go through the listener's failure callback onFiled, the same
        // channel used for request errors.
        if (null != onAdapterToastListener) {
            onAdapterToastListener.onFiled(str);
        }
    }

    /**
     * Hands the tip text to the app-wide controller's logout, with no local state change here.
     */
    @JavascriptInterface
    public void logoutAction(String tip) {
        AppControllerTwo.getInstance().logout(tip);
    }

    /**
     * Opens phone entry with the int extra type 100, the same launch intentActivity uses for id
     * "1".
     */
    @JavascriptInterface
    public void registerAccount() {
        activity.startActivity(new Intent(activity, InputPhoneActivity.class).putExtra("type", 100));
    }

    /**
     * Likes a post by id; the result is shown through the listener rather than returned to the
     * page.
     */
    @JavascriptInterface
    public void postDianzan(String postid) {
        // Bridge calls arrive off the main thread, so the request and its dialog-capable callbacks
        // are started on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("postid", postid);
                // Request code 1016 comes back as "what" in the callbacks; the response is parsed
                // into PostDianzanModel before onSucceed runs.
                CallServer.getInstance().request(activity, 1016,
                        HttpIntent.getInstance().netPostParams(map, UrlConfig.POST_DIANZAN, activity),
                        new HttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response, Object model) {
                                if (null != onAdapterToastListener) {
                                    onAdapterToastListener.onSuccess("帖子点赞成功");
                                }
                            }

                            @Override
                            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                                // The failure text is taken from the parsed BaseModel's error
                                // message.
                                if (null != onAdapterToastListener) {
                                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                                }
                            }
                        }, true, true, PostDianzanModel.class);

            }
        });
    }

    /**
     * Same flow as postDianzan, but posts "commentid" to COMMENT_DIANZAN with request code 1017
     * and parses CommentDianzanModel.
     */
    @JavascriptInterface
    public void commentDianzan(String commentId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("commentid", commentId);
                CallServer.getInstance().request(activity, 1017,
                        HttpIntent.getInstance().netPostParams(map, UrlConfig.COMMENT_DIANZAN, activity),
                        new HttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response, Object model) {
                                if (null != onAdapterToastListener) {
                                    onAdapterToastListener.onSuccess("评论点赞成功");
                                }
                            }

                            @Override
                            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                                if (null != onAdapterToastListener) {
                                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                                }
                            }
                        }, true, true, CommentDianzanModel.class);
            }
        });
    }

    /**
     * 用户关注
     *
     * @param userid
     */
    @JavascriptInterface
    public void userFollow(String userid) {
        Map<String, String> map = new HashMap<>();
        map.put("topicid", userid);
        // Calls the page's setFollow JavaScript function with no arguments through AgentWeb's JS
        // entry.
        mWebView.getJsEntraceAccess().quickCallJs("setFollow");
    }

    /**
     * Expects imgs to be a JSON array of strings, for example ["a.jpg","b.jpg"], with imgOrder
     * passed on as the "index" extra to the image viewer.
     */
    @JavascriptInterface
    public void showBigImg(String imgs, int imgOrder) {
        // fastjson parses the JSON text into a list of String; the cast on the next line relies on
        // that list being an ArrayList.
        List<String> list = JSON.parseArray(imgs, String.class);
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putStringArrayListExtra("photos", (ArrayList<String>) list);
        intent.putExtra("index", imgOrder);
        // FLAG_ACTIVITY_NEW_TASK is added before launching from the hosting Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * Takes a query string from the page, removes four common keys and returns a re-signed query
     * string built from the remaining pairs plus fresh common parameters.
     */
    @JavascriptInterface
    public String setLottoAction(String str) {
        /**
         * 去掉uuid islogin platform time这些公共参数，再重新生成公共参数和签名
         */
        L.d("");
        // A dummy page with "?" is prefixed so TruncateUrlPage finds the query after it; for
        // "a=1&uuid=x&b" the string becomes "test.html?a=1&uuid=x&b".
        str = "test.html?" + str;
        L.e(str + "");
        Log.d("____________lottoParam", str);
        // For the example above this yields {a=1, uuid=x, b=""}; the empty-bodied branches below
        // drop uuid, islogin, platform and time, leaving {a=1, b=""}.
        Map<String, String> map = URLRequest(str);
        Map<String, String> map2 = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : map.entrySet()) {

            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if ("uuid".equals(entry.getKey())) {

            } else if ("islogin".equals(entry.getKey())) {

            } else if ("platform".equals(entry.getKey())) {

            } else if ("time".equals(entry.getKey())) {

            } else {
                map2.put(entry.getKey(), entry.getValue());
            }
        }

        // setPubString receives only the page's own keys and returns the map that is serialised
        // below, including the common parameters and signature it adds.
        Map<String, String> ssMap = ParameterUtils.getInstance().setPubString(map2, null, activity);
        StringBuffer ssBuffer = new StringBuffer();
        // Output order follows the returned map's iteration order, not the order the page sent.
        for (Map.Entry<String, String> entry : ssMap.entrySet()) {

            L.e("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            // Every pair, including the first, is prefixed with "&", so {a=1} becomes "&a=1" and
            // an empty map returns "".
            ssBuffer.append("&");
            ssBuffer.append(entry.getKey() + "=" + entry.getValue());
        }
        L.e("h5=" + ssBuffer.toString());
        Log.d("____________date", ssBuffer.toString());
        return ssBuffer.toString();

    }

    //分享
    @JavascriptInterface
    public void showShare() {
        // Chooses the share link by login state: logged-in users first fetch their car info to get
        // a personal share URL, others share the download page at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rebuilt each time so the ISLOGIN check below reflects the latest stored login
                // state.
                lcSharedPreferencesHelper = new LCSharedPreferencesHelper(activity, AppConfig.SHARED_PATH);
                if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    // Request code 1040 with type "1"; the response is parsed into UserCar and the
                    // popup is only built after it succeeds.
                    CallServer.getInstance().request(activity, 1040,
                            HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_CAR_INFO, activity),
                            new HttpListener<String>() {
                                @Override
                                public void onSucceed(int what, Response<String> response, Object model) {
                                    UserCar userCar = (UserCar) model;
                                    ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(activity, "", "",
                                            onAdapterToastListener);
                                    showSharePopWindow.showPopupWindow(mWebView.getWebCreator().get());
                                    showSharePopWindow.setWriteVisiable(View.GONE);
                                    showSharePopWindow.setReportVisiable(View.GONE);
                                    ShareModel shareModel = new ShareModel();
                                    // Falls back to UrlConfig.DOWNLOAD when the model is null or
                                    // its share_url is empty, so the popup always has a link.
                                    if (null != userCar) {
                                        if (!TextUtils.isEmpty(userCar.getData().getShare_url())) {
                                            shareModel.setUrl(userCar.getData().getShare_url());
                                        } else {
                                            shareModel.setUrl(UrlConfig.DOWNLOAD);
                                        }
                                    } else {
                                        shareModel.setUrl(UrlConfig.DOWNLOAD);
                                    }
                                    shareModel.setContent("买车卖车保养保险、达人社区、精品商城，更有抽奖豪礼天天送！");
                                    shareModel.setTitle("赞途-一站式VIP车主服务平台");
                                    // The logged-in branch uses the message_app_icon_two drawable,
                                    // while the logged-out branch below uses the app_icon mipmap.
                                    shareModel.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.message_app_icon_two));
                                    showSharePopWindow.setShareModel(shareModel);
                                }

                                @Override
                                public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                                    if (null != onAdapterToastListener){
                                        onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                                    }
                                }
                            }, true, true, UserCar.class);
                } else {
                    // Logged-out path: no request is made, the popup is shown right away with the
                    // download URL and fixed title and text.
                    ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(activity, "", "",
                            onAdapterToastListener);
                    showSharePopWindow.showPopupWindow(mWebView.getWebCreator().get());
                    showSharePopWindow.setWriteVisiable(View.GONE);
                    showSharePopWindow.setReportVisiable(View.GONE);
                    ShareModel shareModel = new ShareModel();
                    shareModel.setUrl(UrlConfig.DOWNLOAD);
                    shareModel.setContent("买车卖车保养保险、达人社区、精品商城，更有抽奖豪礼天天送！");
                    shareModel.setTitle("赞途-一站式VIP车主服务平台");
                    shareModel.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon));
                    showSharePopWindow.setShareModel(shareModel);
                }
            }
        });
    }

    /**
     * Four-argument overload that hands off to shareNewUserRegister with AppConfig.UNICODE_NEW, so
     * the shared content comes from the server.
     */
    @JavascriptInterface
    public void showShare(String qjImgUrl, String qjContent, String qjTitle, String qjUrl) {
        shareNewUserRegister(AppConfig.UNICODE_NEW);
    }

    /**
     * Opens the normal media dialog and records the requested media type on the UI thread.
     */
    @JavascriptInterface
    public void showMedia(String mType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RyDialogUtils.getInstaces(activity).openMediaDialogNormal(activity, onAdapterToastListener);
                // mType is written to a static field of WebLoadingActivity, so it is shared across
                // all its instances until the next call overwrites it.
                WebLoadingActivity.mType = mType;
            }
        });
    }


    /**
     * Fetches share title, text, image URL and link from the server for the given unicode and
     * shows a share popup filled with them.
     */
    @JavascriptInterface
    public void shareNewUserRegister(String unicode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("unicode", unicode);
                // The "user" key is added only when a logged-in user with a non-empty userid
                // exists; otherwise only "unicode" is sent.
                if (null != AppConfig.loginUserinfo && !TextUtils.isEmpty(AppConfig.loginUserinfo.getUserid())) {
                    map.put("user", AppConfig.loginUserinfo.getUserid());
                }
                // Request code 6034; the response is parsed into ShareDate, whose data supplies
                // every share field.
                CallServer.getInstance().request(activity, 6034,
                        HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_SHARE_URL_CANTENT, activity),
                        new HttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response, Object model) {
                                ShareDate shareDate = (ShareDate) model;
                                ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(activity, "", "",
                                        onAdapterToastListener);
                                ShareModel shareModel = new ShareModel();
                                // Unlike showShare, the image is passed as a URL through setImgurl
                                // rather than as a decoded Bitmap, and the model is set before the
                                // popup is shown.
                                shareModel.setUrl(shareDate.getData().getShare_url());
                                shareModel.setContent(shareDate.getData().getContent());
                                shareModel.setTitle(shareDate.getData().getTitle());
                                shareModel.setImgurl(shareDate.getData().getImg());
                                showSharePopWindow.setShareModel(shareModel);
                                showSharePopWindow.showPopupWindow(mWebView.getWebCreator().get());
                                showSharePopWindow.setWriteVisiable(View.GONE);
                                showSharePopWindow.setReportVisiable(View.GONE);
                            }

                            @Override
                            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                                if (null != onAdapterToastListener){
                                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                                }
                            }
                        }, true, true, ShareDate.class);
            }
        });
    }
    /**
     * 截取URL中的参数
     *
     * @param url
     * @return 参数键值对
     */
    public static Map<String, String> URLRequest(String url) {
        // Returns an empty map, never null, when the input has no query part.
        Map<String, String> mapRequest = new HashMap<>();
        String[] arrSplit = null;
        // Everything after the first "?" is the query; null means there is nothing to parse.
        String strUrlParam = TruncateUrlPage(url);
        if (strUrlParam == null) {
            return mapRequest;
        }

        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        // Empty pieces from "&&" or a trailing "&" produce an empty first element and are skipped
        // below.
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // The limit of 2 keeps later "=" signs in the value: "sig=ab=c" gives key "sig" and
            // value "ab=c".
            arrSplitEqual = strSplit.split("[=]", 2);

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                L.e(arrSplitEqual[0] + "_____________" + arrSplitEqual[1]);
                // Values are stored exactly as sent, without URL decoding; a repeated key keeps
                // its last value, and "=5" is stored under the empty key.
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                // A bare key such as "b" is kept with an empty value, but an empty piece is
                // dropped.
                if (!arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值记为空
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * Returns the text between the first and second "?" of the trimmed URL, or null when there is
     * none.
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        strURL = strURL.trim();

        // String.split drops trailing empty strings, so "page?" gives a single element and the
        // method returns null.
        arrSplit = strURL.split("[?]");
        // Inputs of length 0 or 1 return null even if they contain "?".
        if (strURL.length() > 1) {
            // Only arrSplit[1] is used, so "p?a=1?b=2" returns "a=1" and loses "b=2".
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    /*******************************************html5支付相关**************************************************************/

    //选择支付方式
    @JavascriptInterface
    public void choosePay(final String orderid, final String paymentamount, final String ordertips) {
        // Shows a payment-method dialog for an H5 order and reports the outcome to the page as
        // setOnPayListener("1") for success or setOnPayListener("0") for failure.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.e(orderid + "------" + paymentamount + "-----" + ordertips);
                // The dialog shows paymentamount and ordertips for orderid; the listeners below
                // are attached to the same per-activity RyDialogUtils and Payutils instances.
                RyDialogUtils.getInstaces(activity).htmlToAPPPay(paymentamount, ordertips, orderid, onAdapterToastListener);
                /**
                 *  选择支付方式监听
                 */
                RyDialogUtils.getInstaces(activity).setOnHtmlToAppPayListener(new RyDialogUtils.OnHtmlToAppPayListener() {
                    @Override
                    public void onFiled() {
                        // Failure or dismissal reported by the dialog itself maps to result 0.
                        paylistener(0);//表示支付失败
                    }
                });

                /**
                 *  第三方支付回调
                 */
                Payutils.getInstaces(activity).setOnThridClick(new Payutils.OnThridClick() {
                    // Results of third-party payment arrive through this Payutils callback, again
                    // mapped to 1 or 0.
                    @Override
                    public void onSuccessCallBack() {
                        paylistener(1);//表示支付成功
                    }

                    @Override
                    public void onFildCallBack() {
                        paylistener(0);//表示支付失败
                    }
                });

                /**
                 *  支付方式回调
                 */
                RyDialogUtils.getInstaces(activity).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
                    // Balance payment needs a password first; toH5Pay is sent with method "3" only
                    // after the password check succeeds.
                    @Override
                    public void yue(String payMoney) {
                        RyDialogUtils.getInstaces(activity).setPaypassWord(onAdapterToastListener);
                        RyDialogUtils.getInstaces(activity).setOnCheckListener(new OnCheckListener() {
                            @Override
                            public void success(String password) {
                                // Method codes used by this class are "1" for WeChat, "2" for
                                // Alipay and "3" for balance; the password is only sent with "3".
                                Payutils.getInstaces(activity).toH5Pay("3", orderid, password);

                                // The balance result arrives as a boolean: true reports 1 to the
                                // page, false reports 0.
                                Payutils.getInstaces(activity).setOnYuEListener(new Payutils.OnYuEListener() {
                                    @Override
                                    public void onSuccess(boolean isSusuccess) {
                                        if (isSusuccess) {
                                            paylistener(1);//表示支付成功
                                        } else {
                                            paylistener(0);//表示支付失败
                                        }
                                    }
                                });
                            }

                            @Override
                            public void filed(String msg) {
                                if (null != onAdapterToastListener) {
                                    onAdapterToastListener.onFiled(msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void wechat(String payMoney) {
                        // WeChat payment passes an empty password; success and failure map to 1
                        // and 0 through paylistener.
                        Payutils.getInstaces(activity).toH5Pay("1", orderid, "");
                        Payutils.getInstaces(activity).setOnToH5ThidPayListener(new Payutils.OnToH5ThidPayListener() {
                            @Override
                            public void filed() {
                                paylistener(0);//表示支付失败
                            }

                            @Override
                            public void success() {
                                paylistener(1);//表示支付成功
                            }
                        });
                    }

                    @Override
                    public void alipay(String payMoney) {
                        // Alipay follows the same path as WeChat with method code "2".
                        Payutils.getInstaces(activity).toH5Pay("2", orderid, "");
                        Payutils.getInstaces(activity).setOnToH5ThidPayListener(new Payutils.OnToH5ThidPayListener() {
                            @Override
                            public void filed() {
                                paylistener(0);//表示支付失败
                            }

                            @Override
                            public void success() {
                                paylistener(1);//表示支付成功
                            }
                        });
                    }
                });

            }
        });
    }


    /**
     * 纯调起第三方支付
     *
     * @param money
     * @param orderid
     */
    @JavascriptInterface
    public void toThridPay(final String money, final String orderid) {
        // Third-party-only payment: there is no balance option, it uses toH5ThidPay instead of
        // toH5Pay, and results go to two argument-less page functions rather than
        // setOnPayListener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the dialog offering only third-party methods for money and orderid.
                RyDialogUtils.getInstaces(activity).onlyToPayThridDialog(money, orderid);
                // Dialog failure, WeChat choice and Alipay choice each end in exactly one of
                // filedListener or successListener.
                RyDialogUtils.getInstaces(activity).setOnToPayThridDialogListener(new RyDialogUtils.OnToPayThridDialogListener() {
                    @Override
                    public void onFiled() {
                        filedListener();//支付失败
                    }

                    @Override
                    public void onWeChatPay() {
                        // Method "1" for WeChat with an empty password, matching the codes used in
                        // choosePay.
                        Payutils.getInstaces(activity).toH5ThidPay("1", orderid, "");
                        Payutils.getInstaces(activity).setOnToH5ThidPayListener(new Payutils.OnToH5ThidPayListener() {
                            @Override
                            public void filed() {
                                filedListener();//支付失败
                            }

                            @Override
                            public void success() {
                                successListener();//支付成功
                            }
                        });
                    }

                    @Override
                    public void onALiPay() {
                        // Method "2" for Alipay, with the same result mapping as the WeChat
                        // branch.
                        Payutils.getInstaces(activity).toH5ThidPay("2", orderid, "");
                        Payutils.getInstaces(activity).setOnToH5ThidPayListener(new Payutils.OnToH5ThidPayListener() {
                            @Override
                            public void filed() {
                                filedListener();//支付失败
                            }

                            @Override
                            public void success() {
                                successListener();//支付成功
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Opens recharge with no login check, unlike intentActivity case "4", which requires login.
     */
    @JavascriptInterface
    public void intentRechargeActivity() {//充值
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }


    @JavascriptInterface
    public void intentBuyCarActivity() {//购买新车
        Intent intent = new Intent(activity, NewCarActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Opens the dealer store list for a brand, passing the current position when AMap can provide
     * it.
     */
    @JavascriptInterface
    public void intentStoreActivity(String brand_id, String brand_name) {//进入汽车4S店
        // A loading dialog is shown before permissions and location are requested, and each
        // callback stops it before launching.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 获取定位权限
                 */
                DialogUtil.startDialogLoading(activity);
                // Asks for location permission and starts locating; the result arrives through the
                // listener set on the next line.
                GPSUtils.getGPSUtils(activity).getLocaltionPermissons();
                // Every path that launches NewCarStoreActivity sends brand_id and name; only
                // lnglat differs.
                GPSUtils.getGPSUtils(activity).setOnLocationListener(new OnLocationListener() {
                    @Override
                    public void onMessage(AMapLocation amapLocation) {
                        L.e("定位成功");
                        DialogUtil.stopDialogLoading(activity);
                        // A null location stops the loading dialog but launches nothing.
                        if (null != amapLocation) {
                            // Error code 0 means a usable fix; any other code goes to the else
                            // branch, which still opens the store list.
                            if (amapLocation.getErrorCode() == 0) {
                                //定位成功回调信息，设置相关消息
                                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                                L.e(amapLocation.getLatitude() + "________________");
                                L.e(amapLocation.getLongitude() + "_______________");
                                amapLocation.getAccuracy();//获取精度信息
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = new Date(amapLocation.getTime());
                                df.format(date);//定位时间
                                L.e(amapLocation.getAddress());//地址，如果option中设置isneedaddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                                amapLocation.getCountry();//国家信息
                                amapLocation.getProvince();//省信息
                                amapLocation.getCity();//城市信息
                                amapLocation.getDistrict();//城区信息
                                amapLocation.getStreet();//街道信息
                                amapLocation.getStreetNum();//街道门牌号信息
                                amapLocation.getCityCode();//城市编码
                                amapLocation.getAdCode();//地区编码
                                Intent intent = new Intent(activity, NewCarStoreActivity.class);
                                // Longitude comes first: longitude 116.4 and latitude 39.9 give
                                // "116.4,39.9"; brand_id + "" turns a null id into the text
                                // "null".
                                intent.putExtra("lnglat", amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                                intent.putExtra("brand_id", brand_id + "");
                                intent.putExtra("name", brand_name + "");
                                activity.startActivity(intent);
                            } else {
                                //定位失败
                                Log.e("AmapError", "location Error, ErrCode:"
                                        + amapLocation.getErrorCode() + ", errInfo:"
                                        + amapLocation.getErrorInfo());
                                // On a location error the store list is opened with an empty
                                // lnglat, the same as the onFild path.
                                Intent intent = new Intent(activity, NewCarStoreActivity.class);
                                intent.putExtra("lnglat", "");
                                intent.putExtra("brand_id", brand_id + "");
                                intent.putExtra("name", brand_name + "");
                                activity.startActivity(intent);
                            }
                        }
                    }

                    // Called when location cannot be obtained at all; the store list still opens
                    // without coordinates.
                    @Override
                    public void onFild() {
                        /**
                         * 定位失败进入
                         */
                        DialogUtil.stopDialogLoading(activity);
                        Intent intent = new Intent(activity, NewCarStoreActivity.class);
                        intent.putExtra("lnglat", "");
                        intent.putExtra("brand_id", brand_id + "");
                        intent.putExtra("name", brand_name + "");
                        activity.startActivity(intent);
                    }
                });
            }
        });
    }


    /**
     * Violation records require login; otherwise the login screen opens with type "home", the
     * pattern repeated by the guarded methods below.
     */
    @JavascriptInterface
    public void intentViolationRecordActivity() {//违章记录
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(activity, AppConfig.SHARED_PATH);
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            activity.startActivity(new Intent(activity, NewViolationRecordActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
        }
    }


    /**
     * Opens the insurance center with no login check, although intentActivity case "7" checks
     * login.
     */
    @JavascriptInterface
    public void intentInsuranceActivity() {//保险中心
        activity.startActivity(new Intent(activity, InsuranceActivity.class));
    }


    @JavascriptInterface
    public void intentCarWashActivity() {//洗车
        // Opens car wash with no login check, matching intentActivity case "8".
        activity.startActivity(new Intent(activity, CarWashActivity.class));
    }

    @JavascriptInterface
    public void intentParkInfoActivity() {//停车
        // Parking requires login, as in intentActivity cases "9" and "13".
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(activity, AppConfig.SHARED_PATH);
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            activity.startActivity(new Intent(activity, ParkInfoActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
        }
    }


    @JavascriptInterface
    public void intentChoujiang() {//抽奖
        // The lottery page opens in WebLoadingActivity with UrlConfig.LUCKY as its "url" extra,
        // and only for logged-in users.
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(activity, AppConfig.SHARED_PATH);
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            activity.startActivity(new Intent(activity, WebLoadingActivity.class).putExtra("url", UrlConfig.LUCKY));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
        }
    }

    @JavascriptInterface
    public void intentSellCarActivity() {//卖车
        activity.startActivity(new Intent(activity, SellCarActivity.class));
    }


    @JavascriptInterface
    public void intentRescueActivity() {//道路救援
        // Opens road rescue with no login check, although intentActivity case "11" checks login.
        activity.startActivity(new Intent(activity, RescueActivity.class));
    }


    /**
     * Opens product details from values the page already has, so the details screen starts with a
     * partly filled list item.
     */
    @JavascriptInterface
    public void intentCommodityDetailsActivity(String goodid, String classid,
                                               String img, String name, String price) {//商城商品详情
        Intent intent = new Intent(activity, CommodityDetailsActivity.class);
        intent.putExtra("goodid", goodid);
        intent.putExtra("classid", classid);
        // Only img, name and price are set on this ListBean; other fields keep their defaults.
        GoodListModel.DataBean.ListBean listBean = new GoodListModel.DataBean.ListBean();
        listBean.setImg(img);
        listBean.setName(name);
        listBean.setPrice(price);
        // Passing listBean through putExtra requires ListBean to be Serializable or Parcelable.
        intent.putExtra("goods", listBean);
        activity.startActivity(intent);
    }

    /**
     * Requests the CAMERA runtime permission through RxPermissions before opening the QR scanner.
     */
    @JavascriptInterface
    public void intentOpenShaoYiShao() {//当前页面上实现商品扫码
        /**6.0以上需要动态设置权限 **/
        RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // true means granted and opens MipcaActivityCapture; false sends a failure message
                // through the listener.
                if (aBoolean) {
                    activity.startActivity(new Intent(activity, MipcaActivityCapture.class));
                } else {
                    if (null != onAdapterToastListener) {
                        onAdapterToastListener.onFiled("授权失败！");
                    }
                }
            }
        });
    }

    /**
     * Opens the post editor with the boolean extra isActivity set to true when logged in.
     */
    @JavascriptInterface
    public void intentSendPost() {//判断登录，跳转发布帖子
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(activity, AppConfig.SHARED_PATH);
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            activity.startActivity(new Intent(activity, UserPostActivity.class).putExtra("isActivity", true));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
        }
    }


    /**
     * Same login gate as intentSendPost but opens UserPostActivity without extras, as
     * intentActivity case "14" does.
     */
    @JavascriptInterface
    public void normalIntentSendPost() {//判断登录，跳转发布帖子
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(activity, AppConfig.SHARED_PATH);
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            activity.startActivity(new Intent(activity, UserPostActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
        }
    }


    /**
     * Opens login directly with type "home", without checking the current login state.
     */
    @JavascriptInterface
    public void intentLogin() {//登录
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
    }


    /**
     * Opens UserPostActivity with ISPOST false, the same launch as intentActivity case "15".
     */
    @JavascriptInterface
    public void intentSendAnswer() {//跳转发布问答页面
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(activity, AppConfig.SHARED_PATH);
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            activity.startActivity(new Intent(activity, UserPostActivity.class).putExtra("ISPOST", false));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
        }
    }

    @JavascriptInterface
    public void intentForgetPassword() {//忘记密码
        // Int extra type 101, the same launch as intentActivity case "3"; intentActivity uses 100
        // for registration.
        activity.startActivity(new Intent(activity, InputPhoneActivity.class).putExtra("type", 101));
    }


    private void callBackShare(int result) {//0---取消，1---成功，2---失败，3---点击（h5中方法参数为字符串）
        mWebView.getJsEntraceAccess().quickCallJs("setOnShareListener", "" + result);
    }

    /**
     * The page receives the result as a string, "0" or "1", not a number.
     */
    private void paylistener(int result) {//0---失败，1---成功（h5中方法参数为字符串）
        mWebView.getJsEntraceAccess().quickCallJs("setOnPayListener", "" + result);
    }

    /**
     * Page callback for third-party payment failure, used only by toThridPay; it takes no
     * arguments.
     */
    private void filedListener() {
        mWebView.getJsEntraceAccess().quickCallJs("setOnPayFiledListener");
    }

    /**
     * Page callback for third-party payment success, the counterpart of filedListener.
     */
    private void successListener() {
        mWebView.getJsEntraceAccess().quickCallJs("setOnPaySuccessListener");
    }


    /**
     * Runs the upkeep reservation helper on the UI thread, passing the listener so the helper can
     * report messages.
     */
    @JavascriptInterface
    public void intentIntoUpkeepReservation() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //进入保养预约列表
                IntoUpkeepReservationUtils.getInstaces().intoUpkeeReservation(activity, onAdapterToastListener);
            }
        });
    }


    /**
     * Opens my tasks with no login check, unlike intentActivity case "17".
     */
    @JavascriptInterface
    public void intentIntoMyTask() {
        //进入我的任务
        activity.startActivity(new Intent(activity, MyTaskActivity.class));
    }


    /**
     * Opens car info editing with no login check, unlike intentActivity case "18".
     */
    @JavascriptInterface
    public void intentIntoEditCarInfo() {
        //编辑个人车辆详情
        activity.startActivity(new Intent(activity, EditCarInfoActivity.class));
    }


    /**
     * Single dispatcher for page navigation by numeric string id; id must not be null, since a
     * switch on a null String throws NullPointerException.
     */
    @JavascriptInterface
    public void intentActivity(String id) {

        // Login state is read once and reused by every guarded case below.
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(activity, AppConfig.SHARED_PATH);
        boolean isLogin = lcSharedPreferencesHelper.getBoolean("ISLOGIN");
        /**
         * id 1、注册  2、登录  3、忘记密码  4、充值  5、买车  6、违章  7、保险  8、洗车  9、停车
         * 10、卖车  11、救援  12、无操作  13、附近停车列表  14、发帖  15、问答
         * 16、保养预约 17、我的任务  18、编辑车辆信息
         */

        switch (id) {
            // Cases "1" to "3" and "5", "8", "10" launch without checking login; the others go to
            // LoginActivity when isLogin is false.
            case "1":
                activity.startActivity(new Intent(activity, InputPhoneActivity.class).putExtra("type", 100));
                break;
            case "2":
                activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                break;
            case "3":
                activity.startActivity(new Intent(activity, InputPhoneActivity.class).putExtra("type", 101));
                break;
            case "4":
                // Recharge is login-gated here, though intentRechargeActivity launches it
                // directly.
                if (isLogin) {
                    Intent intent = new Intent(activity, RechargeActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }
                break;
            case "5":
                activity.startActivity(new Intent(activity, NewCarActivity.class));
                break;
            case "6":
                if (isLogin) {
                    activity.startActivity(new Intent(activity, NewViolationRecordActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }
                break;
            case "7":
                if (isLogin) {
                    activity.startActivity(new Intent(activity, InsuranceActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }
                break;
            case "8":

                activity.startActivity(new Intent(activity, CarWashActivity.class));

                break;
            case "9":
                if (isLogin) {
                    activity.startActivity(new Intent(activity, ParkInfoActivity.class));
                } else {

                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }
                break;
            case "10":
                activity.startActivity(new Intent(activity, SellCarActivity.class));
                break;
            case "11":
                if (isLogin) {
                    activity.startActivity(new Intent(activity, RescueActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }
                break;
            // Id "13" opens the same ParkInfoActivity as id "9".
            case "13":
                if (isLogin) {
                    activity.startActivity(new Intent(activity, ParkInfoActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }
                break;
            case "14":
                if (isLogin) {
                    activity.startActivity(new Intent(activity, UserPostActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }
                break;
            case "15":
                if (isLogin) {
                    activity.startActivity(new Intent(activity, UserPostActivity.class).putExtra("ISPOST", false));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }
                break;
            case "16":
                // Only this case uses runOnUiThread, matching intentIntoUpkeepReservation, because
                // the helper is run on the UI thread there too.
                if (isLogin) {
                    //进入保养预约列表
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IntoUpkeepReservationUtils.getInstaces().intoUpkeeReservation(activity, onAdapterToastListener);
                        }
                    });
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }
                break;

            case "17":
                if (isLogin) {
                    activity.startActivity(new Intent(activity, MyTaskActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }
                break;

            case "18":
                if (isLogin) {
                    Intent intent = new Intent(activity, EditCarInfoActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", "home"));
                }

                break;
            // Id "12" and any unknown id do nothing and return without a message.
            case "12":
            default:
                break;
        }

    }

}
