/*
 * Shows the current wash-service list, filtered by a store id when one is given, and refreshes it
 * on pull-down. newInstance stores an index and a store id in the arguments, and onCreate copies
 * the store id into a static field, so all instances share the value read last. initView builds
 * one adapter over arrayList, turns load-more off and calls autoRefresh, whose callback runs
 * netLoad. netLoad always sends type 1 and adds storeid only when it is non-empty. On success it
 * refills arrayList in place and notifies the adapter; on failure it shows a retry view or a
 * toast.
 */
package co.cymebex.mian.ui.washcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.washcar.activity.WashCarActivity;
import co.cymebex.mian.ui.washcar.adapter.SericeWashAdapter;
import co.cymebex.mian.ui.washcar.bean.WashCar;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.ActivityPageManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentSeriveWash extends FragmentSupport {
    SericeWashAdapter sellAssessmentAdapter;
    List<WashCar.DataBean.ListBean> arrayList;
    private ListView layout_carlist;
    private int index;
    public View rootView;
    /**
     * Static and overwritten in every onCreate, so it holds the store id of the instance created
     * last. netLoad and the adapter both read this shared value, not a per-fragment copy.
     */
    public static String storeid = "";
    SmartRefreshLayout srl_circum_goods_refresh;

    public static FragmentSeriveWash newInstance(int index, String storeid) {
        FragmentSeriveWash fragment = new FragmentSeriveWash();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("storeid", storeid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        index = args.getInt("index");
        // Bundle.getString with a default gives an empty string when the key is missing or maps to
        // null, so storeid is never null after this line.
        storeid = args.getString("storeid", "");
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_serivewash, null);

        initView(rootView);
        return rootView;
    }


    @Override
    public View setTitleBar(View rootView) {

        setRemoveTitle();
        return super.setTitleBar(rootView);
    }

    public void initView(View v) {
        Button showMonth = (Button) v.findViewById(R.id.showMonth);
        // The cast ties this fragment to a WashCarActivity host; clicking the button in any other
        // activity throws a ClassCastException.
        showMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((WashCarActivity)getActivity()).setLocalDate(v);
            }
        });
        layout_carlist = (ListView) v.findViewById(R.id.layout_carlist);
        srl_circum_goods_refresh=(SmartRefreshLayout)v.findViewById(R.id.srl_circum_goods_refresh);
        // The fragment owns this list and hands it to the adapter once. netLoad later clears and
        // refills this same list and then notifies the adapter, instead of building a new adapter.
        arrayList = new ArrayList<WashCar.DataBean.ListBean>();
        sellAssessmentAdapter = new SericeWashAdapter(context, arrayList);
        sellAssessmentAdapter.setStoreid(storeid);
        layout_carlist.setAdapter(sellAssessmentAdapter);
        // With load-more off, only pull-to-refresh and autoRefresh start a load; the onLoadmore
        // handler just closes any load-more state.
        srl_circum_goods_refresh.setEnableLoadmore(false);
        srl_circum_goods_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad();
            }
        });
        // Fires onRefresh through the refresh animation, so the first netLoad runs as soon as the
        // view is built.
        srl_circum_goods_refresh.autoRefresh();
    }


    public void netLoad() {
        Map<String, String> param = new HashMap<String, String>();
        // Example: storeid "" sends only {type=1}, while storeid "12" sends {storeid=12, type=1}.
        if (!TextUtils.isEmpty(storeid))
            param.put("storeid", storeid);
        param.put("type", "1");
        // Same what code 1060 and the same URL as the history list; this screen differs only in
        // the fixed type 1 and the optional storeid.
        CallServer.getInstance().request(getActivity(), 1060, HttpIntent.getInstance().netPostParams(param, UrlConfig.MY_WASH_PROJECT_LIST, getContext()), new HttpListener<String>() {

            @Override
            public void onSucceed(int what, final Response<String> response, Object model) {
                WashCar washCar = (WashCar) model;
                netError(false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        netLoad();
                    }
                });
                // The spinner is stopped on every success, whether or not the list has rows.
                srl_circum_goods_refresh.finishRefresh(true);
                if (washCar.getData().getList().size() > 0) {
                    noData(false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            netLoad();
                        }
                    });
                    // Clear-then-add swaps the contents of the list the adapter was built over, so
                    // the adapter shows only the new rows. The empty-list branch below leaves
                    // arrayList as it was.
                    arrayList.clear();
                    arrayList.addAll(washCar.getData().getList());
                    sellAssessmentAdapter.notifyDataSetChanged();
                } else {
                    noData(true, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            netLoad();
                        }
                    });
                }

            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                // Only error code 404 gets the retry view; any other failure toasts the server
                // message. The spinner is stopped as failed in both cases.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            netLoad();
                        }
                    });
                } else showToastFiled(baseModel.getErrorMessage());
                srl_circum_goods_refresh.finishRefresh(false);
            }
        }, true, false, WashCar.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view tree and clears the field so the fragment stops holding it after
        // destroy.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
