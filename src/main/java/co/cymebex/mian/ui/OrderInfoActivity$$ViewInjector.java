/*
 * Binds the views of OrderInfoActivity's layout to that activity's fields, and clears those fields
 * again. ButterKnife finds this class by the activity's class name plus the $$ViewInjector suffix:
 * ButterKnife.inject(activity) reaches inject, and ButterKnife.reset(activity) reaches reset.
 * inject looks up each view by its R.id through the given Finder, casts it to the field's widget
 * type and writes it straight into the activity's field, so those fields must not be private.
 * reset sets the same 52 fields back to null, so any code reading them must run between the two
 * calls.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.NoScrollListView;

public class OrderInfoActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws when the id is not found in source, and its message carries
   * the description string, e.g. "field 'lookWuliu'". The first missing view therefore stops every
   * assignment after it, leaving later fields null. A view found with a different widget class
   * fails at the cast with ClassCastException. When the activity calls ButterKnife.inject(this),
   * source is the activity itself, so the lookup searches the layout passed to setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.OrderInfoActivity target, Object source) {
    target.lookWuliu = (Button) finder.findRequiredView(source, R.id.look_wuliu, "field 'lookWuliu'");
    target.confirmReceipt = (Button) finder.findRequiredView(source, R.id.confirm_receipt, "field 'confirmReceipt'");
    target.confirmReceiptRe = (RelativeLayout) finder.findRequiredView(source, R.id.confirm_receipt_re, "field 'confirmReceiptRe'");
    target.shengqingtuihuan = (Button) finder.findRequiredView(source, R.id.shengqingtuihuan, "field 'shengqingtuihuan'");
    target.cuidan = (Button) finder.findRequiredView(source, R.id.cuidan, "field 'cuidan'");
    target.cuidanAndTuikuan = (RelativeLayout) finder.findRequiredView(source, R.id.cuidan_and_tuikuan, "field 'cuidanAndTuikuan'");
    target.titleEd = (TextView) finder.findRequiredView(source, R.id.title_ed, "field 'titleEd'");
    target.countGoods = (TextView) finder.findRequiredView(source, R.id.count_goods, "field 'countGoods'");
    target.titleCount = (TextView) finder.findRequiredView(source, R.id.title_count, "field 'titleCount'");
    target.cancelOrder = (Button) finder.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder'");
    target.goPay = (Button) finder.findRequiredView(source, R.id.go_pay, "field 'goPay'");
    target.cancelOrderRe = (RelativeLayout) finder.findRequiredView(source, R.id.cancel_order_re, "field 'cancelOrderRe'");
    target.buttonReTools = (LinearLayout) finder.findRequiredView(source, R.id.button_re_tools, "field 'buttonReTools'");
    target.etOrderId = (TextView) finder.findRequiredView(source, R.id.et_order_id, "field 'etOrderId'");
    // The field name and the id differ here: orderStatusText is bound to R.id.orderStatus. The
    // description names the field, so an error message shows 'orderStatusText', not the id.
    target.orderStatusText = (TextView) finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatusText'");
    target.orderStatusRe = (RelativeLayout) finder.findRequiredView(source, R.id.order_status_re, "field 'orderStatusRe'");
    target.caricon = (ImageView) finder.findRequiredView(source, R.id.caricon, "field 'caricon'");
    target.wuliuInfo = (TextView) finder.findRequiredView(source, R.id.wuliu_info, "field 'wuliuInfo'");
    target.rightAdd = (ImageView) finder.findRequiredView(source, R.id.right_add, "field 'rightAdd'");
    target.shouguodizhi = (RelativeLayout) finder.findRequiredView(source, R.id.shouguodizhi, "field 'shouguodizhi'");
    target.icon = (ImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.nameTitle = (TextView) finder.findRequiredView(source, R.id.name_title, "field 'nameTitle'");
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.addressTitle = (TextView) finder.findRequiredView(source, R.id.address_title, "field 'addressTitle'");
    target.address = (TextView) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.addressRe = (RelativeLayout) finder.findRequiredView(source, R.id.address_re, "field 'addressRe'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.checkboxRe = (RelativeLayout) finder.findRequiredView(source, R.id.checkbox_re, "field 'checkboxRe'");
    // The cast accepts only a NoScrollListView or a subclass, so the layout must declare that
    // widget at order_list_view rather than a plain ListView.
    target.orderListView = (NoScrollListView) finder.findRequiredView(source, R.id.order_list_view, "field 'orderListView'");
    target.orderList = (LinearLayout) finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.invoiceTitle = (TextView) finder.findRequiredView(source, R.id.invoice_title, "field 'invoiceTitle'");
    target.invoice = (TextView) finder.findRequiredView(source, R.id.invoice, "field 'invoice'");
    target.couponTitle = (TextView) finder.findRequiredView(source, R.id.coupon_title, "field 'couponTitle'");
    target.coupon = (TextView) finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.jifenTitle = (TextView) finder.findRequiredView(source, R.id.jifen_title, "field 'jifenTitle'");
    target.jifenkeyong = (TextView) finder.findRequiredView(source, R.id.jifenkeyong, "field 'jifenkeyong'");
    target.jifen = (TextView) finder.findRequiredView(source, R.id.jifen, "field 'jifen'");
    target.pricesAllTitle = (TextView) finder.findRequiredView(source, R.id.prices_all_title, "field 'pricesAllTitle'");
    target.pricesAll = (TextView) finder.findRequiredView(source, R.id.prices_all, "field 'pricesAll'");
    target.priceRe = (RelativeLayout) finder.findRequiredView(source, R.id.price_re, "field 'priceRe'");
    target.residueTimeTitle = (TextView) finder.findRequiredView(source, R.id.residue_time_title, "field 'residueTimeTitle'");
    target.residueTime = (TextView) finder.findRequiredView(source, R.id.residue_time, "field 'residueTime'");
    target.yunfei = (TextView) finder.findRequiredView(source, R.id.yunfei, "field 'yunfei'");
    target.returnjifen = (TextView) finder.findRequiredView(source, R.id.returnjifen, "field 'returnjifen'");
    target.priceAllText = (TextView) finder.findRequiredView(source, R.id.price_all_text, "field 'priceAllText'");
    target.residueTimeAndPriceAll = (RelativeLayout) finder.findRequiredView(source, R.id.residue_time_and_price_all, "field 'residueTimeAndPriceAll'");
    target.oriderId = (TextView) finder.findRequiredView(source, R.id.orider_id, "field 'oriderId'");
    target.dealNumber = (TextView) finder.findRequiredView(source, R.id.deal_number, "field 'dealNumber'");
    target.creatTime = (TextView) finder.findRequiredView(source, R.id.creat_time, "field 'creatTime'");
    target.payTime = (TextView) finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.shipmentsTime = (TextView) finder.findRequiredView(source, R.id.shipments_time, "field 'shipmentsTime'");
    target.orderInfo = (LinearLayout) finder.findRequiredView(source, R.id.order_info, "field 'orderInfo'");
  }

  /**
   * Nulls each of the 52 fields that inject assigns, in the same order, so the activity stops
   * holding its view references. It looks nothing up, so it also works after an inject that threw
   * partway. Adding a binding means adding a line to both methods, or the field keeps its view
   * after reset.
   */
  public static void reset(co.cymebex.mian.ui.OrderInfoActivity target) {
    target.lookWuliu = null;
    target.confirmReceipt = null;
    target.confirmReceiptRe = null;
    target.shengqingtuihuan = null;
    target.cuidan = null;
    target.cuidanAndTuikuan = null;
    target.titleEd = null;
    target.countGoods = null;
    target.titleCount = null;
    target.cancelOrder = null;
    target.goPay = null;
    target.cancelOrderRe = null;
    target.buttonReTools = null;
    target.etOrderId = null;
    target.orderStatusText = null;
    target.orderStatusRe = null;
    target.caricon = null;
    target.wuliuInfo = null;
    target.rightAdd = null;
    target.shouguodizhi = null;
    target.icon = null;
    target.nameTitle = null;
    target.name = null;
    target.addressTitle = null;
    target.address = null;
    target.addressRe = null;
    target.time = null;
    target.checkboxRe = null;
    target.orderListView = null;
    target.orderList = null;
    target.invoiceTitle = null;
    target.invoice = null;
    target.couponTitle = null;
    target.coupon = null;
    target.jifenTitle = null;
    target.jifenkeyong = null;
    target.jifen = null;
    target.pricesAllTitle = null;
    target.pricesAll = null;
    target.priceRe = null;
    target.residueTimeTitle = null;
    target.residueTime = null;
    target.yunfei = null;
    target.returnjifen = null;
    target.priceAllText = null;
    target.residueTimeAndPriceAll = null;
    target.oriderId = null;
    target.dealNumber = null;
    target.creatTime = null;
    target.payTime = null;
    target.shipmentsTime = null;
    target.orderInfo = null;
  }
}
