/*
 * Binds the three views that SelectServiceShopActivity uses. inject looks up each view by id in
 * the source, casts it and stores it in the matching field of the target. reset sets those same
 * fields back to null.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectServiceShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.SelectServiceShopActivity target, Object source) {
    View view;
    // findRequiredView fails at once if the layout has no view with this id, and the quoted field
    // name appears in the error message.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.srl_circum_goods_refresh, "field 'srlCircumGoodsRefresh'");
    target.srlCircumGoodsRefresh = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (Button) view;
  }

  /**
   * Drops the target's references to the views so that they are not held after the views are torn
   * down.
   */
  public static void reset(co.cymebex.mian.ui.SelectServiceShopActivity target) {
    target.listview = null;
    target.srlCircumGoodsRefresh = null;
    target.submit = null;
  }
}
