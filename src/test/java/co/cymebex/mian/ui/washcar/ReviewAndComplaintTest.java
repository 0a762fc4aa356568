/*
 * Two end-to-end flows against a fresh Backend per test. The first reviews a used wash, starting
 * from the services screen's "to review" tab. The second files a complaint from a store's page.
 * Each form is submitted repeatedly through its title bar's right action. Every submit fills one
 * more field, so each validation toast is checked in the order the form checks them, until the
 * success dialog or toast appears. The review test then reads its effects on the services history
 * and the store page, through helpers in WashServicesTest and ShopInfoTest.
 */
package co.cymebex.mian.ui.washcar;

import static co.cymebex.mian.ui.washcar.WashFlow.dialog;
import static co.cymebex.mian.ui.washcar.WashFlow.find;
import static co.cymebex.mian.ui.washcar.WashFlow.open;
import static co.cymebex.mian.ui.washcar.WashFlow.row;
import static co.cymebex.mian.ui.washcar.WashFlow.settle;
import static co.cymebex.mian.ui.washcar.WashFlow.started;
import static co.cymebex.mian.ui.washcar.WashFlow.toast;
import static co.cymebex.mian.ui.washcar.WashFlow.waitForDialog;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.washcar.activity.CommitWashActivity;
import co.cymebex.mian.ui.washcar.activity.ComplaintActivity;
import co.cymebex.mian.ui.washcar.activity.ShopInfoActivity;
import co.cymebex.mian.ui.washcar.activity.WashCarActivity;
import co.cymebex.mian.view.EditTextOnlyOne;
import co.cymebex.mian.view.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Reviewing a used wash, and complaining about a store. */
@RunWith(RobolectricTestRunner.class)
public class ReviewAndComplaintTest {

    /**
     * Held so tearDown stops the instance that setUp started.
     */
    private Backend backend;

    @BeforeClass
    public static void port() throws Exception {
        // Chosen once for the class, before any per-test start.
        WashFlow.choosePort();
    }

    @Before
    public void setUp() throws Exception {
        backend = WashFlow.start();
    }

    @After
    public void tearDown() {
        WashFlow.stop(backend);
    }

    private static void publish(CommitWashActivity screen) {
        // The title bar's right item is the submit action. The settle lets its toast or dialog
        // show before the caller asserts.
        screen.findViewById(R.id.tb_right_title).performClick();
        settle();
    }

    /** From the "to review" tab. */
    @Test
    public void reviewsAUsedWash() {
        WashFlow.signIn();
        WashCarActivity services = open(WashCarActivity.class, new Intent());
        // Row 0 of tab (1, 1) is the order awaiting review. Its R.id.cancel button opens the
        // review form.
        row(WashServicesTest.tab(services, 1, 1), 0).findViewById(R.id.cancel).performClick();
        CommitWashActivity screen = open(CommitWashActivity.class, started(services, CommitWashActivity.class));
        assertEquals("快洁洗车", ((TextView) screen.findViewById(R.id.shopname)).getText().toString());

        // Submitted with every field empty, so the first check to fail is the content.
        publish(screen);
        assertEquals("评论内容不能为空", toast());

        ((EditTextOnlyOne) screen.findViewById(R.id.etml_content_layout)).setText("里外都洗得很干净");
        publish(screen);
        assertEquals("评级不能为空", toast());

        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at x 1000, y 5 with no preceding DOWN. It is enough to set a rating,
        // since the next toast moves past the rating check.
        screen.findViewById(R.id.start_bar).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1000, 5, 0));
        publish(screen);
        assertEquals("请选择评价", toast());

        FlowLayout tags = screen.findViewById(R.id.pop_product_color);
        // Tags at indexes 1 and 3 are picked, each with its own settle. They are the ones counted
        // on the store page below.
        tags.getChildAt(1).performClick();
        settle();
        tags.getChildAt(3).performClick();
        settle();
        publish(screen);
        // The success dialog is the one with a title view. Waiting on that condition skips any
        // other dialog shown meanwhile.
        waitForDialog(d -> d.findViewById(R.id.title) != null);
        assertEquals("发表成功", ((TextView) dialog().findViewById(R.id.title)).getText().toString());

        // the history now shows it reviewed
        WashCarActivity again = open(WashCarActivity.class, new Intent());
        // Tab (2, 1) is the history. The same button on row 0 now reads 已评价 instead of offering a
        // review.
        TextView button = row(WashServicesTest.tab(again, 2, 1), 0).findViewById(R.id.cancel);
        assertEquals("已评价", button.getText().toString());
        // the store's page counts the review's tags (the second and the fourth) under the form's words
        ShopInfoActivity store = ShopInfoTest.store();
        assertEquals("干净卫生1", ShopInfoTest.tag(store, 1));
        // The expected text is built from the form's own tag label plus the count 1. This ties the
        // store page's wording to the review form's.
        assertEquals(((TextView) tags.getChildAt(3)).getText() + "1", ShopInfoTest.tag(store, 3));
        // the new review's row names the project of the reviewed order
        assertEquals("购买：精致洗车", ((TextView) row(store.findViewById(R.id.commit_list), 1).findViewById(R.id.tv_project_name)).getText().toString());
    }

    /** From the store's page, signed in. */
    @Test
    public void complainsAboutAStore() {
        // The store page is opened before signing in, and the sign-in happens on that open page.
        ShopInfoActivity store = ShopInfoTest.store();
        WashFlow.signIn();
        // The second menu item of the store's title bar starts the complaint screen.
        store.findViewById(R.id.shop_info_title).findViewById(R.id.tb_second_menu_re).performClick();
        ComplaintActivity screen = open(ComplaintActivity.class, started(store, ComplaintActivity.class));
        assertEquals("您要投诉：快洁洗车", ((TextView) screen.findViewById(R.id.tv_complaint_store)).getText().toString());

        screen.findViewById(R.id.tb_right_title).performClick();
        // No reason is chosen yet, so the reason check fails first.
        assertEquals("请选择投诉原因", toast());

        screen.findViewById(R.id.rl_complaint_show).performClick();
        NumberPicker reasons = find(dialog().getWindow().getDecorView(), NumberPicker.class);
        // Value 1 selects the reason expected in the assert after next.
        reasons.setValue(1);
        ((ViewGroup) ((ViewGroup) reasons.getParent().getParent()).getChildAt(0)).getChildAt(2).performClick();
        assertEquals("清洗不到位、服务质量差", ((TextView) screen.findViewById(R.id.tv_complaint_des)).getText().toString());

        screen.findViewById(R.id.tb_right_title).performClick();
        // Reason set, description still empty.
        assertEquals("请输入投诉描述", toast());

        ((EditText) screen.findViewById(R.id.et_complaint_question_des)).setText("洗完车身还有泥点");
        ((EditText) screen.findViewById(R.id.et_mail)).setText("not-a-mail");
        screen.findViewById(R.id.tb_right_title).performClick();
        // Description filled, but the mail has no valid form, so only the mail check fails.
        assertEquals("邮箱格式不正确", toast());

        ((EditText) screen.findViewById(R.id.et_mail)).setText("owner@example.com");
        screen.findViewById(R.id.tb_right_title).performClick();
        // The final submit goes to the server, so the test waits for the success toast instead of
        // reading it at once.
        WashFlow.settleUntil(() -> "提交投诉成功".equals(toast()));
        assertEquals("提交投诉成功", toast());
    }
}
