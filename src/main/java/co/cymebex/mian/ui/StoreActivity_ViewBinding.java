/*
 * Binds the expandable list, the refresh layout and the RelativeLayout field yuyue of
 * StoreActivity from a source view, and nulls them in unbind so the activity drops its view
 * references.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    // layout_carlist is required here as an ExpandableListView, while StoreListCarActivity binds
    // the same id as a ListView, so each activity's layout must supply a view that passes its own
    // cast.
    target.layoutCarlist = Utils.findRequiredViewAsType(source, R.id.layout_carlist, "field 'layoutCarlist'", ExpandableListView.class);
    target.couponRefreshView = Utils.findRequiredViewAsType(source, R.id.coupon_refresh_view, "field 'couponRefreshView'", SmartRefreshLayout.class);
    target.yuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'yuyue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCarlist = null;
    target.couponRefreshView = null;
    target.yuyue = null;
  }
}
