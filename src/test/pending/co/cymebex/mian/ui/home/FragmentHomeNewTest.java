package co.cymebex.mian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import co.cymebex.R;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.washcar.activity.CarWashActivity;
import co.cymebex.mian.ui.welcome.IndexFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The home tab as the main screen shows it, fed by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeNewTest {

    private Backend backend;
    private IndexFragment index;
    private RecyclerView feed;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(Integer.getInteger("server.port", 0));
        // the user allows the location the home tab asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        index = Robolectric.buildActivity(IndexFragment.class).setup().visible().get();
        settle();
        Fragment home = null;
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeNew) home = f;
        }
        assertNotNull(home);
        feed = home.getView().findViewById(R.id.recycler_view);
        shadowOf(index).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the feed row by row until a row shows the text. */
    private View findInFeed(String text) throws InterruptedException {
        for (int pos = 0; pos < feed.getAdapter().getItemCount(); pos++) {
            feed.scrollToPosition(pos);
            feed.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 480, 800);
            View found = find(feed, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void feedShowsThePostsAndServicesTheServerSends() throws Exception {
        assertNotNull("service grid entry", findInFeed("违章查询"));
        assertNotNull("post from post_list", findInFeed("新车磨合期注意事项"));
    }

    @Test
    public void serviceGridTapRoutesByItsCode() throws Exception {
        // code 3 (maintenance) needs a login
        ((View) findInFeed("保养").getParent()).performClick();
        Intent login = shadowOf(index).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("home", login.getStringExtra("type"));

        // code 7 (car wash) does not
        ((View) findInFeed("洗车").getParent()).performClick();
        assertEquals(CarWashActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }
}
