/*
 * Binds fourteen views of UserAuthActivity, a mix of ClearEditText inputs, text views, image views
 * and layouts, by id under a source view, writing each straight into the activity's field, and
 * nulls the same fourteen in unbind. The two field lists must stay in step: a field left out of
 * unbind stays referenced after unbinding.
 */
package co.cymebex.mian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class UserAuthActivity_ViewBinding implements Unbinder {
  private UserAuthActivity target;

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    // Looks up views in the window's decor view, so the activity's layout must be in place before
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target, View source) {
    this.target = target;

    // Each call is required: a missing id or a view of another class throws an
    // IllegalStateException whose message includes the quoted field name, and the assignments made
    // before it remain.
    target.realname = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realname'", ClearEditText.class);
    target.showtongguo = Utils.findRequiredViewAsType(source, R.id.showtongguo, "field 'showtongguo'", RelativeLayout.class);
    target.tvTrueName = Utils.findRequiredViewAsType(source, R.id.tv_true_name, "field 'tvTrueName'", TextView.class);
    target.showrealname = Utils.findRequiredViewAsType(source, R.id.showrealname, "field 'showrealname'", LinearLayout.class);
    target.identitycard = Utils.findRequiredViewAsType(source, R.id.identitycard, "field 'identitycard'", ClearEditText.class);
    target.tvIdentitycard = Utils.findRequiredViewAsType(source, R.id.tv_identitycard, "field 'tvIdentitycard'", TextView.class);
    // Six ImageView fields are bound from here on; each is cast to ImageView, so a layout that
    // uses a subclass of ImageView still binds.
    target.photoPositive = Utils.findRequiredViewAsType(source, R.id.photo_positive, "field 'photoPositive'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.photoNegative = Utils.findRequiredViewAsType(source, R.id.photo_negative, "field 'photoNegative'", ImageView.class);
    target.closeNegative = Utils.findRequiredViewAsType(source, R.id.close_negative, "field 'closeNegative'", ImageView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llIdentityCardIcon = Utils.findRequiredViewAsType(source, R.id.ll_identity_card_icon, "field 'llIdentityCardIcon'", LinearLayout.class);
    target.authed = Utils.findRequiredViewAsType(source, R.id.authed, "field 'authed'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthActivity target = this.target;
    // Throws on a second call, since target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realname = null;
    target.showtongguo = null;
    target.tvTrueName = null;
    target.showrealname = null;
    target.identitycard = null;
    target.tvIdentitycard = null;
    target.photoPositive = null;
    target.close = null;
    target.photoNegative = null;
    target.closeNegative = null;
    target.ivFront = null;
    target.ivBack = null;
    target.llIdentityCardIcon = null;
    target.authed = null;
  }
}
