package co.cymebex.mian.ui.shop;

import static co.cymebex.mian.ui.shop.ShopFlow.click;
import static co.cymebex.mian.ui.shop.ShopFlow.intent;
import static co.cymebex.mian.ui.shop.ShopFlow.open;
import static co.cymebex.mian.ui.shop.ShopFlow.settle;
import static co.cymebex.mian.ui.shop.ShopFlow.started;
import static co.cymebex.mian.ui.shop.ShopFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.activity.HistoryOrderActivity;
import co.cymebex.mian.ui.shop.activity.MineCircumFollowGoodActivity;
import co.cymebex.mian.ui.shop.activity.MineCircumSaleServiceActivity;
import co.cymebex.mian.ui.shop.activity.MyShopActivity;
import co.cymebex.mian.ui.userpost.ui.MineCircumFootprintActivity;
import co.cymebex.mian.ui.userpost.ui.MineCircumRecommendActivity;

/** The shop's host screens joined from the old tree: my shop, favourite goods, after-sale form. */
@RunWith(RobolectricTestRunner.class)
public class ShopHubTest {

    @Before
    public void signIn() throws Exception {
        ShopFlow.signIn();
    }

    private static ListView orderList(MyShopActivity shop, int page) {
        ViewPager pager = shop.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        return adapter.getItem(page).getView().findViewById(R.id.layout_carlist);
    }

    /** The "type" extra (as the pay result and push send it) picks the tab, which lists those orders. */
    @Test
    public void myShopOpensOnTheTabOfItsTypeAndListsThoseOrders() {
        MyShopActivity shop = open(MyShopActivity.class, intent(MyShopActivity.class).putExtra("type", "1"));
        ViewPager pager = shop.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(5, ((TabLayout) shop.findViewById(R.id.pagerStrip)).getTabCount());
        settle();
        // the unpaid tab lists unpaid orders only: each row offers to pay
        ListView unpaid = orderList(shop, 1);
        assertTrue(unpaid.getAdapter().getCount() > 0);
        for (int i = 0; i < unpaid.getAdapter().getCount(); i++) {
            View row = unpaid.getAdapter().getView(i, null, unpaid);
            assertEquals(View.VISIBLE, row.findViewById(R.id.zhifu).getVisibility());
        }
        // "全部" also lists the paid, shipped and received orders of the seed
        assertTrue(orderList(shop, 0).getAdapter().getCount() >= unpaid.getAdapter().getCount() + 3);
    }

    /** The history row and the top icons open history orders, footprint and recommendations. */
    @Test
    public void myShopOpensHistoryFootprintAndRecommendations() {
        MyShopActivity shop = open(MyShopActivity.class, intent(MyShopActivity.class));
        click(shop, R.id.history);
        assertEquals(HistoryOrderActivity.class.getName(), started(shop).getComponent().getClassName());
        click(shop, R.id.lishi);
        assertEquals(MineCircumFootprintActivity.class.getName(), started(shop).getComponent().getClassName());
        click(shop, R.id.tuijian);
        assertEquals(MineCircumRecommendActivity.class.getName(), started(shop).getComponent().getClassName());
        click(shop, R.id.guanzu);
        assertEquals(MineCircumFollowGoodActivity.class.getName(), started(shop).getComponent().getClassName());
        click(shop, R.id.shouhou);
        assertEquals(MineCircumSaleServiceActivity.class.getName(), started(shop).getComponent().getClassName());
    }

    /** Favourite goods get one tab per goods class from GOOD_CLASS. */
    @Test
    public void favouriteGoodsShowOneTabPerGoodsClass() {
        MineCircumFollowGoodActivity follow = open(MineCircumFollowGoodActivity.class,
                intent(MineCircumFollowGoodActivity.class).putExtra("type", "23"));
        TabLayout tabs = follow.findViewById(R.id.tl_mine_circum_follow);
        assertEquals(2, tabs.getTabCount());
        assertEquals("汽车用品", tabs.getTabAt(0).getText().toString());
        assertEquals("车载电器", tabs.getTabAt(1).getText().toString());
        settle();
        // the seed user follows one product of the first class
        ViewPager pager = follow.findViewById(R.id.ivp_mine_circum_follow);
        GridView goods = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.gv_mine_circum_follow_list);
        assertEquals(1, goods.getAdapter().getCount());
    }

    /** The after-sale form is sent to ADD_SERVICE_RIGHT and closes; an empty waybill number stops it. */
    @Test
    public void afterSaleFormIsSentAndAnEmptyWaybillIsRefused() {
        MineCircumSaleServiceActivity form = open(MineCircumSaleServiceActivity.class, intent(MineCircumSaleServiceActivity.class));
        ((EditText) form.findViewById(R.id.et_order_id)).setText("SO1002");
        ((EditText) form.findViewById(R.id.lc_feedback_idea)).setText("包装破损");
        click(form, R.id.btn_sale_commit);
        settle();
        assertFalse(form.isFinishing());
        assertFalse("提交成功".equals(toast()));

        ((EditText) form.findViewById(R.id.et_logistics_id)).setText("SF1002");
        click(form, R.id.btn_sale_commit);
        settle();
        assertEquals("提交成功", toast());
        assertTrue(form.isFinishing());
    }
}
