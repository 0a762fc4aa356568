package com.mireren.global;

import android.app.Application;
import android.content.Context;

/**
 * Base of the program's Application: gives the running instance and its context to code that has
 * no context of its own.
 */
public class AppController extends Application {

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
