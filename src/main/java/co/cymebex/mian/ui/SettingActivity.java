/*
 * Settings screen. onCreate injects the views, shows the cache size and app version, and wires the
 * push switch. Most actions check the ISLOGIN flag in sharedPreferencesHelper and send logged-out
 * users to LoginActivity with type "mine" and isUnLogin true. Push state is read from and written
 * to JPush directly, and the switch and its label are recomputed from it. The clear-cache and
 * logout confirmations each use a dialog built once on first use and then reused. Logout clears
 * ISLOGIN only after the server call succeeds, then hands off to AppControllerTwo and finishes.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import co.cymebex.R;
import co.cymebex.mian.application.AppControllerTwo;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.global.AppConfig;
import com.mireren.update.utils.CretinAutoUpdateUtils;
import com.mireren.utils.L;
import com.mireren.utils.PFileUtils;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.LCDialog;
import com.mireren.widget.SwitchView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SettingActivity extends ActivitySupport {
    @InjectView(R.id.user_icon)
    ImageView userIcon;
    @InjectView(R.id.coupon_right)
    ImageView couponRight;
    @InjectView(R.id.textView2)
    TextView textView2;
    @InjectView(R.id.recommendc_gallery)
    TextView recommendcGallery;
    @InjectView(R.id.isdefault)
    SwitchView isdefault;
    @InjectView(R.id.cache)
    TextView cache;
    @InjectView(R.id.btn_login_out)
    Button btnLoginOut;
    @InjectView(R.id.rl_account_safety)
    RelativeLayout rlAccountSafety;
    /**
     * Clear-cache confirmation; null until the first onClearClick, then reused.
     */
    LCDialog lDialog;
    /**
     * Logout confirmation; null until the first onLoginClick, then reused.
     */
    LCDialog lcDialog;
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    /**
     * Not injected; looked up with findViewById in onCreate.
     */
    private TextView version;
    private PopupWindow popWindow;

    private RelativeLayout re_choose_open;
    private Button photo;
    private Button creame;
    private Button cancel;
    private final int REFRESH = 1001;
    private final int TAILOR = 101;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);

        setCtenterTitle("设置");

        loginUserInfoDao = new BaseDaoImpl<LoginUserinfo, Integer>(this, LoginUserinfo.class);
        try {
            // If getTotalCacheSize throws, the error is logged and reported to analytics, and the
            // cache label keeps the text it already had.
            StrUtil.setText(cache,PFileUtils.getTotalCacheSize());
        } catch (Exception e) {
            L.e("缓存错误+++++++++++++");
            MobclickAgent.reportError(context,e);
        }
        version = (TextView) findViewById(R.id.version);
        /** 获取应用程序版本名 **/
        PackageManager manager = context.getPackageManager();
        try {
            // Flags of 0 request basic package info only. If the lookup throws
            // NameNotFoundException, the label shows "1.0.0" instead.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            StrUtil.setText(version, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            StrUtil.setText(version, "1.0.0");
        }
        // Both directions call isPush, which decides from JPush's own state rather than the new
        // switch position, then forces the switch to match. When logged out, the switch is not
        // reset here; the login screen opens instead.
        isdefault.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if(sharedPreferencesHelper.getBoolean("ISLOGIN")){
                    isPush();
                }else{
                    startActivity(new Intent(context,LoginActivity.class).putExtra("type","mine").putExtra("isUnLogin",true));
                }
            }
            @Override
            public void toggleToOff(SwitchView view) {
                if(sharedPreferencesHelper.getBoolean("ISLOGIN")){
                    isPush();
                }else{
                    startActivity(new Intent(context,LoginActivity.class).putExtra("type","mine").putExtra("isUnLogin",true));
                }
            }
        });

        // When logged in, the switch and its label are synced with JPush. When logged out, they
        // keep their layout state, and the logout button and account-safety row are hidden.
        if(sharedPreferencesHelper.getBoolean("ISLOGIN")){
            getPushStaus();
        }else{
            btnLoginOut.setVisibility(View.GONE);
            rlAccountSafety.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so an avatar changed in UpdateUserInfoActivity shows on return;
        // skipped when logged out.
        if(sharedPreferencesHelper.getBoolean("ISLOGIN")){
            PImageLoaderUtils.getInstance().setImageHead(userIcon, AppConfig.loginUserinfo.getUserpic(), context);
        }
    }

    public void onUserHelper(View v) {
        Intent intent = new Intent(context, WebLoadingActivity.class);
        // The help and guide entries open the same WebLoadingActivity and differ only in the "url"
        // extra.
        intent.putExtra("url", UrlConfig.HELP);
        startActivity(intent);
    }

    public void onAppHelper(View v) {
        Intent intent = new Intent(context, WebLoadingActivity.class);
        intent.putExtra("url", UrlConfig.GUIDE);
        startActivity(intent);
    }

    /**
     * 检查更新
     *
     * @param v
     */
    public void onCurrentVersionInfo(View v) {
        // When logged out, tapping this item does nothing.
        if(sharedPreferencesHelper.getBoolean("ISLOGIN")){
            //进行版本更新
            CretinAutoUpdateUtils.getInstance(context).check();
        }

    }

    /**
     * 修改头像
     *
     * @param v
     */
    public void onUpdateUserIcon(View v) {
        if(sharedPreferencesHelper.getBoolean("ISLOGIN")){
            startActivity(new Intent(context, UpdateUserInfoActivity.class));
        }else{
            startActivity(new Intent(context, LoginActivity.class).putExtra("type","mine").putExtra("isUnLogin", true));
        }

    }

    /**
     * 进入账户安全界面
     * @param v
     */
    public void onAccountSafe(View v){
        // No login check here; the row that leads here is hidden in onCreate when logged out.
        mIntent(context, AccountSafeActivity.class);
    }

    /**
     * 清除缓存
     *
     * @param v
     */
    public void onClearClick(View v) {
        // Built once, so later clicks reuse the same dialog and listeners. The view with id affirm
        // is labelled "否" and only dismisses, while the one with id cancel is labelled "是" and
        // performs the clearing.
        if (lDialog == null) {
            View vdialog = LayoutInflater.from(context).inflate(R.layout.layout_logout, null);
            lDialog = new LCDialog(context, R.style.PgDialog, vdialog);
            TextView tv_title = (TextView) vdialog.findViewById(R.id.title);
            TextView affirm = (TextView) vdialog.findViewById(R.id.affirm);
            TextView cancel = (TextView) vdialog.findViewById(R.id.cancel);
            affirm.setText("否");
            cancel.setText("是");
            affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lDialog.isShowing()) lDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lDialog.isShowing()) lDialog.dismiss();
                    // After clearing, the size is recomputed so the label shows the new total.
                    PFileUtils.clearCache();
                    try {
                        StrUtil.setText(cache,PFileUtils.getTotalCacheSize());
                    } catch (Exception e) {
                        L.e("缓存错误+++++++++++++");
                        MobclickAgent.reportError(context,"缓存错误+++++++++++++");
                    }
                }
            });
            tv_title.setText("是否清除缓存？");
        }

        // Guards against calling show on a dialog that is already open.
        if (!lDialog.isShowing()) {
            lDialog.show();
        }
    }

    /**
     * 退出登录确认对话框
     *
     * @param v
     */
    public void onLoginClick(View v) {
        // Same layout and build-once reuse as the cache dialog; the title view is not changed
        // here.
        if (lcDialog == null) {
            View vdialog = LayoutInflater.from(context).inflate(R.layout.layout_logout, null);
            lcDialog = new LCDialog(context, R.style.PgDialog, vdialog);
            TextView affirm = (TextView) vdialog.findViewById(R.id.affirm);
            TextView cancel = (TextView) vdialog.findViewById(R.id.cancel);
            affirm.setText("我点错了");
            cancel.setText("退出登录");
            affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lcDialog.isShowing()) lcDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lcDialog.isShowing()) lcDialog.dismiss();
                    logout();
                }
            });
        }
        if (!lcDialog.isShowing()) {
            lcDialog.show();
        }
    }

    /**
     * 跳转到意见反馈
     *
     * @param v
     */
    public void onGoodIdea(View v) {
        if(sharedPreferencesHelper.getBoolean("ISLOGIN")){
            mIntent(context, IdeaActivity.class);
        }else{
            startActivity(new Intent(context, LoginActivity.class).putExtra("type","mine").putExtra("isUnLogin",true));
        }

    }

    /**
     * 跳转到关于软件
     *
     * @param v
     */
    public void onAboutApp(View v) {
        mIntent(context, AboutZTAvtivity.class);
    }

    /**
     * 退出
     */
    public void logout() {
        // Sends an empty parameter map through HttpMethods.userLogin. Only onSuccess clears
        // ISLOGIN, calls relogin and finishes, so after an error the user stays logged in and the
        // screen stays open.
        HashMap<String, String> params = new HashMap<String, String>();
        ProgressSubscriber<BaseModel> baseModelSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel model) {
                super.onSuccess(model);
                sharedPreferencesHelper.putBoolean("ISLOGIN", false);
                AppControllerTwo.getInstance().relogin();
                finish();
            }
            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userLogin(baseModelSubscriber, params, context);
    }

    @Override
    protected void onRestart() {
        // Recomputes the cache size each time the activity restarts; failures are logged and
        // reported with an onRestart tag.
        super.onRestart();
        try {
            StrUtil.setText(cache,PFileUtils.getTotalCacheSize());
        } catch (Exception e) {
            L.e("缓存错误+++++++++++++");
            MobclickAgent.reportError(context,"onRestart()___缓存错误+++++++++++++");
        }
    }

    private void isPush() {
        // Works as a flip of JPush's current state: running push is stopped and the switch turned
        // off, and stopped push is resumed and the switch turned on. In the second branch the
        // label is set before resumePush runs.
        if (!JPushInterface.isPushStopped(context)) {  //true为停止推送，false为开启推送
            JPushInterface.stopPush(context);
            recommendcGallery.setText("不允许");
            isdefault.setOpened(false);
        } else {
            recommendcGallery.setText("允许");
            resumePush();
            isdefault.setOpened(true);
        }
    }

    /**
     * 恢复推送
     */
    public void resumePush() {
        // Calls resumePush only when JPush reports push as stopped, so calling this while push is
        // already running changes nothing.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }

    /**
     * 初始化推送状态
     */
    public void getPushStaus() {
        // Only reads JPush state and mirrors it in the label and switch; JPush itself is not
        // changed. Called from onCreate for logged-in users.
        if (!JPushInterface.isPushStopped(context)) {  //true为停止推送，false为开启推送
            recommendcGallery.setText("允许");
            isdefault.setOpened(true);
        } else {
            recommendcGallery.setText("不允许");
            isdefault.setOpened(false);
        }
    }
}
