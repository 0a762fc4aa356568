/*
 * Looks up seven views of a SreachActivity by resource id and stores them in its fields, then
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one searches any root view it is given. Each lookup goes
 * through Utils.findRequiredViewAsType, so a missing id or a view of the wrong class fails when
 * binding, not later when the field is used.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class SreachActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind and set to null there, which is how a second unbind call is detected.
     */
    private SreachActivity target;

    @UiThread
    public SreachActivity_ViewBinding(SreachActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SreachActivity_ViewBinding(SreachActivity target, View source) {
        this.target = target;

        target.hotviewRoot = Utils.findRequiredViewAsType(source, R.id.hotview_root, "field 'hotviewRoot'", LinearLayout.class);
        target.historylist = Utils.findRequiredViewAsType(source, R.id.historylist, "field 'historylist'", ListView.class);
        target.sreachReS = Utils.findRequiredViewAsType(source, R.id.sreach_re_s, "field 'sreachReS'", LinearLayout.class);
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", ListView.class);
        target.searchContentHuati = Utils.findRequiredViewAsType(source, R.id.search_content_huati, "field 'searchContentHuati'", ListView.class);
        target.searchContentTiezi = Utils.findRequiredViewAsType(source, R.id.search_content_tiezi, "field 'searchContentTiezi'", ListView.class);
        target.rlSearchContent = Utils.findRequiredViewAsType(source, R.id.rl_search_content, "field 'rlSearchContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SreachActivity target = this.target;
        // Calling unbind twice is an error, not a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references into the view tree once the views
        // are no longer needed.
        target.hotviewRoot = null;
        target.historylist = null;
        target.sreachReS = null;
        target.searchContent = null;
        target.searchContentHuati = null;
        target.searchContentTiezi = null;
        target.rlSearchContent = null;
    }
}
