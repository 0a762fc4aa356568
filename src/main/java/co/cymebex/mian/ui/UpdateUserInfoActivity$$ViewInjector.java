/*
 * Binds five views of UpdateUserInfoActivity by resource id and clears them again. inject looks up
 * each id in source and casts the view into the matching field, and reset sets the same five
 * fields back to null.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class UpdateUserInfoActivity$$ViewInjector {
  /**
   * Every lookup is required, so ButterKnife throws if an id is missing, and the quoted field name
   * goes into that error message.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.UpdateUserInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.coupon_right, "field 'couponRight'");
    target.couponRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (TextView) view;
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = (TextView) view;
  }

  public static void reset(co.cymebex.mian.ui.UpdateUserInfoActivity target) {
    target.userIcon = null;
    target.couponRight = null;
    target.username = null;
    target.sex = null;
    target.age = null;
  }
}
