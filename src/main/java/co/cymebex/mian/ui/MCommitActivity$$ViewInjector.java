/*
 * Connects MCommitActivity's list, refresh layout and error container to their layout ids through
 * the ButterKnife Finder, casting each found view to the field's type. reset nulls the same three
 * fields.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MCommitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MCommitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
    target.listItem = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = (RelativeLayout) view;
  }

  /**
   * Releases the three bound views so the activity stops referencing them.
   */
  public static void reset(co.cymebex.mian.ui.MCommitActivity target) {
    target.listItem = null;
    target.refreshView = null;
    target.error = null;
  }
}
