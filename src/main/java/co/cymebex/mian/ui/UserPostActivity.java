/*
 * Lets a user compose a post with a title, body, topic and optional photos, switching the bottom
 * panel between the soft keyboard and an emoji panel. The right title button validates the title,
 * body and topic in order. With photos, it hands them to UpLoadImageUtils and submits from the
 * upload-finished callback using the returned string; with none, it submits an empty image value.
 * The topic comes back from SelectTopicActivity through onActivityResult. A root-view layout
 * listener treats a large drop of the bottom edge as the keyboard opening.
 */
package co.cymebex.mian.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.cymebex.R;
import co.cymebex.mian.bean.DefaultModel;
import co.cymebex.mian.model.NoDoubleClickListener;
import co.cymebex.mian.picture.Bimp;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.CommitTools;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.PhotoGridView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.L;
import com.mireren.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UserPostActivity extends ActivitySupport implements View.OnClickListener, View.OnLayoutChangeListener {

    /**
     * Request code for the camera return handled in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0X000000;
    private PhotoGridView photoGridView;
    private CommitTools bottom_tools;
    /**
     * True means the next tap on user_icon opens the emoji panel; false means it brings the
     * keyboard back instead.
     */
    private boolean isface = true;
    private RelativeLayout user_icon;
    private View activityRootView;
    private RelativeLayout viewall;
    private int screenHeight = 0;//屏幕高度
    /**
     * Set in onCreate to a third of the screen height; onLayoutChange compares shifts of the
     * bottom edge against it.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private EditTextOnlyOne mEtPostTitle;
    private EditTextOnlyOne mETPostContent;
    private ImageView user_post_expression;
    private Button mBtnSelectTopic;
    /**
     * Stays null until a topic is picked; the 6003 check in the post handler gates submission on
     * it.
     */
    private String topic_id;
    private String topic_name;
    /**
     * The value appended to Bimp.drr after a successful camera return.
     */
    private String path="";
    private static final int SELECT_TOPIC_REQUESTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpost);
        setCtenterTitle("发帖");
        setRightTitle(mString(R.string.user_post));
        activityRootView = findViewById(R.id.root_layout);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920 px tall display gives keyHeight 640, so only a bottom-edge change larger
        // than 640 px counts as the keyboard moving.
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3
        setRightTitleListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Codes 6001, 6002 and 6003 select the title, body and topic checks. The next
                // check runs only while the previous one returns false, so the first failing field
                // stops the post.
                if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(6001, mEtPostTitle.getText().toString().trim())) {
                    if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(6002, mETPostContent.getText().toString().trim())) {

                        if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(6003, topic_id)) {

                                // With an empty grid the post goes out with an empty img value;
                                // otherwise the photos and listener are set on the instance from
                                // getUpLoadImageUtils, and submit is reached only from netfinish.
                                if (photoGridView.getData().size() <= 0) {
                                    submit("");
                                } else {
                                    UpLoadImageUtils.getUpLoadImageUtils(context).setData(photoGridView.getData());
                                    UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                                        @Override
                                        public void netfinish(String urls) {
                                            L.e("_____________" + urls);
                                            submit(urls);
                                        }

                                        @Override
                                        public void uploadChange(int uploaded, int total) {
                                            L.e("_____________" + uploaded + "/" + total);
                                        }

                                        @Override
                                        public void neterror(String msg) {
                                            L.e("_____________" + msg + "/" + msg);
                                            // On an upload failure only the message is shown as a
                                            // toast; nothing is submitted.
                                            ToastUtil.showShort(context, msg);
                                        }
                                    });

                                }

                        }

                    }

                }
            }
        });
        initialize();
    }

    @Override
    public void onBackPressed() {
        // A return of 0 from isShowingFace is taken as the emoji panel being open, so back closes
        // the panel instead of leaving the screen.
        if (bottom_tools.isShowingFace() == 0) {
            bottom_tools.closeFace();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @TargetApi(11)
    protected void onResume() {
        // The keyboard-watching layout listener is attached here; the API-11 annotation matches
        // the minimum level of View.addOnLayoutChangeListener.
        super.onResume();
        //软键盘的弹出和关闭控制
        activityRootView.addOnLayoutChangeListener(this);
    }


    /**
     * Sends the title and body untrimmed, although validation checked the trimmed text. img is
     * either "" or the upload result, and topicid is the picked topic. On success it shows a toast
     * and closes the screen; errors are left to ProgressSubscriber's handling.
     */
    private void submit(String mImgStr) {
        Map<String, String> params = new HashMap<>();
        final String mTitle = mEtPostTitle.getText().toString();
        params.put("title", mTitle);
        final String mContent = mETPostContent.getText().toString();
        params.put("content", mContent);
        params.put("img", mImgStr);
        params.put("topicid", topic_id);
        ProgressSubscriber subscriber = new ProgressSubscriber<DefaultModel>(context) {
            @Override
            public void onSuccess(DefaultModel model) {
                super.onSuccess(model);
                ToastUtil.showShort(context,"发表成功！");
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userPost(subscriber, params, context);
    }


    private void initialize() {

        mEtPostTitle = (EditTextOnlyOne) findViewById(R.id.user_post_title);
        mEtPostTitle.setHint("请输入标题");
        // Title is capped at 28 characters; the body below is capped at 1500 characters over at
        // most 55 lines.
        mEtPostTitle.setMaxLength(28);
        mETPostContent = (EditTextOnlyOne) findViewById(R.id.user_post_content);
        mETPostContent.setHint("请输入详情");
        mETPostContent.setMaxLine(55);
        mETPostContent.setMaxLength(1500);
        user_post_expression = (ImageView) findViewById(R.id.user_post_expression);
        mBtnSelectTopic = (Button) findViewById(R.id.user_post_select_topic);
        mBtnSelectTopic.setOnClickListener(this);
        photoGridView = (PhotoGridView) findViewById(R.id.photoGridView);
        viewall = (RelativeLayout) findViewById(R.id.viewall);
        user_icon = (RelativeLayout) findViewById(R.id.user_icon);
        photoGridView.setAddDefault(R.mipmap.photo);
        bottom_tools = (CommitTools) findViewById(R.id.bottom_tools);
        bottom_tools.setActivity(this);
        // Only the body field is handed to the emoji toolbar, so emoji are inserted there and
        // never into the title.
        bottom_tools.setEditText(mETPostContent.getEditText());

        //标题输入框监听
        mEtPostTitle.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing or tapping either text field closes the emoji panel, leaving just the
                // keyboard.
                if(hasFocus) {
                    bottom_tools.closeFace();
                }
            }
        });
        mEtPostTitle.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_tools.closeFace();
            }
        });
        mETPostContent.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    bottom_tools.closeFace();
                }
            }
        });
        mETPostContent.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_tools.closeFace();
            }
        });


        bottom_tools.setOnDeleteClick(new CommitTools.OnDeleteClick() {
            @Override
            public void onDelete() {
                // The toolbar's delete key is routed to deleteFace on the body field, so a whole
                // bracketed emoji token can go in one press.
                deleteFace(mETPostContent.getEditText());
            }
        });


        bottom_tools.setOnShowChangeListener(new CommitTools.OnShowChangeListener() {
            @Override
            public void onChange(boolean isface) {
                // The stored flag is the inverse of what the toolbar reports. onChange(true) means
                // the emoji panel is showing, so isface becomes false, the icon shows a keyboard
                // and the next icon tap switches back to typing.
                UserPostActivity.this.isface = !isface;
                if(isface){
                    user_post_expression.setImageResource(R.mipmap.keyboard_blue);
                }else {
                    user_post_expression.setImageResource(R.mipmap.expression);
                }
            }
        });


        user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the panel call, so consecutive taps alternate between the
                // emoji panel on the body field and the keyboard.
                if (isface) {
                    isface = false;
                    bottom_tools.openFace(mETPostContent.getEditText());
                    mETPostContent.getEditText().setFocusable(true);
                } else {
                    isface = true;
                    bottom_tools.openInput();
                }
            }
        });


    }
    /*** 删除 */
    public void deleteFace(EditText et_input) {
        // If the character before the cursor is ']' and a '[' occurs at or before it, the whole
        // span from that '[' to the cursor is deleted; otherwise only one character goes. Example:
        // "hi[smile]" with the cursor at 9 finds '[' at 2 and removes "[smile]". "a]" with the
        // cursor at 2 has no '[' and removes just "]". A cursor at 0 or with no selection (-1)
        // deletes nothing.
        int editstart = et_input.getSelectionStart();
        String input = et_input.getText().toString();
        if (editstart > 0) {//如果删到最前面了，选择不删除
            int faceStart = input.lastIndexOf("[", editstart - 1);
            if ("]".equals(input.substring(editstart - 1, editstart)) && faceStart >= 0) {
                et_input.getText().delete(faceStart, editstart);
            } else et_input.getText().delete(editstart - 1, editstart);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the topic button is handled here; its result returns under
        // SELECT_TOPIC_REQUESTCODE.
        switch (v.getId()) {
            case R.id.user_post_select_topic:
                Intent intent = new Intent(context,SelectTopicActivity.class);
                startActivityForResult(intent,SELECT_TOPIC_REQUESTCODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the screen comes back to the front, after onStop has cleared the grid
        // adapter's data; onDestroy clears the grid's data completely.
        photoGridView.addData(false, 6);
    }
    @Override
    protected void onStop() {
        super.onStop();
        photoGridView.clearPMyAdapterData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoGridView.clearData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera case needs RESULT_OK; the topic case reads the picked topic's id and name.
        switch (requestCode) {
            case TAKE_PICTURE:
                // Bimp.drr is not grown past 9 entries here.
                if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
                    // Reached only for a RESULT_OK camera return with fewer than nine stored
                    // entries; Bimp.drr is a class-level list shared with the picture code.
                    Bimp.drr.add(path);
                }
                break;
            case SELECT_TOPIC_REQUESTCODE:
                try{
                    // When the topic screen returns no Intent, data is null and this throws. The
                    // empty catch then leaves topic_id and the button text unchanged.
                    topic_id = data.getStringExtra("topic_id");
                    topic_name = data.getStringExtra("topic_name");
                    mBtnSelectTopic.setText(topic_name);
                }catch (Exception e){}
        }
    }

    /**
     * 监听键盘弹出隐藏
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //oldBottom 前一个页面底部的y坐标
        //bottom 当前页面的底部y坐标
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Example: with keyHeight 640, a bottom edge moving from 1920 to 1100 drops by 820, so
            // the keyboard is taken as opened and the emoji panel closes, but only if the body
            // field has focus. Zero bottoms are ignored, and a rise past the threshold (keyboard
            // closing) takes no action.
            if(mETPostContent.getEditText().isFocused()) {
                bottom_tools.closeFace();

            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
        }


    }


}
