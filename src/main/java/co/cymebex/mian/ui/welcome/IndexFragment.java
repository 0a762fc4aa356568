/*
 * Hosts the main screen: four fragments in a ChildViewPager with a CommonTabLayout tab bar kept in
 * step with it. Selecting a page updates the tab, and selecting a tab moves the pager, except that
 * tab 2 requires the "ISLOGIN" preference and otherwise opens LoginActivity and shows tab 3. Tab
 * icons and colors come from ThemeIndex rows in the database when exactly four exist, otherwise
 * from the built-in themeIcon list. RxBus messages switch tabs, enforce login on reload and
 * refresh the icons, with 1-second throttles on the last two. Creation also starts update checks
 * and Tinker patch installs, and the lifecycle methods report to analytics and the hot-update
 * background flag.
 */
package co.cymebex.mian.ui.welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.home.FragmentHomeNew;
import co.cymebex.mian.ui.integralstore.fragment.IntegralFramgent;
import co.cymebex.mian.ui.me.fragment.FragmentMy;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.uservip.fragment.FragmentVipNew;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.AppUpdateUtils;
import co.cymebex.mian.view.ChildViewPager;
import co.cymebex.mian.view.TabLayout.CommonTabLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.ThemeIndex;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.update.utils.CretinAutoUpdateUtils;
import com.mireren.update.utils.HotUpdateUtils;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class IndexFragment extends  ActivitySupport {

    @BindView(R.id.content_view)
    ChildViewPager     contentView;

    @BindView(R.id.tabhost)
    CommonTabLayout       tabhost;

    /**
     * Index order here must match themeIcon and the tab positions 0 to 3 used in every switch
     * below.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<ThemeIndex> themeIcon = new ArrayList<>();
    /**
     * setTabhost uses this DAO, so it must be created before the first setTabhost call.
     */
    BaseDaoImpl<ThemeIndex,Integer> themeItem;
    protected LCSharedPreferencesHelper sharedPreferencesHelper=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isIndex=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
       ButterKnife.bind(this);
        setRemoveTitle();
        themeItem=new BaseDaoImpl<>(context,ThemeIndex.class);
        sharedPreferencesHelper=new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        // "CRASH" is reset to 0 every time the main screen is created.
        sharedPreferencesHelper.putInt("CRASH",0);
        contentView.setSlide(false);
        ThemeIndex tTodayFragment = new ThemeIndex();

        tTodayFragment.setTabUnselectedIcon(R.mipmap.shouye_select);
        tTodayFragment.setTabSelectedIcon(R.mipmap.shouye);
        tTodayFragment.setTitle("主页");

        // themeIcon must hold all four entries before setTabhost runs, because every fallback
        // branch there uses it.
        themeIcon.add(tTodayFragment);
        ThemeIndex tAgendaFragment = new ThemeIndex();
        tAgendaFragment.setTabUnselectedIcon(R.mipmap.shangcheng_select);
        tAgendaFragment.setTabSelectedIcon(R.mipmap.shangcheng);
        tAgendaFragment.setTitle("商城");
        themeIcon.add(tAgendaFragment);

        ThemeIndex tTweetchat = new ThemeIndex();
        tTweetchat.setTitle("会员");
        tTweetchat.setTabUnselectedIcon(R.mipmap.vip_select);
        tTweetchat.setTabSelectedIcon(R.mipmap.vip);
        themeIcon.add(tTweetchat);

        ThemeIndex tMyFragment = new ThemeIndex();
        tMyFragment.setDrawable(R.drawable.selector_my);
        tMyFragment.setTitle("我的");
        tMyFragment.setTabUnselectedIcon(R.mipmap.me_select);
        tMyFragment.setTabSelectedIcon(R.mipmap.me);
        tMyFragment.setColor(R.drawable.tab_txt_sel);
        themeIcon.add(tMyFragment);

        initView();
        setTabhost();


        // Each *_UN_LOGIN message jumps the pager straight to its fixed tab index.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                switch (message.what) {

                    case BusConfig.HOME_UN_LOGIN:
                        contentView.setCurrentItem(0);
                        break;
                    case BusConfig.SHOP_UN_LOGIN:
                        contentView.setCurrentItem(1);
                        break;

                    case BusConfig.VIP_UN_LOGIN:
                        contentView.setCurrentItem(2);

                        break;
                    case BusConfig.MINE_UN_LOGIN:
                        contentView.setCurrentItem(3);
                        break;

                    case BusConfig.RELOAD:
                        // Throttle: a RELOAD within 1000 ms of the last handled one is dropped;
                        // with oldtimeOut 5000, an event at 5600 is ignored and one at 6100 is
                        // handled. Because oldtimeOut starts at 0, the first event always passes.
                        if (System.currentTimeMillis() - oldtimeOut < 1000) return;
                        oldtimeOut = System.currentTimeMillis();
                        boolean b=    sharedPreferencesHelper.getBoolean("ISLOGIN");
                        // Only the current tab 2 is checked; without login, the pager moves to tab
                        // 3.
                        switch (tabhost.getCurrentTab()) {
                            case 2:
                                if (!b) {
                                    contentView.setCurrentItem(3);

                                }
                                break;
                        }
                        break;
                    case BusConfig.REFRESH_TAB_ICON:
                        // Same throttle as RELOAD, with its own timestamp oldtime, so the two
                        // message types do not block each other.
                        if (System.currentTimeMillis() - oldtime < 1000) return;
                        oldtime = System.currentTimeMillis();
                        setTabhost();

                        break;

                }

            }
        });
        // The full app update check runs only when the splash passes iswelcome; the hot-patch
        // check below runs on every creation.
        if (getIntent().getBooleanExtra("iswelcome", false)) {
            //升级
            AppUpdateUtils.getAppUpdateUtils(context).check();

        }
        //检测补丁热修复升级
        AppUpdateUtils.getAppUpdateUtils(context).checkHot();

        // A downloaded patch path is handed straight to Tinker for installation.
        CretinAutoUpdateUtils.getInstance(context).setOnSuccessListener(new CretinAutoUpdateUtils.OnSuccessListener() {

            @Override
            public void onSuccess(String path) {

                // 接收到需要安装的补丁后，调用这个接口进行安装
                TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), path);

            }
        });


        // AppTools.notifyIsShow is called only on API level 19 and above.
        if (Build.VERSION.SDK_INT>=19){
            AppTools.notifyIsShow(context);
        }
    }


    /**
     * The adapter serves the shared mFragments list directly, so its count and order follow that
     * list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return    mFragments.get(position);
        }


    }
    private void initView() {
        mFragments.add(new FragmentHomeNew());
        mFragments.add(new IntegralFramgent());
        mFragments.add(new FragmentVipNew());
        mFragments.add(new FragmentMy());
        contentView.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        contentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // This keeps the tab bar in step when the page changes from code, such as a bus
                // message or the tab-2 login redirect.
                tabhost.setCurrentTab(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        tabhost.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                switch (pos) {
                    case 0:
                    {

                        contentView.setCurrentItem(pos);
                    }
                    break;

                    // Without "ISLOGIN", the login screen opens with type "home" and the pager is
                    // moved to tab 3, so tab 2 is never shown while logged out.
                    case 2:
                        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                            contentView.setCurrentItem(pos);
                        }
                        else{
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("type", "home");
                            context.startActivity(intent);
                            contentView.setCurrentItem(3);

                        }
                        break;
                    default:
                        contentView.setCurrentItem(pos);
                        break;

                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A patch at this fixed path inside the app's files directory is passed to Tinker on every
        // creation, whether or not such a file exists.
        TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), getFilesDir().getAbsolutePath() + "/patch_signed_7zip.apk");



    }
    /**
     * Holds the time in milliseconds of the last handled REFRESH_TAB_ICON message.
     */
    double oldtime=0;
    private void setTabhost()
    {

        try {

            // Any failure in the query, the cast or a bad color string in a row lands in the catch
            // block, which applies the defaults.
            ArrayList<ThemeIndex> list=(ArrayList<ThemeIndex>) themeItem.queryAll();
            if (list==null) {

                tabhost.setTabData(themeIcon);
                tabhost.setTextSelectColor(Color.parseColor("#" + "278CFC"));
                tabhost.setTextUnselectColor(Color.parseColor("#" + "333333"));
                return;

            }
            // Any row count other than four, including zero, falls back to the defaults, because
            // the tabs must map one-to-one onto the four fragments.
            if ((list.size()==0)||(list.size()!=4)) {

                tabhost.setTabData(themeIcon);
                tabhost.setTextSelectColor(Color.parseColor("#" + "278CFC"));
                tabhost.setTextUnselectColor(Color.parseColor("#" + "333333"));
                return;

            }
            tabhost.setTabData(list);
            // Colors are taken from the first row only and prefixed with "#"; for example,
            // "278CFC" becomes "#278CFC".
            tabhost.setTextSelectColor(Color.parseColor("#" + list.get(0).getFocus()));
            tabhost.setTextUnselectColor(Color.parseColor("#" + list.get(0).getNormal()));

        }catch (Exception e){
            tabhost.setTabData(themeIcon);
            tabhost.setTextSelectColor(Color.parseColor("#" + "278CFC"));
            tabhost.setTextUnselectColor(Color.parseColor("#" + "333333"));
        }

        // This runs after every tab-data reload, including REFRESH_TAB_ICON, so the tab named by
        // the "type" extra is selected again each time; values other than "0" to "3" select
        // nothing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type")))
        {
            switch (getIntent().getStringExtra("type")) {
                case "0":
                    tabhost.setCurrentTab(0);
                    break;
                case "1":
                    tabhost.setCurrentTab(1);
                    break;

             case "2":
                 tabhost.setCurrentTab(2);
                 break;

                case "3":
                    tabhost.setCurrentTab(3);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁热更新
        CretinAutoUpdateUtils.getInstance(context).destroy();
        // Unregister, or Rxbus will cause Memory Leak
        RxBus.getDefault().unSubcribe();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that share and third-party login flows started
        // from this screen receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the time in milliseconds of the last handled RELOAD message.
     */
    double oldtimeOut=0;
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart/onResume pair with onPageEnd/onPause, and the background flag is false only
        // while this screen is in the foreground.
        MobclickAgent.onPageStart("主页面");
        MobclickAgent.onResume(this);
        HotUpdateUtils.setBackground(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页面");
        MobclickAgent.onPause(this);
        HotUpdateUtils.setBackground(true);
    }

}
