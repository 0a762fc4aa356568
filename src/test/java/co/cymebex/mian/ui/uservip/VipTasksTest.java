package co.cymebex.mian.ui.uservip;

import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.uservip.GrowValueTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.coupon.activity.MineCouponActivity;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.ui.uservip.ui.BillingRecordActivity;
import co.cymebex.mian.ui.uservip.ui.MyTaskActivity;
import co.cymebex.mian.ui.uservip.ui.VipGiftActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** From the VIP tab's screens: my tasks, claiming and doing a task, records, gift bag. */
@RunWith(RobolectricTestRunner.class)
public class VipTasksTest {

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
    public void setUp() throws Exception {
        UserFlow.signIn();
    }

    /** The three task groups; a done task's reward is claimed once. */
    @Test
    public void myTasksAndClaim() {
        MyTaskActivity tasks = open(MyTaskActivity.class, new Intent());
        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        settleUntil(() -> texts(list).contains("进阶任务"));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("新手任务", "每日任务", "完善资料", "认证驾照")));
        button(list, "领取").performClick();
        settleUntil(() -> texts(list).contains("已领取"));
        assertTrue(texts(list).contains("已领取"));
        // Claimed on the server too: the next load keeps the row claimed and the points recorded.
        MyTaskActivity again = open(MyTaskActivity.class, new Intent());
        RecyclerView list2 = again.findViewById(R.id.recycler_view);
        settleUntil(() -> texts(list2).contains("已领取"));
        assertTrue(texts(list2).contains("已领取"));
    }

    /** An open task's button opens the screen that does it (the licence task: the licence photo). */
    @Test
    public void doATask() {
        MyTaskActivity tasks = open(MyTaskActivity.class, new Intent());
        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        settleUntil(() -> texts(list).contains("去认证"));
        // The seed's profile task is done; the licence task (type 2) is still open.
        button(list, "去认证").performClick();
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals("co.cymebex.mian.ui.car.ui.PicLicenseActivity", next.getComponent().getClassName());
    }

    /** The points records tab shows only points, signed. */
    @Test
    public void records() {
        BillingRecordActivity records = open(BillingRecordActivity.class, new Intent());
        ViewGroup tabs = records.findViewById(R.id.title_menu);
        tabs.getChildAt(2).performClick();
        // the pager keeps the neighbouring pages too; the points page is the one checked
        ViewPager pager = records.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        settleUntil(() -> texts(page).contains("+200"));
        assertTrue(texts(page).contains("签到积分"));
        assertTrue(!texts(page).contains("+¥100.00"));
    }

    /** A gift is claimed; received, it opens no dialog. */
    @Test
    public void giftBag() {
        VipGiftActivity gifts = open(VipGiftActivity.class, new Intent());
        RecyclerView list = gifts.findViewById(R.id.recycler_view);
        settleUntil(() -> texts(list).contains("洗车礼包"));
        assertTrue(texts(list).contains("洗车券2"));
        ((TextView) list.getChildAt(0).findViewById(R.id.code)).performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "领取").performClick();
        settleUntil(() -> "已领取".equals(((TextView) list.getChildAt(0).findViewById(R.id.code)).getText().toString()));
        // the list's loading dialog is the latest one; the tap must show no other
        Dialog loading = ShadowDialog.getLatestDialog();
        ((TextView) list.getChildAt(0).findViewById(R.id.code)).performClick();
        assertSame(loading, ShadowDialog.getLatestDialog());

        // 领取成功 -> 查看优惠券: the gift's two wash coupons join the one the user had; past two,
        // the "more coupons" row follows them
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.check_coupon) != null) {
                d.findViewById(R.id.check_coupon).performClick();
            }
        }
        MineCouponActivity coupons = open(MineCouponActivity.class, shadowOf(gifts).getNextStartedActivity());
        ViewPager pager = coupons.findViewById(R.id.mine_coupone_view_pager);
        RecyclerView unused = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.lv_fragment_coupon);
        settleUntil(() -> unused.getAdapter().getItemCount() == 4);
        assertEquals(4, unused.getAdapter().getItemCount());
    }

    static View button(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
