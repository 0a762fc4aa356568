/*
 * Robolectric tests open WebLoadingActivity on a URL with the isshare extra set, deliver the page
 * title by calling the chrome client's onReceivedTitle, and then act on the screen, its
 * WebViewClient, or the JsAPI object the activity registers on the web view. Each test that needs
 * a user signs in itself, and the in-memory user is cleared after every test. Bridge methods are
 * called directly on the JsAPI object. Results are read from started intents, toasts, dialogs,
 * popup windows or the last JavaScript the web view evaluated.
 */
package co.cymebex.mian.ui.webview;

import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settle;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.TestServer;
import co.cymebex.mian.ui.usedcar.ui.SellCarActivity;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.uservip.ui.MyTaskActivity;
import co.cymebex.mian.utils.JsAPI;

import com.mireren.global.AppConfig;
import com.mireren.widget.ShowSharePopWindow;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An H5 page in the app, its share button and the bridge the page calls. */
@RunWith(RobolectricTestRunner.class)
public class WebLoadingActivityTest {

    @BeforeClass
    public static void server() {
        // Obtains the shared TestServer once, before any test in the class runs.
        TestServer.get();
    }

    @After
    public void signOut() {
        // Clearing the in-memory user keeps a sign-in from one test out of the logged-out tests
        // that follow.
        AppConfig.loginUserinfo = null;
    }

    private static String page(String query) {
        // Builds a URL on the app's own H5 base, which the tests expect to be treated differently
        // from outside hosts such as example.com.
        return AppConfig.BASEURL_HTML + "ryit_h5/html/active/active.html" + query;
    }

    /** Opened as a banner or a notification opens a page; the web view reports the page's title. */
    private static WebLoadingActivity openPage(String url, String title) {
        WebLoadingActivity screen = open(WebLoadingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebLoadingActivity.class).putExtra("url", url).putExtra("isshare", true));
        WebView web = UserFlow.webView(screen.getWindow().getDecorView());
        // The web view must have loaded the url extra exactly, with no query added or removed.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Robolectric's web view renders nothing, so the title a loaded page would report is
        // passed to the chrome client directly.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        return screen;
    }

    private static JsAPI bridge(WebLoadingActivity screen) {
        // Returns null when no object is registered under the name JsAPI, which is how a page from
        // an outside host is expected to open.
        return (JsAPI) shadowOf(UserFlow.webView(screen.getWindow().getDecorView())).getJavascriptInterface("JsAPI");
    }

    @Test
    public void aSharedPageSharesWhatTheServerGivesForItsAd() {
        WebLoadingActivity screen = openPage(page("?ads_id=7&app=android"), "新春活动");
        View share = screen.findViewById(R.id.tb_first_menu);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The share popup only appears after the ad's share data comes back from the server, so
        // the test waits until Robolectric records a popup.
        settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof ShowSharePopWindow);
        assertTrue(popup.isShowing());
    }

    @Test
    public void aPageWithoutAnAdCannotBeShared() {
        // Without an ads_id in the query there is nothing to share, and the tap ends in a toast.
        WebLoadingActivity screen = openPage(page("?app=android"), "规则");
        screen.findViewById(R.id.tb_first_menu).performClick();
        settle();
        assertEquals("该项目不能分享", toast());
    }

    @Test
    public void aPageFromElsewhereGetsNoBridge() {
        WebLoadingActivity screen = openPage("https://example.com/a.html", "活动");
        assertNull(bridge(screen));
    }

    @Test
    public void aLinkFromTheAppsPageToAnotherSiteOpensInTheBrowser() {
        WebLoadingActivity screen = openPage(page("?app=android"), "活动");
        WebView web = UserFlow.webView(screen.getWindow().getDecorView());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning false leaves a link on the app's own host to the web view. Returning true
        // means the client handled the outside link itself, here by starting a VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web, page("?app=android&id=2")));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/a.html"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("https://example.com/a.html"), next.getData());
    }

    @Test
    public void thePageOpensScreensAskingALoggedOutUserToLogIn() {
        WebLoadingActivity screen = openPage(page("?app=android"), "活动");
        // With no user signed in, this bridge call starts LoginActivity with type home instead of
        // the screen it was asked for.
        bridge(screen).intentActivity("4");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("type"));
    }

    @Test
    public void thePageSellCarCallOpensTheSellCarScreen() {
        WebLoadingActivity screen = openPage(page("?app=android"), "活动");
        bridge(screen).intentSellCarActivity();
        assertEquals(SellCarActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePageMyTaskCallOpensMyTasks() throws Exception {
        WebLoadingActivity screen = openPage(page("?app=android"), "活动");
        // The method is looked up by name at run time, so a missing or renamed bridge method shows
        // up as NoSuchMethodException.
        JsAPI.class.getMethod("intentIntoMyTask").invoke(bridge(screen));
        assertEquals(MyTaskActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page's script calls the bridge on the web view's own bridge thread, not on the main one. */
    @Test
    public void aLikeThePageSendsFromItsScriptThreadIsSentWithoutACrash() throws Exception {
        UserFlow.signIn();
        WebLoadingActivity screen = openPage(page("?app=android"), "帖子详情");
        JsAPI bridge = bridge(screen);
        Throwable[] crash = new Throwable[1];
        HandlerThread script = new HandlerThread("JavaBridge");
        // Anything thrown on the script thread lands in crash[0] instead of being lost with the
        // thread.
        script.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        script.start();
        // The like is posted to the JavaBridge thread's own looper, so postDianzan runs off the
        // main thread.
        new Handler(script.getLooper()).post(() -> bridge.postDianzan("1"));
        settleUntil(() -> "帖子点赞成功".equals(toast()));
        // The extra settle runs any main-thread work the call posted after its toast, so a late
        // crash is still caught before the thread is stopped.
        settle();
        // quitSafely lets messages already queued finish, and join waits for the thread to end, so
        // crash[0] is final when it is read.
        script.quitSafely();
        script.join();
        assertNull(crash[0]);
        assertEquals("帖子点赞成功", toast());
    }

    @Test
    public void thePageGetsItsDataSignedWholeWhenAValueEndsInEqualsSigns() {
        WebLoadingActivity screen = openPage(page("?app=android"), "活动");
        String signed = bridge(screen).setLottoAction("prize=aGk=&count=1");
        // Appending & makes the check hold whether the pair comes last or in the middle. For
        // example, "a=1&prize=aGk=" becomes "a=1&prize=aGk=&", which contains "&prize=aGk=&"; a
        // value cut at its first = would not match.
        assertTrue(signed, (signed + "&").contains("&prize=aGk=&"));
    }

    @Test
    public void anH5OrderOpensThePayDialogWithTheAmountDue() throws Exception {
        UserFlow.signIn();
        WebLoadingActivity screen = openPage(page("?app=android"), "活动");
        bridge(screen).choosePay("H5-1001", "1.00", "10");
        // Waits for a dialog that has a money view, so a different dialog shown earlier does not
        // satisfy the wait.
        settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.money) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertTrue(((TextView) pay.findViewById(R.id.money)).getText().toString().contains("1.00"));
    }

    @Test
    public void anH5OrderPaidByAlipayStaysUnpaidAndThePageIsTold() throws Exception {
        UserFlow.signIn();
        WebLoadingActivity screen = openPage(page("?app=android"), "活动");
        WebView web = UserFlow.webView(screen.getWindow().getDecorView());
        // toThridPay takes the amount first and the order number second, the reverse of choosePay,
        // which starts with the order number.
        bridge(screen).toThridPay("1.00", "H5-1001");
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.zhifubao).performClick();
        // The outcome reaches the page as JavaScript evaluated on the web view, so the test waits
        // until that call is the last one evaluated.
        settleUntil(() -> "setOnPayFiledListener()".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertEquals("setOnPayFiledListener()", shadowOf(web).getLastEvaluatedJavascript());
    }
}
