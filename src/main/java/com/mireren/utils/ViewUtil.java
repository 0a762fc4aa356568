/*
 * Sizes views from the screen width in pixels: each public method derives a height, and one also a
 * width, then writes it into the view's layout params.
 */
package com.mireren.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按屏幕宽度设置控件的高度
 */
public class ViewUtil {

    /**
     * 按设计稿的宽高比设置高度，宽度为屏幕宽，如 375x200
     */
    public static void setHeightRelativeLayout(Context context, View view, int designWidth, int designHeight) {
        // The multiplication comes first in integer math; e.g. a 1080 px screen with a 375x200
        // design gives 1080 * 200 / 375 = 576.
        setHeight(view, screenWidth(context) * designHeight / designWidth);
    }

    /**
     * 高度 = (屏幕宽 - difference dp) * ratio
     */
    public static void setHeightRelativeLayout(Context context, View view, float ratio, int difference) {
        setHeightRelativeLayoutDifference(context, view, ratio, difference);
    }

    public static void setHeightRelativeLayoutDifference(Context context, View view, float ratio, int difference) {
        // E.g. if difference comes out as 90 px on a 1080 px screen, ratio 0.5 gives (1080 - 90) *
        // 0.5 = 495.
        setHeight(view, (int) ((screenWidth(context) - DeviceUtils.dp2px(context, difference)) * ratio));
    }

    public static void setHeightConstraintLayoutDifference(Context context, View view, float ratio, int difference) {
        // Uses the same calculation as the RelativeLayout variant, whatever the parent layout.
        setHeightRelativeLayoutDifference(context, view, ratio, difference);
    }

    /**
     * 宽度 = 屏幕宽 * widthRatio，高度 = 宽度 * heightRatio
     */
    public static void setHeightWithRelativeLayoutDifference(Context context, View view, float heightRatio, float widthRatio) {
        int width = (int) (screenWidth(context) * widthRatio);
        ViewGroup.LayoutParams params = layoutParams(view);
        params.width = width;
        params.height = (int) (width * heightRatio);
        view.setLayoutParams(params);
    }

    private static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = layoutParams(view);
        params.height = height;
        view.setLayoutParams(params);
    }

    private static ViewGroup.LayoutParams layoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // Default params let a view with no params yet still take a size; the MATCH_PARENT
            // width stays only when just the height is set.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return params;
    }
}
