/*
 * Pull-down and load-more gestures both go through netLoad, which records the mode in isRefresh,
 * resets or keeps page, and posts one list request tagged BOOKING_LIST. The callbacks onSucceedV2
 * and onFailedV2 drop other tags and end the matching refresh or load-more animation. They then
 * replace or extend listBeans and notify the adapter. page and isRefresh carry state from a
 * request to its callback, so the callbacks act on the mode of the latest netLoad call. A bus
 * message with REFRESH_RESERVATION_ORDER restarts the list from page one through autoRefresh.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.adapter.UpKeepReservationOrderAdapter;
import co.cymebex.mian.ui.maintain.bean.GetAppMaintenanceBookingListModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的保养预约：the user's maintenance bookings, 20 a page. A row opens its detail, where it can be
 * cancelled or rescheduled; the detail posts {@link BusConfig#REFRESH_RESERVATION_ORDER} then, and
 * this list reloads.
 */
public class UpkeepReservationOrderActivity extends ActivitySupport {

    /**
     * Request code that tags this screen's list request; both result callbacks return early on any
     * other code.
     */
    private static final int BOOKING_LIST = 6144;

    private SmartRefreshLayout srlReservationOrder;
    private UpKeepReservationOrderAdapter adapter;
    private final List<GetAppMaintenanceBookingListModel.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Next page to ask for; starts at 1, is reset to 1 by a refresh and advances only after a page
     * that returned rows.
     */
    private int page = 1;
    /**
     * Mode of the latest netLoad call, read by the callbacks to choose between replacing and
     * appending rows.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep_reservation_order);
        setCtenterTitle("保养预约");
        srlReservationOrder = (SmartRefreshLayout) findViewById(R.id.srl_reservation_order);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_reservation_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UpKeepReservationOrderAdapter(context, R.layout.item_upkeep_reservation_order, listBeans);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row is looked up in listBeans by adapter position, and its id and status go
                // to the detail screen as extras.
                GetAppMaintenanceBookingListModel.DataBean.ListBean bean = listBeans.get(position);
                startActivity(new Intent(context, UpKeepReservationDesActivity.class)
                        .putExtra("id", bean.getId())
                        .putExtra("status", bean.getStatus()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        srlReservationOrder.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });
        // autoRefresh fires onRefresh, so the first page is loaded through the same netLoad(true)
        // path as a pull-down.
        srlReservationOrder.autoRefresh();
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                if (message.what == BusConfig.REFRESH_RESERVATION_ORDER) {
                    srlReservationOrder.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubcribe();
    }

    private void netLoad(boolean refresh) {
        isRefresh = refresh;
        if (refresh) {
            // Only a refresh rewinds the page; a load-more reuses the page left by the last
            // successful load, e.g. 2 after a first page that had rows.
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("pagesize", "20");
        request(BOOKING_LIST, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_APP_MAINTENANCE_BOOKING_LIST, getContext()), true, false, GetAppMaintenanceBookingListModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        if (what != BOOKING_LIST) {
            return;
        }
        GetAppMaintenanceBookingListModel listModel = (GetAppMaintenanceBookingListModel) model;
        // A response without data is treated like an empty page.
        List<GetAppMaintenanceBookingListModel.DataBean.ListBean> list = listModel.getData() == null ? null : listModel.getData().getList();
        if (isRefresh) {
            // Rows are cleared only once the refresh answer arrives, so the old list stays visible
            // while loading.
            listBeans.clear();
            srlReservationOrder.finishRefresh(true);
        } else {
            srlReservationOrder.finishLoadmore(true);
        }
        if (list != null) {
            listBeans.addAll(list);
            // The counter moves only when rows came back: a first page of 20 rows moves it from 1
            // to 2, while an empty load-more leaves it, so the next load-more asks for the same
            // page again.
            if (list.size() > 0) {
                page++;
            }
        }
        adapter.notifyDataSetChanged();
        // noData gets true when no rows remain after this merge, e.g. a refresh whose page came
        // back empty.
        noData(listBeans.isEmpty());
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        if (what != BOOKING_LIST) {
            return;
        }
        BaseModel baseModel = (BaseModel) model;
        // A failed load-more keeps its rows and page and only shows the error message.
        if (isRefresh) {
            srlReservationOrder.finishRefresh(false);
            // On a failed refresh with error code "404", the retry view takes the place of the
            // toast, and its click starts again from page one.
            if ("404".equals(baseModel.getErrorCode())) {
                netError(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(true);
                    }
                });
                return;
            }
        } else {
            srlReservationOrder.finishLoadmore(false);
        }
        showToastFiled(baseModel.getErrorMessage());
    }
}
