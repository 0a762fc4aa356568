package co.cymebex.mian.application;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import co.cymebex.mian.service.RyService;

import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.db.helper.DatabaseHelper;
import com.mireren.global.AppConfig;
import com.mireren.global.AppController;
import com.mireren.model.OnAgainLoginListener;
import com.mireren.nohttp.HttpResponseListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;
import com.yanzhenjie.nohttp.NoHttp;

import java.sql.SQLException;

import cn.jpush.android.api.JPushInterface;
/**
 * The program's Application: sets up the network, the database and push before any screen, and
 * ends the session when the server asks for a new login.
 */
public class AppControllerTwo extends AppController {

    public static AppControllerTwo getInstance() {
        return (AppControllerTwo) AppController.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NoHttp.initialize(this);
        DatabaseHelper.getInstance(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        AppConfig.DEVICE_TOKEN = "" + JPushInterface.getRegistrationID(this);
        startService(new Intent(this, RyService.class));
        // hot patches (the main screen hands received ones to Tinker): no patch loader ran before
        // this Application, so Tinker starts from "no patch directory yet"
        if (!Tinker.isTinkerInstalled()) {
            Intent loadResult = new Intent();
            ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_PATCH_DIRECTORY_NOT_EXIST);
            TinkerInstaller.install(new DefaultApplicationLike(this, ShareConstants.TINKER_ENABLE_ALL, false,
                    SystemClock.elapsedRealtime(), System.currentTimeMillis(), loadResult));
        }
        HttpResponseListener.onAgainLoginListener = new OnAgainLoginListener() {
            @Override
            public void onAgainLogin() {
                relogin();
            }

            @Override
            public void onOutLogin(BaseModel model) {
                relogin(new Intent().putExtra("isexit", true).putExtra("message", model.getErrorMessage()));
            }

            @Override
            public void updatePw(BaseModel model) {
                relogin(new Intent().putExtra("isPw", true).putExtra("message", model.getErrorMessage()));
            }
        };
    }

    /**
     * Ends the session (stored user, login flag, signed-in state) and opens the login screen; the
     * main screen goes to its "mine" tab.
     */
    public void relogin() {
        relogin(new Intent());
    }

    /** The same, the login screen opened with the extras of login (isexit or isPw, and "message"). */
    private void relogin(Intent login) {
        AppConfig.loginUserinfo = null;
        new LCSharedPreferencesHelper(this, AppConfig.SHARED_PATH).putBoolean("ISLOGIN", false);
        try {
            new BaseDaoImpl<LoginUserinfo, String>(this, LoginUserinfo.class).delete("tb_user_info");
        } catch (SQLException e) {
            L.e("AppControllerTwo", "clear user failed: " + e.getMessage());
        }
        Message message = new Message();
        message.what = BusConfig.MINE_UN_LOGIN;
        RxBus.getDefault().post(message);
        // named, not imported: the login screen belongs to the user part, which this start-up class
        // must not wait for
        startActivity(login.setClassName(this, "co.cymebex.mian.ui.user.ui.LoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shows why the session ended, then ends it. May be called from any thread (a page's script
     * calls it from the web view's thread).
     */
    public void logout(final String tip) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(tip)) {
                    Toast.makeText(AppControllerTwo.this, tip, Toast.LENGTH_SHORT).show();
                }
                relogin();
            }
        });
    }
}
