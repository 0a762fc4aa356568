/*
 * Binds the list and refresh layout of StoreListCarActivity under a source view and clears both in
 * unbind.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreListCarActivity_ViewBinding implements Unbinder {
  private StoreListCarActivity target;

  @UiThread
  public StoreListCarActivity_ViewBinding(StoreListCarActivity target) {
    // Searches from the window's decor view; the activity's layout must be set before this
    // constructor runs, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreListCarActivity_ViewBinding(StoreListCarActivity target, View source) {
    this.target = target;

    // The view is cast to ListView here; an ExpandableListView under this id would still pass,
    // since that class extends ListView.
    target.layoutCarlist = Utils.findRequiredViewAsType(source, R.id.layout_carlist, "field 'layoutCarlist'", ListView.class);
    target.couponRefreshView = Utils.findRequiredViewAsType(source, R.id.coupon_refresh_view, "field 'couponRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCarlist = null;
    target.couponRefreshView = null;
  }
}
