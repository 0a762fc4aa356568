/*
 * Checks the behaviour upload end to end. The service the application started at launch is taken
 * from the started-service queue, and one click is recorded through RyOnClickListener into an
 * emptied behaviour table. The service is then run until the table drains or 100 s pass.
 */
package co.cymebex.mian.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import co.cymebex.TestServer;
import co.cymebex.mian.model.RyOnClickListener;

import com.mireren.bean.Behaviour;
import com.mireren.db.BaseDaoImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The behaviour upload: the app's start starts the service, which sends the queue every 90 s. */
@RunWith(RobolectricTestRunner.class)
public class RyServiceTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void theServiceTheAppStartsSendsTheRecordedClicksAndEmptiesTheQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService consumes that start, so a second call in the same test would not
        // see it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RyService.class.getName(), started.getComponent().getClassName());

        // the queue may hold clicks that earlier tests in this JVM recorded
        BaseDaoImpl<Behaviour, Integer> queue = new BaseDaoImpl<>(app, Behaviour.class);
        // Cleared by table name so the row count below is exactly the one click.
        queue.delete("tb_behaviour");

        // a click recorded the way the screens record theirs
        View button = new View(app);
        button.setOnClickListener(new RyOnClickListener(app) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                bundle.putString("interfacename", "home");
                bundle.putString("incidentname", "banner");
                return bundle;
            }
        });
        button.performClick();
        List<Behaviour> stored = queue.queryAll();
        assertEquals(1, stored.size());
        assertEquals("banner", stored.get(0).getIncidentname());

        // Builds the service from the same intent; startCommand gets flags 0 and start id 1.
        Robolectric.buildService(RyService.class, started).create().startCommand(0, 1);
        // 100 s allows one full 90 s cycle; the main looper is idled every 200 ms so posted work
        // and replies can run.
        long end = System.currentTimeMillis() + 100_000;
        while (!queue.queryAll().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        assertTrue("the sent rows stay in the queue", queue.queryAll().isEmpty());
    }
}
