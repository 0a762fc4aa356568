/*
 * Drives a checkout screen: it shows the cart passed in the "shopcar" extra, loads the default
 * address, then fetches the account figures for that address (shipping, balance, points and rates)
 * and keeps a payable total up to date as coupons and the points box change. Network replies come
 * back through onSucceedV2 keyed by request code, and the calls chain: address list, then account
 * figures, then usable-coupon count. Submitting saves the order, deletes those items from the
 * local cart table and opens a dialog chosen by comparing the total with the balance. From there
 * the order is paid through AliPay, WXPay or the balance with a payment password, and each outcome
 * opens PayResultActivity. Totals live in shared fields (GOODSALL, MANJIAN, JIFENALLED, YUNFEI,
 * pricesAll) that several handlers both read and rewrite.
 */
package co.cymebex.mian.ui.shop.activity;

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
import co.cymebex.mian.ui.pay.RechargeActivity;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.mian.ui.shop.bean.AddressModel;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.ui.shop.bean.GoodsList;
import co.cymebex.mian.ui.shop.bean.OrderSave;
import co.cymebex.mian.ui.shop.bean.TallyOrder;
import co.cymebex.mian.ui.user.bean.CheckUserAuth;
import co.cymebex.mian.ui.user.ui.InputPhoneCodeActivity;
import co.cymebex.mian.ui.user.ui.RealNameActivity;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.wxapi.WXPayEntryActivity;
import co.cymebex.wxapi.wxpay.UserOrder;
import co.cymebex.wxapi.wxpay.WXPay;

import com.alibaba.fastjson.JSON;
import com.mireren.alipay.AliPay;
import com.mireren.alipay.AlipayBean;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.LoginUserinfo;
import com.mireren.bean.ShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAliPayCallBack;
import com.mireren.model.OnCheckListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.DateUtil;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.LCDialog;
import com.mireren.widget.PayPwdEditText;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品结算界面
public class TallyOrderActivity extends ActivitySupport {
    /**
     * Used both as the request code when opening the coupon picker and as the result code
     * onActivityResult expects back from it.
     */
    public static final int SUCCESS = 2000;
    /**
     * Message code telling the handler to show an address and load figures for it; FILED is the
     * other code, which hides the address block and clears p_addressid.
     */
    private static final int ADDRESS = 1000;//设置默认地址
    private static final int FILED = 1002;//无默认地址显示
    public static int REFRESH = 1;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.car_money)
    TextView carMoney;
    @BindView(R.id.right_re)
    RelativeLayout rightRe;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.juan)
    TextView juan;
    @BindView(R.id.invoice)
    TextView invoice;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.moneyall)
    TextView moneyall;
    /**
     * Money value the user's points can cover, set in the 1026 reply as the whole-number point
     * amount times scale_jf; each JIFENALLED calculation caps the deduction at this value.
     */
    @Deprecated
    private double amout = 0;
    /**
     * Copied from the ispaypwd figure of the 1026 reply; when it is 1 and the login auth is not
     * "2", balance payment skips the 1080 check and goes straight to the password dialog.
     */
    private int ispaypw = 0;
    /**
     * Amount to pay after coupon, points and shipping, floored at zero; it is shown in carMoney,
     * drives the gift-point figure and decides which payment dialog opens after the order is
     * saved.
     */
    private double pricesAll = 0;
    @BindView(R.id.yhj_info)
    RelativeLayout yhjInfo;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.count_right)
    ImageView countRight;
    @BindView(R.id.count_text)
    TextView counttext;
    /**
     * Goods total from the "pricesall" extra, copied in the 1026 reply; coupon discounts and the
     * coupon query are based on it, and shipping is added on top of it.
     */
    private double GOODSALL = 0;
    private double YUNFEI = 0;
    private double JIFENALL = 0;
    /**
     * Points deduction in whole money units: the lower of amout and the amount it is checked
     * against, cast to int so fractions are dropped; 0 hides the points row.
     */
    private int JIFENALLED = 0;
    /**
     * Coupon discount in money; 0 means no coupon applied, which is also the state in which the
     * 2020 reply shows the count of usable coupons.
     */
    private double MANJIAN = 0;
    /**
     * Order number from the save reply (1027); every payment request and result screen uses it, so
     * payment can only start after that reply.
     */
    private String order_id = "";
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    BaseDaoImpl<ShopCar, Integer> shopCarDao;
    /**
     * Created on the main thread and bound to its Looper, so the address lookup that runs on
     * MyThreadPool posts its result here and the views are touched only on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADDRESS:
                    addressre.setVisibility(View.VISIBLE);
                    addAddress.setVisibility(View.GONE);
                    AddressModel.DataBean.ListBean addressBean = (AddressModel.DataBean.ListBean) msg.obj;
                    setDefault(addressBean);
                    break;
                case FILED:
                    addressre.setVisibility(View.GONE);
                    addAddress.setVisibility(View.VISIBLE);
                    p_addressid = "";
                    break;
            }
        }
    };
    /**
     * Dialogs are kept in fields so their own click handlers can check isShowing and dismiss them.
     */
    LCDialog lcDialog;
    LCDialog lcDialogNoBalance;
    LCDialog lcDialogBalance;
    LCDialog lcDialogPaypassWord;
    LCDialog lcDialogOtherPay;
    /**
     * Id of the address shown; empty or null blocks order submission, and only setDefault fills
     * it.
     */
    private String p_addressid;
    private String p_yunfei;
    private String p_remark;
    private String p_cartlist;
    /**
     * "1" when the points box is checked, "0" otherwise; sent as useamout with the order.
     */
    private String p_useamout = "0";
    private String p_Invoicetype = "";
    private String p_Invoicename = "";
    /**
     * Id of the applied coupon, empty when none; it is cleared whenever new account figures
     * arrive.
     */
    private String p_couponid = "";
    /**
     * Points per money unit, taken from the scale figure of the 1026 reply; deductions are
     * multiplied by it to show the points count.
     */
    double bili = 1;
    AddressModel addressModel;
    @BindView(R.id.address_title)
    TextView addressTitle;
    @BindView(R.id.jifen_title)
    TextView jifenTitle;
    @BindView(R.id.invoice_title)
    TextView invoiceTitle;
    @BindView(R.id.coupon_title)
    TextView couponTitle;
    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.yunfei_title)
    TextView yunfeiTitle;
    @BindView(R.id.juan_title)
    TextView juanTitle;
    @BindView(R.id.name_title)
    TextView nameTitle;
    @BindView(R.id.moneyall_title)
    TextView moneyallTitle;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.invoice_right)
    ImageView invoiceRight;
    @BindView(R.id.coupon_right)
    ImageView couponRight;
    @BindView(R.id.address_re)
    RelativeLayout addressre;
    @BindView(R.id.addAddress)
    RelativeLayout addAddress;
    @BindView(R.id.bottom_re)
    RelativeLayout bottomRe;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.bushiyong)
    CheckBox bushiyong;
    @BindView(R.id.getjifen)
    TextView getjifen;
    @BindView(R.id.count)
    RelativeLayout count;
    @BindView(R.id.jifenkeyong)
    TextView jifenkeyong;
    @BindView(R.id.unjifen)
    TextView unjifen;
    @BindView(R.id.add_icon)
    ImageView addIcon;
    @BindView(R.id.add_right)
    ImageView addRight;
    private GoodsList goodsList;
    /**
     * Last 1026 reply; the gift-point calculations read scale_sp from it.
     */
    TallyOrder tallyOrder;
    @BindView(R.id.goodslist)
    LinearLayout goodslist;
    /**
     * Balance as the server returned it in the 1026 reply; parsed when choosing the payment dialog
     * and shown in both balance dialogs.
     */
    private String yu_e;
    /**
     * Gates the coupon picker; the 2020 reply clears it when there are no usable coupons or a
     * coupon is already applied.
     */
    private boolean isOnclick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing it when the keyboard opens for the remark field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_tallyorder);
        ButterKnife.bind(this);
        setCtenterTitle("结算订单");
        // Clears any invoice choice left from an earlier checkout, so onResume shows no invoice
        // until SetInvoiceActivity stores a new one.
        sharedPreferencesHelper.putValue("invoice_type", "");
        sharedPreferencesHelper.putValue("invoice", "");
        // Starts the reply chain: the address list (1019) leads to the account figures (1026),
        // which lead to the coupon count (2020).
        getAddressList();
        loginUserInfoDao = new BaseDaoImpl<>(this, LoginUserinfo.class);
        // Builds the goods strip from the cart JSON; if the extra cannot be parsed the activity
        // finishes here.
        setGoodslist(getIntent().getStringExtra("shopcar"));
        // Shows the goods total from the extra; carMoney only gets a payable total once the 1026
        // reply arrives.
        StrUtil.setText(moneyall, "￥" + BigDecimalUtil.format(getIntent().getDoubleExtra("pricesall", 0)));
        shopCarDao = new BaseDaoImpl<>(context, ShopCar.class);

        // Invoice row: opens SetInvoiceActivity, whose choice is read back from shared preferences
        // in onResume.
        findViewById(R.id.rl_bill).setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                mIntent(context, SetInvoiceActivity.class);
                bundle.putString("interfacename", "zt_shop_tally_order");
                bundle.putString("incidentname", "zt_shop_tall_order_invoice_des");
                return bundle;
            }
        });
        findViewById(R.id.rl_coupon).setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {

                // Skips opening the picker when the 2020 reply found nothing usable or a coupon is
                // already applied; the bundle is returned either way.
                if (isOnclick) {
                    // Passes the goods total and type "1" to the picker and waits for result code
                    // SUCCESS in onActivityResult.
                    startActivityForResult(new Intent(context, UserCouponActivity.class)
                            .putExtra("pricesall", getIntent().getDoubleExtra("pricesall", 0))
                            .putExtra("type", "1"), SUCCESS);

                }
                bundle.putString("interfacename", "zt_shop_tally_order");
                bundle.putString("incidentname", "zt_shop_tall_order_coupon");
                return bundle;
            }
        });
        // Submit button; a JSON build failure inside getOrderSave is only logged, and then no
        // request goes out.
        findViewById(R.id.right_re).setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View arg0, Bundle bundle) {
                //提交订单
                try {
                    getOrderSave();

                } catch (JSONException e) {
                    L.e("json生成异常");
                }
                bundle.putString("interfacename", "zt_shop_tally_order");
                bundle.putString("incidentname", "zt_shop_tall_order_submit_order");
                return bundle;
            }
        });
        // Opens MerchBillActivity with the same cart JSON this screen received.
        findViewById(R.id.count).setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View arg0, Bundle bundle) {

                //查看账单
                startActivity(new Intent(context, MerchBillActivity.class).putExtra("shopcar", getIntent().getStringExtra("shopcar")));
                bundle.putString("interfacename", "zt_shop_tally_order");
                bundle.putString("incidentname", "zt_shop_tall_order_preview");
                return bundle;
            }
        });
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags the base class's bundle with this screen's interface name before handing it on.
        bundle.putString("interfacename", "zt_shop_tally_order");
        return super.getBehaviour(bundle);
    }

    //提交订单
    private void getOrderSave() throws JSONException {
        Map<String, String> maps = new HashMap<>();
        // Without an address the user only gets a toast and no request is made; p_addressid is
        // filled once a default or picked address is shown.
        if (TextUtils.isEmpty(p_addressid)) {
            showToastFiled("请选择地址！");
        } else {
            // Appending "" turns the Editable into a String; an empty field gives an empty remark.
            p_remark = msg.getText() + "";
            p_cartlist = "";
            // Re-parses the cart extra into the goodsList field, which the 1027 reply later uses
            // to delete these same items from the local cart table.
            goodsList = JSON.parseObject(getIntent().getStringExtra("shopcar"), GoodsList.class);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = null;
            // Builds {"goodslist":[...]} with one object per cart entry; money is sent as text
            // while the other fields keep their getter types.
            for (int i = 0; i < goodsList.getGoodslist().size(); i++) {
                jsonObject1 = new JSONObject();
                jsonObject1.put("goodsid", goodsList.getGoodslist().get(i).getGoodid());
                jsonObject1.put("goodsname", goodsList.getGoodslist().get(i).getGoodsname());
                jsonObject1.put("count", goodsList.getGoodslist().get(i).getCount());
                jsonObject1.put("size", goodsList.getGoodslist().get(i).getSize());
                jsonObject1.put("sizeId", goodsList.getGoodslist().get(i).getSizeId());
                jsonObject1.put("color", goodsList.getGoodslist().get(i).getColor());
                jsonObject1.put("colorId", goodsList.getGoodslist().get(i).getColorId());
                jsonObject1.put("money", goodsList.getGoodslist().get(i).getMoney() + "");
                jsonObject1.put("jifen", goodsList.getGoodslist().get(i).getJifen());
                jsonArray.put(jsonObject1);

            }
            jsonObject.put("goodslist", jsonArray);
            maps.put("addressid", p_addressid);
            maps.put("useamout", p_useamout);
            maps.put("yunfei", p_yunfei);
            maps.put("remark", p_remark);
            maps.put("invoicetype", p_Invoicetype);
            maps.put("invoicename", p_Invoicename);
            maps.put("couponid", p_couponid);
            // The whole cart goes as one JSON string under "cartlist"; two entries give a
            // goodslist array of two objects.
            maps.put("cartlist", jsonObject.toString());
            // The reply is handled in onSucceedV2 under 1027, which needs goodsList set above.
            request(1027, HttpIntent.getInstance().netPostParams(maps, UrlConfig.APP_ORDER_SAVE, getContext()), true, true, OrderSave.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns, including after SetInvoiceActivity, to mirror the
        // stored invoice choice into the label and the order fields.
        String invoice_type = sharedPreferencesHelper.getValue("invoice_type");
        String invoice = sharedPreferencesHelper.getValue("invoice");
        // Empty type means no invoice and clears both order fields; type "1" sends no name; type
        // "2" sends the stored name and shows it as the label. Any other value leaves the previous
        // fields and label untouched.
        if (TextUtils.isEmpty(sharedPreferencesHelper.getValue("invoice_type"))) {
            this.invoice.setText("不开发票");
            p_Invoicetype = "";
            p_Invoicename = "";
        } else if ("1".equals(sharedPreferencesHelper.getValue("invoice_type"))) {
            this.invoice.setText("个人");
            p_Invoicetype = "1";
            p_Invoicename = "";
        } else if ("2".equals(sharedPreferencesHelper.getValue("invoice_type"))) {
            this.invoice.setText(sharedPreferencesHelper.getValue("invoice"));
            p_Invoicetype = "2";
            p_Invoicename = sharedPreferencesHelper.getValue("invoice");
        }
    }

    //点击进入设置地址界面
    public void onAddressClick(View view) {
        // The address screen answers with result code 2010, handled in onActivityResult.
        startActivityForResult(new Intent(context, UserAddressInfo.class), 2010);
    }

    /**
     * Requests the user's addresses with the login token; the 1019 reply picks the default one.
     */
    private void getAddressList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.loginUserinfo.getToken());
        request(1019, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_ADDRESS_LIST, getContext()), true, true, AddressModel.class);
    }

    /**
     * Shows an address, makes it the order address, then requests the account figures for it,
     * since the shipping figure comes back per address.
     */
    private void setDefault(AddressModel.DataBean.ListBean bean) {
        String text = bean.getName();
        // Names longer than six characters keep their first five plus "...", so a seven-character
        // name shows five characters then "..."; a six-character name is shown whole.
        if (bean.getName().length() > 6) {
            text = bean.getName().substring(0, 5) + "...";
        }
        StrUtil.setText(name, text + "   " + bean.getMobile());
        StrUtil.setText(address, bean.getProvince() + "   " + bean.getCity() + "   " + bean.getArea() + "   " + bean.getAddress());
        p_addressid = bean.getId() + "";
        // Each address change triggers a fresh 1026 reply, which resets the coupon and points
        // state.
        getAmount(bean.getId() + "");
    }

    private void setGoodslist(String json) {

        GoodsList list = JSON.parseObject(json, GoodsList.class);
        // A missing or unparsable extra gives null; the screen then closes, and the return keeps
        // the loop from running on null.
        if (list == null) {
            showToastFiled("请选择商品");
            finish();
            return;
        }
        // The count shown is the number of cart entries, not the sum of their counts.
        StrUtil.setText(counttext, "共" + list.getGoodslist().size() + "件");
        for (int i = 0; i < list.getGoodslist().size(); i++) {
            // Each entry shows only its image; the view is added and then fetched back by index,
            // which matches the new view only while the container starts empty.
            View view = getLayoutInflater().inflate(R.layout.layout_goods_item, null);
            ImageView iconView = (ImageView) view.findViewById(R.id.image);
            PImageLoaderUtils.getInstance().displayIMG(list.getGoodslist().get(i).getGoodsimg(), iconView, context);
            goodslist.addView(view);
            goodslist.getChildAt(i).setOnClickListener(new MyOnClickListener(list.getGoodslist().get(i)));
        }
    }

    /**
     * Opens the product page for one cart entry, building a minimal ListBean from name, image and
     * price and passing the goods id separately.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private ShopCar shopCar;

        public MyOnClickListener(ShopCar shopCar) {
            this.shopCar = shopCar;
        }

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(context, CommodityDetailsActivity.class);
            GoodListModel.DataBean.ListBean listBean = new GoodListModel.DataBean.ListBean();
            listBean.setName(shopCar.getGoodsname() + "");
            listBean.setImg(shopCar.getGoodsimg() + "");
            listBean.setPrice(shopCar.getMoney() + "");
            intent.putExtra("goods", listBean);
            intent.putExtra("goodid", shopCar.getGoodsid());
            // Empty class id, since the cart entry does not carry one.
            intent.putExtra("classid", "");
            startActivity(intent);
        }
    }

    /**
     * Requests balance, points, rates and shipping for the given address; handled under 1026.
     */
    private void getAmount(String addressid) {
        Map<String, String> maps = new HashMap<>();
        maps.put("addressid", addressid);
        request(1026, HttpIntent.getInstance().netPostParams(maps, UrlConfig.GET_USER_AMOUNT, getContext()), true, true, TallyOrder.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored coupon id when the screen is destroyed.
        sharedPreferencesHelper.putValue("couponid", "");
    }

    //获取优惠券
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code: the address screen replies with 2010
        // and the coupon picker with SUCCESS, and both must put their chosen item in data.
        switch (resultCode) {
            case 2010:
                //设置地址
                AddressModel.DataBean.ListBean bean = (AddressModel.DataBean.ListBean) data.getSerializableExtra("Address");
                // No address came back, so the list is reloaded to find the default again.
                if (bean == null) {
                    getAddressList();
                } else {
                    // Routed through the handler so a picked address is shown the same way as the
                    // default one from the 1019 reply.
                    Message message = new Message();
                    message.what = ADDRESS;
                    message.obj = bean;
                    handler.sendMessage(message);
                }
                break;
            case SUCCESS:
                // The picked coupon arrives as the "ListBean" extra; null means the user chose
                // none.
                UserCoupon userCoupon = (UserCoupon) data.getSerializableExtra("ListBean");
                // With no coupon chosen, the id and the discount are cleared, the points box is
                // unchecked, the total is rebuilt and the count of usable coupons is reloaded.
                if (userCoupon == null) {
                    p_couponid = "";
                    MANJIAN = 0;
                    StrUtil.setText(juan, "-￥0.00");
                    bushiyong.setChecked(false);
                    pricesAll = BigDecimalUtil.add(GOODSALL, YUNFEI, 2);
                    StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                    netLoadCU();
                    return;
                }
                // Type 1 is a discount rate in tenths of the goods total: price "8" with GOODSALL
                // 100 gives 8 / 10 = 0.8, 100 × 0.8 = 80, so MANJIAN = 100 − 80 = 20. An empty
                // price gives no discount.
                if (userCoupon.getType() == 1) {
                    StrUtil.setText(coupon, "打" + userCoupon.getPrice() + "折");
                    if (!TextUtils.isEmpty(userCoupon.getPrice())) {
                        MANJIAN = BigDecimalUtil.sub(GOODSALL, BigDecimalUtil.mul(GOODSALL, BigDecimalUtil.div(Double.parseDouble(userCoupon.getPrice()), 10d, 2), 2), 2);
                    } else {
                        MANJIAN = 0;
                    }
                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(MANJIAN));
                    // Both branches cap the points the same way; only the total differs. With
                    // GOODSALL 100, MANJIAN 20 and amout 50: juan = 80, JIFENALLED = 50; checked
                    // pays 80 − 50 + shipping, unchecked pays 80 + shipping.
                    if (bushiyong.isChecked()) {
                        double juan = BigDecimalUtil.sub(GOODSALL, MANJIAN, 2);
                        // The deduction is the lower of the points value and the goods total after
                        // coupon; the int cast drops fractions, so 79.6 gives 79.
                        if (juan > amout) {
                            JIFENALLED = (int) amout;
                        } else {
                            JIFENALLED = (int) juan;
                        }
                        // With nothing to deduct, the points box, its label and the deduction are
                        // hidden and the no-points text is shown.
                        if (JIFENALLED == 0) {
                            jifenkeyong.setVisibility(View.GONE);
                            bushiyong.setVisibility(View.GONE);
                            jifen.setVisibility(View.GONE);
                            unjifen.setText("无可用积分");
                        } else {
                            jifen.setVisibility(View.VISIBLE);
                            jifenkeyong.setVisibility(View.VISIBLE);
                            bushiyong.setVisibility(View.VISIBLE);
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            // Shows how many points the deduction uses: a 50 deduction at bili 10
                            // shows 500.
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        }
                        pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(juan, JIFENALLED, 2), YUNFEI, 2);
                    } else {
                        double juan = BigDecimalUtil.sub(GOODSALL, MANJIAN, 2);
                        if (juan > amout) {
                            JIFENALLED = (int) amout;
                        } else {
                            JIFENALLED = (int) juan;
                        }
                        if (JIFENALLED == 0) {
                            jifenkeyong.setVisibility(View.GONE);
                            bushiyong.setVisibility(View.GONE);
                            jifen.setVisibility(View.GONE);
                            unjifen.setText("无可用积分");
                        } else {
                            jifen.setVisibility(View.VISIBLE);
                            jifenkeyong.setVisibility(View.VISIBLE);
                            bushiyong.setVisibility(View.VISIBLE);
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        }
                        pricesAll = BigDecimalUtil.add(juan, YUNFEI, 2);
                    }
                    // A coupon larger than the total would make it negative, so it is floored at
                    // zero.
                    if (pricesAll <= 0) {
                        pricesAll = 0;
                    }
                } else {
                    // Type 0 is shown as a fixed deduction and any other non-1 type as a threshold
                    // coupon with its limit; in both cases price is taken as the money off.
                    if (userCoupon.getType() == 0) {
                        StrUtil.setText(coupon, "抵扣" + userCoupon.getPrice() + "元");
                    } else {
                        StrUtil.setText(coupon, "满" + userCoupon.getLimit() + "减" + userCoupon.getPrice());
                    }
                    StrUtil.setText(juan, "-￥" + BigDecimalUtil.format(StrUtil.parseDouble(userCoupon.getPrice())));
                    if (!TextUtils.isEmpty(userCoupon.getPrice())) {
                        MANJIAN = Double.parseDouble(userCoupon.getPrice());
                    } else {
                        MANJIAN = 0;
                    }
                    // Same points cap as the rate coupon above, now with MANJIAN as a fixed
                    // amount: GOODSALL 100 and price "30" give juan = 70.
                    if (bushiyong.isChecked()) {
                        double juan = BigDecimalUtil.sub(GOODSALL, MANJIAN, 2);
                        if (juan > amout) {
                            JIFENALLED = (int) amout;
                        } else {
                            JIFENALLED = (int) juan;
                        }
                        if (JIFENALLED == 0) {
                            jifenkeyong.setVisibility(View.GONE);
                            bushiyong.setVisibility(View.GONE);
                            jifen.setVisibility(View.GONE);
                            unjifen.setText("无可用积分");
                        } else {
                            jifen.setVisibility(View.VISIBLE);
                            jifenkeyong.setVisibility(View.VISIBLE);
                            bushiyong.setVisibility(View.VISIBLE);
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        }
                        pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(juan, JIFENALLED, 2), YUNFEI, 2);
                    } else {
                        double juan = BigDecimalUtil.sub(GOODSALL, MANJIAN, 2);
                        if (juan > amout) {
                            JIFENALLED = (int) amout;
                        } else {
                            JIFENALLED = (int) juan;
                        }
                        if (JIFENALLED == 0) {
                            jifenkeyong.setVisibility(View.GONE);
                            bushiyong.setVisibility(View.GONE);
                            jifen.setVisibility(View.GONE);
                            unjifen.setText("无可用积分");
                        } else {
                            jifen.setVisibility(View.VISIBLE);
                            jifenkeyong.setVisibility(View.VISIBLE);
                            bushiyong.setVisibility(View.VISIBLE);
                            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                            StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                        }
                        pricesAll = BigDecimalUtil.add(juan, YUNFEI, 2);
                    }
                    if (pricesAll <= 0) {
                        pricesAll = 0;
                    }
                }
                // After either coupon type the payable is shown and the gift points are recomputed
                // from it.
                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");

                try {
                    // Gift points are scale_sp times the payable, cast to int: scale_sp 0.5 on 90
                    // gives 45. Any failure here, such as tallyOrder not loaded yet, shows 0.
                    int jifen = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
                    StrUtil.setText(getjifen, "赠：" + jifen + "积分");
                } catch (Exception e) {
                    StrUtil.setText(getjifen, "赠：0积分");
                }
                // Recorded last so the order sends the id of the coupon whose discount is shown.
                p_couponid = userCoupon.getId() + "";
                break;
        }
    }

    //查询余额不足界面
    private void setNoBalance() {
        // Shown when the payable exceeds the balance; it offers third-party payment or a recharge.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialognobalance, null);
        lcDialogNoBalance = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout exitRe = (RelativeLayout) view.findViewById(R.id.exit);
        TextView money = (TextView) view.findViewById(R.id.money);
        TextView ymoney = (TextView) view.findViewById(R.id.y_money);
        TextView fjifen = (TextView) view.findViewById(R.id.f_jifen);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        StrUtil.setText(money, BigDecimalUtil.format(pricesAll) + "");
        StrUtil.setText(ymoney, "当前可用余额：\u00a5" + yu_e);
        try {
            // Same gift-point formula as elsewhere; a failure shows the zero-points text instead.
            int jifen = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
            StrUtil.setText(fjifen, "赠" + jifen + "积分");
        } catch (Exception e) {
            StrUtil.setText(fjifen, "支付后可返还0积分");
        }
        // Exit closes the checkout too, after the order has already been saved.
        exitRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                finish();
            }
        });
        // affirm leads to the AliPay/WXPay choice.
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                setOtherPay();
            }
        });
        // cancel opens the recharge screen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogNoBalance.isShowing()) {
                    lcDialogNoBalance.dismiss();
                }
                mIntent(context, RechargeActivity.class);
            }
        });
        lcDialogNoBalance.show();
    }

    //查询余额充足界面
    private void setBalance() {
        // Shown when the balance covers the payable: affirm pays by a third party, cancel pays
        // from the balance, recharge tops up.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogbalance, null);
        lcDialogBalance = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout exitRe = (RelativeLayout) view.findViewById(R.id.exit);
        TextView money = (TextView) view.findViewById(R.id.money);
        TextView ymoney = (TextView) view.findViewById(R.id.y_money);
        TextView fjifen = (TextView) view.findViewById(R.id.f_jifen);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView recharge = (TextView) view.findViewById(R.id.recharge);
        StrUtil.setText(money, BigDecimalUtil.format(pricesAll) + "");
        StrUtil.setText(ymoney, "当前可用余额：\u00a5" + yu_e);
        try {
            int jifen = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
            StrUtil.setText(fjifen, "赠" + jifen + "积分");
        } catch (Exception e) {
            StrUtil.setText(fjifen, "支付后可返还0积分");
        }
        // Exit closes the checkout as well as the dialog.
        exitRe.setOnClickListener(new View.OnClickListener() {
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
                // A zero payable is not sent to a third party; the user is told to pay by balance
                // instead.
                if (pricesAll > 0) {
                    setOtherPay();
                } else {
                    showToastFiled("请用余额支付！");
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lcDialogBalance.isShowing()) {
                    lcDialogBalance.dismiss();
                }
                // A known password with auth other than "2" goes straight to the password dialog;
                // otherwise the 1080 check decides whether a password or real-name step comes
                // first.
                if (ispaypw == 1 && !"2".equals(AppConfig.loginUserinfo.getAuth() + "")) {
                    //输入支付密码
                    RyDialogUtils.getInstaces(context).setPaypassWord(onAdapterToastListener);
                    // A completed password starts balance payment with paystatus "6"; a failure
                    // message is shown as a toast.
                    RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                        @Override
                        public void success(String pwd) {
                            startYuEPay("6", pwd);
                        }

                        @Override
                        public void filed(String msg) {
                            showToastFiled(msg);
                        }
                    });
                } else {
                    //检测支付密码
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
                mIntent(context, RechargeActivity.class);
            }
        });
        lcDialogBalance.show();
    }

    //获取支付密码状态
    private void getPassWordStatus() {
        // Asks for the user's real-name status and payment password flag; handled under 1080.
        HashMap<String, String> maps = new HashMap<>();
        request(1080, HttpIntent.getInstance().netPostParams(maps, UrlConfig.CHECK_USER_AUTH, getContext()), true, true, CheckUserAuth.class);
    }

    //设置支付密码界面
    private void setPaypassWord() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogpaypassword, null);
        // Builds a password-entry dialog around a PayPwdEditText; its exit button also closes the
        // checkout, while cancel only dismisses it.
        lcDialogPaypassWord = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout exitRe = (RelativeLayout) view.findViewById(R.id.exit);
        PayPwdEditText ppe = (PayPwdEditText) view.findViewById(R.id.ppe_pwd);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        affirm.setVisibility(View.GONE);
        ppe.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        ppe.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String result) {
                affirm.setVisibility(View.GONE);
            }
        });
        exitRe.setOnClickListener(new View.OnClickListener() {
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
                    lcDialogPaypassWord.dismiss();
                }
            }
        });
        lcDialogPaypassWord.show();
    }

    //选择第三方支付方式
    private void setOtherPay() {
        // Third-party choice showing the payable; the AliPay row sends paystatus "2" and the WXPay
        // row "1", both keyed by order_id.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogotherpay, null);
        lcDialogOtherPay = new LCDialog(context, R.style.PgDialog, view);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        RelativeLayout zhifubao = (RelativeLayout) view.findViewById(R.id.zhifubao);
        RelativeLayout weixin = (RelativeLayout) view.findViewById(R.id.weixin);
        TextView money = (TextView) view.findViewById(R.id.money);
        StrUtil.setText(money, "需要支付金额\u00a5" + BigDecimalUtil.format(pricesAll));
        // Exit closes the checkout along with the dialog.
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
                // The request goes out before the dialog closes; its reply comes back under 1030.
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
                // Reply comes back under 1031.
                startWXPay("1");
            }
        });
        lcDialogOtherPay.show();
    }

    /**
     * Asks the server for AliPay data for the saved order; order_id must already be set by the
     * 1027 reply.
     */
    private void startAliPay(String pstatus) {
        Map<String, String> maps = new HashMap<>();
        maps.put("ordernum", order_id);
        maps.put("paystatus", pstatus);
        request(1030, HttpIntent.getInstance().netPostParams(maps, UrlConfig.ALI_PAY, getContext()), true, true, AliBeanModel.class);
    }

    /**
     * Same as the AliPay request but for WXPay data, answered under 1031.
     */
    private void startWXPay(String pstatus) {
        Map<String, String> maps = new HashMap<>();
        maps.put("ordernum", order_id);
        maps.put("paystatus", pstatus);
        request(1031, HttpIntent.getInstance().netPostParams(maps, UrlConfig.WX_PAY, getContext()), true, true, WxPayModel.class);
    }

    /**
     * Copies the server's prepay fields into a UserOrder, hands it to WXPay, then registers a
     * callback on WXPayEntryActivity that opens PayResultActivity with the outcome and closes this
     * screen.
     */
    public void onWXPay(WxPayModel wxPayModel, final String order_num) {
        UserOrder uo = new UserOrder();
        uo.setAppid(wxPayModel.getData().getAppid());
        uo.setMch_id(wxPayModel.getData().getMch_id());
        uo.setPrepayId(wxPayModel.getData().getPrepayId());
        uo.setNonce_str(wxPayModel.getData().getNonce_str());
        uo.setTimeStamp(wxPayModel.getData().getTimeStamp());
        uo.setSign(wxPayModel.getData().getSign());
        WXPay.getWxPay(context).genPayReq(uo);
        WXPayEntryActivity.onPayCallBack(new WXPayEntryActivity.PayCallBack() {
            @Override
            public void success() {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num", order_num);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }

            @Override
            public void filed() {
                // The failure result carries is_shop true; the success one does not.
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_num);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                intent.putExtra("is_shop", true);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Only the sign from the reply goes into the AlipayBean.
     */
    private void onALiPay(AliBeanModel aliBeanModel, final String order_num) {
        AlipayBean ab = new AlipayBean();
        ab.setSign(aliBeanModel.getData().getSign());
        // The callback is set before payV2 so the result reaches it; both outcomes open
        // PayResultActivity and close this screen, with is_shop added on failure.
        AliPay.getAliPay(context).setOnAliPayCallBack(new OnAliPayCallBack() {
            @Override
            public void onSUCCESS() {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num", order_num);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFAILE() {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_num);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                intent.putExtra("is_shop", true);
                startActivity(intent);
                finish();

            }
        });
        AliPay.getAliPay(context).payV2(ab);
    }

    /**
     * Pays from the balance with the entered password; success arrives under 1032, failure through
     * onFailedV2.
     */
    private void startYuEPay(String pstatus, String pwd) {
        Map<String, String> maps = new HashMap<>();
        maps.put("ordernum", order_id);
        maps.put("paystatus", pstatus);
        maps.put("paypwd", pwd);
        request(1032, HttpIntent.getInstance().netPostParams(maps, UrlConfig.USER_AMOUNT_PAY, getContext()), true, true, AliBeanModel.class);
    }

    /**
     * 加载可用优惠啊券
     */
    public void netLoadCU() {
        // Counts coupons usable for the goods total, sending GOODSALL as text, so 100 goes as
        // "100.0"; the reply under 2020 sets the coupon label and isOnclick.
        Map<String, String> maps = new HashMap<>();
        maps.put("status", "1");
        maps.put("type", "1");
        maps.put("price", GOODSALL + "");
        maps.put("type_new", "18");
        request((2020), HttpIntent.getInstance().netPostParams(maps, UrlConfig.USER_COUPON_NOT_USE, getContext()), true, true, UserCouponModel.class);
    }

    /**
     * Single entry for all successful replies; the request code picks the case, and codes without
     * a case get only the base handling.
     */
    @Override
    public void onSucceedV2(int requestCode, String json, Object model) {
        super.onSucceedV2(requestCode, json, model);
        switch (requestCode) {
            case 1019:
                // Stored in a field so the worker thread below can read it.
                addressModel = (AddressModel) model;
                // The default is searched off the main thread and the result posted to handler;
                // FILED carries a null obj.
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        AddressModel.DataBean.ListBean bean = null;
                        // The first entry with is_default "1" wins; if none matches, the address
                        // block is hidden and the add-address row shown.
                        List<AddressModel.DataBean.ListBean> addressBeans = addressModel.getData().getList();
                        for (int i = 0; i < addressBeans.size(); i++) {
                            //0不默认 1默认
                            if ("1".equals(addressBeans.get(i).getIs_default())) {
                                bean = addressBeans.get(i);
                                break;
                            }
                        }
                        if (bean == null) {
                            Message message = new Message();
                            message.what = FILED;
                            message.obj = bean;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = ADDRESS;
                            message.obj = bean;
                            handler.sendMessage(message);
                        }
                    }
                });

                break;
            // New account figures reset coupon and points state, so a coupon picked for a previous
            // address is dropped and the box is unchecked before the totals are rebuilt.
            case 1026:
                //优惠券置为无
                MANJIAN = 0;
                p_couponid = "";
                StrUtil.setText(coupon, "");
                StrUtil.setText(juan, "-￥0.00");
                // If a listener from an earlier reply is attached, unchecking fires it, but
                // pricesAll is recomputed further down anyway.
                bushiyong.setChecked(false);
                tallyOrder = (TallyOrder) model;
                // An empty amount disables the points box. Otherwise usable points are rounded
                // down to a multiple of scale: amount 125 with scale 10 gives 125 / 10 = 12.5,
                // cast to 12, times 10 = 120.
                if (!TextUtils.isEmpty(tallyOrder.getData().getAmout())) {
                    bili = StrUtil.parseDouble(tallyOrder.getData().getScale());
                    int keyong = (int) BigDecimalUtil.mul((int) BigDecimalUtil.div(StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale()), 2), StrUtil.parseDouble(tallyOrder.getData().getScale()));
                    if (keyong == 0) {
                        StrUtil.setText(jifenkeyong, "可用积分" + 0);
                        jifenkeyong.setVisibility(View.GONE);
                        bushiyong.setVisibility(View.GONE);
                        jifen.setVisibility(View.GONE);
                        unjifen.setText("无可用积分");
                        bushiyong.setEnabled(false);
                    } else {
                        bushiyong.setEnabled(true);
                        StrUtil.setText(jifenkeyong, "可用积分" + keyong);
                    }

                } else {
                    bushiyong.setEnabled(false);
                    StrUtil.setText(jifenkeyong, "可用积分" + 0);
                    jifenkeyong.setVisibility(View.GONE);
                    bushiyong.setVisibility(View.GONE);
                    jifen.setVisibility(View.GONE);
                    unjifen.setText("无可用积分");
                }
                // Money value of the points: whole amount times scale_jf, so amount 125 and
                // scale_jf 0.1 give 12.5.
                amout = BigDecimalUtil.mul((int) StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale_jf()), 2);
                ispaypw = tallyOrder.getData().getIspaypwd();
                // Goods total comes from the intent, shipping from the reply.
                GOODSALL = getIntent().getDoubleExtra("pricesall", 0);
                YUNFEI = StrUtil.parseDouble(tallyOrder.getData().getYunfei());
                JIFENALL = BigDecimalUtil.mul((int) StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale_jf()), 2);
                if (bushiyong.isChecked()) {
                    pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(BigDecimalUtil.sub(GOODSALL, MANJIAN, 2), JIFENALLED, 2), YUNFEI, 2);
                } else {
                    pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(GOODSALL, MANJIAN, 2), YUNFEI, 2);
                }
                // Floored at zero before the deduction is capped against it.
                if (pricesAll < 0) {
                    pricesAll = 0;
                }
                // The deduction is the lower of amout and the payable including shipping, cast to
                // int: amout 12.5 and pricesAll 90 give 12.
                if (pricesAll > amout) {
                    JIFENALLED = (int) amout;
                } else {
                    JIFENALLED = (int) pricesAll;
                }
                if (JIFENALLED == 0) {
                    jifenkeyong.setVisibility(View.GONE);
                    bushiyong.setVisibility(View.GONE);
                    jifen.setVisibility(View.GONE);
                    unjifen.setText("无可用积分");
                } else {
                    jifen.setVisibility(View.VISIBLE);
                    jifenkeyong.setVisibility(View.VISIBLE);
                    bushiyong.setVisibility(View.VISIBLE);
                    StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format(JIFENALLED));
                    StrUtil.setText(jifenkeyong, "可用积分" + (int) BigDecimalUtil.mul(JIFENALLED, bili));
                }
                StrUtil.setText(yunfei, "+￥" + BigDecimalUtil.format(YUNFEI));
                // Shipping is sent with the order as text, so 10 goes as "10.0".
                p_yunfei = YUNFEI + "";
                yu_e = tallyOrder.getData().getMoney();

                StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");

                // Gift points for the payable: scale_sp 0.5 on 90 gives 45.
                int jifen1 = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
                StrUtil.setText(getjifen, "赠：" + jifen1 + "积分");

                // A new listener replaces any from an earlier reply; it reads the shared fields
                // when clicked, so it uses whatever coupon has been applied since.
                bushiyong.setOnCheckedChangeListener(new RyOnCheckedChageListener(context) {
                    @Override
                    public Bundle OnClickBehaviour(CompoundButton buttonView, boolean isChecked, Bundle bundle) {
                        if (isChecked) {
                            int jif = JIFENALLED;
                            //使用积分抵扣
                            pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(BigDecimalUtil.sub(GOODSALL, jif, 2), MANJIAN, 2), YUNFEI, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                            int jifen = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
                            StrUtil.setText(getjifen, "赠：" + jifen + "积分");
                            p_useamout = "1";
                        } else {
                            //积分使用0
                            pricesAll = BigDecimalUtil.add(BigDecimalUtil.sub(GOODSALL, MANJIAN, 2), YUNFEI, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            StrUtil.setText(carMoney, "实付款：" + BigDecimalUtil.format(pricesAll) + "元");
                            int jifen = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_sp()), pricesAll, 2);
                            StrUtil.setText(getjifen, "赠：" + jifen + "积分");
                            p_useamout = "0";
                        }
                        bundle.putString("interfacename", "zt_shop_tally_order");
                        bundle.putString("incidentname", "zt_shop_tall_order_integral_deduction");
                        return bundle;
                    }
                });

                // Ends the chain by loading the usable-coupon count for the goods total.
                netLoadCU();
                break;
            case 2020:
                UserCouponModel ucm = (UserCouponModel) model;
                // Number of usable coupons the server listed.
                int list = ucm.getData().getList().size();
                // The count is offered only while no coupon is applied; with a discount in place
                // the picker stays closed.
                if (MANJIAN <= 0) {
                    if (list > 0) {
                        isOnclick = true;
                        couponRight.setVisibility(View.VISIBLE);
                        StrUtil.setText(coupon, "有可用优惠券" + list + "个");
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
                break;
            case 1027:
                OrderSave orderSave = (OrderSave) model;
                // Error code "0" means saved; anything else shows the server's message and changes
                // nothing.
                if ("0".equals(orderSave.getErrorCode())) {
                    order_id = orderSave.getData().getOrderid();
                    try {
                        // Deletes the ordered items from the local cart table; a failure is only
                        // logged and payment goes on.
                        shopCarDao.delete(goodsList.getGoodslist());
                    } catch (SQLException e) {
                        L.e("清空购物车异常");
                    }
                    // A payable at or below the balance opens the balance dialog, a larger one the
                    // low-balance dialog; the balance text is parsed at each comparison.
                    if (pricesAll <= StrUtil.parseDouble(yu_e)) {
                        setBalance();
                    } else if (pricesAll > StrUtil.parseDouble(yu_e)) {
                        setNoBalance();
                    } else {
                        setOtherPay();
                    }
                } else {
                    showToastFiled(orderSave.getErrorMessage());
                }
                break;
            case 1030:
                // Starts the AliPay SDK with the signed data for the saved order.
                AliBeanModel aliBeanModel = (AliBeanModel) model;
                onALiPay(aliBeanModel, order_id);
                break;
            case 1031:
                WxPayModel wxPayModel = (WxPayModel) model;
                onWXPay(wxPayModel, order_id);
                break;
            case 1032:
                // Balance payment succeeded, so the result screen opens and checkout closes.
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);
                finish();
                break;
            case 1080:
                // Stores the fresh auth and password flags on the global login record and in the
                // local table; a database error is ignored. The auth flag saved here is what the
                // cancel handler in setBalance checks next time.
                CheckUserAuth checkUserAuth = (CheckUserAuth) model;
                AppConfig.loginUserinfo.setAuth(checkUserAuth.getData().getIs_auth() + "");
                AppConfig.loginUserinfo.setIs_paypwd(checkUserAuth.getData().getIs_paypwd() + "");
                try {
                    loginUserInfoDao.update(AppConfig.loginUserinfo);
                } catch (java.sql.SQLException e) {
                }
                // is_paypwd 0 offers to set one; "稍后" does nothing, "前往" opens
                // InputPhoneCodeActivity with the stored mobile number and the action and type
                // values passed here.
                if (checkUserAuth.getData().getIs_paypwd() == 0) {
                    RyDialogUtils.getInstaces(context).showDialogInfo("尚未设置支付密码，前往设置", "稍后", "前往", new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                            //前往设置交易密码
                            Intent intent = new Intent(context, InputPhoneCodeActivity.class);
                            intent.putExtra("action", "2032");
                            intent.putExtra("type", 106);
                            intent.putExtra("phoneNumber", AppConfig.loginUserinfo.getMobile());
                            intent.putExtra("phoneString", FormatCheckUtils.getFormatPhoneNumber(AppConfig.loginUserinfo.getMobile()));
                            startActivity(intent);
                        }
                    });

                } else {
                    String money = checkUserAuth.getData().getIs_yue();
                    // An empty is_yue counts as 0; when auth is "2" and this is above zero,
                    // real-name verification is offered instead of the password dialog.
                    int moneyint = Integer.parseInt(TextUtils.isEmpty(money) ? "0" : money);
                    if ("2".equals(checkUserAuth.getData().getIs_auth() + "") && moneyint > 0) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("尚未进行实名认证，前往设置", "稍后", "前往", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                //前往实名认证
                                startActivity(new Intent(context, RealNameActivity.class));
                            }
                        });
                    } else {
                        //输入支付密码
                        RyDialogUtils.getInstaces(context).setPaypassWord(onAdapterToastListener);
                        // A completed password starts balance payment with paystatus "6"; errors
                        // are shown as a toast.
                        RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                            @Override
                            public void success(String pwd) {
                                startYuEPay("6", pwd);
                            }

                            @Override
                            public void filed(String msg) {
                                showToastFiled(msg);
                            }
                        });

                    }
                }
                break;

        }
    }

    /**
     * Failure counterpart of onSucceedV2, handling only the three payment requests; other failed
     * codes get just the base handling.
     */
    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1030:
                // Failed AliPay setup opens the failure screen with is_shop set, while this screen
                // stays open underneath.
                Intent intent1 = new Intent(context, PayResultActivity.class);
                intent1.putExtra("pay_result", false);
                intent1.putExtra("order_num", order_id);
                intent1.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                intent1.putExtra("is_shop", true);
                startActivity(intent1);
                break;
            case 1031:
                // Failed WXPay setup does the same, also leaving checkout open.
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                intent.putExtra("is_shop", true);
                startActivity(intent);
                break;
            case 1032:
                // Failed balance payment opens the failure screen and closes checkout.
                Intent intent2 = new Intent(context, PayResultActivity.class);
                intent2.putExtra("pay_result", false);
                intent2.putExtra("order_num", order_id);
                intent2.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                intent2.putExtra("is_shop", true);
                startActivity(intent2);
                finish();
                break;
        }
    }
}
