/*
 * Drives the me-tab fragment under Robolectric against a backend that the class starts once and
 * stops after all tests. Each test sets the sign-in state first. openTab then hosts a fresh
 * fragment in a bare activity and waits on its row list. row reads bound views by adapter
 * position, and started gives the intent the host activity launched, so each click is judged by
 * the screen it starts rather than by what it shows.
 */
package co.cymebex.mian.ui.me;

import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.global.AppConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.Backend;
import co.cymebex.R;
import co.cymebex.mian.ui.me.fragment.FragmentMy;
import co.cymebex.mian.ui.pay.RechargeActivity;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.uservip.ui.VipGiftActivity;

/** The me tab, signed in (profile, car, service grid) and signed out. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Set once in startBackend from UserFlow.start and kept for the class lifetime; nothing else
     * here reads it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = UserFlow.start();
    }

    @AfterClass
    public static void stopBackend() {
        UserFlow.stop();
    }

    /** The tab as the main screen holds it. */
    private static FragmentMy openTab(FragmentActivity[] host) {
        // The one-element array lets openTab hand the host activity back to the caller alongside
        // the fragment, because the tests later need the host to read the intents it started.
        host[0] = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentMy tab = new FragmentMy();
        host[0].getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The wait is on the fragment's row model list, not on views. The idleFor that follows
        // gives the RecyclerView a main-looper turn, so findViewHolderForAdapterPosition can find
        // bound holders.
        settleUntil(() -> tab.getArrayList().size() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return tab;
    }

    private static View row(FragmentMy tab, int position) {
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerview);
        // For a position that is not yet laid out, findViewHolderForAdapterPosition returns null,
        // and this line then throws. That is why callers idle the main looper before asking.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void signedInShowsProfileCarAndServicesThatOpenTheirScreens() throws Exception {
        UserFlow.signIn();
        FragmentActivity[] host = new FragmentActivity[1];
        FragmentMy tab = openTab(host);
        int[] types = new int[4];
        for (int i = 0; i < 4; i++) {
            // The type codes are read straight from the model list, so they pin the row order
            // whatever the adapter draws.
            types[i] = tab.getArrayList().get(i).getTypeview();
        }
        // profile, my car (the seed user has one), coupons, share
        assertEquals("[0, 2, 3, 4]", java.util.Arrays.toString(types));
        assertEquals("测试车主", ((TextView) row(tab, 0).findViewById(R.id.user_name)).getText().toString());
        assertEquals("京 A 12345", ((TextView) row(tab, 1).findViewById(R.id.carnumber)).getText().toString());

        RecyclerView services = row(tab, 1).findViewById(R.id.service_list);
        assertEquals(12, services.getAdapter().getItemCount());
        // The nested service list lays out its own children, so it gets another looper turn before
        // its holders are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        services.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(RechargeActivity.class.getName(), started(host[0]).getComponent().getClassName());
        // code 26: the member gift bag
        services.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertEquals(VipGiftActivity.class.getName(), started(host[0]).getComponent().getClassName());
    }

    @Test
    public void signedOutShowsTheLoginHeader() {
        // The cached user and the ISLOGIN flag are cleared together to put the tab in the
        // signed-out state. In that state the first row has header type 5 instead of the profile
        // type 0.
        AppConfig.loginUserinfo = null;
        UserFlow.prefs().putBoolean("ISLOGIN", false);
        FragmentActivity[] host = new FragmentActivity[1];
        FragmentMy tab = openTab(host);
        assertEquals(5, tab.getArrayList().get(0).getTypeview());
        row(tab, 0).findViewById(R.id.login).performClick();
        Intent next = started(host[0]);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen gets the extra "mine" under the key "type", which identifies the tab as
        // the screen that sent the user there.
        assertEquals("mine", next.getStringExtra("type"));
    }
}
