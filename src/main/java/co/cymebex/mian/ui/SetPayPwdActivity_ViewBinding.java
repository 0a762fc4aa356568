/*
 * Binds four ClearEditText inputs and one Button of SetPayPwdActivity: each is looked up under a
 * source view and stored in the activity, and unbind nulls all five once.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    // Passing the decor view means the search covers the whole window, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target, View source) {
    this.target = target;

    // All four inputs are bound as ClearEditText; if the layout declares another class under one
    // of these ids, the cast check throws instead of assigning.
    target.payPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'payPwd'", ClearEditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", ClearEditText.class);
    target.setPayPwdPhone = Utils.findRequiredViewAsType(source, R.id.set_pay_pwd_phone, "field 'setPayPwdPhone'", ClearEditText.class);
    target.setPayPwdCode = Utils.findRequiredViewAsType(source, R.id.set_pay_pwd_code, "field 'setPayPwdCode'", ClearEditText.class);
    target.setPayPwdSendcode = Utils.findRequiredViewAsType(source, R.id.set_pay_pwd_sendcode, "field 'setPayPwdSendcode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payPwd = null;
    target.confirmPassword = null;
    target.setPayPwdPhone = null;
    target.setPayPwdCode = null;
    target.setPayPwdSendcode = null;
  }
}
