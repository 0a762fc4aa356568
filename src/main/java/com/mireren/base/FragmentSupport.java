package com.mireren.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.widget.TitleBar;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Base of the screens' fragments. The view is what {@link #initView()} returns, passed through
 * {@link #setTitleBar(View)}, which puts a title bar above it and the network-error and no-data
 * views over it. Requests and their callbacks work as in {@link ActivitySupport}.
 */
public abstract class FragmentSupport extends Fragment {

    private static final long TOAST_TIME = 2000;

    protected Context context;
    protected View rootView;
    protected OnAdapterToastListener onAdapterToastListener;
    /**
     * Whether a user is signed in, read when the fragment's view is made.
     */
    protected boolean islogin;
    /**
     * True when the fragment's own layout carries its top bar, so the base adds none.
     */
    public boolean IS_ONTITLEBAR = false;

    private final StatusViews statusViews = new StatusViews();
    private final PageBehaviour pageBehaviour = new PageBehaviour();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean removeTitle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        islogin = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN");
        return setTitleBar(initView());
    }

    /**
     * The fragment's content.
     */
    public abstract View initView();

    /**
     * Puts the title bar above the content (unless removed) and the status views over it.
     */
    public View setTitleBar(View view) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!removeTitle && !IS_ONTITLEBAR) {
            root.addView(new TitleBar(context), new LinearLayout.LayoutParams(-1, -2));
        }
        root.addView(statusViews.attach(context, view), new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    /**
     * The fragment shows no title bar of the base.
     */
    public void setRemoveTitle() {
        removeTitle = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageBehaviour.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (context != null) {
            pageBehaviour.stop(context, getBehaviour(new Bundle()));
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Names this fragment for the behaviour record: put "interfacename" in the bundle.
     */
    protected Bundle getBehaviour(Bundle bundle) {
        return bundle;
    }

    public void requestV2(int what, Request<String> request, boolean canCancel, boolean showLoading, Class<?> modelClass) {
        CallServer.getInstance().request(getActivity(), what, request, new HttpListener<String>() {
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

    public void onSucceedV2(int what, Object model) {
    }

    public void onSucceedV2(int what, String json, Object model) {
    }

    public void onFailedV2(int what, Object model) {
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

    public void showToastSuccess(String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the failure, then calls {@link #toastOver()}.
     */
    public void showToastFiled(String msg) {
        showToastSuccess(msg);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    toastOver();
                }
            }
        }, TOAST_TIME);
    }

    /**
     * Runs when a failure toast is over.
     */
    public void toastOver() {
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
