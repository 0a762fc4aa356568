/*
 * Draws the adapter's items as text rows around the vertical centre and turns them by touch.
 * currentItem is the row at the centre, and scrollOffset is the distance dragged since that item
 * last changed. Whenever the offset passes half a row, moveBy shifts currentItem by one and a
 * whole row is taken off the offset. Every change of currentItem, from a drag, selectItem or
 * setAdapter, is reported through onItemChanged. On release the offset is simply dropped, so the
 * wheel snaps to the current row.
 */
package co.cymebex.mian.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker wheel: the adapter's items in rows, the current one in the middle between
 * two lines. Dragging turns the wheel, and on release it settles on the nearest row. When cyclic,
 * the first item follows the last; otherwise it stops at both ends.
 */
public class WheelView extends View {

    /**
     * Used for the measured height; onDraw draws one extra row on each side (seven in all) so rows
     * coming in during a drag are already there.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private boolean cyclic;
    private int currentItem;
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.parseColor("#a8a8a8"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(17 * density);
        centerPaint.setColor(Color.parseColor("#2a2a2a"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#d5d5d5"));
        linePaint.setStrokeWidth(density);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A reset from a nonzero item is reported, but when the old item was already 0 nothing is
        // reported, although the items changed.
        int old = currentItem;
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
        if (old != 0) {
            onItemChanged(old, 0);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Row height follows the normal text size: at density 2 the text is 32 px, giving rows of 70.4
     * px.
     */
    private float itemHeight() {
        return textPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // The double modulo maps negative indexes into range: with 10 items, -2 gives ((-2
                // % 10) + 10) % 10 = 8.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * h + scrollOffset;
            // The row within half a row of the centre, the one between the two lines, uses the
            // centre paint.
            Paint paint = Math.abs(y - centerY) < h / 2 ? centerPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs on y rather than
            // putting their baseline there.
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows moved past the centre change the current item.
                while (scrollOffset > h / 2) {
                    // A drag down (positive offset) brings earlier items to the centre. At an end
                    // of a non-cyclic list moveBy refuses, and the offset is capped at half a row.
                    // For example, with h = 70 an offset of 80 moves back one item and leaves 10.
                    if (!moveBy(-1)) {
                        scrollOffset = Math.min(scrollOffset, h / 2);
                        break;
                    }
                    scrollOffset -= h;
                }
                while (scrollOffset < -h / 2) {
                    if (!moveBy(1)) {
                        scrollOffset = Math.max(scrollOffset, -h / 2);
                        break;
                    }
                    scrollOffset += h;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling or settle animation: the offset is dropped and the row already
                // at the centre stays selected.
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Wraps around when cyclic. At a non-cyclic end it returns false with no change, which ends
     * the caller's loop.
     */
    private boolean moveBy(int delta) {
        int count = count();
        int next = currentItem + delta;
        if (cyclic) {
            next = ((next % count) + count) % count;
        } else if (next < 0 || next >= count) {
            return false;
        }
        int old = currentItem;
        currentItem = next;
        onItemChanged(old, next);
        return true;
    }

    protected int currentItem() {
        return currentItem;
    }

    /**
     * Selects index (ignored when out of range) and reports the change.
     */
    protected void selectItem(int index) {
        // Out-of-range indexes and the current index are ignored, so onItemChanged fires only for
        // a real change.
        if (index < 0 || index >= count() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        scrollOffset = 0;
        invalidate();
        onItemChanged(old, index);
    }

    /**
     * Called when the current item changes.
     */
    protected void onItemChanged(int oldItem, int newItem) {
    }

    protected void setItemTextColor(int color) {
        textPaint.setColor(color);
        centerPaint.setColor(color);
        invalidate();
    }
}
