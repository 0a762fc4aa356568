/*
 * Fills MineCouponActivity's two @BindView fields from a view tree and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType throws if the id is missing or the view has another type, and its message
 * names the field.
 */
package co.cymebex.mian.ui.coupon.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.flyco.tablayout.SlidingTabLayout;

public class MineCouponActivity_ViewBinding implements Unbinder {
  private MineCouponActivity target;

  @UiThread public MineCouponActivity_ViewBinding(MineCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCouponActivity_ViewBinding(MineCouponActivity target, View source) {
    this.target = target;

    target.tlMineCouponTabs =
        Utils.findRequiredViewAsType(source, R.id.tl_mine_coupon_tabs, "field 'tlMineCouponTabs'",
            SlidingTabLayout.class);
    target.mineCouponeViewPager =
        Utils.findRequiredViewAsType(source, R.id.mine_coupone_view_pager, "field "
            + "'mineCouponeViewPager'", ViewPager.class);
  }

  @Override @CallSuper public void unbind() {
    MineCouponActivity target = this.target;
    // A second unbind throws. The target is nulled before its fields are cleared, so this binding
    // cannot touch it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMineCouponTabs = null;
    target.mineCouponeViewPager = null;
  }
}
