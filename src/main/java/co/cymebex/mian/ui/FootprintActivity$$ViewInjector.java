/*
 * Binds the three views FootprintActivity reads from its layout and clears them again: inject
 * fills the fields once the content view is set, and reset sets them back to null.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FootprintActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.FootprintActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the id is absent from source, and
    // each cast fails if the layout holds another view type there.
    view = finder.findRequiredView(source, R.id.gv_relevand_post, "field 'gvRelevandPost'");
    target.gvRelevandPost = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = (RelativeLayout) view;
  }

  public static void reset(co.cymebex.mian.ui.FootprintActivity target) {
    target.gvRelevandPost = null;
    target.refreshView = null;
    target.error = null;
  }
}
