/*
 * Shows a service's name, description and unit price taken from the launching Intent. The user can
 * pick a quantity from 1 to 99, apply one coupon and toggle the bushiyong box, and carMoney always
 * shows the amount to pay. onCreate reads the extras and calls getAmount. Its response supplies
 * amout, bili and the scale_xc factor, sets GOODSALL, attaches the bushiyong listener and then
 * calls netLoadCU to count usable coupons. The count buttons, that listener and onActivityResult
 * each rebuild MANJIAN, JIFENALLED and pricesAll from GOODSALL, the count text and the shared
 * fields. onProjectSaveClick creates the order on the server and opens a pay dialog whose balance,
 * WeChat or Alipay choice leads to startYuePay, startWXPay or startAliPay.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.ProjectSaveModel;
import co.cymebex.mian.bean.TallyOrder;
import co.cymebex.mian.bean.UserCouponModel;
import co.cymebex.mian.bean.UserCouponNotUseModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnCheckListener;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务支付界面
 */
public class ServePayActivity extends ActivitySupport implements View.OnClickListener {
    @InjectView(R.id.tv_servepay_price)
    TextView tvServepayPrice;
    @InjectView(R.id.tv_servepay_name)
    TextView tvServepayName;
    @InjectView(R.id.tv_servepay_describe)
    TextView tvServepayDescribe;
    @InjectView(R.id.iv_count_minus)
    ImageView ivCountMinus;
    /**
     * The text of etCount is the only record of the quantity. Every price path parses it with
     * Integer.parseInt, so it must always hold a plain integer, which the add and minus buttons
     * keep between 1 and 99.
     */
    @InjectView(R.id.et_count)
    TextView etCount;
    @InjectView(R.id.iv_count_add)
    ImageView ivCountAdd;
    @InjectView(R.id.coupon_title)
    TextView couponTitle;
    @InjectView(R.id.coupon)
    TextView coupon;
    @InjectView(R.id.coupon_right)
    ImageView couponRight;
    @InjectView(R.id.tv_servepay_coupon)
    RelativeLayout tvServepayCoupon;
    @InjectView(R.id.jifen_title)
    TextView jifenTitle;
    @InjectView(R.id.jifen)
    TextView jifen;
    @InjectView(R.id.bushiyong)
    CheckBox bushiyong;
    @InjectView(R.id.car_money)
    TextView carMoney;
    @InjectView(R.id.getjifen)
    TextView getjifen;
    @InjectView(R.id.left)
    RelativeLayout left;
    @InjectView(R.id.right_re)
    RelativeLayout rightRe;
    @InjectView(R.id.bottom_re)
    RelativeLayout bottomRe;
    @InjectView(R.id.jifenkeyong)
    TextView jifenkeyong;
    /**
     * Parsed from the "price" extra and used only for the first carMoney text, which getAmount
     * later overwrites.
     */
    private double currentPrice;
    private Bundle mBudCarWashData;
    private double allPrice;
    private String projectId;
    private String storeId;
    private String ordernumber;
    public static final int SUCCESS = 2001;

    /**
     * Id of the applied coupon, sent as couponId. It is "" when no coupon is chosen, and it is
     * cleared again when the minus button drops the coupon.
     */
    private String p_couponid = "";
    /**
     * Set to "1" or "0" only by the bushiyong listener and sent as ispoint, so the count buttons
     * never change it.
     */
    private String p_useamout = "0";
    /**
     * amout is the product worked out in getAmount. pricesAll is the amount shown in carMoney, and
     * the listener, the buttons and the coupon result clamp it at 0.
     */
    private double amout = 0, pricesAll = 0;
    /**
     * MANJIAN is the amount the coupon subtracts from the goods total, and 0 means no coupon
     * applies. GOODSALL is the unit price from the "price" extra and stays 0 until getAmount
     * succeeds.
     */
    private double MANJIAN = 0, GOODSALL = 0;
    /**
     * Whole amount subtracted when bushiyong is checked, capped at what is left of the total after
     * MANJIAN.
     */
    private int JIFENALLED = 0;
    /**
     * Limit of the chosen coupon. The minus button drops the coupon when the goods total falls
     * below it.
     */
    private double LIMIT = 0;
    /**
     * The rate of a chosen discount (type 1) coupon, 0 without one. The count buttons work MANJIAN
     * out again from it.
     */
    private double ZHEKOU = 0;
    TallyOrder tallyOrder;
    /**
     * Scale from getAmount, used to turn JIFENALLED into the figure shown in jifenkeyong.
     */
    double bili = 1;
    private String yu_e;
    /**
     * Lets the coupon row open UserCouponActivity. It starts true, so the row works before
     * netLoadCU answers, and netLoadCU then sets it from the coupon count.
     */
    private boolean isOnclick = true;

    /**
     * Binds the views, reads the service data from the Intent extras, wires the three click
     * targets and starts getAmount.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servepay);
        ButterKnife.inject(this);
        setCtenterTitle("服务支付");

        mBudCarWashData = getIntent().getExtras();
        // Without extras the method returns early: no listener is set and getAmount never runs, so
        // the buttons and coupon row stay inert.
        if (mBudCarWashData == null) {
            ToastUtil.showShort(context, "没有获取到需要支付的信息");
            return;
        }

        String name = mBudCarWashData.getString("name");
        String describe = mBudCarWashData.getString("describe");
        String price = mBudCarWashData.getString("price");
        projectId = mBudCarWashData.getString("projectId");
        // Only storeId gets a default, so it is sent as "" when the extra is absent.
        storeId = mBudCarWashData.getString("storeId", "");

        // A missing or non-numeric price extra makes Double.parseDouble throw here.
        currentPrice = Double.parseDouble(price);

        StrUtil.setText(tvServepayName, name);
        StrUtil.setText(tvServepayDescribe, describe);
        StrUtil.setText(tvServepayPrice, price + "");
        StrUtil.setText(carMoney, currentPrice + "");

        ivCountAdd.setOnClickListener(this);
        ivCountMinus.setOnClickListener(this);
        tvServepayCoupon.setOnClickListener(this);
        // This is called last because its callback reads etCount and the "price" extra to build
        // the first totals.
        getAmount();
    }

    /**
     * Fetches the user's account figures with an empty request map. On success it derives the
     * shared values, shows the first totals and discount, attaches the bushiyong listener and then
     * calls netLoadCU. On error nothing is set, so tallyOrder stays null and GOODSALL stays 0 for
     * the other paths.
     */
    private void getAmount() {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber<TallyOrder> subscriber = new ProgressSubscriber<TallyOrder>(context) {
            @Override
            public void onSuccess(TallyOrder tallyOrder) {
                super.onSuccess(tallyOrder);
                ServePayActivity.this.tallyOrder = tallyOrder;
                // The amount is truncated before scaling. For example, Amout "150.7" and Scale_jf
                // "0.01" give 150 × 0.01 = 1.5.
                amout = BigDecimalUtil.mul((int) StrUtil.parseDouble(ServePayActivity.this.tallyOrder.getData().getAmout()), StrUtil.parseDouble(ServePayActivity.this.tallyOrder.getData().getScale_jf()), 2);
                bili = StrUtil.parseDouble(ServePayActivity.this.tallyOrder.getData().getScale());
                // The listener is attached only further down, so this reset does not trigger a
                // price recompute.
                bushiyong.setChecked(false);
                if (!TextUtils.isEmpty(ServePayActivity.this.tallyOrder.getData().getAmout())) {
                    // This rounds the amount down to a whole multiple of Scale. For example, Amout
                    // 250 with Scale 100 gives 250 / 100 = 2.5, truncated to 2, times 100 = 200.
                    // An amount below Scale gives 0 and disables the box. The text set here is
                    // replaced below by the JIFENALLED figure, but the enabled state stays.
                    int dli = (int) BigDecimalUtil.mul((int) BigDecimalUtil.div(StrUtil.parseDouble(ServePayActivity.this.tallyOrder.getData().getAmout()), StrUtil.parseDouble(ServePayActivity.this.tallyOrder.getData().getScale()), 2), StrUtil.parseDouble(ServePayActivity.this.tallyOrder.getData().getScale()));
                    if (dli == 0) {
                        StrUtil.setText(jifenkeyong, "可用积分0");
                        bushiyong.setEnabled(false);
                    } else {
                        bushiyong.setEnabled(true);
                        StrUtil.setText(jifenkeyong, "可用积分" + dli);
                    }
                } else {
                    bushiyong.setEnabled(false);
                    StrUtil.setText(jifenkeyong, "可用积分0");
                }
                yu_e = ServePayActivity.this.tallyOrder.getData().getMoney();
                L.e("洗车总价格：" + StrUtil.parseDouble(mBudCarWashData.getString("price")));
                GOODSALL = StrUtil.parseDouble(mBudCarWashData.getString("price"));
                // The discount can never exceed the goods total. With GOODSALL 40 and a count of
                // 1, an amout of 55 becomes 40, while 1.5 becomes 1.
                JIFENALLED = (int) amout;
                if (JIFENALLED > BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2)) {
                    JIFENALLED = (int) BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2);
                }
                StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                StrUtil.setText(jifenkeyong, "可用积分"+(int) BigDecimalUtil.mul(JIFENALLED, bili));
                // The box was unchecked just above, so the else branch is the one taken here.
                if (bushiyong.isChecked()) {
                    pricesAll = BigDecimalUtil.sub(BigDecimalUtil.sub(BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2), MANJIAN, 2), JIFENALLED, 2);
                } else {
                    pricesAll = BigDecimalUtil.sub(BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2), MANJIAN, 2);
                }
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                // Truncated to a whole number. For example, Scale_xc "0.5" and pricesAll 25 give
                // 12.5, shown as 12.
                int getJI = (int) BigDecimalUtil.mul(StrUtil.parseDouble(ServePayActivity.this.tallyOrder.getData().getScale_xc()), pricesAll, 2);
                StrUtil.setText(getjifen, "获得：" + getJI + "积分");

                // Recomputes pricesAll from the current count and MANJIAN, subtracting JIFENALLED
                // only when checked, and clamps it at 0. It reuses the JIFENALLED last set by the
                // other paths and does not cap it again.
                bushiyong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            pricesAll = BigDecimalUtil.sub(BigDecimalUtil.sub(BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2), MANJIAN, 2), JIFENALLED, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                            int getJI = (int) BigDecimalUtil.mul(StrUtil.parseDouble(ServePayActivity.this.tallyOrder.getData().getScale_xc()), pricesAll, 2);
                            StrUtil.setText(getjifen, "获得：" + getJI + "积分");
                            p_useamout = "1";
                        } else {
                            pricesAll = BigDecimalUtil.sub(BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2), MANJIAN, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                            int getJI = (int) BigDecimalUtil.mul(StrUtil.parseDouble(ServePayActivity.this.tallyOrder.getData().getScale_xc()), pricesAll, 2);
                            StrUtil.setText(getjifen, "获得：" + getJI + "积分");
                            p_useamout = "0";
                        }
                    }
                });
                // Called only after GOODSALL is set, because netLoadCU sends and compares the
                // goods total.
                netLoadCU();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().getUserAmount(subscriber, map, context);
    }

    /**
     * Handles the add and minus buttons and the coupon row. Each count change rebuilds MANJIAN,
     * JIFENALLED, pricesAll and the points text from the new count.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_count_add:
                //当前的数量
                int currentCount = Integer.parseInt(etCount.getText().toString());
                if (currentCount >= 99) {
                    ToastUtil.showShort(context, "商品最大不能多于99个");
                } else {
                    currentCount += 1;
                    StrUtil.setText(etCount, currentCount + "");

                    // This local shadows the allPrice field. It is the goods total before any
                    // deduction.
                    double allPrice = BigDecimalUtil.mul(GOODSALL, Double.valueOf(currentCount), 2);
                    // A rate coupon scales with the count. For example, ZHEKOU 0.85 with GOODSALL
                    // 40 and a count of 3 gives 120 − 102 = 18.
                    if (ZHEKOU > 0) {
                        MANJIAN = BigDecimalUtil.sub(allPrice, BigDecimalUtil.mul(ZHEKOU, allPrice, 2), 2);
                    }
                    // When checked, JIFENALLED is capped by what remains after MANJIAN and then
                    // subtracted. For example, amout 30 and a remainder of 25 give JIFENALLED 25
                    // and pricesAll 0. When unchecked, JIFENALLED is only capped by pricesAll for
                    // display.
                    if (bushiyong.isChecked()) {
                            double a = BigDecimalUtil.sub(allPrice, MANJIAN, 2);
                            JIFENALLED = (int) amout;
                            if (JIFENALLED > a) {
                                JIFENALLED = (int) a;
                            }
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong,"可用积分"+(int) BigDecimalUtil.mul(JIFENALLED, bili));

                            pricesAll = BigDecimalUtil.sub(a, JIFENALLED, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                    } else {
                        pricesAll = BigDecimalUtil.sub(allPrice, MANJIAN, 2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }

                        JIFENALLED = (int) amout;
                        if (JIFENALLED > pricesAll) {
                            JIFENALLED = (int) pricesAll;
                        }

                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong,"可用积分"+(int) BigDecimalUtil.mul(JIFENALLED, bili));
                    }
                    // netLoadCU refreshes the usable-coupon count for the new total only when no
                    // coupon amount applies. With a coupon applied, the row stays as it is.
                    if(MANJIAN == 0){
                        netLoadCU();
                    }
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                    // tallyOrder is null until getAmount succeeds. The catch absorbs that case,
                    // leaving getjifen with its old text.
                    try {
                        int getJI = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_xc()), pricesAll, 2);
                        StrUtil.setText(getjifen, "获得：" + getJI + "积分");
                    } catch (Exception e) {

                    }

                }
                break;
            case R.id.iv_count_minus:
                int currentCount1 = Integer.parseInt(etCount.getText().toString());
                // Refuses to go below 1, which also keeps the parsed count positive for the
                // arithmetic below.
                if (currentCount1 <= 1) {
                    ToastUtil.showShort(context, "商品最小不能小于1个");
                } else {
                    currentCount1 -= 1;
                    StrUtil.setText(etCount, currentCount1 + "");

                    double manjianQIAN = BigDecimalUtil.mul(GOODSALL, currentCount1, 2);
                    if (ZHEKOU > 0) {
                        MANJIAN = BigDecimalUtil.sub(manjianQIAN, BigDecimalUtil.mul(ZHEKOU, manjianQIAN, 2), 2);
                    }
                    // A coupon stops applying once the total drops under its limit. For example,
                    // with LIMIT 100 and GOODSALL 40, going from 3 to 2 gives 80 < 100, so the
                    // coupon, its rate and its id are all cleared.
                    if (MANJIAN > 0 && manjianQIAN < LIMIT) {
                        MANJIAN = 0;
                        ZHEKOU = 0;
                        p_couponid = "";
                    }
                    // This runs after the limit check so that a coupon just dropped makes
                    // netLoadCU offer coupons again.
                    if (MANJIAN == 0) {
                        netLoadCU();
                    }
                    if (bushiyong.isChecked()) {
                            double a = BigDecimalUtil.sub(manjianQIAN, MANJIAN, 2);
                            JIFENALLED = (int) amout;
                            if (JIFENALLED > a) {
                                JIFENALLED = (int) a;
                            }
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong,"可用积分"+(int) BigDecimalUtil.mul(JIFENALLED, bili));
                            pricesAll = BigDecimalUtil.sub(a, JIFENALLED, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                    } else {
                            pricesAll = BigDecimalUtil.sub(manjianQIAN, MANJIAN, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            JIFENALLED = (int) amout;
                            if (JIFENALLED > pricesAll) {
                                JIFENALLED = (int) pricesAll;
                            }
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong,"可用积分"+(int) BigDecimalUtil.mul(JIFENALLED, bili));
                    }
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                    try {
                        int getJI = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_xc()), pricesAll, 2);
                        StrUtil.setText(getjifen, "获得：" + getJI + "积分");
                    } catch (Exception e) {

                    }
                }
                break;
            // Opens the coupon list only while isOnclick, passing the undiscounted goods total and
            // type "2" with request code 2000.
            case R.id.tv_servepay_coupon:
                if (isOnclick) {
                    double pricesall = BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2);
                    startActivityForResult(new Intent(context, UserCouponActivity.class).putExtra("pricesall", pricesall).putExtra("type","2"), 2000);
                }
                break;
        }
    }

    /**
     * Creates the order on the server from the current choices. On success it shows the pay dialog
     * with the order number and the server's price, and that price, not the local pricesAll, is
     * what the dialog shows. Each payment choice in the dialog gets the order id.
     */
    public void onProjectSaveClick(View view) {

        Map<String, String> map = new HashMap<>();
        // Every value is turned into a String by concatenation. couponId is "" when no coupon is
        // applied.
        map.put("ispoint", "" + p_useamout);
        map.put("projectId", "" + projectId);
        map.put("storeId", "" + storeId);
        map.put("num", "" + etCount.getText().toString());
        map.put("couponId", "" + p_couponid);
        ProgressSubscriber<ProjectSaveModel> subscriber = new ProgressSubscriber<ProjectSaveModel>(context) {
            @Override
            public void onSuccess(ProjectSaveModel model) {
                super.onSuccess(model);
                ordernumber = model.getData().getOrdernumber();
                allPrice = StrUtil.parseDouble(model.getData().getPrice());
                RyDialogUtils.getInstaces(context).showStartPayDialog(allPrice + "", allPrice + "", ordernumber, ServePayActivity.this, false, 3);
                // The listener is registered after the dialog is shown, on the same RyDialogUtils
                // instance that getInstaces returns for this context.
                RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
                    @Override
                    public void yue(String orderid) {
                        // Balance payment first asks for the pay password and only then calls
                        // startYuePay. A failed check only shows its message.
                        RyDialogUtils.getInstaces(context).setPaypassWord();
                        RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                            @Override
                            public void success(String password) {
                                startYuePay(orderid, password);
                            }

                            @Override
                            public void filed(String msg) {
                                ToastUtil.showShort(context, msg);
                            }
                        });
                    }

                    @Override
                    public void wechat(String orderid) {
                        startWXPay(orderid);
                    }

                    @Override
                    public void alipay(String orderid) {
                        startAliPay(orderid);
                    }
                });
            }


            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().projectSave(subscriber, map,context);
    }

    /**
     * Applies the coupon chosen in UserCouponActivity. It sets LIMIT, ZHEKOU and MANJIAN, rebuilds
     * JIFENALLED and pricesAll the same way the count buttons do, and stores the coupon id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. Only 2000 is handled, so any other
        // result leaves every value unchanged, and that result's data must carry a "ListBean"
        // extra.
        switch (resultCode) {
            case 2000:
                UserCouponNotUseModel.DataBean.ListBean listBean = (UserCouponNotUseModel.DataBean.ListBean) data.getSerializableExtra("ListBean");
                LIMIT = StrUtil.parseDouble(listBean.getLimit());
                // ZHEKOU is reset first so that a fixed-amount coupon replacing a rate coupon is
                // not scaled again by the count buttons.
                ZHEKOU = 0;
                // For type 1 the price is a rate in tenths. MANJIAN is the goods total less that
                // share of it. For example, "8.5" and 2 × 40 give 80 − 80 × 0.85 = 12. Any other
                // type subtracts the price itself.
                if (listBean.getType() == 1) {
                    StrUtil.setText(coupon, "打" + listBean.getPrice() + "折");
                    if (!TextUtils.isEmpty(listBean.getPrice())) {
                        // The rate is kept in ZHEKOU, so MANJIAN follows the count.
                        ZHEKOU = BigDecimalUtil.div(Double.parseDouble(listBean.getPrice()), 10, 2);
                        double all = BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2);
                        MANJIAN = BigDecimalUtil.sub(all, BigDecimalUtil.mul(ZHEKOU, all, 2), 2);
                    } else {
                        MANJIAN = 0.0d;
                    }
                    // Same two cases as the count buttons: the discount is either subtracted from
                    // the remainder or only capped by pricesAll for display.
                    if(bushiyong.isChecked()){
                            double a = BigDecimalUtil.sub(BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2),MANJIAN,2);
                            JIFENALLED = (int) amout;
                            if (JIFENALLED > a) {
                                JIFENALLED = (int) a;
                            }
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong,"可用积分"+(int) BigDecimalUtil.mul(JIFENALLED, bili));
                            pricesAll = BigDecimalUtil.sub(a, JIFENALLED, 2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }
                    }else{
                        pricesAll = BigDecimalUtil.sub(BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2), MANJIAN, 2);

                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }

                        JIFENALLED = (int) amout;
                        if (JIFENALLED > pricesAll) {
                            JIFENALLED = (int) pricesAll;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong,"可用积分"+(int) BigDecimalUtil.mul(JIFENALLED, bili));
                    }

                } else {
                    // A coupon without a limit is shown as a plain deduction, otherwise as its
                    // limit and amount.
                    if (TextUtils.isEmpty(listBean.getLimit())) {
                        StrUtil.setText(coupon, "抵扣" + listBean.getPrice() + "元");
                    } else {
                        StrUtil.setText(coupon, "满" + listBean.getLimit() + "减" + listBean.getPrice());
                    }
                    if (!TextUtils.isEmpty(listBean.getPrice())) {
                        // A fixed coupon's MANJIAN does not change with the count. For example, a
                        // price of "20" on a 100 limit subtracts 20 at any count, until the minus
                        // button drops it.
                        MANJIAN = Double.parseDouble(listBean.getPrice());

                    } else {
                        MANJIAN = 0.0d;
                    }
                    if(bushiyong.isChecked()){
                            double a = BigDecimalUtil.sub(BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2),MANJIAN,2);
                            JIFENALLED = (int) amout;
                            if (JIFENALLED > a) {
                                JIFENALLED = (int) a;
                            }
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong,"可用积分"+(int) BigDecimalUtil.mul(JIFENALLED, bili));
                            pricesAll = BigDecimalUtil.sub(a, JIFENALLED, 2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }
                    }else{
                        pricesAll = BigDecimalUtil.sub(BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2), MANJIAN, 2);

                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }

                        JIFENALLED = (int) amout;
                        if (JIFENALLED > pricesAll) {
                            JIFENALLED = (int) pricesAll;
                        }

                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong,"可用积分"+(int) BigDecimalUtil.mul(JIFENALLED, bili));
                    }

                }
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                // Unlike the count buttons, a null tallyOrder here shows 0 instead of keeping the
                // old text.
                try {
                    int getJI = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_xc()), pricesAll, 2);
                    StrUtil.setText(getjifen, "获得：" + getJI + "积分");
                } catch (Exception e) {
                    StrUtil.setText(getjifen,"获得：0积分");
                }
                // The id is set last and always replaces any earlier coupon, so only one coupon is
                // ever sent.
                p_couponid = "" + listBean.getId();
                break;
        }
    }

    /**
     * 微信支付
     *
     * @param ordernumber
     */
    private void startWXPay(final String ordernumber) {
        // Asks wxPayWash for the payment data of this order and passes it with the order number to
        // Payutils.onWXPay. Errors get only the default ProgressSubscriber handling.
        Map<String, String> map = new HashMap<>();
        map.put("ordernum", ordernumber);
        ProgressSubscriber<WxPayModel> subscriber = new ProgressSubscriber<WxPayModel>(context) {
            @Override
            public void onSuccess(WxPayModel model) {
                super.onSuccess(model);
                Payutils.getInstaces(context).onWXPay(model, ordernumber);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().wxPayWash(subscriber, map, context);

    }

    /**
     * 洗车的支付宝支付
     *
     * @param ordernumber
     */
    private void startAliPay(final String ordernumber) {
        // Same flow as startWXPay, but through aliPayWash and Payutils.onALiPay.
        Map<String, String> map = new HashMap<>();
        map.put("ordernum", ordernumber);
        ProgressSubscriber<AliBeanModel> subscriber = new ProgressSubscriber<AliBeanModel>(context) {
            @Override
            public void onSuccess(AliBeanModel model) {
                super.onSuccess(model);
                Payutils.getInstaces(context).onALiPay(model, ordernumber);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().aliPayWash(subscriber, map, context);
    }

    /**
     * 余额支付
     *
     * @param ordernumber
     */
    private void startYuePay(final String ordernumber, final String password) {
        // Pays from the balance with the password the dialog collected. Success reports through
        // payCarWashSuccess and closes the screen, while an error reports through payFild and
        // leaves the screen open.
        Map<String, String> map = new HashMap<>();
        map.put("ordernum", ordernumber);
        map.put("paystatus", "6");
        map.put("paypwd", password);
        ProgressSubscriber<AliBeanModel> subscriber = new ProgressSubscriber<AliBeanModel>(context) {
            @Override
            public void onSuccess(AliBeanModel model) {
                super.onSuccess(model);
                Payutils.getInstaces(context).payCarWashSuccess(ordernumber);
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                Payutils.getInstaces(context).payFild(ordernumber);
            }
        };
        HttpMethods.getInstance().washAmountPay(subscriber, map, context);

    }
    /**
     * Counts the user's coupons that the current goods total can use and updates the coupon row.
     * It is called from getAmount and from the count buttons whenever MANJIAN is 0.
     */
    public void netLoadCU() {
        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("type", "2");
        // The price sent is the goods total before coupon or discount.
        map.put("price",BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2)+"");
        ProgressSubscriber<UserCouponModel> subscriber = new ProgressSubscriber<UserCouponModel>(context) {
            @Override
            public void onSuccess(UserCouponModel model) {
                super.onSuccess(model);
                int a = 0;
                // A coupon counts when its limit is at most the goods total. Nothing counts while
                // the total is 0, before getAmount succeeds. For example, a total of 80 with
                // limits 50 and 100 gives a count of 1.
                for(int i=0;i<model.getData().getList().size();i++){
                if(  BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2)>0){
                    if(BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2)>=StrUtil.parseDouble(model.getData().getList().get(i).getLimit())){
                        a ++ ;
                    }
                }
                }

                    // The row opens only when no coupon amount applies and at least one coupon
                    // fits. Otherwise it is locked, with the arrow hidden.
                    if (MANJIAN <= 0) {
                        if (a > 0) {
                            isOnclick = true;
                            couponRight.setVisibility(View.VISIBLE);
                            StrUtil.setText(coupon, "有可用优惠券" + a + "个");
                        } else {
                            isOnclick = false;
                            couponRight.setVisibility(View.GONE);
                            StrUtil.setText(coupon, "暂无可用优惠券");
                        }
                    } else {
                        isOnclick = false;
                        couponRight.setVisibility(View.GONE);
                        StrUtil.setText(coupon, "暂无可用优惠券");
                    }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userCouponNotUse(subscriber, map, context);
    }
}
