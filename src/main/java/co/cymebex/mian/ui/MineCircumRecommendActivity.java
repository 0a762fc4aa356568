/*
 * Shows a paged grid of recommended items with pull-to-refresh and load-more. It is built like the
 * browsing-history screen and reuses its layout ids, but it requests 20 items per page from the
 * recommendation endpoint. A refresh resets the page to 1 and replaces the shared list. Load-more
 * appends to the list, and every success advances the page.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;

import co.cymebex.R;
import co.cymebex.mian.adapter.MineRecommendAdapter;
import co.cymebex.mian.bean.RecommendListModel;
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

public class MineCircumRecommendActivity extends ActivitySupport {
    private ExpanGrideView mEgvMineFootprint;
    private SmartRefreshLayout mMineFootprintRefreshView;
    private MineRecommendAdapter mineFootprintAdapter;
    /**
     * Holds the next page to request. Refresh sets it back to 1, and each successful response
     * raises it by one.
     */
    int page = 1;

    /**
     * This list is shared by reference with the adapter, so updates are made in place and then
     * followed by notifyDataSetChanged.
     */
    List<RecommendListModel.DataBean.ListBean> listdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_circum_recommend);
        setCtenterTitle(mString(R.string.mine_circum_recommend));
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
        mineFootprintAdapter = new MineRecommendAdapter(context, listdata);
        mEgvMineFootprint.setAdapter(mineFootprintAdapter);
        netLoadFootprint(true);
    }

    /**
     * blean chooses between a refresh (true) and load-more (false). With pagesize 20, the first
     * refresh requests page 1, and the load-more after it requests page 2.
     */
    private void netLoadFootprint(final boolean blean) {
        if (blean) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", "20");
        ProgressSubscriber subscriber = new ProgressSubscriber<RecommendListModel>(context) {
            @Override
            public void onSuccess(RecommendListModel model) {
                super.onSuccess(model);
                netError(false);
                if (blean) {
                    // On refresh the list is cleared before the size check, so an empty first page
                    // leaves the list empty and shows the no-data state.
                    listdata.clear();
                    mMineFootprintRefreshView.finishRefresh(true);
                    if (model.getData().getList().size() > 0) {
                        listdata.addAll(model.getData().getList());
                        noData(false);
                    } else {
                        noData(true);
                    }
                } else {
                    // An empty load-more page adds nothing, but the page counter still advances.
                    listdata.addAll(model.getData().getList());
                    mMineFootprintRefreshView.finishLoadmore(true);
                }
                page++;
                mineFootprintAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (blean) {
                    mMineFootprintRefreshView.finishRefresh(false);
                    // Error code "404" shows the network-error state only on a refresh. A failed
                    // load-more just ends its indicator and keeps the list.
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true);
                    }
                } else {
                    mMineFootprintRefreshView.finishLoadmore(false);
                }
            }
        };
        HttpMethods.getInstance().recommendList(subscriber, map, context);
    }
}
