/*
 * Copies UpDatePayPwdActivity's three password inputs, and the layout it hides in set mode, from a
 * source into its fields, and clears them again.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class UpDatePayPwdActivity$$ViewInjector {
  /**
   * Each lookup is required and its result is cast to the field's type: ClearEditText for the
   * inputs and LinearLayout for the wrapper.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.UpDatePayPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.original_pay_pwd, "field 'originalPayPwd'");
    target.originalPayPwd = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.pay_pwd, "field 'payPwd'");
    target.payPwd = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.confirm_pay_pwd, "field 'confirmPayPwd'");
    target.confirmPayPwd = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.original_pay_pwd_re, "field 'originalPayPwdRe'");
    target.originalPayPwdRe = (LinearLayout) view;
  }

  public static void reset(co.cymebex.mian.ui.UpDatePayPwdActivity target) {
    target.originalPayPwd = null;
    target.payPwd = null;
    target.confirmPayPwd = null;
    target.originalPayPwdRe = null;
  }
}
