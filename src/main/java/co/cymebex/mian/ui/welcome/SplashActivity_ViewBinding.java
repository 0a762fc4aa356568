/*
 * Binds six views of the splash screen into fields of a SplashActivity: a ViewPager, a Button and
 * four ImageViews. unbind clears those fields again.
 */
package co.cymebex.mian.ui.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the search root. The activity's layout must already be set
    // when this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.nowTiyan = Utils.findRequiredViewAsType(source, R.id.now_tiyan, "field 'nowTiyan'", Button.class);
    target.oneIndex = Utils.findRequiredViewAsType(source, R.id.one_index, "field 'oneIndex'", ImageView.class);
    target.twoIndex = Utils.findRequiredViewAsType(source, R.id.two_index, "field 'twoIndex'", ImageView.class);
    target.threeIndex = Utils.findRequiredViewAsType(source, R.id.three_index, "field 'threeIndex'", ImageView.class);
    target.fourIndex = Utils.findRequiredViewAsType(source, R.id.four_index, "field 'fourIndex'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of passing silently. After unbind the activity's view fields
    // are null, so code must not use them later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.nowTiyan = null;
    target.oneIndex = null;
    target.twoIndex = null;
    target.threeIndex = null;
    target.fourIndex = null;
  }
}
