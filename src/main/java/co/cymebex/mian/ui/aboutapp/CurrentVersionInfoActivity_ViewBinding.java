/*
 * Binds and releases the single changelog text view of CurrentVersionInfoActivity. The constructor
 * fills the field from a view tree, and unbind clears it once.
 */
package co.cymebex.mian.ui.aboutapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class CurrentVersionInfoActivity_ViewBinding implements Unbinder {
  private CurrentVersionInfoActivity target;

  @UiThread
  public CurrentVersionInfoActivity_ViewBinding(CurrentVersionInfoActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentVersionInfoActivity_ViewBinding(CurrentVersionInfoActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not a TextView.
    target.tvVersionUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_update_info, "field 'tvVersionUpdateInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentVersionInfoActivity target = this.target;
    // The target is cleared on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionUpdateInfo = null;
  }
}
