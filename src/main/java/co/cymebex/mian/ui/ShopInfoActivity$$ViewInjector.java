/*
 * Binds the shop detail screen's views to the matching fields of a ShopInfoActivity, and clears
 * them again. inject looks up each view by its resource id in the given source through the
 * ButterKnife finder and casts it to the field's declared type, one field per id. reset sets those
 * same fields back to null. inject has to run after the layout is in place, which the activity
 * does by calling ButterKnife.inject right after setContentView.
 */
package co.cymebex.mian.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.ObservableScrollView;

import com.mireren.widget.CostomRatingBar;
import com.mireren.widget.NoScrollListView;
import com.mireren.widget.TitleBar;

public class ShopInfoActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so ButterKnife throws if an id is missing from the
   * source. The error names the field from the quoted description, such as field 'name', rather
   * than leaving the field null. A view of the wrong class fails at the cast instead. Lookups run
   * top to bottom and stop at the first failure, which leaves the later fields unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.ShopInfoActivity target, Object source) {
    // This pager holds the store images; the activity gives it an adapter and a page listener once
    // the store details load.
    target.commodityViewpagerIcon = (ViewPager) finder.findRequiredView(source, R.id.commodity_viewpager_icon, "field 'commodityViewpagerIcon'");
    target.nowViewpagerIcon = (TextView) finder.findRequiredView(source, R.id.now_viewpager_icon, "field 'nowViewpagerIcon'");
    target.maxViewpagerIcon = (TextView) finder.findRequiredView(source, R.id.max_viewpager_icon, "field 'maxViewpagerIcon'");
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.address = (TextView) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.distance = (TextView) finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.callhpone = (ImageView) finder.findRequiredView(source, R.id.callhpone, "field 'callhpone'");
    target.serviceTitle = (TextView) finder.findRequiredView(source, R.id.service_title, "field 'serviceTitle'");
    target.serviceInfo = (TextView) finder.findRequiredView(source, R.id.service_info, "field 'serviceInfo'");
    target.serviceList = (NoScrollListView) finder.findRequiredView(source, R.id.service_list, "field 'serviceList'");
    target.infoTitle = (TextView) finder.findRequiredView(source, R.id.info_title, "field 'infoTitle'");
    target.infoList = (TextView) finder.findRequiredView(source, R.id.info_list, "field 'infoList'");
    target.otherTitle = (TextView) finder.findRequiredView(source, R.id.other_title, "field 'otherTitle'");
    target.userCommit = (TextView) finder.findRequiredView(source, R.id.user_commit, "field 'userCommit'");
    target.rank = (TextView) finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.commitList = (NoScrollListView) finder.findRequiredView(source, R.id.commit_list, "field 'commitList'");
    target.reRank = (RelativeLayout) finder.findRequiredView(source, R.id.re_rank, "field 'reRank'");
    target.popProductColor = (FlowLayout) finder.findRequiredView(source, R.id.pop_product_color, "field 'popProductColor'");
    target.tvRank = (TextView) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.rbScore = (CostomRatingBar) finder.findRequiredView(source, R.id.rb_score, "field 'rbScore'");
    target.llRank = (LinearLayout) finder.findRequiredView(source, R.id.ll_rank, "field 'llRank'");
    target.shopInfoTitle = (TitleBar) finder.findRequiredView(source, R.id.shop_info_title, "field 'shopInfoTitle'");
    target.osvScrollView = (ObservableScrollView) finder.findRequiredView(source, R.id.osv_scrollView, "field 'osvScrollView'");
    target.maintainClick = (RelativeLayout) finder.findRequiredView(source, R.id.maintain_click, "field 'maintainClick'");
  }

  /**
   * Nulls each of the 25 fields that inject assigns, in the same order, so the activity no longer
   * holds its views. Any field added to inject needs a matching line here.
   */
  public static void reset(co.cymebex.mian.ui.ShopInfoActivity target) {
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
