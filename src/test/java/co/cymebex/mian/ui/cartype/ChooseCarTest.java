package co.cymebex.mian.ui.cartype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.king.view.slidebar.SlideBar;
import com.mireren.bean.GroupMemberBean;
import com.mireren.rxbus.RxBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.cymebex.R;
import co.cymebex.TestServer;
import co.cymebex.mian.ui.cartype.ui.CarNameTypeActivity;
import co.cymebex.mian.ui.cartype.ui.ChooseCarTypeActivity;

/** Brand list (hot brands above it, a letter bar beside it) → series popup → models. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCarTest {

    @BeforeClass
    public static void startBackend() {
        TestServer.get();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper while the stand-in answers, until done holds (5 s at most). */
    private static void settleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            pause();
        } while (System.currentTimeMillis() < end);
    }

    /** Gives a request time to be answered and delivered. */
    private static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Intent started(Activity from) {
        final Intent[] next = new Intent[1];
        settleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("no screen was started", next[0]);
        return next[0];
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static void touchLetter(SlideBar bar, int index, int count) {
        float y = bar.getHeight() * (index + 0.5f) / count;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, y, 0));
    }

    /** Taps a row the way a finger does: on the row's view, once the list has laid it out. */
    private static void tapRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not on screen", row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static PopupWindow popup() {
        PopupWindow[] shown = new PopupWindow[1];
        settleUntil(() -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && ((ListView) shown[0].getContentView().findViewById(R.id.lv_cartype_selecteed)).getAdapter() != null);
        assertNotNull("no series popup", shown[0]);
        return shown[0];
    }

    @Test
    public void brandThenSeriesOpensTheModelsOfThatSeries() {
        CarNameTypeActivity brands = open(CarNameTypeActivity.class, intent(CarNameTypeActivity.class));
        ListView list = brands.findViewById(R.id.country_lvcountry);
        // the header row plus the three seed brands, and the two hot ones in the header grid
        assertEquals(4, list.getCount());
        assertEquals(2, ((GridView) brands.findViewById(R.id.gv_hot_grand)).getCount());

        // a list one row high, so a letter can bring its first brand to the top
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getLayoutParams().height = list.getChildAt(1).getHeight();
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SlideBar bar = brands.findViewById(R.id.sidrbar);
        // "B" brings the first B brand (本田) to the top, not the row before it
        touchLetter(bar, 2, 28);
        settle();
        assertEquals(2, list.getFirstVisiblePosition());
        assertEquals("本田", ((GroupMemberBean) list.getItemAtPosition(2)).getName());
        // "C" has no brand: the list stays where it is
        touchLetter(bar, 3, 28);
        settle();
        assertEquals(2, list.getFirstVisiblePosition());
        // "热" goes back to the hot brands at the top
        touchLetter(bar, 0, 28);
        settle();
        assertEquals(0, list.getFirstVisiblePosition());
        list.getLayoutParams().height = -1;
        list.requestLayout();

        // tapping 奥迪 (row 1, below the header) lists its series; a series opens its models
        tapRow(list, 1);
        ListView series = popup().getContentView().findViewById(R.id.lv_cartype_selecteed);
        assertEquals(1, series.getCount());
        tapRow(series, 0);
        Intent next = started(brands);
        assertEquals(ChooseCarTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("pid"));
        assertTrue(brands.isFinishing());

        final List<Message> posted = new ArrayList<>();
        RxBus.getDefault().subscribe(Message.class, posted::add);
        ChooseCarTypeActivity models = open(ChooseCarTypeActivity.class, next);
        ListView modelList = models.findViewById(R.id.country_lvcountry);
        assertEquals(1, modelList.getCount());
        tapRow(modelList, 0);
        settle();
        assertEquals(1, posted.size());
        assertEquals(5, posted.get(0).what);
        assertEquals("2019款 40 TFSI 时尚型", ((Bundle) posted.get(0).obj).getString("carstyle"));
        assertEquals("1", ((Bundle) posted.get(0).obj).getString("carstyleid"));
        assertTrue(models.isFinishing());
        RxBus.getDefault().unSubcribe();
    }

    /** A letter touched before the brand list has come in leaves the list alone; the brands then show. */
    @Test
    public void letterTouchedBeforeTheBrandsArriveDoesNothing() {
        CarNameTypeActivity brands = Robolectric.buildActivity(CarNameTypeActivity.class,
                intent(CarNameTypeActivity.class)).create().get();
        SlideBar bar = brands.findViewById(R.id.sidrbar);
        bar.layout(0, 0, 40, 560);
        // "B", while the brand request is still unanswered
        touchLetter(bar, 2, 28);
        settle();
        ListView list = brands.findViewById(R.id.country_lvcountry);
        assertEquals(4, list.getCount());
    }

    /** The coupon filter sends isselect: a series is then handed back (RxBus 52) instead of opening models. */
    @Test
    public void filterModeHandsTheSeriesBack() {
        final List<Message> posted = new ArrayList<>();
        RxBus.getDefault().subscribe(Message.class, posted::add);
        CarNameTypeActivity brands = open(CarNameTypeActivity.class,
                intent(CarNameTypeActivity.class).putExtra("isselect", true));
        ListView list = brands.findViewById(R.id.country_lvcountry);
        tapRow(list, 2);
        ListView series = popup().getContentView().findViewById(R.id.lv_cartype_selecteed);
        tapRow(series, 0);
        settle();
        assertEquals(52, posted.get(0).what);
        assertEquals("雅阁", ((Bundle) posted.get(0).obj).getString("name"));
        assertTrue(brands.isFinishing());
        assertEquals(null, shadowOf(brands).getNextStartedActivity());
        RxBus.getDefault().unSubcribe();
    }
}
