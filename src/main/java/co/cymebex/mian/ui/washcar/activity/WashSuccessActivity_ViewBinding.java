/*
 * Binds the nine view fields of a WashSuccessActivity to the views with matching ids in a layout,
 * and later clears them. One constructor searches the activity's window decor view, while the
 * other searches any root view it is given. Each lookup throws, naming the quoted field, if the id
 * is missing or the view has another type. unbind may run once per binding, and afterwards every
 * bound field is null.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class WashSuccessActivity_ViewBinding implements Unbinder {
  private WashSuccessActivity target;

  @UiThread
  public WashSuccessActivity_ViewBinding(WashSuccessActivity target) {
    // Searching the whole window means the activity's layout must already be set when this runs,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashSuccessActivity_ViewBinding(WashSuccessActivity target, View source) {
    // Keeping the activity lets unbind null the same fields later, and a null here marks a binding
    // that was already cleared.
    this.target = target;

    target.ivPayResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_result_icon, "field 'ivPayResultIcon'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvOrderIdTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_id_title, "field 'tvOrderIdTitle'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvPayDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_date_title, "field 'tvPayDateTitle'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    target.llPayReusltInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_reuslt_info, "field 'llPayReusltInfo'", LinearLayout.class);
    target.tvPayFailureHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_failure_hint, "field 'tvPayFailureHint'", TextView.class);
    target.paySucceed = Utils.findRequiredViewAsType(source, R.id.pay_succeed, "field 'paySucceed'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashSuccessActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views while the activity object
    // itself lives on.
    target.ivPayResultIcon = null;
    target.tvPayResult = null;
    target.tvOrderIdTitle = null;
    target.tvOrderId = null;
    target.tvPayDateTitle = null;
    target.tvPayDate = null;
    target.llPayReusltInfo = null;
    target.tvPayFailureHint = null;
    target.paySucceed = null;
  }
}
