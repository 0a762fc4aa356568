/*
 * Handles both buttons of the screen in one onClick switch keyed by view id. Each branch validates
 * its fields through CheckInputTypeUtils, posts a form map through HttpMethods and runs its
 * follow-up in a ProgressSubscriber callback. The send-code branch starts a countdown on its
 * button, and the next branch opens the new-password screen. Error callbacks only delegate to the
 * base subscriber.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import co.cymebex.R;
import co.cymebex.mian.bean.UserCodeModel;
import co.cymebex.mian.bean.UserResetPassword;
import co.cymebex.mian.bean.UserResetPasswordModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.user.ui.SetPassWordActivity;
import co.cymebex.mian.utils.CountDownTimerUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * First step of the password reset. It sends a code to the phone, then checks phone and code and
 * opens SetPassWordActivity as the forgot-password type.
 */
public class ForgetPasswordActivity extends ActivitySupport implements View.OnClickListener {

    /**
     * Assigned in initView by id. onClick reads the two text fields and passes mBtnSendCode to the
     * countdown.
     */
    private ClearEditText mEtPhone;
    private ClearEditText mEtCode;
    private Button mBtnSendCode;
    private Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        setCtenterTitle(mString(R.string.forgetpw));
        initView();
    }

    private void initView() {
        mEtPhone = (ClearEditText) findViewById(R.id.et_forgetpwd_phone);
        mEtPhone.setInputIconSrc(R.mipmap.phone);
        mEtPhone.setMaxLines(1);
        // The phone field is capped at 11 characters and the code field at 6; both use the phone
        // keypad input type.
        mEtPhone.setMaxLength(11);
        mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtPhone.setHinit("请输入手机号码");
        mEtPhone.setLookVisibility(View.GONE);
        mEtCode = (ClearEditText) findViewById(R.id.et_forgetpwd_code);
        mEtCode.setInputIconSrc(R.mipmap.security);
        mEtCode.setMaxLines(1);
        mEtCode.setMaxLength(6);
        mEtCode.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtCode.setHinit("请输入验证码");
        mEtCode.setLookVisibility(View.GONE);
        mBtnSendCode = (Button) findViewById(R.id.btn_forgetpwd_sendcode);
        mBtnSendCode.setOnClickListener(this);
        mBtnNext = (Button) findViewById(R.id.btn_forgetpwd_next);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发送验证码
            case R.id.btn_forgetpwd_sendcode:
                // Trimmed, so spaces around the number are neither checked nor sent.
                String user_phone=mEtPhone.getText().toString().trim();
                // The request goes out only when setCheckInput returns false for 1001 and the
                // phone; otherwise this branch sends nothing.
                if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(1001,user_phone)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("username", user_phone);
                    // Every send-code request carries this fixed "action" value next to the
                    // username.
                    map.put("action", "2001");
                    ProgressSubscriber subscriber =
                            new ProgressSubscriber<UserCodeModel>(context) {
                                @Override
                                public void onSuccess(UserCodeModel successDatas) {
                                    super.onSuccess(successDatas);
                                    // Started only after the server accepts, with 60000 and 1000
                                    // as arguments; a failed request leaves the button untouched.
                                    new CountDownTimerUtils(mBtnSendCode, 60000, 1000).start();
                                }

                                @Override
                                public void onError(BaseModel baseModel) {
                                    super.onError(baseModel);
                                }
                            };
                    HttpMethods.getInstance().getUserCode(subscriber, map, context);
                }
                break;
            //下一步
            case R.id.btn_forgetpwd_next:
                // Both checks must return false, and && skips the code check when the phone check
                // returns true. Unlike the send-code branch, the untrimmed texts are checked and
                // sent.
                if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(1001, mEtPhone.getText().toString())&&
                        !CheckInputTypeUtils.getInstaces(context).setCheckInput(1003, mEtCode.getText().toString())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("username", mEtPhone.getText().toString());
                    map.put("code", mEtCode.getText().toString());
                    ProgressSubscriber subscriber =
                            new ProgressSubscriber<UserResetPasswordModel>(context) {
                                @Override
                                public void onSuccess(UserResetPasswordModel successDatas) {
                                    super.onSuccess(successDatas);
                                    UserResetPassword userResetPassword = successDatas.getData();
                                    // Built from getContext(). This activity is not finished, so
                                    // it stays beneath the new screen.
                                    Intent intent = new Intent(getContext(), SetPassWordActivity.class);
                                    // SetPassWordActivity receives the username returned by the
                                    // server, not the typed text, under the "phoneNumber" key.
                                    intent.putExtra("type", 6150);
                                    intent.putExtra("phoneNumber", userResetPassword.getUsername());
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(BaseModel baseModel) {
                                    super.onError(baseModel);
                                }
                            };
                    // The next screen opens only from onSuccess; an error response leaves the user
                    // here with both fields still filled.
                    HttpMethods.getInstance().userResetPassWord(subscriber, map, context);
                }
                break;
        }

    }
}
