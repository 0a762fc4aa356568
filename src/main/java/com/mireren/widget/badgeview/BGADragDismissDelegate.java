/*
 * Single-method callback that receives the badge being dismissed.
 */
package com.mireren.widget.badgeview;

/**
 * 拖拽消失委托
 */
public interface BGADragDismissDelegate {

    void onDismiss(BGABadgeable badge);

}
