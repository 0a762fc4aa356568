/*
 * Generated ButterKnife binder that looks up each required view of the wash-car detail screen by
 * its layout id, casts it and stores it in the matching WashCarInfoActivity field, and also clears
 * those fields again; inject must run after the layout is set, and reset undoes exactly the same
 * set of fields.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.NoScrollListView;

/**
 * Has no state of its own; ButterKnife calls its two static methods through the activity's inject
 * call.
 */
public class WashCarInfoActivity$$ViewInjector
{
  /**
   * Finder abstracts over whether source is an Activity or a View, so the same lookup code serves
   * both; each findRequiredView call fails instead of returning null when the id is absent, and
   * the quoted field name is what appears in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, WashCarInfoActivity activity, Object source)
  {
    // The cast follows the field's declared type, so a layout whose view at this id has another
    // class fails here with a cast error rather than later.
    activity.icon = ((ImageView)finder.findRequiredView(source, R.id.icon, "field 'icon'"));
    activity.tvOrdernumber = ((TextView)finder.findRequiredView(source, R.id.tv_ordernumber, "field 'tvOrdernumber'"));
    activity.carname = ((TextView)finder.findRequiredView(source, R.id.carname, "field 'carname'"));
    activity.username = ((TextView)finder.findRequiredView(source, R.id.username, "field 'username'"));
    activity.use = ((Button)finder.findRequiredView(source, R.id.use, "field 'use'"));
    // The list is the project's NoScrollListView, a custom widget, so the layout must declare that
    // exact class for this cast to succeed.
    activity.shoplist = ((NoScrollListView)finder.findRequiredView(source, R.id.shoplist, "field 'shoplist'"));
    activity.scroll = ((ScrollView)finder.findRequiredView(source, R.id.scroll, "field 'scroll'"));
    activity.tvDesc = ((TextView)finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"));
    activity.tvGetJifen = ((TextView)finder.findRequiredView(source, R.id.tv_get_jifen, "field 'tvGetJifen'"));
    activity.tvPrice = ((TextView)finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"));
    activity.ivOrderPayDesState = ((ImageView)finder.findRequiredView(source, R.id.iv_order_pay_des_state, "field 'ivOrderPayDesState'"));
    activity.tvAllOrdernumber = ((TextView)finder.findRequiredView(source, R.id.tv_all_ordernumber, "field 'tvAllOrdernumber'"));
    activity.tvJiaoyiNum = ((TextView)finder.findRequiredView(source, R.id.tv_jiaoyi_num, "field 'tvJiaoyiNum'"));
    activity.tvJiaoyiDate = ((TextView)finder.findRequiredView(source, R.id.tv_jiaoyi_date, "field 'tvJiaoyiDate'"));
    activity.tvCouponDikou = ((TextView)finder.findRequiredView(source, R.id.tv_coupon_dikou, "field 'tvCouponDikou'"));
    activity.tvJifenDikou = ((TextView)finder.findRequiredView(source, R.id.tv_jifen_dikou, "field 'tvJifenDikou'"));
    activity.tvAllPayPrice = ((TextView)finder.findRequiredView(source, R.id.tv_all_pay_price, "field 'tvAllPayPrice'"));
    activity.llOrderPayDesParent = ((LinearLayout)finder.findRequiredView(source, R.id.ll_order_pay_des_parent, "field 'llOrderPayDesParent'"));
    activity.flOrderPayDesStateParent = ((FrameLayout)finder.findRequiredView(source, R.id.fl_order_pay_des_state_parent, "field 'flOrderPayDesStateParent'"));
  }
  
  /**
   * Nulls every field that inject assigned, dropping the references to views so the activity no
   * longer holds them after teardown.
   */
  public static void reset(WashCarInfoActivity activity)
  {
    activity.icon = null;
    activity.tvOrdernumber = null;
    activity.carname = null;
    activity.username = null;
    activity.use = null;
    activity.shoplist = null;
    activity.scroll = null;
    activity.tvDesc = null;
    activity.tvGetJifen = null;
    activity.tvPrice = null;
    activity.ivOrderPayDesState = null;
    activity.tvAllOrdernumber = null;
    activity.tvJiaoyiNum = null;
    activity.tvJiaoyiDate = null;
    activity.tvCouponDikou = null;
    activity.tvJifenDikou = null;
    activity.tvAllPayPrice = null;
    activity.llOrderPayDesParent = null;
    activity.flOrderPayDesStateParent = null;
  }
}
