/*
 * Shows a web page inside the fragment through AgentWeb. The URL goes into the arguments in
 * newInstance and is read back in onCreate. initView inflates the layout, runs the network check,
 * then builds the AgentWeb instance, which loads the URL and exposes a JsAPI object to page
 * scripts. Page titles are posted on RxBus. The fragment's resume, pause, view-destroy and
 * activity-result callbacks are passed on to AgentWeb.
 */
package co.cymebex.mian.ui.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import co.cymebex.R;
import co.cymebex.mian.utils.JsAPI;
import co.cymebex.mian.utils.config.MyWebChromeClient;
import co.cymebex.mian.utils.config.MyWebViewClient;

import com.mireren.base.FragmentSupport;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.L;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettings;
import com.just.agentweb.ChromeClientCallbackManager;
import com.just.agentweb.DownLoadResultListener;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebDefaultSettingsManager;

/**
 * URL 详情的 Fragment 继承 FragmentSupport
 *
 */
public class FragmentDetails extends FragmentSupport {
    private AgentWeb mAgentWeb;    // AgentWeb 的管理类 引用
    private LinearLayout video_fullView; // AgentWeb 的 显示 View 的载体
    private String url;   // 请求的 url
    public View rootView;    // 最顶层的 View 的引用

    /**
     * The URL is stored under the key "url", which onCreate reads back. The fragment needs
     * arguments set this way, or getArguments() returns null in onCreate.
     */
    public static FragmentDetails newInstance(String url) {
        FragmentDetails fragment = new FragmentDetails();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_details, null);
        // netLoad runs before initView(rootView) assigns mAgentWeb. On this first call the reload
        // inside netLoad throws and is caught, so the first page load comes only from go(url) in
        // the builder.
        netLoad();
        initView(rootView);
        return rootView;
    }

    public void netLoad() {
        // Online: netError gets false and a no-op listener, then the current page reloads.
        // Offline: netError gets true and a listener that calls netLoad again, so each tap
        // rechecks connectivity.
        if (isNetworkConnected(context)) {
            netError(false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //此方法可以不用重写
                }
            });
            try{
                mAgentWeb.getWebCreator().get().reload();
            }catch (Exception e){  // mAgentWeb 可能尚未创建
                return ;
            }
        } else
            netError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netLoad();
                }
            });
    }

    @Override
    public View setTitleBar(View view) {
        setRemoveTitle();
        return super.setTitleBar(view);
    }

    /**
     * 初始化 AgentWeb 的方法
     * @param rootView
     */
    private void initView(View rootView) {
        video_fullView = (LinearLayout) rootView.findViewById(R.id.video_fullView);
        // onAdapterToastListener is inherited, not declared here. The same listener goes to both
        // the WebViewClient and JsAPI, so both report through it.
        MyWebViewClient  mWebViewClient = new MyWebViewClient(getActivity(), onAdapterToastListener);
        MyWebChromeClient mWebChromeClient = new MyWebChromeClient();
        // The -1 values in LinearLayout.LayoutParams equal MATCH_PARENT, so the web view fills
        // video_fullView. go(url) starts loading the URL taken from the arguments.
        mAgentWeb = AgentWeb.with(this)//传入 Fragment
                .setAgentWebParent(video_fullView, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .setIndicatorColorWithHeight(-1, 2)//设置进度条颜色与高度
                .setAgentWebWebSettings(getSettings())//设置 IAgentWebSettings。
                .setWebViewClient(mWebViewClient)//WebViewClient
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setPermissionInterceptor(mPermissionInterceptor) //权限拦截
                .setReceivedTitleCallback(mCallback) //标题回调
                .setSecurityType(AgentWeb.SecurityType.strict) //严格模式
                .addDownLoadResultListener(mDownLoadResultListener)
                .openParallelDownload()//多线程下载
                .setNotifyIcon(R.mipmap.download)
                .createAgentWeb()
                .ready()
                .go(url);
        // Registered after creation because JsAPI needs the built mAgentWeb. Page scripts reach it
        // under the name "JsAPI".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JsAPI", new JsAPI(getActivity(),mAgentWeb,onAdapterToastListener));
    }

    // 下载回调
    protected DownLoadResultListener mDownLoadResultListener = new DownLoadResultListener() {
        @Override
        public void success(String path) {
        }

        @Override
        public void error(String url, String path, String msg, Throwable extra) {
        }
    };

    // 权限申请拦截器
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            L.e("url:" + url + "  permission:" + permissions + " action:" + action);
            return false;
        }
    };

    /**
     * Returns the library's shared default settings. A subclass can override this to supply its
     * own settings.
     */
    public AgentWebSettings getSettings() {  //可自定义实现
        return WebDefaultSettingsManager.getInstance();
    }

    //网页标题的回调
    protected ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is wrapped in a Message tagged BusConfig.MSG_TITLE_RECVICE. RxBus
            // subscribers can then pick title updates out of other traffic.
            Message message = new Message();
            message.what = BusConfig.MSG_TITLE_RECVICE;
            message.obj = title;
            RxBus.getDefault().post(message);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so AgentWeb can deliver a file-chooser selection back to the page.
        mAgentWeb.uploadFileResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // The web view resumes before super.onResume; onPause mirrors this by pausing the web view
        // before super.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed in onDestroyView, not onDestroy, because its parent layout
        // goes away with the view.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

}
