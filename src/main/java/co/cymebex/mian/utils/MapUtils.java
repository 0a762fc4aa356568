/*
 * Launches map navigation. openMap starts the in-app route screen between the last stored GPS
 * position and a given point, while goToNaviActivity and the private openBaiduMap build deep-link
 * URIs for external map apps. checkPackage reports whether the package that goToNaviActivity
 * targets is installed. Callers can test it before that launch, because startActivity throws
 * ActivityNotFoundException for an Intent limited to a package that is not installed.
 */
package co.cymebex.mian.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import co.cymebex.mian.ui.map.CalculateRouteActivity;

import com.amap.api.navi.model.NaviLatLng;
import com.mireren.utils.StrUtil;

/**
 * @function 导航工具类
 */

public class MapUtils {


    public static void openMap(Context context,String str_lat,String str_long) {
        // Both points travel as NaviLatLng extras under "start" and "end"; the start comes from
        // the static GPSUtils.latitude and longitude, so it is whatever position was last stored
        // there.
        Intent intent = new Intent(context, CalculateRouteActivity.class);
        intent.putExtra("end",new NaviLatLng(StrUtil.parseDouble(str_lat),StrUtil.parseDouble(str_long)));
        intent.putExtra("start",new NaviLatLng(GPSUtils.latitude, GPSUtils.longitude));
        context.startActivity(intent);
    }


    /**
     * 跳转到高德地图
     *
     * @param context
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiname, String lat, String lon, String dev, String style) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append(Uri.encode(sourceApplication));
        if (!TextUtils.isEmpty(poiname)) {
            stringBuffer.append("&poiname=").append(Uri.encode(poiname));
        }
        stringBuffer.append("&lat=").append(Uri.encode(lat)).append("&lon=").append(Uri.encode(lon)).append("&dev=").append(Uri.encode(dev)).append("&style=").append(Uri.encode(style));
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 打开百度地图
     */
    private static void openBaiduMap(Context context, double origin, double dest, String addr_no, String addr) {
        // Any exception from parsing the URI or starting the activity is caught and printed, so
        // the method always returns normally.
        try {
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:" + dest + "," + origin + "|name:我的位置" +
                    "&destination=latlng:" + dest + "," + origin + "|name:" + addr +
                    "&mode=driving&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent); // 启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测 指定包名是否安装
     * **/
    public static boolean checkPackage(Context context){
        String packageName = "com.autonavi.minimap";
        if(packageName == null || "".equals(packageName))
            return false;
        try {
            // NameNotFoundException means the package is absent. Only currently installed
            // packages are matched.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
