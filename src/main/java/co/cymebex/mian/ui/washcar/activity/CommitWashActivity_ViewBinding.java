/*
 * Looks up six views by id under a root view and stores them in the matching fields of a
 * CommitWashActivity, then clears those fields again on unbind. The one-argument constructor uses
 * the activity window's decor view as the root and delegates, so it must run after the content
 * view is set. Each required lookup throws when the id is absent or the view has another type.
 * unbind may run only once per binding, because it clears its target reference before nulling the
 * fields.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.NewPhotoGridView;

import com.mireren.widget.CostomRatingBar;

public class CommitWashActivity_ViewBinding implements Unbinder {
  private CommitWashActivity target;

  @UiThread
  public CommitWashActivity_ViewBinding(CommitWashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitWashActivity_ViewBinding(CommitWashActivity target, View source) {
    this.target = target;

    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.start_bar, "field 'startBar'", CostomRatingBar.class);
    target.popProductColor = Utils.findRequiredViewAsType(source, R.id.pop_product_color, "field 'popProductColor'", FlowLayout.class);
    target.selectpic = Utils.findRequiredViewAsType(source, R.id.selectpic, "field 'selectpic'", NewPhotoGridView.class);
    target.tvIsAuth = Utils.findRequiredViewAsType(source, R.id.tv_is_auth, "field 'tvIsAuth'", CheckBox.class);
    // The etml_content_layout view must be an EditTextOnlyOne or a subclass of it, or the typed
    // lookup fails during construction.
    target.etmlContentLayout = Utils.findRequiredViewAsType(source, R.id.etml_content_layout, "field 'etmlContentLayout'", EditTextOnlyOne.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitWashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopname = null;
    target.startBar = null;
    target.popProductColor = null;
    target.selectpic = null;
    target.tvIsAuth = null;
    target.etmlContentLayout = null;
  }
}
