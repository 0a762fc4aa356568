/*
 * Builds a ProgressDialog that cannot be cancelled, with the given message and an optional title;
 * the caller shows and dismisses it.
 */
package com.mireren.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class Utils {

    public static ProgressDialog getProgressDialog(Context context, String title, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
