/*
 * Shows the detail of one maintenance-service order, chosen by the orderid, type and status intent
 * extras. onCreate sets the title from type and sets up the actions that fit the status. It then
 * asks GPSUtils for a location, and either location callback leads to netLoad. With a fix it sends
 * "longitude,latitude"; on failure it sends an empty string. netLoad requests the order detail and
 * fills the shop, price, coupon, trade and goods-list views from the reply. A refund confirmed in
 * the status "1" dialog goes through refund, which posts the order id and closes the page on
 * success.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.OrderMaintainAdapter;
import co.cymebex.mian.bean.ChildMaintain;
import co.cymebex.mian.bean.MaintainServiceInfo;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.DateUtil;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MaintainServiceInfoActivity extends ActivitySupport {
   @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.shop_img)
    ImageView shopImg;
    @InjectView(R.id.shop_name)
    TextView shopName;
    @InjectView(R.id.address_icon)
    View addressIcon;
    @InjectView(R.id.shop_address)
    TextView shopAddress;
    @InjectView(R.id.shop_distance)
    TextView shopDistance;
    @InjectView(R.id.line_view)
    View lineView;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.callhpone)
    ImageView callhpone;
    @InjectView(R.id.goodslist)
    NoScrollListView goodslist;
    @InjectView(R.id.invoice_title)
    TextView invoiceTitle;
    @InjectView(R.id.invoice)
    TextView invoice;
    @InjectView(R.id.coupon_title)
    TextView couponTitle;
    @InjectView(R.id.coupon)
    TextView coupon;
    @InjectView(R.id.jifen_title)
    TextView jifenTitle;
    @InjectView(R.id.jifen)
    TextView jifen;
    @InjectView(R.id.work_price_title)
    TextView workPriceTitle;
    @InjectView(R.id.work_price)
    TextView workPrice;
    @InjectView(R.id.orderid)
    TextView orderid;
    @InjectView(R.id.piceall)
    TextView piceall;
    @InjectView(R.id.trade_no_text)
    TextView tradeNoText;
    @InjectView(R.id.jifenall)
    TextView jifenall;
    @InjectView(R.id.orderinfo_li)
    LinearLayout orderinfoLi;
    @InjectView(R.id.commit_submit)
    Button commitSubmit;
    /**
     * Replaced with a new adapter on each successful detail load.
     */
    OrderMaintainAdapter orderMaintainAdapter;
    private String intent_orderid;
    private String intent_type;
    private String intent_status;
    /**
     * Holds the last location as longitude then latitude, for example "113.26,23.13". It is set
     * only when the location callback succeeds.
     */
    private String lnglats;

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maintainserviceinfo);

        // Must follow setContentView, because the binder looks the views up in the layout that was
        // just inflated.
        ButterKnife.inject(this);
        intent_orderid = getIntent().getStringExtra("orderid");
        intent_type = getIntent().getStringExtra("type");
        intent_status = getIntent().getStringExtra("status");
        // An empty type returns early, before any title, location request or network call, so the
        // page keeps its layout defaults.
        if (TextUtils.isEmpty(intent_type)) {
            return;
        } else {
            // Only type "1" gets the 4S-store title. Every other non-empty value gets the
            // general-service title.
            if (intent_type.equals("1")) {
                setCtenterTitle("4s店服务");
            } else {
                setCtenterTitle("通用服务");
            }
            // An empty status also returns before the location request, so no detail is loaded.
            if (TextUtils.isEmpty(intent_status)) {
                return;
            } else {
                // A status outside "1" to "6" matches no case. It sets no right title but still
                // goes on to the location request and the detail load.
                switch (intent_status) {
                    case "1":
                        setRightTitle("退款");
                        // Only status "1" gets a clickable right title. Its confirm dialog does
                        // nothing on the first button and calls refund on the second.
                        setRightTitleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RyDialogUtils.getInstaces(context).showDialogInfo("是否申请退款？", "在考虑一下", "我已决定", new MyOnCliclListener() {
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
                    case "2"://2：已退款
                        setRightTitle("已退款");
                        break;
                    case "3"://3：申请退款中
                        setRightTitle("退款中");
                        break;
                    case "4":
                        // Status "4" hides the order-info block and shows the commit button. The
                        // button forwards orderid, type and the serialized DataEntity from the
                        // incoming intent to MaintainCommitActivity.
                        commitSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, MaintainCommitActivity.class).putExtra("orderid", getIntent().getStringExtra("orderid")).putExtra("type", "" + getIntent().getStringExtra("type")).putExtra("DataEntity", ( ChildMaintain.DataEntity)getIntent().getSerializableExtra("DataEntity")));
                            }
                        });
                        orderinfoLi.setVisibility(View.GONE);

                        commitSubmit.setVisibility(View.VISIBLE);
                        break;
                    case "5"://5：部分使用
                        setRightTitle("部分使用");
                        break;
                    case "6"://6：已使用
                        setRightTitle("已使用");
                        break;
                }
                // The loading dialog opens here and is closed in both the success and failure
                // callbacks below, before netLoad runs.
                DialogUtil.startDialogLoading(context);
            GPSUtils.getGPSUtils(this).getLocaltionPermissons();
            // The listener is registered after the permission request, on the same GPSUtils
            // instance that is obtained for this activity.
            GPSUtils.getGPSUtils(this).setOnLocationListener(new OnLocationListener() {
                @Override
                public void onMessage(AMapLocation amapLocation) {
                    DialogUtil.stopDialogLoading(context);
                    L.e("定位成功");
                    if (amapLocation != null) {
                        // An error code of 0 means the location fix succeeded. Any other code
                        // takes the else branch.
                        if (amapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                            L.e(amapLocation.getLatitude() + "________________");//获取纬度
                            L.e(amapLocation.getLongitude() + "_______________");//获取经度
                            amapLocation.getAccuracy();//获取精度信息
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date(amapLocation.getTime());
                            df.format(date);//定位时间
                            L.e(amapLocation.getAddress());//地址
                            amapLocation.getCountry();//国家信息
                            amapLocation.getProvince();//省信息
                            amapLocation.getCity();//城市信息
                            amapLocation.getDistrict();//城区信息
                            amapLocation.getStreet();//街道信息
                            amapLocation.getStreetNum();//街道门牌号信息
                            amapLocation.getCityCode();//城市编码
                            amapLocation.getAdCode();//地区编码
                            //经纬度
                            lnglats = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                            //http请求
                            netLoad(lnglats);
                        } else {
                            //定位失败:
                            //错误码  错误信息  错误描述  location ErrCod 定位错误返回码  errInfo 错误原因 , 查看错误码表
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                            // A failed fix still loads the order, sending an empty lnglat.
                            netLoad("");
                        }
                    }
                }

                @Override
                public void onFild() {
                    DialogUtil.stopDialogLoading(context);
                    // The failure callback also falls back to loading without a location.
                    netLoad("");
                }
            });
        }

    }
    }

    /**
     * Builds the request from order_id, type and lnglat and sends it through
     * HttpMethods.myMaintainDetail. onSuccess then writes every detail view from the returned
     * DataBean.
     */
    private void netLoad(String lnglat) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id",intent_orderid);
        map.put("type",intent_type);
        map.put("lnglat",lnglat);
         ProgressSubscriber<MaintainServiceInfo> progressSubscriber = new ProgressSubscriber<MaintainServiceInfo>(context) {
             @Override
            public void onSuccess(final MaintainServiceInfo t) {
                super .onSuccess(t);
                 final MaintainServiceInfo.DataBean dataEntity = t.getData();
                 // Formats the order time as a date only, in yyyy-MM-dd form.
                 StrUtil.setText(time, DateUtil.getStringByFormat(dataEntity.getOrder_time(), "yyyy-MM-dd")) ;
                 PImageLoaderUtils.getInstance().displayIMGTransparency(dataEntity.getLogo(),shopImg, context);
                 StrUtil.setText(shopName, dataEntity.getStore_name());
                 StrUtil.setText(shopAddress, dataEntity.getAddress());
                 StrUtil.setText(shopDistance, dataEntity.getDistance());

                 // Points are shown as a deduction with "-¥". The work price is parsed to a
                 // double, formatted by BigDecimalUtil and shown with "+¥".
                 StrUtil.setText(jifen, "-¥" + BigDecimalUtil.format(dataEntity.getPoint()));
                 String price = BigDecimalUtil.format(StrUtil.parseDouble(dataEntity.getWork_price()));
                 StrUtil.setText(workPrice, "+¥" + price);
                 StrUtil.setText(piceall, "总计：¥" + dataEntity.getTotal_price());
                 StrUtil.setText(jifenall, "赠：" + dataEntity.getSend_point());
                 StrUtil.setText(tradeNoText, "交易号：" + dataEntity.getTrade_no());
                 // An empty coupon string shows a fixed no-coupon label. Otherwise the coupon text
                 // is shown as returned.
                 if( dataEntity.getCoupon().isEmpty()){
                     StrUtil.setText(coupon, "未使用优惠券") ;
                 } else{
                     StrUtil.setText(coupon,dataEntity.getCoupon()) ;
                 }
                 StrUtil.setText(orderid, "订单编号:" + dataEntity.getOrder_no());
                 // The click listener captures this response's dataEntity, so it dials the store
                 // phone from the latest successful load.
                 callhpone.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         AppTools.call(context, dataEntity.getStore_tel());
                     }
                 });


                 // The goods list gets a fresh adapter built from the response's goods.
                 orderMaintainAdapter = new OrderMaintainAdapter(context, dataEntity.getGoods());
                 goodslist.setAdapter(orderMaintainAdapter);

             }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel) ;
            }
        };
        // Turns off the subscriber's own progress display for this request.
        progressSubscriber.setNeddProgress(false);
        HttpMethods.getInstance().myMaintainDetail(progressSubscriber, map, context);
    }
    /**
     * Sends only order_id to HttpMethods.upMaintainStatus. It is reached from the status "1"
     * refund confirmation.
     */
    private void refund(){
        Map<String, String> map = new HashMap<>();
        map.put("order_id",intent_orderid);
        ProgressSubscriber<BaseModel> progressSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel t) {
                super .onSuccess(t);
                ToastUtil.showShort(context,"系统将在1-3个工作日自动退回到赞途账户～");
                // On success the toast is shown and the detail page is closed.
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel) ;
            }
        };
        progressSubscriber.setNeddProgress(false);
        HttpMethods.getInstance().upMaintainStatus(progressSubscriber, map, context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes onDestroy on to the GPSUtils instance obtained for this activity, the same one
        // that was used for the location request.
        GPSUtils.getGPSUtils(this).onDestroy();
    }

}
