/*
 * Passes full-package and hot-patch update checks to the library's CretinAutoUpdateUtils instance
 * for the given context. Each getAppUpdateUtils call builds a new wrapper that holds only that
 * context.
 */
package co.cymebex.mian.utils;

import android.content.Context;

import com.mireren.update.utils.CretinAutoUpdateUtils;

/**
 * 应用升级：整包升级和补丁热修复的检查交给库里的 CretinAutoUpdateUtils
 */
public class AppUpdateUtils {

    private final Context context;

    private AppUpdateUtils(Context context) {
        this.context = context;
    }

    public static AppUpdateUtils getAppUpdateUtils(Context context) {
        return new AppUpdateUtils(context);
    }

    public void check() {
        CretinAutoUpdateUtils.getInstance(context).check();
    }

    public void checkHot() {
        CretinAutoUpdateUtils.getInstance(context).checkHot();
    }
}
