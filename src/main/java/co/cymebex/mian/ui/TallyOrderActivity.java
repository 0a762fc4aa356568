/*
 * Checkout screen: shows the cart passed in the "shopcar" extra, the default or chosen delivery
 * address, invoice, coupon and points deductions, and the amount payable. Loading the address
 * leads to setDefault and then getAmount, which fetches freight, points, balance and
 * payment-password data, recomputes pricesAll and then queries usable coupons through netLoadCU.
 * The coupon screen's result and the points checkbox both recompute the shared fields pricesAll,
 * MANJIAN and JIFENALLED. Submitting saves the order, stores order_id and deletes the cart rows,
 * then compares pricesAll with the balance yu_e to offer a balance, Alipay or WeChat payment
 * dialog. Each payment path ends in PayResultActivity.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.AddressModel;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.CheckUserAuth;
import co.cymebex.mian.bean.CheckUserAuthModel;
import co.cymebex.mian.bean.GoodListModel;
import co.cymebex.mian.bean.GoodsList;
import co.cymebex.mian.bean.OrderSave;
import co.cymebex.mian.bean.ShopCar;
import co.cymebex.mian.bean.TallyOrder;
import co.cymebex.mian.bean.UserCouponModel;
import co.cymebex.mian.bean.UserCouponNotUseModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.wxapi.WXPayEntryActivity;
import co.cymebex.wxapi.wxpay.UserOrder;
import co.cymebex.wxapi.wxpay.WXPay;

import com.alibaba.fastjson.JSON;
import com.mireren.alipay.AliPay;
import com.mireren.alipay.AlipayBean;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAliPayCallBack;
import com.mireren.model.OnCheckListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.DateUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.LCDialog;
import com.mireren.widget.PayPwdEditText;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state lives in fields that several asynchronous callbacks read and write on the main
 * thread. The shared fields are pricesAll, GOODSALL, YUNFEI, MANJIAN, JIFENALLED, amout, the p_*
 * request parameters and order_id, so each recomputation path has to update them together.
 */
public class TallyOrderActivity extends ActivitySupport {


    @InjectView(R.id.icon)//地址头像
    ImageView icon;
    @InjectView(R.id.name_title)//名字标题
    TextView nameTitle;
    @InjectView(R.id.name)//选中地址的名字
    TextView name;
    @InjectView(R.id.address_title)//地址标题
    TextView addressTitle;
    @InjectView(R.id.address)//选中的地址
    TextView address;
    @InjectView(R.id.right)//地址右箭头
    ImageView right;
    @InjectView(R.id.count_right)//商品右箭头
    ImageView countRight;
    @InjectView(R.id.count)//商品清单
    RelativeLayout count;
    /**
     * Same id as count above, so both fields hold the same layout. countRe is the one given the
     * click listener in onCreate.
     */
    @InjectView(R.id.count)
    RelativeLayout countRe;
    @InjectView(R.id.count_text)//共几件
    TextView counttext;
    @InjectView(R.id.invoice_title)//"发票"
    TextView invoiceTitle;
    @InjectView(R.id.invoice)//(票据文字)发票类型 个人或者公司
    TextView invoice;
    @InjectView(R.id.invoice_right)//票据右箭头
    ImageView invoiceRight;
    @InjectView(R.id.coupon_title)//优惠劵标题"优惠券"
    TextView couponTitle;
    @InjectView(R.id.coupon)//优惠劵抵价文字 几折
    TextView coupon;
    @InjectView(R.id.coupon_right)//优惠劵右箭头
    ImageView couponRight;
    @InjectView(R.id.jifen_title)//积分标题 "积分"
    TextView jifenTitle;
    @InjectView(R.id.jifen)//减多少积分
    TextView jifen;
    @InjectView(R.id.msg_title)//留言标题 "留言"
    TextView msgTitle;
    @InjectView(R.id.msg)//留言
    EditText msg;
    @InjectView(R.id.moneyall_title)//商品总价文字
    TextView moneyallTitle;
    @InjectView(R.id.moneyall)//商品总价数字
    TextView moneyall;
    @InjectView(R.id.yunfei_title)//运费标题
    TextView yunfeiTitle;
    @InjectView(R.id.yunfei)//运费
    TextView yunfei;
    @InjectView(R.id.juan_title)//优惠券标题
    TextView juanTitle;
    @InjectView(R.id.juan)//优惠券
    TextView juan;
    @InjectView(R.id.car_money)//实付款
    TextView carMoney;
    @InjectView(R.id.left)//返回
    RelativeLayout left;
    @InjectView(R.id.right_re)//提交订单
    RelativeLayout rightRe;
    @InjectView(R.id.goodslist)//商品
    LinearLayout goodslist;
    @InjectView(R.id.addAddress)//点击选中地址
    RelativeLayout addAddress;
    @InjectView(R.id.address_re)//已选择的地址的UI
    RelativeLayout addressre;
    @InjectView(R.id.bushiyong)//不使用
    CheckBox bushiyong;
    @InjectView(R.id.getjifen)//获得积分
    TextView getjifen;

    @InjectView(R.id.yhj_info)//购买后可获取文案
    RelativeLayout yhjInfo;
    @InjectView(R.id.bottom_re)
            RelativeLayout bottomRe;
    @InjectView(R.id.add_icon)
            ImageView addIcon;
    @InjectView(R.id.add_right)
            ImageView addRight;
    @InjectView(R.id.jifenkeyong) //积分可用的
    TextView jifenkeyong;

    /**
     * A public static counter that nothing in this class reads or writes.
     */
    public static int REFRESH=1;

    /**
     * Message codes for handler: ADDRESS carries an address bean to display, and FILED means no
     * address, which clears p_addressid.
     */
    private static final int ADDRESS = 1000;
    private static final int FILED = 1002;
    /**
     * Compared against resultCode, not requestCode, in onActivityResult to recognise a coupon
     * picked on UserCouponActivity. It is also the request code used to open that screen.
     */
    public static final int SUCCESS = 2000;

    /**
     * Last address-list response, kept from getAddressList's callback.
     */
    AddressModel addressModel;
    /**
     * Empty means no address is selected. getOrderSave refuses to submit in that case, and the
     * FILED message resets it to "".
     */
    private String p_addressid;//收货地址
    private String p_cartlist;//购物车
    private String p_remark;//留言
    /**
     * Freight as text, set from YUNFEI in getAmount and sent unchanged as the "yunfei" order
     * parameter.
     */
    private String p_yunfei;//运费

    BaseDaoImpl<ShopCar, Integer> shopCarDao;
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;


    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs
     * handleMessage on the main thread. That is why the thread-pool search in getAddressList and
     * onActivityResult both route address display through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADDRESS://有默认收货地址
                    // Shows the filled address block and hides the "add address" prompt.
                    // setDefault then fills it and triggers the amount recalculation.
                    addressre.setVisibility(View.VISIBLE);
                    addAddress.setVisibility(View.GONE);
                    AddressModel.DataBean.ListBean listBean = (AddressModel.DataBean.ListBean) msg.obj;
                    setDefault(listBean);
                    break;
                case FILED:
                    // Reverse of the case above: the prompt becomes visible and the selection is
                    // cleared, so getOrderSave will ask for an address.
                    addressre.setVisibility(View.GONE);
                    addAddress.setVisibility(View.VISIBLE);
                    p_addressid = "";
                    break;
            }
        }
    };

    @Deprecated
    private double amout = 0.00; // 消费金额积分最大可用钱数
    private int ispaypw = 0;//是否有支付密码0:无,1:有
    /**
     * Amount the user actually pays. Every recomputation clamps it at 0, and getOrderSave's
     * callback compares it with the balance to choose a dialog.
     */
    private double pricesAll = 0.0;//所有总和
    private double GOODSALL = 0.0;//商品总钱数
    private double YUNFEI = 0.0;//运费
    private double JIFENALL = 0.0;//积分总可以抵的钱数
    /**
     * Whole yuan deducted by points, always truncated with an int cast so fractions are never
     * deducted. It is subtracted from the price only while bushiyong is checked.
     */
    private int JIFENALLED = 0;//积分总可以抵的 展示钱数的 真钱数
    /**
     * Coupon deduction in yuan. getAmount resets it to 0, and onActivityResult sets it from the
     * chosen coupon.
     */
    private double MANJIAN = 0.0; // 优惠券抵的钱数 (满多少减 抵价)
    private String order_id = ""; // 生成的订单

    /**
     * Sent as "useamout". The bushiyong listener switches it between "1" and "0".
     */
    private String p_useamout = "0";//1使用积分 0不使用积分
    private String p_Invoicetype = ""; //发票类型
    private String p_Invoicename = ""; //发票抬头
    private String p_couponid = ""; // 优惠券ID
    /**
     * Points-per-yuan scale from tallyOrder's getScale. It turns the yuan deduction JIFENALLED
     * back into a points count for jifenkeyong.
     */
    double bili = 1.0;

    /**
     * Balance string from getAmount, parsed for the comparison in getOrderSave and shown raw in
     * both balance dialogs.
     */
    private String yu_e;// 余额


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 输入的时候键盘挡住
        setContentView(R.layout.activity_tallyorder);
        ButterKnife.inject(this);
        setCtenterTitle("结算订单");
        // Clears the invoice choice saved by a previous checkout, so onResume starts this one at
        // "no invoice" until SetInvoiceActivity writes new values.
        sharedPreferencesHelper.putValue("invoice_type", "");
        sharedPreferencesHelper.putValue("invoice", "");
        // Asynchronous. The address, freight and coupon data arrive later through callbacks, so
        // the price fields stay at their defaults until then.
        getAddressList();//获取地址列表
        loginUserInfoDao = new BaseDaoImpl<>(this, LoginUserinfo.class);
        // Fills the goods row and may call finish() when the extra cannot be parsed. The lines
        // after it still run because finish() does not return early.
        setGoodslist(getIntent().getStringExtra("shopcar"));//商品总数 商品 总钱数
        //  总钱数
        StrUtil.setText(moneyall, "￥" + BigDecimalUtil.format(getIntent().getDoubleExtra("pricesall", 0.0)));
        // Needed by getOrderSave's success callback to delete the ordered items from the local
        // cart table.
        shopCarDao = new BaseDaoImpl<>(context, ShopCar.class);
        //提交订单
        rightRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A JSON failure while building the cart list only logs. No order request is
                    // sent and the user sees nothing.
                    getOrderSave();
                } catch (JSONException e) {
                    L.e("json生成异常");
                }
            }
        });
        countRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full item list, passing on the same cart JSON this screen received.
                startActivity(new Intent(context, MerchBillActivity.class)
                        .putExtra("shopcar", getIntent().getStringExtra("shopcar")));
            }
        });

    }

    /**
     * 提交订单
     */
    private void getOrderSave() throws JSONException {
        // Sends the order with the address, points flag, freight, remark, invoice, coupon and cart
        // JSON. On success it starts payment with the payable amount already in pricesAll.
        Map<String, String> params = new HashMap<>();
        // Without an address only a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(p_addressid)) {
            ToastUtil.showShort(context, "请选择地址！");
        } else {
            // Prepending "" turns the editable text into a String, and an empty message becomes
            // "".
            p_remark = "" + msg.getText();
            p_cartlist = "";
            // Parses the cart extra again instead of keeping a copy from setGoodslist. The success
            // callback below uses this parsed list to delete the local cart rows.
            GoodsList goodsList = JSON.parseObject(getIntent().getStringExtra("shopcar"), GoodsList.class);

            // Builds {"goodslist":[...]} with one object per cart item. money is sent as a string,
            // and the other values are put as returned by the getters.
            JSONArray array = new JSONArray();
            JSONObject jso = new JSONObject();
            for (int i = 0; i < goodsList.getGoodslist().size(); i++) {
                JSONObject jo = new JSONObject();
                jo.put("goodsid", goodsList.getGoodslist().get(i).getGoodid());
                jo.put("goodsname", goodsList.getGoodslist().get(i).getGoodsname());
                jo.put("count", goodsList.getGoodslist().get(i).getCount());
                jo.put("size", goodsList.getGoodslist().get(i).getSize());
                jo.put("sizeId", goodsList.getGoodslist().get(i).getSizeId());
                jo.put("color", goodsList.getGoodslist().get(i).getColor());
                jo.put("colorId", goodsList.getGoodslist().get(i).getColorId());
                jo.put("money", goodsList.getGoodslist().get(i).getMoney() + "");
                jo.put("jifen", goodsList.getGoodslist().get(i).getJifen());

                array.put(jo);
            }
            jso.put("goodslist", array);
            params.put("addressid", p_addressid);//地址
            params.put("useamout", p_useamout);//是否使用积分
            params.put("yunfei", p_yunfei);
            params.put("remark", p_remark);
            params.put("invoicetype", p_Invoicetype);
            params.put("invoicename", p_Invoicename);
            params.put("couponid", p_couponid);
            // The cart travels as a single JSON string parameter, not as separate form fields.
            params.put("cartlist", jso.toString());


            ProgressSubscriber<OrderSave> subscriber = new ProgressSubscriber<OrderSave>(context) {
                @Override
                public void onSuccess(OrderSave orderSave) {
                    super.onSuccess(orderSave);
                    // Only errorCode "0" counts as success. Any other code shows the server's
                    // message, and no order_id or payment follows.
                    if ("0".equals(orderSave.getErrorCode())) {
                        order_id = orderSave.getData().getOrderid();//订单ID
                        try {
                            // Deletes the ordered items from the local database once the server
                            // has accepted the order. A SQLException is only logged, so payment
                            // still proceeds.
                            shopCarDao.delete(goodsList.getGoodslist());  // 提交成功 清空购物车
                        } catch (SQLException e) {
                            L.e("清空购物车异常");
                        }

                        // 根据支付金额与余额的比较选择支付方式
                        if ((pricesAll <= StrUtil.parseDouble(yu_e))) { // 余额足够支付
                            setBalance();
                        } else if ((pricesAll > StrUtil.parseDouble(yu_e))) { // 余额不足
                            setNoBalance();
                        } else {
                            setOtherPay();
                        }
                    } else {
                        ToastUtil.showShort(TallyOrderActivity.this.context, orderSave.getErrorMessage());
                    }
                }

                @Override
                public void onError(BaseModel baseModel) {
                    super.onError(baseModel);
                }
            };
            HttpMethods.getInstance().appOrderSave(subscriber, params, context);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These two reads discard their results. The checks below read the values again.
        sharedPreferencesHelper.getValue("invoice_type");
        sharedPreferencesHelper.getValue("invoice");
        // Runs each time the screen returns, including after SetInvoiceActivity. Empty means no
        // invoice, "1" means a personal invoice with no title, and "2" uses the saved title as
        // both label and invoicename. Any other value leaves the previous text and parameters in
        // place.
        if (TextUtils.isEmpty(sharedPreferencesHelper.getValue("invoice_type"))) {
            invoice.setText("不开发票");
            p_Invoicetype = "";
            p_Invoicename = "";
        } else if ("1".equals(sharedPreferencesHelper.getValue("invoice_type"))) {
            invoice.setText("个人");
            p_Invoicetype = "1";
            p_Invoicename = "";
        } else if ("2".equals(sharedPreferencesHelper.getValue("invoice_type"))) {
            invoice.setText(sharedPreferencesHelper.getValue("invoice"));
            p_Invoicetype = "2";
            p_Invoicename = sharedPreferencesHelper.getValue("invoice");
        }
    }

    /**
     * 发票
     *
     * @param view
     */
    public void onBillClick(View view) {
        // The choice comes back only through shared preferences, which onResume reads.
        mIntent(context, SetInvoiceActivity.class);
    }

    /**
     * 优惠券
     *
     * @param view
     */
    private boolean isOnclick=true;
    /**
     * Ignored while isOnclick is false, which netLoadCU sets when no coupon qualifies or one is
     * already applied. Starts UserCouponActivity with the goods total and type "1", and the pick
     * returns through onActivityResult as resultCode SUCCESS.
     */
    public void onCouponClick(View view) {
        if(isOnclick){
        startActivityForResult(new Intent(context, UserCouponActivity.class)
                .putExtra("pricesall", getIntent().getDoubleExtra("pricesall", 0.00))
                .putExtra("type", "1"), SUCCESS);}
    }

    /**
     * 收货地址
     *
     * @param view
     */
    public void onAddressClick(View view) {
        // Request code 2010. onActivityResult matches the result code 2010, so the address screen
        // must finish with that result code for the choice to be applied.
        startActivityForResult(new Intent(context, UserAddressInfo.class), 2010);
    }

    /**
     * 获取默认地址
     */
    private void getAddressList() {
        // Fetches the user's addresses with the login token and selects the first one whose
        // is_default is "1".
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.loginUserinfo.getToken());
        ProgressSubscriber<AddressModel> subscriber = new ProgressSubscriber<AddressModel>(context) {
            @Override
            public void onSuccess(AddressModel addressModel) {
                super.onSuccess(addressModel);
                //地址
                TallyOrderActivity.this.addressModel = addressModel;
                // The list scan runs off the main thread, and its outcome reaches the UI only
                // through handler.
                MyThreadPool.getInstance().submit(new Runnable() {
                    private AddressModel.DataBean.ListBean listBean;

                    @Override
                    public void run() {
                        List<AddressModel.DataBean.ListBean> list = addressModel.getData().getList();
                        for (int i = 0; i < list.size(); i++) {
                            // Stops at the first default, so with several defaults the earliest in
                            // the list wins.
                            if ("1".equals(list.get(i).getIs_default())) {
                                listBean = list.get(i);
                                break;
                            }
                        }
                        // No default gives FILED, whose handler branch ignores obj. A found entry
                        // gives ADDRESS with the bean as obj.
                        if (listBean == null) {
                            Message message = new Message();
                            message.what = FILED;
                            message.obj = listBean;
                            TallyOrderActivity.this.handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = ADDRESS;
                            message.obj = listBean;
                            TallyOrderActivity.this.handler.sendMessage(message);
                        }
                    }
                });

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userAddressList(subscriber, params, context);
    }

    /**
     * 设置默认地址
     *
     * @param listBean
     */
    private void setDefault(AddressModel.DataBean.ListBean listBean) {
        // Names longer than 6 characters keep their first 5 plus "..." (a 7-character name becomes
        // 5 characters and "..."). A name of exactly 6 is shown whole.
        String nameStr = listBean.getName();
        String n = listBean.getName();
        if (nameStr.length() > 6) {
            n = listBean.getName().substring(0, 5) + "...";
        }
        StrUtil.setText(name, n + "   " + listBean.getMobile());
        StrUtil.setText(address, listBean.getProvince() + "   " + listBean.getCity() + "   " + listBean.getArea()
                + "   " + listBean.getAddress());
        // Selecting an address sets the id used for the order and refetches amounts for it.
        // Freight may depend on the address, and getAmount resets any applied coupon and the
        // points checkbox.
        p_addressid = listBean.getId() + "";
        getAmount("" + listBean.getId());

    }

    /**
     * 设置商品列表
     *
     * @param shopcar
     */
    private void setGoodslist(String shopcar) {
        // A null parse result toasts and closes the screen. A parsed object whose goodslist is
        // null is not checked here.
        GoodsList goodsList = JSON.parseObject(shopcar, GoodsList.class);
        if (goodsList == null) {
            ToastUtil.showShort(context, "请选择商品");
            finish();
        } else {


            // The count is the number of cart entries, not the sum of their quantities.
            StrUtil.setText(counttext, "共" + goodsList.getGoodslist().size() + "件");
            for (int i = 0; i < goodsList.getGoodslist().size(); i++) {
                // Each row shows only the product image, inflated without a parent.
                View view = getLayoutInflater().inflate(R.layout.layout_goods_item, null);
                ImageView image = (ImageView) view.findViewById(R.id.image);
                PImageLoaderUtils.getInstance().displayIMG(goodsList.getGoodslist().get(i).getGoodsimg(), image, context);
                goodslist.addView(view);
                // getChildAt(i) matches the row just added only while goodslist starts empty,
                // which holds because this runs once from onCreate.
                goodslist.getChildAt(i).setOnClickListener(new MyOnClickListener(goodsList.getGoodslist().get(i)));
            }
        }
    }

    /**
     * 获取总可用余额
     */
    private void getAmount(String addressid) {

        // Fetches freight, points, balance and payment-password state for the chosen address, then
        // rebuilds every amount from scratch. It finishes by calling netLoadCU.
        Map<String, String> params = new HashMap<>();
        params.put("addressid", addressid);
        ProgressSubscriber<TallyOrder> subscriber = new ProgressSubscriber<TallyOrder>(context) {
            @Override
            public void onSuccess(TallyOrder tallyOrder) {
                super.onSuccess(tallyOrder);
                // Any coupon chosen earlier is dropped, because its value was computed against the
                // previous totals.
                MANJIAN = 0.0; // 优惠券每次都是不一样的金额
                p_couponid = "";
                StrUtil.setText(coupon,"");
                StrUtil.setText(juan,"-￥0.00");
                // The checkbox is reset before the listener is replaced. On a repeat call with the
                // box checked, the previous listener fires with false and sets p_useamout to "0".
                // The isChecked branches below therefore always take the unchecked path.
                bushiyong.setChecked(false);
                TallyOrderActivity.this.tallyOrder = tallyOrder;
                if (!TextUtils.isEmpty(tallyOrder.getData().getAmout())) {
                    bili = StrUtil.parseDouble(tallyOrder.getData().getScale());
                    // Rounds the points down to a multiple of the scale: amount 105 with scale 10
                    // gives 10.5, truncated to 10, times 10 = 100. A result of 0 disables the
                    // checkbox, since there is nothing to deduct.
                    int FENSHU = (int) BigDecimalUtil.mul((int) BigDecimalUtil.div(StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale()), 2), StrUtil.parseDouble(tallyOrder.getData().getScale()));
                    if(FENSHU==0){
                        StrUtil.setText(jifenkeyong,  "可用积分" + 0);
                        bushiyong.setEnabled(false);
                    }else {
                        bushiyong.setEnabled(true);
                        StrUtil.setText(jifenkeyong,  "可用积分" + FENSHU);
                    }
                } else {
                    bushiyong.setEnabled(false);
                    StrUtil.setText(jifenkeyong, "可用积分" + 0);
                }

                // Example: 500 points with scale_jf 0.01 give amout 5.00. The fractional part of
                // the point count is dropped by the int cast before multiplying.
                amout = BigDecimalUtil.mul((int) StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale_jf()), 2);
                ispaypw = tallyOrder.getData().getIspaypwd();
                GOODSALL = getIntent().getDoubleExtra("pricesall", 0.0);
                YUNFEI = StrUtil.parseDouble(tallyOrder.getData().getYunfei());
                // Calculated the same way as amout.
                JIFENALL = BigDecimalUtil.mul((int) StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale_jf()), 2);
                if (bushiyong.isChecked()) {//使用积分
                    pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(BigDecimalUtil.sub(GOODSALL, MANJIAN, 2), JIFENALLED, 2), YUNFEI, 2);
                } else {//不使用状态下
                    // With no coupon and the box unchecked: goods 120 plus freight 10 gives
                    // pricesAll 130.
                    pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(GOODSALL, MANJIAN, 2), YUNFEI, 2);
                }

                if (pricesAll < 0.0) {
                    pricesAll = 0.0;
                }
                // The points deduction is the smaller of the points' value and the current
                // payable, truncated to whole yuan. With amout 5.00 and pricesAll 130 it is 5, and
                // with amout 200 it is 130.
                if (pricesAll > amout) {
                    JIFENALLED = (int) amout;
                } else {
                    JIFENALLED = (int) pricesAll; //积分只抵扣整数 小数点不抵扣
                }


                StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                // Converts the capped yuan deduction back into points: 5 yuan at scale 100 shows
                // 500 available points.
                StrUtil.setText(jifenkeyong, "可用积分" + (int)BigDecimalUtil.mul((double)JIFENALLED, (double) bili));
                StrUtil.setText(yunfei, "+￥" + BigDecimalUtil.format(YUNFEI));
                p_yunfei = YUNFEI + "";

                // Needed later by getOrderSave to pick between the balance and
                // insufficient-balance dialogs.
                yu_e = tallyOrder.getData().getMoney(); // 余额 传给下一个页面

                // 使用积分
                if (bushiyong.isChecked()) {//使用积分
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                } else {//不使用状态下
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                }

                // 赠送积分
                int FEN = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
                StrUtil.setText(getjifen, "赠：" + FEN + "积分");
                // A new listener is installed on every getAmount success, replacing the previous
                // one, so it always closes over the latest tallyOrder.
                bushiyong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {//使用积分
                            int JIFENALL1 = JIFENALLED;
                            // Checked: goods minus points minus coupon plus freight, floored at 0.
                            // With goods 120, points 5, no coupon and freight 10 it is 125, and
                            // p_useamout becomes "1".
                            pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(BigDecimalUtil.sub(GOODSALL, JIFENALL1, 2), MANJIAN, 2), YUNFEI, 2);
                            if (pricesAll <= 0.0) {
                                pricesAll = 0;
                            }
                            // 商品价格减积分减优惠券的值 = 实付款
                            StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                            int FEN = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
                            StrUtil.setText(getjifen, "赠：" + FEN + "积分");

                            p_useamout = "1";
                        } else {//不使用积分
                            // Unchecked: the points deduction is added back by leaving it out of
                            // the sum, and p_useamout becomes "0".
                            pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(GOODSALL, MANJIAN, 2), YUNFEI, 2);
                            if (pricesAll <= 0.0) {
                                pricesAll = 0;
                            }
                            StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                            int FEN = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
                            StrUtil.setText(getjifen, "赠：" + FEN + "积分");
                            p_useamout = "0";
                        }
                    }
                });

                // Coupons are queried only after the amounts are set. netLoadCU reads GOODSALL and
                // MANJIAN, which this callback has just assigned.
                netLoadCU();

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().getUserAmount(subscriber, params, context);
    }


    /**
     * 商品单击事件
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * The cart item whose detail page this row opens.
         */
        private ShopCar shopCar;

        public MyOnClickListener(ShopCar shopCar) {
            this.shopCar = shopCar;
        }

        @Override
        public void onClick(View view) {
            // Builds a minimal goods bean from the cart item as strings, so a null field arrives
            // as "null". Passes goodid separately with an empty classid.
            Intent intent = new Intent(context, CommodityDetailsActivity.class);
            GoodListModel.DataBean.ListBean listBean = new GoodListModel.DataBean.ListBean();
            listBean.setName("" + shopCar.getGoodsname());
            listBean.setImg("" + shopCar.getGoodsimg());
            listBean.setPrice("" + shopCar.getMoney());
            intent.putExtra("goods", listBean);
            intent.putExtra("goodid", shopCar.getGoodsid());
            intent.putExtra("classid", "");
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, so the child screens signal which kind of result they return:
        // SUCCESS for a coupon, 2010 for an address. Other codes, including a cancelled result, do
        // nothing, which keeps the data extras from being read in that case.
        switch (resultCode) {

            case SUCCESS: //优惠券

                UserCouponNotUseModel.DataBean.ListBean listBean = (UserCouponNotUseModel.DataBean.ListBean) data.getSerializableExtra("ListBean");
                // Type 1 is a percentage discount and type 2 takes off a fixed amount, as the
                // trailing comment says.
                if (listBean.getType() == 1) {// type=1  表示打折的   2表示抵价的 抵多少钱数
                    StrUtil.setText(coupon, "打" + listBean.getPrice() + "折");
                    if (!TextUtils.isEmpty(listBean.getPrice())) {
                        // The price is read as tenths: goods 200 with price "8" pays 200 × 0.80 =
                        // 160, so MANJIAN is 40. A non-numeric price would throw from
                        // Double.parseDouble.
                        MANJIAN = BigDecimalUtil.sub(GOODSALL, BigDecimalUtil.mul(GOODSALL, BigDecimalUtil.div(Double.parseDouble(listBean.getPrice()), 10.0, 2), 2), 2);
                    } else {
                        MANJIAN = 0.0;
                    }
                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(MANJIAN));

                    if(bushiyong.isChecked() == true){//使用状态下
                        // The points cap is recomputed against goods minus coupon, without
                        // freight. With goods 200, coupon 40 and amout 50, JIFEN is 160 and
                        // JIFENALLED becomes 50.
                        double JIFEN = BigDecimalUtil.sub(GOODSALL, MANJIAN, 2);//当前价格下的可以抵扣积分教金额
                        if (JIFEN > amout) {
                            JIFENALLED = (int) amout;
                        } else {
                            JIFENALLED = (int) JIFEN;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong, "可用积分" + (int)BigDecimalUtil.mul((double)JIFENALLED, (double) bili));
                        // Continuing the example with freight 10: 160 − 50 + 10 = 120.
                        pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(JIFEN, JIFENALLED, 2), YUNFEI, 2);//积分下的可用金额   商品总金额 小优惠券- 积分 + 运费
                    }else{
                        double JIFEN = BigDecimalUtil.sub(GOODSALL, MANJIAN, 2);//当前价格下的可以抵扣积分教金额
                        if (JIFEN > amout) {
                            JIFENALLED = (int) amout;
                        } else {
                            JIFENALLED = (int) JIFEN;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong, "可用积分" + (int)BigDecimalUtil.mul((double)JIFENALLED, (double) bili));
                        // Unchecked, the same example pays 160 + 10 = 170. JIFENALLED is still
                        // updated, so checking the box later subtracts the new value.
                        pricesAll = BigDecimalUtil.add(JIFEN, YUNFEI, 2);//积分下的可用金额   商品总金额 小优惠券 + 运费
                    }
                    if (pricesAll <= 0.0) {
                        pricesAll = 0.0;
                    }
                } else {// 非打折 即使抵价的
                    // With no limit the label reads as a plain deduction, otherwise as "spend X,
                    // save Y". Either way MANJIAN is the coupon's price taken as yuan.
                    if (TextUtils.isEmpty(listBean.getLimit())) {
                        StrUtil.setText(coupon, "抵扣" + listBean.getPrice() + "元");
                    } else {
                        StrUtil.setText(coupon, "满" + listBean.getLimit() + "减" + listBean.getPrice());
                    }

                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(StrUtil.parseDouble(listBean.getPrice())));
                    //更新input值
                    if (!TextUtils.isEmpty(listBean.getPrice())) {
                        // For example goods 200 with a coupon of 30 give MANJIAN 30. A checked box
                        // with amout 50 then pays 170 − 50 + freight.
                        MANJIAN = Double.parseDouble(listBean.getPrice());
                    } else {
                        MANJIAN = 0.0;
                    }

                    if(bushiyong.isChecked()==true){//使用状态下
                        double JIFEN = BigDecimalUtil.sub(GOODSALL, MANJIAN, 2);//当前价格下的可以抵扣积分教金额
                        if (JIFEN > amout) {
                            JIFENALLED = (int) amout;
                        } else {
                            JIFENALLED = (int) JIFEN;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong, "可用积分" + (int)BigDecimalUtil.mul((double)JIFENALLED, (double) bili));
                        pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(JIFEN, JIFENALLED, 2), YUNFEI, 2);//积分下的可用金额   商品总金额 小优惠券- 积分 + 运费
                    }else{
                        double JIFEN = BigDecimalUtil.sub(GOODSALL, MANJIAN, 2);//当前价格下的可以抵扣积分教金额
                        if (JIFEN > amout) {
                            JIFENALLED = (int) amout;
                        } else {
                            JIFENALLED = (int) JIFEN;
                        }
                        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                        StrUtil.setText(jifenkeyong, "可用积分" + (int)BigDecimalUtil.mul((double)JIFENALLED, (double) bili));
                        pricesAll = BigDecimalUtil.add(JIFEN, YUNFEI, 2);//积分下的可用金额   商品总金额 小优惠券 + 运费
                    }
                    if (pricesAll <= 0.0) {
                        pricesAll = 0.0;
                    }
                }
                // 付款金额
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                //赠送积分
                try {
                    // tallyOrder is set only by getAmount's success callback. Any exception here,
                    // such as tallyOrder still being null, shows 0 earned points instead.
                    int FEN = (int) BigDecimalUtil.mul((double) StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
                    StrUtil.setText(getjifen, "赠：" + FEN + "积分");
                } catch (Exception e) {//当未得到运费的时候的空
                    StrUtil.setText(getjifen, "赠：0积分");
                }
                // Recorded last, so the order sends this coupon id only after the amounts above
                // have been updated for it.
                p_couponid = listBean.getId() + "";
                break;
            case 2010: // 地址

                // A null address goes through FILED and clears the selection. Otherwise ADDRESS
                // displays it and triggers getAmount, which also removes any applied coupon.
                AddressModel.DataBean.ListBean listBean1 = (AddressModel.DataBean.ListBean) data.getSerializableExtra("Address");
                if (listBean1==null){
                    Message message = new Message();
                    message.what = FILED;
                    message.obj = listBean1;
                    handler.sendMessage(message);
                }else {
                    Message message = new Message();
                    message.what = ADDRESS;
                    message.obj = listBean1;
                    handler.sendMessage(message);
                }
                break;
        }
    }

    LCDialog lcDialogBalance;
    LCDialog lcDialogNoBalance;
    LCDialog lcDialog = null;


    /**
     * 当 支付金额大于 余额的时候进行 dialog弹出处理
     */
    private void setNoBalance() {
        // Shown when pricesAll exceeds the balance. exit closes the checkout screen, affirm goes
        // to Alipay/WeChat, and cancel opens recharge. The order already exists on the server,
        // with its id in order_id.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialognobalance, null);
        lcDialogNoBalance = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        TextView money = (TextView) view.findViewById(R.id.money);
        TextView y_money = (TextView) view.findViewById(R.id.y_money);
        TextView f_jifen = (TextView) view.findViewById(R.id.f_jifen);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        StrUtil.setText(money, "" + BigDecimalUtil.format(pricesAll));
        StrUtil.setText(y_money, "当前可用余额：¥" + yu_e);


        try {

            // Same earned-points formula as in getAmount. An exception, such as tallyOrder being
            // null, falls back to the "0 points" text.
            int  ff = (int)BigDecimalUtil.mul((double) StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
            StrUtil.setText(f_jifen, "赠" + ff + "积分");
        } catch (Exception e) {
            StrUtil.setText(f_jifen, "支付后可返回0积分");
        }
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                finish();
            }
        });
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                setOtherPay();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                mIntent(context, RechargeActivity.class); // 充值
            }
        });
        lcDialogNoBalance.show();
    }


    /**
     * 当 支付金额不大于 余额的时候进行 dialog弹出处理
     */
    private void setBalance() {
        // Shown when the balance covers pricesAll. cancel leads to balance payment, affirm to the
        // third-party dialog, recharge to top-up, and exit closes the screen.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogbalance, null);
        lcDialogBalance = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        TextView money = (TextView) view.findViewById(R.id.money);
        TextView y_money = (TextView) view.findViewById(R.id.y_money);
        TextView f_jifen = (TextView) view.findViewById(R.id.f_jifen);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView recharge = (TextView) view.findViewById(R.id.recharge);

        StrUtil.setText(money, "" + BigDecimalUtil.format(pricesAll));
        StrUtil.setText(y_money, "当前可用余额：¥" + yu_e);
        try {
            int kk = (int)BigDecimalUtil.mul((double) StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
            StrUtil.setText(f_jifen, "赠" + kk + "积分");
        } catch (Exception e) {
            StrUtil.setText(f_jifen, "支付后可返回0积分");
        }
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                finish();
            }
        });
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                // Third-party payment is offered only for a positive amount. A fully deducted
                // order (pricesAll 0) is told to pay with balance.
                if (pricesAll>0.0){
                setOtherPay();
                }else {
                   ToastUtil.showShort(context, "请用余额支付！");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                // With a payment password set (ispaypw 1) and a login auth value other than "2",
                // the password prompt opens directly. Otherwise getPassWordStatus re-checks
                // password and verification first. A correct entry calls startYuEPay with
                // paystatus "6".
                if (ispaypw == 1) {
                    if (!("2".equals("" + AppConfig.loginUserinfo.getAuth()))) {
                        RyDialogUtils.getInstaces(context).setPaypassWord();
                        RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                            @Override
                            public void success(String pwd) {
                                startYuEPay("6", pwd);
                            }

                            @Override
                            public void filed(String msg) {
                                ToastUtil.showShort(context, msg);
                            }
                        });

                    } else {
                        getPassWordStatus();
                    }
                } else {
                    getPassWordStatus();
                }
            }
        });
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                mIntent(context, RechargeActivity.class); // 充值
            }
        });
        lcDialogBalance.show();
    }

    private void getPassWordStatus() {
        // Sends an empty parameter map. It refreshes the auth and paypwd flags into
        // AppConfig.loginUserinfo and its stored row, then decides between asking for a password
        // setup, a real-name verification, or the password prompt.
        HashMap<String, String> params = new HashMap<>();
        ProgressSubscriber<CheckUserAuth> subscriber = new ProgressSubscriber<CheckUserAuth>(context) {
            @Override
            public void onSuccess(CheckUserAuth checkUserAuth) {
                super.onSuccess(checkUserAuth);
                AppConfig.loginUserinfo.setAuth(checkUserAuth.getData().getIs_auth() + "");
                AppConfig.loginUserinfo.setIs_paypwd(checkUserAuth.getData().getIs_paypwd() + "");
                try {
                    // A failed local update is silently ignored. The in-memory login info has
                    // already changed.
                    loginUserInfoDao.update(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                }
                // 0 means no payment password: the dialog offers SetPayPwdActivity, and "later"
                // does nothing.
                if (checkUserAuth.getData().getIs_paypwd() == 0) {//未设置支付密码
                    RyDialogUtils.getInstaces(context).showDialogInfo("尚未设置支付密码，前往设置", "稍后", "前往", new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            mIntent(context, SetPayPwdActivity.class);
                        }
                    });

                } else {//验证是否实名认证
                    String is_yue = checkUserAuth.getData().getIs_yue();
                    // An empty is_yue is treated as "0". A non-numeric value would make
                    // Integer.parseInt throw.
                    if (TextUtils.isEmpty(is_yue)) {
                        is_yue = "0";
                    }
                    int is_ = Integer.parseInt(is_yue);
                    // Verification is required only when auth is "2" and is_yue is positive. For
                    // example auth 2 with is_yue "1" opens the verification prompt, and auth 2
                    // with is_yue "0" goes straight to the password prompt.
                    if ("2".equals(checkUserAuth.getData().getIs_auth() + "") && is_ > 0) {
                        RyDialogUtils.getInstaces(context).showDialogInfo(
                                "尚未进行实名认证，前往设置", "稍后", "前往", new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }, new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Copies the check result into the bean type
                                        // UserAuthActivity receives under "check-user-auth".
                                        CheckUserAuthModel.DataBean dataBean = new CheckUserAuthModel.DataBean();
                                        dataBean.setBack(checkUserAuth.getData().getBack());
                                        dataBean.setFront(checkUserAuth.getData().getFront());
                                        dataBean.setIdentity_card(checkUserAuth.getData().getIdentity_card());
                                        dataBean.setIs_auth(checkUserAuth.getData().getIs_auth());
                                        dataBean.setIs_paypwd(checkUserAuth.getData().getIs_paypwd());
                                        dataBean.setIs_yue(checkUserAuth.getData().getIs_yue());
                                        dataBean.setRealname(checkUserAuth.getData().getRealname());
                                        startActivity(new Intent(context, UserAuthActivity.class).putExtra("check-user-auth", dataBean));
                                    }
                                });

                    } else {
                        RyDialogUtils.getInstaces(context).setPaypassWord();
                        RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                            @Override
                            public void success(String pwd) {
                                startYuEPay("6", pwd);
                            }

                            @Override
                            public void filed(String msg) {
                                ToastUtil.showShort(context, msg);
                            }
                        });

                    }
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().checkUserAuth(subscriber, params, context);
    }

    LCDialog lcDialogPaypassWord;


    /**
     * 支付密码
     */
    private void setPaypassWord() {
        // Builds a 6-digit password dialog whose confirm button stays hidden, both at setup and
        // after input completes. exit closes the checkout screen, and cancel opens
        // FindPayPwdActivity only while the dialog is showing. Balance payment above goes through
        // RyDialogUtils instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialogpaypassword, null);
        lcDialogPaypassWord = new LCDialog(context, R.style.PgDialog, inflate);
        RelativeLayout exit = (RelativeLayout) inflate.findViewById(R.id.exit);
        PayPwdEditText ppe_pwd = (PayPwdEditText) inflate.findViewById(R.id.ppe_pwd);
        TextView affirm = (TextView) inflate.findViewById(R.id.affirm);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        affirm.setVisibility(View.GONE);
        ppe_pwd.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        ppe_pwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {//6位密码输入完成后对应的操作
                affirm.setVisibility(View.GONE);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogPaypassWord.isShowing()) {
                    lcDialogPaypassWord.dismiss();
                }
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogPaypassWord.isShowing()) {
                    startActivity(new Intent(context, FindPayPwdActivity.class).putExtra("verify_phone_identitycard", "1"));
                    lcDialogPaypassWord.dismiss();
                }
            }
        });
        lcDialogPaypassWord.show();
    }

    LCDialog lcDialogOtherPay;

    /**
     * 支付宝 微信
     */
    private void setOtherPay() {
        // Shows the payable amount with Alipay and WeChat options. Alipay uses paystatus "2" and
        // WeChat "1", and both rely on order_id having been set by getOrderSave.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialogotherpay, null);
        lcDialogOtherPay = new LCDialog(context, R.style.PgDialog, inflate);
        RelativeLayout exit = (RelativeLayout) inflate.findViewById(R.id.exit);
        RelativeLayout zhifubao = (RelativeLayout) inflate.findViewById(R.id.zhifubao);
        RelativeLayout weixin = (RelativeLayout) inflate.findViewById(R.id.weixin);
        TextView tv = (TextView) inflate.findViewById(R.id.money);
        StrUtil.setText(tv, "需要支付金额" +"¥"+ BigDecimalUtil.format(pricesAll));
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogOtherPay.isShowing()) {
                    lcDialogOtherPay.dismiss();
                }
                finish();
            }
        });
        zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is started before the dialog is dismissed. The WeChat branch below
                // does it the other way round.
                startAliPay("2");
                if (lcDialogOtherPay.isShowing()) {
                    lcDialogOtherPay.dismiss();
                }
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogOtherPay.isShowing()) {
                    lcDialogOtherPay.dismiss();
                }
                startWXPay("1");
            }
        });
        lcDialogOtherPay.show();
    }

    /**
     * 支付宝支付
     *
     * @param paystatus
     */
    private void startAliPay(String paystatus) {
        // Asks the server for a signed Alipay order for order_id. A request error goes straight to
        // PayResultActivity with pay_result false and does not finish this screen.
        Map<String, String> params = new HashMap<>();
        params.put("ordernum", order_id);
        params.put("paystatus", paystatus);
        ProgressSubscriber<AliBeanModel> subscriber = new ProgressSubscriber<AliBeanModel>(context) {
            @Override
            public void onSuccess(AliBeanModel aliBeanModel) {
                super.onSuccess(aliBeanModel);
                onALiPay(aliBeanModel, order_id);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
            }
        };
        HttpMethods.getInstance().aLiPay(subscriber, params, context);
    }

    /**
     * 微信支付
     *
     * @param paystatus
     */
    private void startWXPay(String paystatus) {
        // Same request shape as startAliPay but for WeChat. An error likewise opens a failed
        // result without finishing this screen.
        Map<String, String> params = new HashMap<>();
        params.put("ordernum", order_id);
        params.put("paystatus", paystatus);

        ProgressSubscriber<WxPayModel> subscriber = new ProgressSubscriber<WxPayModel>(context) {
            @Override
            public void onSuccess(WxPayModel wxPayModel) {
                super.onSuccess(wxPayModel);
                onWXPay(wxPayModel, order_id);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
            }
        };
        HttpMethods.getInstance().wxPay(subscriber, params, context);
    }

    /**
     * 微信支付
     *
     * @param wxPayModel
     * @param order_id
     */
    public void onWXPay(WxPayModel wxPayModel, final String order_id) {
        // Copies the server's prepay fields into a UserOrder and sends the request, then registers
        // a static callback on WXPayEntryActivity. The callback opens PayResultActivity with
        // success or failure and finishes this screen.
        UserOrder order = new UserOrder();
        order.setAppid(wxPayModel.getData().getAppid());
        order.setMch_id(wxPayModel.getData().getMch_id());
        order.setPrepayId(wxPayModel.getData().getPrepayId());
        order.setNonce_str(wxPayModel.getData().getNonce_str());
        order.setTimeStamp(wxPayModel.getData().getTimeStamp());
        order.setSign(wxPayModel.getData().getSign());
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
     * 支付宝支付
     *
     * @param aliBeanModel
     * @param order_id
     */
    private void onALiPay(final AliBeanModel aliBeanModel, final String order_id) {
        // Only the signed string from the server is passed to the Alipay SDK. The callback is
        // registered before payV2 so the result reaches PayResultActivity, and this screen
        // finishes either way.
        AlipayBean alipayBean = new AlipayBean();
        alipayBean.setSign(aliBeanModel.getData().getSign());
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
     * 余额支付
     *
     * @param paystatus
     */
    private void startYuEPay(String paystatus, String paypwd) {
        // Pays from the balance with the entered password. Success and error both open
        // PayResultActivity, with true and false respectively, and close this screen. An error
        // also toasts the server's message.
        Map<String, String> params = new HashMap<>();
        params.put("ordernum", order_id);
        params.put("paystatus", paystatus);
        params.put("paypwd", paypwd);
        ProgressSubscriber<AliBeanModel> subscriber = new ProgressSubscriber<AliBeanModel>(context) {
            @Override
            public void onSuccess(AliBeanModel aliBeanModel) {
                super.onSuccess(aliBeanModel);

                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                ToastUtil.showShort(context, baseModel.getErrorMessage());

                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }
        };
        HttpMethods.getInstance().yuePay(subscriber, params, context);
    }

    /**
     * Latest getAmount response. Read for scale_sp in the dialogs and in onActivityResult, where
     * exceptions are caught in case it is still null.
     */
    TallyOrder tallyOrder;

    /**
     * 可用优惠券
     */
    public void netLoadCU() {
        // Asks for usable coupons (status "1", type "1") for the goods total. Counts those whose
        // limit is no more than the "pricesall" extra, and only when that total is positive.
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("type", "1");
        params.put("price", GOODSALL + "");

        ProgressSubscriber<UserCouponModel> subscriber = new ProgressSubscriber<UserCouponModel>(context) {
            @Override
            public void onSuccess(UserCouponModel userCouponModel) {
                super.onSuccess(userCouponModel);
                int k = 0;
                for (int i = 0; i < userCouponModel.getData().getList().size(); i++) {
                    if (getIntent().getDoubleExtra("pricesall", 0.0) > 0.0) {
                        if (getIntent().getDoubleExtra("pricesall", 0.0) >= StrUtil.parseDouble(userCouponModel.getData().getList().get(i).getLimit())) {
                            k++;
                        }
                    }

                }
                // Example: total 150 with limits 100 and 200 gives k = 1, shown as one usable
                // coupon, and the coupon row becomes clickable. When a coupon is already applied
                // (MANJIAN > 0), the row is disabled and shows "none available" whatever k is.
                if (MANJIAN <= 0.0) {
                    if (k > 0) {
                        isOnclick = true;
                        couponRight.setVisibility(View.VISIBLE);
                        StrUtil.setText(coupon, "有可用优惠券" + k + "个");
                    } else {
                    isOnclick = false;
                        couponRight.setVisibility(View.GONE);
                        StrUtil.setText(coupon, "暂无可用优惠券");
                    }
                }else{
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
        HttpMethods.getInstance().userCouponNotUse(subscriber, params, context);
    }


}
