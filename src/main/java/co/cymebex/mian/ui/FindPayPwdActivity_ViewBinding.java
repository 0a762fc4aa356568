/*
 * Binds FindPayPwdActivity's phone, code and identity card inputs and its send-code button with
 * ButterKnife, and clears them again. The one-argument constructor searches the activity's decor
 * view, so the content view must be set first. Any missing id, or a view of another type, makes
 * that lookup throw. unbind sets the stored target to null first, so a second call throws.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class FindPayPwdActivity_ViewBinding implements Unbinder {
  private FindPayPwdActivity target;

  @UiThread
  public FindPayPwdActivity_ViewBinding(FindPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPayPwdActivity_ViewBinding(FindPayPwdActivity target, View source) {
    this.target = target;

    // The phone input only has to be a plain EditText, while the code and identity card inputs
    // must be ClearEditText.
    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.etIdentitycard = Utils.findRequiredViewAsType(source, R.id.et_identitycard, "field 'etIdentitycard'", ClearEditText.class);
    target.btnSendcode = Utils.findRequiredViewAsType(source, R.id.btn_sendcode, "field 'btnSendcode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhonenumber = null;
    target.etCode = null;
    target.etIdentitycard = null;
    target.btnSendcode = null;
  }
}
