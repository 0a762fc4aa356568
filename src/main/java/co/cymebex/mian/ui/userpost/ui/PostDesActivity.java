/*
 * Shows one post and its comment list: a header view with the post's title, author, images or
 * video and the like and follow controls sits above a paged comment list in a pull-to-refresh
 * RecyclerView. Every server call goes through request or requestV2 with a numeric code, and
 * onSucceedV2 and onFailedV2 switch on that code to update views and fields. The detail request
 * 1069 returns the post together with one page of comments, and the fields blean, is_hottest,
 * is_rank and isloadMoreRefresh remember what the latest such request asked for, so its response
 * and any retry are handled the same way. Follow, like, comment, collect and report first check
 * the ISLOGIN preference and otherwise open LoginActivity, forwarding the intent's "type" extra.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.adapter.postdes.CommitAdapter;
import co.cymebex.mian.ui.userpost.bean.AddCommentModel;
import co.cymebex.mian.ui.userpost.bean.PostCommit;
import co.cymebex.mian.ui.userpost.bean.PostDetailsModel;
import co.cymebex.mian.ui.userpost.bean.PostDianzanModel;
import co.cymebex.mian.utils.CheckNetwork;
import co.cymebex.mian.utils.FaceConversionUtil;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.CommitToolsSuper;
import co.cymebex.mian.view.CommitUserPostWindow;
import co.cymebex.mian.view.ReportWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.MirerenConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterNetListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.PictureSize;
import com.mireren.utils.StrUtil;
import com.mireren.widget.ShowSharePopWindow;
import com.mireren.widget.badgeview.BGABadgeRelativeLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.mireren.widget.lqrrecylerview.SmoothScrollLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import common.utils.ScreenMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 1069帖子详情
 * 1015添加评论
 * 1016帖子点赞
 * 1013用户关注
 * 1017评论点赞
 * 6029帖子分享
 * 1013用户关注
 * 4100取消关注
 * 6030帖子收藏
 * 6031取消收藏
 */
public class PostDesActivity extends ActivitySupport {

    private TextView tvPostDesTitle;
    private TextView tvTopicName;
    private Button btnFollow;
    private ViewPager vpHeadDelegate;
    private TextView count;
    private TextView subhead;
    private TextView tvPostDes;
    private GlideImageView ivUserIcon;
    private TextView tvUserName;
    @BindView(R.id.huati_fx)
    BGABadgeRelativeLayout huatiFx;
    @BindView(R.id.huatiK)
    ImageView huatiK;
    @BindView(R.id.huati_sc)
    BGABadgeRelativeLayout huatiSc;
    @BindView(R.id.huati_re)
    BGABadgeRelativeLayout huatiRe;
    @BindView(R.id.btn_tools_k)
    LinearLayout btnToolsK;
    @BindView(R.id.commit_edit_k)
    TextView commitEditK;
    @BindView(R.id.tools_re_k)
    RelativeLayout toolsReK;
    @BindView(R.id.media_actions_k)
    ImageView mediaActionsK;
    @BindView(R.id.media_share_k)
    ImageView mediaShareK;
    @BindView(R.id.input_re)
    RelativeLayout inputRe;
    private ImageView great;
    private ImageView ivFlag;
    private TextView tvSendDate;
    private ImageView rank;
    private TextView identity;
    private TextView postHot;
    private TextView sortmethod;
    private RelativeLayout mysort;
    private RelativeLayout dianzan;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    ImageView play;
    private ImageView image_frist_play;
    private RelativeLayout count_re;

    private LinearLayout postdesHread;
    private LinearLayout footerView;
    private String topicid;
    /**
     * Post id from the "post_id" extra, used for comments, likes and share URLs; getPostDetails
     * and sharePost read the extra from the intent again instead of using this field.
     */
    private String post_id;
    /**
     * Like count text as last received from the server; a successful like shows this value plus
     * one but leaves the field unchanged.
     */
    private String dianzan_num;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Stays null until the first page-one detail response; click handlers test it and show a wait
     * toast instead of acting.
     */
    PostDetailsModel.DataEntity.PostEntity postBean;
    /**
     * Comment list of the latest page-one response; apart from being set there it is only read by
     * the log line in onLoadmore.
     */
    private List<PostCommit> commentBean;//评论集合数据
    /**
     * Next page to request: reset to 1 for any page-one request and incremented after each
     * successful 1069 response, so once the first page has loaded it is 2.
     */
    private int page = 1;
    /**
     * Sort flag sent as is_hottest; starts at "1" and the sort control flips it between "1" and
     * "0".
     */
    private String mysortMethod = "1";
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    RelativeLayout smill_screen;
    CommitUserPostWindow commitUserPostWindow;
    /**
     * Mirrors the topic follow state: set from the post's is_follow and by the 1013 and 4100
     * responses, and it picks which of the two calls the follow button makes.
     */
    private boolean isFollow = false;
    /**
     * True once the post is liked, either from the post's is_collection or after a successful
     * 1016; it blocks a second like request.
     */
    private boolean isDianzan = false;
    private CommitAdapter postCommit;
    private static final int MSG_SURFACE_PREPARE = 0;
    private static final int MSG_SURFACE_START = 1;
    /**
     * Static, so every instance of this screen shares it; onCreate resets it. A successful comment
     * sets it, which makes the next load-more reload page one first.
     */
    public static boolean ISCOMMIT = false;
    private RelativeLayout listImage;
    private MediaPlayer mMediaPlayer;
    int topviewHeight = 0;
    private Timer mServerTimer = null;
    private Timer mControllerTimer = null;

    @Override
    public void onBackPressed() {
        // super runs first and finishes the screen; when the ISSEND extra is true the topic's post
        // list is then opened with the topicid extra as topic_id and type "community".
        super.onBackPressed();
        if (getIntent().getBooleanExtra("ISSEND", false)) {
            Intent intent = new Intent(context, PostListNewActivity.class);
            intent.putExtra("topic_id", getIntent().getStringExtra("topicid"));
            intent.putExtra("type", "community");
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_des);
        // Binds the @BindView fields, which are null until this call.
        ButterKnife.bind(this);

        setCtenterTitle("帖子详情");
        setRightTitleRes(R.mipmap.public_more);
        // Reset because the static flag may still be set from another instance of this screen.
        ISCOMMIT = false;
        // Share icon in the comment bar: builds a ShareModel from the post's first image and first
        // content segment, and the popup hides both its write and report items.
        mediaShareK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareModel shareModel = new ShareModel();
                // When the image list is empty, or postBean has not loaded yet, the get throws and
                // a fixed fallback image URL is used; the null check below then decides whether
                // anything is shared.
                try {
                    shareModel.setImgurl(postBean.getImg().get(0));
                } catch (Exception e) {
                    shareModel.setImgurl("http://pic29.nipic.com/20130503/2361084_121856294134_2.jpg");
                }
                if (postBean == null)
                    showToastFiled("请耐心等待数据加载！");
                else {
                    // Link is THEMEINFO_SHARE followed by the post id; unlike the title-bar share,
                    // no topicid is appended.
                    shareModel.setUrl(UrlConfig.THEMEINFO_SHARE + postBean.getId());
                    shareModel.setTitle(postBean.getTitle());
                    try {
                        shareModel.setContent(postBean.getContent().get(0));
                    } catch (Exception e) {
                        shareModel.setContent("");

                    }
                    ShowSharePopWindow shp = new ShowSharePopWindow(PostDesActivity.this, postBean.getId() + "", "1", onAdapterToastListener);
                    shp.showPopupWindow(view);
                    //写回帖子不显示
                    shp.setWriteVisiable(View.GONE);
                    shp.setReportVisiable(View.GONE);
                    shp.setShareModel(shareModel);
                    shp.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                        @Override
                        public void write() {
                            // Logged out: a "type" extra of "home" or "community" is passed to
                            // LoginActivity, any other non-empty value starts nothing because the
                            // switch has no default, and a missing extra falls back to "home". The
                            // same pattern recurs in the handlers below.
                            if (sharedPreferencesHelper.getBoolean("ISLOGIN"))
                                mIntent(context, UserPostActivity.class);
                            else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")))
                                switch (getIntent().getStringExtra("type")) {
                                    case "home":
                                        startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                                        break;
                                    case "community":
                                        startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                                        break;
                                }
                            else
                                startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                        }

                        @Override
                        public void report(String id, String type) {
                            if (sharedPreferencesHelper.getBoolean("ISLOGIN"))
                                new ReportWindow(PostDesActivity.this, id, type, onAdapterToastListener).showPopupWindow(view);
                            else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")))
                                switch (getIntent().getStringExtra("type")) {
                                    case "home":
                                        startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                                        break;
                                    case "community":
                                        startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                                        break;
                                }
                            else
                                startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                        }
                    });
                }
            }
        });
        footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_post_des_footerview, null);
        linearLayoutManager = new LinearLayoutManager(getContext());
        listview.setLayoutManager(linearLayoutManager);
        // Must exist before getAdapter, which hands this list to CommitAdapter; all later updates
        // mutate this same instance and then notify the wrapper.
        listData = new ArrayList<>();
        // Assigns tvTopicName, btnFollow, dianzan, mysort and the other header views, so it has to
        // run before the header is added and before listeners are set on those views below.
        initHeadView();
        // Assigned before getAdapter, which passes the field's current value to the comment item;
        // swapping the order would hand over null.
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
        // HeaderAndFooterWrapper puts the header at adapter position 0, so comment i sits at
        // wrapper position i + 1; move(1) and listData.get(position - 1) rely on this offset.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(getAdapter());
        // Replaces the LinearLayoutManager set a few lines above, so the list is laid out by this
        // SmoothScrollLayoutManager.
        smoothScrollLayoutManager = new SmoothScrollLayoutManager(1, 1);
        listview.setLayoutManager(smoothScrollLayoutManager);
        mHeaderAndFooterWrapper.addHeaderView(postdesHread);
        listview.setAdapter(mHeaderAndFooterWrapper);
        // Title-bar menu: the same share popup with the write item visible; here write toggles the
        // post's collection instead of writing anything.
        setRightTitleImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postBean == null) {
                    showToastFiled("请耐心等待数据加载！");
                    return;
                }
                ShareModel shareModel = new ShareModel();
                try {
                    shareModel.setImgurl(postBean.getImg().get(0));
                } catch (Exception e) {
                    shareModel.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
                }
                // This link carries both the post_id and topicid extras; if the image was missing
                // a bundled app icon bitmap is shared instead of an image URL.
                shareModel.setUrl(UrlConfig.THEMEINFO_SHARE + post_id + "&topicid=" + topicid);

                shareModel.setTitle(postBean.getTitle());
                try {
                    shareModel.setContent(postBean.getContent().get(0));
                } catch (Exception e) {
                    shareModel.setContent("");

                }
                ShowSharePopWindow shp = new ShowSharePopWindow(PostDesActivity.this, postBean.getId() + "", "1", onAdapterToastListener);
                shp.showPopupWindow(view);
                shp.setWriteVisiable(View.VISIBLE);
                shp.setShareModel(shareModel);
                shp.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                    @Override
                    public void write() {
                        // Logged in: an is_post_collection of "1" calls uncollect and any other
                        // value calls collect; logged out always sends type "community" to
                        // LoginActivity.
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN"))
                            if (postBean == null) showToastFiled("亲，请耐心等待网络加载后再收藏！");
                            else if ("1".equals(postBean.getIs_post_collection()))
                                uncollect(postBean.getId() + "");
                            else
                                collect(postBean.getId() + "");
                        else
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                    }


                    @Override
                    public void report(String id, String type) {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN"))
                            new ReportWindow(PostDesActivity.this, id, type, onAdapterToastListener).showPopupWindow(view);
                        else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")))
                            switch (getIntent().getStringExtra("type")) {
                                case "home":
                                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                                    break;
                                case "community":
                                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                                    break;
                            }
                        else
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                    }
                });
            }
        });
        // Comment bar: opens the comment window for the post when logged in and wires its send,
        // picture and remove-picture actions.
        inputRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    commitUserPostWindow = new CommitUserPostWindow(context, PostDesActivity.this);
                    // Both ids passed to setInitId are the post id.
                    commitUserPostWindow.setInitId(post_id, post_id);
                    commitUserPostWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                    commitUserPostWindow.setOnSendListener(new CommitToolsSuper.OnSendListener() {
                        @Override
                        public void onSend() {
                            // A comment is sent only when the post has loaded and setCheckInput
                            // with code 6004 returns false; commitMsg gets the typed text and any
                            // attached image path.
                            if (postBean == null)
                                showToastFiled("请联系工作人员");
                            else if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(6004, commitUserPostWindow.getEditText().getText().toString(), onAdapterToastListener))
                                commitMsg(post_id, commitUserPostWindow.getEditText().getText().toString(), commitUserPostWindow.getImgUrl());
                        }
                    });
                    commitUserPostWindow.getCommitToolsSuper().setTupianClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the media dialog with this activity; a picked picture is
                            // attached through cropPictureResult when a 1002 or 1003 result
                            // arrives.
                            RyDialogUtils.getInstaces(context).openMediaDialogNormal(PostDesActivity.this, onAdapterToastListener);
                        }
                    });
                    commitUserPostWindow.getCommitToolsSuper().setOnMovePicListener(new CommitToolsSuper.OnMovePicListener() {
                        @Override
                        public void onMovePicListener() {
                            // Removing the attached picture also clears the window's text.
                            commitUserPostWindow.setText("");
                        }
                    });
                    // Scrolls to wrapper position 1, the first comment just below the header.
                    move(1);
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")))
                    switch (getIntent().getStringExtra("type")) {
                        case "home":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                            break;
                        case "community":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                            break;
                    }
                else
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
            }
        });
        Intent intent = getIntent();
        post_id = intent.getStringExtra("post_id");
        topicid = intent.getStringExtra("topicid");
        // Like button: sends 1016 only when logged in and not yet liked; isDianzan comes from the
        // post data or a previous successful like.
        dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    if (isDianzan)
                        showToastFiled("已经点过赞了，不可重复点击");
                    else
                        postDianzan(post_id);
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")))
                    switch (getIntent().getStringExtra("type")) {
                        case "home":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                            break;
                        case "community":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                            break;
                    }
                else
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
            }
        });
        // Opens the topic's post list once postBean has loaded; topicid + "" turns a missing extra
        // into the text "null".
        tvTopicName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postBean == null)
                    showToastFiled("亲，未获取到当前帖子信息！");
                else {
                    Intent topicIntent = new Intent(context, PostListNewActivity.class);
                    topicIntent.putExtra("topic_id", topicid + "");
                    startActivity(topicIntent);
                }
            }
        });
        // Follow button: needs a non-empty topicid, then isFollow chooses between cancelling
        // (4100) and following (1013).
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    if (TextUtils.isEmpty(topicid))
                        showToastFiled("亲，未获取到当前帖子信息！");

                    else if (isFollow)
                        setCanceUserFollow(topicid);
                    else
                        setUserFollow(topicid);
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")))
                    switch (getIntent().getStringExtra("type")) {
                        case "home":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                            break;
                        case "community":
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                            break;
                    }
                else
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
            }
        });
        refreshView.setEnableAutoLoadmore(true);//开启自动加载功能（非必须）
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                L.e(listData.size() + "________判断下两遍的个数_______" + commentBean.size());
                // After a comment was posted here, load-more reloads page one with
                // isloadMoreRefresh false; the 1069 handler then clears ISCOMMIT and asks for the
                // following page. Otherwise it simply fetches the next page.
                if (ISCOMMIT)
                    getPostDetails(true, mysortMethod, "0", false);
                else
                    getPostDetails(false, mysortMethod, "0", false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both flags true: the list restarts at page one and the 1069 handler finishes the
                // refresh animation.
                getPostDetails(true, mysortMethod, "0", true);
            }
        });
        // Triggers onRefresh above, which issues the first detail request.
        refreshView.autoRefresh();
        mysort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the sort flag and reloads from page one; this is the only request sending
                // is_rank "1", all others send "0".
                if ("1".equals(mysortMethod))
                    mysortMethod = "0";
                else
                    mysortMethod = "1";
                getPostDetails(true, mysortMethod, "1", true);
            }
        });

        // Screen width in pixels as a float; the pager's size calculation and page transformer
        // both divide or scale by it, so it must be set before a detail response reaches
        // setViewPager.
        screenWidth = ScreenMetrics.getScreenWidth(context) + 0F;
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds a fixed "interfacename" entry before the base class handles the bundle.
        bundle.putString("interfacename", "zt_poist_des");
        return super.getBehaviour(bundle);
    }

    private void move(int n) {
        // Position n counts the header, so 0 is the header and 1 the first comment.
        listview.scrollToPosition(n);
    }

    //分享帖子
    private void sharePost(String type) {
        // Posts a 6029 share record for the post_id extra with the given type; onSucceedV2 and
        // onFailedV2 only show a toast for it.
        Map<String, String> param = new HashMap<>();
        param.put("postid", getIntent().getStringExtra("post_id"));
        param.put("type", type);
        request(6029, HttpIntent.getInstance().netPostParams(param, UrlConfig.POST_SHARE, getContext()), true, true, PostDetailsModel.class);
    }

    /**
     * 1069 帖子详情
     */
    boolean blean;
    /**
     * These four fields mirror the arguments of the latest getPostDetails call; a newer call
     * overwrites them before an older response arrives, so each response is read with the newest
     * request's flags.
     */
    String is_hottest;
    String is_rank;
    boolean isloadMoreRefresh;

    private void getPostDetails(boolean blean, String is_hottest, String is_rank, boolean isloadMoreRefresh) {
        // A true blean restarts at page 1. Example: a refresh sends page 1, its success makes page
        // 2, and the next load-more sends page 2.
        if (blean) page = 1;
        Map<String, String> param = new HashMap<>();
        param.put("page", "" + page);
        // Ten comments per page.
        param.put("pagesize", "10");
        param.put("postid", getIntent().getStringExtra("post_id"));
        param.put("is_hottest", is_hottest);
        param.put("is_rank", is_rank);
        this.blean = blean;
        this.is_hottest = is_hottest;
        this.is_rank = is_rank;
        this.isloadMoreRefresh=isloadMoreRefresh;
        // The sort label text switches with is_hottest: "1" shows one label and any other value
        // the other.
        if ("1".equals(is_hottest))
            sortmethod.setText("最新");
        else
            sortmethod.setText("最热");
        // The response arrives in onSucceedV2 or onFailedV2 under code 1069.
        request(1069, HttpIntent.getInstance().netPostParams(param, UrlConfig.POST_DETAIL, getContext()), true, true, PostDetailsModel.class);
    }

    /**
     * 设置帖子详情数据
     *
     * @param postBean
     */
    private void setPostDes(final PostDetailsModel.DataEntity.PostEntity postBean) {
        // Fills the header from the post: follow state, author, like count and state, images or
        // video, collection icon and comment badge, then formats the body text on a worker thread.
        StrUtil.setText(tvPostDesTitle, postBean.getTitle());
        StrUtil.setText(tvTopicName, postBean.getTopicname());

        // An is_follow of "1" shows the followed style and sets isFollow, so the button's next
        // click cancels the follow.
        if ("1".equals(postBean.getIs_follow())) {
            btnFollow.setText("已关注");
            btnFollow.setBackgroundResource(R.mipmap.btn_bg_gray);
            isFollow = true;
        } else {
            isFollow = false;
            btnFollow.setText("关注");
            btnFollow.setBackgroundResource(R.mipmap.btn_bg_blue);
        }

        PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(postBean.getUser_level_img(), rank, context);
        ivUserIcon.setCircle(true);
        ivUserIcon.loadImage(postBean.getUserimg(), R.drawable.default_head);
        StrUtil.setText(tvUserName, postBean.getUsername());
        StrUtil.setText(tvSendDate, postBean.getCreate_at());
        StrUtil.setText(postHot, postBean.getDianzan_num());
        StrUtil.setText(subhead, postBean.getSubhead());
        // Raw count text kept so a successful like can show it plus one.
        dianzan_num = postBean.getDianzan_num();
        // An is_collection of 1 marks the post as already liked, so the like button refuses
        // further clicks.
        if (postBean.getIs_collection() == 1) {
            great.setImageResource(R.mipmap.praise_fill);
            isDianzan = true;
        } else {
            great.setImageResource(R.mipmap.praise_fillunselect);
            isDianzan = false;
        }
        // The pager is set up only when getImg is non-empty; for type "0" posts the visibility is
        // decided again below from img_new, and that later decision wins.
        if (postBean.getImg().size() > 0) {
            setViewPager();
            listImage.setVisibility(View.VISIBLE);
        } else
            listImage.setVisibility(View.GONE);
        // Collection icon follows is_post_collection; 6030 and 6031 responses update both the icon
        // and the flag.
        if ("1".equals(postBean.getIs_post_collection()))
            PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.post_details_coll, mediaActionsK, context);
        else
            PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.post_details_coll_normal, mediaActionsK, context);
        // Uses the post passed in; after 6030 or 6031 the flag on postBean changes, so the next
        // click calls the opposite request.
        huatiSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    if ("1".equals(postBean.getIs_post_collection()))
                        uncollect(postBean.getId() + "");
                    else
                        collect(postBean.getId() + "");
                } else
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
            }
        });
        // Comment count as a small badge at the top right of the comment icon.
        huatiRe.showTextBadge(postBean.getComment_num());
        huatiRe.getBadgeViewHelper().setBadgeBgColorInt(ContextCompat.getColor(getContext(), R.color.color_F9F9F9));
        huatiRe.getBadgeViewHelper().setBadgeTextColorInt(ContextCompat.getColor(getContext(), R.color.color_3B9FF7));
        huatiRe.getBadgeViewHelper().setBadgeTextSizeSp(8);
        huatiRe.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
        huatiRe.getBadgeViewHelper().setBadgeVerticalMarginDp(5);
        huatiRe.getBadgeViewHelper().setBadgeHorizontalMarginDp(15);
        // String building runs on a pool thread; the result goes to the main thread through
        // mHandler as message 2018, where it is set on tvPostDes.
        new MyThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                // Content segments are joined with no separator, then both "<br/>" and "<br>"
                // become newlines.
                String str = "";
                for (int i = 0; i < postBean.getContent().size(); i++) {
                    str += postBean.getContent().get(i);
                }
                // The entity is replaced with its semicolon first. Otherwise the shorter pattern
                // would match first and leave a stray ";". Example: "a&#12288;b" becomes "a    b".
                str = str.replaceAll("<br/>", "\n").replace("<br>", "\n").replace("&#12288;", "    ").replace("&#12288", "    ");
                Message message = Message.obtain();
                message.what = 2018;
                message.obj = str;
                mHandler.sendMessage(message);
            }
        });
        // Type "0" shows the image pager and counter only when img_new has entries and hides the
        // video area; any other type shows the video area with its thumbnail and hides the pager.
        if ("0".equals(postBean.getType()))/*图文模式*/ {
            if (postBean.getImg_new().size() > 0) {
                listImage.setVisibility(View.VISIBLE);
                count_re.setVisibility(View.VISIBLE);
            } else {
                listImage.setVisibility(View.GONE);
                count_re.setVisibility(View.GONE);
            }
            smill_screen.setVisibility(View.GONE);
        } else {
            smill_screen.setVisibility(View.VISIBLE);
            listImage.setVisibility(View.GONE);
            count_re.setVisibility(View.GONE);
            try {
                // Any failure while loading the video thumbnail is ignored.
                PImageLoaderUtils.getInstance().displayIMGONBG(postBean.getVideo(), image_frist_play, this);
            } catch (Exception e) {
            }
            smill_screen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No connection shows a toast; a connection that is not Wi-Fi asks for
                    // confirmation first; on Wi-Fi the video plays at once.
                    if (CheckNetwork.isNetworkConnected(context)) {
                        if (!CheckNetwork.isWifiConnected(context)) {
                            RyDialogUtils.getInstaces(context).showNoWiFiDialog("您正在使用移动网络，播放将产生\n流量费用。", new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {
                                    MirerenConfig.init(context).showPlayVideo(PostDesActivity.this, postBean.getVideo());
                                }
                            });
                        } else {
                            MirerenConfig.init(context).showPlayVideo(PostDesActivity.this, postBean.getVideo());
                        }
                    } else {
                        showToastFiled("网络未连接");
                    }

                }
            });
        }
    }

    public void commitMsg(final String postid, final String content, final String imgUrl) {

        // Without an image the comment is posted at once with an empty img; with one, the file is
        // uploaded first and the returned url string becomes img.
        if (TextUtils.isEmpty(imgUrl))
            commitpost(postid, content, "");
        else {
            List<String> list = new ArrayList<>();
            list.add(imgUrl);
            // The upload helper gets a one-item list and a fresh listener; only netfinish
            // continues to commitpost.
            UpLoadImageUtils.getUpLoadImageUtils(context).setData(list);
            UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                @Override
                public void netfinish(String urls) {
                    commitpost(postid, content, urls);
                }

                @Override
                public void uploadChange(int uploaded, int total) {

                }

                @Override
                public void neterror(String msg) {
                    // An upload error only shows the message; no comment is sent.
                    showToastFiled(msg);
                }
            });
        }

    }

    /**
     * 1015 发表评论
     *
     * @param postId
     */
    private void commitpost(String postId, String content, String img) {
        // Sends 1015; on success onSucceedV2 inserts the returned comment at the top of the list.
        Map<String, String> param = new HashMap<>();
        param.put("postid", postId);
        param.put("content", content);
        param.put("img", img);
        request(1015, HttpIntent.getInstance().netPostParams(param, UrlConfig.ADD_COMMENT, getContext()), true, true, AddCommentModel.class);
    }

    /**
     * 发布评论后向列表添加数据
     */
    public void setResetList(PostCommit resetList) {
        L.e("_________" + resetList.toString());
        // A single placeholder entry (isNone) means the post had no comments, so it is dropped
        // first. Example: [placeholder] becomes [new] and [a, b] becomes [new, a, b].
        if (listData.size() == 1 && listData.get(0).isNone())
            listData.clear();
        listData.add(0, resetList);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    public void setResetListMore() {
        // Every entry whose isMe() is true is removed on the main thread. Message 1001 then
        // notifies the adapter.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // i-- after a removal re-checks the element that shifted into that slot. Example:
                // for [me, me, x], index 0 is removed twice, then x at 0 is kept and the loop
                // ends.
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).isMe())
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
     * Main-thread handler whose only message, 1001, redraws the wrapped list after
     * setResetListMore.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 1016 帖子点赞
     *
     * @param postId
     */
    private void postDianzan(String postId) {
        // Sends 1016; success sets isDianzan and bumps the shown count.
        Map<String, String> param = new HashMap<>();
        param.put("postid", postId + "");
        request(1016, HttpIntent.getInstance().netPostParams(param, UrlConfig.POST_DIANZAN, getContext()), true, true, PostDianzanModel.class);
    }

    /**
     * 取消话题关注
     *
     * @param topicId
     */
    private void setCanceUserFollow(String topicId) {
        // Sends 4100; success resets the follow button and posts POST_CANCEL_FOLLOW on RxBus.
        Map<String, String> param = new HashMap<>();
        param.put("topicid", topicId + "");
        request(4100, HttpIntent.getInstance().netPostParams(param, UrlConfig.CANCE_USER_FOLLOW, getContext()), true, true, BaseModel.class);
    }

    /**
     * 话题关注
     *
     * @param topicId
     */
    private void setUserFollow(String topicId) {
        // Sends 1013; success sets the followed style and posts POST_FOLLOW on RxBus.
        Map<String, String> param = new HashMap<>();
        param.put("topicid", topicId + "");
        request(1013, HttpIntent.getInstance().netPostParams(param, UrlConfig.USER_FOLLOW, getContext()), true, true, BaseModel.class);
    }

    /**
     * 6030 用户帖子收藏
     */
    private void collect(String postId) {
        // Sends 6030 with is_answer always "1"; success sets is_post_collection to "1".
        Map<String, String> param = new HashMap<>();
        param.put("postid", postId + "");
        param.put("is_answer", "1");
        request(6030, HttpIntent.getInstance().netPostParams(param, UrlConfig.ADD_USER_POST_COLLECTION, getContext()), true, true, BaseModel.class);
    }

    /**
     * 6031 用户取消帖子收藏
     */
    private void uncollect(String postId) {
        // Sends 6031 with is_answer "1"; success sets is_post_collection to "0".
        Map<String, String> param = new HashMap<>();
        param.put("postid", postId + "");
        param.put("is_answer", "1");
        request(6031, HttpIntent.getInstance().netPostParams(param, UrlConfig.CANCE_USER_POST_COLLECTION, getContext()), true, true, BaseModel.class);
    }

    /**
     * Backing list shared with CommitAdapter; after a page-one response with no comments it holds
     * one placeholder entry whose isNone is true.
     */
    private List<PostCommit> listData;
    private SmoothScrollLayoutManager smoothScrollLayoutManager;

    private CommitAdapter getAdapter() {
        // Login state and the type extra are read once here, so the adapter keeps the values from
        // onCreate.
        boolean login = sharedPreferencesHelper.getBoolean("ISLOGIN");
        String type = getIntent().getStringExtra("type");
        postCommit = new CommitAdapter(context, listData, this, login, type);
        postCommit.getPostDesCommitItem().setOnAdapterNetListener(new OnAdapterNetListener() {
            @Override
            public void onNet(int what, String url, Map<String, String> params, Class<?> modelClass, int position) {
                // Comment item requests go through adapterNet, so their results also land in
                // onSucceedV2 under the item's code.
                adapterNet(what, url, params, modelClass, position);
            }
        });
        postCommit.getPostDesCommitItem().setOnAdapterToastListener(onAdapterToastListener);
        postCommit.setCallBackListener(new CommitAdapter.CallBackListener() {
            @Override
            public void success(int position) {
                L.e("____________" + position);
                // After an adapter action succeeds the list scrolls to that position and redraws.
                move(position);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        });

        return postCommit;

    }

    OnAdapterToastListener onAdapterToastListener;
    /**
     * Wrapper position of the comment whose adapter request was sent last; the 1017 handler
     * subtracts one for the header, and a later adapterNet call overwrites it.
     */
    int position;

    public void adapterNet(int requestCode, String url, Map<String, String> param, Class<?> cla, int position) {
        this.position = position;
        // Uses requestV2 with the caller's url, params and model class.
        requestV2(requestCode, HttpIntent.getInstance().netPostParams(param, url, getContext()), true, true, cla);
    }


    /**
     * 轮播图片
     */
    private void setViewPager() {
        // Counter starts at "1/N" and onPageSelected rewrites it as (page + 1)/N.
        StrUtil.setText(count, "1/" + postBean.getImg().size());
        vpHeadDelegate.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                StrUtil.setText(count, (position + 1) + "/" + postBean.getImg_new().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //子视图的数量
        vpHeadDelegate.setOffscreenPageLimit(postBean.getImg().size());
        // Page count comes from img_new; the offscreen limit set above keeps every page
        // instantiated, so each page has a cached size when the transformer looks it up.
        vpHeadDelegate.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return postBean.getImg_new() == null ? 0 : postBean.getImg_new().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeAllViews();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(vpHeadDelegate.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(imageView);

                // Sizes are cached by position as a string key; only a page's first instantiation
                // computes a size and resizes the pager to it.
                PictureSize pictureSize = mPictureSizes.get(String.valueOf(position));

                if (pictureSize == null) {
                    // The pager's layout params are cast to LinearLayout.LayoutParams, which
                    // requires the pager's parent to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    PostDetailsModel.DataEntity.NewImg newImg = postBean.getImg_new().get(position);

                    // Scaled size comes from the image's reported height and width, parsed from
                    // text, and the screen width.
                    pictureSize = PictureSize.caculatePictureSize(StrUtil.parseInt(newImg.getHeight()), StrUtil.parseInt(newImg.getWidth()), (int) (screenWidth));

                    mPictureSizes.put(String.valueOf(position), pictureSize);

                    layoutParams.height = pictureSize.getScaleHeight();
                    layoutParams.width = pictureSize.getScaleWidth();
                    container.setLayoutParams(layoutParams);
                    imageView.requestLayout();
                }

                RequestOptions options = new RequestOptions()
                        .override(pictureSize.getScaleWidth(), pictureSize.getScaleHeight())
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(vpHeadDelegate.getContext()).load(postBean.getImg_new().get(position).getImg()).into(imageView);
                // A tap opens ShowImageActivity with the getImg list and this page's index; the
                // cast needs that list to be an ArrayList, and any failure while starting is
                // ignored.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(context, ShowImageActivity.class);
                            intent.putStringArrayListExtra("photos", (ArrayList<String>) postBean.getImg());
                            intent.putExtra("index", position);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });
                return imageView;
            }

        });

        // While a page slides in from the right (position in (0, 1]), the pager height moves from
        // the current image's scaled height toward the next one's.
        vpHeadDelegate.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (position > 0 && position <= 1) {
                    // The current page index is taken from the sliding page's x offset. Example:
                    // screenWidth 1080 and getX 2160 give 2 - 1 = 1, so it blends from page 1
                    // toward page 2.
                    int pageIndex = (int) (page.getX() / screenWidth) - 1;

                    PictureSize nextSize = mPictureSizes.get(String.valueOf(pageIndex + 1));
                    if (nextSize != null) {
                        PictureSize pictureSize = mPictureSizes.get(String.valueOf(pageIndex));
                        // Negative when the next image is shorter. Example: heights 600 and 800 at
                        // position 0.25 give 0.75 * 200 = 150, so the pager is 750 high.
                        float interval = nextSize.getScaleHeight() - pictureSize.getScaleHeight();

                        //计算高度渐变
                        float intervalHeight = (1 - position) * interval;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpHeadDelegate.getLayoutParams();
                        layoutParams.width = pictureSize.getScaleWidth();
                        layoutParams.height = (int) (pictureSize.getScaleHeight() + intervalHeight);
                        vpHeadDelegate.setLayoutParams(layoutParams);
                        vpHeadDelegate.requestLayout();
                    }
                }
            }
        });

    }

    /**
     * Screen width in pixels, used as the target width for image sizes and to turn page x offsets
     * into indexes.
     */
    private float screenWidth;
    /**
     * Scaled image size per pager position, filled lazily in instantiateItem and read by the
     * transformer.
     */
    private ArrayMap<String, PictureSize> mPictureSizes = new ArrayMap<String, PictureSize>();

    public void initHeadView() {
        // Inflates the header without a parent; the wrapper adds it as the list header in
        // onCreate.
        postdesHread = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_postdes_hread, null);
        tvPostDesTitle = (TextView) postdesHread.findViewById(R.id.tv_post_des_title);
        ivFlag = (ImageView) postdesHread.findViewById(R.id.iv_flag);
        tvTopicName = (TextView) postdesHread.findViewById(R.id.tv_topic_name);
        btnFollow = (Button) postdesHread.findViewById(R.id.btn_follow);
        listImage = (RelativeLayout) postdesHread.findViewById(R.id.listImage);
        vpHeadDelegate = (ViewPager) postdesHread.findViewById(R.id.vpHeadDelegate);
        count = (TextView) postdesHread.findViewById(R.id.count);
        subhead = (TextView) postdesHread.findViewById(R.id.subhead);
        tvPostDes = (TextView) postdesHread.findViewById(R.id.tv_post_des);
        ivUserIcon = (GlideImageView) postdesHread.findViewById(R.id.iv_user_icon);
        tvUserName = (TextView) postdesHread.findViewById(R.id.tv_user_name);
        rank = (ImageView) postdesHread.findViewById(R.id.rank);
        identity = (TextView) postdesHread.findViewById(R.id.identity);
        tvSendDate = (TextView) postdesHread.findViewById(R.id.tv_send_date);
        great = (ImageView) postdesHread.findViewById(R.id.great);
        postHot = (TextView) postdesHread.findViewById(R.id.post_hot);
        sortmethod = (TextView) postdesHread.findViewById(R.id.sortmethod);
        mysort = (RelativeLayout) postdesHread.findViewById(R.id.mysort);
        dianzan = (RelativeLayout) postdesHread.findViewById(R.id.dianzan);
        play = (ImageView) postdesHread.findViewById(R.id.play);
        count_re = (RelativeLayout) postdesHread.findViewById(R.id.count_re);
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.bofang_normal, play, context);
        image_frist_play = (ImageView) postdesHread.findViewById(R.id.image_frist_play);
        smill_screen = (RelativeLayout) postdesHread.findViewById(R.id.smill_screen);
        image_frist_play.setVisibility(View.VISIBLE);

    }

    private int mResumePostion = 0;
    private static final String KEY_CURRENT_POSITION = "KEY_CURRENT_POSITION";
    private int mDuration = -1;
    private boolean mIsHandPause = false;
    private int mCurrentState = 0;
    private boolean mIsBackPrepared = false;
    private boolean mIsOnPauseStatus = false;
    private boolean mIsPrepred = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to UMShareAPI first so share results are handled before the picture request
        // codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Both 1002 and 1003 deliver a picked picture path in "url" when "isSuccess" is true;
            // otherwise a cancel toast is shown.
            case 1002:
                if (data.getBooleanExtra("isSuccess", false))
                    cropPictureResult(data.getStringExtra("url"));
                else
                    showToastFiled("用户取消！");
                break;
            case 1003:
                if (data.getBooleanExtra("isSuccess", false))
                    cropPictureResult(data.getStringExtra("url"));
                else
                    showToastFiled("用户取消！");

                break;
        }
    }

    private void cropPictureResult(String url) {
        // The path is attached only when the file exists and the comment window has been created.
        if (new File(url).exists()) {
            if (commitUserPostWindow != null) {
                commitUserPostWindow.getCommitToolsSuper().setImgview(url);
                commitUserPostWindow.setImgUrl(url);
            }
        } else {
            showToastFiled("文件不存在！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSucceedV2(int what, Object model) {
        // super runs first, then the code selects the update for this response.
        super.onSucceedV2(what, model);
        switch (what) {
            case 6029:
                showToastSuccess("分享成功");
                break;
            case 4100:
                showToastSuccess("取消关注！");
                isFollow = false;
                btnFollow.setText("关注");
                btnFollow.setBackgroundResource(R.mipmap.btn_bg_blue);
                Message message = new Message();
                message.obj = "0";
                // Other RxBus subscribers learn of the change; obj is "0" for unfollow and "1" for
                // follow.
                message.what = BusConfig.POST_CANCEL_FOLLOW;
                RxBus.getDefault().post(message);
                break;
            case 1015:
                // Marks that the list now holds a comment added here, so the next load-more
                // reloads page one.
                ISCOMMIT = true;
                commitUserPostWindow.setText("");
                showToastSuccess("评论成功！");
                if (commitUserPostWindow.isShowing())
                    commitUserPostWindow.dismiss();
                AddCommentModel bean = (AddCommentModel) (model);
                L.e("+++++++++++++" + bean.toString());
                setResetList(bean.getData());

                break;
            case 1016:
                isDianzan = true;
                showToastSuccess("点赞成功");
                great.setImageResource(R.mipmap.praise_fill);
                // Only plain numbers are bumped on screen. Example: "12" shows 13, while text
                // containing "k" or "w" is left as it is.
                if (!TextUtils.isEmpty(dianzan_num)) {

                    if (dianzan_num.indexOf("k") <= -1 && dianzan_num.indexOf("w") <= -1) {

                        StrUtil.setText(postHot, (StrUtil.parseInt(dianzan_num) + 1) + "");
                    }
                }
                break;
            case 1017:
                // position is a wrapper position, and the header takes position 0, so the comment
                // is at position - 1 in listData.
                PostCommit resetList = listData.get(position - 1);
                // Count bumped locally and is_comment set to 1 instead of reloading the list.
                resetList.setDianzan_num((StrUtil.parseInt(resetList.getDianzan_num()) + 1) + "");
                resetList.setIs_comment(1);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                break;
            case 1013:
                showToastSuccess("关注成功！");
                isFollow = true;
                btnFollow.setText("已关注");
                btnFollow.setBackgroundResource(R.mipmap.btn_bg_gray);
                Message messages = new Message();
                messages.obj = "1";
                messages.what = BusConfig.POST_FOLLOW;
                RxBus.getDefault().post(messages);
                break;
            case 1069:
                final PostDetailsModel bean1 = (PostDetailsModel) (model);
                // netError is called with false after a success and with true after a failure
                // while no post is loaded.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPostDetails(blean, is_hottest, is_rank, isloadMoreRefresh);
                    }
                });
                // Incremented before the branch below, so a follow-up request made here already
                // asks for the next page.
                page++;
                if (blean) {//辨别是那种刷新
                    // blean true with isloadMoreRefresh false comes only from a load-more after a
                    // comment was posted: page one was just reloaded, so ISCOMMIT is cleared and
                    // the next page is requested at once. Otherwise it was a pull or sort refresh
                    // and only the refresh animation is finished.
                    if (blean != isloadMoreRefresh) {
                        ISCOMMIT = false;
                        getPostDetails(false, is_hottest, is_rank, false);
                    } else
                        refreshView.finishRefresh(true);
                    // A page-one response replaces the header data and the whole list; an empty
                    // comment list leaves one isNone placeholder entry.
                    postBean = bean1.getData().getPost();
                    commentBean = bean1.getData().getList();
                    setPostDes(bean1.getData().getPost());
                    listData.clear();
                    if (bean1.getData().getList().size() > 0) {
                        listData.addAll(commentBean);
                    } else {
                        PostCommit postCommit2 = new PostCommit();
                        postCommit2.setNone(true);
                        listData.add(postCommit2);
                    }


                } else {
                    // Load-more appends the page, then setResetListMore removes entries whose isMe
                    // is true and redraws.
                    refreshView.finishLoadmore(true);

                    listData.addAll(bean1.getData().getList());
                    setResetListMore();
                }
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                break;
            case 6030:
                showToastSuccess("已收藏！");
                PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.post_details_coll, mediaActionsK, context);
                // The updated flag makes the next collect action call uncollect.
                postBean.setIs_post_collection("1");
                break;
            case 6031:
                showToastSuccess("取消收藏！");
                PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.post_details_coll_normal, mediaActionsK, context);
                postBean.setIs_post_collection("0");
                break;
        }
    }


    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        // super runs first; only share and detail failures are handled here.
        switch (what) {
            case 6029:
                showToastFiled("分享失败");
                break;
            case 1069:
                // Picks which animation to stop: the load-more that reloads page one, or a plain
                // load-more, ends the load-more; a plain refresh ends the refresh.
                if (blean != isloadMoreRefresh)
                    refreshView.finishLoadmore(false);
                else if (blean)
                    refreshView.finishRefresh(false);
                else
                    refreshView.finishLoadmore(false);
                showToastFiled(((BaseModel) model).getErrorMessage());
                // The network error state is shown only while no post has been loaded.
                if (postBean == null) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getPostDetails(blean, is_hottest, is_rank, isloadMoreRefresh);
                        }
                    });
                }
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Message 2018 carries the formatted body text from setPostDes's worker thread;
                // FaceConversionUtil writes it into tvPostDes, and an empty text is skipped.
                case 2018:
                    if (!TextUtils.isEmpty(msg.obj.toString()))
                        FaceConversionUtil.getInstace().getExpression(tvPostDes, context, msg.obj.toString());
                    break;

            }
        }
    };

}
