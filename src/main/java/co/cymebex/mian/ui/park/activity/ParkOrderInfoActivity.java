/*
 * Settles and pays the parking fee for one licence plate at one store, both passed in as intent
 * extras. Replies come back through onSucceedV2 and form a chain. The plate price (6022) fills in
 * the fee and parking discount and sets GOODSALL. The user's points data (1026) then sets the
 * points deduction and the payable total. Last, the usable-coupon count (2020) decides whether the
 * coupon row can be tapped. A coupon picked in UserCouponActivity comes back through
 * onActivityResult and, together with the points checkbox bushiyong, recomputes the shared fields
 * MANJIAN, JIFENALLED and pricesAll. Tapping settle posts the order (6024), and its reply opens a
 * pay dialog whose balance, WeChat or Alipay choice starts request 6027, 6026 or 6025.
 */
package co.cymebex.mian.ui.park.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.coupon.activity.UserCouponActivity;
import co.cymebex.mian.ui.coupon.bean.UserCoupon;
import co.cymebex.mian.ui.coupon.bean.UserCouponModel;
import co.cymebex.mian.ui.park.bean.LicensePlateGenerationOrderModel;
import co.cymebex.mian.ui.park.bean.ParkingOrderSettlementModel;
import co.cymebex.mian.ui.shop.bean.TallyOrder;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnCheckListener;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.StrUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The integer passed to request(...) is the code its reply arrives under in onSucceedV2 and
 * onFailedV2, which the switch cases here rely on.
 */
public class ParkOrderInfoActivity extends ActivitySupport {
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.right_re)
    RelativeLayout rightRe;
    @BindView(R.id.plate_number)
    TextView plateNumber;

    @BindView(R.id.car_money)
    TextView carMoney;
    @BindView(R.id.discounts)
    TextView discounts;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.service_time)
    TextView serviceTime;
    @BindView(R.id.bottom_re)
    RelativeLayout bottomRe;
    /**
     * Auto-deduction checkbox. Its listener writes is_deduction on each toggle, and the settle
     * handler reads the box again at tap time.
     */
    @BindView(R.id.zidongkoufei)
    CheckBox zidongkoufei;
    @BindView(R.id.automatic_deduction)
    LinearLayout automaticDeduction;
    /**
     * 商品金额
     */
    @BindView(R.id.moneyall_title)
    TextView moneyallTitle;
    @BindView(R.id.moneyall)
    TextView moneyall;
    /**
     * 停车优惠
     */
    @BindView(R.id.discounts_title)
    TextView discountsTitle;
    @BindView(R.id.youhui_title)
    TextView youhuiTitle;
    @BindView(R.id.youhui)
    TextView youhui;

    /**
     * 优惠券
     */
    @BindView(R.id.coupon_title)
    TextView couponTitle;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.coupon_right)
    ImageView couponRight;

    @BindView(R.id.juan_title)
    TextView juanTitle;
    @BindView(R.id.juan)
    TextView juan;

    /**
     * 积分
     */
    @BindView(R.id.jifen_dikou_title)
    TextView jifenDikouTitle;
    @BindView(R.id.jifen_dikou)
    TextView jifenDikou;
    @BindView(R.id.jifenkeyong)
    TextView jifenkeyong;
    @BindView(R.id.jifen_title)
    TextView jifenTitle;
    @BindView(R.id.jifen)
    TextView jifen;


    private String is_deduction = "1"; //是否自动抵扣：1 自动抵扣，0 不使用抵扣，非个人车牌为 3
    /**
     * Full plate from the intent, for example a seven-character plate. It is split into capital
     * (first character) and number (the remaining six).
     */
    private String plate_numbers;
    private String store_id;
    private String capital;
    private String number;
    /**
     * Order number from the settlement reply. It is handed to Payutils when the Alipay or WeChat
     * parameters come back.
     */
    private String ordernumber;
    /**
     * 订单金额
     */
    private double allPrice;


    // 布局
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;


    /**
     * Request code for the coupon list. onActivityResult does not check it and dispatches on the
     * result code 2000 instead.
     */
    private final int SUCCESS = 2017;

    /**
     * 1026
     */
    private TallyOrder tallyOrder;
    private String yu_e;

    private Double YOUHUI = 0.0;
    /**
     * Money taken off by the chosen coupon, 0 when none. showCouponCount locks the coupon row
     * while this is above 0.
     */
    private double MANJIAN = 0.0;
    /**
     * Money value of the user's points, from the 1026 reply. JIFENALLED is its whole-yuan part,
     * capped by the current total.
     */
    private double amout = 0;
    /**
     * Parking fee minus the parking discount, floored at 0. It is the base every coupon and points
     * calculation starts from, and the price sent to the coupon list.
     */
    private double GOODSALL = 0.0;
    /**
     * Points deduction in whole yuan. It is what bushiyong subtracts when ticked.
     */
    private int JIFENALLED = 0;
    /**
     * Ratio used only to turn JIFENALLED into the point count shown. With JIFENALLED 2 and bili
     * 100, the row shows 200 points.
     */
    double bili = 1;
    /**
     * Payable total after coupon and points, never below 0. It is sent as actual_payment.
     */
    private double pricesAll = 0.0;
    /**
     * "1" while bushiyong is ticked and "0" otherwise. Only the listener set in initAmount writes
     * it.
     */
    private String p_useamout = "0";
    /**
     * 是否能点击优惠券
     */
    private boolean isOnclick = true;

    private double LIMIT = 0.0;
    /**
     * Chosen coupon id, or empty when none. It is sent as coupon when the order is settled.
     */
    private String p_couponid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_order_info);
        // Must follow setContentView, so that the layout's views exist when every @BindView field
        // is filled.
        ButterKnife.bind(this);
        setCtenterTitle("结算订单");
        initialize();
    }

    /**
     * Reads the extras, wires the three click handlers and starts the price request that begins
     * the reply chain.
     */
    private void initialize() {
        Intent intent = getIntent();
        store_id = intent.getStringExtra("store_id");
        plate_numbers = intent.getStringExtra("plate_numbers");
        // If either extra is missing or empty, nothing below runs: no handlers are set and no
        // price is fetched.
        if (intent.getStringExtra("plate_numbers") == null || TextUtils.isEmpty(plate_numbers))
            return;
        if (intent.getStringExtra("store_id") == null || TextUtils.isEmpty(store_id))
            return;

        // 车牌号拆成省份汉字个人英文+数字
        try {
            // The checks above guarantee a non-empty plate, so the first character can be taken.
            // The catch leaves both parts empty.
            capital = plate_numbers.substring(0, 1);
            number = plate_numbers.substring(1, plate_numbers.length());
        } catch (Exception e) {
            capital = "";
            number = "";
        }

        //结算按钮

        rightRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(store_id)) {
                    showToastFiled("店铺id不能为空");
                    return;
                }
                // The checkbox state at tap time decides is_deduction, except that the 3 set for a
                // non-personal plate is kept.
                if (zidongkoufei.isChecked() && !"3".equals(is_deduction)) {
                    is_deduction = "1";
                } else if (!"3".equals(is_deduction)) {
                    is_deduction = "0";
                }
                parkingOrderSettlement();
            }
        });

        // Mirrors each toggle into is_deduction at once.
        zidongkoufei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_deduction = "1";
                } else {
                    is_deduction = "0";
                }
            }
        });

        //跳转到优惠券列表

        rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isOnclick is set by showCouponCount. GOODSALL goes along as the price the coupon
                // list is checked against, and the pick returns through onActivityResult.
                if (isOnclick) {
                    startActivityForResult(new Intent(context, UserCouponActivity.class).putExtra("pricesall", GOODSALL)
                                    .putExtra("type", "8"), SUCCESS);
                }

            }
        });

        //获取价格
        licensePlateGenerationOrder();
    }

    /**
     * 获取积分，积分规则
     */
    private void getAmount() {
        // Posts with an empty addressid. The reply, code 1026, is stored in tallyOrder and then
        // applied by initAmount.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("addressid", "");
        request(1026, HttpIntent.getInstance().netPostParams(maps, UrlConfig.GET_USER_AMOUNT, context), true,
                true, TallyOrder.class);
    }

    /**
     * Routes each reply by the code it was requested under. Codes not listed fall through with
     * only the base handling.
     */
    @Override
    public void onSucceedV2(int what, Object o) {
        super.onSucceedV2(what, o);
        switch (what) {
            case 6022://获取价格
                initPrice((LicensePlateGenerationOrderModel) o);
                break;

            case 6024: //生成订单
                initOrder((ParkingOrderSettlementModel) o);
                break;

            case 6025: // 阿里支付
                AliBeanModel aliBeanModel = (AliBeanModel) o;
                // Uses the ordernumber field saved by the latest initOrder, not the id the dialog
                // passed to the request.
                Payutils.getInstaces(context).onALiPayParkOrder(aliBeanModel, ordernumber);
                break;

            case 6026: // 微信支付
                WxPayModel model = (WxPayModel) o;
                Payutils.getInstaces(context).onWXPayParkOrder(model, ordernumber);
                break;

            case 6027: // 余额支付
                // A balance payment needs no further step, so the screen closes once Payutils has
                // been told it succeeded.
                Payutils.getInstaces(context).payParkOrderSuccess();
                finish();
                break;

            case 1026:
                // Stored before initAmount runs, because initAmount and every later recomputation
                // of earned points read it.
                tallyOrder = (TallyOrder) o;
                initAmount();
                break;

            case 2020:
                showCouponCount((UserCouponModel) o);
                break;
        }
    }

    /**
     * Handles failure replies for price, settlement and balance payment. Other codes only get the
     * base handling.
     */
    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6022://获取价格
                BaseModel baseModel = (BaseModel) model;
                // Error code 10000 opens NoPriceActivity and passes the error message under the
                // key "time". Any other price failure shows the invalid-order dialog.
                if ("10000".equals(baseModel.getErrorCode())){
                    startActivity(new Intent(this,NoPriceActivity.class).putExtra("time",baseModel.getErrorMessage()));
                }else {
                    RyDialogUtils.getInstaces(context).showParkOrderIsInvalid(false);
                }
                break;
            case 6024: //生成订单
                // Error code 100011 shows the dialog with true and fetches the price again, so the
                // totals are rebuilt from fresh data.
                if (((BaseModel) model).getErrorCode().equals("100011")) {
                    RyDialogUtils.getInstaces(context).showParkOrderIsInvalid(true);
                    licensePlateGenerationOrder();
                }
                break;

            case 6027: //余额支付
                Payutils.getInstaces(context).payParkOrderFild();
                break;

        }
    }

    //加载可用优惠券数量
    public void netLoadCU() {

        // Asks for the unused coupons of type 8 (type_new 18) that apply to the price GOODSALL.
        // The reply, 2020, drives showCouponCount.
        Map<String, String> share = new HashMap<>();
        share.put("status", "1");
        share.put("type", "8");
        share.put("price", GOODSALL + "");
        share.put("type_new", "18");

        request(2020,
                HttpIntent.getInstance().netPostParams(share, UrlConfig.USER_COUPON_NOT_USE, getContext()), true,
                true, UserCouponModel.class);

    }

    /**
     * Counts the returned coupons and sets the row text, arrow and tap gate. With MANJIAN 0 and 3
     * coupons, the row reads "有可用优惠券3个" and can be tapped.
     */
    private void showCouponCount(UserCouponModel response) {

        int list = response.getData().getList().size();

        // Once a coupon reduction is applied, the row shows none available and can't be tapped,
        // whatever the count.
        if (MANJIAN > 0) {
            isOnclick = false;
            couponRight.setVisibility(View.GONE);
            StrUtil.setText(coupon, "暂无可用优惠券");
        } else {
            if (list > 0) {
                isOnclick = true;
                couponRight.setVisibility(View.VISIBLE);
                StrUtil.setText(coupon, "有可用优惠券" + list + "个");
            } else {
                isOnclick = false;
                couponRight.setVisibility(View.GONE);
                StrUtil.setText(coupon, "暂无可用优惠券");
            }
        }

    }

    /**
     * 获取价格信息
     */
    private void licensePlateGenerationOrder() {
        // Posts the split plate. It is called at start and again after a 100011 settlement
        // failure.
        Map<String, String> map = new HashMap<>();
        map.put("capital", capital);
        map.put("number", number);
        request(6022, HttpIntent.getInstance().netPostParams(map,UrlConfig.LICENSE_PLATE_GENERATION_ORDER,getContext()),true,true,LicensePlateGenerationOrderModel.class);
    }

    /**
     * Fills in the fee details from the 6022 reply and derives GOODSALL before asking for points.
     */
    private void initPrice(LicensePlateGenerationOrderModel model) {
        LicensePlateGenerationOrderModel.DataBean data = model.getData();
        //时间，金额
        StrUtil.setText(plateNumber, "" + plate_numbers);
        StrUtil.setText(startTime, "进场时间：" + data.getStart_time());
        StrUtil.setText(serviceTime, "停车时常：" + data.getService_time());
        StrUtil.setText(money, "¥" + data.getAmout());
        StrUtil.setText(discounts, data.getDiscounts() + "元");
        //自动抵扣
        if (data.getIs_person().equals("1")) {
            if (data.getAutomatic_deduction().equals("1")) {
                automaticDeduction.setVisibility(View.GONE);
            } else {
                automaticDeduction.setVisibility(View.VISIBLE);
            }
        } else {
            automaticDeduction.setVisibility(View.GONE);
            // Marks a non-personal plate. The settle handler leaves a 3 as it is.
            is_deduction = "3";
        }
        RyDialogUtils.getInstaces(context).showParkOrderIsInvalid(false);

        // 订单运算
        StrUtil.setText(moneyall, "￥" + data.getAmout() + "");
        // 停车优惠
        YOUHUI = StrUtil.parseDouble(data.getDiscounts());
        StrUtil.setText(youhui, "-￥" + data.getDiscounts() + "");
        // 卡卷
        StrUtil.setText(juan, "-￥0.00");
        // 积分抵扣
        StrUtil.setText(jifenDikou, "-￥0.00");
        // 商品总价
        double all = BigDecimalUtil.sub(StrUtil.parseDouble(data.getAmout()), StrUtil.parseDouble(data.getDiscounts()));
        if (all >= 0) {
            GOODSALL = all;
        } else {
            GOODSALL = 0.0;
        }
        // Chained here so that the points reply arrives after GOODSALL is known.
        getAmount();
    }

    /**
     * 生成订单
     */
    private void parkingOrderSettlement() {
        // Sends the plate, store, GOODSALL, pricesAll and p_couponid, with point always "0". The
        // reply, 6024, goes to initOrder.
        Map<String, String> parkOrder = new HashMap<>();
        parkOrder.put("capital", "" + capital);
        parkOrder.put("number", "" + number);

        parkOrder.put("point", "0"); //实付积分

        parkOrder.put("amout", "" + GOODSALL); //商品总价
        parkOrder.put("actual_payment", "" + pricesAll); //实付数量
        parkOrder.put("coupon", "" + p_couponid); //选中的优惠券ID   不用传空
        parkOrder.put("store", "" + store_id); // 停车店铺ID
        parkOrder.put("is_deduction", "" + is_deduction); //是否自动抵扣

        request(6024, HttpIntent.getInstance().netPostParams(parkOrder, UrlConfig.PARKING_ORDER_SETTLEMENT, getContext()), true, true, ParkingOrderSettlementModel.class);
    }

    /**
     * 生成订单回调
     *
     * @param model
     */
    private void initOrder(ParkingOrderSettlementModel model) {
        //显示支付
        ordernumber = model.getData().getOrdernumber();
        // The server's price is shown as both amounts in the pay dialog.
        allPrice = StrUtil.parseDouble(model.getData().getPrice());
        RyDialogUtils.getInstaces(context)
                .showStartPayDialog(allPrice + "", allPrice + "", ordernumber, this, false, 5, onAdapterToastListener);

        // Each choice gets the order id from the dialog and starts the matching pay request.
        RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
            @Override
            public void yue(String orderid) {
                // Balance payment asks for the pay password first. Only success sends the request,
                // and failure shows its message.
                RyDialogUtils.getInstaces(context).setPaypassWord(onAdapterToastListener);
                RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                    @Override
                    public void success(String paypwd) {
                        // orderid is the one the dialog passes in, not the field ordernumber.
                        startYuePay(orderid, paypwd);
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
    }

    /**
     * 阿里支付
     *
     * @param ordernum
     */
    private void startAliPay(String ordernum) {
        // Asks for Alipay parameters for this order. The reply, 6025, is handed to Payutils.
        Map<String, String> aliPay = new HashMap<>();
        aliPay.put("ordernum", ordernum);
        request(6025, HttpIntent.getInstance().netPostParams(aliPay, UrlConfig.PARK_ALIPAY_PAY, getContext()), true, true, AliBeanModel.class);
    }

    /**
     * 微信支付
     *
     * @param ordernum
     */
    private void startWXPay(String ordernum) {
        // Asks for WeChat pay parameters. The reply, 6026, is handed to Payutils.
        Map<String, String> wxpay = new HashMap<>();
        wxpay.put("ordernum", ordernum);
        request(6026, HttpIntent.getInstance().netPostParams(wxpay, UrlConfig.PARK_WECHAT_PAY, getContext()), true, true, WxPayModel.class);
    }

    /**
     * 余额支付
     *
     * @param ordernum
     * @param paypwd
     */
    private void startYuePay(String ordernum, String paypwd) {
        // Pays from the balance with the entered password. Success (6027) closes the screen and
        // failure calls payParkOrderFild.
        Map<String, String> urlDatas = new HashMap<>();
        urlDatas.put("ordernum", ordernum);
        urlDatas.put("paypwd", paypwd);
        request(6027, HttpIntent.getInstance().netPostParams(urlDatas, UrlConfig.PARK_AMOUNT_PAY, getContext()), true, true, BaseModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored coupon id, so a later screen doesn't start with this one's choice.
        sharedPreferencesHelper.putValue("couponid", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2000 is handled. Any other result, including a cancel, leaves all
        // amounts unchanged.
        switch (resultCode) {
            case 2000:

                // The coupon list returns its pick as the serializable extra "ListBean".
                UserCoupon coup = (UserCoupon) data.getSerializableExtra("ListBean");
                // A null coupon means the selection was cleared. The coupon id is emptied and the
                // payable amount is rebuilt from GOODSALL minus any points used, floored at 0.
                if (coup == null) {
                    p_couponid = "";
                    netLoadCU();
                    MANJIAN = 0.00;
                    pricesAll = GOODSALL;
                    if (bushiyong.isChecked()) {
                        pricesAll = BigDecimalUtil.sub(pricesAll, JIFENALLED, 2);
                    }
                    if (pricesAll <= 0) {
                        pricesAll = 0;
                    }
                    StrUtil.setText(juan, "-￥0.00");
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                    // If tallyOrder hasn't arrived yet, the call throws and earned points show as
                    // 0.
                    try {
                        int integ =(int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_tcl()), pricesAll, 2);
                        StrUtil.setText(getjifen, "获得：" + integ + "积分");
                    } catch (Exception e) {
                        StrUtil.setText(getjifen, "获得：0积分");
                    }
                    return;
                }
                LIMIT = StrUtil.parseDouble(coup.getLimit());
                // Type 1 is a discount coupon, and its price is counted in tenths.
                if (coup.getType() == 1) {//折扣

                    StrUtil.setText(coupon, "打" + coup.getPrice() + "折");
                    if (!TextUtils.isEmpty(coup.getPrice())) {
                        // For example, price "8" becomes 0.8. With GOODSALL 10.5, z is 8.4 and
                        // MANJIAN is 2.1.
                        double price = BigDecimalUtil.div(Double.parseDouble(coup.getPrice()), 10.0, 2);

                        double discount = GOODSALL;

                        double z = BigDecimalUtil.mul(price, discount, 2);

                        MANJIAN = BigDecimalUtil.sub(discount, z, 2);
                    } else {
                        MANJIAN = 0;
                    }

                    // With points ticked, the deduction is capped at what remains. For MANJIAN 2.1
                    // and amout 2.5, p is 8.4, JIFENALLED is 2 and pricesAll is 6.4. With amout
                    // 20, JIFENALLED is capped to 8 and pricesAll is 0.4.
                    if (bushiyong.isChecked()) {
                        double p = BigDecimalUtil.sub(GOODSALL, MANJIAN, 2);
                        JIFENALLED = (int) amout;
                        if (JIFENALLED > p) {
                            JIFENALLED = (int) p;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        StrUtil.setText(jifenDikou, "-￥" + BigDecimalUtil.format(JIFENALLED));

                        pricesAll = BigDecimalUtil.sub(p,JIFENALLED,2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }
                    } else {
                        // JIFENALLED is still recomputed and capped to pricesAll, so ticking
                        // bushiyong later deducts at most the total.
                        pricesAll = BigDecimalUtil.sub(GOODSALL,MANJIAN,2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }

                        JIFENALLED = (int) amout;
                        if (JIFENALLED > pricesAll) {
                            JIFENALLED = (int) pricesAll;
                        }
                        StrUtil.setText(jifenDikou, "-￥0.00");

                    }

                } else {

                    // Type 0 is a flat deduction. Any other type shows as "满 limit 减 price". Both
                    // take the price as MANJIAN.
                    if (coup.getType() == 0)//抵扣
                    {
                        StrUtil.setText(coupon, "抵扣" + coup.getPrice() + "元");
                    } else {// 满几减几
                        StrUtil.setText(coupon, "满" + coup.getLimit() + "减" + coup.getPrice());
                    }

                    if (!TextUtils.isEmpty(coup.getPrice())) {
                        double discount = Double.parseDouble(coup.getPrice());
                        // Used as is. A 15 coupon on GOODSALL 10.5 floors pricesAll to 0, while
                        // juan still shows 15.
                        MANJIAN = discount;
                    } else {
                        MANJIAN = 0;
                    }

                    if (bushiyong.isChecked()) {
                        double p = BigDecimalUtil.sub(GOODSALL,MANJIAN,2);
                        JIFENALLED = (int) amout;
                        if (JIFENALLED > p) {
                            JIFENALLED = (int) p;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        StrUtil.setText(jifenDikou, "-￥" + BigDecimalUtil.format(JIFENALLED));

                        pricesAll = BigDecimalUtil.sub(p,JIFENALLED,2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }
                    } else {
                        pricesAll = BigDecimalUtil.sub(GOODSALL,MANJIAN,2);
                        if (pricesAll <= 0) {
                            pricesAll = 0;
                        }
                        JIFENALLED = (int) amout;
                        if (JIFENALLED > pricesAll) {
                            JIFENALLED = (int) pricesAll;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong, "可用积分" + (int)(BigDecimalUtil.mul(JIFENALLED , bili)));
                        StrUtil.setText(jifenDikou, "-￥0.00");
                    }
                }

                // Shows the coupon reduction, the new payable total and the points earned on it.
                StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(MANJIAN));
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                try {
                    int integ = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_tcl()), pricesAll, 2);
                    StrUtil.setText(getjifen, "获得：" + integ + "积分");
                } catch (Exception e) {
                    StrUtil.setText(getjifen, "获得：0积分");
                }
                // The id is stored only after the amounts are updated, and it is sent with the
                // next settlement.
                p_couponid = "" + coup.getId();

                break;

        }

    }

    /**
     * Points checkbox. Its listener is only attached in initAmount, so toggles made before the
     * 1026 reply change nothing.
     */
    @BindView(R.id.bushiyong)
    CheckBox bushiyong;

    /**
     * Shows the points earned on pricesAll, at the rate scale_tcl.
     */
    @BindView(R.id.getjifen)
    TextView getjifen;

    /**
     * Applies the 1026 points data: it sets amout, bili and JIFENALLED, resets the points box,
     * shows the totals, wires the box and then loads the coupon count.
     */
    public void initAmount() {
        // The points amount is cut to a whole number first. For example, amout "250.7" with
        // scale_jf "0.01" gives 250 × 0.01 = 2.5.
        amout = BigDecimalUtil.mul((int) StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale_jf()), 2);
        bili = StrUtil.parseDouble(tallyOrder.getData().getScale());
        // On the first run no listener is attached yet, so this only clears the box.
        bushiyong.setChecked(false);


        if (!TextUtils.isEmpty(tallyOrder.getData().getAmout())) {

            int integ = (int) BigDecimalUtil.mul((int) BigDecimalUtil.div(StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale()), 2), StrUtil.parseDouble(tallyOrder.getData().getScale()));
            if (integ == 0)
                StrUtil.setText(jifenkeyong, "可用积分0");
            else
                StrUtil.setText(jifenkeyong, "可用积分" + integ);
        } else {

            StrUtil.setText(jifenkeyong, "可用积分0");
        }
        yu_e = tallyOrder.getData().getMoney();

        // The whole-yuan part of amout, for example 2.5 becomes 2.
        JIFENALLED = (int) amout;

        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
        StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));

        if (bushiyong.isChecked()) {
            double p = BigDecimalUtil.sub(GOODSALL,MANJIAN,2);
            pricesAll = BigDecimalUtil.sub(p,JIFENALLED,2);
        } else {
            pricesAll = BigDecimalUtil.sub(GOODSALL,MANJIAN,2);
        }

        if (pricesAll <= 0) {
            pricesAll = 0;
        }

        StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
        // For example, scale_tcl 1 on pricesAll 10.5 gives 10 points, with the fraction cut off.
        int integ = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_tcl()), pricesAll, 2);
        StrUtil.setText(getjifen, "获得：" + integ + "积分");
        // Each toggle recomputes from the current GOODSALL, MANJIAN and JIFENALLED, so it stays
        // right after a coupon change.
        bushiyong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // For example, 10.5 minus 0 minus 2 gives 8.5.
                    pricesAll = BigDecimalUtil.sub(BigDecimalUtil.sub(GOODSALL, MANJIAN, 2), JIFENALLED, 2);
                    if (pricesAll <= 0) {
                        pricesAll = 0;
                    }
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll ) + "元");
                    int integ = (int)BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_tcl()), pricesAll, 2);
                    StrUtil.setText(getjifen, "获得：" + integ + "积分");

                    StrUtil.setText(jifenDikou, "-￥" + BigDecimalUtil.format(JIFENALLED));
                    p_useamout = "1";
                } else {
                    pricesAll = BigDecimalUtil.sub(GOODSALL,MANJIAN,2);
                    if (pricesAll <= 0) {
                        pricesAll = 0;
                    }
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                    int integ = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_tcl()), pricesAll, 2);
                    StrUtil.setText(getjifen, "获得：" + integ + "积分");

                    StrUtil.setText(jifenDikou, "-￥0.00");
                    p_useamout = "0";
                }
            }
        });
        // Called last, so the coupon count is requested with the final GOODSALL.
        netLoadCU();
    }


}
