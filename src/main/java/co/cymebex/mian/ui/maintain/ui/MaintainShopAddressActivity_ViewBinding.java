/*
 * Connects MaintainShopAddressActivity's confirm button and store list to their layout views. The
 * one-argument constructor searches the activity window's decor view. Each lookup throws if the ID
 * is missing or the view has the wrong type. unbind nulls both fields and refuses a second call.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class MaintainShopAddressActivity_ViewBinding implements Unbinder {
  private MaintainShopAddressActivity target;

  @UiThread
  public MaintainShopAddressActivity_ViewBinding(MaintainShopAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainShopAddressActivity_ViewBinding(MaintainShopAddressActivity target,
      View source) {
    this.target = target;

    target.btnAffirm = Utils.findRequiredViewAsType(source, R.id.btn_affirm, "field 'btnAffirm'", Button.class);
    target.newfrendslist = Utils.findRequiredViewAsType(source, R.id.newfrendslist, "field 'newfrendslist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainShopAddressActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAffirm = null;
    target.newfrendslist = null;
  }
}
