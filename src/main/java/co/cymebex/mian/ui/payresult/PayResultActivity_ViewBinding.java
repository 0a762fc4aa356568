/*
 * Fills PayResultActivity's annotated view fields from its layout and clears them again.
 * ButterKnife.bind(this) in the activity builds this class. The one-argument constructor looks
 * under the activity's window, so the layout must already be set; the other constructor takes any
 * root view. Each field is required, so binding stops at the first missing id or wrong view type.
 */
package co.cymebex.mian.ui.payresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the root, which holds every view added by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when this view is missing or not an
    // ImageView, and likewise for the lookups below.
    target.ivPayResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_result_icon, "field 'ivPayResultIcon'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvOrderIdTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_id_title, "field 'tvOrderIdTitle'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvPayDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_date_title, "field 'tvPayDateTitle'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    target.llPayReusltInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_reuslt_info, "field 'llPayReusltInfo'", LinearLayout.class);
    target.tvPayFailureHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_failure_hint, "field 'tvPayFailureHint'", TextView.class);
    target.btnPayResultRight = Utils.findRequiredViewAsType(source, R.id.btn_pay_result_right, "field 'btnPayResultRight'", Button.class);
    target.backMain = Utils.findRequiredViewAsType(source, R.id.back_main, "field 'backMain'", Button.class);
    target.paySucceed = Utils.findRequiredViewAsType(source, R.id.pay_succeed, "field 'paySucceed'", LinearLayout.class);
    // lineView is declared as a plain View, so no type check is made, only presence.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.bottomHint = Utils.findRequiredViewAsType(source, R.id.bottom_hint, "field 'bottomHint'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the link to the activity and then nulling each view field releases both sides. Any
    // later use of these fields in the activity sees null.
    this.target = null;

    target.ivPayResultIcon = null;
    target.tvPayResult = null;
    target.tvOrderIdTitle = null;
    target.tvOrderId = null;
    target.tvPayDateTitle = null;
    target.tvPayDate = null;
    target.llPayReusltInfo = null;
    target.tvPayFailureHint = null;
    target.btnPayResultRight = null;
    target.backMain = null;
    target.paySucceed = null;
    target.lineView = null;
    target.bottomHint = null;
  }
}
