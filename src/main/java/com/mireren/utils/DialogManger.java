/*
 * Keeps one process-wide list of registered dialogs so they can all be dismissed in one call and
 * then forgotten.
 */
package com.mireren.utils;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的对话框，cancelsDialogs 时一起关闭
 */
public class DialogManger {

    private static DialogManger instance;
    private final List<Dialog> dialogs = new ArrayList<>();

    public static synchronized DialogManger getInstance() {
        if (instance == null) {
            instance = new DialogManger();
        }
        return instance;
    }

    public void addDialogs(Dialog dialog) {
        // Null dialogs and dialogs already registered are ignored, so registering the same dialog
        // twice keeps only one entry.
        if (dialog != null && !dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    public void cancelsDialogs() {
        for (Dialog dialog : dialogs) {
            // Each dismiss is guarded on its own, so one failing dialog does not stop the rest
            // from closing.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // 所在的 Activity 已经销毁
            }
        }
        // The list is emptied even of dialogs that were not showing or failed to dismiss, so none
        // of them stays referenced here.
        dialogs.clear();
    }
}
