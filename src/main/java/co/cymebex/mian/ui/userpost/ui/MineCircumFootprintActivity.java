/*
 * Shows the user's browsing footprint in a grid, 10 entries per page, with pull-to-refresh and
 * load-more. netLoadFootprint resets or keeps the page counter, records the mode in blean and
 * sends request 3010. onSucceedV2 replaces or appends rows in the list shared with the adapter,
 * and onFailedV2 ends the refresh or load-more animation. The page counter moves only on success,
 * so a failed page is asked for again on the next try.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.os.Bundle;
import android.view.View;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.MineFootprintAdapter;
import co.cymebex.mian.ui.userpost.bean.BrowseListModel;
import co.cymebex.mian.view.ExpanGrideView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的圈子  足迹
 */

public class MineCircumFootprintActivity extends ActivitySupport {

    private MineFootprintAdapter mineFootprintAdapter;
    private List<BrowseListModel.DataBean.ListBean> listdata;
    /**
     * Looked up with findViewById in initialize, since this class does not use ButterKnife.
     */
    private SmartRefreshLayout mMineFootprintRefreshView;
    private ExpanGrideView mEgvMineFootprint;
    /**
     * Next page to request. It starts at 1 and is advanced after each successful reply.
     */
    private int page = 1;
    /**
     * Set on each request. True means the reply must replace the rows rather than append to them.
     */
    private boolean blean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_circum_footprint);
        setCtenterTitle(mString(R.string.mine_circum_footprint));
        initialize();
    }

    private void initialize() {
        mMineFootprintRefreshView = (SmartRefreshLayout) findViewById(R.id.refreshView);
        mEgvMineFootprint = (ExpanGrideView) findViewById(R.id.gv_mine_footprint_list);

        mMineFootprintRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoadFootprint(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoadFootprint(true);
            }
        });

        listdata = new ArrayList<>();
        mineFootprintAdapter = new MineFootprintAdapter(context, listdata);
        mEgvMineFootprint.setAdapter(mineFootprintAdapter);

        // The first load is a refresh, so page is reset and the empty state can be shown.
        netLoadFootprint(true);
    }

    private void netLoadFootprint(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // The reply handlers have no other way to know the mode, so it is stored before the
        // request is sent.
        this.blean = isRefresh;
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("pagesize", "10");
        request(3010, HttpIntent.getInstance()
                .netPostParams(map, UrlConfig.BROWSE_LIST, getContext()), true, true,
                BrowseListModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 3010:
                BrowseListModel model1 = (BrowseListModel) model;
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoadFootprint(blean);
                    }
                });
                // On refresh, an empty first page clears the rows and shows the no-data state with
                // a retry, and a non-empty page replaces the rows. A load-more appends even an
                // empty page.
                if (blean) {
                    mMineFootprintRefreshView.finishRefresh(true);
                    if (model1.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoadFootprint(blean);
                            }
                        });
                        listdata.clear();
                        listdata.addAll(model1.getData().getList());
                    } else {
                        listdata.clear();
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoadFootprint(blean);
                            }
                        });
                    }
                } else {
                    mMineFootprintRefreshView.finishLoadmore(true);
                    listdata.addAll(model1.getData().getList());
                }
                // Advanced in both modes. A refresh leaves page at 2, and each load-more after it
                // moves it one further.
                page++;

                mineFootprintAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 3010:
                BaseModel baseModel = (BaseModel) model;
                if (blean) {
                    mMineFootprintRefreshView.finishRefresh(false);
                } else {
                    mMineFootprintRefreshView.finishLoadmore(false);
                }
                // This check runs for both refresh and load-more failures. A "404" code shows the
                // network-error view with a retry; other codes show nothing here.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoadFootprint(blean);
                        }
                    });
                }
                break;
        }
    }
}
