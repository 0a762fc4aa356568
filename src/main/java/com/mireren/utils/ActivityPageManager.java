/*
 * A single list of Activity instances, in the order added and without repeats, is used to finish
 * every open screen of a given class. The list holds strong references, so an Activity stays
 * reachable from the singleton until removeActivity gets it. unbindReferences is a separate static
 * helper that walks a view tree depth first.
 */
package com.mireren.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的 Activity 的记录（由基类在 onCreate/onDestroy 时加入、移除）
 */
public class ActivityPageManager {

    private static ActivityPageManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityPageManager getInstance() {
        if (instance == null) {
            instance = new ActivityPageManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // contains relies on Activity's equals, so the same instance is never listed twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭这个类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // The loop runs over a copy because matching activities are removed from the list inside
        // it.
        for (Activity activity : new ArrayList<>(activities)) {
            // Only the exact class matches, so instances of subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Fragment 销毁视图时解除控件上的监听和图片，释放它们引用的对象
     */
    public static void unbindReferences(View view) {
        if (view == null) {
            return;
        }
        try {
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
            view.setOnLongClickListener(null);
        } catch (Exception e) {
            // AdapterView 不支持 setOnClickListener
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // Clearing the drawable's callback stops it from holding a reference back to the view.
            background.setCallback(null);
        }
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindReferences(group.getChildAt(i));
            }
            // Children are unbound before anything is removed. AdapterView is left out because it
            // throws on removeAllViews.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
