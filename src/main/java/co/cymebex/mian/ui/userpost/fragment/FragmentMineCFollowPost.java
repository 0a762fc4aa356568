/*
 * Shows a paged, pull-to-refresh list of posts fetched from the user follow-list endpoint,
 * filtered by the status string given to newInstance. initView connects the SmartRefreshLayout
 * callbacks to netLoad, builds the RecyclerView with ChatAdapterForRv wrapped in a
 * LoadMoreWrapper, and starts an automatic refresh. netLoad posts the page request, and its inline
 * listener merges the results into listData, which the adapter reads. The listener then advances
 * page and notifies the wrapper. Tapping an item opens PostDesActivity for that post.
 */
package co.cymebex.mian.ui.userpost.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.post.ChatAdapterForRv;
import co.cymebex.mian.ui.userpost.bean.PostItem;
import co.cymebex.mian.ui.userpost.bean.UserFollowListPostModel;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.ActivityPageManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMineCFollowPost extends FragmentSupport {


    /**
     * Sent as the "type" request parameter, so it decides which part of the follow list the server
     * returns.
     */
    private String status;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh_view;
    /**
     * Backing list shared with ChatAdapterForRv; netLoad replaces it on a non-empty refresh and
     * appends to it on load more, and item clicks index into it.
     */
    List<PostItem> listData;
    /**
     * Next page to request. A refresh resets it to 1 and each successful response increments it,
     * so a refresh fetches page 1 and the following load-mores fetch pages 2, 3 and so on.
     */
    private int page = 1;
    /**
     * This wrapper, not the inner adapter, is the one set on the RecyclerView, so change
     * notifications after loading go through it.
     */
    private LoadMoreWrapper loadMoreWrapper;// 封装load more

    /**
     * Stores status under the "status" argument key that onCreate reads back.
     */
    public static FragmentMineCFollowPost newInstance(String status) {
        FragmentMineCFollowPost fragment = new FragmentMineCFollowPost();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance; without arguments
        // getArguments returns null and this line throws.
        status = getArguments().getString("status");
    }

    public View rootView;

    @Override
    public View initView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine_c_follow_post, null);
        // The overload below does the actual wiring on the freshly inflated view.
        initView(rootView);
        return rootView;
    }

    @Override
    public View setTitleBar(View view) {
        setRemoveTitle();
        return super.setTitleBar(view);
    }

    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        // A pull-down maps to netLoad(true), which resets to page 1, and a pull-up maps to
        // netLoad(false), which asks for the next page.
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

        // Kept in a field and handed to the adapter's follow-topic item delegate, so results of
        // actions inside list items show up as this fragment's success or failure toasts.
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

        listData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        ChatAdapterForRv adapter = new ChatAdapterForRv(getContext(), listData);
        adapter.getFollowTopicItemDelagete().setOnAdapterToastListener(onAdapterToastListener);
        loadMoreWrapper = new LoadMoreWrapper<>(adapter);// 封装，用来实现加载更多
        // The click position is used directly as an index into listData to pass the post's id and
        // topic id to the detail screen.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, PostDesActivity.class);
                intent.putExtra("post_id", listData.get(position).getId());
                intent.putExtra("topicid", listData.get(position).getTopicid());
                startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(loadMoreWrapper);
        // Starting an automatic refresh fires onRefresh, which performs the first netLoad(true).
        refresh_view.autoRefresh();
    }

    /**
     * blean selects refresh (true) or load more (false). It is final so the response callbacks and
     * every retry listener repeat the same kind of request.
     */
    public void netLoad(final boolean blean) {
        if (blean)
            page = 1;

        Map<String, String> map = new HashMap<>();
        map.put("type", status);
        map.put("page", "" + page);
        map.put("pagesize", "10");
        map.put("is_new_version", "1");

        // Request code 2010 and the class UserFollowListPostModel go with the request, and the
        // parsed body comes back as the model argument that onSucceed casts to that class.
        CallServer.getInstance().request(getActivity(), 2010,
                HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_FOLLOW_LIST, getContext()),
                new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {
                        UserFollowListPostModel mode = (UserFollowListPostModel) model;
                        // Every successful reply calls netError with false, passing a listener
                        // that retries the same load.
                        netError(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                        if (blean) {
                            refresh_view.finishRefresh(true);
                            // On refresh, a non-empty page replaces the whole list. An empty page
                            // calls noData with true and leaves listData as it was.
                            if (mode.getData().getList().size() > 0) {
                                noData(false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        netLoad(blean);
                                    }
                                });
                                listData.clear();
                                listData.addAll(mode.getData().getList());
                            } else {
                                noData(true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        netLoad(blean);
                                    }
                                });
                            }
                        } else {
                            // Load more only appends the new page to what is already shown.
                            refresh_view.finishLoadmore(true);
                            listData.addAll(mode.getData().getList());
                        }
                        // Runs after either branch. For example, a successful refresh leaves page
                        // at 2, so the next load-more asks for page 2.
                        ++page;
                        loadMoreWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel model) {
                        // Ends the refresh or load-more indicator as failed and leaves page
                        // unchanged, so a retry asks for the same page. Only a 404 on refresh
                        // calls netError with true and a retry listener. Other refresh errors, and
                        // every load-more error, show the server's message as a toast.
                        if (blean) {
                            refresh_view.finishRefresh(false);
                            if ("404".equals(model.getErrorCode())) {
                                netError(true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        netLoad(blean);
                                    }
                                });
                            } else {
                                showToastFiled(model.getErrorMessage());
                            }
                        } else {
                            refresh_view.finishLoadmore(false);
                            showToastFiled(model.getErrorMessage());
                        }
                    }
                }, true, false, UserFollowListPostModel.class);
    }


    OnAdapterToastListener onAdapterToastListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the root view to ActivityPageManager.unbindReferences and then drops the field, so
        // the fragment no longer holds the inflated layout.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
