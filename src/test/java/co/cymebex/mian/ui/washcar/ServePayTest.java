package co.cymebex.mian.ui.washcar;

import static co.cymebex.mian.ui.washcar.WashFlow.clickInDialog;
import static co.cymebex.mian.ui.washcar.WashFlow.dialog;
import static co.cymebex.mian.ui.washcar.WashFlow.find;
import static co.cymebex.mian.ui.washcar.WashFlow.open;
import static co.cymebex.mian.ui.washcar.WashFlow.settleUntil;
import static co.cymebex.mian.ui.washcar.WashFlow.started;
import static co.cymebex.mian.ui.washcar.WashFlow.toast;
import static co.cymebex.mian.ui.washcar.WashFlow.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.coupon.activity.UserCouponActivity;
import co.cymebex.mian.ui.coupon.bean.UserCoupon;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.mian.ui.washcar.activity.ServePayActivity;

import com.mireren.widget.PayPwdEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Buying a wash service of a store and paying it from the balance. */
@RunWith(RobolectricTestRunner.class)
public class ServePayTest {

    private Backend backend;

    @BeforeClass
    public static void port() throws Exception {
        WashFlow.choosePort();
    }

    @Before
    public void setUp() throws Exception {
        backend = WashFlow.start();
        WashFlow.signIn();
    }

    @After
    public void tearDown() {
        WashFlow.stop(backend);
    }

    /** The extras a store's service row sends (CarWashServeProjectAdapter). */
    private static Intent service() {
        Bundle extras = new Bundle();
        extras.putString("name", "普通洗车");
        extras.putString("price", "25.00");
        extras.putString("describe", "外观清洗");
        extras.putString("projectId", "1");
        extras.putString("storeId", "1");
        return new Intent().putExtras(extras);
    }

    private static String text(ServePayActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ServePayActivity checkout() {
        ServePayActivity screen = open(ServePayActivity.class, service());
        settleUntil(() -> text(screen, R.id.car_money).startsWith("实付款"));
        return screen;
    }

    @Test
    public void buysTwoAndThePaymentStaysUnpaid() {
        ServePayActivity screen = checkout();
        assertEquals("普通洗车", text(screen, R.id.tv_servepay_name));
        assertEquals("实付款：25.00元", text(screen, R.id.car_money));
        assertEquals("获得：25积分", text(screen, R.id.getjifen));

        screen.findViewById(R.id.iv_count_add).performClick();
        assertEquals("2", text(screen, R.id.et_count));
        assertEquals("实付款：50.00元", text(screen, R.id.car_money));
        assertEquals("获得：50积分", text(screen, R.id.getjifen));

        // the order is made, the balance (88.00) covers it: pay from the balance
        screen.findViewById(R.id.right_re).performClick();
        waitForDialog(d -> d.findViewById(R.id.recharge) != null);
        assertEquals("50.00", ((TextView) dialog().findViewById(R.id.money)).getText().toString());
        assertEquals("余额支付", ((TextView) dialog().findViewById(R.id.cancel)).getText().toString());
        clickInDialog(R.id.cancel);

        PayPwdEditText password = dialog().findViewById(R.id.ppe_pwd);
        // a wrong password: the notice shows below the box, beside the find-password button
        find(password, EditText.class).setText("000000");
        TextView wrong = password.getRootView().findViewById(R.id.affirm);
        settleUntil(() -> wrong.getVisibility() == View.VISIBLE && wrong.getHeight() > 0);
        assertEquals("支付密码不正确，请重新输入", wrong.getText().toString());
        assertTrue(wrong.getHeight() > 0 && password.getRootView().findViewById(R.id.cancel).getHeight() > 0);
        find(password, EditText.class).setText(UserPassword.PAY);
        Intent result = started(screen, PayResultActivity.class);
        assertFalse(result.getBooleanExtra("pay_result", true));
        assertTrue(result.getStringExtra("order_num").startsWith("XC"));
    }

    /** Paid by Alipay: the order's pay parameters go to Alipay, which answers unpaid. */
    @Test
    public void alipayEndsOnTheResultAsUnpaid() {
        ServePayActivity screen = checkout();
        screen.findViewById(R.id.right_re).performClick();
        waitForDialog(d -> d.findViewById(R.id.affirm) != null);
        clickInDialog(R.id.affirm);
        clickInDialog(R.id.zhifubao);
        Intent result = started(screen, PayResultActivity.class);
        assertFalse(result.getBooleanExtra("pay_result", true));
        assertTrue(result.getStringExtra("order_num").startsWith("XC"));
    }

    /** The order asks what the checkout shows with the 8折 coupon and the points. */
    @Test
    public void theCouponAndThePointsPriceTheOrder() {
        ServePayActivity screen = checkoutWithTheCoupon();
        // the user's 1200 points make 12 yuan
        ((CheckBox) screen.findViewById(R.id.bushiyong)).setChecked(true);
        assertEquals("实付款：8.00元", text(screen, R.id.car_money));

        screen.findViewById(R.id.right_re).performClick();
        waitForDialog(d -> d.findViewById(R.id.recharge) != null);
        assertEquals("8.00", ((TextView) dialog().findViewById(R.id.money)).getText().toString());
    }

    /** 不使用优惠券 in the picker takes the chosen coupon's discount off the total again. */
    @Test
    public void noCouponFromThePickerDropsTheDiscount() {
        ServePayActivity screen = checkoutWithTheCoupon();

        // the picker's answer for 不使用优惠券: no coupon
        screen.findViewById(R.id.tv_servepay_coupon).performClick();
        Intent pick = started(screen, UserCouponActivity.class);
        shadowOf(screen).receiveResult(pick, 2000, new Intent().putExtra("ListBean", (UserCoupon) null));
        assertEquals("实付款：25.00元", text(screen, R.id.car_money));
    }

    /** The 8折 coupon takes its share off every unit, also when the count changes after it. */
    @Test
    public void theDiscountCouponPricesEveryUnit() {
        ServePayActivity screen = checkout();
        screen.findViewById(R.id.iv_count_add).performClick();
        settleUntil(() -> text(screen, R.id.coupon).startsWith("有可用优惠券"));
        screen.findViewById(R.id.tv_servepay_coupon).performClick();
        Intent pick = started(screen, UserCouponActivity.class);
        UserCoupon chosen = new UserCoupon();
        chosen.setId(1);
        chosen.setType(1);
        chosen.setPrice("8");
        shadowOf(screen).receiveResult(pick, 2000, new Intent().putExtra("ListBean", chosen));
        assertEquals("实付款：40.00元", text(screen, R.id.car_money));
        screen.findViewById(R.id.iv_count_add).performClick();
        assertEquals("实付款：60.00元", text(screen, R.id.car_money));
        screen.findViewById(R.id.iv_count_minus).performClick();
        assertEquals("实付款：40.00元", text(screen, R.id.car_money));

        screen.findViewById(R.id.right_re).performClick();
        waitForDialog(d -> d.findViewById(R.id.recharge) != null);
        assertEquals("40.00", ((TextView) dialog().findViewById(R.id.money)).getText().toString());
    }

    /** The checkout with the picker's answer for the user's wash coupon (UserCouponTest): 8折. */
    private ServePayActivity checkoutWithTheCoupon() {
        ServePayActivity screen = checkout();
        settleUntil(() -> text(screen, R.id.coupon).startsWith("有可用优惠券"));
        screen.findViewById(R.id.tv_servepay_coupon).performClick();
        Intent pick = started(screen, UserCouponActivity.class);
        UserCoupon chosen = new UserCoupon();
        chosen.setId(1);
        chosen.setType(1);
        chosen.setPrice("8");
        shadowOf(screen).receiveResult(pick, 2000, new Intent().putExtra("ListBean", chosen));
        assertEquals("实付款：20.00元", text(screen, R.id.car_money));
        return screen;
    }

    /** A 满50减10 coupon no longer counts once fewer units fall below its limit. */
    @Test
    public void aCouponBelowItsLimitNoLongerPricesTheOrder() {
        ServePayActivity screen = checkout();
        screen.findViewById(R.id.iv_count_add).performClick();
        settleUntil(() -> text(screen, R.id.coupon).startsWith("有可用优惠券"));
        screen.findViewById(R.id.tv_servepay_coupon).performClick();
        Intent pick = started(screen, UserCouponActivity.class);
        UserCoupon chosen = new UserCoupon();
        chosen.setId(9);
        chosen.setType(2);
        chosen.setLimit("50");
        chosen.setPrice("10");
        shadowOf(screen).receiveResult(pick, 2000, new Intent().putExtra("ListBean", chosen));
        assertEquals("实付款：40.00元", text(screen, R.id.car_money));

        screen.findViewById(R.id.iv_count_minus).performClick();
        assertEquals("实付款：25.00元", text(screen, R.id.car_money));
    }

    @Test
    public void checksWhatItIsGiven() {
        open(ServePayActivity.class, new Intent());
        assertEquals("没有获取到需要支付的信息", toast());

        ServePayActivity screen = checkout();
        screen.findViewById(R.id.iv_count_minus).performClick();
        assertEquals("商品最小不能小于1个", toast());
        assertEquals("1", text(screen, R.id.et_count));
    }

    private static final class UserPassword {
        static final String PAY = "123456";
    }
}
