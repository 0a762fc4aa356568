/*
 * Shows one post with its comments. A list header holds the post body, author, like count and
 * topic follow button, and the ListView below pages through comments fetched by getPostDetails.
 * The post id comes from the starting intent: getPostDetails(true) reloads page one and refills
 * the header through setPostDes, while getPostDetails(false) appends the next page. Liking,
 * following, commenting and the popups' write and report actions check an ISLOGIN flag in shared
 * preferences and otherwise open LoginActivity. A new comment is inserted locally at the top
 * through handler instead of being reloaded, and most click handlers wait on postBean, which is
 * null until the first successful load.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.PostCommentAdapter;
import co.cymebex.mian.bean.AddCommentModel;
import co.cymebex.mian.bean.CanceUserFollowModel;
import co.cymebex.mian.bean.PostDetailsModel;
import co.cymebex.mian.bean.PostDianzanModel;
import co.cymebex.mian.bean.UserFollowModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.FaceConversionUtil;
import co.cymebex.mian.view.BadgeView;
import co.cymebex.mian.view.CommitToolsSuper;
import co.cymebex.mian.view.CommitUserPostWindow;
import co.cymebex.mian.view.ReportWindow;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.global.AppConfig;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.DateUtil;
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

public class PostDesActivity extends ActivitySupport {

    @InjectView(R.id.listview)
    ListView listview;
    /**
     * Replaced by a new popup on each tap of the comment bar; commitMsg's success callback clears
     * and dismisses whichever popup is current.
     */
    CommitUserPostWindow commitUserPostWindow;
    /**
     * Overlays the R.id.btn_tools_k layout and shows the post's comment count, which is only set
     * when the first page has at least one comment.
     */
    BadgeView badgeView;
    private TextView tvPostDesTitle, tvTopicName, tvUserName, tvSendDate, postHot, tvDianzanNum;
    private Button btnFollow;
    private ImageView media_share_k, huatiK, ivUserIcon, ivDianzan;
    private RelativeLayout btn_tools_k;
    @InjectView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    private LinearLayout listImage;
    private TextView tvPostDes;
    private PostCommentAdapter postCommentAdapter;
    /**
     * Shared with postCommentAdapter and only changed in place; each load and handler path that
     * changes it ends with notifyDataSetChanged on the adapter.
     */
    private List<PostDetailsModel.DataBean.ListBean> listData;
    /**
     * Null until the first successful reload. The share, topic and comment handlers show a toast
     * instead of acting while it is null, and onError uses it to decide whether to show the
     * network error.
     */
    PostDetailsModel.DataBean.PostBean postBean;
    /**
     * dianzan_num keeps the count as last loaded, so the like callback can show it plus one.
     */
    private String post_id, topicid, dianzan_num;
    /**
     * Next page to request. A reload resets it to 1 and each successful response adds one, so
     * after a reload and one load-more the next request asks for page 3.
     */
    private int page = 1;
    /**
     * Set from the server's is_follow and is_collection flags in setPostDes and flipped by the
     * follow, unfollow and like callbacks; they decide which request a tap sends.
     */
    private boolean isFollow = false, isDianzan = false;
    /**
     * Header height and width, captured by the runnable posted at the end of onCreate.
     */
    int toph, topw;
    /**
     * Footer panel that is shown when the first page has no comments.
     */
    private RelativeLayout error;
    /**
     * Receives the joined post text from the task submitted in setPostDes and applies it to
     * tvPostDes through FaceConversionUtil, so the TextView is updated on this handler's thread;
     * only message code 2018 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2018:
                    String obj = (String) msg.obj;
                    FaceConversionUtil.getInstace().getExpression(tvPostDes, context, obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_des);
        // Must follow setContentView so listview and refreshView can be found; the header fields
        // below are looked up in the inflated header, not in the activity layout.
        ButterKnife.inject(this);
        setCtenterTitle("帖子详情");
        setRightTitleRes(R.mipmap.public_more);


        // Inflated without a parent so it can be passed to addHeaderView; its child views are
        // found on headerView because they are not part of the activity layout.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_post_des_headerview, null);
        tvPostDesTitle = (TextView) headerView.findViewById(R.id.tv_post_des_title);
        tvTopicName = (TextView) headerView.findViewById(R.id.tv_topic_name);
        btnFollow = (Button) headerView.findViewById(R.id.btn_follow);
        listImage = (LinearLayout) headerView.findViewById(R.id.listImage);
        tvPostDes = (TextView) headerView.findViewById(R.id.tv_post_des);

        ivUserIcon = (ImageView) headerView.findViewById(R.id.iv_user_icon);
        tvUserName = (TextView) headerView.findViewById(R.id.tv_user_name);
        tvSendDate = (TextView) headerView.findViewById(R.id.tv_send_date);
        postHot = (TextView) headerView.findViewById(R.id.post_hot);
        tvDianzanNum = (TextView) headerView.findViewById(R.id.tv_dianzan_num);
        ivDianzan = (ImageView) headerView.findViewById(R.id.iv_dianzan);
        // These three views belong to the activity layout, so they are found on the activity
        // itself.
        btn_tools_k = (RelativeLayout) findViewById(R.id.tools_re_k);
        media_share_k = (ImageView) findViewById(R.id.media_share_k);
        huatiK = (ImageView) findViewById(R.id.huatiK);
        // The badge target is the R.id.btn_tools_k layout, which is a different view from the
        // R.id.tools_re_k layout held in the btn_tools_k field.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.btn_tools_k);
        badgeView = new BadgeView(context);
        badgeView.setTargetView(linearLayout);
        // Opens the share popup with both write and report hidden; the share URL appends only the
        // post id, unlike the title-bar share below, which also appends topicid.
        media_share_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (postBean == null) {
                    ToastUtil.showShort(context, "数据正在初始化");
                    return;
                }
                ShareModel shareModel = new ShareModel();
                // Catching Exception covers both a null image list and an empty one; a post
                // without images shares a fixed fallback image URL.
                try {
                    shareModel.setImgurl(postBean.getImg().get(0));
                } catch (Exception e) {
                    shareModel.setImgurl("http://pic29.nipic.com/20130503/2361084_121856294134_2.jpg");
                }
                shareModel.setUrl(UrlConfig.THEMEINFO_SHARE + postBean.getId());
                shareModel.setTitle(postBean.getTitle());

                // Only the first content segment is shared; a missing or empty list gives empty
                // content.
                try {
                    shareModel.setContent(postBean.getContent().get(0));
                } catch (Exception e) {
                    shareModel.setContent("");
                }
                ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(PostDesActivity.this, postBean.getId() + "", "1");
                showSharePopWindow.showPopupWindow(v);
                showSharePopWindow.setWriteVisiable(View.GONE);
                showSharePopWindow.setReportVisiable(View.GONE);
                showSharePopWindow.setShareModel(shareModel);
                showSharePopWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                    @Override
                    public void write() {
                        // Logged-in users go to UserPostActivity. Otherwise LoginActivity starts
                        // with the intent's "type" extra passed on as "home" or "community", or
                        // "home" when the extra is absent, and any other value starts nothing. The
                        // handlers below use the same login routing.
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            mIntent(context, UserPostActivity.class);
                        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                            switch (getIntent().getStringExtra("type")) {
                                case "home":
                                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                                    break;
                                case "community":
                                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                                    break;
                            }
                        } else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                        }
                    }

                    @Override
                    public void report(String id, String type) {
                        // Report also needs login; the ReportWindow is anchored on the clicked
                        // view v, which is why v is final.
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            new ReportWindow(PostDesActivity.this, id, type).showPopupWindow(v);
                        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                            switch (getIntent().getStringExtra("type")) {
                                case "home":
                                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                                    break;
                                case "community":
                                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                                    break;
                            }
                        } else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                        }
                    }
                });
            }
        });

        // Load-more then runs only when the user pulls up, not automatically when the end of the
        // list is reached.
        refreshView.setEnableAutoLoadmore(false);

        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_post_des_footerview, null);
        error = (RelativeLayout) footerView.findViewById(R.id.error);
        ImageView network = (ImageView) footerView.findViewById(R.id.network);
        PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, network, context);

        // Header and footer are added before setAdapter, which older platform versions require.
        // The header takes list position 0, so setSelection(1) elsewhere scrolls to the first
        // comment row.
        listview.addHeaderView(headerView);
        listview.addFooterView(footerView);

        // Same share flow as the share button, but the report entry stays visible and the URL uses
        // post_id and topicid from the intent. For example, post_id 42 and topicid 7 give
        // THEMEINFO_SHARE + "42&topicid=7".
        setRightTitleImageListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (postBean == null) {
                    ToastUtil.showShort(context, "数据正在初始化");
                    return;
                }

                ShareModel shareModel = new ShareModel();
                try {
                    shareModel.setImgurl(postBean.getImg().get(0));
                } catch (Exception e) {
                    shareModel.setImgurl("http://pic29.nipic.com/20130503/2361084_121856294134_2.jpg");
                }
                shareModel.setUrl(UrlConfig.THEMEINFO_SHARE + post_id + "&topicid=" + topicid);
                shareModel.setTitle(postBean.getTitle());

                try {
                    shareModel.setContent(postBean.getContent().get(0));
                } catch (Exception e) {
                    shareModel.setContent("");
                }
                ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(PostDesActivity.this, postBean.getId() + "", "1");
                showSharePopWindow.showPopupWindow(v);
                showSharePopWindow.setWriteVisiable(View.GONE);
                showSharePopWindow.setShareModel(shareModel);
                showSharePopWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                    @Override
                    public void write() {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            mIntent(context, UserPostActivity.class);
                        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                            switch (getIntent().getStringExtra("type")) {
                                case "home":
                                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                                    break;
                                case "community":
                                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                                    break;
                            }
                        } else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                        }
                    }

                    @Override
                    public void report(String id, String type) {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            new ReportWindow(PostDesActivity.this, id, type).showPopupWindow(v);
                        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                            switch (getIntent().getStringExtra("type")) {
                                case "home":
                                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                                    break;
                                case "community":
                                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                                    break;
                            }
                        } else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                        }
                    }
                });
            }
        });
        // For logged-in users a new CommitUserPostWindow is built on each tap. Its send listener
        // posts only when postBean is loaded and the input check returns false.
        btn_tools_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    commitUserPostWindow = new CommitUserPostWindow(context, PostDesActivity.this);
                    commitUserPostWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    commitUserPostWindow.setOnSendListener(new CommitToolsSuper.OnSendListener() {
                        @Override
                        public void onSend() {
                            if (postBean == null) {
                                ToastUtil.showShort(context, "请联系工作人员");
                            } else if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(6004, commitUserPostWindow.getEditText().getText().toString())) {
                                commitMsg(postBean.getId() + "", commitUserPostWindow.getEditText().getText().toString());
                            }
                        }
                    });
                    // getCount includes the header and footer, so more than five means at least
                    // four comment rows; in that case the list jumps to the first comment row.
                    if (listview.getCount() > 5) {
                        listview.setSelection(1);
                    }
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                    switch (getIntent().getStringExtra("type")) {
                        case "home":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                            break;
                        case "community":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                            break;
                        default:
                            break;
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                }
            }
        });
        // post_id and topicid are assigned after the listeners above are created. The listeners
        // read these fields only when clicked, so they see the assigned values.
        Intent intent = getIntent();
        post_id = intent.getStringExtra("post_id");
        topicid = intent.getStringExtra("topicid");

        ivDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A like needs login and is sent only while isDianzan is false; once it is set,
                // from is_collection or by a successful like, later taps only show a toast.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    if (isDianzan) {
                        ToastUtil.showShort(context, "已经点过赞了，不可重复点击");
                    } else {
                        postDianzan(post_id);
                    }

                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                    switch (getIntent().getStringExtra("type")) {
                        case "home":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                            break;
                        case "community":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                            break;
                        default:
                            break;
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                }
            }
        });

        // Opens PostListActivity for the topic without a login check. The ShareModel passed as
        // "huati" wraps the post title in # marks and leaves the image unset when the post has
        // none.
        tvTopicName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postBean == null) {
                    ToastUtil.showShort(context, "数据正在初始化");
                } else {
                    Intent intent = new Intent(context, PostListActivity.class);
                    intent.putExtra("topicid", topicid + "");
                    ShareModel shareModel = new ShareModel();
                    shareModel.setTitle("#" + postBean.getTitle() + "#");
                    shareModel.setContent("每一天都有数不尽的帖子更新");
                    try {
                        shareModel.setImgurl(postBean.getImg().get(0));
                    } catch (Exception e) {

                    }
                    shareModel.setUrl(UrlConfig.CARDLISTBASE + "?topicid=" + topicid);
                    intent.putExtra("huati", shareModel);
                    startActivity(intent);
                }
            }
        });

        // Needs login and a non-empty topicid from the intent. isFollow picks unfollow or follow,
        // and each success callback flips the flag and the button, so the next tap sends the
        // opposite request.
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    if (TextUtils.isEmpty(topicid)) {
                        ToastUtil.showShort(context, "数据正在初始化");
                        return;
                    } else {
                        if (isFollow) {
                            setCanceUserFollow(topicid);
                        } else {
                            setUserFollow(topicid);
                        }
                    }
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                    switch (getIntent().getStringExtra("type")) {
                        case "home":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                            break;
                        case "community":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                            break;
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                }
            }
        });
        // Pulling down reloads page one and the header; pulling up appends the next page.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getPostDetails(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPostDetails(true);
            }
        });
        // From here on listData is only changed in place, never replaced, and each change is
        // followed by notifyDataSetChanged.
        listData = new ArrayList<>();
        postCommentAdapter = new PostCommentAdapter(context, listData);
        listview.setAdapter(postCommentAdapter);
        // Posted so the header size is read after it has been laid out; read directly in onCreate
        // it would still be 0.
        listview.post(new Runnable() {
            @Override
            public void run() {
                toph = headerView.getHeight();
                topw = headerView.getWidth();
            }
        });

        // Initial load of page one; postBean stays null until it succeeds.
        getPostDetails(true);
    }

    /**
     * With blean true, page is reset to 1, the header is refilled and the comments are replaced;
     * with false, the current page is requested and appended. The post id is read from the intent
     * again here rather than from post_id, and the page size is 10.
     */
    private void getPostDetails(final boolean blean) {
        if (blean) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", "10");
        map.put("postid", getIntent().getStringExtra("post_id"));
        ProgressSubscriber<PostDetailsModel> subscriber = new ProgressSubscriber<PostDetailsModel>(context) {
            @Override
            public void onSuccess(PostDetailsModel model) {
                super.onSuccess(model);
                netError(false);
                if (blean) {
                    refreshView.finishRefresh(true);
                    setPostDes(model.getData().getPost());
                    // postBean is assigned after setPostDes, which receives the same object as its
                    // argument.
                    postBean = model.getData().getPost();
                    // The badge is set only when comments exist. With none, the list is cleared
                    // and the empty footer is shown, and the badge keeps its previous text.
                    if (model.getData().getList().size() > 0) {
                        error.setVisibility(View.GONE);
                        listData.clear();
                        listData.addAll(model.getData().getList());
                        badgeView.setTextSize(7);
                        badgeView.setText(model.getData().getPost().getComment_num());
                        badgeView.setBadgeGravity(Gravity.LEFT);
                        badgeView.setBadgeMargin(15, 10, 0, 0);
                        badgeView.setBackgroundResource(R.drawable.commit_count);
                        // Server data goes with setIsZUIXIN(false); the handler sets it to true
                        // only after it inserts a local comment.
                        postCommentAdapter.setIsZUIXIN(false);
                    } else {
                        listData.clear();
                        error.setVisibility(View.VISIBLE);
                    }

                    postCommentAdapter.notifyDataSetChanged();
                } else {
                    refreshView.finishLoadmore(true);
                    // Appends without clearing; setResetListMore then drops any locally inserted
                    // comments and notifies the adapter.
                    listData.addAll(model.getData().getList());
                    setResetListMore();
                }
                // Runs after either branch. For example, a reload requests page 1 and leaves page
                // at 2 for the next load-more.
                page++;
            }

            // The subscriber does not record which load was running, so both indicators are
            // finished. The network error state is shown only while no post has been loaded.
            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                refreshView.finishRefresh(true);
                refreshView.finishLoadmore(true);
                if (postBean == null) {
                    netError(true);
                }
            }
        };
        subscriber.setNeddProgress(false);
        HttpMethods.getInstance().postDetails(subscriber, map, context);
    }

    /**
     * Fills every header view from the post and syncs isFollow, isDianzan and dianzan_num with the
     * server; is_follow or is_collection equal to 1 selects the active state.
     */
    private void setPostDes(PostDetailsModel.DataBean.PostBean postBean) {

        StrUtil.setText(tvPostDesTitle, postBean.getTitle());
        StrUtil.setText(tvTopicName, postBean.getTopicname());
        if (postBean.getIs_follow() == 1) {
            btnFollow.setText("已关注");
            btnFollow.setBackgroundResource(R.mipmap.btn_bg_gray);
            isFollow = true;
        } else {
            isFollow = false;
            btnFollow.setText("+关注");
            btnFollow.setBackgroundResource(R.mipmap.btn_bg_blue);
        }
        PImageLoaderUtils.getInstance().displayIMG(postBean.getUserimg(), ivUserIcon, context);
        StrUtil.setText(tvUserName, postBean.getUsername());
        StrUtil.setText(tvSendDate, postBean.getCreate_at());
        StrUtil.setText(postHot, postBean.getView_num());
        StrUtil.setText(tvDianzanNum, postBean.getDianzan_num());
        dianzan_num = postBean.getDianzan_num();
        if (postBean.getIs_collection() == 1) {
            //已点赞
            ivDianzan.setImageResource(R.mipmap.biggreat_true);
            isDianzan = true;
        } else {
            //未被点赞
            ivDianzan.setImageResource(R.mipmap.biggreat);
            isDianzan = false;
        }

        // Each ImageView child of listImage shows the image at the same index. With three children
        // and two images, get(2) throws and the third view is hidden.
        for (int i = 0; i < listImage.getChildCount(); i++) {
            ImageView imageView = (ImageView) listImage.getChildAt(i);
            try {
                imageView.setVisibility(View.VISIBLE);
                PImageLoaderUtils.getInstance().displayIMG(postBean.getImg().get(i), imageView, context);
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
            }
            // Every child gets a listener, including hidden ones, and each listener carries its
            // own index.
            imageView.setOnClickListener(new MyClickListener(postBean.getImg(), i));
        }

        // The joining and replacing run in a task submitted to MyThreadPool; the result reaches
        // tvPostDes only through mHandler with message code 2018.
        new MyThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                String content = "";
                // Segments are joined with no separator, e.g. ["a<br/>", "b"] becomes "a\nb" after
                // the replacements below.
                for (int i = 0; i < postBean.getContent().size(); i++) {
                    content = content + postBean.getContent().get(i);
                }
                // Order matters: the "&#12288;" form is replaced before the form without a
                // semicolon, otherwise a stray ";" would be left after the four spaces. "<br/>"
                // has no regex metacharacters, so replaceAll matches it literally.
                String s = content.replaceAll("<br/>", "\n").replace("&#12288;", "    ").replace("&#12288", "    ");
                // Message.obtain takes a message from the platform's pool instead of allocating a
                // new one.
                Message message = Message.obtain();
                message.obj = s;
                message.what = 2018;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * 发表评论
     *
     * @param strPostId
     * @param s
     */
    public void commitMsg(String strPostId, final String s) {
        // Sends the comment for strPostId. On success it clears and dismisses the current popup
        // and inserts s locally through setResetList instead of reloading the comments; on error
        // nothing beyond the superclass handling happens.
        Map<String, String> map = new HashMap<>();
        map.put("postid", strPostId);
        map.put("content", s);

        ProgressSubscriber<AddCommentModel> subscriber = new ProgressSubscriber<AddCommentModel>(context) {
            @Override
            public void onSuccess(AddCommentModel model) {
                super.onSuccess(model);
                // commitUserPostWindow is the popup from the latest tap, because the field is
                // replaced on each tap.
                commitUserPostWindow.setText("");
                ToastUtil.showShort(context, "评论成功！");
                if (commitUserPostWindow.isShowing()) {
                    commitUserPostWindow.dismiss();
                }
                setResetList(s);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().addComment(subscriber, map, context);
    }

    public void setResetList(final String s) {

        // Both the removal and message 1000 go through handler, so the removal runs first. Earlier
        // local comments are dropped, then the new one is inserted at index 0; after two comments,
        // only the second remains as a local entry.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listData.size(); i++) {
                    // The i-- after remove keeps the index on the element that slid into the
                    // removed slot. With local entries at 0 and 1, removing 0 makes i -1, and the
                    // loop's i++ checks the new entry at 0.
                    if (listData.get(i).getIsMe())
                        listData.remove(i--);
                }

                Message message = new Message();
                message.what = 1000;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }

    public void setResetListMore() {

        // Called after a load-more append. Local entries are removed so none stay mixed in with
        // the server pages, then message 1001 resets setIsZUIXIN and refreshes the adapter.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getIsMe())
                        listData.remove(i--);
                }

                Message message = new Message();
                message.what = 1001;
                message.obj = "";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Handles code 1000, which inserts a local comment, and 1001, which refreshes after load-more.
     * It is created with the activity, so its messages run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1000:
                    PostDetailsModel.DataBean.ListBean listBean = new PostDetailsModel.DataBean.ListBean();
                    // The local entry gets the comment text, the current time, and the logged-in
                    // user's picture and name from AppConfig.loginUserinfo. setIsMe(true) marks it
                    // for removal by the next setResetList or setResetListMore.
                    listBean.setContent(msg.obj.toString());
                    listBean.setCreate_at(DateUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    listBean.setUserimg(AppConfig.loginUserinfo.getUserpic());
                    listBean.setUsername(AppConfig.loginUserinfo.getUsername());
                    listBean.setIsMe(true);
                    listData.add(0, listBean);
                    postCommentAdapter.setIsZUIXIN(true);
                    postCommentAdapter.notifyDataSetChanged();
                    // Position 1 is the new comment, just below the header; the empty footer is
                    // hidden because the list now has a row.
                    listview.setSelection(1);
                    error.setVisibility(View.GONE);
                    break;
                case 1001:
                    postCommentAdapter.setIsZUIXIN(false);
                    postCommentAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 贴子点赞
     */

    private void postDianzan(String postId) {
        // On success the count shows dianzan_num plus one, e.g. "12" becomes "13". dianzan_num
        // itself keeps the loaded value, and isDianzan blocks a second like.
        Map<String, String> map = new HashMap<>();
        map.put("postid", "" + postId);
        ProgressSubscriber<PostDianzanModel> subscriber = new ProgressSubscriber<PostDianzanModel>(context) {
            @Override
            public void onSuccess(PostDianzanModel m) {
                super.onSuccess(m);
                isDianzan = true;
                ToastUtil.showShort(context, "点赞成功");
                ivDianzan.setImageResource(R.mipmap.biggreat_true);
                StrUtil.setText(tvDianzanNum, (StrUtil.parseInt(dianzan_num) + 1) + "");
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().postDianzan(subscriber, map, context);
    }

    /**
     * 取消关注
     *
     * @param topicid
     */

    private void setCanceUserFollow(String topicid) {
        // Only the success path changes isFollow and the button; after an error both keep their
        // state, so the next tap repeats the unfollow.
        Map<String, String> map = new HashMap<>();
        map.put("topicid", "" + topicid);
        final ProgressSubscriber<CanceUserFollowModel> subscriber = new ProgressSubscriber<CanceUserFollowModel>(context) {
            @Override
            public void onSuccess(CanceUserFollowModel m) {
                super.onSuccess(m);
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

        HttpMethods.getInstance().canceUserFollow(subscriber, map, context);
    }

    /**
     * 话题关注
     *
     * @param topicid
     */

    private void setUserFollow(final String topicid) {
        // As with unfollow, isFollow and the button change only on success.
        Map<String, String> map = new HashMap<>();
        map.put("topicid", "" + topicid);
        final ProgressSubscriber<UserFollowModel> subscriber = new ProgressSubscriber<UserFollowModel>(context) {
            @Override
            public void onSuccess(UserFollowModel m) {
                super.onSuccess(m);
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

        HttpMethods.getInstance().userFollow(subscriber, map, context);
    }

    //处理分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that shares started from the popups get their
        // platform result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens ShowImageActivity at the tapped index. onClick reads the image list from the postBean
     * field rather than the list passed in, and any exception, including a failed cast to
     * ArrayList, is caught, so no viewer opens.
     */
    class MyClickListener implements View.OnClickListener {
        private List<String> list;
        private int index;

        public MyClickListener(List<String> list, int index) {
            this.list = list;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, ShowImageActivity.class);
            try {
                intent.putStringArrayListExtra("photos", (ArrayList<String>) postBean.getImg());
                intent.putExtra("index", index);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }
}
