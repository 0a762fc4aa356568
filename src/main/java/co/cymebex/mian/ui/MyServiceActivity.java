/*
 * Shows five service fragments in a view pager, with tabs linked to it. Only the wash-car fragment
 * gets an argument, the "storeid" extra. The starting tab comes from the intent: a non-empty
 * "storeid" selects the wash-car tab, and a "type" of "0" to "4" then picks a tab by index, which
 * overrides the first choice.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.fragment.FragmentInsurance;
import co.cymebex.mian.fragment.FragmentMaintain;
import co.cymebex.mian.fragment.FragmentRescueAssessment;
import co.cymebex.mian.fragment.FragmentSellAssessment;
import co.cymebex.mian.fragment.FragmentWashCar;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.ActivityPageManager;

import java.util.ArrayList;
import java.util.List;

public class MyServiceActivity extends ActivitySupport {
    @BindView(R.id.tl_circum_tabs)
    TabLayout tlCircumTabs;
    @BindView(R.id.content_viewpager)
    ViewPager contentViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_myservice);
        // Fields must be bound before tlCircumTabs and contentViewpager are used below.
        ButterKnife.bind(this);
        setCtenterTitle("我的服务");
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // Fragments and titles are added in matching order, because getPageTitle reads the title
        // at the same index as the fragment.
        fragmentList.add(FragmentSellAssessment.getInstaces());
        fragmentList.add(FragmentMaintain.getInstaces());
        fragmentList.add(FragmentRescueAssessment.getInstaces());
        fragmentList.add(FragmentInsurance.getInstaces());
        // The store id may be null when the activity is opened without that extra.
        FragmentWashCar fragmentWashCar = FragmentWashCar.newInstance(getIntent().getStringExtra("storeid"));
        fragmentList.add(fragmentWashCar);
        titleList.add("卖车评估");
        titleList.add("保养服务");
        titleList.add("救援记录");
        titleList.add("我的保险");
        titleList.add("洗车服务");
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        contentViewpager.setAdapter(viewPagerAdapter);
        tlCircumTabs.setupWithViewPager(contentViewpager);
        // MODE_FIXED gives all five tabs equal width, with no scrolling.
        tlCircumTabs.setTabMode(TabLayout.MODE_FIXED);
        if(!TextUtils.isEmpty(getIntent().getStringExtra("storeid"))){
            // Index 4 is the wash-car tab, the fifth one added above.
            contentViewpager.setCurrentItem(4);
        }
        try {
            String type=getIntent().getStringExtra("type");
            // A missing "type" makes the switch on a null String throw a NullPointerException. The
            // empty catch swallows it and keeps the tab already chosen. Values outside "0" to "4"
            // also leave it unchanged.
            switch (type) {
                case "0":
                    contentViewpager.setCurrentItem(0);
                    break;
                case "1":
                    contentViewpager.setCurrentItem(1);
                    break;
                case "2":
                    contentViewpager.setCurrentItem(2);
                    break;
                case "3":
                    contentViewpager.setCurrentItem(3);
                    break;
                case "4":
                    contentViewpager.setCurrentItem(4);
                    break;
            }
        }catch (Exception e){}
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> titleList;

        /**
         * The lists are kept as given, so they must stay the same length for getCount and
         * getPageTitle to agree.
         */
        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Calls ActivityPageManager.unbindReferences on the container instead of
            // super.destroyItem, so FragmentPagerAdapter's default handling does not run here.
            ActivityPageManager.unbindReferences(container);
        }
    }
}
