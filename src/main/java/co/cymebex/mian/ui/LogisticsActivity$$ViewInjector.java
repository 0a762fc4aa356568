/*
 * Connects LogisticsActivity's view fields to the views in its layout. inject looks up each
 * required id through the ButterKnife Finder on the given source and casts the result to the
 * field's declared type, and reset nulls the same six fields. The description string passed with
 * each id names the field, for use when a required view is missing.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.ExpandListView;

public class LogisticsActivity$$ViewInjector {
  /**
   * Each cast must match the layout's widget type, or assignment fails with a ClassCastException;
   * for example, rl_logistics_state is cast to LinearLayout despite its prefix.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.LogisticsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logistics_icon, "field 'ivLogisticsIcon'");
    target.ivLogisticsIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_logistics_state, "field 'rlLogisticsState'");
    target.rlLogisticsState = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_courier_icon, "field 'ivCourierIcon'");
    target.ivCourierIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_courier_phone, "field 'ivCourierPhone'");
    target.ivCourierPhone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_courier_phone, "field 'rlCourierPhone'");
    target.rlCourierPhone = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.elv_logistics, "field 'elvLogistics'");
    target.elvLogistics = (ExpandListView) view;
  }

  /**
   * Clears every field set by inject so the activity no longer holds its views.
   */
  public static void reset(co.cymebex.mian.ui.LogisticsActivity target) {
    target.ivLogisticsIcon = null;
    target.rlLogisticsState = null;
    target.ivCourierIcon = null;
    target.ivCourierPhone = null;
    target.rlCourierPhone = null;
    target.elvLogistics = null;
  }
}
