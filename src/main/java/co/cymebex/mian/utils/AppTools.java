/*
 * Gathers small screen helpers: a cached bold condensed typeface, phone dialing with an optional
 * confirmation dialog, and a check that offers to open the app settings page when notifications
 * are off. Dialing failures go to an optional listener through filed. Dialogs appear only for an
 * Activity context; for other contexts the dialog is skipped, and the helper either dials at once
 * or does nothing.
 */
package co.cymebex.mian.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.mireren.model.OnAdapterToastListener;

/**
 * 打电话、通知权限、数字字体
 */
public class AppTools {

    /**
     * Created on the first getTypeface_DinCondBold call and reused afterwards. The context
     * argument is not used.
     */
    private static Typeface dinCondBold;

    /**
     * 价格等数字用的窄体粗字
     */
    public static Typeface getTypeface_DinCondBold(Context context) {
        if (dinCondBold == null) {
            dinCondBold = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        }
        return dinCondBold;
    }

    /**
     * 确认后拨打电话
     */
    public static void call(Context context, String phone, OnAdapterToastListener listener) {
        confirmCall(context, "是否拨打电话", phone, listener);
    }

    /**
     * 确认后拨打救援电话
     */
    public static void escueCall(Context context, String phone, OnAdapterToastListener listener) {
        confirmCall(context, "是否拨打救援电话", phone, listener);
    }

    /**
     * 不再确认，直接打开拨号界面
     */
    public static void noViewCall(Context context, String phone, OnAdapterToastListener listener) {
        // A null or empty number is reported to the listener, and nothing is started.
        if (TextUtils.isEmpty(phone)) {
            filed(listener, "电话号码为空");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed. Surrounding spaces are trimmed first.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            filed(listener, "无法拨打电话");
        }
    }

    private static void confirmCall(final Context context, String title, final String phone, final OnAdapterToastListener listener) {
        if (TextUtils.isEmpty(phone)) {
            filed(listener, "电话号码为空");
            return;
        }
        // A dialog needs an Activity window, so for any other context the confirmation is skipped
        // and the dialer opens directly.
        if (!(context instanceof Activity)) {
            noViewCall(context, phone, listener);
            return;
        }
        // The negative button has no listener and only closes the dialog. The positive button goes
        // through noViewCall, which checks the number again.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        noViewCall(context, phone, listener);
                    }
                })
                .show();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的系统设置页（在里面开通知）
     */
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有设置页时什么也不做
        }
    }

    /**
     * 通知被关闭时提示去设置里打开
     */
    public static void notifyIsShow(final Context context) {
        // Does nothing when notifications are on, or when there is no Activity to show a dialog
        // on.
        if (isNotificationEnabled(context) || !(context instanceof Activity)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("通知未开启")
                .setMessage("开启通知，及时获取订单、违章等消息")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toSetting(context);
                    }
                })
                .show();
    }

    /**
     * A null listener drops the message, so failures are then silent.
     */
    private static void filed(OnAdapterToastListener listener, String msg) {
        if (listener != null) {
            listener.onFiled(msg);
        }
    }
}
