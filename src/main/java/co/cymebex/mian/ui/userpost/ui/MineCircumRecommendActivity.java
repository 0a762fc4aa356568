/*
 * Shows recommended entries in a grid, 20 per page, with pull-to-refresh and load-more.
 * netLoadFootprint records the mode in blean and sends request 3011. onSucceedV2 clears or appends
 * rows in the list shared with the adapter and advances page. onFailedV2 ends the pull animation
 * and, for a refresh answered with code "404", shows the network-error view.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.os.Bundle;
import android.view.View;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.MineRecommendAdapter;
import co.cymebex.mian.ui.userpost.bean.RecommendListModel;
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
 * 我的圈子  推荐
 */

public class MineCircumRecommendActivity extends ActivitySupport {

    /**
     * Holds a MineRecommendAdapter despite its name; the adapter draws listdata.
     */
    private MineRecommendAdapter mineFootprintAdapter;
    List<RecommendListModel.DataBean.ListBean> listdata;
    private SmartRefreshLayout mMineFootprintRefreshView;
    private ExpanGrideView mEgvMineFootprint;
    /**
     * Next page to request, reset to 1 by a refresh.
     */
    int page = 1;
    private boolean blean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_circum_recommend);
        setCtenterTitle(mString(R.string.mine_circum_recommend));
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
        mineFootprintAdapter = new MineRecommendAdapter(context, listdata);
        mEgvMineFootprint.setAdapter(mineFootprintAdapter);

        netLoadFootprint(true);
    }

    /**
     * True reloads from page 1, and false requests the page held in page. The page size is 20.
     */
    private void netLoadFootprint(boolean blean) {
        if (blean) {
            page = 1;
        }
        this.blean = blean;
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("pagesize", "20");
        request(3011, HttpIntent.getInstance()
                .netPostParams(map, UrlConfig.RECOMMEND_LIST, getContext()), true, true,
                RecommendListModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object result) {
        super.onSucceedV2(what, result);
        switch (what) {
            case 3011:
                RecommendListModel model = (RecommendListModel) result;
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoadFootprint(blean);
                    }
                });
                // On refresh the rows are cleared before the size check, so an empty reply leaves
                // the grid empty and turns on the no-data view.
                if (blean) {
                    listdata.clear();
                    mMineFootprintRefreshView.finishRefresh(true);
                    if (model.getData().getList().size() > 0) {
                        listdata.addAll(model.getData().getList());
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoadFootprint(blean);
                            }
                        });
                    } else {
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoadFootprint(blean);
                            }
                        });
                    }
                } else {
                    // A load-more appends even an empty page and still advances page.
                    listdata.addAll(model.getData().getList());
                    mMineFootprintRefreshView.finishLoadmore(true);
                }
                // For example, the first refresh requests page 1 and sets page to 2, and the next
                // load-more requests page 2 and sets it to 3.
                page++;

                mineFootprintAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 3011:
                BaseModel baseModel = (BaseModel) model;
                // A failed load-more only stops the footer animation. No message is shown and page
                // stays the same, so the next pull asks for that page again.
                if (blean) {
                    mMineFootprintRefreshView.finishRefresh(false);
                    //显示网络异常
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoadFootprint(blean);
                            }
                        });
                    }
                } else {
                    mMineFootprintRefreshView.finishLoadmore(false);
                }
                break;
        }
    }
}
