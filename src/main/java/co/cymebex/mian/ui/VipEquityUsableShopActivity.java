/*
 * Lists shops for the user's position. onCreate asks GPSUtils for location permissions and
 * registers a listener, and each location result or failure calls netLoad. netLoad sends the
 * longitude-latitude pair, or an empty string when no fix was obtained, with fixed modleinfoid and
 * type values to mainStoreListByModelinfoid. The reply fills the ListView, shows the no-data state
 * or, for error code "404", shows the network-error state, all through the ActivityErrorUtils
 * instance set up in onCreate. onDestroy passes teardown on to GPSUtils.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.adapter.VipEquityUsableShopAdapter;
import co.cymebex.mian.ui.maintain.bean.MaintainShopAddress;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.GPSUtils;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityErrorUtils;
import com.mireren.utils.L;
import com.mireren.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP享有权限（5级）可使用店铺
 */
public class VipEquityUsableShopActivity extends ActivitySupport {
    @BindView(R.id.lv)
    ListView lv;
    private ActivityErrorUtils activityErrorUtils;
    @BindView(R.id.error)
    RelativeLayout error;

    /**
     * bind runs before initNetStatus because the error layout passed to it is only assigned by
     * binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_equity_usable_shop);
        ButterKnife.bind(this);
        setCtenterTitle("4S店列表");
        activityErrorUtils = ActivityErrorUtils.getInstance();
        activityErrorUtils.initNetStatus(error, context);

        // Permissions are requested first; results then arrive through onMessage, or through
        // onFild on failure.
        GPSUtils.getGPSUtils(this).getLocaltionPermissons();
        GPSUtils.getGPSUtils(this).setOnLocationListener(new OnLocationListener() {
            // A null location does nothing, so no list request is sent for it. An error code of 0
            // means a usable fix.
            @Override
            public void onMessage(AMapLocation aMapLocation) {
                L.e("定位成功");
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析aMapLocation获取相应内容。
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

                        // Longitude comes first: a fix at 116.4 east, 39.9 north sends
                        // "116.4,39.9".
                        netLoad(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());


                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        // On a failed fix an empty lnglat is sent, so the list still loads without
                        // a position.
                        netLoad("");

                    }
                }
            }

            // Same fallback as a failed fix: the request is sent with an empty position.
            @Override
            public void onFild() {
                netLoad("");

            }
        });

    }

    /**
     * Every call sends a new request. modleinfoid and type are fixed strings; only lnglat varies.
     */
    private void netLoad(String location) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("lnglat", location);//获得经纬度
        mapParams.put("modleinfoid", "1");
        mapParams.put("type", "2");

        ProgressSubscriber subscriber = new ProgressSubscriber<MaintainShopAddress>(context) {
            @Override
            public void onSuccess(MaintainShopAddress model) {
                super.onSuccess(model);
                // A successful reply first clears any earlier network-error state.
                activityErrorUtils.netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                List<MaintainShopAddress.DataBean.ListBean> list = model.getData().getList();
                // Example: an empty list shows the no-data state and leaves the old adapter in
                // place, while three shops hide that state and set a new adapter over those three.
                if (list.size() > 0) {
                    activityErrorUtils.NoDate(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    VipEquityUsableShopAdapter adapter = new VipEquityUsableShopAdapter(context, list);
                    lv.setAdapter(adapter);
                } else {
                    activityErrorUtils.NoDate(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                // The error code is compared as a string. Only "404" switches to the network-error
                // state; any other code shows its message in a short toast.
                if ("404".equals(baseModel.getErrorCode())) {
                    activityErrorUtils.netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }
        };

        // The subscriber built above receives the outcome through onSuccess or onError.
        HttpMethods.getInstance().mainStoreListByModelinfoid(subscriber, mapParams, context);

    }

    /**
     * Passes teardown to the GPSUtils object obtained for this activity, which onCreate used for
     * the permission request and the listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GPSUtils.getGPSUtils(this).onDestroy();
    }
}
