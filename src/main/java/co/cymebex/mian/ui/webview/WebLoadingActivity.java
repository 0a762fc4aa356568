/*
 * Opens a URL taken from the intent in an AgentWeb view and drives the title bar from the page
 * title. onCreate reads the url extra and builds the web view only when the URL is more than a
 * bare scheme. initWebView loads the URL, exposes a JsAPI object to pages under
 * AppConfig.BASEURL_HTML and runs netLoad. The title callback picks a menu icon, and that icon can
 * start a share request whose reply comes back in onSucceedV2 under code 6034. onActivityResult
 * forwards picker and share results, then uploads a chosen image and passes its URL to the page's
 * get_picture function.
 */
package co.cymebex.mian.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.map.bean.ShareDate;
import co.cymebex.mian.utils.JsAPI;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.utils.config.MyWebChromeClient;
import co.cymebex.mian.utils.config.MyWebViewClient;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.ShareModel;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.widget.ShowSharePopWindow;
import com.mireren.widget.WebLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Web
 */

public class WebLoadingActivity extends ActivitySupport {
    @BindView(R.id.video_fullView)
    LinearLayout videoFullView;
    /**
     * Stays null when onCreate skips initWebView, which is why the lifecycle hooks check it before
     * use.
     */
    protected AgentWeb mAgentWeb;
    /**
     * Kept as a field so onActivityResult can return file-chooser results to it and hideCustomView
     * can leave full screen through it.
     */
    private MyWebChromeClient mWebChromeClient;
    private String mUrl;
     /**
      * Public and static, so it is shared by all instances. setUpload puts it in front of the
      * uploaded URLs sent to the page: "a" and "u1" give "a_u1", and the default empty string
      * gives "_u1".
      */
     public static String mType="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the URL check below, because mUrl is only set here.
        getIntentData();
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        setTitle("详情");
        if (mUrl != null && !mUrl.isEmpty() && !"http://".equals(mUrl) && !"https://".equals(mUrl)) {
            initWebView();
        }
    }

    private void getIntentData() {
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
        }
    }

    private void initWebView() {
        L.e("Url_"+mUrl);
        mWebChromeClient = new MyWebChromeClient();
        OnAdapterToastListener toastListener =new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
        MyWebViewClient myWebViewClient=new MyWebViewClient(this,toastListener);
                // Puts the web view inside videoFullView with -1 (match_parent) for both width and
                // height, attaches the title callback and both clients, then starts loading mUrl.
                mAgentWeb = AgentWeb.with(this)                 //传入Activity
                .setAgentWebParent(videoFullView, new LinearLayout.LayoutParams(-1, -1))//传入LinearLayout
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                 .setReceivedTitleCallback(mCallback) //设置 Web 页面的 title 回调
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setWebViewClient(myWebViewClient)      //WebViewClient
                .setWebLayout(new WebLayout(this))
                .createAgentWeb()
                .ready()
                .go(mUrl);
        // The JsAPI bridge is added only for URLs that start with AppConfig.BASEURL_HTML; pages
        // from anywhere else get no bridge.
        if (mUrl.startsWith(AppConfig.BASEURL_HTML)) {
            mAgentWeb.getJsInterfaceHolder().addJavaObject("JsAPI", new JsAPI(this,mAgentWeb, toastListener));
        }
        // Runs right after go(mUrl): when the device is online it reloads the web view, and when
        // it is offline it shows the retry view.
        netLoad();
    }
    /**
     * Field initializers run when the activity object is constructed, so mCallback is already set
     * by the time onCreate calls initWebView, even though it is declared further down.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            setCtenterTitle(title);
            setReceivedTitle(view,title);
        }
    };

    /**
     * When online, hides the error view with a listener that does nothing and reloads the web
     * view, ignoring any exception the reload throws. When offline, shows the error view, whose
     * retry calls netLoad again.
     */
    public void netLoad() {
        if (isNetworkConnected(context)) {
            netError(false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            try  {
                mAgentWeb.getWebCreator().get().reload();
            }catch (Exception e){}
        } else {
            netError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    netLoad();
                }
            });
        }
    }

    /**
     * Picks the first menu icon using the page title first and the isshare extra second, so the
     * exact title literal wins over sharing. The title must be non-null. Every other case hides
     * both menu icons.
     */
    private void setReceivedTitle(WebView view, String title) {
        L.e("当前URL:"+view.getUrl());
       if (title.equals("积分抽奖")) {
           titleBar.setFristMenuimgIsVisbility(View.VISIBLE);
           titleBar.setRightFristMenuimg(R.mipmap.ztmember_cart);
           titleBar.setRightFristMenuimgListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Opens the DRAWRECORD page in a new instance of this same activity.
                   Intent intent=new Intent(context, WebLoadingActivity.class);
                   intent.putExtra("url", UrlConfig.DRAWRECORD);
                   startActivity(intent);
               }
           });
       }else if (getIntent().getBooleanExtra("isshare",false)){
           titleBar.setFristMenuimgIsVisbility(View.VISIBLE);
           titleBar.setRightFristMenuimg(R.mipmap.rectangle);
           titleBar.setRightFristMenuimgListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   shareAPP();
               }
           });
       }else {
           titleBar.setFristMenuimgIsVisbility(View.INVISIBLE);
           titleBar.setSecondMenuimgIsVisbility(View.INVISIBLE);
       }
    }
    /**
     * Shares only when the launch URL has a non-empty ads_id, which is sent as unicode; the user
     * id is added when a logged-in user has one. The reply is handled in onSucceedV2 under code
     * 6034.
     */
    private void shareAPP() {
        Map<String, String> param = new HashMap<String, String>();
        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))){
            showToastFiled("该项目不能分享");
        }else if (!TextUtils.isEmpty(getValueByName(getIntent().getStringExtra("url"), "ads_id"))) {
            param.put("unicode", getValueByName(getIntent().getStringExtra("url"), "ads_id"));
            if (AppConfig.loginUserinfo != null && !TextUtils.isEmpty(AppConfig.loginUserinfo.getUserid())) {
                param.put("user", AppConfig.loginUserinfo.getUserid());
            }
            request(6034, HttpIntent.getInstance().netPostParams(param, UrlConfig.GET_SHARE_URL_CANTENT, getContext()), true, true, ShareDate.class);
        } else showToastFiled("该项目不能分享");
    }

    /**
     * Calls super first, then handles only code 6034. It copies the share URL, content, title and
     * image from ShareDate into a ShareModel, passes the title bar to showPopupWindow, and hides
     * the write and report options after the popup is shown.
     */
    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);

        switch (what) {
            case 6034:
                ShareDate shareDate=(ShareDate)model;
                ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(this, "", "", new OnAdapterToastListener() {
                    @Override
                    public void onSuccess(String msg) {
                        showToastSuccess(msg);
                    }

                    @Override
                    public void onFiled(String msg) {
                        showToastFiled(msg);
                    }
                });
                ShareModel sModel=new ShareModel();
                sModel.setUrl(shareDate.getData().getShare_url());
                sModel.setContent(shareDate.getData().getContent());
                sModel.setTitle(shareDate.getData().getTitle());
                sModel.setImgurl(shareDate.getData().getImg());
                showSharePopWindow.setShareModel(sModel);
                showSharePopWindow.showPopupWindow(titleBar);
                showSharePopWindow.setWriteVisiable(View.GONE);
                showSharePopWindow.setReportVisiable(View.GONE);

                break;

        }

    }


    /**
     * 隐藏全屏视图并恢复竖屏
     */
    public void hideCustomView() {

        mWebChromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity and does not step back through web history. Every key
        // returns false without calling super, so the activity's default key handling does not run
        // from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * Launch helper that sets the url and mIsMovie extras. It does not set isshare, so a page
     * opened this way gets a share icon only if its title does not already match the draw-record
     * case and isshare is set some other way.
     */
    public static void loadUrl(Context mContext, String url, boolean mIsMovie) {
        Intent intent = new Intent(mContext, WebLoadingActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("mIsMovie", mIsMovie);
        mContext.startActivity(intent);
    }


    @Override
    protected void onPause() {
        // The null check is needed because the web view may never have been built. The web view is
        // paused before super.onPause and resumed before super.onResume.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }


    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // The web view is destroyed after super.onDestroy, and only when it was built.
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    /** 相册或相机选图后上传 **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "result:" + requestCode + " result:" + resultCode);
        // Each result goes first to AgentWeb's upload handling, then to the chrome client for
        // whichever of its two chooser request codes matches, then to UMShareAPI for share
        // results.
        mAgentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE) {
            mWebChromeClient.mUploadMessage(data, resultCode);
        } else if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            mWebChromeClient.mUploadMessageForAndroid5(data, resultCode);
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Codes 1002 and 1003 are handled the same way: when isSuccess is true, the path in
            // the url extra is uploaded; otherwise a cancel toast is shown. data must be non-null
            // for these codes.
            case 1002:
                if (data.getBooleanExtra("isSuccess", false)) {
                    String path = data.getStringExtra("url");
                    L.e(path);
                    setUpload(path);
                }else {
                    showToastFiled("用户取消！");
                }
                    break;
            case 1003:
                if (data.getBooleanExtra("isSuccess", false)) {
                    String path = data.getStringExtra("url");
                    L.e(path);
                    setUpload(path);
                }else {
                    showToastFiled("用户取消！");
                }
                    break;
        }
    }

    /**
     * Wraps the single path in a list, so the dialog starts at "0/1". Each progress update
     * rewrites the dialog text as uploaded/total. Success closes the dialog and calls the page's
     * get_picture with mType, an underscore and the returned URLs; an error shows a toast and then
     * closes the dialog.
     */
    private void setUpload(String path) {
        List<String> arrayList = new ArrayList<String>();
        arrayList.add(path);
        DialogUtil.startDialogLoadingText(context, false, "0/" + arrayList.size());
        UpLoadImageUtils.getUpLoadImageUtils(context).setData(arrayList);
        UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
            @Override
            public void netfinish(String urls) {
                DialogUtil.stopDialogLoading(context);
                L.e(urls);
                mAgentWeb.getJsEntraceAccess().quickCallJs("get_picture",mType+"_"+urls);
            }

            @Override
            public void uploadChange(int uploaded, int total) {
                L.e("_____________" + uploaded + "/" + total);
                DialogUtil.startDialogLoadingText(context, false, uploaded + "/" + total);
            }

            @Override
            public void neterror(String msg) {
                L.e("_____________" + msg + "/" + msg);
                showToastFiled(msg);
                DialogUtil.stopDialogLoading(context);
            }
        });
    }
    /**
     * Takes the text after the first "?", or the whole URL when there is none, because indexOf
     * returns -1 and substring(0) is the full string. It splits that text on "&" and returns the
     * first segment containing name, with "name=" removed; if nothing matches it returns "".
     * Example: "page?ads_id=7&x=1" with ads_id gives "7". Matching is by containment, not by exact
     * key.
     */
    public  String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }
}
