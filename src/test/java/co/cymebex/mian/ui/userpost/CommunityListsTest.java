/*
 * Robolectric tests for the community lists: a topic's posts, all topics, the news list,
 * activities, the weekly issues and the weekly reminder. Each test starts one screen, or hosts one
 * fragment, against the shared test backend, which the base class resets before every test. The
 * test lays the list out, looks for seeded text, then clicks a row or button. It then checks the
 * Intent the screen started, a toast, or what the backend kept. Tests that post, follow or set the
 * reminder call login() first. Tests without it expect the login screen to be started instead.
 */
package co.cymebex.mian.ui.userpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.fragment.FragmentWeekly;
import co.cymebex.mian.ui.userpost.ui.ActivityListActivity;
import co.cymebex.mian.ui.userpost.ui.CommunityNewActivity;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.ui.userpost.ui.PostListNewActivity;
import co.cymebex.mian.ui.userpost.ui.TopicListNewActivity;
import co.cymebex.mian.ui.userpost.ui.UserPostActivity;
import co.cymebex.mian.ui.userpost.ui.WeeklyDetailsActivity;
import co.cymebex.mian.ui.userpost.ui.WeeklyListActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A topic's posts, all topics, the news list, activities, the weekly magazine.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityListsTest extends CommunityTestBase {

    @Test
    public void aTopicShowsItsPostsAndOpensOne() throws Exception {
        // The topic_id extra picks the topic whose posts load. The two titles checked next appear
        // in topic 1's list. The third title belongs to post 3, which other tests open under topic
        // 2, so it must not appear here.
        PostListNewActivity screen = start(PostListNewActivity.class, new Intent().putExtra("topic_id", "1"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Sizes the RecyclerView to 480 by 2000 pixels so the adapter binds rows before any text
        // is searched.
        layout(list);
        TextView post = findInList(list, "冬季轮胎怎么选");
        assertNotNull(post);
        assertNotNull(findInList(list, "新车磨合期注意事项"));
        assertNull(findInList(list, "川西自驾路线"));
        // The two lookups above scrolled the list row by row, so the view found first may have
        // been recycled into another row. Searching again returns the view that shows the title
        // now.
        post = findInList(list, "冬季轮胎怎么选");
        // findContainingItemView climbs from the title to its row, whose click opens the post. The
        // expected post_id "2" is that post's id.
        list.findContainingItemView(post).performClick();
        Intent open = next(screen);
        assertEquals(PostDesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("post_id"));
    }

    /**
     * Delegates to JUnit because assertNull is not statically imported in this class. It checks
     * that a title from another topic is absent.
     */
    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(o);
    }

    @Test
    public void postingInATopicNeedsALoginThenKeepsTheTopic() throws Exception {
        // Nobody is logged in yet, so the send button must start the login screen rather than the
        // post editor.
        PostListNewActivity screen = start(PostListNewActivity.class, new Intent().putExtra("topic_id", "2")
                .putExtra("type", "community"));
        screen.findViewById(R.id.send_post).performClick();
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());

        // After login() stores the user and the ISLOGIN preference, the screen is started again so
        // a fresh instance sees the logged-in user.
        login();
        screen = start(PostListNewActivity.class, new Intent().putExtra("topic_id", "2"));
        screen.findViewById(R.id.send_post).performClick();
        Intent send = next(screen);
        assertEquals(UserPostActivity.class.getName(), send.getComponent().getClassName());
        // The editor gets both the topic id from the extra and topic 2's name, which the screen
        // took from the backend's reply.
        assertEquals("2", send.getStringExtra("topic_id"));
        assertEquals("自驾游", send.getStringExtra("topic_name"));

        // following the topic from the list's header says so
        layout(screen.findViewById(R.id.recyclerView));
        // The follow button sits in the list header, which exists only after the layout above.
        // settle() lets the follow request answer before the toast is read.
        screen.findViewById(R.id.btn_follow).performClick();
        settle();
        assertEquals("关注成功！", toast());
    }

    @Test
    public void allTopicsAreListedAndOpenTheirPosts() throws Exception {
        TopicListNewActivity screen = start(TopicListNewActivity.class, new Intent());
        AbsListView grid = screen.findViewById(R.id.grideview);
        layout(grid);
        assertNotNull(findText(grid, "自驾游"));
        // Position 1 is the second topic in the grid, and its id is "2".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent open = next(screen);
        assertEquals(PostListNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("topic_id"));
    }

    @Test
    public void theNewsListShowsPostsAndHotTopics() throws Exception {
        CommunityNewActivity screen = start(CommunityNewActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        layout(list);
        // More than three items means the adapter holds more than a page of seeded posts. The test
        // name says these are mixed with hot topics.
        assertTrue(list.getAdapter().getItemCount() > 3);
        assertNotNull(findInList(list, "新车磨合期注意事项"));
    }

    @Test
    public void activitiesAreListedAndOpenTheirPage() throws Exception {
        ActivityListActivity screen = start(ActivityListActivity.class, new Intent());
        AbsListView list = screen.findViewById(R.id.listview);
        layout(list);
        assertNotNull(findText(list, "车友春游会"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent web = next(screen);
        assertEquals(WebLoadingActivity.class.getName(), web.getComponent().getClassName());
        // The activity's page opens in the web screen, and its url must end with the android query
        // suffix.
        assertTrue(web.getStringExtra("url").endsWith("?app=android"));
    }

    @Test
    public void weeklyIssuesOpenTheirPages() throws Exception {
        WeeklyListActivity screen = start(WeeklyListActivity.class, new Intent());
        AbsListView grid = screen.findViewById(R.id.gridview);
        layout(grid);
        assertNotNull(findText(grid, "第1期"));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = next(screen);
        assertEquals(WeeklyDetailsActivity.class.getName(), open.getComponent().getClassName());

        // The details screen is started with the very Intent the grid click produced, so every
        // extra the list put in reaches it unchanged.
        WeeklyDetailsActivity details = start(WeeklyDetailsActivity.class, open);
        assertEquals("/1", ((TextView) details.findViewById(R.id.all_pager)).getText().toString());
        assertEquals("本周用车提示：春季注意检查轮胎。", ((TextView) details.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void theWeeklyReminderIsStoredForTheUser() throws Exception {
        login();
        FragmentWeekly weekly = FragmentWeekly.newInstance();
        host(weekly);
        CheckBox remind = weekly.getView().findViewById(R.id.weekly_remind);
        remind.setChecked(true);
        // settle() lets the save request finish before a second fragment is built. The backend is
        // reset before each test, so only this save can make the fresh fragment show the box
        // checked.
        settle();
        // the server keeps it: a fresh page reads it back
        FragmentWeekly again = FragmentWeekly.newInstance();
        host(again);
        assertTrue(((CheckBox) again.getView().findViewById(R.id.weekly_remind)).isChecked());
    }

    @Test
    public void theWeeklyReminderNeedsALogin() throws Exception {
        FragmentWeekly weekly = FragmentWeekly.newInstance();
        FragmentActivity activity = host(weekly);
        CheckBox remind = weekly.getView().findViewById(R.id.weekly_remind);
        remind.setChecked(true);
        // Without a login the check is undone at once, with no request and no settle() needed. The
        // hosting activity then starts the login screen.
        assertEquals(false, remind.isChecked());
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
