/*
 * Binds the ListView lv and the RelativeLayout error of VipEquityUsableShopActivity from a source
 * view, and nulls both in unbind.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class VipEquityUsableShopActivity_ViewBinding implements Unbinder {
  private VipEquityUsableShopActivity target;

  @UiThread
  public VipEquityUsableShopActivity_ViewBinding(VipEquityUsableShopActivity target) {
    // Searches the window's decor view, which holds these views only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipEquityUsableShopActivity_ViewBinding(VipEquityUsableShopActivity target, View source) {
    this.target = target;

    // A missing or mistyped view throws here, with the quoted field in the message.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipEquityUsableShopActivity target = this.target;
    // unbind may be called once; a repeat finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.error = null;
  }
}
