/*
 * Shows the user's browsing history as a paged grid inside a pull-to-refresh layout. initialize
 * creates one shared list and hands it to the adapter, then loads the first page. Pull-to-refresh
 * and load-more both go through netLoadFootprint: a refresh restarts at page 1 and replaces the
 * list, while load-more appends to it. After any successful response the page counter advances and
 * the adapter is notified.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;

import co.cymebex.R;
import co.cymebex.mian.adapter.MineFootprintAdapter;
import co.cymebex.mian.bean.BrowseListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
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

public class MineCircumFootprintActivity extends ActivitySupport {
    private ExpanGrideView mEgvMineFootprint;
    private SmartRefreshLayout mMineFootprintRefreshView;
    private MineFootprintAdapter mineFootprintAdapter;
    /**
     * Holds the next page to request. It starts at 1, each successful response raises it by one,
     * and each refresh resets it to 1.
     */
    private int page = 1;
    /**
     * This is the same list instance the adapter shows, so it is only ever changed in place (clear
     * or addAll) and then followed by notifyDataSetChanged.
     */
    private List<BrowseListModel.DataBean.ListBean> listdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_circum_footprint);
        setCtenterTitle(mString(R.string.mine_circum_footprint));
        initialize();
    }

    private void initialize() {
        mMineFootprintRefreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        mEgvMineFootprint = (ExpanGrideView) findViewById(R.id.gv_mine_footprint_list);
        mMineFootprintRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                netLoadFootprint(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                netLoadFootprint(true);
            }
        });
        listdata = new ArrayList<>();
        mineFootprintAdapter = new MineFootprintAdapter(context, listdata);
        mEgvMineFootprint.setAdapter(mineFootprintAdapter);
        netLoadFootprint(true);
    }

    /**
     * blean is true for a refresh and false for load-more. Pages hold 10 items. For example, the
     * first load asks for page 1 and leaves page at 2, so the next load-more asks for page 2 and
     * then page 3.
     */
    private void netLoadFootprint(final boolean blean) {
        if (blean) page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", "10");
        ProgressSubscriber subscriber = new ProgressSubscriber<BrowseListModel>(context) {

            @Override
            public void onSuccess(BrowseListModel model) {
                super.onSuccess(model);
                // Any successful response clears the network-error state before the list is
                // updated.
                netError(false);
                if (blean) {
                    mMineFootprintRefreshView.finishRefresh(true);
                    // An empty first page shows the no-data state and empties listdata.
                    if (model.getData().getList().size() > 0) {
                        noData(false);
                        listdata.clear();
                        listdata.addAll(model.getData().getList());
                    } else {
                        listdata.clear();
                        noData(true);
                    }
                } else {
                    mMineFootprintRefreshView.finishLoadmore(true);
                    // Load-more appends without checking for an empty page. An empty page adds
                    // nothing but still advances the page counter.
                    listdata.addAll(model.getData().getList());
                }
                page++;
                mineFootprintAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (blean) {
                    // The refresh or load-more indicator is finished as failed so it stops
                    // spinning, and page is left unchanged so the same page is tried again.
                    mMineFootprintRefreshView.finishRefresh(false);
                } else {
                    mMineFootprintRefreshView.finishLoadmore(false);
                }
                // Only error code "404" shows the network-error state. This applies to both
                // refresh and load-more, and other codes leave the current list on screen.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true);
                }
            }
        };
        HttpMethods.getInstance().browseList(subscriber, map, context);
    }
}
