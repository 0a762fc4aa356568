/*
 * ButterKnife binding for MineCommunityQuizActivity: the constructor, run by ButterKnife.bind,
 * copies the list and refresh views from the layout into the activity's fields, and unbind nulls
 * them and can succeed only once.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCommunityQuizActivity_ViewBinding implements Unbinder {
  private MineCommunityQuizActivity target;

  @UiThread
  public MineCommunityQuizActivity_ViewBinding(MineCommunityQuizActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommunityQuizActivity_ViewBinding(MineCommunityQuizActivity target, View source) {
    this.target = target;

    target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommunityQuizActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItem = null;
    target.refreshView = null;
  }
}
