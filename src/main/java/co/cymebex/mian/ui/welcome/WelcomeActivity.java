package co.cymebex.mian.ui.welcome;

import android.Manifest.permission;
import android.os.Bundle;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.db.BaseDaoImpl;
import com.mireren.bean.LoginUserinfo;
import com.mireren.global.AppConfig;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.widget.StartPic;
import com.nineoldandroids.animation.Animator;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.sql.SQLException;
import java.util.List;

public class WelcomeActivity extends ActivitySupport{
    StartPic welcome;
    private static final int INTENT = 1000;
    private static final int REQUECT_CODE_SDCARD = 2;
    private static final int REQUECT_CODE_READ_PHONE = 3;
    private static final int ACCESS_NETWORK_STATE = 1002;
    LCSharedPreferencesHelper lcSharedPreferencesHelper;
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        setRemoveTitle();


        lcSharedPreferencesHelper=new LCSharedPreferencesHelper(context, LCSharedPreferencesHelper.MIREREN);
        welcome = (StartPic) findViewById(R.id.welcome);
        welcome.setStartPicImage(R.mipmap.index_kl);
        welcome.setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Permissions are requested only after the start picture animation ends. The
                // callback gets true only if all four are granted, and any refusal closes this
                // screen without reading the stored user.
                RxPermissions.getInstance(context).request(permission.WRITE_EXTERNAL_STORAGE,permission.READ_PHONE_STATE,permission.INTERNET,permission.ACCESS_NETWORK_STATE).subscribe(b -> {
                    if (b) {
                        setInitData();
                    }else {
                        finish();
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    // 读取本地保存的登录用户，有则直接进入首页，否则进入引导页
    public void setInitData() {
        loginUserInfoDao = new BaseDaoImpl<>(WelcomeActivity.this, LoginUserinfo.class);
        try {
            List<LoginUserinfo> loginUserinfos = loginUserInfoDao.queryAll();
            if (loginUserinfos == null) {
                mIntent(context,SplashActivity.class);
            }else if (loginUserinfos.size() > 0) {
                // The first stored row becomes the logged-in user, and any further rows are
                // ignored.
                AppConfig.loginUserinfo=loginUserinfos.get(0);
                // Any open IndexFragment page is closed before a new one is started from here.
                ActivityPageManager.getInstance().finishActivity(IndexFragment.class);
                mIntent(context, IndexFragment.class);
                finish();
            }else {
                mIntent(context,SplashActivity.class);
                finish();
            }
        }catch (SQLException e) {
            L.e("自动登录异常");
            mIntent(context,SplashActivity.class);
            finish();
        }
    }
}
