/*
 * Drives the home tab as it sits inside the IndexFragment activity. Before each test the UserFlow
 * backend starts with an empty user table (signed out unless a test calls signIn) and location,
 * phone-state and storage permissions granted. openHome builds and shows the activity, picks out
 * the FragmentHomeNew among its fragments and its feed RecyclerView, then clears started intents
 * so only launches caused by the test are seen. Results are read from the next started activity or
 * from the dialogs shown. Since feed rows are recycled and replies arrive on other threads,
 * findInFeed scrolls and lays the feed out row by row, and settle and awaitDialog alternate looper
 * runs with real sleeps.
 */
package co.cymebex.mian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.ui.insurance.activity.InsuranceActivity;
import co.cymebex.mian.ui.integralstore.activity.ChangeSuccessActivity;
import co.cymebex.mian.ui.integralstore.activity.LiveCouponActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;
import co.cymebex.mian.ui.phonepermissons.GetPermissons;
import co.cymebex.mian.ui.usedcar.ui.SellCarActivity;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.user.ui.MessageRemindSettingActivity;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.ui.userpost.ui.PostListNewActivity;
import co.cymebex.mian.ui.userpost.ui.SreachActivity;
import co.cymebex.mian.ui.violation.ui.NewViolationRecordActivity;
import co.cymebex.mian.ui.washcar.activity.CarWashActivity;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.utils.AdvertisingUtils;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.ui.welcome.IndexFragment;

import com.mireren.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The home tab as the main screen shows it, fed by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeNewTest {

    /**
     * Set by openHome; these stay null in a test until it runs.
     */
    private IndexFragment index;
    private View home;
    private RecyclerView feed;

    @Before
    public void setUp() throws Exception {
        UserFlow.start();
        UserFlow.users().delete("tb_user_info");
        // the user allows the location the home tab asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * main is assigned only in openHome, so the null check covers a test that fails before the
     * activity is built.
     */
    @After
    public void tearDown() {
        if (main != null) {
            // as the program closes it: its bus subscriptions end with it
            main.pause().stop().destroy();
        }
        UserFlow.stop();
    }

    private ActivityController<IndexFragment> main;

    private void openHome() throws InterruptedException {
        // visible() attaches the window so views are laid out and take clicks; main is kept so
        // tearDown can destroy this activity.
        main = Robolectric.buildActivity(IndexFragment.class).setup().visible();
        index = main.get();
        settle();
        // If more than one FragmentHomeNew is present, the last in the manager's list is used.
        Fragment tab = null;
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeNew) tab = f;
        }
        assertNotNull(tab);
        home = tab.getView();
        feed = home.findViewById(R.id.recycler_view);
        // Drops intents started while the home loaded, so next() and getNextStartedActivity see
        // only what a test's tap starts.
        shadowOf(index).clearNextStartedActivities();
    }

    /**
     * Each of the 15 rounds advances the main looper by 10 s of scheduler time (running delayed
     * tasks such as timers), sleeps 40 ms of real time so replies from other threads can post
     * back, and then runs what they posted. One call therefore costs at least 600 ms.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the text,
     * checking a view before its children; a partial match does not count, and null means no
     * match.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * scrollToPosition only takes effect on the next layout, so every scroll is followed by this
     * fixed 480x800 measure and layout.
     */
    private void layoutFeed() {
        feed.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 480, 800);
    }

    /** Scrolls the feed row by row until a row shows the text. */
    private View findInFeed(String text) throws InterruptedException {
        // Tries one position per layout pass, so it may bind every row before returning null; an
        // empty adapter returns null at once.
        for (int pos = 0; pos < feed.getAdapter().getItemCount(); pos++) {
            feed.scrollToPosition(pos);
            layoutFeed();
            View found = find(feed, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Written by bannerPage and read right after its call to choose the expected screen.
     */
    private int shownAd;

    /** The page a banner of the given feed row shows now: the middle of the pages kept beside it. */
    private View bannerPage(int row) {
        // The banner's first child is taken to be its ViewPager. Child order in a ViewPager need
        // not match screen order, so the pages are sorted by left edge, and the middle one is the
        // current page with a neighbour kept on each side. For example, with three kept pages at
        // lefts -480, 0 and 480, index 3 / 2 = 1 picks the page at 0.
        feed.scrollToPosition(row);
        layoutFeed();
        Banner banner = feed.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        List<View> kept = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) kept.add(pages.getChildAt(i));
        kept.sort((a, b) -> Integer.compare(a.getLeft(), b.getLeft()));
        // pages repeat the ads in order; the stand-in sends two home ads
        shownAd = pages.getCurrentItem() % 2;
        return kept.get(kept.size() / 2);
    }

    private String next() {
        // Takes the intent off the queue, so a second call sees the launch after it; tests that
        // read extras call getNextStartedActivity themselves.
        Intent next = shadowOf(index).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next.getComponent().getClassName();
    }

    /** Settles until a dialog with the text shows (its request answered), 10 s at most. */
    private static Dialog awaitDialog(String text) throws InterruptedException {
        // The deadline is checked only between settles, so a wait can run past 10 s by one settle;
        // it returns null if the dialog never shows.
        long end = System.currentTimeMillis() + 10000;
        while (dialogShowing(text) == null && System.currentTimeMillis() < end) settle();
        return dialogShowing(text);
    }

    private static Dialog dialogShowing(String text) {
        // A dialog stays in the shown list after it is dismissed, which is why isShowing is
        // checked and why tests call ShadowDialog.reset before waiting again.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    @Test
    public void feedShowsThePostsAndServicesTheServerSends() throws Exception {
        openHome();
        assertNotNull("service grid entry", findInFeed("违章查询"));
        assertNotNull("post from post_list", findInFeed("新车磨合期注意事项"));
        // logged out: no reminder
        assertNull(dialogShowing("您有新违章记录，请及时查看！"));
    }

    @Test
    public void bannersOpenWhatTheirAdNames() throws Exception {
        openHome();
        // home banner: the car-wash ad (url_type 9) or the topic ad (url_type 4), whichever shows
        bannerPage(0).performClick();
        assertEquals(shownAd == 0 ? CarWashActivity.class.getName() : PostListNewActivity.class.getName(), next());
        // activity banner: maintenance (url_type 7) needs a login
        bannerPage(2).performClick();
        Intent login = shadowOf(index).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("home", login.getStringExtra("type"));
    }

    @Test
    public void anAdMarkedForAPageButSentWithoutItsAddressOpensNothing() throws Exception {
        openHome();
        FindAdsModel.DataBean.ListBean ad = new FindAdsModel.DataBean.ListBean();
        // The ad has is_useurl set to "1" but no address to open.
        ad.setIs_useurl("1");
        AdvertisingUtils.getInstaces(index).advIntent(ad);
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void serviceGridTapRoutesByItsCode() throws Exception {
        openHome();
        // code 3 (maintenance) needs a login
        ((View) findInFeed("保养").getParent()).performClick();
        Intent login = shadowOf(index).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("home", login.getStringExtra("type"));

        // code 7 (car wash) does not, nor code 2 (sell a car)
        ((View) findInFeed("洗车").getParent()).performClick();
        assertEquals(CarWashActivity.class.getName(), next());
        ((View) findInFeed("卖车").getParent()).performClick();
        assertEquals(SellCarActivity.class.getName(), next());
    }

    @Test
    public void violationReminderViewsTheRecordsOrIsConfirmedOnce() throws Exception {
        UserFlow.signIn();
        openHome();
        Dialog reminder = awaitDialog("您有新违章记录，请及时查看！");
        assertNotNull(reminder);
        assertNotNull(find(reminder.getWindow().getDecorView(), "京A12345"));
        assertEquals("知道了", ((TextView) reminder.findViewById(R.id.affirm)).getText().toString());
        assertEquals("立即查看", ((TextView) reminder.findViewById(R.id.cancel)).getText().toString());
        reminder.findViewById(R.id.cancel).performClick();
        assertEquals(NewViolationRecordActivity.class.getName(), next());

        // confirmed: the server sends it no more
        ShadowDialog.reset();
        // autoRefresh reloads the home, so its reminder requests are sent again.
        home.<SmartRefreshLayout>findViewById(R.id.refresh_view).autoRefresh();
        settle();
        // Tapping affirm confirms the reminder. After the next refresh the insurance reminder
        // still shows and the violation one does not.
        awaitDialog("您有新违章记录，请及时查看！").findViewById(R.id.affirm).performClick();
        settle();
        ShadowDialog.reset();
        home.<SmartRefreshLayout>findViewById(R.id.refresh_view).autoRefresh();
        settle();
        assertNotNull("the other reminders still come", awaitDialog("您的车险即将到期"));
        assertNull(dialogShowing("您有新违章记录，请及时查看！"));
    }

    @Test
    public void insuranceReminderOpensRenewalOrTheAd() throws Exception {
        UserFlow.signIn();
        openHome();
        Dialog reminder = awaitDialog("您的车险即将到期");
        assertNotNull(reminder);
        // The renewal screen gets the car's plate number and insurance end date in the "info"
        // bundle, with update set to false.
        reminder.findViewById(R.id.xubao).performClick();
        Intent renew = shadowOf(index).getNextStartedActivity();
        assertEquals(InsuranceActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("京A12345", renew.getBundleExtra("info").getString("plate_number"));
        assertEquals("2020-01-10", renew.getBundleExtra("info").getString("end_date"));
        assertEquals(false, renew.getBooleanExtra("update", true));

        reminder.findViewById(R.id.ads_re).performClick();
        Intent ad = shadowOf(index).getNextStartedActivity();
        assertEquals(WebLoadingActivity.class.getName(), ad.getComponent().getClassName());
    }

    @Test
    public void maintenanceReminderOpensMaintenanceOrTheSettings() throws Exception {
        UserFlow.signIn();
        openHome();
        Dialog reminder = awaitDialog("您的爱车该保养了~");
        assertNotNull(reminder);
        assertNotNull(find(reminder.getWindow().getDecorView(), "上次保养180 天前，保养里程12000公里"));
        // The maintenance screen receives the car's model id, plate number and id as string
        // extras.
        reminder.findViewById(R.id.go_maintain).performClick();
        Intent upkeep = shadowOf(index).getNextStartedActivity();
        assertEquals(UpKeepActivity.class.getName(), upkeep.getComponent().getClassName());
        assertEquals("2", upkeep.getStringExtra("model_id"));
        assertEquals("京A12345", upkeep.getStringExtra("plate_number"));
        assertEquals("1", upkeep.getStringExtra("id"));

        reminder.findViewById(R.id.later_remind).performClick();
        assertEquals(MessageRemindSettingActivity.class.getName(), next());
    }

    @Test
    public void couponTileOpensItsChannelAndSeeMoreOpensTheMall() throws Exception {
        openHome();
        // The tile row appears only when the backend sends its coupon data. The containing item
        // view is kept so its tiles and "see more" link can be tapped.
        View row = findInFeed("保养券");
        assertNotNull("coupon row shown with three redeemed coupons", row);
        View tiles = feed.findContainingItemView(row);
        tiles.findViewById(R.id.image_two).performClick();
        Intent live = shadowOf(index).getNextStartedActivity();
        assertEquals(LiveCouponActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("保养券", live.getStringExtra("title"));
        assertEquals("2", live.getStringExtra("channel"));
        // The channel screen is built signed in; the claim then goes through the popup's change
        // button.
        UserFlow.signIn();
        LiveCouponActivity channel = Robolectric.buildActivity(LiveCouponActivity.class, live).setup().get();
        settle();
        // the head row and the channel's maintenance coupon: 满300减50, in stock, claimed for points
        RecyclerView coupons = channel.findViewById(R.id.recycler_view);
        assertEquals(2, coupons.getAdapter().getItemCount());
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 2000);
        View coupon = coupons.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("满300可用", ((TextView) coupon.findViewById(R.id.full)).getText().toString());
        assertEquals("剩余20个", ((TextView) coupon.findViewById(R.id.count)).getText().toString());
        coupon.findViewById(R.id.qiang).performClick();
        // The latest popup window is taken to be the one the claim button just opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.change).performClick();
        settle();
        assertEquals(ChangeSuccessActivity.class.getName(), shadowOf(channel).getNextStartedActivity().getComponent().getClassName());

        assertNotNull(find(tiles.findViewById(R.id.ll_check_more), "查看更多"));
        // Tapping "see more" starts no screen; it moves the main ViewPager to page 1.
        tiles.findViewById(R.id.ll_check_more).performClick();
        settle();
        assertEquals(1, index.<ViewPager>findViewById(R.id.content_view).getCurrentItem());
    }

    @Test
    public void bookingFromTheGridAsksWhichCarThenOffersItsModelsStores() throws Exception {
        UserFlow.signIn();
        // the location helper keeps the first screen that asked; this one starts without it
        Field single = GPSUtils.class.getDeclaredField("gpsUtils");
        single.setAccessible(true);
        single.set(null, null);
        openHome();
        ShadowDialog.reset();
        ((View) findInFeed("预约保养").getParent()).performClick();
        settle();
        // the user's cars come from the server for the picker
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        View car = find(picker.getWindow().getDecorView(), "京 A 12345");
        assertNotNull(car);
        // a tap on the only car (the default one) chooses it
        while (!car.hasOnClickListeners()) car = (View) car.getParent();
        car.performClick();
        settle();
        assertFalse(picker.isShowing());

        // the location is refused; the stores are asked for the car's model without it
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The home starts GetPermissons for the location. Running that intent with fine location
        // denied takes the path with no location.
        Robolectric.buildActivity(GetPermissons.class, shadowOf(index).getNextStartedActivity()).setup();
        settle();
        Dialog stores = awaitDialog("选择店铺");
        assertNotNull(stores);
        // only the store that serves the car's model
        RecyclerView rows = stores.findViewById(R.id.rv_list_item);
        assertEquals(1, rows.getAdapter().getItemCount());
        // a tap on it opens the booking with the store's phone
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, rows.getMeasuredHeight());
        rows.getChildAt(0).performClick();
        assertEquals("010-80000002", shadowOf(index).getNextStartedActivity().getStringExtra("store_phone"));
    }

    @Test
    public void searchFindsPostsKeepsTheKeywordAndEmptyGoesBack() throws Exception {
        openHome();
        home.findViewById(R.id.sreach_re).performClick();
        Intent toSearch = shadowOf(index).getNextStartedActivity();
        assertEquals(SreachActivity.class.getName(), toSearch.getComponent().getClassName());

        SreachActivity search = Robolectric.buildActivity(SreachActivity.class, toSearch).setup().visible().get();
        settle();
        EditText keyword = search.findViewById(R.id.tb_search_edit);
        // The results panel is checked only after a settle, so the search request for the typed
        // keyword can be answered.
        keyword.setText("磨合");
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search_content).getVisibility());
        ListView posts = search.findViewById(R.id.search_content_tiezi);
        assertTrue(posts.getAdapter().getCount() > 0);
        shadowOf(posts).performItemClick(0);
        Intent post = shadowOf(search).getNextStartedActivity();
        assertEquals(PostDesActivity.class.getName(), post.getComponent().getClassName());
        // The keyword is saved in the HISTORY preference after a result is opened from the search.
        assertTrue(UserFlow.prefs().getValue("HISTORY").contains("磨合"));

        // Clearing the field hides the results panel and shows the sreach_re_s panel at once, with
        // no settle in between.
        keyword.setText("");
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_content).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.sreach_re_s).getVisibility());
    }
}
