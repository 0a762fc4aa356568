/*
 * Builds signed request parameters: the caller's entries plus device token, device name, platform,
 * time, uuid, app version and login flag, signed as sg. The signature is the lowercased
 * PMD5Util.md5 digest of the lowercased, key-sorted query string followed by a token, taken from
 * the logged-in user or from AppConfig.token when loginUserinfo is null. setPub, setPubString and
 * setPubRequestBody return the same fields as Object, String or okhttp RequestBody maps; getSg
 * returns the signature alone, and sort and sortString build the signed text for the two map
 * types.
 */
package com.mireren.net;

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
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ParameterUtils {
	public static ParameterUtils parameterUtils;

	public static ParameterUtils getInstance() {
		if (parameterUtils == null) {
			parameterUtils = new ParameterUtils();
		}
		return parameterUtils;
	}

	//获取版本号
	public String getVersion(Context context) {
		// Package info comes from AppController's context but is looked up by the passed context's
		// package name; if not found, "1.0.1" is returned.
		PackageManager packageManager = AppController.getInstance().getContext().getPackageManager();
		String versionName = "1.0.1";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionName;
	}

	//添加公共参数并签名
	public Map<String, Object> setPub(Map<String, String> params, String url, Context context) {
        Map<String, Object> map = new HashMap<>();
		// Caller entries are copied first, so a caller key such as time is overwritten by the
		// common value.
		for (Object value : params.keySet()) {
			map.put(value.toString(),params.get(value.toString()));
		}
		map.put("devicetoken", "" + AppConfig.DEVICE_TOKEN);
		map.put("devicename", Build.BRAND + "—" + Build.MODEL);
		map.put("platform", "android");
		map.put("time", "" + DateUtil.getTime());
		map.put("uuid", AppUtil.getOnly(null));
        L.e("uuid", "uuid: "+ AppUtil.getOnly(null));
		map.put("version", ParameterUtils.getInstance().getVersion(context));
		String token = "";
		// islogin is set before sorting and so is signed, while sg is added afterwards and is not
		// part of the signed text.
		if (AppConfig.loginUserinfo == null) {
			map.put("islogin", "false");
			token = "" + AppConfig.token;
            L.e("++++", "原参数：" + sort(map).toLowerCase());
			// For params {a=1} the signed text is "a=1&devicename=...&version=..." lowercased plus
			// the token; sorting happens before lowercasing, so key order follows the original
			// case.
			map.put("sg", PMD5Util.md5(sort(map).toLowerCase() + token).toLowerCase());
		}else {
			map.put("islogin", "true");
			token = AppConfig.loginUserinfo.getToken();
            L.e("++++", "原参数：" + sort(map).toLowerCase());
			map.put("sg", PMD5Util.md5(sort(map).toLowerCase() + token).toLowerCase());
		}
        L.e("++++", "URL ==" + url);
        L.e("++++", "加密后的参数：" + map.toString());
		return map;
	}

	//添加公共参数并签名
	public Map<String, String> setPubString(Map<String, String> params, String url, Context context) {
        // Same fields and signature as setPub, with String values signed through sortString.
        Map<String, String> map = new HashMap<>();
		for (Object value : params.keySet()) {
			map.put(value.toString(), params.get(value.toString()));
		}
		map.put("devicetoken", "" + AppConfig.DEVICE_TOKEN);
		map.put("devicename", Build.BRAND + "—" + Build.MODEL);
		map.put("platform", "android");
		map.put("time", "" + DateUtil.getTime());
		map.put("uuid", AppUtil.getOnly(null));
        L.e("uuid", "uuid: "+ AppUtil.getOnly(null));
		map.put("version", ParameterUtils.getInstance().getVersion(context));
		String token = "";
		if (AppConfig.loginUserinfo == null) {
			map.put("islogin", "false");
			token = AppConfig.token;
            L.e("++++", "原参数：" + sortString(map).toLowerCase());
			map.put("sg", PMD5Util.md5(sortString(map).toLowerCase() + token).toLowerCase());
		}else {
			map.put("islogin", "true");
			token = AppConfig.loginUserinfo.getToken();
            L.e("++++", "原参数：" + sortString(map).toLowerCase());
			map.put("sg", PMD5Util.md5(sortString(map).toLowerCase() + token).toLowerCase());
		}
        L.e("++++", "URL ==" + url);
        L.e("++++", "加密后的参数：" + map.toString());
		return map;
	}

	//添加公共参数并签名，值为RequestBody
	public Map<String, RequestBody> setPubRequestBody(Map<String, String> params, String url, Context context) {
		Map<String, RequestBody> map = new HashMap<>();
		for (Object value : params.keySet()) {
			// Values become RequestBody parts with no media type; a null value becomes "null",
			// matching how sortString writes null into the signature.
			map.put(value.toString(), RequestBody.create(null, ""+params.get(value.toString())));
		}
		map.put("devicetoken", RequestBody.create(null, ""+AppConfig.DEVICE_TOKEN));
		map.put("devicename", RequestBody.create(null, (Build.BRAND + "—" + Build.MODEL)));
		map.put("platform", RequestBody.create(null, "android"));
		// time is captured once and passed to getSg, so the signed time equals the one sent.
		String time = "" + DateUtil.getTime();
		map.put("time", RequestBody.create(null, time));
		map.put("uuid", RequestBody.create(null, AppUtil.getOnly(null)));
		L.e("uuid", "uuid: "+ AppUtil.getOnly(null));
		map.put("version", RequestBody.create(null, ParameterUtils.getInstance().getVersion(context)));
		if (AppConfig.loginUserinfo == null) {
			map.put("islogin", RequestBody.create(null, "false"));
			// Both branches produce the same sg because getSg checks loginUserinfo itself.
			map.put("sg", RequestBody.create(null, getSg(params,context,time)));
		}else {
			map.put("islogin", RequestBody.create(null, "true"));
			map.put("sg", RequestBody.create(null, getSg(params,context,time)));
		}
		L.e("++++", "URL ==" + url);
		L.e("++++", "加密后的参数：" + map.toString());
		return map;
	}

	public String getSg(Map<String, String> params, Context context) {
		// The time is taken inside this call and not returned, so the signature only matches a
		// request whose time field holds that same value.
		return getSg(params, context, "" + DateUtil.getTime());
	}

	/**
	 * Rebuilds the setPub field set with the given time and returns only the signature.
	 */
	private String getSg(Map<String, String> params, Context context, String time) {
		Map<String, String> map = new HashMap<>();
		for (Object value : params.keySet()) {
			map.put(value.toString(), params.get(value.toString()));
		}
		map.put("devicetoken", "" + AppConfig.DEVICE_TOKEN);
		map.put("devicename", Build.BRAND + "—" + Build.MODEL);
		map.put("platform", "android");
		map.put("time", time);
		map.put("uuid", AppUtil.getOnly(null));
		L.e("uuid", "uuid: "+ AppUtil.getOnly(null));
		map.put("version", ParameterUtils.getInstance().getVersion(context));
		String token = "";
		String sg = "";
		if (AppConfig.loginUserinfo == null) {
			map.put("islogin", "false");
			token = AppConfig.token;
			sg = PMD5Util.md5(sortString(map).toLowerCase() + token).toLowerCase();
		}else {
			map.put("islogin", "true");
			token = AppConfig.loginUserinfo.getToken();
			sg = PMD5Util.md5(sortString(map).toLowerCase() + token).toLowerCase();
		}
		return sg;
	}

    public String sortString(Map<String, String> params) {
        //实例化一个ArrayList对象
        List<String> list = new ArrayList<>();
        for (Object value : params.keySet()) {
            list.add(value.toString());
        }
        Collections.sort(list);
        StringBuilder sb = new StringBuilder();
        String sg;
        for (String key : list) {
            // True on every pass; substring removes the first '&', and an empty map makes
            // substring throw, which yields "".
            if (list.size() > 0) {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
        }
        try {
            sg = sb.toString().substring(1, sb.toString().length());
        } catch (Exception e) {
            sg = "";
        }
        return sg;
    }

	/**
	 * Same as sortString for Object-valued maps; append(Object) writes null as "null".
	 */
	public String sort(Map<String, Object> params) {
		//实例化一个ArrayList对象
		List<String> list = new ArrayList<>();
		for (Object value : params.keySet()) {
			list.add(value.toString());
		}
		Collections.sort(list);
		StringBuilder sb = new StringBuilder();
		String sg;
		for (String key : list) {
			if (list.size() > 0) {
				sb.append("&");
			}
			sb.append(key);
			sb.append("=");
			sb.append(params.get(key));
		}
		try {
			sg = sb.toString().substring(1, sb.toString().length());
		} catch (Exception e) {
            sg = "";
		}
		return sg;
	}

}
