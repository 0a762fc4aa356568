/*
 * Dismisses a dialog on click, then runs a wrapped listener either directly or after payment
 * checks. In check mode, isPayPassWord trusts the cached AppConfig.loginUserinfo when it shows a
 * payment password and an auth value other than 2. Otherwise getPassWordStatus posts to
 * CHECK_USER_AUTH and writes the returned auth and password flags into the cached user and its
 * database row. It then prompts to set a payment password, prompts for real-name verification when
 * auth is 2 and the balance is positive, or runs the listener. Request failures go to
 * onAdapterToastListener.
 */
package co.cymebex.mian.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.bean.CheckUserAuth;
import co.cymebex.mian.ui.user.ui.InputPhoneCodeActivity;
import co.cymebex.mian.ui.user.ui.RealNameActivity;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.widget.LCDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * 点击监听
 */
public class DialogClick implements View.OnClickListener {
    LCDialog dialog;
    private MyOnCliclListener myOnCliclListener;

    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }

    OnAdapterToastListener onAdapterToastListener;

    public DialogClick(LCDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog first, so it is gone even when a follow-up prompt appears.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // With the default true flag the listener runs without checks; setIsPay(false) sends
        // clicks through the payment checks.
        if (isYU_E) {
            if (myOnCliclListener != null)
                myOnCliclListener.onClick(view);
        } else {
            isPayPassWord(view);//判断支付密码 是否校验
        }
    }

    public void setMyOnCliclListener(MyOnCliclListener myOnCliclListener) {
        this.myOnCliclListener = myOnCliclListener;
    }

    private void isPayPassWord(View view) {
        // Skips the server call only when the cached user has a payment password and auth is not
        // 2. For example, is_paypwd 1 with auth 4 runs the listener, while auth 2 fetches fresh
        // status.
        if ("1".equals(AppConfig.loginUserinfo.getIs_paypwd()) && !"2".equals("" + AppConfig.loginUserinfo.getAuth())) {
            if (myOnCliclListener != null)
                myOnCliclListener.onClick(view);
        } else {
            getPassWordStatus(view);
        }
    }

    private boolean isYU_E = true;//默认占用该监听

    public void setIsPay(boolean b) {
        isYU_E = b;
    }

    public void setContexts(Context context) {
        this.context = context;
    }

    Context context;
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;

    /**
     * 判断支付密码是否存在及实名认证状态
     */
    private void getPassWordStatus(final View view) {
        // The context must be set through setContexts before this point, since the DAO, the
        // request and the dialogs all use it.
        loginUserInfoDao = new BaseDaoImpl<>(context, LoginUserinfo.class);
        final HashMap<String, String> mParam = new HashMap<>();
        CallServer.getInstance().request(context, 1080, HttpIntent.getInstance().netPostParams(mParam, UrlConfig.CHECK_USER_AUTH, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                CheckUserAuth checkUserAuth = (CheckUserAuth) model;
                // 认证的状态 【 1待认证 2 未认证3 认证失败 4 认证成功】
                AppConfig.loginUserinfo.setAuth("" + checkUserAuth.getData().getIs_auth());
                // 是否存在支付密码 0 否 1 是
                AppConfig.loginUserinfo.setIs_paypwd("" + checkUserAuth.getData().getIs_paypwd());

                // Saving the refreshed flags lets a later click take the shortcut in isPayPassWord
                // without a request; a failed update is ignored.
                try {
                    loginUserInfoDao.update(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                }


                // The first button's listener is empty, so choosing it only closes the prompt and
                // the wrapped listener does not run.
                if (checkUserAuth.getData().getIs_paypwd() == 0) {
                    RyDialogUtils.getInstaces(context).showDialogInfo("尚未设置支付密码，前往设置", "稍后", "前往", new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {//去设置支付密码
                            Intent intent = new Intent(context, InputPhoneCodeActivity.class);
                            intent.putExtra("action", "2032");
                            intent.putExtra("type", 106);
                            intent.putExtra("phoneNumber", AppConfig.loginUserinfo.getMobile());
                            intent.putExtra("phoneString", FormatCheckUtils.getFormatPhoneNumber(AppConfig.loginUserinfo.getMobile()));
                            context.startActivity(intent);
                        }
                    });
                } else {
                    String is_yue = checkUserAuth.getData().getIs_yue();
                    // An empty balance value counts as 0, so an unverified user with no balance
                    // still reaches the listener.
                    int yue = Integer.parseInt(TextUtils.isEmpty(is_yue) ? "0" : is_yue);
                    // 认证的状态 【 1待认证 2 未认证3 认证失败 4 认证成功】
                    if ("2".equals(AppConfig.loginUserinfo.getAuth() + "") && yue > 0) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("尚未进行实名认证，前往设置", "稍后", "前往", new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }, new MyOnCliclListener() {//跳转实名认证
                            @Override
                            public void onClick(View view) {
                                context.startActivity(new Intent(context, RealNameActivity.class));
                            }
                        });
                    } else {//已认证 或 余额为0
                        if (myOnCliclListener != null)
                            myOnCliclListener.onClick(view);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                // A failure only reports baseModel's error message; the wrapped listener is not
                // run.
                if (onAdapterToastListener != null)
                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());

            }
        }, true, true, CheckUserAuth.class);
    }
}
