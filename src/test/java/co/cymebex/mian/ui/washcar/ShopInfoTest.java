package co.cymebex.mian.ui.washcar;

import static co.cymebex.mian.ui.washcar.WashFlow.dialog;
import static co.cymebex.mian.ui.washcar.WashFlow.open;
import static co.cymebex.mian.ui.washcar.WashFlow.prefs;
import static co.cymebex.mian.ui.washcar.WashFlow.refusePermission;
import static co.cymebex.mian.ui.washcar.WashFlow.row;
import static co.cymebex.mian.ui.washcar.WashFlow.settleUntil;
import static co.cymebex.mian.ui.washcar.WashFlow.started;
import static co.cymebex.mian.ui.washcar.WashFlow.toast;
import static co.cymebex.mian.ui.washcar.WashFlow.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.washcar.activity.CarWashActivity;
import co.cymebex.mian.ui.washcar.activity.ServePayActivity;
import co.cymebex.mian.ui.washcar.activity.ShopInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A car-wash store's page, reached from the store list. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {

    private Backend backend;

    @BeforeClass
    public static void port() throws Exception {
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

    /** The first store of the list, opened with what the list hands on. */
    static ShopInfoActivity store() {
        CarWashActivity list = CarWashTest.stores();
        ListView stores = list.findViewById(R.id.newfrendslist);
        stores.performItemClick(row(stores, 0), 0, 0);
        ShopInfoActivity screen = open(ShopInfoActivity.class, started(list, ShopInfoActivity.class));
        refusePermission(screen);
        waitForRows((ListView) screen.findViewById(R.id.service_list), 2);
        return screen;
    }

    /** The store's tag at index, with its count (the review rows hold tags of the same id). */
    static String tag(ShopInfoActivity screen, int index) {
        ViewGroup page = (ViewGroup) screen.findViewById(R.id.commit_list).getParent();
        ViewGroup tags = (ViewGroup) page.getChildAt(page.indexOfChild(screen.findViewById(R.id.commit_list)) + 1);
        return ((TextView) tags.getChildAt(index)).getText().toString();
    }

    private static String text(ShopInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoreItsServicesAndReviews() throws Exception {
        ShopInfoActivity screen = store();

        assertEquals("快洁洗车", text(screen, R.id.name));
        assertEquals("营业时间：08:00-20:00", text(screen, R.id.time));
        assertEquals("建国路8号", text(screen, R.id.address));
        assertEquals("1：专业洗车\n", text(screen, R.id.info_list));
        assertEquals("4.8", text(screen, R.id.tv_rank));
        ListView reviews = screen.findViewById(R.id.commit_list);
        assertEquals(1, reviews.getAdapter().getCount());
        assertEquals("洗得很干净", ((TextView) row(reviews, 0).findViewById(R.id.content)).getText().toString());
        // the reviews' tags counted: the one review carries tag 5
        assertEquals("服务热情0", tag(screen, 0));
        assertEquals("经济实惠1", tag(screen, 4));

        // a service is bought at this store
        WashFlow.signIn();
        ListView services = screen.findViewById(R.id.service_list);
        row(services, 1).findViewById(R.id.buy).performClick();
        Intent pay = started(screen, ServePayActivity.class);
        assertEquals("精致洗车", pay.getStringExtra("name"));
        assertEquals("58.00", pay.getStringExtra("price"));
        assertEquals("2", pay.getStringExtra("projectId"));
        assertEquals("1", pay.getStringExtra("storeId"));

        screen.findViewById(R.id.callhpone).performClick();
        assertEquals("是否拨打号码？010-80000001",
                ((TextView) dialog().findViewById(R.id.title)).getText().toString());
    }

    /** A store left at once on the first visit opens no guide over the closed page; the next visit does. */
    @Test
    public void theGuideWaitsForAStoreThatIsStillOpen() {
        ShopInfoActivity screen = open(ShopInfoActivity.class, new Intent().putExtra("store_id", "1"));
        screen.finish();
        settleUntil(() -> shownOver(screen) != null);
        assertNull(shownOver(screen));
        assertFalse(prefs().getBoolean("isWashShow"));

        ShopInfoActivity again = open(ShopInfoActivity.class, new Intent().putExtra("store_id", "1"));
        settleUntil(() -> shownOver(again) != null);
        assertTrue(shownOver(again).isShowing());
        assertTrue(prefs().getBoolean("isWashShow"));
    }

    /** The dialog shown over the screen; a store page of an earlier test may still show its own guide. */
    private static Dialog shownOver(Activity screen) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (((ContextWrapper) shown.getContext()).getBaseContext() == screen) {
                return shown;
            }
        }
        return null;
    }

    @Test
    public void withoutAStoreIdNothingIsAsked() {
        ShopInfoActivity screen = open(ShopInfoActivity.class, new Intent());
        assertEquals("没有获取到商店ID", toast());
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
