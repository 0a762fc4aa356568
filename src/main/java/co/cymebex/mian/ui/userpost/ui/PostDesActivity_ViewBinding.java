/*
 * ButterKnife binding for PostDesActivity, which holds a RecyclerView, a refresh layout and ten
 * further text, image, layout and badge views. The constructor, run when the activity calls
 * ButterKnife.bind, looks up each of the twelve ids under the source view and writes the result
 * straight into the activity's fields. Those fields must therefore be visible within the package,
 * and this class must stay in the activity's package. unbind drops the reference to the activity
 * and nulls the same twelve fields, after which the activity must not use them.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class PostDesActivity_ViewBinding implements Unbinder {
  private PostDesActivity target;

  @UiThread
  public PostDesActivity_ViewBinding(PostDesActivity target) {
    // The single-argument form binds against the activity's decor view, so it works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDesActivity_ViewBinding(PostDesActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the stated
    // class; the quoted field name goes into that error message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    target.commitEditK = Utils.findRequiredViewAsType(source, R.id.commit_edit_k, "field 'commitEditK'", TextView.class);
    target.inputRe = Utils.findRequiredViewAsType(source, R.id.input_re, "field 'inputRe'", RelativeLayout.class);
    target.mediaActionsK = Utils.findRequiredViewAsType(source, R.id.media_actions_k, "field 'mediaActionsK'", ImageView.class);
    // Three fields are BGABadgeRelativeLayout, so the layout must declare that class or a subclass
    // for these ids.
    target.huatiSc = Utils.findRequiredViewAsType(source, R.id.huati_sc, "field 'huatiSc'", BGABadgeRelativeLayout.class);
    target.mediaShareK = Utils.findRequiredViewAsType(source, R.id.media_share_k, "field 'mediaShareK'", ImageView.class);
    target.huatiFx = Utils.findRequiredViewAsType(source, R.id.huati_fx, "field 'huatiFx'", BGABadgeRelativeLayout.class);
    target.btnToolsK = Utils.findRequiredViewAsType(source, R.id.btn_tools_k, "field 'btnToolsK'", LinearLayout.class);
    target.toolsReK = Utils.findRequiredViewAsType(source, R.id.tools_re_k, "field 'toolsReK'", RelativeLayout.class);
    target.huatiK = Utils.findRequiredViewAsType(source, R.id.huatiK, "field 'huatiK'", ImageView.class);
    target.huatiRe = Utils.findRequiredViewAsType(source, R.id.huati_re, "field 'huatiRe'", BGABadgeRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDesActivity target = this.target;
    // Clearing target before nulling the fields makes any second unbind fail at once with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references the activity holds once binding ends.
    target.listview = null;
    target.refreshView = null;
    target.commitEditK = null;
    target.inputRe = null;
    target.mediaActionsK = null;
    target.huatiSc = null;
    target.mediaShareK = null;
    target.huatiFx = null;
    target.btnToolsK = null;
    target.toolsReK = null;
    target.huatiK = null;
    target.huatiRe = null;
  }
}
