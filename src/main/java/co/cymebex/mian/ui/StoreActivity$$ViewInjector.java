/*
 * Copies the three views StoreActivity uses from a source into its package-visible fields, and
 * clears them again. inject looks up each id as a required view and casts it to the field's type,
 * and reset nulls the same fields.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.StoreActivity target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.layout_carlist, "field 'layoutCarlist'");
    target.layoutCarlist = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.coupon_refresh_view, "field 'couponRefreshView'");
    target.couponRefreshView = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.yuyue, "field 'yuyue'");
    target.yuyue = (RelativeLayout) view;
  }

  public static void reset(co.cymebex.mian.ui.StoreActivity target) {
    target.layoutCarlist = null;
    target.couponRefreshView = null;
    target.yuyue = null;
  }
}
