/*
 * Verifies a user by phone number, SMS code and identity-card number, then sends them on to
 * another screen. The "verify_phone_identitycard" extra, read in onCreate, chooses the flow. Both
 * "1" and "2" install the same next-button handler. After the server accepts the code and ID, "1"
 * opens UpDatePayPwdActivity and "2" opens SecurityActivity. The send-code button checks the phone
 * number, starts a 60-second countdown on itself and requests a code. The timer is kept in a field
 * so that onDestroy can cancel it.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.user.ui.SecurityActivity;
import co.cymebex.mian.bean.UserCodeModel;
import co.cymebex.mian.bean.UserPayPasswrodByMobileAndIdCardModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.CountDownTimerUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class FindPayPwdActivity extends ActivitySupport implements View.OnClickListener {
    @BindView(R.id.et_phonenumber)
    EditText etPhonenumber;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.et_identitycard)
    ClearEditText etIdentitycard;
    @BindView(R.id.btn_sendcode)
    Button btnSendcode;
    /**
     * Flow selector, read in onCreate and again in the success callback. The extra is required: if
     * it is absent, the first equals call throws NullPointerException.
     */
    private String verify_phone_identitycard;
    /**
     * Holds the timer from the most recent accepted send-code tap, so that onDestroy can cancel
     * it.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pay_pwd);
        ButterKnife.bind(this);

        //验证码输入框
        etCode.setMaxLines(1);
        // The code field takes at most 6 characters on the phone keypad, with no hint and with
        // both icons hidden.
        etCode.setMaxLength(6);
        etCode.setInputType(InputType.TYPE_CLASS_PHONE);
        etCode.setHinit("");
        etCode.setLookVisibility(View.GONE);
        etCode.setInputIconVisibility(View.GONE);
        //验证身份证
        etIdentitycard.setMaxLines(1);
        // The ID field takes at most 18 characters of plain text, with no hint and with both icons
        // hidden.
        etIdentitycard.setMaxLength(18);
        etIdentitycard.setInputType(InputType.TYPE_CLASS_TEXT);
        etIdentitycard.setHinit("");
        etIdentitycard.setLookVisibility(View.GONE);
        etIdentitycard.setInputIconVisibility(View.GONE);

        btnSendcode.setOnClickListener(this);
        if (AppConfig.loginUserinfo != null){
            // The empty-string prefix turns whatever getMobile returns into text, so a null value
            // would show as "null".
            etPhonenumber.setText(""+ AppConfig.loginUserinfo.getMobile());
        }

        verify_phone_identitycard = getIntent().getStringExtra("verify_phone_identitycard");
        // The two branches set up the title, the right button and the handler identically. They
        // differ only in where onSuccess routes.
        if (verify_phone_identitycard.equals("1")) {
            setCtenterTitle(mString(R.string.verifyphone_userinfo));
            setRightTitle(mString(R.string.next));
            setRightTitleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VerifyPhoneIdentitycard();
                }
            });
        }else if (verify_phone_identitycard.equals("2")){
            setCtenterTitle(mString(R.string.verifyphone_userinfo));
            setRightTitle(mString(R.string.next));
            setRightTitleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VerifyPhoneIdentitycard();
                }
            });
        }
    }

    /**
     * The fields are checked in the order phone, code, ID, and only the first empty one shows a
     * toast. The phone is checked for emptiness only, and the request map carries just the code
     * and the identity card.
     */
    private void VerifyPhoneIdentitycard() {
        String phonenumber = etPhonenumber.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String idcard = etIdentitycard.getText().toString().trim();
        if (TextUtils.isEmpty(phonenumber)) {
            ToastUtil.showShort(context, "手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(context, "验证码有误");
        } else if (TextUtils.isEmpty(idcard)) {
            ToastUtil.showShort(context, "请输入身份证号码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("code", etCode.getText().toString().trim());
            map.put("identitycard", etIdentitycard.getText().toString().trim());
            ProgressSubscriber<UserPayPasswrodByMobileAndIdCardModel> subscriber = new ProgressSubscriber<UserPayPasswrodByMobileAndIdCardModel>(context){
                @Override
                public void onSuccess(UserPayPasswrodByMobileAndIdCardModel userPayPasswrodByMobileAndIdCardModel) {
                    super.onSuccess(userPayPasswrodByMobileAndIdCardModel);
                    // The next screen is started before finish, so this screen leaves the back
                    // stack once the server accepts the request.
                    if (verify_phone_identitycard.equals("1")) {
                        Intent intent = new Intent(context,UpDatePayPwdActivity.class);
                        intent.putExtra("UpDatePwd",true);
                        startActivity(intent);
                        finish();
                    }else if (verify_phone_identitycard.equals("2")){
                        Intent intent = new Intent(context,SecurityActivity.class);
                        intent.putExtra("security_flag",1);
                        intent.putExtra("is_set_security",3);
                        startActivity(intent);
                        finish();
                    }
                }
                @Override
                public void onError(BaseModel baseModel) {
                    super.onError(baseModel);
                }
            };
            HttpMethods.getInstance().userPayPasswrodByMobileAndIdCard(subscriber,map,context);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sendcode:
                String phonenumber = etPhonenumber.getText().toString().trim();
                if (TextUtils.isEmpty(phonenumber)) {
                    ToastUtil.showShort(context, "手机号不能为空");
                } else if (!FormatCheckUtils.isPhoneLegal(phonenumber)) {
                    ToastUtil.showShort(context, "手机号输入有误");
                } else {
                    // The countdown starts before the request is sent, so the button counts down
                    // even if the request fails. It runs 60000 ms in 1000 ms ticks, which is 60
                    // ticks.
                    mCountDownTimerUtils = new CountDownTimerUtils((Button) v, 60000L, 1000L);
                    mCountDownTimerUtils.start();
                    Map<String, String> map = new HashMap<>();
                    // The trimmed phone number is sent as "username" together with the fixed
                    // action code.
                    map.put("username", etPhonenumber.getText().toString().trim());
                    map.put("action", "2004");
                    ProgressSubscriber<UserCodeModel> subscriber = new ProgressSubscriber<UserCodeModel>(context) {
                        @Override
                        public void onSuccess(UserCodeModel userCodeModel) {
                            super.onSuccess(userCodeModel);
                        }

                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);
                        }
                    };
                    HttpMethods.getInstance().getUserCode(subscriber, map, context);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever requested. Cancelling stops ticks from reaching
        // the button after the activity is gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

}
