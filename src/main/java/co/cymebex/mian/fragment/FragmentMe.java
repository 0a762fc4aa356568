/*
 * Builds the "me" tab: a profile header, two four-column icon grids, a header background, a car
 * picture and a paged two-column goods list. Pull-to-refresh drives the loading. It fetches badge
 * counts when logged in, reloads the four picture sections cache-first, reloads goods page one and
 * re-inits menu data. Every network call goes through requestV2 with a numeric code, and each
 * response comes back to onSucceedV2 under that code. Boolean fields set when a request is issued
 * decide whether the response is drawn or only cached. Counts from code 6007 are saved in shared
 * preferences and read back by getNumber each time a grid cell binds.
 */
package co.cymebex.mian.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.CarPhoto;
import co.cymebex.mian.bean.JpushData;
import co.cymebex.mian.bean.MeBackGround;
import co.cymebex.mian.bean.ZantuOrder;
import co.cymebex.mian.bean.ZantuOther;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnReadFileListener;
import co.cymebex.mian.model.RyMutiItemTypeAdapterListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.ui.MyCarListActivity;
import co.cymebex.mian.ui.map.bean.ShareDate;
import co.cymebex.mian.ui.shop.activity.CommodityDetailsActivity;
import co.cymebex.mian.ui.shop.adapter.comment.commodity.CommodityAdapter;
import co.cymebex.mian.ui.shop.bean.CommodityItem;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.ui.shop.bean.MeGoodsListInfo;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.user.ui.SettingActivity;
import co.cymebex.mian.ui.user.ui.UpdateUserInfoActivity;
import co.cymebex.mian.utils.AdvertisingUtils;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.FileCaCheindexUtils;
import co.cymebex.mian.utils.GridSpacingItemDecoration;
import co.cymebex.mian.utils.MenuDateUtils;
import co.cymebex.mian.utils.UserInfoUtils;

import com.alibaba.fastjson.JSON;
import com.mireren.base.FragmentSupport;
import com.mireren.bean.ShareModel;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.AppConfig;
import com.mireren.global.AppController;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.model.OnShareCallBack;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.ShowSharePopWindow;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the avatar, the login prompt, the car area and the settings
 * row, all registered in initView and dispatched by view id in onClick.
 */
public class FragmentMe extends FragmentSupport implements View.OnClickListener {

    /**
     * Header container whose height gets the status bar height added on KitKat and later, so its
     * content is not covered by the status bar.
     */
    private FrameLayout tingbu;
    /**
     * 自定义通知
     */
    private RelativeLayout rl_notify_message;
    private Button btn_go_open;
    private ImageView iv_close_nofity_msg_hint;

    private ImageView mine_home_bg;
    /**
     * 用户的车
     */
    private ImageView car;

    /**
     * 赞途订单图标
     */
    private RecyclerView zantu_order;
    /**
     * 特色赞途
     */
    private RecyclerView zantu_other;
    /**
     * 周边好货
     */
    private RecyclerView goods_list;
    /**
     * 用户头像
     */
    private GlideImageView mIvUserIcon;
    private LinearLayout ll_login_user_info;
    /**
     * 用户未登录
     */
    private TextView tv_unLogin;
    /**
     * 车辆信息区域
     */
    private RelativeLayout car_info_layout;
    /**
     * Backing list shared by reference with CommodityAdapter; onSucceedV2 clears or appends to it,
     * and the item click handler indexes into it by adapter position.
     */
    private List<CommodityItem> goods_list_date = new ArrayList<>();


    /**
     * 用户名称
     */
    private TextView mTvUserName;
    /**
     * 用户手机号
     */
    private TextView mTvUserPhone;
    private RelativeLayout setting_view;

    public View rootView;
    SmartRefreshLayout mPtrlRefresh;
    /**
     * Next goods page to request: set to 1 on refresh and incremented after each successful 6038
     * response, e.g. a refresh asks for page 1 and leaves 2, then a load-more asks for 2 and
     * leaves 3.
     */
    private int page;
    /**
     * Written by showStatus and showStatusOld and read by getNumber; showStatusOld replaces it
     * with a fresh helper on the same SHARED_PATH.
     */
    protected LCSharedPreferencesHelper sharedPreferencesHelper = null;
    /**
     * Used only to read the ISLOGIN flag, on the same SHARED_PATH as sharedPreferencesHelper.
     */
    private LCSharedPreferencesHelper lcSharedPreferencesHelper;
    /**
     * 赞途订单图标
     */
    LoadMoreWrapper mLoadMoreWrapper;
    /**
     * 特色赞途
     */
    LoadMoreWrapper otherLoadMoreWrapper;
    /**
     * 赞途周边
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags the behaviour bundle with interfacename "zt_mine" before handing it to the base
        // class.
        bundle.putString("interfacename", "zt_mine");
        return super.getBehaviour(bundle);
    }

    @Override
    public View initView() {
        // Inflated with a null parent, so the root's XML layout_ attributes are not resolved
        // against any parent here.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_me, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public View setTitleBar(View view) {
        // Removes the title bar before the base class builds it, which leaves the custom header to
        // fill the top of the screen.
        setRemoveTitle();
        return super.setTitleBar(view);
    }


    /**
     * Changes margins only when the view's params are MarginLayoutParams; any other params type is
     * left untouched without error. requestLayout makes the new margins take effect on the next
     * layout pass.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    private void initView(View rootView) {
        // Must exist before any grid cell binds, because getNumber reads badge counts through this
        // helper.
        sharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        tingbu = (FrameLayout) rootView.findViewById(R.id.tingbu);
        setting_view = (RelativeLayout) rootView.findViewById(R.id.setting_view);
        //调整高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置view的高度
            L.e("状态栏的高度：" + getStatusBarHeight());
            // The header height is 143dp plus the status bar, e.g. if dp2px(143f) gives 429 and
            // the status bar is 72 px, the header becomes 501 px tall.
            ViewGroup.LayoutParams lp = tingbu.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = AppController.getInstance().dp2px(143f) + getStatusBarHeight();
            tingbu.setLayoutParams(lp);
            //设置整个view 移出状态栏
            setMargins(setting_view, 0, getStatusBarHeight(), 0, 0);
        }

        //通知栏设置 start
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        rl_notify_message = (RelativeLayout) rootView.findViewById(R.id.rl_notify_message);
        btn_go_open = (Button) rootView.findViewById(R.id.btn_go_open);
        iv_close_nofity_msg_hint = (ImageView) rootView.findViewById(R.id.iv_close_nofity_msg_hint);
        mine_home_bg = (ImageView) rootView.findViewById(R.id.mine_home_bg);
        car = (ImageView) rootView.findViewById(R.id.car);
        //通知栏设置 end


        mIvUserIcon = (GlideImageView) rootView.findViewById(R.id.user_icon);
        // Clicks on the avatar, login prompt, car area and settings row all land in onClick.
        mIvUserIcon.setOnClickListener(this);
        ll_login_user_info = (LinearLayout) rootView.findViewById(R.id.ll_login_user_info);
        tv_unLogin = (TextView) rootView.findViewById(R.id.tv_unLogin);
        tv_unLogin.setOnClickListener(this);
        car_info_layout = (RelativeLayout) rootView.findViewById(R.id.car_info_layout);
        car_info_layout.setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.user_setting)).setOnClickListener(this);
        mTvUserName = (TextView) rootView.findViewById(R.id.user_name);
        mTvUserPhone = (TextView) rootView.findViewById(R.id.user_phone);
        zantu_order = (RecyclerView) rootView.findViewById(R.id.zantu_order);
        zantu_other = (RecyclerView) rootView.findViewById(R.id.zantu_other);
        goods_list = (RecyclerView) rootView.findViewById(R.id.goods_list);

        // Goods use two staggered columns with a spacing of 10 between items and no spacing on the
        // outer edges.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goods_list.setLayoutManager(staggeredGridLayoutManager);
        goods_list.setHasFixedSize(true);
        // Nested scrolling is off, so this list does not scroll on its own; the enclosing refresh
        // layout handles scrolling.
        goods_list.setNestedScrollingEnabled(false);
        int spanCount = 2;
        int spacing = 10;
        boolean includeEdge = false;
        goods_list.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        CommodityAdapter adapter = new CommodityAdapter(context, R.layout.item_circum_goods_list, goods_list_date);
        // The wrapper is what the RecyclerView sees, so later data changes are signalled on
        // mHeaderAndFooterWrapper, not on the inner adapter.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        goods_list.setAdapter(mHeaderAndFooterWrapper);
        adapter.setOnItemClickListener(new RyMutiItemTypeAdapterListener(context) {
            @Override
            protected Bundle onItemClick(View view, RecyclerView.ViewHolder holder, int position, Bundle bundle) {
                // The position is used directly as an index into goods_list_date, which matches
                // only while the wrapper holds no header rows.
                CommodityItem jsonObject = goods_list_date.get(position);
                GoodListModel.DataBean.ListBean item = new GoodListModel.DataBean.ListBean();
                // Concatenating with "" turns a null field into the four-character string "null"
                // instead of passing null on.
                item.setName("" + jsonObject.getName());
                item.setImg("" + jsonObject.getImg());
                item.setPrice("" + jsonObject.getPrice());

                Intent intent = new Intent(FragmentMe.this.context, CommodityDetailsActivity.class);
                intent.putExtra("classid", "");
                // The goods id travels as a string extra, and classid is sent empty from this
                // screen.
                intent.putExtra("goodid", "" + jsonObject.getId());
                intent.putExtra("goods", item);
                FragmentMe.this.startActivity(intent);
                // The bundle filled with the shop event names is returned to the
                // RyMutiItemTypeAdapterListener base class rather than used here.
                bundle.putString("interfacename", "zt_shop");
                bundle.putString("incidentname", "zt_shop_class_goods");
                bundle.putString("clickcontent", item.getName());
                return bundle;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //zantu_other
        zantu_other.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        zantu_other.setHasFixedSize(true);
        zantu_other.setNestedScrollingEnabled(false);
        //zantu_order
        zantu_order.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        zantu_order.setHasFixedSize(true);
        zantu_order.setNestedScrollingEnabled(false);
        mPtrlRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Load-more asks for the next goods page only. Refresh runs the full reload: read counts
        // when logged in, the four cached sections, goods page one and menu data.
        mPtrlRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getGoodsList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    isRead();
                }
                loadLoalIcon();
                getGoodsList(true);
                MenuDateUtils.getInstaces(context).initMenuDate();
            }
        });
        // autoRefresh fires onRefresh, so the first load takes the same path as a manual pull.
        mPtrlRefresh.autoRefresh();

        // Only REFRESH_FRAGMENT_ME messages restart the refresh; any other Message.what value is
        // ignored. onDestroy drops this subscription.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                switch (message.what) {
                    case BusConfig.REFRESH_FRAGMENT_ME:
                        mPtrlRefresh.autoRefresh();
                        break;
                }
            }
        });
        // When the advertising helper asks to share, shareAPP fetches the share content, and the
        // popup is built once the 6034 response arrives.
        AdvertisingUtils.getInstaces(getActivity()).setOnShareCallBack(new OnShareCallBack() {
            @Override
            public void show() {
                shareAPP();
            }
        });
    }

    /**
     * Requests share content under code 6034. The user id is sent only when a logged-in user with
     * a non-empty id exists; otherwise only unicode is sent.
     */
    private void shareAPP() {
        //APP分享-分享信息
        Map<String, String> postparams = new HashMap<String, String>();
        postparams.put("unicode", AppConfig.UNICODE);
        if (!(AppConfig.loginUserinfo == null || TextUtils.isEmpty(AppConfig.loginUserinfo.getUserid())))
            postparams.put("user", AppConfig.loginUserinfo.getUserid());

        // Unlike the other requests here, this one passes true for both boolean flags of
        // requestV2.
        requestV2(6034,
                HttpIntent.getInstance().netPostParams(postparams, UrlConfig.GET_SHARE_URL_CANTENT, getContext())
                , true,
                true, ShareDate.class);
    }

    /**
     * Runs on every resume, so a login or logout done in another activity is reflected when the
     * user comes back to this tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            try {
                // An empty picture URL falls back to the default head image, and a non-empty one
                // is loaded as a circle.
                if (!TextUtils.isEmpty(UserInfoUtils.getInstaces(getActivity()).getInitData().getUserpic())) {
                    mIvUserIcon.setCircle(true);
                    mIvUserIcon.loadImage(UserInfoUtils.getInstaces(getActivity()).getInitData().getUserpic(), R.color.placeholder);
                } else
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.default_head, mIvUserIcon, context);

                // When the username is empty, the mobile number is shown in its place.
                if (!TextUtils.isEmpty(UserInfoUtils.getInstaces(getActivity()).getInitData().getUsername()))
                    StrUtil.setText(mTvUserName, UserInfoUtils.getInstaces(getActivity()).getInitData().getUsername());
                else
                    StrUtil.setText(mTvUserName, UserInfoUtils.getInstaces(getActivity()).getInitData().getMobile());
            } catch (Exception e) {

            }
            // When logged in, the login prompt is hidden and the user info and car area are shown;
            // when logged out, the reverse happens and the avatar resets to the default head.
            tv_unLogin.setVisibility(View.GONE);
            ll_login_user_info.setVisibility(View.VISIBLE);
            car_info_layout.setVisibility(View.VISIBLE);
        } else {
            tv_unLogin.setVisibility(View.VISIBLE);
            ll_login_user_info.setVisibility(View.GONE);
            car_info_layout.setVisibility(View.GONE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.default_head, mIvUserIcon, context);
        }
        //通知栏设置 start
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The hint is recomputed on each resume, so closing it with the X hides it only until
            // the next resume if notifications are still off.
            if (AppTools.isNotificationEnabled(context)) {
                rl_notify_message.setVisibility(View.GONE);
            } else {
                rl_notify_message.setVisibility(View.VISIBLE);
                btn_go_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppTools.toSetting(context);
                    }
                });

                iv_close_nofity_msg_hint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_notify_message.setVisibility(View.GONE);
                    }
                });
            }
        }
        //通知栏设置 end
    }

    /**
     * Stores per-item counts from getNumber() under thirteen keys. It runs after showStatus, so
     * the shared "maiche" key ends up holding this method's value.
     */
    private void showStatusOld(JpushData response) {
        sharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        sharedPreferencesHelper.putInt("maiche", StrUtil.parseInt(response.getData().getNumber().getMaiche()));
        sharedPreferencesHelper.putInt("bydy", StrUtil.parseInt(response.getData().getNumber().getBydy()));
        sharedPreferencesHelper.putInt("bydp", StrUtil.parseInt(response.getData().getNumber().getBydp()));
        sharedPreferencesHelper.putInt("byls", StrUtil.parseInt(response.getData().getNumber().getByls()));
        sharedPreferencesHelper.putInt("jy", StrUtil.parseInt(response.getData().getNumber().getJy()));
        sharedPreferencesHelper.putInt("bx", StrUtil.parseInt(response.getData().getNumber().getBx()));
        sharedPreferencesHelper.putInt("xcdy", StrUtil.parseInt(response.getData().getNumber().getXcdy()));
        sharedPreferencesHelper.putInt("xcdp", StrUtil.parseInt(response.getData().getNumber().getXcdp()));
        sharedPreferencesHelper.putInt("xcls", StrUtil.parseInt(response.getData().getNumber().getXcls()));
        sharedPreferencesHelper.putInt("dzf", StrUtil.parseInt(response.getData().getNumber().getDzf()));
        sharedPreferencesHelper.putInt("dfh", StrUtil.parseInt(response.getData().getNumber().getDfh()));
        sharedPreferencesHelper.putInt("dpj", StrUtil.parseInt(response.getData().getNumber().getDpj()));
        sharedPreferencesHelper.putInt("dsh", StrUtil.parseInt(response.getData().getNumber().getDsh()));
    }

    /**
     * Stores the section totals from getNum_sum() under the ten keys that getNumber reads.
     */
    private void showStatus(JpushData response) {
        sharedPreferencesHelper.putInt("maiche", StrUtil.parseInt(response.getData().getNum_sum().getMaiche()));
        sharedPreferencesHelper.putInt("baoyang", StrUtil.parseInt(response.getData().getNum_sum().getBaoyang()));
        sharedPreferencesHelper.putInt("jiuyuan", StrUtil.parseInt(response.getData().getNum_sum().getJiuyuan()));
        sharedPreferencesHelper.putInt("baoxian", StrUtil.parseInt(response.getData().getNum_sum().getBaoxian()));
        sharedPreferencesHelper.putInt("xiche", StrUtil.parseInt(response.getData().getNum_sum().getXiche()));
        sharedPreferencesHelper.putInt("tingche", StrUtil.parseInt(response.getData().getNum_sum().getTingche()));
        sharedPreferencesHelper.putInt("couponnumber", StrUtil.parseInt(response.getData().getNum_sum().getCouponnumber()));
        sharedPreferencesHelper.putInt("shangcheng", StrUtil.parseInt(response.getData().getNum_sum().getShangcheng()));
        sharedPreferencesHelper.putInt("shequ", StrUtil.parseInt(response.getData().getNum_sum().getShequ()));
        sharedPreferencesHelper.putInt("gzsp", StrUtil.parseInt(response.getData().getNum_sum().getGzsp()));
    }



    /**
     * Maps an icon's URL code to a stored count, e.g. "17" reads tingche and "21" reads
     * couponnumber. Any code outside 14 to 23 returns 0, so no badge is drawn. A null code throws
     * NullPointerException from the string switch.
     */
    private int getNumber(String type) {
        int number = 0;
        switch (type) {
            case "14":
                number = sharedPreferencesHelper.getIntValue("baoyang");
                break;
            case "15":
                number = sharedPreferencesHelper.getIntValue("baoxian");
                break;
            case "16":
                number = sharedPreferencesHelper.getIntValue("jiuyuan");
                break;
            case "17":
                number = sharedPreferencesHelper.getIntValue("tingche");
                break;
            case "18":
                number = sharedPreferencesHelper.getIntValue("maiche");
                break;
            case "19":
                number = sharedPreferencesHelper.getIntValue("xiche");
                break;
            case "20":
                number = sharedPreferencesHelper.getIntValue("shangcheng");
                break;
            case "21":
                number = sharedPreferencesHelper.getIntValue("couponnumber");
                break;
            case "22":
                number = sharedPreferencesHelper.getIntValue("shequ");
                break;
            case "23":
                number = sharedPreferencesHelper.getIntValue("gzsp");
                break;
        }
        return number;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases view references from the root and drops the RxBus subscription made in
        // initView.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
        RxBus.getDefault().unSubcribe();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * True when the next 2102 response should redraw the order icon grid; false means that
     * response is only written to the cache.
     */
    boolean loadingIcon;

    /**
     * Fetches the order icons with type "14". Types 15, 12 and 13 go to the same GET_APP_ICON URL
     * and are told apart only by type and request code.
     */
    private void loadingIcon(boolean b) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "14");
        loadingIcon = b;
        requestV2(2102,
                HttpIntent
                        .getInstance().
                        netPostParams(map, UrlConfig.GET_APP_ICON, getContext()),
                true, false, ZantuOrder.class);

    }



    /**
     * Each constant names a cache entry and is also the key handed back to onSuccess or onFiled.
     */
    private static final String LOADINGICON = "loadingIcon";
    private static final String LOADINGOTHERICON = "loadingOtherIcon";
    private static final String SETLOADBACKGROUND = "setLoadBackGround";
    private static final String GETCARPHOTO = "getCarPhoto";

    /**
     * 加载本地数据
     */
    private void loadLoalIcon() {
        // Cache-first loading. Each of the four keys is read from the local cache. On a hit, that
        // section is drawn from disk, and then all four sections are requested again keeping
        // their render flags, so a cached section's response only rewrites the cache and shows on
        // the next load. On a miss, only that section is requested, with the flag true, so the response is
        // drawn as soon as it arrives.
        FileCaCheindexUtils.getInstaces().setOnReadFileListener(new OnReadFileListener() {
            @Override
            public void onSuccess(String value, String key) {
                // A parse error in a cached value is swallowed, leaving that section as it was;
                // the requests after the switch still go out.
                switch (key) {
                    case LOADINGICON:
                        try {
                            //图标区域
                            ZantuOrder fragmentOneIconList = JSON.parseObject(value, ZantuOrder.class);
                            setZantuOrder(fragmentOneIconList);
                        } catch (Exception e) {
                        }
                        break;
                    case LOADINGOTHERICON:
                        try {
                            //图标区域
                            ZantuOther fragmentOneOTHERIconList = JSON.parseObject(value, ZantuOther.class);
                            setZantuOther(fragmentOneOTHERIconList);
                        } catch (Exception e) {
                        }
                        break;
                    case SETLOADBACKGROUND:
                        try {
                            //BackGround区域
                            MeBackGround getBackGround = JSON.parseObject(value, MeBackGround.class);
                            setBackGround(getBackGround);
                        } catch (Exception e) {
                        }
                        break;
                    case GETCARPHOTO:
                        try {
                            //CarPhoto区域
                            CarPhoto getCarPhoto = JSON.parseObject(value, CarPhoto.class);
                            setCarPhoto(getCarPhoto);
                        } catch (Exception e) {
                        }
                        break;
                }
                loadingIcon(loadingIcon);
                loadingOtherIcon(loadingOtherIcon);
                setLoadBackGround(setLoadBackGround);
                getCarPhoto(getCarPhotoblean);
            }

            @Override
            public void onFiled(String msg) {
                // On a miss, the listener receives the missing key as msg.
                switch (msg) {
                    case LOADINGICON:
                        loadingIcon(true);
                        break;
                    case LOADINGOTHERICON:
                        loadingOtherIcon(true);
                        break;
                    case SETLOADBACKGROUND:
                        setLoadBackGround(true);
                        break;
                    case GETCARPHOTO:
                        getCarPhoto(true);
                        break;
                }
            }
        });
        // The flags are cleared before the reads, so a section served from cache is not redrawn by
        // its response unless a miss has set its flag back to true.
        loadingIcon = false;
        loadingOtherIcon = false;
        setLoadBackGround = false;
        getCarPhotoblean = false;
        FileCaCheindexUtils.getInstaces().getNetCacheIndex(LOADINGICON);
        FileCaCheindexUtils.getInstaces().getNetCacheIndex(LOADINGOTHERICON);
        FileCaCheindexUtils.getInstaces().getNetCacheIndex(SETLOADBACKGROUND);
        FileCaCheindexUtils.getInstaces().getNetCacheIndex(GETCARPHOTO);
    }

    /**
     * Builds a new adapter and wrapper on each call, replacing whatever the grid showed before;
     * clicks read from the same list the adapter was given.
     */
    private void setZantuOrder(ZantuOrder fragmentOneIconList) {
       CommonAdapter adapter= new CommonAdapter<ZantuOrder.DataBean.UserOrderBean>(getActivity(), R.layout.layout_me_order_item,
                        fragmentOneIconList.getData().getUser_order())
                {
                    @Override
                    protected void convert(ViewHolder holder, ZantuOrder.DataBean.UserOrderBean zfd, int position) {
                        // Grid holders are recycled, so each bind either shows the count or hides
                        // a badge left over from an earlier cell.
                        BGABadgeLinearLayout shangjiaMessage=(BGABadgeLinearLayout)holder.getView(R.id.ll_mine_community);
                        ImageView iv_mine=(ImageView)holder.getView(R.id.iv_mine_community);
                        StrUtil.setText((TextView)holder.getView(R.id.content),zfd.getTitle());
                        PImageLoaderUtils.getInstance().displayIMGONBG(zfd.getImg(), iv_mine,getActivity());
                        //马上要去加红点
                        if(lcSharedPreferencesHelper.getBoolean("ISLOGIN")){
                            // The icon's URL doubles as the count key, e.g. a URL of "18" shows
                            // the stored maiche count as the badge text.
                            int number=getNumber(zfd.getUrl());
                            if(number>0){
                                // Only counts above zero get a badge, drawn as plain text, e.g. 3
                                // becomes "3", in red at the top right with 8sp white text.
                                shangjiaMessage.showTextBadge(number+"");
                                shangjiaMessage.getBadgeViewHelper().setBadgeBgColorInt(ContextCompat.getColor(getContext(), R.color.color_EA1725));
                                shangjiaMessage.getBadgeViewHelper().setBadgeTextColorInt(ContextCompat.getColor(getContext(),R.color.white));
                                shangjiaMessage.getBadgeViewHelper().setBadgeTextSizeSp(8);
                                shangjiaMessage.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                                shangjiaMessage.getBadgeViewHelper().setBadgeVerticalMarginDp(1);
                                shangjiaMessage.getBadgeViewHelper().setBadgeHorizontalMarginDp(5);
                            }else {
                                if(shangjiaMessage.isShowBadge())
                                    shangjiaMessage.hiddenBadge();
                            }
                        }else {
                            if(shangjiaMessage.isShowBadge())
                                shangjiaMessage.hiddenBadge();
                        }
                    }
                };
        // Wrapped in LoadMoreWrapper with no load-more view set, so it lists only the icons.
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);

        zantu_order.setAdapter(mLoadMoreWrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ZantuOrder.DataBean.UserOrderBean icon = fragmentOneIconList.getData().getUser_order().get(position);
                // A click passes the icon's URL to AdvertisingUtils.netIntent, which decides where
                // to navigate.
                AdvertisingUtils.getInstaces(getActivity()).netIntent(icon.getUrl(), getActivity());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }




    /**
     * 赞途周边
     */
    boolean loadingOtherIcon;

    /**
     * Fetches the second icon grid with type "15" under code 2101; the flag decides whether the
     * response is drawn.
     */
    private void loadingOtherIcon(boolean b) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "15");
        loadingOtherIcon = b;
        requestV2(2101,
                HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_APP_ICON, getContext())

                , true,
                false, ZantuOther.class);

    }    private void setZantuOther(ZantuOther zantuOther) {
        // Same cell binding and badge rules as setZantuOrder, but the cells come from
        // getUser_rest() and are shown in the zantu_other grid.
        CommonAdapter adapter = new CommonAdapter<ZantuOther.DataBean.UserOrderBean>(getActivity(), R.layout.layout_me_order_item,
                zantuOther.getData().getUser_rest())
        {
            @Override
            protected void convert(ViewHolder holder, ZantuOther.DataBean.UserOrderBean zfd, int position) {
                BGABadgeLinearLayout shangjiaMessage=(BGABadgeLinearLayout)holder.getView(R.id.ll_mine_community);
                ImageView iv_mine=(ImageView)holder.getView(R.id.iv_mine_community);

                StrUtil.setText((TextView)holder.getView(R.id.content),zfd.getTitle());
                PImageLoaderUtils.getInstance().displayIMGONBG(zfd.getImg(), iv_mine,getActivity());
                // The badge is shown only while logged in with a count above zero; otherwise any
                // badge left on a recycled cell is hidden.
                if(lcSharedPreferencesHelper.getBoolean("ISLOGIN")){
                    int number=getNumber(zfd.getUrl());
                    if(number>0){
                        shangjiaMessage.showTextBadge(number+"");
                        shangjiaMessage.getBadgeViewHelper().setBadgeBgColorInt(ContextCompat.getColor(getContext(), R.color.color_EA1725));
                        shangjiaMessage.getBadgeViewHelper().setBadgeTextColorInt(ContextCompat.getColor(getContext(),R.color.white));
                        shangjiaMessage.getBadgeViewHelper().setBadgeTextSizeSp(8);
                        shangjiaMessage.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                        shangjiaMessage.getBadgeViewHelper().setBadgeVerticalMarginDp(1);
                        shangjiaMessage.getBadgeViewHelper().setBadgeHorizontalMarginDp(5);
                    }else {
                        if(shangjiaMessage.isShowBadge())
                            shangjiaMessage.hiddenBadge();
                    }
                }else {
                    if(shangjiaMessage.isShowBadge())
                        shangjiaMessage.hiddenBadge();
                }
            }
        };
        otherLoadMoreWrapper = new LoadMoreWrapper(adapter);
        zantu_other.setAdapter(otherLoadMoreWrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click reads the icon from the same getUser_rest() list that the adapter was
                // built from.
                ZantuOther.DataBean.UserOrderBean icon = zantuOther.getData().getUser_rest().get(position);
                AdvertisingUtils.getInstaces(getActivity()).netIntent(icon.getUrl(), getActivity());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Remembers whether the pending 6038 request was a refresh, which decides between replacing
     * and appending and which indicator is finished.
     */
    boolean getGoodsList;

    /**
     * Requests 10 goods per page. A refresh resets page to 1 first, while load-more reuses the
     * current page value.
     */
    private void getGoodsList(boolean refresh) {
        if (refresh)
            page = 1;
        getGoodsList = refresh;
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("pagesize", 10 + "");

        requestV2(6038,
                HttpIntent.getInstance()
                        .netPostParams(map, UrlConfig.GET_USER_CONTENT_GOODS, getContext())


                , true,
                false, MeGoodsListInfo.class);
    }

    /**
     * Stops the load-more footer when refresh is false and the pull-to-refresh header when it is
     * true, passing on whether the request succeeded.
     */
    private void loadfinsh(boolean refresh, boolean succeed) {
        if (!refresh)
            mPtrlRefresh.finishLoadmore(succeed);
        else
            mPtrlRefresh.finishRefresh(succeed);
    }











    /**
     * True when the next 2100 response should redraw the header background.
     */
    boolean setLoadBackGround;
    private void setLoadBackGround(boolean b) {
        Map<String, String> map = new HashMap<>();
        // Requests the header background with type "12" under code 2100.
        map.put("type", "12");
        setLoadBackGround = b;
        requestV2(2100,
                HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_APP_ICON, getContext())


                , true,
                false, MeBackGround.class);

    }




    /**
     * 设置头顶的背景图
     *
     * @param backGround
     */
    private void setBackGround(MeBackGround backGround) {
        // Only the first background image is used; a null or empty list leaves the current
        // background unchanged.
        if (backGround.getData() != null && backGround.getData().getMy_background_image() != null &&
                backGround.getData().getMy_background_image().size() >= 1) {
            PImageLoaderUtils.getInstance().displayIMG(backGround.getData().getMy_background_image().get(0).getImg(), mine_home_bg, context);
        }
    }


    /**
     * True when the next 6035 response should redraw the car picture.
     */
    private boolean getCarPhotoblean;
    private void getCarPhoto(boolean blean) {
        Map<String, String> map = new HashMap<>();
        // Requests the car picture with type "13" under code 6035.
        map.put("type", "13");
        getCarPhotoblean = blean;
        requestV2(6035,
                HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_APP_ICON, getContext()),
                true,
                false, CarPhoto.class);

    }

    /**
     * 设置爱车的图片
     *
     * @param carPhoto
     */
    private void setCarPhoto(CarPhoto carPhoto) {
        // Draws only the first car image; a null response, null data or empty list leaves the
        // picture unchanged.
        if (carPhoto != null && carPhoto.getData() != null && carPhoto.getData().getUse_car() != null && carPhoto.getData().getUse_car().size() >= 1) {
            PImageLoaderUtils.getInstance().displayIMGONBG(carPhoto.getData().getUse_car().get(0).getImg(), car,getActivity());
        }
    }


    @Override
    public void onClick(View v) {
        // Login state is read on every click, so a session that ended elsewhere sends the user to
        // LoginActivity with type "mine".
        boolean islogin = lcSharedPreferencesHelper.getBoolean("ISLOGIN");
        switch (v.getId()) {
            case R.id.user_icon:
                if (islogin)
                    startActivity(new Intent(context, UpdateUserInfoActivity.class));
                else
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine"));
                break;
            case R.id.tv_unLogin:
                if (!islogin)
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine"));
                break;
            case R.id.car_info_layout:
                if (islogin)
                    startActivity(new Intent(context, MyCarListActivity.class));
                else
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine"));
                break;
            // Settings opens whether or not the user is logged in.
            case R.id.user_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
        }
    }

    /**
     * Sends an empty parameter map under code 6007; the JpushData response feeds both count
     * writers.
     */
    private void isRead() {
        HashMap postparams = new HashMap();
        requestV2(6007,
                HttpIntent.getInstance()
                        .netPostParams(postparams, UrlConfig.IS_READ, getContext())
                , true, false,
                JpushData.class);
    }

    /**
     * For the four picture sections, the JSON is written to the cache before the render flag is
     * checked, so the cache holds the newest response even when it is not drawn.
     */
    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            //设置头顶背景
            case 2100:
                FileCaCheindexUtils.getInstaces().setNetWite(json,SETLOADBACKGROUND);
                if(setLoadBackGround)
                setBackGround((MeBackGround) model);
                break;
                //赞途周边
            case 2101:
                FileCaCheindexUtils.getInstaces().setNetWite(json,LOADINGOTHERICON);
                if(loadingOtherIcon)
                setZantuOther((ZantuOther) model);
                break;
            case 2102:
                //赞途订单图标
                FileCaCheindexUtils.getInstaces().setNetWite(json,LOADINGICON);
                if(loadingIcon)
                setZantuOrder((ZantuOrder) model);
                break;
            case 6007:
                // showStatus runs first and showStatusOld second, so the value for the shared
                // maiche key comes from the old-style counts.
                JpushData jpushData = (JpushData) model;
                showStatus(jpushData);
                showStatusOld(jpushData);
                break;
            case 6034:
                final ShareDate date = (ShareDate) model;
                // The popup is anchored to the header background with the write and report options
                // hidden, and the share model is set after the popup is shown.
                final ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(getActivity(), "", "",
                        new OnAdapterToastListener() {
                            @Override
                            public void onSuccess(String text) {
                                showToastSuccess(text);
                            }

                            @Override
                            public void onFiled(String msg) {
                                showToastFiled(msg);
                            }
                        });
                showSharePopWindow.showPopupWindow(mine_home_bg);
                showSharePopWindow.setWriteVisiable(View.GONE);
                showSharePopWindow.setReportVisiable(View.GONE);

                ShareModel shareModel = new ShareModel();
                shareModel.setUrl(date.getData().getShare_url());
                shareModel.setContent(date.getData().getContent());
                shareModel.setTitle(date.getData().getTitle());
                shareModel.setImgurl(date.getData().getImg());
                showSharePopWindow.setShareModel( shareModel);
                break;
            case 6035:
                FileCaCheindexUtils.getInstaces().setNetWite(json,GETCARPHOTO);
                if(getCarPhotoblean)
                setCarPhoto((CarPhoto) model);
                break;
            case 6038:
                // The indicator is stopped before the list changes, using the same refresh flag
                // that was set when the request was sent.
                loadfinsh(getGoodsList, true);
                MeGoodsListInfo meGoodsListInfo = (MeGoodsListInfo) model;
                if (getGoodsList) {
                    // A refresh replaces the whole list, while load-more appends; both paths then
                    // advance page and notify the wrapper.
                    goods_list_date.clear();
                    goods_list_date.addAll(meGoodsListInfo.getData().getList());
                    L.e("绑定车辆：" + meGoodsListInfo.getData().getCar_sum());
                    // A car_sum of "0" shows the no-car text, and any other value is shown as a
                    // count, e.g. "2" displays 已绑定2辆车.
                    if (StrUtil.parseInt(meGoodsListInfo.getData().getCar_sum()) == 0)
                        StrUtil.setText(mTvUserPhone, "暂无车辆");
                    else
                        StrUtil.setText(mTvUserPhone, "已绑定" + meGoodsListInfo.getData().getCar_sum() + "辆车");
                } else {
                    goods_list_date.addAll(meGoodsListInfo.getData().getList());
                }
                page++;
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6038:
                loadfinsh(getGoodsList, false);
                break;
        }
    }
}
