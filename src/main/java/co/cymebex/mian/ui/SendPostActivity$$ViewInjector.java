/*
 * Binds the three views that SendPostActivity uses: the post list, the refresh layout and the
 * error container. inject finds each one by id and casts it into its field, and reset clears the
 * same three fields.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendPostActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.SendPostActivity target, Object source) {
    View view;
    // Each of these lookups fails if its id is missing from the layout, and the error names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.gv_relevand_post, "field 'gvRelevandPost'");
    target.gvRelevandPost = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = (RelativeLayout) view;
  }

  public static void reset(co.cymebex.mian.ui.SendPostActivity target) {
    target.gvRelevandPost = null;
    target.refreshView = null;
    target.error = null;
  }
}
