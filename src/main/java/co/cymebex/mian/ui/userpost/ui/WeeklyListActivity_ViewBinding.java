/*
 * Binds the gridview and refreshView fields of a WeeklyListActivity to their views by id, and
 * clears them on unbind. The one-argument constructor looks the views up from the activity's
 * window decor view. unbind works once per binding: a second call finds the target already cleared
 * and throws.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeeklyListActivity_ViewBinding implements Unbinder {
  private WeeklyListActivity target;

  @UiThread
  public WeeklyListActivity_ViewBinding(WeeklyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyListActivity_ViewBinding(WeeklyListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the string names the
    // field in that error.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.refreshView = null;
  }
}
