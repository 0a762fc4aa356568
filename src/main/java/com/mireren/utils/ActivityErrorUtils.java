/*
 * One shared instance holds one container view, with its status text and retry button, at a time.
 * initNetStatus must run before netError or NoDate; until it does, they do nothing. The attach
 * listener drops these references when the container leaves its window. It takes up a view that
 * attaches while no container is held, so a page that is gone is not kept referenced.
 */
package com.mireren.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;

/**
 * 页面的网络错误、暂无数据状态：initNetStatus 把状态视图放进页面的容器，
 * netError / NoDate 显示或隐藏容器
 */
public class ActivityErrorUtils {

    private static ActivityErrorUtils instance;
    private View container;
    private TextView statusText;
    private TextView retry;
    private final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (container == null) {
                container = v;
                statusText = (TextView) v.findViewById(R.id.util_status_text);
                retry = (TextView) v.findViewById(R.id.util_status_retry);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (container == v) {
                container = null;
                statusText = null;
                retry = null;
            }
        }
    };

    public static synchronized ActivityErrorUtils getInstance() {
        if (instance == null) {
            instance = new ActivityErrorUtils();
        }
        return instance;
    }

    public void initNetStatus(View container, Context context) {
        this.container = container;
        // Removing the listener first keeps it from being registered twice when the same container
        // is initialised again.
        container.removeOnAttachStateChangeListener(detachListener);
        container.addOnAttachStateChangeListener(detachListener);
        // The status layout is inflated only when it is not already in the container and the
        // container can hold children. A plain View gets no text or button, and show skips those
        // two.
        if (container.findViewById(R.id.util_status_text) == null && container instanceof ViewGroup) {
            LayoutInflater.from(context).inflate(R.layout.util_net_status, (ViewGroup) container, true);
        }
        statusText = (TextView) container.findViewById(R.id.util_status_text);
        retry = (TextView) container.findViewById(R.id.util_status_retry);
    }

    public void netError(boolean isShow, View.OnClickListener onClickListener) {
        show(isShow, "网络不给力，请检查网络设置", onClickListener);
    }

    public void NoDate(boolean isShow, View.OnClickListener onClickListener) {
        show(isShow, "暂无数据", onClickListener);
    }

    private void show(boolean isShow, String text, View.OnClickListener onClickListener) {
        if (container == null) {
            return;
        }
        // Visibility is set on the whole container, so hiding it also hides anything else placed
        // in it.
        container.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (statusText != null) {
            statusText.setText(text);
        }
        if (retry != null) {
            // The retry button shows only when a listener is given; null hides it and replaces the
            // previous listener.
            retry.setVisibility(onClickListener == null ? View.GONE : View.VISIBLE);
            retry.setOnClickListener(onClickListener);
        }
    }
}
