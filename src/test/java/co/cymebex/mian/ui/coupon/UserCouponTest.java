package co.cymebex.mian.ui.coupon;

import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import co.cymebex.R;
import co.cymebex.mian.ui.coupon.activity.UserCouponActivity;
import co.cymebex.mian.ui.coupon.bean.UserCoupon;
import co.cymebex.mian.ui.user.UserFlow;

/** A checkout opens the coupon picker and gets the chosen coupon back. */
@RunWith(RobolectricTestRunner.class)
public class UserCouponTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = UserFlow.start();
    }

    @AfterClass
    public static void stopBackend() {
        UserFlow.stop();
    }

    @Before
    public void signIn() throws Exception {
        // the user table outlives a single test here; the seed user is stored afresh
        UserFlow.users().delete("tb_user_info");
        UserFlow.signIn();
        prefs().putValue("couponid", "");
    }

    /** As the wash checkout opens it: type 2 (wash), the order's price and the store. */
    private static UserCouponActivity openPicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCouponActivity.class)
                .putExtra("type", "2").putExtra("pricesall", 100.0).putExtra("sid", "1");
        return open(UserCouponActivity.class, intent);
    }

    @Test
    public void theChosenCouponGoesBackToTheCheckoutAndIsKept() {
        UserCouponActivity picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.lv_fragment_coupon);
        // the head row and the seed user's one unused wash coupon
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(2000, shadow.getResultCode());
        UserCoupon chosen = (UserCoupon) shadow.getResultIntent().getSerializableExtra("ListBean");
        assertEquals(1, chosen.getId());
        // a discount coupon (type 1): its price is in tenths, 8 is 8折
        assertEquals("8", chosen.getPrice());
        assertEquals("1", prefs().getValue("couponid"));
    }

    @Test
    public void leavingWithoutAChoiceSendsNoCoupon() {
        UserCouponActivity picker = openPicker();
        picker.onBackPressed();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(2000, shadow.getResultCode());
        assertNull(shadow.getResultIntent().getSerializableExtra("ListBean"));
    }
}
