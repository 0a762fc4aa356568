/*
 * Connects InterlocutionActivity's three view fields, the title menu layout, the IndexViewPager
 * and the TabLayout, to the views with matching ids, and clears them in unbind. The content view
 * must be set before a constructor runs, because lookups search the source tree; unbind may run
 * only once.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.IndexViewPager;

public class InterlocutionActivity_ViewBinding implements Unbinder {
    private InterlocutionActivity target;

    @UiThread
    public InterlocutionActivity_ViewBinding(InterlocutionActivity target) {
        // Without an explicit source, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterlocutionActivity_ViewBinding(InterlocutionActivity target, View source) {
        this.target = target;

        // Each lookup gives the view id, a field description for error text, and the expected
        // class, so the layout must provide a view of that class under each id.
        target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", LinearLayout.class);
        target.idViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'idViewpager'", IndexViewPager.class);
        target.tlCircumTabs = Utils.findRequiredViewAsType(source, R.id.tl_circum_tabs, "field 'tlCircumTabs'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterlocutionActivity target = this.target;
        // The target is read and cleared first, so a second unbind throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds these views after unbind.
        target.titleMenu = null;
        target.idViewpager = null;
        target.tlCircumTabs = null;
    }
}
