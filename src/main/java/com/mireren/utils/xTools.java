/*
 * Sends POST requests through xUtils3, turning a parameter map into body parameters: File values
 * go as files and every other value as a string. Each call first makes sure xUtils is initialized
 * with the application instance. It returns the Cancelable that the caller can use to abort the
 * request.
 */
package com.mireren.utils;

import com.mireren.global.AppController;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * xUtils3 的 POST 请求和文件上传
 */
public class xTools {

    public static <T> Callback.Cancelable Post(String url, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        return x.http().post(params(url, map, false), callback);
    }

    /**
     * 以 multipart 上传，map 中 File 类型的值作为文件
     */
    @SuppressWarnings("unchecked")
    public static Callback.Cancelable UpLoadFile(String url, Map<String, Object> map, Callback.CommonCallback callback) {
        return x.http().post(params(url, map, true), callback);
    }

    private static RequestParams params(String url, Map<String, Object> map, boolean multipart) {
        init();
        RequestParams params = new RequestParams(url);
        params.setMultipart(multipart);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                // Non-file values go through String.valueOf, so a null value is sent as the text
                // "null".
                params.addBodyParameter(entry.getKey(), value instanceof File ? value : String.valueOf(value));
            }
        }
        return params;
    }

    private static synchronized void init() {
        try {
            // A RuntimeException from x.app() is taken to mean that xUtils is not initialized yet;
            // synchronized keeps two threads from initializing it at once.
            x.app();
        } catch (RuntimeException e) {
            x.Ext.init(AppController.getInstance());
        }
    }
}
