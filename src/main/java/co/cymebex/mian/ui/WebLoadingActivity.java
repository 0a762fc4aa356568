/*
 * Shows a web page named by the intent's "url" extra in a WebView and adapts the title bar and a
 * CommitTools comment toolbar to whatever title the page reports. An empty url, a bare scheme, a
 * scheme other than http or https, or a HEAD status outside 200 to 204 each posts a LOD_ERROR
 * message, which mHandler turns into the error layout on the main thread. MyWebViewClient routes
 * every link by its prefix, and MyWebChromeClient passes each title to setReceivedTitle. For post
 * and question detail pages, that method reads the postid from the current url, fetches details
 * into the shared cardInfo field, and wires comment sending, follow toggling and sharing to it.
 * Pages started from a url under AppConfig.BASEURL_HTML also get a JsAPI bridge, through which
 * page script likes posts and comments, opens images, gets a parameter string built by
 * ParameterUtils and opens share panels.
 */
package co.cymebex.mian.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.AddCommentModel;
import co.cymebex.mian.bean.CanceUserFollowModel;
import co.cymebex.mian.bean.CommentDianzanModel;
import co.cymebex.mian.bean.PostDetailsModel;
import co.cymebex.mian.bean.PostDianzanModel;
import co.cymebex.mian.bean.UserCar;
import co.cymebex.mian.bean.UserFollowModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnPermissonsListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.view.CommitTools;
import co.cymebex.mian.view.ReportWindow;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.global.AppConfig;
import com.mireren.net.ParameterUtils;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ShowSharePopWindow;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Implements View.OnClickListener with an empty onClick; the screen's actions are attached through
 * separate listener objects created in setReceivedTitle.
 */
public class WebLoadingActivity extends ActivitySupport implements View.OnClickListener {
    /**
     * The five injected fields are filled by WebLoadingActivity$$ViewInjector during
     * ButterKnife.inject in onCreate and are null before that call.
     */
    @InjectView(R.id.wv_loading)
    WebView wvLoading;
    @InjectView(R.id.commitmsg)
    CommitTools commitmsg;
    @InjectView(R.id.network)
    ImageView network;
    @InjectView(R.id.status_con)
    TextView statusCon;
    @InjectView(R.id.error)
    RelativeLayout error;
    private PopupWindow popWindow;
    /**
     * Holds the id most recently passed in by page script through JsAPI.postId.
     */
    private String mPostid;

    /**
     * The what code for load-failure messages; mHandler shows the error layout for it and uses
     * msg.obj as the bracketed status text, for example "404" or "-1".
     */
    private final int LOD_ERROR = 1089;
    /**
     * Built with the no-argument constructor, so it attaches to the Looper of the thread creating
     * the activity, the main thread; the pool worker in initialize sends its messages here so the
     * error views are changed on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOD_ERROR:
                    error.setVisibility(View.VISIBLE);
                    // The same no-network image is shown for every failure, whether the url was
                    // rejected locally or the server answered with an HTTP status.
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
                    // msg.obj must be non-null; every sender puts a String there, so a HEAD status
                    // of 500 shows 加载失败(500).
                    statusCon.setText("加载失败(" + msg.obj.toString() + ")");
                    break;
            }
        }
    };
    /**
     * Looked up again in initialize from the same ids as wvLoading and commitmsg; both stay null
     * when the url is rejected, which onBackPressed tolerates through its catch.
     */
    private WebView mWebView;
    private CommitTools commitTools;
    /**
     * Post details from the latest successful postDetails response; null until one arrives, which
     * the toolbar follow and share listeners check before use, and updated in place when a follow
     * or unfollow succeeds.
     */
    PostDetailsModel cardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_loading);
        // Must follow setContentView, since injection looks the views up in the inflated layout,
        // and must precede initialize, which uses them.
        ButterKnife.inject(this);
        initialize();
    }

    /**
     * 初始化
     */
    private void initialize() {
        // The url comes only from the intent extra "url"; the cart icon in setReceivedTitle starts
        // another instance of this screen the same way.
        final String url = getIntent().getStringExtra("url");
        // Null, empty and bare-scheme strings are rejected before the WebView is configured; a
        // "404" message is queued for the handler, and mWebView and commitTools stay null.
        if (url == null || url.isEmpty() || "http://".equals(url) || "https://".equals(url)) {
            Message msg = Message.obtain();
            msg.what = LOD_ERROR;
            msg.obj = "404";
            mHandler.sendMessage(msg);
        } else {
            mWebView = (WebView) findViewById(R.id.wv_loading);
            commitTools = (CommitTools) findViewById(R.id.commitmsg);
            commitTools.setActivity(this);
            // JavaScript must be on for the JsAPI bridge and for the javascript: calls made later,
            // such as Stick() and setFollow().
            mWebView.getSettings().setJavaScriptEnabled(true);
            // The bridge is added once, based on the starting url only; pages opened later from
            // links run in the same WebView with whatever interface was added here.
            if (url.startsWith(AppConfig.BASEURL_HTML)) {
                mWebView.addJavascriptInterface(new JsAPI(), "JsAPI");
            }
            // Set before loadUrl so the first navigation already goes through the routing and
            // loading-dialog callbacks.
            mWebView.setWebViewClient(new MyWebViewClient());
            mWebView.loadUrl(url);
            // loadUrl returns before the page loads, so title callbacks for this load still reach
            // the chrome client set here.
            mWebView.setWebChromeClient(new MyWebChromeClient());
            // getRespStatus blocks on a network request, which Android forbids on the main thread,
            // so the check runs on a pool thread in parallel with the WebView's own load; a
            // failure only shows the error layout and does not stop the page.
            MyThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    // A url that passed the first check but has another scheme, such as one
                    // starting with "file:", is reported as "404" without any request being made.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Message msg = Message.obtain();
                        msg.what = LOD_ERROR;
                        msg.obj = "404";
                        mHandler.sendMessage(msg);
                    } else {
                        int code = getRespStatus(url);
                        // Only 200 to 204 count as success; for example 404, 500 and the -1 from a
                        // failed request are all posted with their number as text.
                        if (code != 200 && code != 201 && code != 202 && code != 203 && code != 204) {
                            Message msg = Message.obtain();
                            msg.what = LOD_ERROR;
                            msg.obj = code + "";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Issues a HEAD request with a fresh Apache DefaultHttpClient and blocks until the status line
     * arrives; an IOException, such as no network or an unknown host, becomes -1, which the caller
     * reports as a failure.
     */
    private int getRespStatus(String url) {
        try {
            HttpHead headRequest = new HttpHead(url);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse headResponse = httpClient.execute(headRequest);
            return headResponse.getStatusLine().getStatusCode();
        } catch (IOException e) {
            return -1;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (url.startsWith("tel:")) {
                // GetPermissons is started with type 1232 and reports back through a static
                // listener, which is set right after startActivity; the listener captures this url
                // so the dialer gets the tapped number.
                context.startActivity(new Intent(context, GetPermissons.class).putExtra("type", 1232));
                GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
                    @Override
                    public void success(int code) {
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void fild(int requestCode) {
                        ToastUtil.showShort(context, "获取权限失败！");
                    }
                });

            } else if (url.startsWith(AppConfig.BASEURL_HTML)) {
                // Loading through view keeps these pages in the WebView history, so onBackPressed
                // can step back through them.
                view.loadUrl(url);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the affected load instead of letting it proceed.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading dialog opens on each page start and closes in onPageFinished; both calls
            // go through DialogUtil with the activity context.
            DialogUtil.startDialogLoading(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DialogUtil.stopDialogLoading(context);
        }

        /**
         * This overload, and WebResourceError's getErrorCode and getDescription, exist from API
         * 23, hence the annotation; the error is only logged and the error layout is not shown.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            L.e("WEB_______ERROR____" + error.getErrorCode() + "<>" + error.getDescription());
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        //WebView网页标题回调
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title the WebView reports sets the centre title and then reconfigures the title
            // bar and toolbar through setReceivedTitle, so every callback registers listeners
            // again and, on detail pages, sends new requests.
            super.onReceivedTitle(view, title);
            setCtenterTitle(title);
            setReceivedTitle(view, title);
        }
    }

    /**
     * 处理是否需要显示webview的Title
     *
     * @param view
     * @param title
     */
    private void setReceivedTitle(WebView view, String title) {
        // Chooses a setup by exact match against four titles; any other title hides the second
        // menu image and the comment toolbar. The detail branches read postid from
        // mWebView.getUrl(), the page shown now, through URLRequest, which lowercases the url, so
        // a query "PostId=AB12" is found as key "postid" with value "ab12".
        L.e("当前URL:" + mWebView.getUrl());
        // The 积分商城 page gets a cart icon that opens another WebLoadingActivity on
        // UrlConfig.DRAWRECORD.
        if (title.equals("积分商城")) {
            setRightTitleRes(R.mipmap.ztmember_cart);
            setRightTitleImageListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebLoadingActivity.class);
                    intent.putExtra("url", UrlConfig.DRAWRECORD);
                    startActivity(intent);
                }
            });
        } else if (title.equals("问答详情")) {
            // Question detail page: show the full toolbar, then fetch post details and wire send,
            // follow and share to them; the post detail branch below repeats this with small
            // differences.
            commitTools.setToolsVisibility(View.VISIBLE);
            commitTools.setAllToolsVisibility(View.VISIBLE);
            commitTools.setOnDelete();
            // Final so the send and follow listeners keep the postid parsed now, while the share
            // listeners parse the current url again when clicked.
            final Map<String, String> stringMap = URLRequest(mWebView.getUrl());
            // Without a postid the branch stops here, after the toolbar is made visible but before
            // any request is sent or listener set.
            if (TextUtils.isEmpty(stringMap.get("postid"))) {
                ToastUtil.showShort(context, "Postid非法,请联系工作人员");
                return;
            }
            // Two postDetails requests go out for this postid: this one only updates cardInfo and
            // the toolbar, while the one sent below also installs the title-bar share listener;
            // whichever response arrives last leaves its model in cardInfo.
            cardInfo(stringMap.get("postid"));
            Map<String, String> cardInfoMap = new HashMap<>();
            cardInfoMap.put("postid", stringMap.get("postid"));
            ProgressSubscriber<PostDetailsModel> topicListModelProgressSubscriber = new ProgressSubscriber<PostDetailsModel>(context) {
                @Override
                public void onSuccess(final PostDetailsModel cardInfoModel) {
                    super.onSuccess(cardInfoModel);
                    cardInfo = cardInfoModel;
                    // Numbers become strings by concatenation, e.g. a comment count of 12 is shown
                    // as "12" and is_follow 1 is passed as "1".
                    commitTools.setNumber(cardInfo.getData().getPost().getComment_num() + "");
                    commitTools.setIsFollow(cardInfo.getData().getPost().getIs_follow() + "");
                    // The title-bar share action is installed only when details arrive, since it
                    // reads cardInfo at click time.
                    titleBar.setRightSecondMenuimgListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            L.e(mWebView.getUrl());
                            // Parsed again at click time, so the id comes from whatever page the
                            // WebView shows then.
                            Map<String, String> stringMap = URLRequest(mWebView.getUrl());
                            ShareModel shareModel = new ShareModel();
                            shareModel.setUrl(mWebView.getUrl());
                            // Any failure reading the first image, for example an empty or missing
                            // list, falls back to a fixed image address.
                            try {
                                shareModel.setImgurl(cardInfo.getData().getPost().getImg().get(0));
                            } catch (Exception e) {
                                shareModel.setImgurl("http://pic29.nipic.com/20130503/2361084_121856294134_2.jpg");
                            }
                            // Replaces the url set above with one where every literal
                            // "app=android&" is removed, e.g. "detail?app=android&postid=7"
                            // becomes "detail?postid=7".
                            shareModel.setUrl(mWebView.getUrl().replace("app=android&", ""));
                            shareModel.setTitle(cardInfo.getData().getPost().getTitle());
                            // A post without content leaves the share text unset.
                            try {
                                shareModel.setContent(cardInfo.getData().getPost().getContent().get(0));
                            } catch (Exception e) {
                            }
                            // The panel gets the postid, or "" when there is none, and the type
                            // argument "1"; the topic branch passes a topicid and "2".
                            ShowSharePopWindow popWindow = new ShowSharePopWindow(WebLoadingActivity.this, TextUtils.isEmpty(stringMap.get("postid")) ? "" : stringMap.get("postid"), "1");
                            popWindow.showPopupWindow(v);
                            // The write entry is hidden here while reporting stays available; a
                            // report opens a ReportWindow anchored to the clicked menu view v.
                            popWindow.setWriteVisiable(View.GONE);
                            popWindow.setShareModel(shareModel);
                            popWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                                @Override
                                public void write() {
                                    mIntent(context, UserPostActivity.class);
                                }

                                @Override
                                public void report(final String id, final String type) {
                                    final ReportWindow reportWindow = new ReportWindow(WebLoadingActivity.this, id, type);
                                    reportWindow.showPopupWindow(v);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(BaseModel baseModel) {
                    super.onError(baseModel);
                }
            };
            // Only this request calls setNeddProgress(false); the other postDetails subscribers in
            // this class keep their default.
            topicListModelProgressSubscriber.setNeddProgress(false);
            HttpMethods.getInstance().postDetails(topicListModelProgressSubscriber, cardInfoMap, context);
            // The more icon is shown at once, but its share listener is attached only in onSuccess
            // above.
            titleBar.setRightSecondMenuimg(R.mipmap.public_more);
            titleBar.setSecondMenuimgIsVisbility(View.VISIBLE);
            // Sending re-checks the captured postid, then passes the text to
            // CheckInputTypeUtils.setCheckInput with 6004; a true result abandons the send,
            // otherwise commitMsg posts the text.
            commitTools.setOnSendListener(new CommitTools.OnSendListener() {
                @Override
                public void onSend() {
                    if (TextUtils.isEmpty(stringMap.get("postid"))) {
                        ToastUtil.showShort(context, "请联系工作人员");
                        return;
                    }
                    if (CheckInputTypeUtils.getInstaces(context).setCheckInput(6004, commitTools.getEditText().getText().toString()))
                        return;
                    commitMsg(stringMap.get("postid"), commitTools.getEditText().getText().toString());
                }
            });
            // Each time the input gains focus, the page's Stick() script function is called.
            commitTools.setOnEditFocusChangeListener(new CommitTools.OnEditFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mWebView.loadUrl("javascript:Stick()");
                    }
                }
            });
            // Toggles following: is_follow "1" calls canceUserFollow, and "0" or any other value
            // calls userFollow, with the postid passed as the topicid argument. Both update
            // cardInfo on success, so the next tap goes the other way.
            commitTools.setOnMediaActionsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardInfo == null) {
                        ToastUtil.showShort(context, "数据初始化中，如果等待时间过长请刷新...");
                        return;
                    }
                    if ("1".equals(cardInfo.getData().getPost().getIs_follow() + ""))
                        canceUserFollow(stringMap.get("postid"));
                    else if ("0".equals(cardInfo.getData().getPost().getIs_follow() + ""))
                        userFollow(stringMap.get("postid"));
                    else
                        userFollow(stringMap.get("postid"));
                }
            });
            // Same share panel as the title-bar menu, built from cardInfo at click time, but
            // refused with a toast while cardInfo is still null.
            commitTools.setOnShareClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardInfo == null) {
                        ToastUtil.showShort(context, "数据初始化中，如果等待时间过长请刷新...");
                        return;
                    }
                    Map<String, String> stringMap = URLRequest(mWebView.getUrl());
                    ShareModel shareModel = new ShareModel();
                    shareModel.setUrl(mWebView.getUrl());
                    try {
                        shareModel.setImgurl(cardInfo.getData().getPost().getImg().get(0));
                    } catch (Exception e) {
                        shareModel.setImgurl("http://pic29.nipic.com/20130503/2361084_121856294134_2.jpg");
                    }
                    shareModel.setUrl(mWebView.getUrl().replace("app=android&", ""));
                    shareModel.setTitle(cardInfo.getData().getPost().getTitle());
                    try {
                        shareModel.setContent(cardInfo.getData().getPost().getContent().get(0));
                    } catch (Exception e) {
                    }
                    ShowSharePopWindow popWindow = new ShowSharePopWindow(WebLoadingActivity.this, TextUtils.isEmpty(stringMap.get("postid")) ? "" : stringMap.get("postid"), "1");
                    popWindow.showPopupWindow(v);
                    popWindow.setWriteVisiable(View.GONE);
                    popWindow.setShareModel(shareModel);
                    popWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                        @Override
                        public void write() {
                            mIntent(context, UserPostActivity.class);
                        }

                        @Override
                        public void report(final String id, final String type) {
                            final ReportWindow reportWindow = new ReportWindow(WebLoadingActivity.this, id, type);
                            reportWindow.showPopupWindow(v);
                        }
                    });
                }
            });
        } else if (title.equals("帖子详情")) {
            // Post detail page: like the question branch, but with a single postDetails request
            // using the default progress setting, and its toolbar share panel also hides the
            // report entry.
            commitTools.setToolsVisibility(View.VISIBLE);
            commitTools.setAllToolsVisibility(View.VISIBLE);
            commitTools.setOnDelete();
            final Map<String, String> stringMap = URLRequest(mWebView.getUrl());
            if (TextUtils.isEmpty(stringMap.get("postid"))) {
                ToastUtil.showShort(context, "Postid非法,请联系工作人员");
                return;
            }
            // The focus listener is attached before the request, so Stick() can run even while
            // details are still loading.
            commitTools.setOnEditFocusChangeListener(new CommitTools.OnEditFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mWebView.loadUrl("javascript:Stick()");
                    }
                }
            });
            Map<String, String> cardInfoMap = new HashMap<>();
            cardInfoMap.put("postid", stringMap.get("postid"));
            ProgressSubscriber<PostDetailsModel> topicListModelProgressSubscriber = new ProgressSubscriber<PostDetailsModel>(context) {
                @Override
                public void onSuccess(final PostDetailsModel cardInfoModel) {
                    super.onSuccess(cardInfoModel);
                    cardInfo = cardInfoModel;
                    commitTools.setNumber(cardInfo.getData().getPost().getComment_num() + "");
                    commitTools.setIsFollow(cardInfo.getData().getPost().getIs_follow() + "");
                    titleBar.setRightSecondMenuimgListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            L.e(mWebView.getUrl());
                            Map<String, String> stringMap = URLRequest(mWebView.getUrl());
                            ShareModel shareModel = new ShareModel();
                            shareModel.setUrl(mWebView.getUrl());
                            try {
                                shareModel.setImgurl(cardInfo.getData().getPost().getImg().get(0));
                            } catch (Exception e) {
                                shareModel.setImgurl("http://pic29.nipic.com/20130503/2361084_121856294134_2.jpg");
                            }
                            shareModel.setUrl(mWebView.getUrl().replace("app=android&", ""));
                            shareModel.setTitle(cardInfo.getData().getPost().getTitle());
                            try {
                                shareModel.setContent(cardInfo.getData().getPost().getContent().get(0));
                            } catch (Exception e) {
                            }
                            ShowSharePopWindow popWindow = new ShowSharePopWindow(WebLoadingActivity.this, TextUtils.isEmpty(stringMap.get("postid")) ? "" : stringMap.get("postid"), "1");
                            popWindow.showPopupWindow(v);
                            popWindow.setWriteVisiable(View.GONE);
                            popWindow.setShareModel(shareModel);
                            popWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                                @Override
                                public void write() {
                                    mIntent(context, UserPostActivity.class);
                                }

                                @Override
                                public void report(final String id, final String type) {
                                    final ReportWindow reportWindow = new ReportWindow(WebLoadingActivity.this, id, type);
                                    reportWindow.showPopupWindow(v);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(BaseModel baseModel) {
                    super.onError(baseModel);
                }
            };
            // The only postDetails request in this branch; its onSuccess both fills cardInfo and
            // installs the title-bar share action.
            HttpMethods.getInstance().postDetails(topicListModelProgressSubscriber, cardInfoMap, context);
            titleBar.setRightSecondMenuimg(R.mipmap.public_more);
            titleBar.setSecondMenuimgIsVisbility(View.VISIBLE);
            commitTools.setOnSendListener(new CommitTools.OnSendListener() {
                @Override
                public void onSend() {
                    if (TextUtils.isEmpty(stringMap.get("postid"))) {
                        ToastUtil.showShort(context, "请联系工作人员");
                        return;
                    }
                    if (CheckInputTypeUtils.getInstaces(context).setCheckInput(6004, commitTools.getEditText().getText().toString()))
                        return;
                    commitMsg(stringMap.get("postid"), commitTools.getEditText().getText().toString());
                }
            });
            commitTools.setOnMediaActionsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapped before details arrive, the toggle only shows a toast, because
                    // is_follow is not known yet.
                    if (cardInfo == null) {
                        ToastUtil.showShort(context, "数据初始化中，如果等待时间过长请刷新...");
                        return;
                    }
                    if ("1".equals(cardInfo.getData().getPost().getIs_follow() + ""))
                        canceUserFollow(stringMap.get("postid"));
                    else if ("0".equals(cardInfo.getData().getPost().getIs_follow() + ""))
                        userFollow(stringMap.get("postid"));
                    else
                        userFollow(stringMap.get("postid"));
                }
            });
            commitTools.setOnShareClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardInfo == null) {
                        ToastUtil.showShort(context, "数据初始化中，如果等待时间过长请刷新...");
                        return;
                    }
                    Map<String, String> stringMap = URLRequest(mWebView.getUrl());
                    ShareModel shareModel = new ShareModel();
                    shareModel.setUrl(mWebView.getUrl());
                    try {
                        shareModel.setImgurl(cardInfo.getData().getPost().getImg().get(0));
                    } catch (Exception e) {
                        shareModel.setImgurl("http://pic29.nipic.com/20130503/2361084_121856294134_2.jpg");
                    }
                    shareModel.setUrl(mWebView.getUrl().replace("app=android&", ""));
                    shareModel.setTitle(cardInfo.getData().getPost().getTitle());
                    try {
                        shareModel.setContent(cardInfo.getData().getPost().getContent().get(0));
                    } catch (Exception e) {
                    }
                    ShowSharePopWindow popWindow = new ShowSharePopWindow(WebLoadingActivity.this, TextUtils.isEmpty(stringMap.get("postid")) ? "" : stringMap.get("postid"), "1");
                    popWindow.showPopupWindow(v);
                    popWindow.setWriteVisiable(View.GONE);
                    // Unlike the other post share panels, this one hides the report entry too.
                    popWindow.setReportVisiable(View.GONE);
                    popWindow.setShareModel(shareModel);
                    popWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                        @Override
                        public void write() {
                            mIntent(context, UserPostActivity.class);
                        }

                        @Override
                        public void report(final String id, final String type) {
                            final ReportWindow reportWindow = new ReportWindow(WebLoadingActivity.this, id, type);
                            reportWindow.showPopupWindow(v);
                        }
                    });
                }
            });
        } else if (title.equals("话题")) {
            // Topic page: only a share menu in the title bar, with the comment toolbar hidden.
            titleBar.setRightSecondMenuimg(R.mipmap.public_more);
            titleBar.setSecondMenuimgIsVisbility(View.VISIBLE);
            titleBar.setRightSecondMenuimgListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> stringMap = URLRequest(mWebView.getUrl());
                    // The topicid is read from the current url at click time; "" is used when the
                    // url has none.
                    ShowSharePopWindow popWindow = new ShowSharePopWindow(WebLoadingActivity.this, TextUtils.isEmpty(stringMap.get("topicid")) ? "" : stringMap.get("topicid"), "2");
                    popWindow.showPopupWindow(v);
                    popWindow.setWriteVisiable(View.VISIBLE);
                    // The share content comes from a ShareModel the caller put in the intent extra
                    // "huati", not from a network request.
                    popWindow.setShareModel((ShareModel) getIntent().getSerializableExtra("huati"));
                    popWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                        @Override
                        public void write() {
                            mIntent(context, UserPostActivity.class);
                        }

                        @Override
                        public void report(final String id, final String type) {
                            final ReportWindow reportWindow = new ReportWindow(WebLoadingActivity.this, id, type);
                            reportWindow.showPopupWindow(v);
                        }
                    });
                }
            });
            ;
            commitTools.setToolsVisibility(View.GONE);
            commitTools.setAllToolsVisibility(View.GONE);
        } else {
            // INVISIBLE hides the second menu image but keeps its space in the title bar, while
            // GONE removes the toolbar from the layout; this also undoes a detail page's setup
            // after navigating to another page.
            titleBar.setSecondMenuimgIsVisbility(View.INVISIBLE);
            commitTools.setToolsVisibility(View.GONE);
            commitTools.setAllToolsVisibility(View.GONE);
        }
    }

    /**
     * 截取URL参数
     *
     * @param url
     * @return
     */
    public static Map<String, String> URLRequest(String url) {
        // Parses the query part of url into a map: pairs are split on "&" and then on the first
        // "=", later duplicates overwrite earlier ones, and nothing is URL-decoded. Example:
        // "A.html?PostId=7&x&y=a=b" gives postid=7, x="" and y="a=b". Without a query part the map
        // is empty.
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;
        String strUrlParam = TruncateUrlPage(url);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // Limit 2 keeps any further "=" inside the value; a segment such as "=5" still has two
            // parts and is stored under the empty key.
            arrSplitEqual = strSplit.split("[=]", 2);

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * 去掉url中的路径，留下请求参数部分
     *
     * @param strURL url地址
     * @return url请求参数部分
     */
    private static String TruncateUrlPage(String strURL) {
        // Trims and lowercases the whole url, so keys and values come back in lower case, then
        // returns the text between the first and second "?", or null when there is none:
        // "a?b=1?c=2" yields "b=1", and "page" or "page?" yields null. A fragment is kept, so
        // "?postid=7#top" gives the value "7#top".
        String strAllParam = null;
        String[] arrSplit = null;
        strURL = strURL.trim().toLowerCase();
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    /**
     * 发表评论
     */
    public void commitMsg(String postid, String conent) {
        // Posts postid and content through addComment; the text is not checked here, since the
        // send listeners run CheckInputTypeUtils before calling.
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("postid", postid);
        stringMap.put("content", conent);
        ProgressSubscriber addCommentModelProgressSubscriber = new ProgressSubscriber<AddCommentModel>(context) {
            @Override
            public void onSuccess(AddCommentModel addCommentModel) {
                super.onSuccess(addCommentModel);
                // On success the input is cleared and the WebView reloaded so the page shows the
                // new comment; an exception from reload is ignored, as the comment is already
                // posted.
                commitTools.getEditText().setText("");
                ToastUtil.showShort(context, "评论成功！");
                try {
                    mWebView.reload();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().addComment(addCommentModelProgressSubscriber, stringMap, context);
    }

    /**
     * Fetches post details for postid and stores them in cardInfo, updating the toolbar's comment
     * count and follow state; unlike the branch subscribers it installs no share listener.
     */
    public void cardInfo(String postid) {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("postid", postid);
        ProgressSubscriber topicListModelProgressSubscriber = new ProgressSubscriber<PostDetailsModel>(context) {
            @Override
            public void onSuccess(final PostDetailsModel cardInfoModel) {
                super.onSuccess(cardInfoModel);
                cardInfo = cardInfoModel;
                commitTools.setNumber(cardInfoModel.getData().getPost().getComment_num() + "");
                commitTools.setIsFollow(cardInfoModel.getData().getPost().getIs_follow() + "");

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().postDetails(topicListModelProgressSubscriber, stringMap, context);
    }

    /**
     * Sends the id under the key "topicid"; on success it calls the page's setFollow(), marks the
     * toolbar followed with "1", and sets is_follow to 1 in cardInfo when present, so the next
     * toggle tap unfollows.
     */
    public void userFollow(String topicid) {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("topicid", topicid);
        ProgressSubscriber<UserFollowModel> listModelProgressSubscriber = new ProgressSubscriber<UserFollowModel>(context) {
            @Override
            public void onSuccess(UserFollowModel userFollowModel) {
                super.onSuccess(userFollowModel);
                ToastUtil.showShort(context, "关注话题成功");
                mWebView.loadUrl("javascript:setFollow()");
                commitTools.setIsFollow("1");
                if (cardInfo != null)
                    cardInfo.getData().getPost().setIs_follow(1);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userFollow(listModelProgressSubscriber, stringMap, context);
    }

    /**
     * Counterpart of userFollow: on success the toolbar goes back to "0" and cardInfo to 0; no
     * page script is called.
     */
    public void canceUserFollow(String topicid) {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("topicid", topicid);
        ProgressSubscriber<CanceUserFollowModel> listModelProgressSubscriber = new ProgressSubscriber<CanceUserFollowModel>(context) {
            @Override
            public void onSuccess(CanceUserFollowModel cardInfoModel) {
                super.onSuccess(cardInfoModel);
                ToastUtil.showShort(context, "取消关注话题成功");
                commitTools.setIsFollow("0");
                if (cardInfo != null)
                    cardInfo.getData().getPost().setIs_follow(0);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().canceUserFollow(listModelProgressSubscriber, stringMap, context);
    }

    /**
     * JavaScriptInterface
     */
    public class JsAPI {
        private LCSharedPreferencesHelper lcSharedPreferencesHelper;

        @JavascriptInterface
        public void registerAccount() {
            // Opens registration with the extra type "home".
            startActivity(new Intent(context, RegisterActivity.class).putExtra("type", "home"));
        }

        @JavascriptInterface
        public void postDianzan(String postid) {
            // Likes the post whose id the page passes; success only shows a toast and the page is
            // not notified.
            Map<String, String> stringMap = new HashMap<String, String>();
            stringMap.put("postid", postid);
            ProgressSubscriber postDianzanModelProgressSubscriber = new ProgressSubscriber<PostDianzanModel>(context) {
                @Override
                public void onSuccess(PostDianzanModel postDianzanModel) {
                    super.onSuccess(postDianzanModel);
                    ToastUtil.showShort(context, "帖子点赞成功");
                }

                @Override
                public void onError(BaseModel baseModel) {
                    super.onError(baseModel);
                }
            };
            HttpMethods.getInstance().postDianzan(postDianzanModelProgressSubscriber, stringMap, context);
        }

        @JavascriptInterface
        public void postShare(final String postid) {
        }

        @JavascriptInterface
        public void postId(String id) {
            ToastUtil.showShort(context, "帖子id" + id);
            // Stores the id from the page in mPostid and shows it in a toast.
            mPostid = id;
        }

        @JavascriptInterface
        public void commentDianzan(String commentid) {
            // Likes a comment, sending its id under the key "commentid"; the page is not notified.
            Map<String, String> stringMap = new HashMap<String, String>();
            stringMap.put("commentid", commentid);
            ProgressSubscriber commentDianzanModelProgressSubscriber = new ProgressSubscriber<CommentDianzanModel>(context) {
                @Override
                public void onSuccess(CommentDianzanModel commentDianzanModel) {
                    super.onSuccess(commentDianzanModel);
                    ToastUtil.showShort(context, "评论点赞成功");
                }

                @Override
                public void onError(BaseModel baseModel) {
                    super.onError(baseModel);
                }
            };
            HttpMethods.getInstance().commentDianzan(commentDianzanModelProgressSubscriber, stringMap, context);
        }


        @JavascriptInterface
        public void userFollow(String topicid) {
            Map<String, String> stringMap = new HashMap<String, String>();
            stringMap.put("topicid", topicid);
            // WebView.loadUrl must be called on the WebView's own thread, so the call to the
            // page's setFollow() is posted with runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:setFollow()");
                }
            });
        }

        @JavascriptInterface
        public void showBigImg(String json, int index) {
            // Expects a JSON array of image addresses, e.g. ["a.jpg","b.jpg"], parsed with
            // fastjson; the list and index go to ShowImageActivity as the extras "photos" and
            // "index", and FLAG_ACTIVITY_NEW_TASK allows starting it from context.
            List<String> img = JSON.parseArray(json, String.class);
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putStringArrayListExtra("photos", (ArrayList<String>) img);
            intent.putExtra("index", index);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public String setLottoAction(String param) {
            L.d("");
            // Prefixing "test.html?" lets URLRequest treat param as a query string. Example:
            // "UUID=9&Game=A&time=1" becomes uuid=9, game=a and time=1; the uuid and time pairs
            // are dropped, and only game=a goes on to ParameterUtils.setPubString.
            String url = "test.html?" + param;
            Log.d("____________lottoParam", url);
            Map<String, String> listMap = URLRequest(url);
            Map<String, String> lottoParamStringMap = new HashMap<String, String>();
            Iterator it = listMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                // Because URLRequest lowercased everything, these four keys are filtered out
                // whatever their original case.
                if (!"uuid".equals(entry.getKey()) && !"islogin".equals(entry.getKey()) && !"platform".equals(entry.getKey()) && !"time".equals(entry.getKey())) {
                    lottoParamStringMap.put((String) entry.getKey(), (String) entry.getValue());
                }
            }
            Map<String, String> pubParamsStringMap = ParameterUtils.getInstance().setPubString(lottoParamStringMap, null, context);
            // Each pair from setPubString is appended as "&key=value", so a two-pair map yields
            // "&k1=v1&k2=v2"; the result starts with "&" unless the map is empty, and its order
            // follows that map's iteration order.
            StringBuffer headStringBuffer = new StringBuffer();
            Iterator pit = pubParamsStringMap.entrySet().iterator();
            while (pit.hasNext()) {
                Map.Entry entry = (Map.Entry) pit.next();
                L.e("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                headStringBuffer.append("&");
                headStringBuffer.append(entry.getKey() + "=" + entry.getValue());
            }
            L.e("h5=" + headStringBuffer.toString());
            Log.d("____________date", headStringBuffer.toString());
            return headStringBuffer.toString();
        }

        @JavascriptInterface
        public void showShare() {
            // Reads the ISLOGIN flag from the preferences at AppConfig.SHARED_PATH; logged-in
            // users get a share url from userCarInfoSuper with type "1", others share
            // UrlConfig.DOWNLOAD.
            lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
            if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
                Map<String, String> stringStringMap = new HashMap<String, String>();
                stringStringMap.put("type", "1");
                ProgressSubscriber<UserCar> userCarProgressSubscriber = new ProgressSubscriber<UserCar>(context) {
                    @Override
                    public void onSuccess(UserCar userCar) {
                        super.onSuccess(userCar);
                        ShowSharePopWindow popWindow = new ShowSharePopWindow(WebLoadingActivity.this, "", "");
                        // The panel is anchored to the error layout view and shows neither the
                        // write nor the report entry.
                        popWindow.showPopupWindow(error);
                        popWindow.setWriteVisiable(View.GONE);
                        popWindow.setReportVisiable(View.GONE);
                        ShareModel shareModel = new ShareModel();
                        // Falls back to UrlConfig.DOWNLOAD when the response is null or its
                        // share_url is empty.
                        if (userCar != null) {
                            if (!TextUtils.isEmpty(userCar.getData().getShare_url())) {
                                shareModel.setUrl(userCar.getData().getShare_url());
                            } else {
                                shareModel.setUrl(UrlConfig.DOWNLOAD);
                            }
                        } else {
                            shareModel.setUrl(UrlConfig.DOWNLOAD);
                        }
                        shareModel.setContent("买车卖车保养保险、达人社区、精品商城，更有抽奖豪礼天天送！");
                        shareModel.setTitle("悦行-一站式VIP车主服务平台");
                        shareModel.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.message_app_icon_two));
                        popWindow.setShareModel(shareModel);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                    }
                };
                HttpMethods.getInstance().userCarInfoSuper(userCarProgressSubscriber, stringStringMap, context);
            } else {
                // The logged-out panel is built on the main thread through runOnUiThread, since
                // this method runs on the bridge thread; it uses the app_icon bitmap, where the
                // logged-in branch uses message_app_icon_two.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowSharePopWindow popWindow = new ShowSharePopWindow(WebLoadingActivity.this, "", "");
                        popWindow.showPopupWindow(error);
                        popWindow.setWriteVisiable(View.GONE);
                        popWindow.setReportVisiable(View.GONE);
                        ShareModel shareModel = new ShareModel();
                        shareModel.setUrl(UrlConfig.DOWNLOAD);
                        shareModel.setContent("买车卖车保养保险、达人社区、精品商城，更有抽奖豪礼天天送！");
                        shareModel.setTitle("悦行-一站式VIP车主服务平台");
                        shareModel.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon));
                        popWindow.setShareModel(shareModel);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showShare(String title, String content, String imgUrl, String url) {
            // Shares a title, text, image and url chosen by the page; setUrl is called first with
            // UrlConfig.DOWNLOAD and then with the page's url, and all window work runs inside
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowSharePopWindow popWindow = new ShowSharePopWindow(WebLoadingActivity.this, "", "");
                    popWindow.showPopupWindow(error);
                    popWindow.setWriteVisiable(View.GONE);
                    popWindow.setReportVisiable(View.GONE);
                    ShareModel shareModel = new ShareModel();
                    shareModel.setUrl(UrlConfig.DOWNLOAD);
                    shareModel.setContent(content);
                    shareModel.setTitle(title);
                    shareModel.setImgurl(imgUrl);
                    shareModel.setUrl(url);
                    popWindow.setShareModel(shareModel);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Steps back through WebView history before leaving; when initialize rejected the url,
            // mWebView is null, the exception is caught and the activity closes normally.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share flows started from the share panels receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
