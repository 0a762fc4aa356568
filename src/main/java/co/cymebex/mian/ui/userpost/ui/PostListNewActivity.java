/*
 * Shows one topic's posts as a paged list, with a header row for the topic at the top. In onCreate
 * the views, the event-bus listener, the send button and the refresh/load-more listener are wired,
 * and then autoRefresh starts the first load through netLoad(true). Request 6003 comes back in
 * onSucceedV2, which either rebuilds listdata or appends to it, or in onFailedV2, which closes the
 * spinner and reports the error. The blean field holds the mode of the latest request, so both
 * callbacks and their retry buttons know whether to replace the list or append to it. Bus messages
 * can close the screen or flip the header's follow flag without a reload.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.adapter.postfollow.FollowAdapter;
import co.cymebex.mian.ui.userpost.bean.PostItem;
import co.cymebex.mian.ui.userpost.bean.PostListModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostListNewActivity extends ActivitySupport {
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    PostListModel postListModel;
    @BindView(R.id.send_post)
    Button sendPost;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    /**
     * Wraps the FollowAdapter and is the adapter set on the RecyclerView, so every data change is
     * announced through this wrapper.
     */
    LoadMoreWrapper mLoadMoreWrapper;
    private int page = 1;
    /**
     * Shared by reference with FollowAdapter, so it is only cleared and refilled, never replaced.
     * After a successful refresh, index 0 is the topic header (status "5"), followed by the posts
     * or by a single "6" placeholder.
     */
    private List<PostItem> listdata;
    /**
     * Written by netLoad and read by onSucceedV2, onFailedV2 and the retry listeners to decide
     * between replacing and appending.
     */
    boolean blean;
    /**
     * Empty until the first successful response, so the title and the send-post extras carry ""
     * before then.
     */
    private String topic_name="";
    /**
     * Sent to the server as "topicid"; an absent extra becomes the text "null" after string
     * concatenation in netLoad.
     */
    private String topic_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list_new);
        ButterKnife.bind(this);
        setRemoveTitle();
        // Finish messages close the screen. Follow and unfollow messages write "1" or "0" into the
        // header's "isfollow" and redraw. The size check matters because the header exists only
        // after a refresh has succeeded.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                switch (message.what){
                    case BusConfig.POST_LIST_NEW_FINSH:
                        finish();
                        break;
                    case BusConfig.POST_CANCEL_FOLLOW:
                        if (listdata!=null&&listdata.size()>0){
                            listdata.get(0).getBundle().putString("isfollow","0");
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                        break;
                    case BusConfig.POST_FOLLOW:
                        if (listdata!=null&&listdata.size()>0){
                            listdata.get(0).getBundle().putString("isfollow","1");
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topic_id = getIntent().getStringExtra("topic_id");
        sendPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user opens the post editor with this topic preselected. Otherwise
                // the login screen opens: "home" or "community" in the "type" extra is passed
                // through, a missing type defaults to "home", and any other value opens nothing,
                // since the switch has no default.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    try {
                        startActivity(new Intent(context, UserPostActivity.class)
                                .putExtra("topic_id", topic_id)
                                .putExtra("topic_name", topic_name));
                    } catch (Exception e) {
                        // Falls back to opening the editor without the topic extras.
                        startActivity(new Intent(context, UserPostActivity.class));
                    }
                } else {
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                        switch (getIntent().getStringExtra("type")) {
                            case "home":
                                startActivity(new Intent(context, LoginActivity.class)
                                        .putExtra("type", "home"));
                                break;
                            case "community":
                                startActivity(new Intent(context, LoginActivity.class)
                                        .putExtra("type", "community"));
                                break;
                        }
                    } else {
                        startActivity(new Intent(context, LoginActivity.class)
                                .putExtra("type", "home"));
                    }
                }
            }
        });
        //刷新加载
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
        // The list is created before the adapter so that both hold the same instance.
        listdata = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        FollowAdapter adapter = new FollowAdapter(context, listdata);
        // The follow-topic delegate draws the header row; its toast events go to the inherited
        // listener.
        adapter.getFollowTopicItemDelagete().setOnAdapterToastListener(onAdapterToastListener);
        mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only post rows with status "0", "1" or "2" open the detail screen, so taps on
                // the header ("5") and the empty placeholder ("6") are ignored.
                if ("1".equals(listdata.get(position).getStatus_view())
                        || "2".equals(listdata.get(position).getStatus_view())
                        || "0".equals(listdata.get(position).getStatus_view())) {
                    Intent intent = new Intent(context, PostDesActivity.class);
                    intent.putExtra("post_id", listdata.get(position).getId());
                    intent.putExtra("topicid",topic_id);
                    context.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(mLoadMoreWrapper);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the header is the first visible row, the title bar is transparent with a
                // white arrow and no title. Once it scrolls away, the bar turns white with a black
                // arrow and the topic name.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if ("5".equals(listdata.get(firstVisibleItemPosition).getStatus_view())) {
                    titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    back.setBackgroundResource(R.mipmap.arrow_left_white);
                    mTitle.setText("");
                } else {
                    titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    back.setBackgroundResource(R.mipmap.arrow_left_black);
                    mTitle.setText(topic_name);
                }
            }
        });
        // Fires onRefresh, so the first page comes in through the same netLoad(true) path as a
        // pull-to-refresh.
        refreshView.autoRefresh();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags this screen as "zt_topic_home_pager" before the base class handles the bundle.
        bundle.putString("interfacename", "zt_topic_home_pager");
        return super.getBehaviour(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription made in onCreate when the screen goes away.
        RxBus.getDefault().unSubcribe();
    }

    /**
     * Refresh asks for page 1. Page moves only after a successful response, so a failed
     * load-more asks for the same page again. Example: refresh fetches page 1 and leaves page at
     * 2; the next load-more fetches page 2 and leaves 3.
     */
    private void netLoad(boolean blean) {
        this.blean = blean;
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + (blean ? 1 : page));
        // Page size is fixed at 10. Request code 6003 sends the response to case 6003 in both
        // callbacks.
        params.put("pagesize", "10");
        params.put("topicid", "" + topic_id);
        params.put("is_new_version", "1");
        request(6003,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.POST_LIST, getContext()), true, true, PostListModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 6003:
                postListModel = (PostListModel) model;
                // Set from every successful response, load-more included, so the title shows the
                // latest server value.
                topic_name=postListModel.getData().getTopic_title();
                // Hides the network-error view; its retry repeats the last mode.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(blean);
                    }
                });
                // A refresh rebuilds the whole list: a header item whose Bundle holds the topic
                // fields the adapter draws, then the posts. Example: 3 posts give a list of 4; 0
                // posts give the header plus a "6" placeholder, 2 rows.
                if (blean) {
                    refreshView.finishRefresh(true);
                    PostItem topicItem = new PostItem();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfollow", postListModel.getData().getIsfollow());
                    bundle.putString("topic_id", postListModel.getData().getTopic_id());
                    bundle.putString("topic_img", postListModel.getData().getTopic_img());
                    bundle.putString("topic_title", postListModel.getData().getTopic_title());
                    bundle.putString("topic_content", postListModel.getData().getTopic_content());
                    bundle.putString("post_num", postListModel.getData().getTopic().getPost_num());
                    bundle.putString("view_num", postListModel.getData().getTopic().getView_num());
                    // Passes the screen's "type" extra on to the header row.
                    bundle.putString("type",getIntent().getStringExtra("type"));
                    topicItem.setBundle(bundle);
                    topicItem.setStatus_view("5");
                    listdata.clear();
                    listdata.add(topicItem);
                    if (postListModel.getData().getList().size() > 0) {
                        listdata.addAll(postListModel.getData().getList());
                    } else {
                        PostItem noPost = new PostItem();
                        noPost.setStatus_view("6");
                        listdata.add(noPost);
                    }
                } else {
                    refreshView.finishLoadmore(true);
                    // Load-more only appends; an empty page adds nothing, but page still moves
                    // forward below.
                    listdata.addAll(postListModel.getData().getList());
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                page = blean ? 2 : page + 1;
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6003:
                BaseModel baseModel = (BaseModel) model;
                // When a refresh fails, a 404 shows the full error view with a retry, and any
                // other code shows a toast. When a load-more fails, a toast appears and the rows
                // already shown stay.
                if (blean) {
                    refreshView.finishRefresh(false);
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
