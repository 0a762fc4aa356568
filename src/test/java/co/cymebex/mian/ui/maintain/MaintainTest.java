package co.cymebex.mian.ui.maintain;

import static co.cymebex.mian.ui.maintain.MaintainFlow.find;
import static co.cymebex.mian.ui.maintain.MaintainFlow.row;
import static co.cymebex.mian.ui.maintain.MaintainFlow.text;
import static co.cymebex.mian.ui.maintain.MaintainFlow.withText;
import static co.cymebex.mian.ui.user.UserFlow.afterToast;
import static co.cymebex.mian.ui.user.UserFlow.click;
import static co.cymebex.mian.ui.user.UserFlow.clickInDialog;
import static co.cymebex.mian.ui.user.UserFlow.open;
import static co.cymebex.mian.ui.user.UserFlow.settle;
import static co.cymebex.mian.ui.user.UserFlow.settleUntil;
import static co.cymebex.mian.ui.user.UserFlow.started;
import static co.cymebex.mian.ui.user.UserFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.adapter.OrderMaintainAdapter;
import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;
import co.cymebex.mian.ui.maintain.bean.MaintainServiceInfo;
import co.cymebex.mian.ui.maintain.bean.ZaiLaiYiDanModel;
import co.cymebex.mian.ui.maintain.ui.MaintainActivity;
import co.cymebex.mian.ui.maintain.ui.MaintainComboDetailsActivity;
import co.cymebex.mian.ui.maintain.ui.MaintainCommitActivity;
import co.cymebex.mian.ui.maintain.ui.MaintainRecordDesActivity;
import co.cymebex.mian.ui.maintain.ui.MaintainServiceInfoActivity;
import co.cymebex.mian.ui.maintain.ui.MaintainTallyOrderActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepReservationDesActivity;
import co.cymebex.mian.ui.maintain.ui.UpkeepReservationOrderActivity;
import co.cymebex.mian.ui.phonepermissons.GetPermissons;
import co.cymebex.mian.ui.user.UserFlow;
import co.cymebex.mian.utils.GPSUtils;

import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.db.BaseDaoImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.Backend;

/**
 * Choose items for the car, a package's detail, my maintenance
 * orders, an order's detail and refund, ordering again, the review, and a plate's records.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintainTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = UserFlow.start();
        UserFlow.signIn();
        // the location helper keeps the first screen that asked; each test starts without one
        Field single = GPSUtils.class.getDeclaredField("gpsUtils");
        single.setAccessible(true);
        single.set(null, null);
        // the cart of an earlier test's screen is still in the database the app keeps open
        new BaseDaoImpl<>(RuntimeEnvironment.getApplication(), MaintainGoodsShopCar.class).delete("tb_maintain_goods_shopcar_info");
    }

    @After
    public void tearDown() {
        UserFlow.stop();
    }

    private static int cartRows() {
        try {
            return new BaseDaoImpl<>(RuntimeEnvironment.getApplication(), MaintainGoodsShopCar.class).queryAll().size();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The count of the cart's first row. */
    private static String cartCount() {
        try {
            return new BaseDaoImpl<>(RuntimeEnvironment.getApplication(), MaintainGoodsShopCar.class).queryAll().get(0).getCount();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The upkeep screen as the home reminder opens it for the seeded car. */
    private static UpKeepActivity upkeep() {
        return open(UpKeepActivity.class, new Intent()
                .putExtra("model_id", "2")
                .putExtra("model_name", "2019款 260TURBO 精英版")
                .putExtra("plate_number", "京A12345"));
    }

    /** The package row of the upkeep list (row 0 is the carousel). */
    private static RecyclerView.ViewHolder packageRow(UpKeepActivity upkeep) {
        return row((RecyclerView) upkeep.findViewById(R.id.recyclerview_teams), 1);
    }

    /** The order list of a tab of "my maintenance services". */
    private static RecyclerView tab(MaintainActivity screen, int index) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.contents);
        pager.setCurrentItem(index);
        settle();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return find(page, RecyclerView.class);
    }

    /** The items of the car's model are listed; one goes into the cart and to checkout. */
    @Test
    public void upkeepListsTheModelsItemsAndChecksOutTheCart() {
        UpKeepActivity upkeep = upkeep();
        click(upkeep, R.id.right_re);
        assertEquals("你的购物车还没商品，请添加后再试！", toast());

        RecyclerView.ViewHolder pkg = packageRow(upkeep);
        assertEquals("小保养套餐", text(pkg.itemView, R.id.tv_goods_name));
        // row 0, the carousel: its banner without the product fields
        View ad = row((RecyclerView) upkeep.findViewById(R.id.recyclerview_teams), 0).itemView;
        assertTrue(ad.findViewById(R.id.banner).isShown());
        assertFalse(ad.findViewById(R.id.tv_goods_name).isShown());
        pkg.itemView.findViewById(R.id.pop_product_add).performClick();
        settleUntil(() -> cartRows() == 1);
        assertEquals(1, cartRows());
        settle();

        click(upkeep, R.id.right_re);
        Intent next = started(upkeep);
        assertEquals(MaintainTallyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("modleinfoid"));
        assertEquals("京", next.getStringExtra("plate"));
        assertEquals("A12345", next.getStringExtra("plate_number"));
    }

    /** An item with 98 in the cart still takes one more, up to the stated maximum of 99. */
    @Test
    public void upkeepAddsTheNinetyNinthOfAnItem() throws Exception {
        UpKeepActivity upkeep = upkeep();
        packageRow(upkeep).itemView.findViewById(R.id.pop_product_add).performClick();
        settleUntil(() -> cartRows() == 1);
        BaseDaoImpl<MaintainGoodsShopCar, String> cart = new BaseDaoImpl<>(RuntimeEnvironment.getApplication(), MaintainGoodsShopCar.class);
        MaintainGoodsShopCar item = cart.queryAll().get(0);
        item.setCount("98");
        cart.saveOrUpdate(item);

        upkeep = upkeep();
        settle();
        View pkg = packageRow(upkeep).itemView;
        assertEquals("98", text(pkg, R.id.pop_product_count));
        pkg.findViewById(R.id.pop_product_add).performClick();
        settleUntil(() -> "99".equals(cartCount()));
        assertEquals("99", cartCount());
    }

    /** A package opens its detail; added there, it goes to checkout. */
    @Test
    public void packageDetailAddsToTheCartAndChecksOut() {
        UpKeepActivity upkeep = upkeep();
        packageRow(upkeep).itemView.performClick();
        Intent next = started(upkeep);
        assertEquals(MaintainComboDetailsActivity.class.getName(), next.getComponent().getClassName());

        MaintainComboDetailsActivity detail = open(MaintainComboDetailsActivity.class, next);
        assertEquals("¥399.00", text(detail.getWindow().getDecorView(), R.id.tv_goods_price).replace(" ", ""));
        click(detail, R.id.pop_product_add);
        settleUntil(() -> cartRows() == 1);
        settle();
        click(detail, R.id.ll_commit_maintain_order);
        Intent checkout = started(detail);
        assertEquals(MaintainTallyOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("2", checkout.getStringExtra("modleinfoid"));
    }

    /** The unused order is listed and opens its detail, where it is refunded. */
    @Test
    public void unusedOrderOpensItsDetailAndIsRefunded() {
        MaintainActivity orders = open(MaintainActivity.class, new Intent());
        RecyclerView list = tab(orders, 0);
        // row 0: the booking header, row 1: the paid order
        RecyclerView.ViewHolder order = row(list, 1);
        assertEquals("安心保养中心", text(order.itemView, R.id.tv_store_name));
        // the service stands in the area that opens it
        assertEquals("小保养套餐", text(order.itemView.findViewById(R.id.rl_service_one), R.id.service_name));
        // a package shows its first entry's use count and the arrow that opens the other two
        assertEquals("1/4次", text(order.itemView, R.id.child_num));
        order.itemView.findViewById(R.id.rl_child_arrow_state_parent).performClick();
        LinearLayout entries = order.itemView.findViewById(R.id.ll_child_parent);
        assertEquals(View.VISIBLE, entries.getVisibility());
        assertEquals(2, entries.getChildCount());
        // a pull to refresh binds the row again with its entries once
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        settle();
        order = row(list, 1);
        assertEquals(2, ((LinearLayout) order.itemView.findViewById(R.id.ll_child_parent)).getChildCount());

        order.itemView.findViewById(R.id.tv_check_all_serve).performClick();
        Intent next = started(orders);
        assertEquals(MaintainServiceInfoActivity.class.getName(), next.getComponent().getClassName());
        MaintainServiceInfoActivity detail = open(MaintainServiceInfoActivity.class, next);
        // the detail loads once the location prompt it opens is answered (declined)
        Intent ask = started(detail);
        assertEquals(GetPermissons.class.getName(), ask.getComponent().getClassName());
        Robolectric.buildActivity(GetPermissons.class, ask).setup();
        settle();
        // the goods rows reuse the id orderid for their names: the header's view is the one with the number
        View number = withText(detail.getWindow().getDecorView(), "订单编号:BY20190301001");
        assertNotNull("no order number shown", number);
        assertEquals(R.id.orderid, number.getId());

        withText(detail.getWindow().getDecorView(), "退款").performClick();
        clickInDialog(R.id.cancel);
        settle();
        assertEquals("系统将在1-3个工作日自动退回到示例账户～", toast());
        afterToast();
        assertTrue(detail.isFinishing());
        // a refunded order leaves the unused tab
        RecyclerView again = tab(open(MaintainActivity.class, new Intent()), 0);
        assertEquals(1, again.getAdapter().getItemCount());
    }

    /** An order's goods item of a class other than package (1) or single item (2) still gets a row. */
    @Test
    public void orderGoodsOfAnotherClassGetARow() {
        MaintainServiceInfo.DataBean.GoodsBean goods = new MaintainServiceInfo.DataBean.GoodsBean();
        goods.setGoods_name("机油滤清器");
        goods.setUse_num(new java.util.ArrayList<>());
        OrderMaintainAdapter adapter = new OrderMaintainAdapter(RuntimeEnvironment.getApplication(), java.util.Collections.singletonList(goods));
        View row = adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
        assertNotNull("no row for maintain_class 0", row);
        assertEquals("机油滤清器", text(row, R.id.goods_name));
    }

    /** Without a booking the unused tab's header row says so and opens the booking records. */
    @Test
    public void headerWithoutABookingOpensBookingRecords() {
        UpKeepReservationDesActivity booking = open(UpKeepReservationDesActivity.class, new Intent()
                .putExtra("id", "1").putExtra("status", "1"));
        settle();
        click(booking, R.id.btn_wait_upkeep_cancel);
        clickInDialog(R.id.btn_left);
        settle();
        MaintainActivity orders = open(MaintainActivity.class, new Intent());
        View header = row(tab(orders, 0), 0).itemView;
        assertTrue(header.getHeight() > 0);
        assertNotNull(withText(header, "暂无保养预约，点击查看预约记录"));
        header.performClick();
        assertEquals(UpkeepReservationOrderActivity.class.getName(), started(orders).getComponent().getClassName());
    }

    /** A reviewed-tab order is ordered again: the upkeep screen opens with its items. */
    @Test
    public void orderAgainOpensUpkeepWithTheOrdersItems() {
        MaintainActivity orders = open(MaintainActivity.class, new Intent());
        RecyclerView.ViewHolder order = row(tab(orders, 1), 0);
        order.itemView.findViewById(R.id.tv_again_order).performClick();
        Intent next = started(orders);
        assertEquals(UpKeepActivity.class.getName(), next.getComponent().getClassName());
        ZaiLaiYiDanModel again = (ZaiLaiYiDanModel) next.getSerializableExtra("zaiLaiYiDanModel");
        assertEquals("2", again.getData().getModel_id());
        assertEquals("小保养套餐", again.getData().getList().get(0).getGoods_name());

        open(UpKeepActivity.class, next);
        settleUntil(() -> cartRows() == 1);
        assertEquals(1, cartRows());
    }

    /** The review needs a tag, then is sent and the screen closes. */
    @Test
    public void reviewNeedsATagThenIsSent() {
        MaintainActivity orders = open(MaintainActivity.class, new Intent());
        RecyclerView.ViewHolder order = row(tab(orders, 1), 0);
        assertEquals("评价", text(order.itemView, R.id.comment));
        order.itemView.findViewById(R.id.comment).performClick();
        Intent next = started(orders);
        assertEquals(MaintainCommitActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("DataEntity"));
        assertEquals(ChildMaintainDate.class, next.getSerializableExtra("DataEntity").getClass());

        MaintainCommitActivity review = open(MaintainCommitActivity.class, next);
        View root = review.getWindow().getDecorView();
        withText(root, "发表").performClick();
        assertEquals("请选择标签", toast());

        withText(root, "服务热情").performClick();
        find(review.findViewById(R.id.commit), EditText.class).setText("服务很好");
        withText(root, "发表").performClick();
        settle();
        assertEquals("发表成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        assertEquals(0, tab(open(MaintainActivity.class, new Intent()), 1).getAdapter().getItemCount());
    }

    /** The records tab opens the plate's maintenance records. */
    @Test
    public void recordsTabShowsThePlatesRecords() {
        MaintainActivity orders = open(MaintainActivity.class, new Intent());
        RecyclerView.ViewHolder car = row(tab(orders, 3), 0);
        assertEquals("雅阁2019款 260TURBO 精英版", text(car.itemView, R.id.tv_car_type));
        car.itemView.performClick();
        Intent next = started(orders);
        assertEquals(MaintainRecordDesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("京A12345", next.getStringExtra("plate_number"));

        MaintainRecordDesActivity records = open(MaintainRecordDesActivity.class, next);
        RecyclerView.ViewHolder record = row((RecyclerView) records.findViewById(R.id.recyclerView), 0);
        assertTrue(text(record.itemView, R.id.tv_xiangmu).contains("更换机油、机滤"));
        assertEquals("保养", text(record.itemView, R.id.tv_baoyang));
    }
}
