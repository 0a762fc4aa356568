/*
 * Screen for writing and publishing a question made of a title, a description, one chosen topic
 * label and optional photos. Topics are fetched from the server and shown as labels in a flow
 * layout. Tapping a label stores its topic id in Qid and redraws the labels through the handler;
 * while collapsed, the layout is limited to one line. The publish button checks the title, then
 * the description, then Qid, and either submits at once or first uploads the photos and submits
 * with the returned URL string. A layout-change listener on the root view treats a large shrink as
 * the soft keyboard opening and closes the face panel.
 */
package co.cymebex.mian.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.GetAnswerTopic;
import co.cymebex.mian.ui.userpost.bean.GetAnswerTopicModel;
import co.cymebex.mian.ui.userpost.bean.UserAnswerModel;
import co.cymebex.mian.model.NoDoubleClickListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.UpLoadImageUtils;
import co.cymebex.mian.view.CommitTools;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.PhotoGridView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布问题界面
 */
public class AnswerActivity extends ActivitySupport implements View.OnLayoutChangeListener {

    private EditTextOnlyOne mEtAnswerQuestion;
    private EditTextOnlyOne mEtAnswerDescribe;
    private FlowLayout mFlAnswer;
    private ImageView mIvAnswerOnOff;
    /**
     * True while the label area is expanded; false keeps the flow layout limited to one line after
     * every redraw.
     */
    private boolean stateOnOff = false;
    private int screenHeight = 0;//屏幕高度
    /**
     * Set in onCreate to a third of the screen height; on a 1920 px screen this is 640, so the
     * bottom must move by more than 640 px to count.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * Chooses what the next tap on user_icon does: true opens the face panel, false returns to the
     * keyboard; each tap flips it.
     */
    private boolean isface = true;

    CommitTools bottom_tools;


    private View activityRootView;
    private ImageView user_icon;

    /**
     * -1 means no topic is chosen and publishing stops with a toast; a label tap sets it to that
     * label's view id, which is the parsed topic id.
     */
    private int Qid = -1;
    private PhotoGridView photoGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        setCtenterTitle(mString(R.string.write_question));
        setRightTitle("发表");

        activityRootView = findViewById(R.id.root_layout);
        //获取屏幕的高度
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;


        setRightTitleListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // These trimmed values are used only for validation; the submit calls read the
                // fields again, and the description is sent without trimming.
                final String title = mEtAnswerQuestion.getText().toString().trim();
                final String content = mEtAnswerDescribe.getText().toString().trim();
                // Publishing continues only while setCheckInput returns false, so a true result
                // from either check stops here.
                if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(6001, title)) {
                    if (!CheckInputTypeUtils
                            .getInstaces(context)
                            .setCheckInput(6002, content)) {
                        if (Qid == -1) {
                            ToastUtil.showShort(context, "请选择标签");
                        } else {
                            // With no photos the question is submitted at once with an empty img
                            // value.
                            if (photoGridView.getData().size() <= 0) {
                                addUserAnswer(mEtAnswerQuestion.getText().toString().trim(), mEtAnswerDescribe.getText().toString(), Qid + "", "");
                            } else {
                                // The loading dialog shows progress as uploaded/total, starting at
                                // "0/3" for three photos; uploadChange replaces the text as each
                                // photo completes.
                                DialogUtil.startDialogLoadingText(context, false, "0" + "/" + photoGridView.getData().size());
                                UpLoadImageUtils.getUpLoadImageUtils(context).setData(photoGridView.getData());
                                UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                                    @Override
                                    public void netfinish(String urls) {
                                        L.e("_____________" + urls);
                                        DialogUtil.stopDialogLoading(context);
                                        addUserAnswer(mEtAnswerQuestion.getText().toString().trim(), mEtAnswerDescribe.getText().toString(), Qid + "", urls);
                                    }

                                    @Override
                                    public void uploadChange(int uploaded, int total) {
                                        L.e("_____________" + uploaded + "/" + total);
                                        DialogUtil.startDialogLoadingText(context, false, uploaded + "/" + total);
                                    }

                                    @Override
                                    public void neterror(String msg) {
                                        L.e("_____________" + msg + "/" + msg);
                                        ToastUtil.showShort(context, msg);
                                        DialogUtil.stopDialogLoading(context);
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
    protected void onRestart() {
        super.onRestart();
        // Paired with onStop, which empties the grid's adapter; on return to this screen the grid
        // is filled again here.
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

    private void initialize() {
        mFlAnswer = (FlowLayout) findViewById(R.id.answer_flowlayout);
        mEtAnswerQuestion = (EditTextOnlyOne) findViewById(R.id.answer_question);
        mEtAnswerDescribe = (EditTextOnlyOne) findViewById(R.id.answer_describe);
        bottom_tools = (CommitTools) findViewById(R.id.bottom_tools);
        mEtAnswerQuestion.setHint("请输入标题");
        // Title is capped at 28 characters; the description at 1500 characters and 56 lines.
        mEtAnswerQuestion.setMaxLength(28);
        mEtAnswerDescribe.setHint("请输入详情");
        mEtAnswerDescribe.setMaxLine(56);
        mEtAnswerDescribe.setMaxLength(1500);


        mIvAnswerOnOff = (ImageView) findViewById(R.id.iv_answer_open_close);
        user_icon = (ImageView) findViewById(R.id.user_post_expression);

        errorbiaoqian = (TextView) findViewById(R.id.errorbiaoqian);
        //初始化九宫格控件
        photoGridView = (PhotoGridView) findViewById(R.id.photoGridView);
        // Topics are requested once at startup; if the request fails the error view appears, and
        // tapping it repeats the request.
        getAnswerTopic();
        errorbiaoqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAnswerTopic();
            }
        });


        // Focusing or tapping either text field closes the face panel so it does not stay open
        // over the keyboard.
        mEtAnswerQuestion.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottom_tools.closeFace();
                }
            }
        });
        mEtAnswerQuestion.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_tools.closeFace();
            }
        });

        mEtAnswerDescribe.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottom_tools.closeFace();
                }
            }
        });
        mEtAnswerDescribe.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_tools.closeFace();
            }
        });
        // Delete always acts on the description field, the same field the face panel writes into.
        bottom_tools.setOnDeleteClick(new CommitTools.OnDeleteClick() {
            @Override
            public void onDelete() {
                bottom_tools.deleteFace(mEtAnswerDescribe.getEditText());
            }
        });
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.expression, user_icon, context);
        // The icon shows the keyboard image while the face panel is visible and the expression
        // image otherwise.
        bottom_tools.setOnShowChangeListener(new CommitTools.OnShowChangeListener() {
            @Override
            public void onChange(boolean show) {
                if (show) {
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.keyboard_blue, user_icon, context);
                } else {
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.expression, user_icon, context);
                }
            }
        });
        user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isface) {
                    isface = false;
                    bottom_tools.openFace(mEtAnswerDescribe.getEditText());
                } else {
                    isface = true;
                    bottom_tools.openInput();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // isShowingFace returns a visibility constant, so a first back press closes an open face
        // panel and only a second one leaves the screen.
        if (bottom_tools.isShowingFace() == View.VISIBLE) {
            bottom_tools.closeFace();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cached topic list, reused by the toggle and the handler to rebuild labels without another
     * request; null until the first successful fetch.
     */
    List<GetAnswerTopic.ListBean> listBeen;
    TextView errorbiaoqian;

    /**
     * Sends an empty parameter map; on success it rebuilds all labels, applies the one-line limit
     * unless expanded, and hides the error view.
     */
    private void getAnswerTopic() {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber subscriber = new ProgressSubscriber<GetAnswerTopicModel>(context) {
            @Override
            public void onSuccess(GetAnswerTopicModel getAnswerTopicModel) {
                super.onSuccess(getAnswerTopicModel);
                mFlAnswer.removeAllViews();
                listBeen = getAnswerTopicModel.getData().getList();
                AddLable(listBeen);
                if (stateOnOff == false) {
                    mFlAnswer.specifyLines(1);
                }
                errorbiaoqian.setVisibility(View.GONE);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                errorbiaoqian.setVisibility(View.VISIBLE);
            }
        };
        HttpMethods.getInstance().getAnswerTopicSuper(subscriber, map, context);
    }

    /**
     * Toggles the expanded state and rotates the arrow by 180 degrees over 500 ms: from 0 to -180
     * when expanding, from -180 back to 0 when collapsing.
     */
    public void onAnswerOnOffClick(View v) {
        if (stateOnOff == true) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimatorTurnRight = ObjectAnimator.ofFloat(mIvAnswerOnOff, "rotation", -180f, 0f);
            animatorSet.playTogether(objectAnimatorTurnRight);
            animatorSet.setDuration(500).start();
            stateOnOff = false;
        } else {
            stateOnOff = true;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimatorTurnRight = ObjectAnimator.ofFloat(mIvAnswerOnOff, "rotation", 0f, -180f);
            animatorSet.playTogether(objectAnimatorTurnRight);
            animatorSet.setDuration(500).start();
            AddLable(listBeen);
        }
        if (listBeen != null) {
            AddLable(listBeen);
            // Collapsed, the one-line limit comes after the refill, which would otherwise undo it.
            if (false == stateOnOff) {
                mFlAnswer.specifyLines(1);
            }
        } else {
            // With no cached topics yet, a fetch is started instead; its success handler applies
            // the one-line limit if still collapsed.
            getAnswerTopic();
        }

    }

    /**
     * Posts the fields title, content, topicid and img; on success it shows a toast and closes the
     * screen, and on error only the base subscriber's handling runs.
     */
    private void addUserAnswer(String title, String content, String Qid, String img) {


        Map<String, String> addUserAnswerMap = new HashMap<>();
        addUserAnswerMap.put("title", title);
        addUserAnswerMap.put("content", content);
        addUserAnswerMap.put("topicid", Qid + "");
        addUserAnswerMap.put("img", img);
        ProgressSubscriber addUserAnswerSuber = new ProgressSubscriber<UserAnswerModel>(context) {
            @Override
            public void onSuccess(UserAnswerModel userAnswerModel) {
                super.onSuccess(userAnswerModel);
                showToast("发表成功！");
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userAnswer(addUserAnswerSuber, addUserAnswerMap, context);

    }

    /**
     * Rebuilds every label from scratch; this full rebuild is how a new selection gets shown,
     * since only the label whose id equals Qid gets the selected background and white text.
     */
    private void AddLable(List<GetAnswerTopic.ListBean> answerTopidBean) {
        mFlAnswer.removeAllViews();
        if (answerTopidBean != null) {
            for (int i = 0; i < answerTopidBean.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item, mFlAnswer, false);
                textView.setText(answerTopidBean.get(i).getTopicname());
                // The view id carries the topic id, which the click handler reads back into Qid.
                textView.setId(StrUtil.parseInt(answerTopidBean.get(i).getId()));
                if (Qid == StrUtil.parseInt(answerTopidBean.get(i).getId())) {
                    textView.setBackgroundResource(R.drawable.topic_label_select);
                    textView.setTextColor(Color.WHITE);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final TextView id = (TextView) v;
                        // Qid is assigned on a pool thread, and the redraw is requested through a
                        // message so the view changes run on the thread that owns the handler.
                        MyThreadPool.getInstance().submit(new Runnable() {
                            @Override
                            public void run() {
                                Qid = id.getId();
                                Message msg = new Message();
                                msg.obj = v;
                                msg.what = 200;
                                handler.sendMessage(msg);

                            }
                        });
                    }
                });
                mFlAnswer.addView(textView);
            }

        }
    }


    /**
     * Created with the activity, so it runs on the main thread; message 200 redraws the labels to
     * show the new Qid and restores the one-line limit when collapsed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    AddLable(listBeen);
                    if (false == stateOnOff) {
                        mFlAnswer.specifyLines(1);
                    }
                    break;
            }

        }

    };

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added again on every resume.
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * 监听软键盘的弹起与收回
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            if (mEtAnswerDescribe.getEditText().isFocused()) {
                bottom_tools.closeFace();
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
        }
    }
}
