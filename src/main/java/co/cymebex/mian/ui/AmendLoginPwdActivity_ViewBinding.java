/*
 * Binds the three password fields of AmendLoginPwdActivity with ButterKnife and clears them again.
 * The one-argument constructor looks the views up in the activity's decor view, so it must run
 * after the content view is set. Each lookup throws when its id is missing or its view is not a
 * ClearEditText. unbind nulls the fields and may run only once.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class AmendLoginPwdActivity_ViewBinding implements Unbinder {
  private AmendLoginPwdActivity target;

  @UiThread
  public AmendLoginPwdActivity_ViewBinding(AmendLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendLoginPwdActivity_ViewBinding(AmendLoginPwdActivity target, View source) {
    this.target = target;

    target.originalPwd = Utils.findRequiredViewAsType(source, R.id.original_pwd, "field 'originalPwd'", ClearEditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", ClearEditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendLoginPwdActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.originalPwd = null;
    target.newPassword = null;
    target.confirmPassword = null;
  }
}
