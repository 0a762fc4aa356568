/*
 * Runs the used-car selling home screen. A pull-to-refresh load fetches sell info, rebuilds a grid
 * of entries in rows of three, and fills a carousel whose pages hold three sections one after
 * another. Replies arrive in onSucceedV2 and onFailedV2, keyed by request code. Carousel images
 * are gathered on a pool thread and handed back through mHandler: message 1000 builds the pager,
 * and messages 1001 to 1003 fill the detail and price texts for the selected car. The three
 * section counts and imgList are the shared state that page positions, the counter, the tab
 * highlight and the tab jump targets all come from.
 */
package co.cymebex.mian.ui.usedcar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnReadFileListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.car.ui.PicLicenseActivity;
import co.cymebex.mian.ui.usedcar.adapter.SellCarPagerAdapter;
import co.cymebex.mian.ui.usedcar.bean.SellCarIndex;
import co.cymebex.mian.ui.usedcar.bean.SellInfo;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.FileCaCheindexUtils;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.GuideWindow;
import co.cymebex.mian.view.tubatu.ClipViewPager;
import co.cymebex.mian.view.tubatu.ScalePageTransformer;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 卖爱车主页
 */

public class SellCarActivity extends ActivitySupport implements View.OnClickListener {


    @BindView(R.id.title_guanfang)
    TextView titleGuanfang;
    @BindView(R.id.guanfang)
    RelativeLayout guanfang;
    @BindView(R.id.title_paimai)
    TextView titlePaimai;
    @BindView(R.id.paimai)
    RelativeLayout paimai;
    @BindView(R.id.title_weituo)
    TextView titleWeituo;
    @BindView(R.id.weituo)
    RelativeLayout weituo;
    @BindView(R.id.coupon_refresh_view)
    SmartRefreshLayout couponRefreshView;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.carinfo)
    TextView carinfo;
    @BindView(R.id.iserror)
    TextView iserror;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.price_title)
    TextView priceTitle;
    @BindView(R.id.guanfang_line)
    View guanfangLine;
    @BindView(R.id.paimai_line)
    View paimaiLine;
    @BindView(R.id.weituo_line)
    View weituoLine;
    @BindView(R.id.viewpager)
    ClipViewPager viewpager;


    /**
     * Page count of the first carousel section. It is set together with PAIMAI_ALL and JIMAI_ALL
     * on the main thread after each load, and stays 0 until the first load finishes.
     */
    private int GUANFANG_ALL = 0;
    private int GUANFANG_COUNT = 0;

    private int PAIMAI_ALL = 0;
    private int PAIMAI_COUNT = 0;

    private int JIMAI_ALL = 0;
    private int JIMAI_COUNT = 0;

    /**
     * Created in a field initializer of the activity, so it handles messages on the thread that
     * built the activity. Pool threads post to it so that views are only touched from that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1000 rebuilds the carousel after imgList and the section counts change.
            // Messages 1001, 1002 and 1003 each carry one car bean from the first, second or third
            // section and show it.
            switch (msg.what) {
                case 1000:
                    // A new adapter is made for each load rather than reusing the old one, so
                    // pages from the previous response cannot mix with the new imgList.
                    SellCarPagerAdapter sellCarPagerAdapter = new SellCarPagerAdapter(context);
                    viewpager.setAdapter(sellCarPagerAdapter);
                    // Keeps at most five pages alive on each side. For example, 3 images give a
                    // limit of 3 and 12 images give 5.
                    viewpager.setOffscreenPageLimit(Math.min(imgList.size(), 5));
                    sellCarPagerAdapter.addAll(imgList);
                    // Shows details for the first car of the first section. The loop only acts
                    // when i is 0, so at most one 1001 message is sent, and none if that list is
                    // empty.
                    MyThreadPool.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            if (sellInfo != null) {
                                for (int i = 0; i < sellInfo.getData().getShougoulist().size(); i++) {
                                    if (i == 0) {
                                        SellInfo.DataBean.ShougoulistBean carimg = sellInfo.getData().getShougoulist().get(i);
                                        Message msg = new Message();
                                        msg.what = 1001;
                                        msg.obj = carimg;
                                        mHandler.sendMessage(msg);
                                    }
                                }
                            }
                        }
                    });
                    // Maps a pager position to its section by comparing it with running totals of
                    // the counts. For example, with counts 4, 3 and 2: position 5 is not below 4
                    // but is below 7, so it is second-section item 1 and the counter reads "2" and
                    // "/3". Position 8 is below 9, so it is third-section item 1, reading "2" and
                    // "/2".
                    final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {


                        }

                        @Override
                        public void onPageSelected(final int position) {
                            // When all three counts are 0, no branch matches, so position 0
                            // changes neither the texts nor the tabs.
                            if (position < GUANFANG_ALL) {
                                StrUtil.setText(count, "" + (position + 1));
                                StrUtil.setText(all, "/" + GUANFANG_ALL);
                                titleGuanfang.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                                titlePaimai.setTextColor(ContextCompat.getColor(context, R.color.gary_84));
                                titleWeituo.setTextColor(ContextCompat.getColor(context, R.color.gary_84));
                                guanfangLine.setVisibility(View.VISIBLE);
                                paimaiLine.setVisibility(View.INVISIBLE);
                                weituoLine.setVisibility(View.INVISIBLE);
                                // Looks up the bean on a pool thread by scanning for the index
                                // equal to the position. Only the matching index sends a message,
                                // so each page change yields at most one 1001.
                                MyThreadPool.getInstance().submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (sellInfo != null) {
                                            for (int i = 0; i < sellInfo.getData().getShougoulist().size(); i++) {
                                                if (i == position) {
                                                    SellInfo.DataBean.ShougoulistBean carimg = sellInfo.getData().getShougoulist().get(i);
                                                    Message msg = new Message();
                                                    msg.what = 1001;
                                                    msg.obj = carimg;
                                                    mHandler.sendMessage(msg);
                                                }
                                            }
                                        }
                                    }
                                });

                            } else if (position < PAIMAI_ALL + GUANFANG_ALL) {
                                // Subtracting the first section's size gives a 1-based index
                                // within the second section.
                                StrUtil.setText(count, "" + (position + 1 - GUANFANG_ALL));
                                StrUtil.setText(all, "/" + PAIMAI_ALL);

                                titleGuanfang.setTextColor(ContextCompat.getColor(context, R.color.gary_84));
                                titlePaimai.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                                titleWeituo.setTextColor(ContextCompat.getColor(context, R.color.gary_84));
                                guanfangLine.setVisibility(View.INVISIBLE);
                                paimaiLine.setVisibility(View.VISIBLE);
                                weituoLine.setVisibility(View.INVISIBLE);

                                MyThreadPool.getInstance().submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (sellInfo != null) {
                                            for (int i = 0; i < sellInfo.getData().getPaimailist().size(); i++) {
                                                // The list index is the position minus the first
                                                // section's size, which matches the order imgList
                                                // was built in.
                                                if (i == position - GUANFANG_ALL) {
                                                    SellInfo.DataBean.PaimailistBean carimg = sellInfo.getData().getPaimailist().get(i);
                                                    Message msg = new Message();
                                                    msg.what = 1002;
                                                    msg.obj = carimg;
                                                    mHandler.sendMessage(msg);
                                                }
                                            }
                                        }
                                    }
                                });

                            } else if (position < PAIMAI_ALL + GUANFANG_ALL + JIMAI_ALL) {
                                // Subtracting both earlier sections gives a 1-based index within
                                // the third section.
                                StrUtil.setText(count, "" + (position + 1 - (GUANFANG_ALL + PAIMAI_ALL)));
                                StrUtil.setText(all, "/" + JIMAI_ALL);

                                titleGuanfang.setTextColor(ContextCompat.getColor(context, R.color.gary_84));
                                titlePaimai.setTextColor(ContextCompat.getColor(context, R.color.gary_84));
                                titleWeituo.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                                guanfangLine.setVisibility(View.INVISIBLE);
                                paimaiLine.setVisibility(View.INVISIBLE);
                                weituoLine.setVisibility(View.VISIBLE);

                                MyThreadPool.getInstance().submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (sellInfo != null) {
                                            for (int i = 0; i < sellInfo.getData().getJishoulist().size(); i++) {
                                                if (i == position - (GUANFANG_ALL + PAIMAI_ALL)) {
                                                    SellInfo.DataBean.JishoulistBean carimg = sellInfo.getData().getJishoulist().get(i);
                                                    Message msg = new Message();
                                                    msg.what = 1003;
                                                    msg.obj = carimg;
                                                    mHandler.sendMessage(msg);
                                                }
                                            }
                                        }
                                    }
                                });

                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    };
                    // Each load replaces the previous load's listener, so a page change runs once.
                    viewpager.removeOnPageChangeListener(pageChangeListener);
                    pageChangeListener = pageListener;
                    viewpager.addOnPageChangeListener(pageListener);
                    // The pager opens on page 0 with no onPageSelected, so the counter, the tab
                    // and the details are set for the current page here.
                    pageListener.onPageSelected(viewpager.getCurrentItem());

                    break;
                // The three detail cases differ only in the bean type and the price label. Each
                // writes the car name, the accident text followed by the mileage, and the price
                // with a currency suffix.
                case 1001:
                    SellInfo.DataBean.ShougoulistBean carimg = (SellInfo.DataBean.ShougoulistBean) msg.obj;
                    StrUtil.setText(carinfo, carimg.getCarname());
                    StrUtil.setText(iserror, carimg.getIs_accident() + "  行驶" + carimg.getMileage());
                    StrUtil.setText(priceTitle, "收购价:");
                    StrUtil.setText(price, carimg.getPrice() + "元");

                    break;
                case 1002:
                    SellInfo.DataBean.PaimailistBean carimg1 = (SellInfo.DataBean.PaimailistBean) msg.obj;
                    StrUtil.setText(carinfo, carimg1.getCarname());
                    StrUtil.setText(iserror, carimg1.getIs_accident() + "  行驶" + carimg1.getMileage());
                    StrUtil.setText(priceTitle, "拍卖价:");
                    StrUtil.setText(price, carimg1.getPrice() + "元");

                    break;
                case 1003:
                    SellInfo.DataBean.JishoulistBean carimg2 = (SellInfo.DataBean.JishoulistBean) msg.obj;
                    StrUtil.setText(carinfo, carimg2.getCarname());
                    StrUtil.setText(iserror, carimg2.getIs_accident() + "  行驶" + carimg2.getMileage());
                    StrUtil.setText(priceTitle, "成交价:");
                    StrUtil.setText(price, carimg2.getPrice() + "元");

                    break;
            }
        }
    };


    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds an interface name to the bundle before the base class handles it.
        bundle.putString("interfacename", "zt_home_sell_car");
        return super.getBehaviour(bundle);
    }


    /**
     * The last successful 1039 response. It is null until the first load finishes, which is why
     * the service button and the pool-thread lookups check it first.
     */
    private SellInfo sellInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellcar);
        ButterKnife.bind(this);
        setCtenterTitle(mString(R.string.sellcar));

        // The first right-hand icon opens the guide window and the second passes the response's
        // customer value to AppTools.call. Results from that call are reported through success and
        // failure toasts.
        titleBar.setRightFristMenuimg(R.mipmap.yindao);
        titleBar.setSecondMenuimgIsVisbility(View.VISIBLE);
        titleBar.setFristMenuimgIsVisbility(View.VISIBLE);
        titleBar.setRightFristMenuimgListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLocalDate(view);
            }
        });
        titleBar.setRightSecondMenuimg(R.mipmap.service);
        titleBar.setRightSecondMenuimgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any load has succeeded there is no customer value, so the tap does
                // nothing.
                if (sellInfo != null) {
                    AppTools.call(context, sellInfo.getData().getCustomer() + "",
                            new OnAdapterToastListener() {
                                @Override
                                public void onSuccess(String msg) {
                                    showToastSuccess(msg);
                                }

                                @Override
                                public void onFiled(String msg) {
                                    showToastFiled(msg);
                                }
                            });
                }
            }
        });
        guanfang.setOnClickListener(this);
        paimai.setOnClickListener(this);
        weituo.setOnClickListener(this);
        // Only pull-to-refresh is used, and each refresh reloads the whole screen.
        couponRefreshView.setEnableLoadmore(false);
        couponRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The refresh indicator is closed at once instead of waiting for the reply.
                // Results and failures are handled later in onSucceedV2 and onFailedV2.
                couponRefreshView.finishRefresh(true);
                getSellCarInfo();
            }
        });
        // Starts a refresh, which calls onRefresh and so makes the first getSellCarInfo request
        // when the screen opens.
        couponRefreshView.autoRefresh();
        viewpager.setPageTransformer(true, new ScalePageTransformer());

        // Passes every touch on the root layout to the pager, so swipes outside the pager's own
        // bounds still move the carousel. The return value is whatever the pager's dispatch
        // returns.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {

                return viewpager.dispatchTouchEvent(ev);

            }
        });
    }

    /**
     * Reads the ISLOGIN preference. A logged-in user triggers the 1040 vehicle request, whose
     * reply decides between the license screen and a vehicle dialog; otherwise the login screen
     * opens with type "home".
     */
    public void onPingGu(View view) {
        if(sharedPreferencesHelper.getBoolean("ISLOGIN")){
			getUserCarInfo();
		}else {
			startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
		}
    }


    /**
     * Each tab jumps to the first page of its section. For example, with counts 4, 3 and 2, the
     * second tab goes to page 4 and the third to page 7. If a section is empty, its tab lands on
     * the next section's first page, and the listener then highlights that section's tab instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanfang://官方

                try {
                    if (viewpager != null) {
                        viewpager.setCurrentItem(0);
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.paimai://拍卖
                try {
                    if (viewpager != null) {
                        viewpager.setCurrentItem(GUANFANG_ALL);
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.weituo://寄卖
                try {
                    if (viewpager != null) {
                        viewpager.setCurrentItem(GUANFANG_ALL + PAIMAI_ALL);
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * The reply comes back as request code 1039 and is parsed as SellInfo.
     */
    private void getSellCarInfo() {
        Map<String, String> params = new HashMap<>();
        request(1039, HttpIntent.getInstance().netPostParams(params, UrlConfig.SELL_CAR_INFO, getContext()), true, true, SellInfo.class);
    }

    /**
     * 用户车辆信息接口
     */
    private void getUserCarInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        request(1040, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_CAR_INFO, getContext()), true, true, UserCar.class);
    }

    private View view;

    private String SELLCAR = "sellcar";
    private boolean blean;

    /**
     * Stores the anchor view and the flag in fields because onSucceedV2 needs them when code 6035
     * returns. The same flag is also passed to request.
     */
    private void sellCarIndex(View view, boolean blean) {

        this.blean = blean;

        this.view = view;

        Map<String, String> params = new HashMap<>();
        params.put("type", "7");
        request(6035, HttpIntent.getInstance().netPostParams(params, UrlConfig.GET_APP_ICON, context), true, blean, SellCarIndex.class);

    }

    /**
     * First tries the copy cached under SELLCAR. On a hit the guide shows right away from the
     * cache and the network is asked quietly (flag false), only to update the cache. On a miss the
     * network reply itself shows the guide (flag true).
     */
    private void setLocalDate(final View view) {
        FileCaCheindexUtils.getInstaces().setOnReadFileListener(new OnReadFileListener() {
            @Override
            public void onSuccess(String data, String path) {
                // The cached text is parsed with fastjson into the same type the network request
                // uses, so both paths share setSellCarShow.
                SellCarIndex sellCarIndex = JSON.parseObject(data, SellCarIndex.class);
                setSellCarShow(sellCarIndex, view);

                sellCarIndex(view, false);


            }

            @Override
            public void onFiled(String msg) {
                sellCarIndex(view, true);
            }
        });
        // The read is started only after the listener is set, so its result goes to this callback.
        FileCaCheindexUtils.getInstaces().getNetCacheIndex(SELLCAR);
    }

    private void setSellCarShow(SellCarIndex sellCarIndex, View view) {
        // The guide opens only when the response holds at least one sell_car entry, and only the
        // first entry's images are used.
        if (sellCarIndex.getData() != null && sellCarIndex.getData().getSell_car() != null && sellCarIndex.getData().getSell_car().size() > 0) {

            GuideWindow guideWindow = new GuideWindow(context, sellCarIndex.getData().getSell_car().get(0).getImgs());
            guideWindow.show(view);
        }

    }

    /**
     * For code 1039, only a "404" error code shows the network-error view, and its retry button
     * repeats getSellCarInfo. Other failures get nothing here beyond the base class.
     */
    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1039:
                if ("404".equals(((BaseModel) model).getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getSellCarInfo();
                        }
                    });
                }

                break;

        }
    }

    @Override
    public void onSucceedV2(int method, String json, Object model) {
        super.onSucceedV2(method, json, model);
        switch (method) {
            case 6035:
                // Every 6035 reply is written to the cache, so the next guide tap can show it
                // without waiting.
                FileCaCheindexUtils.getInstaces().setNetWite(json, SELLCAR);
                // blean was set by the sellCarIndex call that made this request, so a cache hit
                // does not show the guide a second time.
                if (blean) {
                    setSellCarShow((SellCarIndex) model, view);
                }

                break;
            case 1039:
                sellInfo = (SellInfo) model;
                // Clears the rows from the last load so a refresh does not stack a second grid.
                layoutInfo.removeAllViews();

                // Integer division gives the number of full rows of three. For example, a list of
                // 7 makes 2 full rows with indices 0 to 5, and the remainder block below adds one
                // more row.
                for (int i = 0; i < sellInfo.getData().getList().size() / 3; i++) {
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_tab_item, null);
                    for (int j = 0; j < 3; j++) {
                        LinearLayout itemtab = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_item_tab_item, null);
                        ImageView img_sellcar = (ImageView) itemtab.getChildAt(0);
                        TextView tv_sellcar = (TextView) itemtab.getChildAt(1);
                        // Row i and column j map to list index i*3+j, and that index is also given
                        // to MyOnClick.
                        final SellInfo.DataBean.ListBean listBean = sellInfo.getData().getList().get(i * 3 + j);
                        PImageLoaderUtils.getInstance().displayIMGTransparency(listBean.getIcon(), img_sellcar, context);
                        StrUtil.setText(tv_sellcar, listBean.getTitle());

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.weight = 1;//权重
                        itemtab.setLayoutParams(layoutParams);//添加权重到布局,填充屏幕
                        linearLayout.addView(itemtab);
                        // Captures the index and the image now, while the dialog title and content
                        // are read from sellInfo when the tile is clicked.
                        itemtab.setOnClickListener(new MyOnClick(i * 3 + j, listBean.getImg()));

                    }
                    layoutInfo.addView(linearLayout);

                }
                // Builds a final shorter row for the n%3 leftover items, with the same weighted
                // tiles as the full rows.
                if (sellInfo.getData().getList().size() % 3 != 0) {//剩余的数量
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_tab_item, null);
                    for (int j = 0; j < sellInfo.getData().getList().size() % 3; j++) {
                        LinearLayout itemtab = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_item_tab_item, null);
                        ImageView img_sellcar = (ImageView) itemtab.getChildAt(0);
                        TextView tv_sellcar = (TextView) itemtab.getChildAt(1);
                        // The leftover items are the last n%3 of the list. For example, with 7
                        // items the remainder is 1 and j=0 picks index 7+0-1=6.
                        final SellInfo.DataBean.ListBean listBean = sellInfo.getData().getList().get(sellInfo.getData().getList().size() + j - sellInfo.getData().getList().size() % 3);
                        PImageLoaderUtils.getInstance().displayIMGTransparency(listBean.getIcon(), img_sellcar, context);
                        StrUtil.setText(tv_sellcar, listBean.getTitle());

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.weight = 1;//权重
                        itemtab.setLayoutParams(layoutParams);//添加权重到布局,填充屏幕
                        linearLayout.addView(itemtab);
                        itemtab.setOnClickListener(new MyOnClick(sellInfo.getData().getList().size() + j - sellInfo.getData().getList().size() % 3, listBean.getImg()));

                    }
                    layoutInfo.addView(linearLayout);
                }
                // The images are gathered off the main thread from this response, then imgList
                // and the three counts are replaced together on the main thread.
                final SellInfo info = sellInfo;
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        final List<String> images = new ArrayList<>();
                        // Takes the first image of each car, in section order, so image index
                        // equals pager position.
                        for (int i = 0; i < info.getData().getShougoulist().size(); i++) {
                            try {
                                images.add(info.getData().getShougoulist().get(i).getImages().get(0));
                            } catch (Exception e) {
                                // A missing or empty image list adds an empty string instead of
                                // skipping the car. This keeps the positions aligned with the
                                // section counts used by the listener.
                                images.add("");
                            }
                        }
                        for (int i = 0; i < info.getData().getPaimailist().size(); i++) {
                            try {
                                images.add(info.getData().getPaimailist().get(i).getImages().get(0));
                            } catch (Exception e) {
                                images.add("");
                            }
                        }
                        for (int i = 0; i < info.getData().getJishoulist().size(); i++) {
                            try {
                                images.add(info.getData().getJishoulist().get(i).getImages().get(0));
                            } catch (Exception e) {
                                images.add("");
                            }
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                imgList.clear();
                                imgList.addAll(images);
                                // The handler uses these counts to split pager positions into
                                // sections.
                                GUANFANG_ALL = info.getData().getShougoulist().size();
                                PAIMAI_ALL = info.getData().getPaimailist().size();
                                JIMAI_ALL = info.getData().getJishoulist().size();

                                Message msg = new Message();
                                msg.what = 1000;
                                msg.obj = "";
                                mHandler.sendMessage(msg);
                            }
                        });
                    }
                });
                break;
            // The vehicle reply for onPingGu. Missing data shows a refresh prompt, an empty list
            // opens the license picture screen, and otherwise the vehicles are shown in a dialog.
            case 1040:
                UserCar userCar = (UserCar) model;
                // Each level is checked because any of them can be absent in the reply, and
                // getList().size() below needs all three present.
                if (userCar == null || userCar.getData() == null || userCar.getData().getList() == null) {
                    showToastFiled("数据初始化失败，请刷新");
                } else {
                    if (userCar.getData().getList().size() == 0) {
                        context.startActivity(new Intent(context, PicLicenseActivity.class));
                    } else {
                        RyDialogUtils.getInstaces(context)
                                .showDialogCar(userCar, new OnAdapterToastListener() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        showToastSuccess(msg);
                                    }

                                    @Override
                                    public void onFiled(String msg) {
                                        showToastFiled(msg);
                                    }
                                });
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Click handler for one grid tile. It holds the tile's list index and image, and shows the
     * matching entry's title and content in a dialog.
     */
    class MyOnClick implements View.OnClickListener {
        private int i = 0;
        private String img;

        public MyOnClick(int count, String img) {
            i = count;
            this.img = img;
        }

        @Override
        public void onClick(View view) {

            // The index is looked up in the current sellInfo at click time. A refresh rebuilds the
            // tiles from the same response it stores, so the indices stay in range.
            RyDialogUtils.getInstaces(context).showSellCarInfo(sellInfo.getData().getList().get(i).getTitle(), sellInfo.getData().getList().get(i).getContent(), img);
        }
    }

    /**
     * The container the entry grid is rebuilt into on each 1039 reply.
     */
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;


    /**
     * One image per carousel page, in section order. It is replaced only on the main thread, right
     * before message 1000 rebuilds the adapter from it.
     */
    List<String> imgList = new ArrayList<>();

    /**
     * The listener added by the latest 1000 message. It is kept so the next load can remove it
     * before adding its own.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


}
