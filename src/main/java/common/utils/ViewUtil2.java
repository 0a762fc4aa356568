/*
 * Finds child views by id, either directly or through a per-view cache kept in the target view's
 * tag.
 */
package common.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewUtil2 {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View targetView, int id) {
        // The tag must be unset or already hold this cache, since it is cast as is.
        SparseArray<View> findViewCacheData = (SparseArray) targetView.getTag();

        if (findViewCacheData == null) {
            findViewCacheData = new SparseArray<View>();
            targetView.setTag(findViewCacheData);
        }

        View result = findViewCacheData.get(id);

        // An id not found stores null, so it is searched again next call.
        if (result == null) {
            result = targetView.findViewById(id);
            findViewCacheData.put(id, result);
        }

        return (T) result;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View targetView, int id) {
        return (T) targetView.findViewById(id);
    }

}
