/*
 * Copies views from the activity_set_pay_pwd layout into the five view fields of
 * SetPayPwdActivity, and clears them again. inject fills each field by resource id, and reset sets
 * the same five fields back to null.
 */
package co.cymebex.mian.ui;

import android.widget.Button;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class SetPayPwdActivity$$ViewInjector {
    /**
     * Each lookup passes the field name as its description, so ButterKnife's error for an id not
     * found in source names the field. This surfaces at injection time rather than as a null field
     * later.
     */
    public static void inject(ButterKnife.Finder finder, final SetPayPwdActivity target, Object source) {
        target.payPwd = (ClearEditText) finder.findRequiredView(source, R.id.pay_pwd, "field 'payPwd'");
        target.confirmPassword = (ClearEditText) finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
        target.setPayPwdPhone = (ClearEditText) finder.findRequiredView(source, R.id.set_pay_pwd_phone, "field 'setPayPwdPhone'");
        target.setPayPwdCode = (ClearEditText) finder.findRequiredView(source, R.id.set_pay_pwd_code, "field 'setPayPwdCode'");
        target.setPayPwdSendcode = (Button) finder.findRequiredView(source, R.id.set_pay_pwd_sendcode, "field 'setPayPwdSendcode'");
    }

    /**
     * Undoes inject field by field, so the activity no longer holds references to its views.
     */
    public static void reset(SetPayPwdActivity target) {
        target.payPwd = null;
        target.confirmPassword = null;
        target.setPayPwdPhone = null;
        target.setPayPwdCode = null;
        target.setPayPwdSendcode = null;
    }
}
