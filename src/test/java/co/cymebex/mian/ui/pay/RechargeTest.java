/*
 * Checks the recharge screen in both sign-in states against a backend started once per class.
 * openRecharge opens the screen and waits for its amount grid's adapter. The tests then read the
 * amounts and the default value, switch the payment choice and press pay. The outcome is judged by
 * the intent the screen starts and by whether the screen finishes.
 */
package co.cymebex.mian.ui.pay;

import static co.cymebex.mian.ui.user.UserFlow.click;
import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.cymebex.R;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.ui.user.ui.LoginActivity;

/** Recharge amounts, then a payment that the stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = UserFlow.start();
    }

    @AfterClass
    public static void stopBackend() {
        UserFlow.stop();
    }

    /**
     * Both tests open the screen through this method, so the signed-out test also has a filled
     * amount grid before pressing pay.
     */
    private static RechargeActivity openRecharge() {
        RechargeActivity recharge = open(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        GridView amounts = recharge.findViewById(R.id.recharge);
        settleUntil(() -> amounts.getAdapter() != null);
        return recharge;
    }

    @Test
    public void wechatRechargeIsAnsweredUnpaidAndShowsTheFailedResult() throws Exception {
        UserFlow.signIn();
        RechargeActivity recharge = openRecharge();
        assertEquals(2, ((GridView) recharge.findViewById(R.id.recharge)).getAdapter().getCount());
        assertEquals("88.00", recharge.money.getText().toString());

        // Alipay is the default; tapping the WeChat row switches to it
        click(recharge, R.id.re_weixin);
        // The two checkboxes act as one choice: clicking the weixin row checks weixin and unchecks
        // zhifubao.
        assertTrue(((CheckBox) recharge.findViewById(R.id.weixin)).isChecked());
        assertFalse(((CheckBox) recharge.findViewById(R.id.zhifubao)).isChecked());

        click(recharge, R.id.pay_btn);
        Intent result = started(recharge);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The default passed to getBooleanExtra is true, so the assertion passes only if the
        // screen put false in the intent itself.
        assertFalse(result.getBooleanExtra("pay_result", true));
        // WeChat had the pay parameters of the recharge order the request made
        assertTrue(result.getStringExtra("order_num").startsWith("CZ"));
        // The recharge screen closes once it hands over to the result screen. The signed-out test
        // checks the opposite case.
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void payingWithoutLoginOpensTheLoginScreen() {
        // Only the ISLOGIN flag is cleared here. Pressing pay then starts the login screen with
        // "home" under the key "type", and the recharge screen stays open.
        UserFlow.prefs().putBoolean("ISLOGIN", false);
        RechargeActivity recharge = openRecharge();
        click(recharge, R.id.pay_btn);
        Intent next = started(recharge);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("type"));
        assertFalse(recharge.isFinishing());
    }
}
