/*
 * Lists the stores for one brand where a test drive can be booked. onCreate reads brand_id and
 * lnglat from the intent, wires a CarStoreItemAdapter to the shared listBeans list, and
 * autoRefresh triggers getStoreInfo. Results arrive under request code 1046. A non-empty response
 * replaces listBeans in place and notifies the adapter, and an empty one shows the no-data state.
 * A failure shows either a retryable network error or a toast.
 */
package co.cymebex.mian.ui.newcar.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.newcar.adapter.CarStoreItemAdapter;
import co.cymebex.mian.ui.newcar.bean.StoreModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarStoreListActivity extends ActivitySupport {

    @BindView(R.id.layout_carlist)
    ListView layoutCarlist;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    /**
     * Owned by this activity and shared with the adapter, so it must be changed in place and never
     * reassigned after onCreate.
     */
    private List<StoreModel.DataBean.ListBean> listBeans;
    private CarStoreItemAdapter carStoreItemAdapter;
    private String brand_id;
    private String lnglat;

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds a fixed interfacename entry for this screen before delegating to the base class.
        bundle.putString("interfacename", "zt_home_test_drive");
        return super.getBehaviour(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorelistcar);
        ButterKnife.bind(this);
        setCtenterTitle("预约试驾");
        brand_id = getIntent().getStringExtra("brand_id");
        lnglat = getIntent().getStringExtra("lnglat");
        // The list and adapter are created once here, before any request, and every refresh reuses
        // them.
        listBeans = new ArrayList<>();
        carStoreItemAdapter = new CarStoreItemAdapter(context, listBeans);
        // Toast requests raised by the adapter are shown by the activity.
        carStoreItemAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String note) {
                showToastSuccess(note);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });
        layoutCarlist.setAdapter(carStoreItemAdapter);
        // Pull-to-refresh only; load more is off, so onLoadmore does nothing.
        refreshView.setEnableLoadmore(false);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStoreInfo();
            }
        });
        refreshView.autoRefresh();
    }

    private void getStoreInfo() {
        /**
         * 获取门店列表
         */
        Map<String, String> paramsStore = new HashMap<>();
        // Concatenation sends a missing extra as the text "null"; for example, no lnglat extra
        // gives lnglat=null in the request.
        paramsStore.put("brand_id", "" + brand_id);
        paramsStore.put("lnglat", "" + lnglat);
        request(1046, HttpIntent.getInstance().netPostParams(paramsStore, UrlConfig.GET_STORE_LIST,getContext()), true, true,
                StoreModel.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 1046:
                // Unlike NewCarStoreActivity, the refresh is finished before the response is
                // examined.
                refreshView.finishRefresh(true);
                StoreModel storeModel = (StoreModel) model;

                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getStoreInfo();
                    }
                });
                if (storeModel.getData().getList().size() > 0) {
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStoreInfo();
                        }
                    });
                    // Clearing and refilling the same list keeps the adapter's reference valid;
                    // notifyDataSetChanged then redraws the rows.
                    listBeans.clear();
                    listBeans.addAll(storeModel.getData().getList());
                    carStoreItemAdapter.notifyDataSetChanged();
                } else {
                    // An empty result shows the no-data state with a retry, and listBeans is not
                    // touched.
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStoreInfo();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1046:
                BaseModel failModel = (BaseModel) model;
                // The refresh is closed as failed before deciding how to report the error.
                refreshView.finishRefresh(false);
                // Only error code "404" gets the retryable network-error state; other codes show
                // the server's message as a toast.
                if ("404".equals(failModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStoreInfo();
                        }
                    });
                } else {
                    showToastFiled(failModel.getErrorMessage());
                }
                break;
        }

    }
}
