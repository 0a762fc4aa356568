/*
 * Registers a new account from a phone number, password, SMS code and an optional invitation code,
 * then signs the user in. The send-code button requests an SMS code and, once the server accepts,
 * starts a countdown on itself that onDestroy cancels. The register button sends the form only if
 * every input check passes, including the one on the protocol checkbox state. The reply becomes
 * AppConfig.loginUserinfo and is stored through the DAO. ISLOGIN is then set and the app returns
 * to IndexFragment.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.ui.welcome.IndexFragment;
import co.cymebex.mian.bean.RegisterUserInfoModel;
import co.cymebex.mian.bean.UserCodeModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.CountDownTimerUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.widget.ClearEditText;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
public class RegisterActivity extends ActivitySupport implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Replaced on each accepted code request and kept so onDestroy can cancel the running
     * countdown.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    private Button mBtnSendCode, mBtnRegister;
    private ClearEditText mEtPhoneNum, mEtPwd, mEtCode, mEtRecommendCode;
    private ImageView mIvUserIcon;
    private CheckBox mCbProtocol;
    private TextView mTvProtocol;
    /**
     * Persists the newly registered user locally; it is built in onCreate before any reply can
     * arrive.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    /**
     * With MILLIS_INFUTURE the countdown runs 60 000 ms, ticking every 1 000 ms.
     */
    private final long COUNT_DOWN_INTERVAL = 1000;
    private final long MILLIS_INFUTURE = 60 * 1000;

    private RelativeLayout mRlPassword;

    private boolean isHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setCtenterTitle(R.string.register);
        setRightTitle(mString(R.string.already_id));
        // The right title lets an existing user switch to LoginActivity through mIntent.
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mIntent(getContext(), LoginActivity.class);
            }
        });
        loginUserInfoDao = new BaseDaoImpl<LoginUserinfo, Integer>(this, LoginUserinfo.class);
        initialize();
    }

    /**
     * 初始化
     */
    private void initialize() {
        mRlPassword = (RelativeLayout) findViewById(R.id.password_icon);
        mRlPassword.setOnClickListener(this);
        mIvUserIcon = (ImageView) findViewById(R.id.user_icon);
        // Phone field takes at most 11 characters on a phone keypad, with the look toggle hidden.
        // The code and invitation fields below follow the same pattern with a 6-character limit.
        mEtPhoneNum = (ClearEditText) findViewById(R.id.input_phone_number);
        mEtPhoneNum.setInputIconSrc(R.mipmap.phone);
        mEtPhoneNum.setMaxLines(1);
        mEtPhoneNum.setMaxLength(11);
        mEtPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtPhoneNum.setHinit("请输入手机号码");
        mEtPhoneNum.setLookVisibility(View.GONE);
        // The password field allows 12 characters and, unlike the others, keeps its look toggle
        // and starts hidden via setHidden.
        mEtPwd = (ClearEditText) findViewById(R.id.input_pwd);
        mEtPwd.setInputIconSrc(R.mipmap.password);
        mEtPwd.setMaxLines(1);
        mEtPwd.setMaxLength(12);
        mEtPwd.setInputType(16);
        mEtPwd.setHinit("请输入密码");
        mEtPwd.setHidden();
        mEtCode = (ClearEditText) findViewById(R.id.security_code);
        mEtCode.setInputIconSrc(R.mipmap.security);
        mEtCode.setMaxLines(1);
        mEtCode.setMaxLength(6);
        mEtCode.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtCode.setHinit("请输入验证码");
        mEtCode.setLookVisibility(View.GONE);
        mEtRecommendCode = (ClearEditText) findViewById(R.id.rl_recommend_code);
        mEtRecommendCode.setInputIconSrc(R.mipmap.recommend);
        mEtRecommendCode.setMaxLines(1);
        mEtRecommendCode.setMaxLength(6);
        mEtRecommendCode.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtRecommendCode.setHinit("请输入邀请码（选填）");
        mEtRecommendCode.setLookVisibility(View.GONE);
        mBtnSendCode = (Button) findViewById(R.id.send_identify_code);
        mBtnSendCode.setOnClickListener(this);
        mBtnRegister = (Button) findViewById(R.id.now_register);
        mBtnRegister.setOnClickListener(this);
        mCbProtocol = (CheckBox) findViewById(R.id.user_protocol_check);
        mCbProtocol.setOnCheckedChangeListener(this);
        mTvProtocol = (TextView) findViewById(R.id.user_protocol);
        mTvProtocol.setOnClickListener(this);
        // Both this view and the user_protocol text open the same protocol page.
        findViewById(R.id.yonghured).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_identify_code:

                // The request is sent only when setCheckInput returns false for check 1001 on the
                // raw phone text; the value sent is the trimmed text.
                if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(1001, mEtPhoneNum.getText().toString())) {
                    Map<String, String> param = new HashMap<>();
                    param.put("username", mEtPhoneNum.getText().toString().trim());
                    param.put("action", "2000");
                    ProgressSubscriber subscriber = new ProgressSubscriber<UserCodeModel>(context) {
                        @Override
                        public void onSuccess(UserCodeModel t) {
                            // The countdown starts only after the server accepts the request, and
                            // the new timer is stored for onDestroy.
                            super.onSuccess(t);
                            (mCountDownTimerUtils = new CountDownTimerUtils(mBtnSendCode, MILLIS_INFUTURE, COUNT_DOWN_INTERVAL)).start();
                        }

                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);

                        }
                    };
                    HttpMethods.getInstance().getUserCode(subscriber, param, context);
                }
                break;
            case R.id.now_register:
                // All four checks must return false. && stops at the first one that returns true,
                // so later checks don't run. The last check reads state, which follows the
                // protocol checkbox. Fields are checked untrimmed but sent trimmed, and the
                // invitation code is sent even when empty.
                if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(1001, mEtPhoneNum.getText().toString())
                        && !CheckInputTypeUtils.getInstaces(context).setCheckInput(1002, mEtPwd.getText().toString())
                        && !CheckInputTypeUtils.getInstaces(context).setCheckInput(1003, mEtCode.getText().toString())
                        && !CheckInputTypeUtils.getInstaces(context).isChecked(3001, state)) {
                    Map<String, String> param = new HashMap<>();
                    param.put("username", mEtPhoneNum.getText().toString().trim());
                    param.put("password", mEtPwd.getText().toString().trim());
                    param.put("code", mEtCode.getText().toString().trim());
                    param.put("recommend", mEtRecommendCode.getText().toString().trim());
                    ProgressSubscriber subscriber = new ProgressSubscriber<RegisterUserInfoModel>(context) {
                        @Override
                        public void onSuccess(RegisterUserInfoModel t) {
                            super.onSuccess(t);

                            // Copies the reply's user data field by field; is_security and auth
                            // become strings by appending an empty string.
                            RegisterUserInfoModel.DataEntity dataEntity = t.getData();
                            LoginUserinfo userinfo = new LoginUserinfo();
                            userinfo.setAdddate(dataEntity.getAdddate());
                            userinfo.setBirthday(dataEntity.getBirthday());
                            userinfo.setUserid(dataEntity.getUserid());
                            userinfo.setUsername(dataEntity.getUsername());
                            userinfo.setUserpic(dataEntity.getUserpic());
                            userinfo.setToken(dataEntity.getToken());
                            userinfo.setRealname(dataEntity.getRealname());
                            userinfo.setSex(dataEntity.getSex());
                            userinfo.setIs_security(t.getData().getIs_security() + "");
                            userinfo.setMobile(dataEntity.getMobile());
                            userinfo.setAuth(t.getData().getAuth() + "");
                            userinfo.setAdddate(t.getData().getAdddate());
                            userinfo.setIs_paypwd(dataEntity.getIs_paypwd());
                            userinfo.setIs_pwd(dataEntity.getIs_pwd());
                            userinfo.setQq(dataEntity.getQq());
                            userinfo.setWeibo(dataEntity.getWeibo());
                            userinfo.setWeixin(dataEntity.getWeixin());
                            AppConfig.loginUserinfo = userinfo;
                            // Deletes by table name, then saves the new user. An SQLException is
                            // only printed, and the flow carries on with the in-memory user
                            // already set.
                            try {
                                loginUserInfoDao.delete("tb_user_info");
                                loginUserInfoDao.save(AppConfig.loginUserinfo);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            // Finishes IndexFragment through ActivityPageManager before a fresh
                            // one is started below. ISLOGIN becomes true, the flag
                            // RechargeActivity checks before paying.
                            ActivityPageManager.getInstance().finishActivity(IndexFragment.class);
                            sharedPreferencesHelper.putBoolean("ISLOGIN", true);
                            // The caller's type extra picks the tab passed to IndexFragment: home,
                            // shop, community, vip and mine map to 0 to 4. For example, type vip
                            // starts IndexFragment with type 3. An unknown non-empty value starts
                            // nothing, and a missing or empty one falls back to mIntent with no
                            // tab.
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                                switch (getIntent().getStringExtra("type")) {
                                    case "home":
                                        startActivity(new Intent(context, IndexFragment.class).putExtra("type", "0"));
                                        break;
                                    case "shop":
                                        startActivity(new Intent(context, IndexFragment.class).putExtra("type", "1"));
                                        break;
                                    case "community":
                                        startActivity(new Intent(context, IndexFragment.class).putExtra("type", "2"));
                                        break;
                                    case "vip":
                                        startActivity(new Intent(context, IndexFragment.class).putExtra("type", "3"));
                                        break;
                                    case "mine":
                                        startActivity(new Intent(context, IndexFragment.class).putExtra("type", "4"));
                                        break;
                                }
                            } else {
                                mIntent(context, IndexFragment.class);
                            }

                            // Registration closes on every success path, including the one that
                            // starts nothing.
                            finish();

                        }

                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);

                        }
                    };
                    HttpMethods.getInstance().register(subscriber, param, context);
                }
                break;
            case R.id.yonghured:

                Intent intent1 = new Intent(context,WebLoadingActivity.class);
                intent1.putExtra("url", UrlConfig.PROTOCOL);
                startActivity(intent1);



                break;
            case R.id.user_protocol:
                Intent intent = new Intent(context, WebLoadingActivity.class);
                intent.putExtra("url", UrlConfig.PROTOCOL);
                startActivity(intent);

                break;
        }
    }

    /**
     * Follows the protocol checkbox. It starts true and changes only when onCheckedChanged fires,
     * and the register check reads it.
     */
    private boolean state = true;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        state = b;
    }

    @Override
    protected void onDestroy() {
        // A timer exists only after an accepted code request, hence the null check. Cancelling
        // stops further ticks on this screen's button.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
