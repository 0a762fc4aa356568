/*
 * Binds ShopMerchBillActivity's expandableListView field to the view with id expandableListView
 * found in source, and reset nulls the field again so the activity stops holding that view.
 */
package co.cymebex.mian.ui;

import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class ShopMerchBillActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.ShopMerchBillActivity target, Object source) {
    target.expandableListView = (ExpandableListView) finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
  }

  public static void reset(co.cymebex.mian.ui.ShopMerchBillActivity target) {
    target.expandableListView = null;
  }
}
