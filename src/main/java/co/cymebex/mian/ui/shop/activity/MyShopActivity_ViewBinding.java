/*
 * Links MyShopActivity's view fields to the views with matching ids. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. Each lookup
 * throws, naming the field, if the id is missing or has another type. unbind nulls every field and
 * the stored target so the views can be released, and it works only once.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class MyShopActivity_ViewBinding implements Unbinder {
  private MyShopActivity target;

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    // Using the decor view as the root means the activity's content must already be set; otherwise
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong class, throws with the quoted
    // field description in the message instead of leaving the field null.
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", RelativeLayout.class);
    target.guanzu = Utils.findRequiredViewAsType(source, R.id.guanzu, "field 'guanzu'", ImageView.class);
    target.lishi = Utils.findRequiredViewAsType(source, R.id.lishi, "field 'lishi'", ImageView.class);
    target.tuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'tuijian'", ImageView.class);
    target.shouhou = Utils.findRequiredViewAsType(source, R.id.shouhou, "field 'shouhou'", ImageView.class);
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'toplayout'", LinearLayout.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.pagerStrip = Utils.findRequiredViewAsType(source, R.id.pagerStrip, "field 'pagerStrip'", TabLayout.class);
    target.tabLin = Utils.findRequiredViewAsType(source, R.id.tab_lin, "field 'tabLin'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopActivity target = this.target;
    // A second unbind throws rather than clearing again, because the target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call sees null and stops at the check
    // above.
    this.target = null;

    target.topview = null;
    target.guanzu = null;
    target.lishi = null;
    target.tuijian = null;
    target.shouhou = null;
    target.toplayout = null;
    target.history = null;
    target.rlHead = null;
    target.pagerStrip = null;
    target.tabLin = null;
    target.viewpager = null;
  }
}
