/*
 * Adds the app's shared request fields to a caller's parameters and signs them. Each set method
 * copies the caller's map and adds the device token, brand and model, platform, time, uuid,
 * version and islogin. It then joins all pairs in sorted key order with sort or sortString,
 * lowercases that text, appends a token and stores the lowercased MD5 as "sg". The token is
 * AppConfig.token while AppConfig.loginUserinfo is null, and the user's own token otherwise. The
 * variants differ in value type and null handling; getSg runs the same steps and returns the
 * signature alone.
 */
package co.cymebex.mian.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.mireren.global.AppConfig;
import com.mireren.global.AppController;
import com.mireren.utils.AppUtil;
import com.mireren.utils.DateUtil;
import com.mireren.utils.L;
import com.mireren.utils.PMD5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 请求参数设置类
 */
public class ParameterUtils {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static ParameterUtils parameterUtils;

    public static ParameterUtils getInstance() {

        if (parameterUtils == null) {
            parameterUtils = new ParameterUtils();
        }
        return parameterUtils;
    }

    //获取版本号
    public String getVersion(Context context) {
        // Reads the version name through AppController's context, not the context argument; if the
        // package lookup fails, the fallback "1.0.1" is returned.
        PackageManager manager = AppController.getInstance()
                .getContext().getPackageManager();
        String version = "1.0.1";
        try {
            PackageInfo info = manager.getPackageInfo(AppController
                    .getInstance().getContext().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    //加密请求参数
    public Map<String, Object> setPub(Map<String, String> params, String url, Context context) {

        // Copies into a new map so the caller's map is never changed. A null value is left out, as
        // the request leaves it out, so it is neither signed nor sent.
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = "" + iterator.next();
            String value = params.get(key);
            if (value != null) map.put(key, value);
        }

        // The + "" turns a null device token into the text "null" rather than dropping the key, so
        // this field is always present and signed.
        map.put("devicetoken", AppConfig.DEVICE_TOKEN + "");
        map.put("devicename", Build.BRAND + "—" + Build.MODEL);
        map.put("platform", "android");
        // time is read on every call, so two calls with the same params give different maps and
        // different signatures.
        map.put("time", DateUtil.getTime() + "");

        map.put("uuid", AppUtil.getOnly(null));
        L.e("uuid", "uuid: " + AppUtil.getOnly(null));

        //应用版本号
        map.put("version", getVersion(context));

        //没有登录的参数
        if (AppConfig.loginUserinfo == null) {
            // islogin must be in the map before sort runs so that sg covers it; sg itself is put
            // after the join, so it is not part of its own input.
            map.put("islogin", "false");
            L.e("++++", "原参数：" + sort(map).toLowerCase());
            // Keys are sorted case-sensitively before the whole joined text is lowercased, so keys
            // "B" and "a" join as "b=..&a=..". Only the token, appended after lowercasing, keeps
            // its case. For example, {a=X} plus the shared fields yields
            // "a=x&devicename=...&version=..." followed by the token, which is then hashed and
            // lowercased.
            map.put("sg", PMD5Util.md5((sort(map).toLowerCase() + AppConfig.token)).toLowerCase());
        } else {
            map.put("islogin", "true");
            L.e("++++", "原参数：" + sort(map).toLowerCase());
            map.put("sg", PMD5Util.md5((sort(map).toLowerCase() + AppConfig.loginUserinfo.getToken())).toLowerCase());
        }
        L.e("++++", "URL ==" + url);
        L.e("++++", "加密后的参数：" + map.toString());

        return map;
    }

    //加密请求参数
    public Map<String, Object> setPubObj(Map<String, Object> params, String url, Context context) {

        Map<String, Object> map = new HashMap<String, Object>();
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = "" + iterator.next();
            Object value = params.get(key);
            // Unlike setPub, null values are kept here; sort writes them as the text "null", so
            // they are signed as "null".
            map.put(key, value);
        }

        map.put("devicetoken", AppConfig.DEVICE_TOKEN + "");
        map.put("devicename", Build.BRAND + "—" + Build.MODEL);
        map.put("platform", "android");
        map.put("time", DateUtil.getTime() + "");

        map.put("uuid", AppUtil.getOnly(null));
        L.e("uuid", "uuid: " + AppUtil.getOnly(null));

        //应用版本号
        map.put("version", getVersion(context));

        //没有登录的参数
        if (AppConfig.loginUserinfo == null) {
            map.put("islogin", "false");
            L.e("++++", "原参数：" + sort(map).toLowerCase());
            map.put("sg", PMD5Util.md5((sort(map).toLowerCase() + AppConfig.token)).toLowerCase());
        } else {
            map.put("islogin", "true");
            L.e("++++", "原参数：" + sort(map).toLowerCase());
            map.put("sg", PMD5Util.md5((sort(map).toLowerCase() + AppConfig.loginUserinfo.getToken())).toLowerCase());
        }
        L.e("++++", "URL ==" + url);
        L.e("++++", "加密后的参数：" + map.toString());

        return map;
    }

    public Map<String, String> setPubString(Map<String, String> params, String url, Context context) {

        Map<String, String> map = new HashMap<String, String>();
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = "" + iterator.next();
            Object value = params.get(key);
            // The cast keeps null values, which sortString then signs as "null".
            map.put(key, (String) value);
        }

        map.put("devicetoken", AppConfig.DEVICE_TOKEN + "");
        map.put("devicename", Build.BRAND + "—" + Build.MODEL);
        map.put("platform", "android");
        map.put("time", DateUtil.getTime() + "");

        map.put("uuid", AppUtil.getOnly(null));
        L.e("uuid", "uuid: " + AppUtil.getOnly(null));

        //应用版本号
        map.put("version", getVersion(context));

        //没有登录的参数
        if (AppConfig.loginUserinfo == null) {
            map.put("islogin", "false");
            L.e("++++", "原参数：" + sortString(map).toLowerCase());
            map.put("sg", PMD5Util.md5((sortString(map).toLowerCase() + AppConfig.token)).toLowerCase());
        } else {
            map.put("islogin", "true");
            L.e("++++", "原参数：" + sortString(map).toLowerCase());
            map.put("sg", PMD5Util.md5((sortString(map).toLowerCase() + AppConfig.loginUserinfo.getToken())).toLowerCase());
        }
        L.e("++++", "URL ==" + url);
        L.e("++++", "加密后的参数：" + map.toString());

        return map;
    }

    //添加公共参数并签名，值为RequestBody（protocol/HttpMethods 的上传）
    public Map<String, RequestBody> setPubRequestBody(Map<String, String> params, String url, Context context) {
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        for (Map.Entry<String, String> entry : setPubString(params, url, context).entrySet()) {
            // setPubString runs once, so every body carries the same time that was signed. Each
            // value becomes a RequestBody with no media type, and "" + value turns a null into
            // "null".
            map.put(entry.getKey(), RequestBody.create(null, "" + entry.getValue()));
        }
        return map;
    }

    /**
     * 用来获取sg
     **/
    public String getSg(Map<String, String> params, Context context) {

        // Builds the same map as setPubString but returns only the signature; the map, with the
        // time and uuid it signed, is discarded.
        Map<String, String> map = new HashMap<String, String>();
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = "" + iterator.next();
            String value = params.get(key);
            map.put(key, value);
        }

        map.put("devicetoken", AppConfig.DEVICE_TOKEN + "");
        map.put("devicename", Build.BRAND + "—" + Build.MODEL);
        map.put("platform", "android");
        map.put("time", DateUtil.getTime() + "");

        map.put("uuid", AppUtil.getOnly(null));
        L.e("uuid", "uuid: " + AppUtil.getOnly(null));

        //应用版本号
        map.put("version", getVersion(context));

        //没有登录的参数
        String sg;
        if (AppConfig.loginUserinfo == null) {
            map.put("islogin", "false");
            sg = PMD5Util.md5((sortString(map).toLowerCase() + AppConfig.token)).toLowerCase();
        } else {
            map.put("islogin", "true");
            sg = PMD5Util.md5((sortString(map).toLowerCase() + AppConfig.loginUserinfo.getToken())).toLowerCase();
        }

        return sg;
    }

    /**
     * Joins entries as key=value in ascending key order, separated by "&". Because al.size() is
     * positive inside the loop, every pair gets a leading "&", and the substring drops the first
     * one. An empty map makes substring(1, 0) throw, and the catch returns "". For example, {b=2,
     * a=1} gives "a=1&b=2".
     */
    public String sortString(Map<String, String> params) {
        List<String> al = new ArrayList<>();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            al.add(it.next() + "");
        }
        Collections.sort(al);
        StringBuilder paramString = new StringBuilder();
        for (String key : al) {
            if (al.size() > 0) {
                paramString.append("&");
            }
            paramString.append(key);
            paramString.append("=");
            paramString.append(params.get(key));
        }
        String result = "";
        try {
            result = paramString.toString().substring(1, paramString.toString().length());
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Does the same join as sortString for Object values. Each value goes through
     * StringBuilder.append(Object), so a null becomes "null" and any other object is written by
     * its toString.
     */
    public String sort(Map<String, Object> params) {
        List<String> al = new ArrayList<>();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            al.add(it.next() + "");
        }
        Collections.sort(al);
        StringBuilder paramString = new StringBuilder();
        for (String key : al) {
            if (al.size() > 0) {
                paramString.append("&");
            }
            paramString.append(key);
            paramString.append("=");
            paramString.append(params.get(key));
        }
        String result = "";
        try {
            result = paramString.toString().substring(1, paramString.toString().length());
        } catch (Exception e) {
            result = "";
        }
        return result;
    }


}
