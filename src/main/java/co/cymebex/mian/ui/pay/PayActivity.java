/*
 * Takes a payment amount for a store named by a scanned code result and pays it by Alipay, WeChat
 * Pay or account balance. A valid amount opens a dialog whose three choices call startOrderSave
 * with types 1 to 3. The type is kept in a field so that, when the order-save response (code 1048)
 * arrives, onSucceedV2 requests the matching channel's payment data (1050 Alipay, 1049 WeChat) or
 * asks for a pay password before a balance payment (1052). Every network reply comes back through
 * onSucceedV2 or onFailedV2, keyed by these request codes, and each channel ends by opening
 * PayResultActivity with a success flag.
 */
package co.cymebex.mian.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.mian.ui.qrcode.bean.CodeResult;
import co.cymebex.mian.ui.shop.bean.OrderSave;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.wxapi.WXPayEntryActivity;
import co.cymebex.wxapi.wxpay.UserOrder;
import co.cymebex.wxapi.wxpay.WXPay;

import com.mireren.alipay.AliPay;
import com.mireren.alipay.AlipayBean;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAliPayCallBack;
import com.mireren.model.OnCheckListener;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends ActivitySupport implements View.OnClickListener {
    /**
     * Channel picked in the dialog: 1 Alipay, 2 WeChat Pay, 3 balance. startOrderSave writes it
     * and the 1048 response reads it, because that callback has no other record of the choice.
     */
    int type;

    @BindView(R.id.storename)
    TextView storename;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.price)
    EditText priceEdit;
    @BindView(R.id.prreace)
    RelativeLayout prreace;
    @BindView(R.id.pay_btn)
    Button payBtn;

    /**
     * Order number for the balance payment. startYuEPay sets it and the 1052 success branch reads
     * it back for the result screen.
     */
    String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);
        ButterKnife.bind(this);
        setCtenterTitle(R.string.pay_string);
        // The launching Intent must carry a CodeResult under "result". It is cast without a check
        // here and read again in startOrderSave for the store id.
        CodeResult codeResult = (CodeResult) getIntent().getSerializableExtra("result");
        StrUtil.setText(storename, codeResult.getStorename());

        payBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.pay_btn:
                // Two checks run before the channel dialog. Empty text is rejected with "price
                // cannot be empty"; then any parsed value of zero or less, such as "0", is
                // rejected with "price cannot be less than or equal to zero".
                if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                    showToastFiled("价格不能为空");
                } else if (StrUtil.parseDouble(priceEdit.getText().toString()) <= 0) {
                    showToastFiled("价格不能小于等于零");
                } else {
                    // The three listeners pass types 1, 2 and 3 in order. onSucceedV2 maps them to
                    // Alipay, WeChat Pay and the password-checked balance flow.
                    RyDialogUtils.getInstaces(context).showPayDialog(
                            new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {
                                    startOrderSave(1);
                                }
                            },
                            new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {
                                    startOrderSave(2);
                                }
                            },
                            new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {
                                    startOrderSave(3);
                                }
                            }, onAdapterToastListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the order on the server first. No payment starts until the 1048 reply comes back
     * with the order's ids.
     */
    private void startOrderSave(int type) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("price", priceEdit.getText().toString());
        stringMap.put("store_id", ((CodeResult) getIntent().getSerializableExtra("result")).getStoreid());
        // Stored before the request is sent, so the type is in place when the response handler
        // branches on it.
        this.type = type;
        request(1048, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.SAO_MA_ORDER, getContext()), true, true, OrderSave.class);
    }

    /**
     * Asks the server for WeChat Pay parameters for an existing order; the 1049 reply is handed to
     * onWXPay.
     */
    private void startWxPay(String orderNo) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("order_no", orderNo);
        request(1049, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.SAO_MA_WX_PAY, getContext()), true, true, WxPayModel.class);
    }

    /**
     * Same pattern for Alipay. The 1050 reply is handed to onALiPay, which passes only its sign
     * value to the Alipay client.
     */
    private void startAliPay(String orderNo) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("order_no", orderNo);
        request(1050, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.SAO_MA_ALI_PAY, getContext()), true, true, AliBeanModel.class);
    }

    public void onWXPay(WxPayModel model, final String order_id) {

        // Copies each server-provided field one to one into the request that WXPay uses to launch
        // WeChat; nothing is computed on the device.
        UserOrder order = new UserOrder();
        order.setAppid(model.getData().getAppid());
        order.setMch_id(model.getData().getMch_id());
        order.setPrepayId(model.getData().getPrepayId());
        order.setNonce_str(model.getData().getNonce_str());
        order.setTimeStamp(model.getData().getTimeStamp());
        order.setSign(model.getData().getSign());
        WXPay.getWxPay(context).genPayReq(order);
        // The outcome is reported through WXPayEntryActivity, so the callback is registered there.
        // Both branches open the result screen with the order number and the current time as
        // yyyy-MM-dd HH:mm:ss, then close this screen.
        WXPayEntryActivity.onPayCallBack(new WXPayEntryActivity.PayCallBack() {
            @Override
            public void success() {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }

            @Override
            public void filed() {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }
        });
    }

    private void onALiPay(AliBeanModel model, final String order_id) {
        AlipayBean alipayBean = new AlipayBean();
        alipayBean.setSign(model.getData().getSign());
        // The callback is set before payV2 so it is in place when the outcome is reported. As on
        // the WeChat path, each branch opens the result screen and finishes this activity.
        AliPay.getAliPay(context).setOnAliPayCallBack(new OnAliPayCallBack() {
            @Override
            public void onSUCCESS() {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFAILE() {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }
        });
        AliPay.getAliPay(context).payV2(alipayBean);
    }


    /**
     * =============================== 余额支付 =========================================
     **/

    private void startYuEPay(String orderid) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("order_no", orderid);
        // Kept in the field so the 1052 success branch can show this number on the result screen.
        this.orderid = orderid;
        request(1052, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.SAO_MA_AMOUNT, getContext()), true, true, BaseModel.class);
    }

    /**
     * =============================== 余额支付 =========================================
     **/


    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1048:
                final OrderSave orderSave = (OrderSave) model;
                // Alipay and WeChat use the order's getOrderid value, while the balance path
                // passes getOrdernum to startYuEPay.
                switch (type) {
                    case 1:
                        startAliPay(orderSave.getData().getOrderid());
                        break;
                    case 2:
                        startWxPay(orderSave.getData().getOrderid());
                        break;
                    case 3:
                        // Shows the pay-password dialog. Only its success callback sends the
                        // balance payment; a failed check sends nothing and leaves the user on
                        // this screen.
                        RyDialogUtils.getInstaces(context).setPaypassWord(onAdapterToastListener);
                        RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                            @Override
                            public void success(String password) {
                                startYuEPay(orderSave.getData().getOrdernum());
                            }

                            @Override
                            public void filed(String msg) {
                            }
                        });
                        break;
                }
                break;
            case 1049:
                onWXPay((WxPayModel) model, orderid);
                break;
            case 1050:
                onALiPay((AliBeanModel) model, orderid);
                break;
            case 1052:
                // A successful 1052 reply is treated as a paid order. The result screen opens
                // directly, with no payment SDK involved.
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num", orderid);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    public void onFailedV2(int what, Object model) {
        // Failed payment requests open the result screen with pay_result false and no order number
        // or date. This activity is not finished on these paths, and a failed 1048 order request
        // opens nothing here.
        super.onFailedV2(what, model);
        switch (what) {
            case 1049: {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                startActivity(intent);
            }
            break;
            case 1050: {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                startActivity(intent);
            }
            break;
            case 1052: {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                startActivity(intent);
            }
            break;
        }
    }
}
