/*
 * Builds an order from the cart rows stored in the local database, shows the goods, labour and
 * payable totals, and submits the order before starting payment. A pool thread reads the rows and
 * posts them to mHandler, where SUCCESS_TOTAL triggers getAmount; a successful getAmount attaches
 * the checkbox listener and then calls netLoadCU. The handler, the checkbox listener and
 * onActivityResult all share total_price, work_price, YOUHUIJUAN, JIFENALLED and true_price, and
 * each recomputes true_price from the others. saveOrder submits only once a store id has come back
 * from the address screen, and a successful payment request deletes the cart rows and closes the
 * screen.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.MaintainGoodsShopCar;
import co.cymebex.mian.bean.MaintainShopAddress;
import co.cymebex.mian.bean.SaveMaintainGoodsModel;
import co.cymebex.mian.bean.ServiceModel;
import co.cymebex.mian.bean.TallyOrder;
import co.cymebex.mian.bean.UserCouponModel;
import co.cymebex.mian.bean.UserCouponNotUseModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnCheckListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * context, sharedPreferencesHelper, setCtenterTitle, mIntent and closeInput are used here without
 * being declared, so they come from ActivitySupport or its ancestors.
 */
public class MaintainTallyOrderActivity extends ActivitySupport {
    /**
     * The view fields below are filled by ButterKnife.inject in onCreate from the ids in
     * activity_maintaintallyorder, and they are null before that call.
     */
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
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.distance)
    TextView distance;
    @InjectView(R.id.ll_icon_parent)
    LinearLayout llIconParent;
    @InjectView(R.id.name_title)
    TextView nameTitle;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.right)
    ImageView right;
    @InjectView(R.id.address_re)
    RelativeLayout addressRe;
    @InjectView(R.id.add_icon)
    ImageView addIcon;
    @InjectView(R.id.add_right)
    ImageView addRight;
    /**
     * addAddress is the placeholder row shown until a store is chosen; the ADDRESS result hides it
     * and shows addressRe in its place.
     */
    @InjectView(R.id.addAddress)
    RelativeLayout addAddress;
    @InjectView(R.id.goodslist)
    LinearLayout goodslist;
    @InjectView(R.id.count_text)
    TextView countText;
    @InjectView(R.id.count_right)
    ImageView countRight;
    /**
     * count is the row that opens ShopMerchBillActivity, and countText inside it shows how many
     * cart rows there are.
     */
    @InjectView(R.id.count)
    RelativeLayout count;
    @InjectView(R.id.invoice_title)
    TextView invoiceTitle;
    @InjectView(R.id.invoice)
    TextView invoice;
    @InjectView(R.id.invoice_right)
    ImageView invoiceRight;
    @InjectView(R.id.coupon_title)
    TextView couponTitle;
    @InjectView(R.id.coupon)
    TextView coupon;
    @InjectView(R.id.coupon_right)
    ImageView couponRight;
    @InjectView(R.id.jifen_title)
    TextView jifenTitle;
    @InjectView(R.id.jifenkeyong)
    TextView jifenkeyong;
    @InjectView(R.id.jifen)
    TextView jifen;
    /**
     * Toggles the JIFENALLED deduction. getAmount disables it when the balance allows no deduction
     * and attaches its listener.
     */
    @InjectView(R.id.bushiyong)
    CheckBox bushiyong;
    @InjectView(R.id.msg_title)
    TextView msgTitle;
    @InjectView(R.id.msg)
    EditText msg;
    @InjectView(R.id.moneyall_title)
    TextView moneyallTitle;
    @InjectView(R.id.moneyall)
    TextView moneyall;
    @InjectView(R.id.juan_title)
    TextView juanTitle;
    @InjectView(R.id.juan)
    TextView juan;
    @InjectView(R.id.yhj_info)
    RelativeLayout yhjInfo;
    @InjectView(R.id.yunfei_title)
    TextView yunfeiTitle;
    @InjectView(R.id.jifendikou)
    TextView jifendikou;
    @InjectView(R.id.gongshifei_title)
    TextView gongshifeiTitle;
    @InjectView(R.id.gongshifei)
    TextView gongshifei;
    /**
     * Pull-to-refresh reruns initDate; the refresh indicator is closed by getAmount's callbacks,
     * not by initDate itself.
     */
    @InjectView(R.id.srl_circum_goods_refresh)
    SmartRefreshLayout srlCircumGoodsRefresh;

    /**
     * Sent as is_amount: "1" while the checkbox deduction is applied and "0" otherwise.
     */
    private String p_useamout = "0";
    /**
     * Invoice type and name sent with the order; onRestart sets both from shared preferences.
     */
    private String p_Invoicetype = "";
    private String p_Invoicename = "";
    /**
     * Id of the chosen coupon. It is empty until a coupon result arrives and is cleared again by
     * every getAmount success.
     */
    private String p_couponid = "";
    /**
     * p_addressid stays null until the address screen returns, and saveOrder refuses to submit
     * while it is empty.
     */
    private String p_remark, p_cartlist, p_addressid;
    /**
     * Largest deduction the balance allows, in currency. getAmount derives it from the amount and
     * scale_jf and forces any value below 1 to 0.
     */
    private double p_amout;

    /**
     * Payable amount after coupon and deduction; every recomputation floors it at 0.
     */
    private double true_price = 0;
    /**
     * Goods total and labour total of the cart, each summed at two decimals in initDate.
     */
    private double total_price = 0;
    private double work_price = 0;
    /**
     * YOUHUIJUAN is the coupon discount in currency. JIFENALLED is the whole-unit deduction,
     * capped both by p_amout and by the price left after the coupon.
     */
    private double YOUHUIJUAN = 0;
    private int JIFENALLED = 0;

    /**
     * Cart rows last read from the database. saveOrder builds the goods list from them, and the
     * payment and back paths delete exactly these rows.
     */
    List<MaintainGoodsShopCar> maintains;
    /**
     * Created in onCreate and used both on pool threads (initDate, clearShopCar) and on the main
     * thread in the payment callbacks.
     */
    BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;


    /**
     * Inflates the layout, binds the views and wires the submit, refresh and bill rows, then
     * starts the first data load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window rather than resizing the layout, keeping the focused remark
        // field above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_maintaintallyorder);
        // Injection must follow setContentView, because every view lookup in it is required.
        ButterKnife.inject(this);
        setCtenterTitle("结算订单");
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);
        rightRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOrder();
            }
        });
        // Load-more is finished at once because the screen has no further pages; refresh repeats
        // the whole load.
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
        count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ShopMerchBillActivity.class));
            }
        });
        // First load. The prices stay 0 until the handler receives SUCCESS_TOTAL.
        initDate();
    }

    /**
     * Reads all cart rows on a pool thread and posts two messages: SUCCESS_DB with the list, then
     * SUCCESS_TOTAL with the goods and labour totals. Both go to the same handler in that order,
     * so maintains is set before getAmount runs.
     */
    private void initDate() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MaintainGoodsShopCar> data = maintainGoodsShopCarDao.queryAll();
                    Message msg = new Message();
                    msg.what = SUCCESS_DB;
                    msg.obj = data;
                    // The list is posted before the totals are computed; the loop below only reads
                    // it.
                    mHandler.sendMessage(msg);
                    double total = 0d;
                    double workAll = 0;
                    for (int i = 0; i < data.size(); i++) {
                        // Each row adds price times count, rounded to two decimals. For example,
                        // rows of 12.50 x 2 and 3.00 x 1 give a total of 28.00. Labour is summed
                        // the same way from work_price.
                        double conunt_Price = BigDecimalUtil.mul(StrUtil.parseDouble(data.get(i).getTotal_price()), StrUtil.parseDouble(data.get(i).getCount()), 2);
                        total = BigDecimalUtil.add(total, conunt_Price, 2);
                        double work = BigDecimalUtil.mul(StrUtil.parseDouble(data.get(i).getWork_price()), StrUtil.parseDouble(data.get(i).getCount()), 2);
                        workAll = BigDecimalUtil.add(workAll, work, 2);
                    }
                    Message msg1 = new Message();
                    msg1.what = SUCCESS_TOTAL;
                    // Both totals travel in one array, goods first and labour second, because
                    // SUCCESS_TOTAL reads them by index.
                    msg1.obj = new double[]{total, workAll};
                    mHandler.sendMessage(msg1);
                } catch (SQLException e1) {
                    Message msg = new Message();
                    msg.what = FILED;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Runs each time the screen returns from another activity, including after onBillClick. An
     * empty invoice_type means no invoice; 1 means personal with no name; 2 uses the stored
     * invoice text as both label and name. Any other value leaves the earlier state unchanged.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        sharedPreferencesHelper.getValue("invoice_type");
        sharedPreferencesHelper.getValue("invoice");
        if (TextUtils.isEmpty(sharedPreferencesHelper.getValue("invoice_type"))) {
            invoice.setText("不开发票");
            p_Invoicetype = "";
            p_Invoicename = "";
        } else {
            if ("1".equals(sharedPreferencesHelper.getValue("invoice_type"))) {
                invoice.setText("个人");
                p_Invoicetype = "1";
                p_Invoicename = "";
            } else if ("2".equals(sharedPreferencesHelper.getValue("invoice_type"))) {
                invoice.setText(sharedPreferencesHelper.getValue("invoice"));
                p_Invoicetype = "2";
                p_Invoicename = sharedPreferencesHelper.getValue("invoice");
            }
        }
    }

    /**
     * Hands SetInvoiceActivity to mIntent; the choice made there is read back in onRestart.
     */
    public void onBillClick(View v) {
        mIntent(context, SetInvoiceActivity.class);
    }

    /**
     * Gates onCouponClick. It starts true, so clicks work before netLoadCU answers, and becomes
     * false when no coupon's limit is met by the goods total.
     */
    boolean isOnclick = true;

    public void onCouponClick(View v) {
        if (isOnclick) {
            // Passes the goods total only, without labour, as pricesall; the chosen coupon comes
            // back to onActivityResult under SUCCESS.
            startActivityForResult(new Intent(context, UserCouponActivity.class).putExtra("pricesall", total_price).putExtra("type", "3"), SUCCESS);
        }
    }

    public void onAddressClick(View v) {
        // Forwards modleinfoid and is4sOrGeneral from the intent that opened this screen to the
        // store picker.
        startActivityForResult(new Intent(context, MaintainShopAddressActivity.class).putExtra("modleinfoid", getIntent().getStringExtra("modleinfoid")).putExtra("is4sOrGeneral", getIntent().getStringExtra("is4sOrGeneral")), ADDRESS);
    }

    /**
     * Used as request codes when starting the pickers and matched against the result code in
     * onActivityResult, so the picker screens have to finish with these values as their result
     * codes.
     */
    public static final int SUCCESS = 2000;//回调
    public static final int ADDRESS = 3000;//地址

    /**
     * Switches on resultCode. A cancelled picker returns RESULT_CANCELED (0), which matches
     * neither case, so nothing changes and data is never read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case SUCCESS:
                UserCouponNotUseModel.DataBean.ListBean listBean = (UserCouponNotUseModel.DataBean.ListBean) data.getSerializableExtra("ListBean");
                // Coupon type 1 is a rate given in tenths; any other type takes a fixed amount
                // off. Both branches then recompute JIFENALLED and true_price in the same way.
                if (listBean.getType() == 1) {
                    StrUtil.setText(coupon, "打" + listBean.getPrice() + "折");
                    double ALL = BigDecimalUtil.add(total_price, work_price, 2);
                    if (true_price <= 0) {
                        true_price = 0;
                    }
                    if (!TextUtils.isEmpty(listBean.getPrice())) {
                        // A rate of 8 becomes 8 / 10 = 0.80, so on ALL = 100.00 the discount is
                        // 100.00 - 80.00 = 20.00.
                        YOUHUIJUAN = BigDecimalUtil.sub(ALL, BigDecimalUtil.mul(ALL, BigDecimalUtil.div(Double.parseDouble(listBean.getPrice()), 10, 2), 2), 2);
                    } else {
                        YOUHUIJUAN = 0;
                    }
                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(YOUHUIJUAN));

                    if (bushiyong.isChecked()) {
                        // pp is the price after the coupon. JIFENALLED is the smaller of p_amout
                        // and pp, truncated to whole units: pp 80.00 with p_amout 2.50 gives 2, so
                        // true_price becomes 78.00.
                        double pp = BigDecimalUtil.sub(ALL, YOUHUIJUAN, 2);
                        if (pp > p_amout) {
                            JIFENALLED = (int) p_amout;
                        } else {
                            JIFENALLED = (int) pp;
                        }
                        if (JIFENALLED <= 0) {
                            JIFENALLED = 0;
                        }
                        StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                        StrUtil.setText(jifendikou, "-￥" + JIFENALLED + ".00");
                        // Shows the points spent as JIFENALLED times bili, for example 2 x 100 =
                        // 200.
                        StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        true_price = BigDecimalUtil.sub(pp, JIFENALLED, 2);
                    } else {
                        // When unchecked, the cap is still computed so the checkbox listener can
                        // apply it later, but true_price keeps the full pp.
                        double pp = BigDecimalUtil.sub(ALL, YOUHUIJUAN, 2);
                        if (pp > p_amout) {
                            JIFENALLED = (int) p_amout;
                        } else {
                            JIFENALLED = (int) pp;
                        }
                        if (JIFENALLED <= 0) {
                            JIFENALLED = 0;
                        }
                        StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                        StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        StrUtil.setText(jifendikou, "-￥0.00");
                        true_price = pp;
                    }
                    if (true_price <= 0) {
                        true_price = 0;
                    }
                } else {
                    //满减
                    if (TextUtils.isEmpty(listBean.getLimit())) {
                        StrUtil.setText(coupon, "抵扣" + listBean.getPrice() + "元");
                    } else {
                        StrUtil.setText(coupon, "满" + listBean.getLimit() + "减" + listBean.getPrice());
                    }
                    double ALL = BigDecimalUtil.add(total_price, work_price, 2);
                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(StrUtil.parseDouble(listBean.getPrice())));
                    if (!TextUtils.isEmpty(listBean.getPrice())) {
                        // Fixed-amount coupon: the discount equals its price, so ALL 100.00 with
                        // price 15 leaves 85.00.
                        YOUHUIJUAN = Double.parseDouble(listBean.getPrice());
                    } else {
                        YOUHUIJUAN = 0;
                    }
                    if (bushiyong.isChecked()) {
                        double pp = BigDecimalUtil.sub(ALL, YOUHUIJUAN, 2);
                        if (pp > p_amout) {
                            JIFENALLED = (int) p_amout;
                        } else {
                            JIFENALLED = (int) pp;
                        }
                        if (JIFENALLED <= 0) {
                            JIFENALLED = 0;
                        }
                        StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                        StrUtil.setText(jifendikou, "-￥" + JIFENALLED + ".00");
                        StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        true_price = BigDecimalUtil.sub(pp, JIFENALLED, 2);
                    } else {
                        double pp = BigDecimalUtil.sub(ALL, YOUHUIJUAN, 2);
                        if (pp > p_amout) {
                            JIFENALLED = (int) p_amout;
                        } else {
                            JIFENALLED = (int) pp;
                        }
                        if (JIFENALLED <= 0) {
                            JIFENALLED = 0;
                        }
                        StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                        StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        StrUtil.setText(jifendikou, "-￥0.00");
                        true_price = pp;
                    }
                    if (true_price <= 0) {
                        true_price = 0;
                    }
                }
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(true_price) + "元");
                try {
                    // The reward here uses scale_sp. tallyOrder is null until getAmount first
                    // succeeds; the resulting NullPointerException lands in the catch, which shows
                    // 0.
                    int jifen = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), true_price, 2);
                    StrUtil.setText(getjifen, "赠：" + jifen + "积分");
                } catch (Exception e) {
                    StrUtil.setText(getjifen, "赠：0积分");
                }
                // Stored after the display is updated; saveOrder sends it as couponid.
                p_couponid = listBean.getId() + "";
                break;
            case ADDRESS:
                MaintainShopAddress.DataBean.ListBean listBean1 = (MaintainShopAddress.DataBean.ListBean) data.getSerializableExtra("modleinfoid_list");
                // Setting the store id is what allows saveOrder to submit.
                p_addressid = listBean1.getId() + "";

                addAddress.setVisibility(View.GONE);
                addressRe.setVisibility(View.VISIBLE);
                PImageLoaderUtils.getInstance().displayIMG(listBean1.getLogo(), icon, context);
                StrUtil.setText(nameTitle, listBean1.getStore_name() + "");
                StrUtil.setText(phone, "电话：" + listBean1.getTel());
                // The full address joins province, area, district and street with no separators.
                StrUtil.setText(address, "地址：" + listBean1.getProvince() + listBean1.getArea() + listBean1.getDistrict() + listBean1.getAddress());
                StrUtil.setText(distance, listBean1.getDistance() + "");
                break;

        }
    }


    /**
     * Rebuilds the goods strip with one inflated item per cart row, each showing its image. All
     * children are removed first, so child i is the view added for row i. Only rows of maintain
     * class 2 get a click listener, which opens their detail screen with good_id.
     */
    private void setGoodslist(List<MaintainGoodsShopCar> list) {
        goodslist.removeAllViews();
        StrUtil.setText(countText, "共" + list.size() + "件");
        for (int i = 0; i < list.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.layout_goods_item, null);
            ImageView images = (ImageView) view.findViewById(R.id.image);
            PImageLoaderUtils.getInstance().displayIMG(list.get(i).getImg(), images, context);
            goodslist.addView(view);
            if (list.get(i).getMaintain_class() == 2) {
                goodslist.getChildAt(i).setOnClickListener(new MyOnClickListener(list.get(i).getGood_id() + ""));
            }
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

    /**
     * Message codes for mHandler; initDate sends SUCCESS_DB and SUCCESS_TOTAL in that order.
     */
    private final int FILED = 100;
    private final int SUCCESS_DB = 101;
    private final int SUCCESS_TOTAL = 102;
    /**
     * Created with the no-argument constructor while the activity's fields initialise on the main
     * thread. It therefore runs on the main looper and can update views with data posted from the
     * pool thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS_TOTAL:
                    double[] totals = (double[]) msg.obj;
                    total_price = totals[0];
                    work_price = totals[1];
                    // true_price holds the goods total only for now; getAmount's success resets it
                    // to goods plus labour.
                    true_price = total_price;
                    StrUtil.setText(gongshifei, "¥" + BigDecimalUtil.format(work_price));
                    StrUtil.setText(moneyall, "￥" + BigDecimalUtil.format(total_price));
                    // Every totals update fetches the balance again, which clears any chosen
                    // coupon and unchecks the deduction.
                    getAmount();

                    break;
                case SUCCESS_DB:
                    List<MaintainGoodsShopCar> list = (List<MaintainGoodsShopCar>) msg.obj;
                    maintains = list;
                    setGoodslist(maintains);
                    break;
                case FILED://查询失败
                    ToastUtil.showShort(context, "商品错误，请清除app应用数据！");
                    break;
            }
        }
    };

    /**
     * bili is the scale from the balance response; the points shown equal JIFENALLED times bili.
     * It stays 1 until that response arrives.
     */
    double bili = 1;

    /**
     * Fetches the balance data, with addressid sent empty, and rebuilds the price state from
     * scratch: coupon cleared, deduction unchecked and true_price back to goods plus labour. On
     * success it attaches a new checkbox listener and then loads the coupon count.
     */
    private void getAmount() {
        final Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("addressid", "");
        ProgressSubscriber subscribe = new ProgressSubscriber<TallyOrder>(context) {
            @Override
            public void onSuccess(TallyOrder o) {
                super.onSuccess(o);
                srlCircumGoodsRefresh.finishRefresh(true);
                StrUtil.setText(coupon, "");
                StrUtil.setText(juan, "-￥ 0.00");
                YOUHUIJUAN = 0;
                p_couponid = "";
                // On a repeat refresh, the listener from the earlier response is still attached.
                // If the box was checked, this call runs that listener's unchecked branch, setting
                // p_useamout back to 0 with YOUHUIJUAN already 0.
                bushiyong.setChecked(false);
                tallyOrder = o;
                if (!TextUtils.isEmpty(tallyOrder.getData().getAmout())) {
                    bili = StrUtil.parseDouble(tallyOrder.getData().getScale());
                    // Rounds the usable points down to a whole multiple of the scale. An amount of
                    // 250 with scale 100 gives 250 / 100 = 2.50, truncated to 2, times 100 = 200.
                    // A result of 0 disables the checkbox.
                    int kelleft = (int) BigDecimalUtil.mul((int) BigDecimalUtil.div(StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale()), 2), StrUtil.parseDouble(tallyOrder.getData().getScale()));

                    if (kelleft == 0) {
                        StrUtil.setText(jifenkeyong, "可用积分0");
                        bushiyong.setEnabled(false);
                    } else {
                        bushiyong.setEnabled(true);
                        StrUtil.setText(jifenkeyong, "可用积分" + kelleft);
                    }
                } else {
                    bushiyong.setEnabled(false);
                    StrUtil.setText(jifenkeyong, "可用积分0");
                }

                // The amount is truncated to an integer before scaling, so 250 x 0.01 gives
                // p_amout 2.50. Anything under 1 becomes 0, so no fractional deduction is offered.
                p_amout = BigDecimalUtil.mul((int) StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale_jf()), 2);

                if (p_amout < 1) {
                    p_amout = 0;
                }
                true_price = BigDecimalUtil.add(total_price, work_price, 2);
                if (true_price <= 0) {
                    true_price = 0;
                }
                // Caps JIFENALLED at the payable total and truncates it: p_amout 2.50 with
                // true_price 100.00 gives 2, shown as -￥2.00.
                if (p_amout > true_price) {
                    JIFENALLED = (int) true_price;
                } else {
                    JIFENALLED = (int) p_amout;
                }
                StrUtil.setText(jifen, "-￥" + JIFENALLED + ".00");
                // Replaces the points text set above with JIFENALLED times bili.
                StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                StrUtil.setText(jifendikou, "-￥0.00");
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(true_price) + "元");
                // The reward here is scale_by times the payable amount, truncated to an integer.
                int kelleft = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_by()), true_price, 2);
                StrUtil.setText(getjifen, "赠：" + kelleft + "积分");


                // A new listener is attached on every successful response, replacing the previous
                // one.
                bushiyong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Checked: payable = goods + labour - coupon - JIFENALLED, floored at
                            // 0. For example, 100.00 - 20.00 - 2 = 78.00.
                            double ALL = BigDecimalUtil.add(total_price, work_price, 2);
                            double l = BigDecimalUtil.sub(ALL, YOUHUIJUAN, 2);
                            true_price = BigDecimalUtil.sub(l, JIFENALLED, 2);
                            if (true_price <= 0) {
                                true_price = 0;
                            }

                            StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(true_price) + "元");
                            int kelleft = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_by()), true_price, 2);
                            StrUtil.setText(getjifen, "赠：" + kelleft + "积分");
                            StrUtil.setText(jifendikou, "-￥" + JIFENALLED + ".00");
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                            p_useamout = "1";
                        } else {
                            // Unchecked: the deduction is removed but the coupon discount stays.
                            double ALL = BigDecimalUtil.add(total_price, work_price, 2);
                            true_price = BigDecimalUtil.sub(ALL, YOUHUIJUAN, 2);
                            if (true_price <= 0) {
                                true_price = 0;
                            }
                            StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(true_price) + "元");
                            int kelleft = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_by()), true_price, 2);
                            StrUtil.setText(getjifen, "赠：" + kelleft + "积分");
                            StrUtil.setText(jifendikou, "-￥0.00");
                            p_useamout = "0";
                        }
                    }
                });
                // The coupon count loads only after the balance arrives, so isOnclick keeps its
                // earlier value until then.
                netLoadCU();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // On failure the price state keeps its earlier values and the checkbox listener is
                // not replaced.
                srlCircumGoodsRefresh.finishRefresh(false);
            }
        };
        HttpMethods.getInstance().getUserAmount(subscribe, bodyParams, context);
    }

    /**
     * Counts the user's coupons (status 1, type 3) whose limit the goods total reaches, then sets
     * isOnclick and the coupon row from that count. Labour is left out of the comparison, and with
     * a goods total of 0 no coupon counts.
     */
    public void netLoadCU() {
        final Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("status", "1");
        bodyParams.put("type", "3");
        ProgressSubscriber<UserCouponModel> subscriber = new ProgressSubscriber<UserCouponModel>(context) {
            @Override
            public void onSuccess(UserCouponModel o) {
                super.onSuccess(o);
                int count = 0;
                for (int i = 0; i < o.getData().getList().size(); i++) {
                    if (total_price > 0) {
                        if (total_price >= StrUtil.parseDouble(o.getData().getList().get(i).getLimit())) {
                            count++;
                        }
                    }
                }
                if (count > 0) {
                    isOnclick = true;
                    couponRight.setVisibility(View.VISIBLE);
                    // This text overwrites the empty coupon label set by getAmount.
                    StrUtil.setText(coupon, "有可用优惠券" + count + "个");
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
        HttpMethods.getInstance().userCouponNotUse(subscriber, bodyParams, context);
    }

    /**
     * Latest balance response; it is null until getAmount first succeeds.
     */
    TallyOrder tallyOrder;


    /**
     * Submits the order with the chosen store, deduction flag, remark, invoice and coupon, plus
     * the cart rows as JSON under cartlist. On success it opens the payment dialog with the
     * returned total and order number, and routes the chosen method to one of three payment calls.
     */
    private void saveOrder() {
        final Map<String, String> bodyParams = new HashMap<>();
        // p_addressid is set only by the ADDRESS result, so the user has to pick a store before an
        // order can be saved.
        if (TextUtils.isEmpty(p_addressid)) {
            ToastUtil.showShort(context, "没有获取到服务店铺地址");
        } else {
            // Concatenating with an empty string turns the Editable into a String.
            p_remark = msg.getText() + "";
            p_cartlist = "";
            //获取订单商品
            ServiceModel serviceModel = new ServiceModel();
            List<ServiceModel.GoodslistEntity> lists = new ArrayList<>();
            for (int i = 0; i < maintains.size(); i++) {
                ServiceModel.GoodslistEntity bean = new ServiceModel.GoodslistEntity();
                // Class 1 rows are identified by goods_common_id. Class 2 rows use goods_id, or
                // good_id when goods_id is empty. Rows of any other class get neither an id nor a
                // type.
                if (maintains.get(i).getMaintain_class() == 1) {
                    bean.setId(maintains.get(i).getGoods_common_id() + "");
                } else if (maintains.get(i).getMaintain_class() == 2) {
                    if (maintains.get(i).getGoods_id().isEmpty() || maintains.get(i).getGoods_id().equals("")) {
                        bean.setId(maintains.get(i).getGood_id() + "");
                    } else {
                        bean.setId(maintains.get(i).getGoods_id() + "");
                    }
                }
                bean.setColorId(maintains.get(i).getColorId());
                bean.setSizeId(maintains.get(i).getSizeId());
                bean.setCount(maintains.get(i).getCount());
                if (maintains.get(i).getMaintain_class() == 1) {
                    bean.setType("1");
                } else if (maintains.get(i).getMaintain_class() == 2) {
                    bean.setType("2");
                }
                bean.setMid(maintains.get(i).getMid());
                lists.add(bean);
            }
            serviceModel.setGoodslist(lists);
            L.e(JSON.toJSONString(serviceModel));
            bodyParams.put("storeid", p_addressid + "");
            bodyParams.put("is_amount", p_useamout + "");
            bodyParams.put("remark", p_remark + "");
            bodyParams.put("invoicetype", p_Invoicetype + "");
            bodyParams.put("invoicename", p_Invoicename + "");
            bodyParams.put("couponid", p_couponid + "");
            bodyParams.put("type", "1");
            // The same goods list that is logged above is sent as the cartlist value.
            bodyParams.put("cartlist", JSON.toJSONString(serviceModel));

            ProgressSubscriber<SaveMaintainGoodsModel> subscriber = new ProgressSubscriber<SaveMaintainGoodsModel>(context) {
                @Override
                public void onSuccess(SaveMaintainGoodsModel o) {
                    super.onSuccess(o);
                    RyDialogUtils.getInstaces(context).showStartPayDialog(o.getData().getTotal_price() + "", o.getData().getTotal_price() + "", o.getData().getOrder_no(), MaintainTallyOrderActivity.this, false, 2);
                    // The listener is set on the RyDialogUtils instance returned by getInstaces
                    // for this context, right after the dialog is shown.
                    RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
                        @Override
                        public void yue(final String orderid) {
                            // Balance payment asks for the pay password first; only a successful
                            // check calls startYuePay with it.
                            RyDialogUtils.getInstaces(context).setPaypassWord();
                            RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                                @Override
                                public void success(String msg) {
                                    startYuePay(orderid, msg);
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
            HttpMethods.getInstance().saveMaintainGoods(subscriber, bodyParams, context);
        }
    }

    //微信支付
    private void startWXPay(final String ordernumber) {//微信支付
        // Requests WeChat pay parameters for the order. On success, Payutils receives them and the
        // rows in maintains are deleted before the screen closes; on error the screen simply
        // closes.
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("ordernum", ordernumber);
        ProgressSubscriber<WxPayModel> subscriber = new ProgressSubscriber<WxPayModel>(context) {
            @Override
            public void onSuccess(WxPayModel o) {
                super.onSuccess(o);
                Payutils.getInstaces(context).onWXPay(o, ordernumber);
                try {
                    // A delete failure is only logged, and the screen still closes.
                    maintainGoodsShopCarDao.delete(maintains);
                } catch (SQLException e) {
                    L.e("++++++++++++");
                }
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                finish();
            }
        };
        HttpMethods.getInstance().wxPayWash(subscriber, bodyParams, context);
    }

    //支付宝
    private void startAliPay(final String ordernumber) {
        // Same flow as the WeChat path, but Payutils receives Alipay parameters instead.
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("ordernum", ordernumber);
        ProgressSubscriber<AliBeanModel> subscriber = new ProgressSubscriber<AliBeanModel>(context) {
            @Override
            public void onSuccess(AliBeanModel o) {
                super.onSuccess(o);
                Payutils.getInstaces(context).onALiPay(o, ordernumber);
                try {
                    maintainGoodsShopCarDao.delete(maintains);
                } catch (SQLException e) {
                    L.e("++++++++++++");
                }
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                finish();
            }
        };
        HttpMethods.getInstance().aliPayWash(subscriber, bodyParams, context);
    }

    //余额支付
    private void startYuePay(final String ordernumber, String paaswrod) {
        // Sends the order number, paystatus and the entered password. Unlike the other two payment
        // paths, a failure here also notifies Payutils.payFild before the screen closes.
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("ordernum", ordernumber);
        bodyParams.put("paystatus", "6");
        bodyParams.put("paypwd", paaswrod);
        ProgressSubscriber<AliBeanModel> subscriber = new ProgressSubscriber<AliBeanModel>(context) {
            @Override
            public void onSuccess(AliBeanModel o) {
                super.onSuccess(o);
                Payutils.getInstaces(context).paySuccess(ordernumber);
                try {
                    maintainGoodsShopCarDao.delete(maintains);
                } catch (SQLException e) {
                    L.e("++++++++++++");
                }
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                Payutils.getInstaces(context).payFild(ordernumber);
                finish();
            }
        };
        HttpMethods.getInstance().washAmountPay(subscriber, bodyParams, context);
    }

    /**
     * Back does not leave directly; it asks for confirmation first. The first button does nothing
     * and keeps the screen open, while the second clears the cart rows, hides the keyboard and
     * closes.
     */
    @Override
    public void onBackPressed() {
        //返回后，保养项目将不会保存，需要重新加入购物车，是否确定返回？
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
     * Deletes the rows in maintains on a pool thread, so finish does not wait for it; a
     * SQLException is ignored.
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

    /**
     * Keeps one goods id per item view, so each click opens the detail screen for its own row.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private String goodsid;

        public MyOnClickListener(String goodsid) {
            this.goodsid = goodsid;
        }

        @Override
        public void onClick(View v) {
            //跳转纯商品
            Intent intent = new Intent(context, MaintainGoodsDetailsActivity.class);
            intent.putExtra("goodId", goodsid);
            startActivity(intent);
        }
    }
}
