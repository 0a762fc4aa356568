/*
 * Robolectric tests build each launch screen with Robolectric.buildActivity, read the intent it
 * started, and build the next screen from that intent, because Robolectric records started
 * activities without launching them. setUp starts the user fixture, deletes any stored user and
 * grants permissions. tearDown takes an opened main screen through pause, stop and destroy before
 * stopping the fixture. settle alternates idling the main looper with short real sleeps, so work
 * finished on background threads gets its main-thread callbacks run.
 */
package co.cymebex.mian.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.view.TabLayout.CommonTabLayout;

import com.mireren.global.AppConfig;
import com.mireren.rxbus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start as the launcher runs it: welcome picture, then the first-run guide or, with a stored
 * user, the main screen; the main screen's four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Before
    public void setUp() throws Exception {
        UserFlow.start();
        // no user stored by an earlier test
        UserFlow.users().delete("tb_user_info");
        Application app = RuntimeEnvironment.getApplication();
        // the user allows what the welcome screen asks for
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // main is only set by openMain, so tests that never open the main screen skip this step.
        if (main != null) {
            // as the program closes it: its bus subscriptions end with it
            main.pause().stop().destroy();
        }
        UserFlow.stop();
    }

    /**
     * A new test instance is made for each test, so this starts null every time and is set only by
     * openMain.
     */
    private ActivityController<IndexFragment> main;

    private IndexFragment openMain() throws InterruptedException {
        // setup takes the activity through create, start and resume, and visible attaches its
        // window so its views can be clicked.
        main = Robolectric.buildActivity(IndexFragment.class).setup().visible();
        settle();
        return main.get();
    }

    static void settle() throws InterruptedException {
        // Fifteen rounds, each idling up to 10 seconds of looper time and sleeping 40 ms of real
        // time, give background threads at least 600 ms of real time per call.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent from its queue as it is read, so successive calls return
        // successive starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        // No user is stored, so the welcome screen is expected to start the guide.
        Intent toGuide = next(welcome);
        assertEquals(SplashActivity.class.getName(), toGuide.getComponent().getClassName());

        SplashActivity guide = Robolectric.buildActivity(SplashActivity.class, toGuide).setup().get();
        // The guide has four pages; its start button stays hidden until the last page, index 3, is
        // shown.
        assertEquals(4, guide.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, guide.nowTiyan.getVisibility());
        guide.viewPager.setCurrentItem(3);
        settle();
        assertEquals(View.VISIBLE, guide.nowTiyan.getVisibility());
        guide.nowTiyan.performClick();
        assertEquals(IndexFragment.class.getName(), next(guide).getComponent().getClassName());
        // The guide finishes itself after starting the main screen.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideStartsOnItsFirstPage() throws Exception {
        SplashActivity guide = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        assertEquals(0, guide.viewPager.getCurrentItem());
        // the pager adds the page it shows first
        assertNotNull(guide.viewPager.getChildAt(0).findViewById(R.id.onelayout));
    }

    @Test
    public void storedUserGoesStraightToTheMainScreen() throws Exception {
        // signIn stores a user, and clearing loginUserinfo afterwards leaves only the stored copy,
        // so the welcome screen must load the user back by itself.
        UserFlow.signIn();
        AppConfig.loginUserinfo = null;

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        assertEquals(IndexFragment.class.getName(), next(welcome).getComponent().getClassName());
        assertEquals("seed-token-1", AppConfig.loginUserinfo.getToken());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void mainScreenShowsFourTabsAndSwitchesOnBusMessages() throws Exception {
        IndexFragment index = openMain();
        CommonTabLayout tabs = index.findViewById(R.id.tabhost);
        assertEquals(4, tabs.getChildCount());
        // Tab 1 is expected to be the mall; its title is the tab's second child view.
        assertEquals("商城", ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1)).getText().toString());

        ViewPager pager = index.findViewById(R.id.content_view);
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());

        // Posting message code 19 on RxBus is expected to move the main screen to tab 1, in both
        // the pager and the tab strip.
        Message toMall = new Message();
        toMall.what = 19;
        RxBus.getDefault().post(toMall);
        // settle lets the bus delivery run before the pager is read.
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void vipTabSendsALoggedOutUserToLogin() throws Exception {
        IndexFragment index = openMain();
        // Starts queued while the main screen opened are cleared, so next() returns the one caused
        // by the tap.
        shadowOf(index).clearNextStartedActivities();
        CommonTabLayout tabs = index.findViewById(R.id.tabhost);
        ViewPager pager = index.findViewById(R.id.content_view);

        tabs.getChildAt(2).performClick();

        Intent login = next(index);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("home", login.getStringExtra("type"));
        // The pager ends on 3, not on the tapped 2, so a logged-out user never reaches the VIP
        // page.
        assertEquals(3, pager.getCurrentItem());
    }
    @Test
    public void secondStartShowsTheKeptSplashAdThenTheMainScreen() throws Exception {
        // first start: the guide shows while the welcome screen keeps the served ad
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        Robolectric.buildActivity(SplashActivity.class, next(first)).setup();
        // The first start is complete once the filename preference is non-empty, marking the
        // served ad as kept.
        UserFlow.settleUntil(() -> !UserFlow.prefs().getValue("filename").isEmpty());

        // second start: the guide is skipped for the ad, which counts down to the main screen
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        // The second welcome still passes through SplashActivity, which this time starts the ad
        // screen instead of showing the guide.
        Intent toAd = next(Robolectric.buildActivity(SplashActivity.class, next(welcome)).setup().get());
        assertEquals(AdvertisingActivity.class.getName(), toAd.getComponent().getClassName());
        AdvertisingActivity ad = Robolectric.buildActivity(AdvertisingActivity.class, toAd).setup().get();
        TextView info = ad.findViewById(R.id.info);
        // The bitmap and the first countdown text arrive separately, so the test waits for both.
        UserFlow.settleUntil(() -> ad.img.getDrawable() instanceof BitmapDrawable && "3秒后跳转".equals(info.getText().toString()));
        assertEquals("3秒后跳转", info.getText().toString());
        // the kept picture replaced the layout's placeholder
        assertTrue(ad.img.getDrawable() instanceof BitmapDrawable);
        // Once loaded, the picture is stretched to the full height of its parent.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.img.getLayoutParams().height);
        Intent index = UserFlow.started(ad);
        assertEquals(IndexFragment.class.getName(), index.getComponent().getClassName());
        // When the countdown runs out, the main screen is started with iswelcome set to true.
        assertTrue(index.getBooleanExtra("iswelcome", false));

        // a tap on the picture opens the ad's page; the countdown then offers to skip
        AdvertisingActivity again = Robolectric.buildActivity(AdvertisingActivity.class, toAd).setup().get();
        // A separate ad screen is built from the same intent so that the tap case starts with a
        // fresh countdown.
        again.img.performClick();
        Intent page = next(again);
        assertEquals(WebLoadingActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("washIndex.html"));
        TextView skip = again.findViewById(R.id.info);
        UserFlow.settleUntil(() -> "跳过本页".equals(skip.getText().toString()));
        // The tap's page intent was consumed above, and nothing else has been started, so after a
        // tap the countdown does not leave for the main screen on its own.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        skip.performClick();
        assertEquals(IndexFragment.class.getName(), next(again).getComponent().getClassName());
    }
}
