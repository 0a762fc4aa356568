/*
 * Shows a paged list of the user's posts from the POST_TRACK endpoint, with pull-to-refresh and
 * pull-up load-more. Both gestures call netLoad, which posts the page number and a page size of 10
 * under request code 2006. The answer comes back through onSucceedV2 or onFailedV2, which switch
 * on that code. Three fields carry state between a request and its callback: page, the blean flag
 * that marks a refresh, and listData, which the adapter displays. Tapping a row opens one of two
 * detail screens, chosen by whether the post has a topic id.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.post.ChatAdapterForRv;
import co.cymebex.mian.ui.userpost.bean.PostItem;
import co.cymebex.mian.ui.userpost.bean.PostTrackModel;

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

public class FootprintActivity extends ActivitySupport {

    @BindView(R.id.recycler_view)
    android.support.v7.widget.RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    /**
     * The adapter actually given to the RecyclerView; it wraps the chat adapter, so change
     * notifications must be sent to this wrapper.
     */
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Rows in page order; a successful refresh replaces them and a successful load-more appends to
     * them.
     */
    private List<PostItem> listData;
    /**
     * Next page to request. A refresh resets it to 1, and each successful response adds one, so
     * the first refresh asks for page 1 and the following load-more asks for page 2.
     */
    private int page = 1;
    /**
     * True when the latest netLoad call was a refresh. The callbacks and the retry listeners read
     * this field rather than a parameter, so they follow whichever call came last.
     */
    boolean blean;
    /**
     * Passes messages from the item delegate to the activity's success and failure toasts.
     */
    OnAdapterToastListener onAdapterToastListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the views
        // inside it.
        setContentView(R.layout.activity_sendpost);
        ButterKnife.bind(this);
        setCtenterTitle(R.string.footprint);
        initView();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds the interfacename entry to the bundle before the superclass handles it.
        bundle.putString("interfacename","zt_mine_community_footprint");
        return super.getBehaviour(bundle);
    }

    private void initView() {
        // Pulling down refreshes from the first page, and pulling up loads the next page; both go
        // through netLoad.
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
         onAdapterToastListener =  new OnAdapterToastListener() {
             @Override
             public void onSuccess(String msg) {
                 showToastSuccess(msg);
             }

             @Override
             public void onFiled(String msg) {
                 showToastFiled(msg);
             }
         };
        listData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the RecyclerView that changes to its items never change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        //创建 RecyclerView 要显示的 adapter
        ChatAdapterForRv hotAdapter = new ChatAdapterForRv(getContext(),listData);
        // The listener has to reach the delegate before any row can report a message.
        hotAdapter.getFollowTopicItemDelagete().setOnAdapterToastListener(onAdapterToastListener);
        loadMoreWrapper = new LoadMoreWrapper(hotAdapter);
        hotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // TextUtils.isEmpty is true for both null and "". A post with no topic id opens
                // InterlocutionDesActivity with the extra "postid". Any other post opens
                // PostDesActivity with "post_id" and "topicid". The two screens use different
                // extra keys.
                if (TextUtils.isEmpty(listData.get(position).getTopicid())) {
                    Intent intent = new Intent(context, InterlocutionDesActivity.class);
                    intent.putExtra("postid", listData.get(position).getId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PostDesActivity.class);
                    intent.putExtra("post_id", listData.get(position).getId());
                    intent.putExtra("topicid", listData.get(position).getTopicid());
                    context.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        // The wrapper is attached, not hotAdapter, so the list renders through LoadMoreWrapper.
        recyclerView.setAdapter(loadMoreWrapper);
        // This call comes after the listener and adapter are set. It fires onRefresh, so the first
        // request is netLoad(true) for page 1.
        refreshView.autoRefresh();
    }

    public void netLoad(boolean blean) {
        // Only a refresh goes back to page 1; load-more keeps the current page value.
        if (blean) {
            page = 1;
        }
        this.blean = blean;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");// 页码
        params.put("pagesize", "10"); //每一页显示数量
        // 2006 is the code that onSucceedV2 and onFailedV2 match on, and the response is parsed as
        // a PostTrackModel.
        request(2006, HttpIntent.getInstance().netPostParams(params, UrlConfig.POST_TRACK, getContext()), true, true, PostTrackModel.class);

    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 2006: {
                PostTrackModel postTrackModel;
                postTrackModel = (PostTrackModel) model;
                // A success passes false to netError, where a 404 failure passes true. The retry
                // listener repeats the last mode held in blean.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        netLoad(blean);
                    }
                });
                // A refresh replaces the list. An empty result clears the old items and shows
                // the no-data view.
                if (blean) {
                    refreshView.finishRefresh(true);//传入false表示刷新失败
                    if (postTrackModel.getData().getList().size() > 0) {
                        noData(
                                false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        netLoad(blean);
                                    }
                                }
                        );
                        listData.clear();
                        listData.addAll(postTrackModel.getData().getList());
                    } else {
                        listData.clear();
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                netLoad(blean);
                            }
                        });
                    }
                } else {
                    // A load-more appends even an empty page and still finishes with success.
                    listData.addAll(postTrackModel.getData().getList());
                    refreshView.finishLoadmore(true);//传入false表示加载失败
                }
                // This runs after every success, empty pages included. Failures leave page
                // unchanged, so a failed load-more asks for the same page next time.
                page = page + 1;
                // The wrapper is notified because it is the adapter the RecyclerView holds.
                loadMoreWrapper.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 2006: {
                BaseModel baseModel;
                baseModel = (BaseModel) model;
                // When a refresh fails, the refresh gesture ends with false.
                if (blean) {
                    refreshView.finishRefresh(false);//传入false表示刷新失败
                    // Calling equals on the constant also copes with a null error code. Only code
                    // 404 shows the error view with a retry; any other code shows the server's
                    // message as a toast.
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                netLoad(blean);
                            }
                        });
                    } else {
                        showToastFiled(baseModel.getErrorMessage());
                    }
                } else {
                    // When a load-more fails, the gesture ends with false and the message is shown
                    // as a toast; page is not advanced.
                    refreshView.finishLoadmore(false);//传入false表示加载失败
                    showToastFiled(baseModel.getErrorMessage());
                }

                break;
            }
        }
    }
}
