/*
 * Shows the user's coupons in three tabs, each backed by a fragment in a ViewPager. onCreate
 * builds the fragment list and hands it to MyAdapter, then links the TabLayout to the pager. It
 * also adds a right-title action that opens the coupon rules page in WebLoadingActivity. When the
 * logged-in user has a mobile number, it is written into the hint.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.fragment.FragmentCoupon;
import co.cymebex.mian.fragment.FragmentCouponNotUse;
import co.cymebex.mian.global.UrlConfig;

import com.mireren.base.ActivitySupport;
import com.mireren.global.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用优惠券的时候的优惠券界面
 */
public class MineCouponActivity extends ActivitySupport {

    @InjectView(R.id.tl_mine_coupon_tabs)
    TabLayout tlMineCouponTabs;
    @InjectView(R.id.mine_coupone_view_pager)
    ViewPager mineCouponeViewPager;
    @InjectView(R.id.tv_fragment_coupon_hint)
    TextView tvFragmentCouponHint;


    /**
     * getPageTitle reads these titles by position, so their order must match the fragments list
     * built in onCreate.
     */
    private String[] couponsTabs = {"未使用", "已使用", "已过期"};
    private MyAdapter adapter;


    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_community_coupon);
        ButterKnife.inject(this);
        setCtenterTitle("使用优惠券");
        setRightTitle(mString(R.string.mine_coupon_use_rule));
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebLoadingActivity.class);
                intent.putExtra("url", UrlConfig.MYCOUPONRULE);
                startActivity(intent);
            }
        });
        // Tab order is fixed here: position 0 holds FragmentCouponNotUse with "1", and positions 1
        // and 2 hold FragmentCoupon with "3" and "2".
        fragments.add(FragmentCouponNotUse.newInstance("1"));
        fragments.add(FragmentCoupon.newInstance("3"));
        fragments.add(FragmentCoupon.newInstance("2"));


        adapter = new MyAdapter(getSupportFragmentManager());


        mineCouponeViewPager.setAdapter(adapter);
        // Builds the tabs from the adapter's count and page titles, so the adapter has to be set
        // on the pager first.
        tlMineCouponTabs.setupWithViewPager(mineCouponeViewPager);

        // With a null or empty mobile number, the hint keeps whatever text the layout gives it.
        if (AppConfig.loginUserinfo.getMobile() != null && !AppConfig.loginUserinfo.getMobile().isEmpty()) {
            tvFragmentCouponHint.setText("*所有优惠券仅限本帐户(" + AppConfig.loginUserinfo.getMobile() + ")使用，折扣券、优惠券不可叠加使用");
        }
    }

    /**
     * Serves the activity's fragments list and couponsTabs by position. It shares both with the
     * activity rather than copying them.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getCount returns fragments.size(), which is 3 here, so position always falls within
            // the three titles.
            return couponsTabs[position];
        }
    }

}
