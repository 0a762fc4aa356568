/*
 * Fills the citylist, slideBar and tvLetter fields of CarOrgActivity with views looked up by id,
 * and nulls all three on unbind. The one-argument constructor searches the window's decor view,
 * and the other searches a supplied root. unbind drops its target reference before clearing, so it
 * can run only once, and a repeat call throws IllegalStateException.
 */
package co.cymebex.mian.ui.violation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.king.view.slidebar.SlideBar;

public class CarOrgActivity_ViewBinding implements Unbinder {
    private CarOrgActivity target;

    @UiThread
    public CarOrgActivity_ViewBinding(CarOrgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarOrgActivity_ViewBinding(CarOrgActivity target, View source) {
        this.target = target;

        // Each lookup names its field so that a missing or mistyped view fails with a message
        // pointing at that field.
        target.citylist = Utils.findRequiredViewAsType(source, R.id.citylist, "field 'citylist'", ListView.class);
        target.slideBar = Utils.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", SlideBar.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarOrgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.citylist = null;
        target.slideBar = null;
        target.tvLetter = null;
    }
}
