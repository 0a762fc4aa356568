/*
 * Caches child-view lookups per item view in a SparseArray stored as the view's tag, so repeated
 * calls for the same id skip findViewById.
 */
package com.mireren.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表 item 的控件缓存，缓存放在 convertView 的 tag 里
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The item view's tag is reserved for this cache; any other kind of tag object makes this
        // cast throw ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
