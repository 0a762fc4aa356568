/*
 * Binds and releases the views of AboutZTAvtivity. The constructor writes each bound field from a
 * view tree, and unbind sets them all to null again. Each instance can be unbound only once.
 */
package co.cymebex.mian.ui.aboutapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class AboutZTAvtivity_ViewBinding implements Unbinder {
  private AboutZTAvtivity target;

  @UiThread
  public AboutZTAvtivity_ViewBinding(AboutZTAvtivity target) {
    // Searches the window's decor view, so the activity must have called setContentView before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutZTAvtivity_ViewBinding(AboutZTAvtivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of the wrong type, and it
    // names the field in the error text.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutZTAvtivity target = this.target;
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
    target.info = null;
    target.version = null;
    target.textView4 = null;
    target.phone = null;
  }
}
