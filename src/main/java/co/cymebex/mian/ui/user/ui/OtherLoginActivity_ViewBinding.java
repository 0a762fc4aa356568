/*
 * Fills the six view fields of OtherLoginActivity by looking up their ids in a source view, and
 * unbind clears them again.
 */
package co.cymebex.mian.ui.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class OtherLoginActivity_ViewBinding implements Unbinder {
  private OtherLoginActivity target;

  /**
   * Uses the window's decor view as the source, so it only finds views after setContentView has
   * run.
   */
  @UiThread
  public OtherLoginActivity_ViewBinding(OtherLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is not of the requested class, so a layout
   * without one of these ids fails here.
   */
  @UiThread
  public OtherLoginActivity_ViewBinding(OtherLoginActivity target, View source) {
    this.target = target;

    target.isBindWeChat = Utils.findRequiredViewAsType(source, R.id.isBind_WeChat, "field 'isBindWeChat'", TextView.class);
    target.BtnWeChat = Utils.findRequiredViewAsType(source, R.id.Btn_WeChat, "field 'BtnWeChat'", RelativeLayout.class);
    target.isBindTencentQQ = Utils.findRequiredViewAsType(source, R.id.isBind_TencentQQ, "field 'isBindTencentQQ'", TextView.class);
    target.BtnTencentQQ = Utils.findRequiredViewAsType(source, R.id.Btn_TencentQQ, "field 'BtnTencentQQ'", RelativeLayout.class);
    target.isBindWeiBo = Utils.findRequiredViewAsType(source, R.id.isBind_WeiBo, "field 'isBindWeiBo'", TextView.class);
    target.BtnWeiBo = Utils.findRequiredViewAsType(source, R.id.Btn_WeiBo, "field 'BtnWeiBo'", RelativeLayout.class);
  }

  /**
   * Clears the stored target first, so a second call throws IllegalStateException instead of
   * clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OtherLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isBindWeChat = null;
    target.BtnWeChat = null;
    target.isBindTencentQQ = null;
    target.BtnTencentQQ = null;
    target.isBindWeiBo = null;
    target.BtnWeiBo = null;
  }
}
