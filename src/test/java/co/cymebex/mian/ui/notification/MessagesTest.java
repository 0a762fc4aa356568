/*
 * Walks the message centre: the list of four categories, one category's messages, and clearing
 * them through a confirmation dialog. A backend is started once for the class, and the user is
 * signed in before each test. Screens are opened with UserFlow.open. The next screen is found from
 * the intent the current one started and then opened by hand with that same intent.
 */
package co.cymebex.mian.ui.notification;

import static co.cymebex.mian.ui.user.UserFlow.clickInDialog;
import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;
import co.cymebex.R;
import co.cymebex.mian.ui.notification.activity.MessageDesActivity;
import co.cymebex.mian.ui.notification.activity.MessageRemindActivity;
import co.cymebex.mian.ui.user.UserFlow;

/** Message categories with their unread counts → one category's messages → clear them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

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
        UserFlow.signIn();
    }

    private static String title(RecyclerView list, int row) {
        // Idling the main looper for 100 ms first lets the RecyclerView bind its rows. Without it
        // the holder for the requested row could be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aCategoryListsItsMessagesAndClearingEmptiesIt() {
        MessageRemindActivity remind = open(MessageRemindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageRemindActivity.class));
        RecyclerView kinds = remind.findViewById(R.id.recycler_view);
        settleUntil(() -> kinds.getAdapter().getItemCount() == 4);
        assertEquals(4, kinds.getAdapter().getItemCount());
        assertEquals("系统通知", title(kinds, 0));

        kinds.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = started(remind);
        assertEquals(MessageDesActivity.class.getName(), next.getComponent().getClassName());
        // The clicked category passes its id and its name as string extras. The detail screen
        // below is built from exactly this intent, so these two values decide which messages it
        // loads and what title it shows.
        assertEquals("1", next.getStringExtra("title_id"));
        assertEquals("系统通知", next.getStringExtra("title_name"));

        MessageDesActivity messages = open(MessageDesActivity.class, next);
        ListView list = messages.findViewById(R.id.lv_message_des);
        settleUntil(() -> list.getCount() == 1);
        assertEquals(1, list.getCount());
        TextView clear = messages.findViewById(R.id.tb_right_title);
        assertEquals("清空", clear.getText().toString());

        // "清空" asks first; "清除消息" clears the category
        clear.performClick();
        // The clearing choice in the dialog is the view with id cancel, so that is the one
        // clicked. The list count of 0 afterwards shows the same adapter was emptied in place.
        clickInDialog(R.id.cancel);
        settleUntil(() -> "消息清除成功".equals(toast()));
        assertEquals("消息清除成功", toast());
        assertEquals(0, list.getCount());
    }
}
