package com.mireren.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mireren.model.OnAliPayCallBack;

/**
 * Pays a server-signed order with Alipay and reports the result on the main thread: onSUCCESS for
 * result status "9000", onFAILE otherwise. The Alipay payment service is not part of this build,
 * so every payment ends unpaid (status "4000").
 */
public class AliPay {

    private static final String STATUS_PAID = "9000";
    private static final String STATUS_FAILED = "4000";

    private static AliPay aliPay;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnAliPayCallBack onAliPayCallBack;

    public static AliPay getAliPay(Context context) {
        if (aliPay == null) {
            aliPay = new AliPay();
        }
        return aliPay;
    }

    private AliPay() {
    }

    public void setOnAliPayCallBack(OnAliPayCallBack onAliPayCallBack) {
        this.onAliPayCallBack = onAliPayCallBack;
    }

    public void payV2(final AlipayBean bean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String resultStatus = pay(bean.getSign());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onAliPayCallBack == null) {
                            return;
                        }
                        if (STATUS_PAID.equals(resultStatus)) {
                            onAliPayCallBack.onSUCCESS();
                        } else {
                            onAliPayCallBack.onFAILE();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * No Alipay service here to take the order: unpaid.
     */
    private String pay(String orderInfo) {
        return STATUS_FAILED;
    }
}
