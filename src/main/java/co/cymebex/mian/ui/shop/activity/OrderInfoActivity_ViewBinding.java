/*
 * Binds the order-details activity's view fields to views found by id, and clears them again
 * later. The two-argument constructor does every lookup eagerly, and each lookup fails at once if
 * its id is missing or the view has another class. The one-argument constructor searches the
 * activity's whole window, so the layout must already be set. unbind() drops the link to the
 * activity and sets each bound field to null. It may run only once for each binding instance.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.NoScrollListView;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. A null value here also marks the
   * binding as already cleared, which is how unbind detects a second call.
   */
  private OrderInfoActivity target;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the content layout can be
    // found. setContentView must have run before this, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    // The target is stored before any lookup. If a lookup throws, the constructor ends with that
    // exception, and the fields assigned before it stay set on the activity.
    this.target = target;

    // Every lookup is required. ButterKnife throws an IllegalStateException, naming the quoted
    // field, when the id is absent from the tree or the view is not of the given class. So
    // removing or retyping any of these ids in the layout breaks the screen when it binds.
    target.lookWuliu = Utils.findRequiredViewAsType(source, R.id.look_wuliu, "field 'lookWuliu'", Button.class);
    target.confirmReceipt = Utils.findRequiredViewAsType(source, R.id.confirm_receipt, "field 'confirmReceipt'", Button.class);
    target.confirmReceiptRe = Utils.findRequiredViewAsType(source, R.id.confirm_receipt_re, "field 'confirmReceiptRe'", RelativeLayout.class);
    target.shengqingtuihuan = Utils.findRequiredViewAsType(source, R.id.shengqingtuihuan, "field 'shengqingtuihuan'", Button.class);
    target.cuidan = Utils.findRequiredViewAsType(source, R.id.cuidan, "field 'cuidan'", Button.class);
    target.cuidanAndTuikuan = Utils.findRequiredViewAsType(source, R.id.cuidan_and_tuikuan, "field 'cuidanAndTuikuan'", RelativeLayout.class);
    target.titleEd = Utils.findRequiredViewAsType(source, R.id.title_ed, "field 'titleEd'", TextView.class);
    target.countGoods = Utils.findRequiredViewAsType(source, R.id.count_goods, "field 'countGoods'", TextView.class);
    target.titleCount = Utils.findRequiredViewAsType(source, R.id.title_count, "field 'titleCount'", TextView.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancelOrder'", Button.class);
    target.goPay = Utils.findRequiredViewAsType(source, R.id.go_pay, "field 'goPay'", Button.class);
    target.cancelOrderRe = Utils.findRequiredViewAsType(source, R.id.cancel_order_re, "field 'cancelOrderRe'", RelativeLayout.class);
    target.buttonReTools = Utils.findRequiredViewAsType(source, R.id.button_re_tools, "field 'buttonReTools'", LinearLayout.class);
    target.etOrderId = Utils.findRequiredViewAsType(source, R.id.et_order_id, "field 'etOrderId'", TextView.class);
    // Here the id name (orderStatus) does not follow the field name (orderStatusText). The quoted
    // text must name the field, because it only feeds the error message.
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatusText'", TextView.class);
    target.orderStatusRe = Utils.findRequiredViewAsType(source, R.id.order_status_re, "field 'orderStatusRe'", RelativeLayout.class);
    target.caricon = Utils.findRequiredViewAsType(source, R.id.caricon, "field 'caricon'", ImageView.class);
    target.wuliuInfo = Utils.findRequiredViewAsType(source, R.id.wuliu_info, "field 'wuliuInfo'", TextView.class);
    target.rightAdd = Utils.findRequiredViewAsType(source, R.id.right_add, "field 'rightAdd'", ImageView.class);
    target.shouguodizhi = Utils.findRequiredViewAsType(source, R.id.shouguodizhi, "field 'shouguodizhi'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressRe = Utils.findRequiredViewAsType(source, R.id.address_re, "field 'addressRe'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.checkboxRe = Utils.findRequiredViewAsType(source, R.id.checkbox_re, "field 'checkboxRe'", RelativeLayout.class);
    // The view with this id must be a NoScrollListView, or a subclass of it, for the type check to
    // pass.
    target.orderListView = Utils.findRequiredViewAsType(source, R.id.order_list_view, "field 'orderListView'", NoScrollListView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", LinearLayout.class);
    target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
    target.invoice = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice'", TextView.class);
    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.jifenTitle = Utils.findRequiredViewAsType(source, R.id.jifen_title, "field 'jifenTitle'", TextView.class);
    target.jifenkeyong = Utils.findRequiredViewAsType(source, R.id.jifenkeyong, "field 'jifenkeyong'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.pricesAllTitle = Utils.findRequiredViewAsType(source, R.id.prices_all_title, "field 'pricesAllTitle'", TextView.class);
    target.pricesAll = Utils.findRequiredViewAsType(source, R.id.prices_all, "field 'pricesAll'", TextView.class);
    target.priceRe = Utils.findRequiredViewAsType(source, R.id.price_re, "field 'priceRe'", RelativeLayout.class);
    target.residueTimeTitle = Utils.findRequiredViewAsType(source, R.id.residue_time_title, "field 'residueTimeTitle'", TextView.class);
    target.residueTime = Utils.findRequiredViewAsType(source, R.id.residue_time, "field 'residueTime'", TextView.class);
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.returnjifen = Utils.findRequiredViewAsType(source, R.id.returnjifen, "field 'returnjifen'", TextView.class);
    target.priceAllText = Utils.findRequiredViewAsType(source, R.id.price_all_text, "field 'priceAllText'", TextView.class);
    target.residueTimeAndPriceAll = Utils.findRequiredViewAsType(source, R.id.residue_time_and_price_all, "field 'residueTimeAndPriceAll'", RelativeLayout.class);
    target.oriderId = Utils.findRequiredViewAsType(source, R.id.orider_id, "field 'oriderId'", TextView.class);
    target.dealNumber = Utils.findRequiredViewAsType(source, R.id.deal_number, "field 'dealNumber'", TextView.class);
    target.creatTime = Utils.findRequiredViewAsType(source, R.id.creat_time, "field 'creatTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.shipmentsTime = Utils.findRequiredViewAsType(source, R.id.shipments_time, "field 'shipmentsTime'", TextView.class);
    // Last lookup. After this line every listed field on the activity refers to a live view from
    // the source tree.
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires. It is the only place the
   * fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local first, so the fields can still be cleared after the guard
    // field has been reset.
    OrderInfoActivity target = this.target;
    // A null here means unbind already ran. A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Resetting the field before clearing the views arms the guard, so any later call to unbind
    // hits the exception above.
    this.target = null;

    // Sets each field assigned in the constructor to null, in the same order, so the activity
    // stops holding the views. When a binding is added to or removed from the constructor, this
    // list must change with it.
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
    // After this line, activity code that reads these view fields gets null rather than views from
    // the old layout.
    target.orderInfo = null;
  }
}
