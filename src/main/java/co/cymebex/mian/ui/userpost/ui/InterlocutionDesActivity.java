/*
 * Shows one post with its paged comment list. From this screen a logged-in user can comment (with
 * at most one image), like comments, collect or uncollect the post, and share or report it; a user
 * who is not logged in is sent to LoginActivity. The post body is an inflated header view placed
 * ahead of the comments by a HeaderAndFooterWrapper around a CommitAdapter. Both are filled by one
 * paged request, code 1069, whose flags are stored in fields so the response handler, the retry
 * button and the refresh layout agree on whether a page replaces listData or extends it. Network
 * calls carry an integer code, and onSucceedV2 and onFailedV2 dispatch on it.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import co.cymebex.mian.ui.userpost.adapter.InterlocutionDesImgAdapter;
import co.cymebex.mian.ui.userpost.adapter.postdes.CommitAdapter;
import co.cymebex.mian.ui.userpost.bean.AddCommentModel;
import co.cymebex.mian.ui.userpost.bean.PostCommit;
import co.cymebex.mian.ui.userpost.bean.PostDetailsModel;
import co.cymebex.mian.utils.FaceConversionUtil;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.CommitToolsSuper;
import co.cymebex.mian.view.CommitUserPostWindow;
import co.cymebex.mian.view.ExpanGrideView;
import co.cymebex.mian.view.ReportWindow;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.MirerenConfig;
import com.mireren.model.OnAdapterNetListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterlocutionDesActivity extends ActivitySupport {


    @BindView(R.id.huati_sc)
    BGABadgeRelativeLayout huatiSc;
    @BindView(R.id.huati_re)
    BGABadgeRelativeLayout huatiRe;
    @BindView(R.id.huati_fx)
    BGABadgeRelativeLayout huatiFx;
    @BindView(R.id.huatiK)
    ImageView huatiK;
    @BindView(R.id.tools_re_k)
    RelativeLayout toolsReK;
    @BindView(R.id.media_actions_k)
    ImageView mediaActionsK;
    @BindView(R.id.media_share_k)
    ImageView mediaShareK;
    @BindView(R.id.btn_tools_k)
    LinearLayout btnToolsK;
    @BindView(R.id.commit_edit_k)
    TextView commitEditK;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;

    /**
     * Backing list shared with CommitAdapter. It holds real comments, or a single placeholder with
     * isNone set when the post has none. Edits to it only show after the wrapper is notified.
     */
    private List<PostCommit> listData;


    private SmoothScrollLayoutManager smoothScrollLayoutManager;


    /**
     * Created anew on each tap of the comment box. onSucceedV2 (code 1015) and cropPictureResult
     * reach it later through this field, so those only act on the window opened last.
     */
    CommitUserPostWindow commitUserPostWindow;
    /**
     * Receives every notifyDataSetChanged call because it is the adapter attached to the
     * RecyclerView. Its one header is the post view, so comment rows start at adapter position 1.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private CommitAdapter postCommit;
    private RelativeLayout error;

    ExpanGrideView egvImg;
    LinearLayout listImage;
    GlideImageView ivUserIcon;
    TextView tvUserName;
    TextView tvTopicName;
    TextView tvSendDate;
    TextView postViewNum;
    TextView tvPostDesTitle;
    TextView tvPostDes;

    TextView subhead;
    TextView mysorttext;
    TextView identity;
    ImageView rank;
    ImageView sort;
    RelativeLayout mysort;

    LinearLayout topview;
    ImageView play;
    private ImageView image_frist_play;

    RelativeLayout smill_screen;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is cleared before the focus check, so only the very first focus change can sum
        // the child heights of topview into topviewHeight.
        if (frist) {
            frist = false;
            if (hasFocus) {
                for (int i = 0; i < topview.getChildCount(); i++) {
                    View view = topview.getChildAt(i);
                    topviewHeight += view.getHeight();
                }
                L.e("onWindowFocusChanged width=" + topviewHeight);
            }
        }

    }

    /**
     * Adds an interfacename entry to the bundle before passing it to the base class.
     */
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_answer_des");
        return super.getBehaviour(bundle);
    }

    /**
     * Jumps without animation. Adapter position 1 is the first comment, because position 0 is the
     * header.
     */
    private void move(int move) {
        listview.scrollToPosition(move);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution_des);
        ButterKnife.bind(this);
        setCtenterTitle("问答详情");
        setRightTitleRes(R.mipmap.public_more);
        // ISCOMMIT is static and shared with PostDesActivity. Clearing it here keeps a comment
        // posted on another screen from changing how this screen loads more.
        PostDesActivity.ISCOMMIT = false;
        // The top-right menu. It returns quietly until the first page has loaded postBean.
        setRightTitleImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postBean == null)
                    return;
                ShareModel shareModel = new ShareModel();
                // Uses the first post image. If the list is null or empty, the exception falls
                // back to the app icon as a bitmap.
                try {

                    shareModel.setImgurl(postBean.getImg().get(0));
                } catch (Exception e) {

                    shareModel.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
                }
                shareModel.setUrl(UrlConfig.CARDITEMINFO_SHAR + postBean.getId());
                shareModel.setTitle(postBean.getTitle());
                try {
                    shareModel.setContent(postBean.getContent().get(0));
                } catch (Exception e) {
                    shareModel.setContent("");
                }
                ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(InterlocutionDesActivity.this, postBean.getId() + "", "1", onAdapterToastListener);
                showSharePopWindow.showPopupWindow(view);
                // The write entry is shown here, and its callback toggles collection, unlike the
                // share button below, which hides it.
                showSharePopWindow.setWriteVisiable(View.VISIBLE);
                showSharePopWindow.setShareModel(shareModel);
                showSharePopWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                    @Override
                    public void write() {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            // A value of "1" means already collected, so the same entry calls
                            // uncollect. Any other value calls collect.
                            if ("1".equals(postBean.getIs_post_collection())) {
                                uncollect(postBean.getId() + "");
                            } else {
                                collect(postBean.getId() + "");
                            }
                        } else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                        }
                    }

                    @Override
                    public void report(String id, String type) {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            new ReportWindow(InterlocutionDesActivity.this, id, type, onAdapterToastListener).showPopupWindow(view);
                        } else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                        }
                    }
                });
            }
        });

        // Turns off automatic loading at the list end, so more pages load only when the user drags
        // up.
        refreshView.setEnableAutoLoadmore(false);
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listData = new ArrayList<>();

        // Must run before getAdapter and addHeaderView. It creates postdesHread and the header
        // views that the listeners below, such as mysort, are attached to.
        initHeadView();

        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(getAdapter());

        smoothScrollLayoutManager = new SmoothScrollLayoutManager(1, 1);

        listview.setLayoutManager(smoothScrollLayoutManager);

        // Adds the header before the wrapper is set on the list, which makes the post view adapter
        // position 0.
        mHeaderAndFooterWrapper.addHeaderView(postdesHread);
        listview.setAdapter(mHeaderAndFooterWrapper);

        final OnAdapterToastListener onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String toast) {
                showToastSuccess(toast);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
        commitEditK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    commitUserPostWindow = new CommitUserPostWindow(context, InterlocutionDesActivity.this);
                    // Both ids passed are the post id. Without a loaded post the window opens with
                    // no id set.
                    if (postBean != null)
                        commitUserPostWindow.setInitId(postBean.getId() + "", postBean.getId() + "");
                    commitUserPostWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    commitUserPostWindow.setOnSendListener(new CommitToolsSuper.OnSendListener() {
                        @Override
                        public void onSend() {
                            if (postBean == null) {
                                showToastFiled("请联系工作人员");
                            } else {
                                // setCheckInput returns true when the text fails check 6004 and
                                // reports this through the toast listener. Only a false result
                                // sends the comment.
                                if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(6004, commitUserPostWindow.getEditText().getText().toString(), onAdapterToastListener)) {
                                    commitMsg(postBean.getId() + "", commitUserPostWindow.getEditText().getText().toString(), commitUserPostWindow.getImgUrl());
                                }
                            }

                        }
                    });
                    // Opens the media picker. Its result returns through onActivityResult with
                    // code 1002 or 1003.
                    commitUserPostWindow.getCommitToolsSuper().setTupianClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RyDialogUtils.getInstaces(context).openMediaDialogNormal(InterlocutionDesActivity.this, onAdapterToastListener);
                        }
                    });
                    // Removing the picked picture also clears the typed text.
                    commitUserPostWindow.getCommitToolsSuper().setOnMovePicListener(new CommitToolsSuper.OnMovePicListener() {
                        @Override
                        public void onMovePicListener() {
                            commitUserPostWindow.setText("");
                        }
                    });
                    // Scrolls to the first comment, just below the post header, while the input
                    // window is open.
                    move(1);
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                }

            }
        });
        huatiK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        mediaShareK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postBean == null)
                    return;
                ShareModel shareModel = new ShareModel();
                try {
                    shareModel.setImgurl(postBean.getImg().get(0));
                } catch (Exception e) {

                    // Unlike the menu share, a missing image falls back to a fixed remote image
                    // URL, and the link uses UrlConfig.CARDITEMINFO rather than the _SHAR variant.
                    shareModel.setImgurl("http://pic29.nipic.com/20130503/2361084_121856294134_2.jpg");
                }
                shareModel.setUrl(UrlConfig.CARDITEMINFO + postBean.getId());
                shareModel.setTitle(postBean.getTitle());
                try {
                    shareModel.setContent(postBean.getContent().get(0));
                } catch (Exception e) {
                    shareModel.setContent("");
                }
                ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(InterlocutionDesActivity.this, postBean.getId() + "", "1", onAdapterToastListener);
                showSharePopWindow.showPopupWindow(view);
                // This button is share only: both the write entry and the report entry are hidden.
                showSharePopWindow.setWriteVisiable(View.GONE);
                showSharePopWindow.setReportVisiable(View.GONE);
                showSharePopWindow.setShareModel(shareModel);

                showSharePopWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                    @Override
                    public void write() {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            if ("1".equals(postBean.getIs_post_collection())) {
                                uncollect(postBean.getId() + "");
                            } else {
                                collect(postBean.getId() + "");
                            }
                        } else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                        }
                    }

                    @Override
                    public void report(String id, String type) {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            new ReportWindow(InterlocutionDesActivity.this, id, type, onAdapterToastListener).showPopupWindow(view);
                        } else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                        }
                    }
                });
            }
        });


        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a comment is posted, load more restarts at page 1 (blean true) but keeps
                // isloadMoreRefresh false. onSucceedV2 then sees the two flags differ and chains
                // the request for page 2.
                if (PostDesActivity.ISCOMMIT) {
                    getInterlocutionDes(true, mysortMethod, "0", false);
                } else {
                    getInterlocutionDes(false, mysortMethod, "0", false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull to refresh always reloads page 1 with is_rank "0" and the current sort.
                getInterlocutionDes(true, mysortMethod, "0", true);
            }
        });
        // Triggers onRefresh, which makes the first page request once the screen is created.
        refreshView.autoRefresh();
        mysort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between "1" and "0". For example, the default "1" becomes "0" on the
                // first tap, and the page-1 reload then switches the label text.
                if ("1".equals(mysortMethod)) {
                    mysortMethod = "0";
                } else {
                    mysortMethod = "1";
                }
                // Unlike refresh, this sends is_rank "1". It also uses the refresh flags, so the
                // response replaces the list.
                getInterlocutionDes(true, mysortMethod, "1", true);
            }
        });
    }


    /**
     * With no image, the comment is sent straight away with an empty img field. With an image, the
     * file is uploaded first, and the returned urls string is sent as img. An upload error only
     * shows a toast and sends nothing.
     */
    public void commitMsg(final String postId, final String content, String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            commitpost(postId, content, "");
        } else {
            List<String> list = new ArrayList<>();
            list.add(imgPath);
            // Adds a listener each time. The uploader is reached through getUpLoadImageUtils, and
            // its netfinish callback carries this call's postId and content.
            UpLoadImageUtils.getUpLoadImageUtils(context).setData(list);
            UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                @Override
                public void netfinish(String urls) {
                    commitpost(postId, content, urls);
                }

                @Override
                public void uploadChange(int uploaded, int total) {

                }

                @Override
                public void neterror(String msg) {
                    showToastFiled(msg);
                }
            });
        }
    }


    /**
     * Code 1015. Its success in onSucceedV2 closes the comment window and inserts the returned
     * comment at the top.
     */
    private void commitpost(String postId, String content, String imageurl) {
        Map map = new HashMap<>();
        map.put("postid", postId);
        map.put("content", content);
        map.put("img", imageurl);
        request(1015, HttpIntent.getInstance().netPostParams(map, UrlConfig.ADD_COMMENT, this.getContext()), true, true, AddCommentModel.class);
    }

    /**
     * Places a newly posted comment at index 0. If the list holds only the "no comments"
     * placeholder, that is removed first, so [none] becomes [new] rather than [new, none].
     */
    public void setResetList(PostCommit postCommit) {
        if (listData.size() == 1 && listData.get(0).isNone() == true) {
            listData.clear();
        }
        listData.add(0, postCommit);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Drops every comment flagged isMe from listData. It runs after a loaded page has been
     * appended.
     */
    public void setResetListMore() {
        // The list is edited on the main thread, and the adapter is notified through message 1001.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).isMe() == true) {
                        listData.remove(i);
                        // Steps back after a removal so the item that moved into slot i is also
                        // checked. For example, [me, me, other] loses both me items, not just the
                        // first.
                        i--;
                    }
                }

                Message message = new Message();
                message.what = 1001;
                message.obj = "";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Sum of the topview child heights, taken once on the first window focus. frist guards that
     * one-time measurement.
     */
    int topviewHeight = 0;
    boolean frist = true;
    /**
     * Created on the main thread with the activity, so notifyDataSetChanged here runs on the UI
     * thread.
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
     * Next page to request. It is set to 1 on a reload and advanced only on a successful 1069
     * response, so a failed load more asks for the same page again.
     */
    private int page = 1;

    /**
     * Copies of the last getInterlocutionDes arguments. The 1069 success and failure handlers use
     * them to tell a reload from an append. The retry button replays them unchanged.
     */
    boolean blean;
    boolean isloadMoreRefresh;
    String is_hottest;
    String is_rank;


    /**
     * blean reloads from page 1 and replaces the list. isloadMoreRefresh says whether the refresh
     * spinner, not the load-more spinner, is the one waiting. hottest is the sort flag and is_rank
     * is sent as given.
     */
    private void getInterlocutionDes(boolean blean, String hottest, String is_rank, boolean isloadMoreRefresh) {
        if (blean) {
            page = 1;
        }
        this.blean = blean;
        this.is_hottest = hottest;
        this.is_rank = is_rank;
        this.isloadMoreRefresh = isloadMoreRefresh;

        Map map = new HashMap<>();
        map.put("page", page + "");
        // Ten comments per page.
        map.put("pagesize", "10");
        map.put("postid", getIntent().getStringExtra("postid") + "");
        map.put("is_hottest", hottest);
        map.put("is_rank", is_rank);

        // The label text is picked from the same sort flag that is sent with the request.
        if ("1".equals(hottest)) {
            mysorttext.setText("最新");
        } else {
            mysorttext.setText("最热");
        }

        request(1069, HttpIntent.getInstance().netPostParams(map, UrlConfig.POST_DETAIL, this.getContext()), true, true, PostDetailsModel.class);
    }


    /**
     * Fills the header from the post. It sets title and author fields directly, builds the body
     * text off the main thread, and shows either the image grid or a video thumbnail depending on
     * the post type. It also wires the collect button to the collection state of this post.
     */
    private void setTitleContent(final PostDetailsModel.DataEntity.PostEntity postBean) {

        StrUtil.setText(tvPostDesTitle, postBean.getTitle());

        StrUtil.setText(tvTopicName, postBean.getTopicname());

        // The content is a list of fragments. They are joined in order, and br tags are turned
        // into line breaks before the text is handed to mHandler.
        new MyThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String m = "";
                    for (int i = 0; i < postBean.getContent().size(); i++) {
                        m += postBean.getContent().get(i);
                    }
                    // The semicolon form of the entity is replaced before the bare form. In the
                    // other order "a&#12288;b" would become "a    ;b" instead of "a    b".
                    String c = m.replaceAll("<br/>", "\n").replace("<br>", "\n").replace("&#12288;", "    ").replace("&#12288", "    ");
                    // mHandler applies the text on the main thread, where tvPostDes may be
                    // touched, with code 1649.
                    Message mes = Message.obtain();
                    mes.what = 1649;
                    mes.obj = c;
                    mHandler.sendMessage(mes);
                } catch (Exception e) {

                }

            }
        });

        PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(postBean.getUser_level_img(), rank, context);

        ivUserIcon.setCircle(true);
        ivUserIcon.loadImage(postBean.getUserimg(), R.drawable.default_head);

        StrUtil.setText(tvUserName, postBean.getUsername());
        StrUtil.setText(tvSendDate, postBean.getCreate_at());
        StrUtil.setText(postViewNum, postBean.getView_num());
        StrUtil.setText(subhead, postBean.getSubhead());
        InterlocutionDesImgAdapter interlocutionDesImgAdapter = new InterlocutionDesImgAdapter(context, postBean.getImg());
        egvImg.setAdapter(interlocutionDesImgAdapter);

        egvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(InterlocutionDesActivity.this.context, ShowImageActivity.class);
                // The viewer receives the full image list and the tapped index, so it opens on the
                // tapped picture.
                intent.putStringArrayListExtra("photos", (ArrayList) postBean.getImg());
                intent.putExtra("index", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                InterlocutionDesActivity.this.context.startActivity(intent);

            }
        });
        // Sets the collect icon from the post's current state. Responses 6030 and 6031 update it
        // later.
        if ("1".equals(postBean.getIs_post_collection())) {
            PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.post_details_coll, mediaActionsK, context);
        } else {
            PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.post_details_coll_normal, mediaActionsK, context);
        }
        huatiSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    if ("1".equals(postBean.getIs_post_collection())) {
                        uncollect(postBean.getId() + "");
                    } else {
                        collect(postBean.getId() + "");
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                }

            }
        });


        // Shows the comment count from the post as a badge on the comment button.
        huatiRe.showTextBadge(postBean.getComment_num());
        huatiRe.getBadgeViewHelper().setBadgeBgColorInt(ContextCompat.getColor(getContext(), R.color.color_F9F9F9));  //badge background color
        huatiRe.getBadgeViewHelper().setBadgeTextColorInt(ContextCompat.getColor(getContext(), R.color.color_3B9FF7)); //text color
        huatiRe.getBadgeViewHelper().setBadgeTextSizeSp(8);                                   // text size
        huatiRe.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);  //position
        huatiRe.getBadgeViewHelper().setBadgeVerticalMarginDp(5);                            //offset
        huatiRe.getBadgeViewHelper().setBadgeHorizontalMarginDp(15);

        // Type "0" shows the image grid and hides the video area. Any other type shows the video
        // thumbnail instead.
        if ("0".equals(postBean.getType())) {
            listImage.setVisibility(LinearLayout.VISIBLE);
            smill_screen.setVisibility(RelativeLayout.GONE);

        } else {
            smill_screen.setVisibility(RelativeLayout.VISIBLE);
            listImage.setVisibility(LinearLayout.GONE);
            try {
                PImageLoaderUtils.getInstance().displayIMGONBG(postBean.getVideo(), image_frist_play, this);
            } catch (Exception e) {

            }


            // Tapping the thumbnail plays the post video through MirerenConfig.
            smill_screen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MirerenConfig.init(context).showPlayVideo(InterlocutionDesActivity.this, postBean.getVideo());
                }
            });

        }

    }


    /**
     * Code 6030. Both collect and uncollect send is_answer "2" with the post id.
     */
    private void collect(String postId) {
        Map map = new HashMap<>();
        map.put("postid", postId + "");
        map.put("is_answer", "2");
        request(6030, HttpIntent.getInstance().netPostParams(map, UrlConfig.ADD_USER_POST_COLLECTION, getContext()), true, true, BaseModel.class);
    }


    /**
     * Code 6031. On success the icon and postBean's collection flag flip, so the next tap calls
     * collect again.
     */
    private void uncollect(String postId) {
        Map map = new HashMap<>();
        map.put("postid", postId + "");
        map.put("is_answer", "2");
        request(6031, HttpIntent.getInstance().netPostParams(map, UrlConfig.CANCE_USER_POST_COLLECTION, getContext()), true, true, BaseModel.class);
    }

    /**
     * Reports a share of this post with the given type as code 6029. The result only produces a
     * toast.
     */
    private void sharePost(String sharetype) {
        Map<String, String> param = new HashMap<>();
        param.put("postid", getIntent().getStringExtra("postid"));
        param.put("type", sharetype);
        request(6029, HttpIntent.getInstance().netPostParams(param, UrlConfig.POST_SHARE, getContext()), true, true, PostDetailsModel.class);
    }

    /**
     * The login state is read once here and passed to the adapter. A login made later does not
     * change what the adapter was given.
     */
    private CommitAdapter getAdapter() {
        boolean blean = this.sharedPreferencesHelper.getBoolean("ISLOGIN");
        String topictype = getIntent().getStringExtra("type");
        postCommit = new CommitAdapter(context, listData, this, blean, topictype);
        // Network calls from comment rows are routed through adapterNet, so their responses arrive
        // in this activity's onSucceedV2.
        postCommit.getPostDesCommitItem().setOnAdapterNetListener(new OnAdapterNetListener() {
            @Override
            public void onNet(int what, String url, Map<String, String> params, Class<?> modelClass, int position) {
                adapterNet(what, url, params, modelClass, position);
            }
        });
        // Called by the adapter with a position. The list scrolls there and the wrapper redraws.
        postCommit.setCallBackListener(new CommitAdapter.CallBackListener() {
            @Override
            public void success(int position) {
                move(position);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        });
        return postCommit;
    }

    /**
     * Position of the comment row that sent the last adapter request. The 1017 success handler
     * reads it to find which comment to update.
     */
    private int position;

    /**
     * Stores the row position before sending. Only one pending row request is tracked, so a second
     * request replaces the first position.
     */
    public void adapterNet(int requestKey, String api, Map<String, String> map, Class<?> clazz, int position) {
        this.position = position;
        requestV2(requestKey, HttpIntent.getInstance().netPostParams(map, api, this.getContext()), true, true, clazz);
    }


    View postdesHread;


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1649:
                    // Empty body text leaves tvPostDes as it was. Other text is run through
                    // FaceConversionUtil before display.
                    if (!TextUtils.isEmpty(msg.obj.toString())) {
                        FaceConversionUtil.getInstace().getExpression(tvPostDes, context, msg.obj.toString());
                    }
                    break;
            }
        }
    };

    private void initHeadView() {
        // Inflated without a parent and added to the wrapper as its header in onCreate.
        postdesHread = LayoutInflater.from(context).inflate(R.layout.layout_interlocution_des_head, null);
        tvPostDesTitle = (TextView) postdesHread.findViewById(R.id.tv_post_des_title);
        tvTopicName = (TextView) postdesHread.findViewById(R.id.tv_topic_name);
        egvImg = (ExpanGrideView) postdesHread.findViewById(R.id.egv_img);
        listImage = (LinearLayout) postdesHread.findViewById(R.id.listImage);
        subhead = (TextView) postdesHread.findViewById(R.id.subhead);
        tvPostDes = (TextView) postdesHread.findViewById(R.id.tv_post_des);
        ivUserIcon = (GlideImageView) postdesHread.findViewById(R.id.iv_user_icon);
        tvUserName = (TextView) postdesHread.findViewById(R.id.tv_user_name);
        rank = (ImageView) postdesHread.findViewById(R.id.rank);
        identity = (TextView) postdesHread.findViewById(R.id.identity);
        tvSendDate = (TextView) postdesHread.findViewById(R.id.tv_send_date);
        postViewNum = (TextView) postdesHread.findViewById(R.id.post_view_num);
        mysorttext = (TextView) postdesHread.findViewById(R.id.mysorttext);
        sort = (ImageView) postdesHread.findViewById(R.id.sort);
        mysort = (RelativeLayout) postdesHread.findViewById(R.id.mysort);

        topview = (LinearLayout) postdesHread.findViewById(R.id.topview);

        play = (ImageView) postdesHread.findViewById(R.id.play);
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.bofang_normal, play, context);

        image_frist_play = (ImageView) postdesHread.findViewById(R.id.image_frist_play);

        smill_screen = (RelativeLayout) postdesHread.findViewById(R.id.smill_screen);


        // The first-frame image starts visible. setTitleContent chooses between it and the image
        // grid by hiding their containers.
        image_frist_play.setVisibility(View.VISIBLE);

    }

    private PostDetailsModel.DataEntity.PostEntity postBean;
    private List<PostCommit> commentBean;
    /**
     * Sort flag sent as is_hottest. It starts at "1" and the mysort header button toggles it.
     */
    private String mysortMethod = "1";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share SDK first, so share callbacks work whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Codes 1002 and 1003 both come from the media picker and are handled the same way.
            // Either returns an isSuccess flag and a local file url.
            case 1002:
                if (data.getBooleanExtra("isSuccess", false)) {
                    cropPictureResult(data.getStringExtra("url"));
                } else {
                    showToastFiled("用户取消！");
                }
                break;
            case 1003:
                if (data.getBooleanExtra("isSuccess", false)) {
                    cropPictureResult(data.getStringExtra("url"));
                } else {
                    showToastFiled("用户取消！");
                }
                break;

        }
    }


    private void cropPictureResult(String imgPath) {
        File file = new File(imgPath);
        // Only an existing local file is attached. If the comment window was never opened, the
        // image is dropped without a message.
        if (file.exists()) {
            if (commitUserPostWindow != null) {
                commitUserPostWindow.getCommitToolsSuper().setImgview(imgPath);
                commitUserPostWindow.setImgUrl(imgPath);
            }
        } else {
            showToastFiled("文件不存在！");
        }
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1069:
                final PostDetailsModel postDetailsModel = (PostDetailsModel) model;
                // Clears the error view and sets the retry action to repeat the last request with
                // the same flags.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getInterlocutionDes(blean, is_hottest, is_rank, isloadMoreRefresh);
                    }
                });
                // Advanced before the branch, so a page-1 reload leaves page at 2, ready for the
                // next append.
                page++;
                if (blean) {
                    // Both flags true is a normal refresh. blean true with isloadMoreRefresh false
                    // is the load more after posting a comment: ISCOMMIT is cleared and page 2 is
                    // requested at once, while page 1 replaces the list below.
                    if (blean == isloadMoreRefresh) {
                        refreshView.finishRefresh(true);
                    } else {
                        PostDesActivity.ISCOMMIT = false;
                        getInterlocutionDes(false, is_hottest, is_rank, false);

                    }
                    // The post header and postBean are refreshed only on a page-1 response.
                    // Appended pages carry just comments.
                    setTitleContent(postDetailsModel.getData().getPost());
                    postBean = postDetailsModel.getData().getPost();
                    commentBean = postDetailsModel.getData().getList();
                    listData.clear();
                    // An empty first page is shown as a single placeholder with isNone set, which
                    // setResetList removes when a comment is posted.
                    if (postDetailsModel.getData().getList().size() > 0) {
                        listData.addAll(commentBean);
                    } else {
                        PostCommit oneItem = new PostCommit();
                        oneItem.setNone(true);
                        listData.add(oneItem);
                    }
                } else {
                    // An appended page closes the load-more spinner, adds its comments, then
                    // removes isMe comments through setResetListMore.
                    refreshView.finishLoadmore(true);
                    listData.addAll(postDetailsModel.getData().getList());
                    setResetListMore();
                }
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                break;

            case 1015:
                // Makes the next load more restart at page 1, so the list is rebuilt in server
                // order instead of only appending to it.
                PostDesActivity.ISCOMMIT = true;
                commitUserPostWindow.setText("");
                if (commitUserPostWindow.isShowing()) {
                    commitUserPostWindow.dismiss();
                }
                AddCommentModel addCommentModel = (AddCommentModel) model;
                // The response data is the new comment, which goes to the top of the list.
                setResetList(addCommentModel.getData());
                showToastSuccess("评论成功！");
                break;
            case 1017:
                // The stored position is taken as one ahead of the list index, so position 3
                // updates listData index 2.
                PostCommit postCommit = listData.get(position - 1);
                // The like count is parsed, incremented and written back as a string. For example,
                // "7" becomes "8". is_comment is also set to 1 for that row.
                int po = StrUtil.parseInt(postCommit.getDianzan_num());
                po = po + 1;
                postCommit.setDianzan_num(po + "");
                postCommit.setIs_comment(1);
                mHeaderAndFooterWrapper.notifyDataSetChanged();

                break;
            case 6030:
                showToastSuccess("已收藏！");
                PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.post_details_coll, mediaActionsK, context);
                // Keeps postBean in step with the icon, so the menu and header toggles call
                // uncollect next.
                postBean.setIs_post_collection("1");
                break;
            case 6031:
                showToastSuccess("取消收藏！");
                PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.post_details_coll_normal, mediaActionsK, context);
                postBean.setIs_post_collection("0");
                break;
            case 6029:
                showToastSuccess("分享成功");
                break;
        }
    }

    /**
     * A failed page request closes whichever spinner is waiting. Other codes only get base
     * handling, and 6029 adds a toast.
     */
    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1069:
                // True and true closes the refresh. False and false closes the load more. A mix
                // only comes from a load more reloading page 1 after a comment, so the load-more
                // spinner is the one to close.
                if (blean == isloadMoreRefresh) {
                    if (blean) {
                        refreshView.finishRefresh(false);
                    } else {
                        refreshView.finishLoadmore(false);
                    }
                } else {
                    refreshView.finishLoadmore(false);
                }
                break;
            case 6029:
                showToastFiled("分享失败");
                break;

        }
    }
}
