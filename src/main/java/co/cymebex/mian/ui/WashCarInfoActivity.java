/*
 * Shows one purchased wash service order: it reads the list entry passed in the intent, fetches
 * the order's detail from the server and fills the sub-order, store list and payment breakdown
 * views. The detail request waits for a location callback from GPSUtils, so its coordinates come
 * from the fix when one is found and an empty string otherwise. The use button either redeems the
 * service directly at a store id given in the intent or, without one, asks for permission and
 * opens the code scanner. Redeeming or requesting a refund both post a REFRESH_WASH_CAR message on
 * RxBus and close the screen.
 */
package co.cymebex.mian.ui;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.ShopListAdapter;
import co.cymebex.mian.bean.MyWashProjectDetailModel;
import co.cymebex.mian.bean.UserProject;
import co.cymebex.mian.bean.WashCar;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.model.OnPermissonsListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RandomCreateUtils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DateUtil;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound by ButterKnife in onCreate, so every annotated field stays null until
 * ButterKnife.inject has run.
 */
public class WashCarInfoActivity extends ActivitySupport {


    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.tv_ordernumber)
    TextView tvOrdernumber;
    @InjectView(R.id.carname)
    TextView carname;
    @InjectView(R.id.username)
    TextView username;
    @InjectView(R.id.use)
    Button use;
    @InjectView(R.id.shoplist)
    NoScrollListView shoplist;
    @InjectView(R.id.scroll)
    ScrollView scroll;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_get_jifen)
    TextView tvGetJifen;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.iv_order_pay_des_state)
    ImageView ivOrderPayDesState;
    @InjectView(R.id.tv_all_ordernumber)
    TextView tvAllOrdernumber;
    @InjectView(R.id.tv_jiaoyi_num)
    TextView tvJiaoyiNum;
    @InjectView(R.id.tv_jiaoyi_date)
    TextView tvJiaoyiDate;
    @InjectView(R.id.tv_coupon_dikou)
    TextView tvCouponDikou;
    @InjectView(R.id.tv_jifen_dikou)
    TextView tvJifenDikou;
    @InjectView(R.id.tv_all_pay_price)
    TextView tvAllPayPrice;
    @InjectView(R.id.ll_order_pay_des_parent)
    LinearLayout llOrderPayDesParent;
    @InjectView(R.id.fl_order_pay_des_state_parent)
    FrameLayout flOrderPayDesStateParent;
    /**
     * 适配器
     */
    ShopListAdapter shopListAdapter;
    /**
     * Backing list shared with the adapter; it is refilled in place on each detail response.
     */
    List<MyWashProjectDetailModel.DataBean.StoreBean> listArr=new ArrayList<>();
    //相机权限
    private static final int REQUECT_CAMERA = 4;
    /**
     * Order entry read from the intent extra "carservice"; netLoad, washNetLoad and setCarWashDes
     * all read it, so it must be set before any of them runs.
     */
    private WashCar.DataBean.ListBean listBean;
    /**
     * 经纬度
     */
    private String lnglats;

    /**
     * Tracks whether the payment breakdown is expanded; it starts false to match a collapsed
     * layout and is flipped only by the header click handler.
     */
    private boolean isPayDesShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_washcarinfo);
        ButterKnife.inject(this);
        setCtenterTitle("洗车详情");
        // If the extra is missing this is null and later calls such as listBean.getOrder_id()
        // throw, so callers must always pass it.
        listBean = (WashCar.DataBean.ListBean) getIntent().getSerializableExtra("carservice");
        PImageLoaderUtils.getInstance().displayIMG(RandomCreateUtils.getRandomIcon(), icon, context);
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty "storeid" extra means the store is already known, so the service is
                // redeemed at once with that store; otherwise the store has to be obtained by
                // scanning.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("storeid"))) {
                    washNetLoad(listBean.getOrder_id() + "", getIntent().getStringExtra("storeid"));
                } else {
                    //获取权限
                    context.startActivity(new Intent(context, GetPermissons.class).putExtra("type", 1233));
                    // The permission result arrives through a static listener on GetPermissons, so
                    // success opens MipcaActivityCapture with the whole order entry under the
                    // "orderid" key.
                    GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
                        @Override
                        public void success(int Type) {
                            context.startActivity(new Intent(context, MipcaActivityCapture.class).putExtra("orderid", listBean));
                        }

                        @Override
                        public void fild(int requestCode) {
                            ToastUtil.showShort(context, "获取权限失败！");
                        }
                    });
                }

            }
        });
        // Toggles the payment detail section, swapping the arrow icon, the flag and the visibility
        // together so the three stay in step.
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

        //用定位的经纬度进行加载 开始网络请求
        DialogUtil.startDialogLoading(context);
        // Starts location permission handling and positioning; the loading dialog opened just
        // before is closed in both location callbacks.
        GPSUtils.getGPSUtils(this).getLocaltionPermissons();
        GPSUtils.getGPSUtils(this).setOnLocationListener(new OnLocationListener() {
            @Override
            public void onMessage(AMapLocation location) {
                L.e("定位成功");
                DialogUtil.stopDialogLoading(context);
                // A null location closes the dialog but starts no request, so the detail stays
                // empty in that case.
                if (null != location) {
                    //errCode等于0代表定位成功，其他的为定位失败
                    if (location.getErrorCode() == 0) {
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

                        // Coordinates are joined as longitude first, e.g. longitude 121.47 and
                        // latitude 31.23 give "121.47,31.23".
                        lnglats = location.getLongitude() + "," + location.getLatitude();
                        netLoad(lnglats);
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                        // On a non-zero error code the detail is still loaded, only without
                        // coordinates.
                        netLoad("");
                    }
                }
            }

            @Override
            public void onFild() {
                //定位失败
                DialogUtil.stopDialogLoading(context);
                // Failure in obtaining a location also falls back to loading the detail without
                // coordinates, so the screen is filled either way.
                netLoad("");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets GPSUtils release its location resources for this activity when the screen goes
        // away.
        GPSUtils.getGPSUtils(this).onDestroy();
    }

    /**
     * Redeems one unit of the service: order_id and store_id identify the purchase and the store,
     * and num is fixed at "1".
     */
    public void washNetLoad(String order_id, String store_id) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("store_id", store_id);
        map.put("num", "1");
        ProgressSubscriber<UserProject> subscriber = new ProgressSubscriber<UserProject>(context) {
            @Override
            public void onSuccess(UserProject userProject) {
                super.onSuccess(userProject);
                netError(false);
                Intent intent = new Intent(context, WashSuccessActivity.class);
                intent.putExtra("pay_result", true);
                // Any exception while reading the order number, such as missing data, is caught
                // and the current date-time string is sent in its place, so the success screen
                // always receives a value.
                try {
                    intent.putExtra("order_num", userProject.getData().getOrder_num());
                } catch (Exception e) {
                    intent.putExtra("order_num", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                }
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                startActivity(intent);

                //在此发送通知
                Message msg = new Message();
                msg.what = BusConfig.REFRESH_WASH_CAR;
                msg.obj = "";
                RxBus.getDefault().post(msg);

                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // A failed redemption also closes this screen, unlike a failed detail load which
                // leaves it open.
                finish();
            }
        };
        HttpMethods.getInstance().userProject(subscriber, map, context);
    }

    /**
     * Requests the order detail; s is the "longitude,latitude" string or empty when no fix was
     * obtained.
     */
    public void netLoad(String s) {
        Map map = new HashMap<>();
        map.put("order_id", "" + listBean.getOrder_id());
        // The lnglat key is added only when GPSUtils' static longitude or latitude is non-zero,
        // e.g. both at 0.0 leaves it out even if s is non-empty.
        if (GPSUtils.longitude != 0.0 || GPSUtils.latitude != 0.0) {
            map.put("lnglat", s);
        }
        ProgressSubscriber<MyWashProjectDetailModel> subscriber = new ProgressSubscriber<MyWashProjectDetailModel>(context) {
            @Override
            public void onSuccess(final MyWashProjectDetailModel myWashProjectDetailModel) {
                super.onSuccess(myWashProjectDetailModel);
                netError(false);
                // Clearing before adding replaces the previous stores instead of appending to
                // them, and a new adapter is then built over the same list.
                listArr.clear();
                listArr.addAll(myWashProjectDetailModel.getData().getStore());
                shopListAdapter = new ShopListAdapter(context, listArr);
                shoplist.setAdapter(shopListAdapter);
                setCarWashDes(myWashProjectDetailModel.getData().getOrderitem());
                setOrderPayDes(myWashProjectDetailModel.getData().getOrder());

                // Scrolling back to the top keeps the order header in view after the list has been
                // filled and the content height has changed.
                scroll.smoothScrollTo(0, 0);

                //显示退款信息
                if (myWashProjectDetailModel.getData().getOrderitem().getStatus() == 3) {
                    use.setEnabled(false);
                    use.setText("退款中");
                } else {
                    //右侧显示 退款字样
                    setRightTitle("退款");
                    setRightTitleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first listener belongs to the cancel choice and does nothing;
                            // only the confirm choice sends the refund request.
                            RyDialogUtils.getInstaces(context).showDialogInfo("是否申请退款？", " 在考虑一下", "我已决定", new MyOnCliclListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    },
                                    new MyOnCliclListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The item id and price come from the response
                                            // captured by this callback, so the refund always
                                            // targets the sub-order currently displayed.
                                            refundNetLoad(myWashProjectDetailModel.getData().getOrderitem().getOrderitemid() + "", myWashProjectDetailModel.getData().getOrderitem().getPrice());
                                        }
                                    });
                        }
                    });

                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

            }
        };
        HttpMethods.getInstance().myWashProjectDetail(subscriber, map, context);

    }

    /**
     * Fills the payment breakdown from the parent order returned by the detail request.
     */
    private void setOrderPayDes(MyWashProjectDetailModel.DataBean.OrderBean orderBean) {
        StrUtil.setText(tvAllOrdernumber, "总订单编号：" + orderBean.getOrdernumber());
        StrUtil.setText(tvJiaoyiNum, "交易号：" + orderBean.getTradenumber());
        StrUtil.setText(tvJiaoyiDate, "交易时间：" + orderBean.getPaytime());
        // Only the exact string "0" counts as no coupon used; a value such as "0.00" is shown as
        // an amount with the currency sign.
        if (orderBean.getCouponprice().equals("0")) {
            StrUtil.setText(tvCouponDikou, "未使用");
        } else {
            StrUtil.setText(tvCouponDikou, "￥" + orderBean.getCouponprice());
        }

        // The points discount follows the same rule as the coupon: "0" shows the unused text,
        // anything else is shown as a price.
        if (orderBean.getPoint().equals("0")) {
            StrUtil.setText(tvJifenDikou, "未使用");
        } else {
            StrUtil.setText(tvJifenDikou, "￥" + orderBean.getPoint());
        }

        StrUtil.setText(tvAllPayPrice, "￥" + orderBean.getPrice());
    }

    /**
     * Fills the sub-order card; all values come from the response except the store name, which is
     * taken from the intent's listBean.
     */
    private void setCarWashDes(MyWashProjectDetailModel.DataBean.OrderitemBean orderitemBean) {
        StrUtil.setText(tvOrdernumber, "子订单编号：" + orderitemBean.getOrdernumber());
        StrUtil.setText(carname, orderitemBean.getProject_name());
        StrUtil.setText(username, "此服务只在" + listBean.getStore_name() + "使用");
        StrUtil.setText(tvDesc, orderitemBean.getDesc());
        // Concatenating with an empty string turns the points value into text whatever its type
        // is.
        StrUtil.setText(tvGetJifen, orderitemBean.getPoint() + "");
        StrUtil.setText(tvPrice, "￥" + orderitemBean.getPrice() + "");
    }

    /**
     * 申请退款
     *
     * @param orderitemid
     * @param price
     */
    public void refundNetLoad(String orderitemid, String price) {
        Map<String, String> map = new HashMap<>();
        // The server receives the sub-order id under the key order_id.
        map.put("order_id", orderitemid);
        map.put("price", price);
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {

            @Override
            public void onSuccess(BaseModel obj) {
                super.onSuccess(obj);
                netError(false);
                ToastUtil.showShort(context, "退款申请已被受理，请及时关注蓝橙账户变动~");

                //发送通知
                Message msg = new Message();
                msg.what = BusConfig.REFRESH_WASH_CAR;
                msg.obj = "";
                RxBus.getDefault().post(msg);

                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().myWashProjectRefund(subscriber, map, context);
    }
}
