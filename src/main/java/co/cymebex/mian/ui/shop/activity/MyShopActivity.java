/*
 * Shows the user's shop orders in five tabs, each a FragmentOrderList built with its own status
 * argument. Title-bar icons and click handlers lead to the followed goods, after-sales, order
 * history, footprint and recommendation screens. onCreate reads skip_flag into lastIndex before
 * setTablayout builds the tabs and pager, so that tab starts selected, and a tab listener keeps
 * lastIndex in step with later selections. An RxBus subscription turns success or failure messages
 * from the order lists into toasts and is released in onDestroy. A posted runnable then lets the
 * "type" extra move the pager to a page.
 */
package co.cymebex.mian.ui.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.BindView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.fragment.FragmentOrderList;
import co.cymebex.mian.ui.userpost.ui.MineCircumFootprintActivity;
import co.cymebex.mian.ui.userpost.ui.MineCircumRecommendActivity;

import com.mireren.base.ActivitySupport;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.L;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyShopActivity extends ActivitySupport {
    @BindView(R.id.topview)
    RelativeLayout topview;
    @BindView(R.id.guanzu)
    ImageView guanzu;
    @BindView(R.id.lishi)
    ImageView lishi;
    @BindView(R.id.tuijian)
    ImageView tuijian;
    @BindView(R.id.shouhou)
    ImageView shouhou;
    @BindView(R.id.toplayout)
    LinearLayout toplayout;
    @BindView(R.id.history)
    RelativeLayout history;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.pagerStrip)
    TabLayout pagerStrip;
    @BindView(R.id.tab_lin)
    LinearLayout tabLin;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    List<String> titleList;
    int bottomh;
    int toph;
    int index = 0;
    /**
     * Selected tab position. It starts from the skip_flag extra and follows every tab selection.
     */
    int lastIndex = 0;
    FragmentOrderList fragmentOrderList;
    FragmentOrderList fragmentOrderList1;
    FragmentOrderList fragmentOrderList2;
    FragmentOrderList fragmentOrderList6;
    FragmentOrderList fragmentOrderList7;
    /**
     * Pages in tab order. setTablayout appends to it without clearing, so it must be called once.
     */
    final ArrayList<Fragment> fragmentListwash = new ArrayList<Fragment>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshop);
        ButterKnife.bind(this);
        setCtenterTitle("我的商城");
        // The first icon opens followed goods and the second the after-sales screen. Both are made
        // visible explicitly.
        titleBar.setRightFristMenuimg(R.mipmap.attention);
        titleBar.setRightSecondMenuimg(R.mipmap.service_call);
        titleBar.setSecondMenuimgIsVisbility(View.VISIBLE);
        titleBar.setFristMenuimgIsVisbility(View.VISIBLE);
        titleBar.setRightFristMenuimgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent(context, MineCircumFollowGoodActivity.class);
            }
        });
        titleBar.setRightSecondMenuimgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent(context, MineCircumSaleServiceActivity.class);
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent(context, HistoryOrderActivity.class);
            }
        });
        // skip_flag should be 0 to 4. getTabAt returns null for any other position, and the select
        // call in setTablayout then throws.
        lastIndex=getIntent().getIntExtra("skip_flag",0);
        // Registered before setTablayout, so the selections made while building the tabs also
        // update lastIndex.
        pagerStrip.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                lastIndex = pagerStrip.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setTablayout();
        // The order lists relay their adapters' messages: what 50 a success, what 51 a failure.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                switch (message.what) {
                    case BusConfig.POST_MSG_SUCCESS:
                        // The payload is cast to String, so senders must put a String in obj.
                        showToastSuccess((String) message.obj);
                        break;
                    case BusConfig.POST_MSG_FILED:
                        showToastFiled((String) message.obj);
                        break;
                }
            }
        });
        // Runs on a later pass of the main loop, after onCreate returns. A type of "0" to "4"
        // picks that page and overrides skip_flag. For example, skip_flag 1 with type "3" opens on
        // page 3, and the tab listener sets lastIndex to 3. Any other or missing type keeps the
        // skip_flag tab.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String type = getIntent().getStringExtra("type");
                if (TextUtils.isEmpty(type)) {
                } else {
                    switch (type) {
                        case "0":
                            viewpager.setCurrentItem(0);
                            break;
                        case "1":
                            viewpager.setCurrentItem(1);

                            break;
                        case "2":
                            viewpager.setCurrentItem(2);

                            break;
                        case "3":
                            viewpager.setCurrentItem(3);

                            break;
                        case "4":
                            viewpager.setCurrentItem(4);

                            break;
                        default:

                            break;
                    }
                }
            }
        });
    }

    /**
     * Tabs are first added by hand with lastIndex selected. setupWithViewPager then rebuilds them
     * from the adapter's page titles, which is why lastIndex is selected once more at the end.
     */
    private void setTablayout() {
        titleList = new ArrayList<>();
        titleList.clear();
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("待评价");
        pagerStrip.removeAllTabs();
        for (int i = 0; i < titleList.size(); i++) {
            if (lastIndex == i) {
                pagerStrip.addTab(pagerStrip.newTab().setText(titleList.get(i)), true);
            } else {
                pagerStrip.addTab(pagerStrip.newTab().setText(titleList.get(i)), false);
            }
        }

        // Status arguments run "", "1", "2", "6", "7" in the same order as the titles, so tab i
        // shows the fragment at index i.
        fragmentOrderList = FragmentOrderList.newInstance("");
        fragmentOrderList1 = FragmentOrderList.newInstance("1");
        fragmentOrderList2 = FragmentOrderList.newInstance("2");
        fragmentOrderList6 = FragmentOrderList.newInstance("6");
        fragmentOrderList7 = FragmentOrderList.newInstance("7");
        fragmentListwash.add(fragmentOrderList);
        fragmentListwash.add(fragmentOrderList1);
        fragmentListwash.add(fragmentOrderList2);
        fragmentListwash.add(fragmentOrderList6);
        fragmentListwash.add(fragmentOrderList7);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentListwash);
        viewpager.setAdapter(adapter);
        pagerStrip.setupWithViewPager(viewpager);
        pagerStrip.getTabAt(lastIndex).select();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription made in onCreate.
        RxBus.getDefault().unSubcribe();
    }

    /**
     * Same target as the first title-bar icon.
     */
    public void onGanzhuClick(View view) {
        mIntent(context, MineCircumFollowGoodActivity.class);

    }

    public void onLishiClick(View view) {
        mIntent(context, MineCircumFootprintActivity.class);

    }

    public void onTuijianClick(View view) {
        mIntent(context, MineCircumRecommendActivity.class);
    }

    /**
     * Same target as the second title-bar icon.
     */
    public void onShouhouClick(View view) {
        mIntent(context, MineCircumSaleServiceActivity.class);
    }


    /**
     * Serves the fragments from fragmentListwash and their titles from titleList by position, so
     * both lists must keep the same order and length.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragmentList = list;

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. FragmentPagerAdapter asks only for positions whose
            // fragment is not already in the FragmentManager.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                L.d("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
