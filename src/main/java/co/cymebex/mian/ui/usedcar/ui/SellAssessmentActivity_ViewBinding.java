/*
 * Connects SellAssessmentActivity's two annotated view fields to views in its layout, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view. The
 * lookups use the required variants, so a missing id or a wrong view type fails during binding
 * rather than leaving a null field.
 */
package co.cymebex.mian.ui.usedcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SellAssessmentActivity_ViewBinding implements Unbinder {
  private SellAssessmentActivity target;

  @UiThread
  public SellAssessmentActivity_ViewBinding(SellAssessmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellAssessmentActivity_ViewBinding(SellAssessmentActivity target, View source) {
    this.target = target;

    target.layoutCarlist = Utils.findRequiredViewAsType(source, R.id.layout_carlist, "field 'layoutCarlist'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellAssessmentActivity target = this.target;
    // Because target is cleared below, a second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCarlist = null;
    target.refreshView = null;
  }
}
