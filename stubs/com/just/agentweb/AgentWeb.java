// Stand-in for AgentWeb 2.x's AgentWeb: builds a WebView into a parent view, with a progress bar, title callback, script bridge, file chooser and downloads.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AgentWeb implements WebCreator, JsInterfaceHolder, WebLifeCycle, JsEntraceAccess {

    private static final String TAG = "AgentWeb";
    private static final int REQUEST_FILE_CHOOSER = 0x254;

    /** strict: only objects with @JavascriptInterface methods may be handed to the page. */
    public enum SecurityType {
        defaultCheck, strict
    }

    private final AgentBuilder builder;
    private final WebView webView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ProgressBar indicator;
    private ValueCallback<Uri[]> pendingFiles;
    private ExecutorService downloads;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity, null);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity(), fragment);
    }

    private AgentWeb(AgentBuilder b) {
        builder = b;
        ViewGroup container;
        if (b.webLayout != null) {
            container = b.webLayout.getLayout();
            webView = b.webLayout.getWeb();
        } else {
            webView = new WebView(b.activity);
            container = new FrameLayout(b.activity);
            container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        }
        if (b.useIndicator) {
            float density = b.activity.getResources().getDisplayMetrics().density;
            indicator = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, (int) (b.indicatorHeightDp * density), Gravity.TOP);
            FrameLayout overlay = new FrameLayout(b.activity);
            if (container.getParent() == null) {
                overlay.addView(container, new FrameLayout.LayoutParams(-1, -1));
                overlay.addView(indicator, lp);
                container = overlay;
            } else {
                container.addView(indicator, lp);
            }
        }
        if (b.parent != null && container.getParent() == null) {
            b.parent.addView(container, b.parentLayoutParams);
        }
        (b.settings != null ? b.settings : WebDefaultSettingsManager.getInstance()).toSetting(webView);
        webView.setWebViewClient(b.webViewClient != null ? b.webViewClient : new WebViewClient());
        webView.setWebChromeClient(new AgentChromeClient());
        webView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                download(url, URLUtil.guessFileName(url, contentDisposition, mimetype));
            }
        });
    }

    @Override
    public WebView get() {
        return webView;
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    public JsEntraceAccess getJsEntraceAccess() {
        return this;
    }

    @Override
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        if (builder.securityType == SecurityType.strict && !hasJavascriptInterface(object)) {
            Log.w(TAG, "refused " + name + ": no @JavascriptInterface method");
            return this;
        }
        webView.addJavascriptInterface(object, name);
        return this;
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method m : object.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; params != null && i < params.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append('\'').append(params[i] == null ? "" : params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        final String script = js.append(')').toString();
        main.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    @Override
    public void onResume() {
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onPause() {
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onDestroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        if (downloads != null) {
            downloads.shutdown();
        }
    }

    /** Hands the result of the file chooser AgentWeb opened back to the page. */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || pendingFiles == null) {
            return;
        }
        pendingFiles.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        pendingFiles = null;
    }

    private void download(final String url, final String fileName) {
        if (downloads == null) {
            downloads = builder.parallelDownload ? Executors.newCachedThreadPool() : Executors.newSingleThreadExecutor();
        }
        final Context context = builder.activity.getApplicationContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File file = new File(dir != null ? dir : context.getFilesDir(), fileName);
        downloads.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                        in.close();
                        conn.disconnect();
                    }
                    finished(context, url, file, null);
                } catch (Exception e) {
                    finished(context, url, file, e);
                }
            }
        });
    }

    private void finished(final Context context, final String url, final File file, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                notifyDownload(context, file, e == null);
                for (DownLoadResultListener l : builder.downloadListeners) {
                    if (e == null) {
                        l.success(file.getAbsolutePath());
                    } else {
                        l.error(url, file.getAbsolutePath(), e.getMessage(), e);
                    }
                }
            }
        });
    }

    private void notifyDownload(Context context, File file, boolean success) {
        if (builder.notifyIcon == 0) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder n;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("agentweb_download", "Downloads", NotificationManager.IMPORTANCE_LOW));
            n = new Notification.Builder(context, "agentweb_download");
        } else {
            n = new Notification.Builder(context);
        }
        n.setSmallIcon(builder.notifyIcon).setContentTitle(file.getName()).setContentText(success ? "100%" : "failed");
        nm.notify(file.getName().hashCode(), n.build());
    }

    /** Adds the progress bar, the title callback, the permission check and AgentWeb's own file chooser around the app's chrome client (its file chooser and full-screen video are handed on). */
    private class AgentChromeClient extends WebChromeClient {

        private WebChromeClient app() {
            return builder.webChromeClient;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (app() != null) {
                app().onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (builder.titleCallback != null) {
                builder.titleCallback.onReceivedTitle(view, title);
            }
            if (app() != null) {
                app().onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (app() != null && app().onShowFileChooser(view, callback, params)) {
                return true;
            }
            if (pendingFiles != null) {
                pendingFiles.onReceiveValue(null);
            }
            pendingFiles = callback;
            try {
                if (builder.fragment != null) {
                    builder.fragment.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                } else {
                    builder.activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                }
            } catch (ActivityNotFoundException e) {
                pendingFiles = null;
                return false;
            }
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (builder.permissionInterceptor != null
                    && builder.permissionInterceptor.intercept(webView.getUrl(), permissions, "Location")) {
                callback.invoke(origin, false, false);
                return;
            }
            if (app() != null) {
                app().onGeolocationPermissionsShowPrompt(origin, callback);
                return;
            }
            boolean granted = ContextCompat.checkSelfPermission(builder.activity, permissions[0]) == PackageManager.PERMISSION_GRANTED;
            callback.invoke(origin, granted, false);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (app() != null) {
                app().onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (app() != null) {
                app().onHideCustomView();
            }
        }
    }

    /** Collects the options; createAgentWeb() builds the WebView into the parent. */
    public static class AgentBuilder {

        private final Activity activity;
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams parentLayoutParams;
        private boolean useIndicator;
        private int indicatorColor = 0xFF278CFC;
        private int indicatorHeightDp = 3;
        private AgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private PermissionInterceptor permissionInterceptor;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private SecurityType securityType = SecurityType.defaultCheck;
        private final List<DownLoadResultListener> downloadListeners = new ArrayList<>();
        private boolean parallelDownload;
        private int notifyIcon;
        private IWebLayout webLayout;

        AgentBuilder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.parentLayoutParams = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            useIndicator = true;
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            indicatorColor = 0xFF278CFC;
            return this;
        }

        public AgentBuilder setIndicatorColorWithHeight(int color, int heightDp) {
            useIndicator = true;
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            this.titleCallback = callback;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public AgentBuilder addDownLoadResultListener(DownLoadResultListener listener) {
            downloadListeners.add(listener);
            return this;
        }

        /** Several downloads at once instead of one after another. */
        public AgentBuilder openParallelDownload() {
            parallelDownload = true;
            return this;
        }

        /** Icon of the notification shown when a download ends. */
        public AgentBuilder setNotifyIcon(int icon) {
            notifyIcon = icon;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout layout) {
            this.webLayout = layout;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** A built AgentWeb waiting for its first page. */
    public static class PreAgentWeb {

        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && url.length() > 0) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
