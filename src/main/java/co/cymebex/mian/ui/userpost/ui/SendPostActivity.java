/*
 * Shows the user's own sent posts as a paged list with pull-to-refresh and pull-up load-more. Both
 * gestures call netLoad, which sends request 2003 with the current page and a page size of 10. The
 * shared blean flag records which gesture started the request, so onSucceedV2 and onFailedV2 know
 * whether to replace or append listData and which indicator to finish. listData is shared with the
 * adapter inside a LoadMoreWrapper, and every change is followed by notifying that wrapper.
 * Tapping a row opens PostDesActivity for that post.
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
import co.cymebex.mian.ui.userpost.bean.MySendPostModel;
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

/*发表的贴子*/
public class SendPostActivity extends ActivitySupport {
    /**
     * Filled by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    /**
     * Next page to request, starting at 1. A refresh resets it to 1, and it advances only after a
     * successful reply, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned after
     * initView.
     */
    private List<PostItem> listData;
    /**
     * This is the adapter attached to the RecyclerView, so change notifications go to it and not
     * to the inner ChatAdapterForRv.
     */
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Handed to the adapter's follow-topic delegate so that item actions can show success or
     * failure toasts through this activity.
     */
    OnAdapterToastListener onAdapterToastListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendpost);
        // Must come after setContentView so the annotated views exist. initView relies on
        // recyclerView being bound.
        ButterKnife.bind(this);
        setCtenterTitle(R.string.sendpost);
        initView();
    }

    private void initView() {
        refreshView = findViewById(R.id.refreshView);
        // Pull-up calls netLoad(false) to append the next page. Pull-down calls netLoad(true) to
        // start again at page 1.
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
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String text) {
                showToastSuccess(text);
            }
            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
        // Created before the adapter so that the adapter and this activity hold one list.
        listData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        ChatAdapterForRv rv = new ChatAdapterForRv(getContext(), listData);
        rv.getFollowTopicItemDelagete().setOnAdapterToastListener(onAdapterToastListener);
        // The wrapper must be built before setAdapter below. It delegates the item views to rv.
        loadMoreWrapper = new LoadMoreWrapper<>(rv);
        // The listener is set on the inner adapter, and position is used directly as an index into
        // listData.
        rv.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SendPostActivity.this.context, PostDesActivity.class);
                // Passes the tapped post's id and topic id under the keys post_id and topicid.
                intent.putExtra("post_id", listData.get(position).getId());
                intent.putExtra("topicid",listData.get(position).getTopicid());
                context.startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(loadMoreWrapper);
        // autoRefresh fires onRefresh, so the first page loads through netLoad(true) as soon as
        // the screen opens.
        refreshView.autoRefresh();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds this screen's interface name to the bundle, then lets the parent class finish it.
        bundle.putString("interfacename", "zt_mine_community_mine_send_post");
        return super.getBehaviour(bundle);
    }

    boolean blean; //是否是下啦刷新还是上拉加载
    /**
     * Stores the mode for the reply callbacks, which receive only the request code. With blean
     * true the page resets: after two successful loads page is 3, and a refresh sends page=1
     * again.
     */
    public void netLoad(boolean blean) {
        this.blean = blean;
        if (blean) page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("pagesize", "10");
        // Request code 2003 routes the reply to the 2003 cases in onSucceedV2 and onFailedV2, with
        // the body parsed as MySendPostModel.
        request(2003, HttpIntent.getInstance().netPostParams(map, UrlConfig.MY_SEND_POST, getContext()), true, true, MySendPostModel.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 2003:
                final MySendPostModel postModel = (MySendPostModel) model;
                // Any success hides the network-error view that an earlier 404 may have shown. Its
                // retry repeats the last mode.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        netLoad(blean);
                    }
                });
                if (blean) {
                    refreshView.finishRefresh(true);
                    // The first page always replaces listData. An empty one shows the
                    // no-data view with a retry.
                    listData.clear();
                    if (postModel.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                netLoad(blean);
                            }
                        });
                        listData.addAll(postModel.getData().getList());
                    } else noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netLoad(blean);
                        }
                    });
                } else {
                    // Load-more appends the rows. An empty page adds nothing but page still
                    // advances.
                    refreshView.finishLoadmore(true);
                    listData.addAll(postModel.getData().getList());
                }
                // Advanced on every success, so the next load-more asks for the page after the one
                // just shown. After a refresh this makes it 2.
                page++;
                loadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 2003:
                BaseModel baseModel = (BaseModel) model;
                if(blean){
                    refreshView.finishRefresh(false);
                    // Only a refresh that fails with error code 404 shows the full network-error
                    // view with a retry. Other refresh failures, and all load-more failures, show
                    // a toast and keep the current rows.
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                netLoad(blean);
                            }
                        });
                    }else {
                        showToastFiled(baseModel.getErrorMessage());
                    }
                }else {
                    // page is not advanced here, so the next pull-up requests the same page.
                    refreshView.finishLoadmore(false);
                    showToastFiled(baseModel.getErrorMessage());
                }
                break;
        }
    }
}
