package com.mireren.update.utils;

import android.content.Context;

/**
 * Stand-in for the maker's update service (whole-app and hot-patch updates), which is not part of
 * this program and names no server here: a check finds no newer version, so the OnSuccessListener,
 * which would get a downloaded file's path, is never called.
 */
public final class CretinAutoUpdateUtils {

    public interface OnSuccessListener {
        void onSuccess(String path);
    }

    private static CretinAutoUpdateUtils instance;

    private OnSuccessListener onSuccessListener;

    public static CretinAutoUpdateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CretinAutoUpdateUtils();
        }
        return instance;
    }

    private CretinAutoUpdateUtils() {
    }

    /** True while a check runs; a check ends at once, finding nothing. */
    public boolean isCheck() {
        return false;
    }

    /** Checks for a newer version of the whole app: there is none. */
    public void check() {
    }

    /** Checks for a hot patch: there is none. */
    public void checkHot() {
    }

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    public void destroy() {
        onSuccessListener = null;
    }
}
