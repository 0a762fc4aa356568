/*
 * Shows the charges for one insurance order, chooses a delivery address, works out how many points
 * may be spent against the total, and takes payment. onCreate reads the order id, the type (1 or
 * 2) and whether the order may still be paid, then calls netLod to load details. A pool thread
 * picks the address and passes it back through mHandler, which updates the address rows and, for a
 * payable order, calls getAmount for the point figures. getOrderSave then posts the order and
 * opens a pay dialog that leads to balance, WeChat or Alipay payment, and each result is broadcast
 * on RxBus under one message code.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.BusinessInsuranceAdapter;
import co.cymebex.mian.bean.AddressModel;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.InsuranceDetailByIdModel;
import co.cymebex.mian.bean.TallyOrder;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.model.AmountPayInsuranceModel;
import co.cymebex.mian.model.InsurancePriceModel;
import co.cymebex.mian.model.OnMultiClickListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnCheckListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessInsuranceActivity extends ActivitySupport implements View.OnClickListener {

    @InjectView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    @InjectView(R.id.listview)
    NoScrollListView listview;
    @InjectView(R.id.mingxi)
    CardView mingxi;
    @InjectView(R.id.tv_qiangxian_price)
    TextView tvQiangxianPrice;
    @InjectView(R.id.tv_qiangixna_travel_tax)
    TextView tvQiangixnaTravelTax;
    @InjectView(R.id.tv_qiangxian_total)
    TextView tvQiangxianTotal;
    @InjectView(R.id.jiaoqiao_fanxian)
    TextView jiaoqiaoFanxian;
    @InjectView(R.id.ll_qinagxian)
    LinearLayout llQinagxian;
    @InjectView(R.id.moneyall_title)
    TextView moneyallTitle;
    @InjectView(R.id.yunfei_title)
    TextView yunfeiTitle;
    @InjectView(R.id.juan_title)
    TextView juanTitle;
    @InjectView(R.id.ll_shangyexian)
    LinearLayout llShangyexian;
    @InjectView(R.id.jifen_title)
    TextView jifenTitle;
    @InjectView(R.id.jifenkeyong)
    TextView jifenke;
    @InjectView(R.id.jifen)
    TextView jifen;
    @InjectView(R.id.bushiyong)
    CheckBox bushiyong;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.name_title)
    TextView nameTitle;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.address_title)
    TextView addressTitle;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.right)
    ImageView right;
    @InjectView(R.id.address_re)
    RelativeLayout addressRe;
    @InjectView(R.id.add_icon)
    ImageView addIcon;
    @InjectView(R.id.add_right)
    ImageView addRight;
    @InjectView(R.id.addAddress)
    RelativeLayout addAddress;
    @InjectView(R.id.msg_title)
    TextView msgTitle;
    @InjectView(R.id.msg)
    EditText msg;
    @InjectView(R.id.scroll)
    ScrollView scroll;
    @InjectView(R.id.srl_circum_goods_refresh)
    SmartRefreshLayout srlCircumGoodsRefresh;
    @InjectView(R.id.car_money)
    TextView carMoney;
    @InjectView(R.id.getjifen)
    TextView getjifen;
    @InjectView(R.id.left)
    RelativeLayout left;
    @InjectView(R.id.tv_current_pay_state)
    TextView tvCurrentPayState;
    @InjectView(R.id.right_re)
    RelativeLayout rightRe;
    @InjectView(R.id.bottom_re)
    RelativeLayout bottomRe;
    /**
     * Message codes for mHandler. ADDRESS carries an address bean to show, and FILED means there
     * is none. FILED is declared below the handler, but as a static constant it is still usable in
     * its switch.
     */
    private static final int ADDRESS = 1000;
    /**
     * Last point figures from getAmount. The checkbox listener reads its scale_bx each time the
     * box changes, and the field is set before that listener is registered.
     */
    TallyOrder tallyOrder;
    /**
     * Money value of the user's points: the point count cut to an int, times scale_jf, cut to an
     * int again.
     */
    private double amout = 0;
    /**
     * Amount to pay now. It is GOODSALL less JIFENALL when points are used, and never below 0. It
     * is shown in carMoney and passed to the pay dialog.
     */
    private double pricesAll = 0;
    /**
     * Id of the shown address, as text. getOrderSave refuses to submit while it is null or empty.
     */
    private String p_addressid;
    /**
     * Sent as is_use. It changes only when the checkbox is toggled after getAmount has set the
     * listener.
     */
    private String p_useamout = "2";//1是使用，2是不使用
    private double GOODSALL = 0;   //商品总价
    /**
     * getAmount caps it at GOODSALL, so points never pay more than the total.
     */
    private double JIFENALL = 0; //积分最多能使用的金额
    BusinessInsuranceAdapter businessInsuranceAdapter;
    private String mInsuranceId;// 保险单id
    private int mInsuranceType; // 保险单类型 1是交强保险 2是商业保险
    private List<InsuranceDetailByIdModel.DataBean.ItemBean> list;
    private String yu_e;
    /**
     * Money per point, taken from scale_jf. Dividing a money amount by it gives points, e.g. 3 /
     * 0.01 = 300. It stays 1.0 until getAmount runs, so the read-only view shows a point count
     * equal to the money value.
     */
    private double bili_my = 1.0;
    /**
     * True when the order can still be edited and paid. When false, onCreate disables the inputs
     * and mHandler never calls getAmount.
     */
    private boolean insurance_isclick;
    /**
     * Order number from the insurancePrice reply. Every payment path hands it to Payutils, and it
     * is set before the pay dialog opens.
     */
    private String ordernumberShow;
    /**
     * Latest detail response. The pool threads started in netLod read its address list.
     */
    private InsuranceDetailByIdModel insuranceDetailByIdModel;
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there. It can
     * touch views that the pool threads in netLod must not. It is the one place the address row
     * and the add-address row swap visibility.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADDRESS:
                    addressRe.setVisibility(View.VISIBLE);
                    addAddress.setVisibility(View.GONE);
                    InsuranceDetailByIdModel.DataBean.AddressBean insura = (InsuranceDetailByIdModel.DataBean.AddressBean) msg.obj;
                    // For a payable order, setDefault shows the address and then asks getAmount
                    // for the point figures tied to it. A read-only order only shows it.
                    if (insurance_isclick) {
                        setDefault(insura);
                    } else {
                        StrUtil.setText(name, insura.getName() + "    " + insura.getMobile());
                        StrUtil.setText(address, insura.getProvince() + "    " + insura.getCity() + "    " + insura.getArea() + "    " + insura.getAddress());
                        p_addressid = insura.getId() + "";
                    }
                    break;
                case FILED:
                    addressRe.setVisibility(View.GONE);
                    addAddress.setVisibility(View.VISIBLE);
                    // With no address, a payable order still needs point figures, so getAmount is
                    // asked with an empty address id.
                    if (insurance_isclick) {
                        getAmount("");
                    }
                    break;
            }
        }
    };
    private static final int FILED = 1002;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_businessinsurance);
        ButterKnife.inject(this);
        setCtenterTitle("支付保险金额");
        Intent intent = getIntent();
        mInsuranceId = intent.getStringExtra("insurance_id");
        mInsuranceType = intent.getIntExtra("insurance_type", 0);
        insurance_isclick = intent.getBooleanExtra("insurance_isclick", false);
        // Read-only mode: the state text comes from the intent, and the pay button, address rows
        // and message box are disabled. The points checkbox and its label are hidden.
        if (!insurance_isclick) {
            tvCurrentPayState.setText(intent.getStringExtra("insurance_state"));
            rightRe.setEnabled(false);
            addressRe.setEnabled(false);
            msg.setEnabled(false);
            addAddress.setEnabled(false);
            rightRe.setBackgroundColor(Color.parseColor("#D7D7D7"));
            bushiyong.setVisibility(View.GONE);
            jifenke.setVisibility(View.GONE);
        }
        // Type 1 shows only the compulsory block and hides the item card. Type 2 shows the item
        // list and card. Any other value leaves the layout's own visibility.
        if (mInsuranceType == 1) {
            //交强险
            llQinagxian.setVisibility(View.VISIBLE);
            llShangyexian.setVisibility(View.GONE);
            scroll.setBackgroundColor(Color.parseColor("#FFFFFF"));
            StrUtil.setText(tvInsuranceType, "交强险收费明细");
            mingxi.setVisibility(View.GONE);
        } else if (mInsuranceType == 2) {
            llShangyexian.setVisibility(View.VISIBLE);
            llQinagxian.setVisibility(View.GONE);
            StrUtil.setText(tvInsuranceType, "商业险收费明细");
            mingxi.setVisibility(View.VISIBLE);
        }
        rightRe.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getOrderSave();
            }
        });
        addAddress.setOnClickListener(this);
        addressRe.setOnClickListener(this);
        // Pull to refresh reloads the same order through netLod.
        srlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                srlCircumGoodsRefresh.finishLoadmore(true);//传入false表示加载失败
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLod(mInsuranceId);
            }
        });
        list = new ArrayList<>();
        businessInsuranceAdapter = new BusinessInsuranceAdapter(context, list);
        listview.setAdapter(businessInsuranceAdapter);
        netLod(mInsuranceId);
    }

    /**
     * Shows the address, records its id as text for getOrderSave, and then reloads the point
     * figures with that id.
     */
    private void setDefault(InsuranceDetailByIdModel.DataBean.AddressBean insur) {
        StrUtil.setText(name, insur.getName() + "    " + insur.getMobile());
        StrUtil.setText(address, insur.getProvince() + "    " + insur.getCity() + "    " + insur.getArea() + "    " + insur.getAddress());
        p_addressid = insur.getId() + "";
        getAmount(insur.getId() + "");
    }

    /**
     * Loads order details by id. Sign "1" means payable: totals are shown with the cashback
     * appended, GOODSALL takes the total, and a pool thread picks the default address. Any other
     * sign shows the order read-only: inputs are off, the points spent are shown, the first
     * address is used and the state label follows the sign.
     */
    private void netLod(String insuranceId) {
        Map<String, String> map = new HashMap<>();
        map.put("insurance_id", insuranceId);
        ProgressSubscriber<InsuranceDetailByIdModel> subscriber = new ProgressSubscriber<InsuranceDetailByIdModel>(context) {
            @Override
            public void onSuccess(final InsuranceDetailByIdModel model) {
                super.onSuccess(model);
                insuranceDetailByIdModel = model;
                final InsuranceDetailByIdModel.DataBean data = insuranceDetailByIdModel.getData();
                // Ends the refresh animation whether the load came from a pull or from onCreate.
                srlCircumGoodsRefresh.finishRefresh(true);
                if ("1".equals(data.getSign())) {
                    if (mInsuranceType == 1) {
                        //交强险
                        StrUtil.setText(tvQiangixnaTravelTax, "¥" + data.getVehicle_tax());
                        StrUtil.setText(tvQiangxianTotal, "合计：¥ " + data.getTotal());
                        StrUtil.setText(tvQiangxianPrice, "¥" + data.getTotal_num());
                        StrUtil.setText(carMoney, "实付款：¥" + data.getTotal());
                        StrUtil.setText(getjifen, "获得：" + data.getSend_point() + "积分");
                        // The cashback goes on a second line of the total label. StrUtil.setText
                        // rewrites the label just above, so repeated refreshes don't pile up
                        // lines.
                        tvQiangxianTotal.append("\n");
                        tvQiangxianTotal.append("获得返现：￥" + data.getFanxian());
                    } else if (mInsuranceType == 2) {
                        //商业险
                        StrUtil.setText(yunfeiTitle, "共计：¥ " + data.getVehicle_tax());
                        StrUtil.setText(juanTitle, "合计：¥ " + data.getTotal());
                        StrUtil.setText(moneyallTitle, "共计：¥ " + data.getTotal_num());
                        StrUtil.setText(carMoney, "实付款：¥" + data.getTotal());
                        StrUtil.setText(getjifen, "获得：" + data.getSend_point() + "积分");
                        list.clear();
                        list.addAll(data.getItem());
                        businessInsuranceAdapter.notifyDataSetChanged();
                        juanTitle.append("\n");
                        juanTitle.append("获得返现：￥" + data.getFanxian());
                    }
                    jiaoqiaoFanxian.setVisibility(View.GONE);
                    // GOODSALL must be set before getAmount runs. It is, because getAmount is
                    // reached only through the message the thread below posts.
                    GOODSALL = StrUtil.parseDouble(data.getTotal());
                    // The address search runs on a pool thread and hands its result to mHandler,
                    // which makes all view changes.
                    MyThreadPool.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            List<InsuranceDetailByIdModel.DataBean.AddressBean> address = insuranceDetailByIdModel.getData().getAddress();
                            InsuranceDetailByIdModel.DataBean.AddressBean add = null;
                            // Only the first address whose is_default is "1" counts. If none
                            // matches, FILED is sent with a null obj.
                            for (int i = 0; i < address.size(); i++) {
                                if ("1".equals(address.get(i).getIs_default())) {
                                    add = address.get(i);
                                    break;
                                }
                            }
                            if (add == null) {
                                //没有默认地址
                                Message message = new Message();
                                message.what = FILED;
                                message.obj = add;
                                mHandler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = ADDRESS;
                                message.obj = add;
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                } else {
                    rightRe.setEnabled(false);
                    addressRe.setEnabled(false);
                    msg.setEnabled(false);
                    if (mInsuranceType == 1) {
                        //交强险
                        StrUtil.setText(tvQiangixnaTravelTax, "¥" + data.getVehicle_tax());
                        StrUtil.setText(tvQiangxianTotal, "合计：¥ " + data.getTotal());
                        StrUtil.setText(tvQiangxianPrice, "¥" + data.getTotal_num());
                        StrUtil.setText(carMoney, "实付款：￥" + data.getTotal());
                        StrUtil.setText(getjifen, "获得：" + data.getSend_point() + "积分");
                    } else if (mInsuranceType == 2) {
                        //商业险
                        StrUtil.setText(yunfeiTitle, "共计：¥ " + data.getVehicle_tax());
                        StrUtil.setText(juanTitle, "合计：¥ " + data.getTotal());
                        StrUtil.setText(moneyallTitle, "共计：¥ " + data.getTotal_num());
                        StrUtil.setText(carMoney, "实付款：￥" + data.getTotal());
                        StrUtil.setText(getjifen, "获得：" + data.getSend_point() + "积分");
                        list.clear();
                        list.addAll(data.getItem());
                        businessInsuranceAdapter.notifyDataSetChanged();
                    }
                    StrUtil.setText(jifenke, "");
                    // Shows the points spent. The point value is cut to an int, e.g. "15.8" shows
                    // as 15, and divided by bili_my for the point count.
                    StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format((int) StrUtil.parseDouble(data.getPoint())));
                    StrUtil.setText(jifenke, "可用积分" + (int) (BigDecimalUtil.div((int) StrUtil.parseDouble(data.getPoint()), bili_my)));
                    // Long remarks show their first 19 characters plus "...". substring throws
                    // when the remark is shorter than 19 characters or null, and the catch then
                    // shows it whole.
                    try {
                        msg.setText(data.getRemark().substring(0, 19) + "...");
                    } catch (Exception e) {
                        msg.setText(data.getRemark());
                    }
                    // The checkbox only reports whether points were used. It cannot be clicked,
                    // and it is ticked when the point value is above 0.
                    bushiyong.setClickable(false);
                    if ((int) StrUtil.parseDouble(data.getPoint()) > 0) {
                        bushiyong.setChecked(true);
                    } else {
                        bushiyong.setChecked(false);
                    }
                    // Here the first address is used whatever its is_default. An empty list makes
                    // get(0) throw, and the catch sends FILED instead.
                    MyThreadPool.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                InsuranceDetailByIdModel.DataBean.AddressBean add = insuranceDetailByIdModel.getData().getAddress().get(0);

                                Message message = new Message();
                                message.what = ADDRESS;
                                message.obj = add;
                                mHandler.sendMessage(message);
                            } catch (Exception e) {
                                Message message = new Message();
                                message.what = FILED;
                                message.obj = "";
                                mHandler.sendMessage(message);
                            }
                        }
                    });

                    // Signs "0", "2" and "3" set the state label. "2" and "3" also show the
                    // cashback, on its own label for type 1 or appended to juanTitle for type 2.
                    // Any other sign leaves the label as it was.
                    switch (data.getSign()) {
                        case "0":
                            tvCurrentPayState.setText("待沟通");
                            break;
                        case "2":
                            tvCurrentPayState.setText("待出单");
                            jiaoqiaoFanxian.setVisibility(View.VISIBLE);
                            if (mInsuranceType == 1) {
                                StrUtil.setText(jiaoqiaoFanxian, "获得返现：￥" + data.getFanxian());
                            } else if (mInsuranceType == 2) {
                                juanTitle.append("\n");
                                juanTitle.append("获得返现：￥" + data.getFanxian());
                            }
                            break;
                        case "3":
                            tvCurrentPayState.setText("已支付");
                            jiaoqiaoFanxian.setVisibility(View.VISIBLE);
                            if (mInsuranceType == 1) {
                                StrUtil.setText(jiaoqiaoFanxian, "获得返现：￥" + data.getFanxian());
                            } else if (mInsuranceType == 2) {
                                juanTitle.append("\n");
                                juanTitle.append("获得返现：￥" + data.getFanxian());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                srlCircumGoodsRefresh.finishRefresh(false);
                srlCircumGoodsRefresh.finishLoadmore(false);
            }
        };
        subscriber.setNeddProgress(false);
        HttpMethods.getInstance().insuranceDetailById(subscriber, map, context);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 2010:
                //处理返回值
                AddressModel.DataBean.ListBean add = (AddressModel.DataBean.ListBean) data.getSerializableExtra("Address");
                InsuranceDetailByIdModel.DataBean.AddressBean insur = new InsuranceDetailByIdModel.DataBean.AddressBean();
                // No address chosen takes the FILED path. That path shows the add-address row and,
                // for a payable order, reloads points with no address.
                if (add == null) {
                    //没有选择地址
                    Message message = new Message();
                    message.what = FILED;
                    message.obj = insur;
                    mHandler.sendMessage(message);
                } else {
                    // The message is sent before the bean is filled. handleMessage runs on this
                    // same main thread only after this method returns, so it sees the filled
                    // fields.
                    Message message = new Message();
                    message.what = ADDRESS;
                    message.obj = insur;
                    mHandler.sendMessage(message);
                    insur.setId(add.getId());
                    insur.setAddress(add.getAddress());
                    insur.setArea(add.getArea());
                    insur.setCity(add.getCity());
                    insur.setIs_default(add.getIs_default());
                    insur.setMobile(add.getMobile());
                    insur.setName(add.getName());
                    insur.setProvince(add.getProvince());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches point figures for an address id, empty when there is none, and derives the points
     * limit and the amount to pay. Example: amout "300", scale_jf "0.01" and GOODSALL 500 give
     * amout 3, JIFENALL 3 and "可用积分300". With the box ticked, pricesAll is 497.
     */
    private void getAmount(String addressid) {
        Map<String, String> map = new HashMap<>();
        map.put("addressid", addressid);
        ProgressSubscriber<TallyOrder> subscriber = new ProgressSubscriber<TallyOrder>(context) {
            @Override
            public void onSuccess(TallyOrder tallyOrdera) {
                super.onSuccess(tallyOrdera);
                tallyOrder = tallyOrdera;
                bili_my = StrUtil.parseDouble(tallyOrder.getData().getScale_jf());
                // The box is enabled only if the points cover at least one whole step of scale,
                // and never for a read-only order. Example: amout 250 and scale 100 give 2.5, cut
                // to 2, and 2 × 100 = 200, so the box is enabled. amout 50 gives 0 and disables
                // it.
                if (!TextUtils.isEmpty(tallyOrder.getData().getAmout())) {
                    int div = (int) BigDecimalUtil.div(StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale()), 2);
                    int muu = (int) BigDecimalUtil.mul(div, StrUtil.parseDouble(tallyOrder.getData().getScale()), 2);
                    if (muu == 0) {
                        StrUtil.setText(jifenke, "可用积分0");
                        bushiyong.setEnabled(false);
                    } else {
                        if (!insurance_isclick) {
                            bushiyong.setEnabled(false);
                        } else {
                            bushiyong.setEnabled(true);
                        }
                        StrUtil.setText(jifenke, "可用积分" + tallyOrder.getData().getAmout());
                    }
                } else {
                    bushiyong.setEnabled(false);
                    StrUtil.setText(jifenke, "可用积分0");
                }
                amout = (int) BigDecimalUtil.mul((int) StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale_jf()), 2);
                L.e("___________________________" + bili_my);
                // JIFENALL is capped at GOODSALL, so points never cover more than the total.
                // Example: amout 3 with GOODSALL 2 gives JIFENALL 2, shown as 200 points when
                // bili_my is 0.01.
                if (amout > GOODSALL) {
                    JIFENALL = GOODSALL;
                } else {
                    JIFENALL = amout;
                }
                StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format((int) JIFENALL));
                L.e((int) BigDecimalUtil.div(JIFENALL, bili_my) + "______可用积分_______");
                StrUtil.setText(jifenke, "可用积分" + (int) BigDecimalUtil.div(JIFENALL, bili_my));
                yu_e = tallyOrder.getData().getMoney();
                // The price starts at the full total. Points are deducted when the box is
                // ticked.
                pricesAll = GOODSALL;
                if (bushiyong.isChecked()) {
                    pricesAll = BigDecimalUtil.sub(GOODSALL, JIFENALL, 2);
                    if (pricesAll <= 0) {
                        pricesAll = 0;
                    }
                }
                StrUtil.setText(carMoney, "实付款：￥" + BigDecimalUtil.format(pricesAll));
                // Points earned are scale_bx times the amount to pay, cut to an int. Example:
                // scale_bx 1 with 497 to pay gives 497 points.
                int point = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_bx()), pricesAll, 2);
                StrUtil.setText(getjifen, "获得积分：" + point + "积分");
                // setOnCheckedChangeListener replaces any earlier listener, so repeated getAmount
                // calls don't stack handlers. Ticking sets "1" and deducts JIFENALL, floored at 0.
                // Unticking sets "2" and restores GOODSALL. Both recompute the points earned.
                bushiyong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            p_useamout = "1";
                            pricesAll = BigDecimalUtil.sub(GOODSALL, JIFENALL, 2);
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            StrUtil.setText(carMoney, "实付款：￥" + BigDecimalUtil.format(pricesAll));
                            int point = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_bx()), pricesAll, 2);
                            StrUtil.setText(getjifen, "获得积分：" + point + "积分");
                        } else {
                            p_useamout = "2";
                            pricesAll = GOODSALL;
                            if (pricesAll <= 0) {
                                pricesAll = 0;
                            }
                            StrUtil.setText(carMoney, "实付款：￥" + BigDecimalUtil.format(pricesAll));
                            int point = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_bx()), pricesAll, 2);
                            StrUtil.setText(getjifen, "获得积分：" + point + "积分");
                        }
                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

            }
        };
        subscriber.setNeddProgress(false);
        HttpMethods.getInstance().tallyOrder(subscriber, map, context);
    }

    /**
     * Both address rows open UserAddressInfo with request code 2010. onActivityResult then reads
     * the result by result code 2010.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_re:
                startActivityForResult(new Intent(context, UserAddressInfo.class), 2010);
                break;
            case R.id.addAddress:
                startActivityForResult(new Intent(context, UserAddressInfo.class), 2010);
                break;
        }
    }

    /**
     * Needs an address: with p_addressid empty it only shows a toast. Otherwise it posts the order
     * id, the is_use flag, the trimmed message and the address id. On success it stores the order
     * number and id and opens the pay dialog with pricesAll and JIFENALL.
     */
    private void getOrderSave() {
        Map map = new HashMap();
        if (TextUtils.isEmpty(p_addressid)) {
            ToastUtil.showShort(context, "请选择地址！");
        } else {
            map.put("insurance_id", mInsuranceId + "");
            map.put("is_use", p_useamout + "");
            map.put("content", msg.getText().toString().trim() + "");
            map.put("address_id", p_addressid + "");
            ProgressSubscriber<InsurancePriceModel> subscriber = new ProgressSubscriber<InsurancePriceModel>(context) {
                @Override
                public void onSuccess(final InsurancePriceModel insurancePriceModel) {
                    super.onSuccess(insurancePriceModel);
                    ordernumberShow = insurancePriceModel.getData().getOrdernumber();
                    order_id = insurancePriceModel.getData().getOrder_id();
                    // The price is cut to an int, e.g. "99.9" becomes 99.
                    allPrice = (int) Double.parseDouble(insurancePriceModel.getData().getPrice());
                    Payutils.getInstaces(context).setActivity(BusinessInsuranceActivity.this);
                    RyDialogUtils.getInstaces(context).showStartPayDialog(pricesAll + "", JIFENALL + "", order_id + "", BusinessInsuranceActivity.this, false, 1);
                    RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
                        @Override
                        public void yue(final String orderid) {
                            RyDialogUtils.getInstaces(context).setPaypassWord();
                            // The password check runs first. Only its success callback starts
                            // balance payment, and a failure just shows the message.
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
            subscriber.setNeddProgress(false);
            HttpMethods.getInstance().insurancePrice(subscriber, map, context);
        }
    }

    /**
     * 支付宝支付
     * @param insuranceId
     */
    private void startAliPay(String insuranceId) {
        // The id the pay dialog hands back is sent as insurance_id, and the reply goes to Payutils
        // with ordernumberShow. Success posts ME_BAOXIAN_REFARESH with the list position from the
        // intent and status "2". Failure posts the same code with an empty string, so receivers
        // tell the two apart by the obj type.
        Map<String, String> map = new HashMap<>();
        map.put("insurance_id", insuranceId);
        ProgressSubscriber<AliBeanModel> subscriber = new ProgressSubscriber<AliBeanModel>(context) {
            @Override
            public void onSuccess(AliBeanModel aliBeanModel) {
                super.onSuccess(aliBeanModel);
                Payutils.getInstaces(context).setActivity(BusinessInsuranceActivity.this);
                Payutils.getInstaces(context).onALiPay(aliBeanModel, ordernumberShow);
                Payutils.getInstaces(context).setOnThridClick(new Payutils.OnThridClick() {
                    @Override
                    public void onSuccessCallBack() {
                        Bundle bundle = new Bundle();
                        bundle.putString("postition", getIntent().getStringExtra("postition"));
                        bundle.putString("status", "2");
                        Message message = new Message();
                        message.what = BusConfig.ME_BAOXIAN_REFARESH;
                        message.obj = bundle;
                        RxBus.getDefault().post(message);
                    }

                    @Override
                    public void onFildCallBack() {
                        Message message = new Message();
                        message.what = BusConfig.ME_BAOXIAN_REFARESH;
                        message.obj = "";
                        RxBus.getDefault().post(message);
                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().aliPayInsurance(subscriber, map, context);
    }


    /**
     * 微信支付
     * @param insuranceId
     */
    private void startWXPay(String insuranceId) {
        // Same steps as startAliPay, using the WeChat reply and onWXPay, with the same success and
        // failure broadcasts.
        Map<String, String> map = new HashMap<>();
        map.put("insurance_id", insuranceId);
        ProgressSubscriber<WxPayModel> subscriber = new ProgressSubscriber<WxPayModel>(context) {
            @Override
            public void onSuccess(WxPayModel wxPayModel) {
                super.onSuccess(wxPayModel);
                Payutils.getInstaces(context).setActivity(BusinessInsuranceActivity.this);
                Payutils.getInstaces(context).onWXPay(wxPayModel, ordernumberShow);
                Payutils.getInstaces(context).setOnThridClick(new Payutils.OnThridClick() {
                    @Override
                    public void onSuccessCallBack() {
                        Bundle bundle = new Bundle();
                        bundle.putString("postition", getIntent().getStringExtra("postition"));
                        bundle.putString("status", "2");
                        Message message = new Message();
                        message.what = BusConfig.ME_BAOXIAN_REFARESH;
                        message.obj = bundle;
                        RxBus.getDefault().post(message);
                    }

                    @Override
                    public void onFildCallBack() {
                        Message message = new Message();
                        message.what = BusConfig.ME_BAOXIAN_REFARESH;
                        message.obj = "";
                        RxBus.getDefault().post(message);
                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().wxPayInsurance(subscriber, map, context);
    }


    /**
     * 余额支付
     * @param insuranceId
     * @param payPassword
     */
    private void startYuePay(String insuranceId, String payPassword) {
        // Pays from balance with paystatus "6" and the password entered in the dialog. Success is
        // known from this reply itself: it reports success, broadcasts the same bundle as the
        // other paths and closes the activity. An error reports failure and broadcasts an empty
        // obj, but the activity stays open.
        Map<String, String> map = new HashMap<>();
        map.put("insurance_id", insuranceId);
        map.put("paystatus", "6");
        map.put("paypwd", payPassword);
        ProgressSubscriber<AmountPayInsuranceModel> subscriber = new ProgressSubscriber<AmountPayInsuranceModel>(context) {
            @Override
            public void onSuccess(AmountPayInsuranceModel amountPayInsuranceModel) {
                super.onSuccess(amountPayInsuranceModel);
                Payutils.getInstaces(context).paySuccess(ordernumberShow);
                Bundle bundle = new Bundle();
                bundle.putString("postition", getIntent().getStringExtra("postition"));
                bundle.putString("status", "2");
                Message message = new Message();
                message.what = BusConfig.ME_BAOXIAN_REFARESH;
                message.obj = bundle;
                RxBus.getDefault().post(message);
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                Payutils.getInstaces(context).payFild(ordernumberShow);
                Message message = new Message();
                message.what = BusConfig.ME_BAOXIAN_REFARESH;
                message.obj = "";
                RxBus.getDefault().post(message);
            }
        };
        HttpMethods.getInstance().amountPayInsurance(subscriber, map, context);
    }

    /**
     * Order price from the insurancePrice reply, cut to an int.
     */
    private int allPrice;
    /**
     * Order id from the insurancePrice reply. It is passed as text to the pay dialog.
     */
    private int order_id;
}
