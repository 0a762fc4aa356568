/*
 * Shows a paged grid of favorites fetched from UrlConfig.FAVORITES_LIST for the gc_id set through
 * setIndex, with pull-to-refresh and load-more. The first view build and both gestures go through
 * netLoad, which records in blean whether the call is a refresh. When request 3013 answers,
 * onSucceedV2 or onFailedV2 reads that flag to choose between replacing and appending the list,
 * and which refresh-layout animation to end. The list object is shared with the adapter, so the
 * code changes it in place and then notifies the adapter.
 */
package co.cymebex.mian.ui.shop.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.MineFootprintAdapter;
import co.cymebex.mian.ui.userpost.bean.BrowseListModel;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityPageManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：圈子收藏
 */

public class FragmentMineCircumFollow extends FragmentSupport {


    private GridView mEgvCircumFollow;
    public View rootView;

    private SmartRefreshLayout refresh_view;
    /**
     * Next page to request. It starts at 1, each refresh resets it to 1, and it advances only
     * after a successful response, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    private List<BrowseListModel.DataBean.ListBean> listBean;
    private MineFootprintAdapter mineFootprintAdapter;
    /**
     * True when the latest request was a refresh and false for load-more; netLoad sets it and the
     * response handlers read it.
     */
    private boolean blean;
    /**
     * Sent as gc_id. It must be set before the view is built, because initView loads at once; if
     * it is never set, "0" is sent.
     */
    private  int index;


    public void setIndex(int index){
        this.index = index;
    }

    @Override
    public View initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine_circum_follow, null);
        initView(inflate);
        return inflate;
    }

    @Override
    public View setTitleBar(View inflate) {
        setRemoveTitle();
        return super.setTitleBar(inflate);
    }

    public void initView(View v) {
        mEgvCircumFollow = (GridView) v.findViewById(R.id.gv_mine_circum_follow_list);
        refresh_view = (SmartRefreshLayout) v.findViewById(R.id.refresh_layout);
        refresh_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });

        // Created once and handed to the adapter; later code only clears and refills this same
        // list, so the adapter keeps showing it.
        listBean = new ArrayList<>();
        mineFootprintAdapter = new MineFootprintAdapter(context, listBean);
        mEgvCircumFollow.setAdapter(mineFootprintAdapter);

        netLoad(true);
    }

    /**
     * Only a refresh resets page. For example, a refresh sends page=1 and pagesize=10, and after
     * it succeeds page is 2, so the next load-more sends page=2.
     */
    public void netLoad(boolean isfaceh) {
        if (isfaceh) {
            page = 1;
        }
        this.blean = isfaceh;
        Map<String, String> params = new HashMap<>();
        params.put("gc_id", index+"");
        params.put("page", page + "");
        params.put("pagesize", "10");

        requestV2(3013, HttpIntent.getInstance().netPostParams(params, UrlConfig.FAVORITES_LIST, getContext()), true, false,
                BrowseListModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 3013:
                BrowseListModel listModel = (BrowseListModel) model;
                // Any successful response hides the network-error view before the list is updated.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(true);
                    }
                });

                // On refresh, listBean is replaced with the result. An empty result clears it and
                // shows the no-data view.
                if (blean) {
                    refresh_view.finishRefresh(true);
                    if (listModel.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(true);
                            }
                        });
                        listBean.clear();
                        listBean.addAll(listModel.getData().getList());
                    } else {
                        listBean.clear();
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(true);
                            }
                        });
                    }
                } else {
                    // Load-more appends whatever came back, even an empty page, and never shows
                    // the no-data view.
                    refresh_view.finishLoadmore(true);
                    listBean.addAll(listModel.getData().getList());
                }
                // Runs in both branches: refresh loads page 1 and page becomes 2, then load-more
                // loads page 2 and page becomes 3.
                page++;
                mineFootprintAdapter.notifyDataSetChanged();

                break;

        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 3013:
                BaseModel baseModel = (BaseModel) model;
                // page is left as it was. Only a refresh whose error code is "404" shows the error
                // view, with a retry that reloads from page 1; other failures just stop the
                // animation.
                if (blean) {
                    refresh_view.finishRefresh(false);
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(true);
                            }
                        });
                    }
                } else {
                    refresh_view.finishLoadmore(false);
                }

                break;
        }
    }

}
