/*
 * Builds the home screen: a banner, a menu grid driven by the local database, section headers,
 * new-car and ad images, a maintenance-booking image, a two-column grid of activity goods, a
 * hot-topic list with follow buttons, and a paged post list, plus reminder dialogs for violations,
 * insurance and maintenance. Once the views are wired, cached JSON for request codes 5001, 2012
 * and 5000 is fed into the same setters the network replies use, and then a refresh starts. A
 * refresh runs netLoad, which sends the banner, index and first-page post requests and reloads the
 * menu. onSucceedV2 writes each reply to the cache under its code and then renders it. Paging
 * depends on shared state: page, getZantuPostIndex and ISAUTO decide whether a post reply replaces
 * or extends listdata, and whether load-more fetches the next page or reloads everything.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.bean.Illegal;
import co.cymebex.mian.bean.ZantuIndexModel;
import co.cymebex.mian.bean.ZantuPostIndexModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.ImageOnItemListener;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.model.OnReadFileListener;
import co.cymebex.mian.model.RyMutiItemTypeAdapterListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.insurance.activity.InsuranceActivity;
import co.cymebex.mian.ui.insurance.bean.Insurance;
import co.cymebex.mian.ui.maintain.bean.Maintain;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;
import co.cymebex.mian.ui.notification.activity.MessageRemindActivity;
import co.cymebex.mian.ui.shop.activity.CheckAllActivity;
import co.cymebex.mian.ui.shop.activity.CommodityDetailsActivity;
import co.cymebex.mian.ui.shop.adapter.comment.commodity.CommodityAdapter;
import co.cymebex.mian.ui.shop.bean.CommodityItem;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.user.ui.MessageRemindSettingActivity;
import co.cymebex.mian.ui.userpost.adapter.post.ChatAdapterForRv;
import co.cymebex.mian.ui.userpost.bean.PostItem;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.ui.userpost.ui.PostListNewActivity;
import co.cymebex.mian.ui.userpost.ui.TopicListNewActivity;
import co.cymebex.mian.ui.violation.ui.NewViolationRecordActivity;
import co.cymebex.mian.utils.AdvertisingUtils;
import co.cymebex.mian.utils.BannerUtils;
import co.cymebex.mian.utils.FileCaCheindexUtils;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.GridSpacingItemDecoration;
import co.cymebex.mian.utils.IntoUpkeepReservationUtils;
import co.cymebex.mian.utils.MenuDateUtils;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.ExpanGrideView;
import co.cymebex.mian.view.MyListenerScrollView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mireren.banner.Banner;
import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ThemeIndexTitle;
import com.mireren.bean.ThemeItem;
import com.mireren.db.BaseDaoImpl;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.AppConfig;
import com.mireren.global.AppController;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.DrawableUtil;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:  首页
 */
public class FragmentHome extends FragmentSupport {
    /**
     * Auto-play starts in onStart and stops in onStop, so the banner only rotates while the
     * fragment is started; its content comes from setmBanner.
     */
    private Banner mBanner;
    private GlideImageView n_ads_f;
    private LinearLayout ads_lin;
    private TextView mTvMoreHotPopic;
    private TextView mTvMoreActivityGoods;
    ImageView mIvAdsSecond;
    GlideImageView mIvNewCarRecommend;
    private BGABadgeLinearLayout mLlHomeMessage;
    private ImageView mIvHomeMessage;
    private RecyclerView mEgvHotPostCoiceness;
    private RecyclerView mEgvActivityGoods;
    private NestFullListView mElvHotTopic;
    private ExpanGrideView mGvHome;
    private SmartRefreshLayout mRefreshView;
    private LinearLayout re_activity;
    private LinearLayout re_hot;
    private TextView tv_newcar_content;
    private TextView tv_newcar_recommend;
    private TextView tv_activity_goods;
    private TextView tv_activity_goods_content;
    private TextView tv_hot_topic;
    private TextView tv_hot_topic_content;
    private TextView tv_post_choiceness;
    private TextView tv_post_choiceness_content;
    private MyListenerScrollView scrollview;
    private LinearLayout li_layout_t;
    private LinearLayout ads_second_all;
    private LinearLayout newcarall;
    private LinearLayout post_all;
    private LinearLayout layout_re;
    /**
     * Next post page to request. getZantuPostIndex(true) resets it to 1 and setPostIndex
     * increments it after each reply is added, so after a first page it holds 2.
     */
    private int page = 1;
    /**
     * Menu entries read from the local database in initMenu. It is null until then, which the grid
     * adapter treats as zero items; the menu click listener indexes it directly.
     */
    private List<ThemeItem> themeItems = null;
    /**
     * False until setmBanner first runs, then true for every later banner update, whether it comes
     * from the cache or the network.
     */
    boolean isUpdate = false;
    /**
     * Opened on the same AppConfig.SHARED_PATH as lcSharedPreferencesHelper and recreated on every
     * setZantuIndex call, which uses it to store the weekly_magazine flag.
     */
    protected LCSharedPreferencesHelper sharedPreferencesHelper = null;
    /**
     * Created in initView before any listener reads it. It holds the ISLOGIN flag checked by the
     * message entry and in onResume, and it stores the phone from the index reply.
     */
    private LCSharedPreferencesHelper lcSharedPreferencesHelper;

    @Override
    public View setTitleBar(View view) {
        // Removes the title bar before the base class builds it, so the page shows its own top
        // area instead.
        setRemoveTitle();
        return super.setTitleBar(view);
    }

    /**
     * Kept so onDestroy can unbind the references held by the inflated tree and then drop it.
     */
    public View rootView;

    /**
     * Inflates the home layout and wires it through the private initView overload, which ends by
     * calling setLocalInfo; that renders the cache and starts the first refresh.
     */
    @Override
    public View initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_home, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        // Requests location permissions and registers a listener whose callbacks do nothing here;
        // GPSUtils is released again in onDestroy.
        GPSUtils.getGPSUtils(getActivity()).getLocaltionPermissons();
        GPSUtils.getGPSUtils(getActivity()).setOnLocationListener(new OnLocationListener() {
            @Override
            public void onMessage(AMapLocation aMapLocation) {

            }

            @Override
            public void onFild() {

            }
        });
        // Must be created before the click listeners below and before onResume runs, since they
        // read ISLOGIN from it.
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        mTvMoreHotPopic = (TextView) view.findViewById(R.id.tv_check_more_hot_topic);//查看更多热门话题   R.id.tv_check_more_hot_topic
        mTvMoreActivityGoods = (TextView) view.findViewById(R.id.tv_check_more_activity_goods);//查看更多商品 R.id.tv_check_more_activity_goods
        mIvAdsSecond = (ImageView) view.findViewById(R.id.iv_ads_second);// 广告管理控件 R.id.iv_ads_second
        mIvNewCarRecommend = (GlideImageView) view.findViewById(R.id.iv_newcar_recommend);// 爆款新车推荐 R.id.iv_newcar_recommend
        mLlHomeMessage = (BGABadgeLinearLayout) view.findViewById(R.id.ll_home_message);//消息提醒  R.id.ll_home_message
        mIvHomeMessage = (ImageView) view.findViewById(R.id.iv_home_message);// 消息提醒icon  R.id.iv_home_message
        mEgvHotPostCoiceness = (RecyclerView) view.findViewById(R.id.egv_hot_post_choiceness_lsit);// 热门帖子精华列表 R.id.egv_hot_post_choiceness_lsit
        mEgvActivityGoods = (RecyclerView) view.findViewById(R.id.egv_activity_goods_list);// 活动商品列表 R.id.egv_activity_goods_list
        mElvHotTopic = (NestFullListView) view.findViewById(R.id.elv_hot_topic_list);// 热门话题列表 R.id.elv_hot_topic_list
        mGvHome = (ExpanGrideView) view.findViewById(R.id.egv_home);
        mRefreshView = (SmartRefreshLayout) view.findViewById(R.id.home_refresh_view);//  刷新布局 R.id.home_refresh_view
        re_activity = (LinearLayout) view.findViewById(R.id.re_activity);
        scrollview = (MyListenerScrollView) view.findViewById(R.id.scrollview);
        li_layout_t = (LinearLayout) view.findViewById(R.id.li_layout_t);
        layout_re = (LinearLayout) view.findViewById(R.id.layout_re);
        mBanner = (Banner) view.findViewById(R.id.banner);
        newcarall = (LinearLayout) view.findViewById(R.id.newcarall);
        post_all = (LinearLayout) view.findViewById(R.id.post_all);
        ads_second_all = (LinearLayout) view.findViewById(R.id.ads_second_all);
        tv_newcar_recommend = (TextView) view.findViewById(R.id.tv_newcar_recommend);
        tv_newcar_content = (TextView) view.findViewById(R.id.tv_newcar_content);
        tv_activity_goods = (TextView) view.findViewById(R.id.tv_activity_goods);
        tv_activity_goods_content = (TextView) view.findViewById(R.id.tv_activity_goods_content);
        tv_hot_topic = (TextView) view.findViewById(R.id.tv_hot_topic);
        tv_hot_topic_content = (TextView) view.findViewById(R.id.tv_hot_topic_content);
        tv_post_choiceness = (TextView) view.findViewById(R.id.tv_post_choiceness);
        tv_post_choiceness_content = (TextView) view.findViewById(R.id.tv_post_choiceness_content);
        n_ads_f = (GlideImageView) view.findViewById(R.id.n_ads_f);
        ads_lin = (LinearLayout) view.findViewById(R.id.ads_lin);
        //热门话题的查看更多
        mTvMoreHotPopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TopicListNewActivity.class);
                startActivity(intent);
            }
        });
        //跳转进入更多商品
        mTvMoreActivityGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CheckAllActivity.class);
                startActivity(intent);
            }
        });
        //消息提醒
        mLlHomeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Message reminders need a login. Without the ISLOGIN flag the user is sent to
                // LoginActivity, tagged with type home, instead.
                if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    startActivity(new Intent(context, MessageRemindActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));//跳转到登录页面
                }
            }
        });
        // Shared toast sink passed to the post adapter, the hot-topic follow requests and the
        // upkeep reservation helper, so all their results appear as this fragment's toasts.
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
        //RecycleView 瀑布流
        StaggeredGridLayoutManager ms = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two-column vertical staggered grid for activity goods. Nested scrolling is off so the
        // outer scroll view does the scrolling, and the decoration spaces the two columns by 10.
        mEgvActivityGoods.setLayoutManager(ms);
        mEgvActivityGoods.setHasFixedSize(true);
        mEgvActivityGoods.setNestedScrollingEnabled(false);
        mEgvActivityGoods.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));


        // 按屏幕宽度设置顶部区域高度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Measures the screen in pixels so the top area can be sized from the width below.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 获取屏幕分辨率宽度
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDPI = dm.densityDpi;
        int screenWidth = (int) (width / density);// 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_re.getLayoutParams(); // 取控件当前的布局参数
        lp.width = -1;// 宽度铺满父布局
        int pescent_w = 375;
        int pescent_h = 194;
        // The height keeps a 375:194 ratio to the full screen width. For example, a
        // 1080-pixel-wide screen gives 1080 / 375 = 2.88, and 2.88 times 194 is about 558 pixels.
        lp.height = (int) BigDecimalUtil.mul(BigDecimalUtil.div(width, pescent_w), pescent_h);

        layout_re.setLayoutParams(lp);// 使设置好的布局参数应用到控件上
        // Reads the top area's height in a posted task because getHeight is still zero before
        // layout. Until the task runs, toph stays 0.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                toph = layout_re.getHeight();
            }
        });
        scrollview.setOnScrollListener(new MyListenerScrollView.OnScrollListener() {
            @Override
            public void onScrollchanged(int top) {

                // The bar li_layout_t is hidden once the scroll offset passes the top area's
                // height and shown again when scrolled back above it. While toph is still 0, any
                // downward scroll hides it.
                if (top > toph) {

                    li_layout_t.setVisibility(View.GONE);
                } else {

                    li_layout_t.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp() {


            }
        });

        re_hot = (LinearLayout) view.findViewById(R.id.re_hot);

        // The refresh layout takes focus here, ahead of the views nested inside it.
        mRefreshView.setFocusable(true);
        mRefreshView.setFocusableInTouchMode(true);
        mRefreshView.requestFocus();

        mRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // ISAUTO only becomes true after a first-page post reply succeeds. Before that,
                // load-more reloads everything, closes its indicator at once and scrolls back to
                // the top. After that, it calls getZantuPostIndex(false), and the reply is
                // appended as the next page.
                if (!ISAUTO) {
                    netLoad(true);
                    refreshLayout.finishLoadmore();
                    scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.fullScroll(View.FOCUS_UP);
                        }
                    });
                } else {
                    getZantuPostIndex(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every pull-to-refresh, including the one started by autoRefresh in setLocalInfo,
                // reloads all network sections and rebuilds the menu grid and section titles from
                // the local database.
                netLoad(true);
                initMenu();
            }

        });

        //热门帖子精华列表
        listdata = new ArrayList<PostItem>();
        // The post list shares listdata with ChatAdapterForRv. setPostIndex changes that list and
        // then calls notifyDataSetChanged on the LoadMoreWrapper, which is the adapter actually
        // set on the list.
        mEgvHotPostCoiceness.setLayoutManager(new LinearLayoutManager(getContext()));
        mEgvHotPostCoiceness.setHasFixedSize(true);//性能优化
        mEgvHotPostCoiceness.setNestedScrollingEnabled(false);//嵌套
        ChatAdapterForRv mAdapter = new ChatAdapterForRv(getContext(), listdata);
        // Follow actions inside post items report their toasts through the shared listener.
        mAdapter.getFollowTopicItemDelagete().setOnAdapterToastListener(onAdapterToastListener);
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        mEgvHotPostCoiceness.setAdapter(mLoadMoreWrapper);

        //首页菜单点击
        mGvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position maps straight into themeItems, which the grid adapter renders in
                // the same order. The item's url goes to AdvertisingUtils, which decides where to
                // navigate.
                ThemeItem item = themeItems.get(i);
                AdvertisingUtils.getInstaces(getActivity()).netIntent(item.getUrl(), getActivity());
            }
        });
        //跳转进入热门帖子
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes listdata, the list the inner adapter was built on. Ids are
                // sent as strings, and type home tells the detail page where it was opened from.
                PostItem item = listdata.get(position);
                String post_id = item.getId();
                String topic_id = item.getTopicid();
                Intent intent = new Intent(context, PostDesActivity.class);
                intent.putExtra("post_id", "" + post_id);
                intent.putExtra("topicid", "" + topic_id);
                intent.putExtra("type", "home");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //热门话题列表
        mElvHotTopic.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                Intent intent = new Intent(context, PostListNewActivity.class);
                // Reads hottopicList from the latest setZantuIndex call, which is the same list
                // the nested list adapter was bound to.
                intent.putExtra("topic_id", "" + hottopicList.get(position).getId());
                intent.putExtra("type", "home");
                startActivity(intent);
            }
        });
        // Runs last because it renders cached data into the views above and starts the first
        // refresh, so every view and listener must already exist.
        setLocalInfo();
    }

    /**
     * Sends the banner (2012), index (5000) and post (5001) requests; type is passed on as
     * getZantuPostIndex's first-page flag. It registers the menu-data callback before asking
     * MenuDateUtils to load, so on success the grid is rebuilt from the updated database; a
     * failure is ignored.
     */
    private void netLoad(boolean type) {
        loadBrander();//加载广告图
        getZanTuIndexData();//加载赞途首页其他内容
        getZantuPostIndex(type);
        MenuDateUtils.getInstaces(context).setInitMenuDateCallBack(new MenuDateUtils.InitMenuDateCallBack() {
            @Override
            public void success() {
                initMenu();
            }

            @Override
            public void fild() {

            }
        });
        MenuDateUtils.getInstaces(context).initMenuDate();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags the behaviour bundle with this page's interface name before the base class handles
        // it.
        bundle.putString("interfacename", "zt_home");
        return super.getBehaviour(bundle);
    }

    /**
     * Opens DAOs for menu items and section titles and renders both. A SQL failure in either query
     * is only logged and leaves that part as it was. A new grid adapter is set on each successful
     * query, so the grid shows the latest rows.
     */
    private void initMenu() {
        themeItem = new BaseDaoImpl<ThemeItem, Integer>(context, ThemeItem.class);
        themeIndexTitle = new BaseDaoImpl<ThemeIndexTitle, Integer>(context, ThemeIndexTitle.class);
        try {
            themeItems = themeItem.queryAll();
            mGvHome.setAdapter(new HomeFragmentGvAdapter());
        } catch (SQLException e) {
            L.e("数据查询失败！");
        }
        try {
            setModelTitle(themeIndexTitle.queryAll());
        } catch (SQLException e) {
            L.e("数据查询失败！");
        }
    }

    //************ 获取首页帖子列表
    private void getZantuPostIndex(boolean updataMore) {
        // True means a first-page load: page goes back to 1, and the flag saved in the
        // getZantuPostIndex field makes the 5001 reply replace the list. False keeps the current
        // page so the reply is appended. Each request asks for 10 posts.
        if (updataMore) {
            page = 1;
        }
        getZantuPostIndex = updataMore;
        Map map = new HashMap();
        map.put("page", "" + page);
        map.put("pagesize", "10");
        String url_key = UrlConfig.ZANTU_POST_INDEX;
        requestV2(5001, HttpIntent.getInstance().netPostParams(map, url_key, context), true, false, ZantuPostIndexModel.class);
    }

    //************ 广告轮播图
    private void loadBrander() {
        // Requests banner ads with type 3 under code 2012; onSucceedV2 caches and renders the
        // reply.
        Map<String, String> maps = new HashMap<>();
        maps.put("type", "3");
        requestV2(2012, HttpIntent.getInstance().netPostParams(maps, UrlConfig.FIND_ADS, context), true, false, FindAdsModel.class);
    }

    // ************ 获取首页数据
    private void getZanTuIndexData() {
        // Requests the index data under code 5000 with is_new_version set to 1. This single reply
        // drives most sections and the reminder dialogs.
        Map<String, String> maps = new HashMap<>();
        maps.put("is_new_version", "1");
        requestV2(5000, HttpIntent.getInstance().netPostParams(maps, UrlConfig.ZANTU_INDEX, context), true, false, ZantuIndexModel.class);
    }

    /**
     * 记录清空用户违章记录
     */
    private void weizhang_got() {
        // Sends code 6136 with no parameters. onSucceedV2 has no case for 6136, so the reply is
        // not rendered here.
        HashMap<String, String> map = new HashMap();
        requestV2(6136, HttpIntent.getInstance().netPostParams(map, UrlConfig.WEIZHANG_GOT, context), true, false, BaseModel.class);
    }

    /**
     * 消息提醒
     */

    private void setMessageRemind(int num) {
        // Any count below 1, including zero or a negative value, hides the badge. Otherwise the
        // badge shows an empty-text dot at the top right, 10dp in, never the number itself.
        if (num < 1) {
            mLlHomeMessage.hiddenBadge();
        } else {
            mLlHomeMessage.showCirclePointBadge();
            mLlHomeMessage.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
            mLlHomeMessage.getBadgeViewHelper().setBadgeHorizontalMarginDp(10);
            mLlHomeMessage.showTextBadge("");//显示小红点
        }
    }


    /**
     * 广告管理责控件(第二个)
     */
    private void setAdsSecond(final ZantuIndexModel.DataBean.AdslistBean adsListBean) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; //获取屏幕分辨率宽度
        int height = dm.heightPixels;
        ViewGroup.LayoutParams params = mIvAdsSecond.getLayoutParams();
        params.width = -1;
        int pescent_w = 345;
        int pescent_h = 130;
        // Sets full width and a height at a 345:130 ratio to the screen width. For example, 1080
        // pixels gives 1080 / 345 ≈ 3.13, and 3.13 times 130 is about 407 pixels.
        params.height = (int) BigDecimalUtil.mul(BigDecimalUtil.div(width, pescent_w), pescent_h);
        mIvAdsSecond.setLayoutParams(params);
        PImageLoaderUtils.getInstance().displayIMG(adsListBean.getMedia_url(), mIvAdsSecond, context);
        mIvAdsSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // advIntent takes a FindAdsModel list bean, so each routing field of the index ad
                // is copied over one by one. A field left out here would not reach the navigation
                // logic.
                FindAdsModel.DataBean.ListBean listBean = new FindAdsModel.DataBean.ListBean();
                listBean.setIs_share(adsListBean.getIs_share());
                listBean.setGoods_images(adsListBean.getGoods_images());
                listBean.setGoods_price(adsListBean.getGoods_price());
                listBean.setGoods_name(adsListBean.getGoods_name());
                listBean.setTopic_img(adsListBean.getTopic_img());
                listBean.setTopic_name(adsListBean.getTopic_name());
                listBean.setTopic_id(adsListBean.getTopic_id());
                listBean.setPost_id(adsListBean.getPost_id());
                listBean.setCate_id(adsListBean.getCate_id());
                listBean.setUrl_type(adsListBean.getUrl_type());
                listBean.setBrand_name(adsListBean.getBrand_name());
                listBean.setBrand_id(adsListBean.getBrand_id());
                listBean.setIs_useurl(adsListBean.getIs_useurl());
                listBean.setStay_time(adsListBean.getStay_time());
                listBean.setEnd_time(adsListBean.getEnd_time());
                listBean.setStart_time(adsListBean.getStart_time());
                listBean.setAds_content(adsListBean.getAds_content());
                listBean.setMedia_url(adsListBean.getMedia_url());
                listBean.setAds_url(adsListBean.getAds_url());
                listBean.setAds_type(adsListBean.getAds_type());
                listBean.setAds_name(adsListBean.getAds_name());
                AdvertisingUtils.getInstaces(getActivity()).advIntent(listBean);
            }
        });
    }

    /**
     * 爆款新车推荐控件
     */
    private void setNewCarRecommend(final ZantuIndexModel.DataBean.NewcarBean newcarBean) {
        // 获取屏幕分辨率
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; //获取屏幕分辨率宽度
        int height = dm.heightPixels;
        ViewGroup.LayoutParams params = mIvNewCarRecommend.getLayoutParams();
        params.width = -1;
        int pescent_w = 345;
        int pescent_h = 194;
        // The image spans the screen minus 30dp of margin at a 345:194 ratio. If 30dp is 90 pixels
        // on a 1080-pixel screen, 990 / 345 ≈ 2.87, and 2.87 times 194 is about 556 pixels.
        params.height = (int) BigDecimalUtil.mul(BigDecimalUtil.div(width - AppController.getInstance().dp2px(30), pescent_w), pescent_h);
        mIvNewCarRecommend.setLayoutParams(params);
        // Sets rounded corners, no border and a transparent pressed mask; the placeholder colour
        // shows until the image loads.
        mIvNewCarRecommend.setCornerRadius(6);
        mIvNewCarRecommend.setBorderWidth(0);
        mIvNewCarRecommend.setBorderColor(ContextCompat.getColor(context, R.color.blue));
        mIvNewCarRecommend.setPressedModeEnabled(true);
        mIvNewCarRecommend.setPressedBorderWidth(0);
        mIvNewCarRecommend.setPressedBorderColor(ContextCompat.getColor(context, R.color.blue));
        mIvNewCarRecommend.setPressedMaskColor(ContextCompat.getColor(context, R.color.none_color));
        mIvNewCarRecommend.loadImage(newcarBean.getMedia_url(), R.color.placeholder);

        mIvNewCarRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same field-by-field copy as in setAdsSecond, this time from the new-car bean, so
                // both images navigate through the same advIntent path.
                FindAdsModel.DataBean.ListBean listBean = new FindAdsModel.DataBean.ListBean();
                listBean.setIs_share(newcarBean.getIs_share());
                listBean.setGoods_images(newcarBean.getGoods_images());
                listBean.setGoods_price(newcarBean.getGoods_price());
                listBean.setGoods_name(newcarBean.getGoods_name());
                listBean.setTopic_img(newcarBean.getTopic_img());
                listBean.setTopic_name(newcarBean.getTopic_name());
                listBean.setTopic_id(newcarBean.getTopic_id());
                listBean.setPost_id(newcarBean.getPost_id());
                listBean.setCate_id(newcarBean.getCate_id());
                listBean.setUrl_type(newcarBean.getUrl_type());
                listBean.setBrand_name(newcarBean.getBrand_name());
                listBean.setBrand_id(newcarBean.getBrand_id());
                listBean.setIs_useurl(newcarBean.getIs_useurl());
                listBean.setStay_time(newcarBean.getStay_time());
                listBean.setEnd_time(newcarBean.getEnd_time());
                listBean.setStart_time(newcarBean.getStart_time());
                listBean.setAds_content(newcarBean.getAds_content());
                listBean.setMedia_url(newcarBean.getMedia_url());
                listBean.setAds_url(newcarBean.getAds_url());
                listBean.setAds_type(newcarBean.getAds_type());
                listBean.setAds_name(newcarBean.getAds_name());
                AdvertisingUtils.getInstaces(getActivity()).advIntent(listBean);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the badge after a logout. Only the next index reply can show it again.
        if (!lcSharedPreferencesHelper.getBoolean("ISLOGIN")) mLlHomeMessage.hiddenBadge();
        // Registered on every resume. When an advertisement image reports type "3" or "1", the
        // upkeep reservation flow starts, and its toasts go through the shared listener.
        AdvertisingUtils.getInstaces(getActivity()).setImageOnItemListener(new ImageOnItemListener() {
            @Override
            public void onClick(String type) {
                if ("3".equals(type) || "1".equals(type)) {
                    IntoUpkeepReservationUtils.getInstaces().intoUpkeeReservation(getActivity(), onAdapterToastListener);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Ties banner rotation to the start/stop lifecycle so it does not run while the fragment
        // is stopped.
        mBanner.startAutoPlay();
    }


    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases references held by the inflated views and drops rootView. Any exception from
        // the GPS teardown that follows is swallowed, so the rest of onDestroy is not interrupted.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
        try {
            GPSUtils.getGPSUtils(getActivity()).onDestroy();
        } catch (Exception e) {

        }
    }

    /**
     * Grid adapter for the home menu that reads themeItems directly. getItem and getItemId return
     * fixed values, so callers index themeItems themselves, as the click listener does.
     */
    private class HomeFragmentGvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return themeItems == null ? 0 : themeItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; ViewHolder.get looks up the icon and title
            // inside it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.mine_gride_view_item, null);
            }
            final ImageView mMineGvIcon = ViewHolder.get(convertView, R.id.mine_gride_item_icon);
            final TextView mMineGvTitle = ViewHolder.get(convertView, R.id.mine_gride_item_title);
            final ThemeItem themeItem = themeItems.get(position);
            mMineGvTitle.setText(themeItem.getTitle());
            // Both the normal and the focus image are cached on disk with strategy ALL.
            final RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            //设置背景资源
            Glide.with(getActivity()) // 获取当前页面上下文
                    .load(themeItem.getImg()) // 加载网络地址
                    .apply(requestOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(final Drawable resourceDefalut,
                                                    Transition<? super Drawable> transition) {
                            //加载完成回调方法，resource参数就是加载得到的资源对象
                            if (!TextUtils.isEmpty(themeItem.getFocus_img())) {
                                Glide.with(getActivity()) // 获取当前页面上下文
                                        .load(themeItem.getFocus_img()) // 加载网络地址
                                        .apply(requestOptions)
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource,
                                                                        Transition<? super Drawable> transition) {
                                                //加载完成回调方法，resource参数就是加载得到的资源对象
                                                mMineGvIcon.setImageDrawable(DrawableUtil.getSelector(resourceDefalut, resource));
                                            }
                                        });

                            } else {
                                mMineGvIcon.setImageDrawable(resourceDefalut);
                            }

                        }
                    });
            // Colours arrive as hex without the leading # and are prefixed here. With both normal
            // and focus colours set, the title gets a state list of the two. With only a normal
            // colour, it gets that colour. Otherwise it falls back to #242424, so a focus colour
            // without a normal one is ignored.
            if (!TextUtils.isEmpty(themeItem.getNormal()) && !TextUtils.isEmpty(themeItem.getFocus())) {
                mMineGvTitle.setTextColor(DrawableUtil.createColorStateList(Color.parseColor("#" + themeItem.getNormal()), Color.parseColor("#" + themeItem.getFocus()), Color.parseColor("#" + themeItem.getFocus()), Color.parseColor("#" + themeItem.getNormal())));
            } else if (!TextUtils.isEmpty(themeItem.getNormal())) {
                mMineGvTitle.setTextColor(Color.parseColor("#" + themeItem.getNormal()));
            } else {
                mMineGvTitle.setTextColor(Color.parseColor("#242424"));
            }

            return convertView;
        }
    }

    /**
     * Titles map by position: index 0 to new cars, 1 to activity goods, 2 to hot topics and 3 to
     * post choiceness. Each lookup has its own try, so a short list fills what it can. With two
     * rows, sections 0 and 1 are set, and the lookups for 2 and 3 throw and are skipped, leaving
     * those texts unchanged.
     */
    private void setModelTitle(List<ThemeIndexTitle> dataBeanList) {
        try {
            ThemeIndexTitle newCar = dataBeanList.get(0);
            StrUtil.setText(tv_newcar_recommend, newCar.getTitle());
            StrUtil.setText(tv_newcar_content, newCar.getContent());
        } catch (Exception e) {
        }
        try {
            ThemeIndexTitle newCar = dataBeanList.get(1);
            StrUtil.setText(tv_activity_goods, newCar.getTitle());
            StrUtil.setText(tv_activity_goods_content, newCar.getContent());
        } catch (Exception e) {
        }
        try {
            ThemeIndexTitle newCar = dataBeanList.get(2);
            StrUtil.setText(tv_hot_topic, newCar.getTitle());
            StrUtil.setText(tv_hot_topic_content, newCar.getContent());
        } catch (Exception e) {
        }

        try {
            ThemeIndexTitle newCar = dataBeanList.get(3);
            StrUtil.setText(tv_post_choiceness, newCar.getTitle());
            StrUtil.setText(tv_post_choiceness_content, newCar.getContent());
        } catch (Exception e) {
        }
    }

    private void setmBanner(FindAdsModel findAdsModel) {
        // BannerUtils receives false only for the first banner setup, whether from the cache or
        // the network, and true for every later one.
        BannerUtils.useBanner(getActivity(), mBanner, findAdsModel, isUpdate);
        if (!isUpdate) isUpdate = true;
    }

    /**
     * Renders one index reply, from the cache or the network. Each section's visibility is
     * recomputed from that reply, so a section that comes back empty is hidden again after a
     * refresh.
     */
    private void setZantuIndex(final ZantuIndexModel zantuIndexModel) {
        sharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        //设置赞途电话
        if (!TextUtils.isEmpty(zantuIndexModel.getData().getPhone())) {
            lcSharedPreferencesHelper.putValue("zantu_index_phone", zantuIndexModel.getData().getPhone());
        }
        // weekly_magazine is stored as true for any value StrUtil.parseInt turns into non-zero,
        // and as false for zero or an empty value. For example, "1" gives true, while "0" or ""
        // gives false.
        if (!TextUtils.isEmpty(zantuIndexModel.getData().getWeekly_magazine())) {
            if (StrUtil.parseInt(zantuIndexModel.getData().getWeekly_magazine()) == 0) {
                sharedPreferencesHelper.putBoolean("weekly_magazine", false);
            } else {
                sharedPreferencesHelper.putBoolean("weekly_magazine", true);
            }
        } else {
            sharedPreferencesHelper.putBoolean("weekly_magazine", false);
        }
        //爆款新车推荐数据
        if (!TextUtils.isEmpty(zantuIndexModel.getData().getNewcar().getAds_type())) {
            newcarall.setVisibility(View.VISIBLE);
            setNewCarRecommend(zantuIndexModel.getData().getNewcar());
        } else {
            newcarall.setVisibility(View.GONE);
        }
        //活动与热门话题数据
        activityList = zantuIndexModel.getData().getActivity();
        hottopicList = zantuIndexModel.getData().getHottopic();
        //活动商品数据
        if (zantuIndexModel.getData().getCommodity().size() > 0) re_activity.setVisibility(View.VISIBLE);
        else re_activity.setVisibility(View.GONE);

        // Each reply gets a fresh adapter and header/footer wrapper. The click listener reads
        // positions from the same commodity list.
        CommodityAdapter mAdapter = new CommodityAdapter(context, R.layout.item_circum_goods_list, zantuIndexModel.getData().getCommodity());
        HeaderAndFooterWrapper mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mEgvActivityGoods.setAdapter(mHeaderAndFooterWrapper);
        //商品点击详情
        mAdapter.setOnItemClickListener(new RyMutiItemTypeAdapterListener(context) {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            protected Bundle onItemClick(View view, RecyclerView.ViewHolder holder, int position, Bundle bundle) {
                // Builds a partial goods bean holding only name, image and price, and sends it to
                // the details page with goodid and an empty classid. It returns the bundle filled
                // with shop event fields, which goes back to RyMutiItemTypeAdapterListener.
                CommodityItem item = zantuIndexModel.getData().getCommodity().get(position);
                GoodListModel.DataBean.ListBean retail = new GoodListModel.DataBean.ListBean();
                retail.setName(item.getName() + "");
                retail.setImg(item.getImg() + "");
                retail.setPrice(item.getPrice() + "");

                Intent detailsIntent = new Intent(context, CommodityDetailsActivity.class);
                detailsIntent.putExtra("classid", "");
                detailsIntent.putExtra("goodid", item.getId() + "");
                detailsIntent.putExtra("goods", retail);
                startActivity(detailsIntent);

                bundle.putString("interfacename", "zt_shop");
                bundle.putString("incidentname", "zt_shop_class_goods");
                bundle.putString("clickcontent", retail.getName());
                return bundle;
            }
        });

        // The hot-topic block shows only when the list has items, and each reply binds it through
        // a new adapter.
        if (hottopicList.size() > 0) re_hot.setVisibility(View.VISIBLE);
        else re_hot.setVisibility(View.GONE);
        //热门话题数据
        mElvHotTopic.setAdapter(new NestFullListViewAdapter<ZantuIndexModel.DataBean.HottopicBean>(R.layout.hot_topic_item, hottopicList) {
            @Override
            public void onBind(int pos, final ZantuIndexModel.DataBean.HottopicBean hottopicBean, final NestFullViewHolder holder) {
                final TextView mBtnIndustryMovementIsFollow = holder.getView(R.id.industry_movement_isfollow);// 是否关注
                ImageView mLlIndustryMovementIcon = holder.getView(R.id.ll_industry_movement_icon);// 话题展示图
                TextView mIndustryMovementTitle = holder.getView(R.id.industry_movement_title);// 话题完整标题 包含#字符
                final TextView mIndustryMovementPost = holder.getView(R.id.industry_movement_post);// 帖子数量
                final TextView mIndustryMovementHot = holder.getView(R.id.industry_movement_hot);// 热度
                TextView mIndustryMovementDes = holder.getView(R.id.industry_movement_des);// 话题描述
                // Follow state is the string "1" for a followed topic; any other value shows the
                // follow button.
                if (hottopicBean.getIsfollow().equals("1")) {
                    mBtnIndustryMovementIsFollow.setText("已关注");
                    mBtnIndustryMovementIsFollow.setBackgroundResource(R.drawable.btn_radius60_stroke_d7d7d7_solid_d7d7d7_selector);
                } else {
                    mBtnIndustryMovementIsFollow.setBackgroundResource(R.drawable.btn_radius60_stroke_3b9ff7_solid_3b9ff7_selector);
                    mBtnIndustryMovementIsFollow.setText("+关注");
                }
                PImageLoaderUtils.getInstance().displayIMG(hottopicBean.getImg(), mLlIndustryMovementIcon, context);
                StrUtil.setText(mIndustryMovementTitle, "#" + hottopicBean.getName() + "#");
                StrUtil.setText(mIndustryMovementDes, "" + hottopicBean.getSummary());
                StrUtil.setText(mIndustryMovementPost, "" + hottopicBean.getPostnum());
                StrUtil.setText(mIndustryMovementHot, "" + hottopicBean.getHotnum());
                mBtnIndustryMovementIsFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Following needs a login, which is read fresh from preferences on each
                        // tap. A followed topic sends a cancel request (4100) and any other topic
                        // sends a follow request (1013). On success the button and the bean's
                        // isfollow are flipped, so the next tap sends the opposite request without
                        // a reload. Failures show the server message through the shared toast
                        // listener.
                        if (new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN")) {
                            if (hottopicBean.getIsfollow().equals("1")) {//已关注
                                Map map = new HashMap();
                                map.put("topicid", hottopicBean.getId() + "");
                                CallServer.getInstance().request(context, 4100, HttpIntent.getInstance().netPostParams(map, UrlConfig.CANCE_USER_FOLLOW, context), new HttpListener<String>() {

                                    @Override
                                    public void onSucceed(int what, Response<String> response, Object model) {
                                        mBtnIndustryMovementIsFollow.setBackgroundResource(R.drawable.btn_radius60_stroke_3b9ff7_solid_3b9ff7_selector);
                                        mBtnIndustryMovementIsFollow.setText("+关注");
                                        hottopicBean.setIsfollow("0");
                                    }

                                    @Override
                                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                                        if (onAdapterToastListener != null)
                                            onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                                    }
                                }, true, true, BaseModel.class);
                            } else {
                                Map map = new HashMap();
                                map.put("topicid", hottopicBean.getId() + "");
                                CallServer.getInstance().request(context, 1013, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_FOLLOW, context), new HttpListener<String>() {
                                    @Override
                                    public void onSucceed(int what, Response<String> response, Object model) {
                                        mBtnIndustryMovementIsFollow.setText("已关注");
                                        mBtnIndustryMovementIsFollow.setBackgroundResource(R.drawable.btn_radius60_stroke_d7d7d7_solid_d7d7d7_selector);
                                        hottopicBean.setIsfollow("1");
                                    }

                                    @Override
                                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                                        if (onAdapterToastListener != null)
                                            onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                                    }
                                }, true, true, BaseModel.class);
                            }
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));//跳转到登录页面
                        }
                    }
                });
            }
        });
        //广告 mIvAdsSecond
        if (zantuIndexModel.getData().getAdslist().size() >= 1) {
            setAdsSecond(zantuIndexModel.getData().getAdslist().get(0));
            ads_second_all.setVisibility(View.VISIBLE);
        } else {
            ads_second_all.setVisibility(View.GONE);
        }
        // The push count from the reply decides whether the message entry shows its dot.
        setMessageRemind(zantuIndexModel.getData().getPushnum());
    }

    private List<ZantuIndexModel.DataBean.ActivityBean> activityList;
    private List<ZantuIndexModel.DataBean.HottopicBean> hottopicList;
    /**
     * Height of the top area in pixels, captured after layout and compared with the scroll offset
     * by the scroll listener.
     */
    private int toph;

    /**
     * For a first-page reply the list is cleared, the refresh indicator is closed, and the post
     * section is shown only if the page has items; any other reply closes the load-more indicator.
     * Either way the new items are appended and page advances. For example, a first page leaves
     * page at 2, so the next load-more asks for page 2 and then leaves 3.
     */
    private void setPostIndex(final ZantuPostIndexModel zantuPostIndexModel, Boolean getZantuPostIndex) {
        if (getZantuPostIndex) {
            listdata.clear();
            mRefreshView.finishRefresh(true);
            if (zantuPostIndexModel.getData().getList().size() > 0) post_all.setVisibility(View.VISIBLE);
            else post_all.setVisibility(View.GONE);
        } else {
            mRefreshView.finishLoadmore(true);
        }
        listdata.addAll(zantuPostIndexModel.getData().getList());
        mLoadMoreWrapper.notifyDataSetChanged();
        page++;
    }

    /**
     * 获取本地缓存
     */
    private void setLocalInfo() {
        // Feeds cached JSON for each key through the same setters as the live replies. Parse or
        // render errors are swallowed, so a broken cache entry is simply skipped. The first-page
        // post reply from the refresh started below later replaces whatever the cache put into
        // listdata.
        FileCaCheindexUtils.getInstaces().setOnReadFileListener(new OnReadFileListener() {
            @Override
            public void onSuccess(String data, String key) {
                switch (key) {
                    case "5001":
                        try {
                            ZantuPostIndexModel zantuPostIndexModel = JSON.parseObject(data, ZantuPostIndexModel.class);
                            setPostIndex(zantuPostIndexModel, true);
                        } catch (Exception e) {
                        }
                        break;
                    case "2012":
                        try {
                            FindAdsModel findAdsModel = JSON.parseObject(data, FindAdsModel.class);
                            setmBanner(findAdsModel);
                        } catch (Exception e) {
                        }
                        break;
                    case "5000":
                        try {
                            ZantuIndexModel zantuIndexModel = com.alibaba.fastjson.JSONObject.parseObject(data, ZantuIndexModel.class);
                            setZantuIndex(zantuIndexModel);
                        } catch (Exception e) {
                        }
                        break;
                }
            }

            @Override
            public void onFiled(String msg) {
            }
        });
        // Reads are requested by key, and onSuccess above matches them with the same strings
        // onSucceedV2 uses when writing the cache.
        FileCaCheindexUtils.getInstaces().getNetCacheIndex("5001");
        FileCaCheindexUtils.getInstaces().getNetCacheIndex("2012");
        FileCaCheindexUtils.getInstaces().getNetCacheIndex("5000");
        mRefreshView.autoRefresh();
    }


    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        // Each reply is written to the cache under its request code first, so the next start can
        // show it before the network answers.
        switch (what) {
            case 5001:
                FileCaCheindexUtils.getInstaces().setNetWite(json, "5001");
                ZantuPostIndexModel zantuPostIndexModel = (ZantuPostIndexModel) model;
                // A first-page success switches load-more from a full reload to paging. Nothing
                // sets ISAUTO back to false.
                if (getZantuPostIndex) ISAUTO = true;
                // 发帖信息界面的更新
                setPostIndex(zantuPostIndexModel, getZantuPostIndex);
                break;
            case 2012:
                FileCaCheindexUtils.getInstaces().setNetWite(json, "2012");
                FindAdsModel findAdsModel = (FindAdsModel) model;
                setmBanner(findAdsModel);
                break;
            case 5000:

                FileCaCheindexUtils.getInstaces().setNetWite(json, "5000");
                final ZantuIndexModel zantuIndexModel = (ZantuIndexModel) model;
                setZantuIndex(zantuIndexModel);
                final Illegal illegal = zantuIndexModel.getData().getIllegal();
                // The violation dialog appears only when a plate number is present. One action
                // reports the record through weizhang_got, and the other opens the violation
                // records page.
                if (illegal != null && !TextUtils.isEmpty(illegal.getPlate_number())) {
                    RyDialogUtils.getInstaces(context).showInfoReminder("违章查询", "您有新违章记录，请及时查看！", illegal.getLsprefix() + illegal.getPlate_number(), new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            weizhang_got();
                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, NewViolationRecordActivity.class);
                            startActivity(intent);
                        }
                    });

                }
                //保养预约
                if (!TextUtils.isEmpty(zantuIndexModel.getData().getMaintenance_booking().getImg())) {
                    n_ads_f.setCornerRadius(6);
                    n_ads_f.setBorderWidth(0);
                    n_ads_f.setBorderColor(getResources().getColor(R.color.blue));
                    n_ads_f.setPressedModeEnabled(true);
                    n_ads_f.setPressedBorderWidth(0);
                    n_ads_f.loadImage(zantuIndexModel.getData().getMaintenance_booking().getImg(), R.color.placeholder);

                    WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels; // 获取屏幕分辨率宽度
                    int height = dm.heightPixels;
                    float density = dm.density;
                    int densityDPI = dm.densityDpi;
                    int screenWidth = (int) (width / density);// 屏幕宽度(dp)
                    int screenHeight = (int) (height / density);// 屏幕高度(dp)
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ads_lin.getLayoutParams(); // 取控件当前的布局参数
                    lp.width = -1;// 宽度铺满父布局
                    // The height follows the server's image width and height, scaled to the screen
                    // width minus 30dp. For example, with 990 usable pixels and a 690 by 260
                    // image, 990 / 690 ≈ 1.43, and 1.43 times 260 is about 373 pixels.
                    lp.height = (int) BigDecimalUtil.mul(BigDecimalUtil.div(width - AppController.getInstance().dp2px(30), StrUtil.parseLong(zantuIndexModel.getData().getMaintenance_booking().getWidth())), StrUtil.parseLong(zantuIndexModel.getData().getMaintenance_booking().getHeight()));
                    ads_lin.setLayoutParams(lp);// 使设置好的布局参数应用到控件上
                    n_ads_f.setVisibility(View.VISIBLE);
                    ads_lin.setVisibility(View.VISIBLE);
                    ads_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap goes through advIntent with is_useurl "0", the server's
                            // url_type and mstatus "3".
                            FindAdsModel.DataBean.ListBean listBean = new FindAdsModel.DataBean.ListBean();
                            listBean.setIs_useurl("0");
                            listBean.setUrl_type(zantuIndexModel.getData().getMaintenance_booking().getUrl_type());
                            listBean.setMstatus("3");
                            AdvertisingUtils.getInstaces(getActivity()).advIntent(listBean);
                        }
                    });
                } else {
                    n_ads_f.setVisibility(View.GONE);
                    ads_lin.setVisibility(View.GONE);

                    // The empty listener replaces any click action set by an earlier reply, so the
                    // hidden area does nothing when tapped.
                    ads_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }

                /**
                 * 车险
                 */
                final Insurance insurance = zantuIndexModel.getData().getInsurance();
                // The insurance dialog needs a plate number. One action opens InsuranceActivity
                // with the policy fields in an info bundle and update set to false. The other
                // passes the ad URL to advIntent with is_useurl and is_share set to "1".
                if (insurance != null && !TextUtils.isEmpty(insurance.getPlate_number())) {
                    RyDialogUtils.getInstaces(context).showInfoInsurance(getActivity(), "您的车险即将到期", insurance.getEnd_date(), insurance.getPlate_number(), insurance.getAds_img(), new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, InsuranceActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("plate_number", insurance.getPlate_number());
                            bundle.putString("end_date", insurance.getEnd_date());
                            bundle.putString("insured", insurance.getInsured());
                            bundle.putString("insured_number", insurance.getInsured_number());
                            bundle.putString("contact_number", insurance.getContact_number());
                            bundle.putString("img", insurance.getImg());
                            bundle.putString("imgtwo", insurance.getImgtwo());
                            bundle.putString("imgthree", insurance.getImgthree());
                            bundle.putString("imgfour", insurance.getImgfour());
                            intent.putExtra("info", bundle);
                            intent.putExtra("update", false);
                            startActivity(intent);
                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            FindAdsModel.DataBean.ListBean listBean = new FindAdsModel.DataBean.ListBean();
                            listBean.setAds_url(insurance.getAds_url());
                            listBean.setIs_useurl("1");
                            listBean.setIs_share("1");
                            AdvertisingUtils.getInstaces(getActivity()).advIntent(listBean);
                        }
                    });

                }

                /**
                 * 保養信息
                 */
                final Maintain maintain = zantuIndexModel.getData().getMaintain();
                // The maintenance dialog needs a plate number. One action opens UpKeepActivity
                // with the car's model, plate and cart id; the other opens the reminder settings
                // page.
                if (maintain != null && !TextUtils.isEmpty(maintain.getPlate_number())) {
                    RyDialogUtils.getInstaces(context).showInfoMaintian(maintain.getPlate_number(), maintain.getCycle(), maintain.getMileage(), new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, UpKeepActivity.class);
                            intent.putExtra("model_id", maintain.getModel_id());
                            intent.putExtra("model_name", maintain.getModel_name());
                            intent.putExtra("plate_number", maintain.getPlate_number());
                            intent.putExtra("id", maintain.getUser_cart_id());
                            startActivity(intent);
                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(context, MessageRemindSettingActivity.class));
                        }
                    });
                }


                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        // Only post failures are handled here. The first-page flag decides whether the refresh or
        // the load-more indicator is closed as failed, so neither keeps spinning after a failed
        // post request.
        switch (what) {
            case 5001:
                if (getZantuPostIndex) mRefreshView.finishRefresh(false);
                else mRefreshView.finishLoadmore(false);
                break;
        }
    }

    /**
     * Set by getZantuPostIndex and read by the 5001 success and failure handlers, which use it to
     * choose between replacing and appending and to pick which indicator to close.
     */
    boolean getZantuPostIndex;
    OnAdapterToastListener onAdapterToastListener;
    /**
     * Both DAOs are created again on every initMenu call.
     */
    BaseDaoImpl<ThemeIndexTitle, Integer> themeIndexTitle;
    BaseDaoImpl<ThemeItem, Integer> themeItem;
    /**
     * Backing list of the post adapter. setPostIndex appends to it and clears it for first-page
     * replies.
     */
    private List<PostItem> listdata;
    /**
     * Adapter set on the post list, notified after listdata changes.
     */
    LoadMoreWrapper mLoadMoreWrapper;

    /**
     * False until the first successful first-page post reply; onLoadmore reads it to choose
     * between a full reload and paging.
     */
    private boolean ISAUTO = false;
}
