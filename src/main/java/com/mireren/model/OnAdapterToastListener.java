package com.mireren.model;

/**
 * Lets code without a screen of its own show the screen's success or failure toast.
 */
public interface OnAdapterToastListener {
    void onSuccess(String msg);

    void onFiled(String msg);
}
