/*
 * Shows the rescue record list, loaded in one request through HttpMethods.rescueMethod with an
 * empty parameter map. Each non-empty response replaces the ListView's adapter, and
 * pull-to-refresh or an RxBus REFRESH event repeats the load. There is no paging, so load-more
 * ends at once. Empty and failed results share one overlay view whose image and text switch
 * between an empty and a no-network state. The root view is inflated once and reused until
 * onDestroy.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.rescue.adatper.RescueAdapter;
import co.cymebex.mian.ui.rescue.bean.Rescue;
import co.cymebex.mian.ui.usedcar.bean.SellAssessment;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 救援记录
 */
public class FragmentRescueAssessment extends Fragment {

    /**
     * Cached so the list survives view recreation; released in onDestroy.
     */
    public View rootView;
    private SmartRefreshLayout mSrlCircumGoodsRefresh;
    Context context;
    List<SellAssessment.DataBean> list = new ArrayList<>();
    /**
     * Rebuilt on every non-empty response rather than updated in place.
     */
    RescueAdapter rescueAdapter;
    private ListView layout_carlist;
    private Observable observable;
    private Subscription subscription;

    /**
     * No arguments are needed because the request takes no parameters.
     */
    public static FragmentRescueAssessment getInstaces() {
        return new FragmentRescueAssessment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // Inflated once; the cached view is detached from any previous parent before being
        // returned again.
        if (null == rootView) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_myservice_list, null);
            initView(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    RelativeLayout error;
    ImageView network;
    TextView status_con;

    public View initView(View view) {

        error = (RelativeLayout) rootView.findViewById(R.id.error);
        network = (ImageView) rootView.findViewById(R.id.network);
        status_con = (TextView) rootView.findViewById(R.id.status_con);
        layout_carlist = (ListView) view.findViewById(R.id.layout_carlist);
        mSrlCircumGoodsRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_circum_goods_refresh);
        // Refresh reloads everything; load-more finishes successfully at once because the endpoint
        // returns the whole list.
        mSrlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mSrlCircumGoodsRefresh.finishLoadmore(true);
            }
        });
        // First load happens as soon as the views are bound, without a progress dialog.
        netLoad();
        // REFRESH events on the bus trigger the same full reload as pull-to-refresh.
        observable = RxBus.getDefault().register(Message.class);
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message o) {
                switch (o.what) {
                    case BusConfig.REFRESH:
                        netLoad();
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {

        // Replaces the held observable on each resume without subscribing to it; the active
        // subscription stays the one created in initView.
        super.onResume();
        /**rxbus事件*/
        observable = RxBus.getDefault().register(Message.class);

    }

    public void netLoad() {
        // Sent empty; the endpoint takes no page or filter parameters.
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber<Rescue> progressSubscriber = new ProgressSubscriber<Rescue>(context) {
            @Override
            public void onSuccess(Rescue s) {
                L.e(s.toString());
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // An empty response shows the empty overlay but leaves any earlier adapter in
                // place beneath it.
                if (s.getData().size() > 0) {
                    noDate(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    rescueAdapter = new RescueAdapter(context, s.getData());
                    layout_carlist.setAdapter(rescueAdapter);
                } else {
                    noDate(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

                // The refresh indicator is finished after either branch, so both empty and filled
                // results count as success.
                mSrlCircumGoodsRefresh.finishRefresh(true);
            }

            @Override
            public void onError(BaseModel baseModel) {
                // super.onError is not called here, so this method alone reports the failure: 404
                // shows the no-network overlay, anything else toasts the server message.
                L.e(baseModel.toString());
                mSrlCircumGoodsRefresh.finishRefresh(false);
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }

            }
        };
        // Loads from gestures, the bus and the first load all run without a progress dialog.
        progressSubscriber.setNeddProgress(false);
        HttpMethods.getInstance().rescueMethod(progressSubscriber, map, context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only while still subscribed, then drops the root view so a later
        // onCreateView would inflate a fresh one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }

    /**
     * Callers pass empty listeners, so tapping the overlay in this fragment does nothing.
     */
    public void noDate(boolean isNoDate, View.OnClickListener onClickListener) {
        error.setOnClickListener(onClickListener);
        if (isNoDate) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, network, context);
            status_con.setText("这里什么也没有");
        } else {
            error.setVisibility(View.GONE);
        }
    }

    /**
     * Called with false on every success to hide a previous no-network state before noDate runs.
     */
    public void netError(boolean isNoNet, View.OnClickListener onClickListener) {
        if (isNoNet) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
            status_con.setText("未连接网络");
        } else {
            error.setVisibility(View.GONE);
        }
        error.setOnClickListener(onClickListener);
    }
}
