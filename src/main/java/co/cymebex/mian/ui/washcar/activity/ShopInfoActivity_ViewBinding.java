/*
 * Binds twenty-five views of a ShopInfoActivity from a root view into its fields and nulls them
 * again in unbind. The one-argument constructor uses the activity window's decor view as the root
 * and delegates to the two-argument form, so it can run only after the layout is set. Each
 * required typed lookup throws when an id is missing or the view's class does not fit. The layout
 * and these field types must therefore change together. unbind works once, because the target
 * reference is cleared first.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.ObservableScrollView;

import com.mireren.widget.CostomRatingBar;
import com.mireren.widget.NoScrollListView;
import com.mireren.widget.TitleBar;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  private ShopInfoActivity target;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content view can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target, View source) {
    this.target = target;

    // commodity_viewpager_icon must be a support-library ViewPager. now_viewpager_icon and
    // max_viewpager_icon next to it are plain TextViews.
    target.commodityViewpagerIcon = Utils.findRequiredViewAsType(source, R.id.commodity_viewpager_icon, "field 'commodityViewpagerIcon'", ViewPager.class);
    target.nowViewpagerIcon = Utils.findRequiredViewAsType(source, R.id.now_viewpager_icon, "field 'nowViewpagerIcon'", TextView.class);
    target.maxViewpagerIcon = Utils.findRequiredViewAsType(source, R.id.max_viewpager_icon, "field 'maxViewpagerIcon'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.callhpone = Utils.findRequiredViewAsType(source, R.id.callhpone, "field 'callhpone'", ImageView.class);
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'serviceTitle'", TextView.class);
    target.serviceInfo = Utils.findRequiredViewAsType(source, R.id.service_info, "field 'serviceInfo'", TextView.class);
    // service_list and commit_list are NoScrollListView widgets from the com.mireren library, so
    // the layout must declare that class for both.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", NoScrollListView.class);
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'infoTitle'", TextView.class);
    // info_list is looked up as a TextView, so the field expects a text view, not a list.
    target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", TextView.class);
    target.otherTitle = Utils.findRequiredViewAsType(source, R.id.other_title, "field 'otherTitle'", TextView.class);
    target.userCommit = Utils.findRequiredViewAsType(source, R.id.user_commit, "field 'userCommit'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.commitList = Utils.findRequiredViewAsType(source, R.id.commit_list, "field 'commitList'", NoScrollListView.class);
    target.reRank = Utils.findRequiredViewAsType(source, R.id.re_rank, "field 'reRank'", RelativeLayout.class);
    target.popProductColor = Utils.findRequiredViewAsType(source, R.id.pop_product_color, "field 'popProductColor'", FlowLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    // rb_score uses the same CostomRatingBar type as start_bar in the commit screen's binding.
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", CostomRatingBar.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    // The title bar and the scroll view are the project's TitleBar and ObservableScrollView,
    // checked by class like the rest.
    target.shopInfoTitle = Utils.findRequiredViewAsType(source, R.id.shop_info_title, "field 'shopInfoTitle'", TitleBar.class);
    target.osvScrollView = Utils.findRequiredViewAsType(source, R.id.osv_scrollView, "field 'osvScrollView'", ObservableScrollView.class);
    target.maintainClick = Utils.findRequiredViewAsType(source, R.id.maintain_click, "field 'maintainClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoActivity target = this.target;
    // Rejects a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a new binding needs a matching line
    // in both places.
    target.commodityViewpagerIcon = null;
    target.nowViewpagerIcon = null;
    target.maxViewpagerIcon = null;
    target.name = null;
    target.time = null;
    target.address = null;
    target.distance = null;
    target.callhpone = null;
    target.serviceTitle = null;
    target.serviceInfo = null;
    target.serviceList = null;
    target.infoTitle = null;
    target.infoList = null;
    target.otherTitle = null;
    target.userCommit = null;
    target.rank = null;
    target.commitList = null;
    target.reRank = null;
    target.popProductColor = null;
    target.tvRank = null;
    target.rbScore = null;
    target.llRank = null;
    target.shopInfoTitle = null;
    target.osvScrollView = null;
    target.maintainClick = null;
  }
}
