/*
 * Binds each view field of an UpDatePhoneActivity to its layout view by id, and later clears those
 * fields. inject runs once the activity's layout is in place, and reset drops every reference so
 * the views are not held after teardown.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class UpDatePhoneActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, and the quoted text names the field in the failure
   * message. All seven fields are filled before the activity configures them.
   */
  public static void inject(ButterKnife.Finder finder, final UpDatePhoneActivity target, Object source) {
    target.etOriginalPhone = (ClearEditText) finder.findRequiredView(source, R.id.et_original_phone, "field 'etOriginalPhone'");
    target.codeNumber = (ClearEditText) finder.findRequiredView(source, R.id.code_number, "field 'codeNumber'");
    target.sendcode = (Button) finder.findRequiredView(source, R.id.sendcode, "field 'sendcode'");
    target.userProtocolCheck = (CheckBox) finder.findRequiredView(source, R.id.user_protocol_check, "field 'userProtocolCheck'");
    target.yonghured = (TextView) finder.findRequiredView(source, R.id.yonghured, "field 'yonghured'");
    target.userProtocol = (TextView) finder.findRequiredView(source, R.id.user_protocol, "field 'userProtocol'");
    target.llUserProtocol = (LinearLayout) finder.findRequiredView(source, R.id.ll_user_protocol, "field 'llUserProtocol'");
  }

  /**
   * Sets the same seven fields back to null.
   */
  public static void reset(UpDatePhoneActivity target) {
    target.etOriginalPhone = null;
    target.codeNumber = null;
    target.sendcode = null;
    target.userProtocolCheck = null;
    target.yonghured = null;
    target.userProtocol = null;
    target.llUserProtocol = null;
  }
}
