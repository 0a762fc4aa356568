package com.mireren.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog in the given theme whose whole content is the given view; with an animation style it
 * slides in from the bottom across the full width.
 */
public class LCDialog extends Dialog {

    public LCDialog(Context context, int theme, View view) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }

    public LCDialog(Context context, int theme, View view, int animationStyle) {
        this(context, theme, view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(animationStyle);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
