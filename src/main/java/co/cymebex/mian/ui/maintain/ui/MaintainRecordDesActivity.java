/*
 * Shows the paged maintenance records for one plate number, with pull-to-refresh and load-more.
 * Both gestures call netLoad, which records the mode in bolean, resets page on refresh and posts
 * request 6137. onSucceedV2 either replaces or appends the rows in the list shared with the
 * adapter, then advances page. onFailedV2 uses the same mode flag to choose between an error view
 * and a toast.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.adapter.maintainservice.MaintainRecordDesAdapter;
import co.cymebex.mian.ui.maintain.bean.BaoyangXQModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.paysdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:保养服务记录  详情
 */

public class MaintainRecordDesActivity extends ActivitySupport {

    /**
     * This id comes from the imported com.mireren.paysdk.R, while refreshView and the layout use
     * co.cymebex.R. The binding class must use the same R for each field.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Looked up in co.cymebex.R, like the layout set in onCreate.
     */
    @BindView(co.cymebex.R.id.refreshView)
    SmartRefreshLayout refreshView;
    /**
     * Wraps the record adapter; change notices go to this wrapper, because it is the adapter the
     * list actually holds.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Backing list shared with the adapter; it is only cleared and appended in place, so the
     * adapter keeps seeing the same list.
     */
    private List<BaoyangXQModel.DataBean.ListBean> baoyangXQModels;
    private String plate_number;
    /**
     * Next page to request: a refresh sets it to 1 and every successful reply raises it by one,
     * but a failure does not, so a retried load asks for the same page.
     */
    private int page;
    /**
     * Mode of the latest request, true for refresh and false for load-more; the reply callbacks
     * read it to choose between replacing and appending.
     */
    private boolean bolean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.cymebex.R.layout.activity_maintain_record_des);
        ButterKnife.bind(this);
        // Plate number from the intent; it is shown under the title and also sent as the query
        // key.
        plate_number=getIntent().getStringExtra("plate_number");
        titleBar.setCenterTitle("保养服务");
        titleBar.setCenterBelowTitle(plate_number);
        titleBar.setCenterBelowTitleColor("#848484");

        baoyangXQModels = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        MaintainRecordDesAdapter mAdapter = new MaintainRecordDesAdapter(context, co.cymebex.R.layout.item_maintain_record_des, baoyangXQModels);
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        recyclerView.setAdapter(mLoadMoreWrapper);

        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });
        // Starts the first load through the refresh listener, so page 1 is fetched without a pull
        // from the user.
        refreshView.autoRefresh();
    }

    /**
     * Page size is fixed at 10: a refresh sends page 1, and if that succeeds the next load-more
     * sends page 2, then 3.
     */
    private void netLoad(boolean bolean) {
        if (bolean) {
            page = 1;
        }
        this.bolean = bolean;
        Map<String, String> map = new HashMap<>();
        map.put("plate_number", plate_number);
        map.put("page", page + "");
        map.put("pagesize", "10");
        request(6137, HttpIntent.getInstance().netPostParams(map, UrlConfig.BAOYANG_XQ, getContext()), true, true, BaoyangXQModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 6137:
                BaoyangXQModel baoyangXQModel= (BaoyangXQModel) model;
                // Any successful reply hides the network error view; its retry callback reruns the
                // last mode.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(bolean);
                    }
                });
                // On refresh, a non-empty page replaces the list and hides the empty view; an
                // empty page shows the empty view and leaves the old rows in place.
                if (bolean) {
                    refreshView.finishRefresh(true);
                    if (baoyangXQModel.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(bolean);
                            }
                        });
                        baoyangXQModels.clear();
                        baoyangXQModels.addAll(baoyangXQModel.getData().getList());
                    } else {
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(bolean);
                            }
                        });
                    }
                } else {
                    // Load-more appends whatever arrives; an empty page adds nothing, yet page
                    // still advances.
                    refreshView.finishLoadmore(true);
                    baoyangXQModels.addAll(baoyangXQModel.getData().getList());
                }
                // Notifies the wrapper rather than the inner adapter, since the RecyclerView is
                // attached to the wrapper.
                mLoadMoreWrapper.notifyDataSetChanged();
                page++;
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6137:
                BaseModel baseModel= (BaseModel) model;
                // A failed refresh with error code "404" shows the network error view with a
                // retry; other refresh errors, and every load-more error, show the server's
                // message as a toast.
                if (bolean) {
                    refreshView.finishRefresh(false);
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(bolean);
                            }
                        });
                    } else {
                        showToastFiled(baseModel.getErrorMessage());
                    }
                } else {
                    refreshView.finishLoadmore(false);
                    showToastFiled(baseModel.getErrorMessage());
                }
                break;
        }
    }
}
