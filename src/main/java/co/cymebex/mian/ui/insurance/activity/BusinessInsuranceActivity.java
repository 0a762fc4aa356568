/*
 * Shows one insurance order with its price breakdown, delivery address and point deduction, and
 * lets the user pay for it or cancel it. onCreate reads the order from the intent extras and
 * requests the detail (code 3026). onSucceedV2 routes each response by request code: the detail
 * fills the price views in initprice, whose worker task picks an address and posts it to mHandler
 * on the UI thread. On an editable screen that address triggers the points request (1026), which
 * initAmount handles by setting the payable amount. The pay button saves the order (5002), and
 * saveOrder opens the payment dialog that leads to the balance, WeChat or Alipay requests (5003 to
 * 5005).
 */
package co.cymebex.mian.ui.insurance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.AmountPayInsuranceModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnMultiClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.insurance.adapter.BusinessInsuranceAdapter;
import co.cymebex.mian.ui.insurance.bean.InsuranceDetailByIdModel;
import co.cymebex.mian.ui.insurance.bean.InsurancePriceModel;
import co.cymebex.mian.ui.insurance.bean.MyInsuranceListModel;
import co.cymebex.mian.ui.shop.activity.UserAddressInfo;
import co.cymebex.mian.ui.shop.bean.AddressModel;
import co.cymebex.mian.ui.shop.bean.TallyOrder;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnCheckListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.DateUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保险订单详情及支付
 */
public class BusinessInsuranceActivity extends ActivitySupport implements View.OnClickListener {

    /**
     * Remark box. Its trimmed text is sent as content when the order is saved, and in read-only
     * mode it shows the stored remark.
     */
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.right)
    ImageView right;
    /**
     * Pay button. Clicks go to getOrderSave, and the button is disabled and greyed when the order
     * can't be changed.
     */
    @BindView(R.id.right_re)
    RelativeLayout rightRe;

    @BindView(R.id.name_title)
    TextView nameTitle;

    @BindView(R.id.names)
    TextView name;
    @BindView(R.id.address_title)
    TextView addressTitle;
    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.add_right)
    ImageView addRight;
    @BindView(R.id.address_re)
    RelativeLayout addressRe;
    @BindView(R.id.add_icon)
    ImageView addIcon;
    @BindView(R.id.addAddress)
    RelativeLayout addAddress;
    @BindView(R.id.icon)
    ImageView icon;

    /**
     * Point-deduction check box. Its listener is attached in initAmount. It is hidden in onCreate
     * when insurance_isclick is false and made unclickable in the read-only branch of initprice.
     */
    @BindView(R.id.bushiyong)
    CheckBox bushiyong;
    @BindView(R.id.jifenkeyong)
    TextView jifenke;
    @BindView(R.id.jifen_title)
    TextView jifenTitle;


    @BindView(R.id.jifen)
    TextView jifen;


    @BindView(R.id.tv_current_pay_state)
    TextView tvCurrentPayState;


    @BindView(R.id.msg_title)
    TextView msgTitle;


    @BindView(R.id.moneyall_title)
    TextView moneyallTitle;


    @BindView(R.id.tv_qiangxian_price)
    TextView tvQiangxianPrice;
    @BindView(R.id.yunfei_title)
    TextView yunfeiTitle;
    @BindView(R.id.jiaoqiao_fanxian)
    TextView jiaoqiaoFanxian;
    @BindView(R.id.juan_title)
    TextView juanTitle;

    @BindView(R.id.car_money)
    TextView carMoney;

    @BindView(R.id.getjifen)
    TextView getjifen;

    /**
     * Lists the type 2 item rows through businessInsuranceAdapter, which reads the list field
     * below.
     */
    @BindView(R.id.listview)
    NoScrollListView listview;

    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    @BindView(R.id.ll_qinagxian)
    LinearLayout llQinagxian;

    @BindView(R.id.tv_qiangixna_travel_tax)
    TextView tvQiangixnaTravelTax;

    @BindView(R.id.tv_qiangxian_total)
    TextView tvQiangxianTotal;

    @BindView(R.id.ll_shangyexian)
    LinearLayout llShangyexian;

    /**
     * Pull-to-refresh reloads the detail. The spinner is ended by initprice on success or by
     * onFailedV2 on failure.
     */
    @BindView(R.id.srl_circum_goods_refresh)
    SmartRefreshLayout srlCircumGoodsRefresh;
    @BindView(R.id.mingxi)
    LinearLayout mingxi;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.bottom_re)
    RelativeLayout bottomRe;
    /**
     * Header card views looked up by findViewById in initOpenView rather than bound by
     * ButterKnife, so they stay null until onCreate calls it at its end.
     */
    RelativeLayout openview_child;
    RelativeLayout closeview_childe,closebtn;
    RelativeLayout open;
    TextView car_number,id_number,name_beibao,time,moble,update;
    ImageView imgleft,imgright;
    LinearLayout openview_child_li;
    /**
     * False makes the whole screen read-only: no address change, no point deduction and no paying.
     */
    private boolean insurance_isclick;
    BusinessInsuranceAdapter businessInsuranceAdapter;
    /**
     * Same instance as the adapter's data, so it is refilled in place and never reassigned.
     */
    private List<InsuranceDetailByIdModel.DataBean.ItemBean> list;
    /**
     * List-row bean passed in the insurance extra; it supplies the title, status subtitle and
     * header card.
     */
    MyInsuranceListModel.DataBean.ListBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businessinsurance);
        ButterKnife.bind(this);


        // insurance_id keys every detail, save and cancel request. insurance_type selects the
        // layout (1 or 2; any other value leaves both sections as laid out). insurance_isclick
        // defaults to false, which means read-only.
        Intent intent = getIntent();
        mInsuranceId = intent.getStringExtra("insurance_id");
        mInsuranceType = intent.getIntExtra("insurance_type", 0);
        insurance_isclick = intent.getBooleanExtra("insurance_isclick", false);
        // Read-only mode shows the caller-supplied state text and disables or hides the pay
        // button, address rows, remark and point controls.
        if (!insurance_isclick) {
            tvCurrentPayState.setText(intent.getStringExtra("insurance_state"));
            //不可操作时禁用
            rightRe.setEnabled(false);
            addressRe.setEnabled(false);
            msg.setEnabled(false);
            addAddress.setEnabled(false);
            rightRe.setBackgroundColor(Color.parseColor("#D7D7D7"));
            bushiyong.setVisibility(View.GONE);
            jifenke.setVisibility(View.GONE);
        }
        if (mInsuranceType == 1) {
            //交强险
            llQinagxian.setVisibility(View.VISIBLE);
            llShangyexian.setVisibility(View.GONE);
            scroll.setBackgroundColor(Color.parseColor("#FFFFFF"));
            StrUtil.setText(tvInsuranceType, "交强险收费明细");
            mingxi.setVisibility(View.GONE);
        } else if (mInsuranceType == 2) {
            //商业险
            llShangyexian.setVisibility(View.VISIBLE);
            llQinagxian.setVisibility(View.GONE);
            StrUtil.setText(tvInsuranceType, "商业险收费明细");
            tvInsuranceType.setBackgroundColor(Color.parseColor("#ECEFF3"));
            mingxi.setVisibility(View.VISIBLE);
        }

        // getOrderSave still checks that an address is set before anything is sent.
        rightRe.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getOrderSave();
            }
        });
        addAddress.setOnClickListener(this);
        addressRe.setOnClickListener(this);
        // There is nothing to page, so load-more finishes at once; only refresh does real work.
        srlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                srlCircumGoodsRefresh.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLod(mInsuranceId);
            }
        });


        // The adapter keeps this list reference, so initprice clears and refills it instead of
        // replacing it.
        list = new ArrayList<>();
        businessInsuranceAdapter = new BusinessInsuranceAdapter(context, list);
        listview.setAdapter(businessInsuranceAdapter);


        // The detail response is handled in onSucceedV2 under code 3026.
        netLod(mInsuranceId);


        dataBean=(MyInsuranceListModel.DataBean.ListBean)getIntent().getSerializableExtra("insurance");
        setCtenterTitle(dataBean.getPlate_number());
        // Status 0 to 3 each get their own subtitle and colour, and any other value falls to the
        // last label. Only status 1 adds the right-title cancel action.
        switch (dataBean.getStatus()) {
            case 0:
                titleBar.setCenterBelowTitle("待沟通");;
                titleBar.setCenterBelowTitleColor("#FFB12E");

                break;
            case 1:
                titleBar.setCenterBelowTitle("待支付");
                titleBar.setCenterBelowTitleColor("#F23030");
                setRightTitle("取消");
                // Cancelling asks for confirmation first. The first button's listener does
                // nothing, and only the second sends request 4101 through setInsuranceCancel.
                setRightTitleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RyDialogUtils.getInstaces(context).showDialogInfo( "是否取消投保申请？","再考虑一下","我已决定", new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }}, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                setInsuranceCancel(dataBean.getInsurance_id() + "");
                            }
                        });
                    }
                });
                break;
            case 2:
                titleBar.setCenterBelowTitle("待出单");
                titleBar.setCenterBelowTitleColor("#FFB12E");
                break;
            case 3:
                titleBar.setCenterBelowTitle("已完成");
                titleBar.setCenterBelowTitleColor("#D8D8D8");
                break;
            default:
                titleBar.setCenterBelowTitle("已取消");
                titleBar.setCenterBelowTitleColor("#D8D8D8");
                break;
        }

        // Must run after dataBean is read, because the header card is filled from it.
        initOpenView();


    }

    /**
     * Fills the collapsible header card from dataBean and wires its two optional images and its
     * open and close toggles. The creation time is shown as yyyy-MM-dd.
     */
    private void initOpenView() {
        open=(RelativeLayout)findViewById(R.id.open);
        closeview_childe=(RelativeLayout)findViewById(R.id.closeview_childe);
        update=(TextView)findViewById(R.id.update);
        openview_child=(RelativeLayout)findViewById(R.id.openview_child);
        closebtn=(RelativeLayout)findViewById(R.id.closebtn);
        car_number=(TextView)findViewById(R.id.car_number);
        id_number=(TextView)findViewById(R.id.id_number);
        name_beibao=(TextView)findViewById(R.id.name);
        time=(TextView)findViewById(R.id.time);
        imgleft=(ImageView)findViewById(R.id.imgleft);
         imgright=(ImageView)findViewById(R.id.imgright);
         moble=(TextView)findViewById(R.id.moble);
         openview_child_li=(LinearLayout)findViewById(R.id.openview_child_li);


        StrUtil.setText(car_number,dataBean.getPlate_number());
        StrUtil.setText(id_number,dataBean.getInsured_number());
        StrUtil.setText(moble,dataBean.getMobile());
        StrUtil.setText(name_beibao,"被保险人："+dataBean.getInsured());
        StrUtil.setText(time,DateUtil.getStringByFormat(dataBean.getCreate_at(),"yyyy-MM-dd"));
        // Holds the URLs of whichever images exist, left before right. Both click handlers share
        // it so the viewer opens on the full set.
        final List<String> strings=new ArrayList<>();
        if (!TextUtils.isEmpty(dataBean.getImg())){
            PImageLoaderUtils.getInstance().displaycenterCrop(dataBean.getImg(),imgleft,context);
            imgleft.setVisibility(View.VISIBLE);
            strings.add(dataBean.getImg());
            imgleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(BusinessInsuranceActivity. this, ShowImageActivity.class);
                    // The cast holds because strings was created as an ArrayList. The left image
                    // is index 0 because it is added first.
                    intent1.putStringArrayListExtra("photos", (ArrayList<String>) strings);
                    intent1.putExtra("index", 0);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            });
        }else{
            imgleft.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(dataBean.getImgtwo())){
            PImageLoaderUtils.getInstance().displaycenterCrop(dataBean.getImgtwo(),imgright,context);
            imgright.setVisibility(View.VISIBLE);
            strings.add(dataBean.getImgtwo());
            imgright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(BusinessInsuranceActivity. this, ShowImageActivity.class);
                    intent1.putStringArrayListExtra("photos", (ArrayList<String>) strings);
                    // size() - 1 points at the right image. With both images strings is [left,
                    // right], giving 1; with only the right image it is [right], giving 0.
                    intent1.putExtra("index", strings.size() - 1);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            });
        }else{
            imgright.setVisibility(View.GONE);
        }

        // Closing shows the collapsed row and hides both expanded parts, and opening does the
        // reverse. invalidate on root requests a redraw after the visibility changes.
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeview_childe.setVisibility(View.VISIBLE);
                openview_child.setVisibility(View.GONE);
                openview_child_li.setVisibility(View.GONE);
                root.invalidate();
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeview_childe.setVisibility(View.GONE);
                openview_child.setVisibility(View.VISIBLE);
                openview_child_li.setVisibility(View.VISIBLE);
                root.invalidate();
            }
        });
    }

    /**
     * Adds an interfacename entry to the bundle before handing it to ActivitySupport.
     */
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_mine_service_insurance_pay");
        return super.getBehaviour(bundle);
    }


    /**
     * Ratio parsed from scale_jf in initAmount; it is the divisor that turns a money deduction
     * into a point count. If no points response has arrived, the read-only text in initprice
     * divides by this 1.00 default, so the value shows unchanged.
     */
    double bili_my = 1.00;
    /**
     * Money value of the user's points, cut to a whole number in initAmount before being capped
     * into JIFENALL.
     */
    private double amout = 0.00;

    /**
     * Balance string stored from the points response.
     */
    private String yu_e;

    /**
     * Built with the default constructor during activity construction, so it runs on the main
     * looper. The address tasks in initprice post here from MyThreadPool so that views are only
     * touched on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // An address was found and the row is shown. On an editable screen, setDefault
                // also fetches points for it; on a read-only screen it is only displayed and its
                // id stored.
                case ADDRESS:
                    addressRe.setVisibility(View.VISIBLE);
                    addAddress.setVisibility(View.GONE);
                    InsuranceDetailByIdModel.DataBean.AddressBean mDefaultAddressInfo = (InsuranceDetailByIdModel.DataBean.AddressBean) msg.obj;
                    if (insurance_isclick) {
                        setDefault(mDefaultAddressInfo);
                    } else {
                        StrUtil.setText(name, mDefaultAddressInfo.getName() + "    " + mDefaultAddressInfo.getMobile());
                        StrUtil.setText(address, mDefaultAddressInfo.getProvince() + "    " + mDefaultAddressInfo.getCity() + "    " + mDefaultAddressInfo.getArea() + "    " + mDefaultAddressInfo.getAddress());
                        p_addressid = mDefaultAddressInfo.getId() + "";
                    }
                    break;
                // No address: p_addressid is cleared, so getOrderSave will refuse, and the add row
                // is shown. An editable screen still requests points, with an empty address id.
                case FILED:
                    p_addressid = "";
                    addressRe.setVisibility(View.GONE);
                    addAddress.setVisibility(View.VISIBLE);
                    if (insurance_isclick)
                        getAmount("");
                    break;
            }
        }
    };

    /**
     * Displays the address, stores its id for getOrderSave and requests points for it (1026),
     * whose response is handled by initAmount.
     */
    private void setDefault(InsuranceDetailByIdModel.DataBean.AddressBean mDefaultAddressInfo) {
        StrUtil.setText(name, mDefaultAddressInfo.getName() + "    " + mDefaultAddressInfo.getMobile());
        StrUtil.setText(address, mDefaultAddressInfo.getProvince() + "    " + mDefaultAddressInfo.getCity() + "    " + mDefaultAddressInfo.getArea() + "    " + mDefaultAddressInfo.getAddress());
        p_addressid = mDefaultAddressInfo.getId() + "";
        getAmount(mDefaultAddressInfo.getId() + "");
    }

    /**
     * Set from the insurance_id extra and reused by the detail, reload and save requests.
     */
    private String mInsuranceId;
    /**
     * 1 and 2 select the two price layouts in onCreate and initprice; any other value selects
     * neither.
     */
    private int mInsuranceType;

    /**
     * Requests the insurance detail under code 3026. onSucceedV2 stores the model and calls
     * initprice.
     */
    private void netLod(String insurance_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("insurance_id", insurance_id);
        request(3026, HttpIntent.getInstance().netPostParams(params, UrlConfig.INSURANCE_DETAIL_BY_ID, getContext()), true, true, InsuranceDetailByIdModel.class);
    }


    /**
     * Handler message codes for an address found and for none.
     */
    private static final int ADDRESS = 1000;
    private static final int FILED = 1002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //更改收获地址列表

        switch (resultCode) {
            // Keyed on the result code, not the request code. 2010 is also the request code both
            // picker launches in onClick use.
            case 2010://更改收获地址列表
                AddressModel.DataBean.ListBean mAddressSelectItem = (AddressModel.DataBean.ListBean) data.getSerializableExtra("Address");
                InsuranceDetailByIdModel.DataBean.AddressBean mDefaultAddressInfo = new InsuranceDetailByIdModel.DataBean.AddressBean();

                // A result without an address reloads the whole detail, which selects the default
                // address again from the server data.
                if (mAddressSelectItem == null) {
                    netLod(mInsuranceId);
                    return;
                }
                // Copies the picked address into the detail's address type so it follows the same
                // ADDRESS path as a server-chosen address, including the points fetch when the
                // screen is editable.
                mDefaultAddressInfo.setId(mAddressSelectItem.getId());
                mDefaultAddressInfo.setAddress(mAddressSelectItem.getAddress());
                mDefaultAddressInfo.setArea(mAddressSelectItem.getArea());
                mDefaultAddressInfo.setCity(mAddressSelectItem.getCity());
                mDefaultAddressInfo.setIs_default(mAddressSelectItem.getIs_default());
                mDefaultAddressInfo.setMobile(mAddressSelectItem.getMobile());
                mDefaultAddressInfo.setName(mAddressSelectItem.getName());
                mDefaultAddressInfo.setProvince(mAddressSelectItem.getProvince());

                Message message = new Message();
                message.what = ADDRESS;
                message.obj = mDefaultAddressInfo;
                mHandler.sendMessage(message);
                break;
        }
    }

    /**
     * Requests the user's points and balance for an address (code 1026). An empty string is sent
     * when no address is set.
     */
    private void getAmount(String p_addressid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("addressid", p_addressid);
        request(1026, HttpIntent.getInstance().netPostParams(params, UrlConfig.GET_USER_AMOUNT, getContext()), true, true, TallyOrder.class);
    }

    /**
     * Id of the displayed address. Empty or null means none, and getOrderSave then stops with a
     * toast.
     */
    private String p_addressid;

    /**
     * The filled address row and the add-address row both open the same picker with request code
     * 2010.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.address_re:
                //跳转到收货地址
                startActivityForResult(
                        new Intent(context, UserAddressInfo.class), 2010);
                break;
            case R.id.addAddress:
                startActivityForResult(
                        new Intent(context, UserAddressInfo.class), 2010);


                break;
        }
    }

    private int order_id;//当前正在进行启动支付的订单;
    /**
     * Order number from the save response, passed to Payutils when a payment succeeds or fails.
     */
    private String ordernumberShow;

    /**
     * Set to 1 when the deduction check box is checked and back to 2 when it is unchecked.
     */
    private String p_useamout = "2";//默认不使用积分
    /**
     * Price from the save response, parsed with Double.parseDouble and cut to an int. A null or
     * non-numeric price throws.
     */
    private int allPrice;


    /**
     * Saves the order before payment (code 5002); the response goes to saveOrder. An address is
     * required.
     */
    private void getOrderSave() {
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(p_addressid)) {
            showToastFiled("请选择地址！");
            return;
        }
        params.put("insurance_id", mInsuranceId + "");
        params.put("is_use", "2");
        params.put("content", msg.getText().toString().trim() + "");
        params.put("address_id", p_addressid + "");
        request(5002, HttpIntent.getInstance().netPostParams(params, UrlConfig.INSURANCE_PRICE, getContext()), true, true, InsurancePriceModel.class);
    }

    /**
     * The order id handed back by the payment dialog is sent as insurance_id. Payutils launches
     * Alipay from the response (5004).
     */
    private void startAliPay(String ordernumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("insurance_id", ordernumber);
        request(5004, HttpIntent.getInstance().netPostParams(params, UrlConfig.ALI_PAY_INSURANCE, getContext()), true, true, AliBeanModel.class);
    }

    /**
     * Same as the Alipay call, but the response (5005) is handed to Payutils for WeChat.
     */
    private void startWXPay(String ordernumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("insurance_id", ordernumber);
        request(5005, HttpIntent.getInstance().netPostParams(params, UrlConfig.WX_PAY_INSURANCE, getContext()), true, true, WxPayModel.class);
    }

    /**
     * Balance payment with paystatus 6 and the password the dialog accepted. Success (5003) closes
     * the screen; failure is reported and a refresh is still posted.
     */
    private void startYuePay(String ordernumber, String mPaypassWord) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("insurance_id", ordernumber);
        params.put("paystatus", "6");
        params.put("paypwd", mPaypassWord);
        request(5003, HttpIntent.getInstance().netPostParams(params, UrlConfig.AMOUNT_PAY_INSURANCE, getContext()), true, true, AmountPayInsuranceModel.class);
    }

    /**
     * On success (4101) this shows a toast, tells list screens to refresh through RxBus and
     * disables the views.
     */
    private void setInsuranceCancel(String insurance_id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("insurance_id", insurance_id);
        requestV2(4101, HttpIntent.getInstance().netPostParams(params, UrlConfig.INSURANCE_CANCEL, context), true, true, BaseModel.class);
    }

    /**
     * Runs on each points response (1026). It finds the usable points, caps the deduction at the
     * order total and shows the payable amount and the points to be earned. It also attaches the
     * check box listener that switches between paying the full total and deducting points.
     * GOODSALL comes from initprice, whose address step leads here.
     */
    private void initAmount() {
        bili_my = StrUtil.parseDouble(tallyOrder.getData().getScale_jf());

        if (!TextUtils.isEmpty(tallyOrder.getData().getAmout())) {
            // Rounds the available amount down to a multiple of scale. An amount of 105 with a
            // scale of 10 gives 10.5, which the int cast cuts to 10, and 10 × 10 = 100. A result
            // of 0 marks the points as unusable.
            int a_check_max = (int) BigDecimalUtil.mul((int) BigDecimalUtil.div(StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale()), 2), StrUtil.parseDouble(tallyOrder.getData().getScale()), 2);

            if (a_check_max == 0) {
                //如果不可用
                StrUtil.setText(jifenke, "可用积分0");
                bushiyong.setEnabled(false);
            } else {
                if (!insurance_isclick) {
                    bushiyong.setEnabled(false);
                } else {
                    bushiyong.setEnabled(false);
                }

                StrUtil.setText(jifenke, "可用积分" + tallyOrder.getData().getAmout());
            }
        } else {
            bushiyong.setEnabled(false);
            StrUtil.setText(jifenke, "可用积分0");
        }
        // Money value of the points: the amount is cut to an int and multiplied by scale_jf. For
        // example, 105 × 0.01 = 1.05, which is stored as 1.
        amout = (int) BigDecimalUtil.mul((int) StrUtil.parseDouble(tallyOrder.getData().getAmout()), StrUtil.parseDouble(tallyOrder.getData().getScale_jf()), 2);

        L.e("___________________________" + bili_my);
        // The deduction can't exceed the order. With GOODSALL 500, an amout of 1 gives JIFENALL 1,
        // and an amout of 600 is capped at 500.
        if (amout > GOODSALL) {
            JIFENALL = GOODSALL;
        } else {
            JIFENALL = amout;
        }
        StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format((int) JIFENALL));
        L.e((int) BigDecimalUtil.div(JIFENALL, bili_my) + "______可用积分_______");
        // Usable points = deduction / bili_my, for example 1 / 0.01 = 100. This replaces the text
        // set above.
        StrUtil.setText(jifenke, "可用积分" + (int) BigDecimalUtil.div(JIFENALL, bili_my));
        yu_e = tallyOrder.getData().getMoney();
        // Starts as unchecked: the payable amount is the full total until the check box changes.
        pricesAll = GOODSALL;
        StrUtil.setText(carMoney, "实付款：￥" + BigDecimalUtil.format(pricesAll));
        // Points earned = scale_bx × payable amount, cut to an int.
        int a_btn_id = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_bx()), pricesAll, 2);
        StrUtil.setText(getjifen, "获得积分：" + a_btn_id + "积分");

        // Checking subtracts the deduction, floored at 0: 500 − 100 = 400, while 50 − 100 gives 0.
        // Unchecking restores the full total. pricesAll and JIFENALL are what saveOrder later
        // passes to the payment dialog.
        bushiyong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    p_useamout = "1";
                    pricesAll = BigDecimalUtil.sub(GOODSALL, JIFENALL, 2);
                    if (pricesAll <= 0.00) {
                        pricesAll = 0.00;
                    }
                    StrUtil.setText(carMoney, "实付款：￥" + BigDecimalUtil.format(pricesAll));
                    int a_btn_id = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_bx()), pricesAll, 2);
                    StrUtil.setText(getjifen, "获得积分：" + (int) pricesAll + "积分");
                } else {
                    p_useamout = "2";
                    pricesAll = GOODSALL;

                    if (pricesAll <= 0.00) {
                        pricesAll = 0.00;
                    }
                    StrUtil.setText(carMoney, "实付款：￥" + BigDecimalUtil.format(pricesAll));
                    int a_btn_id = (int) BigDecimalUtil.mul(StrUtil.parseDouble(tallyOrder.getData().getScale_bx()), pricesAll, 2);
                    StrUtil.setText(getjifen, "获得积分：" + a_btn_id + "积分");

                }
            }
        });


    }

    /**
     * Money deducted by points. Once initAmount has run, it never exceeds GOODSALL.
     */
    private double JIFENALL = 0;
    /**
     * Amount to pay, shown in carMoney and passed to the payment dialog. It stays 0 until
     * initAmount runs.
     */
    private double pricesAll = 0;

    /**
     * Order total parsed from the detail's total in the editable branch of initprice; 0 otherwise.
     */
    private double GOODSALL = 0;

    /**
     * Fills the price views from the detail response. The editable branch needs sign 1 and a
     * status extra other than 4. A missing status extra is null, which also counts as not 4.
     */
    private void initprice() {
        InsuranceDetailByIdModel.DataBean dataBean = insuranceDetailByIdModel.getData();
        // Ends a pull-to-refresh as successful. It is also called on the first load, when no
        // refresh is running.
        srlCircumGoodsRefresh.finishRefresh(true);
        if ("1".equals(dataBean.getSign()) && !"4".equals(getIntent().getStringExtra("status"))) {
            if (mInsuranceType == 1) {
                //交强险
                StrUtil.setText(tvQiangixnaTravelTax, "¥" + dataBean.getVehicle_tax());
                StrUtil.setText(tvQiangxianTotal, "合计：¥ " + dataBean.getTotal());
                StrUtil.setText(tvQiangxianPrice, "¥" + dataBean.getTotal_num());
                StrUtil.setText(carMoney, "实付款：¥" + dataBean.getTotal());
                StrUtil.setText(getjifen, "获得：" + dataBean.getSend_point() + "积分");
                // Appends the fanxian line under the total, parsed to a double and formatted.
                tvQiangxianTotal.append("\n");
                tvQiangxianTotal.append("获得返现：¥" + BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getFanxian())));
            } else if (mInsuranceType == 2) {
                //商业险
                StrUtil.setText(yunfeiTitle, "共计：¥ " + dataBean.getVehicle_tax());
                StrUtil.setText(juanTitle, "合计：¥ " + dataBean.getTotal());
                StrUtil.setText(moneyallTitle, "共计：¥ " + dataBean.getTotal_num());
                StrUtil.setText(carMoney, "实付款：¥" + dataBean.getTotal());
                StrUtil.setText(getjifen, "获得：" + dataBean.getSend_point() + "积分");

                // Clear followed by addAll keeps the adapter's list instance.
                list.clear();
                list.addAll(dataBean.getItem());
                businessInsuranceAdapter.notifyDataSetChanged();
                juanTitle.append("\n");
                juanTitle.append("获得返现：¥" + BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getFanxian())));
            }
            jiaoqiaoFanxian.setVisibility(View.GONE);
            // The total that initAmount caps the deduction against and uses as the full payable
            // amount.
            GOODSALL = StrUtil.parseDouble(dataBean.getTotal());
            // Address selection runs on MyThreadPool and reports back through mHandler. The first
            // address with is_default 1 is sent as ADDRESS, and FILED is sent if there is none.
            MyThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    List<InsuranceDetailByIdModel.DataBean.AddressBean> addressList = insuranceDetailByIdModel.getData().getAddress();
                    InsuranceDetailByIdModel.DataBean.AddressBean mInsuranceAddressInfo = null;
                    for (int i = 0; i < addressList.size(); i++) {
                        if ("1".equals(addressList.get(i).getIs_default())) {
                            mInsuranceAddressInfo = addressList.get(i);
                            break;
                        }
                    }
                    if (mInsuranceAddressInfo == null) {
                        Message message = new Message();
                        message.what = FILED;
                        message.obj = mInsuranceAddressInfo;
                        mHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = ADDRESS;
                        message.obj = mInsuranceAddressInfo;
                        mHandler.sendMessage(message);
                    }
                }
            });
        } else {
            // Read-only branch: controls are disabled, and the stored points, remark, first
            // address and sign are displayed.
            rightRe.setEnabled(false);
            addressRe.setEnabled(false);
            msg.setEnabled(false);
            if (mInsuranceType == 1) {
                //交强险
                StrUtil.setText(tvQiangixnaTravelTax, "¥" + dataBean.getVehicle_tax());
                StrUtil.setText(tvQiangxianTotal, "合计：¥ " + dataBean.getTotal());
                StrUtil.setText(tvQiangxianPrice, "¥" + dataBean.getTotal_num());
                StrUtil.setText(carMoney, "实付款：￥" + dataBean.getTotal());
                StrUtil.setText(getjifen, "获得：" + dataBean.getSend_point() + "积分");
            } else if (mInsuranceType == 2) {
                //商业险
                StrUtil.setText(yunfeiTitle, "共计：¥ " + dataBean.getVehicle_tax());
                StrUtil.setText(juanTitle, "合计：¥ " + dataBean.getTotal());
                StrUtil.setText(moneyallTitle, "共计：¥ " + dataBean.getTotal_num());
                StrUtil.setText(carMoney, "实付款：￥" + dataBean.getTotal());
                StrUtil.setText(getjifen, "获得：" + dataBean.getSend_point() + "积分");

                list.clear();
                list.addAll(dataBean.getItem());
                businessInsuranceAdapter.notifyDataSetChanged();
            }
            // The points text is cleared, then replaced by the stored point value divided by
            // bili_my.
            StrUtil.setText(jifenke, "");
            StrUtil.setText(jifen, "-￥" + BigDecimalUtil.format((int) StrUtil.parseDouble(dataBean.getPoint())));
            StrUtil.setText(jifenke, "可用积分" + (int) BigDecimalUtil.div((int) StrUtil.parseDouble(dataBean.getPoint()), bili_my));
            // A remark of 19 characters or more is shown as its first 19 plus an ellipsis. A
            // shorter one makes substring throw, and the catch shows it whole.
            try {
                msg.setText(dataBean.getRemark().substring(0, 19) + "...");
            } catch (Exception e) {
                msg.setText(dataBean.getRemark());
            }
            // In this branch the check box stays unchecked and can't be toggled.
            bushiyong.setClickable(false);
            if ((int) StrUtil.parseDouble(dataBean.getPoint()) > 0) {
                bushiyong.setChecked(false);
            } else {
                bushiyong.setChecked(false);
            }

            // Takes the first stored address. An empty or missing list throws inside the task and
            // is reported as FILED.
            MyThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        InsuranceDetailByIdModel.DataBean.AddressBean mDefaultAddressInfo = insuranceDetailByIdModel.getData().getAddress().get(0);
                        Message message = new Message();
                        message.what = ADDRESS;
                        message.obj = mDefaultAddressInfo;
                        mHandler.sendMessage(message);
                    } catch (Exception ex) {
                        Message message = new Message();
                        message.what = FILED;
                        message.obj = "";
                        mHandler.sendMessage(message);
                    }
                }
            });

            // Signs 0, 2, 3 and 5 set the state text. Signs 2, 3 and 5 also show the fanxian
            // amount, in jiaoqiaoFanxian for type 1 or appended under juanTitle for type 2. Any
            // other sign keeps the state text from the intent.
            switch (dataBean.getSign()) {
                case "0":
                    tvCurrentPayState.setText("待沟通");
                    break;
                case "2":
                    tvCurrentPayState.setText("待出单");
                    jiaoqiaoFanxian.setVisibility(View.VISIBLE);
                    if (mInsuranceType == 1) {
                        StrUtil.setText(jiaoqiaoFanxian, "获得返现：¥" + BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getFanxian())));
                        ;
                    } else if (mInsuranceType == 2) {
                        juanTitle.append("\n");
                        juanTitle.append("获得返现：¥" + BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getFanxian())));
                    }
                    break;
                case "3":
                    tvCurrentPayState.setText("已支付");
                    jiaoqiaoFanxian.setVisibility(View.VISIBLE);
                    if (mInsuranceType == 1) {
                        StrUtil.setText(jiaoqiaoFanxian, "获得返现：¥" + BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getFanxian())));
                        ;
                    } else if (mInsuranceType == 2) {
                        juanTitle.append("\n");
                        juanTitle.append("获得返现：¥" + BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getFanxian())));
                    }
                    break;
                case "5":
                    tvCurrentPayState.setText("结算订单");
                    jiaoqiaoFanxian.setVisibility(View.VISIBLE);
                    if (mInsuranceType == 1) {
                        StrUtil.setText(jiaoqiaoFanxian, "获得返现：¥" + BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getFanxian())));
                        ;
                    } else if (mInsuranceType == 2) {
                        juanTitle.append("\n");
                        juanTitle.append("获得返现：¥" + BigDecimalUtil.format(StrUtil.parseDouble(dataBean.getFanxian())));
                    }
                    break;
            }
        }
    }

    /**
     * Latest points response, read by initAmount and by the check box listener it attaches.
     */
    TallyOrder tallyOrder;
    /**
     * Latest detail response, read by initprice and by its address tasks on the worker thread.
     */
    private InsuranceDetailByIdModel insuranceDetailByIdModel;


    /**
     * Stores the order number and id from the save response, shows the payment dialog for
     * pricesAll and JIFENALL, and registers which request each payment method sends.
     */
    private void saveOrder(InsurancePriceModel insurancePriceModel) {

        ordernumberShow = insurancePriceModel.getData().getOrdernumber();
        order_id = insurancePriceModel.getData().getOrder_id();
        allPrice = (int) Double.parseDouble(insurancePriceModel.getData().getPrice());

        //根据当前支付方式的选择进行支付

        Payutils.getInstaces(context).setActivity(this);

        // The dialog receives order_id. The chosen method calls back with an order id, which
        // becomes the insurance_id of the pay request.
        RyDialogUtils.getInstaces(context).showStartPayDialog("" + pricesAll, "" + JIFENALL, "" + order_id, BusinessInsuranceActivity.this, false, 1, onAdapterToastListener);

        RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {

            // Balance payment asks for the pay password first. Only a success callback sends
            // request 5003; a failure shows its message.
            @Override
            public void yue(final String orderid) {
                //选择了余额支付
                RyDialogUtils.getInstaces(context).setPaypassWord(onAdapterToastListener);
                RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                    @Override
                    public void success(String password) {
                        //证明密码是正确的
                        startYuePay(orderid, password);
                    }

                    @Override
                    public void filed(String msg) {
                        showToastFiled(msg);
                    }
                });
            }

            @Override
            public void wechat(final String orderid) {
                startWXPay(orderid);
            }

            @Override
            public void alipay(String orderid) {
                startAliPay(orderid);
            }
        });
    }

    /**
     * Dispatches each response by the request code its call was sent with.
     */
    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1026:
                tallyOrder = (TallyOrder) model;
                initAmount();
                break;
            case 3026:
                insuranceDetailByIdModel = (InsuranceDetailByIdModel) model;
                initprice();
                break;
            case 5002:
                saveOrder((InsurancePriceModel) model);
                break;
            // Cancel succeeded: list screens are told to refresh through RxBus with
            // ME_BAOXIAN_REFARESH_NOW.
            case 4101:
                showToastSuccessFinish("取消成功");
                Message message = new Message();
                message.what = BusConfig.ME_BAOXIAN_REFARESH_NOW;
                message.obj="";
                RxBus.getDefault().post(message);
                allViewIsClick(false);
                break;
            // Balance paid: the bundle carries the postition extra and status 2 so a subscriber
            // can update that row, and then the screen closes.
            case 5003:
                Payutils.getInstaces(context).paySuccess(ordernumberShow);
                Bundle arg = new Bundle();
                arg.putString("postition", getIntent().getStringExtra("postition"));
                arg.putString("status", "2");
                Message message2 = new Message();
                message2.what = BusConfig.ME_BAOXIAN_REFARESH;
                message2.obj = arg;
                RxBus.getDefault().post(message2);
                finish();
                break;
            // For Alipay and WeChat, Payutils starts the payment and reports back through
            // OnThridClick. Success posts the same position bundle as a balance payment, failure
            // posts an empty obj, and the screen stays open.
            case 5004:
                AliBeanModel aliBeanModel = (AliBeanModel) model;
                Payutils.getInstaces(context).setActivity(this);
                Payutils.getInstaces(context).onALiPay(aliBeanModel, ordernumberShow);
                Payutils.getInstaces(context).setOnThridClick(new Payutils.OnThridClick() {
                    @Override
                    public void onSuccessCallBack() {
                        Bundle arg = new Bundle();
                        arg.putString("postition", getIntent().getStringExtra("postition"));
                        arg.putString("status", "2");
                        Message message = new Message();
                        message.what = BusConfig.ME_BAOXIAN_REFARESH;
                        message.obj = arg;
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
                break;
            case 5005:
                WxPayModel wxPayModel = (WxPayModel) model;
                Payutils.getInstaces(context).setActivity(this);
                Payutils.getInstaces(context).onWXPay(wxPayModel, ordernumberShow);
                Payutils.getInstaces(context).setOnThridClick(new Payutils.OnThridClick() {
                    @Override
                    public void onSuccessCallBack() {
                        Bundle arg = new Bundle();
                        arg.putString("postition", getIntent().getStringExtra("postition"));
                        arg.putString("status", "2");
                        Message message = new Message();
                        message.what = BusConfig.ME_BAOXIAN_REFARESH;
                        message.obj = arg;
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
                break;

        }
    }

    /**
     * Only the detail and balance-payment failures get handling here; every other code is left to
     * the super call.
     */
    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 3026:
                // Ends the refresh spinner as failed.
                srlCircumGoodsRefresh.finishRefresh(false);
                break;
            case 5003:
                // A failed balance payment is reported by order number, and the list is still
                // asked to refresh, with an empty obj.
                Payutils.getInstaces(context).payFild(ordernumberShow);
                Message message = new Message();
                message.what = BusConfig.ME_BAOXIAN_REFARESH;
                message.obj = "";
                RxBus.getDefault().post(message);
                break;
        }
    }
}
