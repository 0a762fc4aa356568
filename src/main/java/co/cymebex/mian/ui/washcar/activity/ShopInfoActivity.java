/*
 * Shows the details of one car-wash store, chosen by the "store_id" extra. It gets the device
 * location, posts the store id and coordinates to the store-detail endpoint, and fills the image
 * pager, store info, service list, comments and rating tags from the reply in onSucceedV2. The
 * title bar starts transparent and fades to opaque white as the scroll view passes the title
 * height, which is measured once after layout. Each click handler returns a bundle of interface
 * and event names through RyOnClickListener. On a first visit a guide window opens after a
 * two-second delay. It uses a cached icon response, or else request 6035. Request codes 3019 and
 * 6035 tie each request call to its branch in onSucceedV2.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.model.OnPermissonsListener;
import co.cymebex.mian.model.OnReadFileListener;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;
import co.cymebex.mian.ui.phonepermissons.GetPermissons;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.washcar.adapter.CarWashServeProjectAdapter;
import co.cymebex.mian.ui.washcar.adapter.ShopCommitAdapter;
import co.cymebex.mian.ui.washcar.bean.CarWashModel;
import co.cymebex.mian.ui.washcar.bean.WashCarIndex;
import co.cymebex.mian.ui.washcar.bean.WashStoreDetailModel;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.utils.FileCaCheindexUtils;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.GuideWindow;
import co.cymebex.mian.view.ObservableScrollView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.ShareModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.CostomRatingBar;
import com.mireren.widget.NoScrollListView;
import com.mireren.widget.ShowSharePopWindow;
import com.mireren.widget.TitleBar;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends ActivitySupport, which supplies the request, onSucceedV2, showToastFiled, context and
 * sharedPreferencesHelper members used below.
 */
public class ShopInfoActivity extends ActivitySupport {

    /**
     * 外拨电话
     */
    private static final int REQUECT_CODE_CALL = 1342;
    @BindView(R.id.shop_info_title)
    TitleBar shopInfoTitle;
    @BindView(R.id.now_viewpager_icon)
    TextView nowViewpagerIcon;
    @BindView(R.id.max_viewpager_icon)
    TextView maxViewpagerIcon;
    @BindView(R.id.commodity_viewpager_icon)
    ViewPager commodityViewpagerIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rb_score)
    CostomRatingBar rbScore;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.callhpone)
    ImageView callhpone;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.re_rank)
    RelativeLayout reRank;
    @BindView(R.id.service_info)
    TextView serviceInfo;
    @BindView(R.id.info_title)
    TextView infoTitle;
    @BindView(R.id.info_list)
    TextView infoList;
    @BindView(R.id.service_title)
    TextView serviceTitle;
    @BindView(R.id.service_list)
    NoScrollListView serviceList;
    @BindView(R.id.maintain_click)
    RelativeLayout maintainClick;
    @BindView(R.id.osv_scrollView)
    ObservableScrollView osvScrollView;
    @BindView(R.id.user_commit)
    TextView userCommit;
    @BindView(R.id.commit_list)
    NoScrollListView commitList;

    @BindView(R.id.pop_product_color)
    FlowLayout popProductColor;
    @BindView(R.id.other_title)
    TextView otherTitle;
    /**
     * Stays zero until the first global layout pass. The scroll listener that divides by it is
     * attached only after it has been measured.
     */
    private int shopInfoTitleHeight;

    /**
     * Null until the store-detail reply arrives. MyPagerAdapter is installed only after this list
     * is assigned, so the adapter can read it directly.
     */
    private List<WashStoreDetailModel.DataBean.ImagesBean> imagesBeanList;
    private String mStoreTel;//商户电话
    /**
     * Taken from the launching intent. It is used by the detail request, the comment URL, the
     * report screen and the service-project adapter.
     */
    private String mStoreId;
    private String mStoreName;//商户名称

    /**
     * Holds "longitude,latitude", for example 120.1 and 30.2 give "120.1,30.2". It stays null when
     * location fails, and the share URL then uses an empty string for it.
     */
    private String lnglats;

    /**
     * The eight tag labels are paired by index with countnum.getTitle1 to getTitle8 in
     * setCommentInfo. A new label also needs a matching case there.
     */
    String[] strings = {"服务热情", "干净卫生", "性价比高", "高大上", "经济实惠", "没有异味", "交通便利", "停车方便"};
    /**
     * Set in sellCarIndex so the 6035 reply knows whether to open the guide. No cached copy had
     * been shown in that case.
     */
    private boolean sellCarIndexBlean;
    /**
     * Anchor view for the guide window, saved so the asynchronous 6035 reply can show the guide
     * against it.
     */
    private View sellCarIndexView;
    /**
     * Cache key for the raw icon response. It is written in the 6035 branch and read back in
     * setLocalDate.
     */
    private String WASHCAR = "washcarindex";
    /**
     * Opened on the MIREREN preference store. It holds ISLOGIN for the maintenance click and the
     * isWashShow flag for the one-time guide.
     */
    LCSharedPreferencesHelper lcSharedPreferencesHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopinfo);
        // Must run before any annotated view field is touched. Until binding, those fields are
        // null.
        ButterKnife.bind(this);
        setRemoveTitle();
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, LCSharedPreferencesHelper.MIREREN);
        shopInfoTitle.setCenterTitle("");
        shopInfoTitle.isLineViewVisibility(false);
        shopInfoTitle.setLeftImageBg(R.mipmap.pc_back_white);
        // Alpha 0 makes the bar fully transparent over the image pager. This matches the y <= 0
        // branch of MyScrollViewListener.
        shopInfoTitle.setBackgroundColor(Color.argb(0, 227, 29, 26));
        shopInfoTitle.setTitleContentBackGb(Color.argb(0, 227, 29, 26));
        //显示分享
        shopInfoTitle.setFristMenuimgIsVisbility(View.VISIBLE);
        shopInfoTitle.setRightFristMenuimg(R.mipmap.rectangle_white);
        // Share reads the "store" extra as a list item from the previous screen and builds the
        // title, content, logo and a URL with the store id and lnglat. The bundle keys name the
        // analytics interface and event returned to RyOnClickListener.
        shopInfoTitle.setRightFristMenuimgListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(ShopInfoActivity.this, "", "", new OnAdapterToastListener() {
                    @Override
                    public void onSuccess(String text) {
                        showToastFiled(text);
                    }

                    @Override
                    public void onFiled(String msg) {
                        showToastFiled(msg);
                    }
                });
                ShareModel shareModel = new ShareModel();
                CarWashModel.DataBean.ListBean model = (CarWashModel.DataBean.ListBean) getIntent().getSerializableExtra("store");
                shareModel.setTitle(model.getStore_name());
                shareModel.setContent(model.getAddress());
                shareModel.setImgurl(model.getLogo());
                shareModel.setUrl(UrlConfig.WASH_INDEX + "?id=" + model.getStore_id() + "&lnglat=" + (lnglats == null ? "" : lnglats));
                showSharePopWindow.setShareModel(shareModel);
                showSharePopWindow.showPopupWindow(view);
                // The write and report entries of the popup are hidden after it is shown.
                showSharePopWindow.setWriteVisiable(View.GONE);
                showSharePopWindow.setReportVisiable(View.GONE);

                bundle.putString("interfacename", "zt_home_car_wash_store");
                bundle.putString("incidentname", "zt_car_wash_store_share");

                return bundle;
            }
        });

        //显示举报
        shopInfoTitle.setSecondMenuimgIsVisbility(View.VISIBLE);
        shopInfoTitle.setRightSecondMenuimg(R.mipmap.wash_det_report);

        shopInfoTitle.setRightSecondMenuimgListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                // Nothing opens until the detail reply has set mStoreName. Before that, the click
                // only records the event names.
                if (mStoreId != null && mStoreName != null) {
                    if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                        Intent intent = new Intent(context, ComplaintActivity.class);
                        intent.putExtra("store_id", mStoreId);
                        intent.putExtra("store_name", mStoreName);
                        startActivity(intent);
                    } else {
                        // A user who is not logged in goes to login with type "mine" instead of
                        // the complaint screen.
                        startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine"));
                    }
                }

                bundle.putString("interfacename", "zt_home_car_wash_store");
                bundle.putString("incidentname", "zt_car_wash_store_report");

                return bundle;
            }
        });

        // Read after the title listeners are installed. Those listeners read the field at click
        // time, so it is set by the time they run.
        mStoreId = getIntent().getStringExtra("store_id");


        // Without a store id, no location, detail request or other click handler is set up; only a
        // toast is shown.
        if (mStoreId != null && !mStoreId.isEmpty()) {

            maintainClick.setOnClickListener(new RyOnClickListener(context) {
                @Override
                public Bundle OnClickBehaviour(View view, Bundle bundle) {
                    // When not logged in, the user goes to login with type "home". The event names
                    // are only added on the logged-in path, so the returned bundle is empty
                    // otherwise.
                    if (!lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
                        startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                    } else {
                        startActivity(new Intent(context, UpKeepActivity.class));

                        bundle.putString("interfacename", "zt_home_car_wash_store");
                        bundle.putString("incidentname", "zt_car_wash_other_sevice_maintain");
                    }
                    return bundle;
                }
            });

            initTitleBarListener();

            // The guide is scheduled only while isWashShow is unset. setSellCarShow sets it once a
            // guide window actually opens.
            if (!lcSharedPreferencesHelper.getBoolean("isWashShow")) {

                // Created on the main thread inside onCreate, so runnables posted to it run on the
                // UI thread. The worker thread only sleeps.
                final Handler mHandler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // 延迟2秒后显示引导
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            // If the sleep is interrupted, the stack trace is printed and the post
                            // still happens straight away.
                            e.printStackTrace();
                        }
                        //　操作UI一定要在主线程
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may be finishing by the time this runs.
                                // setSellCarShow checks isFinishing before opening a window.
                                setLocalDate(commodityViewpagerIcon);
                            }
                        });
                    }
                }).start();
            }

            // Asks for location permission, then registers the callback. Every path through the
            // callback except a null location sends the detail request.
            GPSUtils.getGPSUtils(ShopInfoActivity.this).getLocaltionPermissons();
            GPSUtils.getGPSUtils(ShopInfoActivity.this).setOnLocationListener(new OnLocationListener() {
                @Override
                public void onMessage(AMapLocation amapLocation) {
                    L.e("定位成功");
                    // A null location sends no detail request, so the page stays empty in that
                    // case.
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            //定位成功回调信息，设置相关消息
                            amapLocation.getLocationType();//获取当前定位结果来源
                            L.e(amapLocation.getLatitude() + "________________");//获取纬度
                            L.e(amapLocation.getLongitude() + "_______________");//获取经度
                            amapLocation.getAccuracy();//获取精度信息
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date(amapLocation.getTime());
                            df.format(date);//定位时间
                            L.e(amapLocation.getAddress());//地址
                            amapLocation.getCountry();//国家信息
                            amapLocation.getProvince();//省信息
                            amapLocation.getCity();//城市信息
                            amapLocation.getDistrict();//城区信息
                            amapLocation.getStreet();//街道信息
                            amapLocation.getStreetNum();//街道门牌号信息
                            amapLocation.getCityCode();//城市编码
                            amapLocation.getAdCode();//地区编码

                            // Longitude comes first, then latitude, joined by a comma.
                            lnglats = amapLocation.getLongitude() + "," + amapLocation.getLatitude();

                            netLod(lnglats);
                        } else {
                            //定位失败
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                            // A location error still loads the store, with an empty lnglat.
                            netLod("");
                        }
                    }
                }

                @Override
                public void onFild() {
                    // The failure callback also loads the store without coordinates.
                    netLod("");
                }
            });

            callhpone.setOnClickListener(new RyOnClickListener(context) {
                @Override
                public Bundle OnClickBehaviour(View view, Bundle bundle) {
                    // An empty or missing number only shows a toast. The event names are recorded
                    // either way.
                    if (mStoreTel != null && !mStoreTel.isEmpty()) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否拨打号码？" + mStoreTel, "否", "是", new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View view) {
                                // Starts GetPermissons with type 1232. Its result comes back
                                // through the static listener set on the next line.
                                context.startActivity(new Intent(context, GetPermissons.class).putExtra("type", 1232));
                                GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
                                    @Override
                                    public void success(int requestCode) {
                                        // ACTION_DIAL opens the dialer with the store number
                                        // filled in from the tel: URI; the user still places the
                                        // call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + mStoreTel));
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void fild(int requestCode) {
                                        showToastFiled("获取权限失败！");
                                    }
                                });
                            }
                        });
                    } else {
                        showToastFiled("没有获取到客服电话");
                    }

                    bundle.putString("interfacename", "zt_home_car_wash_store");
                    bundle.putString("incidentname", "zt_car_wash_store_call");

                    return bundle;
                }
            });

            RelativeLayout rl_user_comment = (RelativeLayout) findViewById(R.id.rl_user_comment);
            rl_user_comment.setOnClickListener(new RyOnClickListener(context) {
                @Override
                public Bundle OnClickBehaviour(View view, Bundle bundle) {
                    Intent intent = new Intent(context, WebLoadingActivity.class);
                    // The store id is appended straight onto WASHCOMMENT, so the base URL must end
                    // where an id can follow.
                    intent.putExtra("url", UrlConfig.WASHCOMMENT + mStoreId);
                    startActivity(intent);

                    bundle.putString("interfacename", "zt_home_car_wash_store");
                    bundle.putString("incidentname", "zt_car_wash_user_comment");

                    return bundle;
                }
            });
        } else {
            showToastFiled("没有获取到商店ID");
        }
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds the screen's interface name to the page-level behaviour bundle before the base
        // class handles it.
        bundle.putString("interfacename", "zt_home_car_wash_store");
        return super.getBehaviour(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and tells the shared GPSUtils instance the screen is going
        // away.
        GPSUtils.getGPSUtils(ShopInfoActivity.this).onDestroy();
    }

    /**
     * 当界面布局变化时初始化标题的高度
     */
    private void initTitleBarListener() {
        shopInfoTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is read once, after
                // the title has been laid out and is no longer zero.
                shopInfoTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                shopInfoTitleHeight = shopInfoTitle.getHeight();
                // The scroll listener is attached only here, so the fade math never runs with an
                // unmeasured height.
                osvScrollView.setScrollViewListener(new MyScrollViewListener());
            }
        });
    }

    /**
     * Only called after the non-empty store-id check. It posts store_id and lnglat under request
     * code 3019, whose reply is parsed as WashStoreDetailModel.
     */
    private void netLod(String lnglats) {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", mStoreId + "");
        map.put("lnglat", lnglats);
        request(3019, HttpIntent.getInstance()
                .netPostParams(map, UrlConfig.WASH_STORE_DETAIL, getContext()), true, true, WashStoreDetailModel.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object object) {
        super.onSucceedV2(what, json, object);
        // Dispatches on the request code: 3019 is the store detail from netLod, and 6035 is the
        // guide icon data from sellCarIndex.
        switch (what) {
            case 3019:
                WashStoreDetailModel model = (WashStoreDetailModel) object;
                //店铺的电话
                mStoreTel = model.getData().getStore_tel();
                mStoreName = model.getData().getStore_name();
                //轮播图片显示
                imagesBeanList = model.getData().getImages();
                // A fresh adapter and page listener are attached on each detail reply.
                commodityViewpagerIcon.setAdapter(new MyPagerAdapter());
                commodityViewpagerIcon.addOnPageChangeListener(new MyPagerChangeListener());
                //设置店面基本信息
                setStoreInfo(model.getData());

                // The project adapter also gets the store id taken from the intent.
                CarWashServeProjectAdapter carWashServeProjectAdapter = new CarWashServeProjectAdapter(context, model.getData().getProject());
                carWashServeProjectAdapter.setStoreId(mStoreId);
                serviceList.setAdapter(carWashServeProjectAdapter);

                ShopCommitAdapter shopCommitAdapter = new ShopCommitAdapter(context, model.getData().getComment().getContent());
                commitList.setAdapter(shopCommitAdapter);

                //设置店面评论信息
                setCommentInfo(model.getData().getComment().getFraction(), model.getData().getComment().getCountnum());

                break;
            case 6035:
                // The raw JSON is cached under WASHCAR before anything is shown, so the next visit
                // can read it in setLocalDate.
                FileCaCheindexUtils.getInstaces().setNetWite(json, WASHCAR);
                // The guide opens here only when sellCarIndex was called with true, meaning no
                // cached copy had been shown.
                if (sellCarIndexBlean) {
                    setSellCarShow((WashCarIndex) object, sellCarIndexView);
                }
                break;
        }
    }

    private void setCommentInfo(double fraction, WashStoreDetailModel.DataBean.CommentBean.CountnumBean countnum) {

        // The score is shown as text and as the bar mark. For example, 4.5 shows "4.5" and marks
        // 4.5 stars.
        StrUtil.setText(tvRank, fraction + "");
        rbScore.setRatingBarSize(15, 14);
        rbScore.setMark((float) fraction);

        for (int i = 0; i < strings.length; i++) {
            // Inflated with attachToRoot false so FlowLayout supplies the layout params. The view
            // is then added explicitly below.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small
                    , popProductColor, false);
            switch (i) {
                case 0:
                    // Each label is followed directly by its count. For example, a label with
                    // count 12 shows the label text then "12".
                    textView.setText(strings[i] + countnum.getTitle1());
                    break;
                case 1:
                    textView.setText(strings[i] + countnum.getTitle2());
                    break;
                case 2:
                    textView.setText(strings[i] + countnum.getTitle3());
                    break;
                case 3:
                    textView.setText(strings[i] + countnum.getTitle4());
                    break;
                case 4:
                    textView.setText(strings[i] + countnum.getTitle5());
                    break;
                case 5:
                    textView.setText(strings[i] + countnum.getTitle6());
                    break;
                case 6:
                    textView.setText(strings[i] + countnum.getTitle7());
                    break;
                case 7:
                    textView.setText(strings[i] + countnum.getTitle8());
                    break;
            }
            // Called with the same value of 2 on every pass, before each tag is added.
            popProductColor.specifyLines(2);

            popProductColor.addView(textView);

        }
    }

    private void setStoreInfo(WashStoreDetailModel.DataBean dataBean) {
        // Concatenating with "" turns a null field into the text "null" rather than leaving the
        // view untouched.
        StrUtil.setText(name, dataBean.getStore_name() + "");
        StrUtil.setText(time, "营业时间：" + dataBean.getBegin_time() + "-" + dataBean.getEnd_time());
        StrUtil.setText(address, dataBean.getAddress() + "");
        StrUtil.setText(distance, dataBean.getDistance() + "");

        String str = "";
        // Builds one "num：con" line per content entry. For example, (1,"A") and (2,"B") give
        // "1：A\n2：B\n". An empty list gives "".
        for (int index = 0; index < dataBean.getContent().size(); index++) {
            str = str + dataBean.getContent().get(index).getNum() + "：" + dataBean.getContent().get(index).getCon() + "\n";
        }
        StrUtil.setText(infoList, str + "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from the popup can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Posts type "10" to the app-icon endpoint as request 6035. isShow is both passed to request
     * and stored, so the reply knows whether to show the guide.
     */
    private void sellCarIndex(View view, boolean isShow) {
        this.sellCarIndexView = view;
        sellCarIndexBlean = isShow;
        Map<String, String> map = new HashMap<>();
        map.put("type", "10");
        request(6035, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_APP_ICON, context), true, isShow, WashCarIndex.class);
    }


    /**
     * With a cached icon response, the guide shows at once and the data is refreshed quietly with
     * isShow false. Without a cache, a request with isShow true shows the guide when the reply
     * arrives.
     */
    private void setLocalDate(final View view) {

        // The listener is set on the shared FileCaCheindexUtils instance before the read starts,
        // so the read's result reaches it.
        FileCaCheindexUtils.getInstaces().setOnReadFileListener(new OnReadFileListener() {
            @Override
            public void onSuccess(String content, String name) {
                WashCarIndex model = JSON.parseObject(content, WashCarIndex.class);
                setSellCarShow(model, view);
                sellCarIndex(view, false);
            }

            @Override
            public void onFiled(String msg) {
                sellCarIndex(view, true);
            }
        });
        FileCaCheindexUtils.getInstaces().getNetCacheIndex(WASHCAR);
    }

    private void setSellCarShow(WashCarIndex model, View view) {


        // Skips everything if the payload is empty or the screen is closing.
        if (model.getData() != null && !isFinishing()) {
            if (model.getData().getCar_wash_flow() != null && model.getData().getCar_wash_flow().size() > 0) {
                // The flag is set only when there is at least one flow entry and a guide window is
                // about to open. Without any entries, or once the screen is closing, the guide is
                // tried again on the next visit.
                // Only the images of the first entry are used.
                lcSharedPreferencesHelper.putBoolean("isWashShow", true);
                GuideWindow guideWindow = new GuideWindow(context, model.getData().getCar_wash_flow().get(0).getImgs());
                guideWindow.show(view);
            }
        }
    }

    /**
     * Fades the title bar in three bands of scroll offset. At or above the top the bar is
     * transparent with white icons. Between 0 and the title height only the background alpha
     * changes. Past the title height the bar is opaque white, with dark icons and the store name.
     */
    private class MyScrollViewListener implements ObservableScrollView.ScrollViewListener {

        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
            if (y <= 0) {
                shopInfoTitle.setCenterTitle("");
                shopInfoTitle.setLeftImageBg(R.mipmap.pc_back_white);
                shopInfoTitle.setRightSecondMenuimg(R.mipmap.wash_det_report);
                shopInfoTitle.setRightFristMenuimg(R.mipmap.rectangle_white);
                shopInfoTitle.setBackgroundColor(Color.argb(0, 227, 29, 26));
                shopInfoTitle.setTitleContentBackGb(Color.argb(0, 227, 29, 26));
            } else if (y > 0 && y <= shopInfoTitleHeight) {
                // With a title height of 120 and y = 60, scale is 0.5 and alpha is 127.5, cast to
                // 127, so the bar is half-opaque white.
                float scale = (float) y / shopInfoTitleHeight;
                float alpha = (255 * scale);
                shopInfoTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                shopInfoTitle.setTitleContentBackGb(Color.argb((int) alpha, 255, 255, 255));
            } else {
                // The icons and title text change only in this band and the top band. A slow
                // scroll through the middle band keeps whatever icons were last set.
                shopInfoTitle.setLeftImageBg(R.drawable.pc_back);
                shopInfoTitle.setRightSecondMenuimg(R.mipmap.wash_det_report_black);
                shopInfoTitle.setRightFristMenuimg(R.mipmap.rectangle);
                shopInfoTitle.setCenterTitle(mStoreName);
                shopInfoTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                shopInfoTitle.setTitleContentBackGb(Color.argb(255, 255, 255, 255));
            }
        }
    }

    /**
     * 轮番图适配器
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Each time the pager asks for the count, the total label is also refreshed. For
            // example, 5 images give "/5", shown next to the current index.
            maxViewpagerIcon.setText("/" + imagesBeanList.size());
            return imagesBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            System.out.println("instantiateItem ::position::" + position);
            // A new ImageView per page is added to the container and returned as the page key, so
            // isViewFromObject compares identity and destroyItem removes that same view.
            ImageView imageView = new ImageView(context);
            PImageLoaderUtils.getInstance().displayIMG("" + imagesBeanList.get(position).getImg(), imageView, context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);

            imageView.setOnClickListener(new RyOnClickListener(context) {
                @Override
                public Bundle OnClickBehaviour(View view, Bundle bundle) {
                    // Every image URL is gathered so the viewer can page through all of them,
                    // starting at the clicked position.
                    List<String> imges = new ArrayList<>();
                    imges.clear();
                    for (int i = 0; i < imagesBeanList.size(); i++) {
                        imges.add(imagesBeanList.get(i).getImg());
                    }
                    Intent pagerConfig = new Intent(context, ShowImageActivity.class);
                    pagerConfig.putStringArrayListExtra("photos", (ArrayList<String>) imges);
                    pagerConfig.putExtra("index", position);
                    // NEW_TASK is added because the start goes through context rather than the
                    // activity itself.
                    pagerConfig.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(pagerConfig);
                    bundle.putString("interfacename", "zt_home_car_wash_store");
                    bundle.putString("incidentname", "zt_car_wash_store_info_img");
                    return bundle;
                }
            });

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * viewpager的监听
     */
    private class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(final int position) {
            // Positions start at 0, so the first page shows "1", read together with the "/n" total
            // label.
            nowViewpagerIcon.setText("" + (position + 1));
        }

        @Override
        public void onPageScrolled(final int position, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(final int state) {

        }
    }

}
