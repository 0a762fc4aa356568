/*
 * Shows one car wash store's detail screen: an image pager, hours, address, distance, service
 * projects, comments and rating labels, under a title bar that fades in as the page scrolls.
 * onCreate reads the store id, wires the title bar buttons, the guide and the click handlers, then
 * asks GPSUtils for a location. Both outcomes of the location callback call netLod, which requests
 * the store details and fills each section from the response. The phone number, store name and
 * image list are set only by that response, so calling, reporting and the pager all rely on it.
 * The scroll fade starts only after the first layout has measured the title bar.
 */
package co.cymebex.mian.ui;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.CarWashServeProjectAdapter;
import co.cymebex.mian.adapter.ShopCommitAdapter;
import co.cymebex.mian.bean.CarWashModel;
import co.cymebex.mian.bean.WashStoreDetailModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.model.OnPermissonsListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.GuideWindow;
import co.cymebex.mian.view.ObservableScrollView;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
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

public class ShopInfoActivity extends ActivitySupport {
    private static final int REQUECT_CODE_CALL = 1342;
    /**
     * 商店图片
     */
    @InjectView(R.id.commodity_viewpager_icon)
    ViewPager commodityViewpagerIcon;
    /**
     * 当前位置的图标
     */
    @InjectView(R.id.now_viewpager_icon)
    TextView nowViewpagerIcon;
    /**
     * 最大位置的图标
     */
    @InjectView(R.id.max_viewpager_icon)
    TextView maxViewpagerIcon;
    /**
     * 商店名称昵称
     */
    @InjectView(R.id.name)
    TextView name;
    /**
     * 营业时间
     */
    @InjectView(R.id.time)
    TextView time;
    /**
     * 营业地址
     */
    @InjectView(R.id.address)
    TextView address;
    /**
     * 距离
     */
    @InjectView(R.id.distance)
    TextView distance;
    /**
     * 点击打电话的按钮
     */
    @InjectView(R.id.callhpone)
    ImageView callhpone;
    /**
     * 服务项目
     */
    @InjectView(R.id.service_title)
    TextView serviceTitle;
    /**
     * 服务项目的info
     */
    @InjectView(R.id.service_info)
    TextView serviceInfo;
    /**
     * 项目列表
     */
    @InjectView(R.id.service_list)
    NoScrollListView serviceList;
    /**
     * 更多信息
     */
    @InjectView(R.id.info_title)
    TextView infoTitle;
    /**
     * 信息列表
     */
    @InjectView(R.id.info_list)
    TextView infoList;
    /**
     * 其他
     */
    @InjectView(R.id.other_title)
    TextView otherTitle;
    /**
     * 用户评论
     */
    @InjectView(R.id.user_commit)
    TextView userCommit;
    /**
     * 用户评分
     */
    @InjectView(R.id.rank)
    TextView rank;
    /**
     * 评论列表
     */
    @InjectView(R.id.commit_list)
    NoScrollListView commitList;

    /**
     * The rating row container; the code shown here binds it but does nothing else with it.
     */
    @InjectView(R.id.re_rank)
    RelativeLayout reRank;
    /**
     * 评论标签
     */
    @InjectView(R.id.pop_product_color)
    FlowLayout popProductColor;
    /**
     * 评论的分数
     */
    @InjectView(R.id.tv_rank)
    TextView tvRank;
    /**
     * 评分的星级
     */
    @InjectView(R.id.rb_score)
    CostomRatingBar rbScore;
    /**
     * 评论的等级
     */
    @InjectView(R.id.ll_rank)
    LinearLayout llRank;
    /**
     * 标题
     */
    @InjectView(R.id.shop_info_title)
    TitleBar shopInfoTitle;
    /**
     * 标题的高度
     */
    private int shopInfoTitleHeight;

    /**
     * The offset of this scroll view drives the title bar fade through MyScrollViewListener, which
     * initTitleBarListener attaches after the first layout.
     */
    @InjectView(R.id.osv_scrollView)
    ObservableScrollView osvScrollView;
    /**
     * 维修点击
     */
    @InjectView(R.id.maintain_click)
    RelativeLayout maintainClick;
    /**
     * 图片的所有数据
     */
    private List<WashStoreDetailModel.DataBean.ImagesBean> imagesBeanList;
    /**
     * 客服电话
     */
    private String mStoreTel;

    /**
     * Opened in onCreate. Only the isWashShow flag is read and written through it, so that the
     * guide appears once.
     */
    LCSharedPreferencesHelper lcSharedPreferencesHelper;
    /**
     * mStoreId comes from the store_id extra and mStoreName from the detail response. The report
     * button checks both, so it does nothing until the details have loaded.
     */
    private String mStoreId, mStoreName;
    /**
     * Longitude then latitude, joined by a comma: 116.4 and 39.9 give "116.4,39.9". It stays null
     * until a location succeeds, and the share link then uses an empty value.
     */
    private String lnglats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopinfo);
        ButterKnife.inject(this);
        setRemoveTitle();
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, LCSharedPreferencesHelper.MIREREN);
        shopInfoTitle.setCenterTitle("");
        shopInfoTitle.setLeftImageBg(R.mipmap.pc_back_white);
        // Alpha 0 makes the bar fully transparent at the start, the same state
        // MyScrollViewListener sets when the page is back at the top.
        shopInfoTitle.setBackgroundColor(Color.argb(0, 227, 29, 26));
        shopInfoTitle.setTitleContentBackGb(Color.argb(0, 227, 29, 26));
        shopInfoTitle.setFristMenuimgIsVisbility(View.VISIBLE);
        shopInfoTitle.setRightFristMenuimg(R.mipmap.rectangle_white);
        shopInfoTitle.setRightFristMenuimgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSharePopWindow share = new ShowSharePopWindow(ShopInfoActivity.this, "", "");
                ShareModel shareModel = new ShareModel();
                // The share content comes from the serialized "store" extra, which is a separate
                // extra from store_id, and it is read each time the button is clicked.
                CarWashModel.DataBean.ListBean listBean = (CarWashModel.DataBean.ListBean) getIntent().getSerializableExtra("store");
                shareModel.setTitle(listBean.getStore_name());
                shareModel.setContent(listBean.getAddress());
                shareModel.setImgurl(listBean.getLogo());
                // For store id 12 and lnglats "116.4,39.9", the query is
                // "?id=12&lnglat=116.4,39.9". Before any location arrives, it ends in "lnglat="
                // with nothing after it.
                shareModel.setUrl(UrlConfig.WASH_INDEX + "?id=" + listBean.getStore_id() + "&lnglat=" + (lnglats == null ? "" : lnglats));
                share.setShareModel(shareModel);
                share.showPopupWindow(v);
                share.setWriteVisiable(View.GONE);
                share.setReportVisiable(View.GONE);
            }
        });
        shopInfoTitle.setSecondMenuimgIsVisbility(View.VISIBLE);
        shopInfoTitle.setRightSecondMenuimg(R.mipmap.wash_det_report);
        shopInfoTitle.setRightSecondMenuimgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStoreId != null && mStoreName != null) {
                    Intent intent = new Intent(context, ComplaintActivity.class);
                    intent.putExtra("store_id", mStoreId);
                    intent.putExtra("store_name", mStoreName);
                    startActivity(intent);
                }
            }
        });

        // Without a store id the screen stops here after a toast. The title bar buttons are
        // already wired, but the maintain click, the guide, the location request and the detail
        // load are all skipped.
        mStoreId = getIntent().getStringExtra("store_id");
        if (mStoreId == null || mStoreId.isEmpty()) {
            ToastUtil.showShort(context, "没有获取到商店ID");
            return;
        }

        maintainClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, UpKeepActivity.class));
            }
        });

        initTitleBarListener();

        // The flag is written before the guide is shown, so the guide appears only on the first
        // visit, even if showing it throws.
        if (!lcSharedPreferencesHelper.getBoolean("isWashShow")) {
            lcSharedPreferencesHelper.putBoolean("isWashShow", true);
            List<Integer> datas = new ArrayList();
            datas.add(R.mipmap.home_wash_flow);
            final GuideWindow guideWindow = new GuideWindow(context, datas);
            guideWindow.setVisible(View.VISIBLE);
            // The Handler is created here on the main thread. The runnable posted after the
            // background thread's two-second sleep therefore runs on the main thread, where the
            // guide can be shown anchored to the image pager.
            final Handler mHandler = new Handler();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //延迟两秒后回到主线程显示引导页
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                guideWindow.show(commodityViewpagerIcon);
                            } catch (Exception e) {

                            }
                        }
                    });

                }
            }).start();
        }
        // The location result decides which coordinates the detail request sends. Success sends
        // coordinates, while an error code or onFild sends an empty string, so the details load
        // either way. A null location in onMessage loads nothing.
        GPSUtils.getGPSUtils(this).getLocaltionPermissons();
        GPSUtils.getGPSUtils(this).setOnLocationListener(new OnLocationListener() {
            @Override
            public void onMessage(AMapLocation aMapLocation) {

                L.e("定位成功");
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        aMapLocation.getLocationType();//获取当前定位结果来源
                        L.e(aMapLocation.getLatitude() + "________________");//获取纬度
                        L.e(aMapLocation.getLongitude() + "_______________");//获取经度
                        aMapLocation.getAccuracy();//获取精度信息
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(aMapLocation.getTime());
                        df.format(date);//定位时间
                        L.e(aMapLocation.getAddress());//地址
                        aMapLocation.getCountry();//国家信息
                        aMapLocation.getProvince();//省信息
                        aMapLocation.getCity();//城市信息
                        aMapLocation.getDistrict();//城区信息
                        aMapLocation.getStreet();//街道信息
                        aMapLocation.getStreetNum();//街道门牌号信息
                        aMapLocation.getCityCode();//城市编码
                        aMapLocation.getAdCode();//地区编码
                        // lnglats is stored before netLod runs, so the share link later uses the
                        // same coordinates the request sent.
                        lnglats = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                        netLod(lnglats);
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        netLod("");
                    }
                }
            }

            @Override
            public void onFild() {
                netLod("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the GPSUtils instance for this activity that it is being destroyed, which pairs
        // with the listener registered in onCreate.
        GPSUtils.getGPSUtils(this).onDestroy();
    }

    private void initTitleBarListener() {
        ViewTreeObserver vto = shopInfoTitle.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is read once, after
                // the bar has been measured. Attaching the scroll listener only at that point
                // keeps the fade from using a height of 0 from before layout.
                shopInfoTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                shopInfoTitleHeight = shopInfoTitle.getHeight();
                osvScrollView.setScrollViewListener(new MyScrollViewListener());
            }
        });
    }

    /**
     * 查看评论
     *
     * @param view
     */


    public void onCommitListener(View view) {
        // Opens the comments as a web page. The store id is appended directly to WASHCOMMENT, so
        // id 12 gives WASHCOMMENT followed by "12".
        Intent it = new Intent(context, WebLoadingActivity.class);
        it.putExtra("url", UrlConfig.WASHCOMMENT + mStoreId);
        startActivity(it);

    }

    /**
     * 打电话
     *
     * @param view
     */

    public void onShopInfoCallPhoneClick(View view) {

        // mStoreTel is set only by a successful detail load, so a tap before that shows a toast
        // and returns.
        if (mStoreTel == null || mStoreTel.isEmpty()) {
            ToastUtil.showShort(context, "没有获取到客服电话");
            return;
        }
        // The first listener belongs to the 否 (no) button and does nothing. The second, for 是
        // (yes), starts the permission flow.
        RyDialogUtils.getInstaces(context).showDialogInfo("是否拨打号码？" + mStoreTel, "否", "是", new MyOnCliclListener() {
            @Override
            public void onClick(View v) {

            }
        }, new MyOnCliclListener() {
            @Override
            public void onClick(View v) {
                // GetPermissons is started with type 1232 and reports back through the static
                // listener set next. On success, ACTION_DIAL opens the dialer with the number
                // filled in, without placing the call itself. On failure, a toast is shown.
                context.startActivity(new Intent(context, GetPermissons.class).putExtra("type", 1232));
                GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
                    @Override
                    public void success(int code) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mStoreTel);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void fild(int requestCode) {
                        ToastUtil.showShort(context, "获取权限失败！");
                    }
                });
            }
        });

    }

    /**
     * Sends store_id and lnglat to the store detail API, where lnglat is "lng,lat" or an empty
     * string. On success the response fills the cached fields, the pager, the store info, the
     * project list and the comments. Errors go through ProgressSubscriber's own onError with
     * nothing added.
     */
    private void netLod(String lnglat) {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", mStoreId + "");
        map.put("lnglat", lnglat);
        ProgressSubscriber subscriber = new ProgressSubscriber<WashStoreDetailModel>(context) {
            @Override
            public void onSuccess(WashStoreDetailModel washStoreDetailModel) {
                super.onSuccess(washStoreDetailModel);
                mStoreTel = washStoreDetailModel.getData().getStore_tel();
                mStoreName = washStoreDetailModel.getData().getStore_name();
                // imagesBeanList has to be set before the pager adapter below is created, because
                // the adapter reads its size and its items.
                imagesBeanList = washStoreDetailModel.getData().getImages();
                //图片的布局
                commodityViewpagerIcon.setAdapter(new MyPagerAdapter());
                commodityViewpagerIcon.addOnPageChangeListener(new MyPagerChangeListener());
                //门店信息的获取
                setStoreInfo(washStoreDetailModel.getData());
                //项目信息的展示
                CarWashServeProjectAdapter projectAdapter = new CarWashServeProjectAdapter(context, washStoreDetailModel.getData().getProject());
                // The project adapter is given the store id as well as the project list.
                projectAdapter.setStoreId(mStoreId);
                serviceList.setAdapter(projectAdapter);
                //评论信息的获取
                ShopCommitAdapter commitAdapter = new ShopCommitAdapter(context, washStoreDetailModel.getData().getComment().getContent());
                commitList.setAdapter(commitAdapter);
                setCommentInfo(washStoreDetailModel.getData().getComment().getFraction(), washStoreDetailModel.getData().getComment().getCountnum());
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().washStoreDetail(subscriber, map, context);
    }

    /**
     * 评论信息的获取
     *
     * @param fraction
     * @param countnumBean
     */
    private void setCommentInfo(double fraction, WashStoreDetailModel.DataBean.CommentBean.CountnumBean countnumBean) {

        // For a fraction of 4.5, the score text reads "4.5" and the rating bar is marked 4.5.
        StrUtil.setText(tvRank, fraction + "");

        rbScore.setRatingBarSize(15, 14);
        rbScore.setMark((float) fraction);
        // Builds one label per entry in strings. Index i pairs strings[i] with the count from
        // getTitle(i+1), so index 0 uses getTitle1 and index 7 uses getTitle8. The switch covers
        // exactly the eight entries the array has.
        for (int i = 0; i < strings.length; i++) {
            TextView labeltextview = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.textview_carwash_lable_item_small, popProductColor, false);
            switch (i) {
                case 0:
                    labeltextview.setText(strings[i] + countnumBean.getTitle1());
                    break;
                case 1:
                    labeltextview.setText(strings[i] + countnumBean.getTitle2());
                    break;
                case 2:
                    labeltextview.setText(strings[i] + countnumBean.getTitle3());
                    break;
                case 3:
                    labeltextview.setText(strings[i] + countnumBean.getTitle4());
                    break;
                case 4:
                    labeltextview.setText(strings[i] + countnumBean.getTitle5());
                    break;
                case 5:
                    labeltextview.setText(strings[i] + countnumBean.getTitle6());
                    break;
                case 6:
                    labeltextview.setText(strings[i] + countnumBean.getTitle7());
                    break;
                case 7:
                    labeltextview.setText(strings[i] + countnumBean.getTitle8());
                    break;

            }
            popProductColor.specifyLines(2);
            popProductColor.addView(labeltextview);
        }

    }

    private void setStoreInfo(WashStoreDetailModel.DataBean dataBean) {
        // Appending "" turns a null value into the text "null" rather than passing null on.
        StrUtil.setText(name, dataBean.getStore_name() + "");
        // The label is followed by the begin and end values joined by a dash: 08:00 and 20:00 give
        // 营业时间：08:00-20:00.
        StrUtil.setText(time, "营业时间：" + dataBean.getBegin_time() + "-" + dataBean.getEnd_time());
        StrUtil.setText(address, dataBean.getAddress() + "");
        StrUtil.setText(distance, dataBean.getDistance() + "");
        String info = "";
        // Each content item becomes a "num：con" line ending in a newline, so items (A, x) and (B,
        // y) give "A：x\nB：y\n". An empty list leaves the text empty.
        for (int i = 0; i < dataBean.getContent().size(); i++) {
            info += dataBean.getContent().get(i).getNum() + "：" + dataBean.getContent().get(i).getCon() + "\n";
        }
        StrUtil.setText(infoList, info + "");
    }


    /**
     * 商家滑动之后的效果
     */
    private class MyScrollViewListener implements ObservableScrollView.ScrollViewListener {

        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

            // At the top, where y is 0 or less, the bar is transparent, with white icons and no
            // title.
            if (y <= 0) {   //实现标题栏的透明度随着滑动的距离改变而改变
                shopInfoTitle.setCenterTitle("");
                shopInfoTitle.setLeftImageBg(R.mipmap.pc_back_white);
                shopInfoTitle.setRightSecondMenuimg(R.mipmap.wash_det_report);
                shopInfoTitle.setRightFristMenuimg(R.mipmap.rectangle_white);
                shopInfoTitle.setBackgroundColor(Color.argb((int) 0, 227, 29, 26));
                shopInfoTitle.setTitleContentBackGb(Color.argb((int) 0, 227, 29, 26));
            } else if (y > 0 && y <= shopInfoTitleHeight) {
                // Between 0 and the title height the white background fades in. With a height of
                // 120 and a y of 30, scale is 0.25 and alpha is 63.75, cast to 63. Icons and title
                // are not touched here, so they keep whatever an outer branch last set. If the
                // height is 0, this branch cannot be reached.
                float scale = (float) y / shopInfoTitleHeight;
                float alpha = (255 * scale);
                shopInfoTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                shopInfoTitle.setTitleContentBackGb(Color.argb((int) alpha, 255, 255, 255));
            } else {//滑动距离超过标题栏高度
                // Past the title height the bar is opaque white, the icons switch to dark versions
                // and the store name becomes the title.
                shopInfoTitle.setLeftImageBg(R.drawable.pc_back);
                shopInfoTitle.setRightSecondMenuimg(R.mipmap.wash_det_report_black);
                shopInfoTitle.setRightFristMenuimg(R.mipmap.rectangle);
                shopInfoTitle.setCenterTitle(mStoreName);
                shopInfoTitle.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                shopInfoTitle.setTitleContentBackGb(Color.argb((int) 255, 255, 255, 255));
            }
        }
    }

    /**
     * 当前滑动位置的改变
     */
    private class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Positions start at 0, so the first image shows 1.
            nowViewpagerIcon.setText(position + 1 + "");
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 设置一个adapter 用来对页面的填充进行控制
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The total label is refreshed each time the pager asks for the count, so 5 images set
            // it to "/5".
            maxViewpagerIcon.setText("/" + imagesBeanList.size());
            return imagesBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page object is the ImageView itself, because instantiateItem returns it, so an
            // identity check is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int positions) {
            System.out.println("instantiateItem ::position::" + positions);
            ImageView imageView = new ImageView(context);
            PImageLoaderUtils.getInstance().displayIMG("" + imagesBeanList.get(positions).getImg(), imageView, context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicking any page opens the image viewer with every image url in pager order
                    // and the clicked page's position as the start index.
                    List<String> datas = new ArrayList<>();
                    datas.clear();
                    for (int i = 0; i < imagesBeanList.size(); i++) {
                        datas.add(imagesBeanList.get(i).getImg());
                    }
                    Intent it = new Intent(context, ShowImageActivity.class);
                    it.putStringArrayListExtra("photos", (ArrayList<String>) datas);
                    it.putExtra("index", positions);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);

                }
            });

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

    /**
     * The eight comment label names. Their order must match getTitle1 to getTitle8 in
     * setCommentInfo.
     */
    String[] strings = {"服务热情", "干净卫生", "性价比高", "高大上", "经济实惠", "没有异味", "交通便利", "停车方便"};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed on to the Umeng share API, so share flows started from the
        // share popup receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
