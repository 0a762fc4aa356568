/*
 * Binds the tab strip, the view pager and the hint text of MineCouponActivity to its fields by
 * layout id, and reset sets those three fields back to null. findRequiredView raises an error
 * naming the field when an id is missing, so inject must run only after the activity's layout is
 * in place.
 */
package co.cymebex.mian.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class MineCouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MineCouponActivity target, Object source) {
    target.tlMineCouponTabs = (TabLayout) finder.findRequiredView(source, R.id.tl_mine_coupon_tabs, "field 'tlMineCouponTabs'");
    target.mineCouponeViewPager = (ViewPager) finder.findRequiredView(source, R.id.mine_coupone_view_pager, "field 'mineCouponeViewPager'");
    target.tvFragmentCouponHint = (TextView) finder.findRequiredView(source, R.id.tv_fragment_coupon_hint, "field 'tvFragmentCouponHint'");
  }

  public static void reset(co.cymebex.mian.ui.MineCouponActivity target) {
    target.tlMineCouponTabs = null;
    target.mineCouponeViewPager = null;
    target.tvFragmentCouponHint = null;
  }
}
