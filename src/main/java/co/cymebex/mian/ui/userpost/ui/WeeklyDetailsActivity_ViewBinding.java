/*
 * Finds the pager, the two page-count text views, the number layout, the description text, the
 * back button and the description panel of a WeeklyDetailsActivity by id and writes them into its
 * fields. Unbind sets all seven back to null. Every lookup is required and typed, so a layout that
 * lacks one of these ids, or holds a different view class under it, makes construction throw. The
 * one-argument constructor uses the activity window's decor view as the search root.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class WeeklyDetailsActivity_ViewBinding implements Unbinder {
  private WeeklyDetailsActivity target;

  @UiThread
  public WeeklyDetailsActivity_ViewBinding(WeeklyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyDetailsActivity_ViewBinding(WeeklyDetailsActivity target, View source) {
    this.target = target;

    // Each lookup's description string names the field being bound, so a failed lookup points to
    // that field.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.currentPager = Utils.findRequiredViewAsType(source, R.id.current_pager, "field 'currentPager'", TextView.class);
    target.allPager = Utils.findRequiredViewAsType(source, R.id.all_pager, "field 'allPager'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.rlLeftBack = Utils.findRequiredViewAsType(source, R.id.rl_left_back, "field 'rlLeftBack'", RelativeLayout.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyDetailsActivity target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.currentPager = null;
    target.allPager = null;
    target.number = null;
    target.content = null;
    target.rlLeftBack = null;
    target.flag = null;
  }
}
