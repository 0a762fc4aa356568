/*
 * Shows the detail of one maintenance service order and lets the user refund it, view its order
 * info or go on to comment on it, depending on the status passed in the starting Intent. onCreate
 * reads the order id, type and status, and sets the title and a right-title action for that
 * status. It then asks for a location, and when a location callback arrives netLoad posts the
 * order detail request with "lng,lat" or an empty string. Replies come back through onSucceedV2
 * keyed by request code: 1086 fills the views, 6011 caches and shows the order info message, and
 * 1087 confirms a refund. The Intent extras and lnglats are kept in fields so the click handlers
 * and netLoad can use them later.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.adapter.OrderMaintainAdapter;
import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;
import co.cymebex.mian.ui.maintain.bean.MaintainServiceInfo;
import co.cymebex.mian.ui.maintain.bean.UserMaintainInfoList;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.DateUtil;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * des 未使用 维修保养 信息
 */
public class MaintainServiceInfoActivity extends ActivitySupport {

    @BindView(com.mireren.paysdk.R.id.time)
    TextView time;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.address_icon)
    View addressIcon;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_distance)
    TextView shopDistance;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.callhpone)
    ImageView callhpone;
    @BindView(R.id.goodslist)
    NoScrollListView goodslist;
    @BindView(R.id.invoice_title)
    TextView invoiceTitle;
    @BindView(R.id.invoice)
    TextView invoice;
    @BindView(R.id.coupon_title)
    TextView couponTitle;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.jifen_title)
    TextView jifenTitle;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.work_price_title)
    TextView workPriceTitle;
    @BindView(R.id.work_price)
    TextView workPrice;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.piceall)
    TextView piceall;
    @BindView(R.id.trade_no_text)
    TextView tradeNoText;
    @BindView(R.id.jifenall)
    TextView jifenall;
    @BindView(R.id.orderinfo_li)
    LinearLayout orderinfoLi;
    @BindView(R.id.commit_submit)
    Button commitSubmit;
    /**
     * Rebuilt with the goods list each time a 1086 detail reply arrives.
     */
    OrderMaintainAdapter orderMaintainAdapter;

    @BindView(R.id.isinstall_title)
    TextView isinstallTitle;
    @BindView(R.id.isinstall)
    TextView isinstall;
    /**
     * Type, order id and status are filled from the starting Intent in onCreate; netLoad, refund
     * and the click handlers read them later.
     */
    private String intent_type;
    private String intent_orderid;
    private String intent_status;
    /**
     * Null until the first 6011 reply; once set, the order-detail click shows its message directly
     * instead of requesting again.
     */
    UserMaintainInfoList userMaintainInfoList;
    /**
     * Longitude and latitude joined as "lng,lat"; set only after a location callback with error
     * code 0.
     */
    private String lnglats;

    /**
     * Sets up the screen from the Intent extras, then starts the location lookup whose callbacks
     * trigger the detail load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintainserviceinfo);
        ButterKnife.bind(this);
        // All three extras may be null; a null or empty type skips the whole setup below, so no
        // title, action or network load happens.
        intent_orderid = getIntent().getStringExtra("orderid");
        intent_type = getIntent().getStringExtra("type");
        intent_status = getIntent().getStringExtra("status");
        if (!TextUtils.isEmpty(intent_type)) {
            // Any type other than "1", including unknown values, gets the general-service title.
            if (intent_type.equals("1")) {//4s 店
                setCtenterTitle("4s店服务");
            } else {
                setCtenterTitle("通用服务");
            }
            if (!TextUtils.isEmpty(intent_status)) {
                // A status outside "1" to "6" sets no right-title action but still goes on to the
                // location lookup and detail load below.
                switch (intent_status) {
                    // In the confirm dialog the first listener belongs to the cancel button and
                    // does nothing; only the confirm button calls refund().
                    case "1"://未使用 + 申请退款权限
                        setRightTitle("退款");
                        setRightTitleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RyDialogUtils.getInstaces(context).showDialogInfo("申请退款\n 确认退款后,订单内所有的未使用的服务,全部处理退款.套餐除外,请谨慎操作~", "取消", "确认", new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refund();
                                    }
                                });

                            }
                        });
                        break;
                    case "2"://已退款
                        setRightTitle("已退款");
                        break;
                    case "3"://订单详情
                        setRightTitle("订单详情");
                        setRightTitleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The first click fetches the info list, and the 6011 reply shows
                                // the dialog with flag false; later clicks show the cached message
                                // with flag true.
                                if (userMaintainInfoList == null) {
                                    Map<String, String> mapTemp = new HashMap<>();
                                    mapTemp.put("order_id", intent_orderid);
                                    request(6011, HttpIntent.getInstance().netPostParams(mapTemp, UrlConfig.USER_MAINTAIN_INFO_LIST, getContext()), true, true, UserMaintainInfoList.class);
                                } else {
                                    RyDialogUtils.getInstaces(context).showDialogAuto(userMaintainInfoList.getData().getMessage(), MaintainServiceInfoActivity.this, true);
                                }
                            }
                        });
                        break;
                    case "4"://评论
                        commitSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Forwards orderid, type and the serialized DataEntity from this
                                // screen's own Intent; type gets + "" appended, so a missing extra
                                // is sent as the string "null".
                                startActivity(new Intent(context, MaintainCommitActivity.class)
                                        .putExtra("orderid", getIntent().getStringExtra("orderid"))
                                        .putExtra("type", getIntent().getStringExtra("type") + "")
                                        .putExtra("DataEntity", (ChildMaintainDate) getIntent().getSerializableExtra("DataEntity")));
                            }
                        });
                        // Comment mode hides the order info block and shows the submit button in
                        // its place.
                        orderinfoLi.setVisibility(View.GONE);
                        commitSubmit.setVisibility(View.VISIBLE);
                        break;
                    case "5"://退款中
                        // Same confirm-then-refund flow as status "1".
                        setRightTitle("退款");
                        setRightTitleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RyDialogUtils.getInstaces(context).showDialogInfo("申请退款\n 确认退款后,订单内所有的未使用的服务,全部处理退款.套餐除外,请谨慎操作~", "取消", "确认", new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refund();
                                    }
                                });
                            }
                        });

                        break;
                    case "6"://已使用
                        setRightTitle("已使用");
                        break;

                }
                // The loading dialog stays up until a location callback arrives; both onMessage
                // and onFild stop it.
                DialogUtil.startDialogLoading(context);
                GPSUtils.getGPSUtils(this).getLocaltionPermissons();
                GPSUtils.getGPSUtils(this).setOnLocationListener(new OnLocationListener() {
                    @Override
                    public void onMessage(AMapLocation aMapLocation) {
                        DialogUtil.stopDialogLoading(context);
                        L.e("定位成功");

                        // If the callback delivers null, loading stops but netLoad is not called,
                        // so the detail views stay unfilled.
                        if (aMapLocation != null) {
                            if (aMapLocation.getErrorCode() == 0) {
                                //可在其中解析amapLocation获取相应内容。
                                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                                L.e(aMapLocation.getLatitude() + "________________");//获取纬度
                                L.e(aMapLocation.getLongitude() + "_______________");//获取经度
                                aMapLocation.getAccuracy();//获取精度信息
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = new Date(aMapLocation.getTime());
                                df.format(date);//定位时间

                                L.e(aMapLocation.getAddress());//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                                aMapLocation.getCountry();//国家信息
                                aMapLocation.getProvince();//省信息
                                aMapLocation.getCity();//城市信息

                                aMapLocation.getDistrict();//城区信息
                                aMapLocation.getStreet();//街道信息
                                aMapLocation.getStreetNum();//街道门牌号信息
                                aMapLocation.getCityCode();//城市编码
                                aMapLocation.getAdCode();//地区编码
                                // Longitude comes first, for example longitude 121.47 and latitude
                                // 31.23 give "121.47,31.23".
                                lnglats = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                                netLoad(lnglats);

                            } else {
                                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                                Log.e("AmapError", "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + ", errInfo:"
                                        + aMapLocation.getErrorInfo());
                                // A location error still loads the detail, sending an empty
                                // lnglat.
                                netLoad("");
                            }
                        }
                    }

                    @Override
                    public void onFild() {
                        DialogUtil.stopDialogLoading(context);
                        netLoad("");
                    }
                });
            }
        }
    }


    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds the interfacename key to the bundle before the parent handles it.
        bundle.putString("interfacename", "zt_mine_service_miantain_unuse");
        return super.getBehaviour(bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the GPS helper's onDestroy after the parent's, pairing with the getGPSUtils(this)
        // calls made in onCreate.
        GPSUtils.getGPSUtils(this).onDestroy();
    }

    /**
     * Posts order_id, type and the given string, which is sent under the lnglat key, to the detail
     * URL; the reply is parsed into MaintainServiceInfo and arrives in onSucceedV2 as request
     * 1086.
     */
    private void netLoad(String uid) {
        Map<String, String> mapTemp = new HashMap<>();
        mapTemp.put("order_id", intent_orderid);
        mapTemp.put("type", intent_type);
        mapTemp.put("lnglat", uid);
        request(1086, HttpIntent.getInstance().netPostParams(mapTemp, UrlConfig.MY_MAINTAIN_DETAIL, getContext()), true, true, MaintainServiceInfo.class);
    }

    //申请退款
    private void refund() {
        // Posts only order_id to the status-update URL; the reply is parsed as BaseModel and
        // arrives as request 1087. It is reached only from the confirm button of the refund
        // dialog.
        Map<String, String> mapTemp = new HashMap<>();
        mapTemp.put("order_id", intent_orderid);
        request(1087, HttpIntent.getInstance().netPostParams(mapTemp, UrlConfig.UP_MAINTAIN_STATUS, getContext()), true, true, BaseModel.class);
    }

    /**
     * Dispatches each reply by the code given to request(); codes not listed here get only the
     * parent handling.
     */
    @Override
    public void onSucceedV2(int whichRequest, final Object model) {
        super.onSucceedV2(whichRequest, model);
        switch (whichRequest) {
            case 1086:
                MaintainServiceInfo maintainServiceInfo = (MaintainServiceInfo) model;
                final MaintainServiceInfo.DataBean dataEntity = maintainServiceInfo.getData();
                // The order time is shown as yyyy-MM-dd only, so the time of day is dropped.
                StrUtil.setText(time, "下单时间" + DateUtil.getStringByFormat(dataEntity.getOrder_time(), "yyyy-MM-dd"));
                PImageLoaderUtils.getInstance().displayIMGTransparency(dataEntity.getLogo(), shopImg, context);
                StrUtil.setText(shopName, dataEntity.getStore_name());
                StrUtil.setText(shopAddress, dataEntity.getAddress());
                StrUtil.setText(shopDistance, dataEntity.getDistance());
                // Points are shown as a deduction and work price as an addition. Work price
                // arrives as text and goes through parseDouble before formatting, while total
                // price and send points are shown as received.
                StrUtil.setText(jifen, "-¥" + BigDecimalUtil.format(dataEntity.getPoint()));
                String moneys = BigDecimalUtil.format(StrUtil.parseDouble(dataEntity.getWork_price()));
                StrUtil.setText(workPrice, "+¥" + moneys);
                StrUtil.setText(piceall, "总计：¥" + dataEntity.getTotal_price());
                StrUtil.setText(jifenall, "赠：" + dataEntity.getSend_point());
                StrUtil.setText(tradeNoText, "交易号：" + dataEntity.getTrade_no());
                //是否安装
                if ("0".equals(dataEntity.getIs_anzhuang())) {
                    StrUtil.setText(isinstall, "否");
                } else {
                    StrUtil.setText(isinstall, "是");
                }
                // An empty coupon string shows the no-coupon text instead.
                if (dataEntity.getCoupon().isEmpty()) {
                    StrUtil.setText(coupon, "未使用优惠券");
                } else {
                    StrUtil.setText(coupon, dataEntity.getCoupon());
                }
                StrUtil.setText(orderid, "订单编号:" + dataEntity.getOrder_no());
                // The listener captures this reply's dataEntity, so a call uses the store phone
                // from the latest detail load.
                callhpone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppTools.call(context, dataEntity.getStore_tel(), new OnAdapterToastListener() {
                            @Override
                            public void onSuccess(String info) {
                                showToastSuccess(info);
                            }

                            @Override
                            public void onFiled(String msg) {
                                showToastFiled(msg);
                            }
                        });
                    }
                });
                // A fresh adapter per reply replaces any earlier goods list.
                orderMaintainAdapter = new OrderMaintainAdapter(context, dataEntity.getGoods());
                goodslist.setAdapter(orderMaintainAdapter);
                break;
            case 6011:
                // Cached so later order-detail clicks skip the request.
                userMaintainInfoList = (UserMaintainInfoList) model;
                RyDialogUtils.getInstaces(context).showDialogAuto(userMaintainInfoList.getData().getMessage(), MaintainServiceInfoActivity.this, false);

                break;
            case 1087:
                // Posts a Message with what 0x19 and an empty-string obj on the default RxBus, so
                // subscribers elsewhere can react to the refund.
                Message m = new Message();
                m.what = 0x19;
                m.obj = "";
                RxBus.getDefault().post(m);
                showToastSuccessFinish("系统将在1-3个工作日自动退回到示例账户～");
                // After the success toast, allViewIsClick is called with false for this screen's
                // views.
                allViewIsClick(false);
                break;
        }
    }

    @Override
    public void toastFinish() {
        // Delegates straight to the parent.
        super.toastFinish();
    }
}
