package co.cymebex.mian.ui.uservip;

import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.prefs;
import static co.cymebex.mian.ui.user.UserFlow.settle;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.ui.uservip.fragment.FragmentVipNew;
import co.cymebex.mian.ui.uservip.ui.BillingRecordActivity;
import co.cymebex.mian.ui.uservip.ui.GrowValueActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/** The member centre tab, and its card's page with the levels, their requirements and the rights of a level. */
@RunWith(RobolectricTestRunner.class)
public class GrowValueTest {

    /** Before the application loads AppConfig, so that it reads the stand-in's port. */
    @BeforeClass
    public static void startBackend() throws Exception {
        UserFlow.start();
    }

    @AfterClass
    public static void stopBackend() {
        UserFlow.stop();
    }

    @Before
    public void setUp() throws Exception {
        UserFlow.signIn();
    }

    /** The VIP tab as the main screen holds it. */
    private static RecyclerView vipTab(FragmentActivity host) {
        FragmentVipNew tab = new FragmentVipNew();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void memberCentreShowsTheCardAndTasksAndTheCardOpensTheLevels() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = vipTab(host);
        List<String> shown = laidOut(list);
        assertEquals(true, shown.containsAll(java.util.Arrays.asList("白银会员", "进场说明", "新手任务", "完善资料", "每日任务", "每日分享")));
        // the card: the user's growth value and entries, and what level 3 (1000, 6 entries) asks more
        assertEquals(true, shown.containsAll(java.util.Arrays.asList("320+3进场", "距下一等级还需680成长值+3进场")));
        assertBar(list, 32);
        // 进场说明 opens the entry rules
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jinchang_hint).performClick();
        TextView rules = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals(true, rules.getText().toString().contains("成长值达到300且进场满2次，升为白银会员"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bg).performClick();
        assertEquals(GrowValueActivity.class.getName(), started(host).getComponent().getClassName());
        TextView record = host.findViewById(R.id.record);
        assertEquals("账单记录", record.getText().toString());
        record.performClick();
        assertEquals(BillingRecordActivity.class.getName(), started(host).getComponent().getClassName());
    }

    /** A newly registered user's card: the lowest level, with no growth value or entries yet. */
    @Test
    public void newUsersCardStartsAtTheLowestLevel() {
        UserFlow.register("13900000002", "abc456");

        RecyclerView list = vipTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        List<String> shown = laidOut(list);
        assertEquals(true, shown.containsAll(java.util.Arrays.asList("普通会员", "0+0进场", "距下一等级还需300成长值+2进场")));
        assertBar(list, 0);
    }

    @Test
    public void guestTabLoadsNothing() {
        prefs().putBoolean("ISLOGIN", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals(0, vipTab(host).getAdapter().getItemCount());
    }

    @Test
    public void levelsAndRights() {
        // The member card opens the page with a plain intent.
        GrowValueActivity page = open(GrowValueActivity.class, new Intent());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        settleUntil(() -> list.getAdapter().getItemCount() == 3 && texts(list).contains("1000 成长值"));
        List<String> shown = texts(list);
        // One requirement line per real level, the placeholders at both ends left out.
        assertEquals(3, shown.stream().filter(t -> t.endsWith(" 成长值")).count());
        assertEquals(true, shown.contains("+6 进场次数"));
        // The seed user is at level 2, whose two rights are shown.
        settleUntil(() -> texts(list).contains("免费洗车"));
        assertEquals(true, texts(list).contains("免费洗车"));
    }

    /** The card's growth bar: a horizontal bar across the card, filled to the ratio. */
    private static void assertBar(RecyclerView list, int progress) {
        ProgressBar bar = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress_bar);
        assertEquals(false, bar.isIndeterminate());
        assertEquals(100, bar.getMax());
        assertEquals(progress, bar.getProgress());
        assertEquals(1080, bar.getWidth());
    }

    /** The tab's rows once loaded (card, account, benefits, task banner, newbie title + task, daily title + task), laid out. */
    private static List<String> laidOut(RecyclerView list) {
        settleUntil(() -> list.getAdapter().getItemCount() == 8);
        assertEquals(8, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
