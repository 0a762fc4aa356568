/*
 * Assigns AmendLoginPwdActivity's three password fields from views found by id in source, and
 * clears them again. findRequiredView's description string names the field when its view is
 * missing; after reset all three fields are null and must not be used.
 */
package co.cymebex.mian.ui;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class AmendLoginPwdActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.AmendLoginPwdActivity target, Object source) {
        target.originalPwd = (ClearEditText) finder.findRequiredView(source, R.id.original_pwd, "field 'originalPwd'");
        target.newPassword = (ClearEditText) finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
        target.confirmPassword = (ClearEditText) finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
    }

    public static void reset(co.cymebex.mian.ui.AmendLoginPwdActivity target) {
        target.originalPwd = null;
        target.newPassword = null;
        target.confirmPassword = null;
    }
}
