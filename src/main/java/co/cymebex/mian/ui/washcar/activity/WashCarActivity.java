package co.cymebex.mian.ui.washcar.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.cymebex.R;
import co.cymebex.mian.bean.TabEntity;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnReadFileListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.washcar.bean.WashCarIndex;
import co.cymebex.mian.ui.washcar.fragment.FragmentHistorySeriveWash;
import co.cymebex.mian.ui.washcar.fragment.FragmentSeriveWash;
import co.cymebex.mian.utils.FileCaCheindexUtils;
import co.cymebex.mian.view.GuideWindow;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mireren.base.ActivitySupport;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.L;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wash-car orders screen: three tabs, each backed by a pager page at the same index.
 */
public class WashCarActivity extends ActivitySupport {


    ViewPager childView;
    private CommonTabLayout tl_circum_tabs;
    private String storeid = "";
    FragmentSeriveWash fragmentAll;
    FragmentHistorySeriveWash fragmenthistory;
    /**
     * Page order must match arrayTitle, because tab position, pager position and getPageTitle all
     * use the same index.
     */
    final ArrayList<Fragment> fragmentListwash = new ArrayList<>();
    ArrayList<CustomTabEntity> arrayTitle = new ArrayList<>();
    public int index = 0;
    private int lastIndex = 0;
    private LinearLayout title_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_washcar);
        setCtenterTitle("洗车订单");
        sharedPreferencesHelper.putInt("xiche", 0);
        storeid = getIntent().getStringExtra("storeid");
        initView();
    }

    public void initView() {
        childView = (ViewPager) findViewById(R.id.childView);
        tl_circum_tabs = (CommonTabLayout) findViewById(R.id.tl_circum_tabs);
        title_line = (LinearLayout) findViewById(R.id.title_line);
        // Code 8 reloads the first page and code 40 the second; other codes are ignored. The null
        // checks matter because this subscription is made before the fragments are created below.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                switch (message.what) {
                    case BusConfig.REFRESH_WASH_CAR:
                        if (fragmentAll != null)
                            fragmentAll.netLoad();
                        break;
                    case BusConfig.MY_WASH_COMMENT_FINISH:
                        if (fragmenthistory != null) {
                            fragmenthistory.netLoad();
                        }
                        break;
                }
            }
        });

        fragmentListwash.clear();
        arrayTitle.add(new TabEntity("未使用", R.mipmap.app_icon, R.mipmap.app_icon));
        arrayTitle.add(new TabEntity("待评价", R.mipmap.app_icon, R.mipmap.app_icon));
        arrayTitle.add(new TabEntity("历史服务", R.mipmap.app_icon, R.mipmap.app_icon));
        // A null or empty storeid is passed on as "".
        if (!TextUtils.isEmpty(storeid) && storeid != null) {
            fragmentAll = FragmentSeriveWash.newInstance(1, storeid);
        } else {
            fragmentAll = FragmentSeriveWash.newInstance(1, "");
        }
        fragmenthistory = FragmentHistorySeriveWash.getInstaces("2");
        fragmentListwash.add(fragmentAll);
        fragmentListwash.add(fragmenthistory);
        // The second and third pages share one fragment class and differ only by the "2" and "3"
        // argument.
        fragmentListwash.add(FragmentHistorySeriveWash.getInstaces("3"));
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        childView.setAdapter(adapter);
        childView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes; onTabSelect handles the other
                // direction.
                tl_circum_tabs.setCurrentTab(position);
                switch (position) {
                    case 1:
                        tl_circum_tabs.hideMsg(0);
                        tl_circum_tabs.hideMsg(1);
                        // Resetting "xcdp" stops the dot on tab 1 from coming back the next time
                        // this screen opens.
                        sharedPreferencesHelper.putInt("xcdp", 0);
                        break;
                    case 2:
                        tl_circum_tabs.hideMsg(0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tl_circum_tabs.setTabData(arrayTitle);
        tl_circum_tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                childView.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // "xcdy" is consumed on open, so its dot shows once. "xcdp" is only cleared when page 1 is
        // selected.
        if (sharedPreferencesHelper.getIntValue("xcdy") > 0) {
            tl_circum_tabs.showDot(0);
        } else {
            tl_circum_tabs.hideMsg(0);
        }
        sharedPreferencesHelper.putInt("xcdy", 0);
        if (sharedPreferencesHelper.getIntValue("xcdp") > 0) {
            tl_circum_tabs.showDot(1);
        } else {
            tl_circum_tabs.hideMsg(1);
        }
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentListwash.get(position);
        }

        @Override
        public int getCount() {
            return fragmentListwash.size();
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
            return arrayTitle.get(position).getTabTitle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription made in initView.
        RxBus.getDefault().unSubcribe();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "ZT_MINE_MYCARWASH");
        return super.getBehaviour(bundle);
    }


/*******************************************卖车指引*****************************************************/

    private View sellCarIndexView;//卖车指引
    private String WASHCAR = "washcarindex";
    private boolean sellCarIndexBlean;

    /**
     * loadAnimation also decides whether the guide is shown when the response arrives. The view
     * and flag are kept in fields for onSucceedV2, so a second call overwrites the first.
     */
    private void sellCarIndex(View view, boolean loadAnimation) {
        this.sellCarIndexView = view;
        this.sellCarIndexBlean = loadAnimation;
        Map<String, String> map = new HashMap<>();
        map.put("type", "10");
        request(6035, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_APP_ICON, context), true, loadAnimation, WashCarIndex.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 6035:
                // The raw response is always cached, so the next setLocalDate can show the guide
                // without waiting for the network.
                FileCaCheindexUtils.getInstaces().setNetWite(json, WASHCAR);
                // False when the guide was already drawn from the cache; this refresh then only
                // updates the cache, so no second window opens.
                if (sellCarIndexBlean) {
                    setSellCarShow((WashCarIndex) model, sellCarIndexView);
                }
                break;

        }
    }

    /**
     * On a cache hit, shows the guide at once and refreshes quietly. On a miss, fetches with the
     * loading animation and shows the guide when it arrives.
     */
    public void setLocalDate(final View view) {
        FileCaCheindexUtils.getInstaces().setOnReadFileListener(new OnReadFileListener() {
            @Override
            public void onSuccess(String data, String md5) {
                WashCarIndex washCarIndex = JSON.parseObject(data, WashCarIndex.class);
                setSellCarShow(washCarIndex, view);
                sellCarIndex(view, false);
            }

            @Override
            public void onFiled(String msg) {
                sellCarIndex(view, true);
            }
        });
        // The listener must be set before this read, since the result is delivered through it.
        FileCaCheindexUtils.getInstaces().getNetCacheIndex(WASHCAR);
    }


    private void setSellCarShow(WashCarIndex index, View view) {
        // Shows nothing unless at least one flow entry exists; only the first entry's images are
        // used.
        if (index.getData() != null && index.getData().getCar_wash_flow() != null && index.getData().getCar_wash_flow().size() > 0) {
            GuideWindow guideWindow = new GuideWindow(context, index.getData().getCar_wash_flow().get(0).getImgs());
            guideWindow.show(view);
        }

    }

}
