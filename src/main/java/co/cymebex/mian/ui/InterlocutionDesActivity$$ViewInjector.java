/*
 * Binds the nine view fields of InterlocutionDesActivity to views in its layout and later clears
 * them. ButterKnife finds this class by its name when the activity calls ButterKnife.inject. Call
 * inject after the layout has been set. reset nulls the same fields so the views can be let go.
 */
package co.cymebex.mian.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InterlocutionDesActivity$$ViewInjector {
    /**
     * Each field is filled by a finder lookup on source, cast to the field's declared type. The
     * description passed with each lookup names the field in the finder's error when that id is
     * missing, so every id here must be present in the inflated layout.
     */
    public static void inject(ButterKnife.Finder finder, final InterlocutionDesActivity target, Object source) {
        target.listview = (ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.refreshView = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.commit_edit_k = (TextView) finder.findRequiredView(source, R.id.commit_edit_k, "field 'commit_edit_k'");
        target.huatiK = (ImageView) finder.findRequiredView(source, R.id.huatiK, "field 'huatiK'");
        target.mediaActionsK = (ImageView) finder.findRequiredView(source, R.id.media_actions_k, "field 'mediaActionsK'");
        target.media_share_k = (ImageView) finder.findRequiredView(source, R.id.media_share_k, "field 'media_share_k'");
        target.btnToolsK = (LinearLayout) finder.findRequiredView(source, R.id.btn_tools_k, "field 'btnToolsK'");
        target.tools_re_k = (RelativeLayout) finder.findRequiredView(source, R.id.tools_re_k, "field 'tools_re_k'");
        target.rootLayout = (RelativeLayout) finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    }

    /**
     * Clears exactly the fields that inject sets. After reset the activity must not touch them
     * until inject runs again.
     */
    public static void reset(InterlocutionDesActivity target) {
        target.listview = null;
        target.refreshView = null;
        target.commit_edit_k = null;
        target.huatiK = null;
        target.mediaActionsK = null;
        target.media_share_k = null;
        target.btnToolsK = null;
        target.tools_re_k = null;
        target.rootLayout = null;
    }
}
