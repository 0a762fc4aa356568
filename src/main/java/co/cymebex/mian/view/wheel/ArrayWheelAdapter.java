/*
 * Wraps an array for a wheel. A null array counts as empty, and getItem gives String.valueOf of
 * the element, or null for an index out of range.
 */
package co.cymebex.mian.view.wheel;

/**
 * The items of a WheelView, from an array.
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.valueOf(items[index]);
    }
}
