/*
 * Fills the lv and error fields of VipEquityUsableShopActivity by id through ButterKnife's Finder,
 * casting each view to its field type, and reset sets both fields back to null.
 */
package co.cymebex.mian.ui;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

public class VipEquityUsableShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.VipEquityUsableShopActivity target, Object source) {
    target.lv = (ListView) finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.error = (RelativeLayout) finder.findRequiredView(source, R.id.error, "field 'error'");
  }

  public static void reset(co.cymebex.mian.ui.VipEquityUsableShopActivity target) {
    target.lv = null;
    target.error = null;
  }
}
