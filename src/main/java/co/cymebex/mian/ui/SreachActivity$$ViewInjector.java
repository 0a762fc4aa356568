/*
 * Binds six view fields of the search screen. inject looks up each required view by its resource
 * id in the given source and casts it into the matching field on the target. reset sets those same
 * fields back to null.
 */
package co.cymebex.mian.ui;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import co.cymebex.R;

public class SreachActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder,
                              final SreachActivity target, Object source) {
        // Each view is required: the string names the field for ButterKnife's error when the view
        // is absent. Each cast must match the field's declared type, a LinearLayout or a ListView.
        target.hotviewRoot = (LinearLayout) finder.findRequiredView(source, R.id.hotview_root, "field 'hotviewRoot'");
        target.historylist = (ListView) finder.findRequiredView(source, R.id.historylist, "field 'historylist'");
        target.sreachReS = (LinearLayout) finder.findRequiredView(source, R.id.sreach_re_s, "field 'sreachReS'");
        target.searchContent = (ListView) finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
        target.searchContentHuati = (ListView) finder.findRequiredView(source, R.id.search_content_huati, "field 'searchContentHuati'");
        target.searchContentTiezi = (ListView) finder.findRequiredView(source, R.id.search_content_tiezi, "field 'searchContentTiezi'");
    }

    public static void reset(SreachActivity target) {
        target.hotviewRoot = null;
        target.historylist = null;
        target.sreachReS = null;
        target.searchContent = null;
        target.searchContentHuati = null;
        target.searchContentTiezi = null;
    }
}
