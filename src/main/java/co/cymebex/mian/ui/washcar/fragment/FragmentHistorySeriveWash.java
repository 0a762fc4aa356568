/*
 * Shows one list of wash-service records picked by a status string, and reloads it from the
 * network on every pull-down. getInstaces stores the status in the fragment arguments and onCreate
 * reads it back. initView wires the layout and calls autoRefresh, whose refresh callback runs
 * netLoad. netLoad posts the status as the type field; on success it builds a new
 * SericeWashAdapter marked as history with a blank store id, and on failure it shows either a
 * retry view or a toast.
 */
package co.cymebex.mian.ui.washcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.HashMap;
import java.util.Map;

public class FragmentHistorySeriveWash extends FragmentSupport {
    SericeWashAdapter sellAssessmentAdapter;
    private ListView layout_carlist;
    public View rootView;
    private String status;
    SmartRefreshLayout srl_circum_goods_refresh;

    /**
     * Factory that keeps status in the arguments Bundle; onCreate reads it from there, so the
     * fragment must be created through this method and not the plain constructor.
     */
    public static FragmentHistorySeriveWash getInstaces(String status) {
        FragmentHistorySeriveWash fragment = new FragmentHistorySeriveWash();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        status = args.getString("status");


    }

    @Override
    public View initView() {
        // Inflated with a null parent, so the root of fragment_serivewash is not measured against
        // a container at inflate time.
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
        // The cast ties this fragment to a WashCarActivity host; any other host fails with a
        // ClassCastException when the button is clicked.
        showMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((WashCarActivity)getActivity()).setLocalDate(v);
            }
        });

        layout_carlist = (ListView) v.findViewById(R.id.layout_carlist);
        srl_circum_goods_refresh=(SmartRefreshLayout)v.findViewById(R.id.srl_circum_goods_refresh);
        srl_circum_goods_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // There is no paging: load-more ends at once as a success, so the list only ever
                // holds what one netLoad returns.
                srl_circum_goods_refresh.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad();
            }
        });
        // Starts the refresh animation and fires onRefresh, so the first netLoad runs without the
        // user pulling down.
        srl_circum_goods_refresh.autoRefresh();
    }


    public void netLoad() {
        Map<String, String> param = new HashMap<String, String>();
        // The fragment's status goes out as the type field. 1060 is the what code handed back to
        // the listener, and WashCar.class is the type the reply is parsed into, which is why model
        // is cast to WashCar below.
        param.put("type", status);
        CallServer.getInstance().request(getActivity(), 1060, HttpIntent.getInstance().netPostParams(param, UrlConfig.MY_WASH_PROJECT_LIST, getContext()), new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                WashCar washCar = (WashCar) model;
                // On success the network-error view is turned off (false) and the spinner is
                // stopped, before the list is even looked at.
                netError(false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        netLoad();
                    }
                });
                srl_circum_goods_refresh.finishRefresh(true);
                // Expects getData and getList to be non-null. A list of size 0 shows the empty
                // view and leaves the adapter as it was.
                if (washCar.getData().getList().size() > 0) {
                    noData(false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            netLoad();
                        }
                    });
                    // Each successful refresh builds a new adapter over the returned list instead
                    // of updating the old one; the store id is blank and the history flag is set
                    // for this screen.
                    sellAssessmentAdapter = new SericeWashAdapter(context, washCar.getData().getList());
                    sellAssessmentAdapter.setStoreid("");
                    sellAssessmentAdapter.setIsHistory(true);
                    layout_carlist.setAdapter(sellAssessmentAdapter);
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
                // Only the error code string 404 brings up the full-screen retry view; every other
                // failure shows the server message as a toast. In both cases the spinner is
                // stopped as failed.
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
        // Releases the inflated view tree and drops the field so the fragment no longer holds it
        // after destroy.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
