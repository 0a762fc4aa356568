/*
 * Covers the parking screens, with the user signed in before each test: the order list with its
 * fee and pay flow, a discount applied to the fee, the car-park overview, and plate management.
 * Screens are opened through the Screens helpers and checked by view text, toasts, shown dialogs
 * and started intents. The discount test changes a seeded order in the backend's private store by
 * reflection. It undoes the change in a finally block, so the other tests keep seeing the order
 * without a discount.
 */
package co.cymebex.mian.ui.park;

import static co.cymebex.mian.ui.insurance.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import co.cymebex.R;
import co.cymebex.TestServer;
import co.cymebex.mian.ui.park.activity.AddPlateCarActivity;
import co.cymebex.mian.ui.park.activity.ParkInfoActivity;
import co.cymebex.mian.ui.park.activity.ParkOrderInfoActivity;
import co.cymebex.mian.ui.park.activity.ParkOrderNewActivity;
import co.cymebex.mian.ui.park.bean.UserLicensePlateNumberListModel;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ParkTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    /** The order list, then from its "支付" button the fee and the settlement. */
    @Test
    public void parkingOrderIsListedAndItsFeeSettled() {
        ParkOrderNewActivity orders = open(ParkOrderNewActivity.class, intent(ParkOrderNewActivity.class));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        settleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The row is created and bound by hand from the adapter, so its views exist without a
        // layout pass of the RecyclerView.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("京A12345", text(row.itemView, R.id.plate_number));
        assertEquals("¥10.00", text(row.itemView, R.id.price));

        row.itemView.findViewById(R.id.is_pay).performClick();
        Intent pay = started();
        assertEquals(ParkOrderInfoActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("京A12345", pay.getStringExtra("plate_numbers"));
        // The pay button passes the plate and the store id as strings. These are the same two
        // extras the discount test puts on its intent by hand.
        assertEquals("1", pay.getStringExtra("store_id"));

        ParkOrderInfoActivity info = open(ParkOrderInfoActivity.class, pay);
        settleUntil(() -> "¥10.00".equals(text(info.getWindow().getDecorView(), R.id.money)));
        assertEquals("¥10.00", text(info.getWindow().getDecorView(), R.id.money));
        assertEquals("使用积分抵扣", text(info.getWindow().getDecorView(), R.id.bushiyong));
        // Resetting ShadowDialog first makes sure the latest dialog found below is one that this
        // click opened, not one left from earlier.
        ShadowDialog.reset();
        click(info, R.id.right_re);
        // The wait requires the affirm button as well as visibility, because the next
        // clickInDialog call depends on that button being present.
        settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.affirm) != null);
        assertTrue("the pay dialog did not open", ShadowDialog.getLatestDialog().isShowing());

        // by Alipay, which has the order's pay parameters and answers unpaid: the failure notice
        clickInDialog(R.id.affirm);
        // The zhifubao choice is clicked in the dialog that affirm brings up. The wait then looks
        // for the confirm button of the failure notice, which becomes the latest dialog.
        clickInDialog(R.id.zhifubao);
        settleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        assertEquals("确定", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm));
        assertEquals("支付失败", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.failure_title));
    }

    /** A parking discount comes off the fee once: 10.00 less 2.00 leaves 8.00 to pay. */
    @Test
    public void parkingDiscountIsTakenOffOnce() throws Exception {
        // the seeded open order, as the stand-in keeps it, given a discount for this case
        Field store = Backend.class.getDeclaredField("store");
        // Backend.store is private, so it is read by reflection from the TestServer instance. find
        // is private too and is called with the collection name, the key field and its value, and
        // it returns the order as a JSONObject that put then changes.
        store.setAccessible(true);
        Object data = store.get(TestServer.get());
        Method find = data.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
        find.setAccessible(true);
        JSONObject order = (JSONObject) find.invoke(data, "parkOrders", "id", "1");
        // The discount is stored as a string. With a 10.00 fee the screen must show 10.00 − 2.00 =
        // 8.00; if the discount were taken twice it would show 6.00.
        order.put("discounts", "2.00");
        try {
            ParkOrderInfoActivity info = open(ParkOrderInfoActivity.class, intent(ParkOrderInfoActivity.class)
                    .putExtra("plate_numbers", "京A12345").putExtra("store_id", "1"));
            // The wait is keyed on the 实付款 prefix so that the exact-text assertion runs only after
            // the amount line has been filled.
            settleUntil(() -> text(info.getWindow().getDecorView(), R.id.car_money).startsWith("实付款"));
            assertEquals("实付款：8.00元", text(info.getWindow().getDecorView(), R.id.car_money));
        } finally {
            // Removing the key returns the seeded order to its first state for the other tests,
            // which read the same backend data.
            order.remove("discounts");
        }
    }

    /** The car-park screen, which opens the plates: the nearest car park, its floors, and the order in progress there. */
    @Test
    public void findParkingShowsSpacesAndOrderInProgress() {
        ParkInfoActivity park = open(ParkInfoActivity.class, intent(ParkInfoActivity.class));
        GridView floors = park.findViewById(R.id.gridview);
        settleUntil(() -> floors.getAdapter().getCount() == 3);
        assertEquals("建国路停车场", text(park.getWindow().getDecorView(), R.id.title_hint));
        assertEquals("35", text(park.getWindow().getDecorView(), R.id.surplus_carport_num));
        assertEquals(3, floors.getAdapter().getCount());

        ShadowDialog.reset();
        click(park, R.id.park_pay);
        assertEquals("您有1个停车订单进行中~", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.order_num));

        click(park, R.id.bind_car);
        assertEquals(AddPlateCarActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Add a plate (with the checks on its number), switch auto-deduction, delete. */
    @Test
    public void platesAreAddedSwitchedAndDeleted() {
        AddPlateCarActivity plates = open(AddPlateCarActivity.class, intent(AddPlateCarActivity.class));
        ListView list = plates.findViewById(R.id.listview);
        settleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());

        click(plates, R.id.ll_add);
        // An empty number is rejected before any format check. "12" then passes the empty check
        // and fails the format check, which gives the second message.
        assertEquals("车牌号不能为空", toast());
        type(plates, R.id.plate_number, "12");
        click(plates, R.id.ll_add);
        assertEquals("车牌号格式有误，请修改后继续添加", toast());

        // For the input b66666 the list ends up holding 京B66666, so the letter is upper-cased and
        // a prefix is added before the plate is stored.
        type(plates, R.id.plate_number, "b66666");
        click(plates, R.id.ll_add);
        settleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("京B66666", ((UserLicensePlateNumberListModel.DataBean.ListBean) list.getAdapter().getItem(1)).getPlate_number());

        // The model object is kept before the click, so the wait can watch its automatic_deduction
        // field change to "0".
        UserLicensePlateNumberListModel.DataBean.ListBean first = (UserLicensePlateNumberListModel.DataBean.ListBean) list.getAdapter().getItem(0);
        // Each getView call inflates a new row against a detached FrameLayout. The click on
        // iv_checked still changes the model held above.
        list.getAdapter().getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication())).findViewById(R.id.iv_checked).performClick();
        settleUntil(() -> "0".equals(first.getAutomatic_deduction()));
        assertEquals("0", first.getAutomatic_deduction());

        list.getAdapter().getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication())).findViewById(R.id.delete).performClick();
        settleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除车牌号成功", toast());
    }
}
