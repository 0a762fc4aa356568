/*
 * Binds six views of ChooseLocationActivity's layout to its fields and later releases them. The
 * two-argument constructor looks up each view by id under a root view, checks its type and stores
 * it in the activity. unbind then drops the activity reference and nulls the same six fields, so
 * the fields are usable only between binding and unbinding.
 */
package co.cymebex.mian.ui.rescue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.amap.api.maps.MapView;

@SuppressWarnings("UnusedParameters")
public class ChooseLocationActivity_ViewBinding implements Unbinder {
    private ChooseLocationActivity target;

    @UiThread
    public ChooseLocationActivity_ViewBinding(ChooseLocationActivity target) {
        // With only the activity given, the window's decor view is the search root, so this works
        // only after the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseLocationActivity_ViewBinding(ChooseLocationActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.rlAddressSearch = Utils.findRequiredViewAsType(source, R.id.rl_address_search, "field 'rlAddressSearch'", RelativeLayout.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        // The id comes from the com.mireren.paysdk R class, so the layout must use that library's
        // recyclerView id.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.mireren.paysdk.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_address_info, "field 'rlAddressInfo'", RelativeLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseLocationActivity target = this.target;
        // The stored target is cleared right after this check, so a second unbind throws here
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.rlAddressSearch = null;
        target.ivLocation = null;
        target.recyclerView = null;
        target.rlAddressInfo = null;
        target.tvSearch = null;
    }
}
