/*
 * Changes the account's phone number using an SMS code and a new password entered twice. The
 * send-code button checks the phone, requests a code, and starts a 60-second countdown on the
 * button. Submit validates the inputs in order and calls one of two endpoints. The
 * `isLoginResetPhone` intent extra picks the flow for both steps: true uses action 2003 and sends
 * the `oldusername` extra; false uses action 2006 and forces a relogin after success. Any running
 * countdown is cancelled in `onDestroy`.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import co.cymebex.R;
import co.cymebex.mian.application.AppControllerTwo;
import co.cymebex.mian.bean.UserChangeMobileModel;
import co.cymebex.mian.bean.UserCodeModel;
import co.cymebex.mian.bean.UserLoginChangeMobileModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.CountDownTimerUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:更换手机号界面
 */
public class ResetPhoneActivity extends ActivitySupport implements View.OnClickListener {
    private CountDownTimerUtils mCountDownTimerUtils;

    private ClearEditText mEtNewPhone;
    private ClearEditText mEtCode;
    private ClearEditText mEtNewPassword;
    private ClearEditText mEtConfirmNewPassword;
    private Button mBtnSendCode;
    /**
     * Set in `onCreate` right after `initialize`. No click can be handled before then, so both
     * handlers see the final value.
     */
    private boolean isLoginResetPhone;
    /**
     * Tick length in milliseconds; with `MILLIS_INFUTURE` this gives 60 one-second ticks.
     */
    private final long COUNT_DOWN_INTERVAL = 1000;
    private final long MILLIS_INFUTURE = 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetphone);
        setCtenterTitle("更换手机号");
        initialize();
        isLoginResetPhone = getIntent().getBooleanExtra("isLoginResetPhone", false);
    }

    /**
     * Configures the four input fields and wires both buttons. It must run after `setContentView`
     * so `findViewById` finds the views.
     */
    private void initialize() {
        mEtNewPhone = ((ClearEditText) findViewById(R.id.reset_phone_new_phone));
        mEtNewPhone.setInputIconSrc(R.mipmap.phone);//手机号
        mEtNewPhone.setMaxLines(1);
        // Caps the new number at 11 characters.
        mEtNewPhone.setMaxLength(11);
        mEtNewPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtNewPhone.setHinit("");
        mEtNewPhone.setLookVisibility(View.GONE);
        mEtNewPhone.setInputIconVisibility(View.GONE);

        mEtCode = ((ClearEditText) findViewById(R.id.reset_phone_security_code));
        mEtCode.setInputIconSrc(R.mipmap.security);//验证码
        mEtCode.setMaxLines(1);
        // Caps the SMS code at 6 characters.
        mEtCode.setMaxLength(6);
        mEtCode.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtCode.setHinit("");
        mEtCode.setLookVisibility(View.GONE);
        mEtCode.setInputIconVisibility(View.GONE);

        mEtNewPassword = ((ClearEditText) findViewById(R.id.reset_phone_new_password));
        mEtNewPassword.setInputIconSrc(R.mipmap.password_2);//密码
        mEtNewPassword.setMaxLines(1);
        // Both password fields share a 12-character limit.
        mEtNewPassword.setMaxLength(12);
        mEtNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        mEtNewPassword.setHinit("");
        mEtNewPassword.setHidden();
        mEtNewPassword.setInputIconVisibility(View.GONE);

        // Unlike the other three fields, the confirm field is given no icon source; its icon is
        // hidden anyway.
        mEtConfirmNewPassword = ((ClearEditText) findViewById(R.id.reset_phone_confirm_new_password));
        mEtConfirmNewPassword.setMaxLines(1);
        mEtConfirmNewPassword.setMaxLength(12);
        mEtConfirmNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        mEtConfirmNewPassword.setHinit("");
        mEtConfirmNewPassword.setHidden();
        mEtConfirmNewPassword.setInputIconVisibility(View.GONE);

        mBtnSendCode = (Button) findViewById(R.id.reset_phone_send_identify_code);
        mBtnSendCode.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile, newpassword, confirmpassword, code;
                mobile = mEtNewPhone.getText().toString().trim();
                newpassword = mEtNewPassword.getText().toString().trim();
                confirmpassword = mEtConfirmNewPassword.getText().toString().trim();
                code = mEtCode.getText().toString().trim();
                // Each check returns true when its input fails, and the handler stops at the first
                // failure. The order is phone, then code, then the password pair.
                if (CheckInputTypeUtils.getInstaces(context).setCheckInput(1001, mobile)) {
                    return;
                }
                if (CheckInputTypeUtils.getInstaces(context).setCheckInput(1003, code)) {
                    return;
                }
                if (CheckInputTypeUtils.getInstaces(context).newPassWord(newpassword, confirmpassword)) {
                    return;
                }
                if (isLoginResetPhone) {
                    // Appending "" turns a missing `oldusername` extra into the text "null" rather
                    // than a null value.
                    userChangeMobile(getIntent().getStringExtra("oldusername") + "", newpassword, confirmpassword, mobile, code);
                } else {
                    userLoginChangeMobile(mobile, newpassword, confirmpassword, code);
                }
            }
        });
    }


    /**
     * Flow for `isLoginResetPhone == true`: sends the old user name, the new number as `username`,
     * both passwords and the code under action 2003. This is the same action `userCode2` used to
     * request the code.
     */
    private void userChangeMobile(String oldusername, String newpassword, String confirmpassword, String username, String code) {
        Map<String, String> param = new HashMap<>();
        param.put("oldusername", oldusername);
        param.put("newpassword", newpassword);
        param.put("confirmpassword", confirmpassword);
        param.put("code", code);
        param.put("username", username);
        param.put("action", "2003");
        ProgressSubscriber<UserChangeMobileModel> ratioModelSubscriber = new ProgressSubscriber<UserChangeMobileModel>(context) {
            @Override
            public void onSuccess(UserChangeMobileModel ratioModel) {
                super.onSuccess(ratioModel);
                ToastUtil.showShort(context, "更换手机号成功");
                // On success the screen only closes; the session is kept.
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userChangeMobile(ratioModelSubscriber, param, context);


    }

    /**
     * Flow for `isLoginResetPhone == false`: sends the new number as `newmobile` with action 2006,
     * matching `userCode`.
     */
    private void userLoginChangeMobile(String newmobile, final String newpassword, String confirmpassword, final String code) {
        Map<String, String> param = new HashMap<>();
        param.put("newmobile", newmobile);
        param.put("newpassword", newpassword);
        param.put("confirmpassword", confirmpassword);
        param.put("code", code);
        param.put("action", "2006");
        ProgressSubscriber<UserLoginChangeMobileModel> ratioModelSubscriber = new ProgressSubscriber<UserLoginChangeMobileModel>(context) {
            @Override
            public void onSuccess(UserLoginChangeMobileModel ratioModel) {
                super.onSuccess(ratioModel);
                ToastUtil.showShort(context, "更换手机号成功");
                // After the number changes, `relogin` runs before this screen finishes.
                AppControllerTwo.getInstance().relogin();
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userLoginChangeMobile(ratioModelSubscriber, param, context);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_phone_send_identify_code:
                String phoneNumber = mEtNewPhone.getText().toString().trim();
                // The empty check runs before the format check, so each failure gets its own
                // message.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showShort(context, "手机号码不能为空");
                    return;
                }
                if (!FormatCheckUtils.isPhoneLegal(phoneNumber)) {
                    ToastUtil.showShort(context, "手机号输入有误");
                    return;
                }
                if (isLoginResetPhone) {
                    // The countdown starts right after the request is issued, not on its success,
                    // so the button counts down even if the code request fails.
                    userCode2(phoneNumber);
                    (mCountDownTimerUtils = new CountDownTimerUtils(mBtnSendCode, MILLIS_INFUTURE, COUNT_DOWN_INTERVAL)).start();
                } else {
                    userCode(phoneNumber);
                    (mCountDownTimerUtils = new CountDownTimerUtils(mBtnSendCode, MILLIS_INFUTURE, COUNT_DOWN_INTERVAL)).start();
                }
                break;
        }
    }

    /**
     * Requests a code for the new number under action 2006. Results and errors are left entirely
     * to `ProgressSubscriber`.
     */
    private void userCode(final String phone) {
        Map<String, String> param = new HashMap<>();
        param.put("username", phone);
        param.put("action", "2006");
        ProgressSubscriber<UserCodeModel> ratioModelSubscriber = new ProgressSubscriber<UserCodeModel>(context) {
            @Override
            public void onSuccess(UserCodeModel ratioModel) {
                super.onSuccess(ratioModel);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().getUserCode(ratioModelSubscriber, param, context);
    }

    /**
     * Same request as `userCode` but under action 2003, for the `isLoginResetPhone` flow.
     */
    private void userCode2(final String phone) {
        Map<String, String> param = new HashMap<>();
        param.put("username", phone);
        param.put("action", "2003");
        ProgressSubscriber<UserCodeModel> ratioModelSubscriber = new ProgressSubscriber<UserCodeModel>(context) {
            @Override
            public void onSuccess(UserCodeModel ratioModel) {
                super.onSuccess(ratioModel);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().getUserCode(ratioModelSubscriber, param, context);
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever requested. Cancelling it stops further ticks from
        // updating the button after the screen is gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
