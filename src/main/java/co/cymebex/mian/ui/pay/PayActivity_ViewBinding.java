/*
 * Assigns PayActivity's view fields from its layout and clears them again. The one-argument
 * constructor searches from the activity window's decor view. Each lookup by id throws if the view
 * is missing or has another type. unbind nulls every field, and a second call throws.
 */
package co.cymebex.mian.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        // Each quoted field name is used only in the exception message when a lookup fails.
        target.storename = Utils.findRequiredViewAsType(source, R.id.storename, "field 'storename'", TextView.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
        target.priceEdit = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceEdit'", EditText.class);
        target.prreace = Utils.findRequiredViewAsType(source, R.id.prreace, "field 'prreace'", RelativeLayout.class);
        target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail fast.
        this.target = null;

        target.storename = null;
        target.left = null;
        target.priceEdit = null;
        target.prreace = null;
        target.payBtn = null;
    }
}
