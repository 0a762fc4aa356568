/*
 * Hosts the maintenance-service screen: four FragmentMaintainOrder pages, one per order status, in
 * a ViewPager kept in step with a CommonTabLayout. A tab tap moves the pager and a page swipe
 * moves the tab. Each tap also redraws the dots on the first two tabs from the stored counters
 * "bydy" and "bydp". Opening the screen zeroes "baoyang" and "bydy", and tapping the second tab
 * zeroes "bydp".
 */
package co.cymebex.mian.ui.maintain.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.TabEntity;
import co.cymebex.mian.ui.maintain.fragment.FragmentMaintainOrder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mireren.base.ActivitySupport;
import com.mireren.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 保养服务activity
 */

public class MaintainActivity extends ActivitySupport {
    private boolean isloading = false;
    @BindView(R.id.tl_circum_tabs)
    CommonTabLayout tlCircumTabs;
    @BindView(R.id.contents)
    ViewPager contents;
    ArrayList<CustomTabEntity> titlelist;
    List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_maintain);
        ButterKnife.bind(this);
        setCtenterTitle("保养服务");
        sharedPreferencesHelper.putInt("baoyang", 0);
        initView();
    }

    private void initView() {
        titlelist = new ArrayList<>();
        titlelist.add(new TabEntity("未使用", R.mipmap.app_icon, R.mipmap.app_icon));
        titlelist.add(new TabEntity("待评价", R.mipmap.app_icon, R.mipmap.app_icon));
        titlelist.add(new TabEntity("历史服务", R.mipmap.app_icon, R.mipmap.app_icon));
        titlelist.add(new TabEntity("保养记录", R.mipmap.app_icon, R.mipmap.app_icon));
        fragmentList = new ArrayList<>();
//        status 1 未使用 4 待评价 6 历史服务 8 保养记录
        fragmentList.add(FragmentMaintainOrder.getInstaces("1"));
        fragmentList.add(FragmentMaintainOrder.getInstaces("4"));
        fragmentList.add(FragmentMaintainOrder.getInstaces("6"));
        fragmentList.add(FragmentMaintainOrder.getInstaces("8"));
        ViewPagerAdapter myPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        contents.setAdapter(myPagerAdapter);
        contents.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                tlCircumTabs.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        tlCircumTabs.setTabData(titlelist);
        tlCircumTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The second tab clears its counter before setStatus runs, so its dot disappears
                // on the same tap.
                if(position==1){
                    sharedPreferencesHelper.putInt("bydp",0);
                }
                setStatus();
                contents.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {}
        });
        // Dots are drawn before "bydy" is zeroed, so a dot already on the first tab stays until
        // the next tab tap calls setStatus.
        setStatus();
        sharedPreferencesHelper.putInt("bydy",0);

    }
    private void setStatus(){
        // A counter above zero shows a dot and zero or less hides it: "bydp" controls tab 1 and
        // "bydy" controls tab 0.
        if (sharedPreferencesHelper.getIntValue("bydp")>0) {
            tlCircumTabs.showDot(1);
        } else {
            tlCircumTabs.hideMsg(1);
        }
        if (sharedPreferencesHelper.getIntValue("bydy")>0) {
            tlCircumTabs.showDot(0);
        } else {
            tlCircumTabs.hideMsg(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected android.os.Bundle getBehaviour(Bundle bundle) {
        // Names this screen in the bundle passed to the base class getBehaviour.
        bundle.putString("interfacename", "zt_mine_myupkeepservice");
        return super.getBehaviour(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the four fragments built in initView, so the pager shows those same
            // instances.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // A NullPointerException from the base finishUpdate is logged and dropped instead of
            // ending the activity.
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                L.d("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titlelist.get(position).getTabTitle();
        }
    }
}
