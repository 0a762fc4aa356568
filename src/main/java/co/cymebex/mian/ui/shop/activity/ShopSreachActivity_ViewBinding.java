/*
 * Links the three @BindView fields of ShopSreachActivity (the history list, the history panel and
 * the goods grid) to their views, taken from a given root view or from the activity's window decor
 * view. unbind nulls those fields and refuses to run a second time.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class ShopSreachActivity_ViewBinding implements Unbinder {
  private ShopSreachActivity target;

  @UiThread
  public ShopSreachActivity_ViewBinding(ShopSreachActivity target) {
    // With no root view given, the lookup searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSreachActivity_ViewBinding(ShopSreachActivity target, View source) {
    this.target = target;

    // Binding fails here if the id is missing from the layout or the view has another type; the
    // error message names the field.
    target.historylist = Utils.findRequiredViewAsType(source, R.id.historylist, "field 'historylist'", ListView.class);
    target.sreachReS = Utils.findRequiredViewAsType(source, R.id.sreach_re_s, "field 'sreachReS'", LinearLayout.class);
    target.gvCommodityList = Utils.findRequiredViewAsType(source, R.id.gv_commodity_list, "field 'gvCommodityList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSreachActivity target = this.target;
    // A second call throws instead of quietly running again, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historylist = null;
    target.sreachReS = null;
    target.gvCommodityList = null;
  }
}
