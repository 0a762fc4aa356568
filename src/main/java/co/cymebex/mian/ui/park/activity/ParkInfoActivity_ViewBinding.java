/*
 * Assigns thirteen views of ParkInfoActivity, including a NoScrollGridView and a
 * SmartRefreshLayout, from its layout into the activity's fields. unbind sets all of them back to
 * null. Construction has to run after the layout is set. Unbinding works once, and a second call
 * throws.
 */
package co.cymebex.mian.ui.park.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParkInfoActivity_ViewBinding implements Unbinder {
  private ParkInfoActivity target;

  @UiThread
  public ParkInfoActivity_ViewBinding(ParkInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkInfoActivity_ViewBinding(ParkInfoActivity target, View source) {
    // The target is kept only so unbind can clear the same fields later.
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws
    // IllegalStateException that names the field, so layout and field types must match.
    target.titleHint = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'titleHint'", TextView.class);
    target.currentCarportNum = Utils.findRequiredViewAsType(source, R.id.current_carport_num, "field 'currentCarportNum'", TextView.class);
    target.surplusCarportNum = Utils.findRequiredViewAsType(source, R.id.surplus_carport_num, "field 'surplusCarportNum'", TextView.class);
    target.notSufficientFunds = Utils.findRequiredViewAsType(source, R.id.not_sufficient_funds, "field 'notSufficientFunds'", LinearLayout.class);
    target.bindCar = Utils.findRequiredViewAsType(source, R.id.bind_car, "field 'bindCar'", TextView.class);
    target.parkPay = Utils.findRequiredViewAsType(source, R.id.park_pay, "field 'parkPay'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.llybuttom = Utils.findRequiredViewAsType(source, R.id.llybuttom, "field 'llybuttom'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // The view under R.id.gridview must be this custom grid class, not a plain GridView, or the
    // cast check fails.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    // Likewise, refresh_view must be a SmartRefreshLayout.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkInfoActivity target = this.target;
    // Guards against unbinding twice. Clearing this.target first means a later call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so any new binding must be added in
    // both places.
    target.titleHint = null;
    target.currentCarportNum = null;
    target.surplusCarportNum = null;
    target.notSufficientFunds = null;
    target.bindCar = null;
    target.parkPay = null;
    target.address = null;
    target.distance = null;
    target.agreement = null;
    target.llybuttom = null;
    target.parent = null;
    target.gridview = null;
    target.refreshView = null;
  }
}
