/*
 * Binds seven views of VipEquityActivity, among them a ClipViewPager and a WebView, from a source
 * view, and sets the seven fields back to null in unbind.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.tubatu.ClipViewPager;

public class VipEquityActivity_ViewBinding implements Unbinder {
  private VipEquityActivity target;

  @UiThread
  public VipEquityActivity_ViewBinding(VipEquityActivity target) {
    // Decor-view form: call it only after the activity's content view is set, or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipEquityActivity_ViewBinding(VipEquityActivity target, View source) {
    this.target = target;

    // ClipViewPager comes from this app's own view package; the cast check requires the view under
    // cvp_vip_equity to be that class or a subclass.
    target.cvpVipEquity = Utils.findRequiredViewAsType(source, R.id.cvp_vip_equity, "field 'cvpVipEquity'", ClipViewPager.class);
    target.wvVipEquity = Utils.findRequiredViewAsType(source, R.id.wv_vip_equity, "field 'wvVipEquity'", WebView.class);
    target.tvVipEquityTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_equity_title, "field 'tvVipEquityTitle'", TextView.class);
    target.cvpVipEquityRoot = Utils.findRequiredViewAsType(source, R.id.cvp_vip_equity_root, "field 'cvpVipEquityRoot'", RelativeLayout.class);
    target.network = Utils.findRequiredViewAsType(source, R.id.network, "field 'network'", ImageView.class);
    target.statusCon = Utils.findRequiredViewAsType(source, R.id.status_con, "field 'statusCon'", TextView.class);
    // The error id is also bound by VipEquityUsableShopActivity, there too as a RelativeLayout.
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipEquityActivity target = this.target;
    // A second unbind throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvpVipEquity = null;
    target.wvVipEquity = null;
    target.tvVipEquityTitle = null;
    target.cvpVipEquityRoot = null;
    target.network = null;
    target.statusCon = null;
    target.error = null;
  }
}
