/*
 * Answers whether a client app is installed by asking the PackageManager for its package info. The
 * three public checks differ only in the fixed package name they pass.
 */
package co.cymebex.mian.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方登录前检查对应的客户端是否安装
 */
public class IsAppAvailableUtils {

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isWeiBoAvailable(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
