/*
 * Lenient helpers that read numbers from any object through its string form, and put text into
 * TextViews while ignoring a null view.
 */
package com.mireren.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 字符串工具：解析数字失败时返回0，设置文字时null显示为空
 */
public class StrUtil {

    public static String getResString(int resId, Context context) {
        return context.getResources().getString(resId);
    }

    public static int parseInt(Object value) {
        try {
            // A null value becomes the string "null" through String.valueOf, so it fails here and
            // ends as 0 by way of parseDouble.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (Exception e) {
            // Falls back to parsing as a double and truncating, so "12.9" gives 12 and "-3.7"
            // gives -3; anything unparsable gives 0.
            return (int) parseDouble(value);
        }
    }

    public static long parseLong(Object value) {
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (Exception e) {
            return (long) parseDouble(value);
        }
    }

    public static float parseFloat(Object value) {
        try {
            return Float.parseFloat(String.valueOf(value).trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static double parseDouble(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    public static void setText(TextView textView, Object text) {
        if (textView == null) {
            return;
        }
        // A CharSequence is passed through unchanged so Spanned styling survives; other objects
        // are turned into strings.
        if (text instanceof CharSequence) {
            textView.setText((CharSequence) text);
        } else {
            textView.setText(text == null ? "" : String.valueOf(text));
        }
    }

    /**
     * 显示带html标签的文字（如搜索结果中的高亮）
     */
    public static void setTextHtml(TextView textView, String html) {
        if (textView == null) {
            return;
        }
        // An empty or null string clears the view instead of being parsed as HTML.
        textView.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
    }
}
