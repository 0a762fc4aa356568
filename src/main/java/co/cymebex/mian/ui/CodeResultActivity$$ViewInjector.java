/*
 * Binds CodeResultActivity's wenben field to the R.id.wenben view on inject and clears it on
 * reset; findRequiredView fails with the given field description if the view is absent.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class CodeResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.CodeResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wenben, "field 'wenben'");
    target.wenben = (TextView) view;
  }

  public static void reset(co.cymebex.mian.ui.CodeResultActivity target) {
    target.wenben = null;
  }
}
