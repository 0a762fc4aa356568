/*
 * Fills UserCouponActivity's RecyclerView and SmartRefreshLayout fields from a view tree and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. findRequiredViewAsType throws if an id is missing or the view has another type, and its
 * message names the field.
 */
package co.cymebex.mian.ui.coupon.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCouponActivity_ViewBinding implements Unbinder {
  private UserCouponActivity target;

  @UiThread public UserCouponActivity_ViewBinding(UserCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCouponActivity_ViewBinding(UserCouponActivity target, View source) {
    this.target = target;

    target.lvFragmentCoupon =
        Utils.findRequiredViewAsType(source, R.id.lv_fragment_coupon, "field 'lvFragmentCoupon'",
            RecyclerView.class);
    target.couponRefreshView =
        Utils.findRequiredViewAsType(source, R.id.coupon_refresh_view, "field 'couponRefreshView'",
            SmartRefreshLayout.class);
  }

  @Override @CallSuper public void unbind() {
    UserCouponActivity target = this.target;
    // A second unbind throws. The target is nulled before its fields are cleared, so this binding
    // cannot touch it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFragmentCoupon = null;
    target.couponRefreshView = null;
  }
}
