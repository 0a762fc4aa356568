/*
 * Binds MyServiceActivity's tab strip and view pager fields to their layout views by id. reset
 * clears both fields.
 */
package co.cymebex.mian.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import co.cymebex.R;

public class MyServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MyServiceActivity target, Object source) {
    View view;
    // findRequiredView is given the field description for its error if the view is missing.
    view = finder.findRequiredView(source, R.id.tl_circum_tabs, "field 'tlCircumTabs'");
    target.tlCircumTabs = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.content_viewpager, "field 'contentViewpager'");
    target.contentViewpager = (ViewPager) view;
  }

  /**
   * Nulls both fields so the activity no longer holds the views.
   */
  public static void reset(co.cymebex.mian.ui.MyServiceActivity target) {
    target.tlCircumTabs = null;
    target.contentViewpager = null;
  }
}
