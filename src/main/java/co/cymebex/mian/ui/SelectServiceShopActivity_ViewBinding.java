/*
 * Binds the list, refresh layout and submit button of SelectServiceShopActivity from a source
 * view, and releases all three in unbind.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectServiceShopActivity_ViewBinding implements Unbinder {
  private SelectServiceShopActivity target;

  @UiThread
  public SelectServiceShopActivity_ViewBinding(SelectServiceShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServiceShopActivity_ViewBinding(SelectServiceShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts: a missing id or a view of another class throws
    // an IllegalStateException whose message names the quoted field.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.srlCircumGoodsRefresh = Utils.findRequiredViewAsType(source, R.id.srl_circum_goods_refresh, "field 'srlCircumGoodsRefresh'", SmartRefreshLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceShopActivity target = this.target;
    // Unbinding twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.srlCircumGoodsRefresh = null;
    target.submit = null;
  }
}
