/*
 * Binds the nine views of the car wash screen's layout to the matching fields of CarWashActivity,
 * and clears them again. inject looks up each resource id through the finder, passing a
 * description of the field for error reporting, then casts the view to the field's type. reset
 * sets every one of those fields back to null.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.ExpandListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class CarWashActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes injection
   * fail instead of leaving that field null.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.CarWashActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newfrendslist, "field 'newfrendslist'");
    target.newfrendslist = (ExpandListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_title_parent, "field 'llTitleParent'");
    target.llTitleParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.thick_line, "field 'thickLine'");
    // thickLine is declared as a plain View, so it is assigned without a cast.
    target.thickLine = view;
    view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
    target.buy = (TextView) view;
  }

  /**
   * Clears the same nine fields that inject assigns, so the target holds no view references
   * afterwards.
   */
  public static void reset(co.cymebex.mian.ui.CarWashActivity target) {
    target.newfrendslist = null;
    target.refreshView = null;
    target.icon = null;
    target.name = null;
    target.address = null;
    target.price = null;
    target.llTitleParent = null;
    target.thickLine = null;
    target.buy = null;
  }
}
