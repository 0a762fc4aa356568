/*
 * Binds CarOrgActivity's city list, letter bar and letter overlay fields to their views by id,
 * passing a field description that findRequiredView uses in its error. reset nulls all three
 * fields so the activity no longer holds the views.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.king.view.slidebar.SlideBar;

public class CarOrgActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarOrgActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.citylist, "field 'citylist'");
    target.citylist = (ListView) view;
    view = finder.findRequiredView(source, R.id.slideBar, "field 'slideBar'");
    target.slideBar = (SlideBar) view;
    view = finder.findRequiredView(source, R.id.tvLetter, "field 'tvLetter'");
    target.tvLetter = (TextView) view;
  }

  public static void reset(CarOrgActivity target) {
    target.citylist = null;
    target.slideBar = null;
    target.tvLetter = null;
  }
}
