/*
 * Fills H5PayResultActivity's annotated view fields from its layout and clears them again.
 * ButterKnife.bind(this) in the activity builds this class. The one-argument constructor searches
 * the activity's window, so setContentView must already have run; the two-argument constructor
 * searches any root it is given. Each lookup is required, so a missing id or a view of the wrong
 * type stops binding at once.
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

public class H5PayResultActivity_ViewBinding implements Unbinder {
  private H5PayResultActivity target;

  @UiThread
  public H5PayResultActivity_ViewBinding(H5PayResultActivity target) {
    // The decor view is the root of the whole window, so every id added by setContentView is found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5PayResultActivity_ViewBinding(H5PayResultActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the view is missing or
    // has another type.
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
    // lineView is declared as a plain View, so only presence is checked here, not the type.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.bottomHint = Utils.findRequiredViewAsType(source, R.id.bottom_hint, "field 'bottomHint'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5PayResultActivity target = this.target;
    // A second unbind throws instead of passing silently, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this object's link to the activity before nulling the fields, so the binding no longer
    // holds the activity and the activity no longer holds its views.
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
