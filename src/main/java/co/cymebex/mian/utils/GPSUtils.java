/*
 * Wraps the AMap location client to get one location fix after asking for location permission.
 * When the permission callback fires, a stored successful fix is replayed to the listener;
 * otherwise a one-shot high-accuracy location is started. Each successful fix goes to the single
 * OnLocationListener and also updates the static latitude, longitude and address fields. Callers
 * should set the listener before getLocaltionPermissons and call onDestroy to stop and release the
 * client.
 */
package co.cymebex.mian.utils;

import android.app.Activity;
import android.util.Log;

import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.model.OnPermissonsListener;
import co.cymebex.mian.ui.phonepermissons.GetPermissons;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mireren.utils.L;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 管理所有GPS权限的utils
 */

public class GPSUtils implements AMapLocationListener {

    /**
     * Singleton bound to the Activity given on the first getGPSUtils call.
     */
    private static GPSUtils gpsUtils;
    /**
     * address stays null, and latitude and longitude stay 0.0, until the first successful fix,
     * after which each success overwrites them.
     */
    public static String address;
    public static double longitude = 0.0;
    public static double latitude = 0.0;
    private boolean isGetLocation = false;
    public OnLocationListener onLocationListener;
    /**
     * Request code matched in both permission callbacks; any other code is ignored.
     */
    private static final int ACCESS_FINE_LOCATION = 1000;
    private Activity context;
    /**
     * Last successful fix, kept so that a later permission callback can answer at once without
     * starting a new location.
     */
    private AMapLocation amapLocation;
    AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    public GPSUtils(Activity t) {
        this.context = t;
    }

    /**
     * Once the instance exists, the Activity passed on later calls is ignored.
     */
    public static GPSUtils getGPSUtils(Activity t) {
        if (gpsUtils == null) {
            gpsUtils = new GPSUtils(t);
        }
        return gpsUtils;
    }

    /*获取定位权限，获得后开始定位
     */
    public void getLocaltionPermissons() {
        PermissonsUtils.getPermissonsUtils().getLocationPermissons(context);
        GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
            @Override
            public void success(int b) {
                switch (b) {
                    // Permission granted: a stored fix is delivered again; only with none stored
                    // is a new location started.
                    case ACCESS_FINE_LOCATION://当有权限时
                        if (amapLocation != null) {
                            if (onLocationListener != null) {
                                onLocationListener.onMessage(amapLocation);
                            }
                        } else {
                            L.e("\u5f00\u59cb\u5b9a\u4f4d+++++++\u771f\u5b9e\u5b9a\u4f4d+++++");
                            startLocaltion();
                        }
                        break;
                }
            }

            @Override
            public void fild(int requestCode) {
                switch (requestCode) {
                    case ACCESS_FINE_LOCATION:
                        if (amapLocation != null) {
                            if (onLocationListener != null) {
                                onLocationListener.onMessage(amapLocation);
                            }
                        } else {
                            if (onLocationListener != null) {
                                onLocationListener.onFild();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 开始定位
     */
    public void startLocaltion() {
        // Each call builds a new client and option object and registers this instance as the
        // location listener.
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setOnceLocation(true);//设置是否只定位一次
        mLocationOption.setOnceLocationLatest(true);//设置是否等待wifi刷新
        mLocationOption.setInterval(2000L);//设置定位间隔
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    //停止定位
    public void stopLocaltion() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }


    /**
     * Stops, then destroys the client; the field still refers to it afterwards.
     */
    public void onDestroy() {
        stopLocaltion();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a successful result is stored for the permission callbacks above.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            this.amapLocation = amapLocation;
        }
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {//可在其中解析amapLocation获取相应内容。
                if (onLocationListener != null) {
                    // The listener runs before the static fields below are set, so inside
                    // onMessage latitude, longitude and address still hold the previous fix, or
                    // 0.0 and null the first time.
                    onLocationListener.onMessage(amapLocation);
                }
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                latitude = amapLocation.getLatitude();//获取纬度
                longitude = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                // The formatted time string is also discarded.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                address = amapLocation.getAddress(); //地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                L.e(amapLocation.getLatitude() + "_____/___" + amapLocation.getLongitude());
            } else {
                //定位失败时，可以通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // A failed non-null result calls onFild; a null result triggers no callback at
                // all.
                if (onLocationListener != null) {
                    onLocationListener.onFild();
                }
            }
        }
    }


    /**
     * The same listener serves both the permission path and the location result path.
     */
    public void setOnLocationListener(OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }
}
