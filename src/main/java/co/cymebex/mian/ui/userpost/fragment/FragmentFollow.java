/*
 * Shows a paged feed of posts in a RecyclerView, wrapped in a LoadMoreWrapper, with
 * pull-to-refresh and load-more. Each gesture calls netLoad, which posts page and pagesize to
 * USER_NEW_POST_LIST under request code 6129. The reply arrives in onSucceedV2 or onFailedV2.
 * Those callbacks read the isRefresh field to decide which indicator to close and whether to
 * rebuild listDate or append to it. The page counter starts at 1, goes back to 1 on refresh and
 * advances only after a successful reply. Tapping a row opens PostDesActivity for that post.
 */
package co.cymebex.mian.ui.userpost.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.postfollow.FollowAdapter;
import co.cymebex.mian.ui.userpost.bean.PostItem;
import co.cymebex.mian.ui.userpost.bean.UserNewPostListModel;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;

import com.mireren.base.FragmentSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentFollow extends FragmentSupport {
    private RecyclerView listView;
    private SmartRefreshLayout refresh_view;
    /**
     * The same list instance is handed to FollowAdapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    List<PostItem> listDate=new ArrayList<>();
    View rootView;
    /**
     * Holds the mode of the most recent request, because the shared success and failure callbacks
     * get no other hint of whether they answer a refresh or a load-more.
     */
    private boolean isRefresh;
    public static FragmentFollow newInstance(){
        return new FragmentFollow();
    }
    /**
     * One-based number of the next page to request; 10 rows are asked for per page.
     */
    private int page=1;
    @Override
    public View initView() {
        rootView=LayoutInflater.from(context).inflate(R.layout.fragment_follow,null);
        listView= (RecyclerView) rootView.findViewById(R.id.listView);
        refresh_view= (SmartRefreshLayout) rootView.findViewById(R.id.refresh_view);
        // Both gestures go through netLoad, and only the flag differs: true restarts from page 1,
        // false fetches the current page counter.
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
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        FollowAdapter adapter = new FollowAdapter(getContext(), listDate);
        mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
        listView.setAdapter(mLoadMoreWrapper);
        // Starting an automatic refresh fires onRefresh, so the first page loads through
        // netLoad(true) without a direct call.
        refresh_view.autoRefresh();

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes listDate directly, so hint and separator rows are looked up
                // the same way as post rows.
                PostItem postItem=listDate.get(position);
              Intent intent=new Intent(context, PostDesActivity.class);
                // Concatenating with the empty string stores both ids as String extras whatever
                // their numeric type.
                intent.putExtra("post_id",""+postItem.getId());
                intent.putExtra("topicid",""+postItem.getTopicid());
                context.startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return rootView;
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags the behaviour bundle with this screen's interface name before the parent class
        // handles it.
        bundle.putString("interfacename", "zt_community_follow");
        return super.getBehaviour(bundle);
    }

    @Override
    public View setTitleBar(View view) {
        setRemoveTitle();

        return super.setTitleBar(view);
    }

    LoadMoreWrapper mLoadMoreWrapper;
    private void netLoad(boolean isRefresh) {
        if (isRefresh){
            page=1;
        }
        // Stored before the request goes out so that the callback for 6129 can read it.
        this.isRefresh=isRefresh;
        Map<String, String> params = new HashMap<>();
        params.put("page", page+"");
        params.put("pagesize", "10");

        requestV2(6129,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_NEW_POST_LIST, getContext()),
                true, false,
                UserNewPostListModel.class);
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6129:
                // A failure only closes the matching indicator with a failed state. The list and
                // page stay unchanged, so the next try asks for the same page again.
                if (isRefresh){
                    refresh_view.finishRefresh(false);
                }else {
                    refresh_view.finishLoadmore(false);
                }
                break;
        }
    }


    @Override
    public void onSucceedV2(int what, String json, Object data) {
        super.onSucceedV2(what, json, data);
        switch (what) {
            case 6129:
                // The cast holds because UserNewPostListModel.class was passed to requestV2 for
                // this code.
                UserNewPostListModel model= (UserNewPostListModel) data;
                if (isRefresh){
                    refresh_view.finishRefresh(true);
                    // A refresh rebuilds the whole list. When the list part is empty it starts
                    // with a hint row (status_view "4"). Then come the list items, and if the post
                    // part is not empty, a separator row (status_view "3") followed by those
                    // posts. Example: 0 list items and 2 posts give [hint, separator, p1, p2].
                    listDate.clear();
                  if (model.getData().getList().size()<1){
                      PostItem tipPostItem = new PostItem();
                      // An is_attention of "1" picks the hint that followed topics have no new
                      // posts; any other value picks the hint that no topic is followed yet.
                      if (model.getData().getIs_attention().equals("1"))
                      tipPostItem.setHint("您关注的话题暂无新帖");
                      else
                          tipPostItem.setHint("您还未关注任何话题");

                      tipPostItem.setStatus_view("4");
                      tipPostItem.setIs_attention(model.getData().getIs_attention());
                      listDate.add(0,tipPostItem);
                  }
                    listDate.addAll(model.getData().getList());
                    if (model.getData().getPost().size()>0){
                        PostItem tipPostItem = new PostItem();
                        tipPostItem.setStatus_view("3");
                        listDate.add(tipPostItem);
                        listDate.addAll(model.getData().getPost());
                    }
                }else {
                    // Load-more appends the post part and then the list part, with no hint or
                    // separator rows.
                    refresh_view.finishLoadmore(true);
                    listDate.addAll(model.getData().getPost());
                    listDate.addAll(model.getData().getList());
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                // Advanced after each successful page, so the first refresh leaves page at 2 for
                // the next load-more.
                page++;
                break;
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
