/*
 * Builds signed NoHttp POST requests. Each request method passes the caller's map to
 * ParameterUtils.setPub, which adds the shared device fields and the sg signature, and attaches
 * the result as the request's parameters. netOutPostParams first clears the stored login, so its
 * request is signed as not logged in.
 */
package co.cymebex.mian.net;

import android.content.Context;

import com.mireren.global.AppConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpIntent {
    public static HttpIntent httpIntent;

    public static synchronized HttpIntent getInstance() {
        if (httpIntent == null) {
            httpIntent = new HttpIntent();
        }
        return httpIntent;
    }

    /**
     * 接口的请求--加密
     */
    public Request<String> netPostParams(Map<String, String> params, String url, Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append("请求：" + url);
        sb.append("?");
        sb.append(sort(params));
        sb.append("\n");
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // 添加请求参数
        request.add(ParameterUtils.getInstance().setPub(params, url,context));

        return request;
    }
    //清除登录信息后按未登录状态请求
    public Request<String> netOutPostParams(Map<String, String> params, String url, Context context) {
        // With the shared login cleared, setPub takes its not-logged-in branch, signing with
        // AppConfig.token and sending islogin=false. The field stays null for every later request
        // until something sets it again.
        AppConfig.loginUserinfo = null;
        StringBuffer sb = new StringBuffer();
        sb.append("请求：" + url);
        sb.append("?");
        sb.append(sort(params));
        sb.append("\n");
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // 添加请求参数
        request.add(ParameterUtils.getInstance().setPub(params, url,context));

        return request;
    }
    //给参数排序
    private String sort(Map<String, String> params) {
        List<String> al = new ArrayList<>();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            al.add(it.next() + "");
        }
        Collections.sort(al);
        StringBuilder paramString = new StringBuilder();
        for (String key : al) {
            // al.size() is positive whenever the loop body runs, so every pair gets a leading "&"
            // and the substring below drops the first one.
            if (al.size() > 0) {
                paramString.append("&");
            }
            paramString.append(key + "");
            paramString.append("=");
            paramString.append(params.get(key + ""));
        }
        String result = "";
        try {
            // For an empty map the builder is empty, substring(1, 0) throws, and the catch returns
            // "". For example, {b=2, a=1} gives "a=1&b=2".
            result = paramString.toString().substring(1, paramString.toString().length());
        } catch (Exception e) {
            result = "";
        }
        return result;
    }


}
