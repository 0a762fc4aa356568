/*
 * Shows three security questions, each with an answer field, and works in one of three modes set
 * by the integer extra "security_flag": choose and save the questions, check the answers for a
 * user named in the intent, or check them for the logged-in user. initialize reads the mode,
 * adjusts the title and controls, and sends one request, and onSucceedV2 handles each response by
 * its request code and fills the question views. The server id of each shown question is stored as
 * that TextView's view id, so the save and compare requests read it back with getId(). After a
 * save, the "is_set_security" extra decides where the screen goes next, and after a logged-in
 * check, "updata_security" can reopen this screen in set mode.
 */
package co.cymebex.mian.ui.user.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.ui.PicLicenseActivity;
import co.cymebex.mian.ui.user.bean.CompareSecurityByIdModel;
import co.cymebex.mian.ui.user.bean.CompareSecurityModel;
import co.cymebex.mian.ui.user.bean.GetSecurityByUserIdModel;
import co.cymebex.mian.ui.user.bean.GetSecurityModel;
import co.cymebex.mian.ui.user.bean.SecurityByUserNameModel;
import co.cymebex.mian.ui.welcome.IndexFragment;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.widget.ClearEditText;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the three question rows and the submit button; onClick tells
 * them apart by view id.
 */
public class SecurityActivity extends ActivitySupport implements View.OnClickListener{

    @BindView(R.id.tv_question_content_one)
    TextView tvQuestionContentOne;
    @BindView(R.id.rl_other_question_one)
    RelativeLayout btnOtherQuestionOne;
    @BindView(R.id.et_answer_one)
    ClearEditText etAnswerOne;
    @BindView(R.id.tv_question_content_two)
    TextView tvQuestionContentTwo;
    @BindView(R.id.rl_other_question_two)
    RelativeLayout btnOtherQuestionTwo;
    @BindView(R.id.et_answer_two)
    ClearEditText etAnswerTwo;
    @BindView(R.id.tv_question_content_three)
    TextView tvQuestionContentThree;
    @BindView(R.id.rl_other_question_three)
    RelativeLayout btnOtherQuestionThree;
    @BindView(R.id.et_answer_three)
    ClearEditText etAnswerThree;
    @BindView(R.id.btn_commit_or_sure)
    Button btnCommitOrSure;
    @BindView(R.id.iv_other_question_one)
    ImageView ivOtherQuestionOne;
    @BindView(R.id.iv_other_question_two)
    ImageView ivOtherQuestionTwo;
    @BindView(R.id.iv_other_question_three)
    ImageView ivOtherQuestionThree;
    @BindView(R.id.tv_security_hint)
    TextView tvSecurityHint;
    /**
     * Mode from the launching intent: 1 sets questions, 2 checks them for a username, 3 checks
     * them for the logged-in user; any other value matches no case, so no title is set, nothing
     * loads and submit does nothing.
     */
    private int security_flag;//密保标识

    /**
     * Kept so later steps can still read the "username", "is_set_security" and "updata_security"
     * extras.
     */
    private Intent mmIntent;

    /**
     * Question pool from the 1008 response, with one inner list per question slot; it stays null
     * until that response arrives.
     */
    private GetSecurityModel getSecurityModel;

    /**
     * Reused list of question texts for the picker, rebuilt each time the picker opens.
     */
    private List<String> secuirtyItem = new ArrayList<>();
    private SecurityByUserNameModel securityByUserNameModel;

    //密保问题标识
    public static final int SECURITY_STATE_ONE=0x000;
    public static final int SECURITY_STATE_TWO = 0x001;
    public static final int SECURITY_STATE_THERE = 0x002;

    /**
     * Given to the input check so its messages show as success or failure toasts.
     */
    OnAdapterToastListener onAdapterToastListener;
    /**
     * Used after a successful save to write the changed logged-in user record to the local
     * database.
     */
    BaseDaoImpl<LoginUserinfo,Integer> loginUserInfoDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // Must follow setContentView so the bound views exist, and must come before the field
        // setup below that uses them.
        ButterKnife.bind(this);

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
        loginUserInfoDao = new BaseDaoImpl<>(this,LoginUserinfo.class);

        //初始化给定值

        etAnswerOne.setMaxLines(1);
        // All three answer fields get the same limits: one line of plain text, at most 10
        // characters, no hint, and the eye and input icons hidden.
        etAnswerOne.setMaxLength(10);
        etAnswerOne.setInputType(InputType.TYPE_CLASS_TEXT);
        etAnswerOne.setHinit("");
        etAnswerOne.setLookVisibility(View.GONE);
        etAnswerOne.setInputIconVisibility(View.GONE);

        etAnswerTwo.setMaxLines(1);
        etAnswerTwo.setMaxLength(10);
        etAnswerTwo.setInputType(InputType.TYPE_CLASS_TEXT);
        etAnswerTwo.setHinit("");
        etAnswerTwo.setLookVisibility(View.GONE);
        etAnswerTwo.setInputIconVisibility(View.GONE);

        etAnswerThree.setMaxLines(1);
        etAnswerThree.setMaxLength(10);
        etAnswerThree.setInputType(InputType.TYPE_CLASS_TEXT);
        etAnswerThree.setHinit("");
        etAnswerThree.setLookVisibility(View.GONE);
        etAnswerThree.setInputIconVisibility(View.GONE);
        // Runs last because it may start a request whose response writes into the views set up
        // above.
        initialize();
    }

    private void initialize() {

        //点击事件
        btnOtherQuestionOne.setOnClickListener(this);
        btnOtherQuestionTwo.setOnClickListener(this);
        btnOtherQuestionThree.setOnClickListener(this);
        btnCommitOrSure.setOnClickListener(this);

        //接收intent
        mmIntent = getIntent();
        // Without the extra this is 0, which none of the cases below handles.
        security_flag = mmIntent.getIntExtra("security_flag", 0x000);

        //密保标识处理
        switch (security_flag) {
            case 0x001://设置密保
                setCtenterTitle("设置密保问题");
                btnCommitOrSure.setText("确认");
                // Passing true changes nothing, because the method only acts on false, so the rows
                // stay clickable and can open the picker.
                setOtherQuestionIsClilck(true);
                tvSecurityHint.setVisibility(View.VISIBLE);
                getSecurity();
                break;
            case 0x002://验证密保
                setCtenterTitle("密保验证");
                btnCommitOrSure.setText("确认");
                setOtherQuestionIsClilck(false);
                tvSecurityHint.setVisibility(View.INVISIBLE);
                // The same "username" extra is sent again on submit in compareSecurity.
                getSecurityByUsername(mmIntent.getStringExtra("username"));

                break;
            case 0x003://该登陆用户的密保问题
                setCtenterTitle("验证密保问题");
                btnCommitOrSure.setText("提交");
                setOtherQuestionIsClilck(false);
                tvSecurityHint.setVisibility(View.INVISIBLE);
                // Sends an empty parameter map; the 3006 response fills the three questions.
                getSecurityByUserId();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_other_question_one:
                // The index picks which inner list of the pool to show and which question view
                // gets the choice: 0, 1 or 2.
                showPopupwindow(0);

                break;
            case R.id.rl_other_question_two:
                showPopupwindow(1);

                break;
            case R.id.rl_other_question_three:
                showPopupwindow(2);
                break;
            case R.id.btn_commit_or_sure:
                // Answers are trimmed, so an answer of only spaces reaches the check as an empty
                // string.
                String securityArwserOne = etAnswerOne.getText().toString().trim();
                String securityArwserTwo = etAnswerTwo.getText().toString().trim();
                String securityArwserThree = etAnswerThree.getText().toString().trim();
                // The request is sent only when this check returns false; otherwise the check
                // reports through the toast listener and nothing is sent.
                if (!CheckInputTypeUtils.getInstaces(context).setecurityQuestion(securityArwserOne, securityArwserTwo, securityArwserThree, onAdapterToastListener)) {
                    switch (security_flag) {
                        case 0x001:
                            saveUserSecurity(securityArwserOne, securityArwserTwo, securityArwserThree);

                            break;
                        case 0x002:
                            // Uses the same username that loaded the questions in mode 2.
                            compareSecurity(mmIntent.getStringExtra("username"), securityArwserOne, securityArwserTwo, securityArwserThree);
                            break;
                        case 0x003:
                            compareSecurityById(securityArwserOne, securityArwserTwo, securityArwserThree);
                            break;
                    }
                }
                break;
        }

    }

    private void setAnswerHint(String string){
    }

    /**
     * 设置问题是否可点击：设置密保问题 时需要 点击进入
     *
     * @param isCanClick
     */
    private void setOtherQuestionIsClilck(boolean isCanClick) {
        // For false, the arrows become INVISIBLE, so they keep their space in the layout, and the
        // rows are disabled, so showPopupwindow cannot be reached from them.
        if (!isCanClick) {
            ivOtherQuestionOne.setVisibility(View.INVISIBLE);
            ivOtherQuestionTwo.setVisibility(View.INVISIBLE);
            ivOtherQuestionThree.setVisibility(View.INVISIBLE);
            btnOtherQuestionOne.setEnabled(false);
            btnOtherQuestionTwo.setEnabled(false);
            btnOtherQuestionThree.setEnabled(false);
        }
    }

    /**
     * 获得该登陆用户的密保设置问题：
     */
    private void getSecurityByUserId(){
        HashMap<String,String> map = new HashMap<>();

        // The response returns to onSucceedV2 as request code 3006.
        request(3006, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_SECURITY_BY_USER_ID,getContext()),true,true,GetSecurityByUserIdModel.class);
    }
    /**
     * 获得用户密保问题：
     * @param username
     */
    private void getSecurityByUsername(String username) {
        Map<String,String>map = new HashMap<>();
        map.put("username",username);


        // Handled as 1005 in onSucceedV2, which shows the user's three questions.
        request(1005, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_SECURITY_BY_USERNAME, getContext()), true, true, SecurityByUserNameModel.class);

    }

    /**
     * 获取密保问题库集合
     */
    private void getSecurity() {
        HashMap<String, String> map = new HashMap<>();
        // Handled as 1008, which both picks the default questions and keeps the pool for the
        // picker.
        request(1008, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_SECURITY, getContext()), true, true, GetSecurityModel.class);

    }

    /**
     * 保存确认的密保
     *
     * @param securityArwserOne
     * @param securityArwserTwo
     * @param securityArwserThree
     */
    private void saveUserSecurity(String securityArwserOne, String securityArwserTwo, String securityArwserThree) {
        Map<String,String> map = new HashMap<>();
        // Each question id comes from the TextView's view id, which onSucceedV2 or the picker set
        // to the server id; for example, picking a question with id 7 sends "7".
        map.put("secuidone",tvQuestionContentOne.getId()+"");
        map.put("answerone",securityArwserOne);
        map.put("secuidtwo",tvQuestionContentTwo.getId()+"");
        map.put("answertwo",securityArwserTwo);
        map.put("secuidthree",tvQuestionContentThree.getId()+"");
        map.put("answerthree",securityArwserThree);
        // Handled as 1009, where the next screen depends on "is_set_security".
        request(1009, HttpIntent.getInstance().netPostParams(map, UrlConfig.SAVE_USER_SECURITY, getContext()), true, true, BaseModel.class);

    }

    /**
     * 比对登录用户
     * @param securityArwserOne
     * @param securityArwserTwo
     * @param securityArwserThree
     */
    private void compareSecurityById(String securityArwserOne, String securityArwserTwo, String securityArwserThree) {
        Map<String,String> map = new HashMap<>();
        map.put("secuidone",tvQuestionContentOne.getId()+"");
        map.put("answerone",securityArwserOne);
        map.put("secuidtwo",tvQuestionContentTwo.getId()+"");
        map.put("answertwo",securityArwserTwo);
        map.put("secuidthree",tvQuestionContentThree.getId()+"");
        map.put("answerthree",securityArwserThree);

        // Handled as 4201, which may reopen this screen in set mode.
        request(4201, HttpIntent.getInstance().netPostParams(map, UrlConfig.COMPARE_SECURITY_BY_ID, getContext()), true, true, CompareSecurityByIdModel.class);

    }
    /**
     * 用于比对用户密保问题
     *
     * @param username
     * @param securityArwserOne
     * @param securityArwserTwo
     * @param securityArwserThree
     */
    private void compareSecurity(String username, String securityArwserOne, String securityArwserTwo, String securityArwserThree) {
        Map<String,String> map = new HashMap<>();
        map.put("username",username+"");
        map.put("secuidone",tvQuestionContentOne.getId()+"");
        map.put("answerone",securityArwserOne);
        map.put("secuidtwo",tvQuestionContentTwo.getId()+"");
        map.put("answertwo",securityArwserTwo);
        map.put("secuidthree",tvQuestionContentThree.getId()+"");
        map.put("answerthree",securityArwserThree);

        // Handled as 1006, which closes the screen in verify-by-username mode.
        request(1006, HttpIntent.getInstance().netPostParams(map, UrlConfig.COMPARE_SECURITY, getContext()), true, true, CompareSecurityModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        // The superclass hook runs first for every response, before the request-specific handling
        // below.
        super.onSucceedV2(what, model);

        switch (what) {
            case 1005:
                securityByUserNameModel = (SecurityByUserNameModel) model;
                // A user without three questions set leaves the question views as they are.
                if (securityByUserNameModel.getData().getList() == null || securityByUserNameModel.getData().getList().size() < 3) {
                    break;
                }
                    // Each slot shows the first entry of its own inner list, so the list must hold
                    // at least three non-empty inner lists.
                    tvQuestionContentOne.setText(securityByUserNameModel.getData().getList().get(0).get(0).getProblem());
                    tvQuestionContentTwo.setText(securityByUserNameModel.getData().getList().get(1).get(0).getProblem());
                    tvQuestionContentThree.setText(securityByUserNameModel.getData().getList().get(2).get(0).getProblem());
                    // Overwriting the view ids stores the server question ids for the compare
                    // request.
                    tvQuestionContentOne.setId(securityByUserNameModel.getData().getList().get(0).get(0).getId());
                    tvQuestionContentTwo.setId(securityByUserNameModel.getData().getList().get(1).get(0).getId());
                    tvQuestionContentThree.setId(securityByUserNameModel.getData().getList().get(2).get(0).getId());
                break;
            case 1008://获得问题列表
                getSecurityModel = (GetSecurityModel) model;
                    // Each slot starts with the first question of its pool, and the picker can
                    // replace it later.
                    tvQuestionContentOne.setText(getSecurityModel.getData().getList().get(0).get(0).getProblem());
                    tvQuestionContentOne.setId(getSecurityModel.getData().getList().get(0).get(0).getId());
                    tvQuestionContentTwo.setText(getSecurityModel.getData().getList().get(1).get(0).getProblem());
                    tvQuestionContentTwo.setId(getSecurityModel.getData().getList().get(1).get(0).getId());
                    tvQuestionContentThree.setText(getSecurityModel.getData().getList().get(2).get(0).getProblem());
                    tvQuestionContentThree.setId(getSecurityModel.getData().getList().get(2).get(0).getId());

                break;
            case 1009://密保设置
                // Without the extra this is 0, which opens PicLicenseActivity and leaves this
                // screen open underneath.
                switch (mmIntent.getIntExtra("is_set_security",0x00)){
                    case 0x000:
                        Intent mIntent = new Intent(context,PicLicenseActivity.class);
                        startActivity(mIntent);
                        break;
                    case 0x002:
                        // The logged-in user is marked as having questions, then saved; if saving
                        // fails a failure toast shows, but the success toast and finish still
                        // follow.
                        AppConfig.loginUserinfo.setIs_security("1");
                        try {
                            loginUserInfoDao.update(AppConfig.loginUserinfo);
                        } catch (SQLException e) {
                            showToastFiled("密保设置成功，本地保存失败！");
                        }
                        showToastSuccess("密保问题，修改成功");
                        finish();
                        break;
                    case 0x003:
                        finish();
                        break;
                    case 0x004:
                        AppConfig.loginUserinfo.setIs_security("1");
                        try {
                            loginUserInfoDao.update(AppConfig.loginUserinfo);
                        } catch (SQLException e) {
                            showToastFiled("密保设置成功，本地保存失败！");
                        }
                        showToastSuccess("密保问题添加成功");
                        // Unlike case 2, this does not call finish() here; it marks and saves the
                        // user the same way, then goes to IndexFragment.
                        mIntent(getContext(), IndexFragment.class);
                        break;

                }
                break;
            case 1006://用户密保比对
                // A successful 1006 response is acted on only in mode 2, where a success toast
                // shows and the screen closes.
                if (security_flag == 0x002) {
                    showToastSuccessFinish("密保比对成功");
                }
                break;
            case 3006:
                GetSecurityByUserIdModel by = (GetSecurityByUserIdModel) model;
                // With a null list nothing is shown; return here has the same effect as break
                // because nothing follows the switch.
                if (by.getData().getList() == null || by.getData().getList().size()<0x001) {
                    return;
                }
                tvQuestionContentOne.setText(by.getData().getList().get(0).get(0).getProblem());
                tvQuestionContentOne.setId(by.getData().getList().get(0).get(0).getId());
                tvQuestionContentTwo.setText(by.getData().getList().get(1).get(0).getProblem());
                tvQuestionContentTwo.setId(by.getData().getList().get(1).get(0).getId());
                tvQuestionContentThree.setText(by.getData().getList().get(2).get(0).getProblem());
                tvQuestionContentThree.setId(by.getData().getList().get(2).get(0).getId());

                break;
            case 4201://---->比较登录用户的密保
                // Only the value 1 acts: this screen reopens in set mode with "is_set_security" 3,
                // so the later 1009 response just finishes the new screen, and this one finishes
                // now.
                switch (mmIntent.getIntExtra("updata_security",0x000)){
                    case 0x001:
                        Intent intent = new Intent(context,SecurityActivity.class);
                        intent.putExtra("security_flag", 0x001);
                        intent.putExtra("is_set_security", 0x003);
                        startActivity(intent);
                        finish();
                        break;
                }

                break;

        }
    }

    /**
     * 弹出密保问题选择框：
     */
    private void showPopupwindow(final int currentClick) {
        // Cleared first so that opening the picker again does not add the same texts a second
        // time.
        secuirtyItem.clear();
        // getSecurityModel is only filled by the 1008 response, which is requested in set mode.
        // The other modes disable these rows; before that response the picker does not open.
        if (getSecurityModel == null) {
            return;
        }
        // The slot index picks that slot's pool; the picker's options1 indexes this same list,
        // because secuirtyItem is filled from it in the same order.
        final List<GetSecurityModel.DataBean.ListBean> dataBeen = getSecurityModel.getData().getList().get(currentClick);
        // On selection, the chosen question's text and server id are written to the slot's
        // TextView, and submit later reads them back.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                if(currentClick == 0){
                    tvQuestionContentOne.setText(dataBeen.get(options1).getProblem());
                    tvQuestionContentOne.setId(dataBeen.get(options1).getId());
                }else if(currentClick == 1){
                    tvQuestionContentTwo.setText(dataBeen.get(options1).getProblem());
                    tvQuestionContentTwo.setId(dataBeen.get(options1).getId());
                }else if(currentClick == 2){
                    tvQuestionContentThree.setText(dataBeen.get(options1).getProblem());
                    tvQuestionContentThree.setId(dataBeen.get(options1).getId());
                }
            }
        }).setBgColor(Color.GRAY)
                .setCancelColor(getResources().getColor(R.color.black)).build();
        // Labels are added in the same order as dataBeen, so picker position i matches
        // dataBeen.get(i).
        for (int i = 0; i < dataBeen.size(); i++) {
            secuirtyItem.add(dataBeen.get(i).getProblem());
        }
        pvOptions.setPicker(secuirtyItem);
        // The chosen question only shows after the user confirms in the picker; cancelling leaves
        // the slot as it was.
        pvOptions.show();

    }
}
