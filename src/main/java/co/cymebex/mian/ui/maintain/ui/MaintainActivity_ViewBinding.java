/*
 * Connects MaintainActivity's @BindView fields to views. The constructor looks up the tab layout
 * and the ViewPager by id in the given source view, or in the window decor view by default, and
 * fails if either is missing or of the wrong type. unbind clears the stored target and nulls both
 * fields, so a second call throws IllegalStateException.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.flyco.tablayout.CommonTabLayout;

public class MaintainActivity_ViewBinding implements Unbinder {
    private MaintainActivity target;

    @UiThread
    public MaintainActivity_ViewBinding(MaintainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintainActivity_ViewBinding(MaintainActivity target, View source) {
        this.target = target;

        target.tlCircumTabs = Utils.findRequiredViewAsType(source, R.id.tl_circum_tabs, "field 'tlCircumTabs'", CommonTabLayout.class);
        target.contents = Utils.findRequiredViewAsType(source, R.id.contents, "field 'contents'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlCircumTabs = null;
        target.contents = null;
    }
}
