/*
 * Binds SplashActivity's ViewPager, its button and four page-indicator image views to fields by
 * resource id, and clears them again in reset. Each lookup is required, so a missing id stops
 * inject at that field.
 */
package co.cymebex.mian.ui;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.SplashActivity target, Object source) {
    target.viewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.nowTiyan = (Button) finder.findRequiredView(source, R.id.now_tiyan, "field 'nowTiyan'");
    target.oneIndex = (ImageView) finder.findRequiredView(source, R.id.one_index, "field 'oneIndex'");
    target.twoIndex = (ImageView) finder.findRequiredView(source, R.id.two_index, "field 'twoIndex'");
    target.threeIndex = (ImageView) finder.findRequiredView(source, R.id.three_index, "field 'threeIndex'");
    target.fourIndex = (ImageView) finder.findRequiredView(source, R.id.four_index, "field 'fourIndex'");
  }

  /**
   * Sets the same six fields that inject fills back to null.
   */
  public static void reset(co.cymebex.mian.ui.SplashActivity target) {
    target.viewPager = null;
    target.nowTiyan = null;
    target.oneIndex = null;
    target.twoIndex = null;
    target.threeIndex = null;
    target.fourIndex = null;
  }
}
