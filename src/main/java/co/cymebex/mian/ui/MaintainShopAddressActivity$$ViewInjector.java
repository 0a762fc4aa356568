/*
 * Wires the shop-address screen's views into its activity: inject looks up the confirm button, the
 * list and the error layout by id through the finder in source and casts each into the matching
 * target field, and reset sets those same three fields back to null.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

public class MaintainShopAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MaintainShopAddressActivity target, Object source) {
    target.btnAffirm = (Button) finder.findRequiredView(source, R.id.btn_affirm, "field 'btnAffirm'");
    target.newfrendslist = (ListView) finder.findRequiredView(source, R.id.newfrendslist, "field 'newfrendslist'");
    target.error = (RelativeLayout) finder.findRequiredView(source, R.id.error, "field 'error'");
  }

  public static void reset(co.cymebex.mian.ui.MaintainShopAddressActivity target) {
    target.btnAffirm = null;
    target.newfrendslist = null;
    target.error = null;
  }
}
