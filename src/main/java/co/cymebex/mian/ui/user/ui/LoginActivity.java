/*
 * Signs a user in to the app, either with a phone number and password or through QQ, WeChat or
 * Weibo, and then reopens IndexFragment on the tab named by the launching intent. Every server
 * call goes through requestV2 with a request code (1001 password login, 1034 third-party login,
 * 1005 security-question lookup), and onSucceedV2 and onFailedV2 branch on that same code. A
 * successful login sets the ISLOGIN flag, stores the returned user in AppConfig and the local
 * database, and writes the typed phone and password to shared preferences under "userinfo", which
 * initView reads back to prefill both fields next time. Third-party sign-in starts in LoginUtil,
 * returns through the listener field, and is forwarded to the server by thridLogin, which first
 * keeps the platform data in thridLoginBundle for the failure path.
 */
package co.cymebex.mian.ui.user.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.bean.SecurityByUserNameModel;
import co.cymebex.mian.ui.welcome.IndexFragment;
import co.cymebex.mian.utils.AndroidBug5497Workaround;
import co.cymebex.mian.utils.IsAppAvailableUtils;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.InputDialog;
import co.cymebex.mian.view.SelectDialog;
import co.cymebex.mian.view.SoftKeyBoardSatusView;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.bean.UserInfo;
import com.mireren.bean.UserInfoModel;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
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
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.ClearEditText;
import com.umeng.socialize.UMShareAPI;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends ActivitySupport {

    private View activityRootView;
    private ScrollView root_layout;
    private ClearEditText cet_user_phone, cet_user_password;
    /**
     * Platform type, openid, nickname and avatar from the last third-party login; thridLogin sets
     * it before sending request 1034, so onFailedV2 can read it when the server asks for a phone
     * binding.
     */
    private Bundle thridLoginBundle;
    private FrameLayout mFlBack;
    RelativeLayout all_top_re;
    private ImageView logo, qq_icon, wexin_icon, weibo_icon;
    /**
     * Local table for the logged-in user, created in onCreate; onSucceedV2 clears it and saves the
     * new record after each successful login.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    /**
     * Failed password logins seen by this activity instance; nothing shown resets it, so it only
     * starts again from zero when the activity is recreated.
     */
    int errorLoginCount = 0;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered right after setContentView so the content view exists before the workaround
        // attaches to it.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        loginUserInfoDao = new BaseDaoImpl<>(this, LoginUserinfo.class);
        // Passed with every third-party login call so LoginUtil can show success and failure
        // toasts through this activity.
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
        setRemoveTitle();
        activityRootView = findViewById(R.id.login_root_layout);
        root_layout = (ScrollView) findViewById(R.id.root_layout);
        findViewById(R.id.login_root_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = activityRootView.getRootView().getHeight()
                        - activityRootView.getHeight();
                if ((double) heightDiff
                        / activityRootView.getRootView().getHeight() > 0.13) {

                } else {

                }
            }
        });
        // The status view reports soft keyboard changes; visible heights are posted to the handler
        // to scroll the form, and hiding posts a delayed message.
        satusView = (SoftKeyBoardSatusView) findViewById(R.id.login_soft_status_view);
        satusView.setSoftKeyBoardListener(new SoftKeyBoardSatusView.SoftkeyBoardListener() {
            @Override
            public void keyBoardStatus(int l, int t, int r, int b) {

            }

            @Override
            public void keyBoardVisable(int height) {
                // The height travels boxed in message.obj and is cast back to int in the handler
                // before scrolling the ScrollView by that amount.
                Message message = new Message();
                message.what = WHAT_SCROLL;
                message.obj = height;
                handler.sendMessage(message);
            }

            @Override
            public void keyBoardInvisable(int height) {
                handler.sendEmptyMessageDelayed(WHAT_BTN_VISABEL, 200);
            }
        });
        initView();
        // Opened from the "vip" entry, the activity posts MINE_UN_LOGIN on the RxBus before any
        // login is tried; the same "type" extra later picks the tab to open after success.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            if ("vip".equals(getIntent().getStringExtra("type"))) {
                Message message = new Message();
                message.what = BusConfig.MINE_UN_LOGIN;
                message.obj = "";
                RxBus.getDefault().post(message);
            }
        }
        // A caller can pass isPw with a message to show it as a failure toast at once.
        if (getIntent().getBooleanExtra("isPw", false))
            showToastFiled(getIntent().getStringExtra("message"));
        // With isexit set, the message is shown in a dialog whose second button opens a choice
        // between resetting the password and updating the phone number.
        if (getIntent().getBooleanExtra("isexit", false)) {
            RyDialogUtils.getInstaces(context).showDialogInfo(getIntent().getStringExtra("message"), "取消", "修改密码", new MyOnCliclListener() {
                @Override
                public void onClick(View v) {

                }
            }, new MyOnCliclListener() {
                @Override
                public void onClick(View v) {
                    SelectDialog selectDialog = new SelectDialog(context, new SelectDialog.IDialogSelectListener() {
                        @Override
                        public void onClickSelectEnterOne(View dialog) {
                            // Type 101 is the same value onForgetPasswordClick sends to
                            // InputPhoneActivity.
                            startActivity(new Intent(context, InputPhoneActivity.class).putExtra("type",101));
                        }

                        @Override
                        public void onClickSelectEnterTwo(View dialog) {
                            InputDialog inputDialog =
                                    new InputDialog(getContext(), new InputDialog.IDialogInputListener() {
                                        @Override
                                        public String onInputConfirm(String inputInfo) {
                                            // Checks run in order: empty input, then phone format;
                                            // only a phone that passes both starts lookup 1005.
                                            // Returning null is the same for every branch.
                                            if (TextUtils.isEmpty(inputInfo)) {
                                                showToastBig("请输入手机号码!");
                                            } else if (!FormatCheckUtils.isPhoneLegal(inputInfo)) {
                                                showToastBig("手机号码有误 请重新输入!");
                                            } else {
                                                getSecurityByUsername(inputInfo);
                                            }
                                            return null;
                                        }
                                    });
                            inputDialog.setTitle(StrUtil.getResString(R.string.inputPhone, context));
                            inputDialog.setHint(StrUtil.getResString(R.string.toast_login_IDerror, context));
                            inputDialog.show();
                        }
                    });
                    selectDialog.setTitle(StrUtil.getResString(R.string.chooseQustion, context));
                    selectDialog.setSelectOne(StrUtil.getResString(R.string.forgetpw, context));
                    selectDialog.setSelectTwo(StrUtil.getResString(R.string.updatePhone, context));
                    selectDialog.setmIvSelectIconOne(R.mipmap.password_4);
                    selectDialog.setmIvSelectIconTwo(R.mipmap.phonenumber_3);
                    selectDialog.show();
                }
            });
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    private void initView() {
        // Reads the credentials saved by the last successful login; when nothing is saved, info is
        // null and the try blocks below leave the fields empty.
        UserInfo info = JSON.parseObject(sharedPreferencesHelper.getValue("userinfo"), UserInfo.class);
        mFlBack = (FrameLayout) findViewById(R.id.fl_back);
        // From KitKat on, the back button is padded down by the status bar height so it sits below
        // the status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            L.e("状态栏的高度：" + getStatusBarHeight());
            mFlBack.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        mFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        all_top_re = (RelativeLayout) findViewById(R.id.all_top_re);
        cet_user_phone = (ClearEditText) findViewById(R.id.cet_user_phone);
        cet_user_phone.setMaxLines(1);
        cet_user_phone.setMaxLength(13);
        // Any exception here, including a null info, is swallowed, so a missing or unformattable
        // saved name just leaves the phone field blank.
        try {
            cet_user_phone.setText(FormatCheckUtils.getFormatPhoneNumber(info.getUsername()));
        } catch (Exception e) {

        }

        // Phone entry is limited to the number keyboard, and the look toggle is hidden because the
        // number needs no masking.
        cet_user_phone.setInputType(InputType.TYPE_CLASS_NUMBER, true);
        cet_user_phone.setLookVisibility(View.GONE);
        cet_user_phone.setInputIconSrc(R.mipmap.new_phone);
        cet_user_phone.setHinit(StrUtil.getResString(R.string.toast_login_IDerror, context));
        cet_user_phone.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        cet_user_phone.getEditText().setTextColor(ContextCompat.getColor(context, R.color.color_1E1E1E));
        cet_user_phone.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6));


        cet_user_password = (ClearEditText) findViewById(R.id.cet_user_password);
        cet_user_password.setMaxLines(1);
        cet_user_password.setMaxLength(16);
        // The password is prefilled from the saved record the same way, with failures ignored.
        try {
            cet_user_password.setText(info.getPw());
        } catch (Exception e) {

        }
        cet_user_password.setInputType(16);
        cet_user_password.setHinit(StrUtil.getResString(R.string.toast_login_PWerror, context));
        cet_user_password.setInputIconSrc(R.mipmap.new_password);
        // setHidden starts the password field masked.
        cet_user_password.setHidden();
        cet_user_password.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        cet_user_password.getEditText().setTextColor(ContextCompat.getColor(context, R.color.color_1E1E1E));
        cet_user_password.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6));

        logo = (ImageView) findViewById(R.id.logo);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.app_icon, logo, context);
        qq_icon = (ImageView) findViewById(R.id.qq_icon);
        wexin_icon = (ImageView) findViewById(R.id.wexin_icon);
        weibo_icon = (ImageView) findViewById(R.id.weibo_icon);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.login_qq, qq_icon, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.login_wechat, wexin_icon, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.login_weibo, weibo_icon, context);
    }

    @Override
    @RequiresApi(api = 11)
    protected void onResume() {
        super.onResume();
    }

    /**
     * Validates in this order and stops at the first problem with a toast: empty phone, illegal
     * phone, empty password, password format. Only input passing all four is posted to the login
     * URL as request 1001, e.g. a legal phone with an empty password toasts "请输入密码" and sends
     * nothing.
     */
    public void onLoginClick(View v) {
        String username = cet_user_phone.getText();
        String password = cet_user_password.getText();
        if (TextUtils.isEmpty(username)) {
            showToastBig("请输入手机号码!");

        } else if (!FormatCheckUtils.isPhoneLegal(username)) {
            showToastBig("手机号码有误 请重新输入!");
        } else if (TextUtils.isEmpty(password)) {
            showToastBig("请输入密码");
        } else if (!FormatCheckUtils.isPw(password)) {
            showToastBig("密码格式错误");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("username", username);
            map.put("password", password);
            requestV2(1001, HttpIntent.getInstance().netPostParams(map, UrlConfig.LOGIN, context), true, true, UserInfoModel.class);
        }
    }

    /**
     * Dispatches on the request code used when the call was made; codes with no branch here get
     * only the base class handling.
     */
    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        if (what == 1001) {
            UserInfoModel bean = (UserInfoModel) model;
            // The flag is set and the global user replaced before the database write, so both hold
            // even if the database step fails.
            sharedPreferencesHelper.putBoolean("ISLOGIN", true);
            AppConfig.loginUserinfo = bean.getData();
            // Stores the text currently in the two fields, which initView reads back on the next
            // launch to prefill them.
            UserInfo userInfo = new UserInfo();
            userInfo.setUsername(cet_user_phone.getText());
            userInfo.setPw(cet_user_password.getText());

            // The shared-preferences write comes after the database calls in the same try, so an
            // SQLException from delete or save also skips saving the remembered credentials.
            try {
                loginUserInfoDao.delete("tb_user_info");
                loginUserInfoDao.save(AppConfig.loginUserinfo);
                String json = JSON.toJSONString(userInfo);
                sharedPreferencesHelper.putValue("userinfo", json);
            } catch (SQLException e) {
                L.e("登陆记住密码异常");
            }
            // Closes any open IndexFragment before starting a fresh one, so the tab chosen below
            // is shown on a new instance.
            ActivityPageManager.getInstance().finishActivity(IndexFragment.class);
            // Maps the caller's type to a tab index: home 0, shop 1, community 2, vip 3, mine 4. A
            // non-empty type matching none of these starts nothing, yet finish() below still
            // closes the login screen.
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
                startActivity(new Intent(context, IndexFragment.class));
            }
            finish();
        } else if (what == 1034) {
            // Third-party success follows the same steps as password login; the remembered
            // username and password are whatever the two fields hold at that moment, since this
            // login used an openid.
            UserInfoModel bean = (UserInfoModel) model;
            sharedPreferencesHelper.putBoolean("ISLOGIN", true);
            AppConfig.loginUserinfo = bean.getData();
            UserInfo userInfo = new UserInfo();
            userInfo.setUsername(cet_user_phone.getText());
            userInfo.setPw(cet_user_password.getText());

            try {
                loginUserInfoDao.delete("tb_user_info");
                loginUserInfoDao.save(AppConfig.loginUserinfo);
                String json = JSON.toJSONString(userInfo);
                sharedPreferencesHelper.putValue("userinfo", json);
            } catch (SQLException e) {
                L.e("登陆记住密码异常");
            }
            ActivityPageManager.getInstance().finishActivity(IndexFragment.class);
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
                startActivity(new Intent(context, IndexFragment.class));
            }
            finish();
        } else if (what == 1005) {
            // A null or empty security-question list means the account has none and only a toast
            // is shown; otherwise SecurityActivity opens with flag 2 and the username returned by
            // the server, not the typed text.
            SecurityByUserNameModel bean = (SecurityByUserNameModel) model;
            if (bean.getData().getList() == null || bean.getData().getList().size() < 1) {
                showToastBig(StrUtil.getResString(R.string.login_noSecurityuestion, context));
            } else {
                Intent intent = new Intent(getContext(), SecurityActivity.class);
                intent.putExtra("security_flag", 2);
                intent.putExtra("username", bean.getData().getUsername());
                startActivity(intent);
            }
        }


    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        // From the sixth failure on (count > 5) the fixed "moreLogin" string replaces the server's
        // error message, e.g. failures one to five show the server text and the sixth shows
        // moreLogin.
        if (what == 1001) {
            errorLoginCount++;
            if (errorLoginCount > 5) {
                showToastBig(StrUtil.getResString(R.string.moreLogin, context));
            } else {
                BaseModel baseModel = (BaseModel) model;
                showToastBig(baseModel.getErrorMessage());
            }
        } else if (what == 1034) {
            // Error code "20018" on a third-party login sends the user to InputPhoneActivity with
            // type 102 plus the platform type and openid kept by thridLogin; other error codes get
            // no handling here.
            BaseModel baseModel = (BaseModel) model;
            if ("20018".equals(baseModel.getErrorCode())) {
                Intent intent = new Intent(this, InputPhoneActivity.class);
                intent.putExtra("type", 102);
                intent.putExtra("openType", thridLoginBundle.getString("type"));
                intent.putExtra("openId", thridLoginBundle.getString("openid"));
                startActivity(intent);
            }
        }
    }

    /**
     * Receives results of LoginUtil.login for all three platforms and turns each success into a
     * thridLogin call.
     */
    final LoginListener listener = new LoginListener() {
        @Override
        public void beforeFetchUserInfo(BaseToken baseToken) {
            super.beforeFetchUserInfo(baseToken);
        }

        @Override
        public void loginSuccess(LoginResult loginResult) {

            // The cases use LoginUtil's platform numbers (1 QQ, 3 WeChat, 5 Weibo), while the
            // server type strings differ: QQ "2", WeChat "1", Weibo "3".
            switch (loginResult.getPlatform()) {

                case 1:// QQ
                    QQUser qqUser = (QQUser) loginResult.getUserInfo();
                    QQToken qqToken = (QQToken) loginResult.getToken();
                    L.e("openid:" + qqToken.getOpenid());
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putString("openid", qqToken.getOpenid());
                    bundle.putString("nick", qqUser.getNickname());
                    bundle.putString("avatar", qqUser.getHeadImageUrlLarge());
                    thridLogin("2", qqToken.getOpenid(), bundle);
                    break;
                case 3:// 微信
                    WxUser wxUser = (WxUser) loginResult.getUserInfo();
                    WxToken wxToken = (WxToken) loginResult.getToken();
                    L.e("openid:" + wxToken.getOpenid());
                    Bundle wxBundle = new Bundle();
                    wxBundle.putString("type", "1");
                    wxBundle.putString("openid", wxToken.getOpenid());
                    wxBundle.putString("nick", wxUser.getNickname());
                    wxBundle.putString("avatar", wxUser.getHeadImageUrlLarge());
                    thridLogin("1", wxToken.getOpenid(), wxBundle);
                    break;
                case 5:// 新浪微博
                    WeiboUser weiboUser = (WeiboUser) loginResult.getUserInfo();
                    WeiboToken weiboToken = (WeiboToken) loginResult.getToken();
                    L.e("openid:" + weiboToken.getOpenid());
                    Bundle weiboBundle = new Bundle();
                    weiboBundle.putString("type", "3");
                    weiboBundle.putString("openid", weiboToken.getOpenid());
                    // Weibo may return no user object, so nick and avatar fall back to empty
                    // strings while the openid from the token is still sent.
                    if (weiboUser == null) {
                        weiboBundle.putString("nick", "");
                        weiboBundle.putString("avatar", "");
                    } else {
                        weiboBundle.putString("nick", weiboUser.getNickname());
                        weiboBundle.putString("avatar", weiboUser.getHeadImageUrlLarge());
                    }

                    thridLogin("3", weiboToken.getOpenid(), weiboBundle);
                    break;
            }
        }

        @Override
        public void loginFailure(Throwable e) {
            // The toast is wrapped in try/catch, so the callback still returns if showing the
            // toast throws.
            Log.i("TAG", "登录失败" + e);
            try {
                showToastBig(StrUtil.getResString(R.string.loginFailure, context));
            } catch (Exception e2) {

            }
        }

        @Override
        public void loginCancel() {
            Log.i("TAG", "登录取消");
            try {
                showToastBig(StrUtil.getResString(R.string.loginCancel, context));
            } catch (Exception e) {

            }
        }
    };
    OnAdapterToastListener onAdapterToastListener;

    /**
     * Each platform button first checks that the platform's app is installed; if it is not, only a
     * toast is shown and no login starts.
     */
    public void onQQLoginClick(View v) {
        if (!IsAppAvailableUtils.isQQClientAvailable(context)) {
            showToastBig(StrUtil.getResString(R.string.login_noqq, context));
        } else {
            // The platform number passed here comes back from loginResult.getPlatform() in the
            // listener switch.
            LoginUtil.getInstance().login(LoginActivity.this, 1, listener,onAdapterToastListener);
        }
    }

    public void onWeiXinLoginClick(View v) {
        if (!IsAppAvailableUtils.isWeixinAvilible(context)) {
            showToastBig(StrUtil.getResString(R.string.login_nowechat, context));
        } else {
            LoginUtil.getInstance().login(LoginActivity.this, 3, listener,onAdapterToastListener);
        }

    }

    public void onWeboLoginClick(View v) {
        if (!IsAppAvailableUtils.isWeiBoAvailable(context)) {
            showToastBig(StrUtil.getResString(R.string.login_nowebo, context));
        } else {
            LoginUtil.getInstance().login(LoginActivity.this, 5, listener, onAdapterToastListener);
        }
    }

    /**
     * Message codes for the handler: WHAT_SCROLL carries a keyboard height, WHAT_BTN_VISABEL is
     * sent 200 ms after the keyboard hides.
     */
    final int WHAT_SCROLL = 0;
    final int WHAT_BTN_VISABEL = 1;
    SoftKeyBoardSatusView satusView;
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs before the switch; WHAT_SCROLL scrolls by the keyboard
            // height, and WHAT_BTN_VISABEL only logs.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case WHAT_SCROLL:
                    int height = (int) msg.obj;
                    root_layout.smoothScrollBy(0, height);
                    L.e("滚动view");
                    break;
                case WHAT_BTN_VISABEL:
                    L.e("显示view");
                    break;
            }
        }
    };

    /**
     * The bundle must be stored before the request goes out, because onFailedV2 reads it for error
     * 20018 on request 1034.
     */
    private void thridLogin(String type, String openId, Bundle bundle) {
        thridLoginBundle = bundle;
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("openid", openId);
        requestV2(1034, HttpIntent.getInstance().netPostParams(map, UrlConfig.THIRD_LOGIN, getContext()), true, true, UserInfoModel.class);
    }

    public void onForgetPasswordClick(View v) {
        // Type 101 opens InputPhoneActivity for the forgotten-password path, the same value used
        // from the isexit dialog.
        startActivity(new Intent(context, InputPhoneActivity.class).putExtra("type",101));
    }

    /**
     * Asks the server for the account's security questions; the answer is handled by the 1005
     * branch of onSucceedV2.
     */
    private void getSecurityByUsername(String username) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        requestV2(1005, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_SECURITY_BY_USERNAME, getContext()), true, true, SecurityByUserNameModel.class);
    }

    public void onNewUserClick(View v) {
        // Type 100 opens InputPhoneActivity for registering a new user.
        startActivity(new Intent(context, InputPhoneActivity.class).putExtra("type",100));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so the third-party authorization screens
        // can return their result to the SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
