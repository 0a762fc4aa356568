/*
 * Robolectric tests of the car-wash store list and the two ways out of it: a store's page, and
 * buying the header's package. The port is chosen once for the class. Each test then starts its
 * own Backend through WashFlow and stops it afterwards. stores() is the shared entry point: it
 * opens the list, refuses the location prompt and waits for the first row. Later asserts read the
 * rows and the header from the list answer.
 */
package co.cymebex.mian.ui.washcar;

import static co.cymebex.mian.ui.washcar.WashFlow.open;
import static co.cymebex.mian.ui.washcar.WashFlow.refusePermission;
import static co.cymebex.mian.ui.washcar.WashFlow.row;
import static co.cymebex.mian.ui.washcar.WashFlow.started;
import static co.cymebex.mian.ui.washcar.WashFlow.waitForRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.washcar.activity.CarWashActivity;
import co.cymebex.mian.ui.washcar.activity.ServePayActivity;
import co.cymebex.mian.ui.washcar.activity.ShopInfoActivity;
import co.cymebex.mian.ui.washcar.bean.CarWashModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The car-wash stores near the user, found without a location fix. */
@RunWith(RobolectricTestRunner.class)
public class CarWashTest {

    /**
     * Kept per test so tearDown stops the same instance that setUp started.
     */
    private Backend backend;

    @BeforeClass
    public static void port() throws Exception {
        // Runs once before any per-test start, so every Backend in the class uses the same chosen
        // port.
        WashFlow.choosePort();
    }

    @Before
    public void setUp() throws Exception {
        backend = WashFlow.start();
    }

    @After
    public void tearDown() {
        WashFlow.stop(backend);
    }

    /** Opens the store list as the home tab does and answers the location prompt "no". */
    static CarWashActivity stores() {
        CarWashActivity screen = open(CarWashActivity.class, new Intent());
        // Refusing the prompt is the path under test: the rows must still arrive with no location
        // fix.
        refusePermission(screen);
        // Waits for one row, so callers can read row 0 without a race against the load.
        waitForRows((ListView) screen.findViewById(R.id.newfrendslist), 1);
        return screen;
    }

    @Test
    public void listsTheStoresAndOpensOne() {
        CarWashActivity screen = stores();
        ListView list = screen.findViewById(R.id.newfrendslist);

        View store = row(list, 0);
        assertEquals("快洁洗车", ((TextView) store.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("1.2km", ((TextView) store.findViewById(R.id.distance)).getText().toString());
        // the header shows the package the list answer carries
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_title_parent).getVisibility());
        assertEquals("普通洗车", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("25", ((TextView) screen.findViewById(R.id.price)).getText().toString());

        // Position 0 and id 0 make this the same call a tap on the first row would produce.
        list.performItemClick(store, 0, 0);
        Intent next = started(screen, ShopInfoActivity.class);
        assertEquals("1", next.getStringExtra("store_id"));
        // The whole row bean travels as a Serializable extra alongside its id.
        assertEquals("快洁洗车", ((CarWashModel.DataBean.ListBean) next.getSerializableExtra("store")).getStore_name());
    }

    @Test
    public void buyingThePackageAsksForLoginFirst() throws Exception {
        CarWashActivity screen = stores();
        // This first tap comes before signIn, so it must route to login with type "home".
        screen.findViewById(R.id.buy).performClick();
        assertEquals("home", started(screen, LoginActivity.class).getStringExtra("type"));

        WashFlow.signIn();
        screen.findViewById(R.id.buy).performClick();
        Intent pay = started(screen, ServePayActivity.class);
        assertEquals("普通洗车", pay.getStringExtra("name"));
        assertEquals("25", pay.getStringExtra("price"));
        // The expected storeId is "0", not the first row's "1".
        assertEquals("0", pay.getStringExtra("storeId"));
    }
}
