package co.cymebex.mian.ui.userpost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import co.cymebex.TestServer;

import com.mireren.bean.LoginUserinfo;
import com.mireren.global.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Uses the shared backend stand-in, reset for each test, and helps to drive the community screens.
 */
public abstract class CommunityTestBase {

    protected Backend backend;

    /** Starts the shared stand-in before the application loads AppConfig, which reads its port once. */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** The seed data again for each test, as a fresh stand-in would have. */
    @Before
    public void resetBackend() {
        backend = TestServer.get();
        backend.reset();
        AppConfig.loginUserinfo = null;
    }

    @After
    public void logout() {
        AppConfig.loginUserinfo = null;
    }

    /** The seed user, stored the way the login screen stores him. */
    protected static void login() {
        LoginUserinfo user = new LoginUserinfo();
        user.setUserid("1");
        user.setUsername("13800000000");
        user.setNickname("测试车主");
        user.setToken("seed-token-1");
        AppConfig.loginUserinfo = user;
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.SHARED_PATH, Context.MODE_PRIVATE)
                .edit().putBoolean("ISLOGIN", true).commit();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        settle();
        return activity;
    }

    /** Shows a fragment in a plain host screen, as a tab of the main screen would. */
    protected static android.support.v4.app.FragmentActivity host(android.support.v4.app.Fragment fragment) throws InterruptedException {
        android.support.v4.app.FragmentActivity activity = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class)
                .setup().visible().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return activity;
    }

    /** Lets the HTTP thread answer and the main looper deliver it. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first view showing text (contains), searching the tree below root. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls a list row by row until a row shows the text. */
    protected static TextView findInList(android.support.v7.widget.RecyclerView list, String text) {
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            layout(list);
            TextView found = findText(list, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays a list out so its rows exist. */
    protected static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    /** A field of the screen or view, declared in its class or a superclass. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The popup window shown last (share, report, comment windows). */
    protected static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
