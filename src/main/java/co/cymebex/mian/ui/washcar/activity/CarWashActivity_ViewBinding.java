/*
 * Fills the view fields of CarWashActivity from its layout and clears them again on unbind. Each
 * lookup is required, so a missing id or a wrong view type fails at bind time rather than leaving
 * a null field.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.R;

public class CarWashActivity_ViewBinding implements Unbinder {
  private CarWashActivity target;

  @UiThread
  public CarWashActivity_ViewBinding(CarWashActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarWashActivity_ViewBinding(CarWashActivity target, View source) {
    this.target = target;

    // R here is the ucrop class, matching the icon id in the activity's annotation. Every other id
    // names co.cymebex.R explicitly.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, co.cymebex.R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, co.cymebex.R.id.address, "field 'address'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, co.cymebex.R.id.price, "field 'price'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, co.cymebex.R.id.buy, "field 'buy'", TextView.class);
    target.llTitleParent = Utils.findRequiredViewAsType(source, co.cymebex.R.id.ll_title_parent, "field 'llTitleParent'", LinearLayout.class);
    // thickLine is a plain View, so it is looked up without a type cast.
    target.thickLine = Utils.findRequiredView(source, co.cymebex.R.id.thick_line, "field 'thickLine'");
    target.newfrendslist = Utils.findRequiredViewAsType(source, co.cymebex.R.id.newfrendslist, "field 'newfrendslist'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, co.cymebex.R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarWashActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.address = null;
    target.price = null;
    target.buy = null;
    target.llTitleParent = null;
    target.thickLine = null;
    target.newfrendslist = null;
    target.refreshView = null;
  }
}
