/*
 * Exercises the new-car screens in the order a user meets them: the brand grid, a brand's models
 * with their picture pager, and a brand's store list with its navigation button. Each screen is
 * opened with the statically imported Screens helpers and checked by the views it fills and the
 * intent it starts next. Before each test the user is signed in and the static GPSUtils singleton
 * is cleared by reflection, so no test inherits the location helper from an earlier one.
 */
package co.cymebex.mian.ui.newcar;

import static co.cymebex.mian.ui.insurance.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import co.cymebex.R;
import co.cymebex.mian.ui.map.CalculateRouteActivity;
import co.cymebex.mian.ui.newcar.ui.NewCarActivity;
import co.cymebex.mian.ui.newcar.ui.NewCarDesWebLoding;
import co.cymebex.mian.ui.newcar.ui.NewCarStoreActivity;
import co.cymebex.mian.ui.newcar.ui.NewCarStoreListActivity;
import co.cymebex.mian.ui.phonepermissons.GetPermissons;
import co.cymebex.mian.utils.GPSUtils;

import com.amap.api.navi.model.NaviLatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewCarTest {

    @Before
    public void setUp() throws Exception {
        signIn();
        // the location helper keeps the first screen that asked; each test starts without one
        Field single = GPSUtils.class.getDeclaredField("gpsUtils");
        // The field is private, so setAccessible comes before the write. The null target in set
        // works only because the field is static.
        single.setAccessible(true);
        single.set(null, null);
    }

    /** The brands, and a brand picked without a location goes on to its models. */
    @Test
    public void brandLeadsToItsModels() {
        NewCarActivity brands = open(NewCarActivity.class, intent(NewCarActivity.class));
        GridView grid = brands.findViewById(R.id.cat_type_list);
        settleUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());

        // This clicks position 1, the second brand. The models intent later carries brand_id "2",
        // so the id passed on is not the grid position itself.
        grid.performItemClick(null, 1, 1);
        Intent ask = started();
        assertEquals(GetPermissons.class.getName(), ask.getComponent().getClassName());
        // Running the permission screen through setup is what starts the models screen, so the
        // brand grid moves on only after the permission answer. With no location, lnglat arrives
        // as an empty string.
        Robolectric.buildActivity(GetPermissons.class, ask).setup();
        Intent models = started();
        assertEquals(NewCarStoreActivity.class.getName(), models.getComponent().getClassName());
        assertEquals("2", models.getStringExtra("brand_id"));
        assertEquals("", models.getStringExtra("lnglat"));
    }

    /** A brand's models with prices; a model opens its pictures (appearance, interior). */
    @Test
    public void modelsAndModelPictures() {
        Intent intent = intent(NewCarStoreActivity.class).putExtra("brand_id", "2").putExtra("name", "本田").putExtra("lnglat", "");
        NewCarStoreActivity store = open(NewCarStoreActivity.class, intent);
        ExpandableListView list = store.findViewById(R.id.layout_carlist);
        settleUntil(() -> list.getExpandableListAdapter() != null);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // getGroupView needs a parent to inflate against. A detached FrameLayout is enough for
        // reading texts and firing clicks.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("雅阁", text(list.getExpandableListAdapter().getGroupView(0, false, null, parent), R.id.carname));

        // This inflates a fresh group view for the click, separate from the one whose text was
        // read above.
        list.getExpandableListAdapter().getGroupView(0, false, null, parent).findViewById(R.id.car_info).performClick();
        Intent detail = started();
        assertEquals(NewCarDesWebLoding.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("sid"));

        NewCarDesWebLoding pictures = open(NewCarDesWebLoding.class, detail);
        ViewPager pager = pictures.findViewById(R.id.content_view);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("外观", pager.getAdapter().getPageTitle(0));
        // Only the first page's list is looked up, through the pager's first child view.
        RecyclerView shown = pager.getChildAt(0).findViewById(R.id.listview);
        settleUntil(() -> shown.getAdapter() != null);
        assertEquals(1, shown.getAdapter().getItemCount());
        // Measuring and laying out at a fixed 480 by 2000 pixels forces a layout pass without a
        // window. That way the holder at position 0 exists and its content view has a real height
        // to assert on.
        shown.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 480, 2000);
        // the picture stands in the area that opens it
        assertTrue(shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).getHeight() > 0);
    }

    /** The 4S stores of a brand; navigating hands the store's place to the route screen. */
    @Test
    public void storesAndNavigation() {
        Intent intent = intent(NewCarStoreListActivity.class).putExtra("brand_id", "2").putExtra("lnglat", "");
        NewCarStoreListActivity stores = open(NewCarStoreListActivity.class, intent);
        ListView list = stores.findViewById(R.id.layout_carlist);
        // The wait calls getCount on the adapter directly, so this list has its adapter from the
        // start and only its rows arrive later.
        settleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals("快洁洗车", text(list.getAdapter().getView(0, null, list), R.id.storename));

        list.getAdapter().getView(0, null, list).findViewById(R.id.danghang).performClick();
        Intent route = started();
        assertEquals(CalculateRouteActivity.class.getName(), route.getComponent().getClassName());
        // The end point travels as a Parcelable NaviLatLng. Only its latitude is compared, against
        // 39.91 within 0.001.
        NaviLatLng end = route.getParcelableExtra("end");
        assertEquals(39.91, end.getLatitude(), 0.001);
    }
}
