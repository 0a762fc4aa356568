package co.cymebex.mian.ui.userpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.fragment.FragmentCommunity;
import co.cymebex.mian.ui.userpost.fragment.FragmentAnswer;
import co.cymebex.mian.ui.userpost.fragment.FragmentCommunityNew;
import co.cymebex.mian.ui.userpost.fragment.FragmentFollow;
import co.cymebex.mian.ui.userpost.ui.InterlocutionDesActivity;
import co.cymebex.mian.view.CommitUserPostWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A question and its answers, and the hub's banner, feed, expert posts, Q&A by category.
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
    public void theHubBannerStopsOnTheFirstAdAndWrapsOnlyWhenPulledPastIt() throws Exception {
        // three community banner ads (type 2) on the stand-in
        Object store = field(backend, "store");
        java.lang.reflect.Method coll = store.getClass().getDeclaredMethod("coll", String.class);
        coll.setAccessible(true);
        JSONArray ads = (JSONArray) coll.invoke(store, "ads");
        for (int i = 0; i < 3; i++) {
            JSONObject ad = (JSONObject) ads.getJSONObject(0).clone();
            ad.put("id", "2" + i);
            ad.put("type", "2");
            ads.add(ad);
        }
        FragmentCommunity hub = new FragmentCommunity();
        host(hub);
        ViewPager banner = hub.getView().findViewById(R.id.vp_banner);
        assertEquals(3, banner.getAdapter().getCount());
        banner.setCurrentItem(1, false);
        swipeRight(banner);
        assertEquals(0, banner.getCurrentItem());
        // pulled on past the first ad, the banner wraps round to the last
        swipeRight(banner);
        assertEquals(2, banner.getCurrentItem());
    }

    /** A finger drags the banner two thirds of its width to the right; the frames after it are drawn. */
    private static void swipeRight(ViewPager banner) {
        long t = SystemClock.uptimeMillis();
        float y = banner.getHeight() / 2f;
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10 + i * banner.getWidth() / 15f, y, 0));
        }
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 10 + banner.getWidth() * 2 / 3f, y, 0));
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            banner.computeScroll();
        }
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
