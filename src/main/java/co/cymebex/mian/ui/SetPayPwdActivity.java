/*
 * Screen for setting a six-digit payment password. onCreate binds the views, configures the four
 * input fields and attaches two listeners. The send-code button requests a verification code for
 * the mobile number stored in AppConfig.loginUserinfo and starts a countdown on itself. The
 * right-hand title button validates the inputs and submits them. A successful submit marks the
 * shared login user as having a payment password, writes that object back through the DAO and
 * closes the screen, while onDestroy cancels any countdown still running.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.user.bean.SetUserPayPasswordModel;
import co.cymebex.mian.bean.UserCodeModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.CountDownTimerUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class SetPayPwdActivity extends ActivitySupport {
    @BindView(R.id.pay_pwd)
    ClearEditText payPwd;
    @BindView(R.id.confirm_password)
    ClearEditText confirmPassword;
    @BindView(R.id.set_pay_pwd_phone)
    ClearEditText setPayPwdPhone;
    @BindView(R.id.set_pay_pwd_code)
    ClearEditText setPayPwdCode;
    @BindView(R.id.set_pay_pwd_sendcode)
    Button setPayPwdSendcode;
    /**
     * Created in onCreate and used only inside the submit success callback, to persist the updated
     * AppConfig.loginUserinfo.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    /**
     * Null until the first send-code click; each click replaces it with a new timer, and onDestroy
     * cancels whichever one is current.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_pay_pwd);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setCtenterTitle(mString(R.string.set_pay_pwd));
        // The right-hand title acts as the submit button; its listener is attached further down
        // with setRightTitleListener.
        setRightTitle("提交");
        setPayPwdPhone.setMaxLines(1);
        setPayPwdPhone.setMaxLength(11);
        setPayPwdPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        setPayPwdPhone.setHinit("");
        setPayPwdPhone.setLookVisibility(View.GONE);//设置不显示明文、密文切换图标
        setPayPwdPhone.setInputIconVisibility(View.GONE);  //取消清除所有内容功能
        // The number comes from the logged-in user's record, and the field is made non-focusable,
        // so the code request uses the stored number rather than typed input.
        setPayPwdPhone.setText(AppConfig.loginUserinfo.getMobile());
        setPayPwdPhone.setFocusable(false);

        setPayPwdCode.setMaxLines(1);
        // The verification code is capped at 6 characters and uses the phone-style input type.
        setPayPwdCode.setMaxLength(6);
        setPayPwdCode.setInputType(InputType.TYPE_CLASS_PHONE);
        setPayPwdCode.setHinit("");
        setPayPwdCode.setLookVisibility(View.GONE);//设置不显示明文、密文切换图标
        setPayPwdCode.setInputIconVisibility(View.GONE);

        payPwd.setMaxLines(1);
        payPwd.setMaxLength(6);
        // Both password fields take numeric input capped at 6 characters; confirmPassword below
        // repeats the same settings.
        payPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        payPwd.setHinit("");
        payPwd.setHidden();
        payPwd.setInputIconVisibility(View.GONE);

        confirmPassword.setMaxLines(1);
        confirmPassword.setMaxLength(6);
        confirmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        confirmPassword.setHinit("");
        confirmPassword.setHidden();
        confirmPassword.setInputIconVisibility(View.GONE);

        loginUserInfoDao=new BaseDaoImpl<LoginUserinfo, Integer>(this,LoginUserinfo.class);
        setRightTitleListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                String paypwd=payPwd.getText().toString().trim();
                String comfirmpaypwd=confirmPassword.getText().toString().trim();
                String code=setPayPwdCode.getText().toString().trim();
                // Inputs are trimmed first, so a value of only spaces counts as empty. The checks
                // run in order and the first failure shows its toast and sends nothing. For
                // example, "123456" and "123465" pass both empty checks, fail equals, and no
                // request is made.
                if(TextUtils.isEmpty(paypwd)){
                    ToastUtil.showShort(context,"支付密码不能为空");
                }else if(TextUtils.isEmpty(comfirmpaypwd)){
                    ToastUtil.showShort(context,"确认支付密码不能为空");
                }else if(!paypwd.equals(comfirmpaypwd)){
                    ToastUtil.showShort(context,"支付密码与确认支付密码不相同");
                }else if(TextUtils.isEmpty(code)){
                    ToastUtil.showShort(context,"验证码不能为空");
                }else{
                    Map<String,String> map=new HashMap<String,String>();
                    map.put("paypwd",paypwd);
                    map.put("comfirmpaypwd",comfirmpaypwd);
                    map.put("code",code);
                    // Uses the same action value as the send-code request, and sends both password
                    // values to the server, not just one.
                    map.put("action", "2032");
                    ProgressSubscriber<SetUserPayPasswordModel> setUserPayPasswordModelSubscriber=new ProgressSubscriber<SetUserPayPasswordModel>(context){
                        @Override
                        public void onSuccess(SetUserPayPasswordModel setUserPayPasswordModel){
                            super.onSuccess(setUserPayPasswordModel);
                            // Changes the shared AppConfig.loginUserinfo in memory before the
                            // database write, so other readers of that object see the password as
                            // set even if the write fails.
                            AppConfig.loginUserinfo.setIs_paypwd("1");
                            try {
                                // If update throws SQLException, a failure toast is shown but
                                // execution continues. The success toast still appears and the
                                // activity still finishes, so the change is kept only in memory.
                                loginUserInfoDao.update(AppConfig.loginUserinfo);
                            } catch (SQLException e) {
                                ToastUtil.showShort(context,"设置支付密码成功，本地保存失败！");
                            }
                            ToastUtil.showShort(context,"设置支付密码成功");
                            finish();
                        }

                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);
                        }
                    };
                    HttpMethods.getInstance().setUserPayPassword(setUserPayPasswordModelSubscriber,map,context);
                }

            }
        });

        setPayPwdSendcode.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String phone=setPayPwdPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.showShort(context,"手机号不能为空");
                }else{
                    // The countdown starts before the request is sent and is not tied to its
                    // result. It is given the clicked button, a 60000 ms span and a 1000 ms step,
                    // which is 60 ticks whether or not the request succeeds.
                    mCountDownTimerUtils = new CountDownTimerUtils((Button) v, 60000L, 1000L);
                    mCountDownTimerUtils.start();//开启倒计时
                    Map<String,String> map=new HashMap<String,String>();
                    map.put("username",phone);
                    map.put("action","2032");
                    ProgressSubscriber<UserCodeModel> userCodeModelSubscriber = new ProgressSubscriber<UserCodeModel>(context) {
                        @Override
                        public void onSuccess(UserCodeModel model) {
                            super.onSuccess(model);
                        }

                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);
                        }
                    };
                    // Both callbacks only defer to ProgressSubscriber; the returned UserCodeModel
                    // is not read here.
                    HttpMethods.getInstance().getUserCode(userCodeModelSubscriber,map,context);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested. Cancelling before super.onDestroy stops the timer
        // from acting on the button after the activity is gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
