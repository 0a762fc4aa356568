package co.cymebex.mian.ui.uservip;

import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.ui.uservip.ui.GrowValueActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Job 93, the member card's page: the levels, their requirements and the rights of a level. */
@RunWith(RobolectricTestRunner.class)
public class GrowValueTest {

    private static Backend backend;

    /** Before the application loads AppConfig, so that it reads the stand-in's port. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = UserFlow.start();
    }

    @AfterClass
    public static void stopBackend() {
        UserFlow.stop(backend);
    }

    @Before
    public void setUp() throws Exception {
        UserFlow.signIn();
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
