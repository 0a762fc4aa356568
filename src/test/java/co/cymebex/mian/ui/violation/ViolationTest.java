package co.cymebex.mian.ui.violation;

import static co.cymebex.mian.ui.insurance.Screens.click;
import static co.cymebex.mian.ui.insurance.Screens.clickInDialog;
import static co.cymebex.mian.ui.insurance.Screens.open;
import static co.cymebex.mian.ui.insurance.Screens.settle;
import static co.cymebex.mian.ui.insurance.Screens.settleUntil;
import static co.cymebex.mian.ui.insurance.Screens.started;
import static co.cymebex.mian.ui.insurance.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.TestServer;
import co.cymebex.mian.ui.car.ui.EditCarInfoActivity;
import co.cymebex.mian.ui.car.ui.MyCarListActivity;
import co.cymebex.mian.ui.insurance.Screens;
import co.cymebex.mian.ui.violation.ui.CarOrgActivity;
import co.cymebex.mian.ui.violation.ui.NewViolationRecordActivity;

import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The default car's violations, the query region, the reminder switch. */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest {

    private NewViolationRecordActivity record;

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
        reopen();
    }

    private void reopen() {
        record = open(NewViolationRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewViolationRecordActivity.class));
        settleUntil(() -> "京 A 12345".equals(text(R.id.tv_plate_number)));
    }

    private String text(int id) {
        return ((TextView) record.findViewById(id)).getText().toString();
    }

    /** The default car's record, then a fresh query. */
    @Test
    public void checkTheViolationsOfMyCar() {
        assertEquals("1", text(R.id.tv_untreated_violation_num));
        assertEquals("200", text(R.id.tv_fine_num));
        assertEquals("3", text(R.id.tv_deduct_marks_num));
        assertEquals("罚款（元）", ((TextView) ((ViewGroup) record.findViewById(R.id.tv_fine_num).getParent()).getChildAt(1)).getText().toString());
        assertEquals("北京", text(R.id.tv_switch_cify));
        RecyclerView rows = record.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());

        click(record, R.id.btn_refresh_violation_record);
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** A region picked from the list becomes the car's query region. */
    @Test
    public void setTheQueryRegion() {
        click(record, R.id.tv_switch_cify);
        Intent pick = started();
        CarOrgActivity org = open(CarOrgActivity.class, pick);
        ListView regions = org.findViewById(R.id.citylist);
        settleUntil(() -> regions.getAdapter() != null);
        assertEquals(2, regions.getAdapter().getCount());
        regions.performItemClick(regions.getAdapter().getView(1, null, regions), 1, 1);
        assertEquals(CarOrgActivity.RESULT_CODE, shadowOf(org).getResultCode());
        Intent result = shadowOf(org).getResultIntent();
        assertEquals("广东", result.getStringExtra("cityname"));

        shadowOf(record).receiveResult(pick, CarOrgActivity.RESULT_CODE, result);
        settle();
        assertEquals("广东", text(R.id.tv_switch_cify));
        // the server keeps it: the record read again shows the new region and its records
        reopen();
        assertEquals("广东", text(R.id.tv_switch_cify));
        assertEquals("2", text(R.id.tv_untreated_violation_num));

        // a region with no records: the empty panel covers the rows of the region before
        shadowOf(record).receiveResult(pick, CarOrgActivity.RESULT_CODE, new Intent()
                .putExtra("cityorg", "shanghai").putExtra("cityname", "上海").putExtra("lsprefix", "沪"));
        settle();
        View empty = record.findViewById(R.id.ll_no_violation_record);
        RecyclerView rows = record.findViewById(R.id.recyclerView);
        boolean covered = empty.getVisibility() == View.VISIBLE && empty.getParent() == rows.getParent()
                && empty.getHeight() == rows.getHeight() && empty.getHeight() > 0
                && ((ViewGroup) rows.getParent()).indexOfChild(empty) > ((ViewGroup) rows.getParent()).indexOfChild(rows);

        // back to the seed's region for the other tests of the shared stand-in
        shadowOf(record).receiveResult(pick, CarOrgActivity.RESULT_CODE, new Intent()
                .putExtra("cityorg", "beijing").putExtra("cityname", "北京").putExtra("lsprefix", "京"));
        settle();
        assertTrue("the empty panel covers the list", covered);
    }

    /** A car whose record opened empty shows the records a fresh query finds. */
    @Test
    public void aRecordOpenedEmptyShowsTheRecordsOfAFreshQuery() {
        click(record, R.id.tv_switch_cify);
        Intent pick = started();
        // the car's region without records, kept by the server: the record opens empty
        shadowOf(record).receiveResult(pick, CarOrgActivity.RESULT_CODE, new Intent()
                .putExtra("cityorg", "shanghai").putExtra("cityname", "上海").putExtra("lsprefix", "沪"));
        settle();
        try {
            reopen();
            assertEquals("0", text(R.id.tv_untreated_violation_num));

            // the seed's region and records again on the server: the fresh query finds the record
            TestServer.get().reset();
            click(record, R.id.btn_refresh_violation_record);
            settle();
            RecyclerView rows = record.findViewById(R.id.recyclerView);
            assertEquals(View.GONE, record.findViewById(R.id.ll_no_violation_record).getVisibility());
            assertTrue("the record's row is listed", rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        } finally {
            // the seed's region for the other tests of the shared stand-in
            TestServer.get().reset();
        }
    }

    /** A car just added has no city yet: made the default, its record offers the city switch by its hint. */
    @Test
    public void aNewCarWithNoCityShowsTheCitySwitch() {
        try {
            EditCarInfoActivity edit = open(EditCarInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditCarInfoActivity.class));
            Message type = new Message();
            Bundle picked = new Bundle();
            picked.putString("carstyle", "2019款 40 TFSI 时尚型");
            picked.putString("carstyleid", "1");
            type.obj = picked;
            type.what = BusConfig.CARTYPE;
            RxBus.getDefault().post(type);
            settle();
            ((EditText) edit.findViewById(R.id.et_edit_plate_number)).setText("C24680");
            ((EditText) edit.findViewById(R.id.et_edit_mileage)).setText("3000");
            click(edit, R.id.btn_edit_car_commit);
            settleUntil(() -> "添加车辆信息成功".equals(toast()));

            MyCarListActivity cars = open(MyCarListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCarListActivity.class));
            RecyclerView list = cars.findViewById(R.id.recyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_state).performClick();
            clickInDialog(R.id.cancel);
            settle();

            record = open(NewViolationRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewViolationRecordActivity.class));
            settleUntil(() -> "京 C 24680".equals(text(R.id.tv_plate_number)));
            TextView city = record.findViewById(R.id.tv_switch_cify);
            assertTrue(city.getText().length() == 0 && "切换城市".equals(String.valueOf(city.getHint())) && city.getWidth() > 0);
        } finally {
            // the seed's one car again for the other tests of the shared stand-in
            TestServer.get().reset();
        }
    }

    /** The reminder is on for the seed car; switched off it stays off, then on again. */
    @Test
    public void turnTheReminderOffAndOn() {
        assertEquals("已开启", text(R.id.tv_open_violation));
        click(record, R.id.tv_open_violation);
        settle();
        assertEquals("开启", text(R.id.tv_open_violation));
        assertEquals("违章提醒已关闭", toast());

        reopen();
        assertEquals("开启", text(R.id.tv_open_violation));

        click(record, R.id.tv_open_violation);
        settle();
        assertEquals("已开启", text(R.id.tv_open_violation));
        assertEquals("违章提醒已开启", toast());
    }
}
