/*
 * Assigns HistoryOrderActivity's list view from its layout in inject and clears it in reset.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class HistoryOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.HistoryOrderActivity target, Object source) {
    View view;
    // Fails with the quoted field text if the id is missing, or at the cast if the view is not a
    // ListView.
    view = finder.findRequiredView(source, R.id.layout_carlist, "field 'layoutCarlist'");
    target.layoutCarlist = (ListView) view;
  }

  public static void reset(co.cymebex.mian.ui.HistoryOrderActivity target) {
    target.layoutCarlist = null;
  }
}
