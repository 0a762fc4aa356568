/*
 * Binds 19 views from the activity_servepay layout to the matching fields of a ServePayActivity
 * through a ButterKnife Finder, and later clears those fields again. inject fills them and reset
 * nulls the same set.
 */
package co.cymebex.mian.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ServePayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.ServePayActivity target, Object source) {
    target.tvServepayPrice = (TextView) finder.findRequiredView(source, co.cymebex.R.id.tv_servepay_price, "field 'tvServepayPrice'");
    target.tvServepayName = (TextView) finder.findRequiredView(source, co.cymebex.R.id.tv_servepay_name, "field 'tvServepayName'");
    target.tvServepayDescribe = (TextView) finder.findRequiredView(source, co.cymebex.R.id.tv_servepay_describe, "field 'tvServepayDescribe'");
    target.ivCountMinus = (ImageView) finder.findRequiredView(source, co.cymebex.R.id.iv_count_minus, "field 'ivCountMinus'");
    target.etCount = (TextView) finder.findRequiredView(source, co.cymebex.R.id.et_count, "field 'etCount'");
    target.ivCountAdd = (ImageView) finder.findRequiredView(source, co.cymebex.R.id.iv_count_add, "field 'ivCountAdd'");
    target.couponTitle = (TextView) finder.findRequiredView(source, co.cymebex.R.id.coupon_title, "field 'couponTitle'");
    target.coupon = (TextView) finder.findRequiredView(source, co.cymebex.R.id.coupon, "field 'coupon'");
    target.couponRight = (ImageView) finder.findRequiredView(source, co.cymebex.R.id.coupon_right, "field 'couponRight'");
    target.tvServepayCoupon = (RelativeLayout) finder.findRequiredView(source, co.cymebex.R.id.tv_servepay_coupon, "field 'tvServepayCoupon'");
    target.jifenTitle = (TextView) finder.findRequiredView(source, co.cymebex.R.id.jifen_title, "field 'jifenTitle'");
    target.jifen = (TextView) finder.findRequiredView(source, co.cymebex.R.id.jifen, "field 'jifen'");
    target.bushiyong = (CheckBox) finder.findRequiredView(source, co.cymebex.R.id.bushiyong, "field 'bushiyong'");
    target.carMoney = (TextView) finder.findRequiredView(source, co.cymebex.R.id.car_money, "field 'carMoney'");
    target.getjifen = (TextView) finder.findRequiredView(source, co.cymebex.R.id.getjifen, "field 'getjifen'");
    target.left = (RelativeLayout) finder.findRequiredView(source, co.cymebex.R.id.left, "field 'left'");
    target.rightRe = (RelativeLayout) finder.findRequiredView(source, co.cymebex.R.id.right_re, "field 'rightRe'");
    target.bottomRe = (RelativeLayout) finder.findRequiredView(source, co.cymebex.R.id.bottom_re, "field 'bottomRe'");
    target.jifenkeyong = (TextView) finder.findRequiredView(source, co.cymebex.R.id.jifenkeyong, "field 'jifenkeyong'");
  }

  /**
   * Nulls every field that inject set, so the activity holds no references to its views. After
   * this, any ServePayActivity code that touches these fields throws NullPointerException until
   * inject runs again.
   */
  public static void reset(co.cymebex.mian.ui.ServePayActivity target) {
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
