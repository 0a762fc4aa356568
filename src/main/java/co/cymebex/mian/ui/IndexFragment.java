/*
 * Runs the app's main five-tab screen. It builds a MainTabHost from parallel arrays of tab
 * layouts, fragment classes and background colors, and stacks it under a hidden title bar in a
 * container padded by the status bar height. The status bar is tinted to match. In onCreate it
 * subscribes to bus Message events and switches to the tab for each BusConfig code, picks a
 * starting tab from the "type" intent extra, and opens LoginActivity when the fourth tab is chosen
 * without a stored login flag. It also starts app and patch update checks and hands patch files to
 * TinkerInstaller, while onResume and onPause tell HotUpdateUtils whether the screen is in the
 * background.
 */
package co.cymebex.mian.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TabHost;

import co.cymebex.R;
import co.cymebex.mian.fragment.FragmentCircum;
import co.cymebex.mian.fragment.FragmentCommunity;
import co.cymebex.mian.fragment.FragmentHome;
import co.cymebex.mian.fragment.FragmentMine;
import co.cymebex.mian.fragment.FragmentVip;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.ExampleUtil;
import co.cymebex.mian.utils.FaceConversionUtil;

import com.mireren.base.TabFragmentActivity;
import com.mireren.global.AppConfig;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.update.utils.CretinAutoUpdateUtils;
import com.mireren.update.utils.HotUpdateUtils;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.widget.MainTabHost;
import com.mireren.widget.TitleBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.umeng.socialize.UMShareAPI;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class IndexFragment extends TabFragmentActivity {

    private MainTabHost mainTabSupport;
    /**
     * Parallel to classTab: position i gives the layout of the tab whose fragment is classTab[i],
     * and these positions are the indexes passed to setCurrentTab below.
     */
    private Integer[] imgTab = new Integer[]{R.layout.tab_main_home, R.layout.tab_main_knock, R.layout.tab_main_add, R.layout.tab_main_message, R.layout.tab_main_my};
    private Class[] classTab = new Class[]{FragmentHome.class, FragmentCircum.class,FragmentCommunity.class, FragmentVip.class, FragmentMine.class};
    private Integer[] styleTab = new Integer[]{R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white};
    public TitleBar titleBar;
    private SystemBarTintManager tintManager;

    private LCSharedPreferencesHelper lcSharedPreferencesHelper;
    ViewGroup all_super;


    @Override
    protected void onResume() {
        super.onResume();
		/* 监听服务 */
        observable = RxBus.getDefault().register(Message.class);
        // Tells the hot-update helper the app is in the foreground; onPause sets the flag back to
        // true.
        HotUpdateUtils.setBackground(false);
    }



    private Observable observable;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observable must exist before the subscribe call below, and initView runs first so
        // mainTabSupport is built before any event can reach the callback.
        observable = RxBus.getDefault().register(Message.class);
        initView();

        // Events are delivered on the main thread because the callback changes the selected tab,
        // which is a view operation.
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                // Each not-logged-in code selects one tab index, e.g. COMMUNITY_UN_LOGIN selects
                // index 2 (FragmentCommunity); codes not listed are ignored.
                switch (message.what) {
                    case BusConfig.HOME_UN_LOGIN:
                        mainTabSupport.setCurrentTab(0);
                        break;
                    case BusConfig.SHOP_UN_LOGIN:
                        mainTabSupport.setCurrentTab(1);
                        break;
                    case BusConfig.COMMUNITY_UN_LOGIN:
                        mainTabSupport.setCurrentTab(2);
                        break;
                    case BusConfig.VIP_UN_LOGIN:
                        mainTabSupport.setCurrentTab(3);
                        break;
                    case BusConfig.MINE_UN_LOGIN:
                        mainTabSupport.setCurrentTab(4);
                        break;
                }
            }
        });
        FaceConversionUtil.getInstace().getFileText(context);
        CretinAutoUpdateUtils.getInstance(context).check();
        /**
         * 获取补丁更新
         */
        CretinAutoUpdateUtils.getInstance(context).checkHot();
        /**
         * 设置下载成功以后，开启补丁包
         */
        CretinAutoUpdateUtils.getInstance(context).setOnSuccessListener(new CretinAutoUpdateUtils.OnSuccessListener() {
            @Override
            public void onSuccess(String path) {
                L.e("开始加载补丁");
                // Uses the application context so the patch install is not tied to this activity's
                // lifetime.
                TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), path);
            }
        });
        AppTools.notifyIsShow(context);
    }

    /**
     * 初始化控件
     */
    private void initView() {
		/* 初始化MainTabHostSupprt */
        mainTabSupport = new MainTabHost(IndexFragment.this, IndexFragment.this);
        mainTabSupport.setTag(5);
        mainTabSupport.setTabDrawable(imgTab);
        mainTabSupport.setTabFragment(classTab);
        mainTabSupport.setTabBackground(styleTab);

        // Inflated with a null parent, so the children below get explicit layout params; the cast
        // needs layout_super's root to be a LinearLayout or it throws ClassCastException.
        all_super = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_super, null);

        View box = LayoutInflater.from(this).inflate(
                R.layout.layout_activitytitle, null);

        titleBar = (TitleBar) box.findViewById(R.id.lc_title);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title box is added before the tab host, so it comes first in the container; the tab
        // host then takes MATCH_PARENT in both directions.
        all_super.addView(box, params);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mainTabSupport.setBackgroundResource(R.color.background);

        all_super.addView(mainTabSupport, params2);
        // Logs device and push-setup values at error level through L, for diagnostics only; the
        // results are not kept.
        L.e("JPUSH______IMEI: " + ExampleUtil.getImei(getApplicationContext(), ""));
        String APP_KEY = ExampleUtil.getAppKey(getApplicationContext());
        L.e("JPUSH______AppKey: " + (APP_KEY == null ? "AppKey异常" : APP_KEY));
        L.e("JPUSH______RegId:");
        L.e("JPUSH______PackageName: " + getPackageName());
        L.e("JPUSH______deviceId:" + ExampleUtil.getDeviceId(getApplicationContext()));
        L.e("JPUSH______Version: " + ExampleUtil.GetVersion(getApplicationContext()));

        // Stays 0 when no status bar padding is wanted, so the padding step below then adds
        // nothing.
        int statusBarHeight = 0;
        if (isNeedSystemStasusBarPadding()) {
            statusBarHeight = getStatusBarHeight();
            setSystemStatusBar();
        }
        // Padding is applied only from KitKat, the same level at which setSystemStatusBar makes
        // the status bar translucent, so content starts below it rather than under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            all_super.setPadding(0, statusBarHeight, 0, 0);
        }
        setContentView(all_super);

        // The title bar stays in the layout but is hidden, so it takes no space.
        titleBar.setVisibility(View.GONE);
        // The empty check also covers a missing extra; switching on a null String would throw
        // NullPointerException. For example "3" opens index 3, while "7" or "x" leaves the default
        // tab.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            switch (getIntent().getStringExtra("type")) {
                case "0":
                    mainTabSupport.setCurrentTab(0);
                    break;
                case "1":
                    mainTabSupport.setCurrentTab(1);
                    break;
                case "2":
                    mainTabSupport.setCurrentTab(2);
                    break;
                case "3":
                    mainTabSupport.setCurrentTab(3);
                    break;
                case "4":
                    mainTabSupport.setCurrentTab(4);
                    break;
                default:
                    break;
            }
        }
        // Must be created before the tab listener below, which reads it on every tab change.
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);

        /* 设置tab改变监听事件 */
        mainTabSupport.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Only "tab3" acts on the flag: when ISLOGIN is false it starts LoginActivity with
                // type "vip" and isUnLogin true, while the tab change itself still goes ahead.
                boolean isLogin = lcSharedPreferencesHelper.getBoolean("ISLOGIN");
                switch (tabId) {
                    case "tab0":
                        break;
                    case "tab1":
                        break;
                    case "tab2":
                        break;
                    case "tab3":
                        if (!isLogin) {
                            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "vip").putExtra("isUnLogin", true));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Hands a fixed patch file in the app's files directory to TinkerInstaller each time the
        // view is built, apart from patches delivered through the download listener.
        TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), getFilesDir().getAbsolutePath() + "/patch_signed_7zip.apk");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a null or already-ended subscription; unsubscribing stops bus events from
        // reaching tab views after destroy.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Releases the shared update helper that onCreate started checks on.
        CretinAutoUpdateUtils.getInstance(this).destroy();
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no such dimension, so the method then
        // returns 0 and the container gets no top padding.
        int result = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resId > 0) {
            result = getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * 控制状态栏是否处于沉浸式状态
     *
     * @return false：非沉浸式,ture:沉浸式, default:true
     */
    protected boolean isNeedSystemStasusBarPadding() {
        // Subclasses can return false to skip both the status bar tint and the top padding.
        return true;
    }

    /**
     * Makes the status bar translucent from KitKat, then creates the tint manager once and reuses
     * it to color the bar with actionbar_bg.
     */
    protected void setSystemStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            setTranslucentStatus(true);

        if (tintManager == null)
            tintManager = new SystemBarTintManager(this);

        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.actionbar_bg);
    }

    /**
     * 透明状态栏
     *
     * @param on 是否设置
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit with OR and AND-NOT, leaving the other
        // window flags unchanged, then reapplies the attributes.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so its share and login callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the app as in the background for the hot-update helper.
        HotUpdateUtils.setBackground(true);
    }

}
