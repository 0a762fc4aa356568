/*
 * Connects NewCarStoreActivity's three view fields to the views in its layout and disconnects them
 * again. The one-argument constructor looks them up in the activity's decor view, and unbind
 * clears the fields and may be called only once.
 */
package co.cymebex.mian.ui.newcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCarStoreActivity_ViewBinding implements Unbinder {
  private NewCarStoreActivity target;

  @UiThread
  public NewCarStoreActivity_ViewBinding(NewCarStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCarStoreActivity_ViewBinding(NewCarStoreActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view is of another type; the
    // quoted text names the field in that error.
    target.layoutCarlist = Utils.findRequiredViewAsType(source, R.id.layout_carlist, "field 'layoutCarlist'", ExpandableListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    target.yuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'yuyue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCarStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.layoutCarlist = null;
    target.refreshView = null;
    target.yuyue = null;
  }
}
