package co.cymebex.mian.ui.insurance;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.TestServer;
import co.cymebex.mian.ui.user.UserFlow;

import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.utils.LCSharedPreferencesHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * What the insurance, rescue and violation tests share: the backend stand-in, the seed user signed
 * in as the login screen stores a user, starting a screen and waiting for the stand-in's answers.
 */
public final class Screens {

    private Screens() {
    }

    /** The shared stand-in, and the seed user (session token seed-token-1) signed in. */
    public static void signIn() throws Exception {
        TestServer.get();
        LoginUserinfo user = new LoginUserinfo();
        user.setUserid("1");
        user.setToken("seed-token-1");
        user.setUsername("13800000000");
        user.setMobile("13800000000");
        user.setNickname("测试车主");
        user.setRealname("张三");
        user.setAuth("1");
        user.setIs_paypwd("1");
        AppConfig.loginUserinfo = user;
        new LCSharedPreferencesHelper(RuntimeEnvironment.getApplication(), AppConfig.SHARED_PATH).putBoolean("ISLOGIN", true);
        new BaseDaoImpl<LoginUserinfo, Integer>(RuntimeEnvironment.getApplication(), LoginUserinfo.class).saveOrUpdate(user);
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return UserFlow.open(screen, intent);
    }

    /** Runs the main looper while the HTTP threads answer, until done holds (5 s at most). */
    public static void settleUntil(BooleanSupplier done) {
        UserFlow.settleUntil(done);
    }

    /** Gives a request time to be answered and delivered. */
    public static void settle() {
        UserFlow.settle();
    }

    /** The screen the program started last (from any screen or adapter). */
    public static Intent started() {
        final Intent[] next = new Intent[1];
        settleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("no screen was started", next[0]);
        return next[0];
    }

    public static void type(Activity activity, int id, String text) {
        UserFlow.type(activity, id, text);
    }

    public static void click(Activity activity, int id) {
        UserFlow.click(activity, id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return UserFlow.toast();
    }

    /** Taps a view of the dialog shown last. */
    public static void clickInDialog(int id) {
        UserFlow.clickInDialog(id);
    }

    /** The first TextView under root that shows text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
