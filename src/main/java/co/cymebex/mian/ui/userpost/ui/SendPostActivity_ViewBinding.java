/*
 * Binds SendPostActivity's recyclerView and refreshView fields to views found by id, and sets them
 * back to null on unbind. One constructor searches the activity's decor view, and the other
 * searches any root it is given.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendPostActivity_ViewBinding implements Unbinder {
  private SendPostActivity target;

  @UiThread
  public SendPostActivity_ViewBinding(SendPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPostActivity_ViewBinding(SendPostActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing view or a view of another type throws, naming the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPostActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
  }
}
