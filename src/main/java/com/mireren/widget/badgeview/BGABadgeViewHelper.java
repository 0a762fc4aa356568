/*
 * Keeps the badge state and style for one host view and paints the badge onto the host's canvas
 * when the host calls drawBadge after its own drawing. Setters store their value, converting dp or
 * sp to whole pixels, and call postInvalidate so the change shows on the next frame. With no text
 * the badge is a filled circle; with text it is a rounded pill sized from the measured text plus
 * padding, anchored top right by the margins, with an optional border underneath.
 */
package com.mireren.widget.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

/**
 * Holds the badge state and style of one host view and draws the badge over it: a point, or the
 * badge text on a rounded background, placed by the gravity and margins.
 */
public class BGABadgeViewHelper {

    public enum BadgeGravity {
        RightTop
    }

    private final View host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    /**
     * The paint and both rects are reused on every draw; badgeRect also carries the background
     * bounds from drawBackground to the text centring in drawBadge.
     */
    private final RectF badgeRect = new RectF();

    private int badgeBgColor = Color.RED;
    private int badgeTextColor = Color.WHITE;
    private int badgeBorderColor = Color.WHITE;
    private int badgeTextSizeSp = 10;
    /**
     * Pixel size derived from badgeTextSizeSp; the constructor and setBadgeTextSizeSp keep the two
     * in step.
     */
    private int badgeTextSize;
    private int badgeBorderWidth;
    private int badgeHorizontalMargin;
    private int badgeVerticalMargin;
    private int badgePadding;
    private int pointRadius;
    private BadgeGravity badgeGravity = BadgeGravity.RightTop;

    private boolean showBadge;
    private String badgeText;

    public BGABadgeViewHelper(View host) {
        // host must be set first, because the conversions below read its resources.
        this.host = host;
        badgeTextSize = sp2px(badgeTextSizeSp);
        badgeHorizontalMargin = dp2px(4);
        badgeVerticalMargin = dp2px(4);
        badgePadding = dp2px(4);
        pointRadius = dp2px(4);
    }

    private int dp2px(float dp) {
        // The cast truncates: 4 dp at density 2.625 is 10.5 and becomes 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                host.getResources().getDisplayMetrics());
    }

    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                host.getResources().getDisplayMetrics());
    }

    public void setBadgeBgColorInt(int color) {
        badgeBgColor = color;
        host.postInvalidate();
    }

    public void setBadgeTextColorInt(int color) {
        badgeTextColor = color;
        host.postInvalidate();
    }

    public int getBadgeTextSizeSp() {
        return badgeTextSizeSp;
    }

    public void setBadgeTextSizeSp(int sp) {
        badgeTextSizeSp = sp;
        badgeTextSize = sp2px(sp);
        host.postInvalidate();
    }

    public void setBadgeBorderWidthDp(int dp) {
        badgeBorderWidth = dp2px(dp);
        host.postInvalidate();
    }

    public void setBadgeHorizontalMarginDp(int dp) {
        badgeHorizontalMargin = dp2px(dp);
        host.postInvalidate();
    }

    public void setBadgeVerticalMarginDp(int dp) {
        badgeVerticalMargin = dp2px(dp);
        host.postInvalidate();
    }

    public BadgeGravity getBadgeGravity() {
        return badgeGravity;
    }

    public void setBadgeGravity(BadgeGravity gravity) {
        badgeGravity = gravity;
        host.postInvalidate();
    }

    public void showCirclePointBadge() {
        showTextBadge(null);
    }

    public void showTextBadge(String text) {
        badgeText = text;
        showBadge = true;
        host.postInvalidate();
    }

    public void hiddenBadge() {
        showBadge = false;
        host.postInvalidate();
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    /** Called by the host after it has drawn itself. */
    public void drawBadge(Canvas canvas) {
        if (!showBadge) {
            return;
        }
        // The anchor is the host's top-right corner moved in by the margins: at width 100 px with
        // 8 px margins, right is 92 and top is 8.
        float right = host.getWidth() - badgeHorizontalMargin;
        float top = badgeVerticalMargin;
        if (TextUtils.isEmpty(badgeText)) {
            // Null or empty text gives a square of side 2 × pointRadius, for example 76..92 by
            // 8..24, which the half-height corner radius turns into a circle.
            drawBackground(canvas, right - 2 * pointRadius, top, right, top + 2 * pointRadius);
            return;
        }
        paint.setTextSize(badgeTextSize);
        paint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
        // Height is the text's ink height plus padding on both sides: 14 px text with 8 px padding
        // gives 30.
        float height = textBounds.height() + 2 * badgePadding;
        // Width never drops below the height, so "9" (10 + 16 = 26) still gets a 30 × 30 circle,
        // while longer text stretches into a pill.
        float width = Math.max(height, paint.measureText(badgeText) + 2 * badgePadding);
        drawBackground(canvas, right - width, top, right, top + height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(badgeTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text bounds are measured from the baseline, so exactCenterY is negative: centerY 23
        // minus -7 puts the baseline at 30 and the glyphs' middle on the rect's middle.
        canvas.drawText(badgeText, badgeRect.centerX(), badgeRect.centerY() - textBounds.exactCenterY(), paint);
    }

    private void drawBackground(Canvas canvas, float left, float top, float right, float bottom) {
        badgeRect.set(left, top, right, bottom);
        float radius = badgeRect.height() / 2;
        paint.setStyle(Paint.Style.FILL);
        if (badgeBorderWidth > 0) {
            paint.setColor(badgeBorderColor);
            canvas.drawRoundRect(badgeRect, radius, radius, paint);
            // The border is the ring left showing when the fill is redrawn inset: a 30 px tall
            // rect with a 2 px border leaves a 26 px fill of radius 13. The centre is unchanged,
            // so the text stays centred.
            badgeRect.inset(badgeBorderWidth, badgeBorderWidth);
            radius = badgeRect.height() / 2;
        }
        paint.setColor(badgeBgColor);
        canvas.drawRoundRect(badgeRect, radius, radius, paint);
    }
}
