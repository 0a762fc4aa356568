/*
 * View binding for AccountSafeActivity. The constructor looks up each required view by id in the
 * source view, which defaults to the window's decor view, and assigns it to the activity's field;
 * a missing view or a view of the wrong type makes it throw. unbind nulls the target and all ten
 * view fields, and it may succeed only once.
 */
package co.cymebex.mian.ui.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also guards against unbinding twice.
   */
  private AccountSafeActivity target;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Searches from the decor view so ids anywhere in the window are found; the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    // The quoted name appears in the exception message when the view is absent or has another
    // class.
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", RelativeLayout.class);
    target.payPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'payPwd'", RelativeLayout.class);
    target.updatePhone = Utils.findRequiredViewAsType(source, R.id.update_phone, "field 'updatePhone'", RelativeLayout.class);
    target.securityQuestion = Utils.findRequiredViewAsType(source, R.id.security_question, "field 'securityQuestion'", RelativeLayout.class);
    target.trueNameAuthentication = Utils.findRequiredViewAsType(source, R.id.true_name_authentication, "field 'trueNameAuthentication'", RelativeLayout.class);
    target.otherLoginBinding = Utils.findRequiredViewAsType(source, R.id.other_login_binding, "field 'otherLoginBinding'", RelativeLayout.class);
    target.pay_status = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'pay_status'", TextView.class);
    target.realname = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realname'", TextView.class);
    target.right_arrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right_arrow'", ImageView.class);
    target.yirenzeng = Utils.findRequiredViewAsType(source, R.id.yirenzeng, "field 'yirenzeng'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second call finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object is still
    // alive.
    target.loginPwd = null;
    target.payPwd = null;
    target.updatePhone = null;
    target.securityQuestion = null;
    target.trueNameAuthentication = null;
    target.otherLoginBinding = null;
    target.pay_status = null;
    target.realname = null;
    target.right_arrow = null;
    target.yirenzeng = null;
  }
}
