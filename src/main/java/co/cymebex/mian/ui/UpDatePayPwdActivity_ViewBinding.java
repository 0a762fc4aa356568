/*
 * Binds three ClearEditText inputs and the LinearLayout originalPayPwdRe of UpDatePayPwdActivity
 * from a source view, and nulls all four fields in unbind.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class UpDatePayPwdActivity_ViewBinding implements Unbinder {
  private UpDatePayPwdActivity target;

  @UiThread
  public UpDatePayPwdActivity_ViewBinding(UpDatePayPwdActivity target) {
    // Decor-view lookup, valid only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpDatePayPwdActivity_ViewBinding(UpDatePayPwdActivity target, View source) {
    this.target = target;

    // Every lookup is required: if any of the four ids is missing, construction throws an
    // IllegalStateException and the later fields stay unassigned.
    target.originalPayPwd = Utils.findRequiredViewAsType(source, R.id.original_pay_pwd, "field 'originalPayPwd'", ClearEditText.class);
    target.payPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'payPwd'", ClearEditText.class);
    target.confirmPayPwd = Utils.findRequiredViewAsType(source, R.id.confirm_pay_pwd, "field 'confirmPayPwd'", ClearEditText.class);
    target.originalPayPwdRe = Utils.findRequiredViewAsType(source, R.id.original_pay_pwd_re, "field 'originalPayPwdRe'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpDatePayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so calling unbind again throws rather than repeating
    // the work.
    this.target = null;

    target.originalPayPwd = null;
    target.payPwd = null;
    target.confirmPayPwd = null;
    target.originalPayPwdRe = null;
  }
}
