/*
 * Shows one purchased car-wash service order and lets the user redeem it or ask for a refund. On
 * creation it reads the order summary passed under "carservice" and asks the GPS helper for a
 * position. Once a fix or a failure arrives, it sends the detail request (code 1061), with or
 * without a "lng,lat" string. onSucceedV2 dispatches on the request code. The detail reply fills
 * the store list, item and payment views and sets up the refund action; the redeem reply (1062)
 * opens the success screen; the refund reply (1063) confirms acceptance. Fields keep the last
 * arguments of each request so the retry passed to netError can resend it.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.model.OnPermissonsListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.phonepermissons.GetPermissons;
import co.cymebex.mian.ui.qrcode.MipcaActivityCapture;
import co.cymebex.mian.ui.washcar.bean.MyWashProjectDetailModel;
import co.cymebex.mian.ui.washcar.bean.UserProject;
import co.cymebex.mian.ui.washcar.bean.WashCar;
import co.cymebex.mian.ui.washcar.fragment.FragmentSeriveWash;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RandomCreateUtils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DateUtil;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 洗车详情
 */

public class WashCarInfoActivity extends ActivitySupport {


    /**
     * Target views are assigned through ButterKnife.bind in onCreate; they are null before that
     * call and after unbind.
     */
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv_ordernumber)
    TextView tvOrdernumber;
    @BindView(R.id.carname)
    TextView carname;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.use)
    Button use;
    @BindView(R.id.shoplist)
    NoScrollListView shoplist;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_get_jifen)
    TextView tvGetJifen;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Rebuilt on every detail reply rather than reused; listArr is the list it shows.
     */
    ShopListAdapter shopListAdapter;
    /**
     * Cleared and refilled from the store list of each detail reply, so a repeated load replaces
     * the entries rather than appending to them.
     */
    List<MyWashProjectDetailModel.DataBean.StoreBean> listArr = new ArrayList<>();

    /**
     * Order summary from the launching intent. Its order id keys every request and its store name
     * fills the usage text, so it must be set before any click or location callback runs.
     */
    private WashCar.DataBean.ListBean listBean;
    private static final int REQUECT_CAMERA = 4;
    @BindView(R.id.iv_order_pay_des_state)
    ImageView ivOrderPayDesState;
    @BindView(R.id.tv_all_ordernumber)
    TextView tvAllOrdernumber;
    @BindView(R.id.tv_jiaoyi_num)
    TextView tvJiaoyiNum;
    @BindView(R.id.tv_jiaoyi_date)
    TextView tvJiaoyiDate;
    @BindView(R.id.tv_coupon_dikou)
    TextView tvCouponDikou;
    @BindView(R.id.tv_jifen_dikou)
    TextView tvJifenDikou;
    @BindView(R.id.tv_all_pay_price)
    TextView tvAllPayPrice;
    @BindView(R.id.ll_order_pay_des_parent)
    LinearLayout llOrderPayDesParent;
    @BindView(R.id.fl_order_pay_des_state_parent)
    FrameLayout flOrderPayDesStateParent;

    /**
     * Holds "longitude,latitude" from the latest successful fix; netLoad keeps its own copy in
     * lnglat for retries.
     */
    private String lnglats;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_washcarinfo);
        ButterKnife.bind(this);
        setCtenterTitle("洗车详情");
        // The launcher must supply this extra; without it listBean stays null and the first
        // getOrder_id call throws.
        listBean = ((WashCar.DataBean.ListBean) getIntent().getSerializableExtra("carservice"));
        PImageLoaderUtils.getInstance().displayIMG(RandomCreateUtils.getRandomIcon(), icon, context);
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty "storeid" extra means the store is already known, so the wash is
                // redeemed at once; otherwise the store has to come from scanning a QR code.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("storeid"))) {
                    washNetLoad(listBean.getOrder_id() + "", getIntent().getStringExtra("storeid"));
                    // Clears the store id held in FragmentSeriveWash's static field once it has
                    // been used here.
                    FragmentSeriveWash.storeid = "";
                } else {

                    // Asks for permissions on a separate screen with type 1233. Only its success
                    // callback opens the scanner, which receives the whole order summary under
                    // "orderid".
                    context.startActivity(new Intent(context, GetPermissons.class).putExtra("type", 1233));
                    GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
                        @Override
                        public void success(int type) {
                            context.startActivity(new Intent(context, MipcaActivityCapture.class)
                                    .putExtra("orderid", listBean));

                        }

                        @Override
                        public void fild(int requestCode) {
                            showToastFiled("获取权限失败！");
                        }
                    });

                }
            }
        });

        // Each tap flips isPayDesShow and keeps the arrow and the payment panel in step: shown
        // means up arrow and VISIBLE, hidden means down arrow and GONE.
        flOrderPayDesStateParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPayDesShow) {
                    ivOrderPayDesState.setImageResource(R.mipmap.mine_car_info_down);
                    isPayDesShow = false;
                    llOrderPayDesParent.setVisibility(View.GONE);
                } else {
                    ivOrderPayDesState.setImageResource(R.mipmap.mine_car_info_up);
                    isPayDesShow = true;
                    llOrderPayDesParent.setVisibility(View.VISIBLE);
                }
            }
        });
        // The loading dialog stays up until a location callback arrives; both callbacks close it.
        DialogUtil.startDialogLoading(context);
        // The detail request waits for this location answer, so details load only after a fix or a
        // failure.
        GPSUtils.getGPSUtils(this).getLocaltionPermissons();
        GPSUtils.getGPSUtils(this).setOnLocationListener(new OnLocationListener() {
            @Override
            public void onMessage(AMapLocation location) {
                // When the callback delivers a null location, neither branch below runs: the
                // dialog closes but no detail request is sent.
                L.e("定位成功");
                DialogUtil.stopDialogLoading(context);
                //获取位置信息
                if (location != null) {
                    // Error code 0 means a usable fix; any other code still loads the details,
                    // only without coordinates.
                    if (location.getErrorCode() == 0) {
                        //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                        location.getLocationType();
                        L.e(location.getLatitude() + "________________");
                        L.e(location.getLongitude() + "_______________");
                        location.getAccuracy();
                        //定位完成的时间
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(location.getTime()));
                        L.e(location.getAddress());
                        location.getCountry();
                        location.getProvince();
                        location.getCity();
                        location.getDistrict();
                        location.getStreet();
                        location.getStreetNum();
                        location.getCityCode();
                        location.getAdCode();
                        // Longitude comes first: a fix at latitude 31.2, longitude 121.5 gives
                        // "121.5,31.2".
                        lnglats = location.getLongitude() + "," + location.getLatitude();
                        netLoad(lnglats);
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                        // An empty string tells netLoad there are no coordinates for this load.
                        netLoad("");
                    }
                }
            }

            @Override
            public void onFild() {
                DialogUtil.stopDialogLoading(context);
                // A location failure still loads the details, without coordinates.
                netLoad("");

            }
        });

    }

    /**
     * Adds this screen's interface name to the bundle before passing it on to ActivitySupport.
     */
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_mine_service_car_wash_des");

        return super.getBehaviour(bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands teardown to the GPS helper obtained for this activity.
        GPSUtils.getGPSUtils(this).onDestroy();
    }

    /**
     * Redeems one unit ("num" is "1") of the order at the given store under code 1062. The
     * arguments are stored first so the 1062 retry can repeat the same call.
     */
    public void washNetLoad(String orderid, String storeid) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderid);
        map.put("store_id", storeid);
        map.put("num", "1");
        this.orderid = orderid;
        this.storeid = storeid;
        request(1062, HttpIntent.getInstance().netPostParams(map, UrlConfig.USE_PROJECT, getContext()), true, true, UserProject.class);
    }

    String lnglat;

    /**
     * Requests the order detail under code 1061. "lnglat" is added only when GPSUtils' static
     * longitude and latitude are not both 0, so the check looks at the helper's stored position
     * rather than the argument. An empty argument can therefore still be sent when those statics
     * are set.
     */
    public void netLoad(String lnglat) {
        Map map = new HashMap();
        map.put("order_id", listBean.getOrder_id() + "");
        if (!(GPSUtils.longitude == 0 && GPSUtils.latitude == 0)) {
            map.put("lnglat", lnglat);


        }
        // Saved so the retry in the 1061 branch resends the same coordinates.
        this.lnglat = lnglat;
        request(1061, HttpIntent.getInstance().netPostParams(map, UrlConfig.MY_WASH_PROJECT_DETAIL, getContext()), true, true, MyWashProjectDetailModel.class);
    }

    /**
     * Request codes are 1061 for detail, 1062 for redeem and 1063 for refund. Each branch first
     * passes netError a retry that repeats its own request with the stored arguments.
     */
    @Override
    public void onSucceedV2(int responceCade, final String json, Object model) {
        super.onSucceedV2(responceCade, json, model);
        switch (responceCade) {
            case 1061:
                final MyWashProjectDetailModel myWashProjectDetailModel = (MyWashProjectDetailModel) model;
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(lnglat);
                    }
                });

                listArr.clear();
                listArr.addAll(myWashProjectDetailModel.getData().getStore());
                // A new adapter is made for each reply and forwards its success and failure
                // messages to this activity's toasts.
                shopListAdapter = new ShopListAdapter(context, listArr);

                shopListAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
                    @Override
                    public void onSuccess(String s) {
                        showToastSuccess(s);
                    }

                    @Override
                    public void onFiled(String msg) {
                        showToastFiled(msg);

                    }
                });

                shoplist.setAdapter(shopListAdapter);
                setCarWashDes(myWashProjectDetailModel.getData().getOrderitem());

                setOrderPayDes(myWashProjectDetailModel.getData().getOrder());
                // Returns the view to the top after the content has been replaced.
                scroll.smoothScrollTo(0, 0);
                //退款中则禁用使用按钮，否则显示退款入口
                String refund = "退款";
                // Status 3 marks a refund in progress: the use button is disabled and relabelled,
                // and no refund entry is added. Any other status gets the "退款" title action.
                if (myWashProjectDetailModel.getData().getOrderitem().getStatus() == 3) {
                    use.setEnabled(false);
                    use.setText("退款中");
                } else {
                    setRightTitle(refund);
                    setRightTitleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The first listener is empty; only the second starts the refund,
                            // passing the order item id and its price.
                            RyDialogUtils.getInstaces(context).showDialogInfo("是否申请退款？", " 在考虑一下", "我已决定", new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {
                                    refundNetLoad(myWashProjectDetailModel.getData().getOrderitem().getOrderitemid() + "", myWashProjectDetailModel.getData().getOrderitem().getPrice());
                                }
                            });


                        }
                    });
                }


                break;
            case 1062:

                final UserProject userProject = (UserProject) model;

                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        washNetLoad(orderid, storeid);
                    }
                });


                // The success screen is opened with pay_result true and the order number from the
                // reply.
                Intent intent = new Intent(context, WashSuccessActivity.class);
                intent.putExtra("pay_result", true);
                // If reading the order number throws, for example when the reply has no data, the
                // current time string takes its place so the success screen still shows a value.
                try {
                    intent.putExtra("order_num", userProject.getData().getOrder_num());
                } catch (Exception e) {
                    intent.putExtra("order_num", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                }
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

                startActivity(intent);
                // Posts REFRESH_WASH_CAR on RxBus so subscribers to that code are told to refresh,
                // then closes this screen.
                Message msg2 = new Message();
                msg2.what = BusConfig.REFRESH_WASH_CAR;
                msg2.obj = "";
                RxBus.getDefault().post(msg2);
                finish();


                break;
            case 1063:
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refundNetLoad(orderId, price);
                    }
                });
                // The same refresh message as after a redeem follows, so lists update after a
                // refund as well.
                showToastSuccessFinish("退款申请已被受理，请及时关注乐行账户变动~");
                Message msg3 = new Message();
                msg3.what = BusConfig.REFRESH_WASH_CAR;
                msg3.obj = "";
                RxBus.getDefault().post(msg3);


                break;
        }


    }

    /**
     * Fills the payment panel from the order. Coupon and points compare against the exact string
     * "0": "0" shows "未使用", "5" shows "￥5", and "0.00" would show "￥0.00".
     */
    private void setOrderPayDes(MyWashProjectDetailModel.DataBean.OrderBean order) {

        StrUtil.setText(tvAllOrdernumber, "总订单编号：" + order.getOrdernumber());
        StrUtil.setText(tvJiaoyiNum, "交易号：" + order.getTradenumber());
        StrUtil.setText(tvJiaoyiDate, "交易时间：" + order.getPaytime());
        if (order.getCouponprice().equals("0")) {
            StrUtil.setText(tvCouponDikou, "未使用");
        } else {
            StrUtil.setText(tvCouponDikou, "￥" + order.getCouponprice());
        }
        if (order.getPoint().equals("0")) {
            StrUtil.setText(tvJifenDikou, "未使用");
        } else {
            StrUtil.setText(tvJifenDikou, "￥" + order.getPoint());
        }
        StrUtil.setText(tvAllPayPrice, "￥" + order.getPrice());

    }

    /**
     * Fills the item section; the store name comes from the launching intent's listBean, not from
     * the reply.
     */
    private void setCarWashDes(MyWashProjectDetailModel.DataBean.OrderitemBean orderitem) {

        StrUtil.setText(tvOrdernumber, "子订单编号：" + orderitem.getOrdernumber());
        StrUtil.setText(carname, orderitem.getProject_name());
        StrUtil.setText(username, "此服务只在" + listBean.getStore_name() + "使用");
        StrUtil.setText(tvDesc, orderitem.getDesc());
        StrUtil.setText(tvGetJifen, orderitem.getPoint() + "");
        StrUtil.setText(tvPrice, "￥" + orderitem.getPrice());

    }

    /**
     * Only a failed redeem (1062) closes the screen; failures of the detail or refund requests
     * leave it open.
     */
    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1062:

                finish();
                break;
        }
    }

    /**
     * Starts false and is flipped only by the header click listener.
     */
    private boolean isPayDesShow = false;

    /**
     * Last arguments of washNetLoad, kept for its retry.
     */
    String orderid;
    String storeid;
    /**
     * Last arguments of refundNetLoad, kept for its retry; a separate pair from orderid and
     * storeid above.
     */
    String orderId;
    String price;

    /**
     * Sends the refund request under code 1063 with the order item id and price, storing both
     * first for the retry.
     */
    public void refundNetLoad(String orderId, String price) {

        this.orderId = orderId;
        this.price = price;
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("price", price);
        request(1063, HttpIntent.getInstance().netPostParams(map, UrlConfig.MY_WASH_PROJECT_REFUND, getContext()), true, true, BaseModel.class);
    }

}
