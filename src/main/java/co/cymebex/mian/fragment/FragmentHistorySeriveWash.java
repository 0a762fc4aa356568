/*
 * Shows the history list of wash-service items, fetched with request type "2", with
 * pull-to-refresh. The view is inflated once and cached, and initView starts the first load. Each
 * load either fills the list with a new adapter or shows the shared overlay, as either the empty
 * state or the network error. Load-more finishes at once, so there is no paging.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.SericeWashAdapter;
import co.cymebex.mian.bean.WashCar;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.Map;

public class FragmentHistorySeriveWash extends Fragment {
    /**
     * Creates an instance with no arguments; nothing has to be passed in.
     */
    public static FragmentHistorySeriveWash getInstaces() {
        return new FragmentHistorySeriveWash();
    }


    private ListView layout_carlist;

    public View rootView; // 缓存Fragment view
    /**
     * Replaced with a new adapter on each successful non-empty load.
     */
    SericeWashAdapter sellAssessmentAdapter;
    SmartRefreshLayout srl_circum_goods_refresh;
    /**
     * One overlay shared by the empty state and the network-error state, with network as its image
     * and status_con as its text; whichever of noDate or netError runs last decides what it shows.
     */
    RelativeLayout error;
    ImageView network;
    TextView status_con;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // The same caching as elsewhere: inflate once, then detach the cached root from any old
        // parent, since a View cannot have two parents.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_serivewash, null);
            initView(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Called with the cached root, so v and rootView are the same view here. It binds the widgets,
     * installs the refresh listener and starts the first load.
     */
    public View initView(View v) {
        layout_carlist = (ListView) v.findViewById(R.id.layout_carlist);
        srl_circum_goods_refresh = (SmartRefreshLayout) v.findViewById(R.id.srl_circum_goods_refresh);
        error = (RelativeLayout) rootView.findViewById(R.id.error);
        network = (ImageView) rootView.findViewById(R.id.network);
        status_con = (TextView) rootView.findViewById(R.id.status_con);
        srl_circum_goods_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more is closed immediately as successful, because the list has no pages.
                srl_circum_goods_refresh.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });
        // The first load runs only when the view is first inflated; later views reuse the loaded
        // list until a refresh.
        netLoad(true);
        return v;
    }

    public void netLoad(boolean data) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        // On success the network-error overlay is cleared first; then noDate either hides the
        // overlay (non-empty list) or shows the empty state, so an empty result overrides the
        // cleared error.
        ProgressSubscriber<WashCar> subscriber = new ProgressSubscriber<WashCar>(context) {
            @Override
            public void onSuccess(WashCar washCarList) {
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                srl_circum_goods_refresh.finishRefresh(true);
                if (washCarList.getData().getList().size() > 0) {
                    noDate(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    sellAssessmentAdapter = new SericeWashAdapter(context, washCarList.getData().getList());
                    // The adapter gets an empty store id and the history flag set to true.
                    sellAssessmentAdapter.setStoreid("");
                    sellAssessmentAdapter.setIsHistory(true);
                    layout_carlist.setAdapter(sellAssessmentAdapter);
                } else {
                    noDate(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                L.e(baseModel.toString());
                // Only the error code "404" shows the network-error overlay; any other error shows
                // a toast with the server message. Both paths end the pull-refresh as failed.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                } else {
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
                srl_circum_goods_refresh.finishRefresh(false);
            }
        };
        // Turns off the subscriber's progress UI; the refresh layout's own indicator covers the
        // pull case.
        subscriber.setNeddProgress(false);
        HttpMethods.getInstance().myWashProjectList(subscriber, map, context);
    }

    /**
     * Public hook that lets the host trigger the same reload a pull-to-refresh does.
     */
    public void onRefaresh() {
        netLoad(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }

    /**
     * Shows the overlay with the empty-content image and text, or hides it. The listener is
     * attached in both cases; current callers pass ones that do nothing.
     */
    public void noDate(boolean show, View.OnClickListener onClickListener) {
        error.setOnClickListener(onClickListener);
        if (show) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, network, context);
            status_con.setText("这里什么也没有");
        } else {
            error.setVisibility(View.GONE);
        }

    }

    /**
     * Same as noDate, but with the no-network image and text; here the listener is attached after
     * the visibility change.
     */
    public void netError(boolean show, View.OnClickListener onClickListener) {
        if (show) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
            status_con.setText("未连接网络");

        } else {
            error.setVisibility(View.GONE);
        }
        error.setOnClickListener(onClickListener);
    }
}
