/*
 * Opens the payment result screen with the intents a payment screen would send, and checks its
 * text and button routing for three cases. result builds the shared extras: the paid flag, the
 * order number and the date. Each test adds one flag that picks the case: car wash, shop or
 * parking. Clicks are judged by the intent the screen starts and, where it moves on, by whether it
 * finishes.
 */
package co.cymebex.mian.ui.payresult;

import static co.cymebex.mian.ui.user.UserFlow.click;
import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.activity.MyShopActivity;
import co.cymebex.mian.ui.washcar.activity.WashCarActivity;
import co.cymebex.mian.ui.welcome.IndexFragment;

/** The result screen as the payment screens start it (success/failure, wash, shop, park). */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    /**
     * The order number and date are fixed strings, and the first test checks that the screen shows
     * both exactly as given.
     */
    private static Intent result(boolean paid) {
        return new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra("pay_result", paid)
                .putExtra("order_num", "CZ1001")
                .putExtra("pay_date", "2019-03-01 10:00:00");
    }

    private static String text(PayResultActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void paidCarWashShowsTheOrderAndGoesOnToTheWash() {
        PayResultActivity screen = open(PayResultActivity.class, result(true).putExtra("is_car_wash", true));
        assertEquals("支付成功", text(screen, R.id.tv_pay_result));
        assertEquals("CZ1001", text(screen, R.id.tv_order_id));
        assertEquals("2019-03-01 10:00:00", text(screen, R.id.tv_pay_date));
        assertEquals("立即使用", ((Button) screen.findViewById(R.id.btn_pay_result_right)).getText().toString());
        click(screen, R.id.btn_pay_result_right);
        assertEquals(WashCarActivity.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unpaidShopOrderOffersToPayAgainFromMyOrders() {
        // For an unpaid shop order the right button leads to MyShopActivity with "1" under the key
        // "type", and the result screen closes.
        PayResultActivity screen = open(PayResultActivity.class, result(false).putExtra("is_shop", true));
        assertEquals("支付失败", text(screen, R.id.tv_pay_result));
        assertEquals("重新支付", ((Button) screen.findViewById(R.id.btn_pay_result_right)).getText().toString());
        click(screen, R.id.btn_pay_result_right);
        Intent next = started(screen);
        assertEquals(MyShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paidParkingHidesTheOrderAndGoesBackHome() {
        PayResultActivity screen = open(PayResultActivity.class, result(true).putExtra("is_park_order", true));
        // A paid parking order hides both the order details block and the right button, leaving
        // the parking hint and back_main. back_main starts IndexFragment with type "0".
        assertEquals(View.GONE, screen.findViewById(R.id.ll_pay_reuslt_info).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_pay_result_right).getVisibility());
        assertEquals("请30分钟之内离场～", text(screen, R.id.tv_pay_failure_hint));
        click(screen, R.id.back_main);
        Intent next = started(screen);
        assertEquals(IndexFragment.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));
    }
}
