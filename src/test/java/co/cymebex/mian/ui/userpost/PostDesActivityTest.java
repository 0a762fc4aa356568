/*
 * Robolectric tests for the post screen: reading a post and its comments, commenting, replying,
 * liking, following the topic, collecting and reporting. Each test opens a seeded post by its
 * post_id and topicid extras, using open(). It reaches the list header and title bar through
 * reflection helpers, then clicks their buttons or the popups they open. Tests that change data
 * log in first and call settle() so the backend's reply arrives before the toast or list is
 * checked. Refusals made before any request, such as a repeated like or an empty comment, are
 * checked without settle().
 */
package co.cymebex.mian.ui.userpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.cymebex.R;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.view.CommitUserPostWindow;
import com.mireren.widget.badgeview.BGABadgeRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On the post screen: read, comment, like, follow the topic, collect, report.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDesActivityTest extends CommunityTestBase {

    /**
     * Adds type "community" to every start. The liking test later finds that value forwarded to
     * the login screen.
     */
    private PostDesActivity open(String postId, String topicId) throws Exception {
        return start(PostDesActivity.class, new Intent().putExtra("post_id", postId).putExtra("topicid", topicId)
                .putExtra("type", "community"));
    }

    /**
     * The header is read from the screen's postdesHread field rather than looked up by id.
     */
    private static View header(PostDesActivity screen) throws Exception {
        return field(screen, "postdesHread");
    }

    /** Opens the title bar's "more" popup. */
    private static View more(PostDesActivity screen) throws Exception {
        // popup() returns the most recent popup window, which here is the one this click just
        // showed.
        View menu = field(field(screen, "titleBar"), "firstMenu");
        menu.performClick();
        return popup().getContentView();
    }

    @Test
    public void showsThePostAndItsComments() throws Exception {
        PostDesActivity screen = open("1", "1");
        RecyclerView list = screen.findViewById(R.id.listview);
        layout(list);
        assertNotNull(findInList(list, "新车磨合期注意事项"));
        assertNotNull(findInList(list, "说得对，还要注意不要急刹车。"));
        // the collect icon stands in the collect area; the comment area shows the comment count
        assertSame(screen.findViewById(R.id.huati_sc), screen.findViewById(R.id.media_actions_k).getParent());
        BGABadgeRelativeLayout comments = screen.findViewById(R.id.huati_re);
        // Lays out the whole window so the comment area gets a real height before the badge is
        // checked.
        layout(root(screen));
        assertTrue(comments.getHeight() > 0 && comments.isShowBadge());
        // badgeText is read by reflection from the badge helper. "1" matches the single seeded
        // comment found in the list above.
        assertEquals("1", (String) field(comments.getBadgeViewHelper(), "badgeText"));
    }

    @Test
    public void aRemovedPostSaysSo() throws Exception {
        // Post 99 does not exist in the seed data, and the screen reports that with a toast once
        // start() has settled.
        open("99", "1");
        assertEquals("数据不存在", toast());
    }

    @Test
    public void theMenuOfARemovedPostAsksToWait() throws Exception {
        PostDesActivity screen = open("99", "1");
        View menu = field(field(screen, "titleBar"), "firstMenu");
        menu.performClick();
        // With no data loaded, the menu only shows this toast and opens no popup.
        assertEquals("请耐心等待数据加载！", toast());
    }

    @Test
    public void commentGoesToTheServer() throws Exception {
        login();
        PostDesActivity screen = open("1", "1");
        // Clicking the input area creates the comment window. The window is then reached through
        // its field so its text can be set.
        screen.findViewById(R.id.input_re).performClick();
        CommitUserPostWindow window = field(screen, "commitUserPostWindow");
        window.getEditText().setText("很有用，谢谢分享");
        window.getContentView().findViewById(R.id.send).performClick();
        settle();
        assertEquals("评论成功！", toast());
        RecyclerView list = screen.findViewById(R.id.listview);
        layout(list);
        assertNotNull(findInList(list, "很有用，谢谢分享"));
    }

    @Test
    public void aPostIsLikedOnce() throws Exception {
        login();
        PostDesActivity screen = open("2", "1");
        header(screen).findViewById(R.id.dianzan).performClick();
        settle();
        assertEquals("点赞成功", toast());
        // The second click has no settle() because the refusal is decided locally, right away.
        header(screen).findViewById(R.id.dianzan).performClick();
        assertEquals("已经点过赞了，不可重复点击", toast());
    }

    @Test
    public void likingNeedsALogin() throws Exception {
        PostDesActivity screen = open("2", "1");
        header(screen).findViewById(R.id.dianzan).performClick();
        // Without a login, the next started Intent is the login screen, and it carries the type
        // extra given by open().
        Intent login = next(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("community", login.getStringExtra("type"));
    }

    @Test
    public void followingTheTopicAndUnfollowingIt() throws Exception {
        login();
        // the seed user follows topic 1 but not topic 2
        PostDesActivity screen = open("3", "2");
        header(screen).findViewById(R.id.btn_follow).performClick();
        settle();
        assertEquals("关注成功！", toast());
        // The same button now unfollows, because the first reply marked the topic as followed.
        header(screen).findViewById(R.id.btn_follow).performClick();
        settle();
        assertEquals("取消关注！", toast());
    }

    @Test
    public void followWithoutATopicIsRefused() throws Exception {
        login();
        // The Intent has no topicid extra, so the follow is refused before any request.
        PostDesActivity screen = start(PostDesActivity.class, new Intent().putExtra("post_id", "1"));
        header(screen).findViewById(R.id.btn_follow).performClick();
        assertEquals("亲，未获取到当前帖子信息！", toast());
    }

    @Test
    public void collectingThenUncollecting() throws Exception {
        login();
        PostDesActivity screen = open("2", "1");
        more(screen).findViewById(R.id.share_write).performClick();
        settle();
        assertEquals("已收藏！", toast());
        // the screen reloads the post and now offers to uncollect it
        more(screen).findViewById(R.id.share_write).performClick();
        settle();
        assertEquals("取消收藏！", toast());
    }

    @Test
    public void reportingThePost() throws Exception {
        login();
        PostDesActivity screen = open("2", "1");
        // The report entry opens a second popup, and popup() now returns that one. Its
        // advertisement entry sends the report.
        more(screen).findViewById(R.id.share_report).performClick();
        popup().getContentView().findViewById(R.id.advertisement).performClick();
        settle();
        assertEquals("感谢您的举报，我们会重点审核！", toast());
    }
    @Test
    public void aCommentIsRepliedTo() throws Exception {
        login();
        PostDesActivity screen = open("1", "1");
        RecyclerView list = screen.findViewById(R.id.listview);
        View row = list.findContainingItemView(findInList(list, "说得对，还要注意不要急刹车。"));
        // Tapping the commenter's name opens the reply popup for that comment.
        row.findViewById(R.id.tv_user_name).performClick();
        View window = popup().getContentView();
        window.findViewById(R.id.send).performClick();
        // An empty reply is refused with a toast, and no request is sent.
        assertEquals("评论不能为空", toast());
        ((android.widget.EditText) window.findViewById(R.id.commit_edit)).setText("我也这么觉得");
        window.findViewById(R.id.send).performClick();
        settle();
        assertNotNull(findInList(list, "我也这么觉得"));
    }

    @Test
    public void theReplyJustPostedCanBeRepliedTo() throws Exception {
        login();
        PostDesActivity screen = open("1", "1");
        RecyclerView list = screen.findViewById(R.id.listview);
        View row = list.findContainingItemView(findInList(list, "说得对，还要注意不要急刹车。"));
        row.findViewById(R.id.tv_user_name).performClick();
        ((android.widget.EditText) popup().getContentView().findViewById(R.id.commit_edit)).setText("我也这么觉得");
        // popup() is called again each time rather than kept, so it always reads the latest
        // window.
        popup().getContentView().findViewById(R.id.send).performClick();
        settle();
        // The new reply's own text view opens the reply popup again, so a reply can itself be
        // answered.
        findInList(list, "我也这么觉得").performClick();
        assertTrue(popup().isShowing());
    }

    @Test
    public void aCommentIsLiked() throws Exception {
        login();
        PostDesActivity screen = open("1", "1");
        RecyclerView list = screen.findViewById(R.id.listview);
        View row = list.findContainingItemView(findInList(list, "说得对，还要注意不要急刹车。"));
        row.findViewById(R.id.dianzan_parent).performClick();
        settle();
        // The row is looked up again after settle(), because the list may have rebound its rows
        // with the updated data.
        row = list.findContainingItemView(findInList(list, "说得对，还要注意不要急刹车。"));
        assertEquals("4", ((android.widget.TextView) row.findViewById(R.id.post_dianzan_num)).getText().toString());
    }
}
