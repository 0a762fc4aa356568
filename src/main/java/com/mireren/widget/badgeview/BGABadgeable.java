package com.mireren.widget.badgeview;

/**
 * A view that can show a badge (a red point or a short text) drawn by its BGABadgeViewHelper.
 */
public interface BGABadgeable {

    void showCirclePointBadge();

    void showTextBadge(String badgeText);

    void hiddenBadge();

    boolean isShowBadge();

    BGABadgeViewHelper getBadgeViewHelper();
}
