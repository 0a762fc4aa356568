/*
 * Shows a paged list of the user's pinned items, with pull-to-refresh and load-more. onCreate
 * binds the views, hooks the error container into ActivityErrorUtils and calls initView, which
 * wires the refresh listener to netLoad and starts the first load. netLoad sends one page request
 * through HttpMethods. Its subscriber fills listdata, finishes the matching refresh or load-more
 * animation and advances page. listdata and page are the state the callbacks share.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MyTopListAdapter;
import co.cymebex.mian.bean.MyTopListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityErrorUtils;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 我置顶过的列表
 */

public class MyTopListActivity extends ActivitySupport {
    @InjectView(R.id.gv_relevand_post)
    ListView gvRelevandPost;
    @InjectView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    MyTopListAdapter mCommitAdapter;
    private ActivityErrorUtils activityErrorUtils;

    @InjectView(R.id.error)
    RelativeLayout error;
    List<MyTopListModel.DataBean.ListBean> listdata;
    /**
     * Next page for load-more. A successful request sets it to one past the page it fetched.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytop);
        ButterKnife.inject(this);
        activityErrorUtils = ActivityErrorUtils.getInstance();
        // The error container must be passed here before any netLoad, because both callbacks
        // switch its no-data and network-error states.
        activityErrorUtils.initNetStatus(error, context);
        setCtenterTitle(R.string.mytop);
        initView();
    }

    private void initView() {
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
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

        listdata = new ArrayList<>();
        mCommitAdapter = new MyTopListAdapter(context, listdata, true);
        gvRelevandPost.setAdapter(mCommitAdapter);
        // The first load runs as a refresh, so page 1 replaces the empty list.
        netLoad(true);
    }

    public void netLoad(final boolean blean) {
        // A refresh always asks for page 1, and load-more asks for page, e.g. 2 after the first
        // successful load. Each page holds 10 rows.
        final int requestPage = blean ? 1 : page;
        Map map = new HashMap<>();
        map.put("page", requestPage + "");
        map.put("pagesize", "10");
        ProgressSubscriber subscriber = new ProgressSubscriber<MyTopListModel>(context) {
            @Override
            public void onSuccess(final MyTopListModel model) {
                super.onSuccess(model);
                // A success passes false to netError, the reverse of the 404 path in onError.
                activityErrorUtils.netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                if (blean) {
                    refreshView.finishRefresh(true);
                    // A non-empty first page replaces the rows. An empty one clears them and
                    // shows the no-data state.
                    if (model.getData().getList().size() > 0) {
                        activityErrorUtils.NoDate(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        listdata.clear();
                        listdata.addAll(model.getData().getList());
                    } else {
                        listdata.clear();
                        activityErrorUtils.NoDate(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                } else {
                    // Load-more appends rows even when the page comes back empty.
                    refreshView.finishLoadmore(true);
                    listdata.addAll(model.getData().getList());
                }
                // Set from requestPage rather than incremented, so a refresh after several
                // load-mores resets it to 2. On failure it stays unchanged, and the next load-more
                // asks for the same page again.
                page = requestPage + 1;
                mCommitAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(BaseModel baseModel) {
                if (blean) {
                    refreshView.finishRefresh(false);
                    // Only a refresh whose error code is the string "404" switches to the
                    // network-error view. Other refresh failures and all load-more failures show
                    // the server's message as a toast.
                    if ("404".equals(baseModel.getErrorCode())) {
                        activityErrorUtils.netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        ToastUtil.showShort(context, baseModel.getErrorMessage());
                    }
                } else {
                    refreshView.finishLoadmore(false);
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }
        };
        HttpMethods.getInstance().myTopList(subscriber, map, context);
    }
}
