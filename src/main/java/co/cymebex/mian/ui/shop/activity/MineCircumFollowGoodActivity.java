/*
 * Shows followed goods split into tabs, one tab per goods category sent by the server. initialize
 * finds the tab strip and pager and then posts the category request under the code 2014. When that
 * request succeeds, onSucceedV2 rebuilds the title list and the fragment list in parallel. Each
 * fragment is tagged with its category id. A new pager adapter is then installed and the tabs are
 * linked to the pager.
 */
package co.cymebex.mian.ui.shop.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.bean.GoodClassModel;
import co.cymebex.mian.ui.shop.fragment.FragmentMineCircumFollow;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.IndexViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineCircumFollowGoodActivity extends ActivitySupport {
    private TabLayout mTlMineCircumFollow;
    private IndexViewPager mVpMineCircumFollow;
    /**
     * Indexed in step with mFragmentTitleList: the fragment at position i belongs to the category
     * at position i.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<GoodClassModel.DataBean.ListBean> mFragmentTitleList = new ArrayList<>();
    MyFragmentPagerAdapter myFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_circum_follow_good);
        setCtenterTitle(mString(R.string.mine_circum_follow_good));
        initialize();
    }

    /**
     * Reads pages from mFragmentList and tab titles from the category names in mFragmentTitleList.
     * Both lists must have the same length, or getPageTitle can run past the end of the title
     * list.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }


        //设置标题
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position).getName();
        }
    }

    private void initialize() {
        mTlMineCircumFollow = (TabLayout) findViewById(R.id.tl_mine_circum_follow);
        mVpMineCircumFollow = (IndexViewPager) findViewById(R.id.ivp_mine_circum_follow);
        netLoadFootprint();
    }

    private void netLoadFootprint() {
        HashMap<String, String> mparams = new HashMap<>();
        // The request code 2014 links this call to the case 2014 branches in onSucceedV2 and
        // onFailedV2.
        request(2014, HttpIntent.getInstance().netPostParams(mparams, UrlConfig.GOOD_CLASS, getContext()), true, true, GoodClassModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 2014:
                GoodClassModel baseModel = (GoodClassModel) model;
                // Both lists are cleared first so that a repeated response replaces the tabs
                // instead of adding more.
                mFragmentList.clear();
                mFragmentTitleList.clear();
                mFragmentTitleList.addAll(baseModel.getData().getList());

                List<GoodClassModel.DataBean.ListBean> list = baseModel.getData().getList();
                for (int i = 0; i < list.size(); i++) {
                    FragmentMineCircumFollow followGoodFragment = new FragmentMineCircumFollow();
                    // Each fragment gets its category's id through setIndex, so a tab loads the
                    // goods for its own category.
                    followGoodFragment.setIndex(list.get(i).getId());
                    mFragmentList.add(followGoodFragment);
                }
                // A new adapter is built on every success, and setupWithViewPager runs after
                // setAdapter so the tab strip takes its titles from getPageTitle.
                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
                mVpMineCircumFollow.setAdapter(myFragmentPagerAdapter);
                mTlMineCircumFollow.setupWithViewPager(mVpMineCircumFollow);
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 2014:
                // On failure the server's error message is shown as a short toast, and the pager
                // is left as it was.
                ToastUtil.showShort(context, ((BaseModel) model).getErrorMessage());
                break;
        }
    }
}
