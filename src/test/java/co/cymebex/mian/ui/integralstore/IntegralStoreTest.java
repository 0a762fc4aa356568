package co.cymebex.mian.ui.integralstore;

import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.prefs;
import static co.cymebex.mian.ui.user.UserFlow.settle;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.cymebex.R;
import co.cymebex.mian.ui.coupon.activity.MineCouponActivity;
import co.cymebex.mian.ui.integralstore.activity.ApplyShopActivity;
import co.cymebex.mian.ui.integralstore.activity.ChangeSuccessActivity;
import co.cymebex.mian.ui.integralstore.activity.LiveCouponActivity;
import co.cymebex.mian.ui.integralstore.bean.AutomobileAervice;
import co.cymebex.mian.ui.integralstore.fragment.IntegralFramgent;
import co.cymebex.mian.ui.phonepermissons.GetPermissons;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.utils.GPSUtils;

import java.lang.reflect.Field;

/** The points mall tab, redeeming a coupon, the coupon channel, the stores of a coupon. */
@RunWith(RobolectricTestRunner.class)
public class IntegralStoreTest {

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
        // the user table outlives a single test here; the seed user is stored afresh
        UserFlow.users().delete("tb_user_info");
        UserFlow.signIn();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The channel screen as a mall tile or a home coupon tile opens it. */
    private static LiveCouponActivity channel(String channel, AutomobileAervice picked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCouponActivity.class)
                .putExtra("title", "车主服务").putExtra("channel", channel);
        if (picked != null) {
            intent.putExtra("AutomobileAervice", picked);
        }
        LiveCouponActivity live = open(LiveCouponActivity.class, intent);
        settle();
        return live;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The store tab lists the banner, each section's tiles or title, and its coupons; a tile opens its channel. */
    @Test
    public void mallShowsItsSectionsAndATileOpensTheChannel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntegralFramgent mall = new IntegralFramgent();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        settle();
        RecyclerView rows = mall.getView().findViewById(R.id.recycler_view);
        // banner, car-service tiles + coupons, cash title + coupons, leisure title + coupons
        assertEquals(7, rows.getAdapter().getItemCount());
        RecyclerView tiles = row(rows, 1).findViewById(R.id.recycler_view);
        assertEquals(4, tiles.getAdapter().getItemCount());
        assertEquals("现金券", ((TextView) row(rows, 3).findViewById(R.id.title)).getText().toString());

        row(tiles, 1).performClick();
        Intent next = started(host);
        assertEquals(LiveCouponActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("automobile_service", next.getStringExtra("channel"));
        assertEquals("2", ((AutomobileAervice) next.getSerializableExtra("AutomobileAervice")).getBrand_id());
    }

    /** The exchange popup spends the points and opens the success page; a second grab hits the limit. */
    @Test
    public void redeemingACouponOpensTheSuccessPageUntilTheLimit() {
        LiveCouponActivity live = channel("automobile_service", null);
        RecyclerView list = live.findViewById(R.id.recycler_view);
        // the head row and the three car-service coupons
        assertEquals(4, list.getAdapter().getItemCount());

        row(list, 1).findViewById(R.id.qiang).performClick();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        assertEquals("当前积分：1200", ((TextView) popup.getContentView().findViewById(R.id.point)).getText().toString());
        popup.getContentView().findViewById(R.id.change).performClick();
        Intent success = started(live);
        assertEquals(ChangeSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertNotNull(success.getSerializableExtra("advs"));

        // the seed user now holds two of this coupon, its limit
        settle();
        row(list, 1).findViewById(R.id.qiang).performClick();
        latestPopup().getContentView().findViewById(R.id.change).performClick();
        settle();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals("您的抢券次数已达上限\n请把机会留给其他车友", ((TextView) limit.findViewById(R.id.des)).getText().toString());
        limit.findViewById(R.id.btn).performClick();
        assertEquals(MineCouponActivity.class.getName(), started(live).getComponent().getClassName());
    }

    /** A coupon out of stock shows no popup; a guest is sent to log in instead of exchanging. */
    @Test
    public void soldOutCouponsAndGuestsCannotExchange() {
        LiveCouponActivity live = channel("automobile_service", null);
        RecyclerView list = live.findViewById(R.id.recycler_view);
        // the sold-out wash coupon
        row(list, 3).findViewById(R.id.qiang).performClick();
        PopupWindow popup = latestPopup();
        assertTrue(popup == null || !popup.isShowing());

        prefs().putBoolean("ISLOGIN", false);
        row(list, 1).findViewById(R.id.qiang).performClick();
        latestPopup().getContentView().findViewById(R.id.change).performClick();
        assertEquals(LoginActivity.class.getName(), started(live).getComponent().getClassName());
    }

    /** A brand tile opens the channel filtered to that brand, under its name; a category with nothing empties it. */
    @Test
    public void channelIsFilteredByThePickedBrand() {
        AutomobileAervice brand = new AutomobileAervice();
        brand.setBrand_id("2");
        brand.setBrand_name("保养");
        brand.setSubchannel("2");
        brand.setIs_more("0");
        brand.setIs_recommended("0");
        LiveCouponActivity live = channel("automobile_service", brand);
        assertEquals("保养", ((TextView) live.findViewById(R.id.alltype)).getText().toString());
        RecyclerView list = live.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("保养满减券", ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString());

        // the category 洗车 has nothing of this brand: the earlier rows go
        live.findViewById(R.id.saixuan).performClick();
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(2)).getChildAt(0)).setValue(1);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The stores that take a coupon are listed for its store id. */
    @Test
    public void storesOfACouponAreListed() throws Exception {
        // the location helper keeps the first screen that asked; this one starts without it
        Field single = GPSUtils.class.getDeclaredField("gpsUtils");
        single.setAccessible(true);
        single.set(null, null);
        ApplyShopActivity shops = open(ApplyShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyShopActivity.class).putExtra("sid", "2"));
        // the list is asked for once the location prompt is answered (here: refused)
        Intent ask = started(shops);
        assertEquals(GetPermissons.class.getName(), ask.getComponent().getClassName());
        Robolectric.buildActivity(GetPermissons.class, ask).setup();
        settle();
        RecyclerView list = shops.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("安心保养中心", ((TextView) row(list, 0).findViewById(R.id.shopname)).getText().toString());
        assertEquals("营业时间：09:00-18:00", ((TextView) row(list, 0).findViewById(R.id.businessTime)).getText().toString());
    }
}
