/*
 * Binds six views of LogisticsActivity by resource id from a root view and clears them in unbind.
 * Each lookup throws when the id is missing or the view is not of the expected class. The binder's
 * target reference shows whether the binding is still live.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.ExpandListView;

public class LogisticsActivity_ViewBinding implements Unbinder {
    private LogisticsActivity target;

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
        this.target = target;

        target.ivLogisticsIcon = Utils.findRequiredViewAsType(source, R.id.iv_logistics_icon, "field 'ivLogisticsIcon'", ImageView.class);
        target.rlLogisticsState = Utils.findRequiredViewAsType(source, R.id.rl_logistics_state, "field 'rlLogisticsState'", LinearLayout.class);
        target.ivCourierIcon = Utils.findRequiredViewAsType(source, R.id.iv_courier_icon, "field 'ivCourierIcon'", ImageView.class);
        target.ivCourierPhone = Utils.findRequiredViewAsType(source, R.id.iv_courier_phone, "field 'ivCourierPhone'", ImageView.class);
        target.rlCourierPhone = Utils.findRequiredViewAsType(source, R.id.rl_courier_phone, "field 'rlCourierPhone'", RelativeLayout.class);
        // elvLogistics is cast to ExpandListView, so the view under elv_logistics must be that
        // class or a subclass.
        target.elvLogistics = Utils.findRequiredViewAsType(source, R.id.elv_logistics, "field 'elvLogistics'", ExpandListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogisticsIcon = null;
        target.rlLogisticsState = null;
        target.ivCourierIcon = null;
        target.ivCourierPhone = null;
        target.rlCourierPhone = null;
        target.elvLogistics = null;
    }
}
