/*
 * Binds three ShopSreachActivity fields to their views by id: the history ListView, the
 * LinearLayout holding the history block and the results GridView. reset nulls all three so the
 * activity no longer references those views.
 */
package co.cymebex.mian.ui;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class ShopSreachActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.ShopSreachActivity target, Object source) {
    target.historylist = (ListView) finder.findRequiredView(source, R.id.historylist, "field 'historylist'");
    target.sreachReS = (LinearLayout) finder.findRequiredView(source, R.id.sreach_re_s, "field 'sreachReS'");
    target.gvCommodityList = (GridView) finder.findRequiredView(source, R.id.gv_commodity_list, "field 'gvCommodityList'");
  }

  public static void reset(co.cymebex.mian.ui.ShopSreachActivity target) {
    target.historylist = null;
    target.sreachReS = null;
    target.gvCommodityList = null;
  }
}
