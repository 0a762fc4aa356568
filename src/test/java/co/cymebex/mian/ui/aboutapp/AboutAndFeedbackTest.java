/*
 * Drives the settings screen to two destinations with a signed-in user on the local backend. The
 * feedback flow checks the submit validations in order (missing description, then a malformed
 * address) before a valid form is sent and the screen closes after the success toast. The about
 * flow checks the version prefix, the dial confirmation, the licence link, and that only the fifth
 * quick icon tap opens the change log.
 */
package co.cymebex.mian.ui.aboutapp;

import static co.cymebex.mian.ui.user.UserFlow.click;
import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.ui.user.ui.SettingActivity;
import co.cymebex.mian.view.EditTextMultiLine;

import com.mireren.global.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;


/** From the settings screen: feedback, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndFeedbackTest {

    @Before
    public void setUp() throws Exception {
        UserFlow.start();
        UserFlow.signIn();
    }

    @After
    public void tearDown() {
        UserFlow.stop();
    }

    /** Reason, description and a well-formed e-mail address are sent. */
    @Test
    public void sendFeedback() {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        click(settings, R.id.rl_good_idea);
        // Clicking only queues the start; the intent is taken here and the next screen is built
        // from it with open.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(IdeaActivity.class.getName(), next.getComponent().getClassName());

        IdeaActivity idea = open(IdeaActivity.class, next);
        ((EditText) idea.findViewById(R.id.lc_feedback_title)).setText("闪退");
        EditTextMultiLine description = idea.findViewById(R.id.lc_feedback_idea);
        // A title alone is not enough: the description is checked before the address.
        submit(idea);
        assertEquals("请输入反馈描述", toast());
        firstEdit(description).setText("打开订单页时闪退");
        ((EditText) idea.findViewById(R.id.lc_feedback_email)).setText("me@example");
        submit(idea);
        assertEquals("邮箱格式不正确", toast());

        ((EditText) idea.findViewById(R.id.lc_feedback_email)).setText("me@example.com");
        submit(idea);
        // The success toast comes only after the backend answers, so the looper runs until it
        // shows.
        settleUntil(() -> "提交成功！感谢您的反馈～".equals(toast()));
        UserFlow.afterToast();
        assertTrue(idea.isFinishing());
    }

    private static void submit(IdeaActivity idea) {
        // The submit control is found by its label by walking the decor view; if no view carries
        // that label, the click throws a NullPointerException.
        TextView right = findText(idea.getWindow().getDecorView(), "提交");
        right.performClick();
    }

    /**
     * Depth-first search for the first EditText, used to reach the field inside the multi-line
     * description widget; returns null when there is none.
     */
    private static EditText firstEdit(android.view.View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The version line, the licence page, and five quick taps on the icon for the change log. */
    @Test
    public void aboutTheApp() {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        click(settings, R.id.rl_about_app);
        Intent next = shadowOf(settings).getNextStartedActivity();
        AboutZTAvtivity about = open(AboutZTAvtivity.class, next);
        String version = ((TextView) about.findViewById(R.id.version)).getText().toString();
        // The prefix follows the build's AppConfig.ISZENGSHI flag, so the check holds for either
        // build.
        assertTrue(version, version.startsWith(AppConfig.ISZENGSHI ? "正式版本" : "测试版本"));

        // the hotline: its number is asked about, then dialled
        click(about, R.id.phone);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the dialog button posted, so the dial intent is queued before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());

        click(about, R.id.tv_xuke);
        assertEquals(UrlConfig.PROTOCOL_SOFTWARE, shadowOf(about).getNextStartedActivity().getStringExtra("url"));

        // Moves the wall clock and the main looper 10 s ahead before tapping; the four quick taps
        // then start nothing and the fifth opens the change log.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 10000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 4; i++) {
            click(about, R.id.app_icon);
        }
        assertNull(shadowOf(about).getNextStartedActivity());
        click(about, R.id.app_icon);
        assertEquals(CurrentVersionInfoActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // Built from an empty intent, the change-log screen must still open without error.
        open(CurrentVersionInfoActivity.class, new Intent());
    }
}
