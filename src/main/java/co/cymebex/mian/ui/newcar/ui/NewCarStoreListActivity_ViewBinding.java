/*
 * Connects NewCarStoreListActivity's list and refresh views to their layout ids and releases them.
 * By default the views are found in the activity's decor view, and unbind nulls both fields once.
 */
package co.cymebex.mian.ui.newcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCarStoreListActivity_ViewBinding implements Unbinder {
  private NewCarStoreListActivity target;

  @UiThread
  public NewCarStoreListActivity_ViewBinding(NewCarStoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCarStoreListActivity_ViewBinding(NewCarStoreListActivity target, View source) {
    this.target = target;

    // Binding fails immediately if either id is missing or has another view type, and the error
    // names the field.
    target.layoutCarlist = Utils.findRequiredViewAsType(source, R.id.layout_carlist, "field 'layoutCarlist'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCarStoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.layoutCarlist = null;
    target.refreshView = null;
  }
}
