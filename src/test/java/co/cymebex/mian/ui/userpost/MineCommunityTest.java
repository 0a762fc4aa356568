/*
 * Robolectric tests for the logged-in user's community page and the lists it links to:
 * collections, own posts, comments, liked posts, footprint and followed topics. Most tests first
 * change state through the post screen, for example by collecting, liking, reading or following.
 * They then open the matching list and look for the seeded title there. The shared backend is
 * reset before each test, so every list reflects only the seed data plus the steps of that one
 * test.
 */
package co.cymebex.mian.ui.userpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.fragment.FragmentMineCFollowTopic;
import co.cymebex.mian.ui.userpost.ui.FootprintActivity;
import co.cymebex.mian.ui.userpost.ui.MCommitActivity;
import co.cymebex.mian.ui.userpost.ui.MineCommunityActivity;
import co.cymebex.mian.ui.userpost.ui.MineCommunityFollewNewActivity;
import co.cymebex.mian.ui.userpost.ui.MyTopListActivity;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.ui.userpost.ui.SendPostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My community page and its lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCommunityTest extends CommunityTestBase {

    @Before
    public void loggedIn() {
        login();
    }

    @Test
    public void thePageShowsMyCountsAndOpensMyLists() throws Exception {
        MineCommunityActivity screen = start(MineCommunityActivity.class, new Intent());
        // The two counters show the seed user's numbers as the backend returns them on start.
        assertEquals("1", ((TextView) screen.findViewById(R.id.sc)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.hz)).getText().toString());
        int[] links = {R.id.left_sc, R.id.mine_community_sendpost, R.id.mine_community_mycommit,
                R.id.mine_community_mytoppost, R.id.mine_community_footprint};
        Class<?>[] screens = {MineCommunityFollewNewActivity.class, SendPostActivity.class, MCommitActivity.class,
                MyTopListActivity.class, FootprintActivity.class};
        // links and screens are parallel arrays. next() takes the started Intent off the queue, so
        // each assertion sees only the screen opened by that one link.
        for (int i = 0; i < links.length; i++) {
            screen.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), next(screen).getComponent().getClassName());
        }
    }

    @Test
    public void myCollectionsShowTheCollectedPostAndTheFollowedTopic() throws Exception {
        PostDesActivity post = start(PostDesActivity.class, new Intent().putExtra("post_id", "2").putExtra("topicid", "1"));
        // The menu button is reached by reflection, through the title bar field and then its
        // firstMenu field.
        View menu = field(field(post, "titleBar"), "firstMenu");
        menu.performClick();
        // The popup's share_write entry collects post 2. settle() lets the request land before the
        // collections screen loads.
        popup().getContentView().findViewById(R.id.share_write).performClick();
        settle();

        MineCommunityFollewNewActivity screen = start(MineCommunityFollewNewActivity.class, new Intent());
        layout(root(screen));
        assertNotNull(findText(root(screen), "冬季轮胎怎么选"));
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.viewpager);
        // Page 1 of the pager holds followed topics. After switching, settle() and a new layout
        // are needed so that page's rows exist.
        pager.setCurrentItem(1);
        settle();
        layout(root(screen));
        assertNotNull(findText(root(screen), "用车心得"));
    }

    @Test
    public void myPostsAreListed() throws Exception {
        SendPostActivity screen = start(SendPostActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertNotNull(findInList(list, "新车磨合期注意事项"));
        // Post 2 is not among the seed user's own posts, so it must not appear.
        assertNull(findInList(list, "冬季轮胎怎么选"));
    }

    @Test
    public void myCommentIsListedAndDeleted() throws Exception {
        MCommitActivity screen = start(MCommitActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.list_item);
        layout(list);
        assertNotNull(findText(list, "收藏了，五一就去"));
        // The long-click listener is called directly, as a long press on the first row. Clicking
        // R.id.cancel in the dialog it shows is what sends the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        settle();
        assertEquals("删除成功", toast());
        // The list is laid out again so the rows reflect the adapter after the deletion.
        layout(list);
        assertNull(findText(list, "收藏了，五一就去"));
    }

    @Test
    public void likedPostsMakeMyTopList() throws Exception {
        PostDesActivity post = start(PostDesActivity.class, new Intent().putExtra("post_id", "3").putExtra("topicid", "2"));
        View header = field(post, "postdesHread");
        // Liking post 3 from its header before the list loads is what puts it on the top list.
        header.findViewById(R.id.dianzan).performClick();
        settle();

        MyTopListActivity screen = start(MyTopListActivity.class, new Intent());
        assertNotNull(findInList((RecyclerView) screen.findViewById(R.id.recyclerView), "川西自驾路线"));
    }

    @Test
    public void readPostsMakeMyFootprint() throws Exception {
        // Only opening post 3 is needed to record it. Post 2 is never opened in this test, so it
        // stays out of the footprint.
        start(PostDesActivity.class, new Intent().putExtra("post_id", "3").putExtra("topicid", "2"));

        FootprintActivity screen = start(FootprintActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertNotNull(findInList(list, "川西自驾路线"));
        assertNull(findInList(list, "冬季轮胎怎么选"));
    }

    @Test
    public void twoTopicsUnfollowedBeforeTheRepliesAreBothRemoved() throws Exception {
        // the seed user follows topic 1; he follows topic 2 too
        PostDesActivity post = start(PostDesActivity.class, new Intent().putExtra("post_id", "3").putExtra("topicid", "2"));
        View header = field(post, "postdesHread");
        header.findViewById(R.id.btn_follow).performClick();
        settle();

        FragmentMineCFollowTopic topics = FragmentMineCFollowTopic.newInstance("0");
        host(topics);
        GridView grid = topics.getView().findViewById(R.id.gridview);
        layout(grid);
        // The two topics are the seed user's topic 1 and topic 2, which was followed just above.
        assertEquals(2, grid.getAdapter().getCount());
        // both unfollows are confirmed before either reply arrives
        grid.getChildAt(0).findViewById(R.id.toipic_isfollow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // The second unfollow is confirmed before settle(), so both requests are pending at once.
        grid.getChildAt(1).findViewById(R.id.toipic_isfollow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        settle();
        // A count of zero shows each reply removed its own topic, not just the one confirmed last.
        assertEquals(0, grid.getAdapter().getCount());
    }
}
