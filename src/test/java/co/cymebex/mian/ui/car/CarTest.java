/*
 * Exercises the car screens against the local backend with a signed-in user and camera permission
 * granted. The photo path reaches into the licence screen by reflection to fire the camera
 * callback with a file written to the cache. The hand-entry path imitates the car-type chooser by
 * posting on RxBus. Helpers find views by text, type into form fields, and lay out the car list so
 * its rows are bound before they are read. Results are judged by toasts, started intents, row
 * counts and whether screens finish.
 */
package co.cymebex.mian.ui.car;

import static co.cymebex.mian.ui.user.UserFlow.afterToast;
import static co.cymebex.mian.ui.user.UserFlow.click;
import static co.cymebex.mian.ui.user.UserFlow.clickInDialog;
import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settle;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.CheckCardInfoActivity;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.car.ui.EditCarInfoActivity;
import co.cymebex.mian.ui.car.ui.MyCarListActivity;
import co.cymebex.mian.ui.car.ui.PicLicenseActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;
import co.cymebex.mian.ui.user.UserFlow;

import com.mireren.photoselector.model.OnTakePicListener;
import com.mireren.photoselector.widget.DrivingLicenseCameraView;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.widget.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import backend.Backend;

/**
 * Add a car from a photographed driving licence, enter one by hand, list the cars
 * and make one the default.
 */
@RunWith(RobolectricTestRunner.class)
public class CarTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // UserFlow.start returns the backend it started; sign-in follows so the car screens have a
        // user.
        backend = UserFlow.start();
        UserFlow.signIn();
        // Granted in advance so the licence screen does not ask for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        UserFlow.stop();
    }

    /** What the camera view hands on when a picture is taken. */
    private static OnTakePicListener camera(PicLicenseActivity screen) throws Exception {
        // dslMarker is declared on the screen's direct superclass, hence getSuperclass; if the
        // field sits anywhere else in the hierarchy, this throws NoSuchFieldException.
        Field marker = screen.getClass().getSuperclass().getDeclaredField("dslMarker");
        marker.setAccessible(true);
        Object view = marker.get(screen);
        // The listener is read from the camera view itself; calling its takePic acts as if the
        // shutter had produced a file at that path.
        Field listener = DrivingLicenseCameraView.class.getDeclaredField("onTakePicListener");
        listener.setAccessible(true);
        return (OnTakePicListener) listener.get(view);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; it returns null
     * when none matches, which makes the caller's click throw.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The car type as the type chooser reports it when the user picks a model. */
    private static void chooseCarType(String name, String id) {
        // Builds the Message the chooser posts, with what set to BusConfig.CARTYPE and obj a
        // Bundle holding carstyle and carstyleid. Idling the main looper lets main-thread
        // subscribers receive it.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("carstyle", name);
        bundle.putString("carstyleid", id);
        msg.obj = bundle;
        msg.what = BusConfig.CARTYPE;
        RxBus.getDefault().post(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typeIn(EditCarInfoActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static RecyclerView.ViewHolder row(MyCarListActivity screen, int position) {
        // A RecyclerView binds rows only after layout, so the list is measured and laid out at 480
        // × 2000 px; findViewHolderForAdapterPosition returns null for a position that is not laid
        // out.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The licence photo is read by the server and the car form opens filled in. */
    @Test
    public void photographedLicenceOpensTheCarFormFilledIn() throws Exception {
        PicLicenseActivity pic = open(PicLicenseActivity.class, new Intent());
        // the camera here gives no picture: each tap of the shutter says so, the second one too
        for (int i = 1; i <= 2; i++) {
            withText(pic.getWindow().getDecorView(), "拍照").performClick();
            settle();
            assertEquals("拍照失败！", toast());
            assertEquals(i, ShadowToast.shownToastCount());
        }
        // The file handed to the camera callback; its path must come back as the "localpath"
        // extra.
        File photo = new File(pic.getCacheDir(), "licence.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});

        camera(pic).takePic(photo.getAbsolutePath());
        Intent next = started(pic);

        assertEquals(EditCarInfoActivity.class.getName(), next.getComponent().getClassName());
        // The recognised fields travel as one serialized ListBean under "picdata"; the expected
        // values are what the backend returns for a licence.
        UserCar.DataBean.ListBean car = (UserCar.DataBean.ListBean) next.getSerializableExtra("picdata");
        assertEquals("京B67890", car.getPlate_number());
        assertEquals("LSVAM4187C2000002", car.getCart_frame_number());
        assertEquals("2020-05-01", car.getCart_date());
        assertEquals(photo.getAbsolutePath(), next.getStringExtra("localpath"));

        EditCarInfoActivity edit = open(EditCarInfoActivity.class, next);
        // The form splits the plate into its leading character and the rest.
        assertEquals("京", ((TextView) edit.findViewById(R.id.tv_edit_plate_prefix)).getText().toString());
        assertEquals("B67890", ((TextView) edit.findViewById(R.id.et_edit_plate_number)).getText().toString());
    }

    /** Skip the photo, enter the car by hand; it is saved and the car list shows it. */
    @Test
    public void carEnteredByHandIsSavedAndListed() throws Exception {
        // The "type" extra must reach the form unchanged.
        PicLicenseActivity pic = open(PicLicenseActivity.class, new Intent().putExtra("type", "2"));
        withText(pic.getWindow().getDecorView(), "跳过").performClick();
        Intent next = started(pic);
        assertEquals(EditCarInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));

        EditCarInfoActivity edit = open(EditCarInfoActivity.class, next);
        // A car type is chosen first, since the form refuses a car without one.
        chooseCarType("2019款 40 TFSI 时尚型", "1");
        // Typed in lower case; the list later shows it upper-cased and spaced as "京 C 24680".
        typeIn(edit, R.id.et_edit_plate_number, "c24680");
        typeIn(edit, R.id.et_edit_mileage, "3000");
        click(edit, R.id.btn_edit_car_commit);
        // Waits for any toast, since saving needs the backend's answer, then checks which toast it
        // was.
        settleUntil(() -> toast() != null);
        assertEquals("添加车辆信息成功", toast());
        // sent from the upkeep screen ("type" 2): back there with the new car
        assertEquals(UpKeepActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        afterToast();
        assertTrue(edit.isFinishing());

        MyCarListActivity list = open(MyCarListActivity.class, new Intent());
        // the hint row, the seeded car, the new car, the add row
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("京 C 24680", ((TextView) row(list, 2).itemView.findViewById(R.id.tv_plate)).getText().toString());
    }

    /** The form's checks: a car type first, then a plate in the right form. */
    @Test
    public void carFormRefusesMissingTypeAndBadPlate() {
        // The plate is well formed, so the refusal can only come from the missing car type.
        EditCarInfoActivity edit = open(EditCarInfoActivity.class, new Intent());
        typeIn(edit, R.id.et_edit_plate_number, "A12345");
        click(edit, R.id.btn_edit_car_commit);
        assertEquals("车辆信息不能为空", toast());

        chooseCarType("2019款 40 TFSI 时尚型", "1");
        // With a type chosen, a two-character plate fails the format check.
        typeIn(edit, R.id.et_edit_plate_number, "12");
        click(edit, R.id.btn_edit_car_commit);
        assertEquals("车牌号格式有误，请修改后继续添加", toast());
        settle();
        // Neither refusal closes the form.
        assertTrue(!edit.isFinishing());
    }

    /** A car for the violation query is not saved before its city is picked. */
    @Test
    public void violationCarFormRefusesACarWithoutCity() {
        CheckCardInfoActivity check = open(CheckCardInfoActivity.class, new Intent());
        ((ClearEditText) check.findViewById(R.id.cet_car_number)).setText("B24680");
        ((ClearEditText) check.findViewById(R.id.cet_car_frame_num)).setText("LFV2A21K8C4001234");
        ((ClearEditText) check.findViewById(R.id.cet_engine_num)).setText("E123456");
        // The save handler is called directly, with null for the clicked view.
        check.onSaveCheckClick(null);
        settle();
        assertEquals("请选择查询城市", toast());
        assertTrue(!check.isFinishing());
    }

    /** Deleting the only car leaves the list empty, with the no-car panel. */
    @Test
    public void deletingTheLastCarEmptiesTheList() {
        MyCarListActivity list = open(MyCarListActivity.class, new Intent());
        // Row 1 is the only car the backend seeds; its edit link opens the form from which it is
        // deleted.
        row(list, 1).itemView.findViewById(R.id.tv_edit).performClick();
        EditCarInfoActivity edit = open(EditCarInfoActivity.class, shadowOf(list).getNextStartedActivity());
        // The toolbar's right title starts the delete, and R.id.affirm confirms it in the dialog.
        click(edit, R.id.tb_right_title);
        clickInDialog(R.id.affirm);
        settleUntil(() -> "车辆已删除".equals(toast()));
        settle();
        // With no car left, the adapter reports no rows at all, not even the hint and add rows.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_car).getVisibility());
    }

    /** The list shows the car; it can be made the default and opened for editing. */
    @Test
    public void carListSetsTheDefaultAndOpensTheEditor() {
        MyCarListActivity list = open(MyCarListActivity.class, new Intent());
        RecyclerView.ViewHolder car = row(list, 1);
        // A height above zero shows the hint row was bound and laid out, not just counted.
        assertTrue("the hint row shows", row(list, 0).itemView.getHeight() > 0);
        assertEquals("京 A 12345", ((TextView) car.itemView.findViewById(R.id.tv_plate)).getText().toString());

        car.itemView.findViewById(R.id.iv_state).performClick();
        // In this dialog the button with id cancel is the one after which the default is set, as
        // the toast shows.
        clickInDialog(R.id.cancel);
        settle();
        assertEquals("已设为默认车辆", toast());

        car.itemView.findViewById(R.id.tv_edit).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(EditCarInfoActivity.class.getName(), next.getComponent().getClassName());
        // Opening from the list sets isupdate; saving then yields the change toast rather than the
        // add toast.
        assertTrue(next.getBooleanExtra("isupdate", false));
        EditCarInfoActivity edit = open(EditCarInfoActivity.class, next);
        typeIn(edit, R.id.et_edit_mileage, "15000");
        click(edit, R.id.btn_edit_car_commit);
        settle();
        assertEquals("修改车辆信息成功", toast());
    }
}
