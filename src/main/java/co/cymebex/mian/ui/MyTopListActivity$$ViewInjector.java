/*
 * Binds the list, refresh layout and error container of a MyTopListActivity by resource id through
 * the ButterKnife Finder, and reset clears those three fields to null.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTopListActivity$$ViewInjector
{
    /**
     * Every view is required and cast to its field type, so a missing id or a view of another
     * class stops injection.
     */
    public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MyTopListActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.gv_relevand_post, "field 'gvRelevandPost'");
        target.gvRelevandPost = (ListView) view;
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = (SmartRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.error, "field 'error'");
        target.error = (RelativeLayout) view;
    }

    public static void reset(co.cymebex.mian.ui.MyTopListActivity target)
    {
        target.gvRelevandPost = null;
        target.refreshView = null;
        target.error = null;
    }
}
