/*
 * Tests how the permission screen reports to its static listener, for one granted and one refused
 * permission. ask installs a listener that records each answer with its code in answers. It then
 * builds the screen from the given intent and idles the main looper, so the answer arrives before
 * the asserts. One test takes the intent that PermissonsUtils starts from a caller activity; the
 * other builds the intent directly with the camera type extra.
 */
package co.cymebex.mian.ui.phonepermissons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import co.cymebex.mian.model.OnPermissonsListener;
import co.cymebex.mian.utils.PermissonsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The permission screen asks for one permission and tells the listener its answer. */
@RunWith(RobolectricTestRunner.class)
public class GetPermissonsTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list and sees
     * only its own answers.
     */
    private final List<String> answers = new ArrayList<>();

    /** Opens the screen with the intent the caller starts, the listener set as callers set it. */
    private GetPermissons ask(Intent intent) {
        // The listener is set statically on GetPermissons before the screen is built, so it is
        // already in place when the screen answers during setup.
        GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
            @Override
            public void success(int code) {
                answers.add("granted " + code);
            }

            @Override
            public void fild(int code) {
                answers.add("refused " + code);
            }
        });
        GetPermissons screen = Robolectric.buildActivity(GetPermissons.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aGrantedLocationIsReportedWithItsCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PermissonsUtils.getPermissonsUtils().getLocationPermissons(caller);
        GetPermissons screen = ask(shadowOf(caller).getNextStartedActivity());
        assertEquals("[granted 1000]", answers.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedCameraIsReportedWithItsCode() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        GetPermissons screen = ask(new Intent(RuntimeEnvironment.getApplication(), GetPermissons.class)
                .putExtra("type", GetPermissons.GET_OPEN_CAMERA));
        assertEquals("[refused 1233]", answers.toString());
        assertTrue(screen.isFinishing());
    }
}
