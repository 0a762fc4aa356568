/*
 * Sets MaintainRecordDesActivity's recycler and refresh layout from views found under a root view,
 * and sets both back to null on unbind.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mireren.paysdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds recyclerView with com.mireren.paysdk.R and refreshView with co.cymebex.R, matching the
 * activity's own fields.
 */
public class MaintainRecordDesActivity_ViewBinding implements Unbinder{
    /**
     * Activity being bound; unbind sets it to null, so a second call throws.
     */
    private MaintainRecordDesActivity target;

    @UiThread
    public MaintainRecordDesActivity_ViewBinding(MaintainRecordDesActivity target) {
        // Uses the window's decor view as the root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintainRecordDesActivity_ViewBinding(MaintainRecordDesActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or the view has another class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, co.cymebex.R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintainRecordDesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the views here leaves both fields null for any later code in the activity.
        target.recyclerView = null;
        target.refreshView = null;
    }
}
