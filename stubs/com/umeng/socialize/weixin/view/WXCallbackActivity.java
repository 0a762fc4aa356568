// Stand-in for the UMeng WeChat callback screen: takes WeChat's answer and hands a sign-in answer to the sign-in that asked (LoginUtil), hands WeChat's show-message and get-message requests to onShowMessageFromWXReq / onGetMessageFromWXReq, then closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import co.cymebex.wxapi.wxpay.WXPayConfig;

import com.mireren.shareutil.LoginUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXPayConfig.APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        if (req instanceof ShowMessageFromWX.Req) {
            onShowMessageFromWXReq(((ShowMessageFromWX.Req) req).message);
        } else if (req instanceof GetMessageFromWX.Req) {
            // this request carries no message: the app is handed an empty one to answer with
            onGetMessageFromWXReq(new WXMediaMessage());
        }
        finish();
    }

    protected void onShowMessageFromWXReq(WXMediaMessage msg) {
    }

    protected void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LoginUtil.getInstance().handleWxResp(resp);
        finish();
    }
}
