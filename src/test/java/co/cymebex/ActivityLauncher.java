/*
 * A plain main method that runs the Launch class through JUnit between starting and stopping the
 * local backend, then exits with 0 only on success. Launch grants the manifest's permissions and
 * builds the chosen activity. It then lets the main looper run and follows each intent the current
 * screen starts, paging past the first-run guide when the splash starts nothing, and skipping
 * screens that finish at once. Last, it prints the final decor view as a tree and can render it to
 * PNG.
 */
package co.cymebex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import co.cymebex.R;
import co.cymebex.mian.ui.welcome.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program outside the test suite, in Robolectric's sandbox, with the backend stand-in
 * running: the given activity (the launcher by default), then each screen it starts in turn, up to
 * the first that starts no other; prints that screen's view tree and, with -Dpng=..., draws it.
 *
 *   mvn -q test-compile exec:exec@launch -Dactivity=co.cymebex.mian.ui.welcome.WelcomeActivity -Dpng=target/main.png
 *
 * Not picked up by surefire: the name matches none of its test patterns.
 */
public final class ActivityLauncher {
    public static void main(String[] args) throws Exception {
        Backend backend = Backend.start(Backend.configuredPort());
        System.out.println("backend stand-in at " + backend.apiUrl());
        // Running through JUnitCore lets RobolectricTestRunner build the Android sandbox; calling
        // launch() directly would run without one.
        Result result = new JUnitCore().run(Request.aClass(Launch.class));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // the user allows what the program asks for at its start
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
            String name = System.getProperty("activity", "co.cymebex.mian.ui.welcome.WelcomeActivity");
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // setup() drives create, start and resume; visible() attaches the window so views are
            // laid out and can be clicked.
            Activity activity = Robolectric.buildActivity(cls).setup().visible().get();
            // At most 10 hops, so screens that keep starting each other cannot loop forever.
            for (int hop = 0; hop < 10; hop++) {
                settle();
                // getNextStartedActivity removes the intent it returns, so each call yields the
                // next queued start, or null.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null && activity instanceof SplashActivity) {
                    // first run: the user pages through the guide and taps the button its last page shows
                    ViewPager guide = activity.findViewById(R.id.viewPager);
                    // The last page index is count − 1: with 3 pages, item 2.
                    guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                    settle();
                    activity.findViewById(R.id.now_tiyan).performClick();
                    next = shadowOf(activity).getNextStartedActivity();
                }
                // Stops when nothing was started or the intent names no component, as with an
                // implicit intent.
                if (next == null || next.getComponent() == null) break;
                System.out.println(activity.getClass().getName() + " -> " + next.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // Building from the intent passes its extras to the new screen.
                Activity started = Robolectric.buildActivity(nextClass, next).setup().visible().get();
                settle();
                if (started.isFinishing()) {
                    // it closed itself (a permission prompt): the screen under it shows again
                    System.out.println(nextClass.getName() + " closed itself");
                    // The same activity stays current; on the next hop its queue is read again
                    // and, if empty, the loop ends.
                    continue;
                }
                activity = started;
            }
            settle();
            View root = activity.getWindow().getDecorView();
            dump(root, "");
            String png = System.getProperty("png", "");
            if (!png.isEmpty()) {
                // The decor view is measured and laid out at a fixed 480 × 800 px, so the image
                // has that size whatever the sandbox screen is.
                int w = 480, h = 800;
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, w, h);
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(png)) {
                    // PNG is lossless, so the quality argument has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("wrote " + png);
            }
        }

        /** Lets animations, delayed posts and the stand-in's answers run. */
        private static void settle() throws InterruptedException {
            // Each of 20 rounds advances the main looper's clock by 10 s, running due tasks, then
            // sleeps 50 ms for work on other threads such as backend replies, then runs what they
            // posted. The total is at least 1 s of real time and 200 s of looper time.
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        private static void dump(View v, String indent) {
            // Only views with an id get a name tag.
            String id = v.getId() == View.NO_ID ? "" : " #" + safeName(v);
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getName() + id + text);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }

        private static String safeName(View v) {
            try {
                // getResourceEntryName throws for ids with no resource entry, such as ones made at
                // run time; the fallback is hex, so id 42 gives "2a".
                return v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return Integer.toHexString(v.getId());
            }
        }
    }
}
