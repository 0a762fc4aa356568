/*
 * Shows one question post and the comments on it. onCreate wraps a ListView with a header (title,
 * topic, text, image grid, date, view count) and an empty-state footer, then loads page 1 through
 * getInterlocutionDes. A refresh reloads page 1 and replaces the post and the comments; a
 * load-more appends the next page and redraws through setResetListMore and the handler. A comment
 * sent from the bottom input goes through CommitUserPostWindow and commitMsg, and on success
 * setResetList puts a local copy at the top of listData. postBean, page and listData are the state
 * these paths share.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.InterlocutionDesImgAdapter;
import co.cymebex.mian.adapter.PostCommentAdapter;
import co.cymebex.mian.bean.AddCommentModel;
import co.cymebex.mian.bean.PostDetailsModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.FaceConversionUtil;
import co.cymebex.mian.view.BadgeView;
import co.cymebex.mian.view.CommitToolsSuper;
import co.cymebex.mian.view.CommitUserPostWindow;
import co.cymebex.mian.view.ExpanGrideView;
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

public class
        InterlocutionDesActivity extends ActivitySupport {


    /**
     * A new window is created on each tap of the comment box by a logged-in user. commitMsg's
     * success callback clears and dismisses the window stored here, which is always the one opened
     * last.
     */
    CommitUserPostWindow commitUserPostWindow;
    @InjectView(R.id.listview)
    ListView listview;
    /**
     * These header widgets are looked up on headerView in onCreate, not injected, because they
     * live in the inflated header and not in the content layout.
     */
    private TextView tv_title, tv_tab, tv_des, tv_create_date, tv_interlocution_des_hot;
    private ExpanGrideView expanGrideView;
    /**
     * The same list object the adapter was built with. Any change to it shows only after
     * notifyDataSetChanged.
     */
    private List<PostDetailsModel.DataBean.ListBean> listData;
    private PostCommentAdapter postCommentAdapter;
    private RelativeLayout error;
    /**
     * Set by each successful refresh. It stays null until the first load succeeds, so the share
     * menus and the send action return early before then.
     */
    private PostDetailsModel.DataBean.PostBean postBean;
    @InjectView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    BadgeView badgeView;
    @InjectView(R.id.commit_edit_k)
    TextView commit_edit_k;
    @InjectView(R.id.huatiK)
    ImageView huatiK;
    @InjectView(R.id.media_actions_k)
    ImageView mediaActionsK;
    @InjectView(R.id.media_share_k)
    ImageView media_share_k;
    @InjectView(R.id.btn_tools_k)
    LinearLayout btnToolsK;
    @InjectView(R.id.tools_re_k)
    RelativeLayout tools_re_k;
    @InjectView(R.id.root_layout)
    RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution_des);
        // Must come after setContentView so the injected ids resolve; refreshView and
        // commit_edit_k are used below.
        ButterKnife.inject(this);
        setCtenterTitle("问答详情");
        setRightTitleRes(R.mipmap.public_more);
        setRightTitleImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postBean == null)
                    return;
                ShareModel model = new ShareModel();
                // A null image list and an empty one both throw here, and either way a fixed image
                // URL is used instead.
                try {
                    model.setImgurl(postBean.getImg().get(0));

                } catch (Exception e) {

                    model.setImgurl("http://pic29.nipic.com/20130503/2361084_121856294134_2.jpg");
                }
                // This title-bar menu shares a CARDITEMINFO_SHAR link, while the share button
                // below shares a THEMEINFO_SHARE link for the same post id.
                model.setUrl(UrlConfig.CARDITEMINFO_SHAR + postBean.getId());
                model.setTitle(postBean.getTitle());
                try {
                    model.setContent(postBean.getContent().get(0));
                } catch (Exception e) {
                    model.setContent("");
                }
                ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(InterlocutionDesActivity.this, postBean.getId() + "", "1");
                showSharePopWindow.showPopupWindow(view);
                // Only the write option is hidden here, so report stays available; the share
                // button below hides both.
                showSharePopWindow.setWriteVisiable(View.GONE);
                showSharePopWindow.setShareModel(model);
                showSharePopWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                    @Override
                    public void write() {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN"))
                            mIntent(context, UserPostActivity.class);
                        else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                        }
                    }

                    @Override
                    public void report(String type, String id) {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN"))
                            new ReportWindow(InterlocutionDesActivity.this, type, id).showPopupWindow(view);
                        else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                        }
                    }
                });
            }
        });
        // Load-more then happens only on an explicit pull-up, not when the list is scrolled to the
        // end.
        refreshView.setEnableAutoLoadmore(false);
        //实力化bandgeView
        badgeView = new BadgeView(context);
        // This is the same view as the injected btnToolsK. The badge attaches to it and later
        // shows the comment count set on refresh.
        LinearLayout v = (LinearLayout) findViewById(R.id.btn_tools_k);
        badgeView.setTargetView(v);
        LayoutInflater mInflater = LayoutInflater.from(context);
        final View headerView = mInflater.inflate(R.layout.layout_interlocution, null);
        tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        tv_tab = (TextView) headerView.findViewById(R.id.tv_tab);
        tv_des = (TextView) headerView.findViewById(R.id.tv_des);
        expanGrideView = (ExpanGrideView) headerView.findViewById(R.id.egv_img);
        tv_create_date = (TextView) headerView.findViewById(R.id.tv_create_date);
        tv_interlocution_des_hot = (TextView) headerView.findViewById(R.id.tv_interlocution_des_hot);
        // The header and footer are added before setAdapter below; older ListView versions need
        // headers and footers added before the adapter.
        listview.addHeaderView(headerView);
        final View footerView = mInflater.inflate(R.layout.layout_post_des_footerview, null);
        // Empty-state view inside the footer. It is shown when a refresh returns no comments and
        // hidden once a refresh returns some or a comment is sent.
        error = (RelativeLayout) footerView.findViewById(R.id.error);
        ImageView imageView = (ImageView) footerView.findViewById(R.id.network);
        PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, imageView, context);
        listview.addFooterView(footerView);
        commit_edit_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    // Each tap builds a fresh window, and its send listener reads the text from
                    // that same instance.
                    commitUserPostWindow = new CommitUserPostWindow(context, InterlocutionDesActivity.this);
                    commitUserPostWindow.showAtLocation(view,
                            Gravity.BOTTOM, 0, 0);
                    commitUserPostWindow.setOnSendListener(new CommitToolsSuper.OnSendListener() {
                        @Override
                        public void onSend() {
                            if (postBean == null) {
                                ToastUtil.showShort(context, "请联系工作人员");
                                return;
                            }
                            if (CheckInputTypeUtils.getInstaces(context).setCheckInput(6004, commitUserPostWindow.getEditText().getText().toString()))
                                return;
                            commitMsg(postBean.getId() + "", commitUserPostWindow.getEditText().getText().toString());
                        }
                    });
                    // getCount includes the header and footer rows. With more than five rows the
                    // list jumps to row 1, the first comment under the header.
                    if (listview.getCount() > 5) {
                        listview.setSelection(1);
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                }
            }
        });
        huatiK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        media_share_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postBean == null)
                    return;
                ShareModel model = new ShareModel();
                try {
                    model.setImgurl(postBean.getImg().get(0));

                } catch (Exception e) {

                    model.setImgurl("http://pic29.nipic.com/20130503/2361084_121856294134_2.jpg");
                }
                // Builds the same share model as the title-bar menu, except for the link base and
                // the hidden report option.
                model.setUrl(UrlConfig.THEMEINFO_SHARE + postBean.getId());
                model.setTitle(postBean.getTitle());
                try {
                    model.setContent(postBean.getContent().get(0));
                } catch (Exception e) {
                    model.setContent("");
                }
                ShowSharePopWindow showSharePopWindow = new ShowSharePopWindow(InterlocutionDesActivity.this, postBean.getId() + "", "1");
                showSharePopWindow.showPopupWindow(view);
                showSharePopWindow.setWriteVisiable(View.GONE);
                showSharePopWindow.setReportVisiable(View.GONE);
                showSharePopWindow.setShareModel(model);
                showSharePopWindow.setOnWriteClickListener(new ShowSharePopWindow.OnWriteClickListener() {
                    @Override
                    public void write() {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN"))
                            mIntent(context, UserPostActivity.class);
                        else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                        }
                    }

                    @Override
                    public void report(String type, String id) {
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN"))
                            new ReportWindow(InterlocutionDesActivity.this, type, id).showPopupWindow(view);
                        else {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").putExtra("isUnLogin", true));
                        }
                    }
                });
            }
        });
        // Both gestures go through getInterlocutionDes. true resets to page 1 and replaces the
        // data; false appends the next page.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getInterlocutionDes(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInterlocutionDes(true);
            }
        });
        // The adapter holds listData itself, so later clear, addAll, add and remove calls on
        // listData change what it shows.
        listData = new ArrayList<>();
        postCommentAdapter = new PostCommentAdapter(context, listData);
        listview.setAdapter(postCommentAdapter);
        // The initial load fills the header and the comment list from page 1.
        getInterlocutionDes(true);
    }

    /**
     * Sends the comment for postId. The text shows up locally only on success, through
     * setResetList, using the content captured here rather than the input's current text.
     */
    public void commitMsg(final String postId, final String content) {
        Map<String, String> map = new HashMap<>();
        map.put("postid", postId);
        map.put("content", content);
        ProgressSubscriber<AddCommentModel> subscriber = new ProgressSubscriber<AddCommentModel>(context) {
            @Override
            public void onSuccess(AddCommentModel o) {
                super.onSuccess(o);
                // Refers to the field, which holds the window opened most recently by the comment
                // box.
                commitUserPostWindow.setText("");
                ToastUtil.showShort(context, "评论成功！");
                if (commitUserPostWindow.isShowing())
                    commitUserPostWindow.dismiss();
                setResetList(content);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().addComment(subscriber, map, context);

    }

    /**
     * Drops rows flagged isMe, which are local echoes of sent comments, on the main thread. It then
     * hands the new text to the handler, where case 1000 inserts it.
     */
    public void setResetList(final String content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The i-- after remove keeps the index on the element that shifted into slot i, so
                // neighbouring isMe rows are all removed. Example: [me, me, x] removes at index 0
                // twice and leaves [x].
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getIsMe()) {
                        listData.remove(i--);
                    }
                }
                // Sending through the handler queues the insert on the main thread after this
                // removal has finished.
                Message message = new Message();
                message.what = 1000;
                message.obj = content;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Runs after a page has been appended. It does the same isMe purge as setResetList, then case
     * 1001 redraws without inserting a row.
     */
    public void setResetListMore() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getIsMe()) {
                        listData.remove(i--);
                    }
                }
                Message message = new Message();
                message.what = 1001;
                message.obj = "";
                handler.sendMessage(message);
            }
        });
    }

    // 1000: show the just-sent comment at the top; 1001: refresh after loading more
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // The row is built locally. msg.obj gives the text, the current time gives the
                    // date, and AppConfig.loginUserinfo gives the avatar and name, so none of it
                    // comes from the server.
                    PostDetailsModel.DataBean.ListBean listBean = new PostDetailsModel.DataBean.ListBean();
                    listBean.setContent(msg.obj.toString());
                    listBean.setCreate_at(DateUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    listBean.setUserimg(AppConfig.loginUserinfo.getUserpic());
                    listBean.setUsername(AppConfig.loginUserinfo.getUsername());
                    listBean.setIsMe(true);
                    // Data index 0 is list row 1 because of the header, hence setSelection(1)
                    // below.
                    listData.add(0, listBean);
                    postCommentAdapter.setIsZUIXIN(true);
                    postCommentAdapter.notifyDataSetChanged();
                    listview.setSelection(1);
                    // Hides the empty-state footer, since the list now holds at least one comment.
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
     * The next page to request. A refresh resets it to 1, and every successful load of either kind
     * moves it forward.
     */
    private int page = 1;

    /**
     * blean true refreshes from page 1 and replaces the post, the header and the list; false
     * appends. Example: after the first refresh page is 2, so a pull-up requests page 2 and leaves
     * page at 3.
     */
    private void getInterlocutionDes(final boolean blean) {
        if (blean)
            page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", "10");
        // The post id comes only from the launching Intent's "postid" extra.
        map.put("postid", getIntent().getStringExtra("postid"));
        ProgressSubscriber<PostDetailsModel> subscriber = new ProgressSubscriber<PostDetailsModel>(context) {
            @Override
            public void onSuccess(PostDetailsModel o) {
                // netError(false) runs first on both paths and clears any earlier network-error
                // view.
                super.onSuccess(o);
                netError(false);
                if (blean) {
                    refreshView.finishRefresh(true);
                    // The header is filled from the new post, and postBean then points to that
                    // same object.
                    setTitleContent(o.getData().getPost());
                    postBean = o.getData().getPost();
                    // When the first page has no comments, listData is not cleared and keeps its
                    // rows, and the empty-state footer is shown.
                    if (o.getData().getList().size() > 0) {
                        error.setVisibility(View.GONE);
                        listData.clear();
                        listData.addAll(o.getData().getList());
                        postCommentAdapter.setIsZUIXIN(false);

                    } else {
                        error.setVisibility(View.VISIBLE);
                    }
                    //设置需要的属性
                    badgeView.setTextSize(7);
                    badgeView.setBadgeGravity(Gravity.LEFT);
                    badgeView.setBadgeMargin(15, 10, 0, 0);
                    // The badge shows the server's comment count and changes only on refresh, not
                    // after a local send.
                    badgeView.setText(o.getData().getPost().getComment_num());
                    badgeView.setBackgroundResource(R.drawable.commit_count);
                    postCommentAdapter.notifyDataSetChanged();
                } else {
                    refreshView.finishLoadmore(true);
                    // Rows are appended as returned. An empty page adds nothing, but page still
                    // advances below.
                    listData.addAll(o.getData().getList());
                    setResetListMore();
                }

                page++;
            }

            @Override
            public void onError(BaseModel baseModel) {
                if (blean) {
                    refreshView.finishRefresh(false);
                    // Only the error code "404" on a refresh calls netError(true). Other refresh
                    // errors and every load-more error show the message as a toast.
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true);
                    } else {
                        ToastUtil.showShort(context, baseModel.getErrorMessage());
                    }
                } else {
                    refreshView.finishLoadmore(false);
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }

            }
        };
        HttpMethods.getInstance().postDetails(subscriber, map, context);
    }

    /**
     * Sets the title, topic, date and view count directly. The text body is built on a pool thread
     * and delivered to mHandler.
     */
    private void setTitleContent(final PostDetailsModel.DataBean.PostBean postBean) {
        StrUtil.setText(tv_title, postBean.getTitle());
        StrUtil.setText(tv_tab, postBean.getTopicname());
        new MyThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String text = "";
                    // Joins the content segments with no separator. A null content list throws
                    // inside this try, and the empty catch leaves tv_des as it was.
                    for (int i = 0; i < postBean.getContent().size(); i++) {
                        text += postBean.getContent().get(i);
                    }
                    // Example: ["a<br/>", "b&#12288;c"] becomes "a\nb    c". The form with the
                    // semicolon is replaced first, so no stray ";" remains.
                    text = text.replaceAll("<br/>", "\n").replace("&#12288;", "    ").replace("&#12288", "    ");
                    // mHandler was created on the main thread, so handing the text to it brings
                    // the TextView update back there.
                    Message message = Message.obtain();
                    message.what = 1649;
                    message.obj = text;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                }
            }
        });

        StrUtil.setText(tv_create_date, postBean.getCreate_at());
        StrUtil.setText(tv_interlocution_des_hot, postBean.getView_num());
        // The grid shows the post's image list. Tapping item i opens the image viewer at index i
        // with that same list.
        InterlocutionDesImgAdapter interlocutionDesImgAdapter = new InterlocutionDesImgAdapter(context, postBean.getImg());
        expanGrideView.setAdapter(interlocutionDesImgAdapter);
        expanGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(context, ShowImageActivity.class);
                // The cast requires getImg to return an ArrayList at run time.
                intent.putStringArrayListExtra("photos", (ArrayList) postBean.getImg());
                intent.putExtra("index", i);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the UMeng share SDK so its share callbacks receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1649:
                    // Renders the joined text into tv_des through FaceConversionUtil on the main
                    // thread.
                    FaceConversionUtil.getInstace().getExpression(tv_des, context, msg.obj.toString());
                    break;
            }

        }
    };
}
