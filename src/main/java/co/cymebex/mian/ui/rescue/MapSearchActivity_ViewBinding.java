/*
 * Binds MapSearchActivity's search box, cancel label, result list and no-data view to its fields,
 * and releases them on unbind. Lookups run under the given root view and fail with the quoted
 * field name when a view is missing or of another type. unbind nulls the same four fields.
 */
package co.cymebex.mian.ui.rescue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

@SuppressWarnings("UnusedParameters")
public class MapSearchActivity_ViewBinding implements Unbinder {
    private MapSearchActivity target;

    @UiThread
    public MapSearchActivity_ViewBinding(MapSearchActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapSearchActivity_ViewBinding(MapSearchActivity target, View source) {
        this.target = target;

        target.cetMapSearch = Utils.findRequiredViewAsType(source, R.id.cet_map_search, "field 'cetMapSearch'", ClearEditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.mireren.paysdk.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapSearchActivity target = this.target;
        // A repeated unbind throws because the stored target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cetMapSearch = null;
        target.tvCancel = null;
        target.recyclerView = null;
        target.rlNoData = null;
    }
}
