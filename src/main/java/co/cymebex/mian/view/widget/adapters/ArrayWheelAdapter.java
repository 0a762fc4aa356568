package co.cymebex.mian.view.widget.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * The items of a widget WheelView, from an array, with an optional text color.
 */
public class ArrayWheelAdapter<T> extends co.cymebex.mian.view.wheel.ArrayWheelAdapter<T> {

    private final Context context;
    private int textColor;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(items);
        this.context = context;
    }

    /**
     * The items' text color, as a color resource id.
     */
    public void setTextColor(int colorResId) {
        textColor = ContextCompat.getColor(context, colorResId);
    }

    public int getTextColor() {
        return textColor;
    }
}
