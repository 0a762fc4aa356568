/*
 * Shows a paged list of followed items for the type passed as the "status" argument, fetched from
 * USER_FOLLOW_LIST with request code 2010. Unlike the callback-based fragments, each netLoad call
 * gives CallServer its own anonymous HttpListener. That listener captures the final isRefresh, so
 * success and failure handling need no shared mode field. Retry actions on the error and no-data
 * views call netLoad again with the same captured mode. The adapter's follow-topic delegate
 * reports results through a listener that turns them into success or failure toasts. Tapping a row
 * opens InterlocutionDesActivity with that item's id.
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
import co.cymebex.mian.ui.userpost.ui.InterlocutionDesActivity;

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

public class FragmentMineCFollowAnswer extends FragmentSupport {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh_view;
    public View rootView;
    /**
     * Stores the type under "status"; onCreate reads it back from the arguments, so instances
     * should come from this factory.
     */
    public static FragmentMineCFollowAnswer newInstance(String status){
        FragmentMineCFollowAnswer fragment = new FragmentMineCFollowAnswer();
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }
    private String status;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status=getArguments().getString("status");
    }

    @Override
    public View initView() {
        rootView=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine_c_follow_answer,null);
        initView(rootView);
        return rootView;
    }

    @Override
    public View setTitleBar(View view) {
        setRemoveTitle();
        return super.setTitleBar(view);
    }

    /**
     * Bridges messages from the adapter's follow-topic delegate to this fragment's toasts; it is
     * created in initView before the adapter receives it.
     */
    OnAdapterToastListener  onAdapterToastListener;
    public void initView(View view) {
        onAdapterToastListener=new OnAdapterToastListener() {
            @Override
            public void onSuccess(String info) {
                showToastSuccess(info);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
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
         // Must exist before the adapter is built, because the adapter keeps this instance.
         listData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size tells the RecyclerView that item changes do not resize it, and turning off
        // nested scrolling leaves scrolling to the enclosing layout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        ChatAdapterForRv  rv = new ChatAdapterForRv(getContext(), listData);
        // Only the follow-topic delegate gets the toast listener, so its follow actions can report
        // back to this fragment.
        rv.getFollowTopicItemDelagete().setOnAdapterToastListener(onAdapterToastListener);
        loadMoreWrapper = new LoadMoreWrapper<>(rv);
        rv.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent(context, InterlocutionDesActivity.class);
                // The id is read from listData at the clicked position, so the list and adapter
                // must stay in step.
                intent.putExtra("postid",listData.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter( loadMoreWrapper);
        // Starts the first load by firing onRefresh.
        refresh_view.autoRefresh();
    }
private int page=1;
  List<PostItem>  listData;
   private LoadMoreWrapper  loadMoreWrapper;
    /**
     * Declared final so that the listener and the retry click handlers below can capture the mode
     * of this call.
     */
    public void netLoad(final boolean isRefresh) {
        if (isRefresh){
            page=1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", status);
        params.put("page", page+"");
        params.put("pagesize", 10+"");
        params.put("is_new_version", "1");
        // Passing UserFollowListPostModel.class makes the success object arrive as that model,
        // which the cast in onSucceed relies on.
        CallServer.getInstance().request(getActivity(), 2010, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_FOLLOW_LIST, getContext()), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object object) {
                UserFollowListPostModel model= (UserFollowListPostModel) object;
                // Each retry reuses the captured mode. A retry after a refresh therefore resets
                // page to 1, and a retry after a load-more re-requests the current page.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(isRefresh);
                    }
                });
                if (isRefresh){
                    refresh_view.finishRefresh(true);
                    // An empty refresh shows the no-data view without clearing listData; only a
                    // non-empty page replaces it.
                    if (model.getData().getList().size()>0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               netLoad(isRefresh);
                            }
                        });
                        listData.clear();
                        listData.addAll(model.getData().getList());
                    }
                    else{
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               netLoad(isRefresh);
                            }
                        });
                    }
                }
                else{
                    // Load-more appends the page to the end of the list.
                    refresh_view.finishLoadmore(true);
                    listData.addAll(model.getData().getList());
                }
                // Advanced on every success, so after the first refresh the next load-more asks
                // for page 2.
                page++;
                loadMoreWrapper.notifyDataSetChanged();
            }
            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                if (isRefresh) {
                    refresh_view.finishRefresh(false);
                    // Only a refresh failure with error code "404" shows the error view with
                    // retry. Other refresh failures, and every load-more failure, show a toast
                    // with the server message.
                    if ("404".equals(model.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(isRefresh);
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the root view's references and the field itself once the fragment is destroyed.
        ActivityPageManager.unbindReferences(rootView);
        rootView=null;
    }

}
