package com.mireren.update.utils;

/**
 * Whether the app's main screen is in the background, which is when a downloaded patch may be
 * applied without interrupting the user.
 */
public final class HotUpdateUtils {

    private static volatile boolean background;

    private HotUpdateUtils() {
    }

    public static void setBackground(boolean isBackground) {
        background = isBackground;
    }

    public static boolean isBackground() {
        return background;
    }
}
