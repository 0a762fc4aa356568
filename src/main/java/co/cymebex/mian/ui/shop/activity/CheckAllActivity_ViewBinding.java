/*
 * Binds CheckAllActivity's gv_commodity_list field to the RecyclerView with that id, and clears it
 * again on unbind; ButterKnife.bind(this) in CheckAllActivity goes through this class.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class CheckAllActivity_ViewBinding implements Unbinder {
  private CheckAllActivity target;

  @UiThread
  public CheckAllActivity_ViewBinding(CheckAllActivity target) {
    // The one-argument form looks the view up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAllActivity_ViewBinding(CheckAllActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the error message if the view is missing or of
    // another type.
    target.gv_commodity_list = Utils.findRequiredViewAsType(source, R.id.gv_commodity_list, "field 'gv_commodity_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAllActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_commodity_list = null;
  }
}
