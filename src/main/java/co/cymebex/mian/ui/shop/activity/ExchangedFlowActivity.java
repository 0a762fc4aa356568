/*
 * Shows the progress of a return or exchange request for one order item and lets the user act at
 * each stage. onCreate reads intent extras and requests the request detail (code 3015).
 * onSucceedV2 dispatches every response by that same request code, and setReturnGoods maps the
 * detail's flags onto the visibility of seven step panels and wires their buttons. Submitting a
 * shipment number, paying the price difference and confirming receipt each send a request. Success
 * of the first two reloads the detail, while confirmation posts a bus message and closes the page.
 */
package co.cymebex.mian.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.DiffAmountModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.bean.AddTranstionModel;
import co.cymebex.mian.ui.shop.bean.ReturnGoodsOrderModel;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.model.OnCheckListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.AppUtil;
import com.mireren.utils.StrUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 换货流程页面
 */

public class ExchangedFlowActivity extends ActivitySupport {
    @BindView(R.id.tv_show_title)
    TextView tvShowTitle;

    @BindView(R.id.iv_show_icon)
    ImageView ivShowIcon;

    @BindView(R.id.tv_show_return_goods_cause)
    TextView tvShowReturnGoodsCause;
    @BindView(R.id.tv_show_return_goods_describe)
    TextView tvShowReturnGoodsDescribe;
    @BindView(R.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R.id.tv_show_time)
    TextView tvShowTime;

    @BindView(R.id.v_show_line)
    View vShowLine;

    @BindView(R.id.tv_show_title2)
    TextView tvShowTitle2;
    @BindView(R.id.iv_show_icon2)
    ImageView ivShowIcon2;
    @BindView(R.id.tv_show_time2)
    TextView tvShowTime2;
    @BindView(R.id.v_show_line2)
    View vShowLine2;

    @BindView(R.id.tv_show_title3)
    TextView tvShowTitle3;
    @BindView(R.id.iv_show_icon3)
    ImageView ivShowIcon3;
    @BindView(R.id.tv_show_diff_money)
    TextView tvShowDiffMoney;
    @BindView(R.id.btn_show_diff_money)
    Button btnShowDiffMoney;

    @BindView(R.id.tv_show_exchange_address)
    TextView tvShowExchangeAddress;
    @BindView(R.id.tv_show_username)
    TextView tvShowUsername;
    @BindView(R.id.tv_show_username_phone)
    TextView tvShowUsernamePhone;
    @BindView(R.id.v_show_line3)
    View vShowLine3;

    @BindView(R.id.tv_show_title4)
    TextView tvShowTitle4;
    @BindView(R.id.iv_show_icon4)
    ImageView ivShowIcon4;
    @BindView(R.id.cet_show_ordernum)
    EditText cetShowOrdernum;
    @BindView(R.id.cet_show_logistics_company)
    EditText cetShowLogisticsCompany;
    @BindView(R.id.btn_commit_ordernum)
    Button btnCommitOrdernum;
    @BindView(R.id.v_show_line4)
    View vShowLine4;

    @BindView(R.id.tv_show_title5)
    TextView tvShowTitle5;
    @BindView(R.id.iv_show_icon5)
    ImageView ivShowIcon5;
    @BindView(R.id.btn_show_check_logistics)
    Button btnShowCheckLogistics;
    @BindView(R.id.v_show_line5)
    View vShowLine5;

    @BindView(R.id.tv_show_title6)
    TextView tvShowTitle6;
    @BindView(R.id.iv_show_icon6)
    ImageView ivShowIcon6;
    @BindView(R.id.copy_wuliuhao)
    TextView copy_wuliuhao;
    @BindView(R.id.tv_show_time6)
    TextView tvShowTime6;

    @BindView(R.id.iv_show_icon7)
    ImageView ivShowIcon7;



    @BindView(R.id.rl_content_1)
    LinearLayout rlContent1;
    @BindView(R.id.rl_content_2)
    LinearLayout rlContent2;
    @BindView(R.id.rl_content_3)
    LinearLayout rlContent3;
    @BindView(R.id.rl_content_4)
    LinearLayout rlContent4;
    @BindView(R.id.rl_content_5)
    LinearLayout rlContent5;
    @BindView(R.id.rl_content_6)
    LinearLayout rlContent6;
    @BindView(R.id.rl_content_7)
    LinearLayout rlContent7;

    /**
     * Starts out opening the exchange-rules page; setReturnGoods may give it a confirm-receipt
     * listener instead, for an exchange that already has a seller logistics number.
     */
    @BindView(R.id.ganshade)
    Button ganshade;
    /**
     * Filled from the intent in initialize and sent as order_id with the detail request; setAffirm
     * uses its own parameter, not this field.
     */
    private String order_id;
    private String title_name;
    /**
     * Built in onCreate and handed to the pay dialog, password dialog and copy helper so they can
     * report results as success or failure toasts on this page.
     */
    OnAdapterToastListener onAdapterToastListener;
    @BindView(R.id.v_show_line7)
    View vShowLine7;
    /**
     * Taken from the intent only to be echoed back as the RxBus message payload after receipt is
     * confirmed.
     */
    String pagestatus;
    @BindView(R.id.btn_yes_diff)
    Button btnYesDiff;
    @BindView(R.id.btn_no_diff)
    Button btnNoDiff;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchanged_flow);
        ButterKnife.bind(this);
        // Read before anything else so it is available whenever the confirm-receipt response
        // arrives.
        pagestatus = getIntent().getStringExtra("pagestatus");
        // Created before initialize so it exists by the time any dialog or copy action opened from
        // setReturnGoods needs it.
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }
            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
        initialize();
        // Default action for this button; setReturnGoods can replace it for exchanges with a
        // seller shipment.
        ganshade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExchangRule();
            }
        });
    }

    private void initialize() {
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        title_name = intent.getStringExtra("title_name");
        // Appending "" turns a missing extra into the text "null" instead of passing null to the
        // title.
        setCtenterTitle(title_name + "");
        returnGoodsOrderData();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags the page's behaviour bundle with a fixed interface name before the base class
        // handles it.
        bundle.putString("interfacename", "zt_mine_shop_returns_goods_flow");
        return super.getBehaviour(bundle);
    }

    /**
     * 换货规则
     */
    public void onExchangRule() {
        Intent intent = new Intent(context, WebLoadingActivity.class);
        intent.putExtra("url", UrlConfig.EXCHANG_RULE);
        startActivity(intent);
    }

    /**
     * 获取退货详情
     */
    private void returnGoodsOrderData() {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("order_id", order_id);
        // The product id comes from the "productid" extra. Request code 3015 routes the response
        // to setReturnGoods through onSucceedV2.
        stringMap.put("product_id", getIntent().getStringExtra("productid"));
        request(3015, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.RETURN_GOODS_ORDER, getContext()), true, true, ReturnGoodsOrderModel.class);
    }

    /**
     * 展示退换货进度
     *
     * @param listBean
     */
    private void setReturnGoods(final ReturnGoodsOrderModel.DataBean listBean) {
        // Status 1 selects return wording, and any other value selects exchange wording. The same
        // split reappears for the address, the panel-3 title, the panel layout and the receipt
        // text.
        if (listBean.getStatus() == 1) {
            tvShowTitle.setText("您已经提交了退货申请，等待卖家确认");
            tvShowReturnGoodsCause.setText("退货原因：" + listBean.getReason());
        } else {
            tvShowReturnGoodsCause.setText("换货原因：" + listBean.getReason());
            tvShowTitle.setText("您已经提交了换货申请，等待卖家确认");
        }
        tvShowReturnGoodsDescribe.setText("备注：" + listBean.getDescribe());
        tvShowPrice.setText("金额：￥" + listBean.getTotal_price());
        tvShowTime.setText("申请时间：" + listBean.getApply_time());
        tvShowTime2.setText("申请时间：" + listBean.getApply_time());

        tvShowDiffMoney.setText("差额：￥" + listBean.getDiff_money());

        // The listener captures this detail, so payment uses the values from the latest load. A
        // difference that parses to 0 or less, such as "0.00", makes the click do nothing.
        btnShowDiffMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StrUtil.parseDouble(listBean.getDiff_money()) > 0) {
                    payDiff(listBean.getReturn_goods_id(), listBean.getDiff_money());
                }
            }
        });

        if (listBean.getStatus() == 1) {
            tvShowExchangeAddress.setText("退货地址：" + listBean.getAddress());
        } else {
            tvShowExchangeAddress.setText("换货地址：" + listBean.getAddress());
        }
        tvShowUsername.setText("收货人：" + listBean.getUsername());
        tvShowUsernamePhone.setText("联系方式：" + listBean.getTel());

        // Both inputs are trimmed before the check. The shipment number is checked first, so with
        // both fields empty only the number message appears.
        btnCommitOrdernum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = cetShowOrdernum.getText().toString().trim();
                String trim1 = cetShowLogisticsCompany.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    showToastFiled("运单号不能为空");
                } else if (TextUtils.isEmpty(trim1)) {
                    showToastFiled("物流公司不能为空");
                } else {
                    lodAddTranstion(trim, listBean.getReturn_goods_id(), trim1);
                }
            }
        });

        tvShowTitle6.setText("卖家已发货，物流编号为" + listBean.getLogistics_no());
        // Panel 6 shows no time; only its title carries the seller's logistics number.
        tvShowTime6.setText("");

        copy_wuliuhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button only closes the dialog; the right one copies the logistics
                // number and reports the result through onAdapterToastListener.
                RyDialogUtils.getInstaces(context).showDialogInfo("物流号：" + listBean.getLogistics_no() + "\n快递公司:" + listBean.getLogistics_company(), "取消", "复制", new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.copy(listBean.getLogistics_no(), context, onAdapterToastListener);
                    }
                });
            }
        });
        if (listBean.getStatus() == 1) {
            tvShowTitle3.setVisibility(View.VISIBLE);
        }

        // With a positive difference, is_diff 1 shows panel 3 in the paid state (pay and unpaid
        // buttons hidden, paid marker shown), and is_diff 2 shows the pay and unpaid buttons. Any
        // other is_diff leaves these views as they are. With no positive difference, the buttons
        // take the paid state, but panel 3 is not made visible here.
        if (StrUtil.parseDouble(listBean.getDiff_money()) > 0) {
            if (listBean.getIs_diff() == 1) {
                rlContent3.setVisibility(View.VISIBLE);
                btnShowDiffMoney.setEnabled(false);
                btnShowDiffMoney.setVisibility(View.GONE);
                btnNoDiff.setVisibility(View.GONE);
                btnYesDiff.setVisibility(View.VISIBLE);
            } else if (listBean.getIs_diff() == 2) {
                btnYesDiff.setVisibility(View.GONE);
                btnShowDiffMoney.setVisibility(View.VISIBLE);
                btnNoDiff.setVisibility(View.VISIBLE);
            }
        } else {
            btnShowDiffMoney.setEnabled(false);
            btnShowDiffMoney.setVisibility(View.GONE);
            btnNoDiff.setVisibility(View.GONE);
            btnYesDiff.setVisibility(View.VISIBLE);
        }
        // Once the seller agrees, a return skips panel 2 and shows panel 3, while an exchange
        // shows panel 2. Panel 3 is also forced visible when there is no positive difference.
        // Example: an exchange with difference "12.50" and is_diff 2 shows panel 2, and panel 3
        // depends only on the difference block above.
        if (listBean.getIs_agree() == 1) {
            if (listBean.getStatus() == 1) {
                rlContent2.setVisibility(View.GONE);
                rlContent3.setVisibility(View.VISIBLE);
            } else {
                rlContent2.setVisibility(View.VISIBLE);
            }
            if (StrUtil.parseDouble(listBean.getDiff_money()) > 0) {
            } else {
                rlContent3.setVisibility(View.VISIBLE);
            }
        }
        // An is_agree value other than 0 or 1 leaves panel 2 untouched.
        if (listBean.getIs_agree() == 0) {
            rlContent2.setVisibility(View.GONE);
        }
        // is_confirm is a string flag here, compared with "1" and "0"; any other value leaves
        // panel 5 as it is.
        if (listBean.getIs_confirm().equals("1")) {
            rlContent5.setVisibility(View.VISIBLE);
            if (listBean.getStatus() == 1) {
                tvShowTitle5.setText("卖家已确认收货，退货已完成～");
            } else {
                tvShowTitle5.setText("卖家已确认收货，并打包换货商品准备发货～");
                // Only an exchange whose seller shipment number is known turns the rules button
                // into confirm receipt. That sends the "orderitemid" extra with type "1".
                if (!TextUtils.isEmpty(listBean.getLogistics_no())) {
                    ganshade.setText("确认收货");
                    ganshade.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setAffirm(getIntent().getStringExtra("orderitemid"), "1");
                        }
                    });
                }
            }
        }
        if (listBean.getIs_confirm().equals("0")) {
            rlContent5.setVisibility(View.GONE);
        }
        // Both the buyer's shipment number and the company must be present to treat the shipment
        // as submitted. Then panel 4 shows the values read-only and hides the submit button, so it
        // cannot be sent twice.
        if (!TextUtils.isEmpty(listBean.getTranstion_no()) && !TextUtils.isEmpty(listBean.getLogistics_company())) {
            btnCommitOrdernum.setVisibility(View.GONE);
            rlContent4.setVisibility(View.VISIBLE);
            cetShowOrdernum.setText(listBean.getTranstion_no() + "");
            cetShowLogisticsCompany.setText(listBean.getLogistics_company() + "");
            cetShowOrdernum.setEnabled(false);
            cetShowLogisticsCompany.setEnabled(false);
        }
        // Any non-empty seller logistics number reveals panel 6, whether or not receipt was
        // confirmed.
        if (!listBean.getLogistics_no().equals("")) {
            rlContent6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加物流
     */
    private void lodAddTranstion(String trim, int returnGoodsId, String trim1) {
        Map<String, String> stringMap = new HashMap<String, String>();
        // The int id is sent as text. The response, code 3016, shows a toast and reloads the
        // detail so panel 4 becomes read-only.
        stringMap.put("return_goods_id", returnGoodsId + "");
        stringMap.put("transtion_no", trim);
        stringMap.put("logistics_company", trim1);
        request(3016, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.ADD_TRANSTION, getContext()), true, true, AddTranstionModel.class);
    }

    /**
     * 支付差额
     */
    private void payDiff(int return_goods_id, final String diffMoney) {
        // The dialog is given the difference and the return id. The pay listener registered next
        // on the same RyDialogUtils instance then receives the method the user picks.
        RyDialogUtils.getInstaces(context).showStartPayDialog(diffMoney + "", diffMoney + "", return_goods_id + "", this, false, 4, onAdapterToastListener);
        RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
            // Each callback receives orderid from the dialog. The start*Pay methods send it
            // as return_goods_id.
            @Override
            public void yue(final String orderid) {
                // Balance payment first asks for the pay password. The request is sent only from
                // success; filed just shows the message.
                RyDialogUtils.getInstaces(context).setPaypassWord(onAdapterToastListener);
                RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                    @Override
                    public void success(String pwd) {
                        startYuePay(diffMoney, pwd, orderid);
                    }

                    @Override
                    public void filed(String msg) {
                        showToastFiled(msg);
                    }
                });

            }

            @Override
            public void wechat(String orderid) {
                // WeChat and Alipay go straight to an order request; their response then launches
                // the matching payment SDK in onSucceedV2.
                startWXPay(diffMoney, orderid);

            }

            @Override
            public void alipay(String orderid) {
                startAliPay(diffMoney, orderid);
            }
        });
    }

    /**
     * 开始微信支付
     */

    private void startWXPay(String price, String return_goods_id) {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("price", price);
        stringMap.put("return_goods_id", return_goods_id);
        // Code 5100 makes onSucceedV2 cast the response to WxPayModel, so the class passed here
        // must match that cast.
        request(5100, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.WX_PAY_DIFF_MONEY, getContext()), true, true, WxPayModel.class);
    }

    /**
     * 开始支付宝支付
     */
    private void startAliPay(String price, String return_goods_id) {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("price", price + "");
        stringMap.put("return_goods_id", return_goods_id + "");
        // Code 5101 pairs with the AliBeanModel cast in onSucceedV2.
        request(5101, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.ALI_PAY_DIFF_MONEY, getContext()), true, true, AliBeanModel.class);
    }

    /**
     * 余额支付
     */

    private void startYuePay(String price, String pwd, String return_goods_id) {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("price", price + "");
        stringMap.put("pwd", pwd);
        stringMap.put("return_goods_id", return_goods_id);
        // Balance payment adds the password and a fixed paystatus of "6"; code 5102 gives a toast
        // and a reload on success.
        stringMap.put("paystatus", "6");
        request(5102, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.DIFF_AMOUNT, getContext()), true, true, DiffAmountModel.class);
    }

    /**
     * 店铺商品申请状态修改
     */
    private void setAffirm(String order_id, String type) {
        Map<String, String> stringMap = new HashMap<String, String>();
        // The order_id parameter hides the field of the same name; the caller passes the
        // "orderitemid" extra, not the order id used to load the detail.
        stringMap.put("order_id", order_id + "");
        stringMap.put("type", type + "");
        // Code 1055 makes onSucceedV2 post the bus message and close the page.
        request(1055, HttpIntent.getInstance().netPostParams(stringMap, UrlConfig.CONFIRM_STATUS, getContext()), true, true, BaseModel.class);
    }


    @Override
    public void onSucceedV2(int code, Object response) {
        // The base class handles the response first. Codes not listed in the switch are ignored
        // here.
        super.onSucceedV2(code, response);
        switch (code) {
            case 3015:
                ReturnGoodsOrderModel model = (ReturnGoodsOrderModel) response;
                // The detail data goes straight to setReturnGoods, which reapplies every
                // visibility rule on each reload.
                setReturnGoods(model.getData());
                break;
            case 3016:
                showToastSuccess("提交成功");
                returnGoodsOrderData();
                break;
            case 5100:
                WxPayModel wxPayModel = (WxPayModel) response;
                Payutils.getInstaces(context).onWXPay(wxPayModel);
                // The listener is set right after the payment starts. Success reloads the detail
                // so the difference panel shows the paid state; failure leaves the page unchanged.
                Payutils.getInstaces(context).setOnThridClick(new Payutils.OnThridClick() {
                    @Override
                    public void onSuccessCallBack() {
                        returnGoodsOrderData();
                    }

                    @Override
                    public void onFildCallBack() {

                    }
                });

                break;
            case 5101:
                AliBeanModel aliBeanModel = (AliBeanModel) response;
                Payutils.getInstaces(context).onALiPay(aliBeanModel);
                // Same handling as WeChat: a reload only on payment success.
                Payutils.getInstaces(context).setOnThridClick(new Payutils.OnThridClick() {
                    @Override
                    public void onSuccessCallBack() {
                        returnGoodsOrderData();
                    }

                    @Override
                    public void onFildCallBack() {

                    }
                });
                break;
            case 5102:
                // Balance payment completes on the server, so this response alone shows success
                // and reloads.
                showToastSuccess("余额支付成功");
                returnGoodsOrderData();
                break;
            case 1055:
                // Carries pagestatus under BusConfig.MY_SERVICE on the default RxBus before
                // finish, so the post happens while the activity is still alive.
                Message message = new Message();
                message.what = BusConfig.MY_SERVICE;
                message.obj = pagestatus;
                RxBus.getDefault().post(message);
                finish();
                break;
        }
    }
}
