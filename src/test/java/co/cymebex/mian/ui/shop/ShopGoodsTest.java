package co.cymebex.mian.ui.shop;

import static co.cymebex.mian.ui.shop.ShopFlow.click;
import static co.cymebex.mian.ui.shop.ShopFlow.clickInDialog;
import static co.cymebex.mian.ui.shop.ShopFlow.intent;
import static co.cymebex.mian.ui.shop.ShopFlow.open;
import static co.cymebex.mian.ui.shop.ShopFlow.settle;
import static co.cymebex.mian.ui.shop.ShopFlow.settleUntil;
import static co.cymebex.mian.ui.shop.ShopFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.bean.ShopCar;
import com.mireren.db.BaseDaoImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.activity.AddAddressActivity;
import co.cymebex.mian.ui.shop.activity.CheckAllActivity;
import co.cymebex.mian.ui.shop.activity.CommodityDetailsActivity;
import co.cymebex.mian.ui.shop.activity.SetInvoiceActivity;
import co.cymebex.mian.ui.shop.activity.ShopCarActivity;
import co.cymebex.mian.ui.shop.activity.ShopSreachActivity;
import co.cymebex.mian.ui.shop.activity.UserAddressInfo;

/** Goods, favourites, cart, invoice and addresses. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {

    @Before
    public void signIn() throws Exception {
        ShopFlow.signIn();
    }

    /** A keyword search lists the goods whose name holds it and keeps the keyword as history. */
    @Test
    public void searchListsMatchingGoodsAndKeepsTheKeyword() {
        ShopSreachActivity search = open(ShopSreachActivity.class, intent(ShopSreachActivity.class));
        EditText edit = search.findViewById(R.id.tb_search_edit);
        edit.setText("香薰");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        RecyclerView results = search.findViewById(R.id.gv_commodity_list);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(1, ((ListView) search.findViewById(R.id.historylist)).getAdapter().getCount() - 1);
    }

    /** A kept keyword tapped just after 清空历史 still searches; then the history is empty. */
    @Test
    public void aKeywordTappedAsTheHistoryIsClearedStillSearches() throws Exception {
        ShopSreachActivity search = open(ShopSreachActivity.class, intent(ShopSreachActivity.class));
        EditText edit = search.findViewById(R.id.tb_search_edit);
        edit.setText("香薰");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView history = search.findViewById(R.id.historylist);
        // the footer, then the kept keyword once the clear task has posted to the screen's thread, before it runs
        history.getAdapter().getView(1, null, history).performClick();
        for (long end = System.currentTimeMillis() + 5000;
                shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        settle();
        assertEquals(0, history.getAdapter().getCount() - 1);
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.gv_commodity_list)).getAdapter().getItemCount());
    }

    /** The product loads and is followed, then unfollowed. */
    @Test
    public void aProductIsFollowedAndUnfollowed() {
        CommodityDetailsActivity goods = open(CommodityDetailsActivity.class,
                intent(CommodityDetailsActivity.class).putExtra("classid", "1").putExtra("goodid", "3"));
        click(goods, R.id.ll_favorites);
        settle();
        assertEquals("关注商品成功", toast());
        click(goods, R.id.ll_favorites);
        settle();
        assertEquals("已取消关注商品", toast());
    }

    /** The chosen colour and size go into the user's cart in the local database. */
    @Test
    public void aProductIsAddedToTheCart() throws Exception {
        CommodityDetailsActivity goods = open(CommodityDetailsActivity.class,
                intent(CommodityDetailsActivity.class).putExtra("classid", "2").putExtra("goodid", "2"));
        click(goods, R.id.btn_add_car);
        View join = null;
        ShadowWindowManagerImpl windows = Shadow.extract(goods.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            if (root.findViewById(R.id.pop_product_join_shopcar) != null) {
                join = root.findViewById(R.id.pop_product_join_shopcar);
            }
        }
        assertNotNull("no goods choice", join);
        join.performClick();
        BaseDaoImpl<ShopCar, Integer> cart = new BaseDaoImpl<>(RuntimeEnvironment.getApplication(), ShopCar.class);
        settleUntil(() -> {
            try {
                return !cart.query("userid", "1").isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        List<ShopCar> rows = cart.query("userid", "1");
        assertEquals(1, rows.size());
        assertEquals("2", rows.get(0).getGoodsid());
        assertEquals("1", rows.get(0).getCount());
    }

    /** One product's cart row holds at most 99; 1 and then 99 more are refused as a whole. */
    @Test
    public void aCartRowHoldsAtMost99() throws Exception {
        CommodityDetailsActivity goods = open(CommodityDetailsActivity.class,
                intent(CommodityDetailsActivity.class).putExtra("classid", "2").putExtra("goodid", "2"));
        BaseDaoImpl<ShopCar, Integer> cart = new BaseDaoImpl<>(RuntimeEnvironment.getApplication(), ShopCar.class);
        joinFromPop(goods, 1);
        settleUntil(() -> "添加购物车成功".equals(toast()));
        joinFromPop(goods, 99);
        settleUntil(() -> "商品个数超出限制！".equals(toast()));
        assertEquals("商品个数超出限制！", toast());
        assertEquals("1", cart.query("userid", "1").get(0).getCount());
    }

    /** Opens the goods choice, raises its count to count and joins the cart. */
    private static void joinFromPop(CommodityDetailsActivity goods, int count) {
        click(goods, R.id.btn_add_car);
        View pop = null;
        ShadowWindowManagerImpl windows = Shadow.extract(goods.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            if (root.findViewById(R.id.pop_product_join_shopcar) != null) {
                pop = root;
            }
        }
        assertNotNull("no goods choice", pop);
        for (int i = 1; i < count; i++) {
            pop.findViewById(R.id.pop_product_add).performClick();
        }
        pop.findViewById(R.id.pop_product_join_shopcar).performClick();
    }

    /** The promotion list shows the goods on promotion. */
    @Test
    public void promotionGoodsAreListed() {
        CheckAllActivity all = open(CheckAllActivity.class, intent(CheckAllActivity.class));
        RecyclerView list = all.findViewById(R.id.gv_commodity_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The cart lists the user's stored goods; settling with none chosen is refused; all move to favourites. */
    @Test
    public void theCartListsStoredGoodsAndSettlingNeedsAChoice() throws Exception {
        ShopFlow.putInCart("1");

        ShopCarActivity cart = open(ShopCarActivity.class, intent(ShopCarActivity.class));
        // one bar at a time: the normal bar's 结算 shows, the edit bar's 删除 does not
        assertTrue(cart.findViewById(R.id.btnSettle).isShown() && !cart.findViewById(R.id.delete).isShown());
        click(cart, R.id.btnSettle);
        settleUntil(() -> "请选择商品".equals(toast()));
        assertEquals("请选择商品", toast());

        click(cart, R.id.edit_ivSelectAll);
        settleUntil(() -> ((TextView) cart.findViewById(R.id.tvCountMoney)).getText().toString().contains("59"));
        click(cart, R.id.add_guanzhu);
        settleUntil(() -> "收藏成功".equals(toast()));
        assertEquals("收藏成功", toast());
    }

    /** Once every goods is deleted, settling still asks for a choice. */
    @Test
    public void settlingAfterEveryGoodsIsDeletedNeedsAChoice() throws Exception {
        // a row keyed as the detail page keys it (goods_color_size), so deleting it removes it
        BaseDaoImpl<ShopCar, Integer> rows = new BaseDaoImpl<>(RuntimeEnvironment.getApplication(), ShopCar.class);
        rows.delete(new String[]{"userid"}, new String[]{"1"});
        ShopCar car = new ShopCar();
        car.setUserid("1");
        car.setGoodid("1");
        car.setGoodsid("1");
        car.setGoodsname("车载香薰");
        car.setMoney(59.0);
        car.setCount("1");
        car.setSizeId("1");
        car.setColorId("1");
        car.setProduct("1_1_1");
        rows.save(car);
        ShopCarActivity cart = open(ShopCarActivity.class, intent(ShopCarActivity.class));
        click(cart, R.id.edit_ivSelectAll);
        settleUntil(() -> ((TextView) cart.findViewById(R.id.tvCountMoney)).getText().toString().contains("59"));
        click(cart, R.id.delete);
        clickInDialog(R.id.cancel);
        settleUntil(() -> "删除成功".equals(toast()));

        click(cart, R.id.btnSettle);
        settleUntil(() -> "请选择商品".equals(toast()));
        assertEquals("请选择商品", toast());
    }

    /** A company invoice needs the company name. */
    @Test
    public void aCompanyInvoiceNeedsItsName() {
        SetInvoiceActivity invoice = open(SetInvoiceActivity.class, intent(SetInvoiceActivity.class));
        ((CheckBox) invoice.findViewById(R.id.info)).setChecked(true);
        ((CheckBox) invoice.findViewById(R.id.group)).setChecked(true);
        click(invoice, R.id.queren);
        assertEquals("请填写单位名称", toast());
        assertFalse(invoice.isFinishing());
    }

    /** The address list shows the user's addresses. */
    @Test
    public void theAddressListShowsTheSeedAddress() {
        UserAddressInfo list = open(UserAddressInfo.class, intent(UserAddressInfo.class));
        assertEquals(1, ((ListView) list.findViewById(R.id.type)).getAdapter().getCount());
    }

    /** A new address with a bad phone number is refused before it is sent. */
    @Test
    public void anAddressWithABadPhoneIsRefused() {
        AddAddressActivity add = open(AddAddressActivity.class, intent(AddAddressActivity.class));
        ((EditText) add.findViewById(R.id.username)).setText("李四");
        ((EditText) add.findViewById(R.id.moblie)).setText("12345");
        ((EditText) add.findViewById(R.id.address)).setText("天河路2号");
        click(add, R.id.save);
        assertEquals("手机号码格式不正确", toast());
        assertFalse(add.isFinishing());
    }
}
