/*
 * Binds the wenben TextView of a CodeResultActivity from a view tree and clears that reference
 * again on unbind.
 */
package co.cymebex.mian.ui.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class CodeResultActivity_ViewBinding implements Unbinder {
  private CodeResultActivity target;

  @UiThread
  public CodeResultActivity_ViewBinding(CodeResultActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeResultActivity_ViewBinding(CodeResultActivity target, View source) {
    this.target = target;

    // Fails with the "field 'wenben'" description if the source view has no R.id.wenben.
    target.wenben = Utils.findRequiredViewAsType(source, R.id.wenben, "field 'wenben'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeResultActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wenben = null;
  }
}
