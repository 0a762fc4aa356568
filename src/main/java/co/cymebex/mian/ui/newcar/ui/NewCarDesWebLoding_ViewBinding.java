/*
 * Binds NewCarDesWebLoding's four fields titleLayout, contentView, content and yuyue to views by
 * id, and sets them to null in unbind.
 */
package co.cymebex.mian.ui.newcar.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class NewCarDesWebLoding_ViewBinding implements Unbinder {
  private NewCarDesWebLoding target;

  @UiThread
  public NewCarDesWebLoding_ViewBinding(NewCarDesWebLoding target) {
    // When no source view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCarDesWebLoding_ViewBinding(NewCarDesWebLoding target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or its view is not of the stated
    // class, so the layout must contain all four views.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TabLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewPager.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.yuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'yuyue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCarDesWebLoding target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.contentView = null;
    target.content = null;
    target.yuyue = null;
  }
}
