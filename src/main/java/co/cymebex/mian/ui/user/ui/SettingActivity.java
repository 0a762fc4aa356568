/*
 * Runs the settings screen: it shows the cache size, the app version, the push-notification state
 * and the rows that depend on login, and sends taps on to help pages, the profile, account safety,
 * feedback or the login screen. The ISLOGIN flag in sharedPreferencesHelper is read in onCreate,
 * onResume and several click handlers to choose between the logged-in path and LoginActivity
 * opened with type "mine". Two network calls share onSucceedV2 through request codes: 6014 binds
 * an invite code, and 6015 logs out, after which relogin runs and the screen finishes. Push state
 * is read from JPushInterface each time instead of being stored in a field.
 */
package co.cymebex.mian.ui.user.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import co.cymebex.R;
import co.cymebex.mian.application.AppControllerTwo;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnEditInputListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.aboutapp.AboutZTAvtivity;
import co.cymebex.mian.ui.aboutapp.IdeaActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.utils.AppUpdateUtils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.bumptech.glide.Glide;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.AppConfig;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.update.utils.CretinAutoUpdateUtils;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.L;
import com.mireren.utils.PFileUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.LCDialog;
import com.mireren.widget.SwitchView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SettingActivity extends ActivitySupport {

    @BindView(R.id.user_icon)
    GlideImageView userIcon;
    @BindView(R.id.coupon_right)
    ImageView couponRight;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.recommendc_gallery)
    TextView recommendcGallery;
    private final int REFRESH = 1001;
    private final int TAILOR = 101;
    private TextView version;
    private Button photo, creame, cancel;
    private PopupWindow popWindow;
    private RelativeLayout re_choose_open;
    @BindView(R.id.cache)
    TextView cache;
    /**
     * Created in onCreate for LoginUserinfo records keyed by Integer; no other method here reads
     * it.
     */
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    @BindView(R.id.isdefault)
    SwitchView isdefault;
    /**
     * Confirmation dialog for clearing the cache, built on the first tap in onClearClick and
     * reused afterwards.
     */
    LCDialog lDialog;
    @BindView(R.id.rl_account_safety)
    RelativeLayout rlAccountSafety;
    @BindView(R.id.login_status)
    TextView loginStatus;
    @BindView(R.id.rl_message_setting)
    RelativeLayout rlMessageSetting;
    @BindView(R.id.transparent_view)
    View transparentView;
    @BindView(R.id.rl_welcome_code)
    RelativeLayout rlWelcomeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView so the @BindView lookups find their views; until
        // then those fields are null.
        ButterKnife.bind(this);

        setCtenterTitle("设置");
        loginUserInfoDao = new BaseDaoImpl<>(this, LoginUserinfo.class);

        // Computing the cache size can throw; the failure is logged and reported to analytics, and
        // the text keeps its layout value.
        try {
            StrUtil.setText(cache, PFileUtils.getTotalCacheSize());
        } catch (Exception e) {
            L.e("缓存错误+++++++++++++");
            MobclickAgent.reportError(context, e);
        }
        version = (TextView) findViewById(R.id.version);
        PackageManager manager = context.getPackageManager();
        // If the package lookup fails, the version label falls back to "1.0.0".
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            StrUtil.setText(version, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            StrUtil.setText(version, "1.0.0");

        }

        // Both toggle directions call isPush, which acts on the real JPush state rather than on
        // the switch direction, and then sets the switch to match.
        isdefault.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                L.e("_______________________________________toggleToOn");
                isPush();
            }

            @Override
            public void toggleToOff(SwitchView view) {
                L.e("_______________________________________toggleToOff");
                isPush();
            }
        });
        // When logged in, the switch starts from the current JPush state. The welcome-code row is
        // hidden when is_bind is "1" and shown otherwise.
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            getPushStaus();
            try {
                if (AppConfig.loginUserinfo.getIs_bind().equals("1")) {
                    rlWelcomeCode.setVisibility(View.GONE);
                } else {
                    rlWelcomeCode.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A null loginUserinfo or a null is_bind makes the check above throw, and the row
                // is then hidden.
                rlWelcomeCode.setVisibility(View.GONE);
            }
        } else {
            // When logged out, the push switch is not synced from JPush here.
            btnLoginOut.setVisibility(View.GONE);
            rlAccountSafety.setVisibility(View.GONE);
            rlWelcomeCode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a login finished in LoginActivity updates the
        // status text and the overlay.
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            // Logged in without a userpic leaves the avatar as it was; the status and overlay
            // still switch to the logged-in state.
            if (AppConfig.loginUserinfo != null && !TextUtils.isEmpty(AppConfig.loginUserinfo.getUserpic())) {
                userIcon.setCircle(true);
                userIcon.loadImage(AppConfig.loginUserinfo.getUserpic(), R.drawable.default_head);
            }
            StrUtil.setText(loginStatus, "个人中心");
            rlMessageSetting.setVisibility(View.VISIBLE);
            transparentView.setVisibility(View.GONE);
        } else {
            StrUtil.setText(loginStatus, "登录/注册");
            rlMessageSetting.setVisibility(View.GONE);
            transparentView.setVisibility(View.VISIBLE);
            // The overlay's listener sends any tap on it to login. It is set again on each resume
            // while logged out, and setting it again replaces the old listener.
            transparentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine"));
                }
            });
        }
    }

    /**
     * 使用帮助
     *
     * @param view
     */
    public void onUserHelper(View view) {
        Intent intent = new Intent(context, WebLoadingActivity.class);
        intent.putExtra("url", UrlConfig.HELP);
        startActivity(intent);
    }

    /**
     * app详情
     *
     * @param view
     */
    public void onAppHelper(View view) {
        Intent intent = new Intent(context, WebLoadingActivity.class);
        intent.putExtra("url", UrlConfig.GUIDE);
        startActivity(intent);
    }

    /**
     * 版本更新
     *
     * @param view
     */
    public void onCurrentVersionInfo(View view) {
        if (!CretinAutoUpdateUtils.getInstance(context).isCheck()) {
            AppUpdateUtils.getAppUpdateUtils(context).check();
        }

    }

    /**
     * 更新用户头像点击
     *
     * @param view
     */

    public void onUpdateUserIcon(View view) {
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            startActivity(new Intent(context, UpdateUserInfoActivity.class));
        } else {
            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine"));
        }
    }

    /**
     * 账户安全
     *
     * @param view
     */
    public void onAccountSafe(View view) {
        mIntent(context, AccountSafeActivity.class);
    }


    /**
     * 欢迎码绑定
     *
     * @param view
     */
    public void onWelcomeCodeClick(View view) {
        // Input is checked in order: empty, then a length of exactly 6, then the
        // FormatCheckUtils.isAuthCode format. For example, a 5-character code stops at the length
        // toast, while 6 characters that pass isAuthCode are sent to the server.
        RyDialogUtils.getInstaces(context).showInputDialog("请输入邀请码", "", new OnEditInputListener() {
            @Override
            public void onInputContent(String content) {
                if (TextUtils.isEmpty(content)) {
                    showToastFiled("邀请码不能为空！");
                } else {
                    if (content.length() != 6) {
                        showToastFiled("邀请码不能大于6位！");
                    } else {
                        if (!FormatCheckUtils.isAuthCode(content)) {
                            showToastFiled("邀请码格式不正确！");
                        } else {
                            setUserBindRecommendCode(content);
                        }
                    }
                }
            }
        });
    }

    private void setUserBindRecommendCode(String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", content);
        // Request code 6014 is how onSucceedV2 knows this response belongs to the bind call.
        request(6014, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_BIND_RECOMMEND_CODE, getContext()), true, true, BaseModel.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        // Codes other than 6014 and 6015 are handled only by the superclass.
        switch (what) {
            case 6014:
                showToastSuccess("绑定成功");
                // Updates the in-memory user so a later onCreate keeps the row hidden; this
                // assumes AppConfig.loginUserinfo is non-null.
                AppConfig.loginUserinfo.setIs_bind("1");
                rlWelcomeCode.setVisibility(View.GONE);
                break;
            case 6015:
                AppControllerTwo.getInstance().relogin();
                finish();
                break;
        }
    }

    /**
     * Logout confirmation dialog, built on the first tap in onLoginClick and reused afterwards.
     */
    LCDialog lcDialog;

    /**
     * 清除缓存
     *
     * @param view
     */
    public void onClearClick(View view) {
        if (lDialog == null) {
            View lcView = LayoutInflater.from(context).inflate(R.layout.layout_logout, null);
            lDialog = new LCDialog(context, R.style.PgDialog, lcView);
            TextView llExit = (TextView) lcView.findViewById(R.id.title);
            // The view with id affirm gets the "否" label and acts as the cancel button. The view
            // with id cancel gets "是" and runs the clearing.
            TextView cancel = (TextView) lcView.findViewById(R.id.affirm);
            TextView affirm = (TextView) lcView.findViewById(R.id.cancel);
            cancel.setText("否");
            affirm.setText("是");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lDialog.isShowing()) {
                        lDialog.dismiss();
                    }
                }
            });
            affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lDialog.isShowing()) {
                        lDialog.dismiss();
                    }
                    // 清理本地缓存数据
                    PFileUtils.clearCache();
                    // The inline comments give the threading rule: Glide clears its memory cache
                    // here and its disk cache on the pool thread.
                    Glide.get(context).clearMemory();//清理内存缓存  可以在UI主线程中进行
                    MyThreadPool.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            Glide.get(context).clearDiskCache();//清理磁盘缓存 需要在子线程中执行
                        }
                    });
                    // The size is read again right after PFileUtils.clearCache, while the Glide
                    // disk clear runs separately on the pool thread.
                    try {
                        StrUtil.setText(cache, PFileUtils.getTotalCacheSize());
                    } catch (Exception e) {
                        L.e("缓存错误+++++++++++++");
                        MobclickAgent.reportError(context, "缓存错误+++++++++++++");

                    }
                }
            });
            llExit.setText("是否清除缓存？");
        }
        // The dialog is shown only when it is not already up, so repeated taps do not stack it.
        if (!lDialog.isShowing()) {
            lDialog.show();
        }
    }

    /**
     * 退出登录
     *
     * @param view
     */
    public void onLoginClick(View view) {
        // Uses the same layout as the cache dialog but a separate instance with its own labels;
        // the title keeps its layout text.
        if (lcDialog == null) {
            View lcView = LayoutInflater.from(context).inflate(R.layout.layout_logout, null);
            lcDialog = new LCDialog(context, R.style.PgDialog, lcView);
            TextView cancel = (TextView) lcView.findViewById(R.id.affirm);
            TextView affirm = (TextView) lcView.findViewById(R.id.cancel);
            cancel.setText("我点错了");
            affirm.setText("退出登录");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lcDialog.isShowing()) {
                        lcDialog.dismiss();
                    }
                }
            });
            affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lcDialog.isShowing()) {
                        lcDialog.dismiss();
                    }
                    // Starts request 6015; when it succeeds, onSucceedV2 calls relogin and
                    // finishes this activity.
                    logout();
                }
            });
        }
        if (!lcDialog.isShowing()) {
            lcDialog.show();
        }
    }


    /**
     * 我有好主意
     *
     * @param view
     */
    public void onGoodIdea(View view) {
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            mIntent(context, IdeaActivity.class);
        } else {
            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine"));
        }
    }

    /**
     * 关于智填
     *
     * @param view
     */
    public void onAboutApp(View view) {
        mIntent(context, AboutZTAvtivity.class);

    }


    /**
     * Posts an empty parameter map to the logout URL through netOutPostParams under request code
     * 6015.
     */
    public void logout() {
        HashMap<String, String> biz = new HashMap<>();
        request(6015, HttpIntent.getInstance().netOutPostParams(biz, UrlConfig.LOGOUT, getContext()), true, true, BaseModel.class);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the cache size when the user comes back from another screen, because it may
        // have changed there.
        try {
            StrUtil.setText(cache, PFileUtils.getTotalCacheSize());
        } catch (Exception e) {
            L.e("缓存错误+++++++++++++");
            MobclickAgent.reportError(context, "onRestart()___缓存错误+++++++++++++");

        }
    }

    /**
     * Flips push off or on. If push is running, it is stopped, the label shows "不允许" and the
     * switch is turned off. If push is stopped, the label shows "允许", push is resumed and the
     * switch is turned on.
     */
    private void isPush() {
        if (!JPushInterface.isPushStopped(context)) {
            JPushInterface.stopPush(context);
            recommendcGallery.setText("不允许");
            isdefault.setOpened(false);
        } else {
            recommendcGallery.setText("允许");
            resumePush();
            isdefault.setOpened(true);
        }
    }

    public void resumePush() {
        // Resumes only when JPush reports push as stopped.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }


    /**
     * Reads the JPush state and shows it on the label and the switch without changing it.
     */
    public void getPushStaus() {
        if (!JPushInterface.isPushStopped(context)) {
            recommendcGallery.setText("允许");
            isdefault.setOpened(true);
        } else {
            recommendcGallery.setText("不允许");
            isdefault.setOpened(false);
        }
    }

    /**
     * 消息设置
     */
    public void onMessageSettingClick(View view) {
        // Login is checked here as well, even though onResume already hides this row when logged
        // out.
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            mIntent(this, MessageRemindSettingActivity.class);
        } else {
            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "mine"));
        }
    }

}
