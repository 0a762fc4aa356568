/*
 * Binds CheckAllActivity's single GridView field from the all_activity_grid id in inject, failing
 * if that id is missing, and sets the field back to null in reset.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import co.cymebex.R;

// Generated code from Butter Knife. Do not modify!
public class CheckAllActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.CheckAllActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_activity_grid, "field 'allActivityGrid'");
    target.allActivityGrid = (GridView) view;
  }

  public static void reset(co.cymebex.mian.ui.CheckAllActivity target) {
    target.allActivityGrid = null;
  }
}
