/*
 * Each request sent through CallServer gets its own instance, which owns an optional loading
 * dialog: it is shown in onStart and dismissed in onFinish, and cancelling it cancels the request.
 * onSucceed parses the body twice, first into the envelope to read the code and then, only for
 * code "0", into the caller's model class. Transport errors and unreadable bodies are turned into
 * a made-up envelope, so the caller's onFailed always gets a model.
 */
package com.mireren.nohttp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAgainLoginListener;
import com.mireren.utils.L;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Turns a NoHttp answer into the program's callbacks. The body is the envelope
 * {"errorCode":..,"errorMessage":..,"data":..}: "0" is parsed into the caller's model class and
 * goes to onSucceed; "20004", "20010" and "10010" (login expired) go to
 * {@link OnAgainLoginListener#onAgainLogin()}, "5000" (logged out by the server) to
 * {@link OnAgainLoginListener#onOutLogin(BaseModel)}; every other code goes to onFailed with the
 * parsed envelope.
 */
public class HttpResponseListener implements OnResponseListener<String> {

    /**
     * Set by the Application at start.
     */
    public static OnAgainLoginListener onAgainLoginListener;

    private final Request<String> request;
    private final HttpListener<String> listener;
    private final Class<?> modelClass;
    /**
     * Stays null unless a loading dialog was asked for and the context is a live Activity; every
     * dialog step checks for null.
     */
    private Dialog loadingDialog;

    public HttpResponseListener(Context context, final Request<String> request, HttpListener<String> listener,
                                boolean canCancel, boolean showLoading, Class<?> modelClass) {
        this.request = request;
        this.listener = listener;
        this.modelClass = modelClass;
        // A finishing Activity or a non-Activity context, such as the null passed by the
        // screenless CallServer.request, gets no dialog.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new Dialog(context);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(context));
            Window window = loadingDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(canCancel);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog, with the back key when canCancel allows it, stops the
                    // request itself.
                    request.cancel();
                }
            });
        }
    }

    @Override
    public void onStart(int what) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String body = response.get();
        BaseModel baseModel;
        Object model = null;
        try {
            // Any exception from either parse lands in the catch, so a body that parses as an
            // envelope but not as the model class is also reported as 504.
            baseModel = JSON.parseObject(body, BaseModel.class);
            if (baseModel != null && "0".equals(baseModel.getErrorCode())) {
                model = JSON.parseObject(body, modelClass);
            }
        } catch (Exception e) {
            L.e("HttpResponseListener", "request " + what + " unreadable: " + e.getMessage());
            baseModel = null;
        }
        // Covers a null body, unreadable JSON and an envelope without errorCode: a body of {}
        // parses but has no code, so the caller receives code 504.
        if (baseModel == null || baseModel.getErrorCode() == null) {
            BaseModel error = new BaseModel();
            error.setErrorCode("504");
            error.setErrorMessage("数据解析异常，请联系管理员！");
            failed(what, response, error);
            return;
        }
        switch (baseModel.getErrorCode()) {
            case "0":
                if (listener != null) {
                    listener.onSucceed(what, response, model);
                }
                break;
            case "20004":
            case "20010":
            // These session codes go only to the global listener; the request's own listener is
            // not called at all, so it gets neither success nor failure.
            case "10010":
                if (onAgainLoginListener != null) {
                    onAgainLoginListener.onAgainLogin();
                }
                break;
            case "5000":
                if (onAgainLoginListener != null) {
                    onAgainLoginListener.onOutLogin(baseModel);
                }
                break;
            default:
                failed(what, response, baseModel);
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // A request that never got an answer lands here; the exception is only logged, and the
        // caller sees code 404 whatever the cause.
        Exception exception = response.getException();
        L.e("HttpResponseListener", "request " + what + " failed: " + exception);
        BaseModel error = new BaseModel();
        error.setErrorCode("404");
        error.setErrorMessage("网络连接异常");
        failed(what, response, error);
    }

    @Override
    public void onFinish(int what) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the screen that showed it is already gone
            }
        }
    }

    private void failed(int what, Response<String> response, BaseModel model) {
        if (listener != null) {
            listener.onFailed(what, response, model);
        }
    }
}
