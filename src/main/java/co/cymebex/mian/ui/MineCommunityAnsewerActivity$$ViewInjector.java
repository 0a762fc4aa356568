/*
 * Binds the refresh layout, list and error container of MineCommunityAnsewerActivity to its fields
 * in inject, and sets them back to null in reset.
 */
package co.cymebex.mian.ui;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCommunityAnsewerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MineCommunityAnsewerActivity target, Object source) {
    target.mineAnwswerRefreshView = (SmartRefreshLayout) finder.findRequiredView(source, R.id.mine_anwswer_refresh_view, "field 'mineAnwswerRefreshView'");
    target.mineAnwswerLv = (ListView) finder.findRequiredView(source, R.id.mine_anwswer_lv, "field 'mineAnwswerLv'");
    // The error container must be bound before ActivityErrorUtils.initNetStatus receives it in the
    // activity's onCreate.
    target.error = (RelativeLayout) finder.findRequiredView(source, R.id.error, "field 'error'");
  }

  public static void reset(co.cymebex.mian.ui.MineCommunityAnsewerActivity target) {
    target.mineAnwswerRefreshView = null;
    target.mineAnwswerLv = null;
    target.error = null;
  }
}
