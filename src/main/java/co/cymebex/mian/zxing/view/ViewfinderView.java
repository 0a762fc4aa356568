/*
 * Draws the scan overlay around CameraManager's framing rectangle on each onDraw. It then
 * schedules a redraw of that rectangle 20 ms later, about 50 frames a second, so the laser moves 2
 * dp per frame while the view is shown.
 */
package co.cymebex.mian.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import co.cymebex.mian.zxing.camera.CameraManager;

/**
 * Laid over the camera preview: dims everything outside the framing rectangle, marks its corners
 * and runs a scan line down it, redrawing itself while the scanner is open.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Black at alpha 0x60, which is roughly 38% opacity.
     */
    private final int maskColor = Color.parseColor("#60000000");
    private final int cornerColor = Color.parseColor("#278CFC");
    private final float density;
    /**
     * -1 lies above any frame top, so the first draw always restarts the laser at the top of the
     * frame.
     */
    private int laserTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (CameraManager.get() == null) {
            return;
        }
        Rect frame = CameraManager.get().getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setColor(maskColor);
        // Four bands cover the view around the frame: a full-width strip above it, strips to its
        // left and right between its top and bottom, and a full-width strip below it.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Each corner is an L of two bars, 16 dp long and 3 dp thick; at density 2 that is 32 px
        // by 6 px.
        int corner = (int) (16 * density);
        int thick = (int) (3 * density);
        paint.setColor(cornerColor);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // Moves the laser back to the frame top once it is outside the frame or within thick px of
        // the bottom, so it keeps sweeping downwards.
        if (laserTop < frame.top || laserTop >= frame.bottom - thick) {
            laserTop = frame.top;
        }
        laserTop += (int) (2 * density);
        // The laser is thick / 2 + 1 px tall, for example 4 px when thick is 6, and is inset by
        // the corner thickness on each side.
        canvas.drawRect(frame.left + thick, laserTop, frame.right - thick, laserTop + thick / 2 + 1, paint);

        // Only the frame area is invalidated here; drawViewfinder invalidates the whole view.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
