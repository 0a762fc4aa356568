/*
 * Runs the sign-in screen. It supports phone-and-password login, third-party login through
 * LoginUtil for QQ, WeChat and Weibo, password recovery by security question, and registration.
 * onCreate builds the views through initView, which prefills both fields from the "userinfo" JSON
 * in shared preferences, and then reacts to the intent extras. Both login paths send a request
 * through HttpMethods with a ProgressSubscriber. On success they set the ISLOGIN flag, put the
 * user in AppConfig.loginUserinfo and the local table, rewrite "userinfo", open IndexFragment,
 * then finish. The caller's "isUnLogin" and "type" extras choose which tab extra IndexFragment
 * gets.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mireren.shareutil.LoginUtil;
import com.mireren.shareutil.login.LoginListener;
import com.mireren.shareutil.login.LoginResult;
import com.mireren.shareutil.login.result.BaseToken;
import com.mireren.shareutil.login.result.QQToken;
import com.mireren.shareutil.login.result.QQUser;
import com.mireren.shareutil.login.result.WeiboToken;
import com.mireren.shareutil.login.result.WeiboUser;
import com.mireren.shareutil.login.result.WxToken;
import com.mireren.shareutil.login.result.WxUser;

import co.cymebex.R;
import co.cymebex.mian.bean.SecurityByUserNameModel;
import co.cymebex.mian.bean.UserInfo;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.IsAppAvailableUtils;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.InputDialog;
import co.cymebex.mian.view.SelectDialog;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.bean.UserInfoModel;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */

public class LoginActivity extends ActivitySupport implements View.OnLayoutChangeListener {

    /**
     * Root view of activity_login; onResume registers this activity on it as a layout-change
     * listener, so it must be assigned in onCreate first.
     */
    private View activityRootView;
    private int screenHeight = 0;
    /**
     * One third of screenHeight, set in onCreate; onLayoutChange treats a bottom-edge shift larger
     * than this as the soft keyboard opening or closing.
     */
    private int keyHeight = 0;
    private FrameLayout mFlBack;//返回
    /**
     * True while the password is masked, matching the initial "blank" icon; the show/hide button
     * flips it after each switch.
     */
    private boolean isHidden = true;
    private Button login_button;//登录

    private EditText phoneNumber;//手机号码
    private ImageView qq_icon;//qq登录
    private ImageView wexin_icon;//微信登录
    private ImageView weibo_icon;//微博登录

    private ImageView input_icon_phone;//手机icon
    private RelativeLayout input_icon_re_phone;
    private RelativeLayout password_icon_phone;//删除数字
    private ImageView delete_phone_img_icon;//删除 icon

    private RelativeLayout password_icon_pw;//删除 icon
    private ImageView delete_pw;//删除 icon
    private RelativeLayout rl_password_hidden_pw;//显示/隐藏密码
    private ImageView iv_password_hidden_pw;//显示/隐藏密码 icon

    EditText passwordNumber;//密码
    ImageView input_icon_pw;
    RelativeLayout all_top_re;
    private ImageView logo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Created here so both success callbacks can replace the stored LoginUserinfo row;
        // initView itself does not use it.
        loginUserInfoDao = new BaseDaoImpl<>(this, LoginUserinfo.class);
        setRemoveTitle();
        activityRootView = findViewById(R.id.root_layout);
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // Must follow setContentView, because initView looks up every widget by id in the inflated
        // layout.
        initView();
        // Runs only when "isUnLogin" is true and "type" is "vip"; calling equals on the literal
        // means a missing "type" extra just fails the test.
        if (getIntent().getBooleanExtra("isUnLogin", false) && "vip".equals(getIntent().getStringExtra("type"))) {
            //未登录跳转到登录页面，传递个为登录显示
            Message message = new Message();
            // Posts a bus message whose what is MINE_UN_LOGIN and whose obj is an empty string;
            // whatever subscribes on RxBus reacts to it.
            message.what = BusConfig.MINE_UN_LOGIN;
            message.obj = "";
            RxBus.getDefault().post(message);
        }
        // With "isexit" set, a dialog shows the "message" extra. Its second button opens the same
        // two-option chooser as onForgetPasswordClick.
        if (getIntent().getBooleanExtra("isexit", false)) {
            RyDialogUtils.getInstaces(context).showDialogInfo(getIntent().getStringExtra("message"), "取消", "修改密码", new MyOnCliclListener() {
                // The first button's listener has an empty body, so nothing is run from here on
                // cancel.
                @Override
                public void onClick(View v) {
                }
            }, new MyOnCliclListener() {
                @Override
                public void onClick(View v) {
                    //修改密码
                    SelectDialog selectDialog = new SelectDialog(context, new SelectDialog.IDialogSelectListener() {
                        @Override
                        public void onClickSelectEnterOne(View v) {
//点击了忘记密码
                            mIntent(context, ForgetPasswordActivity.class);
                        }

                        @Override
                        public void onClickSelectEnterTwo(View v) {
                            //点击了，新旧手机号码
                            InputDialog inputDialog = new InputDialog(getContext(), new InputDialog.IDialogInputListener() {
                                @Override
                                public String onInputConfirm(String text) {
                                    // The security lookup runs only when check 1001 returns false
                                    // for the typed number, the same check onLoginClick applies to
                                    // the phone field.
                                    if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(1001, text)) {
                                        getSecurityByUsername(text);
                                    }
                                    // Always returns null; the lookup result arrives later through
                                    // the subscriber in getSecurityByUsername.
                                    return null;
                                }
                            });
                            inputDialog.setTitle("输入旧的手机号");
                            inputDialog.setHint("请输入手机号");
                            inputDialog.show();
                        }
                    });
                    selectDialog.setTitle("请选择问题");
                    selectDialog.setSelectOne("忘记密码");
                    selectDialog.setSelectTwo("更换手机号码");
                    selectDialog.setmIvSelectIconOne(R.mipmap.password_4);
                    selectDialog.setmIvSelectIconTwo(R.mipmap.phonenumber_3);
                    selectDialog.show();
                }
            });

        }
    }

    private void initView() {
        // Both login success paths write this key. When nothing is stored, info can be null, and
        // the try blocks below swallow the resulting exception so the fields stay empty.
        String json = sharedPreferencesHelper.getValue("userinfo");
        UserInfo info = JSON.parseObject(json, UserInfo.class);
        mFlBack = (FrameLayout) findViewById(R.id.fl_back);
        mFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        passwordNumber = (EditText) findViewById(R.id.password_number);
        input_icon_pw = (ImageView) findViewById(R.id.input_icon_pw);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.password, input_icon_pw, context);
        // The watcher is attached before the stored password is set, so the prefill itself fires
        // it and shows the clear button whenever a non-empty password is restored.
        passwordNumber.addTextChangedListener(mTextWatcherPw);
        login_button = (Button) findViewById(R.id.login_button);
        all_top_re = (RelativeLayout) findViewById(R.id.all_top_re);
        try {
            // Phone login always saves an empty pw, so after one this fills an empty string. After
            // a completed third-party login it restores whatever the password field held then.
            passwordNumber.setText(info.getPw());
        } catch (Exception e) {
        }
        //删除密码
        password_icon_pw = (RelativeLayout) findViewById(R.id.password_icon_pw);
        delete_pw = (ImageView) findViewById(R.id.delete_pw);
        rl_password_hidden_pw = (RelativeLayout) findViewById(R.id.rl_password_hidden_pw);
        iv_password_hidden_pw = (ImageView) findViewById(R.id.iv_password_hidden_pw);
        PImageLoaderUtils.getInstance().displayIMG(R.drawable.emotionstore_progresscancelbtn, delete_pw, context);
        // Clearing the text makes mTextWatcherPw see length 0, which hides this same clear button.
        password_icon_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordNumber.setText("");
            }
        });
        //隐藏密码
        PImageLoaderUtils.getInstance().displayIMG(R.drawable.blank, iv_password_hidden_pw, context);

        rl_password_hidden_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HideReturnsTransformationMethod shows the typed characters and
                // PasswordTransformationMethod masks them; the icon is swapped to match before
                // isHidden is flipped.
                if (isHidden) {
                    passwordNumber.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.show, iv_password_hidden_pw, context);
                } else {
                    passwordNumber.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    PImageLoaderUtils.getInstance().displayIMG(R.drawable.blank, iv_password_hidden_pw, context);
                }
                isHidden = !isHidden;
            }
        });
        // The password clear button shows only while the field is focused and non-empty, and hides
        // on blur. The text watcher can still show it on any edit.
        passwordNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (passwordNumber.getText().length() > 0) {
                        password_icon_pw.setVisibility(View.VISIBLE);
                    } else {
                        password_icon_pw.setVisibility(View.GONE);
                    }
                } else {
                    password_icon_pw.setVisibility(View.GONE);
                }
            }
        });
        //手机号码
        input_icon_phone = (ImageView) findViewById(R.id.input_icon_phone);
        input_icon_re_phone = (RelativeLayout) findViewById(R.id.input_icon_re_phone);
        phoneNumber = (EditText) findViewById(R.id.phone_number);
        password_icon_phone = (RelativeLayout) findViewById(R.id.password_icon_phone);
        delete_phone_img_icon = (ImageView) findViewById(R.id.delete_phone_img_icon);
        PImageLoaderUtils.getInstance().displayIMG(R.drawable.emotionstore_progresscancelbtn, delete_phone_img_icon, context);
        logo = (ImageView) findViewById(R.id.logo);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.login_icom_zt, logo, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.phone, input_icon_phone, context);
        try {
            phoneNumber.setText(info.getUsername());
        } catch (Exception e) {
        }
        // Sets the phone delete image once for the prefilled value, since the phone watcher is
        // attached only after the prefill and does not fire for it.
        if (phoneNumber.getText().length() > 0) {
            delete_phone_img_icon.setVisibility(View.VISIBLE);
        } else {
            delete_phone_img_icon.setVisibility(View.GONE);
        }

        // mTextWatcherPhone toggles the password_icon_phone container. The focus listener below
        // toggles delete_phone_img_icon inside it, so both views together decide what is visible.
        phoneNumber.addTextChangedListener(mTextWatcherPhone);
        password_icon_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber.setText("");
            }
        });
        phoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (phoneNumber.getText().length() > 0) {
                        delete_phone_img_icon.setVisibility(View.VISIBLE);
                    } else {
                        delete_phone_img_icon.setVisibility(View.GONE);
                    }
                } else {
                    delete_phone_img_icon.setVisibility(View.GONE);
                }
            }
        });
        //第三方登录
        qq_icon = (ImageView) findViewById(R.id.qq_icon);
        wexin_icon = (ImageView) findViewById(R.id.wexin_icon);
        weibo_icon = (ImageView) findViewById(R.id.weibo_icon);
        // Only the images are set here; the sign-in actions live in onQQLoginClick,
        // onWeiXinLoginClick and onWeboLoginClick.
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.login_qq, qq_icon, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.login_wechat, wexin_icon, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.login_weibo, weibo_icon, context);

    }

    @Override
    @RequiresApi(api = 11)
    protected void onResume() {
        super.onResume();
        // Registered on each resume so onLayoutChange receives the root view's bound changes while
        // the screen is visible.
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * Permission results are ignored here, and the superclass method is not invoked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 手机登录
     */
    public void onLoginClick(View btn) {
        // The request is built only when setCheckInput returns false for the phone text under 1001
        // and for the password text under 1002; any other result stops here.
        if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(1001, phoneNumber.getText().toString())) {
            if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(1002, passwordNumber.getText().toString())) {
                Map<String, String> map = new HashMap<>();
                map.put("username", phoneNumber.getText().toString());
                map.put("password", passwordNumber.getText().toString());
                // The callbacks run when HttpMethods finishes the login call. The phone and
                // password are read again from the fields at that moment, not from the map.
                ProgressSubscriber subscriber = new ProgressSubscriber<UserInfoModel>(context) {
                    @Override
                    public void onSuccess(UserInfoModel userInfoModel) {
                        super.onSuccess(userInfoModel);
                        // Marks the session as logged in before the user data is stored.
                        sharedPreferencesHelper.putBoolean("ISLOGIN", true);
                        AppConfig.loginUserinfo = userInfoModel.getData();
                        // Closes any open IndexFragment activity, so the one started below is the
                        // only one left.
                        ActivityPageManager.getInstance().finishActivity(IndexFragment.class);
                        UserInfo info = new UserInfo();
                        info.setUsername(phoneNumber.getText().toString());
                        // The password is saved as an empty string, so the next visit prefills
                        // only the phone number.
                        info.setPw("");
                        try {
                            // The old row is deleted before the new user is saved. An SQLException
                            // skips the rest of the try, including the "userinfo" write, but
                            // navigation still follows.
                            loginUserInfoDao.delete("tb_user_info");
                            loginUserInfoDao.save(AppConfig.loginUserinfo);
                            String json = JSON.toJSONString(info);
                            sharedPreferencesHelper.putValue("userinfo", json);
                        } catch (SQLException e) {
                            L.e("登陆记住密码异常");
                        }
                        // The caller's "type" picks the tab extra. For example "shop" starts
                        // IndexFragment with type "1", and "mine" with "4". A value not listed
                        // starts nothing, yet finish below still closes this screen.
                        if (getIntent().getBooleanExtra("isUnLogin", false)) {
                            //未登录跳转到登录页面，传递个为登录显示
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
                            startActivity(new Intent(context, IndexFragment.class));
                        }
                        // Closes the login screen after the destination is started, so Back does
                        // not return to it.
                        finish();


                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        // Counts failures for the life of this activity instance. Failures one to
                        // five use the default error handling; from the sixth on, only the "too
                        // many attempts" toast is shown.
                        errorLoginCount++;
                        if (errorLoginCount > 5) {
                            ToastUtil.showShort(context, "您登录次数过多，可选择找回密码");
                        } else {
                            super.onError(baseModel);
                        }
                    }
                };
                // Sends the username/password map; the outcome arrives in the subscriber's
                // onSuccess or onError.
                HttpMethods.getInstance().login(subscriber, map, context);
            }
        }
    }

    /**
     * Failure counter used by the phone-login onError; it starts at 0 for each new instance.
     */
    int errorLoginCount = 0;

    /**
     * QQ登录
     */
    public void onQQLoginClick(View btn) {
        // The client is checked first; platform code 1 is the value loginSuccess later handles
        // with QQUser and QQToken.
        if (!IsAppAvailableUtils.isQQClientAvailable(context)) {
            ToastUtil.showShort(context, "未安装QQ客户端");
        } else {
            LoginUtil.getInstance().login(this, 1, listener);
        }

    }

    /**
     * 微信登录
     */
    public void onWeiXinLoginClick(View btn) {
        if (!IsAppAvailableUtils.isWeixinAvilible(context)) {
            ToastUtil.showShort(context, "未安装微信客户端");
        } else {
            // Platform code 3 is the value loginSuccess later handles with WxUser and WxToken.
            LoginUtil.getInstance().login(this, 3, listener);
        }
    }

    /**
     * 微博登录
     */
    public void onWeboLoginClick(View btn) {
        if (!IsAppAvailableUtils.isWeiBoAvailable(context)) {
            ToastUtil.showShort(context, "未安装微博客户端");
        } else {
            // Platform code 5 is the value loginSuccess later handles with WeiboUser and
            // WeiboToken.
            LoginUtil.getInstance().login(this, 5, listener);
        }
    }

    /**
     * Shared callback for all three third-party buttons. loginSuccess converts the LoginUtil
     * platform code to the backend type: 1 becomes "2", 3 becomes "1" and 5 becomes "3".
     */
    final LoginListener listener = new LoginListener() {
        @Override
        public void beforeFetchUserInfo(BaseToken baseToken) {
            // Only the superclass behaviour runs before user info is fetched.
            super.beforeFetchUserInfo(baseToken);
        }

        @Override
        public void loginSuccess(LoginResult result) {
            // The casts in each case depend on the platform code matching the button that started
            // the login. An unknown code falls to default and nothing is sent.
            switch (result.getPlatform()) {
                case 1:
                    QQUser qq = (QQUser) result.getUserInfo();
                    QQToken auth = (QQToken) result.getToken();
                    L.e("openid:" + auth.getOpenid());
                    // This bundle carries type, openid, nick and avatar; thridLogin keeps it in
                    // case the server requires the phone-update step.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putString("openid", auth.getOpenid());
                    bundle.putString("nick", qq.getNickname());
                    bundle.putString("avatar", qq.getHeadImageUrlLarge());
                    thridLogin("2", auth.getOpenid(), bundle);

                    break;
                case 5:
                    WeiboUser weibo = (WeiboUser) result.getUserInfo();
                    WeiboToken auth1 = (WeiboToken) result.getToken();
                    L.e("openid:" + auth1.getOpenid());
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "3");
                    bundle1.putString("openid", auth1.getOpenid());
                    // The Weibo case alone copes with a missing user object by sending empty nick
                    // and avatar strings. The QQ and WeChat cases read the user object directly.
                    if (weibo == null) {
                        bundle1.putString("nick", "");
                        bundle1.putString("avatar", "");
                    } else {
                        bundle1.putString("nick", weibo.getNickname());
                        bundle1.putString("avatar", weibo.getHeadImageUrlLarge());
                    }
                    thridLogin("3", auth1.getOpenid(), bundle1);
                    break;
                case 3:
                    WxUser wx = (WxUser) result.getUserInfo();
                    WxToken auth2 = (WxToken) result.getToken();
                    L.e("openid:" + auth2.getOpenid());
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "1");
                    bundle2.putString("openid", auth2.getOpenid());
                    bundle2.putString("nick", wx.getNickname());
                    bundle2.putString("avatar", wx.getHeadImageUrlLarge());
                    thridLogin("1", auth2.getOpenid(), bundle2);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void loginFailure(Throwable e) {
            // Logs the failure; any exception thrown while showing the toast is caught and
            // dropped.
            Log.i("TAG", "登录失败" + e);
            try {
                ToastUtil.showShort(context, "登录失败");
            } catch (Exception e1) {
            }
        }

        @Override
        public void loginCancel() {
            // Cancellation is logged and reported with a toast, using the same
            // swallow-on-exception pattern as loginFailure.
            Log.i("TAG", "登录取消");
            try {
                ToastUtil.showShort(context, "登录取消");
            } catch (Exception e) {
            }
        }
    };
    /**
     * Holds the bundle of the latest thridLogin call so its success callback can pass it to
     * UpDatePhoneActivity under the "thrid" extra.
     */
    private Bundle userthridinfo;

    /**
     * Only type and openid go to the server; nick and avatar stay in the bundle for the follow-up
     * screen.
     */
    private void thridLogin(String type, String openid, Bundle bundle) {
        userthridinfo = bundle;
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("openid", openid);
        ProgressSubscriber subscriber = new ProgressSubscriber<UserInfoModel>(context) {
            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                super.onSuccess(userInfoModel);
                // A response carrying error code "20018" goes to onSuccess but leads to
                // UpDatePhoneActivity with the saved bundle. That branch stores no login state and
                // leaves this screen open.
                if ("20018".equals(userInfoModel.getErrorCode())) {
                    //跳转到第三方登陆的页面
                    context.startActivity(new Intent(context, UpDatePhoneActivity.class).putExtra("thrid", userthridinfo));
                } else {
                    sharedPreferencesHelper.putBoolean("ISLOGIN", true);
                    AppConfig.loginUserinfo = userInfoModel.getData();
                    ActivityPageManager.getInstance().finishActivity(IndexFragment.class);
                    UserInfo info = new UserInfo();
                    // The record saved is the current text of the phone and password fields, not
                    // the third-party identity.
                    info.setUsername(phoneNumber.getText().toString());
                    info.setPw(passwordNumber.getText().toString());
                    try {
                        loginUserInfoDao.delete("tb_user_info");
                        loginUserInfoDao.save(AppConfig.loginUserinfo);
                        String json = JSON.toJSONString(info);
                        sharedPreferencesHelper.putValue("userinfo", json);
                    } catch (SQLException e) {
                        L.e("登陆记住密码异常");
                    }
                    // Same routing as phone login: for example "community" starts IndexFragment
                    // with type "2", and "home" with "0".
                    if (getIntent().getBooleanExtra("isUnLogin", false)) {
                        //未登录跳转到登录页面，传递个为登录显示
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
                        startActivity(new Intent(context, IndexFragment.class));
                    }
                    finish();
                }


            }

            @Override
            public void onError(BaseModel baseModel) {
                // Errors use only the default handling; third-party failures do not touch
                // errorLoginCount.
                super.onError(baseModel);
            }
        };
        // Sends the type/openid map; the outcome arrives in the subscriber above.
        HttpMethods.getInstance().thridLogin(subscriber, map, context);

    }

    /**
     * 忘记密码
     */
    public void onForgetPasswordClick(View btn) {
        // The first option opens ForgetPasswordActivity. The second asks for the old phone number
        // and, once it passes check 1001, looks up its security questions.
        SelectDialog selectDialog = new SelectDialog(context, new SelectDialog.IDialogSelectListener() {
            @Override
            public void onClickSelectEnterOne(View v) {
//点击了忘记密码
                mIntent(context, ForgetPasswordActivity.class);
            }

            @Override
            public void onClickSelectEnterTwo(View v) {
                //点击了，新旧手机号码
                InputDialog inputDialog = new InputDialog(getContext(), new InputDialog.IDialogInputListener() {
                    @Override
                    public String onInputConfirm(String text) {
                        if (!CheckInputTypeUtils.getInstaces(context).setCheckInput(1001, text)) {
                            getSecurityByUsername(text);
                        }
                        return null;
                    }
                });
                inputDialog.setTitle("输入旧的手机号");
                inputDialog.setHint("请输入手机号");
                inputDialog.show();
            }
        });
        selectDialog.setTitle("请选择问题");
        selectDialog.setSelectOne("忘记密码");
        selectDialog.setSelectTwo("更换手机号码");
        selectDialog.setmIvSelectIconOne(R.mipmap.password_4);
        selectDialog.setmIvSelectIconTwo(R.mipmap.phonenumber_3);
        selectDialog.show();
    }

    /**
     * 根据手机号码获取安全问题
     *
     * @param text 手机号码
     */
    private void getSecurityByUsername(String text) {
        Map<String, String> params = new HashMap<>();
        params.put("username", text);
        // Requests the security questions for the given number and, on success, hands off to
        // SecurityActivity.
        ProgressSubscriber subscriber = new ProgressSubscriber<SecurityByUserNameModel>(context) {
            @Override
            public void onSuccess(SecurityByUserNameModel baseModel) {
                super.onSuccess(baseModel);
                // A null list or an empty list gives the "no security questions" toast instead of
                // navigation.
                if (baseModel.getData().getList() != null && baseModel.getData().getList().size() >= 1) {
                    Intent intent = new Intent(getContext(), SecurityActivity.class);
                    intent.putExtra("security_flag", 2);
                    // The username passed on comes from the response data, not from the typed
                    // text; security_flag is set to 2.
                    intent.putExtra("username", baseModel.getData().getUsername());
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(context, "没有获取到密保问题");
                }

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().getSecurityByUserName(subscriber, params, context);
    }

    /**
     * 没有账号，注册
     */
    public void onNewUserClick(View btn) {
        // Forwards the caller's "type" only when "isUnLogin" is set, so RegisterActivity gets the
        // same routing hint; otherwise it starts without extras.
        if (getIntent().getBooleanExtra("isUnLogin", false)) {
            //未登录跳转到登录页面，传递个为登录显示
            startActivity(new Intent(context, RegisterActivity.class).putExtra("type", getIntent().getStringExtra("type")));
        } else {
            startActivity(new Intent(context, RegisterActivity.class));
        }

    }


    @Override//软键盘弹起事件
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips a layout where either edge is 0. Example with
        // screenHeight 1920 and keyHeight 640: bottom falling from 1920 to 1100 gives 820 > 640
        // and matches the keyboard-open branch, while rising back from 1100 to 1920 matches the
        // close branch.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //软键盘弹起
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘关闭

        }
    }

    /**
     * Shows the password clear button whenever the text is non-empty and hides it at length 0,
     * whatever the focus.
     */
    TextWatcher mTextWatcherPw = new TextWatcher() {
        private CharSequence temp;//监听前的文本

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                password_icon_pw.setVisibility(View.VISIBLE);
            } else {
                password_icon_pw.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }


    };


    /**
     * Shows or hides the password_icon_phone container by text length, while the focus listener
     * separately toggles delete_phone_img_icon inside it.
     */
    TextWatcher mTextWatcherPhone = new TextWatcher() {
        private CharSequence temp;//监听前的文本

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                password_icon_phone.setVisibility(View.VISIBLE);
            } else {
                password_icon_phone.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 在onActivityResult中一定要调用。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Typed on LoginUserinfo with Integer ids; both success callbacks call delete("tb_user_info")
     * before save.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    private Handler handler=new Handler();
}
