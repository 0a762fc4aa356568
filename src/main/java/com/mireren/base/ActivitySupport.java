package com.mireren.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.widget.TitleBar;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Base of every screen: puts the {@link TitleBar} above the layout, lays the network-error and
 * no-data views over it, sends requests through {@link CallServer} and hands the results back
 * by request code in {@link #onSucceedV2(int, Object)}, {@link #onSucceedV2(int, String, Object)}
 * and {@link #onFailedV2(int, Object)}.
 */
public class ActivitySupport extends AppCompatActivity {

    /**
     * Length of a short toast; the hooks that follow a toast run after it.
     */
    private static final long TOAST_TIME = 2000;

    protected Context context;
    protected LCSharedPreferencesHelper sharedPreferencesHelper;
    protected TitleBar titleBar;
    /**
     * Lets helpers show this screen's toasts.
     */
    protected OnAdapterToastListener onAdapterToastListener;
    /**
     * False for a screen that has no title bar of the base (the main screen); set it before
     * super.onCreate.
     */
    protected boolean isIndex = true;

    private final StatusViews statusViews = new StatusViews();
    private final PageBehaviour pageBehaviour = new PageBehaviour();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean removeTitle;
    private boolean allClickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityPageManager.getInstance().addActivity(this);
        sharedPreferencesHelper = new LCSharedPreferencesHelper(this, AppConfig.SHARED_PATH);
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
        if (isIndex) {
            titleBar = new TitleBar(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, new LinearLayout(this), false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (titleBar != null) {
            if (titleBar.getParent() != null) {
                ((ViewGroup) titleBar.getParent()).removeView(titleBar);
            }
            root.addView(titleBar, new LinearLayout.LayoutParams(-1, -2));
            titleBar.setVisibility(removeTitle ? View.GONE : View.VISIBLE);
        }
        root.addView(statusViews.attach(this, view), new LinearLayout.LayoutParams(-1, 0, 1));
        super.setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageBehaviour.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageBehaviour.stop(this, getBehaviour(new Bundle()));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        ActivityPageManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Names this screen for the behaviour record: put "interfacename" in the bundle.
     */
    protected Bundle getBehaviour(Bundle bundle) {
        return bundle;
    }

    public void request(int what, Request<String> request, boolean canCancel, boolean showLoading, Class<?> modelClass) {
        CallServer.getInstance().request(this, what, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                onSucceedV2(what, model);
                onSucceedV2(what, response.get(), model);
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                onFailedV2(what, model);
            }
        }, canCancel, showLoading, modelClass);
    }

    public void requestV2(int what, Request<String> request, boolean canCancel, boolean showLoading, Class<?> modelClass) {
        request(what, request, canCancel, showLoading, modelClass);
    }

    /**
     * A request answered "0"; model is the answer parsed into the class given.
     */
    public void onSucceedV2(int what, Object model) {
    }

    /**
     * The same, with the body of the answer as received.
     */
    public void onSucceedV2(int what, String json, Object model) {
    }

    /**
     * A request failed; model is a {@link BaseModel}, "404" when the server was not reached.
     */
    public void onFailedV2(int what, Object model) {
    }

    public Context getContext() {
        return context;
    }

    /**
     * Colours the page behind the title bar and the content.
     */
    public void setBackgroundColor(int color) {
        getWindow().getDecorView().setBackgroundColor(color);
    }

    public void setCtenterTitle(String title) {
        if (titleBar != null) {
            titleBar.setCenterTitle(title);
        }
    }

    public void setCtenterTitle(int resId) {
        setCtenterTitle(getString(resId));
    }

    public void isCenterVisibility(boolean visible) {
        if (titleBar != null) {
            titleBar.isCenterVisibility(visible);
        }
    }

    public void setRightTitle(String title) {
        if (titleBar != null) {
            titleBar.setRightTitle(title);
        }
    }

    public void setRightTitleListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightTitleListener(listener);
        }
    }

    public void setRightSecondTitle(String title) {
        if (titleBar != null) {
            titleBar.setRightSecondTitle(title);
        }
    }

    public void setRightSecondTitleListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightSecondTitleListener(listener);
        }
    }

    /**
     * Shows an image on the right of the title bar.
     */
    public void setRightTitleRes(int resId) {
        if (titleBar != null) {
            titleBar.setRightFristMenuimg(resId);
            titleBar.setFristMenuimgIsVisbility(View.VISIBLE);
        }
    }

    public void setRightTitleImageListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightFristMenuimgListener(listener);
        }
    }

    /**
     * Hides the title bar; the layout then starts at the top.
     */
    public void setRemoveTitle() {
        removeTitle = true;
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void netError(boolean show, View.OnClickListener retry) {
        statusViews.netError(show, retry);
    }

    public void netError(boolean show) {
        statusViews.netError(show);
    }

    public void noData(boolean show, View.OnClickListener listener) {
        statusViews.noData(show, listener);
    }

    public void noData(boolean show) {
        statusViews.noData(show);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastSuccess(String msg) {
        showToast(msg);
    }

    /**
     * Shows the failure, then calls {@link #toastOver()}.
     */
    public void showToastFiled(String msg) {
        showToast(msg);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    toastOver();
                }
            }
        }, TOAST_TIME);
    }

    public void showToastBig(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shows the message, then calls {@link #toastFinish()}, which closes the screen.
     */
    public void showToastSuccessFinish(String msg) {
        showToast(msg);
        finishAfterToast();
    }

    public void showToastFiledFinish(String msg) {
        showToast(msg);
        finishAfterToast();
    }

    private void finishAfterToast() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toastFinish();
            }
        }, TOAST_TIME);
    }

    /**
     * Runs when a finishing toast is over; closes the screen.
     */
    public void toastFinish() {
        finish();
    }

    /**
     * Runs when a failure toast is over.
     */
    public void toastOver() {
    }

    /**
     * False makes the whole screen ignore touches (while a finishing toast runs).
     */
    public void allViewIsClick(boolean clickable) {
        allClickable = clickable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return !allClickable || super.dispatchTouchEvent(ev);
    }

    public void mIntent(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    public String mString(int resId) {
        return getString(resId);
    }

    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
