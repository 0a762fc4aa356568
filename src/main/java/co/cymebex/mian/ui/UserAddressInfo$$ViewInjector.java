/*
 * Wires the four views of the address screen into the matching UserAddressInfo fields and clears
 * them again. inject looks up each view by resource id and casts it to the field's widget type.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class UserAddressInfo$$ViewInjector {
  /**
   * Each lookup is required, so an id missing from the source layout fails here, and the quoted
   * field name goes into the error message.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.UserAddressInfo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (ListView) view;
    view = finder.findRequiredView(source, R.id.network, "field 'network'");
    target.network = (ImageView) view;
    view = finder.findRequiredView(source, R.id.status_con, "field 'statusCon'");
    target.statusCon = (TextView) view;
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = (RelativeLayout) view;
  }

  /**
   * Nulls the same four fields that inject sets.
   */
  public static void reset(co.cymebex.mian.ui.UserAddressInfo target) {
    target.type = null;
    target.network = null;
    target.statusCon = null;
    target.error = null;
  }
}
