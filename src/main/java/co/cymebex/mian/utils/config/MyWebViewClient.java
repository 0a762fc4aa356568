/*
 * Decides for each navigation whether the WebView loads it or an outside app opens it. Null URLs
 * and URLs under the H5 base URL stay in the page; anything else becomes an Intent, and the
 * WebView load is cancelled.
 */
package co.cymebex.mian.utils.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;

/**
 * 本应用的 H5 页面在网页里打开；其它 http(s) 链接交给浏览器，tel: 打开拨号，其它协议（支付、地图等应用）交给系统
 */
public class MyWebViewClient extends WebViewClient {

    private final Activity activity;
    private final OnAdapterToastListener onAdapterToastListener;

    public MyWebViewClient(Activity activity, OnAdapterToastListener onAdapterToastListener) {
        this.activity = activity;
        this.onAdapterToastListener = onAdapterToastListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith(AppConfig.BASEURL_HTML)) {
            return false;
        }
        Intent intent = url.startsWith("tel:")
                ? new Intent(Intent.ACTION_DIAL, Uri.parse(url))
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // If no app handles the Intent, the listener gets a failure message. True is still
            // returned, so the WebView never loads such a link itself.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (onAdapterToastListener != null) {
                onAdapterToastListener.onFiled("未安装对应的应用");
            }
        }
        return true;
    }
}
