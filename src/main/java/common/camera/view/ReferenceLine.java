/*
 * Draws a guide grid over the screen: two vertical lines at thirds of the screen width, and two
 * horizontal lines spaced by the same third, starting 50 dp from the top. All sizes come from the
 * screen metrics read once at construction, not from the view's own size.
 */
package common.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import common.utils.DensityUtil;
import common.utils.ScreenMetrics;

public class ReferenceLine extends View {
    private Paint paint;
    private int lineSpacing;
    private int lineOffset;
    private int screenWidth;
    private int screenHeight;

    public ReferenceLine(Context context) {
        super(context);
        init();
    }

    public ReferenceLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferenceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStrokeWidth(1);

        screenWidth = ScreenMetrics.getWidth(getContext());
        screenHeight = ScreenMetrics.getHeight(getContext());

        lineSpacing = screenWidth / 3;
        lineOffset = (int) DensityUtil.dp2px(50, getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Worked example at width 1080, spacing 360: vertical lines at x=360 and 720 run from the
        // offset to the screen bottom, and horizontal lines sit at offset+360 and offset+720.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(lineSpacing * i, lineOffset, lineSpacing * i, screenHeight, paint);
            canvas.drawLine(0, lineOffset + lineSpacing * i, screenWidth, lineOffset + lineSpacing * i, paint);
        }
    }
}
