/*
 * Lists the posts of one topic, identified by the topicid intent extra, with pull-to-refresh and
 * load-more paging. The first non-empty refresh also fills the header and the follow button from
 * the returned topic. Follow and unfollow requests flip isFollow and restyle the button locally.
 * The title bar's right image opens a share popup whose write and report actions, like the follow
 * button, are gated on the ISLOGIN preference. The optional "type" extra ("home" or "community")
 * decides which login flavour or post-detail flavour is opened. The page, listdata and isFollow
 * fields are shared state between the listeners and the network callbacks.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.ui.userpost.ui.UserPostActivity;
import co.cymebex.mian.adapter.PostListAdapter;
import co.cymebex.mian.bean.CanceUserFollowModel;
import co.cymebex.mian.ui.userpost.bean.PostItem;
import co.cymebex.mian.ui.userpost.bean.PostListModel;
import co.cymebex.mian.bean.UserFollowModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.view.ExpandListView;
import co.cymebex.mian.view.ReportWindow;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ShowSharePopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostListActivity extends ActivitySupport {


    /**
     * ButterKnife.bind in onCreate assigns these fields directly, so they must not be private.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.topic_comment_num)
    TextView topicCommentNum;
    @BindView(R.id.topic_hot)
    TextView topicHot;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.elv_post_list)
    ExpandListView elvPostList;

    /**
     * Holds the next page number to request. It starts at 1, is reset to 1 by a refresh and is
     * incremented after every successful load.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list object, so it is only cleared and appended in place
     * and followed by notifyDataSetChanged; assigning a new list would leave the adapter showing
     * the old one.
     */
    private List<PostItem> listdata;
    private PostListAdapter postListAdapter;
    @BindView(R.id.btn_follow)
    Button btnFollow;

    /**
     * Mirrors the server's follow state, taken from the topic header or the last successful follow
     * or unfollow call. It decides which of the two requests the follow button sends.
     */
    private boolean isFollow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);
        // Must come after setContentView so that the bound views already exist.
        ButterKnife.bind(this);
        setCtenterTitle("话题");

        setRightTitleRes(R.mipmap.public_more);

        // A new popup is built on every tap with the topicid extra and "2", and it gets its share
        // model from the serializable "huati" extra.
        setRightTitleImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(PostListActivity.this,
                        getIntent().getStringExtra("topicid"), "2");
                showSharePopWindow.showPopupWindow(v);
                showSharePopWindow.setWriteVisiable(0);
                showSharePopWindow.setShareModel((ShareModel) getIntent().getSerializableExtra("huati"));
                showSharePopWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                    @Override
                    public void write() {
                        // A logged-in user goes straight to UserPostActivity. Otherwise
                        // LoginActivity receives the incoming type, so "community" opens community
                        // login. Any other non-empty type opens nothing, and a missing type falls
                        // back to "home".
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            mIntent(context, UserPostActivity.class);
                        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                            // The isEmpty check above guarantees a non-null string here, which a
                            // String switch needs to avoid a NullPointerException.
                            switch (getIntent().getStringExtra("type")) {
                                case "home":
                                    startActivity(new Intent(context, LoginActivity.class)
                                            .putExtra("type", "home").putExtra("isUnLogin", true));
                                    break;
                                case "community":
                                    startActivity(new Intent(context, LoginActivity.class)
                                            .putExtra("type", "community").putExtra("isUnLogin", true));
                                    break;
                            }

                        } else {
                            startActivity(new Intent(context, LoginActivity.class)
                                    .putExtra("type", "home").putExtra("isUnLogin", true));
                        }


                    }

                    @Override
                    public void report(String id, String type) {

                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            // The report window is anchored to v, the title bar image that opened
                            // the share popup.
                            ReportWindow reportWindow = new ReportWindow(PostListActivity.this, id, type, null);
                            reportWindow.showPopupWindow(v);
                        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                            switch (getIntent().getStringExtra("type")) {
                                case "home":
                                    startActivity(new Intent(context, LoginActivity.class)
                                            .putExtra("type", "home").putExtra("isUnLogin", true));
                                    break;
                                case "community":
                                    startActivity(new Intent(context, LoginActivity.class)
                                            .putExtra("type", "community").putExtra("isUnLogin", true));
                                    break;
                            }

                        } else {
                            startActivity(new Intent(context, LoginActivity.class)
                                    .putExtra("type", "home").putExtra("isUnLogin", true));
                        }


                    }
                });
            }
        });

        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same login gating as the popup actions. Once the user is logged in, isFollow
                // picks cancel versus follow for the current topicid.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    if (isFollow) {
                        setCanceUserFollow(getIntent().getStringExtra("topicid"));
                    } else {
                        setUserFollow(getIntent().getStringExtra("topicid"));
                    }

                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                    switch (getIntent().getStringExtra("type")) {
                        case "home":
                            startActivity(new Intent(context, LoginActivity.class)
                                    .putExtra("type", "home").putExtra("isUnLogin", true));
                            break;
                        case "community":
                            startActivity(new Intent(context, LoginActivity.class)
                                    .putExtra("type", "community").putExtra("isUnLogin", true));
                            break;
                    }

                } else {
                    startActivity(new Intent(context, LoginActivity.class)
                            .putExtra("type", "home").putExtra("isUnLogin", true));
                }
            }
        });

        elvPostList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listdata directly; this relies on the adapter showing the same
                // list in the same order. The incoming type is forwarded to PostDesActivity. An
                // unmatched non-empty type opens nothing, and a missing type sends no type extra
                // at all.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                    switch (getIntent().getStringExtra("type")) {
                        case "home":
                            PostItem mangage = listdata.get(position);
                            Intent postDesIntent = new Intent(context, PostDesActivity.class);
                            postDesIntent.putExtra("post_id", mangage.getId() + "");
                            postDesIntent.putExtra("topicid", getIntent().getStringExtra("topicid"));
                            postDesIntent.putExtra("type", "home");
                            startActivity(postDesIntent);
                            break;
                        case "community":

                            PostItem mangage2 = listdata.get(position);
                            Intent postDesIntent2 = new Intent(context, PostDesActivity.class);
                            postDesIntent2.putExtra("post_id", mangage2.getId() + "");
                            postDesIntent2.putExtra("topicid", getIntent().getStringExtra("topicid"));
                            postDesIntent2.putExtra("type", "community");
                            startActivity(postDesIntent2);
                            break;
                    }
                } else {
                    PostItem mangage = listdata.get(position);
                    Intent postDesIntent = new Intent(context, PostDesActivity.class);
                    postDesIntent.putExtra("post_id", mangage.getId() + "");
                    postDesIntent.putExtra("topicid", getIntent().getStringExtra("topicid"));
                    startActivity(postDesIntent);
                }
            }
        });

        // Load more asks for the page currently held in page, and refresh restarts from page 1.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getPostList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPostList(true);
            }
        });

        // The list and adapter must exist before the first getPostList(true), because its success
        // callback writes into listdata and notifies postListAdapter.
        listdata = new ArrayList<>();
        postListAdapter = new PostListAdapter(context, listdata);
        elvPostList.setAdapter(postListAdapter);
        getPostList(true);
    }

    /**
     * Requests one page of 10 posts for the topicid extra. A refresh resets page to 1 first, while
     * load more uses the current value. The callbacks then update the list, the header and the
     * refresh layout, and advance page only on success.
     */
    private void getPostList(final boolean refresh) {
        // Saved before the reset so a failed refresh can restore the counter.
        final int prevPage = page;
        if (refresh) {
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pagesize", "10");
        params.put("topicid", getIntent().getStringExtra("topicid"));
        ProgressSubscriber<PostListModel> subscriber = new ProgressSubscriber<PostListModel>(context) {
            @Override
            public void onSuccess(PostListModel model) {
                super.onSuccess(model);
                netError(false);

                if (refresh) {
                    refreshView.finishRefresh(true);
                    // An empty refresh result only shows the no-data state. The previous items and
                    // header stay in place, yet page still advances below.
                    if (model.getData().getList().size() > 0) {
                        noData(false);
                        listdata.clear();
                        listdata.addAll(model.getData().getList());
                        // The header and follow state are refreshed only from a non-empty refresh;
                        // load-more responses ignore the topic.
                        setTitleContent(model.getData().getTopic());
                    } else {
                        noData(true);
                    }
                } else {
                    refreshView.finishLoadmore(true);
                    // Appends even when the page is empty, and page still advances. For example,
                    // after a refresh leaves page at 2, load more requests page 2 and then sets
                    // page to 3.
                    listdata.addAll(model.getData().getList());
                }
                postListAdapter.notifyDataSetChanged();
                // Advancing only here keeps page as the next page to request: a first refresh asks
                // for 1 and leaves 2.
                page++;

            }

            @Override
            public void onError(BaseModel baseModel) {
                if (refresh) {
                    refreshView.finishRefresh(false);
                    // The old items stay, so the page counter goes back to match them.
                    page = prevPage;
                    // A "404" error code switches to the network-error state, and any other error
                    // shows its message as a toast.
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true);
                    } else {
                        ToastUtil.showShort(context, baseModel.getErrorMessage());
                    }

                } else {
                    // Load more never changes page before sending the request, so there is nothing
                    // to roll back on failure.
                    refreshView.finishLoadmore(false);
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }

            }
        };
        HttpMethods.getInstance().postList(subscriber, params, context);
    }

    /**
     * Fills the header from the topic. The name is wrapped as "#name#", and isfollow equal to 1
     * means followed; any other value shows the blue "+关注" button and clears isFollow.
     */
    private void setTitleContent(PostListModel.DataBean.TopicBean topic) {


        StrUtil.setText(tvTitle, "#" + topic.getTopicname() + "#");
        StrUtil.setText(tvContent, topic.getSummary());
        PImageLoaderUtils.getInstance().displayIMG(topic.getTopicimg(), ivIcon, context);
        StrUtil.setText(topicCommentNum, topic.getPost_num());
        StrUtil.setText(topicHot, topic.getView_num());

        if (topic.getIsfollow() == 1) {
            btnFollow.setText("已关注");
            btnFollow.setBackgroundResource(R.mipmap.btn_bg_gray);
            isFollow = true;
        } else {
            isFollow = false;
            btnFollow.setText("+关注");
            btnFollow.setBackgroundResource(R.mipmap.btn_bg_blue);
        }

    }


    /**
     * Sends the unfollow request. On success it flips isFollow and the button locally without
     * reloading the topic. On error only the base handler runs, so the button and isFollow keep
     * their previous state.
     */
    private void setCanceUserFollow(String topicid) {

        Map<String, String> params = new HashMap<>();
        params.put("topicid", topicid + "");
        ProgressSubscriber<CanceUserFollowModel> subscriber = new ProgressSubscriber<CanceUserFollowModel>(context) {
            @Override
            public void onSuccess(CanceUserFollowModel canceUserFollowModel) {
                super.onSuccess(canceUserFollowModel);

                ToastUtil.showShort(context, "取消关注！");
                isFollow = false;
                btnFollow.setText("+关注");
                btnFollow.setBackgroundResource(R.mipmap.btn_bg_blue);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };

        HttpMethods.getInstance().canceUserFollow(subscriber, params, context);
    }

    /**
     * This mirrors setCanceUserFollow for following: success sets isFollow and the gray "已关注"
     * style, and an error leaves both unchanged.
     */
    private void setUserFollow(String topicid) {

        Map<String, String> params = new HashMap<>();
        params.put("topicid", topicid + "");
        ProgressSubscriber<UserFollowModel> subscriber = new ProgressSubscriber<UserFollowModel>(context) {
            @Override
            public void onSuccess(UserFollowModel canceUserFollowModel) {
                super.onSuccess(canceUserFollowModel);

                ToastUtil.showShort(context, "关注成功！");
                isFollow = true;
                btnFollow.setText("已关注");
                btnFollow.setBackgroundResource(R.mipmap.btn_bg_gray);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };

        HttpMethods.getInstance().userFollow(subscriber, params, context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results so the share library can complete shares started from the popup's
        // activities.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
