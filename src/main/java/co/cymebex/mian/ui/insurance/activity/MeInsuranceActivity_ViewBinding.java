/*
 * Connects MeInsuranceActivity's list and refresh-layout fields to their views by id. The
 * one-argument constructor looks them up in the activity window's decor view. unbind clears both
 * fields and the target, so it can run only once.
 */
package co.cymebex.mian.ui.insurance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeInsuranceActivity_ViewBinding implements Unbinder {
  private MeInsuranceActivity target;

  @UiThread
  public MeInsuranceActivity_ViewBinding(MeInsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeInsuranceActivity_ViewBinding(MeInsuranceActivity target, View source) {
    this.target = target;

    target.layoutCarlist = Utils.findRequiredViewAsType(source, R.id.layout_carlist, "field 'layoutCarlist'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeInsuranceActivity target = this.target;
    // A second unbind call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCarlist = null;
    target.refreshView = null;
  }
}
