/*
 * Shows a web page in a WebView and reports when it cannot be loaded. initView enables JavaScript,
 * adds the JsAPI bridge and MyWebViewClient, starts loading the url from the arguments, and sends
 * a HEAD request on a pool thread; a status outside 200–204 is posted to mHandler, which shows the
 * error overlay. MyWebViewClient keeps every navigation in the same WebView, records the page
 * being loaded in currentPageUrl and sends the touch slop to each finished page. JsAPI lets the
 * page open an image viewer, control touch interception and get its query parameters rebuilt, the
 * last only while the current page is on the same host as url.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;

import com.alibaba.fastjson.JSON;
import com.mireren.net.ParameterUtils;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class FragmentDetails extends Fragment {

    private WebView mWvDetails;
    Context context;
    public View rootView;
    private String url;
    private RelativeLayout error;
    private ImageView network;
    private TextView statusCon;
    /**
     * Message code for a failed load; msg.obj carries the status text.
     */
    private final int LOD_ERROR=1089;
    /**
     * Written by WebViewClient callbacks and read by JsAPI methods, which the WebView calls on
     * another thread, hence volatile.
     */
    private volatile String currentPageUrl;

    /**
     * Bound to the looper of the thread that creates the fragment, so the pool thread's result is
     * applied to the views there. Example: a HEAD status of 500 shows the overlay with "(500)",
     * and an IOException gives "(-1)".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOD_ERROR:
                    error.setVisibility(View.VISIBLE);
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
                    statusCon.setText("加载失败(" + msg.obj.toString() + ")");
                    break;
            }
        }
    };

    /**
     * The value is the page URL, stored under the "url" key.
     */
    public static FragmentDetails newInstance(String type) {
        FragmentDetails fragment = new FragmentDetails();
        Bundle args = new Bundle();
        args.putString("url",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No default is given: url must be non-null, because the status check in initView calls
        // startsWith on it.
        url=getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // Inflating only once means initView, the page load and the HEAD check each run once per
        // fragment.
        if (null == rootView) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_details, null);
            initView(rootView);
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initView(View view) {
        mWvDetails = (WebView) view.findViewById(R.id.details_loading);
        error = (RelativeLayout) view.findViewById(R.id.error);
        network = (ImageView) view.findViewById(R.id.network);
        statusCon = (TextView) view.findViewById(R.id.status_con);

        // JavaScript and the interface are set up before loadUrl, so the first page can already
        // call JsAPI.
        mWvDetails.getSettings().setJavaScriptEnabled(true);
        mWvDetails.addJavascriptInterface(new JsAPI(), "JsAPI");
        mWvDetails.loadUrl(url);
        mWvDetails.setWebViewClient(new MyWebViewClient());
        mWvDetails.setHapticFeedbackEnabled(false);
        // The HEAD check does blocking network I/O and so runs off the main thread; it only
        // decides whether to show the overlay and does not stop the WebView load.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // The prefix test is case-sensitive, so a URL with any other scheme, or "HTTP:" in
                // capitals, is reported as "404" without any request.
                if(url.startsWith("http:") || url.startsWith("https:")) {
                    int i = getRespStatus(url);
                    switch (i) {
                        // Only 200 through 204 count as success; any other code, including -1 from
                        // a failed request, shows the overlay.
                        case 200:
                        case 201:
                        case 202:
                        case 203:
                        case 204:
                            break;
                        default:
                            Message message = Message.obtain();
                            message.what = LOD_ERROR;
                            message.obj = i+"";
                            mHandler.sendMessage(message);
                            break;
                    }
                }else {
                    Message message = Message.obtain();
                    message.what = LOD_ERROR;
                    message.obj = "404";
                    mHandler.sendMessage(message);
                }
            }
        });
    }
    /**
     * Returns the HEAD response's status code, or -1 when execute throws an IOException; the
     * connection manager is shut down in every case, so the client created for each call is
     * released.
     */
    private int getRespStatus(String url) {
        int ret = -1;
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        try {
            HttpHead httpHead = new HttpHead(url);
            HttpResponse response = defaultHttpClient.execute(httpHead);
            ret = response.getStatusLine().getStatusCode();
        } catch (IOException e) {
        } finally {
            defaultHttpClient.getConnectionManager().shutdown();
        }
        return ret;
    }

    /**
     * Its methods are exposed to page JavaScript under the name "JsAPI", and the WebView invokes
     * them on its own thread rather than the main thread.
     */
    private  class JsAPI {
        @JavascriptInterface
        public void showBigImg(String url,int position){
            String arr= url;
            List<String> list = JSON.parseArray(arr, String.class);
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putStringArrayListExtra("photos", (ArrayList<String>) list);
            intent.putExtra("index", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void requestEvent(boolean disallowIntercept){
            Log.i("you","requestDisallowInterceptTouchEvent "+disallowIntercept);
            // Passes the page's choice straight to the WebView, so its parent views stop or resume
            // intercepting touch events.
            mWvDetails.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
        @JavascriptInterface
        public String setLottoAction(String data) {
            L.d("");
            if (!isHostPage(currentPageUrl)) {
                return "";
            }
            String params = "test.html?" + data;
            Log.d("____________lottoParam", params);
            Map<String, String> requery = URLRequest(params);
            Map<String, String> query = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : requery.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                // These four keys are removed from the page's values before the map goes to
                // setPubString.
                if ("uuid".equals(entry.getKey()) || "islogin".equals(entry.getKey())
                        || "platform".equals(entry.getKey())
                        || "time".equals(entry.getKey())
                        ) {
                    // 过滤这些字段
                } else {
                    query.put(entry.getKey(), entry.getValue());
                }
            }
            Map<String, String> pubmap=ParameterUtils.getInstance().setPubString(query, null, getActivity());
            // Every pair gets a leading "&", the first one included, and the pairs follow pubmap's
            // iteration order.
            StringBuffer datas = new StringBuffer();
            for (Map.Entry<String, String> entry : pubmap.entrySet()) {
                L.e("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                datas.append("&")
                        .append(entry.getKey()+"="+entry.getValue());
            }
            L.e("h5="+datas.toString());
            Log.d("____________date", datas.toString());
            return datas.toString();
        }
    }


    /**
     * Hosts are compared ignoring case, the page must use http or https, and url must have a host;
     * port and path play no part. Example: the same host reached over http instead of https, or
     * written in capitals, still matches.
     */
    private boolean isHostPage(String pageUrl) {
        if (url == null || pageUrl == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        String scheme = page.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost());
    }

    /**
     * Splits on "&" and then on the first "=". For example, "a=1&b&c=x=y" gives {a=1, b="", c=x=y}:
     * empty segments are skipped, and a repeated key keeps its last value.
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        // No "?" or nothing after it gives null here, and then an empty map.
        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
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
     * Trims and lowercases the whole URL, so every key and value URLRequest returns is lowercase.
     * It returns the text between the first and second "?", or null if there is none; for example
     * "t.html?a=1?b=2" gives "a=1", while "t.html?" and any string of one character or less give
     * null.
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        strURL = strURL.trim().toLowerCase();
        String[] arrSplit = null;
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
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Every link, whatever its scheme, loads in this same WebView; returning true stops the
         * default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page with a certificate error.
            handler.cancel(); //拒绝无效证书
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set when a page starts, so setLottoAction checks the host of the page now being
            // loaded.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After every finished load, including navigations inside the WebView, the device's
            // scaled touch slop in pixels is passed to the page's initTouchSlop function.
            int touchSlop = ViewConfiguration.get(mWvDetails.getContext()).getScaledTouchSlop();
            mWvDetails.loadUrl("javascript:initTouchSlop('" + touchSlop + "')");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPageManager.unbindReferences(rootView);
        // Dropping the cached view after unbinding lets it be released along with the WebView.
        rootView=null;
    }
}
