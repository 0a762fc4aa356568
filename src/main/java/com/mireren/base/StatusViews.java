/*
 * Keeps the wanted state (two flags and two listeners) apart from the views, so netError and
 * noData may be called before any content exists. attach() wraps the content in a new frame and
 * replays that state through apply(). An overlay is created in the frame the first time it is
 * shown; after that it is only switched between VISIBLE and GONE.
 */
package com.mireren.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The network-error and no-data views laid over a screen's content. A state set before the
 * content exists is applied once it is attached.
 */
class StatusViews {

    /**
     * Null until attach(); while it is null, apply() returns and the calls only store state.
     */
    private FrameLayout frame;
    private TextView errorView;
    private TextView emptyView;
    /**
     * Kept across attach() calls, so a new frame shows whatever was asked for earlier.
     */
    private boolean errorShown;
    private boolean emptyShown;
    private View.OnClickListener errorListener;
    private View.OnClickListener emptyListener;

    /**
     * Wraps the content in a frame that can hold the two views.
     */
    FrameLayout attach(Context context, View content) {
        frame = new FrameLayout(context);
        if (content != null) {
            frame.addView(content, new FrameLayout.LayoutParams(-1, -1));
        }
        // The old overlays belong to the old frame; clearing them makes apply() build new ones
        // inside this frame.
        errorView = null;
        emptyView = null;
        apply();
        return frame;
    }

    FrameLayout getFrame() {
        return frame;
    }

    void netError(boolean show, View.OnClickListener listener) {
        errorShown = show;
        errorListener = listener;
        apply();
    }

    /**
     * Leaves the listener set by an earlier call in place.
     */
    void netError(boolean show) {
        errorShown = show;
        apply();
    }

    void noData(boolean show, View.OnClickListener listener) {
        emptyShown = show;
        emptyListener = listener;
        apply();
    }

    void noData(boolean show) {
        emptyShown = show;
        apply();
    }

    private void apply() {
        if (frame == null) {
            return;
        }
        // Created on first show only; a state that was never shown adds no view.
        if (errorShown && errorView == null) {
            errorView = overlay("网络连接异常，点击重试");
        }
        if (emptyShown && emptyView == null) {
            emptyView = overlay("暂无数据");
        }
        show(errorView, errorShown, errorListener);
        show(emptyView, emptyShown, emptyListener);
        // The error overlay goes on top. Example: noData(true) then netError(true) adds the empty
        // view first, but the error view is raised, so the error text covers it.
        if (errorView != null && errorShown) {
            errorView.bringToFront();
        }
    }

    private TextView overlay(String text) {
        TextView view = new TextView(frame.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(15);
        view.setBackgroundColor(Color.WHITE);
        // A white, clickable view covering the frame keeps taps from reaching the content below.
        view.setClickable(true);
        frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
        return view;
    }

    private static void show(TextView view, boolean shown, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        view.setOnClickListener(listener);
        // Setting a null listener does not clear clickable, and this line keeps it set, so the
        // overlay still absorbs taps when it has no listener.
        if (listener == null) {
            view.setClickable(true);
        }
    }
}
