/*
 * Binds each view field of MaintainServiceInfoActivity to its view in the inflated layout, and
 * clears them again on unbind. One constructor takes the activity and uses its window decor view
 * as the root. The other does the lookups against any given root and stops with an exception when
 * a required view is absent. unbind nulls every field and the target so the activity no longer
 * holds the views, and it may run only once.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mireren.paysdk.R;
import com.mireren.widget.NoScrollListView;

/**
 * Links one activity's annotated fields to their views for as long as the binding lasts.
 */
public class MaintainServiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null in unbind, which marks the bindings as cleared.
   */
  private MaintainServiceInfoActivity target;

  @UiThread
  public MaintainServiceInfoActivity_ViewBinding(MaintainServiceInfoActivity target) {
    // Searches the whole window, so setContentView must already have run; the activity calls
    // ButterKnife.bind(this) right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainServiceInfoActivity_ViewBinding(MaintainServiceInfoActivity target, View source) {
    this.target = target;

    // The R class imported here is com.mireren.paysdk.R, matching the @BindView on time. Every
    // other id is qualified with co.cymebex.R.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout change shows up at bind time.
    target.shopImg = Utils.findRequiredViewAsType(source, co.cymebex.R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, co.cymebex.R.id.shop_name, "field 'shopName'", TextView.class);
    // addressIcon and lineView are plain View fields, so no type check is needed.
    target.addressIcon = Utils.findRequiredView(source, co.cymebex.R.id.address_icon, "field 'addressIcon'");
    target.shopAddress = Utils.findRequiredViewAsType(source, co.cymebex.R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.shopDistance = Utils.findRequiredViewAsType(source, co.cymebex.R.id.shop_distance, "field 'shopDistance'", TextView.class);
    target.lineView = Utils.findRequiredView(source, co.cymebex.R.id.line_view, "field 'lineView'");
    target.status = Utils.findRequiredViewAsType(source, co.cymebex.R.id.status, "field 'status'", TextView.class);
    target.callhpone = Utils.findRequiredViewAsType(source, co.cymebex.R.id.callhpone, "field 'callhpone'", ImageView.class);
    // The list must be a NoScrollListView; a plain ListView with this id would fail the type
    // check.
    target.goodslist = Utils.findRequiredViewAsType(source, co.cymebex.R.id.goodslist, "field 'goodslist'", NoScrollListView.class);
    target.invoiceTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
    target.invoice = Utils.findRequiredViewAsType(source, co.cymebex.R.id.invoice, "field 'invoice'", TextView.class);
    target.couponTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.coupon_title, "field 'couponTitle'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, co.cymebex.R.id.coupon, "field 'coupon'", TextView.class);
    target.jifenTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.jifen_title, "field 'jifenTitle'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, co.cymebex.R.id.jifen, "field 'jifen'", TextView.class);
    target.workPriceTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.work_price_title, "field 'workPriceTitle'", TextView.class);
    target.workPrice = Utils.findRequiredViewAsType(source, co.cymebex.R.id.work_price, "field 'workPrice'", TextView.class);
    target.orderid = Utils.findRequiredViewAsType(source, co.cymebex.R.id.orderid, "field 'orderid'", TextView.class);
    target.piceall = Utils.findRequiredViewAsType(source, co.cymebex.R.id.piceall, "field 'piceall'", TextView.class);
    target.tradeNoText = Utils.findRequiredViewAsType(source, co.cymebex.R.id.trade_no_text, "field 'tradeNoText'", TextView.class);
    target.jifenall = Utils.findRequiredViewAsType(source, co.cymebex.R.id.jifenall, "field 'jifenall'", TextView.class);
    target.orderinfoLi = Utils.findRequiredViewAsType(source, co.cymebex.R.id.orderinfo_li, "field 'orderinfoLi'", LinearLayout.class);
    target.commitSubmit = Utils.findRequiredViewAsType(source, co.cymebex.R.id.commit_submit, "field 'commitSubmit'", Button.class);
    target.isinstallTitle = Utils.findRequiredViewAsType(source, co.cymebex.R.id.isinstall_title, "field 'isinstallTitle'", TextView.class);
    target.isinstall = Utils.findRequiredViewAsType(source, co.cymebex.R.id.isinstall, "field 'isinstall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below after this.target
    // is set to null.
    MaintainServiceInfoActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; any field read
    // afterwards is null.
    target.time = null;
    target.shopImg = null;
    target.shopName = null;
    target.addressIcon = null;
    target.shopAddress = null;
    target.shopDistance = null;
    target.lineView = null;
    target.status = null;
    target.callhpone = null;
    target.goodslist = null;
    target.invoiceTitle = null;
    target.invoice = null;
    target.couponTitle = null;
    target.coupon = null;
    target.jifenTitle = null;
    target.jifen = null;
    target.workPriceTitle = null;
    target.workPrice = null;
    target.orderid = null;
    target.piceall = null;
    target.tradeNoText = null;
    target.jifenall = null;
    target.orderinfoLi = null;
    target.commitSubmit = null;
    target.isinstallTitle = null;
    target.isinstall = null;
  }
}
