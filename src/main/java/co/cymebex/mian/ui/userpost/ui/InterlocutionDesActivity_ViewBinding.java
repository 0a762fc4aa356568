/*
 * Connects eleven view fields of InterlocutionDesActivity to views found by id, and clears them in
 * unbind. The fields cover a RecyclerView list, a SmartRefreshLayout, a text view, three image
 * views each paired with a BGABadgeRelativeLayout, and two tool layouts. Lookups search the source
 * view tree, so the content view must be set before a constructor runs; unbind may be called once.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.badgeview.BGABadgeRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InterlocutionDesActivity_ViewBinding implements Unbinder {
    private InterlocutionDesActivity target;

    @UiThread
    public InterlocutionDesActivity_ViewBinding(InterlocutionDesActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterlocutionDesActivity_ViewBinding(InterlocutionDesActivity target, View source) {
        this.target = target;

        // Each lookup gives the id, a field description used in error text, and the expected
        // class; the layout must supply a view of that class under every id listed.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
        target.commitEditK = Utils.findRequiredViewAsType(source, R.id.commit_edit_k, "field 'commitEditK'", TextView.class);
        // The next six bindings alternate an ImageView with a BGABadgeRelativeLayout, each with
        // its own id.
        target.huatiK = Utils.findRequiredViewAsType(source, R.id.huatiK, "field 'huatiK'", ImageView.class);
        target.huatiRe = Utils.findRequiredViewAsType(source, R.id.huati_re, "field 'huatiRe'", BGABadgeRelativeLayout.class);
        target.mediaActionsK = Utils.findRequiredViewAsType(source, R.id.media_actions_k, "field 'mediaActionsK'", ImageView.class);
        target.huatiSc = Utils.findRequiredViewAsType(source, R.id.huati_sc, "field 'huatiSc'", BGABadgeRelativeLayout.class);
        target.mediaShareK = Utils.findRequiredViewAsType(source, R.id.media_share_k, "field 'mediaShareK'", ImageView.class);
        target.huatiFx = Utils.findRequiredViewAsType(source, R.id.huati_fx, "field 'huatiFx'", BGABadgeRelativeLayout.class);
        // The last two fields are the tool layouts: a LinearLayout and a RelativeLayout.
        target.btnToolsK = Utils.findRequiredViewAsType(source, R.id.btn_tools_k, "field 'btnToolsK'", LinearLayout.class);
        target.toolsReK = Utils.findRequiredViewAsType(source, R.id.tools_re_k, "field 'toolsReK'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterlocutionDesActivity target = this.target;
        // target is cleared before any field, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eleven fields are nulled so the activity stops holding view references after unbind.
        target.listview = null;
        target.refreshView = null;
        target.commitEditK = null;
        target.huatiK = null;
        target.huatiRe = null;
        target.mediaActionsK = null;
        target.huatiSc = null;
        target.mediaShareK = null;
        target.huatiFx = null;
        target.btnToolsK = null;
        target.toolsReK = null;
    }
}
