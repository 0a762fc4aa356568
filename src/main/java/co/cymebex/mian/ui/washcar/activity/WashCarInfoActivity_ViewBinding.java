/*
 * Connects each @BindView field of WashCarInfoActivity to its view inside a given root, and clears
 * those references on unbind. The one-argument constructor uses the activity window's decor view
 * as root and delegates to the two-argument one, which does the lookups. unbind may be called at
 * most once.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mireren.widget.NoScrollListView;
import com.yalantis.ucrop.R;

public class WashCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WashCarInfoActivity target;

  /**
   * Binding against the whole window finds the views only after setContentView has inflated the
   * layout, so this must run after that call.
   */
  @UiThread
  public WashCarInfoActivity_ViewBinding(WashCarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the layout under source must contain all nineteen ids with
   * matching view types, or construction fails at the first miss.
   */
  @UiThread
  public WashCarInfoActivity_ViewBinding(WashCarInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of a different type; the field name
    // appears in that error. Only icon takes its id from the imported R, and the rest name
    // co.cymebex.R explicitly.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvOrdernumber = Utils.findRequiredViewAsType(source, co.cymebex.R.id.tv_ordernumber, "field 'tvOrdernumber'", TextView.class);
    target.carname = Utils.findRequiredViewAsType(source, co.cymebex.R.id.carname, "field 'carname'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, co.cymebex.R.id.username, "field 'username'", TextView.class);
    target.use = Utils.findRequiredViewAsType(source, co.cymebex.R.id.use, "field 'use'", Button.class);
    target.shoplist = Utils.findRequiredViewAsType(source, co.cymebex.R.id.shoplist, "field 'shoplist'", NoScrollListView.class);
    target.scroll = Utils.findRequiredViewAsType(source, co.cymebex.R.id.scroll, "field 'scroll'", ScrollView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, co.cymebex.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvGetJifen = Utils.findRequiredViewAsType(source, co.cymebex.R.id.tv_get_jifen, "field 'tvGetJifen'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, co.cymebex.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivOrderPayDesState = Utils.findRequiredViewAsType(source, co.cymebex.R.id.iv_order_pay_des_state, "field 'ivOrderPayDesState'", ImageView.class);
    target.tvAllOrdernumber = Utils.findRequiredViewAsType(source, co.cymebex.R.id.tv_all_ordernumber, "field 'tvAllOrdernumber'", TextView.class);
    target.tvJiaoyiNum = Utils.findRequiredViewAsType(source, co.cymebex.R.id.tv_jiaoyi_num, "field 'tvJiaoyiNum'", TextView.class);
    target.tvJiaoyiDate = Utils.findRequiredViewAsType(source, co.cymebex.R.id.tv_jiaoyi_date, "field 'tvJiaoyiDate'", TextView.class);
    target.tvCouponDikou = Utils.findRequiredViewAsType(source, co.cymebex.R.id.tv_coupon_dikou, "field 'tvCouponDikou'", TextView.class);
    target.tvJifenDikou = Utils.findRequiredViewAsType(source, co.cymebex.R.id.tv_jifen_dikou, "field 'tvJifenDikou'", TextView.class);
    target.tvAllPayPrice = Utils.findRequiredViewAsType(source, co.cymebex.R.id.tv_all_pay_price, "field 'tvAllPayPrice'", TextView.class);
    target.llOrderPayDesParent = Utils.findRequiredViewAsType(source, co.cymebex.R.id.ll_order_pay_des_parent, "field 'llOrderPayDesParent'", LinearLayout.class);
    target.flOrderPayDesStateParent = Utils.findRequiredViewAsType(source, co.cymebex.R.id.fl_order_pay_des_state_parent, "field 'flOrderPayDesStateParent'", FrameLayout.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a second call finds null and throws
   * IllegalStateException instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    WashCarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its views; any later use of them
    // in the activity gets null.
    target.icon = null;
    target.tvOrdernumber = null;
    target.carname = null;
    target.username = null;
    target.use = null;
    target.shoplist = null;
    target.scroll = null;
    target.tvDesc = null;
    target.tvGetJifen = null;
    target.tvPrice = null;
    target.ivOrderPayDesState = null;
    target.tvAllOrdernumber = null;
    target.tvJiaoyiNum = null;
    target.tvJiaoyiDate = null;
    target.tvCouponDikou = null;
    target.tvJifenDikou = null;
    target.tvAllPayPrice = null;
    target.llOrderPayDesParent = null;
    target.flOrderPayDesStateParent = null;
  }
}
