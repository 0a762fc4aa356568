/*
 * Shows a shop screen: a title bar with search and cart buttons, an ad banner, a row of category
 * tabs and a two-column grid of goods with pull-to-refresh and load-more. The category reply
 * (request 2014) builds the tabs, and the selected tab's category id drives goods requests (2013)
 * that fetch ten items per page. Each category's accumulated list is cached to a file named by its
 * id and shown again when that tab is picked. Work submitted to MyThreadPool reports back through
 * mHandler, which updates the views on the thread that built the fragment. The cart badge count
 * comes from a local ShopCar table that is queried on each resume for logged-in users.
 */
package co.cymebex.mian.ui.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.cymebex.R;
import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.RyMutiItemTypeAdapterListener;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.model.RyOnTabSelectedListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.activity.CommodityDetailsActivity;
import co.cymebex.mian.ui.shop.activity.ShopCarActivity;
import co.cymebex.mian.ui.shop.activity.ShopSreachActivity;
import co.cymebex.mian.ui.shop.adapter.comment.commodity.CommodityAdapter;
import co.cymebex.mian.ui.shop.bean.CommodityItem;
import co.cymebex.mian.ui.shop.bean.GoodClassModel;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.ui.shop.bean.MyGoodsList;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.utils.BannerUtils;
import co.cymebex.mian.utils.GridSpacingItemDecoration;
import co.cymebex.mian.utils.MenuDateUtils;
import co.cymebex.mian.utils.UserInfoUtils;

import com.alibaba.fastjson.JSON;
import com.mireren.banner.Banner;
import com.mireren.base.FragmentSupport;
import com.mireren.bean.ShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PFileUtils;
import com.mireren.widget.TitleBar;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built on FragmentSupport, whose requestV2 replies arrive in onSucceedV2 and onFailedV2, keyed by
 * the integer passed in: 2012 for banners, 2013 for goods pages, 2014 for categories.
 */
public class FragmentCircum extends FragmentSupport {

    @Override
    public View initView() {
        // Inflated without a parent; the ShopCar DAO is created here because selectShopCar needs
        // it to exist before it runs.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_circum,
                null);
        shopCarDao = new BaseDaoImpl<ShopCar, Integer>(context, ShopCar.class);
        initView(rootView);

        return rootView;
    }

    @Override
    public View setTitleBar(View titleBar) {
        setRemoveTitle();
        return super.setTitleBar(titleBar);
    }

    /**
     * Sets up the TitleBar from the layout: a search box with a hint, no back button, and a cart
     * icon as the second right menu. Each listener returns its bundle with the interface and event
     * names filled in.
     */
    public void setTitleBar() {
        titleBar.setCenterTitle("");
        titleBar.isSearchTitleBarVisibility(true);
        titleBar.isLeftVisibility(false);
        titleBar.mIvSearchBackGround(R.mipmap.mallpage_searchs);
        titleBar.setSecondMenuimgIsVisbility(View.VISIBLE);
        titleBar.setRightSecondMenuimg(R.mipmap.mallpage_shoppingcart);
        titleBar.setRightSecondMenuimgListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                // Reads the helper that onResume assigns. Logged-out users are sent to login with
                // type "shop" instead of to the cart.
                if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    startActivity(new Intent(context, ShopCarActivity.class));

                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop"));
                }
                //交互接口
                bundle.putString("interfacename", "zt_shop");
                //结果事件
                bundle.putString("incidentname", "zt_shop_title_shop_car");
                return bundle;
            }
        });
        titleBar.setOnSearchBar(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                Intent intent = new Intent(context, ShopSreachActivity.class);
                startActivity(intent);

                //交互接口
                bundle.putString("interfacename", "zt_shop");
                //结果事件
                bundle.putString("incidentname", "zt_shop_title_search");
                return bundle;
            }
        });
        titleBar.mEtSearchBarHint("请输入商品名称");
        titleBar.searchTitleBarBackground(R.mipmap.search_bar_bk);
        titleBar.mIvSearchClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags the behaviour bundle with the shop interface name before the base class handles it.
        bundle.putString("interfacename", "zt_shop");
        return super.getBehaviour(bundle);
    }

    /**
     * Copied from getNetLoader's blean: it is true after a first-page load and false after a
     * load-more. The grid's layout listener scrolls back to the top only while it is true.
     */
    private boolean bean = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Display height in pixels. The scroll listener shows the back-to-top button once the page
        // has scrolled past half of it; for example, 1920 gives a threshold of 960.
        windowHeight = wm.getDefaultDisplay().getHeight();

    }


    private TitleBar titleBar;
    LinearLayout tab_lin;
    private TabLayout pagerSlidingTabStrip;
    private SmartRefreshLayout mSrlCircumGoodsRefresh;
    private RecyclerView list_item;
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    List<CommodityItem> datalist;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    private int windowHeight;
    private BaseDaoImpl<ShopCar, Integer> shopCarDao;
    private LCSharedPreferencesHelper lcSharedPreferencesHelper;

    /**
     * Sizes the banner box and sets up the goods grid with its adapter wrapper, refresh and
     * load-more, the back-to-top button, tab selection and the floating tab strip. It then
     * configures the title bar and starts the category and banner requests.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView(View rootView) {
        datalist = new ArrayList<>();

        titleBar = rootView.findViewById(R.id.title);
        tab_lin = rootView.findViewById(R.id.tab_lin);
        mScrollLayout = rootView.findViewById(R.id.scrollableLayout);
        pagerSlidingTabStrip = rootView
                .findViewById(R.id.tl_circum_tabs);
        mIvFab = rootView.findViewById(R.id.iv_fab);
        topview = rootView.findViewById(R.id.topview);
        mBanner = rootView.findViewById(R.id.banner);

        layout_re = rootView.findViewById(R.id.layout_re);
        WindowManager manager = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        float density = outMetrics.density;
        int densityDpi = outMetrics.densityDpi;
        int widthDp = (int) (widthPixels / density);
        int heightDp = (int) (heightPixels / density);

        LinearLayout.LayoutParams layout_re_layoutParams = (LinearLayout.LayoutParams) layout_re.getLayoutParams();
        layout_re_layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Keeps the banner box at a 375:194 ratio to the screen width. For a 1080 px screen, 1080
        // / 375 = 2.88, and 2.88 × 194 = 558.72, which the cast turns into 558.
        layout_re_layoutParams.height = (int) BigDecimalUtil.mul(BigDecimalUtil.div(widthPixels, 375), 194);

        layout_re.setLayoutParams(layout_re_layoutParams);

        list_item = rootView.findViewById(R.id.gv_commodity_list);
        // Two staggered columns. Nested scrolling is off, so the outer NestedScrollView handles
        // scrolling for the whole page.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        list_item.setLayoutManager(staggeredGridLayoutManager);
        list_item.setHasFixedSize(true);
        list_item.setNestedScrollingEnabled(false);
        list_item.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        list_item.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // After a first-page load (bean true), and while the tab strip is not floating in
                // topview, any relayout of the grid scrolls the page back to the top. Load-more
                // pages leave the scroll position alone.
                if (bean) {
                    if (topview.getChildCount() == 0) {
                        mScrollLayout.smoothScrollTo(0, 0);
                    }

                }
            }
        });

        CommodityAdapter commodityAdapter = new CommodityAdapter(context, R.layout.item_circum_goods_list, datalist);
        // The grid holds the wrapper, not the bare adapter, so changes to datalist must be
        // announced through mHeaderAndFooterWrapper.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(commodityAdapter);

        list_item.setAdapter(mHeaderAndFooterWrapper);
        commodityAdapter.setOnItemClickListener(new RyMutiItemTypeAdapterListener(context) {
            @Override
            protected Bundle onItemClick(View view, RecyclerView.ViewHolder holder, int position, Bundle bundle) {
                // position indexes datalist directly, which works because this fragment adds no
                // header or footer views to the wrapper. A minimal goods bean is built with the
                // name, image and price as strings and sent to the details screen with the good
                // id.
                CommodityItem commodityItem = datalist.get(position);
                GoodListModel.DataBean.ListBean goods = new GoodListModel.DataBean.ListBean();
                goods.setName("" + commodityItem.getName());
                goods.setImg("" + commodityItem.getImg());
                goods.setPrice("" + commodityItem.getPrice());
                Intent intent = new Intent(context, CommodityDetailsActivity.class);
                intent.putExtra("classid", "");
                intent.putExtra("goodid", "" + commodityItem.getId());
                intent.putExtra("goods", goods);
                startActivity(intent);
                //交互接口
                bundle.putString("interfacename", "zt_shop");
                //结果事件
                bundle.putString("incidentname", "zt_shop_class_goods");
                //消息内容
                bundle.putString("clickcontent", goods.getName());
                return bundle;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mSrlCircumGoodsRefresh = rootView.findViewById(R.id.srl_circum_goods_refresh);

        mSrlCircumGoodsRefresh.setFocusable(true);
        mSrlCircumGoodsRefresh.setFocusableInTouchMode(true);
        mSrlCircumGoodsRefresh.requestFocus();
        mSrlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh reloads the categories, which in turn reload the selected tab's
                // first page, and also reloads the banners and menu data.
                netLoad();
                loadBrander();
                MenuDateUtils.getInstaces(context).initMenuDate();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                try {
                    // Asks for the next page of the last selected category. Before the categories
                    // arrive, titleList is null or lastIndex can be out of range; the catch then
                    // ends the load-more as failed.
                    netLoadList(false, false, titleList.get(lastIndex));
                } catch (Exception e) {
                    mSrlCircumGoodsRefresh.finishLoadmore(false);

                }
            }
        });
        mIvFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollLayout.smoothScrollTo(0, 0);
            }
        });

        pagerSlidingTabStrip.addOnTabSelectedListener(new RyOnTabSelectedListener(context) {
            @Override
            protected Bundle OnClickBehaviour(TabLayout.Tab tab, Bundle bundle) {
                // lastIndex is remembered so that load-more and the next category reload keep this
                // tab. The cache-first path then shows this category's saved list if its file has
                // text.
                lastIndex = pagerSlidingTabStrip.getSelectedTabPosition();
                tabText = tab.getText();
                netLoadList(true, true, titleList.get(pagerSlidingTabStrip.getSelectedTabPosition()));

                //交互接口
                bundle.putString("interfacename", "zt_shop");
                //结果事件
                bundle.putString("incidentname", "zt_shop_class_bar");
                return bundle;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        mScrollLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > toph) {//滑过banner图后，把标签栏移到顶部悬浮显示

                    // A view can have only one parent, so the strip is taken off both containers
                    // before it is added to topview. Removing it from a container that does not
                    // hold it has no effect.
                    tab_lin.removeView(pagerSlidingTabStrip);

                    topview.removeView(pagerSlidingTabStrip);

                    topview.addView(pagerSlidingTabStrip);
                    topview.setVisibility(View.VISIBLE);

                } else if (8 != topview.getVisibility()) {


                    // Reached when scrolled back above the banner edge while topview is not GONE
                    // (8 is View.GONE). The strip returns to tab_lin and topview hides, so this
                    // runs once per crossing.
                    topview.removeAllViews();
                    tab_lin.addView(pagerSlidingTabStrip);
                    topview.setVisibility(View.GONE);
                }

                if (scrollY > windowHeight / 2) {
                    mIvFab.setVisibility(View.VISIBLE);

                } else {
                    mIvFab.setVisibility(View.GONE);

                }
            }
        });

        pagerSlidingTabStrip.post(new Runnable() {
            @Override
            public void run() {
                // The heights are read in a posted runnable because they are zero until the first
                // layout pass. Until then toph is 0, so any scroll floats the strip.
                toph = layout_re.getHeight();
                bottomh = pagerSlidingTabStrip.getHeight();
            }
        });


        // The title bar is set up first, then categories and banners are requested. The goods list
        // waits for the category reply.
        setTitleBar();
        netLoad();
        loadBrander();
    }

    CharSequence tabText = "";
    int bottomh;
    int toph;
    RelativeLayout topview;

    @Override
    public void onResume() {
        super.onResume();
        // A fresh helper is made on every resume, and the cart click listener reads it. A
        // logged-in user gets the badge recounted from the database; otherwise the badge is
        // hidden.
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            selectShopCar();
        } else {
            titleBar.getSecond_menu_re().hiddenBadge();
        }
    }

    private void netLoad() {


        Map<String, String> params = new HashMap<>();
        // Category request, code 2014. A reply goes to setupViewPager through onSucceedV2, and a
        // failure only ends the refresh.
        requestV2(2014, HttpIntent.getInstance().netPostParams(params, UrlConfig.GOOD_CLASS, getContext()), true, false, GoodClassModel.class);


    }

    List<Integer> titleList;

    /**
     * titleList holds category ids in tab order, so tab position i maps to titleList.get(i).
     * lastIndex falls back to 0 when it is outside data; an empty data loads nothing.
     */
    private void setupViewPager(List<GoodClassModel.DataBean.ListBean> data) {

        titleList = new ArrayList<>();
        titleList.clear();
        pagerSlidingTabStrip.removeAllTabs();
        if (lastIndex >= data.size()) {
            lastIndex = 0;
        }
        for (int i = 0; i < data.size(); i++) {


            titleList.add(data.get(i).getId());
            if (lastIndex == i) {
                // Only the tab at lastIndex is added as selected, so the previous choice survives
                // a category reload.
                pagerSlidingTabStrip.addTab(pagerSlidingTabStrip.newTab().setText(data.get(i).getName()), true);
            } else {
                pagerSlidingTabStrip.addTab(pagerSlidingTabStrip.newTab().setText(data.get(i).getName()), false);
            }
        }
        if (data.size() > 0) {
            pagerSlidingTabStrip.getTabAt(lastIndex).select();
            // iscache false with blean true skips the cache file and requests page 1 from the
            // network, so a category reload always refreshes the kept tab's list.
            netLoadList(false, true, titleList.get(lastIndex));
        }
    }

    private void selectShopCar() {
        // mHandler closes the loading dialog on both the SUCCESS path and the FILED path.
        DialogUtil.startDialogLoading(getActivity());
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {

                try {

                    // Runs on a pool thread. The current user's rows are handed to mHandler, which
                    // draws the badge on the handler's own thread.
                    List<ShopCar> shopCarList = shopCarDao
                            .query("userid", UserInfoUtils.getInstaces(getActivity()).getInitData().getUserid());

                    // A null result becomes an empty list, so the handler's size check needs no
                    // null case and simply hides the badge.
                    if (shopCarList == null) {
                        shopCarList = new ArrayList<>();

                    }
                    L.e("数据库查询：" + shopCarList.size());
                    Message message = new Message();
                    message.what = SUCCESS;
                    message.obj = shopCarList;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    L.e("数据库查询：" + "失败");
                    Message message = new Message();
                    message.what = FILED;
                    message.obj = "数据库查询失败";
                    mHandler.sendMessage(message);
                }

            }
        });
    }

    /**
     * Message codes for mHandler. SUCCESS and FILED come from the cart query; LOADFILE,
     * LOADFILE_FILED and LOADMORE come from netLoadList.
     */
    private static final int FILED = 1000;
    private static final int SUCCESS = 1001;
    private static final int LOADFILE = 1002;
    private static final int LOADFILE_FILED = 1003;
    private static final int LOADMORE = 1004;
    private static final int INTO_05 = 100;
    private Banner mBanner;

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the fragment,
     * and every view update below runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    List<ShopCar> list1 = (List<ShopCar>) msg.obj;

                    // A non-empty cart shows its row count as a text badge at the top right; for
                    // example, three rows show "3". An empty cart hides the badge.
                    if (list1.size() > 0) {
                        titleBar.getSecond_menu_re().showCirclePointBadge();
                        titleBar.getSecond_menu_re().showTextBadge(list1.size() + "");
                        titleBar.getSecond_menu_re().getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);

                    } else {
                        titleBar.getSecond_menu_re().hiddenBadge();
                    }
                    DialogUtil.stopDialogLoading(getActivity());
                    break;
                case FILED:
                    showToastFiled((String) msg.obj);
                    DialogUtil.stopDialogLoading(getActivity());
                    break;
                case LOADFILE_FILED:
                    // No cache text, or a fresh load: request page 1 of the category whose id is
                    // carried in msg.obj.
                    getNetLoader(true, (int) msg.obj);
                    break;
                case LOADMORE:
                    // Load-more: request the page after the current one for the category in
                    // msg.obj.
                    getNetLoader(false, (int) msg.obj);
                    break;
                case LOADFILE:
                    // Shows the cached list as-is; no network request follows.
                    MyGoodsList gl = JSON.parseObject((String) msg.obj, MyGoodsList.class);
                    datalist.clear();
                    datalist.addAll(gl.getList());
                    // Pages hold 10 items, so the cached list covers this many pages.
                    page = (datalist.size() + 9) / 10;
                    // For example, 23 cached items give (23 + 9) / 10 = 3, so the next load-more
                    // asks for page 4. An empty list gives 0, and the next load-more asks for page
                    // 1.
                    mHeaderAndFooterWrapper.notifyDataSetChanged();

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Position of the selected tab. It also indexes titleList for load-more, and setupViewPager
     * resets it to 0 when it falls outside the data.
     */
    int lastIndex = 0;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //读取缓存时先读本地文件，无缓存或读取失败再请求网络
    private void netLoadList(boolean iscache, final boolean blean, final int index) {

        // Only the (iscache, blean) pair decides the outcome. true/true reads the file named by
        // the category id and falls back to page 1 when the text is empty or unreadable.
        // false/true goes straight to page 1. Any blean false means load-more. Each outcome is
        // posted to mHandler as a message carrying the id or the text.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                if (iscache) {


                    if (blean) {
                        try {
                            String text = PFileUtils.readSDFile("" + index);

                            if (!TextUtils.isEmpty(text)) {
                                Message message = new Message();

                                message.obj = text;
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
     * Last page requested for the current category. getNetLoader resets it to 1 or raises it,
     * LOADFILE sets it from the cached size, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Kind and category of the most recent goods request. onSucceedV2 and onFailedV2 read these
     * fields rather than anything in the reply, so each reply is handled as belonging to the
     * latest call.
     */
    boolean getNetLoaderBlean;
    int getNetLoaderIndex;

    /**
     * blean true resets to page 1 and false moves on one page. For example, from page 2 a
     * load-more sends page=3 with pagesize 10 and cateid set to the category id.
     */
    public void getNetLoader(final boolean blean, int index) {
        if (blean) {
            page = 1;
        } else {
            page = page + 1;
        }
        getNetLoaderBlean = blean;
        getNetLoaderIndex = index;
        Map<String, String> params = new HashMap<String, String>();
        params.put("cateid", index + "");
        params.put("page", page + "");
        params.put("pagesize", "10");
        bean = blean;
        // Goods request, code 2013, answered in onSucceedV2 or onFailedV2.
        requestV2(2013, HttpIntent.getInstance().netPostParams(params, UrlConfig.GOODS_LIST, getContext()), true, true, GoodListModel.class);
    }


    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 2012:
                FindAdsModel findAdsModel = (FindAdsModel) model;
                // The banner reply (code 2012) is passed to BannerUtils to fill mBanner.
                BannerUtils.useBannerShop(getActivity(), mBanner, findAdsModel);
                break;
            case 2014:

                mSrlCircumGoodsRefresh.finishRefresh(true);
                GoodClassModel goodClassModel = (GoodClassModel) model;
                // Rebuilds the tabs from the category list, which also requests the selected
                // category's first page.
                setupViewPager(goodClassModel.getData().getList());
                break;
            case 2013:
                GoodListModel goodListModel = (GoodListModel) model;
                if (getNetLoaderBlean) {

                    // A first-page reply replaces the list and overwrites the category's cache
                    // file with it. A failed write is only logged, and the list is still shown.
                    datalist.clear();
                    datalist.addAll(goodListModel.getData().getList());
                    MyGoodsList gl = new MyGoodsList();
                    gl.setList(datalist);

                    String s = JSON.toJSONString(gl);


                    L.e("转换数据" + s);

                    try {
                        PFileUtils.writeSDFile(s, getNetLoaderIndex + "");
                    } catch (IOException e) {
                        L.e("getNetLoader+写入文件失败");

                    }

                } else {
                    // Load-more appends, and the whole accumulated list is written back, so the
                    // cache file holds every page loaded so far. This is why LOADFILE derives the
                    // page count from its size.
                    mSrlCircumGoodsRefresh.finishLoadmore(true);
                    datalist.addAll(goodListModel.getData().getList());
                    MyGoodsList gl = new MyGoodsList();
                    gl.setList(datalist);

                    String s = JSON.toJSONString(gl);

                    try {
                        PFileUtils.writeSDFile(s, getNetLoaderIndex + "");
                    } catch (IOException e) {
                        L.e("getNetLoader+写入文件失败");

                    }
                }
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                break;


            default:
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 2013:


                // A failed first-page load leaves page at 1 and datalist unchanged. A failed
                // load-more undoes getNetLoader's increment so a retry asks for the same page; for
                // example, page 3 went to 4 and returns to 3.
                if (page == 1 && getNetLoaderBlean) {
                    if (datalist.size() > 0) {


                    } else {

                    }
                } else {
                    page--;
                    mSrlCircumGoodsRefresh.finishLoadmore(false);

                }
                break;
            case 2014:
                // A failed category load only ends the refresh animation; the tabs and the list
                // stay as they were.
                mSrlCircumGoodsRefresh.finishRefresh(false);

                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner auto-plays only between onStart and onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    private void loadBrander() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        // Ad request with type 1, code 2012; the reply fills the banner in onSucceedV2.
        requestV2(2012, HttpIntent.getInstance().netPostParams(params, UrlConfig.FIND_ADS, getContext()), true, true, FindAdsModel.class);

    }


    private ImageView mIvFab;
    private NestedScrollView mScrollLayout;
    private LinearLayout layout_re;

    public View rootView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes rootView to ActivityPageManager.unbindReferences and then drops the field once
        // the fragment is destroyed.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
