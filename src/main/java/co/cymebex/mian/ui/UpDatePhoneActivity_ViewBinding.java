/*
 * Binds seven views of UpDatePhoneActivity from a source view and nulls the same seven fields in
 * unbind; adding or removing a view means changing both lists together.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class UpDatePhoneActivity_ViewBinding implements Unbinder {
  private UpDatePhoneActivity target;

  @UiThread
  public UpDatePhoneActivity_ViewBinding(UpDatePhoneActivity target) {
    // The decor view covers the whole window, so this form needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpDatePhoneActivity_ViewBinding(UpDatePhoneActivity target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first missing or wrongly typed view, which throws
    // an IllegalStateException naming the quoted field.
    target.codeNumber = Utils.findRequiredViewAsType(source, R.id.code_number, "field 'codeNumber'", ClearEditText.class);
    target.etOriginalPhone = Utils.findRequiredViewAsType(source, R.id.et_original_phone, "field 'etOriginalPhone'", ClearEditText.class);
    target.sendcode = Utils.findRequiredViewAsType(source, R.id.sendcode, "field 'sendcode'", Button.class);
    // userProtocolCheck must be a CheckBox in the layout; a plain Button or TextView under that id
    // fails the cast check.
    target.userProtocolCheck = Utils.findRequiredViewAsType(source, R.id.user_protocol_check, "field 'userProtocolCheck'", CheckBox.class);
    target.yonghured = Utils.findRequiredViewAsType(source, R.id.yonghured, "field 'yonghured'", TextView.class);
    target.userProtocol = Utils.findRequiredViewAsType(source, R.id.user_protocol, "field 'userProtocol'", TextView.class);
    target.llUserProtocol = Utils.findRequiredViewAsType(source, R.id.ll_user_protocol, "field 'llUserProtocol'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpDatePhoneActivity target = this.target;
    // A second unbind throws here because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeNumber = null;
    target.etOriginalPhone = null;
    target.sendcode = null;
    target.userProtocolCheck = null;
    target.yonghured = null;
    target.userProtocol = null;
    target.llUserProtocol = null;
  }
}
