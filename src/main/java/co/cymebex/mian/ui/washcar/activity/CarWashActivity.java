/*
 * Shows a list of car-wash stores near the device, plus an optional header that offers one wash
 * service for purchase. onCreate shows a locating dialog and asks GPSUtils for location permission
 * and a fix. Each location outcome that reaches refreshView.autoRefresh() leads to onRefresh,
 * which calls netLoad with the coordinates gathered so far. netLoad posts request 3018, and the
 * reply comes back through onSucceedV2 or onFailedV2, which fill the list and header or show an
 * error state. The lnglats field holds the latest fix, while lnglat holds the value last sent,
 * which every retry button reuses.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.model.RyOnItemClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.washcar.adapter.CarWashAdapter;
import co.cymebex.mian.ui.washcar.bean.CarWashModel;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RandomCreateUtils;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarWashActivity extends ActivitySupport {
    @BindView(com.yalantis.ucrop.R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.ll_title_parent)
    LinearLayout llTitleParent;
    @BindView(R.id.thick_line)
    View thickLine;
    @BindView(R.id.newfrendslist)
    ListView newfrendslist;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;

    /**
     * Rebuilt on each successful load of request 3018, so the adapter is replaced rather than
     * appended to.
     */
    CarWashAdapter carWashAdapter;
    /**
     * Store rows from the latest successful response. The item click handler reads positions from
     * this list, so it matches the adapter last set.
     */
    private List<CarWashModel.DataBean.ListBean> listBeen;

    /**
     * Coordinates used by the most recent netLoad call. Retry handlers pass it back in, so a retry
     * repeats the same query.
     */
    private String lnglat;
    /**
     * Stays empty until a fix succeeds. While empty, netLoad sends no lnglat parameter and the
     * store list is requested without a position.
     */
    private String lnglats = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carwash);
        ButterKnife.bind(this);
        setCtenterTitle("洗车");

        // Only pull-to-refresh issues a request. Load-more finishes at once and reports success,
        // so the list is never paged.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshView.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(lnglats);
            }
        });
        // The dialog is closed in both location callbacks, and again when request 3018 returns.
        DialogUtil.startDialogLoadingText(context, "正在定位...");
        GPSUtils.getGPSUtils(this).getLocaltionPermissons();
        GPSUtils.getGPSUtils(this).setOnLocationListener(new OnLocationListener() {
            @Override
            public void onMessage(AMapLocation aMapLocation) {
                DialogUtil.stopDialogLoading(context);
                L.e("定位成功");
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        aMapLocation.getLocationType();//获取当前定位结果来源
                        L.e(aMapLocation.getLatitude() + "________________");//获取纬度
                        L.e(aMapLocation.getLongitude() + "_______________");//获取经度
                        aMapLocation.getAccuracy();//获取精度信息

                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(aMapLocation.getTime());
                        //定位时间
                        df.format(date);

                        L.e(aMapLocation.getAddress());//地址

                        aMapLocation.getCountry();//国家信息
                        aMapLocation.getProvince();//省信息
                        aMapLocation.getCity();//城市信息
                        aMapLocation.getDistrict();//城区信息
                        aMapLocation.getStreet();//街道信息
                        aMapLocation.getStreetNum();//街道门牌号信息
                        aMapLocation.getCityCode();//城市编码
                        aMapLocation.getAdCode();//地区编码

                        // Longitude comes before latitude, separated by a comma: a fix at latitude
                        // 31.23, longitude 121.47 gives "121.47,31.23". The field must be written
                        // before autoRefresh, because onRefresh reads it.
                        lnglats = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                        refreshView.autoRefresh();
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        // A failed fix still loads the list, with lnglats left as it was, normally
                        // empty.
                        refreshView.autoRefresh();
                    }
                }
            }

            @Override
            public void onFild() {
                DialogUtil.stopDialogLoading(context);
                // Same fallback when the location helper reports failure: the list loads without
                // coordinates.
                refreshView.autoRefresh();
            }
        });

    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_home_car_wash");
        return super.getBehaviour(bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the location helper that onCreate started for this activity.
        GPSUtils.getGPSUtils(this).onDestroy();
    }

    /**
     * Posts the store-list request with the given coordinates and records them in lnglat for
     * retries. An empty or null argument leaves the lnglat key out of the form entirely. The
     * list's click listener is installed again on every call, each time replacing the previous
     * one.
     */
    private void netLoad(String lnglats) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(lnglats)) {
            map.put("lnglat", lnglats);
        }
        lnglat=lnglats;
        // Request code 3018 routes the reply to the matching case in onSucceedV2 and onFailedV2.
        request(3018,
                HttpIntent.getInstance().netPostParams(map, UrlConfig.WASH_STORE_LIST, getContext()), true, false, CarWashModel.class);
        newfrendslist.setOnItemClickListener(new RyOnItemClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(AdapterView<?> parent, View view, int position, long id, Bundle bundle) {
                // Opens the store detail screen with both the store id as a string and the whole
                // row. The returned bundle carries the analytics event, including the tapped
                // store's name.
                Intent intent = new Intent(context, ShopInfoActivity.class);
                intent.putExtra("store_id", "" + listBeen.get(position).getStore_id());
                intent.putExtra("store", listBeen.get(position));
                startActivity(intent);
                bundle.putString("interfacename", "zt_home_car_wash");
                bundle.putString("incidentname", "zt_car_wash_select_store");
                bundle.putString("clickcontent", listBeen.get(position).getStore_name());
                return bundle;
            }
        });
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 3018: {
                DialogUtil.stopDialogLoading(context);
                CarWashModel carWashModel = (CarWashModel) model;
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(lnglat);
                    }
                });
                refreshView.finishRefresh(true);
                listBeen = carWashModel.getData().getList();
                if (listBeen.size() > 0) {
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netLoad(lnglat);
                        }
                    });
                    setHeaderData(carWashModel.getData());
                    carWashAdapter = new CarWashAdapter(context, listBeen);
                    newfrendslist.setAdapter(carWashAdapter);
                } else {
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netLoad(lnglat);
                        }
                    });
                }
                break;
            }
        }
    }


    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 3018: {
                BaseModel baseModel = (BaseModel) model;
                DialogUtil.stopDialogLoading(context);
                refreshView.finishRefresh(false);
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netLoad(lnglat);
                        }
                    });
                } else {
                    showToastFiled(baseModel.getErrorMessage());
                }
            }
        }
    }


    /**
     * The header shows only when the response carries a non-empty price; otherwise it and the
     * divider below it are hidden. When shown, the buy button sends logged-in users to
     * ServePayActivity with the name, price and description from the response, plus fixed project
     * id "1" and store id "0". Users who are not logged in go to LoginActivity with type "home".
     */
    private void setHeaderData(CarWashModel.DataBean data) {
        if (data.getPrice().isEmpty()) {
            thickLine.setVisibility(View.GONE);
            llTitleParent.setVisibility(View.GONE);
        } else {
            llTitleParent.setVisibility(View.VISIBLE);
            thickLine.setVisibility(View.VISIBLE);
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                        Intent intent = new Intent(context, ServePayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", data.getName());
                        bundle.putString("price", data.getPrice());
                        bundle.putString("describe", data.getDescribe());
                        bundle.putString("projectId", "1");
                        bundle.putString("storeId", "0");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                    }

                }
            });
            StrUtil.setText(name, "" + data.getName());
            StrUtil.setText(address, "" + data.getDescribe());
            StrUtil.setText(price, "" + data.getPrice());
            // The entry named "标准洗车" gets a fixed bundled image; any other name gets the icon
            // returned by RandomCreateUtils.getRandomIcon().
            if(data.getName().equals("标准洗车")){
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.wash_det_cate1,icon,context);
            }else {
                PImageLoaderUtils.getInstance().displayIMG(RandomCreateUtils.getRandomIcon(), icon, context);
            }
        }
    }
}
