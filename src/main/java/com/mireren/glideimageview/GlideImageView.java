/*
 * Draws the loaded picture through a clip path that is either a centred circle or a rounded
 * rectangle, then strokes a border over it outside the clip. The setters only store values,
 * converting dp sizes to pixels, and invalidate so the next onDraw uses them. Pressed mode swaps
 * in the pressed border width and colour, and paints the mask over the clipped picture while the
 * view is pressed.
 */
package com.mireren.glideimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * An image view that loads its picture with Glide and can be cut to a circle or rounded corners,
 * with a border; in pressed mode a pressed view shows its own border and a mask colour.
 */
public class GlideImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    /**
     * Reused for each draw: it is reset to the view bounds at the start of onDraw because the
     * border step insets it in place.
     */
    private final RectF rect = new RectF();

    private boolean circle;
    /**
     * In pixels, not dp; used as both the x and y radius and ignored while circle is set.
     */
    private float cornerRadius;
    private int borderWidth;
    private int borderColor = Color.TRANSPARENT;
    private int pressedBorderWidth;
    private int pressedBorderColor = Color.TRANSPARENT;
    private int pressedMaskColor = Color.TRANSPARENT;
    private boolean pressedModeEnabled;

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        setScaleType(ScaleType.CENTER_CROP);
    }

    private int dp2px(float dp) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel: 3 dp at density
        // 2.75 is 8.25, plus 0.5 gives 8.75, truncated to 8 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Loads the picture at url, showing placeholderResId meanwhile and if loading fails. */
    public void loadImage(String url, int placeholderResId) {
        RequestOptions options = new RequestOptions().placeholder(placeholderResId).error(placeholderResId);
        Glide.with(getContext()).load(url).apply(options).into(this);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    /** Corner radius in dp. */
    public void setCornerRadius(int radiusDp) {
        this.cornerRadius = dp2px(radiusDp);
        invalidate();
    }

    /** Border width in dp. */
    public void setBorderWidth(int widthDp) {
        this.borderWidth = dp2px(widthDp);
        invalidate();
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public void setPressedBorderWidth(int widthDp) {
        this.pressedBorderWidth = dp2px(widthDp);
        invalidate();
    }

    public void setPressedBorderColor(int color) {
        this.pressedBorderColor = color;
        invalidate();
    }

    public void setPressedMaskColor(int color) {
        this.pressedMaskColor = color;
        invalidate();
    }

    public void setPressedModeEnabled(boolean enabled) {
        this.pressedModeEnabled = enabled;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A press changes the drawable state, and redrawing here is what makes the pressed border
        // and mask appear and disappear.
        if (pressedModeEnabled) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        if (circle) {
            // The radius is half the shorter side, so a non-square view gets a centred circle
            // rather than an oval.
            clip.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else {
            clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        boolean pressed = pressedModeEnabled && isPressed();
        // Drawn before restore, so the mask stays inside the clip shape; a transparent mask colour
        // skips the draw.
        if (pressed && pressedMaskColor != Color.TRANSPARENT) {
            maskPaint.setColor(pressedMaskColor);
            canvas.drawPath(clip, maskPaint);
        }
        canvas.restore();
        int width = pressed ? pressedBorderWidth : borderWidth;
        if (width > 0) {
            borderPaint.setStrokeWidth(width);
            borderPaint.setColor(pressed ? pressedBorderColor : borderColor);
            // Insetting by half the stroke keeps the whole line inside the view. A 4 px border on
            // a 100 px square view moves the rectangle to 2..98, so the circle of radius 48 is
            // stroked from 46 to 50 px out from the centre.
            float inset = width / 2f;
            rect.inset(inset, inset);
            if (circle) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, borderPaint);
            } else {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
