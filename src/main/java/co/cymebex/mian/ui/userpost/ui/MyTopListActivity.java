/*
 * Shows a paged RecyclerView of PostItem entries from the MY_TOP_LIST endpoint, with
 * pull-to-refresh, load more and a tap that opens PostDesActivity for the chosen post. initView
 * builds the adapter over listData, wraps it in a LoadMoreWrapper and triggers the first refresh.
 * The refresh layout's listener calls netLoad, which posts request 2005, and onSucceedV2 and
 * onFailedV2 handle the reply. The blean field tells those callbacks whether the reply replaces or
 * extends listData, and page tracks the next page for load more.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.post.ChatAdapterForRv;
import co.cymebex.mian.ui.userpost.bean.MyTopListModel;
import co.cymebex.mian.ui.userpost.bean.PostItem;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTopListActivity extends ActivitySupport {
    /**
     * Mode of the latest netLoad call, read by the callbacks and by each retry listener so that a
     * retry repeats the same kind of request.
     */
    boolean blean;
    /**
     * Forwards toast requests from the adapter's follow-topic delegate to this activity's success
     * and failure toasts.
     */
    OnAdapterToastListener onAdapterToastListener;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;

    /**
     * Wraps the chat adapter and is the adapter actually set on the RecyclerView, so change
     * notifications go to it rather than to the inner adapter.
     */
    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Shared by reference with ChatAdapterForRv and read by the click handler; it is only cleared
     * and refilled, never replaced.
     */
    private List<PostItem> listData;
    /**
     * A refresh sends page 1 without touching this field; only a successful reply rewrites it, so
     * a failed refresh leaves the old value.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytop);
        ButterKnife.bind(this);
        setCtenterTitle(R.string.mytop);
        initView();
    }

    private void initView() {
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };

        refreshView = (SmartRefreshLayout) findViewById(R.id.refreshView);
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
        listData = new ArrayList<PostItem>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to
        // its SmartRefreshLayout parent.
        recyclerView.setNestedScrollingEnabled(false);
        ChatAdapterForRv chatAdapterForRv = new ChatAdapterForRv(getContext(), listData);
        chatAdapterForRv.getFollowTopicItemDelagete().setOnAdapterToastListener(onAdapterToastListener);
        loadMoreWrapper = new LoadMoreWrapper<>(chatAdapterForRv);
        chatAdapterForRv.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent1 = new Intent(MyTopListActivity.this.context, PostDesActivity.class);
                // position indexes listData directly; that item's id and topic id go to
                // PostDesActivity under the keys post_id and topicid.
                intent1.putExtra("post_id", listData.get(position).getId());
                intent1.putExtra("topicid", listData.get(position).getTopicid());
                startActivity(intent1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(loadMoreWrapper);
        // autoRefresh fires the onRefresh listener above, so the first page loads through
        // netLoad(true) rather than through a direct call.
        refreshView.autoRefresh();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_mine_community_mint_top_post");
        return super.getBehaviour(bundle);
    }

    /**
     * true asks for page 1 and replaces listData; false requests the current page and appends.
     * Ten items per page.
     */
    public void netLoad(boolean blean) {
        this.blean = blean;
        Map<String, String> params = new HashMap<>();
        // Example: with page at 3, a refresh still sends 1 while a load more sends 3.
        params.put("page", (blean ? 1 : page) + "");
        params.put("pagesize", "10");

        // Request code 2005 is the key the callbacks switch on; the reply is parsed into
        // MyTopListModel.
        request(2005, HttpIntent.getInstance().netPostParams(params, UrlConfig.MY_TOP_LIST, getContext()), true, true, MyTopListModel.class);

    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 2005:
                MyTopListModel myTopListModel = (MyTopListModel) model;
                // A successful reply of either kind hides any network-error view left by an
                // earlier failed refresh.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(blean);
                    }
                });
                if (blean) {
                    refreshView.finishRefresh(true);
                    // An empty refresh shows the no-data view and clears the rows already in
                    // listData.
                    if (myTopListModel.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                        listData.clear();
                        listData.addAll(myTopListModel.getData().getList());
                    } else {
                        listData.clear();
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                    }

                } else {
                    refreshView.finishLoadmore(true);
                    listData.addAll(myTopListModel.getData().getList());
                }
                // After a refresh the next page is 2 whatever it was before; after a load more it
                // advances by one. Example: a refresh and then two load mores send pages 1, 2 and
                // 3 and leave page at 4.
                page = blean ? 2 : page + 1;
                // Notifying the wrapper rather than the inner adapter is what updates the
                // RecyclerView.
                loadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 2005:
                BaseModel baseModel = (BaseModel) model;
                if (blean) {
                    refreshView.finishRefresh(false);
                    // A refresh failing with error code 404 shows the error view with a retry that
                    // repeats netLoad(blean); other refresh errors and every load-more error only
                    // toast and keep the current rows, and page stays unchanged.
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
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
