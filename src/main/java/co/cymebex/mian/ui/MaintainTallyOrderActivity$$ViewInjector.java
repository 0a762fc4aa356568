/*
 * Fills the view fields of a MaintainTallyOrderActivity from a view hierarchy and later empties
 * them again. inject asks the finder for each layout id in source, casts what comes back to the
 * field's declared widget type and assigns it to the target. reset sets every one of those 42
 * fields back to null. The two methods must stay in step: a field added to one but not the other
 * is either never bound or keeps its view after reset.
 */
package co.cymebex.mian.ui;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds no state of its own; both methods are static and touch only the target passed in, so one
 * helper serves every instance of the activity.
 */
public class MaintainTallyOrderActivity$$ViewInjector {
  /**
   * source is the object the finder searches; when the activity injects itself it is both target
   * and source. Every lookup is required: if an id is absent from the inflated layout, ButterKnife
   * raises an error that quotes the description string. The layout therefore has to contain all 42
   * ids before this runs, which means after setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.MaintainTallyOrderActivity target, Object source) {
    // The cast is not checked at compile time. If the view with this id is a different widget
    // class, the assignment fails with a ClassCastException, so changing a widget type in the
    // layout means changing the field type as well.
    target.carMoney = (TextView) finder.findRequiredView(source, R.id.car_money, "field 'carMoney'");
    target.getjifen = (TextView) finder.findRequiredView(source, R.id.getjifen, "field 'getjifen'");
    target.left = (RelativeLayout) finder.findRequiredView(source, R.id.left, "field 'left'");
    target.rightRe = (RelativeLayout) finder.findRequiredView(source, R.id.right_re, "field 'rightRe'");
    target.bottomRe = (RelativeLayout) finder.findRequiredView(source, R.id.bottom_re, "field 'bottomRe'");
    target.icon = (ImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.distance = (TextView) finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.llIconParent = (LinearLayout) finder.findRequiredView(source, R.id.ll_icon_parent, "field 'llIconParent'");
    target.nameTitle = (TextView) finder.findRequiredView(source, R.id.name_title, "field 'nameTitle'");
    target.address = (TextView) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.phone = (TextView) finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.right = (ImageView) finder.findRequiredView(source, R.id.right, "field 'right'");
    target.addressRe = (RelativeLayout) finder.findRequiredView(source, R.id.address_re, "field 'addressRe'");
    target.addIcon = (ImageView) finder.findRequiredView(source, R.id.add_icon, "field 'addIcon'");
    target.addRight = (ImageView) finder.findRequiredView(source, R.id.add_right, "field 'addRight'");
    target.addAddress = (RelativeLayout) finder.findRequiredView(source, R.id.addAddress, "field 'addAddress'");
    target.goodslist = (LinearLayout) finder.findRequiredView(source, R.id.goodslist, "field 'goodslist'");
    target.countText = (TextView) finder.findRequiredView(source, R.id.count_text, "field 'countText'");
    target.countRight = (ImageView) finder.findRequiredView(source, R.id.count_right, "field 'countRight'");
    target.count = (RelativeLayout) finder.findRequiredView(source, R.id.count, "field 'count'");
    target.invoiceTitle = (TextView) finder.findRequiredView(source, R.id.invoice_title, "field 'invoiceTitle'");
    target.invoice = (TextView) finder.findRequiredView(source, R.id.invoice, "field 'invoice'");
    target.invoiceRight = (ImageView) finder.findRequiredView(source, R.id.invoice_right, "field 'invoiceRight'");
    target.couponTitle = (TextView) finder.findRequiredView(source, R.id.coupon_title, "field 'couponTitle'");
    target.coupon = (TextView) finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.couponRight = (ImageView) finder.findRequiredView(source, R.id.coupon_right, "field 'couponRight'");
    target.jifenTitle = (TextView) finder.findRequiredView(source, R.id.jifen_title, "field 'jifenTitle'");
    target.jifenkeyong = (TextView) finder.findRequiredView(source, R.id.jifenkeyong, "field 'jifenkeyong'");
    target.jifen = (TextView) finder.findRequiredView(source, R.id.jifen, "field 'jifen'");
    // bushiyong is the only CheckBox bound here; the activity hangs its JIFENALLED deduction
    // listener on it once the balance request returns.
    target.bushiyong = (CheckBox) finder.findRequiredView(source, R.id.bushiyong, "field 'bushiyong'");
    target.msgTitle = (TextView) finder.findRequiredView(source, R.id.msg_title, "field 'msgTitle'");
    // msg is an EditText whose text becomes the remark sent when the order is saved.
    target.msg = (EditText) finder.findRequiredView(source, R.id.msg, "field 'msg'");
    target.moneyallTitle = (TextView) finder.findRequiredView(source, R.id.moneyall_title, "field 'moneyallTitle'");
    target.moneyall = (TextView) finder.findRequiredView(source, R.id.moneyall, "field 'moneyall'");
    target.juanTitle = (TextView) finder.findRequiredView(source, R.id.juan_title, "field 'juanTitle'");
    target.juan = (TextView) finder.findRequiredView(source, R.id.juan, "field 'juan'");
    target.yhjInfo = (RelativeLayout) finder.findRequiredView(source, R.id.yhj_info, "field 'yhjInfo'");
    target.yunfeiTitle = (TextView) finder.findRequiredView(source, R.id.yunfei_title, "field 'yunfeiTitle'");
    target.jifendikou = (TextView) finder.findRequiredView(source, R.id.jifendikou, "field 'jifendikou'");
    target.gongshifeiTitle = (TextView) finder.findRequiredView(source, R.id.gongshifei_title, "field 'gongshifeiTitle'");
    target.gongshifei = (TextView) finder.findRequiredView(source, R.id.gongshifei, "field 'gongshifei'");
    // The refresh layout's listeners are attached by the activity after inject returns, so this
    // view must be bound before that happens.
    target.srlCircumGoodsRefresh = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl_circum_goods_refresh, "field 'srlCircumGoodsRefresh'");
  }

  /**
   * Drops the target's references to its views so the target no longer keeps them reachable. After
   * this call, any use of these fields in the activity throws a NullPointerException.
   */
  public static void reset(co.cymebex.mian.ui.MaintainTallyOrderActivity target) {
    // The order mirrors inject, so comparing the two lists line by line shows any field missing
    // from either.
    target.carMoney = null;
    target.getjifen = null;
    target.left = null;
    target.rightRe = null;
    target.bottomRe = null;
    target.icon = null;
    target.distance = null;
    target.llIconParent = null;
    target.nameTitle = null;
    target.address = null;
    target.phone = null;
    target.right = null;
    target.addressRe = null;
    target.addIcon = null;
    target.addRight = null;
    target.addAddress = null;
    target.goodslist = null;
    target.countText = null;
    target.countRight = null;
    target.count = null;
    target.invoiceTitle = null;
    target.invoice = null;
    target.invoiceRight = null;
    target.couponTitle = null;
    target.coupon = null;
    target.couponRight = null;
    target.jifenTitle = null;
    target.jifenkeyong = null;
    target.jifen = null;
    target.bushiyong = null;
    target.msgTitle = null;
    target.msg = null;
    target.moneyallTitle = null;
    target.moneyall = null;
    target.juanTitle = null;
    target.juan = null;
    target.yhjInfo = null;
    target.yunfeiTitle = null;
    target.jifendikou = null;
    target.gongshifeiTitle = null;
    target.gongshifei = null;
    target.srlCircumGoodsRefresh = null;
  }
}
