/*
 * Binds MineCommunityAnsewerActivity's refresh layout and list view by resource id, searching the
 * window decor view or a given root. unbind clears both fields and works once; a second call
 * throws IllegalStateException.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCommunityAnsewerActivity_ViewBinding implements Unbinder {
  private MineCommunityAnsewerActivity target;

  @UiThread
  public MineCommunityAnsewerActivity_ViewBinding(MineCommunityAnsewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommunityAnsewerActivity_ViewBinding(MineCommunityAnsewerActivity target,
      View source) {
    this.target = target;

    // Binding throws if either id is missing or its view has a different type, so the layout must
    // contain both.
    target.mineAnwswerRefreshView = Utils.findRequiredViewAsType(source, R.id.mine_anwswer_refresh_view, "field 'mineAnwswerRefreshView'", SmartRefreshLayout.class);
    target.mineAnwswerLv = Utils.findRequiredViewAsType(source, R.id.mine_anwswer_lv, "field 'mineAnwswerLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommunityAnsewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineAnwswerRefreshView = null;
    target.mineAnwswerLv = null;
  }
}
