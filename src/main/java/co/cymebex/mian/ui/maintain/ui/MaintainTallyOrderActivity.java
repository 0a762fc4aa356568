/*
 * Runs the checkout screen for maintenance cart items kept in a local database table. initDate
 * reads the rows on a pool thread and posts them to mHandler, which fills the thumbnail strip,
 * stores the goods and labour totals, and requests the user's balance (1026). The balance reply in
 * userAmout sets the points cap and attaches the install and points checkbox listeners. Store,
 * coupon and reservation choices come back through onActivityResult, and each choice recomputes
 * true_price from total_price, work_price, the coupon discount fields and JIFENALLED. saveOrder
 * posts the cart (1084). The payment dialog then starts one of three pay requests, whose replies
 * send the booking, delete the cart rows and finish the screen.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import co.cymebex.mian.ui.maintain.bean.MaintainShopAddress;
import co.cymebex.mian.ui.maintain.bean.SaveMaintainGoodsModel;
import co.cymebex.mian.ui.maintain.bean.ServiceModel;
import co.cymebex.mian.ui.shop.activity.ShopMerchBillActivity;
import co.cymebex.mian.ui.shop.bean.TallyOrder;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnCheckListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintainTallyOrderActivity extends ActivitySupport {
    /**
     * Message codes that the initDate worker sends to mHandler: a query failure, the loaded rows,
     * and the computed totals.
     */
    private final int FILED = 100;
    private final int SUCCESS_DB = 101;
    private final int SUCCESS_TOTAL = 102;
    /**
     * onActivityResult switches on the result code, not the request code, so each child screen
     * must return one of these values as its result code for its data to be read.
     */
    public static final int SUCCESS = 2000;
    public static final int ADDRESS = 3000;
    public static final int UPKEEP_RESERVATION = 4000;
    /**
     * Stays null until the balance request 1026 succeeds. Reads of it outside try blocks sit only
     * in userAmout and in the listeners it attaches, which exist only after that reply.
     */
    TallyOrder tallyOrder;
    /**
     * Scale from the balance reply. The points label shows JIFENALLED times this value, so it
     * stays 1.0 until userAmout replaces it.
     */
    double bili = 1.0;
    /**
     * Set on the main thread when SUCCESS_DB arrives. saveOrder builds the cart JSON from it, and
     * the payment handlers and clearShopCar delete these same rows.
     */
    List<MaintainGoodsShopCar> maintains;
    BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;
    @BindView(R.id.srl_circum_goods_refresh)
    SmartRefreshLayout srlCircumGoodsRefresh;
    /**
     * A Handler built with no Looper argument binds to the thread that creates the activity, so
     * handleMessage runs on the UI thread, where view writes are allowed. initDate sends
     * SUCCESS_DB before SUCCESS_TOTAL, and they arrive in that order.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FILED:
                    showToastFiled("\u5546\u54c1\u9519\u8bef\uff0c\u8bf7\u6e05\u9664app\u5e94\u7528\u6570\u636e\uff01");
                    break;
                case SUCCESS_DB:
                    // The cast matches what initDate puts in obj: the list returned by queryAll.
                    maintains = (List<MaintainGoodsShopCar>) msg.obj;
                    setGoodslist(maintains);
                    break;
                case SUCCESS_TOTAL:
                    double[] totals = (double[]) msg.obj;
                    total_price = totals[0];
                    work_price = totals[1];
                    // The payable amount resets to the goods-only total here. Coupon and points
                    // are applied again once getAmount's reply reaches userAmout.
                    true_price = total_price;
                    // work_price is kept whatever the install state is, so the install listener
                    // can add it back later without another database read.
                    if (isinstall.isChecked()) {
                        StrUtil.setText(gongshifei, "¥" + BigDecimalUtil.format(work_price));
                    } else {
                        StrUtil.setText(gongshifei, "¥" + BigDecimalUtil.format(0.0));
                    }
                    StrUtil.setText(moneyall, "￥" + BigDecimalUtil.format(total_price));
                    // Every cart reload chains into a new balance request. Its reply clears the
                    // coupon and points state, so a pull-to-refresh drops any coupon already
                    // picked.
                    getAmount();
                    break;
            }
        }
    };
    /**
     * total_price is the sum of price times count over all rows. work_price is the same sum over
     * labour prices, counting only rows whose class is 2. Both are rounded to 2 decimals at each
     * step.
     */
    private double total_price = 0;
    private double work_price = 0;
    private String p_id;
    /**
     * Sent as couponid. An empty string means no coupon, and userAmout and the null-coupon result
     * both reset it to that.
     */
    private String p_couponid = "";
    /**
     * Money value that the user's points can cover: whole balance times scale_jf. userAmout sets
     * it to 0 whenever it comes out below 1.
     */
    private double p_amout;
    /**
     * Both order ids are stored by the start*Pay methods so the asynchronous reply handlers can
     * pass them to the booking request and to Payutils.
     */
    private String order_no;
    private String ordernumber;

    /**
     * YOUHUIJUAN is the discount for the install state at the moment a coupon is picked. The
     * INSTALL_ and NOINSTALL_ variants are both precomputed so the checkbox listeners can switch
     * between them without choosing the coupon again.
     */
    private double YOUHUIJUAN = 0;
    private double INSTALL_YOUHUIJUAN = 0;
    private double NOINSTALL_YOUHUIJUAN = 0;
    /**
     * Points deduction in whole currency units: the smaller of p_amout and the amount left after
     * the coupon, truncated by the int cast and kept at zero or above.
     */
    private int JIFENALLED = 0;
    /**
     * Sent as is_amount. The points checkbox listener sets it to "1" when checked and "0" when
     * unchecked.
     */
    private String p_useamout = "0";
    private String p_remark;
    private String p_cartlist;
    /**
     * Amount shown as payable. Every recalculation clamps it to 0 when the coupon and points would
     * take it negative.
     */
    private double true_price = 0;
    @BindView(R.id.goodslist)
    LinearLayout goodslist;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.addAddress)
    RelativeLayout addAddress;
    @BindView(R.id.address_re)
    RelativeLayout addressRe;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.car_money)
    TextView carMoney;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.bushiyong)
    CheckBox bushiyong;
    @BindView(R.id.jifenkeyong)
    TextView jifenkeyong;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.juan)
    TextView juan;
    @BindView(R.id.jifendikou)
    TextView jifendikou;
    @BindView(R.id.getjifen)
    TextView getjifen;
    @BindView(R.id.bottom_re)
    RelativeLayout bottomRe;
    @BindView(R.id.right_re)
    RelativeLayout rightRe;
    @BindView(R.id.name_title)
    TextView nameTitle;
    @BindView(R.id.add_icon)
    ImageView addIcon;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.count)
    RelativeLayout count;
    @BindView(R.id.count_right)
    ImageView countRight;
    @BindView(R.id.add_right)
    ImageView addRight;
    @BindView(R.id.count_text)
    TextView countText;
    @BindView(R.id.isinstall)
    CheckBox isinstall;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.coupon_right)
    ImageView couponRight;
    @BindView(R.id.isinstall_title)
    TextView isinstallTitle;
    @BindView(R.id.gongshifei)
    TextView gongshifei;
    @BindView(R.id.gongshifei_title)
    TextView gongshifeiTitle;
    @BindView(R.id.juan_title)
    TextView juanTitle;
    @BindView(R.id.moneyall)
    TextView moneyall;
    @BindView(R.id.moneyall_title)
    TextView moneyallTitle;
    @BindView(R.id.jifen_title)
    TextView jifenTitle;
    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.coupon_title)
    TextView couponTitle;
    @BindView(R.id.yunfei_title)
    TextView yunfeiTitle;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.rl_reservation_time)
    RelativeLayout rlReservationTime;
    @BindView(R.id.ll_icon_parent)
    LinearLayout llIconParent;
    @BindView(R.id.tv_reservation_time_title)
    TextView tvReservationTimeTitle;
    @BindView(R.id.yhj_info)
    RelativeLayout yhjInfo;
    @BindView(R.id.iv_reservation_time_right)
    ImageView ivReservationTimeRight;
    @BindView(R.id.tv_reservation_time)
    TextView tvReservationTime;
    /**
     * Gates the coupon picker. The coupon count reply (2020) sets it false when the list is empty,
     * and then a tap only logs the event.
     */
    private boolean isOnclick = true;
    /**
     * Taken from the chosen store. Only the value "1" lets the reservation screen open.
     */
    private String is_choice;
    private String store_name;
    private String store_phone;
    /**
     * Reservation data returned by UpkeepReservationActivity. While it is null,
     * addMaintenanceBookingOrder returns without sending anything after payment.
     */
    private Bundle reservation_date_bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window, instead of resizing it, when the keyboard opens for the
        // remark field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_maintaintallyorder);
        ButterKnife.bind(this);
        setCtenterTitle("结算订单");
        // The DAO must exist before initDate runs, because the worker thread queries it straight
        // away.
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);
        // Each RyOnClickListener callback fills interfacename and incidentname in the returned
        // Bundle, which tags the event with this screen and the action taken.
        rightRe.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                // saveOrder shows a toast and returns when no store is chosen yet, so a tap before
                // picking an address sends nothing.
                saveOrder();
                bundle.putString("interfacename", "zt_home_maintain_tally_order");
                bundle.putString("incidentname", "zt_maintain_tally_order_commit_order");
                return bundle;
            }
        });
        // Load-more just ends at once. A refresh reloads the cart, and the spinner is stopped by
        // userAmout on success or by onFailedV2 case 1026 on failure.
        srlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                srlCircumGoodsRefresh.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initDate();
            }
        });
        count.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                startActivity(new Intent(context, ShopMerchBillActivity.class));
                bundle.putString("interfacename", "zt_home_maintain_tally_order");
                bundle.putString("incidentname", "zt_maintain_tally_order_preview");
                return bundle;
            }
        });
        rlCoupon.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                if (isOnclick) {
                    if (!TextUtils.isEmpty(p_id)) {
                        // Passes only the goods total as pricesall, with type "3". The chosen
                        // coupon comes back under the SUCCESS result code as the "ListBean" extra.
                        startActivityForResult(
                                new Intent(context,
                                        UserCouponActivity.class)
                                        .putExtra("sid", p_id)
                                        .putExtra("pricesall", total_price)
                                        .putExtra("type", "3"), SUCCESS);
                    } else {
                        showMyToast("请先选择地址再进行预约！");
                    }
                }
                bundle.putString("interfacename", "zt_home_maintain_tally_order");
                bundle.putString("incidentname", "zt_maintain_tally_order_coupon");
                return bundle;
            }
        });
        rlReservationTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three checks run in order: a store is chosen, its is_choice value is known, and
                // that value is "1". The first two failures show the same prompt.
                if (TextUtils.isEmpty(p_id)) {
                    showMyToast("请先选择地址再进行预约！");
                    return;
                }
                if (TextUtils.isEmpty(is_choice)) {
                    showMyToast("请先选择地址再进行预约！");
                    return;
                }
                if (!"1".equals(is_choice)) {
                    showMyToast("本店铺暂未开通预约功能");
                    return;
                }
                Intent intent = new Intent(context, UpkeepReservationActivity.class);
                intent.putExtra("isReservationTimeEnter", true);
                intent.putExtra("store_id", p_id);
                intent.putExtra("store_name", store_name);
                intent.putExtra("store_phone", store_phone);
                intent.putExtra("carstyle", getIntent().getStringExtra("carstyle"));
                // The incoming "modleinfoid" extra is forwarded under the key "carstyleid".
                intent.putExtra("carstyleid", getIntent().getStringExtra("modleinfoid"));
                intent.putExtra("plate", getIntent().getStringExtra("plate"));
                intent.putExtra("plate_number", getIntent().getStringExtra("plate_number"));
                startActivityForResult(intent, UPKEEP_RESERVATION);
            }
        });
        // First load of the cart. Totals and the balance request follow from the Handler messages.
        initDate();
    }

    /**
     * Shows a centred short toast using a custom layout whose content text is replaced with msg.
     */
    private void showMyToast(String msg) {
        Toast toast = new Toast(context);
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.maintain_tally_order_hint, null);
        TextView content = toastRoot.findViewById(R.id.content);
        content.setText(msg);
        toast.setView(toastRoot);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();//显示吐司
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags every behaviour bundle from this screen with the same interface name before the
        // base class handles it.
        bundle.putString("interfacename", "zt_home_maintain_tally_order");
        return super.getBehaviour(bundle);
    }

    /**
     * Works on a pool thread. Example: a class-2 row with total_price "12.5", work_price "3" and
     * count "2" adds 25.00 to total and 6.00 to workAll. A class-1 row adds only to total. An
     * SQLException sends FILED instead of both messages.
     */
    private void initDate() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MaintainGoodsShopCar> maintainGoodsShopCars = maintainGoodsShopCarDao.queryAll();
                    Message msg = new Message();
                    msg.what = SUCCESS_DB;
                    msg.obj = maintainGoodsShopCars;
                    mHandler.sendMessage(msg);
                    double total = 0.0;
                    double workAll = 0.0;
                    for (int j = 0; j < maintainGoodsShopCars.size(); j++) {
                        double price1 = BigDecimalUtil.mul(StrUtil.parseDouble(maintainGoodsShopCars.get(j)
                                .getTotal_price()), StrUtil.parseDouble(maintainGoodsShopCars.get(j).getCount()), 2);
                        total = BigDecimalUtil.add(total, price1, 2);
                        double price2 = BigDecimalUtil.mul(StrUtil.parseDouble(maintainGoodsShopCars.get(j)
                                .getWork_price()), StrUtil.parseDouble(maintainGoodsShopCars.get(j).getCount()), 2);
                        // Appending "" turns the class value into a string, so a numeric 2 matches
                        // "2".
                        if ("2".equals(maintainGoodsShopCars.get(j).getMaintain_class() + "")) {
                            workAll = BigDecimalUtil.add(workAll, price2, 2);
                        }
                    }

                    Message msg1 = new Message();
                    msg1.what = SUCCESS_TOTAL;
                    msg1.obj = new double[]{total, workAll};
                    mHandler.sendMessage(msg1);
                } catch (SQLException e) {
                    Message msg = new Message();
                    msg.what = FILED;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Opens the store picker with the car model id and the 4S/general type from this screen's
     * intent. The picked store returns under the ADDRESS result code.
     */
    public void onAddressClick(View v) {
        startActivityForResult(new Intent(context,
                MaintainShopAddressActivity.class)
                .putExtra("modleinfoid", getIntent().getStringExtra("modleinfoid"))
                .putExtra("is4sOrGeneral", getIntent().getStringExtra("is4sOrGeneral"))
                , ADDRESS);
    }

    /**
     * For a discount-rate coupon, price is read as tenths of the full price: discount = money −
     * money × price/10. Example: total 100, work 20, price "8" gives install money 120, 120×0.80 =
     * 96, INSTALL_YOUHUIJUAN 24; without install 100 − 80 = 20. An empty price gives 0 for both.
     */
    private void initYouhuijuan(UserCoupon listBean) {
        double money = BigDecimalUtil.add(total_price, work_price, 2);
        if (true_price <= 0) {
            true_price = 0;
        }
        if (!TextUtils.isEmpty(listBean.getPrice())) {
            double mul = BigDecimalUtil.mul(money,
                    BigDecimalUtil.div(Double.parseDouble(listBean.getPrice()), 10, 2), 2);
            double sub = BigDecimalUtil.sub(money,
                    mul, 2);
            INSTALL_YOUHUIJUAN = sub;
        } else {
            INSTALL_YOUHUIJUAN = 0;
        }
        double money2 = BigDecimalUtil.add(total_price, 0, 2);
        if (true_price <= 0) {
            true_price = 0;
        }
        if (!TextUtils.isEmpty(listBean.getPrice())) {
            double mul = BigDecimalUtil.mul(money2,
                    BigDecimalUtil.div(Double.parseDouble(listBean.getPrice()), 10, 2), 2);
            double sub = BigDecimalUtil.sub(money2,
                    mul, 2);
            NOINSTALL_YOUHUIJUAN = sub;
        } else {
            NOINSTALL_YOUHUIJUAN = 0;
        }
    }

    /**
     * For fixed-amount coupons the discount is the price itself, the same for both install states.
     * Example: price "15" gives 15 for both variants, and an empty price gives 0.
     */
    private void initYouhuijuanManJian(UserCoupon listBean) {
        double money = BigDecimalUtil.add(total_price, work_price, 2);
        if (!TextUtils.isEmpty(listBean.getPrice())) {
            INSTALL_YOUHUIJUAN = Double.parseDouble(listBean.getPrice());
        } else {
            INSTALL_YOUHUIJUAN = 0;
        }
        double money2 = BigDecimalUtil.add(total_price, 0, 2);
        if (!TextUtils.isEmpty(listBean.getPrice())) {
            NOINSTALL_YOUHUIJUAN = Double.parseDouble(listBean.getPrice());
        } else {
            NOINSTALL_YOUHUIJUAN = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the "couponid" shared preference whenever the screen is destroyed.
        sharedPreferencesHelper.putValue("couponid", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case SUCCESS:
                // data is read without a null check. The SUCCESS, ADDRESS and UPKEEP_RESERVATION
                // branches all rely on the child screen having sent an intent.
                UserCoupon userCoupons = (UserCoupon) data.getSerializableExtra("ListBean");
                // A null coupon means the user chose none. The id is cleared and the coupon query
                // is run again, and its reply (2020) resets every discount and recomputes the
                // payable amount.
                if (userCoupons == null) {
                    p_couponid = "";
                    netLoadCU();
                    break;
                }
                // Type 1 is a discount rate, type 0 a fixed deduction, and any other type a
                // threshold coupon whose label shows limit and price. All three then apply points
                // the same way.
                if (userCoupons.getType() == 1) {
                    StrUtil.setText(coupon, "打" + userCoupons.getPrice() + "折");
                    double money;
                    if (isinstall.isChecked()) {
                        money = BigDecimalUtil.add(total_price, work_price, 2);
                        if (true_price <= 0) {
                            true_price = 0;
                        }
                        if (!TextUtils.isEmpty(userCoupons.getPrice())) {
                            double mul = BigDecimalUtil.mul(money,
                                    BigDecimalUtil.div(Double.parseDouble(userCoupons.getPrice()), 10, 2), 2);
                            double sub = BigDecimalUtil.sub(money,
                                    mul, 2);
                            YOUHUIJUAN = sub;
                        } else {
                            YOUHUIJUAN = 0;
                        }
                    } else {
                        money = BigDecimalUtil.add(total_price, 0, 2);
                        if (true_price <= 0) {
                            true_price = 0;
                        }
                        if (!TextUtils.isEmpty(userCoupons.getPrice())) {
                            double mul = BigDecimalUtil.mul(money,
                                    BigDecimalUtil.div(Double.parseDouble(userCoupons.getPrice()), 10, 2), 2);
                            double sub = BigDecimalUtil.sub(money,
                                    mul, 2);
                            YOUHUIJUAN = sub;
                        } else {
                            YOUHUIJUAN = 0;
                        }
                    }
                    // YOUHUIJUAN above covers the current install state only. This call also fills
                    // both install variants, which the checkbox listeners read later.
                    initYouhuijuan(userCoupons);
                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(YOUHUIJUAN));
                    // remaining = money − YOUHUIJUAN, and JIFENALLED = min(p_amout, remaining)
                    // truncated. Example: money 120, discount 24 → 96; p_amout 50.7 → JIFENALLED
                    // 50. With points checked the payable becomes 46.00. Unchecked, it stays 96
                    // and the deduction label shows 0.00.
                    if (bushiyong.isChecked()) {
                        double sub = BigDecimalUtil.sub(money, YOUHUIJUAN, 2);
                        if (sub > p_amout) {
                            JIFENALLED = (int) p_amout;
                        } else {
                            JIFENALLED = (int) sub;
                        }
                        // When no points can be used, the points row and the checkbox are hidden,
                        // leaving nothing to toggle.
                        if (JIFENALLED <= 0) {
                            JIFENALLED = 0;
                            jifenkeyong.setVisibility(View.GONE);
                            jifen.setText("无可用积分");
                            bushiyong.setVisibility(View.GONE);
                        } else {
                            bushiyong.setVisibility(View.VISIBLE);
                            jifenkeyong.setVisibility(View.VISIBLE);
                            StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                            StrUtil.setText(jifendikou, "-￥" + JIFENALLED + ".00");
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        }
                        true_price = BigDecimalUtil.sub(sub, JIFENALLED, 2);
                    } else {
                        double sub = BigDecimalUtil.sub(money, YOUHUIJUAN, 2);
                        if (sub > p_amout) {
                            JIFENALLED = (int) p_amout;
                        } else {
                            JIFENALLED = (int) sub;
                        }
                        if (JIFENALLED <= 0) {
                            JIFENALLED = 0;
                            jifenkeyong.setVisibility(View.GONE);
                            jifen.setText("无可用积分");
                            bushiyong.setVisibility(View.GONE);
                        } else {
                            jifenkeyong.setVisibility(View.VISIBLE);
                            bushiyong.setVisibility(View.VISIBLE);
                            StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                            StrUtil.setText(jifendikou, "-￥0.00");
                        }
                        true_price = sub;
                    }
                    // Clamp, because a coupon plus points larger than the bill would otherwise
                    // give a negative amount.
                    if (true_price <= 0) {
                        true_price = 0;
                    }
                } else if (userCoupons.getType() == 0) {
                    StrUtil.setText(coupon, "抵扣" + userCoupons.getPrice() + "元");
                    double money;
                    if (isinstall.isChecked()) {
                        money = BigDecimalUtil.add(total_price, work_price, 2);
                        // The label parses the price with StrUtil.parseDouble, while the discount
                        // value uses Double.parseDouble, which throws NumberFormatException on
                        // non-numeric text.
                        StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(StrUtil.parseDouble(userCoupons
                                .getPrice())));
                        if (!TextUtils.isEmpty(userCoupons.getPrice())) {
                            YOUHUIJUAN = Double.parseDouble(userCoupons.getPrice());
                        } else {
                            YOUHUIJUAN = 0;
                        }
                    } else {
                        money = BigDecimalUtil.add(total_price, 0, 2);
                        StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(StrUtil.parseDouble(userCoupons
                                .getPrice())));
                        if (!TextUtils.isEmpty(userCoupons.getPrice())) {
                            YOUHUIJUAN = Double.parseDouble(userCoupons.getPrice());
                        } else {
                            YOUHUIJUAN = 0;
                        }
                    }
                    initYouhuijuanManJian(userCoupons);
                    if (bushiyong.isChecked()) {
                        double sub = BigDecimalUtil.sub(money, YOUHUIJUAN, 2);
                        if (sub > p_amout) {
                            JIFENALLED = (int) p_amout;
                        } else {
                            JIFENALLED = (int) sub;
                        }
                        if (JIFENALLED <= 0) {
                            JIFENALLED = 0;
                            jifenkeyong.setVisibility(View.GONE);
                            jifen.setText("无可用积分");
                            bushiyong.setVisibility(View.GONE);
                        } else {
                            jifenkeyong.setVisibility(View.VISIBLE);
                            bushiyong.setVisibility(View.VISIBLE);
                            StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                            StrUtil.setText(jifendikou, "-￥" + JIFENALLED + ".00");
                        }
                        true_price = BigDecimalUtil.sub(sub, JIFENALLED, 2);
                    } else {
                        double sub = BigDecimalUtil.sub(money, YOUHUIJUAN, 2);
                        if (sub > p_amout) {
                            JIFENALLED = (int) p_amout;
                        } else {
                            JIFENALLED = (int) sub;
                        }
                        if (JIFENALLED <= 0) {
                            JIFENALLED = 0;
                            jifenkeyong.setVisibility(View.GONE);
                            jifen.setText("无可用积分");
                            bushiyong.setVisibility(View.GONE);
                        } else {
                            jifenkeyong.setVisibility(View.VISIBLE);
                            bushiyong.setVisibility(View.VISIBLE);
                            StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                            StrUtil.setText(jifendikou, "-￥0.00");
                        }
                        true_price = sub;
                    }
                    if (true_price <= 0) {
                        true_price = 0;
                    }
                } else {
                    // The limit appears only in this label. The amount taken off below is the
                    // coupon price alone.
                    StrUtil.setText(coupon, "满" + userCoupons.getLimit() + "减" + userCoupons
                            .getPrice());
                    double money;
                    if (isinstall.isChecked()) {
                        money = BigDecimalUtil.add(total_price, work_price, 2);
                        StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(StrUtil.parseDouble(userCoupons
                                .getPrice())));
                        if (!TextUtils.isEmpty(userCoupons.getPrice())) {
                            YOUHUIJUAN = Double.parseDouble(userCoupons.getPrice());
                        } else {
                            YOUHUIJUAN = 0;
                        }
                    } else {
                        money = BigDecimalUtil.add(total_price, 0, 2);
                        StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(StrUtil.parseDouble(userCoupons
                                .getPrice())));
                        if (!TextUtils.isEmpty(userCoupons.getPrice())) {
                            YOUHUIJUAN = Double.parseDouble(userCoupons.getPrice());
                        } else {
                            YOUHUIJUAN = 0;
                        }
                    }
                    initYouhuijuanManJian(userCoupons);
                    if (bushiyong.isChecked()) {
                        double sub = BigDecimalUtil.sub(money, YOUHUIJUAN, 2);
                        if (sub > p_amout) {
                            JIFENALLED = (int) p_amout;
                        } else {
                            JIFENALLED = (int) sub;
                        }
                        if (JIFENALLED <= 0) {
                            JIFENALLED = 0;
                            jifenkeyong.setVisibility(View.GONE);
                            jifen.setText("无可用积分");
                            bushiyong.setVisibility(View.GONE);
                        } else {
                            jifenkeyong.setVisibility(View.VISIBLE);
                            bushiyong.setVisibility(View.VISIBLE);
                            StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                            StrUtil.setText(jifendikou, "-￥" + JIFENALLED + ".00");
                        }
                        true_price = BigDecimalUtil.sub(sub, JIFENALLED, 2);
                    } else {
                        double sub = BigDecimalUtil.sub(money, YOUHUIJUAN, 2);
                        if (sub > p_amout) {
                            JIFENALLED = (int) p_amout;
                        } else {
                            JIFENALLED = (int) sub;
                        }
                        if (JIFENALLED <= 0) {
                            JIFENALLED = 0;
                            jifenkeyong.setVisibility(View.GONE);
                            jifen.setText("无可用积分");
                            bushiyong.setVisibility(View.GONE);
                        } else {
                            jifenkeyong.setVisibility(View.VISIBLE);
                            bushiyong.setVisibility(View.VISIBLE);
                            StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                            StrUtil.setText(jifendikou, "-￥0.00");
                        }
                        true_price = sub;
                    }
                    if (true_price <= 0) {
                        true_price = 0;
                    }
                }
                // Reward points are scale_sp × payable, cast to int. The try block shows 0 when
                // tallyOrder or its data cannot be read, which covers a coupon chosen before the
                // balance reply arrives.
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(true_price) + "元");
                try {
                    int sc = (int) BigDecimalUtil.mul(StrUtil.parseDouble(
                            tallyOrder.getData().getScale_sp()), true_price, 2);
                    StrUtil.setText(getjifen, "赠：" + sc + "积分");
                } catch (Exception e) {
                    StrUtil.setText(getjifen, "赠：" + 0 + "积分");
                }
                // Stored as a string for the couponid parameter that saveOrder sends.
                p_couponid = userCoupons.getId() + "";
                break;
            case ADDRESS:
                // Saves the store's name, phone, id and is_choice, swaps the empty-address
                // placeholder for the filled store card, then asks for the coupons usable at this
                // price.
                MaintainShopAddress.DataBean.ListBean list = (MaintainShopAddress.DataBean
                        .ListBean) data.getSerializableExtra("modleinfoid_list");
                store_name = list.getStore_name();
                store_phone = list.getAppointment_phone();
                p_id = list.getId() + "";
                addAddress.setVisibility(View.GONE);
                addressRe.setVisibility(View.VISIBLE);
                is_choice = list.getIs_choice();
                PImageLoaderUtils.getInstance().displayIMGONBG(list.getLogo(), icon, context);
                StrUtil.setText(nameTitle, list.getStore_name() + "");
                StrUtil.setText(phone, "电话：" + list.getTel());
                StrUtil.setText(address, "地址：" + list.getProvince() + list
                        .getArea() + list.getDistrict() + list.getAddress());
                StrUtil.setText(distance, list.getDistance() + "");
                netLoadCU();
                break;
            case UPKEEP_RESERVATION:
                // Kept until payment succeeds. Only show_date is read now, and the other keys go
                // to addMaintenanceBookingOrder.
                reservation_date_bundle = data.getBundleExtra("reservation_date");
                StrUtil.setText(tvReservationTime, "已预约  " + reservation_date_bundle.getString("show_date"));
                break;
        }
    }

    /**
     * Rebuilds the thumbnail strip. Removing the old views first keeps a refresh from duplicating
     * items. The count label shows the number of rows, not the sum of their counts.
     */
    private void setGoodslist(List<MaintainGoodsShopCar> list) {
        goodslist.removeAllViews();
        StrUtil.setText(countText, "共" + list.size() + "件");
        for (int i = 0; i < list.size(); i++) {
            View inflate = getLayoutInflater().inflate(R.layout.layout_goods_item, null);
            ImageView image = inflate.findViewById(R.id.image);
            PImageLoaderUtils.getInstance().displayIMG(list.get(i).getImg(), image, context);
            goodslist.addView(inflate);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void getAmount() {
        // Sends an empty addressid. The reply goes to onSucceedV2 case 1026 and then to userAmout,
        // and a failure only stops the refresh spinner.
        Map<String, String> map = new HashMap<>();
        map.put("addressid", "");
        request(1026, HttpIntent.getInstance().netPostParams(map, UrlConfig
                .GET_USER_AMOUNT, getContext()), true, true, TallyOrder.class);
    }

    /**
     * Resets coupon state because the totals may have changed, then sets the points cap and the
     * default payable amount. It attaches new checkbox listeners on each call, replacing those
     * from the previous balance reply.
     */
    private void userAmout(TallyOrder data) {
        srlCircumGoodsRefresh.finishRefresh(true);
        StrUtil.setText(coupon, "");
        StrUtil.setText(juan, "-￥ 0.00");
        p_couponid = "";
        YOUHUIJUAN = 0;
        INSTALL_YOUHUIJUAN = 0;
        NOINSTALL_YOUHUIJUAN = 0;
        bushiyong.setChecked(false);
        tallyOrder = data;
        if (!TextUtils.isEmpty(tallyOrder.getData().getAmout())) {
            bili = StrUtil.parseDouble(tallyOrder.getData().getScale());
            // Available points are rounded down to a whole multiple of scale: int(int(amout/scale)
            // × scale). Example: amout 250, scale 100 → 2.5 → 2 → 200 shown. Amout 50 gives 0,
            // which disables and hides the checkbox.
            int mul = (int) BigDecimalUtil.mul(
                    (int) BigDecimalUtil.div(StrUtil.parseDouble(tallyOrder
                            .getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale()), 2), StrUtil.parseDouble(tallyOrder.getData().getScale()));
            if (mul == 0) {
                StrUtil.setText(jifenkeyong, "可用积分0");
                bushiyong.setEnabled(false);
                jifenkeyong.setVisibility(View.GONE);
                jifen.setText("无可用积分");
                bushiyong.setVisibility(View.GONE);
            } else {
                jifenkeyong.setVisibility(View.VISIBLE);
                bushiyong.setVisibility(View.VISIBLE);
                bushiyong.setEnabled(true);
                StrUtil.setText(jifenkeyong, "可用积分" + mul);
            }
        } else {
            bushiyong.setEnabled(false);
            StrUtil.setText(jifenkeyong, "可用积分0");
            jifenkeyong.setVisibility(View.GONE);
            jifen.setText("无可用积分");
            bushiyong.setVisibility(View.GONE);
        }
        // The balance is truncated to an int before scaling. Example: amout 250.9, scale_jf 0.01 →
        // 250 × 0.01 = 2.50. Anything below 1 becomes 0, so small balances never offer a
        // deduction.
        p_amout = BigDecimalUtil.mul((int) StrUtil.parseDouble(tallyOrder.getData()
                .getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale_jf()), 2);
        if (p_amout < 1) {
            p_amout = 0;
        }
        true_price = 0;
        // With no coupon or points yet, the payable amount is goods plus labour when install is
        // checked, otherwise goods alone.
        if (isinstall.isChecked()) {
            true_price = BigDecimalUtil.add(
                    total_price, work_price, 2);
        } else {
            true_price = BigDecimalUtil.add(
                    total_price, 0, 2);
        }
        if (true_price <= 0) {
            true_price = 0;
        }
        // Caps the deduction at the payable amount. Example: payable 96.5 with p_amout 120 gives
        // JIFENALLED 96. Payable 96.5 with p_amout 50.7 gives 50.
        if (p_amout > true_price) {
            JIFENALLED = (int) true_price;
        } else {
            JIFENALLED = (int) p_amout;
        }
        if (JIFENALLED <= 0) {
            jifenkeyong.setVisibility(View.GONE);
            jifen.setText("无可用积分");
            bushiyong.setVisibility(View.GONE);
        } else {
            jifenkeyong.setVisibility(View.VISIBLE);
            bushiyong.setVisibility(View.VISIBLE);
            StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
        }
        StrUtil.setText(jifendikou, "-￥0.00");
        StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(true_price) + "元");
        // Reward points here use scale_by rather than scale_sp, and there is no try block.
        // tallyOrder was assigned just above.
        int sc = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder
                .getData().getScale_by()), true_price, 2);
        StrUtil.setText(getjifen, "赠：" + sc + "积分");
        bushiyong.setOnCheckedChangeListener(new RyOnCheckedChageListener(context) {
            @Override
            public Bundle OnClickBehaviour(CompoundButton groupButton, boolean isChecked,
                                           Bundle bundle) {
                // Checked: payable = base − the stored coupon variant for the current install
                // state − JIFENALLED, clamped at 0. Example: base 120, INSTALL_YOUHUIJUAN 24,
                // JIFENALLED 50 → 46.00. Unchecked: base − coupon only → 96.00.
                if (isChecked) {
                    double sub;
                    if (isinstall.isChecked()) {
                        sub = BigDecimalUtil.sub(BigDecimalUtil.add(
                                total_price, work_price, 2), INSTALL_YOUHUIJUAN, 2);
                    } else {
                        sub = BigDecimalUtil.sub(BigDecimalUtil.add(
                                total_price, 0, 2), NOINSTALL_YOUHUIJUAN, 2);
                    }
                    true_price = BigDecimalUtil.sub(sub, JIFENALLED, 2);
                    if (true_price <= 0) {
                        true_price = 0;
                    }
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(true_price) + "元");
                    int sc = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData()
                            .getScale_by()), true_price, 2);
                    StrUtil.setText(getjifen, "赠：" + sc + "积分");
                    StrUtil.setText(jifendikou, "-￥" + JIFENALLED + ".00");
                    StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                    // Records the choice for saveOrder, which sends it as is_amount.
                    p_useamout = "1";
                } else {
                    double sub;
                    if (isinstall.isChecked()) {
                        sub = BigDecimalUtil.add(
                                total_price, work_price, 2);
                        true_price = BigDecimalUtil.sub(sub, INSTALL_YOUHUIJUAN, 2);
                    } else {
                        sub = BigDecimalUtil.add(
                                total_price, 0, 2);
                        true_price = BigDecimalUtil.sub(sub, NOINSTALL_YOUHUIJUAN, 2);
                    }
                    if (true_price <= 0) {
                        true_price = 0;
                    }
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(true_price) + "元");
                    int sc = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData()
                            .getScale_by()), true_price, 2);
                    StrUtil.setText(getjifen, "赠：" + sc + "积分");
                    StrUtil.setText(jifendikou, "-￥0.00");
                    p_useamout = "0";
                }
                bundle.putString("interfacename", "zt_home_maintain_tally_order");
                bundle.putString("incidentname", "zt_maintain_tally_order_integral_deduction");
                return bundle;
            }
        });
        // Toggling install switches the base between goods+labour and goods alone, and picks the
        // matching coupon variant. It re-caps JIFENALLED against the new remainder and subtracts
        // points only when the points box is checked. Example: total 100, work 20, variants 24/20,
        // p_amout 30 → 96−30 = 66 checked, 80−30 = 50 unchecked.
        isinstall.setOnCheckedChangeListener(new RyOnCheckedChageListener(context) {
            @Override
            public Bundle OnClickBehaviour(CompoundButton groupButton, boolean isChecked,
                                           Bundle bundle) {
                double sub;
                if (isChecked) {
                    double add = BigDecimalUtil.add(
                            total_price, work_price, 2);
                    StrUtil.setText(gongshifei, "¥" + BigDecimalUtil.format(work_price));
                    sub = BigDecimalUtil.sub(add, INSTALL_YOUHUIJUAN, 2);
                    // The cap is recomputed here, so switching install off can lower JIFENALLED
                    // when the smaller bill leaves less room for points.
                    if (sub > p_amout) {
                        JIFENALLED = (int) p_amout;
                    } else {
                        JIFENALLED = (int) sub;
                    }
                    if (JIFENALLED <= 0) {
                        JIFENALLED = 0;
                    }
                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(INSTALL_YOUHUIJUAN));
                } else {
                    double add = total_price;
                    StrUtil.setText(gongshifei, "¥" + BigDecimalUtil.format(0.0));
                    sub = BigDecimalUtil.sub(add, NOINSTALL_YOUHUIJUAN, 2);
                    if (sub > p_amout) {
                        JIFENALLED = (int) p_amout;
                    } else {
                        JIFENALLED = (int) sub;
                    }
                    if (JIFENALLED <= 0) {
                        JIFENALLED = 0;
                    }
                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(NOINSTALL_YOUHUIJUAN));
                }
                if (bushiyong.isChecked()) {
                    true_price = BigDecimalUtil.sub(sub, JIFENALLED, 2);
                } else {
                    true_price = BigDecimalUtil.sub(sub, 0, 2);
                }
                if (true_price <= 0) {
                    true_price = 0;
                }
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(true_price) + "元");
                int sc = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData()
                        .getScale_by()), true_price, 2);
                StrUtil.setText(getjifen, "赠：" + sc + "积分");
                // Visibility follows the new cap. A bill fully covered by the coupon hides the
                // points option.
                if (JIFENALLED <= 0) {
                    jifenkeyong.setVisibility(View.GONE);
                    jifen.setText("无可用积分");
                    bushiyong.setVisibility(View.GONE);
                } else {
                    jifenkeyong.setVisibility(View.VISIBLE);
                    bushiyong.setVisibility(View.VISIBLE);
                    StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                    StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                }
                bundle.putString("interfacename", "zt_home_maintain_tally_order");
                bundle.putString("incidentname", "zt_maintain_tally_order_is_install");
                return bundle;
            }
        });
    }

    /**
     * Builds the cart JSON. Class 1 rows use goods_common_id. Class 2 rows use goods_id when it is
     * non-empty, otherwise good_id. Rows of any other class get no id or type. The request goes
     * out as 1084 with store, points flag, remark, coupon, the intent's type and the install flag.
     */
    private void saveOrder() {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(p_id)) {
            showToastFiled("没有获取到服务店铺地址");
            return;
        }
        // Appending "" turns the Editable text into a String.
        p_remark = msg.getText() + "";
        p_cartlist = "";
        ServiceModel serviceModel = new ServiceModel();
        List<ServiceModel.GoodslistEntity> serviceModelList = new ArrayList<>();
        for (int i = 0; i < maintains.size(); i++) {
            ServiceModel.GoodslistEntity lis = new ServiceModel.GoodslistEntity();
            if (maintains.get(i).getMaintain_class() == 1) {
                lis.setId(maintains.get(i).getGoods_common_id() + "");
            } else if (maintains.get(i).getMaintain_class() == 2) {
                if (maintains.get(i).getGoods_id() != null && !TextUtils.isEmpty(maintains.get(i).getGoods_id())) {
                    lis.setId(maintains.get(i).getGoods_id() + "");
                } else {
                    lis.setId(maintains.get(i).getGood_id() + "");
                }
            }
            lis.setColorId(maintains.get(i).getColorId() + "");
            lis.setSizeId(maintains.get(i).getSizeId() + "");
            lis.setCount(maintains.get(i).getCount() + "");
            if (maintains.get(i).getMaintain_class() == 1) {
                lis.setType("1");
            } else if (maintains.get(i).getMaintain_class() == 2) {
                lis.setType("2");
            }
            lis.setMid(maintains.get(i).getMid());
            serviceModelList.add(lis);
        }
        serviceModel.setGoodslist(serviceModelList);
        L.e(JSON.toJSONString(serviceModel));
        map.put("storeid", p_id + "");
        map.put("is_amount", p_useamout);
        map.put("remark", p_remark + "");
        map.put("invoicetype", "");
        map.put("invoicename", "");
        map.put("couponid", p_couponid + "");
        map.put("type", getIntent().getStringExtra("is4sOrGeneral"));
        map.put("cartlist", JSON.toJSONString(serviceModel));
        // is_anzhuang mirrors the install checkbox, "1" or "0", the same state that decides
        // whether labour is counted in the payable amount.
        if (isinstall.isChecked()) {
            map.put("is_anzhuang", "1");
        } else {
            map.put("is_anzhuang", "0");
        }
        request(1084, HttpIntent.getInstance().netPostParams(map, UrlConfig
                .SAVE_MAINTAIN_GOODS, getContext()), true, true, SaveMaintainGoodsModel.class);
    }

    /**
     * Runs after a payment request succeeds. It needs a non-empty order number and a saved
     * reservation, and otherwise does nothing. Appending "" to each bundle value turns a missing
     * key into the text "null". rid carries the order number and type is fixed at "2".
     */
    private void addMaintenanceBookingOrder(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        if (reservation_date_bundle == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("maintenance_project", reservation_date_bundle.get("maintenance_project") + "");
        map.put("maintenance_id", reservation_date_bundle.get("maintenance_id") + "");
        map.put("mid", reservation_date_bundle.get("mid") + "");
        map.put("license_plate", reservation_date_bundle.get("license_plate") + "");
        map.put("mileage", reservation_date_bundle.get("mileage") + "");
        map.put("appointment_time", reservation_date_bundle.get("appointment_time") + "");
        map.put("time_id", reservation_date_bundle.get("time_id") + "");
        map.put("other", reservation_date_bundle.get("other") + "");
        map.put("username", reservation_date_bundle.get("username") + "");
        map.put("phone", reservation_date_bundle.get("phone") + "");
        map.put("store_id", reservation_date_bundle.get("store_id") + "");
        map.put("goods_id", reservation_date_bundle.get("goods_id") + "");
        map.put("service_phone", reservation_date_bundle.get("service_phone") + "");
        map.put("service_names", reservation_date_bundle.get("service_names") + "");
        map.put("type", "2");
        map.put("rid", orderId);
        request(6143, HttpIntent.getInstance().netPostParams(map, UrlConfig
                .ADD_MAINTENANCE_BOOKING_ORDER, getContext()), true, true, BaseModel.class);
    }

    /**
     * Saves both order ids for the reply handler. Reply 3022 carries the model that
     * Payutils.onWXPay consumes.
     */
    private void startWXPay(String ordernumber, String order_no) {
        this.ordernumber = ordernumber;
        this.order_no = order_no;
        Map<String, String> map = new HashMap<>();
        map.put("ordernum", ordernumber);
        request(3022, HttpIntent.getInstance().netPostParams(map, UrlConfig.WX_PAY_WASH, getContext())
                , true, true, WxPayModel.class);
    }

    /**
     * Same flow as startWXPay, under request code 3021 with AliBeanModel.
     */
    private void startAliPay(String ordernumber, String order_no) {
        this.ordernumber = ordernumber;
        this.order_no = order_no;
        Map<String, String> map = new HashMap<>();
        map.put("ordernum", ordernumber);
        request(3021, HttpIntent.getInstance().netPostParams(map, UrlConfig.ALI_PAY_WASH, getContext())
                , true, true, AliBeanModel.class);
    }

    /**
     * Balance payment sends the password the dialog collected and paystatus "6". Its reply (3023)
     * leads to paySuccess, and its failure to payFild.
     */
    private void startYuePay(String ordernumber, String paypassword, String order_no) {
        this.ordernumber = ordernumber;
        this.order_no = order_no;
        Map<String, String> map = new HashMap<>();
        map.put("ordernum", ordernumber);
        map.put("paystatus", "6");
        map.put("paypwd", paypassword);
        request(3023, HttpIntent.getInstance().netPostParams(map, UrlConfig.WASH_AMOUNT_PAY, getContext())
                , true, true, AliBeanModel.class);
    }

    @Override
    public void onBackPressed() {
        // The first button's listener is empty. The second deletes the loaded cart rows, hides the
        // keyboard and finishes.
        RyDialogUtils.getInstaces(context).showDialogInfo("返回后，保养项目将不会保存，需要重新加入购物车，是否确定返回？", "再考虑一下", "去意已决", new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {
                        clearShopCar();
                        closeInput();
                        finish();
                    }
                });
    }

    /**
     * Asks for unused coupons, sending the goods total as price and an empty sid. The reply under
     * 2020 sets the coupon entry state and recomputes the amounts with no coupon applied.
     */
    public void netLoadCU() {
        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("type", "3");
        map.put("type_new", "18");
        map.put("price", total_price + "");
        map.put("sid", "");
        request(2020, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_COUPON_NOT_USE, getContext()), true, true, UserCouponModel.class);
    }

    /**
     * Deletes the rows loaded into maintains on a pool thread. An SQLException is caught and
     * ignored.
     */
    private void clearShopCar() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    maintainGoodsShopCarDao.delete(maintains);
                } catch (SQLException e) {
                }
            }
        });
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 2020:
                // Any non-empty list enables the coupon picker and shows how many coupons are
                // usable. An empty list disables it.
                UserCouponModel position = (UserCouponModel) model;
                if (position.getData().getList().size() > 0) {
                    isOnclick = true;
                    couponRight.setVisibility(View.VISIBLE);
                    StrUtil.setText(coupon, "有可用优惠券" + position.getData().getList().size() + "个");
                } else {
                    isOnclick = false;
                    couponRight.setVisibility(View.GONE);
                    StrUtil.setText(coupon, "暂无可用优惠券");
                }
                StrUtil.setText(juan, "-￥0.00");
                // This label and the reward text below are shown from total_price first, then
                // replaced once the install and points state is applied.
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(total_price) + "元");
                try {
                    int sc = (int) BigDecimalUtil.mul(
                            StrUtil.parseDouble(tallyOrder
                                    .getData().getScale_sp()), total_price, 2);
                    StrUtil.setText(getjifen, "赠：" + sc + "积分");
                } catch (Exception e) {
                    StrUtil.setText(getjifen, "赠：" + 0 + "积分");
                }
                // Clears every coupon discount, because a new coupon list, after a store change or
                // a cleared coupon, means no coupon is applied.
                YOUHUIJUAN = 0;
                JIFENALLED = 0;
                true_price = total_price;
                double v = 0;
                NOINSTALL_YOUHUIJUAN = 0;
                INSTALL_YOUHUIJUAN = 0;
                // Same calculation as the install listener, with the coupon variants now zero.
                // Example: total 100, work 20, install checked, p_amout 30 → JIFENALLED 30,
                // payable 90 if points are checked, otherwise 120.
                if (isinstall.isChecked()) {
                    double sub = BigDecimalUtil.add(
                            total_price, work_price, 2);
                    StrUtil.setText(gongshifei, "¥" + BigDecimalUtil.format(work_price));
                    double sub2 = BigDecimalUtil.sub(sub, INSTALL_YOUHUIJUAN, 2);
                    if (sub2 > p_amout) {
                        JIFENALLED = (int) p_amout;
                    } else {
                        JIFENALLED = (int) sub2;
                    }
                    if (JIFENALLED <= 0) {
                        JIFENALLED = 0;
                    }
                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(INSTALL_YOUHUIJUAN));
                    v = sub2;
                } else {
                    double sub = total_price;
                    StrUtil.setText(gongshifei, "¥" + BigDecimalUtil.format(0.0));
                    double sub2 = BigDecimalUtil.sub(sub, NOINSTALL_YOUHUIJUAN, 2);
                    if (sub2 > p_amout) {
                        JIFENALLED = (int) p_amout;
                    } else {
                        JIFENALLED = (int) sub2;
                    }
                    if (JIFENALLED <= 0) {
                        JIFENALLED = 0;
                    }
                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(NOINSTALL_YOUHUIJUAN));
                    v = sub2;
                }
                if (bushiyong.isChecked()) {
                   true_price = BigDecimalUtil.sub(v, JIFENALLED, 2);
                } else {
                    true_price = BigDecimalUtil.sub(v, 0, 2);
                }
                if (true_price <= 0) {
                    true_price = 0;
                }
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(true_price) + "元");
                try {
                    int sc = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData()
                            .getScale_by()), true_price, 2);
                    StrUtil.setText(getjifen, "赠：" + sc + "积分");
                } catch (Exception e) {
                    StrUtil.setText(getjifen, "赠：" + 0 + "积分");
                }
                if (JIFENALLED <= 0) {
                    jifenkeyong.setVisibility(View.GONE);
                    jifen.setText("无可用积分");
                    bushiyong.setVisibility(View.GONE);
                } else {
                    jifenkeyong.setVisibility(View.VISIBLE);
                    bushiyong.setVisibility(View.VISIBLE);
                    StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                    StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                }
                break;
            case 1084:
                // The order is saved. A pay dialog opens with the server's total and order number,
                // and a listener is registered for the three payment choices.
                final SaveMaintainGoodsModel saveMaintainGoodsModel = (SaveMaintainGoodsModel) model;
                RyDialogUtils.getInstaces(context)
                        .showStartPayDialog("" + saveMaintainGoodsModel.getData()
                                .getTotal_price(), saveMaintainGoodsModel.getData().getTotal_price() + "", saveMaintainGoodsModel.getData().getOrder_no(), MaintainTallyOrderActivity.this, false, 2, onAdapterToastListener);
                RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
                    @Override
                    public void yue(final String orderid) {
                        RyDialogUtils.getInstaces(context)
                                .setPaypassWord(onAdapterToastListener);
                        RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                            @Override
                            public void success(String paypassword) {
                                startYuePay(orderid,
                                        paypassword, saveMaintainGoodsModel.getData().getOrder_no());
                            }

                            @Override
                            public void filed(String msg) {
                                showToastFiled(msg);
                            }
                        });
                    }

                    @Override
                    public void wechat(String orderid) {
                        startWXPay(orderid, saveMaintainGoodsModel.getData().getOrder_no());
                    }

                    @Override
                    public void alipay(String orderid) {
                        startAliPay(orderid, saveMaintainGoodsModel.getData().getOrder_no());
                    }
                });
                break;
            // The booking is sent before the payment hand-off, while order_no is set. The cart
            // rows are deleted on the main thread and the screen closes whatever happens next.
            case 3022:
                WxPayModel wxPayModel = (WxPayModel) model;
                addMaintenanceBookingOrder(order_no);
                Payutils.getInstaces(context).onWXPay(wxPayModel, ordernumber);
                try {
                    maintainGoodsShopCarDao.delete(maintains);
                } catch (SQLException e) {
                    L.e("++++++++++++");
                }
                finish();
                break;
            case 3021:
                // Same sequence as 3022, with the model handed to Payutils.onALiPay.
                AliBeanModel aliBeanModel = (AliBeanModel) model;
                addMaintenanceBookingOrder(order_no);
                Payutils.getInstaces(context).onALiPay(aliBeanModel, ordernumber);
                try {
                    maintainGoodsShopCarDao.delete(maintains);
                } catch (SQLException e) {
                    L.e("++++++++++++");
                }
                finish();
                break;
            case 3023:
                // Balance payment has no client step left, so Payutils.paySuccess gets only the
                // order number.
                addMaintenanceBookingOrder(order_no);
                Payutils.getInstaces(context).paySuccess(ordernumber);
                try {
                    maintainGoodsShopCarDao.delete(maintains);
                } catch (SQLException e) {
                    L.e("++++++++++++");
                }
                finish();
                break;
            case 1026:
                userAmout((TallyOrder) model);
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 3023:
                Payutils.getInstaces(context).payFild(ordernumber);
                finish();
                break;
            case 3021:
                finish();
                break;
            case 3022:
                finish();
                break;
            case 1026:
                srlCircumGoodsRefresh.finishRefresh(false);
                break;
        }
    }
}
