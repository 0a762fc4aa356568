/*
 * Shows the five membership cards as swipeable pages, opened on the card for the "vip_level"
 * extra, with a title that says whether the selected level is already held, not yet held or the
 * current one. Below them a WebView loads UrlConfig.LEGE, keeps every followed link inside itself
 * and shows a loading dialog from page start to finish. A failed main-frame load is posted to
 * mHandler, which reveals the error layout. vip_level is the shared state: initView sets it once,
 * initData selects it, and the page listener compares each selected page against it.
 */
package co.cymebex.mian.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.view.tubatu.ClipViewPager;
import co.cymebex.mian.view.tubatu.RecyclingPagerAdapter;
import co.cymebex.mian.view.tubatu.ScalePageTransformer;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.PImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员权益
 */
public class VipEquityActivity extends ActivitySupport {
    /**
     * The ButterKnife annotations tie these fields to their view ids; ButterKnife.bind fills
     * them in onCreate, so they are null before that call.
     */
    @BindView(R.id.cvp_vip_equity)
    ClipViewPager cvpVipEquity;//会员权益折叠
    @BindView(R.id.wv_vip_equity)
    WebView wvVipEquity;//会员等级类别
    @BindView(R.id.tv_vip_equity_title)
    TextView tvVipEquityTitle;//会员等级
    @BindView(R.id.cvp_vip_equity_root)
    RelativeLayout cvpVipEquityRoot;
    private MyCarAdapter myCarAdapter;
    /**
     * Holds a zero-based page index, not the raw level, because initView lowers any positive extra
     * by one so it can index the card list.
     */
    private int vip_level;//当前会员等级

    //error
    @BindView(R.id.network)
    ImageView network;
    @BindView(R.id.status_con)
    TextView statusCon;
    @BindView(R.id.error)
    RelativeLayout error;


    /**
     * setContentView must come before ButterKnife.bind so the ids resolve. bind must come before
     * initView, which touches cvpVipEquityRoot, a field that only binding assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_equity);
        ButterKnife.bind(this);
        setCtenterTitle(mString(R.string.vip_equity));
        initView();
    }

    private void initView() {
        vip_level = getIntent().getIntExtra("vip_level", 0);
        // Example: an extra of 3 becomes index 2, the third card. A missing extra defaults to 0
        // and, like any value not above 0, is left unchanged.
        vip_level = vip_level > 0 ? --vip_level : vip_level;

        wvVipEquity = (WebView) findViewById(R.id.wv_vip_equity);
        tvVipEquityTitle = (TextView) findViewById(R.id.tv_vip_equity_title);
        cvpVipEquity = (ClipViewPager) findViewById(R.id.cvp_vip_equity);

        //把根布局的touch事件交给ViewPager处理
        cvpVipEquityRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return cvpVipEquity.dispatchTouchEvent(event);
            }
        });
        // Passing true makes ViewPager draw pages in reverse order, and the transformer is applied
        // to every attached page on each scroll step.
        cvpVipEquity.setPageTransformer(true, new ScalePageTransformer());
        cvpVipEquity.addOnPageChangeListener(new MyOnPageChangeListener());
        myCarAdapter = new MyCarAdapter(context);
        cvpVipEquity.setAdapter(myCarAdapter);
        // Set up front because selecting the page that is already current may not fire
        // onPageSelected, which would otherwise leave index 0 without a title.
        tvVipEquityTitle.setText(ConstantsParam.VIP_EQUITY_NOW_GRADE);

        wvVipEquity.loadUrl(UrlConfig.LEGE);//打开网页
        wvVipEquity.setWebViewClient(new MyWebViewClient());
        initData();
    }

    /**
     * Icons go in lowest level first, so list index i is the card for level i + 1, which matches
     * the decrement in initView.
     */
    private void initData() {
        List<Integer> mIcons = new ArrayList<>();
        mIcons.add(ConstantsParam.PU_TONG_VIP_ICON);
        mIcons.add(ConstantsParam.BAI_YIN_VIP_ICON);
        mIcons.add(ConstantsParam.HUANG_JIN_VIP_ICON);
        mIcons.add(ConstantsParam.BAI_JIN_VIP_ICON);
        mIcons.add(ConstantsParam.ZUAN_SHI_VIP_ICON);
        // With five icons the limit is 5, so up to five pages on each side of the current one stay
        // created and every card remains attached while swiping. The selection below runs after
        // addAll so the index falls within the adapter's count.
        cvpVipEquity.setOffscreenPageLimit(Math.min(mIcons.size(), 5));//<=5
        myCarAdapter.addAll(mIcons);
        cvpVipEquity.setCurrentItem(vip_level);
    }


    /**
     * Items are drawable resource ids. getView either inflates a card or reuses the recycled view
     * it is given, and only the image changes per position.
     */
    private static class MyCarAdapter extends RecyclingPagerAdapter {
        private static class ViewHolder {
            ImageView icon;
        }

        private final List<Integer> mList = new ArrayList<>();
        private final Context mContext;

        public MyCarAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        public void addAll(List<Integer> addAll) {
            mList.addAll(addAll);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            // A fresh card is inflated with no parent and its ViewHolder is stored as the default
            // tag. tag_first records the position the card was first built for and is not updated
            // on reuse, while the image below is set on every call because a reused view may still
            // show another card.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vip_equity_card, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
                convertView.setTag(R.id.tag_first, position);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.icon.setImageResource(mList.get(position));
            return convertView;
        }

    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Example with vip_level 2: page 4 shows the not-held text, page 0 the held text and page
         * 2 the current-grade text. The three branches cover every position.
         */
        @Override
        public void onPageSelected(int position) {
            if (position > vip_level) {
                tvVipEquityTitle.setText(ConstantsParam.VIP_EQUITY_UNGET);
            } else if (position < vip_level) {
                tvVipEquityTitle.setText(ConstantsParam.VIP_EQUITY_GET);
            } else if (position == vip_level) {
                tvVipEquityTitle.setText(ConstantsParam.VIP_EQUITY_NOW_GRADE);
            }
        }
    }


    /**
     * 显示网页
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Loads each followed link in this same WebView; returning true tells the WebView the app
         * has handled the navigation.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();  // 证书无效时不继续加载
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //开始加载网页时显示进度条
            DialogUtil.startDialogLoading(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //网页加载结束时隐藏进度条
            DialogUtil.stopDialogLoading(context);
        }

        //处理网页加载失败时
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload fires for any failing resource, not only the main page, so only a
            // main page failure shows the error layout.
            if (!request.isForMainFrame()) {
                return;
            }
            // Message.obtain takes a pooled message. Sending it through mHandler moves the layout
            // change onto the handler's thread, the main thread the activity was built on.
            final Message message = Message.obtain();
            message.what = LOD_ERROR;
            mHandler.sendMessage(message);
        }

    }

    /**
     * Must stay final with a constant initializer, because mHandler's switch uses it as a case
     * label.
     */
    private final int LOD_ERROR = 1089;

    //refresh handler
    private Handler mHandler = new Handler() {
        // Only LOD_ERROR is acted on: it shows the error layout with the no-network image and
        // text. Any other code is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOD_ERROR:
                    error.setVisibility(View.VISIBLE);
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
                    statusCon.setText("未连接网络");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The *_ICON ids appear in initData in this same order, lowest level first, and the three
     * status strings are the texts onPageSelected chooses between.
     */
    public static class ConstantsParam {

        //会员等级状态
        public static String VIP_EQUITY_GET = "已获得";
        public static String VIP_EQUITY_UNGET = "未获得";
        public static String VIP_EQUITY_NOW_GRADE = "当前等级";

        //等级卡图标
        public static String PU_TONG_VIP = "普通会员";
        public static int PU_TONG_VIP_ICON = R.mipmap.vip_card_1;
        public static String BAI_YIN_VIP = "白银会员";
        public static int BAI_YIN_VIP_ICON = R.mipmap.vip_card_2;
        public static String HUANG_JIN_VIP = "黄金会员";
        public static int HUANG_JIN_VIP_ICON = R.mipmap.vip_card_3;
        public static String BAI_JIN_VIP = "白金会员";
        public static int BAI_JIN_VIP_ICON = R.mipmap.vip_card_4;
        public static String ZUAN_SHI_VIP = "钻石会员";
        public static int ZUAN_SHI_VIP_ICON = R.mipmap.vip_card_5;
    }

}
