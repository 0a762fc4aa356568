/*
 * Looks up UserAddressInfo's ListView and placeholder layout by id and assigns them to its fields.
 * The single-argument constructor searches the window's decor view, and unbind clears both fields
 * again.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class UserAddressInfo_ViewBinding implements Unbinder {
  private UserAddressInfo target;

  @UiThread
  public UserAddressInfo_ViewBinding(UserAddressInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddressInfo_ViewBinding(UserAddressInfo target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, so the layout
    // must contain both ids.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ListView.class);
    target.rlNoAddress = Utils.findRequiredViewAsType(source, R.id.rl_no_address, "field 'rlNoAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddressInfo target = this.target;
    // unbind works only once; after the first call the target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.rlNoAddress = null;
  }
}
