package com.mireren.model;

/**
 * Asked to show the share panel.
 */
public interface OnShareCallBack {
    void show();
}
