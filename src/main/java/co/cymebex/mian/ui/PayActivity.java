/*
 * Takes a payment amount for a store and pays it. The store comes from a scanned CodeResult passed
 * in the intent. After the amount is checked, a dialog offers Alipay, WeChat Pay or account
 * balance, and the choice (1, 2 or 3) is carried into startOrderSave. That method first creates an
 * order on the server, then hands its identifiers to the matching payment path. Each path ends by
 * opening PayResultActivity with a pay_result flag. Success paths also pass the order number and
 * the local time and close this screen. Failed server calls leave this screen open underneath.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.CodeResult;
import co.cymebex.mian.bean.OrderSave;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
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
import com.mireren.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends ActivitySupport implements View.OnClickListener {
    @InjectView(R.id.storename)
    TextView storename;
    @InjectView(R.id.left)
    TextView left;
    @InjectView(R.id.price)
    EditText priceEdit;
    @InjectView(R.id.prreace)
    RelativeLayout prreace;
    @InjectView(R.id.pay_btn)
    Button payBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);
        ButterKnife.inject(this);
        setCtenterTitle(R.string.pay_string);
        // The "result" extra must be a CodeResult. It is read again in startOrderSave to get the
        // store id.
        CodeResult result = (CodeResult) getIntent().getSerializableExtra("result");
        StrUtil.setText(storename, result.getStorename());
        payBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_btn:
                // The check is split in two. Empty text gets its own message, and then the parsed
                // value must be above zero, so "0" or "-5" is rejected before any order is
                // created.
                if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                    ToastUtil.showShort(context, "价格不能为空");
                    return;
                }
                if (StrUtil.parseDouble(priceEdit.getText().toString()) <= 0) {
                    ToastUtil.showShort(context, "价格不能小于等于零");
                    return;
                }
                // The three listeners pass 1 for Alipay, 2 for WeChat and 3 for balance.
                // startOrderSave's switch relies on these numbers.
                RyDialogUtils.getInstaces(context).showPayDialog(new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {// 支付宝
                        startOrderSave(1);
                    }

                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {// 微信
                        startOrderSave(2);
                    }

                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) { // 余额支付
                        startOrderSave(3);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 生成订单
     */
    private void startOrderSave(final int type) {
        // The price is sent as the raw text typed by the user, together with the store id from the
        // scanned result. The payment step starts only after the server confirms the order.
        Map<String, String> params = new HashMap<>();
        params.put("price", priceEdit.getText().toString());
        params.put("store_id", ((CodeResult) getIntent().getSerializableExtra("result")).getStoreid());
        ProgressSubscriber<OrderSave> subscriber = new ProgressSubscriber<OrderSave>(context) {
            @Override
            public void onSuccess(final OrderSave aliBeanModel) {

                super.onSuccess(aliBeanModel);
                // Alipay and WeChat are given the order's orderid, while balance payment is given
                // its ordernum.
                switch (type) {
                    case 1:
                        startAliPay(aliBeanModel.getData().getOrderid());
                        break;
                    case 2:
                        startWxPay(aliBeanModel.getData().getOrderid());
                        break;
                    case 3:
                        // Balance payment first asks for the payment password. The listener is
                        // then set on the instance returned by getInstaces, and only a passed
                        // check calls startYuEPay.
                        RyDialogUtils.getInstaces(context).setPaypassWord();
                        RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                            @Override
                            public void success(String password) { // 支付密码校验成功
                                startYuEPay(aliBeanModel.getData().getOrdernum());
                            }

                            // A failed password check does nothing here, so no payment request is
                            // sent.
                            @Override
                            public void filed(String msg) {

                            }
                        });
                        break;
                }

            }

            // If order creation fails, only the base handling runs; no result screen opens and no
            // payment starts.
            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().saomaOrder(subscriber, params, context);
    }

    /**
     * 调用微信支付
     */
    private void startWxPay(final String orderid) {
        // Asks the server for WeChat Pay parameters for the order. If the server call fails, a
        // failed result screen opens without an order number, and this activity is not finished.
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderid);
        ProgressSubscriber<WxPayModel> subscriber = new ProgressSubscriber<WxPayModel>(context) {
            @Override
            public void onSuccess(WxPayModel wxPayModel) {
                super.onSuccess(wxPayModel);
                onWXPay(wxPayModel,orderid);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                Intent intent = new Intent(context,PayResultActivity.class);
                intent.putExtra("pay_result", false);
                startActivity(intent);
            }
        };
        HttpMethods.getInstance().saomaWXPay(subscriber, params, context);
    }

    /**
     * 调用支付宝支付
     */
    private void startAliPay(final String orderid) {
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderid);
        ProgressSubscriber<AliBeanModel> subscriber = new ProgressSubscriber<AliBeanModel>(context) {
            @Override
            public void onSuccess(AliBeanModel aliBeanModel) {
                super.onSuccess(aliBeanModel);
                onALiPay(aliBeanModel,orderid);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                Intent intent = new Intent(context,PayResultActivity.class);
                intent.putExtra("pay_result", false);
                startActivity(intent);
            }
        };
        HttpMethods.getInstance().saomaAliPay(subscriber, params, context);
    }
    /**
     * 微信支付
     */
    public void onWXPay(WxPayModel bean, final String order_id) {
        // Every field of the pay request is copied from the server response, then the request is
        // handed to WXPay. The outcome arrives through the callback registered with
        // WXPayEntryActivity, which opens the result screen and finishes this activity.
        UserOrder order = new UserOrder();
        order.setAppid(bean.getData().getAppid());
        order.setMch_id(bean.getData().getMch_id());
        order.setPrepayId(bean.getData().getPrepayId());
        order.setNonce_str(bean.getData().getNonce_str());
        order.setTimeStamp(bean.getData().getTimeStamp());
        order.setSign(bean.getData().getSign());
        WXPay.getWxPay(context).genPayReq(order);
        WXPayEntryActivity.onPayCallBack(new WXPayEntryActivity.PayCallBack() {
            @Override
            public void success() {
                Intent intent = new Intent(context,PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num",order_id);
                // Both outcomes stamp the result with the device's current time in yyyy-MM-dd
                // HH:mm:ss format, not a time from the server.
                intent.putExtra("pay_date",DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }

            @Override
            public void filed() {
                Intent intent = new Intent(context,PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num",order_id);
                intent.putExtra("pay_date",DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void onALiPay(AliBeanModel bean, final String order_id) {
        // Only the sign value from the server response is copied into the AlipayBean.
        AlipayBean ali = new AlipayBean();
        ali.setSign(bean.getData().getSign());
        // The callback is registered before payV2 is called, so the AliPay instance has a handler
        // in place when the payment reports back. Either outcome opens the result screen with the
        // order id and finishes this activity.
        AliPay.getAliPay(context).setOnAliPayCallBack(new OnAliPayCallBack() {
            @Override
            public void onSUCCESS() {
                Intent intent = new Intent(context,PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num",order_id);
                intent.putExtra("pay_date",DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFAILE() {
                Intent intent = new Intent(context,PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num",order_id);
                intent.putExtra("pay_date",DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }
        });
        AliPay.getAliPay(context).payV2(ali);
    }

    /**
     * 余额支付
     */
    private void startYuEPay(final String orderid) {
        // Balance payment is done fully on the server with the ordernum. Success shows the result
        // screen and closes this activity. Failure opens a failed result with no order number or
        // date and leaves this screen open.
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderid);
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel BaseModel) {
                super.onSuccess(BaseModel);
                Intent intent = new Intent(context,PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num",orderid);
                intent.putExtra("pay_date",DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                Intent intent = new Intent(context,PayResultActivity.class);
                intent.putExtra("pay_result", false);
                startActivity(intent);
            }
        };
        HttpMethods.getInstance().saomaAmount(subscriber, params, context);
    }

}
