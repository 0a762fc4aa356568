/*
 * Assigns twenty-nine views of ParkOrderInfoActivity, made of text views, check boxes, an image
 * and layouts, from its layout into the activity's fields, and nulls them again in unbind. The
 * single-argument constructor takes the window's decor view as the root and delegates to the
 * two-argument one. Construction must come after the content layout is set, and unbind may be
 * called only once. The field list in the constructor and in unbind must stay identical.
 */
package co.cymebex.mian.ui.park.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class ParkOrderInfoActivity_ViewBinding implements Unbinder {
  private ParkOrderInfoActivity target;

  @UiThread
  public ParkOrderInfoActivity_ViewBinding(ParkOrderInfoActivity target) {
    // The decor view is the root, so setContentView must already have run on the target.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A caller can pass another root view, for example an inflated layout, and the lookups then
   * search that view instead.
   */
  @UiThread
  public ParkOrderInfoActivity_ViewBinding(ParkOrderInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: if the id is absent or the view's class does not match, Butter
    // Knife throws IllegalStateException with the quoted field description.
    target.plateNumber = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plateNumber'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.serviceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTime'", TextView.class);
    // The view under zidongkoufei must be a CheckBox. A plain TextView there would fail the type
    // check.
    target.zidongkoufei = Utils.findRequiredViewAsType(source, R.id.zidongkoufei, "field 'zidongkoufei'", CheckBox.class);
    target.discountsTitle = Utils.findRequiredViewAsType(source, R.id.discounts_title, "field 'discountsTitle'", TextView.class);
    target.discounts = Utils.findRequiredViewAsType(source, R.id.discounts, "field 'discounts'", TextView.class);
    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.couponRight = Utils.findRequiredViewAsType(source, R.id.coupon_right, "field 'couponRight'", ImageView.class);
    target.jifenTitle = Utils.findRequiredViewAsType(source, R.id.jifen_title, "field 'jifenTitle'", TextView.class);
    target.jifenkeyong = Utils.findRequiredViewAsType(source, R.id.jifenkeyong, "field 'jifenkeyong'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    // bushiyong is also bound as a CheckBox, so its layout entry must be one.
    target.bushiyong = Utils.findRequiredViewAsType(source, R.id.bushiyong, "field 'bushiyong'", CheckBox.class);
    target.moneyallTitle = Utils.findRequiredViewAsType(source, R.id.moneyall_title, "field 'moneyallTitle'", TextView.class);
    target.moneyall = Utils.findRequiredViewAsType(source, R.id.moneyall, "field 'moneyall'", TextView.class);
    target.youhuiTitle = Utils.findRequiredViewAsType(source, R.id.youhui_title, "field 'youhuiTitle'", TextView.class);
    target.youhui = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'youhui'", TextView.class);
    target.juanTitle = Utils.findRequiredViewAsType(source, R.id.juan_title, "field 'juanTitle'", TextView.class);
    target.juan = Utils.findRequiredViewAsType(source, R.id.juan, "field 'juan'", TextView.class);
    target.jifenDikouTitle = Utils.findRequiredViewAsType(source, R.id.jifen_dikou_title, "field 'jifenDikouTitle'", TextView.class);
    target.jifenDikou = Utils.findRequiredViewAsType(source, R.id.jifen_dikou, "field 'jifenDikou'", TextView.class);
    target.carMoney = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'carMoney'", TextView.class);
    target.getjifen = Utils.findRequiredViewAsType(source, R.id.getjifen, "field 'getjifen'", TextView.class);
    // left, rightRe, bottomRe and rlCoupon are bound as RelativeLayout, and automaticDeduction as
    // LinearLayout. Changing their layout tags to other container types would break binding.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.rightRe = Utils.findRequiredViewAsType(source, R.id.right_re, "field 'rightRe'", RelativeLayout.class);
    target.bottomRe = Utils.findRequiredViewAsType(source, R.id.bottom_re, "field 'bottomRe'", RelativeLayout.class);
    target.automaticDeduction = Utils.findRequiredViewAsType(source, R.id.automatic_deduction, "field 'automaticDeduction'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local variable before this.target is cleared, so the fields below
    // can still be nulled.
    ParkOrderInfoActivity target = this.target;
    // A second call finds target null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first releases the activity from this binder even if a later line
    // fails.
    this.target = null;

    // Each field set in the constructor is released here, so the activity keeps no view references
    // after unbinding.
    target.plateNumber = null;
    target.startTime = null;
    target.serviceTime = null;
    target.zidongkoufei = null;
    target.discountsTitle = null;
    target.discounts = null;
    target.couponTitle = null;
    target.coupon = null;
    target.couponRight = null;
    target.jifenTitle = null;
    target.jifenkeyong = null;
    target.jifen = null;
    target.bushiyong = null;
    target.moneyallTitle = null;
    target.moneyall = null;
    target.youhuiTitle = null;
    target.youhui = null;
    target.juanTitle = null;
    target.juan = null;
    target.jifenDikouTitle = null;
    target.jifenDikou = null;
    target.carMoney = null;
    target.getjifen = null;
    target.left = null;
    target.rightRe = null;
    target.bottomRe = null;
    target.automaticDeduction = null;
    target.money = null;
    // rlCoupon is the last of the twenty-nine fields; a new binding must be added both here and in
    // the constructor.
    target.rlCoupon = null;
  }
}
