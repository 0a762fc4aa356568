/*
 * Runs the login screen under Robolectric against a local Backend, with no one signed in at the
 * start of each test. Tests log in through logIn, which fills the form and presses the button,
 * then check the started screen, AppConfig.loginUserinfo, the preferences and the stored users.
 * The last test signs in, logs the same number in again over HTTP as another device, and follows
 * the app from the forced exit through the login dialogs to the security-question check.
 */
package co.cymebex.mian.ui.user;

import static co.cymebex.mian.ui.user.UserFlow.PASSWORD;
import static co.cymebex.mian.ui.user.UserFlow.PHONE;
import static co.cymebex.mian.ui.user.UserFlow.click;
import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static co.cymebex.mian.ui.user.UserFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.user.ui.AccountSafeActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.user.ui.SecurityActivity;
import co.cymebex.mian.ui.welcome.IndexFragment;

import com.mireren.global.AppConfig;
import com.mireren.widget.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Log in with phone and password, the third-party log-in buttons, and the
 * security-question check a user reaches from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Handle on the local server; the last test builds a direct request from its apiUrl.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // No signIn here, so each test starts logged out.
        backend = UserFlow.start();
    }

    @After
    public void tearDown() {
        UserFlow.stop();
    }

    private static LoginActivity logIn(Intent intent, String phone, String password) {
        LoginActivity login = open(LoginActivity.class, intent);
        // A null phone leaves the number field as the screen filled it, to test the remembered
        // number.
        if (phone != null) {
            type(login, R.id.cet_user_phone, phone);
        }
        type(login, R.id.cet_user_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** The user is stored, the main screen opens on the tab of the screen that asked. */
    @Test
    public void logInStoresTheUserAndOpensTheTabThatAsked() throws Exception {
        LoginActivity login = logIn(new Intent().putExtra("type", "mine"), PHONE, PASSWORD);
        Intent next = started(login);

        assertEquals(IndexFragment.class.getName(), next.getComponent().getClassName());
        // The "mine" request shows up as tab "4" in the main screen's extra.
        assertEquals("4", next.getStringExtra("type"));
        assertEquals("1", AppConfig.loginUserinfo.getUserid());
        assertTrue(UserFlow.prefs().getBoolean("ISLOGIN"));
        assertEquals(PHONE, UserFlow.users().queryAll().get(0).getMobile());
        assertTrue(login.isFinishing());

        // next time the number is filled in, grouped for reading, and logs in as typed
        AppConfig.loginUserinfo = null;
        // Only the in-memory user is cleared; the preferences and stored users stay, so the next
        // login screen fills in the number.
        LoginActivity again = logIn(new Intent(), null, PASSWORD);
        // getTextV2 returns the grouped form, split 3-4-4 by spaces.
        assertEquals("138 0000 0000", ((ClearEditText) again.findViewById(R.id.cet_user_phone)).getTextV2());
        assertEquals(IndexFragment.class.getName(), started(again).getComponent().getClassName());
        assertEquals("1", AppConfig.loginUserinfo.getUserid());
    }

    /** A wrong number is caught before any request; the sixth wrong password is refused. */
    @Test
    public void badNumberAndRepeatedWrongPasswords() {
        // Seven digits fail the local check before any request is sent.
        LoginActivity login = logIn(new Intent(), "1380000", PASSWORD);
        assertEquals("手机号码有误 请重新输入!", toast());

        type(login, R.id.cet_user_phone, PHONE);
        // Tries 1 to 5 expect the wrong-password toast and try 6 expects moreLogin; expected is a
        // new local on each pass, so the lambda can capture it.
        for (int i = 1; i <= 6; i++) {
            type(login, R.id.cet_user_password, "wrong" + i);
            click(login, R.id.btn_login);
            String expected = i < 6 ? "密码错误" : login.getString(R.string.moreLogin);
            settleUntil(() -> expected.equals(toast()));
            assertEquals(expected, toast());
            // Clears the toasts so the next pass cannot match the previous toast.
            ShadowToast.reset();
        }
        assertNull(AppConfig.loginUserinfo);
        assertFalse(UserFlow.prefs().getBoolean("ISLOGIN"));
    }

    /** Without the QQ / WeChat / Weibo client nobody is signed in. */
    @Test
    public void thirdPartyLogInNeedsTheClient() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.wexin_icon);
        assertEquals(login.getString(R.string.login_nowechat), toast());
        click(login, R.id.qq_icon);
        assertEquals(login.getString(R.string.login_noqq), toast());

        // with the QQ client there, its sign-in service is not reachable here
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq());
        // With QQ installed the tap gets past the client check and fails at sign-in instead.
        click(login, R.id.qq_icon);
        assertEquals(login.getString(R.string.loginFailure), toast());
        assertNull(AppConfig.loginUserinfo);
        // Nothing is started after the failure.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static android.content.pm.PackageInfo qq() {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.tencent.mobileqq";
        return info;
    }

    /**
     * Signed in here, then on another phone: the next request opens the login screen
     * with its "changed elsewhere" dialog; "change phone": the questions of the number typed,
     * answered right.
     */
    @Test
    public void securityQuestionsOfAPhoneNumber() throws Exception {
        UserFlow.signIn();
        // The same number logs in again as device "other", outside the app, which ends this
        // session on the server.
        new java.net.URL(backend.apiUrl() + "user-login?username=" + PHONE + "&password=" + PASSWORD + "&uuid=other")
                .openStream().close();
        // Opening this screen sends a request, which gets the reply that the account is used
        // elsewhere.
        open(AccountSafeActivity.class, new Intent());
        settleUntil(() -> AppConfig.loginUserinfo == null);
        // The login screen is started from the application context, so its intent is read from the
        // application's shadow.
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(exit.getBooleanExtra("isexit", false));
        assertEquals("您的账号已在其他设备登录", exit.getStringExtra("message"));
        LoginActivity login = open(LoginActivity.class, exit);
        UserFlow.clickInDialog(R.id.cancel);      // 修改密码
        UserFlow.clickInDialog(R.id.rl_select_enter_two);  // 修改手机号
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.alert_alert)).setText(PHONE);
        // Types PHONE into the dialog's input; the check asks the questions of the number typed
        // there.
        assertEquals("确定", ((TextView) input.findViewById(R.id.alert_confirm)).getText().toString());
        UserFlow.clickInDialog(R.id.alert_confirm);
        Intent next = started(login);
        assertEquals(SecurityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("security_flag", 0));
        assertEquals(PHONE, next.getStringExtra("username"));

        SecurityActivity security = open(SecurityActivity.class, next);
        // each question view now carries its question's id
        assertEquals("您出生的城市？", ((TextView) security.findViewById(1)).getText().toString());
        type(security, R.id.et_answer_one, "北京");
        type(security, R.id.et_answer_two, "小白");
        // The third answer is wrong, so the check must fail and the screen stay open.
        type(security, R.id.et_answer_three, "蓝色");
        click(security, R.id.btn_commit_or_sure);
        UserFlow.settle();
        UserFlow.afterToast();
        assertFalse("密保比对成功".equals(toast()));
        assertFalse(security.isFinishing());

        // Only the third answer is retyped; the first two stay filled.
        type(security, R.id.et_answer_three, "红色");
        click(security, R.id.btn_commit_or_sure);
        settleUntil(() -> "密保比对成功".equals(toast()));
        UserFlow.afterToast();
        assertTrue(security.isFinishing());
    }
}
