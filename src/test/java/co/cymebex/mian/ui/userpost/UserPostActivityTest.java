/*
 * Robolectric tests drive the community composer and its related screens with a signed-in session:
 * a post and a question are written and sent, and the detail intent each one fires is checked.
 * They also cover the question screen's emoji panel and tag row, the preview of nine picked
 * photos, the send checks, and the topic and category pickers. The picker tests run without
 * logging in. A picker's result is passed back to the composer against the intent that opened that
 * picker. One test appends a topic to the backend's live topics store, which later loads then
 * read.
 */
package co.cymebex.mian.ui.userpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.AnswerActivity;
import co.cymebex.mian.ui.userpost.ui.InterlocutionDesActivity;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.ui.userpost.ui.SelectAnswerActivity;
import co.cymebex.mian.ui.userpost.ui.SelectTopicActivity;
import co.cymebex.mian.ui.userpost.ui.UserPostActivity;
import co.cymebex.mian.view.CommitTools;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.NewPhotoGridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mireren.photoselector.entity.LocalMedia;
import com.mireren.ui.ShowImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.ArrayList;

/**
 * Publish a post, ask a question, pick the topic or category.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPostActivityTest extends CommunityTestBase {

    /**
     * Fills the title and content boxes that the send button checks before it posts anything.
     */
    private static void write(UserPostActivity screen, String title, String content) {
        ((EditText) screen.findViewById(R.id.user_post_title)).setText(title);
        ((EditText) screen.findViewById(R.id.user_post_content)).setText(content);
    }

    /** The input method of a device, active while the post is written (Robolectric's never is). */
    @Implements(InputMethodManager.class)
    public static class ActiveInputMethod extends ShadowInputMethodManager {
        /**
         * Replaces InputMethodManager.isActive only in tests configured with this shadow, so the
         * screens take their branch for an active input method.
         */
        @Implementation
        protected boolean isActive() {
            return true;
        }
    }

    @Test
    @Config(shadows = ActiveInputMethod.class)
    public void aPostIsPublishedAndOpened() throws Exception {
        login();
        UserPostActivity screen = start(UserPostActivity.class,
                new Intent().putExtra("topic_id", "2").putExtra("topic_name", "自驾游"));
        write(screen, "周末去哪儿", "求推荐路线");
        screen.findViewById(R.id.user_icon).performClick(); // the emoji panel: the 41st face, alone on the last grid
        // pageViews is read by reflection from the bottom tool bar; the pager and the clicked grid
        // both use index size minus two, and item 0 there inserts that face.
        java.util.List<?> pages = field(screen.findViewById(R.id.bottom_tools), "pageViews");
        ((ViewPager) screen.findViewById(R.id.vp_contains)).setCurrentItem(pages.size() - 2);
        ((GridView) pages.get(pages.size() - 2)).performItemClick(null, 0, 0);
        // The post goes out under topic 2 from the launch extras; settle lets the request finish
        // before the toast is read.
        screen.findViewById(R.id.send_post_or_answer).performClick();
        settle();
        assertEquals("发表成功！", toast());
        Intent opened = next(screen);
        // The detail screen starts from a copy of the intent the composer fired, and its private
        // tvPostDes view shows how the sent content renders.
        TextView shown = field(start(PostDesActivity.class, new Intent(opened)), "tvPostDes");
        // The face travels as a bracketed token ahead of the content, and the detail view draws
        // that token as exactly one image span.
        assertEquals("[阴险]求推荐路线", shown.getText().toString());
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), ImageSpan.class).length);
        assertEquals(PostDesActivity.class.getName(), opened.getComponent().getClassName());
        // The composer forwards the server's new post id 5 and passes the launch topic id on under
        // topicid, not topic_id.
        assertEquals("5", opened.getStringExtra("post_id"));
        assertEquals("2", opened.getStringExtra("topicid"));
        assertTrue(opened.getBooleanExtra("ISSEND", false));
    }

    @Test
    public void aQuestionIsAskedAndOpened() throws Exception {
        login();
        // With ISPOST false the composer takes the question form, which relabels the send button.
        UserPostActivity screen = start(UserPostActivity.class, new Intent().putExtra("ISPOST", false)
                .putExtra("topic_id", "3").putExtra("topic_name", "保养问答"));
        assertEquals("发表问题", ((TextView) screen.findViewById(R.id.send_post_or_answer)).getText().toString());
        write(screen, "刹车片多久换", "三万公里了");
        screen.findViewById(R.id.send_post_or_answer).performClick();
        settle();
        Intent opened = next(screen);
        assertEquals(InterlocutionDesActivity.class.getName(), opened.getComponent().getClassName());
        // A question's detail reads its id from postid, unlike post_id for a post.
        assertEquals("5", opened.getStringExtra("postid"));
    }

    @Test
    @Config(shadows = ActiveInputMethod.class)
    public void backClosesTheEmojiPanelOfAQuestionFirstThenLeaves() throws Exception {
        login();
        AnswerActivity screen = start(AnswerActivity.class, new Intent());
        CommitTools tools = screen.findViewById(R.id.bottom_tools);
        screen.findViewById(R.id.user_post_expression).performClick();
        // isShowingFace returns a View visibility constant, not a boolean.
        assertEquals(View.VISIBLE, tools.isShowingFace());
        // The first back press only hides the panel, and the activity stays open until the second.
        screen.onBackPressed();
        assertEquals(View.GONE, tools.isShowingFace());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** The arrow shows every topic tag of a question, one a line here, and a second tap folds them to one line. */
    @Test
    public void theQuestionTagsUnfoldAndFoldAgain() throws Exception {
        login();
        // a second question topic (type 1) on the stand-in
        Object store = field(backend, "store");
        // The store's private coll method is called by reflection to reach its live topics array,
        // so the added topic appears when the screen loads.
        java.lang.reflect.Method coll = store.getClass().getDeclaredMethod("coll", String.class);
        coll.setAccessible(true);
        JSONArray topics = (JSONArray) coll.invoke(store, "topics");
        // Only the first type 1 topic is cloned, under id 90, which gives the question screen two
        // tags; the break keeps the loop from also copying the appended clone.
        for (int i = 0; i < topics.size(); i++) {
            if ("1".equals(topics.getJSONObject(i).getString("type"))) {
                JSONObject topic = (JSONObject) topics.getJSONObject(i).clone();
                topic.put("id", "90");
                topics.add(topic);
                break;
            }
        }
        AnswerActivity screen = start(AnswerActivity.class, new Intent());
        FlowLayout tags = screen.findViewById(R.id.answer_flowlayout);
        View arrow = screen.findViewById(R.id.iv_answer_open_close);
        // The first tap unfolds the row and both tags are placed; the second tap folds it and
        // leaves at least one tag unplaced.
        arrow.performClick();
        settle();
        assertEquals(2, tags.getChildCount());
        assertEquals(0, hiddenTags(tags));
        arrow.performClick();
        settle();
        assertTrue(hiddenTags(tags) > 0);
    }

    /**
     * Measures the tag row at an exact width of 24 px with unbounded height, lays it out, and
     * counts the children left at zero width, meaning tags that were not placed.
     */
    private static int hiddenTags(FlowLayout tags) {
        tags.measure(View.MeasureSpec.makeMeasureSpec(24, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 24, tags.getMeasuredHeight());
        int hidden = 0;
        for (int i = 0; i < tags.getChildCount(); i++) {
            hidden += tags.getChildAt(i).getWidth() == 0 ? 1 : 0;
        }
        return hidden;
    }

    /** With nine photos the grid has no add tile; the last photo previews as the ninth of nine. */
    @Test
    public void theLastOfNinePhotosIsPreviewed() throws Exception {
        login();
        UserPostActivity screen = start(UserPostActivity.class, new Intent());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            LocalMedia photo = new LocalMedia();
            photo.setPath("/sdcard/DCIM/p" + i + ".jpg");
            photo.setPictureType("image/jpeg");
            picked.add(photo);
        }
        // The nine photos arrive as a RESULT_OK reply to request 188 under extra_result_media, and
        // onActivityResult puts them into the grid.
        shadowOf(screen).callOnActivityResult(188, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        GridView grid = ((NewPhotoGridView) screen.findViewById(R.id.photoGridView)).noScrollGridView;
        // Nine items and no extra tile: a full grid shows photos only.
        assertEquals(9, grid.getAdapter().getCount());
        // Position 8 holds the ninth photo, p9, because the loop counts from 1; the preview gets
        // all nine paths and index 8.
        grid.getAdapter().getView(8, null, grid).findViewById(R.id.item_grida_image).performClick();
        settle();
        Intent preview = next(screen);
        assertEquals(ShowImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(9, preview.getStringArrayListExtra("photos").size());
        assertEquals("/sdcard/DCIM/p9.jpg", preview.getStringArrayListExtra("photos").get(8));
        assertEquals(8, preview.getIntExtra("index", -1));
    }

    @Test
    public void titleContentAndTopicAreChecked() throws Exception {
        login();
        UserPostActivity screen = start(UserPostActivity.class, new Intent());
        // With nothing written, the title check fails first.
        screen.findViewById(R.id.send_post_or_answer).performClick();
        assertEquals("请输入标题", toast());
        write(screen, "标题", "内容");
        // Without this wait, the second tap would fall inside the one-second window and be
        // dropped, and the topic toast would never appear.
        Thread.sleep(1100); // the button ignores taps within a second
        screen.findViewById(R.id.send_post_or_answer).performClick();
        assertEquals("请选择话题", toast());
        // Neither failed check starts another screen.
        assertNull(next(screen));
    }

    @Test
    public void theTopicIsPickedFromTheList() throws Exception {
        // The picker flow is checked without logging in.
        UserPostActivity screen = start(UserPostActivity.class, new Intent());
        screen.findViewById(R.id.toipicname).performClick();
        Intent pick = next(screen);
        assertEquals(SelectTopicActivity.class.getName(), pick.getComponent().getClassName());

        SelectTopicActivity topics = start(SelectTopicActivity.class, new Intent());
        ListView list = topics.findViewById(R.id.select_topic);
        layout(list);
        // Row 1 is topic id 2, the 自驾游 topic the post test launches with.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(SelectTopicActivity.resultCode, shadowOf(topics).getResultCode());
        Intent result = shadowOf(topics).getResultIntent();
        assertEquals("2", result.getStringExtra("topic_id"));

        // The picker's result is delivered back against the original pick intent, and the composer
        // then shows the chosen topic's name.
        shadowOf(screen).receiveResult(pick, SelectTopicActivity.resultCode, result);
        assertEquals("自驾游", ((TextView) screen.findViewById(R.id.user_post_select_topic)).getText().toString());
    }

    @Test
    public void aQuestionCategoryIsPicked() throws Exception {
        SelectAnswerActivity categories = start(SelectAnswerActivity.class, new Intent());
        ListView list = categories.findViewById(R.id.select_topic);
        layout(list);
        // Row 0 is the 保养问答 category with id 3, the same pair the question test launches with.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("3", shadowOf(categories).getResultIntent().getStringExtra("topic_id"));
        assertEquals("保养问答", shadowOf(categories).getResultIntent().getStringExtra("topic_name"));
    }
}
