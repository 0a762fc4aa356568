/*
 * Runs one screen in four modes, chosen by the security_flag extra: setting three security
 * questions with answers, or checking answers against the server either by username or by the
 * current user. initialize reads the mode, sets the matching title and button text, and loads
 * three questions through HttpMethods. The server id of each loaded question is stored as the view
 * id of its TextView. On submit, onClick reads the three trimmed answers, and the save or compare
 * method reads those TextView ids back as secuidone to secuidthree, so the questions must load
 * before a submit means anything. The success handlers choose the next screen from further intent
 * extras, and saving may also update the stored login record.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.CompareSecurityByIdModel;
import co.cymebex.mian.bean.CompareSecurityModel;
import co.cymebex.mian.bean.GetSecurityByUserIdModel;
import co.cymebex.mian.bean.GetSecurityModel;
import co.cymebex.mian.bean.SecurityByUserNameModel;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.bigkoo.pickerview.OptionsPickerView;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.global.AppConfig;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置密保问题，和密保验证
 */
public class SecurityActivity extends ActivitySupport implements View.OnClickListener {

    /**
     * Values for the security_flag extra. 0 does nothing at start or on submit, 1 sets questions,
     * and 2 verifies by username. Mode 3, verify by user id, is matched as a bare literal in
     * initialize and onClick.
     */
    public static final int SECURITY_STATE_ONE = 0;
    public static final int SECURITY_STATE_TWO = 1;
    public static final int SECURITY_STATE_THERE = 2;

    @InjectView(R.id.tv_question_content_one)
    TextView tvQuestionContentOne;
    @InjectView(R.id.rl_other_question_one)
    RelativeLayout btnOtherQuestionOne;
    @InjectView(R.id.et_answer_one)
    ClearEditText etAnswerOne;
    @InjectView(R.id.tv_question_content_two)
    TextView tvQuestionContentTwo;
    @InjectView(R.id.rl_other_question_two)
    RelativeLayout btnOtherQuestionTwo;
    @InjectView(R.id.et_answer_two)
    ClearEditText etAnswerTwo;
    @InjectView(R.id.tv_question_content_three)
    TextView tvQuestionContentThree;
    @InjectView(R.id.rl_other_question_three)
    RelativeLayout btnOtherQuestionThree;
    @InjectView(R.id.et_answer_three)
    ClearEditText etAnswerThree;
    @InjectView(R.id.btn_commit_or_sure)
    Button btnCommitOrSure;
    @InjectView(R.id.iv_other_question_one)
    ImageView ivOtherQuestionOne;
    @InjectView(R.id.iv_other_question_two)
    ImageView ivOtherQuestionTwo;
    @InjectView(R.id.iv_other_question_three)
    ImageView ivOtherQuestionThree;
    @InjectView(R.id.tv_security_hint)
    TextView tvSecurityHint;

    /**
     * Kept so the success callbacks can still read username, is_set_security and updata_security
     * from the launching intent after their requests finish.
     */
    private Intent mmIntent;
    /**
     * Filled only by getSecurity, which runs in mode 1. showPopupwindow returns early while this
     * is null, so the picker opens only after those question groups have loaded.
     */
    private GetSecurityModel getSecurityModel;
    /**
     * These three lists are the picker's columns. The middle one holds question texts, and the
     * outer two get one empty string per question so all three have equal length. They are reused
     * and cleared on every picker call.
     */
    private List<String> secuirtyItem = new ArrayList<>();//辅助
    private List<String> secuirtyLeft = new ArrayList<>();//辅助
    private List<String> secuirtyRight = new ArrayList<>();//辅助


    /**
     * Read once in initialize. It defaults to SECURITY_STATE_ONE when the extra is missing.
     */
    private int security_flag;//密保问题设置流程
    private SecurityByUserNameModel securityByUserNameModel;
    /**
     * Created in onCreate before initialize runs. saveUserSecurity uses it to write the
     * is_security change on AppConfig.loginUserinfo back to the local store.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;//用于修改用户登录信息的操作对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // Must run right after setContentView, because every view field used below and in
        // initialize is null until injection.
        ButterKnife.inject(this);
        loginUserInfoDao = new BaseDaoImpl<LoginUserinfo,Integer>(this, LoginUserinfo.class);
        // Each answer field takes one line of plain text, at most 10 characters, with no hint.
        etAnswerOne.setMaxLines(1);
        etAnswerOne.setMaxLength(10);
        etAnswerOne.setInputType(InputType.TYPE_CLASS_TEXT);
        etAnswerOne.setHinit("");
        etAnswerOne.setLookVisibility(View.GONE);//密码显示
        etAnswerOne.setInputIconVisibility(View.GONE);//"X"图标显示

        etAnswerTwo.setMaxLines(1);
        etAnswerTwo.setMaxLength(10);
        etAnswerTwo.setInputType(InputType.TYPE_CLASS_TEXT);
        etAnswerTwo.setHinit("");
        etAnswerTwo.setLookVisibility(View.GONE);//密码显示
        etAnswerTwo.setInputIconVisibility(View.GONE);//"X"图标显示

        etAnswerThree.setMaxLines(1);
        etAnswerThree.setMaxLength(10);
        etAnswerThree.setInputType(InputType.TYPE_CLASS_TEXT);
        etAnswerThree.setHinit("");
        etAnswerThree.setLookVisibility(View.GONE);//密码显示
        etAnswerThree.setInputIconVisibility(View.GONE);//"X"图标显示
        // Called last because it reads the views configured above and may start a network request.
        initialize();

    }

    private void initialize() {
        btnOtherQuestionOne.setOnClickListener(this);
        btnOtherQuestionTwo.setOnClickListener(this);
        btnOtherQuestionThree.setOnClickListener(this);
        btnCommitOrSure.setOnClickListener(this);
        mmIntent = getIntent();
        // For example, an intent with security_flag 2 and a username shows the verify title, locks
        // the question rows and loads that user's questions. With no extra at all, the mode is 0
        // and the screen keeps its layout defaults.
        security_flag = mmIntent.getIntExtra("security_flag", SECURITY_STATE_ONE);
        switch (security_flag) {
            case SECURITY_STATE_ONE:
                break;
            case SECURITY_STATE_TWO:
                setCtenterTitle("设置密保问题");
                btnCommitOrSure.setText("确认");
                // Passing true changes nothing, so the rows stay clickable and keep their arrow
                // icons for choosing questions.
                setOtherQuestionIsClilck(true);
                tvSecurityHint.setVisibility(View.VISIBLE);
                getSecurity();
                break;
            case SECURITY_STATE_THERE:
                setCtenterTitle("密保验证");
                btnCommitOrSure.setText("确认");
                setOtherQuestionIsClilck(false);
                tvSecurityHint.setVisibility(View.INVISIBLE);
                getSecurityByUsername(mmIntent.getStringExtra("username"));

                break;
            case 3://按用户 id 验证密保
                setCtenterTitle("验证密保问题");
                btnCommitOrSure.setText("提交");
                setOtherQuestionIsClilck(false);
                tvSecurityHint.setVisibility(View.INVISIBLE);
                // This request carries no username; the parameter map it sends is empty.
                getSecurityByUserId();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_other_question_one://选择一个问题
                showPopupwindow(0);
                break;
            case R.id.rl_other_question_two://选择第二个问题
                showPopupwindow(1);
                break;
            case R.id.rl_other_question_three://选择第三个问题
                showPopupwindow(2);
                break;
            case R.id.btn_commit_or_sure:
                // Answers are trimmed before both the check and the request, so leading or
                // trailing spaces never reach the server.
                String questionOnc = etAnswerOne.getText().toString().trim(),
                        questionTwo = etAnswerTwo.getText().toString().trim(),
                        questionThree = etAnswerThree.getText().toString().trim();

                // The mode's request is sent only when this check returns false. What counts as
                // invalid is decided inside CheckInputTypeUtils.
                if (!CheckInputTypeUtils.getInstaces(context).setecurityQuestion(questionOnc, questionTwo, questionThree)) {

                    switch (security_flag) {
                        case SECURITY_STATE_ONE:
                            break;
                        case SECURITY_STATE_TWO:
                            saveUserSecurity(questionOnc,questionTwo,questionThree);

                            break;
                        case SECURITY_STATE_THERE:
                            // The username is read from the intent again and is the same value
                            // that was used to load the questions.
                            compareSecurity(mmIntent.getStringExtra("username"), questionOnc, questionTwo, questionThree);

                            break;
                        case 3:
                            compareSecurityById(questionOnc, questionTwo, questionThree);
                            break;


                    }
                }
                break;

        }
    }

    private void setAnswerHint(String hint) {
    }

    //是否能够点击
    private void setOtherQuestionIsClilck(boolean isClick) {

        // Only the false case acts. It hides the icons and disables the rows so the questions
        // cannot be swapped while verifying, and nothing in this class enables them again.
        if (!isClick) {
            ivOtherQuestionOne.setVisibility(View.INVISIBLE);
            ivOtherQuestionTwo.setVisibility(View.INVISIBLE);
            ivOtherQuestionThree.setVisibility(View.INVISIBLE);
            btnOtherQuestionOne.setEnabled(false);
            btnOtherQuestionTwo.setEnabled(false);
            btnOtherQuestionThree.setEnabled(false);
        }

    }

    /**
     * 根据用户vid 直接获取密保问题
     */
    private void getSecurityByUserId() {
        HashMap<String, String> advertiseList = new HashMap<>();
        ProgressSubscriber<GetSecurityByUserIdModel> subscriber = new ProgressSubscriber<GetSecurityByUserIdModel>(context) {
            @Override
            public void onSuccess(GetSecurityByUserIdModel getSecurityModel) {
                super.onSuccess(getSecurityModel);

                // getList is a list of groups, each a list of questions. Only the first question
                // of groups 0, 1 and 2 is shown. With fewer than three groups, the views keep
                // their layout text and ids.
                if (null != getSecurityModel.getData().getList() && getSecurityModel.getData().getList().size() >= 3) {
                    tvQuestionContentOne.setText(getSecurityModel.getData().getList().get(0).get(0).getProblem());
                    // The question id is stored as the TextView's own view id. The submit methods
                    // read it back with getId() as the secuid values. After this call the view no
                    // longer has R.id.tv_question_content_one, so it can't be found by that id
                    // again.
                    tvQuestionContentOne.setId(getSecurityModel.getData().getList().get(0).get(0).getId());

                    tvQuestionContentTwo.setText(getSecurityModel.getData().getList().get(1).get(0).getProblem());
                    tvQuestionContentTwo.setId(getSecurityModel.getData().getList().get(1).get(0).getId());

                    tvQuestionContentThree.setText(getSecurityModel.getData().getList().get(2).get(0).getProblem());
                    tvQuestionContentThree.setId(getSecurityModel.getData().getList().get(2).get(0).getId());

                }

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }

        };
        // The result arrives in the subscriber above. Until it succeeds, the three TextViews keep
        // their layout ids.
        HttpMethods.getInstance().getSecurityByUserId(subscriber, advertiseList, context);
    }


    //根据用户名获取密保问题
    private void getSecurityByUsername(String username) {

        Map<String, String> map = new HashMap<>();
        // The username comes straight from the intent extra and is null if the caller did not pass
        // one.
        map.put("username", username);

        ProgressSubscriber<SecurityByUserNameModel> subscriber = new ProgressSubscriber<SecurityByUserNameModel>(context) {
            @Override
            public void onSuccess(SecurityByUserNameModel getSecurityByUserNameModel) {
                super.onSuccess(getSecurityByUserNameModel);
                // Reads groups 0 to 2 only when at least three groups are present, like getSecurityByUserId.
                if (null != getSecurityByUserNameModel.getData().getList() && getSecurityByUserNameModel.getData().getList().size() >= 3) {
                tvQuestionContentOne.setText(((SecurityByUserNameModel) getSecurityByUserNameModel).getData().getList().get(0).get(0).getProblem());
                tvQuestionContentTwo.setText(((SecurityByUserNameModel) getSecurityByUserNameModel).getData().getList().get(1).get(0).getProblem());
                tvQuestionContentThree.setText((getSecurityByUserNameModel).getData().getList().get(2).get(0).getProblem());
                tvQuestionContentOne.setId(getSecurityByUserNameModel.getData().getList().get(0).get(0).getId());
                tvQuestionContentTwo.setId(getSecurityByUserNameModel.getData().getList().get(1).get(0).getId());
                tvQuestionContentThree.setId(getSecurityByUserNameModel.getData().getList().get(2).get(0).getId());
                }

            }


            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().getSecurityByUserName(subscriber, map, context);
    }

    private void getSecurity() {

        HashMap<String, String> advertiseList = new HashMap<>();

        ProgressSubscriber<GetSecurityModel> subscriber = new ProgressSubscriber<GetSecurityModel>(context) {

            @Override
            public void onSuccess(GetSecurityModel ggetSecurityModela) {
                super.onSuccess(ggetSecurityModela);
                // Stored before the views are filled so that showPopupwindow can later offer every
                // question in each group.
                getSecurityModel = ggetSecurityModela;
                // Each row defaults to the first question of its group: group 0 feeds row one,
                // group 1 row two and group 2 row three. These reads need at least three groups,
                // each with at least one question.
                tvQuestionContentOne.setText(getSecurityModel.getData().getList().get(0).get(0).getProblem());
                tvQuestionContentOne.setId(getSecurityModel.getData().getList().get(0).get(0).getId());

                tvQuestionContentTwo.setText(getSecurityModel.getData().getList().get(1).get(0).getProblem());
                tvQuestionContentTwo.setId(getSecurityModel.getData().getList().get(1).get(0).getId());

                tvQuestionContentThree.setText(getSecurityModel.getData().getList().get(2).get(0).getProblem());
                tvQuestionContentThree.setId(getSecurityModel.getData().getList().get(2).get(0).getId());

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().getSecurity(subscriber, advertiseList, context);

    }


    //保存用户设置的密保问题
    private void saveUserSecurity(String q1, String q2, String q3) {

        Map<String, String> map = new HashMap<>();
        // The ids are the question ids written by setId, sent as decimal text; an id of 7 is sent
        // as "7".
        map.put("secuidone", tvQuestionContentOne.getId() + "");
        map.put("answerone", q1);
        map.put("secuidtwo", tvQuestionContentTwo.getId() + "");
        map.put("answertwo", q2);
        map.put("secuidthree", tvQuestionContentThree.getId() + "");
        map.put("answerthree", q3);

        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {

            @Override
            public void onSuccess(BaseModel responseBody) {
                super.onSuccess(responseBody);
                // The next step depends on why this screen was opened. 0, also the default, opens
                // AppendCarInfoActivity without closing this screen; 2 and 4 mark the user as
                // having security questions; 3 just closes. Any other value leaves the screen
                // open.
                switch (mmIntent.getIntExtra("is_set_security", 0)) {
                    case 0:
                        startActivity(new Intent(context, AppendCarInfoActivity.class).putExtra("ischeck", false));

                        break;
                    case 2:
                        // The flag is changed in memory first. If the database write fails, a
                        // toast reports the failed local save, but the in-memory flag stays "1"
                        // and the success toast and finish still follow.
                        AppConfig.loginUserinfo.setIs_security("1");
                        //update本地以及存储的么保信息
                        try {
                            loginUserInfoDao.update(AppConfig.loginUserinfo);
                        } catch (SQLException e) {
                            ToastUtil.showShort(context, "密保设置成功，本地保存失败！");
                        }
                        ToastUtil.showShort(context, "密保问题，修改成功");
                        finish();
                        break;
                    case 3://修改成功
                        finish();
                        break;
                    case 4://设置密保成功
                        AppConfig.loginUserinfo.setIs_security("1");
                        //update本地以及存储的么保信息
                        try {
                            loginUserInfoDao.update(AppConfig.loginUserinfo);
                        } catch (SQLException e) {
                            ToastUtil.showShort(context, "密保设置成功，本地保存失败！");
                        }
                        ToastUtil.showShort(context, "密保问题添加成功");
                        // Unlike case 2, this branch does not call finish.
                        mIntent(getContext(),IndexFragment.class);
                        break;


                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().saveSecurityByUserName(subscriber, map, context);


    }

    //id 密保对比，直接用vid
    private void compareSecurityById(String q1, String q2, String q3) {

        Map<String, String> map = new HashMap<>();
        // Sends the same six fields as saveUserSecurity and no username. The ids come from the
        // questions loaded by getSecurityByUserId.
        map.put("secuidone", tvQuestionContentOne.getId() + "");
        map.put("answerone", q1);
        map.put("secuidtwo", tvQuestionContentTwo.getId() + "");
        map.put("answertwo", q2);
        map.put("secuidthree", tvQuestionContentThree.getId() + "");
        map.put("answerthree", q3);

        ProgressSubscriber<CompareSecurityByIdModel> subscriber = new ProgressSubscriber<CompareSecurityByIdModel>(context) {

            @Override
            public void onSuccess(CompareSecurityByIdModel responseBody) {
                super.onSuccess(responseBody);
                // 0, the default, moves on to ResetPhoneActivity and leaves this screen open. 1
                // reopens this activity in mode 1 with is_set_security 3, so that screen closes
                // once the new questions are saved. Other values do nothing.
                switch (mmIntent.getIntExtra("updata_security", 0)) {
                    case 0:
                        startActivity(new Intent(context, ResetPhoneActivity.class));
                        break;
                    case 1:
                        Intent upIntent = new Intent(context, SecurityActivity.class);
                        upIntent.putExtra("security_flag", SecurityActivity.SECURITY_STATE_TWO);//设置密保问题
                        upIntent.putExtra("is_set_security", 3);//修改密保
                        startActivity(upIntent);
                        finish();
                        break;
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().compareSecurityById(subscriber, map, context);


    }


    /*
    * 该方法放在密保的验证
    * */
    private void compareSecurity(final String username, String q1, String q2, String q3) {
        Map<String, String> map = new HashMap<>();
        // Appending "" turns a missing username into the text "null" rather than putting a null
        // value in the map.
        map.put("username", username + "");
        map.put("secuidone", tvQuestionContentOne.getId() + "");
        map.put("answerone", q1);
        map.put("secuidtwo", tvQuestionContentTwo.getId() + "");
        map.put("answertwo", q2);
        map.put("secuidthree", tvQuestionContentThree.getId() + "");
        map.put("answerthree", q3);

        ProgressSubscriber<CompareSecurityModel> subscriber = new ProgressSubscriber<CompareSecurityModel>(context) {

            @Override
            public void onSuccess(CompareSecurityModel responseBody) {
                super.onSuccess(responseBody);
                // Only mode 2 calls this method, so the check holds here. The verified username is
                // passed on as oldusername for the phone reset.
                if (security_flag == SECURITY_STATE_THERE) {
                    ToastUtil.showShort(context, "密保比对成功");
                    startActivity(new Intent(context, ResetPhoneActivity.class).putExtra("isLoginResetPhone", true).putExtra("oldusername", username));
                    finish();
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().compareSecurity(subscriber, map, context);


    }


    /**
     * @param currentClick 当前点击的是哪一个控件
     */
    private void showPopupwindow(final int currentClick) {

        // Clearing happens before the null check, so entries from an earlier opening never pile up
        // in the columns.
        secuirtyItem.clear();
        secuirtyLeft.clear();
        secuirtyRight.clear();
        if (getSecurityModel == null) {
            return;
        }
        // currentClick 0, 1 or 2 selects the question group for row one, two or three.
        final List<GetSecurityModel.DataBean.ListBean> dataBeen = getSecurityModel.getData().getList().get(currentClick);
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (currentClick == 0) {
                    tvQuestionContentOne.setText(dataBeen.get(option2).getProblem());
                    tvQuestionContentOne.setId(dataBeen.get(option2).getId());
                } else if (currentClick == 1) {
                    tvQuestionContentTwo.setText(dataBeen.get(option2).getProblem());
                    tvQuestionContentTwo.setId(dataBeen.get(option2).getId());
                } else if (currentClick == 2) {
                    tvQuestionContentThree.setText(dataBeen.get(option2).getProblem());
                    tvQuestionContentThree.setId(dataBeen.get(option2).getId());
                }

            }
        })
                .setBgColor(Color.GRAY)
                .setCancelColor(getResources().getColor(R.color.black))
                .build();
        // The columns are filled after the picker is built but before setNPicker hands them over,
        // one entry per question in each column.
        for (int i = 0; i < dataBeen.size(); i++) {
            secuirtyItem.add(dataBeen.get(i).getProblem());
            secuirtyLeft.add("");
            secuirtyRight.add("");
        }

        optionsPickerView.setNPicker(secuirtyLeft, secuirtyItem, secuirtyRight);
        optionsPickerView.show();
    }
}
