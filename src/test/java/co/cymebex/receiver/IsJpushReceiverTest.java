/*
 * Robolectric tests send the notification-opened broadcast with the app's package as its category
 * and the payload JSON as an extra, then read the activity the receiver started through the
 * application. Each test first writes the ISLOGIN flag, which decides between the login screen and
 * the place the payload's action names.
 */
package co.cymebex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import co.cymebex.mian.ui.coupon.activity.MineCouponActivity;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;

import com.mireren.global.AppConfig;
import com.mireren.utils.LCSharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification, broadcast to the receiver the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class IsJpushReceiverTest {

    private static Intent tapped(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application, since the receiver starts the activity from a non-activity
        // context; this is null if nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void logIn(boolean in) {
        // Writes the login flag into the app's shared preferences file, where the receiver is
        // expected to look it up.
        new LCSharedPreferencesHelper(RuntimeEnvironment.getApplication(), AppConfig.SHARED_PATH).putBoolean("ISLOGIN", in);
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        logIn(false);
        Intent next = tapped("{\"action\":\"1016\"}");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("type"));
        // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK, since there
        // is no calling task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aLoggedInUserGoesWhereTheNotificationPoints() {
        logIn(true);
        assertEquals(MineCouponActivity.class.getName(), tapped("{\"action\":\"1016\"}").getComponent().getClassName());

        Intent page = tapped("{\"action\":\"1015\",\"url\":\"http://127.0.0.1/a.html?id=3\"}");
        assertEquals(WebLoadingActivity.class.getName(), page.getComponent().getClassName());
        // app=android is appended after the existing query, so "?id=3" becomes
        // "?id=3&app=android".
        assertEquals("http://127.0.0.1/a.html?id=3&app=android", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("isshare", false));
    }
}
