/*
 * Binds the goods-list screen's ListView: inject finds R.id.listView through the finder in source
 * and stores it in target.listView, and reset clears that field to null.
 */
package co.cymebex.mian.ui;

import android.widget.ListView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class MerchBillActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MerchBillActivity target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  public static void reset(co.cymebex.mian.ui.MerchBillActivity target) {
    target.listView = null;
  }
}
