/*
 * Account-security screen with six rows: login password, payment password, phone, security
 * question, real-name verification and other-login binding. Each row opens a dialog or an
 * activity, chosen from flags on the shared AppConfig.loginUserinfo. onCreate binds the views,
 * creates the DAO and wires every row to onClick. Each onResume refreshes the payment-password
 * label and calls cheeckAuth, whose reply comes back through onSucceedV2 with what 1080. That
 * callback writes the auth status back into AppConfig.loginUserinfo, persists it through the DAO
 * and sets the real-name row's badge, arrow and text. Because onClick reads the auth flag at click
 * time, its branches follow the most recently fetched status.
 */
package co.cymebex.mian.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.FindPayPwdActivity;
import co.cymebex.mian.ui.user.bean.CheckUserAuthModel;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.SelectDialog;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.utils.FormatCheckUtils;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Implements View.OnClickListener itself, so one switch on the view id in onClick handles all six
 * rows.
 */
public class AccountSafeActivity extends ActivitySupport implements View.OnClickListener {

    /**
     * Assigned by ButterKnife.bind in onCreate; these fields must stay non-private so the binding
     * class can set them.
     */
    @BindView(R.id.login_pwd)
    RelativeLayout loginPwd;
    @BindView(R.id.pay_pwd)
    RelativeLayout payPwd;
    @BindView(R.id.update_phone)
    RelativeLayout updatePhone;
    @BindView(R.id.security_question)
    RelativeLayout securityQuestion;
    @BindView(R.id.true_name_authentication)
    RelativeLayout trueNameAuthentication;
    @BindView(R.id.other_login_binding)
    RelativeLayout otherLoginBinding;
    @BindView(R.id.pay_status)
    TextView pay_status;
    @BindView(R.id.realname)
    TextView realname;
    @BindView(R.id.right_arrow)
    ImageView right_arrow;
    @BindView(R.id.yirenzeng)
    ImageView yirenzeng;

    /**
     * DAO for LoginUserinfo keyed by Integer; used only to persist the auth status refreshed in
     * onSucceedV2.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        // Must run after setContentView, because binding looks up views in the layout just set; a
        // missing required view makes it throw.
        ButterKnife.bind(this);
        setCtenterTitle(mString(R.string.account_safe));
        setBackgroundColor(ContextCompat.getColor(context, R.color.background));
        // Created in onCreate, before any request goes out from onResume, since onSucceedV2 calls
        // update on it.
        loginUserInfoDao = new BaseDaoImpl<>(this, LoginUserinfo.class);

        initView();
    }

    private void initView() {
        // Listeners are attached once here; onClick tells the rows apart by view id.
        loginPwd.setOnClickListener(this);
        payPwd.setOnClickListener(this);
        updatePhone.setOnClickListener(this);
        securityQuestion.setOnClickListener(this);
        trueNameAuthentication.setOnClickListener(this);
        otherLoginBinding.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the label reflects changes made in activities
        // started from onClick. An is_paypwd of "0" shows 设置 (set); any other value shows 修改
        // (change). A null value would throw here.
        if (AppConfig.loginUserinfo.getIs_paypwd().equals("0")) {
            pay_status.setText("设置");
        } else {
            pay_status.setText("修改");
        }
        // Refreshes the real-name status each time the screen resumes; the reply arrives in
        // onSucceedV2.
        cheeckAuth();
    }

    @Override
    public void onClick(View v) {
        // Each branch reads AppConfig.loginUserinfo when the click happens, so it sees the auth
        // value stored by the latest onSucceedV2.
        switch (v.getId()) {
            case R.id.login_pwd:
                // Login password: opens InputPhoneCodeActivity with action "2001" and type 103,
                // passing both the raw mobile number and the version from FormatCheckUtils.
                Intent intent = new Intent(this, InputPhoneCodeActivity.class);
                intent.putExtra("action", "2001");
                intent.putExtra("type", 103);
                intent.putExtra("phoneNumber", AppConfig.loginUserinfo.getMobile());
                intent.putExtra("phoneString", FormatCheckUtils.getFormatPhoneNumber(AppConfig.loginUserinfo.getMobile()));
                startActivity(intent);
                break;
            case R.id.pay_pwd:
                // No payment password yet. If auth is "2", setup is blocked by a prompt whose
                // confirm listener opens RealNameActivity. Otherwise phone-code verification
                // starts with action "2032" and type 106.
                if (AppConfig.loginUserinfo.getIs_paypwd().equals("0")) {
                    // The constant is on the left, so a null auth counts as not "2" instead of
                    // throwing.
                    if (("" + "2").equals(AppConfig.loginUserinfo.getAuth())) {
                        RyDialogUtils.getInstaces(context).showDialogInfo("设置支付密码，请先实名认证～", "取消", "去认证", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, RealNameActivity.class));
                            }
                        });
                        return;
                    } else {
                        Intent intent1 = new Intent(this, InputPhoneCodeActivity.class);
                        intent1.putExtra("action", "2032");
                        intent1.putExtra("type", 106);
                        intent1.putExtra("phoneNumber", AppConfig.loginUserinfo.getMobile());
                        intent1.putExtra("phoneString", FormatCheckUtils.getFormatPhoneNumber(AppConfig.loginUserinfo.getMobile()));
                        startActivity(intent1);
                    }
                } else {
                    // A payment password exists. The first listener opens SetPassWordActivity with
                    // type 105; the second starts phone-code verification with action "2004" and
                    // type 107.
                    RyDialogUtils.getInstaces(context).payPassWordSelect(new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                            // Inside the anonymous listener, this refers to the listener, hence
                            // AccountSafeActivity.this as the context.
                            Intent intent = new Intent();
                            intent.setClass(AccountSafeActivity.this,SetPassWordActivity.class);
                            intent.putExtra("type", 105);
                            startActivity(intent);
                        }
                    },new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(AccountSafeActivity.this, InputPhoneCodeActivity.class);
                            intent1.putExtra("action", "2004");
                            intent1.putExtra("type", 107);
                            intent1.putExtra("phoneNumber", AppConfig.loginUserinfo.getMobile());
                            intent1.putExtra("phoneString", FormatCheckUtils.getFormatPhoneNumber(AppConfig.loginUserinfo.getMobile()));
                            startActivity(intent1);
                        }
                    });
                }
                break;
            case R.id.update_phone://修改手机号
                // The first listener re-verifies the current phone with action "2005" and type
                // 108; the second routes by the payment-password and auth flags.
                RyDialogUtils.getInstaces(context).changePhoneSelect(new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AccountSafeActivity.this, InputPhoneCodeActivity.class);
                        intent.putExtra("action", "2005");
                        intent.putExtra("type", 108);
                        intent.putExtra("phoneNumber", AppConfig.loginUserinfo.getMobile());
                        intent.putExtra("phoneString", FormatCheckUtils.getFormatPhoneNumber(AppConfig.loginUserinfo.getMobile()));
                        startActivity(intent);
                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {
                        // Let P mean is_paypwd is not "0" and A mean auth is not "2". With both P
                        // and A, a dialog offers type 111 or 110. With only A, type 110 opens
                        // directly. With only P, type 111 opens directly. With neither, the
                        // real-name prompt is shown.
                        if (!AppConfig.loginUserinfo.getIs_paypwd().equals("0") || !("" + "2").equals(AppConfig.loginUserinfo.getAuth())) {
                            if (!AppConfig.loginUserinfo.getIs_paypwd().equals("0") && !("" + "2").equals(AppConfig.loginUserinfo.getAuth())) {
                                // Both P and A hold here, so the user picks between
                                // InputPhoneActivity type 111 (first listener) and type 110
                                // (second).
                                RyDialogUtils.getInstaces(context).changePhoneCheckSelect(new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(context,InputPhoneActivity.class).putExtra("type",111));
                                    }
                                }, new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(context,InputPhoneActivity.class).putExtra("type",110));
                                    }
                                });
                            } else {
                                // Reaching this else means exactly one of P and A holds, so
                                // testing A alone decides between 110 and 111.
                                if (!("" + "2").equals(AppConfig.loginUserinfo.getAuth())) {
                                    startActivity(new Intent(context,InputPhoneActivity.class).putExtra("type",110));
                                }else {
                                    startActivity(new Intent(context,InputPhoneActivity.class).putExtra("type",111));
                                    }
                            }
                        } else {
                            // No payment password and auth is "2": the only way forward offered is
                            // RealNameActivity.
                            RyDialogUtils.getInstaces(context).showDialogInfo("修改手机号，请先实名认证～", "取消", "去认证", new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(context, RealNameActivity.class));
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.security_question:
                // Any is_security other than "1" counts as not set, and a null value would throw
                // here.
                if (!AppConfig.loginUserinfo.getIs_security().equals("1")) {
                    RyDialogUtils.getInstaces(context).showDialogInfo("尚未设置安全问题，前往设置", "稍后", "前往", new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                            // The first-time setup path opens SecurityActivity with security_flag
                            // 1 and is_set_security 2.
                            startActivity(new Intent(context, SecurityActivity.class).putExtra("security_flag", 1).putExtra("is_set_security", 2));
                        }
                    });
                } else {
                    // Here this is the activity itself, since onClick is not inside an anonymous
                    // class. The two choices lead to SMS verification through FindPayPwdActivity,
                    // or to SecurityActivity with security_flag 3 and updata_security 1.
                    RyDialogUtils.getInstaces(context).openChooseDialog(this, "请选择", R.mipmap.phone, "短信验证", R.mipmap.security, "密保问题", new SelectDialog.IDialogSelectListener() {
                        @Override
                        public void onClickSelectEnterOne(View v) {
                            startActivity(new Intent(context, FindPayPwdActivity.class).putExtra("verify_phone_identitycard", "2"));
                        }

                        @Override
                        public void onClickSelectEnterTwo(View v) {
                            startActivity(new Intent(context, SecurityActivity.class).putExtra("security_flag", 3).putExtra("updata_security", 1));
                        }
                    });
                }
                break;
            case R.id.true_name_authentication:
                // The row reacts only when auth is "2"; any other value, including "1" and "3",
                // makes the tap do nothing.
                if (("" + "2").equals(AppConfig.loginUserinfo.getAuth())) {
                    startActivity(new Intent(context, RealNameActivity.class));
                }
                break;
            case R.id.other_login_binding:
                // Opens OtherLoginActivity through the helper inherited from ActivitySupport.
                mIntent(context, OtherLoginActivity.class);
                break;
        }
    }

    /**
     * Posts an empty parameter map to CHECK_USER_AUTH. The reply is parsed as CheckUserAuthModel
     * and delivered to onSucceedV2 under what 1080.
     */
    public void cheeckAuth() {
        HashMap<String, String> params = new HashMap<>();
        requestV2(1080, HttpIntent.getInstance().netPostParams(params, UrlConfig.CHECK_USER_AUTH, getContext()), false, false, CheckUserAuthModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object response) {
        // Base handling runs first; only what 1080 is handled here, and any other code falls
        // through the switch.
        super.onSucceedV2(what, response);
        switch (what) {
            case 1080:
                CheckUserAuthModel model = (CheckUserAuthModel) response;
                //认证1，未认证2，审核中3
                AppConfig.loginUserinfo.setAuth(model.getData().getIs_auth() + "");
                // On SQLException nothing happens. The in-memory status is already updated, while
                // the stored row keeps its old value.
                try {
                    loginUserInfoDao.update(AppConfig.loginUserinfo);
                } catch (SQLException e) {
                }
                // Three display states. "1" shows the badge and the real name with no arrow. "3"
                // shows 审核中 (under review) with no badge or arrow. Anything else shows only the
                // arrow. INVISIBLE keeps the arrow's space in the layout, while GONE removes the
                // badge from it.
                if ("1".equals(model.getData().getIs_auth() + "")) {
                    yirenzeng.setVisibility(View.VISIBLE);
                    right_arrow.setVisibility(View.INVISIBLE);
                    realname.setVisibility(View.VISIBLE);
                    realname.setText(model.getData().getRealname());
                } else if ("3".equals(model.getData().getIs_auth() + "")) {
                    yirenzeng.setVisibility(View.GONE);
                    right_arrow.setVisibility(View.INVISIBLE);
                    realname.setVisibility(View.VISIBLE);
                    realname.setText("审核中");
                } else {
                    yirenzeng.setVisibility(View.GONE);
                    right_arrow.setVisibility(View.VISIBLE);
                    realname.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
