/*
 * Binds the ListView with id listView into MerchBillActivity and clears it in unbind. The lookup
 * throws if that view is missing or is not a ListView.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class MerchBillActivity_ViewBinding implements Unbinder {
    private MerchBillActivity target;

    @UiThread
    public MerchBillActivity_ViewBinding(MerchBillActivity target) {
        // Using the decor view as the root means the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchBillActivity_ViewBinding(MerchBillActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchBillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.listView = null;
    }
}
