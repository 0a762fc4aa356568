/*
 * Pixel sizes come from the display metrics for the app's area, and from the default display's
 * real size for the whole screen.
 */
package common.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * getWidth/getHeight：应用可用的显示区域；getScreenWidth/getScreenHeight：整个屏幕（含导航栏）
 */
public class ScreenMetrics {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return realSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return realSize(context).y;
    }

    private static Point realSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the whole-screen size falls back to the app's area, so both
        // pairs of methods then return the same values.
        if (wm == null) {
            point.set(getWidth(context), getHeight(context));
        } else {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }
}
