package co.cymebex.mian.ui.userpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.fragment.FragmentAnswer;
import co.cymebex.mian.ui.userpost.fragment.FragmentCommunityNew;
import co.cymebex.mian.ui.userpost.fragment.FragmentFollow;
import co.cymebex.mian.ui.userpost.ui.InterlocutionDesActivity;
import co.cymebex.mian.view.CommitUserPostWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A question and its answers, and the hub's feed, expert posts, Q&A by category.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityHubTest extends CommunityTestBase {

    @Test
    public void aQuestionIsReadAndAnswered() throws Exception {
        login();
        InterlocutionDesActivity screen = start(InterlocutionDesActivity.class, new Intent().putExtra("postid", "4"));
        RecyclerView list = screen.findViewById(R.id.listview);
        assertNotNull(findInList(list, "机油多久换一次？"));
        // the collect and comment areas hold their icons
        assertSame(screen.findViewById(R.id.huati_sc), screen.findViewById(R.id.media_actions_k).getParent());
        assertSame(screen.findViewById(R.id.huati_re), screen.findViewById(R.id.huatiK).getParent());
        screen.findViewById(R.id.commit_edit_k).performClick();
        CommitUserPostWindow window = field(screen, "commitUserPostWindow");
        window.getContentView().findViewById(R.id.send).performClick();
        assertEquals("请输入评论内容", toast());
        window.getEditText().setText("看保养手册");
        window.getContentView().findViewById(R.id.send).performClick();
        settle();
        assertEquals("评论成功！", toast());
        assertNotNull(findInList(list, "看保养手册"));
    }

    @Test
    public void sharingARemovedQuestionDoesNotCrash() throws Exception {
        InterlocutionDesActivity screen = start(InterlocutionDesActivity.class, new Intent().putExtra("postid", "99"));
        screen.findViewById(R.id.media_share_k).performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theHubFeedShowsRecommendedPostsAndTopics() throws Exception {
        FragmentCommunityNew feed = FragmentCommunityNew.newInstance();
        host(feed);
        RecyclerView list = feed.getView().findViewById(R.id.listview);
        assertNotNull(findInList(list, "新车磨合期注意事项"));
        // the recommended topics row
        assertNotNull(findText(feed.getView(), "自驾游"));
    }

    @Test
    public void followedTopicsAndExpertPostsAreListed() throws Exception {
        login();
        FragmentFollow follow = FragmentFollow.newInstance();
        host(follow);
        RecyclerView list = follow.getView().findViewById(R.id.listView);
        // the seed user follows topic 1
        assertNotNull(findInList(list, "冬季轮胎怎么选"));
        assertNotNull(findInList(list, "川西自驾路线"));
        // the expert posts come under their heading
        assertNotNull(findInList(list, "猜你喜欢"));
    }

    @Test
    public void questionsAreListedByCategory() throws Exception {
        FragmentAnswer answers = FragmentAnswer.newInstance();
        host(answers);
        settle();
        View root = answers.getView();
        layout(root);
        assertNotNull(findText(root, "保养问答"));
        RecyclerView list = findList(root);
        TextView question = findInList(list, "机油多久换一次？");
        // the tapped card holds the question
        assertNotNull(findText(list.findContainingItemView(question).findViewById(R.id.view_item), "机油多久换一次？"));
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
