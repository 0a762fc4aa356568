/*
 * Links the 39 view fields of TallyOrderActivity (text views, image views, relative layouts, an
 * edit text, a check box and a linear layout) to views found under a root view, which defaults to
 * the activity's window decor view. unbind sets the same 39 fields back to null and can run only
 * once.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class TallyOrderActivity_ViewBinding implements Unbinder {
  private TallyOrderActivity target;

  @UiThread
  public TallyOrderActivity_ViewBinding(TallyOrderActivity target) {
    // With no root view given, ids are searched in the whole window decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TallyOrderActivity_ViewBinding(TallyOrderActivity target, View source) {
    // target is kept so that unbind can clear the same activity later.
    this.target = target;

    // Only this lookup takes its id from the imported R class; every other id below is named
    // through co.cymebex.R.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // Each lookup fails at bind time if the id is absent under source or the view is not of the
    // stated class; the message names the field, so a layout change that drops or retypes a view
    // shows up here.
    target.nameTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.name_title, "field 'nameTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, co.cymebex.R.id.name, "field 'name'", TextView.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.address_title, "field 'addressTitle'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, co.cymebex.R.id.address, "field 'address'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, co.cymebex.R.id.right, "field 'right'", ImageView.class);
    target.countRight = Utils.findRequiredViewAsType(source, co.cymebex.R.id.count_right, "field 'countRight'", ImageView.class);
    // count is bound as a RelativeLayout container, while counttext is the TextView inside
    // count_text.
    target.count = Utils.findRequiredViewAsType(source, co.cymebex.R.id.count, "field 'count'", RelativeLayout.class);
    target.counttext = Utils.findRequiredViewAsType(source, co.cymebex.R.id.count_text, "field 'counttext'", TextView.class);
    target.invoiceTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
    target.invoice = Utils.findRequiredViewAsType(source, co.cymebex.R.id.invoice, "field 'invoice'", TextView.class);
    target.invoiceRight = Utils.findRequiredViewAsType(source, co.cymebex.R.id.invoice_right, "field 'invoiceRight'", ImageView.class);
    target.couponTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.coupon_title, "field 'couponTitle'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, co.cymebex.R.id.coupon, "field 'coupon'", TextView.class);
    target.couponRight = Utils.findRequiredViewAsType(source, co.cymebex.R.id.coupon_right, "field 'couponRight'", ImageView.class);
    target.jifenTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.jifen_title, "field 'jifenTitle'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, co.cymebex.R.id.jifen, "field 'jifen'", TextView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.msg_title, "field 'msgTitle'", TextView.class);
    // msg is bound as an EditText, so TallyOrderActivity can read what is typed there.
    target.msg = Utils.findRequiredViewAsType(source, co.cymebex.R.id.msg, "field 'msg'", EditText.class);
    target.moneyallTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.moneyall_title, "field 'moneyallTitle'", TextView.class);
    target.moneyall = Utils.findRequiredViewAsType(source, co.cymebex.R.id.moneyall, "field 'moneyall'", TextView.class);
    target.yunfeiTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.yunfei_title, "field 'yunfeiTitle'", TextView.class);
    target.yunfei = Utils.findRequiredViewAsType(source, co.cymebex.R.id.yunfei, "field 'yunfei'", TextView.class);
    target.juanTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.juan_title, "field 'juanTitle'", TextView.class);
    target.juan = Utils.findRequiredViewAsType(source, co.cymebex.R.id.juan, "field 'juan'", TextView.class);
    target.carMoney = Utils.findRequiredViewAsType(source, co.cymebex.R.id.car_money, "field 'carMoney'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, co.cymebex.R.id.left, "field 'left'", RelativeLayout.class);
    target.rightRe = Utils.findRequiredViewAsType(source, co.cymebex.R.id.right_re, "field 'rightRe'", RelativeLayout.class);
    // goodslist is the only LinearLayout bound here.
    target.goodslist = Utils.findRequiredViewAsType(source, co.cymebex.R.id.goodslist, "field 'goodslist'", LinearLayout.class);
    target.addAddress = Utils.findRequiredViewAsType(source, co.cymebex.R.id.addAddress, "field 'addAddress'", RelativeLayout.class);
    target.addressre = Utils.findRequiredViewAsType(source, co.cymebex.R.id.address_re, "field 'addressre'", RelativeLayout.class);
    // bushiyong is the only CheckBox in this set.
    target.bushiyong = Utils.findRequiredViewAsType(source, co.cymebex.R.id.bushiyong, "field 'bushiyong'", CheckBox.class);
    target.getjifen = Utils.findRequiredViewAsType(source, co.cymebex.R.id.getjifen, "field 'getjifen'", TextView.class);
    target.yhjInfo = Utils.findRequiredViewAsType(source, co.cymebex.R.id.yhj_info, "field 'yhjInfo'", RelativeLayout.class);
    target.bottomRe = Utils.findRequiredViewAsType(source, co.cymebex.R.id.bottom_re, "field 'bottomRe'", RelativeLayout.class);
    target.addIcon = Utils.findRequiredViewAsType(source, co.cymebex.R.id.add_icon, "field 'addIcon'", ImageView.class);
    target.addRight = Utils.findRequiredViewAsType(source, co.cymebex.R.id.add_right, "field 'addRight'", ImageView.class);
    target.jifenkeyong = Utils.findRequiredViewAsType(source, co.cymebex.R.id.jifenkeyong, "field 'jifenkeyong'", TextView.class);
    target.unjifen = Utils.findRequiredViewAsType(source, co.cymebex.R.id.unjifen, "field 'unjifen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity.
    TallyOrderActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity stops holding references to its views
    // after unbinding; it must not use these fields afterwards.
    target.icon = null;
    target.nameTitle = null;
    target.name = null;
    target.addressTitle = null;
    target.address = null;
    target.right = null;
    target.countRight = null;
    target.count = null;
    target.counttext = null;
    target.invoiceTitle = null;
    target.invoice = null;
    target.invoiceRight = null;
    target.couponTitle = null;
    target.coupon = null;
    target.couponRight = null;
    target.jifenTitle = null;
    target.jifen = null;
    target.msgTitle = null;
    target.msg = null;
    target.moneyallTitle = null;
    target.moneyall = null;
    target.yunfeiTitle = null;
    target.yunfei = null;
    target.juanTitle = null;
    target.juan = null;
    target.carMoney = null;
    target.left = null;
    target.rightRe = null;
    target.goodslist = null;
    target.addAddress = null;
    target.addressre = null;
    target.bushiyong = null;
    target.getjifen = null;
    target.yhjInfo = null;
    target.bottomRe = null;
    target.addIcon = null;
    target.addRight = null;
    target.jifenkeyong = null;
    target.unjifen = null;
  }
}
