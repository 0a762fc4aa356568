/*
 * Assigns the four view fields of FindPayPwdActivity from required views in the source, casting
 * the code and identity-card fields to ClearEditText. reset nulls the same four fields. A cast
 * throws ClassCastException if the layout holds a different view type under one of these ids.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class FindPayPwdActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FindPayPwdActivity target, Object source) {
        target.etPhonenumber = (EditText) finder.findRequiredView(source, R.id.et_phonenumber, "field 'etPhonenumber'");
        target.etCode = (ClearEditText) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etIdentitycard = (ClearEditText) finder.findRequiredView(source, R.id.et_identitycard, "field 'etIdentitycard'");
        target.btnSendcode = (Button) finder.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendcode'");
    }

    public static void reset(FindPayPwdActivity target) {
        target.etPhonenumber = null;
        target.etCode = null;
        target.etIdentitycard = null;
        target.btnSendcode = null;
    }
}
