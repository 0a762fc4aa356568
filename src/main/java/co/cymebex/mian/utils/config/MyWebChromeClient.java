/*
 * Keeps at most one pending file callback and at most one full-screen custom view, each cleared
 * once it is answered or hidden. onShowFileChooser stores the page's callback and starts a picker
 * on the hosting Activity. That Activity must later hand its result to mUploadMessage or
 * mUploadMessageForAndroid5, which answers the callback once.
 */
package co.cymebex.mian.utils.config;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 网页里选图片上传（请求码 FILECHOOSER_RESULTCODE_FOR_ANDROID_5，结果由页面的 onActivityResult 交回）
 * 和全屏播放视频
 */
public class MyWebChromeClient extends WebChromeClient {

    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    private ValueCallback<Uri[]> uploadMessageForAndroid5;
    private View customView;
    private CustomViewCallback customViewCallback;

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Activity activity = activity(webView.getContext());
        if (activity == null) {
            return false;
        }
        // An older request that is still waiting is answered with null before it is replaced, so
        // each callback gets exactly one answer.
        if (uploadMessageForAndroid5 != null) {
            uploadMessageForAndroid5.onReceiveValue(null);
        }
        uploadMessageForAndroid5 = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        } catch (Exception e) {
            // If the picker cannot be started, the callback is forgotten so no later result
            // reaches it, and false reports that no chooser was shown.
            uploadMessageForAndroid5 = null;
            return false;
        }
        return true;
    }

    /**
     * 把选好的文件交给等待中的网页（取消时交 null）
     */
    public void mUploadMessage(Intent data, int resultCode) {
        mUploadMessageForAndroid5(data, resultCode);
    }

    public void mUploadMessageForAndroid5(Intent data, int resultCode) {
        if (uploadMessageForAndroid5 == null) {
            return;
        }
        // A cancel, a missing Intent or an Intent with no data all give null, meaning no file was
        // chosen; otherwise the single Uri is wrapped in a one-element array.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        uploadMessageForAndroid5.onReceiveValue(result == null ? null : new Uri[]{result});
        uploadMessageForAndroid5 = null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second custom view while one is showing is refused by telling its callback at once
        // that it is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = activity(view.getContext());
        if (activity == null) {
            callback.onCustomViewHidden();
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The view covers the whole decor view at full size and stays there until onHideCustomView
        // removes it.
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, and returns null when the chain
     * ends without one.
     */
    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
