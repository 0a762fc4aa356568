/*
 * Two static helpers: a device id derived from build properties, and a clipboard copy that reports
 * success or failure through the listener.
 */
package com.mireren.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.mireren.model.OnAdapterToastListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AppUtil {

    /**
     * 设备唯一标识（请求参数 uuid）：由设备的硬件信息生成，同一台设备每次相同，不需要权限
     */
    public static String getOnly(Context context) {
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        // This is a name-based UUID of the joined build fields. Equal fields always give the same
        // id, and a change to any of them, such as FINGERPRINT after a system update, gives a new
        // one.
        return UUID.nameUUIDFromBytes(info.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(String text, Context context, OnAdapterToastListener listener) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null text or a missing clipboard service reports failure and copies nothing.
        if (clipboard == null || text == null) {
            if (listener != null) {
                listener.onFiled("复制失败");
            }
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        if (listener != null) {
            listener.onSuccess("复制成功");
        }
    }
}
