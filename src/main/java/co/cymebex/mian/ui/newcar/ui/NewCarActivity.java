/*
 * Shows a grid of car brands and a banner pager, both filled from server responses. On a brand tap
 * it gets the device location, then opens NewCarStoreActivity for that brand. onCreate binds the
 * views and sends two requests: 1044 for the brand list and 2012 for banners with type 7.
 * onSucceedV2 and onFailedV2 route each response by that request number. After a tap, a fix with
 * error code 0 opens the store screen with coordinates, an error code or onFild opens it with an
 * empty lnglat, and a null location opens nothing. onDestroy releases GPSUtils.
 */
package co.cymebex.mian.ui.newcar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.newcar.adapter.BuyCarAdapter;
import co.cymebex.mian.ui.newcar.adapter.ViewPagerAdatper;
import co.cymebex.mian.ui.newcar.bean.CarStyle;
import co.cymebex.mian.utils.GPSUtils;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.widget.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarActivity extends ActivitySupport {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buycar);
        // Binding must come before the requests below, because their callbacks write to
        // catTypeList and viewpager.
        ButterKnife.bind(this);
        setCtenterTitle("选择品牌");
        getCarType();
        findAds();
    }


    @BindView(R.id.cat_type_list)
    NoScrollGridView catTypeList;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds this screen's interfacename key before the base class handles the bundle.
        bundle.putString("interfacename", "zt_home_newcar_select_brand");
        return super.getBehaviour(bundle);
    }

    private void findAds() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "7");
        request(2012, HttpIntent.getInstance().netPostParams(map, UrlConfig.FIND_ADS, getContext()), true, true, FindAdsModel.class);
    }

    private void getCarType() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map; the response is parsed into CarStyle and reaches
        // onSucceedV2 under 1044.
        request(1044, HttpIntent.getInstance().netPostParams(map, UrlConfig.BRAND_LIST, getContext()), true, true, CarStyle.class);
    }

    @Override
    public void onSucceedV2(int what, String json, final Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 1044:
                // Final so the click and location listeners can look up the tapped brand when the
                // location result arrives later.
                final CarStyle carStyle = (CarStyle) model;
                BuyCarAdapter adapter = new BuyCarAdapter(context, carStyle.getData().getList());
                catTypeList.setAdapter(adapter);
                catTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // The dialog stays up until one of the location callbacks closes it.
                        DialogUtil.startDialogLoading(context);
                        GPSUtils.getGPSUtils(NewCarActivity.this).getLocaltionPermissons();
                        GPSUtils.getGPSUtils(NewCarActivity.this).setOnLocationListener(new OnLocationListener() {
                            @Override
                            public void onMessage(AMapLocation aMapLocation) {
                                L.e("定位成功");
                                DialogUtil.stopDialogLoading(context);
                                // On a null location only the dialog is closed, and no screen
                                // opens.
                                if (null != aMapLocation) {
                                    //解析定位结果，
                                    if (aMapLocation.getErrorCode() == 0) {
                                        //定位成功回调信息，设置相关消息


                                        aMapLocation.getLocationType();//获取当前定位结果来源
                                        L.e(aMapLocation.getLatitude() + "________________");//获取纬度
                                        L.e(aMapLocation.getLongitude() + "_______________");//获取经度
                                        aMapLocation.getAccuracy();//获取精度信息
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date date = new Date(aMapLocation.getTime());
                                        df.format(date);//定位时间
                                        L.e(aMapLocation.getAddress());//地址
                                        aMapLocation.getCountry();//国家信息
                                        aMapLocation.getProvince();//省信息
                                        aMapLocation.getCity();//城市信息
                                        aMapLocation.getDistrict();//城区信息
                                        aMapLocation.getStreet();//街道信息
                                        aMapLocation.getStreetNum();//街道门牌号信息
                                        aMapLocation.getCityCode();//城市编码
                                        aMapLocation.getAdCode();//地区编码


                                        Intent intent = new Intent(context, NewCarStoreActivity.class);
                                        // Longitude comes first: longitude 116.4 and latitude 39.9
                                        // give "116.4,39.9".
                                        intent.putExtra("lnglat", aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                                        // Both extras are built by string concatenation, so a null
                                        // name is sent as the text "null".
                                        intent.putExtra("brand_id", carStyle.getData().getList().get(position).getPbid() + "");
                                        intent.putExtra("name", carStyle.getData().getList().get(position).getName() + "");
                                        startActivity(intent);
                                    } else {
                                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                                        Log.e("AmapError", "location Error, ErrCode:"
                                                + aMapLocation.getErrorCode() + ", errInfo:"
                                                + aMapLocation.getErrorInfo());

                                        Intent intent = new Intent(context, NewCarStoreActivity.class);
                                        // The store screen still opens, with an empty lnglat in
                                        // place of coordinates.
                                        intent.putExtra("lnglat", "");
                                        intent.putExtra("brand_id", carStyle.getData().getList().get(position).getPbid() + "");
                                        intent.putExtra("name", carStyle.getData().getList().get(position).getName() + "");
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onFild() {
                                DialogUtil.stopDialogLoading(context);

                                Intent intent = new Intent(context, NewCarStoreActivity.class);
                                intent.putExtra("lnglat", "");
                                intent.putExtra("brand_id", carStyle.getData().getList().get(position).getPbid() + "");
                                intent.putExtra("name", carStyle.getData().getList().get(position).getName() + "");
                                startActivity(intent);
                            }
                        });
                    }
                });
                break;
            case 2012:
                // Banner entries from the type 7 ads request feed the pager adapter.
                final List<FindAdsModel.DataBean.ListBean> listBeanList = ((FindAdsModel) model).getData().getList();
                ViewPagerAdatper viewPagerAdatper = new ViewPagerAdatper(listBeanList, this);
                viewpager.setAdapter(viewPagerAdatper);

        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1044:
                // Only a 404 error code on the brand list shows the retry view; other failures,
                // and any failure of request 2012, reach only the base class.
                if ("404".equals(((BaseModel) model).getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry resends the brand list request only, not the banner request.
                            getCarType();
                        }
                    });
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception while releasing GPSUtils is swallowed, so it does not escape onDestroy.
        try {
            GPSUtils.getGPSUtils(this).onDestroy();
        } catch (Exception e) {
        }
    }
}
