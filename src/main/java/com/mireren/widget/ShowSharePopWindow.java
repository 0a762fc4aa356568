/*
 * Shows a bottom panel whose share, write, report and cancel buttons all go to one click handler
 * that acts and then dismisses. A share button builds a plain-text send intent aimed at one app
 * package, or at one activity for the second button, filled from the share model. If no installed
 * activity resolves it, a message goes to the toast listener or, without one, to a platform toast.
 * Write and report go to the write listener, report with the id and type given at construction. A
 * share tap with no share model set only closes the panel.
 */
package com.mireren.widget;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mireren.bean.ShareModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.paysdk.R;

/**
 * The share panel at the bottom of the screen: sends the share model's title and link to WeChat
 * (chat or moments), QQ or Weibo through the installed app, and offers the screen's own "write"
 * and "report" actions for the item (id, type) it was opened for.
 */
public class ShowSharePopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Targets for the share intents: three are package names, and the second button uses an
     * explicit component made of the first package plus this activity class.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String WECHAT_MOMENTS = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIBO = "com.sina.weibo";

    private final Activity activity;
    private final String id;
    private final String type;
    private final OnAdapterToastListener onAdapterToastListener;
    private final View write;
    private final View report;
    /**
     * Null until setShareModel is called; share returns at once while it is null.
     */
    private ShareModel shareModel;
    private OnWriteClickListener onWriteClickListener;

    public ShowSharePopWindow(Activity activity, String id, String type) {
        this(activity, id, type, null);
    }

    public ShowSharePopWindow(Activity activity, String id, String type, OnAdapterToastListener onAdapterToastListener) {
        // A focusable popup, full width and as tall as its content.
        super(LayoutInflater.from(activity).inflate(R.layout.widget_share_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.id = id;
        this.type = type;
        this.onAdapterToastListener = onAdapterToastListener;
        View view = getContentView();
        write = view.findViewById(R.id.share_write);
        report = view.findViewById(R.id.share_report);
        // Cancel is wired here too but has no branch in onClick; it only reaches the shared
        // dismiss.
        int[] ids = {R.id.share_wechat, R.id.share_moments, R.id.share_qq, R.id.share_weibo,
                R.id.share_write, R.id.share_report, R.id.share_cancel};
        for (int i : ids) {
            view.findViewById(i).setOnClickListener(this);
        }
        // A fully transparent background drawable, with outside touches enabled.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public void showPopupWindow(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; the report setter works the same
     * way.
     */
    public void setWriteVisiable(int visibility) {
        write.setVisibility(visibility);
    }

    public void setReportVisiable(int visibility) {
        report.setVisibility(visibility);
    }

    public void setOnWriteClickListener(OnWriteClickListener onWriteClickListener) {
        this.onWriteClickListener = onWriteClickListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The four share branches differ only in their intent target and their not-installed
        // message.
        if (viewId == R.id.share_wechat) {
            share(new Intent().setPackage(WECHAT), "未安装微信");
        } else if (viewId == R.id.share_moments) {
            share(new Intent().setComponent(new ComponentName(WECHAT, WECHAT_MOMENTS)), "未安装微信");
        } else if (viewId == R.id.share_qq) {
            share(new Intent().setPackage(QQ), "未安装QQ");
        } else if (viewId == R.id.share_weibo) {
            share(new Intent().setPackage(WEIBO), "未安装微博");
        } else if (viewId == R.id.share_write) {
            // Write and report do nothing without a write listener, but the panel still closes.
            if (onWriteClickListener != null) {
                onWriteClickListener.write();
            }
        } else if (viewId == R.id.share_report) {
            if (onWriteClickListener != null) {
                onWriteClickListener.report(id, type);
            }
        }
        // Reached for every button, cancel included, and also after a share that failed or was
        // skipped.
        dismiss();
    }

    /**
     * Builds the text as title, content and url, each skipped when empty, with a newline after
     * title and content only. For example, title T, empty content and url U give "T\nU".
     */
    private void share(Intent intent, String notInstalled) {
        if (shareModel == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(shareModel.getTitle())) {
            text.append(shareModel.getTitle()).append('\n');
        }
        if (!TextUtils.isEmpty(shareModel.getContent())) {
            text.append(shareModel.getContent()).append('\n');
        }
        if (!TextUtils.isEmpty(shareModel.getUrl())) {
            text.append(shareModel.getUrl());
        }
        // The package or component set by the caller narrows the send to one app. The subject
        // carries only the title, which may be null.
        intent.setAction(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        // Checks for a matching activity first, since starting an intent nothing resolves throws
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (onAdapterToastListener != null) {
                // When given, the listener replaces the toast.
                onAdapterToastListener.onFiled(notInstalled);
            } else {
                Toast.makeText(activity, notInstalled, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        activity.startActivity(intent);
    }

    public interface OnWriteClickListener {
        void write();

        /**
         * Receives the id and type passed to the constructor, unchanged.
         */
        void report(String id, String type);
    }
}
