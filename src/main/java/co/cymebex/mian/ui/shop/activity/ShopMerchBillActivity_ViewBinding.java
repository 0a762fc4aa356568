/*
 * Binds the single list view of ShopMerchBillActivity, using the decor view when no root is given,
 * and nulls it again on unbind.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class ShopMerchBillActivity_ViewBinding implements Unbinder {
    private ShopMerchBillActivity target;

    @UiThread
    public ShopMerchBillActivity_ViewBinding(ShopMerchBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopMerchBillActivity_ViewBinding(ShopMerchBillActivity target, View source) {
        this.target = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopMerchBillActivity target = this.target;
        // The first unbind clears target, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
    }
}
