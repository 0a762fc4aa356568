/*
 * Copies eight views from the activity_setting layout into the @InjectView fields of
 * SettingActivity, and reset nulls the same eight fields. Each lookup uses findRequiredView with
 * the field name as its description, so an id absent from source is reported by name during
 * injection instead of leaving a null field.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.SwitchView;

public class SettingActivity$$ViewInjector {
	/**
	 * Runs from ButterKnife.inject in onCreate, after setContentView, so the ids resolve against
	 * the inflated layout.
	 */
	public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
		target.userIcon = (ImageView) finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
		target.couponRight = (ImageView) finder.findRequiredView(source, R.id.coupon_right, "field 'couponRight'");
		target.textView2 = (TextView) finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
		target.recommendcGallery = (TextView) finder.findRequiredView(source, R.id.recommendc_gallery, "field 'recommendcGallery'");
		target.isdefault = (SwitchView) finder.findRequiredView(source, R.id.isdefault, "field 'isdefault'");
		target.cache = (TextView) finder.findRequiredView(source, R.id.cache, "field 'cache'");
		target.btnLoginOut = (Button) finder.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut'");
		target.rlAccountSafety = (RelativeLayout) finder.findRequiredView(source, R.id.rl_account_safety, "field 'rlAccountSafety'");
	}

	/**
	 * Covers exactly the fields inject sets; the version view and the dialogs are not touched
	 * here.
	 */
	public static void reset(SettingActivity target) {
		target.userIcon = null;
		target.couponRight = null;
		target.textView2 = null;
		target.recommendcGallery = null;
		target.isdefault = null;
		target.cache = null;
		target.btnLoginOut = null;
		target.rlAccountSafety = null;
	}
}
