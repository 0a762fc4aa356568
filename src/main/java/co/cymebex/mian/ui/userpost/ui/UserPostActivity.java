/*
 * Lets the user write a post or, when the ISPOST extra is false, a question, attach pictures or a
 * single video, pick a topic, and send it to the server. onCreate binds the views, reads the topic
 * from the intent and listens on RxBus for edited videos; picker, camera and bus results fill
 * photoGridView. onSubmint checks the input, then uploads any media and calls submit, whose
 * response (what 1011) is kept for toastFinish, which opens the detail screen and sets if_finish.
 * onDestroy then either deletes the user's saved draft or replaces it with the current fields.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.AdsQiDongYe;
import co.cymebex.mian.bean.MediaDate;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.bean.UserAnswerModel;
import co.cymebex.mian.ui.userpost.bean.UserPostModel;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.CommitTools;
import co.cymebex.mian.view.NewPhotoGridView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.PostSaveInputText;
import com.mireren.compress.video.VideoCompressListener;
import com.mireren.compress.video.VideoCompressor;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.global.MirerenConfig;
import com.mireren.photoselector.PictureSelector;
import com.mireren.photoselector.entity.LocalMedia;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PFileUtils;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.videodeit.VideoEditActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发帖
 */
public class UserPostActivity extends ActivitySupport implements View.OnClickListener, View.OnLayoutChangeListener {
    private EditText mEtPostTitle;// 帖子 title
    private EditText mETPostContent;// 帖子 输入内容
    private View activityRootView;
    private NewPhotoGridView photoGridView;
    private Button send_post_or_answer;
    private ImageView user_post_expression;//表情图片
    private RelativeLayout user_icon;
    /**
     * True means the next tap on user_icon opens the emoji panel; the icon handler and the
     * CommitTools show-change callback both flip it so it matches what is on screen.
     */
    private boolean isface = true;
    private static final int TAKE_PICTURE = 0x0000;
    private static final int SELECT_TOPIC_REQUESTCODE = 1;
    private CommitTools bottom_tools;       //表情包底部布局
    private String topic_id;//话题id
    private String topic_name;//话题名称
    private LinearLayout layout_re;//赞赞活动信息
    private EditText subhead;//帖子 副布头
    private int screenHeight = 0;//屏幕高度
    /**
     * Set in onCreate to a third of screenHeight; onLayoutChange compares the root view's bottom
     * shift against it to tell a keyboard opening from a small layout change.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * Draft store keyed by user id; created in onCreate and used in onDestroy to delete or save
     * the draft.
     */
    private BaseDaoImpl<PostSaveInputText, Integer> postSaveInputTextObjectBaseDao;
    /**
     * Set only in toastFinish after a successful send; onDestroy then drops the draft instead of
     * saving it.
     */
    private boolean if_finish = false;
    /**
     * Chooses the mode: title and button text, which picker screen opens, which endpoint and
     * response model submit uses, and how toastFinish casts the response.
     */
    private boolean ISPOST = true;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpost);
        // Must run before setInitdate and initialize, which use the bound userPostSelectTopic and
        // toipicname fields.
        ButterKnife.bind(this);
        // Looked up before setInitdate, which sets this button's text.
        send_post_or_answer = (Button) findViewById(R.id.send_post_or_answer);
        activityRootView = findViewById(R.id.root_layout);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        setInitdate();
        initialize();
        postSaveInputTextObjectBaseDao = new BaseDaoImpl<>(context, PostSaveInputText.class);
        // A video path arriving on the bus is added to the grid as media type "2", with the same
        // path used for both url and vurl.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message msg) throws Exception {
                switch (msg.what) {
                    case BusConfig.SEND_VIDEO_INFO:
                        Bundle data = (Bundle) msg.obj;
                        String video_path = data.getString("video_path");
                        MediaDate msmediaDate = new MediaDate();
                        msmediaDate.setType("2");
                        msmediaDate.setUrl(video_path);
                        msmediaDate.setVurl(video_path);
                        photoGridView.addDate(msmediaDate);
                        break;
                }
            }
        });
    }

    /**
     * 设置本地内容
     */
    private void setInitdate() {
        // Defaults to post mode when the extra is absent.
        ISPOST = getIntent().getBooleanExtra("ISPOST", true);
        String leixing = "话题";
        if (ISPOST) {
            setCtenterTitle("发帖");
            leixing = "话题";
            send_post_or_answer.setText("发表帖子");
        } else {
            setCtenterTitle("提问");
            leixing = "选择问答";
            send_post_or_answer.setText("发表问题");
        }

        try {
            topic_id = getIntent().getStringExtra("topic_id");
            topic_name = getIntent().getStringExtra("topic_name");
            // A missing topic id or name leaves topic_id empty and shows the placeholder label, so
            // the topic check in onSubmint sees an empty id.
            if (topic_id == null || TextUtils.isEmpty(topic_id) || topic_name == null || TextUtils.isEmpty(topic_name)) {
                topic_id = "";
                userPostSelectTopic.setText(leixing);
            } else {
                // The name "全部" is treated like no topic, so it never becomes the post's topic.
                if ("全部".equals(topic_name)) {
                    topic_id = "";
                    userPostSelectTopic.setText(leixing);
                } else {
                    userPostSelectTopic.setText(topic_name);
                }
            }
        } catch (Exception e) {
            // Any failure reading the extras falls back to no topic.
            topic_id = "";
            userPostSelectTopic.setText(leixing);
        }
        // When isActivity is set, request 6131 is sent; its result in onSucceedV2 replaces the
        // topic and locks the picker.
        if (getIntent().getBooleanExtra("isActivity", false)) {
            getActivityInfo_2();
        }
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds the interface name under "interfacename" before passing the bundle to the base
        // class.
        bundle.putString("interfacename", "zt_send_post");
        return super.getBehaviour(bundle);
    }

    private void getActivityInfo_2() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Sends an empty parameter map; the response is parsed as AdsQiDongYe and handled under
        // case 6131 in onSucceedV2.
        request(6131, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_ACTIVE_FIXED, getContext()), true, true, AdsQiDongYe.class);
    }

    /**
     * Time in milliseconds of the last submit tap that got past the debounce.
     */
    double oldtime = 0;

    public void onSubmint(View v) {
        // Taps within 1000 ms of the last accepted one are ignored, e.g. taps at 5000 and 5600 ms:
        // the second is dropped. oldtime is updated before validation, so a tap that fails
        // validation still starts the window.
        if (System.currentTimeMillis() - oldtime < 1000) {
            return;
        }
        oldtime = System.currentTimeMillis();
        // Title, content and topic are checked in that order with codes 6001, 6002 and 6003; a
        // true result stops the submit.
        if (CheckInputTypeUtils.getInstaces(context).setCheckInput(6001, mEtPostTitle.getText().toString(), onAdapterToastListener)) {
            return;
        }
        if (CheckInputTypeUtils.getInstaces(context).setCheckInput(6002, mETPostContent.getText().toString(), onAdapterToastListener)) {
            return;
        }
        if (CheckInputTypeUtils.getInstaces(context).setCheckInput(6003, topic_id, onAdapterToastListener)) {
            return;
        }
        // No media sends the post with an empty img value; exactly one entry ending in ".mp4" goes
        // the video path; anything else is uploaded as images.
        if (photoGridView.getData().size() <= 0) {
            submit("", 0, "");
        } else if ((photoGridView.getData().size() == 1) && (photoGridView.getData().get(0).endsWith(".mp4"))) {
            UpLoadImg();
        } else {
            // Uploads every grid entry, then sends the URL string returned by netfinish as img
            // (tag 0); on error only the message is shown.
            UpLoadImageUtils.getUpLoadImageUtils(context).setData(photoGridView.getData());
            UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                @Override
                public void netfinish(String urls) {
                    L.e("_____________" + urls);
                    submit(urls, 0, "");
                }

                @Override
                public void uploadChange(int uploaded, int total) {
                    L.e("_____________" + uploaded + "/" + total);
                }

                @Override
                public void neterror(String msg) {
                    L.e("_____________" + msg + "/" + msg);
                    showToastFiled(msg);
                }
            });
        }

    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by the current time in milliseconds in the app
     * image folder, and returns its absolute path, or an empty string if an IOException occurs.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String result = "";
        File file;
        try {
            file = new File(PFileUtils.getAppPathImg() + System.currentTimeMillis() + ".jpg");
            // Creates the parent folders before the file so the output stream can open it.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (IOException e) {
            return result;
        }
        return file.getAbsolutePath();
    }

    private String path = "";

    @Override
    public void onBackPressed() {
        // A return of 0 is taken as the emoji panel being open, so back closes the panel instead
        // of leaving the screen.
        if (bottom_tools.isShowingFace() == 0) {
            bottom_tools.closeFace();
        } else {
            super.onBackPressed();
        }
    }

    @RequiresApi(api = 11)
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as layout listener on the root view so onLayoutChange can react
        // to the keyboard.
        activityRootView.addOnLayoutChangeListener(this);
    }

    // 根据类别发帖
    private void submit(String url, int tag, String duration) {
        Map<String, String> map = new HashMap<String, String>();
        String title = mEtPostTitle.getText().toString();
        String content = mETPostContent.getText().toString();
        String subhead_title = subhead.getText().toString();
        map.put("title", title);
        map.put("content", content);
        // Tag 0 sends the URL string under "img"; any other tag sends it under "video".
        if (tag == 0) {
            map.put("img", url);
        } else {
            map.put("video", url);
        }
        map.put("topicid", topic_id);
        map.put("subhead", subhead_title);
        String url_posturl = UrlConfig.USER_POST;
        Class<?> class_name = UserPostModel.class;
        // Question mode posts to a different endpoint and parses into UserAnswerModel; toastFinish
        // casts modelClass to the same type.
        if (!ISPOST) {
            url_posturl = UrlConfig.USER_ANSWER;
            class_name = UserAnswerModel.class;
        }
        // The loading dialog opened here is closed in onSucceedV2 or onFailedV2 under case 1011.
        DialogUtil.startDialogLoadingText(context, true, "正在发表");
        request(1011, HttpIntent.getInstance().netPostParams(map, url_posturl, getContext()), true, false, class_name);
    }

    /**
     * Holds the parsed response of request 1011 so toastFinish can read the new post's ids.
     */
    private Object modelClass;

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 6131:// 活动
                // Shows the banner image, reveals layout_re and replaces the topic with the one
                // the server returns; disabling toipicname keeps the user from picking another
                // topic.
                AdsQiDongYe adsQiDongYe = (AdsQiDongYe) model;
                PImageLoaderUtils.getInstance().displayIMG(adsQiDongYe.getData().getMedia_url(), activityinfo, context);
                layout_re.setVisibility(View.VISIBLE);
                topic_id = adsQiDongYe.getData().getTopic_id();
                topic_name = adsQiDongYe.getData().getTopic_name();
                userPostSelectTopic.setText(topic_name);
                toipicname.setEnabled(false);
                break;
            case 1011:
                // Stored before the success toast so toastFinish can read it.
                this.modelClass = model;
                showToastSuccessFinish("发表成功！");
                DialogUtil.stopDialogLoading(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1011:
                DialogUtil.stopDialogLoading(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void toastFinish() {
        super.toastFinish();
        // Question mode broadcasts POST_LIST_SEND with the topic id and opens the question detail
        // with the new pid.
        if (!ISPOST) {
            UserAnswerModel model = (UserAnswerModel) modelClass;
            Message msg = new Message();
            msg.what = BusConfig.POST_LIST_SEND;
            msg.obj = model.getData().getTid();
            RxBus.getDefault().post(msg);
            startActivity(new Intent(context, InterlocutionDesActivity.class).putExtra("postid", model.getData().getPid()));
        } else {
            // Post mode first closes any open PostDesActivity, broadcasts POST_LIST_NEW_FINSH,
            // then opens a new detail screen for the post with ISSEND set.
            ActivityPageManager.getInstance().finishActivity(PostDesActivity.class);
            UserPostModel model = (UserPostModel) modelClass;
            Message msg = new Message();
            msg.what = BusConfig.POST_LIST_NEW_FINSH;
            msg.obj = "";
            RxBus.getDefault().post(msg);
            Intent intent = new Intent(context, PostDesActivity.class)
                    .putExtra("post_id", model.getData().getPid())
                    .putExtra("topicid", model.getData().getTid())
                    .putExtra("ISSEND", true);
            startActivity(intent);
        }
        // Tells onDestroy the content was sent, so the draft is deleted rather than saved.
        if_finish = true;
    }

    /**
     * These three views are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.toipicname)
    RelativeLayout toipicname;
    @BindView(R.id.user_post_select_topic)
    TextView userPostSelectTopic;
    @BindView(R.id.activityinfo)
    ImageView activityinfo;

    // 初始化
    private void initialize() {
        mEtPostTitle = (EditText) findViewById(R.id.user_post_title);
        subhead = (EditText) findViewById(R.id.subhead_title);
        mETPostContent = (EditText) findViewById(R.id.user_post_content);
        user_post_expression = (ImageView) findViewById(R.id.user_post_expression);
        // Tapping the topic row opens a picker; see onClick.
        toipicname.setOnClickListener(this);
        // 帖子图片
        photoGridView = (NewPhotoGridView) findViewById(R.id.photoGridView);
        photoGridView.setActivity(this);
        photoGridView.setOnAdapterToastListener(onAdapterToastListener);
        user_icon = (RelativeLayout) findViewById(R.id.user_icon);
        bottom_tools = (CommitTools) findViewById(R.id.bottom_tools);
        bottom_tools.setActivity(this);
        bottom_tools.setEditText(mETPostContent);
        layout_re = (LinearLayout) findViewById(R.id.layout_re);
        // Focusing or tapping any of the three text fields closes the emoji panel so it and the
        // keyboard are not shown together.
        mEtPostTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottom_tools.closeFace();
                }
            }
        });
        subhead.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottom_tools.closeFace();
                }
            }
        });
        subhead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottom_tools.closeFace();
            }
        });
        mEtPostTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottom_tools.closeFace();
            }
        });
        mETPostContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottom_tools.closeFace();
                }
            }
        });
        mETPostContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottom_tools.closeFace();
            }
        });
        // The panel's delete button removes a whole emoji token from the content; see deleteFace.
        bottom_tools.setOnDeleteClick(new CommitTools.OnDeleteClick() {
            @Override
            public void onDelete() {
                deleteFace(mETPostContent);
            }
        });
        bottom_tools.setOnShowChangeListener(new CommitTools.OnShowChangeListener() {
            @Override
            public void onChange(boolean isShow) {
                // Keeps isface and the icon in step with the panel: when it shows, the next icon
                // tap goes back to the keyboard.
                isface = !isShow;
                if (isShow) {
                    user_post_expression.setImageResource(R.mipmap.keyboard_blue);
                    mETPostContent.setFocusable(true);
                } else {
                    user_post_expression.setImageResource(R.mipmap.expression);

                }
            }
        });
        // 显示表情，隐藏软键盘
        user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternates between opening the emoji panel for the content field and returning
                // to the soft keyboard.
                if (isface) {
                    isface = false;
                    bottom_tools.openFace(mETPostContent);
                    mETPostContent.setFocusable(true);
                } else {
                    // 软键盘
                    isface = true;
                    bottom_tools.openInput();
                }
            }
        });
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        int screenWidth = (int) (width / density);// 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_re.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Keeps the banner at a 750:80 ratio of the screen width, e.g. 1080 px wide gives 1080 /
        // 750 * 80 = 115.2, so 115 px high.
        layoutParams.height = (int) BigDecimalUtil.mul(BigDecimalUtil.div(width, 750.0), 80.0);
        layout_re.setLayoutParams(layoutParams);
    }


    /**
     * Deletes the character before the cursor, or a whole "[...]" token when that character is "]"
     * and a "[" comes before it. E.g. "hi[smile]" with the cursor at 9: index is 2, so 2 to 9 is
     * removed, leaving "hi". A cursor at 0 deletes nothing.
     */
    public void deleteFace(EditText ed) {
        int delete = ed.getSelectionStart();
        String s = ed.getText().toString();
        if (delete > 0) {
            int index = s.lastIndexOf("[", delete - 1);
            if ("]".equals(s.substring(delete - 1, delete)) && index >= 0) {
                ed.getText().delete(index, delete);
            } else {
                ed.getText().delete(delete - 1, delete);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toipicname:
                // Both pickers use the same request code; their result arrives in onActivityResult
                // under result code 10900.
                if (ISPOST) {
                    startActivityForResult(new Intent(context, SelectTopicActivity.class), SELECT_TOPIC_REQUESTCODE);
                } else {
                    startActivityForResult(new Intent(context, SelectAnswerActivity.class), SELECT_TOPIC_REQUESTCODE);
                }
                break;
            default:
                break;
        }
    }

    public void onZanTuCommunityRuleClick(View v) {
        // Opens the community rule page in the in-app web view.
        startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", UrlConfig.COMMUNITY_RULE));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * activity停止
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoGridView.clearData();
        // Builds a draft of the current title, subhead, content and selected image paths for the
        // logged-in user.
        PostSaveInputText postSaveInputText = new PostSaveInputText();
        try {
            // A failure reading the user id is ignored so the rest of the draft is still built.
            postSaveInputText.setUserid(AppConfig.loginUserinfo.getUserid());
        } catch (Exception e) {
        }
        postSaveInputText.setTitle(mEtPostTitle.getText().toString());
        postSaveInputText.setSubhead(subhead.getText().toString());
        postSaveInputText.setContent(mETPostContent.getText().toString());
        String img = "";
        // Paths are joined with a trailing comma, e.g. a.jpg and b.jpg give "a.jpg,b.jpg,".
        for (int x = 0; x < photoGridView.mSelectedImage.size(); x++) {
            img += photoGridView.mSelectedImage.get(x) + ",";
        }
        postSaveInputText.setImg(img);
        try {
            // The user's previous draft is always deleted; a new one is saved only if nothing was
            // sent. Any exception is only printed.
            if (if_finish) {
                postSaveInputTextObjectBaseDao.delete(new String[]{"userid"}, new String[]{AppConfig.loginUserinfo.getUserid()});
            } else {
                postSaveInputTextObjectBaseDao.delete(new String[]{"userid"}, new String[]{AppConfig.loginUserinfo.getUserid()});
                postSaveInputTextObjectBaseDao.save(postSaveInputText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        photoGridView.clearData();
        // Ends the RxBus subscription opened in onCreate.
        RxBus.getDefault().unSubcribe();
    }

    private List<LocalMedia> selectList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches first on the result code, then on the request code inside some cases.
        switch (resultCode) {
            case RESULT_OK:// 同意
                switch (requestCode) {
                    // 相册返回
                    case 188:
                        // The picker result replaces all grid contents; each image is added as
                        // media type "3".
                        selectList = PictureSelector.obtainMultipleResult(data);
                        photoGridView.clearData();
                        for (LocalMedia l : selectList) {
                            L.e("图片：" + l.getPath());
                            if (l.getPictureType().indexOf("image") > -1) {
                                MediaDate mediaDate = new MediaDate();
                                mediaDate.setType("3");
                                mediaDate.setUrl(l.getPath());
                                photoGridView.addDate(mediaDate);
                            } else if (l.getPictureType().indexOf("video") > -1) {
                                // Duration in milliseconds becomes whole seconds by integer
                                // division, e.g. 30999 ms gives 30 and is previewed, 31000 ms
                                // gives 31 and opens the edit screen, 500 ms gives 0 and is too
                                // short.
                                int time = (int) l.getDuration() / 1000;
                                // A video that is not mp4 stops processing of the whole selection
                                // with a message.
                                if (!l.getPath().endsWith(".mp4")) {
                                    showToastFiled("编辑功能支持mp4格式，其他格式敬请期待！");
                                    return;
                                }
                                if (time >= 1 && time <= 30) {
                                    // Videos of 1 to 30 seconds go straight to the preview player.
                                    MirerenConfig.init(context).showPreViewPlayView(this, l.getPath());
                                } else if (time < 1) {
                                    showToastFiled("视频长度过短");
                                } else if (time > 30) {
                                    // Videos over 30 seconds open the editor only when storage is
                                    // reported free.
                                    if (PFileUtils.isSDFree()) {
                                        Intent intent = new Intent(UserPostActivity.this, VideoEditActivity.class);
                                        intent.putExtra("url", l.getPath());
                                        startActivity(intent);
                                    } else {
                                        showToastFiled("内存不足！");
                                    }

                                }
                                // 视频交给预览或编辑页面处理，不再继续
                                return;
                            } else {
                                showToastFiled("不支持该格式");
                                return;
                            }
                        }
                        // Reached only when every picked item was an image; the grid keeps the
                        // full selection list.
                        photoGridView.setSelectImage(selectList);
                        break;
                }
                break;
            case 101:// 拍照返回
                // The camera returns a file path; the media scan broadcast makes the new photo
                // appear in the gallery.
                String path = data.getStringExtra("path");
                Uri uri = Uri.fromFile(new File(path));
                // 通知图库更新
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(scannerIntent);

                MediaDate mediaDate = new MediaDate();
                mediaDate.setType("3");
                mediaDate.setUrl(path);
                photoGridView.addDate(mediaDate);
                if (selectList == null) {
                    selectList = new ArrayList<LocalMedia>();
                }
                // The photo is appended to selectList as a checked JPEG at the next position,
                // creating the list if no picker result came first.
                LocalMedia localMedia = new LocalMedia();
                localMedia.setChecked(true);
                localMedia.setPath(path);
                localMedia.setPictureType("image/jpeg");
                localMedia.setPosition(selectList.size());
                selectList.add(localMedia);
                photoGridView.setSelectImage(selectList);

                break;
            case 102:
                data.getStringExtra("path");
                // Only the "url" extra is used, and it is opened in the preview player.
                String url = data.getStringExtra("url");
                L.e("" + url);
                MirerenConfig.init(context).showPreViewPlayView(this, url);
                break;
            // SelectTopicActivity and SelectAnswerActivity are both started with
            // SELECT_TOPIC_REQUESTCODE. Both are read here and replace the current topic.
            case 10900:
                switch (requestCode) {
                    case SELECT_TOPIC_REQUESTCODE:
                        try {
                            topic_id = data.getStringExtra("topic_id");
                            topic_name = data.getStringExtra("topic_name");
                            // A missing name resets the label to "话题", while topic_id still takes
                            // whatever id came back.
                            if (topic_name == null) {
                                userPostSelectTopic.setText("话题");
                            } else {
                                userPostSelectTopic.setText(topic_name);
                            }
                        } catch (Exception e) {
                            userPostSelectTopic.setText("话题");
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The root view's bottom rising by more than keyHeight is read as the keyboard opening,
        // e.g. bottom going from 1920 to 1100 with a threshold of 640; the zero checks skip the
        // first layout.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // 软键盘弹起
            if (mETPostContent.isFocused()) {
                bottom_tools.closeFace();
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {

        }
    }

    public void UpLoadImg() {
        // Shows the "正在压缩" loading dialog before the single video is processed in uploadIMG.
        DialogUtil.startDialogLoadingText(this, false, "正在压缩");
        uploadIMG();
    }

    private void uploadIMG() {
        // onSubmint routes here only when the grid holds exactly one .mp4 path.
        File file = new File(photoGridView.getData().get(0));
        L.e(file.length() + "_________" + file.length() / 1024 / 1024);
        // Size in whole megabytes by integer division; only files of 11 MB or more are compressed,
        // e.g. 10.9 MB counts as 10 and is uploaded as is.
        if (file.length() / 1024 / 1024 > 10) {
            L.e("开始压缩");
            VideoCompressor.setListener(new VideoCompressListener() {
                @Override
                public void onSuccess(String compressPath) {
                    L.e("压缩路径：" + compressPath);
                    // A non-empty compressed path is uploaded; an empty one falls back to
                    // uploading the original grid entry.
                    if (!TextUtils.isEmpty(compressPath)) {
                        L.e("存在压缩路径：" + compressPath);
                        List<String> strings = new ArrayList<>();
                        strings.add(compressPath);
                        UpLoadImageUtils.getUpLoadImageUtils(context).setData(strings);
                        UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                            @Override
                            public void netfinish(String urls) {
                                L.e("_____________" + urls);
                                // Every video route ends in submit with tag 1, so the returned URL
                                // goes under "video".
                                submit(urls, 1, "");
                            }

                            @Override
                            public void uploadChange(int uploaded, int total) {
                                L.e("_____________" + uploaded + "/" + total);
                            }

                            @Override
                            public void neterror(String msg) {
                                L.e("_____________" + msg + "/" + msg);
                                showToastFiled(msg);
                                // On upload failure the message is shown and the loading dialog
                                // closed.
                                DialogUtil.stopDialogLoading(context);
                            }
                        });
                    } else {
                        UpLoadImageUtils.getUpLoadImageUtils(context).setData(photoGridView.getData());
                        UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                            @Override
                            public void netfinish(String urls) {
                                L.e("_____________" + urls);
                                submit(urls, 1, "");
                            }

                            @Override
                            public void uploadChange(int uploaded, int total) {
                                L.e("_____________" + uploaded + "/" + total);
                            }

                            @Override
                            public void neterror(String msg) {
                                L.e("_____________" + msg + "/" + msg);
                                showToastFiled(msg);
                                DialogUtil.stopDialogLoading(context);
                            }
                        });
                    }
                }

                @Override
                public void onFail(String errorMessage) {
                    // Compression failure closes the dialog and shows the compressor's message.
                    DialogUtil.stopDialogLoading(context);
                    showToastFiled(errorMessage);
                }

                @Override
                public void onProgress(String progress) {

                }
            });
            // Started only after the listener is set, so its callbacks reach the handlers above.
            VideoCompressor.compress(this, file.getAbsolutePath());
        } else {
            // Videos of 10 MB or less skip compression and upload the original file.
            if (!TextUtils.isEmpty(file.getAbsolutePath())) {
                L.e("开始上传：" + file.getAbsolutePath());
                List<String> strings = new ArrayList<>();
                strings.add(file.getAbsolutePath());
                UpLoadImageUtils.getUpLoadImageUtils(context).setData(strings);
                UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                    @Override
                    public void netfinish(String urls) {
                        L.e("_____________" + urls);
                        submit(urls, 1, "");
                    }

                    @Override
                    public void uploadChange(int uploaded, int total) {
                        L.e("_____________" + uploaded + "/" + total);
                    }

                    @Override
                    public void neterror(String msg) {
                        L.e("_____________" + msg + "/" + msg);
                        showToastFiled(msg);
                        DialogUtil.stopDialogLoading(context);
                    }
                });
            } else {
                UpLoadImageUtils.getUpLoadImageUtils(context).setData(photoGridView.getData());
                UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                    @Override
                    public void netfinish(String urls) {
                        L.e("_____________" + urls);
                        submit(urls, 1, "");
                    }

                    @Override
                    public void uploadChange(int uploaded, int total) {
                        L.e("_____________" + uploaded + "/" + total);
                    }

                    @Override
                    public void neterror(String msg) {
                        L.e("_____________" + msg + "/" + msg);
                        showToastFiled(msg);
                        DialogUtil.stopDialogLoading(context);
                    }
                });
            }
        }
    }
}
