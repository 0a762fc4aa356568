/*
 * Looks up every view that MaintainTallyOrderActivity uses by resource ID and stores it in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as the search root. The two-argument form accepts any parent view that
 * contains all the IDs. Lookups run in field order, and the first missing or mistyped view throws,
 * so no later fields are set. unbind can run only once per binding instance.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaintainTallyOrderActivity_ViewBinding implements Unbinder {
  private MaintainTallyOrderActivity target;

  @UiThread
  public MaintainTallyOrderActivity_ViewBinding(MaintainTallyOrderActivity target) {
    // The decor view is the root of the whole window, so IDs anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainTallyOrderActivity_ViewBinding(MaintainTallyOrderActivity target, View source) {
    // Stored so unbind knows which activity's fields to clear and whether it has already run.
    this.target = target;

    // Header views: car_money, getjifen and the left, right_re and bottom_re containers.
    // UpKeepActivity_ViewBinding looks up the same IDs, so both layouts must define them.
    target.carMoney = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'carMoney'", TextView.class);
    target.getjifen = Utils.findRequiredViewAsType(source, R.id.getjifen, "field 'getjifen'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.rightRe = Utils.findRequiredViewAsType(source, R.id.right_re, "field 'rightRe'", RelativeLayout.class);
    target.bottomRe = Utils.findRequiredViewAsType(source, R.id.bottom_re, "field 'bottomRe'", RelativeLayout.class);
    // Store row: icon, distance, name, address, phone and a right arrow inside address_re.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.llIconParent = Utils.findRequiredViewAsType(source, R.id.ll_icon_parent, "field 'llIconParent'", LinearLayout.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.addressRe = Utils.findRequiredViewAsType(source, R.id.address_re, "field 'addressRe'", RelativeLayout.class);
    // Row with ID addAddress and its own icon and arrow, kept separate from the store row above.
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'addIcon'", ImageView.class);
    target.addRight = Utils.findRequiredViewAsType(source, R.id.add_right, "field 'addRight'", ImageView.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.addAddress, "field 'addAddress'", RelativeLayout.class);
    // The goods container is a LinearLayout, so any item rows are added as child views rather than
    // through an adapter.
    target.goodslist = Utils.findRequiredViewAsType(source, R.id.goodslist, "field 'goodslist'", LinearLayout.class);
    // Count row: text, arrow and the count container.
    target.countText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'countText'", TextView.class);
    target.countRight = Utils.findRequiredViewAsType(source, R.id.count_right, "field 'countRight'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", RelativeLayout.class);
    // Reservation-time row with its title, value, arrow and clickable container.
    target.tvReservationTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time_title, "field 'tvReservationTimeTitle'", TextView.class);
    target.tvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
    target.ivReservationTimeRight = Utils.findRequiredViewAsType(source, R.id.iv_reservation_time_right, "field 'ivReservationTimeRight'", ImageView.class);
    target.rlReservationTime = Utils.findRequiredViewAsType(source, R.id.rl_reservation_time, "field 'rlReservationTime'", RelativeLayout.class);
    // Coupon row with its title, value, arrow and container rl_coupon.
    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.couponRight = Utils.findRequiredViewAsType(source, R.id.coupon_right, "field 'couponRight'", ImageView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    // Points row; bushiyong is a CheckBox, so its checked state can be read directly from the
    // field.
    target.jifenTitle = Utils.findRequiredViewAsType(source, R.id.jifen_title, "field 'jifenTitle'", TextView.class);
    target.jifenkeyong = Utils.findRequiredViewAsType(source, R.id.jifenkeyong, "field 'jifenkeyong'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.bushiyong = Utils.findRequiredViewAsType(source, R.id.bushiyong, "field 'bushiyong'", CheckBox.class);
    // isinstall is also a CheckBox, with the isinstall_title label beside it.
    target.isinstallTitle = Utils.findRequiredViewAsType(source, R.id.isinstall_title, "field 'isinstallTitle'", TextView.class);
    target.isinstall = Utils.findRequiredViewAsType(source, R.id.isinstall, "field 'isinstall'", CheckBox.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    // msg is the only editable field in this binding.
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    // Totals block: moneyall, gongshifei and juan values with their titles, the yhj_info container
    // and the yunfei_title and jifendikou views.
    target.moneyallTitle = Utils.findRequiredViewAsType(source, R.id.moneyall_title, "field 'moneyallTitle'", TextView.class);
    target.moneyall = Utils.findRequiredViewAsType(source, R.id.moneyall, "field 'moneyall'", TextView.class);
    target.gongshifeiTitle = Utils.findRequiredViewAsType(source, R.id.gongshifei_title, "field 'gongshifeiTitle'", TextView.class);
    target.gongshifei = Utils.findRequiredViewAsType(source, R.id.gongshifei, "field 'gongshifei'", TextView.class);
    target.juanTitle = Utils.findRequiredViewAsType(source, R.id.juan_title, "field 'juanTitle'", TextView.class);
    target.juan = Utils.findRequiredViewAsType(source, R.id.juan, "field 'juan'", TextView.class);
    target.yhjInfo = Utils.findRequiredViewAsType(source, R.id.yhj_info, "field 'yhjInfo'", RelativeLayout.class);
    target.yunfeiTitle = Utils.findRequiredViewAsType(source, R.id.yunfei_title, "field 'yunfeiTitle'", TextView.class);
    target.jifendikou = Utils.findRequiredViewAsType(source, R.id.jifendikou, "field 'jifendikou'", TextView.class);
    // Refresh container from the SmartRefreshLayout library, looked up like the platform widgets.
    target.srlCircumGoodsRefresh = Utils.findRequiredViewAsType(source, R.id.srl_circum_goods_refresh, "field 'srlCircumGoodsRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainTallyOrderActivity target = this.target;
    // Throws if unbind already ran, because target is cleared immediately below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null, so the activity no longer holds its views after
    // unbinding.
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
    target.tvReservationTimeTitle = null;
    target.tvReservationTime = null;
    target.ivReservationTimeRight = null;
    target.rlReservationTime = null;
    target.couponTitle = null;
    target.coupon = null;
    target.couponRight = null;
    target.rlCoupon = null;
    target.jifenTitle = null;
    target.jifenkeyong = null;
    target.jifen = null;
    target.bushiyong = null;
    target.isinstallTitle = null;
    target.isinstall = null;
    target.msgTitle = null;
    target.msg = null;
    target.moneyallTitle = null;
    target.moneyall = null;
    target.gongshifeiTitle = null;
    target.gongshifei = null;
    target.juanTitle = null;
    target.juan = null;
    target.yhjInfo = null;
    target.yunfeiTitle = null;
    target.jifendikou = null;
    target.srlCircumGoodsRefresh = null;
  }
}
