/*
 * Shows one service for purchase and lets the user set a quantity, pick a coupon and toggle a
 * points deduction, keeping the payable total and the points to be earned on screen. onCreate
 * reads the service from the intent extras and requests the user's account data (request 1026).
 * That response sets the unit price, the points value and the checkbox listener, then asks for
 * usable coupons (request 2020). The count buttons, the coupon result and the checkbox each
 * rebuild the same shared fields (GOODSALL, MANJIAN, ZHEKOU, JIFENALLED, pricesAll) from the
 * current count. Buying saves the order (3020) and opens a payment dialog; the user's choice there
 * sends one of three payment requests (3021 to 3023), and onSucceedV2 routes each reply by its
 * request code.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.RyOnCheckedChageListener;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.coupon.activity.UserCouponActivity;
import co.cymebex.mian.ui.coupon.bean.UserCoupon;
import co.cymebex.mian.ui.coupon.bean.UserCouponModel;
import co.cymebex.mian.ui.shop.bean.TallyOrder;
import co.cymebex.mian.ui.washcar.bean.ProjectSaveModel;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.model.OnCheckListener;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务支付界面
 */
public class ServePayActivity extends ActivitySupport implements View.OnClickListener {

    @BindView(R.id.tv_servepay_coupon)
    RelativeLayout tvServepayCoupon;
    @BindView(R.id.tv_servepay_name)
    TextView tvServepayName;
    @BindView(R.id.tv_servepay_describe)
    TextView tvServepayDescribe;
    @BindView(R.id.tv_servepay_price)
    TextView tvServepayPrice;
    @BindView(R.id.car_money)
    TextView carMoney;
    @BindView(R.id.bottom_re)
    RelativeLayout bottomRe;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.right_re)
    RelativeLayout rightRe;
    @BindView(R.id.iv_count_minus)
    ImageView ivCountMinus;
    @BindView(R.id.et_count)
    TextView etCount;
    @BindView(R.id.iv_count_add)
    ImageView ivCountAdd;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.coupon_right)
    ImageView couponRight;
    @BindView(R.id.coupon_title)
    TextView couponTitle;
    /**
     * When checked, the points deduction JIFENALLED is taken off the payable total and p_useamout
     * becomes "1". The account response enables it only when the points figure it computes is
     * nonzero.
     */
    @BindView(R.id.bushiyong)
    CheckBox bushiyong;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.jifen_title)
    TextView jifenTitle;
    @BindView(R.id.jifenkeyong)
    TextView jifenkeyong;
    @BindView(R.id.getjifen)
    TextView getjifen;


    /**
     * Sent as couponId when the order is saved; empty means no coupon. It is set last when a
     * coupon is picked, and cleared when none is picked or when decrementing drops the quantity
     * total below LIMIT.
     */
    private String p_couponid = ""; //优惠券id
    /**
     * Sent as ispoint when saving: the checkbox listener sets "1" when checked and "0" when
     * unchecked.
     */
    private String p_useamout = "0"; //是否使用积分抵扣
    /**
     * Money value of the user's points: whole points from the account times scale_jf, e.g. "150.7"
     * points at 0.01 gives 150 × 0.01 = 1.5.
     */
    private double amout = 0; //金额
    /**
     * Payable amount shown in carMoney and used for the earned-points figure. The count buttons,
     * the coupon result and the checkbox listener clamp it to 0 when it goes negative.
     */
    private double pricesAll = 0; //总金额
    /**
     * Discount taken off the quantity total. For a fixed coupon it is the coupon price; for a rate
     * coupon it is total minus rate × total. When it is 0 after a change, coupon availability is
     * reloaded.
     */
    private double MANJIAN = 0;  //满减价格
    /**
     * Unit price parsed from the "price" extra, but only once the account response arrives, so
     * every total worked out before then is 0.
     */
    private double GOODSALL = 0; //商品总价
    /**
     * Points deduction in whole money units: amout truncated to int, then capped at the amount
     * still due, e.g. amout 80 against 50 due gives 50.
     */
    private int JIFENALLED = 0; //积分抵扣金额
    /**
     * Threshold read from the picked coupon; the minus button drops the coupon once the quantity
     * total falls below it.
     */
    private double LIMIT = 0; //优惠券使用门槛
    private double ZHEKOU = 0; //打折券的折扣率，0 为未选打折券
    /**
     * Taken from the account's scale; multiplying JIFENALLED by it gives the points count shown,
     * e.g. 5 × 100 shows 500.
     */
    double bili = 1;  //换算的比例
    /**
     * Intent extras; the account response reads "price" from it again, so it must still be
     * non-null then.
     */
    private Bundle mBudCarWashData; //上个界面传递过来
    private String projectId;  //服务标识
    private String storeId; //门店id
    private String yu_e; //余额

    /**
     * Gates the coupon row: the coupon-list response sets it, false when a discount is already
     * applied or no coupon is usable.
     */
    private boolean isOnclick = true;
    /**
     * Order number from the save response, passed to the payment helpers in every payment reply
     * and in the balance failure.
     */
    private String ordernumber;
    /**
     * Price returned by the save response and shown in the payment dialog; it is the server's
     * figure, not pricesAll.
     */
    private double allPrice;

    /**
     * Account data from response 1026; null before then, which is why the earned-points lines in
     * the count and coupon handlers sit in try blocks.
     */
    TallyOrder tallyOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servepay);
        ButterKnife.bind(this);
        setCtenterTitle("服务支付");
        // Null extras only show a toast: no listeners are attached and no requests are sent.
        mBudCarWashData = getIntent().getExtras();
        if (mBudCarWashData == null) {
            showToastFiled("没有获取到需要支付的信息");
        } else {
            String name = mBudCarWashData.getString("name");
            String describe = mBudCarWashData.getString("describe");
            String price = mBudCarWashData.getString("price");
            projectId = mBudCarWashData.getString("projectId");
            storeId = mBudCarWashData.getString("storeId", "");

            // Double.parseDouble throws on a missing or non-numeric price, so the "price" extra
            // must be a number string. carMoney shows this unit price only until the account
            // response overwrites it.
            currentPrice = Double.parseDouble(price);
            StrUtil.setText(tvServepayName, name);
            StrUtil.setText(tvServepayDescribe, describe);
            StrUtil.setText(tvServepayPrice, price + "");
            StrUtil.setText(carMoney, currentPrice + "");
            ivCountAdd.setOnClickListener(this);
            ivCountMinus.setOnClickListener(this);

            tvServepayCoupon.setOnClickListener(new RyOnClickListener(context) {
                @Override
                public Bundle OnClickBehaviour(View v, Bundle bundle) {
                    // When false, the tap only records the event bundle. The picker gets the
                    // quantity total, e.g. GOODSALL 30 with count 2 sends 60.
                    if (isOnclick) {
                        double mul =
                                BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText()
                                        .toString()), 2);
                        // The picker's answer is handled in onActivityResult, which matches
                        // resultCode 2000, not this request code.
                        startActivityForResult(new Intent(context, UserCouponActivity.class)
                                .putExtra("pricesall", mul).putExtra("type", "2"), 2000);
                    }
                    // The returned bundle passes the interface and event names to
                    // RyOnClickListener.
                    bundle.putString("interfacename", "zt_home_car_wash_store_service_pay");
                    bundle.putString("incidentname", "zt_car_wash_service_pay_coupon");
                    return bundle;
                }
            });

            rightRe.setOnClickListener(new RyOnClickListener(context) {
                @Override
                public Bundle OnClickBehaviour(View v, Bundle bundle) {
                    // Saves the order with the current choices; payment starts only from the save
                    // response.
                    projectSave();
                    bundle.putString("interfacename", "zt_home_car_wash_store_service_pay");
                    bundle.putString("incidentname", "zt_car_wash_service_pay_buy");
                    return bundle;
                }
            });

            // Everything price-related waits on this request's response, request code 1026.
            getAmount();


        }

    }

    /**
     * Sends the latest coupon id, points flag and count as strings; the server replies with the
     * order number and price under request 3020.
     */
    private void projectSave() {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("ispoint", "" + p_useamout);
        kv.put("projectId", "" + projectId);
        kv.put("storeId", "" + storeId);
        kv.put("num", "" + etCount.getText().toString());
        kv.put("couponId", "" + p_couponid);
        request(3020, HttpIntent.getInstance().netPostParams(kv, UrlConfig.PROJECT_SAVE,
                getContext()), true, true, ProjectSaveModel.class);

    }

    /**
     * Adds this screen's interface name before the base class handles the bundle.
     */
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_home_car_wash_store_service_pay");
        return super.getBehaviour(bundle);
    }

    /**
     * Sends no parameters; the reply is parsed as TallyOrder and handled as request 1026.
     */
    private void getAmount() {
        Map<String, String> kv = new HashMap<String, String>();
        request(1026, HttpIntent.getInstance().netPostParams(kv, UrlConfig.GET_USER_AMOUNT,
                getContext()), true, true, TallyOrder.class);
    }

    /**
     * Used only to show the unit price in carMoney before the account data arrives.
     */
    private double currentPrice;

    /**
     * Both buttons keep the count within 1 to 99, then rebuild the totals from the new count in a
     * fixed order: quantity total, rate discount, points cap, payable amount, earned points.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_count_minus:
                // Integer.parseInt throws if etCount does not hold a plain integer.
                int count = Integer.parseInt(etCount.getText().toString());
                if (count <= 1) {
                    showToastFiled("商品最小不能小于1个");
                } else {
                    --count;
                    StrUtil.setText(etCount, "" + count);

                    // e.g. GOODSALL 30 and count 2 give mul 60; with a rate of 0.8, MANJIAN
                    // becomes 60 − 48 = 12. A fixed coupon keeps its MANJIAN unchanged.
                    double mul = BigDecimalUtil.mul(GOODSALL, Integer.valueOf(count).doubleValue(),
                            2);
                    if (ZHEKOU > 0) {
                        MANJIAN = BigDecimalUtil.sub(mul, BigDecimalUtil.mul(ZHEKOU, mul, 2), 2);
                    }

                    // e.g. LIMIT 100 and mul 60: the discount, rate and coupon id are all reset,
                    // so the save sends no coupon.
                    if (MANJIAN > 0 && mul < LIMIT) {
                        MANJIAN = 0;
                        ZHEKOU = 0;
                        p_couponid = "";
                    }
                    // With no discount, coupon availability is asked for again for the new total.
                    if (MANJIAN == 0) {
                        netLoadCU();
                    }
                    // Checked: points are capped at the total after the discount and then
                    // subtracted, e.g. mul 60, MANJIAN 12, amout 80 gives sub 48, JIFENALLED 48
                    // and pricesAll 0.
                    if (bushiyong.isChecked()) {
                        double sub = BigDecimalUtil.sub(mul, MANJIAN, 2);
                        JIFENALLED = (int) amout;
                        if (JIFENALLED > sub) {
                            JIFENALLED = (int) sub;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong,
                                "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        pricesAll = BigDecimalUtil.sub(sub, JIFENALLED, 2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }
                    } else {
                        // Unchecked: the payable amount excludes points, but the capped deduction
                        // is still worked out and shown so the checkbox label stays current.
                        pricesAll = BigDecimalUtil.sub(mul, MANJIAN, 2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }

                        JIFENALLED = (int) amout;
                        if (JIFENALLED > pricesAll) {
                            JIFENALLED = (int) pricesAll;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong,
                                "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                    }


                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                    // Earned points are scale_xc × pricesAll, truncated, e.g. 0.1 × 48 = 4.8 gives
                    // 4. Any exception, such as tallyOrder still null, leaves the label unchanged.
                    try {
                        int mul1 =
                                (int) BigDecimalUtil.mul(
                                        StrUtil.parseDouble(tallyOrder.getData().getScale_xc()),
                                        pricesAll, 2);
                        StrUtil.setText(getjifen, "获得：" + mul1 + "积分");
                    } catch (Exception e) {

                    }


                }
                break;
            case R.id.iv_count_add:
                int count2 = Integer.parseInt(etCount.getText().toString());
                if (count2 >= 99) {
                    showToastFiled("商品最大不能多于99个");
                } else {
                    ++count2;
                    StrUtil.setText(etCount, "" + count2);
                    double mul = BigDecimalUtil.mul(GOODSALL,
                            Integer.valueOf(count2).doubleValue(), 2);
                    // The rate is applied again to the new quantity total; a fixed coupon keeps
                    // its MANJIAN unchanged.
                    if (ZHEKOU > 0) {
                        MANJIAN = BigDecimalUtil.sub(mul, BigDecimalUtil.mul(ZHEKOU, mul, 2), 2);
                    }


                    if (bushiyong.isChecked()) {
                        double sub = BigDecimalUtil.sub(mul, MANJIAN, 2);
                        JIFENALLED = (int) amout;
                        if (JIFENALLED > sub) {
                            JIFENALLED = (int) sub;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong,
                                "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        pricesAll = BigDecimalUtil.sub(sub, JIFENALLED, 2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }
                    } else {
                        pricesAll = BigDecimalUtil.sub(mul, MANJIAN, 2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }
                        JIFENALLED = (int) amout;
                        if (JIFENALLED > pricesAll) {
                            JIFENALLED = (int) pricesAll;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong,
                                "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));

                    }
                    // Runs after the totals are rebuilt, so the coupon request uses the new count.
                    if (MANJIAN == 0) {
                        netLoadCU();
                    }
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");

                    try {
                        int mul1 =
                                (int) BigDecimalUtil.mul(
                                        StrUtil.parseDouble(tallyOrder.getData().getScale_xc()),
                                        pricesAll, 2);
                        StrUtil.setText(getjifen, "获得：" + mul1 + "积分");
                    } catch (Exception e) {
                    }


                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared "couponid" preference when the screen is destroyed, so later readers
        // of that key see no coupon.
        sharedPreferencesHelper.putValue("couponid", "");
    }

    /**
     * Switches on resultCode, so any screen that returns 2000 lands here. data must then be
     * non-null, or getSerializableExtra throws. ZHEKOU is reset first so that a newly picked fixed
     * coupon does not keep an earlier rate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 2000:
                ZHEKOU = 0;
                UserCoupon serializableExtra =
                        (UserCoupon) data.getSerializableExtra("ListBean");
                // A null coupon clears the coupon id and amount, recomputes the totals and reloads
                // availability.
                if (serializableExtra == null) {
                    p_couponid = "";
                    MANJIAN = 0;
                    // With no coupon, points are capped at the full quantity total; payable is
                    // that total minus the points when the box is checked, else the total itself.
                    double all = BigDecimalUtil.mul(GOODSALL,
                            Integer.parseInt(etCount.getText().toString()), 2);
                    JIFENALLED = (int) amout;
                    if (JIFENALLED > all) {
                        JIFENALLED = (int) all;
                    }
                    StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                    StrUtil.setText(jifenkeyong,
                            "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                    pricesAll = bushiyong.isChecked() ? BigDecimalUtil.sub(all, JIFENALLED, 2) : all;
                    if (pricesAll <= 0) {
                        pricesAll = 0;
                    }
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                    try {
                        int mul1 =
                                (int) BigDecimalUtil.mul(
                                        StrUtil.parseDouble(tallyOrder.getData().getScale_xc()),
                                        pricesAll, 2);
                        StrUtil.setText(getjifen, "获得：" + mul1 + "积分");
                    } catch (Exception e) {
                        StrUtil.setText(getjifen, "获得：0积分");
                    }
                    // Reloads availability now that no coupon is applied.
                    netLoadCU();
                } else {
                    // Threshold is kept for the minus button's check.
                    LIMIT = StrUtil.parseDouble(serializableExtra.getLimit());
                    int type = serializableExtra.getType();
                    // Type 1 is a rate coupon. Every other type stores its price as a fixed
                    // MANJIAN, and types differ only in the label shown.
                    if (type == 1) {

                        StrUtil.setText(coupon, "打" + serializableExtra.getPrice() + "折");

                        if (!TextUtils.isEmpty(serializableExtra.getPrice())) {
                            // Type 1 treats the coupon price as tenths of the full price. Price
                            // "8" with GOODSALL 50 and count 2 gives 8 / 10 = 0.8, then 0.8 × 100
                            // = 80, so MANJIAN = 20. The rate is applied to the quantity total and
                            // kept in ZHEKOU, so the count buttons work MANJIAN out again.
                            ZHEKOU = BigDecimalUtil.div(
                                    Double.parseDouble(serializableExtra.getPrice()), 10, 2);
                            double all = BigDecimalUtil.mul(GOODSALL,
                                    Integer.parseInt(etCount.getText().toString()), 2);
                            MANJIAN = BigDecimalUtil.sub(all, BigDecimalUtil.mul(ZHEKOU, all, 2), 2);
                        } else {
                            // An empty price applies no discount, but the coupon id is still saved
                            // below.
                            MANJIAN = 0;
                        }
                        // Same checked and unchecked split as the count buttons, using the newly
                        // set MANJIAN.
                        if (bushiyong.isChecked()) {

                            double sub =
                                    BigDecimalUtil.sub(
                                            BigDecimalUtil.mul(GOODSALL,
                                                    Integer.parseInt(etCount.getText().toString()),
                                                    2), MANJIAN, 2);
                            JIFENALLED = (int) amout;
                            if (JIFENALLED > sub) {
                                JIFENALLED = (int) sub;
                            }
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong,
                                    "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));

                            pricesAll = BigDecimalUtil.sub(sub, JIFENALLED, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }


                        } else {
                            pricesAll =
                                    BigDecimalUtil.sub(
                                            BigDecimalUtil.mul(GOODSALL,
                                                    Integer.parseInt(etCount.getText().toString()),
                                                    2), MANJIAN, 2);

                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            JIFENALLED = (int) amout;
                            if (JIFENALLED > pricesAll) {
                                JIFENALLED = (int) pricesAll;
                            }
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong,
                                    "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));

                        }


                    } else {
                        if (serializableExtra.getType() == 0) {
                            StrUtil.setText(coupon, "抵扣" + serializableExtra.getPrice() + "元");
                        } else {
                            StrUtil.setText(coupon,
                                    "满" + serializableExtra.getLimit() + "减"
                                            + serializableExtra.getPrice());
                        }
                        if (!TextUtils.isEmpty(serializableExtra.getPrice())) {
                            // Double.parseDouble throws on a non-numeric price. A fixed discount
                            // does not scale with the count.
                            MANJIAN = Double.parseDouble(serializableExtra.getPrice());
                        } else {
                            MANJIAN = 0;
                        }
                        if (bushiyong.isChecked()) {

                            double sub =
                                    BigDecimalUtil.sub(
                                            BigDecimalUtil.mul(GOODSALL,
                                                    Integer.parseInt(etCount.getText().toString()),
                                                    2), MANJIAN, 2);
                            JIFENALLED = (int) amout;
                            if (JIFENALLED > sub) {
                                JIFENALLED = (int) sub;
                            }
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong,
                                    "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));

                            pricesAll = BigDecimalUtil.sub(sub, JIFENALLED, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }


                        } else {
                            pricesAll =
                                    BigDecimalUtil.sub(
                                            BigDecimalUtil.mul(GOODSALL,
                                                    Integer.parseInt(etCount.getText().toString()),
                                                    2), MANJIAN, 2);

                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            JIFENALLED = (int) amout;
                            if (JIFENALLED > pricesAll) {
                                JIFENALLED = (int) pricesAll;
                            }
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong,
                                    "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));


                        }
                    }


                    // Unlike the count buttons, a failure here shows 0 earned points.
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                    try {
                        int mul1 =
                                (int) BigDecimalUtil.mul(
                                        StrUtil.parseDouble(tallyOrder.getData().getScale_xc()),
                                        pricesAll, 2);
                        StrUtil.setText(getjifen, "获得：" + mul1 + "积分");
                    } catch (Exception e) {
                        StrUtil.setText(getjifen, "获得：0积分");
                    }

                    // Set only after the totals are rebuilt; projectSave sends this id.
                    p_couponid = serializableExtra.getId() + "";


                }
                break;

            default:
                break;
        }


    }


    /**
     * Reply 3022 goes to Payutils with the stored ordernumber field, not this parameter.
     */
    private void startWXPay(String ordernum) {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("ordernum", ordernum);
        request(3022, HttpIntent.getInstance().netPostParams(kv, UrlConfig.WX_PAY_WASH,
                getContext()), true, true, WxPayModel.class);
    }

    /****************
     * 发起支付宝支付
     ****************/
    private void startAliPay(String ordernum) {
        // Reply 3021 is handed to Payutils together with the stored order number.
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("ordernum", ordernum);
        request(3021, HttpIntent.getInstance().netPostParams(kv, UrlConfig.ALI_PAY_WASH,
                getContext()), true, true, AliBeanModel.class);
    }

    /**
     * The password comes from the payment dialog's check listener. A success reply (3023) finishes
     * the screen, and a failure reaches onFailedV2.
     */
    private void startYuePay(String ordernum, String paypwd) {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("ordernum", ordernum);
        kv.put("paystatus", 6 + "");
        kv.put("paypwd", paypwd);
        request(3023, HttpIntent.getInstance().netPostParams(kv, UrlConfig.WASH_AMOUNT_PAY,
                getContext()), true, true, AliBeanModel.class);
    }

    public static final int SUCCESS = 2001;

    /**
     * Asks for unused coupons valid for the quantity total, e.g. "60.0" for 30 × 2; the reply is
     * handled as request 2020. It runs after the account response and whenever MANJIAN is 0 after
     * a change.
     */
    public void netLoadCU() {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("status", "1");
        kv.put("type", "2");
        kv.put("price",
                "" + BigDecimalUtil.mul(GOODSALL, Integer.parseInt(etCount.getText().toString()), 2));
        kv.put("type_new", "18");

        request(2020,
                HttpIntent.getInstance().netPostParams(kv, UrlConfig.USER_COUPON_NOT_USE, getContext()),
                true, true, UserCouponModel.class);


    }


    /**
     * Each case matches the request code used when sending, and casts model to the class passed
     * with it.
     */
    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            // The payment helper takes the server's payment data and the stored order number.
            case 3021:
                AliBeanModel payAction = (AliBeanModel) model;
                Payutils.getInstaces(context).onALiPay(payAction, ordernumber);
                break;
            case 3022:
                WxPayModel wxOrderModel = (WxPayModel) model;
                Payutils.getInstaces(context).onWXPay(wxOrderModel, ordernumber);
                break;
            // Balance payment needs no third-party step: the success is reported and the screen
            // closes.
            case 3023:
                Payutils.getInstaces(context).payCarWashSuccess(ordernumber);
                finish();
                break;

            case 3020:
                ProjectSaveModel projectSaveModel = (ProjectSaveModel) model;
                // The order number is stored before the dialog opens, so every later payment reply
                // can use it.
                ordernumber = projectSaveModel.getData().getOrdernumber();
                allPrice = StrUtil.parseDouble(projectSaveModel.getData().getPrice());
                RyDialogUtils.getInstaces(context).showStartPayDialog(allPrice + "", allPrice + "",
                        ordernumber, this, false, 3, onAdapterToastListener);

                // The listener is registered after the dialog is shown, and each choice receives
                // the order id from the dialog.
                RyDialogUtils.getInstaces(context).setOnPayClickListener(
                        new RyDialogUtils.OnPayClickListener() {
                            @Override
                            public void yue(final String orderid) {


                                // Balance payment first asks for the pay password; only a
                                // successful check sends startYuePay with the entered value, and a
                                // failed check shows its message.
                                RyDialogUtils.getInstaces(context).setPaypassWord(
                                        onAdapterToastListener);
                                RyDialogUtils.getInstaces(context).setOnCheckListener(
                                        new OnCheckListener() {
                                            @Override
                                            public void success(final String s) {
                                                startYuePay(orderid, s);
                                            }

                                            @Override
                                            public void filed(String msg) {
                                                showToastFiled(msg);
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
                break;

            case 2020:
                UserCouponModel userCoupon = (UserCouponModel) model;
                // getData().getList() must be non-null, or this throws.
                int size = userCoupon.getData().getList().size();
                // An applied discount takes precedence: the row is locked whatever the list size
                // is.
                if (MANJIAN > 0) {
                    isOnclick = false;
                    couponRight.setVisibility(View.GONE);
                    StrUtil.setText(coupon, "暂无可用优惠券");
                } else {
                    if (size > 0) {
                        isOnclick = true;
                        couponRight.setVisibility(View.VISIBLE);
                        StrUtil.setText(coupon, "有可用优惠券" + size + "个");
                    } else {
                        isOnclick = false;
                        couponRight.setVisibility(View.GONE);
                        StrUtil.setText(coupon, "暂无可用优惠券");
                    }
                }

                break;

            case 1026:
                // Kept for the earned-points scale and for the checkbox listener.
                tallyOrder = (TallyOrder) model;

                // e.g. amout "150.7" and scale_jf "0.01" give 150 × 0.01 = 1.5.
                amout =
                        BigDecimalUtil.mul(
                                (int) StrUtil.parseDouble(tallyOrder.getData().getAmout()),
                                StrUtil.parseDouble(tallyOrder.getData().getScale_jf()), 2);

                bili = StrUtil.parseDouble(tallyOrder.getData().getScale());

                // Runs before the listener is attached below, so it does not fire the listener
                // here.
                bushiyong.setChecked(false);

                // The shown points are rounded down to a whole multiple of scale, e.g. "105" with
                // scale 10 gives 10.5, then 10, then 100. A result of 0 disables the box.
                if (!TextUtils.isEmpty(tallyOrder.getData().getAmout())) {
                    int mul1 =
                            (int) BigDecimalUtil.mul((int) (BigDecimalUtil.div(StrUtil.parseDouble(tallyOrder
                                            .getData().getAmout()), StrUtil.parseDouble(tallyOrder
                                            .getData().getScale()), 2)),
                                    StrUtil.parseDouble(tallyOrder.getData().getScale()));

                    if (mul1 == 0) {
                        StrUtil.setText(jifenkeyong, "可用积分" + 0);
                        bushiyong.setEnabled(false);
                    } else {

                        bushiyong.setEnabled(true);
                        StrUtil.setText(jifenkeyong, "可用积分" + mul1);
                    }
                } else {
                    bushiyong.setEnabled(false);
                    StrUtil.setText(jifenkeyong, "可用积分" + 0);
                }
                yu_e = tallyOrder.getData().getMoney();

                L.e("洗车总价格："
                        + StrUtil.parseDouble(mBudCarWashData.getString("price")));
                // The unit price is set only here; totals from earlier handlers used 0.
                GOODSALL = StrUtil.parseDouble(mBudCarWashData.getString("price"));


                // Capped at the quantity total without subtracting MANJIAN.
                JIFENALLED = (int) amout; //全部积分
                if (JIFENALLED > BigDecimalUtil.mul(GOODSALL,
                        Integer.parseInt(etCount.getText().toString()), 2)) {
                    JIFENALLED = (int) BigDecimalUtil.mul(GOODSALL,
                            Integer.parseInt(etCount.getText().toString()), 2);
                }


                StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                StrUtil.setText(jifenkeyong,
                        "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));


                // The box was just unchecked, so the else branch runs. This path does not clamp
                // pricesAll at 0.
                if (bushiyong.isChecked()) {

                    pricesAll = BigDecimalUtil.sub(BigDecimalUtil.sub(BigDecimalUtil.mul(GOODSALL,
                            Integer.parseInt(etCount.getText().toString()), 2), MANJIAN, 2), JIFENALLED, 2);
                } else {
                    pricesAll = BigDecimalUtil.sub(BigDecimalUtil.mul(GOODSALL,
                            Integer.parseInt(etCount.getText().toString()), 2), MANJIAN, 2);

                }

                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");

                int mul1 =
                        (int) BigDecimalUtil.mul(
                                StrUtil.parseDouble(tallyOrder.getData().getScale_xc()), pricesAll,
                                2);

                StrUtil.setText(getjifen, "获得：" + mul1 + "积分");
                // Toggling rebuilds the payable amount from the current JIFENALLED, which the
                // count and coupon handlers keep capped.
                bushiyong.setOnCheckedChangeListener(new RyOnCheckedChageListener(context) {
                    @Override
                    public Bundle OnClickBehaviour(CompoundButton buttonView, boolean isChecked, Bundle bundle) {
                        if (isChecked) {


                            pricesAll =
                                    BigDecimalUtil.sub(BigDecimalUtil.sub(BigDecimalUtil.mul(
                                                    GOODSALL,
                                                    Integer.parseInt(etCount.getText().toString()),
                                                    2), MANJIAN, 2), JIFENALLED, 2);

                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            StrUtil.setText(carMoney,
                                    "实付款：" + BigDecimalUtil.format(pricesAll) + "元");

                            int mul1 =
                                    (int) BigDecimalUtil.mul(
                                            StrUtil.parseDouble(tallyOrder.getData().getScale_xc()),
                                            pricesAll, 2);

                            StrUtil.setText(getjifen, "获得：" + mul1 + "积分");

                            p_useamout = "1";
                        } else {

                            pricesAll =
                                    BigDecimalUtil.sub(
                                            BigDecimalUtil.mul(GOODSALL,
                                                    Integer.parseInt(etCount.getText().toString()),
                                                    2), MANJIAN, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            StrUtil.setText(carMoney,
                                    "实付款：" + BigDecimalUtil.format(pricesAll) + "元");

                            int mul1 =
                                    (int) BigDecimalUtil.mul(
                                            StrUtil.parseDouble(tallyOrder.getData().getScale_xc()),
                                            pricesAll, 2);

                            StrUtil.setText(getjifen, "获得：" + mul1 + "积分");

                            p_useamout = "0";

                        }

                        bundle.putString("interfacename", "zt_home_car_wash_store_service_pay");
                        bundle.putString("incidentname",
                                "zt_car_wash_service_pay_integral_deduction");
                        return bundle;
                    }
                });

                // Coupon availability is first requested here, once GOODSALL is known.
                netLoadCU();

                break;
            default:
                break;
        }

    }

    @Override
    public void onFailedV2(int what, Object model) {
        // Balance payment failures are reported to Payutils with the order number; other failures
        // reach only the base class.
        super.onFailedV2(what, model);
        switch (what) {
            case 3023:
                Payutils.getInstaces(context).payFild(ordernumber);
                break;
            default:
                break;
        }
    }

}
