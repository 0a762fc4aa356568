/*
 * Binds the list, refresh layout and error container of MineCommunityQuizActivity to its fields by
 * layout id, and reset nulls those same three fields. findRequiredView raises an error naming the
 * field when an id is missing, so inject must follow setContentView.
 */
package co.cymebex.mian.ui;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCommunityQuizActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MineCommunityQuizActivity target, Object source) {
    target.listItem = (ListView) finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
    target.refreshView = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.error = (RelativeLayout) finder.findRequiredView(source, R.id.error, "field 'error'");
  }

  public static void reset(co.cymebex.mian.ui.MineCommunityQuizActivity target) {
    target.listItem = null;
    target.refreshView = null;
    target.error = null;
  }
}
