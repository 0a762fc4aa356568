/*
 * A thin wrapper over android.util.Log that writes to a default tag unless one is given. Its json
 * helper pretty-prints the text with fastjson before logging it.
 */
package com.mireren.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * 日志工具
 */
public class L {

    private static final String TAG = "L";

    public static void d(String msg) {
        // Concatenating with "" turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    /**
     * 格式化输出json，不是json时原样输出
     */
    public static void json(String json) {
        String text;
        try {
            // Parses the text and serialises it again with pretty formatting turned on. Any parse
            // error logs the raw string instead.
            text = JSON.toJSONString(JSON.parse(json), true);
        } catch (Exception e) {
            text = json;
        }
        Log.d(TAG, "" + text);
    }
}
