/*
 * Binds nineteen views of a ServePayActivity from a root view and clears them on unbind. These
 * include the price, name, description, quantity controls and coupon row, among others. The
 * one-argument constructor searches the activity window's decor view, so the content view must
 * already be set. The two-argument form accepts any root view. Every lookup is required and typed,
 * so a missing id or a view of another class throws while binding.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class ServePayActivity_ViewBinding implements Unbinder {
  private ServePayActivity target;

  @UiThread
  public ServePayActivity_ViewBinding(ServePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServePayActivity_ViewBinding(ServePayActivity target, View source) {
    this.target = target;

    target.tvServepayPrice = Utils.findRequiredViewAsType(source, R.id.tv_servepay_price, "field 'tvServepayPrice'", TextView.class);
    target.tvServepayName = Utils.findRequiredViewAsType(source, R.id.tv_servepay_name, "field 'tvServepayName'", TextView.class);
    target.tvServepayDescribe = Utils.findRequiredViewAsType(source, R.id.tv_servepay_describe, "field 'tvServepayDescribe'", TextView.class);
    target.ivCountMinus = Utils.findRequiredViewAsType(source, R.id.iv_count_minus, "field 'ivCountMinus'", ImageView.class);
    // et_count is looked up as a TextView, so any TextView subclass in the layout, an EditText
    // included, satisfies it.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", TextView.class);
    target.ivCountAdd = Utils.findRequiredViewAsType(source, R.id.iv_count_add, "field 'ivCountAdd'", ImageView.class);
    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.couponRight = Utils.findRequiredViewAsType(source, R.id.coupon_right, "field 'couponRight'", ImageView.class);
    // The coupon row is looked up as a RelativeLayout, so this field holds a container rather than
    // a text view.
    target.tvServepayCoupon = Utils.findRequiredViewAsType(source, R.id.tv_servepay_coupon, "field 'tvServepayCoupon'", RelativeLayout.class);
    target.jifenTitle = Utils.findRequiredViewAsType(source, R.id.jifen_title, "field 'jifenTitle'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    // bushiyong must be a CheckBox in the layout; any other view type fails the required lookup.
    target.bushiyong = Utils.findRequiredViewAsType(source, R.id.bushiyong, "field 'bushiyong'", CheckBox.class);
    target.carMoney = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'carMoney'", TextView.class);
    target.getjifen = Utils.findRequiredViewAsType(source, R.id.getjifen, "field 'getjifen'", TextView.class);
    // left, rightRe and bottomRe are all RelativeLayout containers found by their ids.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.rightRe = Utils.findRequiredViewAsType(source, R.id.right_re, "field 'rightRe'", RelativeLayout.class);
    target.bottomRe = Utils.findRequiredViewAsType(source, R.id.bottom_re, "field 'bottomRe'", RelativeLayout.class);
    target.jifenkeyong = Utils.findRequiredViewAsType(source, R.id.jifenkeyong, "field 'jifenkeyong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read and cleared before the fields are nulled, so a second unbind throws
    // instead of clearing again.
    ServePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the nineteen fields set in the constructor, so the activity keeps no view
    // references after unbind.
    target.tvServepayPrice = null;
    target.tvServepayName = null;
    target.tvServepayDescribe = null;
    target.ivCountMinus = null;
    target.etCount = null;
    target.ivCountAdd = null;
    target.couponTitle = null;
    target.coupon = null;
    target.couponRight = null;
    target.tvServepayCoupon = null;
    target.jifenTitle = null;
    target.jifen = null;
    target.bushiyong = null;
    target.carMoney = null;
    target.getjifen = null;
    target.left = null;
    target.rightRe = null;
    target.bottomRe = null;
    target.jifenkeyong = null;
  }
}
