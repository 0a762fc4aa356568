/*
 * Lets the logged-in user reach each account-security screen from six rows. Every row's click goes
 * to onClick, which reads flags on AppConfig.loginUserinfo to choose between a prompt, a direct
 * screen or a two-choice SelectDialog. Each choice starts another activity, with extras that tell
 * shared screens such as SecurityActivity and FindPayPwdActivity which flow to run.
 * AppConfig.loginUserinfo and its flags must be non-null before a row is tapped, since they are
 * dereferenced without checks.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.SelectDialog;

import com.mireren.base.ActivitySupport;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;

/**
 * Description :账户安全
 */
public class AccountSafeActivity extends ActivitySupport implements View.OnClickListener {
    @InjectView(R.id.login_pwd)
    RelativeLayout loginPwd;
    @InjectView(R.id.pay_pwd)
    RelativeLayout payPwd;
    @InjectView(R.id.update_phone)
    RelativeLayout updatePhone;
    @InjectView(R.id.security_question)
    RelativeLayout securityQuestion;
    @InjectView(R.id.true_name_authentication)
    RelativeLayout trueNameAuthentication;
    @InjectView(R.id.other_login_binding)
    RelativeLayout otherLoginBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        // Views must be injected before initView registers listeners on them.
        ButterKnife.inject(this);
        setCtenterTitle(mString(R.string.account_safe));
        initView();


    }

    /**
     * All six rows share this activity as listener, so onClick dispatches on the view id.
     */
    private void initView() {
        loginPwd.setOnClickListener(this);
        payPwd.setOnClickListener(this);
        updatePhone.setOnClickListener(this);
        securityQuestion.setOnClickListener(this);
        trueNameAuthentication.setOnClickListener(this);
        otherLoginBinding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_pwd:
                // Is_pwd "0" brings up the not-yet-set prompt. Its first button does nothing here,
                // and its second opens NewPassWordActivity with the stored mobile under
                // "user_phone". Any other value hands AmendLoginPwdActivity to mIntent.
                if (AppConfig.loginUserinfo.getIs_pwd().equals("0")) {
                    RyDialogUtils.getInstaces(context).showDialogInfo("尚未设置登陆密码，前往设置", "稍后", "前往", new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                            // Failures while reading the mobile or starting the screen are
                            // swallowed, so the tap then has no effect.
                            try {
                                String showPhone = AppConfig.loginUserinfo.getMobile();
                                Intent intent = new Intent(context, NewPassWordActivity.class);
                                intent.putExtra("user_phone", showPhone);
                                startActivity(intent);
                            } catch (Exception ex) {
                            }
                        }
                    });

                } else {
                    mIntent(context, AmendLoginPwdActivity.class);
                }
                break;
            case R.id.pay_pwd:
                // Is_paypwd "0" leads to SetPayPwdActivity. Otherwise the user picks between
                // changing the pay password and recovering it; recovery opens FindPayPwdActivity
                // with verify_phone_identitycard "1".
                if (AppConfig.loginUserinfo.getIs_paypwd().equals("0")) {
                    mIntent(context, SetPayPwdActivity.class);
                } else {
                    SelectDialog dialog = new SelectDialog(context, new SelectDialog.IDialogSelectListener() {
                        @Override
                        public void onClickSelectEnterOne(View v) {
                            mIntent(context, UpDatePayPwdActivity.class);
                        }

                        @Override
                        public void onClickSelectEnterTwo(View v) {
                            Intent intent = new Intent(context, FindPayPwdActivity.class);
                            intent.putExtra("verify_phone_identitycard", "1");
                            startActivity(intent);
                        }
                    });
                    dialog.setTitle("请选择");
                    dialog.setSelectOne("修改支付密码");
                    dialog.setSelectTwo("找回支付密码");
                    dialog.setmIvSelectIconOne(R.mipmap.update_pwd_icon);
                    dialog.setmIvSelectIconTwo(R.mipmap.find_pwd_icon);
                    dialog.show();

                }
                break;
            case R.id.update_phone:
                // Offered regardless of any flag. The SMS choice goes to UpDatePhoneActivity, and
                // the security-question choice opens SecurityActivity with security_flag 3.
                SelectDialog dialog = new SelectDialog(context, new SelectDialog.IDialogSelectListener() {
                    @Override
                    public void onClickSelectEnterOne(View v) {
                        mIntent(context, UpDatePhoneActivity.class);
                    }

                    @Override
                    public void onClickSelectEnterTwo(View v) {
                        Intent intent = new Intent(context, SecurityActivity.class);
                        intent.putExtra("security_flag", 3);
                        startActivity(intent);
                    }
                });
                dialog.setTitle("请选择");
                dialog.setSelectOne("短信验证");
                dialog.setSelectTwo("密保问题");
                dialog.setmIvSelectIconOne(R.mipmap.sms_icon);
                dialog.setmIvSelectIconTwo(R.mipmap.protect_icon);
                dialog.show();
                break;
            case R.id.security_question:
                // Unlike the password rows, any value other than "1" takes the prompt path. Its
                // second button opens SecurityActivity with security_flag 1 and is_set_security 2.
                if (!AppConfig.loginUserinfo.getIs_security().equals("1")) {
                    RyDialogUtils.getInstaces(context).showDialogInfo("尚未设置安全问题，前往设置", "稍后", "前往", new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SecurityActivity.class);
                            intent.putExtra("security_flag", 1);
                            intent.putExtra("is_set_security", 2);
                            startActivity(intent);
                        }
                    });
                } else {
                    // With questions set, the first choice opens FindPayPwdActivity with
                    // verify_phone_identitycard "2" instead of "1". The second sends security_flag
                    // 3 as the phone row does, plus updata_security 1, which that row does not
                    // send.
                    SelectDialog dialog1 = new SelectDialog(context, new SelectDialog.IDialogSelectListener() {
                        @Override
                        public void onClickSelectEnterOne(View v) {
                            Intent intent = new Intent(context, FindPayPwdActivity.class);
                            intent.putExtra("verify_phone_identitycard", "2");
                            startActivity(intent);
                        }

                        @Override
                        public void onClickSelectEnterTwo(View v) {
                            Intent intent = new Intent(context, SecurityActivity.class);
                            intent.putExtra("security_flag", 3);
                            intent.putExtra("updata_security", 1);
                            startActivity(intent);
                        }
                    });
                    dialog1.setTitle("请选择");
                    dialog1.setSelectOne("短信验证");
                    dialog1.setSelectTwo("密保问题");
                    dialog1.setmIvSelectIconOne(R.mipmap.sms_icon);
                    dialog1.setmIvSelectIconTwo(R.mipmap.protect_icon);
                    dialog1.show();
                }

                break;
            case R.id.true_name_authentication:
                // Unlike the other rows' targets, this screen is started directly rather than
                // through mIntent.
                startActivity(new Intent(context, UserAuthActivity.class));
                break;
            case R.id.other_login_binding:
                mIntent(context, OtherLoginActivity.class);
                break;
        }
    }
}
