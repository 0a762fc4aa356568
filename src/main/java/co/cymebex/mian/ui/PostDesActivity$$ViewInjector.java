/*
 * Binds the listview and refreshView fields of a PostDesActivity to views found by id through a
 * ButterKnife finder. reset sets both fields back to null.
 */
package co.cymebex.mian.ui;

import android.widget.ListView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostDesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostDesActivity target, Object source) {
    target.listview = (ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.refreshView = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
  }

  public static void reset(PostDesActivity target) {
    target.listview = null;
    target.refreshView = null;
  }
}
