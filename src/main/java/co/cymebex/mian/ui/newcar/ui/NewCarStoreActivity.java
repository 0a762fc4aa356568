/*
 * Shows the cars a brand offers in a store as a fixed expandable list, and links to a test-drive
 * store list. onCreate reads name, brand_id and lnglat from the launching intent, then autoRefresh
 * fires the refresh listener, which calls getStoreCarList. The response comes back through
 * onSucceedV2 or onFailedV2, matched by request code 1047. Each successful non-empty load builds a
 * new CarExpandableAdapter, and group expansion is driven only by the adapter's OpenItem callback
 * because group clicks are swallowed. The yuyue row passes the same brand_id and lnglat on to
 * NewCarStoreListActivity.
 */
package co.cymebex.mian.ui.newcar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.newcar.adapter.CarExpandableAdapter;
import co.cymebex.mian.ui.newcar.bean.StoreCarInfo;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.Map;

public class NewCarStoreActivity extends ActivitySupport {


    @BindView(R.id.yuyue)
    RelativeLayout yuyue;
    @BindView(R.id.layout_carlist)
    ExpandableListView layoutCarlist;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    /**
     * Brand id from the intent; it is sent as brandId in every request and handed to the adapter
     * and to the next screen.
     */
    private String mBrand_id;
    /**
     * Coordinates string from the intent; the request here does not use it, and it is only passed
     * to the adapter and to NewCarStoreListActivity.
     */
    private String mLnglat;

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds a fixed interfacename entry before handing the bundle to the base class.
        bundle.putString("interfacename", "zt_home_brand_type");
        return super.getBehaviour(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_store);
        ButterKnife.bind(this);
        // String concatenation turns a missing name extra into the title "null" instead of passing
        // null.
        setCtenterTitle("" + getIntent().getStringExtra("name"));
        mBrand_id = getIntent().getStringExtra("brand_id");
        mLnglat = getIntent().getStringExtra("lnglat");
        // Only pull-to-refresh is used; loading more is switched off, so onLoadmore stays empty.
        refreshView.setEnableLoadmore(false);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStoreCarList();
            }
        });
        // Starts the first load by triggering onRefresh, which calls getStoreCarList.
        refreshView.autoRefresh();

        yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewCarStoreListActivity.class);
                intent.putExtra("brand_id", mBrand_id);
                intent.putExtra("lnglat", mLnglat);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取  门店车
     */
    private void getStoreCarList() {
        // storeId is always sent as "0"; the response is delivered under request code 1047 and
        // parsed as StoreCarInfo.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("brandId", mBrand_id);
        paramsMap.put("storeId", "0");
        request(1047, HttpIntent.getInstance().netPostParams(paramsMap, UrlConfig.GET_CAR_LIST, getContext()), true, true,
                StoreCarInfo.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 1047:
                StoreCarInfo storeCarInfo = (StoreCarInfo) model;
                // Ends the refresh as succeeded before the list is rebuilt.
                refreshView.finishRefresh(true);
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (storeCarInfo.getData().size() > 0) {
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStoreCarList();
                        }
                    });
                    // A new adapter is created on every successful load, replacing the previous
                    // one rather than updating it.
                    CarExpandableAdapter carAdapter = new CarExpandableAdapter(context, storeCarInfo.getData(), mBrand_id, mLnglat);
                    //设置弹窗
                    carAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
                        @Override
                        public void onSuccess(String note) {
                            showToastSuccess(note);
                        }

                        @Override
                        public void onFiled(String msg) {
                            showToastFiled(msg);
                        }
                    });
                    layoutCarlist.setAdapter(carAdapter);
                    layoutCarlist.setGroupIndicator(null);
                    //屏蔽伸缩
                    layoutCarlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            // Returning true marks the click as handled, so tapping a group header
                            // never toggles it by itself.
                            return true;
                        }
                    });


                    carAdapter.setOpenItem(new CarExpandableAdapter.OpenItem() {
                        @Override
                        public void isClose(boolean isClose, int groupPositon) {

                            // isClose true expands the group and false collapses it; for example
                            // isClose(true, 2) opens the third group.
                            if (isClose) {
                                layoutCarlist.expandGroup(groupPositon);
                            } else {
                                layoutCarlist.collapseGroup(groupPositon);
                            }
                        }
                    });
                } else {
                    // Empty data shows the no-data state, whose click retries the same request.
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStoreCarList();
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
            case 1047:
                BaseModel failModel = (BaseModel) model;
                // Error code "404" shows the network-error state with a retry; any other code only
                // shows its message as a toast.
                if ("404".equals(failModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStoreCarList();
                        }
                    });
                } else {
                    showToastFiled(failModel.getErrorMessage());
                }
                // The refresh is closed as failed in both branches, after the error is shown.
                refreshView.finishRefresh(false);
                break;
        }

    }
}
