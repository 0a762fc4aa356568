package com.mireren.shareutil;

import android.app.Activity;

import co.cymebex.wxapi.wxpay.WXPayConfig;

import com.mireren.model.OnAdapterToastListener;
import com.mireren.shareutil.login.LoginListener;
import com.mireren.shareutil.login.LoginResult;
import com.mireren.shareutil.login.result.WxToken;
import com.mireren.shareutil.login.result.WxUser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Third-party sign-in. Platforms: 1 QQ, 3 WeChat, 5 Weibo. WeChat asks the WeChat app for
 * authorisation through the WeChat SDK; its answer comes back to the app's WeChat callback screen,
 * which hands it to handleWxResp. The QQ and Weibo sign-in services are not part of this build:
 * they always answer that the user is not signed in (loginFailure).
 */
public final class LoginUtil {

    public static final int QQ = 1;
    public static final int WEIXIN = 3;
    public static final int WEIBO = 5;

    private static LoginUtil instance;
    private LoginListener pendingListener;

    public static LoginUtil getInstance() {
        if (instance == null) {
            instance = new LoginUtil();
        }
        return instance;
    }

    private LoginUtil() {
    }

    public void login(Activity activity, int platform, LoginListener listener, OnAdapterToastListener toastListener) {
        if (platform != WEIXIN) {
            listener.loginFailure(new IllegalStateException("sign-in service for platform " + platform + " is not available"));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WXPayConfig.APP_ID, true);
        if (!api.isWXAppInstalled()) {
            if (toastListener != null) {
                toastListener.onFiled("未安装微信");
            }
            listener.loginFailure(new IllegalStateException("WeChat is not installed"));
            return;
        }
        api.registerApp(WXPayConfig.APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        if (api.sendReq(req)) {
            pendingListener = listener;
        } else {
            listener.loginFailure(new IllegalStateException("WeChat did not take the sign-in request"));
        }
    }

    /**
     * The WeChat app's answer to a sign-in request: OK signs the user in under the open id WeChat
     * reports, a user cancel cancels, anything else fails. Answers without a pending sign-in are
     * dropped.
     */
    public void handleWxResp(BaseResp resp) {
        LoginListener listener = pendingListener;
        pendingListener = null;
        if (listener == null || !(resp instanceof SendAuth.Resp)) {
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WxToken token = new WxToken(resp.openId, auth.code);
            listener.beforeFetchUserInfo(token);
            listener.loginSuccess(new LoginResult(WEIXIN, token, new WxUser(resp.openId, null, null)));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.loginCancel();
        } else {
            listener.loginFailure(new IllegalStateException("WeChat sign-in failed: " + resp.errCode + " " + resp.errStr));
        }
    }
}
