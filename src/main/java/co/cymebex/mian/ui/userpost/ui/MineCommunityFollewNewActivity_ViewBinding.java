/*
 * Binds MineCommunityFollewNewActivity's tab layout and view pager by resource id, searching the
 * window decor view or a given root, and unbind nulls both fields.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class MineCommunityFollewNewActivity_ViewBinding implements Unbinder {
  private MineCommunityFollewNewActivity target;

  @UiThread
  public MineCommunityFollewNewActivity_ViewBinding(MineCommunityFollewNewActivity target) {
    // The decor view spans the whole window, so both ids must exist in the content view already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommunityFollewNewActivity_ViewBinding(MineCommunityFollewNewActivity target,
      View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommunityFollewNewActivity target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
