/*
 * Tops up the user's account balance by Alipay or WeChat Pay. On creation it requests the recharge
 * options (code 1043), shows the current amount and fills a grid adapter. If the user is logged
 * in, the pay button sends the adapter's chosen option id to the checked channel's endpoint (1046
 * Alipay, 1045 WeChat). The order number in that reply then follows the payment into
 * PayResultActivity. Two check boxes and their rows are kept in opposite states, with Alipay
 * checked at start.
 */
package co.cymebex.mian.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.AmountOfMoneyModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.pay.adapter.RechargeAdapter;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.wxapi.WXPayEntryActivity;
import co.cymebex.wxapi.wxpay.UserOrder;
import co.cymebex.wxapi.wxpay.WXPay;

import com.mireren.alipay.AliPay;
import com.mireren.alipay.AlipayBean;
import com.mireren.base.ActivitySupport;
import com.mireren.model.OnAliPayCallBack;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.mireren.widget.NoScrollGridView;
import com.yalantis.ucrop.R;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends ActivitySupport implements View.OnClickListener {

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(co.cymebex.R.id.zhifubao)
    CheckBox zhifubao;
    @BindView(co.cymebex.R.id.re_zhifubao)
    RelativeLayout reZhifubao;
    @BindView(co.cymebex.R.id.wx_icon)
    ImageView wxIcon;
    @BindView(co.cymebex.R.id.weixin)
    CheckBox weixin;
    @BindView(co.cymebex.R.id.re_weixin)
    RelativeLayout reWeixin;
    @BindView(co.cymebex.R.id.pay_btn)
    Button payBtn;
    @BindView(co.cymebex.R.id.recharge)
    NoScrollGridView recharge;
    @BindView(co.cymebex.R.id.money)
    TextView money;


    /**
     * Null until the 1043 reply arrives; setZF uses null as the sign that no options have loaded
     * yet.
     */
    RechargeAdapter rechargeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.cymebex.R.layout.activity_recharge);
        ButterKnife.bind(this);
        setCtenterTitle("账户充值");
        payBtn.setOnClickListener(this);
        reZhifubao.setOnClickListener(this);
        reWeixin.setOnClickListener(this);
        netLoad();
        // Alipay is the default channel. It is checked before the change listeners are attached,
        // so neither listener runs for this call.
        zhifubao.setChecked(true);

        // Each listener sets the other box to the opposite state. The chain stops because
        // CompoundButton notifies only on a real change. For example, checking Alipay unchecks
        // WeChat; WeChat's listener then sets Alipay to true, which it already is.
        zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weixin.setChecked(false);
                } else {
                    weixin.setChecked(true);
                }
            }
        });
        weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    zhifubao.setChecked(false);
                } else {
                    zhifubao.setChecked(true);
                }
            }
        });
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds this screen's interface name to the bundle before the base class handles it.
        bundle.putString("interfacename", "zt_vip_recharge");
        return super.getBehaviour(bundle);
    }

    private void netLoad() {
        Map<String, String> stringMap = new HashMap<>();
        // Every load sends type "2". The 1043 reply carries both the balance amount and the option
        // list.
        stringMap.put("type", "2");
        request(1043, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.FIND_PROPORTION, getContext()), true, true, AmountOfMoneyModel.class);
    }

    //微信支付
    public void onWXPay(WxPayModel model, final String order_id) {

        // Each field comes straight from the server's 1045 reply into the request WXPay uses to
        // launch WeChat.
        UserOrder order = new UserOrder();
        order.setAppid(model.getData().getAppid());
        order.setMch_id(model.getData().getMch_id());
        order.setPrepayId(model.getData().getPrepayId());
        order.setNonce_str(model.getData().getNonce_str());
        order.setTimeStamp(model.getData().getTimeStamp());
        order.setSign(model.getData().getSign());
        WXPay.getWxPay(context).genPayReq(order);
        // Registered on WXPayEntryActivity, which reports the outcome. Both branches open the
        // result screen with the order number and the current time, then finish this screen.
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

    // 支付宝支付
    private void onALiPay(AliBeanModel model, final String order_id) {
        AlipayBean alipayBean = new AlipayBean();
        alipayBean.setSign(model.getData().getSign());
        // Set before payV2 so the outcome reaches this screen. Each branch ends on the result
        // screen and finishes this activity.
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
    public void onClick(View view) {
        switch (view.getId()) {

            case co.cymebex.R.id.pay_btn:
                // Paying needs the ISLOGIN flag in shared preferences. Without it, the login
                // screen opens with type "home" and no payment request is sent.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")){
                    setZF();
                }else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                }
                break;
            case co.cymebex.R.id.re_zhifubao:
                // Tapping a row flips both boxes directly. The change listeners then find each box
                // already in the state they would set, so nothing loops.
                if (zhifubao.isChecked()) {
                    zhifubao.setChecked(false);
                    weixin.setChecked(true);
                } else {
                    zhifubao.setChecked(true);
                    weixin.setChecked(false);

                }
                break;
            case co.cymebex.R.id.re_weixin:
                if (weixin.isChecked()) {
                    weixin.setChecked(false);
                    zhifubao.setChecked(true);
                } else {
                    weixin.setChecked(true);
                    zhifubao.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    private void setZF() {
        // Shows "amount cannot be empty" while the option list has not loaded. Once it has loaded,
        // a checked WeChat box picks WeChat Pay and any other state picks Alipay.
        if (rechargeAdapter == null) {
            showToastFiled("金额不能为空");
        } else {
            if (weixin.isChecked()) {
                startWxPay();
            } else {
                startAliPay();
            }
        }
    }

    private void startWxPay() {
        Map<String, String> stringMap = new HashMap<>();
        // The option id is whatever the adapter's getRecharge reports, and store_id is always "0"
        // on this screen.
        stringMap.put("id", rechargeAdapter.getRecharge());
        stringMap.put("store_id", "0");
        request(1045, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.WX_PAY_EWCHARGE, getContext()), true, true, WxPayModel.class);
    }

    private void startAliPay() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("id", rechargeAdapter.getRecharge());
        stringMap.put("store_id", "0");
        request(1046, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.ALI_PAY_EWCHARGE, getContext()), true, true, AliBeanModel.class);
    }

    public void onRechargeListener(View v) {
        // Takes the clicked View as a click handler does and opens the recharge protocol URL in
        // WebLoadingActivity.
        Intent intent = new Intent(context, WebLoadingActivity.class);
        intent.putExtra("url", UrlConfig.PROTOCOL_RECHARGE);
        startActivity(intent);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1043:
                AmountOfMoneyModel amountOfMoneyModel = (AmountOfMoneyModel) model;
                // The balance text and the grid both come from this one reply. Creating the
                // adapter here is what lets setZF go on to a payment.
                StrUtil.setText(money, amountOfMoneyModel.getData().getAmount());
                rechargeAdapter = new RechargeAdapter(context, amountOfMoneyModel.getData().getList());
                recharge.setAdapter(rechargeAdapter);
                break;
            case 1045:
                WxPayModel wxPayModel = (WxPayModel) model;
                // The order number is read from the payment reply itself, so the result screen can
                // show it.
                onWXPay(wxPayModel, wxPayModel.getData().getOrdernum());
                break;
            case 1046:
                AliBeanModel aliBeanModel = (AliBeanModel) model;
                onALiPay(aliBeanModel, aliBeanModel.getData().getOrdernum());
                break;
        }
    }


    @Override
    public void onFailedV2(int what, Object model) {
        // A failed payment request opens the result screen with pay_result false and no order
        // number, then closes this screen. A failed 1043 load is not handled here and leaves the
        // adapter null.
        super.onFailedV2(what, model);
        switch (what) {
            case 1045: {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                startActivity(intent);
                finish();
            }
            break;
            case 1046: {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                startActivity(intent);
                finish();
            }
            break;
        }
    }
}
