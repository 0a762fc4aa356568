/*
 * Binds the three views that MineCommunityFollewActivity uses to its fields by layout id, and
 * clears them again. inject must run after the layout is set, because findRequiredView raises an
 * error when an id is missing. reset nulls the same three fields.
 */
package co.cymebex.mian.ui;

import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCommunityFollewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MineCommunityFollewActivity target, Object source) {
    // The last argument names the field in the error message raised when this id is absent from
    // the source.
    target.mineFollowRefreshView = (SmartRefreshLayout) finder.findRequiredView(source, R.id.mine_follow_refresh_view, "field 'mineFollowRefreshView'");
    target.mineCommunityFollowGrid = (GridView) finder.findRequiredView(source, R.id.mine_community_follow_grid, "field 'mineCommunityFollowGrid'");
    target.error = (RelativeLayout) finder.findRequiredView(source, R.id.error, "field 'error'");
  }

  public static void reset(co.cymebex.mian.ui.MineCommunityFollewActivity target) {
    target.mineFollowRefreshView = null;
    target.mineCommunityFollowGrid = null;
    target.error = null;
  }
}
