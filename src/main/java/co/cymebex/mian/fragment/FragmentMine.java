/*
 * Shows the signed-in user's header, badge counts on the coupon and shop tiles, and a swipeable
 * pager of the user's cars. When the "ISLOGIN" shared preference is false, it shows a logged-out
 * header and a no-car layout instead. onCreateView inflates and wires the layout once and reuses
 * the cached rootView. onResume and pull-to-refresh both re-read the login flag and, when it is
 * set, call getUserCarInfo and myPushCount, whose network callbacks fill the pager and the badges.
 * The last car response is kept in userCar and read by both the share button and the page-change
 * listener.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.MyPushCount;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.AppendCarInfoActivity;
import co.cymebex.mian.ui.MyServiceActivity;
import co.cymebex.mian.ui.UpDataCarInfoActivity;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.coupon.activity.MineCouponActivity;
import co.cymebex.mian.ui.shop.activity.MyShopActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.user.ui.SettingActivity;
import co.cymebex.mian.ui.userpost.ui.MineCommunityActivity;
import co.cymebex.mian.utils.UserInfoUtils;
import co.cymebex.mian.view.tubatu.ClipViewPager;
import co.cymebex.mian.view.tubatu.ScalePageTransformer;
import co.cymebex.mian.view.vPage.UserCarInfoAdapter;

import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.global.AppConfig;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ShowSharePopWindow;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的界面
 */
public class FragmentMine extends Fragment implements View.OnClickListener {

    private static final int REQUECT_COUPON_CODE = 0X534;
    /**
     * Holds the inflated layout across onCreateView calls so the view tree and its listeners are
     * built once per fragment; onDestroy clears it.
     */
    public View rootView;
    Context context;
    private LinearLayout mLlMineSetting, mLlMineCommunity, mLlMineCoupon, mLlMineServe, mLlMineCircum, mLlNoCar, mLlExistCar, mLlCarShow, mLlLoginUserInfo;
    /**
     * These resolve the same view ids as mLlMineCoupon, mLlMineCommunity, mLlMineServe and
     * mLlMineCircum below; the LinearLayout references carry the click handling, and these typed
     * references carry the badges.
     */
    private BGABadgeLinearLayout ll_mine_coupon, ll_mine_community, ll_mine_serve, ll_mine_circum;// 消息提示入口
    private TextView mTvMaxNum, mTvCurrentNum, mTvUserName, mTvUserPhone, mTvUnLogin, mTvCartMileage_Car, mTvUserName_Car, mTvCartEngineNum_Car, mTvCartFrameNum_Car, mTvInsuranceDate_Car, mTvFirstCarNum_Car;
    private ImageView mIvUserIcon, mIvMineCoupon;
    private ClipViewPager mCvpMineCarInfo;
    private UserCarInfoAdapter userCarAdapter;
    private LinearLayout ll_car_info_add;
    private LinearLayout mLlUserCarInfoShow, mLlEdit_Car;
    private LCSharedPreferencesHelper lcSharedPreferencesHelper;
    /**
     * Every pull-to-refresh must be ended explicitly: by the logged-out branch of onRefresh, or by
     * the success or error callback of getUserCarInfo. myPushCount never ends it.
     */
    SmartRefreshLayout mPtrlRefresh;
    private Button sherel;
    /**
     * The arrow image of the car page whose details panel was last expanded, recorded through
     * setOnclick. It stays null until the first expansion, which is why onPageSelected guards its
     * use with a try.
     */
    ImageView mIvCarInfoState;
    /**
     * The latest successful car response, or null before the first one arrives. The share button
     * reads it for a share URL, and the page-change listener reads its list size.
     */
    private UserCar userCar;
    /**
     * Kept so each new car response can detach the previous listener from the reused pager before
     * attaching a new one; otherwise listeners would pile up, one per response.
     */
    private ViewPager.OnPageChangeListener carPageChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        ViewGroup parent = null;
        // Only the first call inflates and runs initView, so the initial network request and all
        // listener wiring happen once per rootView. Later calls return the same tree.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_mine, null);
            initView(rootView);
        }
        // A cached rootView may still be attached to the container from an earlier onCreateView,
        // so it is detached here before being returned again.
        parent = (ViewGroup) rootView.getParent();
        // 缓存的rootView需要判断是否已经被加过parent
        // 如果有parent需要从parent删除
        // 要不然会引发：
        // java.lang.IllegalStateException: The specified child already has
        // a parent. You must call removeView() on the child's parent first.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * 获取车辆默认图片
     */
    private List<Integer> getUserCarDefaultImg() {
        // Builds a fresh three-element list in ConstantsParam order on each call; the list is
        // handed to every new UserCarInfoAdapter as its default images.
        List<Integer> urls = new ArrayList<>();
        urls.add(ConstantsParam.MY_HOME_ILL_1);
        urls.add(ConstantsParam.MY_HOME_ILL_2);
        urls.add(ConstantsParam.MY_HOME_ILL_3);
        return urls;
    }

    private void initView(View view) {
        // Created first because the login checks at the end of this method, the refresh listener
        // and onClick all read the "ISLOGIN" flag through it.
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        mTvUnLogin = ((TextView) view.findViewById(R.id.tv_unLogin));
        mLlLoginUserInfo = ((LinearLayout) view.findViewById(R.id.ll_login_user_info));
        mLlCarShow = ((LinearLayout) view.findViewById(R.id.ll_car_show));
        mLlEdit_Car = ((LinearLayout) view.findViewById(R.id.ll_car_edit));
        mTvUserName_Car = ((TextView) view.findViewById(R.id.tv_car_user_name));
        mTvCartMileage_Car = ((TextView) view.findViewById(R.id.tv_car_cartmileage));
        mTvFirstCarNum_Car = ((TextView) view.findViewById(R.id.tv_car_first_carnum));
        mTvCartEngineNum_Car = ((TextView) view.findViewById(R.id.tv_car_cartenginenumber));
        mTvCartFrameNum_Car = ((TextView) view.findViewById(R.id.tv_car_cartframenumber));
        mTvInsuranceDate_Car = ((TextView) view.findViewById(R.id.tv_car_insurance_date));
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.mine_home_bg_2, (ImageView) view.findViewById(R.id.mine_home_bg), context);
        mLlUserCarInfoShow = (LinearLayout) view.findViewById(R.id.user_car_info_show);
        // The four badge tiles; myPushCount and the logged-out branch of onResume only ever touch
        // the coupon and shop badges.
        ll_mine_coupon = (BGABadgeLinearLayout) view.findViewById(R.id.ll_mine_coupon);
        ll_mine_community = (BGABadgeLinearLayout) view.findViewById(R.id.ll_mine_community);
        ll_mine_serve = (BGABadgeLinearLayout) view.findViewById(R.id.ll_mine_serve);
        ll_mine_circum = (BGABadgeLinearLayout) view.findViewById(R.id.ll_mine_circum);
        ll_car_info_add = ((LinearLayout) view.findViewById(R.id.ll_car_info_add));
        ll_car_info_add.setOnClickListener(this);
        mLlNoCar = (LinearLayout) view.findViewById(R.id.ll_no_car);
        mLlExistCar = (LinearLayout) view.findViewById(R.id.ll_exist_car);
        mIvUserIcon = ((ImageView) view.findViewById(R.id.user_icon));
        mIvUserIcon.setOnClickListener(this);
        mTvUserName = ((TextView) view.findViewById(R.id.user_name));
        mTvUserPhone = ((TextView) view.findViewById(R.id.user_phone));
        mLlMineSetting = ((LinearLayout) view.findViewById(R.id.user_setting));
        mLlMineSetting.setOnClickListener(this);
        mLlMineCircum = ((LinearLayout) view.findViewById(R.id.ll_mine_circum));
        mLlMineCircum.setOnClickListener(this);
        mLlMineCommunity = ((LinearLayout) view.findViewById(R.id.ll_mine_community));
        mLlMineCommunity.setOnClickListener(this);
        mLlMineCoupon = ((LinearLayout) view.findViewById(R.id.ll_mine_coupon));
        mLlMineCoupon.setOnClickListener(this);
        mLlMineServe = ((LinearLayout) view.findViewById(R.id.ll_mine_serve));
        mLlMineServe.setOnClickListener(this);
        mTvCurrentNum = ((TextView) view.findViewById(R.id.current_page_num));
        mTvMaxNum = ((TextView) view.findViewById(R.id.max_page_num));
        mCvpMineCarInfo = ((ClipViewPager) view.findViewById(R.id.mine_car_info));
        mIvMineCoupon = ((ImageView) view.findViewById(R.id.iv_mine_coupon));
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.mine_home_vou, mIvMineCoupon, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.mine_home_com, (ImageView) view.findViewById(R.id.iv_mine_community), context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.mine_home_ser, (ImageView) view.findViewById(R.id.iv_mine_serve), context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.mine_home_per, (ImageView) view.findViewById(R.id.iv_mine_circum), context);
        mPtrlRefresh = (SmartRefreshLayout) view.findViewById(R.id.mine_refresh_view);
        sherel = ((Button) view.findViewById(R.id.sherel));
        // Each click opens a share popup with its write and report rows hidden, then attaches a
        // ShareModel with fixed text, the app icon bitmap and a chosen URL.
        sherel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSharePopWindow instance = new ShowSharePopWindow(getActivity(), "", "");
                instance.showPopupWindow(v);
                instance.setWriteVisiable(View.GONE);
                instance.setReportVisiable(View.GONE);
                ShareModel shareModel = new ShareModel();
                // The server's share_url from the last car response is used when it is non-empty;
                // before any response arrives, userCar is null and the download link is used
                // instead.
                if (userCar != null) {
                    if (!TextUtils.isEmpty(userCar.getData().getShare_url())) {
                        shareModel.setUrl(userCar.getData().getShare_url());
                    } else {
                        shareModel.setUrl(UrlConfig.DOWNLOAD);
                    }
                } else {
                    shareModel.setUrl(UrlConfig.DOWNLOAD);
                }
                shareModel.setContent("买车卖车保养保险、达人社区、精品商城，更有抽奖豪礼天天送！");
                shareModel.setTitle("优驾-一站式VIP车主服务平台");
                // The bitmap is decoded from resources anew on every click.
                shareModel.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.message_app_icon_two));
                instance.setShareModel(shareModel);
            }
        });
        mPtrlRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Nothing here pages, so any load-more gesture is finished at once as successful.
                mPtrlRefresh.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When logged in, the refresh is ended later by getUserCarInfo's callbacks; when
                // logged out, it is ended immediately and the car area is reset to the no-car
                // layout.
                if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    getUserCarInfo();
                    myPushCount();
                } else {
                    mPtrlRefresh.finishRefresh(true);
                    mLlExistCar.setVisibility(View.GONE);
                    mLlNoCar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each car page is drawn through ScalePageTransformer as the pager scrolls; true reverses
        // the pages' drawing order.
        mCvpMineCarInfo.setPageTransformer(true, new ScalePageTransformer());
        ((RelativeLayout) view.findViewById(R.id.root)).setOnTouchListener(new View.OnTouchListener() {// 根布局的触摸事件交给车辆ViewPager处理
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Whatever the pager returns decides whether the root layout consumes the event,
                // so swipes anywhere on the root can move the car pages.
                return mCvpMineCarInfo.dispatchTouchEvent(event);
            }
        });
        // This only sets the first state. onResume runs right after onCreateView and, when logged
        // in, requests the car list again and fetches the badge counts.
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            getUserCarInfo();
            mLlLoginUserInfo.setVisibility(View.VISIBLE);
        } else {
            mLlExistCar.setVisibility(View.GONE);
            mLlNoCar.setVisibility(View.VISIBLE);
            mTvUnLogin.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The login flag is re-read on every resume, so returning from LoginActivity or
        // SettingActivity refreshes the header and car area.
        if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
            mLlLoginUserInfo.setVisibility(View.VISIBLE);
            mTvUnLogin.setVisibility(View.GONE);
            // If reading the stored user info throws, the exception is ignored and the header text
            // and icon keep whatever they last showed.
            try {
                mTvUserPhone.setText(UserInfoUtils.getInstaces(getActivity()).getInitData().getMobile() + "");
                PImageLoaderUtils.getInstance().setImageHead(mIvUserIcon, UserInfoUtils.getInstaces(getActivity()).getInitData().getUserpic(), context);
                // The displayed name falls back to the mobile number when the stored username is
                // empty.
                if (!TextUtils.isEmpty(UserInfoUtils.getInstaces(getActivity()).getInitData().getUsername())) {
                    StrUtil.setText(mTvUserName, UserInfoUtils.getInstaces(getActivity()).getInitData().getUsername());
                } else {
                    StrUtil.setText(mTvUserName, UserInfoUtils.getInstaces(getActivity()).getInitData().getMobile());
                }
            } catch (Exception e) {

            }
            getUserCarInfo();
            myPushCount();
        } else {
            // The logged-out state hides the profile block, shows the no-car layout, clears both
            // badges that myPushCount can set, and shows the default head image.
            mTvUnLogin.setVisibility(View.VISIBLE);
            mLlLoginUserInfo.setVisibility(View.GONE);
            mLlExistCar.setVisibility(View.GONE);
            mLlNoCar.setVisibility(View.VISIBLE);
            ll_mine_coupon.hiddenBadge();
            ll_mine_circum.hiddenBadge();
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.default_head, mIvUserIcon, context);
        }

    }

    /**
     * Requests the badge counts with status "1" as a background request. The result only changes
     * the coupon and shop badges and does not end a pull-to-refresh.
     */
    private void myPushCount() {
        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        ProgressSubscriber<MyPushCount> progressSubscriber = new ProgressSubscriber<MyPushCount>(context) {
            @Override
            public void onSuccess(MyPushCount myPushCount) {
                super.onSuccess(myPushCount);
                // The coupon count arrives as a string. A positive value shows a top-right text
                // badge with a 15 dp horizontal margin; for example, "3" shows "3". Zero or less
                // hides the badge.
                int couponNumber = StrUtil.parseInt(myPushCount.getData().getCouponnumber());
                if (couponNumber > 0) {
                    ll_mine_coupon.showCirclePointBadge();
                    ll_mine_coupon.showTextBadge(couponNumber + "");
                    ll_mine_coupon.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                    ll_mine_coupon.getBadgeViewHelper().setBadgeHorizontalMarginDp(15);
                } else {
                    ll_mine_coupon.hiddenBadge();
                }
                // The order count drives the shop tile's badge the same way, but with a 24 dp
                // horizontal margin.
                int orderNumber = StrUtil.parseInt(myPushCount.getData().getOrdernumber());
                if (orderNumber > 0) {
                    ll_mine_circum.showCirclePointBadge();
                    ll_mine_circum.showTextBadge(orderNumber + "");
                    ll_mine_circum.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                    ll_mine_circum.getBadgeViewHelper().setBadgeHorizontalMarginDp(24);
                } else {
                    ll_mine_circum.hiddenBadge();
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                // On failure, both badges keep whatever they last showed.
                super.onError(baseModel);
            }
        };
        // The progress flag is switched off for this request, as it is for the car request.
        progressSubscriber.setNeddProgress(false);
        HttpMethods.getInstance().myPushCount(progressSubscriber, map, context);
    }

    @Override
    public void onClick(View v) {
        // The login flag is read once per click. Every target except settings sends a logged-out
        // user to LoginActivity with type "mine" and isUnLogin set to true.
        boolean isLogin = lcSharedPreferencesHelper.getBoolean("ISLOGIN");
        switch (v.getId()) {
            case R.id.user_icon:
                if (isLogin) {
                    // The image viewer gets a one-element photo list holding the avatar from
                    // AppConfig.loginUserinfo, and opens at index 0.
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    List<String> list = new ArrayList<String>();
                    list.add(AppConfig.loginUserinfo.getUserpic());
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) list);
                    intent.putExtra("index", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine").putExtra("isUnLogin", true));
                }
                break;
            // Settings opens whether or not the user is logged in.
            case R.id.user_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.ll_mine_coupon:
                if (isLogin) {
                    startActivity(new Intent(context, MineCouponActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine").putExtra("isUnLogin", true));
                }
                break;
            case R.id.ll_mine_community:
                if (isLogin) {
                    startActivity(new Intent(context, MineCommunityActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine").putExtra("isUnLogin", true));
                }
                break;
            case R.id.ll_mine_serve:
                if (isLogin) {
                    startActivity(new Intent(context, MyServiceActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine").putExtra("isUnLogin", true));
                }
                break;
            case R.id.ll_mine_circum:
                if (isLogin) {
                    startActivity(new Intent(context, MyShopActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine").putExtra("isUnLogin", true));
                }

                break;
            case R.id.ll_car_info_add:
                if (isLogin) {
                    // Opens the add-car screen with isNew set to false.
                    startActivity(new Intent(context, AppendCarInfoActivity.class).putExtra("isNew", false));
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine").putExtra("isUnLogin", true));
                }
                break;

            default:
                break;
        }

    }

    /**
     * 获取用户车信息
     */
    private void getUserCarInfo() {
        // Requests the user's cars with type "1". On success it rebuilds the pager, page counter
        // and page-change listener from the new list.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        ProgressSubscriber<UserCar> progressSubscriber = new ProgressSubscriber<UserCar>(context) {
            @Override
            public void onSuccess(UserCar userCar) {
                super.onSuccess(userCar);
                // The response is stored before anything else so the share button and the
                // page-change listener both see the newest list.
                FragmentMine.this.userCar = userCar;
                // The refresh ends as successful even when the list turns out to be empty.
                mPtrlRefresh.finishRefresh(true);
                // A null or empty car list switches to the no-car layout and leaves the pager
                // untouched.
                if (userCar.getData().getList() == null || userCar.getData().getList().size() < 1) {

                    mLlNoCar.setVisibility(View.VISIBLE);
                    mLlExistCar.setVisibility(View.GONE);
                } else {
                    mLlExistCar.setVisibility(View.VISIBLE);
                    mLlNoCar.setVisibility(View.GONE);
                    // The counter reads as current over total; with three cars it shows "1" and
                    // "/3", and the pager is moved back to the first page.
                    mTvMaxNum.setText("/" + userCar.getData().getList().size());
                    mCvpMineCarInfo.setCurrentItem(0);
                    mTvCurrentNum.setText("1");
                    // Keeps up to five neighbouring pages alive: 3 cars give a limit of 3, and 8
                    // cars give 5.
                    mCvpMineCarInfo.setOffscreenPageLimit(Math.min(userCar.getData().getList().size(), 5));
                    // A new adapter is built for each response, with the car list, the default
                    // images, the expand and collapse callback and the shared details panel.
                    userCarAdapter = new UserCarInfoAdapter(context, userCar.getData().getList(), getUserCarDefaultImg(), new UserCarInfoAdapter.OnUserCarInfoStateListener() {
                        @Override
                        public void onShowUserCar(UserCar.DataBean.ListBean listBean, ImageView mIvCarInfoState) {//车详情的回调
                            // Expanding a car turns its arrow up, shows the panel, fills it
                            // through setUserCarInfo and records the arrow so a page change can
                            // turn it back down.
                            mIvCarInfoState.setImageResource(R.mipmap.mine_car_info_up);
                            mLlUserCarInfoShow.setVisibility(View.VISIBLE);
                            setUserCarInfo(listBean);
                            setOnclick(listBean, mIvCarInfoState);
                        }

                        @Override
                        public void onDismissUserCar(ImageView mIvCarInfoState) {
                            mIvCarInfoState.setImageResource(R.mipmap.mine_car_info_down);
                            mLlUserCarInfoShow.setVisibility(View.GONE);
                        }
                    }, mLlUserCarInfoShow);
                    userCarAdapter.setShow(true);
                    mCvpMineCarInfo.setAdapter(userCarAdapter);
                    // Detaches the listener added by the previous response before the new one is
                    // attached and stored.
                    if (carPageChangeListener != null) {
                        mCvpMineCarInfo.removeOnPageChangeListener(carPageChangeListener);
                    }
                    mCvpMineCarInfo.addOnPageChangeListener(carPageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int position) {//滑动到不同条目的回调
                            // Normally the counter shows position + 1; a position at or past the
                            // list size shows the position itself. With 3 cars, position 1 shows
                            // "2" and position 3 shows "3".
                            if (position >= FragmentMine.this.userCar.getData().getList().size()) {
                                mTvCurrentNum.setText((position) + "");
                            } else {
                                mTvCurrentNum.setText((position + 1) + "");
                            }
                            // Each page change redraws the pages, turns the last expanded arrow
                            // back down and hides the details panel, so the panel never shows a
                            // car other than the current one.
                            userCarAdapter.notifyDataSetChanged();
                            try {
                                mIvCarInfoState.setImageResource(R.mipmap.mine_car_info_down);
                            } catch (Exception e) {
                            }
                            mLlUserCarInfoShow.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // On failure, the refresh ends as unsuccessful and the car area keeps its previous
                // state.
                mPtrlRefresh.finishRefresh(false);
            }
        };
        progressSubscriber.setNeddProgress(false);
        HttpMethods.getInstance().userCarInfoSuper(progressSubscriber, map, context);
    }

    /**
     * Records the arrow image of the car just expanded, so onPageSelected can reset it when the
     * page changes.
     */
    public void setOnclick(final UserCar.DataBean.ListBean listBean, ImageView mIvCarInfoState) {
        this.mIvCarInfoState = mIvCarInfoState;
    }

    /**
     * The three values, in this order, make up the default image list from getUserCarDefaultImg.
     */
    public static class ConstantsParam {
        public static int MY_HOME_ILL_1 = 2130903187;
        public static int MY_HOME_ILL_2 = 2130903188;
        public static int MY_HOME_ILL_3 = 2130903189;
    }

    /**
     * Fills the six detail labels, each with its caption, from the expanded car. It then replaces
     * the edit and licence-photo click handlers so they act on this car.
     */
    private void setUserCarInfo(final UserCar.DataBean.ListBean listBean) {
        StrUtil.setText(mTvUserName_Car, "车主：" + listBean.getName());
        StrUtil.setText(mTvCartMileage_Car, "行驶里程：" + listBean.getCart_mileage());
        StrUtil.setText(mTvFirstCarNum_Car, "首次上牌：" + listBean.getCart_date());
        StrUtil.setText(mTvCartEngineNum_Car, "发动机号：" + listBean.getCart_engine_number());
        StrUtil.setText(mTvCartFrameNum_Car, "车架号：" + listBean.getCart_frame_number());
        StrUtil.setText(mTvInsuranceDate_Car, "保险期限：" + listBean.getInsurance_date());
        // Editing hides the panel and opens the update screen with the car passed as the
        // "user_car_info" extra.
        mLlEdit_Car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlUserCarInfoShow.setVisibility(View.GONE);
                Intent intent = new Intent(context, UpDataCarInfoActivity.class);
                intent.putExtra("user_car_info", listBean);
                context.startActivity(intent);
            }
        });
        mLlCarShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlUserCarInfoShow.setVisibility(View.GONE);
                Intent intent = new Intent(context, ShowImageActivity.class);
                List<String> list = new ArrayList<String>();
                // The licence field holds comma-separated paths, and at most the first two are
                // prefixed with AppConfig.IMGEURL. Each index has its own try, so a missing second
                // path is skipped. "a.jpg,b.jpg" opens the viewer at index 1; "a.jpg" opens it at
                // index 0.
                if (listBean.getCart_license() != null && !listBean.getCart_license().isEmpty()) {
                    String[] strings = listBean.getCart_license().split(",");
                    try {
                        list.add(AppConfig.IMGEURL + strings[0]);
                    } catch (Exception e) {
                    }
                    try {
                        list.add(AppConfig.IMGEURL + strings[1]);
                    } catch (Exception e) {
                    }
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) list);
                    intent.putExtra("index", list.size() - 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // An empty or null licence field shows a toast instead of opening the viewer.
                    ToastUtil.showShort(context, "尚未上传驾驶证照片");
                }


            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds references held by the cached view tree and drops it, so the next onCreateView
        // inflates a new layout and runs initView again.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
