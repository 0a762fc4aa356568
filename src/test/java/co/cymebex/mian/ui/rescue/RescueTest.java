/*
 * Drives the rescue screens in Robolectric through the shared Screens helpers: each test signs in,
 * opens activities from intents, types and clicks, then waits with settle or settleUntil before
 * checking toasts, rows and started intents. Screens that hand back a result are chained by hand:
 * the intent a screen started is opened as the next activity, and its result intent is passed back
 * with receiveResult. The place chooser gets its fix when a location is pushed straight into the
 * location helper's listener. Lists are laid out by hand, or rows are built with getView, before
 * they are read or tapped. My rescues is reopened after each change, so a count taken before a
 * request can be compared with the count after it.
 */
package co.cymebex.mian.ui.rescue;

import static co.cymebex.mian.ui.insurance.Screens.click;
import static co.cymebex.mian.ui.insurance.Screens.clickInDialog;
import static co.cymebex.mian.ui.insurance.Screens.intent;
import static co.cymebex.mian.ui.insurance.Screens.open;
import static co.cymebex.mian.ui.insurance.Screens.settle;
import static co.cymebex.mian.ui.insurance.Screens.settleUntil;
import static co.cymebex.mian.ui.insurance.Screens.started;
import static co.cymebex.mian.ui.insurance.Screens.text;
import static co.cymebex.mian.ui.insurance.Screens.toast;
import static co.cymebex.mian.ui.insurance.Screens.type;
import static co.cymebex.mian.ui.insurance.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.insurance.Screens;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.view.FlowLayout;

import com.amap.api.location.AMapLocation;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Request a rescue (its place nearby or by keyword), my rescues (cancel), rate a finished one,
 * view the rating.
 * The seed user has a finished rescue (1, not rated yet) and a pending one (2).
 */
@RunWith(RobolectricTestRunner.class)
public class RescueTest {

    /**
     * Runs before each test, so every screen opened below talks to the backend as the signed-in
     * seed user.
     */
    @Before
    public void signIn() throws Exception {
        Screens.signIn();
    }

    /**
     * Each call opens a new list screen, so the rows reflect the backend at that moment; the
     * adapter is returned so rows can be built with getView without laying the list out.
     */
    private static ListAdapter myRescues() {
        RescueAssessmentActivity mine = open(RescueAssessmentActivity.class, intent(RescueAssessmentActivity.class));
        ListView list = mine.findViewById(R.id.layout_carlist);
        settleUntil(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    /**
     * Returns only once the service area holds three choices, so the tests' taps at index 0 or 1
     * always find a view.
     */
    private static RescueActivity rescueForm() {
        RescueActivity rescue = open(RescueActivity.class, intent(RescueActivity.class));
        FlowLayout service = rescue.findViewById(R.id.service);
        settleUntil(() -> service.getChildCount() == 3);
        return rescue;
    }

    /**
     * The settle lets the work the tap starts finish before the next step reads the form.
     */
    private static void chooseService(RescueActivity rescue, int index) {
        ((FlowLayout) rescue.findViewById(R.id.service)).getChildAt(index).performClick();
        settle();
    }

    /** Service, contact, the place picked on the map screen and the region. */
    @Test
    public void requestARescue() {
        // Taken before the request, so the new rescue's row is expected at index before, after the
        // existing ones.
        int before = myRescues().getCount();
        RescueActivity rescue = rescueForm();
        chooseService(rescue, 0);
        type(rescue, R.id.cet_user_name, "张三");
        type(rescue, R.id.cet_user_phone, "13800000000");

        click(rescue, R.id.iv_user_location);
        Intent choose = started();
        assertEquals(ChooseLocationActivity.class.getName(), choose.getComponent().getClassName());
        // the places within 1000 m of the fix, nearest first; a tap returns the place
        ChooseLocationActivity chooser = chooseLocation(choose);
        // The list's id comes from the map library's resources, not the app's.
        RecyclerView places = chooser.findViewById(com.mireren.paysdk.R.id.recyclerView);
        assertEquals(5, places.getAdapter().getItemCount());
        assertEquals("建国路加油站", text(tapRow(places, 0), R.id.tv_name));
        // The tap has set the chooser's result; the test delivers it to the form itself with the
        // same request intent and result code 1000, as the system would.
        Intent place = shadowOf(chooser).getResultIntent();
        assertEquals(1000, shadowOf(chooser).getResultCode());
        assertEquals("39.9086,116.4632", place.getStringExtra("latitude") + "," + place.getStringExtra("longitude"));
        shadowOf(rescue).receiveResult(choose, 1000, place);
        assertEquals("建国路12号", ((EditText) rescue.findViewById(R.id.cet_user_location)).getText().toString());

        // The region starts empty with only its hint; confirming the dialog with its first values
        // gives "北京市,北京市".
        assertEquals("请选择地区", ((TextView) rescue.findViewById(R.id.tv_user_address)).getHint().toString());
        click(rescue, R.id.tv_user_address);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成").performClick();
        assertEquals("北京市,北京市", text(rescue.getWindow().getDecorView(), R.id.tv_user_address));

        click(rescue, R.id.btn_commit);
        settle();
        ListAdapter list = myRescues();
        assertEquals(before + 1, list.getCount());
        // The new rescue is the last row, at index before.
        View row = list.getView(before, null, null);
        assertEquals("待处理", text(row, R.id.status));
        assertEquals("救援地址：建国路12号", text(row, R.id.address));
        assertEquals("本田 雅阁", text(row, R.id.carname));
    }

    /** A rescue asked for tomorrow's first slot keeps that slot when it is changed without the date picker. */
    @Test
    public void aChangedRescueKeepsItsSlot() {
        int before = myRescues().getCount();
        RescueActivity rescue = rescueForm();
        chooseService(rescue, 0);
        type(rescue, R.id.cet_user_name, "张三");
        type(rescue, R.id.cet_user_phone, "13800000000");
        click(rescue, R.id.iv_user_location);
        Intent choose = started();
        ChooseLocationActivity chooser = chooseLocation(choose);
        tapRow(chooser.findViewById(com.mireren.paysdk.R.id.recyclerView), 0);
        shadowOf(rescue).receiveResult(choose, 1000, shadowOf(chooser).getResultIntent());
        click(rescue, R.id.tv_user_address);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成").performClick();
        click(rescue, R.id.rl_escure_date);
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Value 2 in the slot picker, confirmed, gives "明天 09:00--12:00" on the form, while the
        // list later shows the slot with a single dash.
        find(dates, NumberPicker.class).setValue(2);
        withText(dates, "完成").performClick();
        assertEquals("明天 09:00--12:00", text(rescue.getWindow().getDecorView(), R.id.tv_escure_date));
        click(rescue, R.id.btn_commit);
        settle();
        // Only the end is checked, since the date part of the slot depends on the day the test
        // runs.
        String slot = text(myRescues().getView(before, null, null), R.id.time);
        assertTrue(slot.endsWith(" 09:00-12:00"));

        // the service is chosen again (my rescues don't list it), the date is left alone
        myRescues().getView(before, null, null).findViewById(R.id.update).performClick();
        // The update button's intent opens the form again, whose services load anew before one is
        // chosen.
        RescueActivity change = open(RescueActivity.class, started());
        settleUntil(() -> ((FlowLayout) change.findViewById(R.id.service)).getChildCount() == 3);
        chooseService(change, 0);
        click(change, R.id.btn_commit);
        settle();
        assertEquals(slot, text(myRescues().getView(before, null, null), R.id.time));
    }

    /** The place search: a keyword offers the city's places that hold it and returns the chosen one. */
    @Test
    public void searchAPlaceByKeyword() {
        // Opened from a plain intent, so no form waits for its result here.
        ChooseLocationActivity chooser = chooseLocation(intent(ChooseLocationActivity.class));
        // the re-locate button over the map shows
        assertTrue(chooser.findViewById(R.id.iv_location).getWidth() > 0);
        click(chooser, R.id.tv_search);
        Intent toSearch = started();
        MapSearchActivity search = open(MapSearchActivity.class, toSearch);
        RecyclerView tips = search.findViewById(com.mireren.paysdk.R.id.recyclerView);
        // A keyword no place holds leaves the list empty and shows the no-data view.
        type(search, R.id.cet_map_search, "火星");
        settle();
        assertEquals(0, tips.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_no_data).getVisibility());

        // the Guangzhou one is left out
        type(search, R.id.cet_map_search, "加油站");
        settle();
        assertEquals(3, tips.getAdapter().getItemCount());
        assertEquals("望京加油站", text(tapRow(tips, 2), R.id.tv_name));
        // The search's result is handed to the chooser, which turns it into its own result with
        // code 1000, carrying the address and coordinates.
        shadowOf(chooser).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Intent place = shadowOf(chooser).getResultIntent();
        assertEquals(1000, shadowOf(chooser).getResultCode());
        assertEquals("广顺北大街2号 40.0021,116.4683", place.getStringExtra("address") + " "
                + place.getStringExtra("latitude") + "," + place.getStringExtra("longitude"));
    }

    /** The place screen with a fix near the car wash on 建国路 handed to the location helper. */
    private static ChooseLocationActivity chooseLocation(Intent intent) {
        // Robolectric gives no real fix, so one is built and pushed into the helper's listener for
        // this chooser; its coordinates lie next to the first place listed, 39.9086,116.4632.
        ChooseLocationActivity chooser = open(ChooseLocationActivity.class, intent);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.4630);
        fix.setProvince("北京市");
        fix.setCity("北京市");
        GPSUtils.getGPSUtils(chooser).onLocationChanged(fix);
        settle();
        return chooser;
    }

    /** Lays the list out and taps its row; the row is returned. */
    private static View tapRow(RecyclerView list, int position) {
        // Exact width 480 and at most 2000 in height, so the list measures to its content and then
        // lays out at that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // getChildAt counts laid-out children, so it matches the adapter position only while the
        // list is at its top and the row falls within the 2000 px.
        View row = list.getChildAt(position);
        row.performClick();
        return row;
    }

    /**
     * The checks run in order: without a service the service toast comes first; with service 1
     * chosen and the name blank, the name toast comes next.
     */
    @Test
    public void aServiceAndANameAreNeeded() {
        RescueActivity rescue = rescueForm();
        click(rescue, R.id.btn_commit);
        assertEquals("请选择服务救援服务项", toast());
        chooseService(rescue, 1);
        type(rescue, R.id.cet_user_name, "");
        click(rescue, R.id.btn_commit);
        assertEquals("请输入姓名", toast());
    }

    /** A service tapped on and at once off again is not chosen, so it is not sent. */
    @Test
    public void aServiceTappedOnAndOffIsNotChosen() {
        RescueActivity rescue = rescueForm();
        View first = ((FlowLayout) rescue.findViewById(R.id.service)).getChildAt(0);
        // The second tap undoes the first, leaving no service chosen.
        first.performClick();
        first.performClick();
        settle();
        click(rescue, R.id.btn_commit);
        assertEquals("请选择服务救援服务项", toast());
    }

    /** A closed form no longer reloads its services when the bus asks the forms to (code 32); an open one does. */
    @Test
    public void aClosedFormDoesNotReload() {
        // The controller is kept so this form can be taken through pause, stop and destroy by
        // hand.
        ActivityController<RescueActivity> closing = Robolectric.buildActivity(RescueActivity.class, intent(RescueActivity.class)).setup();
        FlowLayout closed = closing.get().findViewById(R.id.service);
        settleUntil(() -> closed.getChildCount() == 3);
        closing.get().finish();
        closing.pause().stop().destroy();
        // Both lists are emptied so that a reload shows up as three children again.
        closed.removeAllViews();
        FlowLayout open = rescueForm().findViewById(R.id.service);
        open.removeAllViews();

        // The message goes on the default bus with what set to ME_CAR_LIST, which every open form
        // receives.
        Message reload = new Message();
        reload.what = BusConfig.ME_CAR_LIST;
        RxBus.getDefault().post(reload);
        settleUntil(() -> open.getChildCount() == 3);
        // A further settle lets any work on the closed form run before its list is checked to
        // still be empty.
        settle();
        assertEquals(3, open.getChildCount());
        assertEquals(0, closed.getChildCount());
    }

    /** My rescues; the pending one is cancelled. */
    @Test
    public void cancelAPendingRescue() {
        // Row 1 is the seeded pending rescue (2).
        View pending = myRescues().getView(1, null, null);
        assertEquals("待处理", text(pending, R.id.status));
        pending.findViewById(R.id.cancel).performClick();
        clickInDialog(R.id.cancel);
        settle();
        assertEquals("已取消", toast());
        // The list shows the cancelled status with a trailing space.
        assertEquals("已取消 ", text(myRescues().getView(1, null, null), R.id.status));
    }

    /** Rating a finished rescue, then viewing the rating. */
    @Test
    public void rateAndViewTheRating() {
        // Row 0 is the seeded finished rescue (1), whose button reads 评价 while it is unrated.
        View finished = myRescues().getView(0, null, null);
        assertEquals("评价", text(finished, R.id.update));
        finished.findViewById(R.id.update).performClick();
        Intent rate = started();
        assertEquals(RescueCommitActivity.class.getName(), rate.getComponent().getClassName());

        RescueCommitActivity commit = open(RescueCommitActivity.class, rate);
        // The title bar's right text sends the review; the content is checked before the tag.
        click(commit, R.id.tb_right_title);
        assertEquals("评价信息不能为空", toast());
        find(commit.findViewById(R.id.commit), EditText.class).setText("来得很快");
        click(commit, R.id.tb_right_title);
        assertEquals("请选择标签", toast());
        withText(commit.findViewById(R.id.flowlayout), "细心").performClick();
        click(commit, R.id.tb_right_title);
        settle();
        assertEquals("发表成功", toast());

        View rated = myRescues().getView(0, null, null);
        assertEquals("已评价", text(rated, R.id.update));
        rated.findViewById(R.id.update).performClick();
        ShowRescueCommitActivity view = open(ShowRescueCommitActivity.class, started());
        TextView content = view.findViewById(R.id.commit);
        settleUntil(() -> "来得很快".equals(content.getText().toString()));
        assertEquals("来得很快", content.getText().toString());
        // The chosen tag is shown in white in the rating view.
        assertEquals(Color.WHITE, ((TextView) view.findViewById(R.id.flowlayout_item_two)).getCurrentTextColor());
        assertEquals("细心", text(view.getWindow().getDecorView(), R.id.flowlayout_item_two));
    }

    /**
     * Searches depth first, children in order, returning the first view of the type, the root
     * itself included, or null when none is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
