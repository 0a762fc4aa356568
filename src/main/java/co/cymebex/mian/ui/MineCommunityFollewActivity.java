/*
 * Shows the topics the user follows as a grid, loaded from the server 40 at a time, with
 * pull-to-refresh and load-more from SmartRefreshLayout. initView wires the refresh listener and
 * the grid adapter over the shared listdata list, then loads page 1. onResume reloads page 1 on
 * every resume after the first. netLoad sends one page request; its subscriber replaces or appends
 * listdata, shows or hides the empty and network-error views through ActivityErrorUtils, and
 * advances page. Tapping a tile opens PostListActivity with the topic id and a share payload.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MineCommunityFollewAdapter;
import co.cymebex.mian.bean.UserFollowListModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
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
 * 关注的话题
 */

public class MineCommunityFollewActivity extends ActivitySupport {
    @InjectView(R.id.mine_follow_refresh_view)
    SmartRefreshLayout mineFollowRefreshView;
    @InjectView(R.id.mine_community_follow_grid)
    GridView mineCommunityFollowGrid;
    /**
     * The adapter holds this same list, so it is only changed in place with clear and addAll.
     * Assigning a new list would leave the adapter showing the old one.
     */
    List<UserFollowListModel.DataBean.ListBean> listdata;
    private MineCommunityFollewAdapter mineCommunityFollewAdapter;
    /**
     * Holds the next page to request: it is set to 1 on refresh, and after each successful load it
     * moves to the page after the one just loaded.
     */
    private int page = 1;
    @InjectView(R.id.error)
    RelativeLayout error;
    private ActivityErrorUtils activityErrorUtils;
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_community_follow);
        // Fills the @InjectView fields. It must come before initNetStatus, which receives error,
        // and before initView, which uses the grid.
        ButterKnife.inject(this);
        activityErrorUtils = ActivityErrorUtils.getInstance();
        activityErrorUtils.initNetStatus(error, context);
        setCtenterTitle("关注的话题");
        initView();

    }

    private void initView() {
        mineFollowRefreshView = (SmartRefreshLayout) findViewById(R.id.mine_follow_refresh_view);
        mineFollowRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });
        // Created before the adapter and before the first netLoad, because onSuccess writes into
        // it.
        listdata = new ArrayList<>();
        mineCommunityFollewAdapter = new MineCommunityFollewAdapter(context, listdata);
        mineCommunityFollowGrid.setAdapter(mineCommunityFollewAdapter);
        mineCommunityFollowGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(context, PostListActivity.class);
                // The topic id is passed to PostListActivity as a String extra under "topicid".
                i.putExtra("topicid", "" + listdata.get(position).getId());
                ShareModel shareModel = new ShareModel();
                // Wraps the topic name in # signs, so a name X becomes "#X#".
                shareModel.setTitle("#" + listdata.get(position).getName() + "#");
                shareModel.setContent("每一天都有数不尽的帖子更新");
                shareModel.setImgurl(listdata.get(position).getImg());
                // For a topic id of 7, the share link is UrlConfig.CARDLISTBASE followed by
                // "?topicid=7".
                shareModel.setUrl(UrlConfig.CARDLISTBASE + "?topicid=" + listdata.get(position).getId());
                i.putExtra("huati", shareModel);
                startActivity(i);
            }
        });
        // Initial load of page 1, which is why onResume skips its first call.
        netLoad(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because onCreate has already loaded page 1.
        if (!firstResume) {
            netLoad(true);
        }
        // Cleared after the first pass, so every later resume, such as a return from
        // PostListActivity, refreshes the grid from page 1.
        firstResume = false;
    }

    //网络请求
    public void netLoad(final boolean refresh) {
        // A refresh always restarts at page 1. A load-more sends the current page value unchanged.
        if (refresh) {
            page = 1;
        }
        Map subMap = new HashMap();
        subMap.put("page", page + "");
        // Page size is fixed at 40 and sent as a string, like page.
        subMap.put("pagesize", "40");
        ProgressSubscriber subscriber = new ProgressSubscriber<UserFollowListModel>(context) {

            @Override
            public void onSuccess(UserFollowListModel model) {
                super.onSuccess(model);
                // Any successful response hides the network-error view, whether it came from a
                // refresh or a load-more.
                activityErrorUtils.netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                if (refresh) {
                    mineFollowRefreshView.finishRefresh(true);
                    // On a non-empty first page, the empty view is hidden and the list replaced.
                    // An empty result clears the list and shows the empty view instead.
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
                    mineFollowRefreshView.finishLoadmore(true);
                    // Load-more appends. An empty page adds nothing, but page still advances
                    // below.
                    listdata.addAll(model.getData().getList());
                }
                mineCommunityFollewAdapter.notifyDataSetChanged();
                // After a refresh, page 1 has just been loaded, so the next is 2. After a
                // load-more of page 3, the next is 4.
                page = refresh ? 2 : page + 1;
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (refresh) {
                    mineFollowRefreshView.finishRefresh(false);
                    // Only a failed refresh with error code "404" shows the full network-error
                    // view; other codes show a toast. A failed load-more only toasts, and leaves
                    // both listdata and page unchanged, so the next attempt asks for the same
                    // page.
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
                    mineFollowRefreshView.finishLoadmore(false);
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }

            }
        };
        // Sends the request through the HttpMethods singleton. The outcome arrives in the
        // subscriber's onSuccess or onError above.
        HttpMethods.getInstance().userFollowList(subscriber, subMap, context);
    }
}
