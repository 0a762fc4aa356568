/*
 * Wires nineteen view fields of SellCarActivity to views looked up by id, and sets them all back
 * to null on unbind. Lookups start from the activity's decor view unless a source view is given.
 * Three groups of a TextView, a plain View and a RelativeLayout are named after guanfang, paimai
 * and weituo. Single fields for counts, car info, error text, price, a ClipViewPager, the root
 * layout and a refresh layout follow them.
 */
package co.cymebex.mian.ui.usedcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.tubatu.ClipViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SellCarActivity_ViewBinding implements Unbinder {
  private SellCarActivity target;

  @UiThread
  public SellCarActivity_ViewBinding(SellCarActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellCarActivity_ViewBinding(SellCarActivity target, View source) {
    this.target = target;

    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.titleGuanfang = Utils.findRequiredViewAsType(source, R.id.title_guanfang, "field 'titleGuanfang'", TextView.class);
    // The three *Line fields use findRequiredView with no type check, since any View is accepted
    // for them.
    target.guanfangLine = Utils.findRequiredView(source, R.id.guanfang_line, "field 'guanfangLine'");
    target.guanfang = Utils.findRequiredViewAsType(source, R.id.guanfang, "field 'guanfang'", RelativeLayout.class);
    target.titlePaimai = Utils.findRequiredViewAsType(source, R.id.title_paimai, "field 'titlePaimai'", TextView.class);
    target.paimaiLine = Utils.findRequiredView(source, R.id.paimai_line, "field 'paimaiLine'");
    target.paimai = Utils.findRequiredViewAsType(source, R.id.paimai, "field 'paimai'", RelativeLayout.class);
    target.titleWeituo = Utils.findRequiredViewAsType(source, R.id.title_weituo, "field 'titleWeituo'", TextView.class);
    target.weituoLine = Utils.findRequiredView(source, R.id.weituo_line, "field 'weituoLine'");
    target.weituo = Utils.findRequiredViewAsType(source, R.id.weituo, "field 'weituo'", RelativeLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.carinfo = Utils.findRequiredViewAsType(source, R.id.carinfo, "field 'carinfo'", TextView.class);
    target.iserror = Utils.findRequiredViewAsType(source, R.id.iserror, "field 'iserror'", TextView.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'priceTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // ClipViewPager is a project view class; binding fails if the layout puts any other view type
    // under this id.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ClipViewPager.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.couponRefreshView = Utils.findRequiredViewAsType(source, R.id.coupon_refresh_view, "field 'couponRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellCarActivity target = this.target;
    // Clearing target before the fields means a repeated unbind call throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here. Adding or removing a binding needs a
    // matching change in both places, or a view reference will outlive the binding.
    target.layoutInfo = null;
    target.titleGuanfang = null;
    target.guanfangLine = null;
    target.guanfang = null;
    target.titlePaimai = null;
    target.paimaiLine = null;
    target.paimai = null;
    target.titleWeituo = null;
    target.weituoLine = null;
    target.weituo = null;
    target.count = null;
    target.all = null;
    target.carinfo = null;
    target.iserror = null;
    target.priceTitle = null;
    target.price = null;
    target.viewpager = null;
    target.root = null;
    target.couponRefreshView = null;
  }
}
