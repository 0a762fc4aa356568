/*
 * Binds MineCommunityFollewActivity's refresh layout and grid view by resource id, searching the
 * window decor view or a given root, and clears both fields on unbind.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCommunityFollewActivity_ViewBinding implements Unbinder {
  private MineCommunityFollewActivity target;

  @UiThread
  public MineCommunityFollewActivity_ViewBinding(MineCommunityFollewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommunityFollewActivity_ViewBinding(MineCommunityFollewActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or the view found has another
    // type.
    target.mineFollowRefreshView = Utils.findRequiredViewAsType(source, R.id.mine_follow_refresh_view, "field 'mineFollowRefreshView'", SmartRefreshLayout.class);
    target.mineCommunityFollowGrid = Utils.findRequiredViewAsType(source, R.id.mine_community_follow_grid, "field 'mineCommunityFollowGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommunityFollewActivity target = this.target;
    // unbind works once. The target is cleared before the fields, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineFollowRefreshView = null;
    target.mineCommunityFollowGrid = null;
  }
}
