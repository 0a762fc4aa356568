/*
 * Binds the fourteen views of UserAuthActivity by id and unbinds them. inject looks up each id
 * through the finder in source and casts the result into the matching field. reset sets the same
 * fields back to null so the target no longer holds the views. inject must run before the activity
 * touches any of those fields.
 */
package co.cymebex.mian.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.ClearEditText;

public class UserAuthActivity$$ViewInjector {

    /**
     * Every lookup is required, so a missing id stops binding, and the quoted text names the field
     * in that failure. Each cast must match the real type of the view in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final UserAuthActivity target, Object source) {

        target.realname = (ClearEditText) finder.findRequiredView(source, R.id.realname, "field 'realname'");
        target.showtongguo = (RelativeLayout) finder.findRequiredView(source, R.id.showtongguo, "field 'showtongguo'");
        target.tvTrueName = (TextView) finder.findRequiredView(source, R.id.tv_true_name, "field 'tvTrueName'");
        target.showrealname = (LinearLayout) finder.findRequiredView(source, R.id.showrealname, "field 'showrealname'");
        target.identitycard = (ClearEditText) finder.findRequiredView(source, R.id.identitycard, "field 'identitycard'");
        target.tvIdentitycard = (TextView) finder.findRequiredView(source, R.id.tv_identitycard, "field 'tvIdentitycard'");
        target.photoPositive = (ImageView) finder.findRequiredView(source, R.id.photo_positive, "field 'photoPositive'");
        target.close = (ImageView) finder.findRequiredView(source, R.id.close, "field 'close'");
        target.photoNegative = (ImageView) finder.findRequiredView(source, R.id.photo_negative, "field 'photoNegative'");
        target.closeNegative = (ImageView) finder.findRequiredView(source, R.id.close_negative, "field 'closeNegative'");
        target.ivFront = (ImageView) finder.findRequiredView(source, R.id.iv_front, "field 'ivFront'");
        target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.llIdentityCardIcon = (LinearLayout) finder.findRequiredView(source, R.id.ll_identity_card_icon, "field 'llIdentityCardIcon'");
        target.authed = (LinearLayout) finder.findRequiredView(source, R.id.authed, "field 'authed'");
    }

    /**
     * Clears exactly the fields that inject sets. inject has to run again before any of them is
     * used.
     */
    public static void reset(UserAuthActivity target) {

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
