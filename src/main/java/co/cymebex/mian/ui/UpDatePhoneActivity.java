/*
 * Screen with two modes, chosen by whether the launching intent has a "thrid" bundle. Without it,
 * the user confirms the current phone number with an SMS code and moves on to ResetPhoneActivity.
 * With it, the user binds a phone number to a third-party login, sending the bundle's type,
 * openid, nick and avatar. The login is then stored in memory, in the database and in shared
 * preferences. Both modes share the sendcode click path, which requests a code and starts a
 * countdown on the button. onDestroy cancels any countdown still running.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.ui.welcome.IndexFragment;
import co.cymebex.mian.bean.CheckMobileCodeModel;
import co.cymebex.mian.bean.UserCodeModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.CountDownTimerUtils;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.bean.UserInfo;
import com.mireren.bean.UserInfoModel;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.L;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 更改手机号
 */
public class UpDatePhoneActivity extends ActivitySupport implements View.OnClickListener{
    /**
     * Stays null until a code request succeeds, so onDestroy must check for null before
     * cancelling.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    @BindView(R.id.code_number)
    ClearEditText codeNumber;
    @BindView(R.id.et_original_phone)
    ClearEditText etOriginalPhone;
    @BindView(R.id.sendcode)
    Button sendcode;
    @BindView(R.id.user_protocol_check)
    CheckBox userProtocolCheck;
    @BindView(R.id.yonghured)
    TextView yonghured;
    @BindView(R.id.user_protocol)
    TextView userProtocol;
    @BindView(R.id.ll_user_protocol)
    LinearLayout llUserProtocol;

    /**
     * Tick length in milliseconds; with the 60000 ms total below, the button counts down through
     * 60 one-second ticks.
     */
    private final long COUNT_DOWN_INTERVAL =  1000;

    /**
     * Starts true, so binding is allowed unless the user unchecks the agreement box; only the
     * checkbox listener in binding mode changes it.
     */
    private boolean isChecked = true;

    private final long MILLIS_INFUTURE = 60000;

    /**
     * Used only after a successful binding, to replace the stored login record.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;

    /**
     * Null means change-phone mode; otherwise it carries the third-party account fields read in
     * the binding handler.
     */
    Bundle thrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        // Must run before the setup below, because the view fields are null until bound.
        ButterKnife.bind(this);

        etOriginalPhone.setMaxLines(1);
        // Phone numbers are capped at 11 characters here; the code field below is capped at 6.
        etOriginalPhone.setMaxLength(11);
        etOriginalPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etOriginalPhone.setHinit("请输入手机号码");
        etOriginalPhone.setLookVisibility(View.GONE);
        etOriginalPhone.setInputIconVisibility(View.GONE);

        codeNumber.setMaxLines(1);
        codeNumber.setMaxLength(6);
        codeNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        codeNumber.setHinit("请输入验证码");
        codeNumber.setLookVisibility(View.GONE);
        codeNumber.setInputIconVisibility(View.GONE);

        yonghured.setOnClickListener(this);
        userProtocol.setOnClickListener(this);

        loginUserInfoDao = new BaseDaoImpl<>(this,
                LoginUserinfo.class);

        thrid = getIntent().getBundleExtra("thrid");
        // With a user logged in, the phone field is filled with their mobile and made uneditable,
        // so codes go to the current number. With no login, the field stays editable.
        if (AppConfig.loginUserinfo != null){

            etOriginalPhone.setText(AppConfig.loginUserinfo.getMobile());
            etOriginalPhone.getEditText().setFocusable(false);
            etOriginalPhone.getEditText().setFocusableInTouchMode(false);
            etOriginalPhone.setDeleteVisibility(View.GONE);
        }
        // Each branch sets the title, the right-title action and the sendcode listener for its own
        // mode.
        if (thrid == null){
            setCtenterTitle(mString(R.string.phone_update));
            setRightTitle(mString(R.string.next));
            setRightTitleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = etOriginalPhone.getText().toString().trim();
                    String code = codeNumber.getText().toString().trim();
                    // Phone is checked before code; the first empty field shows a toast and
                    // returns, so no request is sent.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showShort(context, "请输入原手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShort(context, "请输入验证码");
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("username",phone);
                    map.put("code",code);
                    map.put("type","1");
                    // Same action value that sendcode uses in this mode, so the check matches the
                    // code that was sent.
                    map.put("action","2005");
                    ProgressSubscriber subscriber = new ProgressSubscriber<CheckMobileCodeModel>(context){
                        @Override
                        public void onSuccess(CheckMobileCodeModel checkMobileCodeModel) {
                            super.onSuccess(checkMobileCodeModel);
                            // Finishing after starting the next screen means back navigation does
                            // not return here.
                            startActivity(new Intent(context,ResetPhoneActivity.class));
                            finish();
                        }

                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);
                        }
                    };
                    HttpMethods.getInstance().checkMobileCode(subscriber, map, context);
                }
            });
            sendcode.setOnClickListener(this);
        }else {

            setCtenterTitle("绑定手机号");
            setRightTitle("绑定");
            llUserProtocol.setVisibility(View.VISIBLE);
            userProtocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Qualified with the outer class because the parameter shadows the field.
                    UpDatePhoneActivity.this.isChecked = isChecked;
                }
            });

            setRightTitleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = codeNumber.getText().toString().trim();
                    String phone = etOriginalPhone.getText().toString().trim();

                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showShort(context, "请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShort(context, "请输入验证码");
                        return;
                    }
                    // The agreement check runs last, only after both text fields are non-empty.
                    if(!isChecked){
                        ToastUtil.showShort(context, "请勾选协议");
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("username", phone);
                    // The default "" means a missing bundle key is sent as an empty string rather
                    // than null.
                    map.put("type", thrid.getString("type", ""));
                    map.put("openid", thrid.getString("openid", ""));
                    map.put("nick", thrid.getString("nick", ""));
                    map.put("avatar", thrid.getString("avatar", ""));
                    map.put("code", code);
                    map.put("action", "2002");

                    ProgressSubscriber subscriber = new ProgressSubscriber<UserInfoModel>(context) {
                        @Override
                        public void onSuccess(UserInfoModel userInfoModel) {
                            super.onSuccess(userInfoModel);

                            // The returned user is set globally before navigation, so the opened
                            // screen can read it.
                            AppConfig.loginUserinfo = userInfoModel.getData();
                            // Any open IndexFragment page is closed through the page manager and a
                            // new one is started.
                            ActivityPageManager.getInstance().finishActivity(IndexFragment.class);
                            mIntent(context,
                                    IndexFragment.class);
                            // Only the entered phone number goes into this object, which is saved
                            // as JSON under "userinfo".
                            UserInfo temp = new UserInfo();
                            temp.setUsername(etOriginalPhone.getText().toString());
                            try {
                                // Old rows are deleted before the new login is saved. An
                                // SQLException from either call is logged, and the preferences
                                // write after them is skipped because it sits in the same try.
                                loginUserInfoDao.delete("tb_user_info");
                                loginUserInfoDao.save(AppConfig.loginUserinfo);
                                // 保存用户账号
                                String json = JSON.toJSONString(temp);
                                sharedPreferencesHelper.putValue("userinfo",
                                        json);
                            } catch (SQLException e) {
                                L.e("登陆记住密码异常");
                            }
                        }

                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);
                        }
                    };
                    HttpMethods.getInstance().userBindOpen( subscriber,map, context);
                }
            });
            sendcode.setOnClickListener(this);
        }


    }

    @Override
    public void onClick(View v) {
        // Both agreement texts open the same protocol page in the web view.
        switch (v.getId()){
            case R.id.yonghured:
                startActivity(new Intent(context,
                        WebLoadingActivity.class)
                        .putExtra("url",
                                UrlConfig.PROTOCOL));
                break;
            case R.id.user_protocol:
                startActivity(new Intent(context,
                        WebLoadingActivity.class)
                        .putExtra("url",
                                UrlConfig.PROTOCOL));
                break;
            case R.id.sendcode:
                String phone = etOriginalPhone.getText().toString().trim();
                // An empty phone shows a toast and returns before any request.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(context, "手机号不能为空");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("username", phone);
                // Picks the action by mode so it matches the value the submit handler sends: 2005
                // when changing the phone, 2002 when binding.
                if (thrid == null){
                    map.put("action", "2005");
                }else {
                    map.put("action", "2002");
                }

                ProgressSubscriber subscriber = new ProgressSubscriber<UserCodeModel>(context) {
                    @Override
                    public void onSuccess(UserCodeModel userCodeModel) {
                        super.onSuccess(userCodeModel);
                        (mCountDownTimerUtils = new CountDownTimerUtils(sendcode,
                                MILLIS_INFUTURE, COUNT_DOWN_INTERVAL)).start();
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                    }
                };
                HttpMethods.getInstance().getUserCode(subscriber, map, context);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops the countdown from updating the button after the
        // screen is gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
