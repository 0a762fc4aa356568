/*
 * Wraps an RxJava Subscriber for server calls whose items are BaseModel responses. onStart may
 * show a loading dialog, onNext routes each response by its error code, and onCompleted dismisses
 * the dialog. Transport failures arrive in the final onError(Throwable), which builds a BaseModel
 * with code "404" and a fixed network-error message, then calls onCompleted so the dialog still
 * closes. Instances share the dialog slot held by the HttpMethods singleton, so while one dialog
 * is registered there, later subscribers show none of their own.
 */
package co.cymebex.mian.protocol;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import co.cymebex.R;

import com.mireren.bean.BaseModel;
import com.mireren.model.OnAgainLoginListener;
import com.mireren.utils.L;
import com.mireren.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    private Context context;
    /**
     * Dialog owned by this subscriber; it is built lazily on first show and set back to null once
     * dismissed.
     */
    private ProgressDialog pd;
    private boolean cancelable;
    /**
     * Static, so one listener serves every subscriber and the last setAgainLoginState call wins;
     * while it is null, the re-login codes in onNext are dropped.
     */
    private static OnAgainLoginListener onAgainLoginListener;
    //设置默认状态
    private boolean canShowProgress;

    public ProgressSubscriber(Context context) {
        this(context, true);
    }

    public ProgressSubscriber(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        this.canShowProgress = true;
    }

    /**
     * Read in onStart and again in onCompleted, so it must be set before subscribing to govern
     * both showing and dismissing.
     */
    public void setNeddProgress(boolean needProgress) {
        this.canShowProgress = needProgress;
    }

    @Override
    public void onStart() {
        super.onStart();
        L.d("ProgressSubscriber", getClass().getGenericSuperclass() + "onStart：canShowProgress：" + canShowProgress);
        if (canShowProgress) {
            initProgressDialog();
        }
    }

    @Override
    public void onCompleted() {
        L.d("ProgressSubscriber", getClass().getGenericSuperclass() + "onCompleted:canShowProgress" + canShowProgress);
        if (canShowProgress) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onNext(T model) {
        // Every T must be a BaseModel, or this cast throws. A null error code matches no literal
        // and ends in onError(BaseModel).
        BaseModel base = (BaseModel) model;
        // Codes "0", "20018" and "50000" go to onSuccess. "20004", "20010" and "10010" call
        // onAgainLogin, and "5000" passes the model to onOutLogin. Any other code is shown as a
        // toast by onError(BaseModel).
        if ("0".equals(base.getErrorCode())) {
            onSuccess(model);
        } else if ("20018".equals(base.getErrorCode())) {
            onSuccess(model);
        } else if ("50000".equals(base.getErrorCode())) {
            onSuccess(model);
        } else if ("20004".equals(base.getErrorCode())) {
            if (null != onAgainLoginListener) {
                onAgainLoginListener.onAgainLogin();
            }
        } else if ("20010".equals(base.getErrorCode())) {
            if (null != onAgainLoginListener) {
                onAgainLoginListener.onAgainLogin();
            }
        } else if ("10010".equals(base.getErrorCode())) {
            if (null != onAgainLoginListener) {
                onAgainLoginListener.onAgainLogin();
            }
        } else if ("5000".equals(base.getErrorCode())) {
            if (null != onAgainLoginListener) {
                onAgainLoginListener.onOutLogin(base);
            }
        } else {
            onError(base);
        }
    }

    /**
     * Empty by default; subclasses override it to consume successful responses.
     */
    public void onSuccess(T model) {
    }

    @Override
    public final void onError(Throwable e) {
        try {
            L.e("ProgressSubscriber", getClass().getGenericSuperclass() + "onError:" + e.getMessage() + "：" + e.getClass().toString());
            MobclickAgent.reportError(context, "自定义异常：" + getClass().getGenericSuperclass() + "onError:" + e.getMessage() + "：" + e.getClass().toString());
            BaseModel baseModel = new BaseModel();
            baseModel.setErrorCode("404");
            baseModel.setErrorMessage("网络连接异常");
            // Subclass error handling runs before the dialog is dismissed. Anything these steps
            // throw is only reported, never rethrown.
            onError(baseModel);
            onCompleted();
        } catch (Exception ex) {
            MobclickAgent.reportError(context, "自定义异常：" + getClass().getGenericSuperclass() + "onError:" + e.getMessage() + "：" + e.getClass().toString());
        }
    }

    public void onError(BaseModel baseModel) {
        ToastUtil.showShort(context, baseModel.getErrorMessage());
    }

    private void initProgressDialog() {
        // Another subscriber's dialog is already registered, so this one shows none.
        if (null != HttpMethods.getInstance().getPd()) {
        } else {
            if (pd == null) {
                pd = new ProgressDialog(context, R.style.AnimDialogLoading);
                pd.setCancelable(cancelable);
                pd.setCanceledOnTouchOutside(false);
                if (cancelable) {
                    // A back-press cancel unsubscribes from the request, dismisses this
                    // subscriber's dialog through onCompleted and clears the shared slot.
                    pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            unsubscribe();
                            onCompleted();
                            if (HttpMethods.getInstance().getPd() != null) {
                                HttpMethods.getInstance().getPd().dismiss();
                                HttpMethods.getInstance().setPd(null);
                            }
                        }
                    });
                }
            }
            try {
                if (!pd.isShowing()) {
                    pd.show();
                    // The custom layout is set after show because ProgressDialog builds its own
                    // content when it is first shown, which would replace a layout set earlier.
                    pd.setContentView(R.layout.progress_dialog);
                }
                // Registering the dialog makes later subscribers skip theirs until
                // dismissProgressDialog clears the slot.
                HttpMethods.getInstance().setPd(pd);
            } catch (Exception ex) {
            }
        }
    }

    private void dismissProgressDialog() {
        if (canShowProgress) {
            if (null != HttpMethods.getInstance().getPd()) {
                HttpMethods.getInstance().setPd(null);
            }
            try {
                // Exceptions while dismissing are swallowed. pd is nulled so a later onStart
                // builds a fresh dialog.
                if (null != pd && pd.isShowing()) {
                    pd.dismiss();
                    pd = null;
                }
            } catch (Exception ex) {
            }
        }
    }

    public static void setAgainLoginState(OnAgainLoginListener mOnAgainLoginListener) {
        onAgainLoginListener = mOnAgainLoginListener;
    }
}
