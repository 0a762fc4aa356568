/*
 * Renders one real comment row of a post detail list: author, avatar, level badge, floor, like
 * icon and count, an optional attached image, and a nested list of replies. Tapping a reply, or
 * the author name on someone else's comment, opens a bottom reply popup if the user is logged in;
 * otherwise it starts the login screen. Sending goes through postCommitItem, which posts to the
 * replies endpoint, appends the returned reply to the comment's own write_back list and refreshes
 * the nested list in place. Likes are not sent here: the owner's OnAdapterNetListener receives the
 * request. Empty-text and server errors go to the OnAdapterToastListener. Both listeners and the
 * callback are read when clicks or responses happen, so any left null just drops that event.
 */
package co.cymebex.mian.ui.userpost.adapter.postdes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.bean.CommentDianzanModel;
import co.cymebex.mian.ui.userpost.bean.CommitPostComment;
import co.cymebex.mian.ui.userpost.bean.PostCommit;
import co.cymebex.mian.ui.userpost.bean.PostCommitWriteBack;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.utils.FaceConversionUtil;
import co.cymebex.mian.view.CommitToolsSuper;
import co.cymebex.mian.view.CommitUserPostWindow;

import com.mireren.bean.BaseModel;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterNetListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostDesCommitItem implements ItemViewDelegate<PostCommit> {

    /**
     * Told the adapter position of the row whose reply was just posted; may stay null.
     */
    private CallBack callBack;
    private Context context;
    private Activity activity;
    /**
     * Login state fixed at construction and used by the reply taps; the like button re-reads the
     * stored flag on every click instead.
     */
    boolean islogin;
    /**
     * Sent to LoginActivity as its "type" extra: "home" and "community" pass through, null or
     * empty falls back to "home", and any other value starts nothing.
     */
    String type;
    /**
     * Shared by every row: each reply tap replaces it, and a later success response clears and
     * dismisses whichever window is current at that moment.
     */
    CommitUserPostWindow commitUserPostWindow;
    /**
     * Performs the like request on the adapter's behalf, so this delegate needs no response
     * handling for likes.
     */
    private OnAdapterNetListener onAdapterNetListener;
    private OnAdapterToastListener onAdapterToastListener;

    /**
     * The context is used for views, resources and the image viewer; the activity is used to start
     * LoginActivity from the reply taps.
     */
    public PostDesCommitItem(Context context, Activity activity, boolean islogin, String type) {
        this.context = context;
        this.activity = activity;
        this.islogin = islogin;
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_post_comment;
    }

    /**
     * Exact complement of PostDesCommitItemNone.isForViewType, so each PostCommit is matched by
     * exactly one of the two delegates.
     */
    @Override
    public boolean isForViewType(PostCommit item, int position) {
        if (item.isNone()) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Binds all views again on every call, because holders are recycled. That is why each listener
     * and visibility is set or cleared on both branches.
     */
    @Override
    public void convert(ViewHolder holder, final PostCommit bean, final int position) {
        TextView identity = holder.getView(R.id.identity);
        RelativeLayout re_dianzan_parent = holder.getView(R.id.dianzan_parent);
        GlideImageView iv_user_icon = holder.getView(R.id.iv_user_icon);
        TextView tv_user_name = holder.getView(R.id.tv_user_name);
        TextView post_dianzan_num = holder.getView(R.id.post_dianzan_num);
        ImageView iv_dianzan = holder.getView(R.id.dianzan);
        TextView tv_comment_des = holder.getView(R.id.tv_comment_des);
        TextView tv_send_date = holder.getView(R.id.tv_send_date);
        ImageView rank = holder.getView(R.id.rank);
        final NestFullListView nestFullListView = holder.getView(R.id.nestFullListView);
        final GlideImageView commitImg = holder.getView(R.id.commitImg);
        RelativeLayout content = holder.getView(R.id.content);


        // The image view is shown only for a non-empty URL, but loadImage below still runs with
        // whatever value is present.
        if (!TextUtils.isEmpty(bean.getComment_img())) {
            commitImg.setVisibility(View.VISIBLE);
        } else {
            commitImg.setVisibility(View.GONE);
        }

        // Opens ShowImageActivity with a one-element photo list at index 0. FLAG_ACTIVITY_NEW_TASK
        // is needed because context need not be an Activity.
        commitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentImg = new Intent(context, ShowImageActivity.class);
                List<String> phoneLists = new ArrayList<>();
                phoneLists.add(bean.getComment_img());
                intentImg.putStringArrayListExtra("photos", (ArrayList<String>) phoneLists);
                intentImg.putExtra("index", 0);
                intentImg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentImg);
            }
        });

        // Rounded corners of radius 3 with no border in either state; a press only applies the
        // mask colour.
        commitImg.setCornerRadius(3);
        commitImg.setBorderWidth(0);
        commitImg.setBorderColor(ContextCompat.getColor(context, R.color.blue));
        commitImg.setPressedModeEnabled(true);// enable press mode
        commitImg.setPressedBorderWidth(0);
        commitImg.setPressedBorderColor(ContextCompat.getColor(context, R.color.blue));
        commitImg.setPressedMaskColor(ContextCompat.getColor(context, R.color.none_color));
        commitImg.loadImage(bean.getComment_img(), R.color.placeholder);


        // The adapter wraps the bean's own write_back list, which is the same instance handed to
        // postCommitItem, so appending to it and calling updateUI shows a new reply without
        // rebinding the row.
        nestFullListView.setAdapter(new NestFullListViewAdapter<PostCommitWriteBack>(R.layout.layout_writeback, bean.getWrite_back()) {
            @Override
            public void onBind(int pos, final PostCommitWriteBack testBean, NestFullViewHolder holder) {
                final TextView tv_writeback = holder.getView(R.id.writeback);
                // The prefix stays empty unless both names are present. With the same name on both
                // sides it becomes "Lee:"; with reply_user "Lee" and by_reply_user "Kim" it
                // becomes "Lee回复Kim:", and the content follows.
                String name = "";
                if (!TextUtils.isEmpty(testBean.getReply_user()) && !TextUtils.isEmpty(testBean.getBy_reply_user())) {
                    L.e(testBean.getReply_user() + "_______________" + testBean.getBy_reply_user());
                    if (testBean.getReply_user().equals(testBean.getBy_reply_user())) {
                        name = testBean.getReply_user() + ":";
                    } else {
                        name = testBean.getReply_user() + "回复" + testBean.getBy_reply_user() + ":";

                    }


                }

                String strContent = testBean.getContent();
                SpannableString sp = new SpannableString(name + strContent);
                // Colours only the name prefix, covering index 0 up to but not including
                // name.length(); with an empty prefix the span covers nothing.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // FaceConversionUtil turns emoticon codes inside the spanned text into images and
                // puts the result on the TextView.
                FaceConversionUtil.getInstace().getExpression(tv_writeback, context, sp);
                tv_writeback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (islogin) {
                            commitUserPostWindow = new CommitUserPostWindow(context, activity);
                            // The comment's cid and this reply's id become the cid and pid that
                            // postCommitItem sends.
                            commitUserPostWindow.setInitId(bean.getCid() + "", testBean.getId() + "");
                            commitUserPostWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                            commitUserPostWindow.getCommitToolsSuper().setEnableOnClickTupian(false);
                            L.e(bean.getCid() + "__________________" + testBean.getId());
                            // Replying to someone else's reply shows their name in the hint, and
                            // replying to one's own shows a generic prompt; with no user_id the
                            // hint keeps its default.
                            if (testBean.getUser_id() != null && !TextUtils.isEmpty(testBean.getUser_id() + "")) {
                                if (!testBean.getUser_id().equals(AppConfig.loginUserinfo.getUserid())) {
                                    commitUserPostWindow.setHint("回复：" + testBean.getReply_user());
                                } else {
                                    commitUserPostWindow.setHint("写评论");
                                }
                            }
                            commitUserPostWindow.setOnSendListener(new CommitToolsSuper.OnSendListener() {
                                @Override
                                public void onSend() {
                                    // Only a completely empty field is rejected; whitespace is not
                                    // trimmed, so a blank-looking reply is still sent.
                                    if (TextUtils.isEmpty(commitUserPostWindow.getEditText().getText().toString())) {
                                        if (onAdapterToastListener != null) {
                                            onAdapterToastListener.onFiled("评论不能为空");
                                        }
                                    } else {

                                        // Passes the row position, the comment's reply list and
                                        // the nested view so the success path can update this row
                                        // in place.
                                        postCommitItem(position, bean.getCid() + "", testBean.getId() + "", commitUserPostWindow.getEditText().getText().toString(), bean.getWrite_back(), nestFullListView);

                                    }
                                }
                            });
                        } else {
                            // Not logged in: opens login with the page type, using "home" when
                            // type is unset.
                            if (!TextUtils.isEmpty(type)) {
                                switch (type) {
                                    case "home":
                                        activity.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                                        break;
                                    case "community":
                                        activity.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                                        break;
                                }
                            } else {
                                activity.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                            }

                        }


                    }
                });

            }
        });
        // The reply block is hidden when the list is null or empty.
        if (bean.getWrite_back() != null) {
            if (bean.getWrite_back().size() > 0) {
                content.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.GONE);

            }
        } else {

            content.setVisibility(View.GONE);
        }
        // Circular avatar, with default_head as the placeholder.
        iv_user_icon.setCircle(true);
        iv_user_icon.loadImage(bean.getUserimg(), R.drawable.default_head);
        StrUtil.setText(tv_user_name, bean.getUsername());
        StrUtil.setText(post_dianzan_num, bean.getDianzan_num());
        FaceConversionUtil.getInstace().getExpression(tv_comment_des, context, bean.getContent());
        StrUtil.setText(tv_send_date, bean.getCreate_at());
        PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(bean.getUser_level_img(), rank, context);


        // The floor value is what appears in the identity view.
        StrUtil.setText(identity, bean.getFloor());


        // On the user's own comment the like block is hidden and the name tap is cleared, so a
        // recycled holder cannot keep a listener from an earlier bean.
        if (bean.isMe()) {
            re_dianzan_parent.setVisibility(View.GONE);
            tv_user_name.setOnClickListener(null);

        } else {
            re_dianzan_parent.setVisibility(View.VISIBLE);
            tv_user_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (islogin) {
                        commitUserPostWindow = new CommitUserPostWindow(context, activity);
                        // Replying to the comment itself sends its cid as both cid and pid.
                        commitUserPostWindow.setInitId(bean.getCid() + "", bean.getCid() + "");
                        commitUserPostWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        commitUserPostWindow.getCommitToolsSuper().setEnableOnClickTupian(false);

                        // The hint names the comment's author unless the author is the logged-in
                        // user.
                        if (!bean.getUser_id().equals(AppConfig.loginUserinfo.getUserid())) {
                            commitUserPostWindow.setHint("回复：" + bean.getUsername());
                        } else {
                            commitUserPostWindow.setHint("写评论");
                        }
                        commitUserPostWindow.setOnSendListener(new CommitToolsSuper.OnSendListener() {
                            @Override
                            public void onSend() {
                                if (TextUtils.isEmpty(commitUserPostWindow.getEditText().getText().toString())) {
                                    if (onAdapterToastListener != null) {
                                        onAdapterToastListener.onFiled("评论不能为空");
                                    }
                                } else {

                                    postCommitItem(position, bean.getCid() + "", bean.getCid() + "", commitUserPostWindow.getEditText().getText().toString(), bean.getWrite_back(), nestFullListView);

                                }
                            }
                        });
                    } else {
                        if (!TextUtils.isEmpty(type)) {
                            switch (type) {
                                case "home":
                                    activity.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                                    break;
                                case "community":
                                    activity.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                                    break;
                            }
                        } else {
                            activity.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                        }

                    }
                }
            });
        }
        // Only is_comment == 1 shows the filled like icon; any other value shows the plain one.
        if (bean.getIs_comment() == 1) {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.great_true, iv_dianzan, context);
        } else {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.great, iv_dianzan, context);
        }

        // Reads ISLOGIN from shared preferences at click time, so a login made after binding
        // counts here.
        re_dianzan_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LCSharedPreferencesHelper helper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
                boolean islogin = helper.getBoolean("ISLOGIN");

                if (islogin) {
                    Map<String, String> map = new HashMap();
                    map.put("commentid", bean.getCid() + "");
                    if (onAdapterNetListener != null) {
                        // Passes request code 1017, the like URL, a commentid parameter, the model
                        // class and the row position to the owner, which sends the request and
                        // handles its response.
                        onAdapterNetListener.onNet(1017, UrlConfig.COMMENT_DIANZAN, map, CommentDianzanModel.class, position);
                    }
                } else {
                    // Starts login through context with type "home", whatever this delegate's type
                    // is.
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home"));
                }
            }
        });


    }

    /**
     * Posts cid, pid and content as request 6034 to the user replies endpoint; the response is
     * parsed into CommitPostComment and handed to one of the two callbacks below.
     */
    private void postCommitItem(final int postion, String cid, String pid, String content, final List<PostCommitWriteBack> write_back, final NestFullListView nestFullListView) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid + "");
        map.put("pid", pid + "");
        map.put("content", content + "");
        CallServer.getInstance().request(context, 6034, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_REPLIES, context), new HttpListener<String>() {


            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // Sets a static flag on PostDesActivity to record that a reply was posted.
                PostDesActivity.ISCOMMIT = true;
                CommitPostComment commitPostComment = (CommitPostComment) model;
                // Builds the new reply from the id, by_reply_user, content and reply_user in the
                // response. user_id is not copied, so a later tap on this reply leaves the popup's
                // default hint.
                PostCommitWriteBack postCommitWriteBack = new PostCommitWriteBack();
                postCommitWriteBack.setId(commitPostComment.getData().getId());
                postCommitWriteBack.setBy_reply_user(commitPostComment.getData().getBy_reply_user());
                postCommitWriteBack.setContent(commitPostComment.getData().getContent());
                postCommitWriteBack.setReply_user(commitPostComment.getData().getReply_user());
                if (write_back != null) {
                    write_back.add(postCommitWriteBack);
                }

                // Between this check and the next one, callBack fires exactly once per success. A
                // non-null list is appended to, fires it here, and then takes updateUI because its
                // size is now above 0. A null list skips this block and fires it in the else
                // below.
                if (write_back != null) {
                    if (callBack != null) {
                        callBack.success(postion);
                    }
                }
                if (write_back != null && write_back.size() > 0) {
                    nestFullListView.updateUI();
                } else {
                    if (callBack != null) {
                        callBack.success(postion);
                    }
                }
                // Clears the text first, so a reopened popup starts empty even if dismiss is
                // skipped.
                commitUserPostWindow.setText("");
                if (commitUserPostWindow.isShowing()) {
                    commitUserPostWindow.dismiss();
                }
            }


            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                }
            }


        }, true, true, CommitPostComment.class);
    }





    /**
     * Notified once per successful reply with the row position.
     */
    public interface CallBack {
        void success(int position);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The owner performs the like request; without it the like button does nothing for logged-in
     * users.
     */
    public void setOnAdapterNetListener(OnAdapterNetListener onAdapterNetListener) {
        this.onAdapterNetListener = onAdapterNetListener;
    }

    /**
     * Receives the empty-comment warning and server error messages.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
