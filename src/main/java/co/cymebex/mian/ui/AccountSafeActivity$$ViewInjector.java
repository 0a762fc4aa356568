/*
 * Binds the six clickable rows of AccountSafeActivity to its fields by id through ButterKnife's
 * Finder, and nulls them on reset.
 */
package co.cymebex.mian.ui;

import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

public class AccountSafeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.AccountSafeActivity target, Object source) {
    // Each view is cast to RelativeLayout, so the matching layout element must be one.
    // findRequiredView fails with the quoted field name when an id is absent.
    target.loginPwd = (RelativeLayout) finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
    target.payPwd = (RelativeLayout) finder.findRequiredView(source, R.id.pay_pwd, "field 'payPwd'");
    target.updatePhone = (RelativeLayout) finder.findRequiredView(source, R.id.update_phone, "field 'updatePhone'");
    target.securityQuestion = (RelativeLayout) finder.findRequiredView(source, R.id.security_question, "field 'securityQuestion'");
    target.trueNameAuthentication = (RelativeLayout) finder.findRequiredView(source, R.id.true_name_authentication, "field 'trueNameAuthentication'");
    target.otherLoginBinding = (RelativeLayout) finder.findRequiredView(source, R.id.other_login_binding, "field 'otherLoginBinding'");
  }

  /**
   * Clears all six references; inject must run again before the rows are used.
   */
  public static void reset(co.cymebex.mian.ui.AccountSafeActivity target) {
    target.loginPwd = null;
    target.payPwd = null;
    target.updatePhone = null;
    target.securityQuestion = null;
    target.trueNameAuthentication = null;
    target.otherLoginBinding = null;
  }
}
