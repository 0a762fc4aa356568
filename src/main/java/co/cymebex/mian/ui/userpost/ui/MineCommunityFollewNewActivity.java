/*
 * Shows two tabs over a ViewPager, each page a fragment. FragmentMineCFollowPost is created with
 * "1" and FragmentMineCFollowTopic with "0", and their titles come from a parallel list of
 * strings. Once setupWithViewPager links the TabLayout to the pager, it reads its tab labels from
 * the adapter's getPageTitle.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.fragment.FragmentMineCFollowPost;
import co.cymebex.mian.ui.userpost.fragment.FragmentMineCFollowTopic;

import com.mireren.base.ActivitySupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:    //我的收藏
 */


public class MineCommunityFollewNewActivity extends ActivitySupport {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_community_follow_new);
        ButterKnife.bind(this);
        setCtenterTitle("我的收藏");
        initialize();
    }

    private void initialize() {
        List< Fragment > fragments = new ArrayList<>();
        // Fragment order must match the title order below, since both lists are read by the same
        // position.
        fragments.add(FragmentMineCFollowPost.newInstance("1"));
        fragments.add(FragmentMineCFollowTopic.newInstance("0"));

        List< String > titles = new ArrayList<>();
        titles.add("帖子");
        titles.add("话题");
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags the bundle with this screen's interfacename before the superclass processes it.
        bundle.putString("interfacename", "zt_mine_community_follow");
        return super.getBehaviour(bundle);

    }

    /**
     * Serves fragments and titles from the two lists passed in. getCount uses only the fragment
     * list, so the title list must be at least as long, or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private List< Fragment > fragmentList;
        private List< String > titleList;


        public ViewPagerAdapter(FragmentManager fm, List< Fragment > fragmentList, List< String > titleList) {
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

        // ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
