/*
 * Finds the grid and the refresh layout of a TopicListNewActivity by resource id and assigns them
 * to its fields, then sets both back to null on unbind. A missing or wrongly typed view makes the
 * constructor throw. The one-argument constructor searches the window's decor view.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListNewActivity_ViewBinding implements Unbinder {
  private TopicListNewActivity target;

  @UiThread
  public TopicListNewActivity_ViewBinding(TopicListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListNewActivity_ViewBinding(TopicListNewActivity target, View source) {
    this.target = target;

    target.grideview = Utils.findRequiredViewAsType(source, R.id.grideview, "field 'grideview'", NoScrollGridView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListNewActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grideview = null;
    target.refreshView = null;
  }
}
