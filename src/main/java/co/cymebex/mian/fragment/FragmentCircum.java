/*
 * Runs the shop page: a search title bar with a cart badge, an auto-advancing ad banner with page
 * dots, category tabs that pin to the top while scrolling, and a grid of goods with
 * pull-to-refresh and load-more. netLoad fetches the categories and setupViewPager turns them into
 * tabs. A tab selection goes through netLoadList on a pool thread, which either reads a cached
 * JSON file named after the category id or posts to mHandler so that getNetLoader requests a page.
 * Each successful page is written back to that file. Worker threads never touch views; they post
 * to mHandler, which updates datalist, the adapter and the badge. loadBrander fills the banner,
 * and createPoint restarts its 4000 ms handler loop each time.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.cymebex.R;
import co.cymebex.mian.adapter.CircumCommodityAdapter;
import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.bean.GoodClassModel;
import co.cymebex.mian.bean.GoodListModel;
import co.cymebex.mian.bean.MyGoodsList;
import co.cymebex.mian.bean.ShopCar;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.CommodityDetailsActivity;
import co.cymebex.mian.ui.LoginActivity;
import co.cymebex.mian.ui.ShopCarActivity;
import co.cymebex.mian.ui.ShopSreachActivity;
import co.cymebex.mian.utils.AdvertisingUtils;
import co.cymebex.mian.utils.UserInfoUtils;
import co.cymebex.mian.view.ExpanGrideView;
import co.cymebex.mian.view.MyScrollView;

import com.alibaba.fastjson.JSON;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PFileUtils;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.TitleBar;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城 fragment
 */
public class FragmentCircum extends Fragment implements AdapterView.OnItemClickListener {

    private static final int INTO_05 = 100;
    /**
     * Message codes for mHandler: FILED carries error text, SUCCESS the cart rows, LOADFILE the
     * cached JSON text, and LOADFILE_FILED and LOADMORE the category id to request.
     */
    private static final int FILED = 1000;
    private static final int SUCCESS = 1001;
    private static final int LOADFILE = 1002;
    private static final int LOADFILE_FILED = 1003;
    private static final int LOADMORE = 1004;
    private TitleBar titleBar;
    RelativeLayout topview;
    private MyScrollView mScrollLayout;
    /**
     * Display height in pixels, set in onAttach; half of it is the scroll offset that shows the
     * back-to-top button.
     */
    private int windowHeight;
    private ImageView mIvFab;
    private RelativeLayout rl_head;
    private ExpanGrideView list_item;
    private TabLayout pagerSlidingTabStrip;
    private SmartRefreshLayout mSrlCircumGoodsRefresh;
    /**
     * Category ids in tab order, so a tab position indexes straight into this list; setupViewPager
     * replaces it on every category load.
     */
    List<Integer> titleList;
    /**
     * 1-based page of the current category, changed in getNetLoader and when a cached list is shown.
     */
    private int page = 1;
    private CircumCommodityAdapter fragmentInterlocutionAdapter;
    private ViewPager mVpCircumBanner;
    private LinearLayout mLlpointGroup;
    /**
     * Banner auto-advance handler, replaced by createPoint; it stays null until the first ad load
     * succeeds, which is why loadBrander's error path checks it.
     */
    private Handler handler;
    Context context;
    private List<FindAdsModel.DataBean.ListBean> findAdsList;
    /**
     * The same list object is handed to the adapter, so it is always cleared and refilled, never
     * reassigned.
     */
    List<GoodListModel.DataBean.ListBean> datalist;
    private BaseDaoImpl<ShopCar, Integer> shopCarDao;
    /**
     * Position of the selected tab. It survives category reloads and tells load-more which
     * category to page.
     */
    int lastIndex = 0;

    /**
     * Bound to the looper of the thread that builds the fragment; pool-thread results arrive here
     * so views and datalist change on that thread only.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FILED:
                    ToastUtil.showShort(context, msg.obj.toString());
                    DialogUtil.stopDialogLoading(context);

                    break;
                case LOADMORE:
                    // Load-more: getNetLoader with false advances page and appends.
                    getNetLoader(false, (Integer) msg.obj);
                    break;
                case LOADFILE_FILED:
                    // Cache missing, unreadable or bypassed: fetch page one and replace the list.
                    getNetLoader(true, (Integer) msg.obj);
                    break;
                case LOADFILE:
                    // Cached JSON holds the whole list shown earlier, which replaces the current
                    // contents.
                    MyGoodsList myGoodsList = JSON.parseObject(msg.obj.toString(), MyGoodsList.class);
                    datalist.clear();
                    datalist.addAll(myGoodsList.getList());
                    // Pages hold 10 items, so the cached list covers this many pages.
                    page = (datalist.size() + 9) / 10;
                    // With 23 cached items page becomes 3, so the next load-more asks for page 4.
                    fragmentInterlocutionAdapter.notifyDataSetChanged();

                    break;
                case SUCCESS:
                    List<ShopCar> list1 = (List<ShopCar>) msg.obj;
                    // The badge shows the number of cart rows stored for the user; an empty result
                    // hides it.
                    if (list1.size() > 0) {
                        titleBar.getSecond_menu_re().showCirclePointBadge();
                        titleBar.getSecond_menu_re().showTextBadge(list1.size() + "");
                        titleBar.getSecond_menu_re().getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                    } else {
                        titleBar.getSecond_menu_re().hiddenBadge();
                    }
                    // Ends the loading dialog opened by selectShopCar; the FILED branch does the
                    // same on failure.
                    DialogUtil.stopDialogLoading(context);
                    break;
            }
        }
    };

    /**
     * Sets up the search-style title bar. The cart button checks the login flag when clicked
     * rather than when built.
     */
    public void setTitleBar() {
        titleBar.setCenterTitle("");
        titleBar.isSearchTitleBarVisibility(true);
        titleBar.isLeftVisibility(false);
        titleBar.mIvSearchBackGround(R.mipmap.mallpage_searchs);
        titleBar.setSecondMenuimgIsVisbility(View.VISIBLE);
        titleBar.setRightSecondMenuimg(R.mipmap.mallpage_shoppingcart);

        titleBar.setRightSecondMenuimgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the helper assigned in onResume.
                if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    startActivity(new Intent(context, ShopCarActivity.class));
                } else {
                    // Logged-out users go to login, with extras marking the shop as the origin.
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop").putExtra("isUnLogin", true));

                }
            }
        });
        titleBar.setOnSearchBar(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopSreachActivity.class);
                startActivity(intent);
            }
        });
        titleBar.mEtSearchBarHint("请输入商品名称");
        titleBar.searchTitleBarBackground(R.mipmap.search_bar_bk);
        // The search icon handler does nothing; the search bar listener above opens the search
        // screen.
        titleBar.mIvSearchClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public View rootView;
    private LCSharedPreferencesHelper lcSharedPreferencesHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        if (rootView == null) {
            // Inflated with no parent, so the container returned to the framework attaches it.
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_circum, null);
            shopCarDao = new BaseDaoImpl<>(context, ShopCar.class);
            initView(rootView);
        }
        // A reused rootView may still sit in its old container; a view can have only one parent,
        // so it must be detached before it is returned.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 当Fragment被绑定到Activity时调用
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Raw display height in pixels, compared later with scroll offsets, which are pixels too.
        windowHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getHeight();
    }

    int currentPosition = 0;

    @SuppressWarnings("deprecation")
    private void initView(View view) {
        titleBar = (TitleBar) view.findViewById(R.id.title);
        rl_head = (RelativeLayout) view.findViewById(R.id.rl_head);
        mVpCircumBanner = (ViewPager) view.findViewById(R.id.vp_banner);
        mLlpointGroup = (LinearLayout) view.findViewById(R.id.ll_point_group);
        tab_lin = (LinearLayout) view.findViewById(R.id.tab_lin);

        mScrollLayout = (MyScrollView) view.findViewById(R.id.scrollableLayout);
        pagerSlidingTabStrip = (TabLayout) view.findViewById(R.id.tl_circum_tabs);
        mIvFab = (ImageView) view.findViewById(R.id.iv_fab);
        topview = (RelativeLayout) view.findViewById(R.id.topview);
        final RelativeLayout layout_re = (RelativeLayout) view.findViewById(R.id.layout_re);
        WindowManager wm = (WindowManager) getActivity().
                getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        float density = outMetrics.density;
        int densityDpi = outMetrics.densityDpi;
        int screenWidth = (int) (width / density);// 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_re.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Keeps the banner at a 375:194 width-to-height ratio; a 1080 px wide screen gives 1080 /
        // 375 * 194 = 558.72, cut to 558 px.
        layoutParams.height = (int) BigDecimalUtil.mul(BigDecimalUtil.div(width, 375.0), 194.0);
        layout_re.setLayoutParams(layoutParams);
        list_item = (ExpanGrideView) view.findViewById(R.id.gv_commodity_list);
        // After the grid lays out new items, the page is scrolled back to the top. This happens
        // only for a first-page load (bean true) and only while the tabs are not pinned (topview
        // empty).
        list_item.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int
                    right, int bottom, int oldLeft, int oldTop, int
                                               oldRight, int oldBottom) {
                if (bean && topview.getChildCount() == 0) {
                    mScrollLayout.smoothScrollTo(0, 0);
                }
            }
        });
        datalist = new ArrayList<>();
        mSrlCircumGoodsRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_circum_goods_refresh);
        mSrlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pages the category of the selected tab. If categories have not loaded yet,
                // titleList.get throws and the load-more spinner is closed as failed.
                try {
                    netLoadList(false, false, titleList.get(lastIndex));
                } catch (Exception e) {
                    mSrlCircumGoodsRefresh.finishLoadmore(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing isRunning lets the current banner loop stop after its next tick; the ad
                // reload then starts a fresh loop, and the category reload ends with a page-one
                // fetch.
                isRunning = false;
                netLoad();
                loadBrander();
            }
        });
        mIvFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollLayout.smoothScrollTo(0, 0);
            }
        });
        pagerSlidingTabStrip.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection tries the cache first (both flags true), then falls back to a
                // network page one.
                lastIndex = pagerSlidingTabStrip.getSelectedTabPosition();
                netLoadList(true, true, titleList.get(pagerSlidingTabStrip.getSelectedTabPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        fragmentInterlocutionAdapter = new CircumCommodityAdapter(context, datalist);
        list_item.setAdapter(fragmentInterlocutionAdapter);
        list_item.setOnItemClickListener(this);

        //设置滚动监听
        mScrollLayout.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollchanged(int t) {
                // Past the header height the strip is pinned. It is removed from both parents
                // before addView, because adding a view that still has a parent throws.
                if (t > toph) {

                    tab_lin.removeView(pagerSlidingTabStrip);
                    topview.removeView(pagerSlidingTabStrip);
                    topview.addView(pagerSlidingTabStrip);
                    topview.setVisibility(View.VISIBLE);
                } else {
                    // 8 is View.GONE. The strip is moved back only while pinned, so repeated
                    // scroll events below the header do not add it to tab_lin twice.
                    if (8 != topview.getVisibility()) {
                        topview.removeAllViews();
                        tab_lin.addView(pagerSlidingTabStrip);
                        topview.setVisibility(View.GONE);
                    }
                }

                //滚动超过半屏时显示回到顶部按钮
                if (t > windowHeight / 2) {
                    mIvFab.setVisibility(View.VISIBLE);
                } else {
                    mIvFab.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp() {

            }
        });

        // Posted so it runs after layout; calling getHeight earlier would return 0.
        pagerSlidingTabStrip.post(new Runnable() {
            @Override
            public void run() {
                // 在这里能够获取到view的真实高度
                //头部高
                toph = rl_head.getHeight();
                bottomh = pagerSlidingTabStrip.getHeight();
            }
        });
        setTitleBar();
        netLoad();
        loadBrander();
    }

    /**
     * Heights in pixels from the posted runnable, both zero until it runs; while toph is 0, any
     * positive scroll pins the tabs.
     */
    int toph, bottomh;

    @Override
    public void onResume() {
        super.onResume();
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            selectShopCar();
        } else {
            titleBar.getSecond_menu_re().hiddenBadge();
        }

    }

    /**
     * Fetches the category list with no parameters. Success ends the pull-to-refresh and rebuilds
     * the tabs; failure ends it as failed and leaves the old tabs.
     */
    private void netLoad() {
        Map<String, String> params = new HashMap<String, String>();
        ProgressSubscriber<GoodClassModel> subscriber = new ProgressSubscriber<GoodClassModel>(context) {
            @Override
            public void onSuccess(GoodClassModel model) {
                super.onSuccess(model);
                mSrlCircumGoodsRefresh.finishRefresh(true);
                List<GoodClassModel.DataBean.ListBean> list = model.getData().getList();
                setupViewPager(list);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                mSrlCircumGoodsRefresh.finishRefresh(false);
            }
        };
        HttpMethods.getInstance().goodClass(subscriber, params, context);
    }

    /**
     * True while the last goods request was for page one; the grid layout listener reads it to
     * decide on scrolling to the top.
     */
    private boolean bean = true;

    private boolean isFrist = true;

    /**
     * The tab at lastIndex is added already selected, which fires onTabSelected and shows the
     * cached list first. The call at the end then fetches page one from the network, bypassing the
     * cache. lastIndex falls back to 0 when it is outside the new list; an empty list loads nothing.
     */
    private void setupViewPager(List<GoodClassModel.DataBean.ListBean> list) {
        titleList = new ArrayList<>();
        titleList.clear();
        pagerSlidingTabStrip.removeAllTabs();
        if (lastIndex >= list.size()) {
            lastIndex = 0;
        }
        for (int i = 0; i < list.size(); i++) {
            titleList.add(list.get(i).getId());
            if (lastIndex == i) {
                pagerSlidingTabStrip.addTab(pagerSlidingTabStrip.newTab().setText(list.get(i).getName()), true);
            } else {
                pagerSlidingTabStrip.addTab(pagerSlidingTabStrip.newTab().setText(list.get(i).getName()), false);
            }
        }
        if (list.size() > 0) {
            // The tab was already selected by addTab, so this select only reaches onTabReselected,
            // which is empty, and no second load starts.
            pagerSlidingTabStrip.getTabAt(lastIndex).select();
            netLoadList(false, true, titleList.get(lastIndex));
        }
    }

    /**
     * Shows a loading dialog and queries the local cart rows for the current user on a pool
     * thread. Both outcomes are posted to mHandler, and each closes the dialog.
     */
    private void selectShopCar() {
        DialogUtil.startDialogLoading(context);
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                //查询数据库中的购物车数据
                try {
                    List<ShopCar> list = shopCarDao.query("userid", UserInfoUtils.getInstaces(getActivity()).getInitData().getUserid());
                    // A null result is treated as an empty cart, so the badge is hidden instead of
                    // reading size on null.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    L.e("数据库查询：" + list.size());


                    Message message = new Message();
                    message.what = SUCCESS;
                    message.obj = list;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    L.e("数据库查询：失败");
                    Message message = new Message();
                    message.what = FILED;
                    message.obj = "数据库查询失败";
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Requests ads with type "1". Success builds a new adapter and dot row and restarts the loop.
     * Failure restarts the loop on the existing handler, if there is one, so the old banner keeps
     * cycling.
     */
    private void loadBrander() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        ProgressSubscriber<FindAdsModel> subscriber = new ProgressSubscriber<FindAdsModel>(context) {
            @Override
            public void onSuccess(FindAdsModel model) {
                super.onSuccess(model);
                findAdsList = model.getData().getList();
                mVpCircumBanner.setAdapter(new MyPagerAdapter());
                createPoint();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (handler != null) {
                    // Pending ticks are dropped first so that only one delayed message is ever
                    // queued.
                    handler.removeCallbacksAndMessages(null);
                    isRunning = true;
                    handler.sendEmptyMessageDelayed(0, 4000);
                }
            }
        };
        HttpMethods.getInstance().findAds(subscriber, params, context);
    }

    /**
     * Whether each banner tick schedules the next one; refresh and onDestroy clear it so the loop
     * ends after one more tick.
     */
    private boolean isRunning = false;

    /**
     * Builds one dot per ad, replaces the banner handler, installs the page listener, and starts
     * at the middle ad. A later call fully replaces the earlier loop.
     */
    private void createPoint() {
        mLlpointGroup.removeAllViews();
        // Dropping the old handler's messages stops the previous loop before the new handler takes
        // over.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each tick moves one page forward and wraps from the last page to the first
                // without animation; with 5 ads, item 4 goes to item 0.
                if (mVpCircumBanner.getCurrentItem() == mLlpointGroup.getChildCount() - 1) {
                    mVpCircumBanner.setCurrentItem(0, false);
                } else {
                    mVpCircumBanner.setCurrentItem(mVpCircumBanner.getCurrentItem() + 1, false);
                }
                if (isRunning) {
                    handler.sendEmptyMessageDelayed(0, 4000);
                }
            }
        };
        isRunning = false;
        // The dot count equals the ad count, and the tick handler relies on this to detect the
        // last page.
        for (int i = 0; i < findAdsList.size(); i++) {
            ImageView imagePoint = new ImageView(context);
            imagePoint.setScaleType(ImageView.ScaleType.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 15;
            imagePoint.setLayoutParams(params);
            imagePoint.setBackgroundResource(R.drawable.point_nomal);
            mLlpointGroup.addView(imagePoint);
            // 选中第0个点
            if (i == 0) {
                imagePoint.setBackgroundResource(R.drawable.point_focused);
            } else {
                imagePoint.setBackgroundResource(R.drawable.point_nomal);
            }
        }
        //从中间位置开始展示
        int halfIndex = findAdsList.size() / 2;
        mVpCircumBanner.clearOnPageChangeListeners();
        mVpCircumBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The adapter count equals the ad count, so the position already lies in range;
                // the modulo keeps the dot index inside it too.
                int newPosition = position % findAdsList.size();
                try {
                    int childCount = mLlpointGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (newPosition == i) {
                            mLlpointGroup.getChildAt(i).setBackgroundResource(R.drawable.point_focused);
                            continue;
                        } else {
                            mLlpointGroup.getChildAt(i).setBackgroundResource(R.drawable.point_nomal);
                        }
                    }
                } catch (Exception e) {
                }
                // Stored for the scroll-state listener, which uses it to decide the wrap jump.
                currentPosition = position;
            }

            // The scroll state reported last: 0 idle, 1 dragging, 2 settling.
            private int lastState = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is SCROLL_STATE_IDLE. A drag that turns idle without settling was pulled past
                // an end: past the first page it jumps to the last, and past the last to the
                // first. A swipe that settles on the first or last page stays there.
                if (state == 0 && lastState == 1) {
                    try {
                        if (currentPosition == 0) {
                            mVpCircumBanner.setCurrentItem(findAdsList.size() - 1, false);
                        } else if (currentPosition == findAdsList.size() - 1) {
                            mVpCircumBanner.setCurrentItem(0, false);
                        }
                    } catch (Exception e) {

                    }
                }
                lastState = state;
            }
        });
        // Jumps to the middle ad without animation before the loop starts, which also fires
        // onPageSelected to set the dots.
        mVpCircumBanner.setCurrentItem(halfIndex, false);
        isRunning = true;
        // Every call starts the delayed loop again; any message pending on the old handler was
        // removed above.
        if (isFrist) {
            isFrist = false;
        }
        // The first automatic advance comes 4000 ms after the banner is built.
        handler.sendEmptyMessageDelayed(0, 4000);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodListModel.DataBean.ListBean bean = datalist.get(position);
        startActivity(new Intent(context, CommodityDetailsActivity.class).putExtra("goodid", datalist.get(position).getId() + "").
                putExtra("goods", bean).putExtra("classid", ""));

    }

    /**
     * Decides on a pool thread how a goods load starts and posts the result to mHandler; index
     * carries a category id from titleList. Any call with blean false becomes a load-more. With
     * blean true, iscache chooses between reading the file named by the id and going straight to a
     * network page one.
     */
    private void netLoadList(final boolean iscache, final boolean blean, final int index) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                if (iscache) {
                    if (blean) {
                        try {
                            String string = PFileUtils.readSDFile(index + "");
                            // A non-empty file is shown as is. An empty read or an IOException
                            // falls back to a network page one.
                            if (!TextUtils.isEmpty(string)) {
                                Message message = new Message();
                                message.obj = string;
                                message.what = LOADFILE;
                                mHandler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.obj = index;
                                message.what = LOADFILE_FILED;
                                mHandler.sendMessage(message);
                            }
                        } catch (IOException e) {
                            Message message = new Message();
                            message.obj = index;
                            message.what = LOADFILE_FILED;
                            mHandler.sendMessage(message);
                        }
                    } else {
                        Message message = new Message();
                        message.obj = index;
                        message.what = LOADMORE;
                        mHandler.sendMessage(message);
                    }
                } else {
                    if (blean) {
                        Message message = new Message();
                        message.obj = index;
                        message.what = LOADFILE_FILED;
                        mHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.obj = index;
                        message.what = LOADMORE;
                        mHandler.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Requests one page of 10 goods for category id index. blean true resets page to 1 and
     * replaces the list; false increments page and appends. Either way, the whole resulting list
     * is written to that category's cache file, so the cache grows with each page loaded.
     */
    public void getNetLoader(final boolean blean, final int index) {
        if (blean) {
            page = 1;
        } else {
            page++;
        }
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("cateid", index + "");
        params1.put("page", page + "");
        params1.put("pagesize", "10");
        // Recorded before the request, so the layout listener sees the kind of load even when the
        // response comes late.
        bean = blean;
        ProgressSubscriber<GoodListModel> subscriber2 = new ProgressSubscriber<GoodListModel>(context) {
            @Override
            public void onSuccess(GoodListModel model) {
                super.onSuccess(model);
                if (blean) {
                    datalist.clear();
                    datalist.addAll(model.getData().getList());
                    MyGoodsList myGoodsList = new MyGoodsList();
                    myGoodsList.setList(datalist);
                    String toJSONString = JSON.toJSONString(myGoodsList);
                    L.e("转换数据" + toJSONString);
                    try {
                        // A write failure is only logged; the list on screen is already updated.
                        PFileUtils.writeSDFile(toJSONString, index + "");
                    } catch (IOException e) {
                        L.e("getNetLoader+写入文件失败");
                    }
                } else {
                    // Only load-more closes its spinner here; the refresh spinner is closed in
                    // netLoad.
                    mSrlCircumGoodsRefresh.finishLoadmore(true);
                    datalist.addAll(model.getData().getList());
                    MyGoodsList myGoodsList = new MyGoodsList();
                    myGoodsList.setList(datalist);
                    String toJSONString = JSON.toJSONString(myGoodsList);
                    try {
                        PFileUtils.writeSDFile(toJSONString, index + "");
                    } catch (IOException e) {
                        L.e("getNetLoader+写入文件失败");
                    }
                }
                fragmentInterlocutionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // A failed page-one load leaves both the list and the page counter unchanged. A
                // failed load-more steps page back, so a retry asks for the same page again: page
                // 3 becomes 4 for the request and returns to 3 on error.
                if (page == 1 && blean) {
                    if (datalist.size() <= 0) {

                    }
                } else {
                    page--;
                    mSrlCircumGoodsRefresh.finishLoadmore(false);
                }
            }
        };
        HttpMethods.getInstance().goodsList(subscriber2, params1, context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;


    }

    /**
     * The normal container of the tab strip inside the scrolling content; the scroll listener
     * moves the strip between here and topview.
     */
    LinearLayout tab_lin;

    /**
     * One ImageView page per ad, with no extra pages for wrapping; the tick handler and the
     * drag-past-end logic wrap instead.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return findAdsList.size();
        }

        //该方法判断View是否跟Object有关系
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as its key, so a page matches only the view
            // it created.
            return view == o;
        }

        @Override
        //创建View
        public Object instantiateItem(ViewGroup container, final int position) {

            // The image loads from the ad's media URL; the cropping fills the banner box.
            ImageView imageView = new ImageView(context);
            PImageLoaderUtils.getInstance().displayIMG(findAdsList.get(position).getMedia_url(), imageView, context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Returning true claims the touch. Down and move cancel any pending advance. Once
            // ViewPager takes over a drag, the image gets ACTION_CANCEL, which resumes advancing
            // after 2000 ms. A plain tap ends in ACTION_UP, opens the ad and resumes advancing.
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            handler.removeCallbacksAndMessages(null);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            handler.removeCallbacksAndMessages(null);
                            break;
                        case MotionEvent.ACTION_UP:
                            // A tap opens the ad's target and resumes auto-advancing after 2000
                            // ms.
                            AdvertisingUtils.getInstaces(getActivity()).advIntent(findAdsList.get(position));
                            handler.sendEmptyMessageDelayed(0, 2000);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            handler.sendEmptyMessageDelayed(0, 2000);
                            break;
                    }
                    return true;
                }
            });
            container.addView(imageView);
            return imageView;
        }

        //销毁View
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the ImageView added in instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
