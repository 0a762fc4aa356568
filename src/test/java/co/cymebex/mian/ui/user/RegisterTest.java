package co.cymebex.mian.ui.user;

import static co.cymebex.mian.ui.user.UserFlow.ID_CARD;
import static co.cymebex.mian.ui.user.UserFlow.PHONE;
import static co.cymebex.mian.ui.user.UserFlow.askForCode;
import static co.cymebex.mian.ui.user.UserFlow.click;
import static co.cymebex.mian.ui.user.UserFlow.enterCode;
import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settle;
import static co.cymebex.mian.ui.user.UserFlow.setPassword;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static co.cymebex.mian.ui.user.UserFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.ui.user.ui.InputPhoneActivity;
import co.cymebex.mian.ui.user.ui.InputPhoneCodeActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.user.ui.PhoneNotUseActivity;
import co.cymebex.mian.ui.user.ui.SecurityActivity;
import co.cymebex.mian.ui.user.ui.SetPassWordActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.ui.welcome.IndexFragment;

import com.mireren.global.AppConfig;
import com.mireren.widget.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * Register with an SMS code, the agreement, the picture code and resending, a
 * forgotten password, binding a phone to a third-party account, and proving who one is when the
 * phone is unusable.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String NEW_PHONE = "13900000001";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = UserFlow.start();
    }

    @After
    public void tearDown() {
        UserFlow.stop();
    }

    /** A new number, its SMS code and a password make a logged-in user. */
    @Test
    public void registerWithAnSmsCode() {
        InputPhoneActivity input = open(InputPhoneActivity.class, new Intent().putExtra("type", 100));
        type(input, R.id.input_phone_number, NEW_PHONE);
        click(input, R.id.next_btn);
        assertEquals("请同意示例用户协议", toast());
        assertNull(backend.smsCode(NEW_PHONE));

        Intent codeScreen = askForCode(new Intent().putExtra("type", 100), NEW_PHONE);
        assertEquals("2000", codeScreen.getStringExtra("action"));
        Intent passwordScreen = enterCode(codeScreen, NEW_PHONE);

        SetPassWordActivity set = open(SetPassWordActivity.class, passwordScreen);
        type(set, R.id.cet_new_password, "abc456");
        type(set, R.id.cet_confirm_password, "abc457");
        click(set, R.id.btn_commit);
        assertEquals("两次输入的密码不一致", toast());

        setPassword(passwordScreen, "abc456");
        assertEquals(NEW_PHONE, AppConfig.loginUserinfo.getMobile());
        assertNotNull(AppConfig.loginUserinfo.getToken());
        assertTrue(UserFlow.prefs().getBoolean("ISLOGIN"));
    }

    /** A newly registered number has no security questions; checking them opens empty. */
    @Test
    public void checkingTheQuestionsOfANumberWithoutAnyOpensEmpty() {
        setPassword(enterCode(askForCode(new Intent().putExtra("type", 100), NEW_PHONE), NEW_PHONE), "abc456");
        SecurityActivity security = open(SecurityActivity.class, new Intent()
                .putExtra("security_flag", 2).putExtra("username", NEW_PHONE));
        settle();
        assertEquals("", ((TextView) security.findViewById(R.id.tv_question_content_one)).getText().toString());
    }

    /** The agreement link opens the agreement page. */
    @Test
    public void readTheAgreement() {
        InputPhoneActivity input = open(InputPhoneActivity.class, new Intent().putExtra("type", 100));
        click(input, R.id.user_protocol);
        Intent page = shadowOf(input).getNextStartedActivity();
        assertEquals(WebLoadingActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlConfig.PROTOCOL, page.getStringExtra("url"));

        WebLoadingActivity web = open(WebLoadingActivity.class, page);
        assertEquals(UrlConfig.PROTOCOL, shadowOf(UserFlow.webView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** A picture code when the server asks for one, a new one on a tap or a wrong entry, resending. */
    @Test
    public void pictureCodeAndResend() {
        Intent codeScreen = askForCode(new Intent().putExtra("type", 100), NEW_PHONE);
        InputPhoneCodeActivity code = open(InputPhoneCodeActivity.class, codeScreen.putExtra("vCode", "1"));
        assertEquals(View.VISIBLE, code.findViewById(R.id.image_code_view).getVisibility());
        String picture = backend.pictureCode();
        assertNotNull(picture);

        click(code, R.id.next_btn);
        assertEquals("请输入验证码", toast());
        String sms = backend.smsCode(NEW_PHONE);
        type(code, R.id.input_phone_code, sms);
        click(code, R.id.next_btn);
        assertEquals("请输入图形验证码", toast());

        type(code, R.id.image_code, "x" + picture);
        click(code, R.id.next_btn);
        settleUntil(() -> ((ClearEditText) code.findViewById(R.id.image_code)).getText().isEmpty());
        settle();
        assertNotEquals(picture, backend.pictureCode());   // a wrong picture code brings a new one

        code.findViewById(R.id.codeLayout).performClick();
        settle();
        String shown = backend.pictureCode();
        assertNotNull(shown);

        click(code, R.id.send_report);                     // resend
        settle();
        assertNotEquals(sms, backend.smsCode(NEW_PHONE));
    }

    /** "no SMS?" offers, on the forgotten-password path, the screen for an unusable phone. */
    @Test
    public void noSmsHelp() {
        InputPhoneCodeActivity code = open(InputPhoneCodeActivity.class, new Intent().putExtra("type", 101)
                .putExtra("action", "2001").putExtra("phoneNumber", PHONE).putExtra("phoneString", "138 0000 0000"));
        click(code, R.id.tv_unreceive_msg);
        UserFlow.clickInDialog(R.id.disenablePhone);
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(PhoneNotUseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phoneNumber"));
        assertEquals(101, next.getIntExtra("type", 0));
    }

    /** Login screen, "forgot password", SMS code, a new password, logged in with it. */
    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_forget_password);
        Intent phoneScreen = shadowOf(login).getNextStartedActivity();
        assertEquals(101, phoneScreen.getIntExtra("type", 0));

        Intent codeScreen = askForCode(phoneScreen, PHONE);
        assertEquals("2001", codeScreen.getStringExtra("action"));
        setPassword(enterCode(codeScreen, PHONE), "new789");
        assertEquals("1", AppConfig.loginUserinfo.getUserid());

        AppConfig.loginUserinfo = null;
        LoginActivity again = open(LoginActivity.class, new Intent());
        type(again, R.id.cet_user_phone, PHONE);
        type(again, R.id.cet_user_password, "new789");
        click(again, R.id.btn_login);
        started(again);
        assertEquals("1", AppConfig.loginUserinfo.getUserid());
    }

    /** A third-party account not yet bound gets a phone number, then is logged in. */
    @Test
    public void bindAPhoneToAThirdPartyAccount() {
        Intent codeScreen = askForCode(new Intent().putExtra("type", 102)
                .putExtra("openType", "1").putExtra("openId", "wx-open-1"), PHONE);
        assertEquals("wx-open-1", codeScreen.getStringExtra("openId"));
        Intent next = enterCode(codeScreen, PHONE);

        assertEquals(IndexFragment.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, AppConfig.loginUserinfo.getMobile());
        assertTrue(UserFlow.prefs().getBoolean("ISLOGIN"));
        assertTrue(UserFlow.prefs().getValue("userinfo").contains("username"));
    }

    /** The ID card number stands in for the SMS code; a malformed one is caught. */
    @Test
    public void proveWhoIAmWhenThePhoneIsUnusable() {
        PhoneNotUseActivity notUse = open(PhoneNotUseActivity.class, new Intent()
                .putExtra("phoneNumber", PHONE).putExtra("type", 101).putExtra("status", "0"));
        type(notUse, R.id.cet_user_identitycard, "110101199001011234");
        click(notUse, R.id.btn_commit);
        assertEquals("身份证格式不正确", toast());

        type(notUse, R.id.cet_user_identitycard, ID_CARD);
        click(notUse, R.id.btn_commit);
        Intent next = started(notUse);
        assertEquals(6150, next.getIntExtra("type", 0));
        setPassword(next, "new789");
        assertEquals("1", AppConfig.loginUserinfo.getUserid());
    }
}
