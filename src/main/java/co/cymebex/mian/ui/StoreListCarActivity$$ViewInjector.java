/*
 * Copies StoreListCarActivity's list and refresh layout from a source into its fields by required
 * lookups with casts, and reset nulls both fields again.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreListCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.StoreListCarActivity target, Object source) {
    View view;
    // Here the list is a plain ListView, not the expandable one that StoreActivity binds under the
    // same id.
    view = finder.findRequiredView(source, R.id.layout_carlist, "field 'layoutCarlist'");
    target.layoutCarlist = (ListView) view;
    view = finder.findRequiredView(source, R.id.coupon_refresh_view, "field 'couponRefreshView'");
    target.couponRefreshView = (SmartRefreshLayout) view;
  }

  public static void reset(co.cymebex.mian.ui.StoreListCarActivity target) {
    target.layoutCarlist = null;
    target.couponRefreshView = null;
  }
}
