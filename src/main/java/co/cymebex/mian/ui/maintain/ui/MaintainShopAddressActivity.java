/*
 * Lets the user choose a service store and returns it to the calling screen. On create it asks
 * GPSUtils for location permission and registers a listener. Every location callback except a null
 * fix calls netLoad, which posts the car-model id, the position and the store type to the
 * store-list endpoint under request code 1099. onSucceedV2 fills the list and preselects the first
 * store. A tap changes the selection, and the confirm button returns the selected bean with result
 * code 3000. modleinfoid and lnglat remember the last request so the retry listeners can repeat
 * it.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.adapter.MaintainShopAdapter;
import co.cymebex.mian.ui.maintain.bean.MaintainShopAddress;
import co.cymebex.mian.utils.GPSUtils;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.L;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintainShopAddressActivity extends ActivitySupport {
    /**
     * Created only when a load returns a non-empty list; its selected index drives the row
     * highlight.
     */
    MaintainShopAdapter maintainShopAdapter;
    /**
     * Last parsed response, null until the first successful load; the confirm button checks it
     * before returning anything.
     */
    MaintainShopAddress maintainShopAddress;
    @BindView(R.id.newfrendslist)
    ListView newfrendslist;
    /**
     * Store handed back on confirm; each non-empty load resets it to the first item and a row tap
     * replaces it.
     */
    MaintainShopAddress.DataBean.ListBean currentlistBean;
    @BindView(R.id.btn_affirm)
    Button btnAffirm;
    /**
     * Arguments of the most recent netLoad call, kept so the no-data and network-error retry
     * buttons resend the same request.
     */
    private String modleinfoid;
    private String lnglat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintainshopaddress);
        ButterKnife.bind(this);
        setCtenterTitle("选择服务店铺");
        // Permission is requested before the listener is set; the store list is only fetched from
        // the listener, so nothing loads until a location callback fires.
        GPSUtils.getGPSUtils(this).getLocaltionPermissons();
        GPSUtils.getGPSUtils(this).setOnLocationListener(new OnLocationListener() {
            @Override
            public void onMessage(AMapLocation aMapLocation) {
                L.e("定位成功");
                // A null location result triggers no request, so the list stays empty in that
                // case.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        aMapLocation.getLocationType();//获取当前定位结果来源
                        L.e( aMapLocation.getLatitude() + "________________");//获取纬度
                        L.e( aMapLocation.getLongitude() + "_______________");//获取经度
                        aMapLocation.getAccuracy();//获取精度信息
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(aMapLocation.getTime());
                        df.format(date);//定位时间
                        L.e( aMapLocation.getAddress());//地址
                        aMapLocation.getCountry();//国家信息
                        aMapLocation.getProvince();//省信息
                        aMapLocation.getCity();//城市信息
                        aMapLocation.getDistrict();//城区信息
                        aMapLocation.getStreet();//街道信息
                        aMapLocation.getStreetNum();//街道门牌号信息
                        aMapLocation.getCityCode();//城市编码
                        aMapLocation.getAdCode();//地区编码
                        // Position is sent longitude first, joined by a comma: longitude 116.4 and
                        // latitude 39.9 become "116.4,39.9".
                        netLoad(getIntent().getStringExtra("modleinfoid"), aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        // A failed fix still loads stores, with an empty lnglat, so the page is
                        // not left blank.
                        netLoad(getIntent().getStringExtra("modleinfoid"), "");
                    }
                }
            }

            @Override
            public void onFild() {
                netLoad(getIntent().getStringExtra("modleinfoid"), "");
            }
        });


        // Position i indexes the same list the adapter was built from, so the bean and the
        // highlighted row match.
        newfrendslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                currentlistBean = maintainShopAddress.getData().getList().get(i);
                maintainShopAdapter.setSelect(i);
                maintainShopAdapter.notifyDataSetChanged();

            }
        });

        btnAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking for a non-empty list is enough, because every non-empty load sets
                // currentlistBean to the first store. The caller reads the store from extra
                // "modleinfoid_list" under result code 3000.
                if (maintainShopAddress != null && maintainShopAddress.getData().getList().size() >= 1) {
                    Intent intent = new Intent();
                    intent.putExtra("modleinfoid_list", currentlistBean);
                    setResult(3000, intent);
                    finish();
                } else {
                    showToastFiled("没有获取到服务地址");
                }
            }
        });
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds this screen's interface name to the bundle before the base class handles it.
        bundle.putString("interfacename", "zt_home_mian_select_service_store");
        return super.getBehaviour(bundle);
    }

    /**
     * The type parameter comes from the "is4sOrGeneral" extra of the launching intent. Request
     * code 1099 is the case onSucceedV2 matches to parse a MaintainShopAddress.
     */
    private void netLoad(String modleinfoid, String lnglatt) {
        Map<String, String> params = new HashMap<>();
        params.put("lnglat", lnglatt);
        params.put("modleinfoid", modleinfoid);
        params.put("type", getIntent().getStringExtra("is4sOrGeneral"));
        // Saved before the request so that a retry after failure resends identical parameters.
        this.modleinfoid = modleinfoid;
        this.lnglat = lnglatt;
        request(1099, HttpIntent.getInstance().
                netPostParams(params, UrlConfig.MAIN_STORE_LIST_BY_MODELINFOID, getContext()),
                true, true, MaintainShopAddress.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1099:
                // A success clears any earlier network-error view; its listener does nothing
                // because no retry is needed.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                maintainShopAddress = (MaintainShopAddress) model;
                List<MaintainShopAddress.DataBean.ListBean> list = maintainShopAddress.getData().getList();
                // An empty list shows the no-data view with a retry, and the adapter is not
                // rebuilt in that case.
                if (list.size() > 0) {
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad(modleinfoid, lnglat);
                        }
                    });
                    // Preselects the first store so that confirming without a tap still returns a
                    // store.
                    currentlistBean = list.get(0);
                    maintainShopAdapter = new MaintainShopAdapter(context, list);
                    newfrendslist.setAdapter(maintainShopAdapter);
                } else {
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad(modleinfoid, lnglat);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        // Handles failures for every request code. An error code of "404" shows the network-error
        // view with a retry button. Any other code shows the server's message as a toast.
        super.onFailedV2(what, model);
        BaseModel baseModel = (BaseModel) model;
        if ("404".equals(baseModel.getErrorCode())) {
            netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad(modleinfoid, lnglat);
                        }
                    }
            );
        } else {
            showToastFiled(baseModel.getErrorMessage());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared GPSUtils location helper together with the activity.
        GPSUtils.getGPSUtils(this).onDestroy();
    }
}
