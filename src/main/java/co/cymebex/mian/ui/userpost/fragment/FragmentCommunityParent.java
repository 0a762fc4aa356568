/*
 * Hosts the community section: four child fragments in a non-swipeable pager driven by a row of
 * TextView tabs, plus a search button. Tab i selects page i, and both tab clicks and page
 * selection recolor the tabs, dark for the selected one and grey for the rest. An RxBus
 * subscription routes a posted topic id to page 1. If that page has already reported its list
 * loaded, the id is forwarded at once; otherwise it waits in topicID until the load-over event
 * arrives. onResume shows or hides tab 2 according to a preference flag.
 */
package co.cymebex.mian.ui.userpost.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.ui.SreachActivity;

import com.mireren.base.FragmentSupport;
import com.mireren.global.AppConfig;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.widget.NPreLoadNoScrollViewPager;
import com.mireren.widget.NoPreLoadViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FragmentCommunityParent extends FragmentSupport {
    public View rootView;

    NPreLoadNoScrollViewPager viewPager;
    LinearLayout tabLayout;
    RelativeLayout search;

    public static FragmentCommunityParent newInstance() {
        return new FragmentCommunityParent();
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_community_parent, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public View setTitleBar(View head) {
        setRemoveTitle();
        return super.setTitleBar(head);
    }

    private void initView(View v) {
        viewPager = (NPreLoadNoScrollViewPager) v.findViewById(R.id.viewpager);
        tabLayout = (LinearLayout) v.findViewById(R.id.tablayout);
        search = (RelativeLayout) v.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, SreachActivity.class);
                startActivity(it);
            }
        });
        // Page order must match the child order in tablayout, since tab i is wired to page i.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentCommunityNew.newInstance());
        fragments.add(FragmentAnswer.newInstance());
        fragments.add(FragmentWeekly.newInstance());
        fragments.add(FragmentFollow.newInstance());
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setOnClickListener(new OnItemClickListener(i));
        }
        ViewPagerAdapter vp_adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        // Swiping is off, so pages change only through tab taps and setCurrentItem.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(vp_adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new NoPreLoadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Casts each tab to TextView; any exception is swallowed and leaves the colors
                    // partly or wholly unchanged.
                    for (int i = 0; i < tabLayout.getChildCount(); i++)
                        ((TextView) tabLayout.getChildAt(i)).setTextColor(Color.parseColor("#9B9B9B"));
                    ((TextView) tabLayout.getChildAt(position)).setTextColor(Color.parseColor("#4A4A4A"));
                } catch (Exception e) {
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Receives every Message posted on the shared bus; onDestroy calls unsubscribe.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                switch (message.what) {
                    case BusConfig.POST_LIST_SEND:
                        // Switches to the second page before the topic id is handled.
                        viewPager.setCurrentItem(1);
                        // Cleared after posting, so a later 36 does not post the same id again.
                        topicID = message.obj.toString();
                        // ISLOADNET becomes true once POST_LIST_LOAD_OVER arrives; until then the
                        // id waits in topicID.
                        if (ISLOADNET) {
                            Message m = new Message();
                            m.what = BusConfig.POST_LIST_CURRENT_ITEM;
                            m.obj = topicID;
                            RxBus.getDefault().post(m);
                            topicID = "";
                        }
                        break;
                    case BusConfig.POST_LIST_LOAD_OVER:
                        // From now on, POST_LIST_SEND forwards at once; any id still pending is
                        // forwarded here and cleared.
                        ISLOADNET = true;
                        if (!TextUtils.isEmpty(topicID)) {
                            Message ma = new Message();
                            ma.what = BusConfig.POST_LIST_CURRENT_ITEM;
                            ma.obj = topicID;
                            RxBus.getDefault().post(ma);
                            topicID = "";
                        }
                        break;
                }
            }
        });


    }

    /**
     * Selects the page at position and recolors the tabs directly, with the same colors
     * onPageSelected applies.
     */
    class OnItemClickListener implements View.OnClickListener {
        private int position;

        public OnItemClickListener(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
            for (int i = 0; i < tabLayout.getChildCount(); i++)
                ((TextView) tabLayout.getChildAt(i)).setTextColor(Color.parseColor("#9B9B9B"));
            ((TextView) tabLayout.getChildAt(position)).setTextColor(Color.parseColor("#4A4A4A"));
        }
    }

    /**
     * Returns the prebuilt fragment instances by index; the count is the size of the list passed
     * in.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> viewList) {
            super(fm);
            this.fragmentList = viewList;

        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the bus's unsubscribe when this fragment is destroyed.
        RxBus.getDefault().unSubcribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        sharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        // Tab index 2 is shown only while the weekly_magazine preference is true; the preference
        // is read again on every resume.
        TextView zhoubaoText = (TextView) tabLayout.getChildAt(2);
        if (sharedPreferencesHelper.getBoolean("weekly_magazine")) {
            zhoubaoText.setVisibility(View.VISIBLE);
        } else
            zhoubaoText.setVisibility(View.GONE);

    }

    /**
     * Topic id waiting to be forwarded; empty means nothing is pending.
     */
    private String topicID = "";
    /**
     * Set true by the first POST_LIST_LOAD_OVER, and nothing sets it back to false.
     */
    private boolean ISLOADNET = false;
    protected LCSharedPreferencesHelper sharedPreferencesHelper = null;
}
