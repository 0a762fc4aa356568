/*
 * Fills the titleMenu and viewpager fields of BillingRecordActivity with views looked up by id,
 * and nulls them again on unbind. The one-argument constructor searches the window's decor view,
 * and the other searches any given root. unbind clears its target reference first, so it works
 * once and a second call throws IllegalStateException.
 */
package co.cymebex.mian.ui.uservip.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.NPreLoadNoScrollViewPager;

public class BillingRecordActivity_ViewBinding implements Unbinder {
    private BillingRecordActivity target;

    @UiThread
    public BillingRecordActivity_ViewBinding(BillingRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillingRecordActivity_ViewBinding(BillingRecordActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception that is thrown when the id is missing or
        // the view has another type.
        target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", LinearLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NPreLoadNoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillingRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleMenu = null;
        target.viewpager = null;
    }
}
