package co.cymebex.wxapi.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.cymebex.wxapi.WXPayEntryActivity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a server-prepared order to the WeChat app for payment. WeChat reports back to
 * WXPayEntryActivity. Without the WeChat app, or when it will not take the request, the payment
 * is reported as not paid; that report is posted to the main thread, so a PayCallBack set right
 * after genPayReq receives it.
 */
public class WXPay {

    private static WXPay wxPay;
    private final IWXAPI api;

    public static WXPay getWxPay(Context context) {
        if (wxPay == null) {
            wxPay = new WXPay(context.getApplicationContext());
        }
        return wxPay;
    }

    private WXPay(Context context) {
        api = WXAPIFactory.createWXAPI(context, WXPayConfig.APP_ID);
    }

    public void genPayReq(UserOrder order) {
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getMch_id();
        req.prepayId = order.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = order.getNonce_str();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getSign();
        boolean sent = false;
        if (api.isWXAppInstalled()) {
            api.registerApp(order.getAppid());
            sent = api.sendReq(req);
        }
        if (!sent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WXPayEntryActivity.deliverResult(false);
                }
            });
        }
    }
}
