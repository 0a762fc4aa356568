/*
 * Shows recharge amounts fetched from the server in a grid and pays for the chosen one through
 * WeChat Pay or Alipay. onCreate binds the views, wires the clicks and starts netLoad, whose
 * success builds the RechargeAdapter. Until then rechargeAdapter is null and paying is refused. A
 * logged-in user's press on pay runs setZF, which asks the server for an order for the selected
 * amount id. It then hands the reply to the payment SDK through onWXPay or onALiPay. Every payment
 * outcome opens PayResultActivity and finishes this screen.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.RechargeAdapter;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.AmountOfMoneyModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.wxapi.WXPayEntryActivity;
import co.cymebex.wxapi.wxpay.UserOrder;
import co.cymebex.wxapi.wxpay.WXPay;

import com.mireren.alipay.AliPay;
import com.mireren.alipay.AlipayBean;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAliPayCallBack;
import com.mireren.utils.DateUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.NoScrollGridView;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields marked with InjectView are filled by RechargeActivity$$ViewInjector during
 * ButterKnife.inject, so they are null before onCreate reaches that call.
 */
public class RechargeActivity extends ActivitySupport implements View.OnClickListener {

    @InjectView(R.id.zhifubao)
    CheckBox zhifubao;
    @InjectView(R.id.re_zhifubao)
    RelativeLayout reZhifubao;
    @InjectView(R.id.weixin)
    CheckBox weixin;
    @InjectView(R.id.re_weixin)
    RelativeLayout reWeixin;
    @InjectView(R.id.pay_btn)
    Button payBtn;
    @InjectView(R.id.recharge)
    NoScrollGridView  recyclerview;

    /**
     * Null until netLoad succeeds. setZF treats null as "no amounts loaded", and getRecharge
     * supplies the id sent with each order.
     */
    RechargeAdapter rechargeAdapter;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.wx_icon)
    ImageView  wxIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.inject(this);
        setCtenterTitle(R.string.pay_string);
        payBtn.setOnClickListener(this);

        reZhifubao.setOnClickListener(this);
        reWeixin.setOnClickListener(this);
        netLoad();
        // Each box forces the other to the opposite state. CompoundButton only notifies on a real
        // change, so the echo stops. For example, checking zhifubao unchecks weixin, whose
        // listener sets zhifubao to true, which it already is, so nothing more fires.
        zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weixin.setChecked(false);
                } else {
                    weixin.setChecked(true);
                }
            }
        });
        weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zhifubao.setChecked(false);
                } else {
                    zhifubao.setChecked(true);
                }
            }
        });
    }

    /**
     * Requests the amount list with type 2. On success the list from the reply's data backs a new
     * adapter on the grid. onError only defers to ProgressSubscriber, so a failure leaves
     * rechargeAdapter null.
     */
    private void netLoad() {
        Map<String, String> params = new HashMap<>();
        params.put("type","2");
        ProgressSubscriber rechargeSubscriber = new ProgressSubscriber<AmountOfMoneyModel>(context) {
            @Override
            public void onSuccess(AmountOfMoneyModel t) {
                super.onSuccess(t);
                rechargeAdapter = new RechargeAdapter(context, t.getData().getList());
                recyclerview.setAdapter(rechargeAdapter);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().findProportion(rechargeSubscriber, params, context);

    }

    /**
     * Copies the prepay fields from the server reply into a UserOrder and sends it through WXPay,
     * then registers a callback on WXPayEntryActivity. Both outcomes open PayResultActivity with
     * the result flag, the given order number and the current time as yyyy-MM-dd HH:mm:ss, then
     * finish this screen.
     */
    public void onWXPay(WxPayModel t, final String order_id) {
        UserOrder order = new UserOrder();
        order.setAppid(t.getData().getAppid());
        order.setMch_id(t.getData().getMch_id());
        order.setPrepayId(t.getData().getPrepayId());
        order.setNonce_str(t.getData().getNonce_str());
        order.setTimeStamp(t.getData().getTimeStamp());
        order.setSign(t.getData().getSign());
        WXPay.getWxPay(context).genPayReq(order);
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

    /**
     * Only the signed string from the server reaches AliPay. The callback is attached before payV2
     * starts the payment, and both branches report to PayResultActivity the same way onWXPay does.
     */
    private void onALiPay(AliBeanModel t, final String order_id) {
        AlipayBean alipayBean = new AlipayBean();
        alipayBean.setSign(t.getData().getSign());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_btn:
                // Only a user whose ISLOGIN preference is true may pay; RegisterActivity sets that
                // flag. Others go to LoginActivity with type home and isUnLogin true, and this
                // screen stays open.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    setZF();
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                }
                break;
            // A row tap flips its own box and sets the other to the opposite. The checkbox
            // listeners already do the second step, so the explicit second call changes nothing.
            case R.id.re_zhifubao:
                if (zhifubao.isChecked()) {
                    zhifubao.setChecked(false);
                    weixin.setChecked(true);
                } else {
                    zhifubao.setChecked(true);
                    weixin.setChecked(false);
                }
                break;
            case R.id.re_weixin:
                if (weixin.isChecked()) {
                    weixin.setChecked(false);
                    zhifubao.setChecked(true);
                } else {
                    weixin.setChecked(true);
                    zhifubao.setChecked(false);
                }
                break;
        }
    }

    /**
     * WeChat is used when weixin is checked. Otherwise Alipay is used, which also covers neither
     * box being checked.
     */
    private void setZF() {
        // A null adapter means the amounts never loaded, so a short toast is shown and no order is
        // requested.
        if (rechargeAdapter==null){
            ToastUtil.showShort(context,"金额不能为空");
            return;
        }
        if (weixin.isChecked()) {
            startWxPay();
        } else {
            startAliPay();
        }

    }

    /**
     * Orders the amount returned by rechargeAdapter.getRecharge, with store_id fixed at 0. The
     * success reply carries both the WeChat prepay fields and the order number passed to onWXPay.
     * On error the result screen opens with only pay_result false, without order_num or pay_date,
     * and this screen finishes.
     */
    private void startWxPay() {
        Map<String, String> params = new HashMap<>();
        params.put("id", rechargeAdapter.getRecharge());
        params.put("store_id", "0");
        ProgressSubscriber wxSubscriber = new ProgressSubscriber<WxPayModel>(context) {
            @Override
            public void onSuccess(WxPayModel t) {
                super.onSuccess(t);
                onWXPay(t, t.getData().getOrdernum());
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                startActivity(intent);
                finish();
            }
        };
        HttpMethods.getInstance().wxPayEwcharge(wxSubscriber, params, context);

    }

    /**
     * Same parameters as startWxPay, sent to the Alipay order call. Success passes the reply and
     * its order number to onALiPay, and failure reports only pay_result false.
     */
    private void startAliPay() {
        Map<String, String> params = new HashMap<>();
        params.put("id", rechargeAdapter.getRecharge());
        params.put("store_id", "0");
        ProgressSubscriber aliSubscriber = new ProgressSubscriber<AliBeanModel>(context) {
            @Override
            public void onSuccess(AliBeanModel t) {
                super.onSuccess(t);
                onALiPay(t, t.getData().getOrdernum());
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                startActivity(intent);
                finish();
            }
        };
        HttpMethods.getInstance().alipayEwcharge(aliSubscriber, params, context);

    }
    /**
     * Takes a View and returns void, the shape of a click handler. It opens WebLoadingActivity on
     * UrlConfig.PROTOCOL_RECHARGE.
     */
    public void onRechargeListener(View view) {
        Intent intent = new Intent(context,WebLoadingActivity.class);
        intent.putExtra("url",UrlConfig.PROTOCOL_RECHARGE);
        startActivity(intent);
    }
}
