/*
 * Shows one shared loading dialog for the whole app, tracked in three static fields: the dialog,
 * its text view and the context that opened it. A repeated start from the same context only
 * updates the text and whether it can be cancelled. A start from another context dismisses the old
 * dialog and builds a new one. stopDialogLoading closes the dialog only for its owner, and the
 * private dismiss resets all three fields together so they stay consistent.
 */
package com.mireren.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import co.cymebex.R;

/**
 * 全局只有一个加载框；再次打开时只更新文字（如上传进度 1/3）
 */
public class DialogUtil {

    private static Dialog loadingDialog;
    private static TextView loadingText;
    /**
     * Compared by identity to decide whether a start or stop call belongs to the current dialog.
     */
    private static Context owner;

    public static void startDialogLoading(Context context) {
        startDialogLoadingText(context, true, "");
    }

    public static void startDialogLoading(Context context, boolean cancelable) {
        startDialogLoadingText(context, cancelable, "");
    }

    public static void startDialogLoadingText(Context context, String text) {
        startDialogLoadingText(context, true, text);
    }

    public static void startDialogLoadingText(Context context, boolean cancelable, String text) {
        // A finishing Activity cannot host a new window, so the call is ignored.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // The same owner with the dialog still visible reuses it, for example to change the text
        // from upload progress 1/3 to 2/3.
        if (loadingDialog != null && loadingDialog.isShowing() && owner == context) {
            setText(text);
            loadingDialog.setCancelable(cancelable);
            return;
        }
        // Clears any dialog that belongs to another context before the new one is created.
        dismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.util_dialog_loading, null);
        loadingText = (TextView) view.findViewById(R.id.util_loading_text);
        setText(text);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // Touches outside never close the dialog. Only the back key can, and only when cancelable
        // is true.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        try {
            dialog.show();
            // State is recorded only after show succeeds, so a failed show leaves no dialog
            // registered.
            loadingDialog = dialog;
            owner = context;
        } catch (Exception e) {
            // 不是 Activity 的 context 不能显示对话框
            loadingText = null;
        }
    }

    /**
     * 只关闭这个 context 打开的加载框
     */
    public static void stopDialogLoading(Context context) {
        // A null context closes whatever dialog is open, whoever owns it.
        if (loadingDialog != null && (context == null || owner == context)) {
            dismiss();
        }
    }

    private static void setText(String text) {
        if (loadingText != null) {
            loadingText.setText(text == null ? "" : text);
            // Null or empty text hides the label, so the plain startDialogLoading overloads show
            // the layout without a message.
            loadingText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private static void dismiss() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // 所在的 Activity 已经销毁
            }
        }
        // The fields are reset even when dismiss threw, so the next start always builds a fresh
        // dialog.
        loadingDialog = null;
        loadingText = null;
        owner = null;
    }
}
