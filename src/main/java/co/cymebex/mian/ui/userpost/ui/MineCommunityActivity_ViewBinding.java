/*
 * Connects the views of MineCommunityActivity's layout to its fields and later clears them, as a
 * ButterKnife Unbinder. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any given root, assigning ten fields by resource id. unbind
 * must come after binding and only once, since it nulls the stored target first and throws on a
 * repeat call.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class MineCommunityActivity_ViewBinding implements Unbinder {
  private MineCommunityActivity target;

  @UiThread
  public MineCommunityActivity_ViewBinding(MineCommunityActivity target) {
    // The whole window is the search root, so every bound id must already be present in the
    // window's view tree when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommunityActivity_ViewBinding(MineCommunityActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view has
    // another type. The given description names the field in that message. The first failing
    // lookup stops the later fields from being assigned.
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", TextView.class);
    target.leftSc = Utils.findRequiredViewAsType(source, R.id.left_sc, "field 'leftSc'", RelativeLayout.class);
    target.hz = Utils.findRequiredViewAsType(source, R.id.hz, "field 'hz'", TextView.class);
    target.rightHz = Utils.findRequiredViewAsType(source, R.id.right_hz, "field 'rightHz'", RelativeLayout.class);
    target.mineCommunitySendpost = Utils.findRequiredViewAsType(source, R.id.mine_community_sendpost, "field 'mineCommunitySendpost'", RelativeLayout.class);
    target.mineCommunityMycommit = Utils.findRequiredViewAsType(source, R.id.mine_community_mycommit, "field 'mineCommunityMycommit'", RelativeLayout.class);
    target.mineCommunityMytoppost = Utils.findRequiredViewAsType(source, R.id.mine_community_mytoppost, "field 'mineCommunityMytoppost'", RelativeLayout.class);
    target.mineCommunityFootprint = Utils.findRequiredViewAsType(source, R.id.mine_community_footprint, "field 'mineCommunityFootprint'", RelativeLayout.class);
    target.shouchangImg = Utils.findRequiredViewAsType(source, R.id.shouchang_img, "field 'shouchangImg'", ImageView.class);
    target.huozan = Utils.findRequiredViewAsType(source, R.id.huozan, "field 'huozan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means a second unbind fails at the check above
    // and never touches the activity again.
    this.target = null;

    target.sc = null;
    target.leftSc = null;
    target.hz = null;
    target.rightHz = null;
    target.mineCommunitySendpost = null;
    target.mineCommunityMycommit = null;
    target.mineCommunityMytoppost = null;
    target.mineCommunityFootprint = null;
    target.shouchangImg = null;
    target.huozan = null;
  }
}
