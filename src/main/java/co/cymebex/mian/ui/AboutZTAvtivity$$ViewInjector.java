/*
 * Binds the six views of AboutZTAvtivity to its fields by id through ButterKnife's Finder, and
 * nulls them again on reset.
 */
package co.cymebex.mian.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class AboutZTAvtivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.AboutZTAvtivity target, Object source) {
    // findRequiredView fails with the quoted field name when an id is absent from source, so the
    // layout and the fields must stay in step.
    target.appIcon = (ImageView) finder.findRequiredView(source, R.id.app_icon, "field 'appIcon'");
    target.appName = (TextView) finder.findRequiredView(source, R.id.app_name, "field 'appName'");
    target.info = (TextView) finder.findRequiredView(source, R.id.info, "field 'info'");
    target.version = (TextView) finder.findRequiredView(source, R.id.version, "field 'version'");
    target.textView4 = (TextView) finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.phone = (TextView) finder.findRequiredView(source, R.id.phone, "field 'phone'");
  }

  /**
   * Drops all six view references; inject must run again before they are used.
   */
  public static void reset(co.cymebex.mian.ui.AboutZTAvtivity target) {
    target.appIcon = null;
    target.appName = null;
    target.info = null;
    target.version = null;
    target.textView4 = null;
    target.phone = null;
  }
}
