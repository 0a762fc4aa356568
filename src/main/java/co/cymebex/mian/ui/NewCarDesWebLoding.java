/*
 * Shows a web page whose address comes from the "url" intent extra, with the page's own title in
 * the title bar and a loading dialog while each page loads. MyWebViewClient keeps link clicks
 * inside the same WebView. When the main frame fails to load, it sends a LOD_ERROR message to
 * mHandler, which reveals the error container with a no-network image and text. The yuyue layout
 * opens StoreListCarActivity, passing on the brand_id and lnglat extras this activity received.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.PImageLoaderUtils;

public class NewCarDesWebLoding extends ActivitySupport {
    @InjectView(R.id.wv_loading)
    WebView wvLoading;
    @InjectView(R.id.yuyue)
    RelativeLayout yuyue;
    @InjectView(R.id.network)
    ImageView network;
    @InjectView(R.id.status_con)
    TextView statusCon;
    @InjectView(R.id.error)
    RelativeLayout error;
    /**
     * Message code that mHandler recognises; other what values are ignored.
     */
    private final int LOD_ERROR = 1088 + 1;
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOD_ERROR:
                    error.setVisibility(View.VISIBLE);
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
                    statusCon.setText("未连接网络");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcardes_webloding);
        ButterKnife.inject(this);
        String url = getIntent().getStringExtra("url");
        // With no url, or an empty one, nothing is loaded and no clients or click listener are
        // installed, leaving an empty page.
        if (url == null || url.isEmpty()) {

        } else {
            wvLoading.getSettings().setJavaScriptEnabled(true);
            wvLoading.setWebViewClient(new MyWebViewClient());
            wvLoading.loadUrl(url);
            wvLoading.setWebChromeClient(new MyWebChromeClient());
            yuyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mintent = new Intent(context, StoreListCarActivity.class);
                    mintent.putExtra("brand_id", getIntent().getStringExtra("brand_id"));
                    mintent.putExtra("lnglat", getIntent().getStringExtra("lnglat"));
                    startActivity(mintent);
                }
            });
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each received page title replaces the center title, so navigating to another page
            // updates it.
            setCtenterTitle(title);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        //        WebView在载入页面时回调
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the url here keeps every link inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {//证书无效时拒绝加载
            handler.cancel();
        }


//        WebView载入页面开始的时候回调view 		加载页面的webView  url 		当前页面的url

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown on every page start and dismissed in onPageFinished.
            DialogUtil.startDialogLoading(context);
        }

        //      WebView完成载入页面的时候回调view 		加载页面的webView  url 		当前页面的url
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DialogUtil.stopDialogLoading(context);
        }

        //当Web页面加载失败时调用，可以处理加载失败时的逻辑
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webError) {
            // This overload is only called on API 23 and later. It also fires for failed
            // subresources, so only a failed main frame brings up the error view.
            super.onReceivedError(view, request, webError);
            if (!request.isForMainFrame()) {
                return;
            }
            // The failure is handed to mHandler rather than applied here, so the error view is
            // shown by the LOD_ERROR case.
            Message msg = Message.obtain();
            msg.what = LOD_ERROR;
            mHandler.sendMessage(msg);
        }
    }
}
