/*
 * Robolectric tests drive the wash-service screens against a backend that setUp starts and
 * tearDown stops, so each test has its own backend. The port is chosen once per class, before any
 * backend starts; setUp then starts the backend and signs in, in that order. The helpers go from
 * the service list through a tab and a row to one service's detail screen. Each test acts on that
 * screen and then checks the started intents, toasts or the list tabs again.
 */
package co.cymebex.mian.ui.washcar;

import static co.cymebex.mian.ui.washcar.WashFlow.clickInDialog;
import static co.cymebex.mian.ui.washcar.WashFlow.open;
import static co.cymebex.mian.ui.washcar.WashFlow.refusePermission;
import static co.cymebex.mian.ui.washcar.WashFlow.row;
import static co.cymebex.mian.ui.washcar.WashFlow.settleUntil;
import static co.cymebex.mian.ui.washcar.WashFlow.started;
import static co.cymebex.mian.ui.washcar.WashFlow.toast;
import static co.cymebex.mian.ui.washcar.WashFlow.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.washcar.activity.CommitWashActivity;
import co.cymebex.mian.ui.washcar.activity.WashCarActivity;
import co.cymebex.mian.ui.washcar.activity.WashCarInfoActivity;
import co.cymebex.mian.ui.washcar.activity.WashSuccessActivity;
import co.cymebex.mian.ui.washcar.bean.WashCar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The user's wash services by tab, using one at the store, its detail and a
 * refund. The seed user holds order XC201903010001 (unused) and XC201902200002 (used, not reviewed).
 */
@RunWith(RobolectricTestRunner.class)
public class WashServicesTest {

    /**
     * Handle returned by WashFlow.start, kept only so tearDown can hand it back to WashFlow.stop.
     */
    private Backend backend;

    @BeforeClass
    public static void port() throws Exception {
        // Runs once, before the first setUp, so the port is fixed before any backend is started.
        WashFlow.choosePort();
    }

    @Before
    public void setUp() throws Exception {
        backend = WashFlow.start();
        // Sign-in comes after the backend start, so it runs against the backend this test just
        // started.
        WashFlow.signIn();
    }

    @After
    public void tearDown() {
        WashFlow.stop(backend);
    }

    /** The list of tab index (0 unused, 1 to review, 2 history), once it holds rows. */
    static ListView tab(WashCarActivity screen, int index, int rows) {
        ((ViewPager) screen.findViewById(R.id.childView)).setCurrentItem(index);
        // Settling runs pending main-looper work, so the page for the new index exists before it
        // is looked up.
        WashFlow.settle();
        // The tag follows the support library's FragmentPagerAdapter format,
        // android:switcher:<pager id>:<position>; for index 2 it ends in ":2".
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.childView + ":" + index);
        assertNotNull("no page " + index, page);
        ListView list = page.getView().findViewById(R.id.layout_carlist);
        // Tests pass 0 to check that a tab has emptied, as after a service is used.
        waitForRows(list, rows);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        // Searches from the window's decor view, the root of everything the activity shows.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** From the unused tab, the detail of its first service. */
    private static WashCarInfoActivity detail(Intent listIntent) {
        WashCarActivity services = open(WashCarActivity.class, listIntent);
        // Only the unused tab's first row is opened; its button with id cancel is the one labelled
        // as the detail button in listsTheServicesByTab.
        View first = row(tab(services, 0, 1), 0);
        first.findViewById(R.id.cancel).performClick();
        // Robolectric records started activities but does not launch them, so the recorded intent
        // is replayed into a new detail screen.
        WashCarInfoActivity screen = open(WashCarInfoActivity.class, started(services, WashCarInfoActivity.class));
        // Refuses the permission request pending on the new detail screen before waiting for its
        // data.
        refusePermission(screen);
        // The detail loads asynchronously, and an empty car name means the data has not arrived
        // yet.
        settleUntil(() -> text(screen, R.id.carname).length() > 0);
        return screen;
    }

    @Test
    public void listsTheServicesByTab() {
        WashCarActivity screen = open(WashCarActivity.class, new Intent());

        // Each tab is expected to hold exactly one row for the two seed orders: the unused one on
        // tab 0, the used one on tab 1, and its history on tab 2.
        View unused = row(tab(screen, 0, 1), 0);
        assertEquals("普通洗车", text(unused, R.id.carname));
        assertEquals("快洁洗车", text(unused, R.id.username));
        assertEquals("详情", text(unused, R.id.cancel));

        View toReview = row(tab(screen, 1, 1), 0);
        assertEquals("精致洗车", text(toReview, R.id.carname));
        assertEquals("评价", text(toReview, R.id.cancel));
        // On the to-review tab the same button starts the review screen and passes it the row's
        // order as the Serializable extra carservice.
        toReview.findViewById(R.id.cancel).performClick();
        WashCar.DataBean.ListBean order = (WashCar.DataBean.ListBean) started(screen, CommitWashActivity.class)
                .getSerializableExtra("carservice");
        assertEquals("2", order.getWash_use_id());

        // The history row shows the used order's date in yyyy-MM-dd form.
        assertEquals("2019-02-20", text(row(tab(screen, 2, 1), 0), R.id.time));
    }

    /** At the store (its id comes with the list) the service is used at once. */
    @Test
    public void usesAServiceAtTheStore() {
        // The store id passed with the list lets the detail use the service directly; without it,
        // tapping use goes to scanning (see scanningWithoutTheCameraIsRefused).
        WashCarInfoActivity screen = detail(new Intent().putExtra("storeid", "1"));
        screen.findViewById(R.id.use).performClick();
        // The success screen is opened from the very intent the use started, so what it displays
        // comes from that intent's extras.
        Intent success = started(screen, WashSuccessActivity.class);
        assertEquals("XC201903010001", success.getStringExtra("order_num"));
        WashSuccessActivity done = open(WashSuccessActivity.class, success);
        assertEquals("XC201903010001", text(done, R.id.tv_order_id));
        assertEquals("使用成功", text(done, R.id.tv_pay_result));
        assertEquals("使用时间：", text(done, R.id.tv_pay_date_title));

        // now it is used: nothing left unused, and it waits for a review
        WashCarActivity services = open(WashCarActivity.class, new Intent());
        // After use the unused tab has 0 rows and the to-review tab has 2: the newly used order
        // plus the seed order that was already used.
        tab(services, 0, 0);
        tab(services, 1, 2);
    }

    /** Elsewhere the store's code is scanned, which needs the camera. */
    @Test
    public void scanningWithoutTheCameraIsRefused() {
        WashCarInfoActivity screen = detail(new Intent());
        screen.findViewById(R.id.use).performClick();
        // This refusal answers the camera request raised by the click, not the one already handled
        // inside detail.
        refusePermission(screen);
        assertEquals("获取权限失败！", toast());
    }

    @Test
    public void showsTheDetailAndRefundsIt() {
        WashCarInfoActivity screen = detail(new Intent());
        // The detail shows the seed unused order's number, its store, a price of 25.00 and a store
        // list whose first row is that same store.
        assertEquals("子订单编号：XC201903010001", text(screen, R.id.tv_ordernumber));
        assertEquals("此服务只在快洁洗车使用", text(screen, R.id.username));
        assertEquals("￥25.00", text(screen, R.id.tv_all_pay_price));
        assertEquals("快洁洗车", text(row((ListView) screen.findViewById(R.id.shoplist), 0), R.id.carname));

        // The right-hand toolbar title starts the refund, and the dialog button with id cancel
        // goes ahead with it.
        screen.findViewById(R.id.tb_right_title).performClick();
        clickInDialog(R.id.cancel);
        // The refund is answered asynchronously, so the test waits for its toast before asserting
        // on it.
        settleUntil(() -> "退款申请已被受理，请及时关注乐行账户变动~".equals(toast()));
        assertEquals("退款申请已被受理，请及时关注乐行账户变动~", toast());

        // opened again, the service is being refunded and can't be used
        WashCarInfoActivity again = detail(new Intent());
        // A new detail screen loads the order again, so the refunding state comes from the backend
        // rather than from the first screen.
        Button use = again.findViewById(R.id.use);
        assertEquals("退款中", use.getText().toString());
        assertFalse(use.isEnabled());
    }
}
