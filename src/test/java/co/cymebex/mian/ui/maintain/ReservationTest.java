/*
 * Runs the booking and checkout screens under Robolectric against the backend that UserFlow
 * starts, signing in before each test and stopping it after each one. The helpers build on one
 * another: checkoutOfOneItem adds the package row on the upkeep screen and opens checkout,
 * pickTheStore goes through the store list and its location prompt and hands the store back with
 * giveResult, booking waits for the reservation screen's data, and fillBooking accepts each
 * picker's first choice through confirmPicker. The tests clear the static GPSUtils instance in
 * setUp and assert on the backend's seeded stores, times and bookings.
 */
package co.cymebex.mian.ui.maintain;

import static co.cymebex.mian.ui.maintain.MaintainFlow.row;
import static co.cymebex.mian.ui.maintain.MaintainFlow.text;
import static co.cymebex.mian.ui.maintain.MaintainFlow.withText;
import static co.cymebex.mian.ui.user.UserFlow.afterToast;
import static co.cymebex.mian.ui.user.UserFlow.click;
import static co.cymebex.mian.ui.user.UserFlow.clickInDialog;
import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settle;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static co.cymebex.mian.ui.user.UserFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.ui.MaintainShopAddressActivity;
import co.cymebex.mian.ui.maintain.ui.MaintainTallyOrderActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepReservationDesActivity;
import co.cymebex.mian.ui.maintain.ui.UpkeepReservationActivity;
import co.cymebex.mian.ui.maintain.ui.UpkeepReservationOrderActivity;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.mian.ui.phonepermissons.GetPermissons;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.Payutils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.Backend;

/**
 * Checkout with a booking, and the bookings: list, book at a store, detail,
 * reschedule, cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = UserFlow.start();
        UserFlow.signIn();
        // the location helper keeps the first screen that asked; each test starts without one
        Field single = GPSUtils.class.getDeclaredField("gpsUtils");
        single.setAccessible(true);
        // The field is static, so the first argument is null, and the second argument resets it to
        // null.
        single.set(null, null);
    }

    @After
    public void tearDown() {
        UserFlow.stop();
    }

    /** Confirms the picker shown last with its wheels where they start (the first choices). */
    private static void confirmPicker() {
        // getLatestDialog gives the dialog shown most recently, so this relies on the click just
        // before it having opened the picker. The assertion only catches the case where there is
        // no dialog at all.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("no picker", picker);
        // withText searches the whole dialog for the exact text. If nothing matches, it returns
        // null and this click throws.
        withText(picker.getWindow().getDecorView(), "确定").performClick();
    }

    /** Picks the first project and the first free time, then names the contact. */
    private static void fillBooking(UpkeepReservationActivity booking) {
        // Each click opens a picker that confirmPicker accepts at once, so the project and the
        // time are both first entries. A later test expects these to be time_id "1" and 2030-06-01
        // 09:00-12:00.
        click(booking, R.id.ll_upkeep_project_type);
        confirmPicker();
        click(booking, R.id.rl_reservation_date);
        confirmPicker();
        type(booking, R.id.cet_name, "张三");
        // A valid number. bookingAtAStoreIsListedOpenedAndCancelled shows that a seven-digit one
        // is rejected.
        type(booking, R.id.cet_phone, UserFlow.PHONE);
    }

    /** The booking screen, once the store's projects, dates and advisers have come. */
    private static UpkeepReservationActivity booking(Intent intent) {
        UpkeepReservationActivity booking = open(UpkeepReservationActivity.class, intent);
        // settleUntil keeps settling until the lambda is true. A non-null value in the activity's
        // options field is taken as the sign that the data has arrived.
        settleUntil(() -> {
            try {
                Field options = UpkeepReservationActivity.class.getDeclaredField("options");
                options.setAccessible(true);
                return options.get(booking) != null;
            } catch (ReflectiveOperationException e) {
                // Wrapping the checked exception lets it be thrown from the lambda. If the field
                // is renamed, the test fails instead of waiting.
                throw new AssertionError(e);
            }
        });
        return booking;
    }

    /** The result a screen finished with, handed back to the screen that started it. */
    private static void giveResult(Activity from, Activity to, Intent request) {
        ShadowActivity shadow = shadowOf(from);
        // Replays the code and intent that from set when it finished into to's onActivityResult,
        // under the request that started from. The settle lets the receiving screen apply it.
        shadowOf(to).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        settle();
    }

    /** The checkout of one item added on the upkeep screen. */
    private static MaintainTallyOrderActivity checkoutOfOneItem() {
        UpKeepActivity upkeep = open(UpKeepActivity.class, new Intent()
                .putExtra("model_id", "2")
                .putExtra("model_name", "2019款 260TURBO 精英版")
                .putExtra("plate_number", "京A12345"));
        // Row 1 is the package, since row 0 is the carousel. Only one add click is made, so the
        // cart holds one item.
        row((RecyclerView) upkeep.findViewById(R.id.recyclerview_teams), 1).itemView
                .findViewById(R.id.pop_product_add).performClick();
        settle();
        // With an item in the cart, right_re starts the checkout. started returns that intent,
        // which is then opened.
        click(upkeep, R.id.right_re);
        return open(MaintainTallyOrderActivity.class, started(upkeep));
    }

    /** The checkout's store, picked in the store list after the location prompt is declined. */
    private static void pickTheStore(MaintainTallyOrderActivity checkout) {
        click(checkout, R.id.addAddress);
        Intent pickStore = started(checkout);
        assertEquals(MaintainShopAddressActivity.class.getName(), pickStore.getComponent().getClassName());
        MaintainShopAddressActivity stores = open(MaintainShopAddressActivity.class, pickStore);
        // the store list waits for the location prompt the program opens; the user declines it
        Intent ask = started(stores);
        assertEquals(GetPermissons.class.getName(), ask.getComponent().getClassName());
        // setup takes the prompt through create, start and resume. The declined answer is what
        // lets the store list load.
        GetPermissons prompt = Robolectric.buildActivity(GetPermissons.class, ask).setup().get();
        settleUntil(() -> ((android.widget.ListView) stores.findViewById(R.id.newfrendslist)).getCount() > 0);
        // the system prompt it asked for is not a screen of the program
        Intent system = shadowOf(prompt).peekNextStartedActivity();
        // A started intent with no component is an implicit one, not a screen of the app. It is
        // removed from the queue only in that case, so a start of one of the app's screens stays
        // in place.
        if (system != null && system.getComponent() == null) {
            shadowOf(prompt).getNextStartedActivity();
        }
        // btn_affirm finishes the store list with the chosen store as its result, which giveResult
        // passes to the checkout.
        click(stores, R.id.btn_affirm);
        giveResult(stores, checkout, pickStore);
        assertEquals("安心保养中心", text(checkout.getWindow().getDecorView(), R.id.name_title));
    }

    /** The checkout books a time at the chosen store and places the order. */
    @Test
    public void checkoutBooksATimeAtTheStoreAndPlacesTheOrder() {
        MaintainTallyOrderActivity checkout = checkoutOfOneItem();

        // a booking needs a store first
        click(checkout, R.id.rl_reservation_time);
        assertTrue(shadowOf(checkout).getNextStartedActivity() == null);

        pickTheStore(checkout);

        click(checkout, R.id.rl_reservation_time);
        Intent book = started(checkout);
        assertEquals(UpkeepReservationActivity.class.getName(), book.getComponent().getClassName());
        assertTrue(book.getBooleanExtra("isReservationTimeEnter", false));
        UpkeepReservationActivity booking = booking(book);
        fillBooking(booking);
        click(booking, R.id.btn_commit);
        // Coming in from checkout (isReservationTimeEnter true), commit does not send the booking.
        // It hands the choice back as a result under UPKEEP_RESERVATION, with a bundle under
        // "reservation_date".
        assertEquals(MaintainTallyOrderActivity.UPKEEP_RESERVATION, shadowOf(booking).getResultCode());
        Bundle chosen = shadowOf(booking).getResultIntent().getBundleExtra("reservation_date");
        assertEquals("1", chosen.getString("time_id"));
        // The plate reaches the booking screen from the upkeep extras, by way of checkout.
        assertEquals("京A12345", chosen.getString("license_plate"));
        giveResult(booking, checkout, book);
        // The shown text has two spaces after 已预约, and the half-day name between the date and the
        // hours.
        assertEquals("已预约  2030-06-01 上午 09:00-12:00", text(checkout.getWindow().getDecorView(), R.id.tv_reservation_time));

        click(checkout, R.id.right_re);
        // Saving the order takes a network round trip, so the test waits for the dialog that has
        // the affirm button instead of taking whichever dialog came last.
        settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.affirm) != null);
        // the order is saved and the payment choice offered; Alipay has its pay parameters and answers unpaid
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        clickInDialog(R.id.affirm);
        clickInDialog(R.id.zhifubao);
        Intent result = started(checkout);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The default is true, so a missing extra fails the assertion rather than passing it.
        assertFalse(result.getBooleanExtra("pay_result", true));
    }

    /** The first label of the store list's first row, once the list is laid out. */
    private static String firstLabel(ListView list) {
        // Without a measure and layout, the ListView has no child views. Its 4000-pixel height
        // gives room for the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The list has not been scrolled, so child 0 is the adapter's row 0. pop_product_color
        // holds one view per label.
        ViewGroup labels = (ViewGroup) list.getChildAt(0).findViewById(R.id.pop_product_color);
        return ((TextView) labels.getChildAt(0)).getText().toString();
    }

    /** A store picked in the list keeps the labels it showed (sign 4: 高大上). */
    @Test
    public void pickedStoreKeepsItsLabels() {
        MaintainShopAddressActivity stores = open(MaintainShopAddressActivity.class, new Intent().putExtra("modleinfoid", "2"));
        Robolectric.buildActivity(GetPermissons.class, started(stores)).setup();
        ListView list = (ListView) stores.findViewById(R.id.newfrendslist);
        settleUntil(() -> list.getCount() > 0);
        assertEquals("高大上", firstLabel(list));
        // The click uses position 0 and id 0. The label is read again afterwards, because the
        // click makes the list redraw its rows.
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();
        assertEquals("高大上", firstLabel(list));
    }

    /** Paid by Alipay, the checkout hands the payment result the number of the order it saved. */
    @Test
    public void checkoutPaymentNamesTheSavedOrder() {
        // the pay helper keeps the first screen that asked; this test's checkout is to be that one
        Payutils.ryDialogUtils = null;
        MaintainTallyOrderActivity checkout = checkoutOfOneItem();
        pickTheStore(checkout);

        // Clears the dialogs that pickTheStore left, so the wait below is met only by the dialog
        // this click opens.
        ShadowDialog.reset();
        click(checkout, R.id.right_re);
        settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.affirm) != null);
        clickInDialog(R.id.affirm);
        clickInDialog(R.id.zhifubao);
        Intent result = started(checkout);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        String number = result.getStringExtra("order_num");
        // Saved orders are numbered with a BY prefix, as in BY20190301001.
        assertTrue("order number: " + number, number != null && number.startsWith("BY"));
    }

    /** Book at a store; the booking is listed, opened, and cancelled. */
    @Test
    public void bookingAtAStoreIsListedOpenedAndCancelled() {
        // The extras a store screen passes. The plate comes split into its province character and
        // the rest, and with isReservationTimeEnter false, commit books directly.
        Intent atStore = new Intent()
                .putExtra("isReservationTimeEnter", false)
                .putExtra("store_id", "2")
                .putExtra("store_name", "安心保养中心")
                .putExtra("store_phone", "010-80000002")
                .putExtra("carstyle", "本田 雅阁")
                .putExtra("carstyleid", "2")
                .putExtra("plate", "京")
                .putExtra("plate_number", "A12345");
        UpkeepReservationActivity booking = booking(atStore);
        click(booking, R.id.btn_commit);
        // An empty form is rejected with the project message first.
        assertEquals("请选择保养项目", toast());
        fillBooking(booking);
        // A seven-digit number fails the phone check, even though every other field is filled.
        type(booking, R.id.cet_phone, "1380000");
        click(booking, R.id.btn_commit);
        assertEquals("请输入正确的手机号", toast());
        type(booking, R.id.cet_phone, UserFlow.PHONE);
        click(booking, R.id.btn_commit);
        settle();
        assertEquals("预约成功", toast());
        afterToast();
        assertTrue(booking.isFinishing());

        UpkeepReservationOrderActivity list = open(UpkeepReservationOrderActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_reservation_order);
        // Row 0 is the backend's existing booking and row 1 is the one just made.
        assertEquals(2, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder mine = row(rows, 1);
        assertEquals("预约时间：2030-06-01 09:00-12:00", text(mine.itemView, R.id.tv_date));
        assertEquals("待保养", text(mine.itemView, R.id.tv_status));

        mine.itemView.performClick();
        Intent detailIntent = started(list);
        assertEquals(UpKeepReservationDesActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The new booking gets id "2", after the seeded booking 1.
        assertEquals("2", detailIntent.getStringExtra("id"));
        UpKeepReservationDesActivity detail = open(UpKeepReservationDesActivity.class, detailIntent);
        click(detail, R.id.btn_wait_upkeep_cancel);
        // btn_left is the dialog button that confirms the cancellation.
        clickInDialog(R.id.btn_left);
        settle();
        assertEquals("取消成功", toast());
        // A second settle lets the list screen, which is still open, reload before its row is
        // read.
        settle();
        assertEquals("已取消", text(row(rows, 1).itemView, R.id.tv_status));
    }

    /** A booking is rescheduled from its detail; only the time changes. */
    @Test
    public void bookingIsRescheduledFromItsDetail() {
        // Seeded booking 1, with status 1 opening it as waiting for service, so the revise and
        // cancel buttons are present.
        UpKeepReservationDesActivity detail = open(UpKeepReservationDesActivity.class,
                new Intent().putExtra("id", "1").putExtra("status", "1"));
        assertEquals("京A12345", text(detail.getWindow().getDecorView(), R.id.tv_plate_number));
        click(detail, R.id.btn_wait_upkeep_revise);
        Intent revise = started(detail);
        assertEquals(UpkeepReservationActivity.class.getName(), revise.getComponent().getClassName());

        UpkeepReservationActivity booking = booking(revise);
        // When revising, the time starts empty and must be picked again; the other fields are not
        // picked here.
        click(booking, R.id.btn_commit);
        assertEquals("请选择预约时间", toast());
        click(booking, R.id.rl_reservation_date);
        confirmPicker();
        click(booking, R.id.btn_commit);
        settle();
        assertEquals("修改预约成功", toast());
        // This result code makes the detail screen finish once giveResult delivers it.
        assertEquals(UpKeepReservationDesActivity.UPKEEP_RESERVATION_DES_FINISH, shadowOf(booking).getResultCode());
        giveResult(booking, detail, revise);
        assertTrue(detail.isFinishing());

        UpkeepReservationOrderActivity list = open(UpkeepReservationOrderActivity.class, new Intent());
        // Only the time changed, so the seeded booking is still row 0, now showing the first free
        // time.
        assertEquals("预约时间：2030-06-01 09:00-12:00",
                text(row((RecyclerView) list.findViewById(R.id.rv_reservation_order), 0).itemView, R.id.tv_date));
    }

    /** Another store offers its own projects for the car's model, its own times and advisers. */
    @Test
    public void eachStoreOffersItsOwnProjectsTimesAndAdvisers() {
        // Store 3 with model id 1. The picks that follow read that store's own first project, time
        // and adviser, unlike store 2's.
        UpkeepReservationActivity booking = booking(new Intent()
                .putExtra("store_id", "3").putExtra("store_name", "德系专修中心")
                .putExtra("carstyle", "奥迪 奥迪A4L").putExtra("carstyleid", "1"));
        View page = booking.getWindow().getDecorView();
        click(booking, R.id.ll_upkeep_project_type);
        confirmPicker();
        assertEquals("德系小保养", text(page, R.id.tv_upkeep_project_type_name));
        click(booking, R.id.rl_reservation_date);
        confirmPicker();
        // The date and the hours are shown in separate views here, unlike the combined text on the
        // checkout.
        assertEquals("2030-06-05", text(page, R.id.tv_reservation_date_content));
        assertEquals("14:00-17:00", text(page, R.id.tv_time));
        click(booking, R.id.rl_service_adviser);
        confirmPicker();
        assertEquals("王师傅", text(page, R.id.tv_service_adviser_content));
    }
}
