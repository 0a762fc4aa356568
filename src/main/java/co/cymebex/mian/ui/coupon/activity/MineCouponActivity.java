/*
 * Shows the user's coupons in three swipeable tabs. A ViewPager pages through three
 * FragmentCouponNotUse instances via MyAdapter, and the SlidingTabLayout is linked to that pager
 * with the titles in couponsTabs. ButterKnife.bind runs after setContentView, so the bound views
 * exist before the adapter and tabs are set up.
 */
package co.cymebex.mian.ui.coupon.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.coupon.fragment.FragmentCouponNotUse;

import com.flyco.tablayout.SlidingTabLayout;
import com.mireren.base.ActivitySupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */

public class MineCouponActivity extends ActivitySupport {
  /**
   * Titles are matched to fragments by index: "未使用" goes with "1", "已使用" with "3", and "已失效" with
   * "2". Both lists must keep the same order.
   */
  private String[] couponsTabs = { "未使用", "已使用", "已失效" };
  @BindView(R.id.tl_mine_coupon_tabs) SlidingTabLayout tlMineCouponTabs;
  @BindView(R.id.mine_coupone_view_pager) ViewPager mineCouponeViewPager;
  private MyAdapter adapter;
  private List<Fragment> fragments = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine_community_coupon);
    ButterKnife.bind(this);
    setCtenterTitle("我的优惠劵");
    // The order of these add calls fixes each fragment's tab position.
    fragments.add(FragmentCouponNotUse.newInstance("1"));
    fragments.add(FragmentCouponNotUse.newInstance("3"));
    fragments.add(FragmentCouponNotUse.newInstance("2"));

    adapter = new MyAdapter(getSupportFragmentManager());
    mineCouponeViewPager.setAdapter(adapter);
    tlMineCouponTabs.setViewPager(mineCouponeViewPager, couponsTabs);
  }

  @Override protected Bundle getBehaviour(Bundle bundle) {
    // Tags the screen with its interface name before the base class handles the bundle.
    bundle.putString("interfacename", "zt_mine_coupon");
    return super.getBehaviour(bundle);
  }

  /**
   * Reads the activity's fragments list directly. A position past its size throws from the list
   * lookup.
   */
  class MyAdapter extends FragmentPagerAdapter {
    public MyAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public int getCount() {
      return fragments.size();
    }
  }
}
