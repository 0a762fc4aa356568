/*
 * Binds SettingActivity's @BindView fields to views found under a source view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Each lookup is required: a missing id or a wrong type throws at bind time, and the
 * description string names the field in the error. unbind nulls every bound field along with the
 * target reference.
 */
package co.cymebex.mian.ui.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.glideimageview.GlideImageView;
import com.mireren.widget.SwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the root of the activity's content, so every id set by setContentView
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", GlideImageView.class);
        target.couponRight = Utils.findRequiredViewAsType(source, R.id.coupon_right, "field 'couponRight'", ImageView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.recommendcGallery = Utils.findRequiredViewAsType(source, R.id.recommendc_gallery, "field 'recommendcGallery'", TextView.class);
        target.isdefault = Utils.findRequiredViewAsType(source, R.id.isdefault, "field 'isdefault'", SwitchView.class);
        target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
        target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
        target.rlAccountSafety = Utils.findRequiredViewAsType(source, R.id.rl_account_safety, "field 'rlAccountSafety'", RelativeLayout.class);
        target.rlWelcomeCode = Utils.findRequiredViewAsType(source, R.id.rl_welcome_code, "field 'rlWelcomeCode'", RelativeLayout.class);
        target.loginStatus = Utils.findRequiredViewAsType(source, R.id.login_status, "field 'loginStatus'", TextView.class);
        target.rlMessageSetting = Utils.findRequiredViewAsType(source, R.id.rl_message_setting, "field 'rlMessageSetting'", RelativeLayout.class);
        // transparentView is declared as a plain View, so it needs no cast.
        target.transparentView = Utils.findRequiredView(source, R.id.transparent_view, "field 'transparentView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so the activity is no longer held by this
        // binding.
        this.target = null;

        target.userIcon = null;
        target.couponRight = null;
        target.textView2 = null;
        target.recommendcGallery = null;
        target.isdefault = null;
        target.cache = null;
        target.btnLoginOut = null;
        target.rlAccountSafety = null;
        target.rlWelcomeCode = null;
        target.loginStatus = null;
        target.rlMessageSetting = null;
        target.transparentView = null;
    }
}
