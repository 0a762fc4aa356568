package co.cymebex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import co.cymebex.wxapi.wxpay.WXPayConfig;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a payment. Error code 0 is paid and calls
 * success(), anything else (failed, cancelled) calls filed() on the callback last set with
 * onPayCallBack. The screen shows nothing and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface PayCallBack {
        void success();

        void filed();
    }

    private static PayCallBack payCallBack;
    private IWXAPI api;

    public static void onPayCallBack(PayCallBack callBack) {
        payCallBack = callBack;
    }

    public static void deliverResult(boolean paid) {
        if (payCallBack != null) {
            if (paid) {
                payCallBack.success();
            } else {
                payCallBack.filed();
            }
        }
    }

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
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            deliverResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
        finish();
    }
}
