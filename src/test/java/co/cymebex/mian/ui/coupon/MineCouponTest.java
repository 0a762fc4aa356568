/*
 * Checks the signed-in user's coupon screen against the backend that UserFlow starts once for the
 * class. Before each test the user table is emptied and the seed user signs in again, so each test
 * starts from the same account. tab() switches the ViewPager and returns the page's root view, and
 * the RecyclerViews are measured and laid out by hand so their rows exist before their text is
 * read. The second test submits the "more coupons" dialog twice, first empty and then filled, and
 * reads the toast after each submission.
 */
package co.cymebex.mian.ui.coupon;

import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settle;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.cymebex.R;
import co.cymebex.mian.ui.coupon.activity.MineCouponActivity;
import co.cymebex.mian.ui.user.UserFlow;

/** My coupons by status, and asking for more coupons. */
@RunWith(RobolectricTestRunner.class)
public class MineCouponTest {

    private static Backend backend;

    /**
     * Paired with stopBackend, so all tests in the class share one running backend; the handle
     * UserFlow.start returns is kept in the field.
     */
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
        // Signing in after the delete stores the seed user again, and each test then starts signed
        // in as that user.
        UserFlow.signIn();
    }

    /**
     * Index 0 is the unused tab, 1 the used one and 2 the expired one, as the tests use them. The
     * settle gives the page time to be built and its request to be answered. The fragment that
     * getItem returns must be the one the pager already attached, because a fragment that was
     * never attached has no view and the caller's findViewById would fail.
     */
    private static View tab(MineCouponActivity coupons, int index) {
        ViewPager pager = coupons.findViewById(R.id.mine_coupone_view_pager);
        pager.setCurrentItem(index);
        settle();
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return page.getView();
    }

    private static MineCouponActivity openCoupons() {
        // The settle that follows gives the first tab's coupon request time to be answered before
        // any tab is read.
        MineCouponActivity coupons = open(MineCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineCouponActivity.class));
        settle();
        return coupons;
    }

    /** The unused tab lists the seed user's coupon and offers more; the used tab its used one; the expired one's date is past. */
    @Test
    public void couponsAreListedByStatus() {
        MineCouponActivity coupons = openCoupons();
        View unused = tab(coupons, 0);
        assertEquals(1, ((RecyclerView) unused.findViewById(R.id.lv_fragment_coupon)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, unused.findViewById(R.id.bugou_view).getVisibility());
        RecyclerView unusedRows = unused.findViewById(R.id.lv_fragment_coupon);
        // measure(0, 0) passes an UNSPECIFIED spec, and the explicit 1000x2000 layout gives the
        // list room to bind its rows. Without a layout pass, findViewHolderForAdapterPosition
        // returns null.
        unusedRows.measure(0, 0);
        unusedRows.layout(0, 0, 1000, 2000);
        assertEquals("适用店铺", ((TextView) unusedRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.apply)).getText().toString());

        View used = tab(coupons, 1);
        RecyclerView usedList = used.findViewById(R.id.lv_fragment_coupon);
        assertEquals(1, usedList.getAdapter().getItemCount());
        // the used maintenance coupon shows its value: 50 off from 300
        usedList.measure(0, 0);
        usedList.layout(0, 0, 1000, 2000);
        View usedRow = usedList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("50", ((TextView) usedRow.findViewById(R.id.price)).getText().toString());
        assertEquals("满300可用", ((TextView) usedRow.findViewById(R.id.full)).getText().toString());

        // Only the first row of the expired tab is read, so the tab's item count is not checked.
        RecyclerView expired = tab(coupons, 2).findViewById(R.id.lv_fragment_coupon);
        expired.measure(0, 0);
        expired.layout(0, 0, 1000, 2000);
        assertEquals("有效期至：2019-02-28", ((TextView) expired.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.end_time)).getText().toString());
    }

    /** The "more coupons" form refuses an empty wish and sends a filled one. */
    @Test
    public void askingForMoreCouponsNeedsAWish() {
        View unused = tab(openCoupons(), 0);
        unused.findViewById(R.id.bugou_view).performClick();
        // The click is expected to show the form as the newest dialog, and both later clicks go to
        // its affirm button.
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.affirm).performClick();
        assertEquals("请输入想要获取的优惠劵内容！", toast());

        ((EditText) form.findViewById(R.id.getquan)).setText("加油券");
        // The empty attempt is read at once, while the filled one is settled first so its
        // submission can be answered before the toast is read.
        form.findViewById(R.id.affirm).performClick();
        settle();
        assertEquals("提交成功！", toast());
    }
}
