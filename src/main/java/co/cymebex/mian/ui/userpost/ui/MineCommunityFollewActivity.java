/*
 * Shows the user's followed topics in a grid, 40 per page from USER_FOLLOW_LIST, with
 * pull-to-refresh and load-more. netLoad sends the request with code 2010 for refresh or 2011 for
 * load-more. Both callbacks derive the mode from that code, then replace or append to the list the
 * adapter shares. The page counter resets to 1 on refresh and advances only on success. The screen
 * reloads on each resume after the first, and tapping a topic opens PostListNewActivity with the
 * topic id and a share description.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.MineCommunityFollewAdapter;
import co.cymebex.mian.ui.userpost.bean.UserFollowListModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.model.OnAdapterToastListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明:    //关注的话题
 */


public class MineCommunityFollewActivity extends ActivitySupport {
    @BindView(R.id.mine_community_follow_grid)
    GridView mineCommunityFollowGrid;
    @BindView(R.id.mine_follow_refresh_view)
    SmartRefreshLayout mineFollowRefreshView;
    private MineCommunityFollewAdapter mineCommunityFollewAdapter;
    /**
     * Next page for load-more. netLoad resets it to 1 for a refresh, and onSucceedV2 sets it to 2
     * after a refresh or adds 1 after load-more.
     */
    private int page = 1;
    List< UserFollowListModel.DataBean.ListBean > listdata;
    /**
     * True while the last request was a refresh. The result callbacks and their retry listeners
     * take the mode from the request code instead.
     */
    boolean blean;
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_community_follow);
        ButterKnife.bind(this);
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
        listdata = new ArrayList();
        mineCommunityFollewAdapter = new MineCommunityFollewAdapter(context, listdata);
        // Messages raised by the adapter are shown as this activity's success or failure toasts.
        mineCommunityFollewAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String mess) {
                showToastSuccess(mess);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });
        mineCommunityFollowGrid.setAdapter(mineCommunityFollewAdapter);
        mineCommunityFollowGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PostListNewActivity.class);
                // The extras carry the topic id as a string and a ShareModel built from the tapped
                // row. For a topic named X with id 7, the title is "#X#" and the URL is
                // CARDLISTBASE followed by "?topicid=7".
                intent.putExtra("topic_id", listdata.get(position).getId()+"");
                ShareModel model=new ShareModel();
                model.setTitle("#"+listdata.get(position).getName()+"#");
                model.setContent("每一天都有数不尽的帖子更新");
                model.setImgurl(listdata.get(position).getImg());
                model.setUrl(UrlConfig.CARDLISTBASE+"?topicid="+ listdata.get(position).getId());
                intent.putExtra("huati",model);
                startActivity(intent);
            }
        });
        netLoad(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from page 1, so the list reflects changes made on
        // other screens. The first resume is skipped because onCreate has already loaded page 1.
        if (!firstResume) {
            netLoad(true);
        }
        firstResume = false;
    }

    public void netLoad(boolean blean) {
        if (blean) {
            // Only a refresh resets the page. Load-more keeps the counter from the last success,
            // so after a refresh and one load-more it sends page 3.
            this.page = 1;
        }
        this.blean = blean;
        Map< String, String > map = new HashMap();
        map.put("page", page + "");
        map.put("pagesize", "40");
        // Request codes 2010 (refresh) and 2011 (load-more) must match the case labels in both
        // callbacks. The page size is 40.
        request(blean ? 2010 : 2011, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_FOLLOW_LIST, getContext()), true, true, UserFollowListModel.class);

    }

    @Override
    public void onSucceedV2(int what, Object data) {
        super.onSucceedV2(what, data);
        // This local shadows the field, and the retry listeners below capture it, so a retry
        // repeats the mode of the response being handled.
        final boolean blean = what == 2010;
        switch (what) {
            case 2010:
            case 2011:
             final   UserFollowListModel model = (UserFollowListModel) data;
                // Any success hides the network-error view.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(blean);
                    }
                });
                if (blean){
                    mineFollowRefreshView.finishRefresh(true);
                    // A non-empty refresh result replaces the list. An empty one clears the list
                    // and shows the no-data view.
                    if (model.getData().getList().size()>0){
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                        listdata.clear();
                        listdata.addAll(model.getData().getList());
                    }else {
                        listdata.clear();
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                    }
                }else {
                    mineFollowRefreshView.finishLoadmore(true);
                    listdata.addAll(model.getData().getList());
                }
                mineCommunityFollewAdapter.notifyDataSetChanged();
                // An empty refresh still sets the page to 2, and an empty load-more still advances
                // it by one.
                page = blean ? 2 : page + 1;
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object data) {
        super.onFailedV2(what, data);
        // Failure leaves page unchanged, so the next load-more asks for the same page again.
        final boolean blean = what == 2010;
        switch (what) {
            case 2010:
            case 2011:
               final BaseModel model = (BaseModel) data;
                if (blean) {
                    mineFollowRefreshView.finishRefresh(false);
                    // Only a refresh failing with code "404" shows the network-error view, whose
                    // retry refreshes again. Other refresh errors and all load-more errors show
                    // the server message as a toast.
                    if ("404".equals(model.getErrorCode())){
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                    }else {
                        showToastFiled(model.getErrorMessage());
                    }
                }else {
                    mineFollowRefreshView.finishLoadmore(false);
                    showToastFiled(model.getErrorMessage());
                }
                break;
        }
    }
}
