/*
 * Binds the coupon screen's list and error views from the layout source into the activity's
 * fields, failing if either id is absent, and sets both references back to null on reset.
 */
package co.cymebex.mian.ui;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

public class UserCouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserCouponActivity target, Object source) {
    target.citylist = (ListView) finder.findRequiredView(source, R.id.citylist, "field 'citylist'");
    target.error = (RelativeLayout) finder.findRequiredView(source, R.id.error, "field 'error'");
  }

  public static void reset(UserCouponActivity target) {
    target.citylist = null;
    target.error = null;
  }
}
