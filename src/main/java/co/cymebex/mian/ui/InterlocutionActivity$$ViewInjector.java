/*
 * Binds three views of InterlocutionActivity by resource id. inject looks up each required view in
 * source and casts it into the matching field of target, and reset sets the same fields back to
 * null.
 */
package co.cymebex.mian.ui;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.IndexViewPager;

public class InterlocutionActivity$$ViewInjector {
  /**
   * Each lookup names the field it fills, so the message for a missing view points at that field.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.InterlocutionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_menu, "field 'titleMenu'");
    target.titleMenu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
    target.idViewpager = (IndexViewPager) view;
    view = finder.findRequiredView(source, R.id.tl_circum_tabs, "field 'tlCircumTabs'");
    target.tlCircumTabs = (TabLayout) view;
  }

  public static void reset(co.cymebex.mian.ui.InterlocutionActivity target) {
    target.titleMenu = null;
    target.idViewpager = null;
    target.tlCircumTabs = null;
  }
}
