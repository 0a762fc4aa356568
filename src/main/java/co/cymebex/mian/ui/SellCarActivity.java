/*
 * Shows a sell-car screen built from one sale-info response, in two parts: a grid of info tiles
 * and a paging carousel of car pictures split into three consecutive sections. getSellCarInfo
 * fetches the data and rebuilds the tiles. It then gathers one picture per car on a pool thread
 * and posts message 1000 to mHandler. That message installs a fresh adapter and page listener.
 * Each page selection sends a 1001, 1002 or 1003 message carrying that car's entry, which fills
 * the name, state and price texts. The section sizes GUANFANG_ALL, PAIMAI_ALL and JIMAI_ALL are
 * shared by the listener and the three section headers, whose clicks jump to each section's first
 * page.
 */
package co.cymebex.mian.ui;

import android.content.Context;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.SellInfo;
import co.cymebex.mian.bean.UserCar;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.GuideWindow;
import co.cymebex.mian.view.tubatu.ClipViewPager;
import co.cymebex.mian.view.tubatu.RecyclingPagerAdapter;
import co.cymebex.mian.view.tubatu.ScalePageTransformer;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SellCarActivity extends ActivitySupport implements View.OnClickListener {

    @InjectView(R.id.layout_info)
    LinearLayout layoutInfo;
    @InjectView(R.id.title_guanfang)
    TextView titleGuanfang;
    @InjectView(R.id.guanfang_line)
    View guanfangLine;
    @InjectView(R.id.guanfang)
    RelativeLayout guanfang;
    @InjectView(R.id.title_paimai)
    TextView titlePaimai;
    @InjectView(R.id.paimai_line)
    View paimaiLine;
    @InjectView(R.id.paimai)
    RelativeLayout paimai;
    @InjectView(R.id.title_weituo)
    TextView titleWeituo;
    @InjectView(R.id.weituo_line)
    View weituoLine;
    @InjectView(R.id.weituo)
    RelativeLayout weituo;
    @InjectView(R.id.count)
    TextView count;
    @InjectView(R.id.all)
    TextView all;
    @InjectView(R.id.viewpager)
    ClipViewPager viewpager;
    @InjectView(R.id.root)
    RelativeLayout root;
    @InjectView(R.id.carinfo)
    TextView carinfo;
    @InjectView(R.id.iserror)
    TextView iserror;
    @InjectView(R.id.price_title)
    TextView priceTitle;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.coupon_refresh_view)
    SmartRefreshLayout couponRefreshView;
    /**
     * GUANFANG_ALL, PAIMAI_ALL and JIMAI_ALL hold the sizes of the shougou, paimai and jishou
     * lists from the latest load. Pager positions run through the three sections in that order, so
     * sums of these values are the section boundaries. All start at zero, so before the first load
     * no position falls in any section.
     */
    private int GUANFANG_ALL = 0, GUANFANG_COUNT = 0, PAIMAI_ALL = 0, PAIMAI_COUNT = 0, JIMAI_ALL = 0, JIMAI_COUNT = 0;
    /**
     * Latest response; it stays null until the first successful load. The service button, the tile
     * dialogs and the page lookups all read from it.
     */
    public SellInfo mSellInfo;
    /**
     * Built on the thread that creates the activity, so pool threads can hand results back to it.
     * Message 1000 sets up the carousel after a load. Messages 1001, 1002 and 1003 each carry one
     * list entry and fill carinfo, iserror, priceTitle and price from it. They differ only in the
     * entry type and the price label.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:

                    final SellCarPagerAdapter adapter = new SellCarPagerAdapter(context);
                    viewpager.setAdapter(adapter);
                    // Keeps up to five pages on each side of the current one alive; with fewer
                    // images the limit is the image total. On an empty load the value is zero,
                    // which ViewPager raises to one.
                    viewpager.setOffscreenPageLimit(Math.min(imgList.size(), 5));
                    // addAll appends, but each 1000 message builds a new adapter, so pages from an
                    // earlier load are not kept.
                    adapter.addAll(imgList);
                    // onPageSelected does not fire for the initial page, so the first shougoulist
                    // item is pushed here. If that list is empty, no message is sent here and the
                    // current page is passed to the listener below.
                    MyThreadPool.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            if (mSellInfo != null) {
                                for (int i = 0; i < mSellInfo.getData().getShougoulist().size(); i++) {
                                    if (i == 0) {
                                        SellInfo.DataBean.ShougoulistBean shougoulistBean = mSellInfo.getData().getShougoulist().get(i);
                                        Message message = new Message();
                                        message.what = 1001;
                                        message.obj = shougoulistBean;
                                        mHandler.sendMessage(message);
                                    }
                                }
                            }
                        }
                    });
                    final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        // Maps a flat pager position to a section and an index inside it. With 3
                        // shougou, 2 paimai and 4 jishou entries, position 4 falls in the second
                        // branch: it shows 2 /2 and sends paimailist entry 1. Position 6 falls in
                        // the third branch: it shows 2 /4 and sends jishoulist entry 1. A position
                        // at or past the sum of the three sizes matches no branch and changes
                        // nothing.
                        @Override
                        public void onPageSelected(final int position) {

                            // The active section's title turns black_3 and its underline shows,
                            // while the other two titles turn gary_84 and their lines are hidden.
                            // The counter shows the 1-based index within the section over that
                            // section's size.
                            if (position < GUANFANG_ALL) {
                                StrUtil.setText(count, position + 1 + "");
                                StrUtil.setText(all, "/" + GUANFANG_ALL);
                                titleGuanfang.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                                titlePaimai.setTextColor(ContextCompat.getColor(context, R.color.gary_84));
                                titleWeituo.setTextColor(ContextCompat.getColor(context, R.color.gary_84));
                                guanfangLine.setVisibility(View.VISIBLE);
                                paimaiLine.setVisibility(View.INVISIBLE);
                                weituoLine.setVisibility(View.INVISIBLE);
                                // The lookup runs on a pool thread, and only the entry whose index
                                // equals the position is sent back as 1001 for the handler to
                                // show.
                                MyThreadPool.getInstance().submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mSellInfo != null) {
                                            for (int i = 0; i < mSellInfo.getData().getShougoulist().size(); i++) {
                                                if (i == position) {
                                                    SellInfo.DataBean.ShougoulistBean shougoulistBean = mSellInfo.getData().getShougoulist().get(i);
                                                    Message message = new Message();
                                                    message.what = 1001;
                                                    message.obj = shougoulistBean;
                                                    mHandler.sendMessage(message);
                                                }
                                            }
                                        }
                                    }
                                });

                            } else if (position < (PAIMAI_ALL + GUANFANG_ALL)) {
                                // Subtracting GUANFANG_ALL turns the flat position into a 1-based
                                // index inside the paimai section.
                                StrUtil.setText(count, (position + 1 - GUANFANG_ALL) + "");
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
                                        if (mSellInfo != null) {
                                            for (int i = 0; i < mSellInfo.getData().getPaimailist().size(); i++) {
                                                // position - GUANFANG_ALL is the 0-based index into
                                                // paimailist, and the matching entry goes back as
                                                // 1002.
                                                if (i == (position - GUANFANG_ALL)) {
                                                    SellInfo.DataBean.PaimailistBean shougoulistBean = mSellInfo.getData().getPaimailist().get(i);
                                                    Message message = new Message();
                                                    message.what = 1002;
                                                    message.obj = shougoulistBean;
                                                    mHandler.sendMessage(message);
                                                }
                                            }
                                        }
                                    }
                                });
                            } else if (position < (PAIMAI_ALL + GUANFANG_ALL + JIMAI_ALL)) {
                                StrUtil.setText(count, (position + 1 - (GUANFANG_ALL + PAIMAI_ALL)) + "");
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
                                        if (mSellInfo != null) {
                                            for (int i = 0; i < mSellInfo.getData().getJishoulist().size(); i++) {
                                                // Skipping both earlier sections gives the 0-based
                                                // index into jishoulist, and the matching entry goes
                                                // back as 1003.
                                                if (i == (position - (GUANFANG_ALL + PAIMAI_ALL))) {
                                                    SellInfo.DataBean.JishoulistBean shougoulistBean = mSellInfo.getData().getJishoulist().get(i);
                                                    Message message = new Message();
                                                    message.what = 1003;
                                                    message.obj = shougoulistBean;
                                                    mHandler.sendMessage(message);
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
                    // Called directly so the texts and headers match the page the pager shows once
                    // the new adapter is in place.
                    pageListener.onPageSelected(viewpager.getCurrentItem());
                    break;
                case 1001:
                    SellInfo.DataBean.ShougoulistBean shougoulistBean = (SellInfo.DataBean.ShougoulistBean) msg.obj;
                    StrUtil.setText(carinfo, shougoulistBean.getCarname());
                    // Accident state and mileage share one line of text. The same layout is used
                    // in 1002 and 1003.
                    StrUtil.setText(iserror, shougoulistBean.getIs_accident() + "  行驶" + shougoulistBean.getMileage());
                    StrUtil.setText(priceTitle, "收购价:");
                    StrUtil.setText(price, shougoulistBean.getPrice() + "元");
                    break;
                case 1002:
                    SellInfo.DataBean.PaimailistBean paimailistBean = (SellInfo.DataBean.PaimailistBean) msg.obj;
                    StrUtil.setText(carinfo, paimailistBean.getCarname());
                    StrUtil.setText(iserror, paimailistBean.getIs_accident() + "  行驶" + paimailistBean.getMileage());
                    StrUtil.setText(priceTitle, "拍卖价:");
                    StrUtil.setText(price, paimailistBean.getPrice() + "元");
                    break;
                case 1003:
                    SellInfo.DataBean.JishoulistBean jishoulistBean = (SellInfo.DataBean.JishoulistBean) msg.obj;
                    StrUtil.setText(carinfo, jishoulistBean.getCarname());
                    StrUtil.setText(iserror, jishoulistBean.getIs_accident() + "  行驶" + jishoulistBean.getMileage());
                    StrUtil.setText(priceTitle, "成交价:");
                    StrUtil.setText(price, jishoulistBean.getPrice() + "元");
                    break;
            }
        }
    };
    /**
     * Holds one picture per pager page, in shougou, paimai, jishou order. An entry without a first
     * image contributes an empty string, so positions still line up with the three lists. The list
     * is only replaced on the main thread.
     */
    List<String> imgList = new ArrayList<>();

    /**
     * The listener attached by the latest 1000 message, kept so the next load can remove it; it is
     * null before the first load.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellcar);
        // Views are bound here, so every later step that touches an injected field must come after
        // this call.
        ButterKnife.inject(this);
        guanfang.setOnClickListener(this);
        paimai.setOnClickListener(this);
        weituo.setOnClickListener(this);
        setCtenterTitle(mString(R.string.sellcar));
        titleBar.setRightFristMenuimg(R.mipmap.yindao);
        titleBar.setSecondMenuimgIsVisbility(View.VISIBLE);
        titleBar.setFristMenuimgIsVisbility(View.VISIBLE);
        // The first menu icon opens a guide window showing the two sell-flow pictures.
        titleBar.setRightFristMenuimgListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Integer> list = new ArrayList<>();
                list.add(R.mipmap.home_sell_flow1);
                list.add(R.mipmap.home_sell_flow2);
                GuideWindow guideWindow = new GuideWindow(context, list);
                guideWindow.setVisible(View.INVISIBLE);
                guideWindow.show(view);
            }
        });
        titleBar.setRightSecondMenuimg(R.mipmap.service);
        // The second menu icon dials the customer number from the response when the user is logged
        // in, and otherwise opens login. Before any data has loaded it does nothing.
        titleBar.setRightSecondMenuimgListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSellInfo != null) {
                    if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                        AppTools.call(context, mSellInfo.getData().getCustomer() + "");
                    } else {
                        startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin",true));
                    }
                }
            }
        });
        // The true argument makes ViewPager draw pages in reverse order while the transformer
        // runs.
        viewpager.setPageTransformer(true, new ScalePageTransformer());
        // Forward touches on the surrounding area to the pager so side pages can be swiped
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return viewpager.dispatchTouchEvent(motionEvent);
            }
        });
        // Refresh listeners are set before the first fetch starts.
        initialize();
        getSellCarInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // AppendCarInfoActivity sets this static flag. It is cleared before the fetch, so later
        // restarts without a new flag do not reload again.
        if (AppendCarInfoActivity.istrue) {
            AppendCarInfoActivity.istrue = false;
            getSellCarInfo();
        }
    }

    /**
     * Load-more has nothing to add, so it finishes at once. Pull-to-refresh closes its indicator
     * straight away and reloads through getSellCarInfo.
     */
    private void initialize() {
        couponRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                couponRefreshView.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                couponRefreshView.finishRefresh(true);
                getSellCarInfo();
            }
        });
    }

    /**
     * Logged-in users have their car list checked through getUserCarInfo. Others are sent to login
     * with the same extras the service button uses.
     */
    public void onPingGu(View view) {
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            getUserCarInfo();

        } else {
            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin",true));

        }


    }

    public void onPingGuLiuCheng(View view) {

    }

    /**
     * Carousel adapter in which each page is one image loaded from a string in mList. The class is
     * static and gets its context from the constructor, so it does not reach the activity's
     * fields.
     */
    private static class SellCarPagerAdapter extends RecyclingPagerAdapter {
        private final List<String> mList = new ArrayList<>();
        private final Context mContext;

        @Override
        public int getCount() {
            return mList.size();
        }

        public SellCarPagerAdapter(final Context mContext) {
            this.mContext = mContext;
        }

        public void addAll(final List<String> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Reuses a recycled page view when one is given and keeps its ViewHolder in the view tag.
         * The image is loaded on every call, because a recycled view may still show another page's
         * picture. The position tag is written only when a view is first inflated.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup container) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_sellcar, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.ddd);
                convertView.setTag(holder);
                convertView.setTag(R.id.tag_first, position);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PImageLoaderUtils.getInstance().displayIMG(mList.get(position), holder.icon, mContext);
            return convertView;
        }

        private static class ViewHolder {
            ImageView icon;
        }

    }

    /**
     * Header clicks jump to the first page of each section. With 3 shougou and 2 paimai entries,
     * paimai goes to page 3 and weituo to page 5. Any exception from setCurrentItem is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guanfang:
                try {
                    if (viewpager != null)
                        viewpager.setCurrentItem(0);
                } catch (Exception e) {
                }
                break;
            case R.id.paimai:
                try {
                    if (viewpager != null)
                        viewpager.setCurrentItem(GUANFANG_ALL);
                } catch (Exception e) {
                }
                break;
            case R.id.weituo:
                try {
                    if (viewpager != null)
                        viewpager.setCurrentItem(GUANFANG_ALL + PAIMAI_ALL);
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Click handler for one info tile. index is the tile's position in the response's list and
     * picks both the dialog text and one of six pictures.
     */
    class MyOnClick implements View.OnClickListener {

        private int index = 0;

        public MyOnClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            int Resid;
            // Indexes 0 to 5 map to the six sell_car pictures; any other index falls back to the
            // first one.
            switch (index) {
                case 0:
                    Resid = R.mipmap.sell_car1;
                    break;
                case 1:
                    Resid = R.mipmap.sell_car2;
                    break;
                case 2:
                    Resid = R.mipmap.sell_car3;
                    break;
                case 3:
                    Resid = R.mipmap.sell_car4;
                    break;
                case 4:
                    Resid = R.mipmap.sell_car5;
                    break;
                case 5:
                    Resid = R.mipmap.sell_car6;
                    break;
                default:
                    Resid = R.mipmap.sell_car1;
                    break;
            }
            // Title and content are read from mSellInfo at click time, so they follow the latest
            // load.
            RyDialogUtils.getInstaces(context).showSellCarInfo(mSellInfo.getData().getList().get(index).getTitle(), mSellInfo.getData().getList().get(index).getContent(), Resid);

        }
    }


    /**
     * Loads the sale info with an empty parameter map. All work happens in onSuccess; onError only
     * delegates to the base subscriber.
     */
    private void getSellCarInfo() {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber subscriber = new ProgressSubscriber<SellInfo>(context) {
            @Override
            public void onSuccess(final SellInfo sellInfo) {
                super.onSuccess(sellInfo);
                mSellInfo = sellInfo;
                // Tiles from any earlier load are removed first, so a refresh does not stack up
                // rows.
                layoutInfo.removeAllViews();
                // Full rows of three tiles come first: with 7 list entries, 7 / 3 = 2 rows hold
                // entries 0 to 5. Each tile gets weight 1, so the three tiles share the row width
                // evenly.
                for (int i = 0; i < sellInfo.getData().getList().size() / 3; i++) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_tab_item, null);
                    for (int j = 0; j < 3; j++) {
                        LinearLayout tabItem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_item_tab_item, null);
                        ImageView img = (ImageView) tabItem.getChildAt(0);
                        TextView title = (TextView) tabItem.getChildAt(1);
                        final SellInfo.DataBean.ListBean listBean = sellInfo.getData().getList().get(i * 3 + j);
                        PImageLoaderUtils.getInstance().displayIMGTransparency(listBean.getIcon(), img, context);
                        StrUtil.setText(title, listBean.getTitle());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.weight = 1.0f;
                        tabItem.setLayoutParams(layoutParams);
                        layout.addView(tabItem);
                        // i * 3 + j is the tile's index in the list, and it is handed to
                        // MyOnClick.
                        tabItem.setOnClickListener(new MyOnClick(i * 3 + j));
                    }
                    layoutInfo.addView(layout);
                }
                // A shorter last row holds the remainder of one or two tiles. With 7 entries, 7 %
                // 3 = 1, and the index size + j - size % 3 gives 7 + 0 - 1 = 6, the last entry.
                if (sellInfo.getData().getList().size() % 3 != 0) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_tab_item, null);
                    for (int j = 0; j < sellInfo.getData().getList().size() % 3; j++) {
                        LinearLayout tabItem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_item_tab_item, null);
                        ImageView img = (ImageView) tabItem.getChildAt(0);
                        TextView title = (TextView) tabItem.getChildAt(1);
                        final SellInfo.DataBean.ListBean listBean = sellInfo.getData().getList().get(sellInfo.getData().getList().size() + j - sellInfo.getData().getList().size() % 3);
                        PImageLoaderUtils.getInstance().displayIMGTransparency(listBean.getIcon(), img, context);
                        StrUtil.setText(title, listBean.getTitle());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.weight = 1.0f;
                        tabItem.setLayoutParams(layoutParams);
                        layout.addView(tabItem);
                        tabItem.setOnClickListener(new MyOnClick(sellInfo.getData().getList().size() + j - sellInfo.getData().getList().size() % 3));
                    }
                    layoutInfo.addView(layout);
                }
                // The images are gathered off the main thread, then imgList and all three counts
                // are replaced together on the main thread before the 1000 message is sent.
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        final List<String> images = new ArrayList<>();
                        // Each car contributes its first image. When the lookup throws, for
                        // example on an empty image list, an empty string is added instead, so the
                        // image index still matches the car's place.
                        for (int i = 0; i < sellInfo.getData().getShougoulist().size(); i++) {
                            try {
                                images.add(sellInfo.getData().getShougoulist().get(i).getImages().get(0));
                            } catch (Exception e) {
                                images.add("");
                            }

                        }
                        for (int i = 0; i < sellInfo.getData().getPaimailist().size(); i++) {
                            try {
                                images.add(sellInfo.getData().getPaimailist().get(i).getImages().get(0));
                            } catch (Exception e) {
                                images.add("");
                            }
                        }
                        for (int i = 0; i < sellInfo.getData().getJishoulist().size(); i++) {
                            try {
                                images.add(sellInfo.getData().getJishoulist().get(i).getImages().get(0));
                            } catch (Exception e) {
                                images.add("");
                            }
                        }
                        // Back on the main thread, where the handler and the page listener read
                        // imgList and the counts.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                imgList.clear();
                                imgList.addAll(images);
                                // The counts are set with the images, so the section
                                // boundaries equal the image counts.
                                GUANFANG_ALL = sellInfo.getData().getShougoulist().size();
                                PAIMAI_ALL = sellInfo.getData().getPaimailist().size();
                                JIMAI_ALL = sellInfo.getData().getJishoulist().size();
                                Message msg = new Message();
                                msg.what = 1000;
                                msg.obj = "";
                                mHandler.sendMessage(msg);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().sellCarInfo(subscriber, map, context);
    }

    /**
     * Checks the logged-in user's cars. An empty list opens AppendCarInfoActivity with isNew
     * false, and a non-empty list opens a car dialog. A null response or a null list shows a short
     * error toast.
     */
    private void getUserCarInfo() {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber subscriber = new ProgressSubscriber<UserCar>(context) {
            @Override
            public void onSuccess(UserCar userCar) {
                super.onSuccess(userCar);
                if (userCar != null && userCar.getData().getList() != null) {
                    if (userCar.getData().getList().size() == 0) {
                        context.startActivity(new Intent(context, AppendCarInfoActivity.class).putExtra("isNew", false));
                    } else {
                        RyDialogUtils.getInstaces(context).showDialogCar(userCar);
                    }
                } else {
                    ToastUtil.showShort(context, "数据初始化失败，请刷新");
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userCarInfo(subscriber, map, context);
    }
}
