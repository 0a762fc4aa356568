/*
 * Wraps another item-click listener so that a tap on the list first closes the popup holding it
 * and only then reaches the registered MOnItemClickListener. That listener is optional; without
 * one the tap just closes the popup.
 */
package com.mireren.model;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Closes the popup that holds the list, then hands the tapped item on.
 */
public class MyOnItemClickListener implements AdapterView.OnItemClickListener {

    private final PopupWindow popupWindow;
    private MOnItemClickListener mOnItemClickListener;

    public MyOnItemClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void setMOnItemClickListener(MOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null or already hidden popup is skipped.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
