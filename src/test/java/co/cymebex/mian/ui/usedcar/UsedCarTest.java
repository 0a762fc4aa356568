/*
 * Robolectric tests for the used-car sell screen and the user's list of car valuations. Each test
 * signs in, opens a screen, then waits for its asynchronous loading before it asserts. The
 * valuation dialog is opened twice: once submitted with no car picked, then again after picking
 * the first car. Valuation rows are looked up by assess id rather than by position.
 */
package co.cymebex.mian.ui.usedcar;

import static co.cymebex.mian.ui.insurance.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.usedcar.bean.SellAssessment;
import co.cymebex.mian.ui.usedcar.ui.SellAssessmentActivity;
import co.cymebex.mian.ui.usedcar.ui.SellCarActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UsedCarTest {

    @Before
    public void setUp() throws Exception {
        // Signing in before each test lets the screens load the user's own cars and valuations.
        signIn();
    }

    /** "评估" lists the user's cars; none picked is refused, the picked one is sent. */
    @Test
    public void valuationOfMyCar() {
        SellCarActivity sell = open(SellCarActivity.class, intent(SellCarActivity.class));
        // the screen opens on the official purchase, whose one car it shows
        settleUntil(() -> "收购价:".equals(((TextView) sell.findViewById(R.id.price_title)).getText().toString()));
        assertEquals("/1", ((TextView) sell.findViewById(R.id.all)).getText().toString());
        assertEquals("本田 雅阁 2017款", ((TextView) sell.findViewById(R.id.carinfo)).getText().toString());
        assertEquals("无事故  行驶3万公里", ((TextView) sell.findViewById(R.id.iserror)).getText().toString());
        // the service tile under the pager shows its icon and title
        ViewGroup tiles = sell.findViewById(R.id.layout_info);
        // Tiles are added and laid out later; measuring before both conditions hold would read
        // zero sizes.
        settleUntil(() -> tiles.getChildCount() > 0 && tiles.getHeight() > 0);
        // The first tile sits inside the container's first child; its child 0 is the icon and
        // child 1 the title.
        ViewGroup tile = (ViewGroup) ((ViewGroup) tiles.getChildAt(0)).getChildAt(0);
        assertTrue(tile.getChildAt(0).getWidth() > 0 && tile.getChildAt(1).getHeight() > 0
                && "免费评估".equals(((TextView) tile.getChildAt(1)).getText().toString()));
        // Clearing the dialog record stops waitForCars from matching a dialog left over from an
        // earlier step.
        ShadowDialog.reset();
        click(sell, R.id.pinggu);
        waitForCars();
        // The dialog's R.id.cancel button submits the choice; with no row clicked the screen
        // refuses with 请选择车辆.
        clickInDialog(R.id.cancel);
        assertEquals("请选择车辆", toast());

        ShadowDialog.reset();
        click(sell, R.id.pinggu);
        waitForCars();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
        // Clicking the first row's view picks that car, so the same submit button now sends it.
        list.getAdapter().getView(0, null, list).performClick();
        clickInDialog(R.id.cancel);
        // The success toast appears only after the server answers, so the test waits for its
        // prefix before checking the full text.
        settleUntil(() -> toast().startsWith("提交成功"));
        assertEquals("提交成功，客服会在24小时之内联系您，请保持电话通畅～", toast());
    }

    /** My valuations; a finished one opens its report, a waiting one is cancelled. */
    @Test
    public void myValuationsReportAndCancel() {
        SellAssessmentActivity mine = open(SellAssessmentActivity.class, intent(SellAssessmentActivity.class));
        ListView list = mine.findViewById(R.id.layout_carlist);
        // The test waits until valuations 1 and 2 have both loaded.
        settleUntil(() -> list.getAdapter().getCount() >= 2);

        // On a finished valuation, the R.id.cancel button opens the report page instead of
        // cancelling.
        row(list, "1").findViewById(R.id.cancel).performClick();
        Intent report = started();
        assertEquals(WebLoadingActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(true, report.getStringExtra("url").endsWith("&reportid=1"));

        View waiting = row(list, "2");
        assertEquals("待沟通", text(waiting, R.id.status));
        waiting.findViewById(R.id.cancel).performClick();
        clickInDialog(R.id.affirm);
        // Each row call builds a fresh view from the adapter, so the status shown reflects the
        // reloaded data.
        settleUntil(() -> "已取消".equals(text(row(list, "2"), R.id.status)));
        assertEquals("已取消", text(row(list, "2"), R.id.status));
    }

    /** The car list dialog (a loading dialog shows while the cars are fetched). */
    private static void waitForCars() {
        // A loading dialog appears first, so only the dialog that contains the car list ends the
        // wait.
        settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_item) != null);
    }

    /**
     * Builds a new view for the row whose assess id matches and throws AssertionError when none
     * matches, which fails the test.
     */
    private static View row(ListView list, String assessId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (assessId.equals(((SellAssessment.DataBean) list.getAdapter().getItem(i)).getAssess_id())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no valuation " + assessId);
    }
}
