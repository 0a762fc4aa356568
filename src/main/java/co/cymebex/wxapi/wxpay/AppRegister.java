/*
 * On any intent it receives, creates a WeChat API instance and registers WXPayConfig.APP_ID with
 * WeChat.
 */
package co.cymebex.wxapi.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // No app ID is given here; registerApp below supplies it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

// 将该app注册到微信
        api.registerApp(WXPayConfig.APP_ID);
    }
}
