/*
 * Binds each of MaintainCommitActivity's eight view fields to the view with the matching id under
 * a root view, and on unbind sets them all back to null. unbind also drops its reference to the
 * activity, so a second call throws.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.EditTextMultiLine;

import com.mireren.widget.CostomRatingBar;
import com.mireren.widget.NoScrollListView;

public class MaintainCommitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as spent.
   */
  private MaintainCommitActivity target;

  @UiThread
  public MaintainCommitActivity_ViewBinding(MaintainCommitActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainCommitActivity_ViewBinding(MaintainCommitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change shows up here at bind time.
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'shopIcon'", ImageView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", CostomRatingBar.class);
    target.flowlayoutd = Utils.findRequiredViewAsType(source, R.id.flowlayoutd, "field 'flowlayoutd'", LinearLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", LinearLayout.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", EditTextMultiLine.class);
    target.tvIsAuth = Utils.findRequiredViewAsType(source, R.id.tv_is_auth, "field 'tvIsAuth'", CheckBox.class);
    target.noscrolllist = Utils.findRequiredViewAsType(source, R.id.noscrolllist, "field 'noscrolllist'", NoScrollListView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainCommitActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the activity object lives on.
    target.shopIcon = null;
    target.rank = null;
    target.flowlayoutd = null;
    target.flowlayout = null;
    target.commit = null;
    target.tvIsAuth = null;
    target.noscrolllist = null;
    target.tvStoreName = null;
  }
}
