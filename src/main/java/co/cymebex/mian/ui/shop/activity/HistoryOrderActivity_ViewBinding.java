/*
 * Binds the single ListView field of HistoryOrderActivity from the layout and clears it again in
 * unbind. The lookup throws if layout_carlist is missing or is not a ListView, and a second unbind
 * also throws.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
    private HistoryOrderActivity target;

    @UiThread
    public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target, View source) {
        this.target = target;

        target.layoutCarlist = Utils.findRequiredViewAsType(source, R.id.layout_carlist, "field 'layoutCarlist'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryOrderActivity target = this.target;
        // target doubles as the bound flag: null means the binding is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutCarlist = null;
    }
}
