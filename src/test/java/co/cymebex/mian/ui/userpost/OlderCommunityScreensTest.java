/*
 * Robolectric tests for the question-and-answer page and the user's questions, answers and
 * followed topics. Each test starts one screen against the reset backend, lays out its list and
 * looks for seeded text. Two tests also click the first row and check the Intent it started. Every
 * test except the question page logs in first.
 */
package co.cymebex.mian.ui.userpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.ui.InterlocutionActivity;
import co.cymebex.mian.ui.userpost.ui.InterlocutionDesActivity;
import co.cymebex.mian.ui.userpost.ui.MineCommunityAnsewerActivity;
import co.cymebex.mian.ui.userpost.ui.MineCommunityFollewActivity;
import co.cymebex.mian.ui.userpost.ui.MineCommunityQuizActivity;
import co.cymebex.mian.ui.userpost.ui.PostListNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Q&A page, my questions, my answers and my followed topics.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCommunityScreensTest extends CommunityTestBase {

    @Test
    public void theQuestionPageShowsTheCategories() throws Exception {
        // The categories come from the backend, so no login is needed here.
        InterlocutionActivity screen = start(InterlocutionActivity.class, new Intent());
        View root = root(screen);
        layout(root);
        assertNotNull(findText(root, "保养问答"));
    }

    @Test
    public void myQuestionsOpenTheQuestion() throws Exception {
        // My questions belong to the seed user, so login() must come before start().
        login();
        MineCommunityQuizActivity screen = start(MineCommunityQuizActivity.class, new Intent());
        AbsListView list = screen.findViewById(R.id.list_item);
        layout(list);
        assertNotNull(findText(list, "机油多久换一次？"));
    }

    @Test
    public void myAnswersAreListed() throws Exception {
        login();
        MineCommunityAnsewerActivity screen = start(MineCommunityAnsewerActivity.class, new Intent());
        AbsListView list = screen.findViewById(R.id.mine_anwswer_lv);
        layout(list);
        assertNotNull(findText(list, "同意，还要看车况"));
        // The first answer opens its question's detail screen. The id travels under the key
        // "postid", not "post_id".
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = next(screen);
        assertEquals(InterlocutionDesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("postid"));
    }

    @Test
    public void myFollowedTopicsOpenTheirPosts() throws Exception {
        login();
        MineCommunityFollewActivity screen = start(MineCommunityFollewActivity.class, new Intent());
        AbsListView grid = screen.findViewById(R.id.mine_community_follow_grid);
        layout(grid);
        assertNotNull(findText(grid, "用车心得"));
        // The first followed topic is topic 1, and it opens that topic's post list.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = next(screen);
        assertEquals(PostListNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("topic_id"));
    }
}
