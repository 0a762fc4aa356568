package co.cymebex.mian.ui.shop;

import static co.cymebex.mian.ui.shop.ShopFlow.afterToast;
import static co.cymebex.mian.ui.shop.ShopFlow.click;
import static co.cymebex.mian.ui.shop.ShopFlow.clickInDialog;
import static co.cymebex.mian.ui.shop.ShopFlow.intent;
import static co.cymebex.mian.ui.shop.ShopFlow.open;
import static co.cymebex.mian.ui.shop.ShopFlow.settle;
import static co.cymebex.mian.ui.shop.ShopFlow.settleUntil;
import static co.cymebex.mian.ui.shop.ShopFlow.started;
import static co.cymebex.mian.ui.shop.ShopFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.mireren.bean.BaseModel;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Collections;

import javax.imageio.ImageIO;

import co.cymebex.R;
import co.cymebex.TestServer;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.coupon.bean.UserCoupon;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.mian.ui.shop.activity.CommitGoodsActivity;
import co.cymebex.mian.ui.shop.activity.CommodityDetailsActivity;
import co.cymebex.mian.ui.shop.activity.ExchangedFlowActivity;
import co.cymebex.mian.ui.shop.activity.HistoryOrderActivity;
import co.cymebex.mian.ui.shop.activity.MerchBillActivity;
import co.cymebex.mian.ui.shop.activity.MyShopActivity;
import co.cymebex.mian.ui.shop.activity.OrderInfoActivity;
import co.cymebex.mian.ui.shop.activity.ReturnGoodsActivity;
import co.cymebex.mian.ui.shop.activity.ShopCarActivity;
import co.cymebex.mian.ui.shop.activity.TallyOrderActivity;
import co.cymebex.mian.ui.shop.bean.OrderAllModel;
import co.cymebex.mian.ui.shop.bean.OrderInfo;

/**
 * Ordering and the order screens. Seed orders of the user: 1 unpaid (SO1001), 2 paid and not
 * shipped (SO1002, paid by balance), 3 shipped (SO1003), 4 received (SO1004).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {

    @Before
    public void signIn() throws Exception {
        ShopFlow.signIn();
    }

    /** The detail screen as an order row opens it. */
    private static OrderInfoActivity detail(String id, String status, String payType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("order_id", id).putExtra("order_status", status).putExtra("is_status", "1")
                .putExtra("pagestatus", status).putExtra("paytype", payType);
        return open(OrderInfoActivity.class, intent);
    }

    /** Buy now, submit the order, choose Alipay: the order is saved and payment answers unpaid. */
    @Test
    public void buyNowSavesTheOrderAndPaymentEndsUnpaid() {
        // the seed's four orders only: the new one is order 5
        TestServer.get().reset();
        CommodityDetailsActivity goods = open(CommodityDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class)
                        .putExtra("classid", "2").putExtra("goodid", "2"));
        click(goods, R.id.btn_now_buy);
        Intent tally = started(goods);
        assertEquals(TallyOrderActivity.class.getName(), tally.getComponent().getClassName());

        TallyOrderActivity order = open(TallyOrderActivity.class, tally);
        // the default address of the seed user is filled in
        assertTrue(((TextView) order.findViewById(R.id.name)).getText().toString().startsWith("张三"));
        // the form scrolls down to its last row, the coupon; the goods row is laid out; the points box says what ticking does
        View coupon = order.findViewById(R.id.rl_coupon);
        ScrollView form = (ScrollView) coupon.getParent().getParent();
        form.scrollTo(0, coupon.getBottom());
        assertTrue(order.findViewById(R.id.count).getHeight() > 0 && form.getScrollY() + form.getHeight() >= coupon.getBottom()
                && "使用积分抵扣".equals(((TextView) order.findViewById(R.id.bushiyong)).getText().toString()));
        // the goods of the order can be previewed
        click(order, R.id.count);
        Intent bill = started(order);
        MerchBillActivity preview = open(MerchBillActivity.class, bill);
        assertEquals(1, ((ListView) preview.findViewById(R.id.listView)).getAdapter().getCount());

        click(order, R.id.right_re);
        settle();
        // 299.00 is more than the balance: the "other payment" dialog, then Alipay
        clickInDialog(R.id.affirm);
        clickInDialog(R.id.zhifubao);
        Intent result = started(order);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("pay_result", true));
        assertTrue(result.getBooleanExtra("is_shop", false));
        // Alipay itself answered (the order's pay parameters came back): the checkout is done
        assertTrue(order.isFinishing());
        // unpaid, its detail tells the time left to pay it (a day from the order)
        assertEquals("23小时59分", ((TextView) detail("5", "1", "").findViewById(R.id.residue_time)).getText().toString());
    }

    /** A request the app sends, as the stand-in answers it. */
    private static String post(String url, String key, String value) {
        String[] body = new String[1];
        CallServer.getInstance().request(0, HttpIntent.getInstance().netPostParams(Collections.singletonMap(key, value), url,
                RuntimeEnvironment.getApplication()), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                body[0] = response.get();
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                body[0] = "";
            }
        }, false, false, BaseModel.class);
        settleUntil(() -> body[0] != null);
        return body[0];
    }

    /** The coupon picker's answer to the order form. */
    private static void pick(TallyOrderActivity order, int id, int type, String price) {
        click(order, R.id.rl_coupon);
        UserCoupon chosen = new UserCoupon();
        chosen.setId(id);
        chosen.setType(type);
        chosen.setPrice(price);
        shadowOf(order).receiveResult(started(order), TallyOrderActivity.SUCCESS, new Intent().putExtra("ListBean", chosen));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** From the cart, a ¥15 coupon and the points: the saved order and its payment ask what the form showed. */
    @Test
    public void theCouponAndThePointsPriceTheSavedOrder() throws Exception {
        TestServer.get().reset();
        // the ¥15 goods coupon exchanged for 150 points: the user's coupon 4, 1050 points (10 yuan) left
        post(UrlConfig.CONVERSION_COUPON, "id", "4");
        ShopFlow.putInCart("3");
        ShopCarActivity cart = open(ShopCarActivity.class, intent(ShopCarActivity.class));
        click(cart, R.id.edit_ivSelectAll);
        // the selection is stored off the main thread: settle once the total counts it
        settleUntil(() -> text(cart, R.id.tvCountMoney).contains("177"));
        click(cart, R.id.btnSettle);
        TallyOrderActivity order = open(TallyOrderActivity.class, started(cart));

        // the user's wash coupon does not pay for goods: the save is refused, no order kept
        pick(order, 1, 1, "8");
        click(order, R.id.right_re);
        settle();

        pick(order, 4, 0, "15");
        ((CheckBox) order.findViewById(R.id.bushiyong)).setChecked(true);
        assertEquals("实付款：152.00元", text(order, R.id.car_money));
        click(order, R.id.right_re);
        settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.affirm) != null);
        clickInDialog(R.id.affirm);
        assertEquals("需要支付金额¥152.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.money)).getText().toString());
        clickInDialog(R.id.zhifubao);
        String id = started(order).getStringExtra("order_num");
        // the seed's four orders and this one: the refused save kept none
        assertEquals("5", id);
        // Alipay's order string for the order asks 152.00
        assertTrue(URLDecoder.decode(post(UrlConfig.ALI_PAY, "ordernum", id), "UTF-8").contains("\"total_amount\":\"152.00\""));

        OrderInfoActivity info = detail(id, "1", "");
        assertEquals("需付款：¥152.00", text(info, R.id.price_all_text));
        assertEquals("抵扣15元", text(info, R.id.coupon));
        assertEquals("使用1000积分", text(info, R.id.jifenkeyong));
        assertEquals("-￥10.00", text(info, R.id.jifen));
    }

    /** A coupon chosen, then the address again: the coupon is dropped from the form and from the saved order. */
    @Test
    public void aCouponDroppedByANewAddressIsNotSaved() {
        TallyOrderActivity order = orderWithTheCoupon();
        // the address screen answers without a choice: the default address is read again
        order.onAddressClick(null);
        shadowOf(order).receiveResult(started(order), 2010, new Intent());
        settle();
        assertEquals("实付款：299.00元", text(order, R.id.car_money));

        click(order, R.id.right_re);
        settle();
        clickInDialog(R.id.affirm);
        clickInDialog(R.id.zhifubao);
        String id = started(order).getStringExtra("order_num");
        assertEquals("需付款：¥299.00", text(detail(id, "1", ""), R.id.price_all_text));
    }

    /** Ordering: a coupon chosen, then none from the chooser: the form shows the price without the coupon. */
    @Test
    public void aCouponTakenBackLeavesTheFullPrice() {
        TallyOrderActivity order = orderWithTheCoupon();
        assertEquals("实付款：284.00元", text(order, R.id.car_money));
        // the chooser answers "不使用优惠券": no coupon
        click(order, R.id.rl_coupon);
        shadowOf(order).receiveResult(started(order), TallyOrderActivity.SUCCESS, new Intent());
        settle();
        assertEquals("实付款：299.00元", text(order, R.id.car_money));
    }

    /** Goods 2 bought at once by the user who took coupon 4, the ¥15 coupon picked on the order form. */
    private TallyOrderActivity orderWithTheCoupon() {
        TestServer.get().reset();
        post(UrlConfig.CONVERSION_COUPON, "id", "4");
        CommodityDetailsActivity goods = open(CommodityDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class)
                        .putExtra("classid", "2").putExtra("goodid", "2"));
        click(goods, R.id.btn_now_buy);
        TallyOrderActivity order = open(TallyOrderActivity.class, started(goods));
        pick(order, 4, 0, "15");
        return order;
    }

    /** The detail shows the order; urging shipment is answered, on the order list too. */
    @Test
    public void orderDetailShowsTheOrderAndShipmentCanBeUrged() {
        OrderInfoActivity info = detail("2", "2", "6");
        assertTrue(((TextView) info.findViewById(R.id.orider_id)).getText().toString().contains("SO1002"));
        // paid: its trade number and payment time, and the points its goods give
        assertTrue(((TextView) info.findViewById(R.id.deal_number)).getText().toString().endsWith("T201903021005001"));
        assertTrue(((TextView) info.findViewById(R.id.pay_time)).getText().toString().endsWith("2019-03-02 10:05:00"));
        assertEquals("返积分:2990", ((TextView) info.findViewById(R.id.returnjifen)).getText().toString());
        // a paid order not yet shipped offers only its own actions
        assertTrue(info.findViewById(R.id.cuidan).isShown());
        assertFalse(info.findViewById(R.id.go_pay).isShown() || info.findViewById(R.id.confirm_receipt).isShown());
        click(info, R.id.cuidan);
        settle();
        assertEquals("催单成功", toast());

        // from the order list's row, the paid order back in its tab whatever other tests did to it
        TestServer.get().reset();
        ShadowToast.reset();
        MyShopActivity shop = open(MyShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class).putExtra("type", "2"));
        ListView paid = ((FragmentPagerAdapter) ((ViewPager) shop.findViewById(R.id.viewpager)).getAdapter())
                .getItem(2).getView().findViewById(R.id.layout_carlist);
        assertEquals(View.GONE, paid.getAdapter().getView(0, null, paid).findViewById(R.id.pingjia).getVisibility());
        // the total bar with its merged payment stands on the unpaid tab only
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) shop.findViewById(R.id.viewpager)).getAdapter();
        assertTrue(tabs.getItem(1).getView().findViewById(R.id.all_pay).isShown() && !tabs.getItem(2).getView().findViewById(R.id.all_pay).isShown());
        paid.getAdapter().getView(0, null, paid).findViewById(R.id.cuidan).performClick();
        settle();
        assertEquals("催单成功", toast());
    }

    /** The detail reloaded (as after an item's action) shows the order number once. */
    @Test
    public void aReloadedDetailShowsTheOrderNumberOnce() throws Exception {
        OrderInfoActivity info = detail("2", "2", "6");
        Method reload = OrderInfoActivity.class.getDeclaredMethod("initData");
        reload.setAccessible(true);
        reload.invoke(info);
        settle();
        assertEquals("订单号：SO1002", text(info, R.id.et_order_id));
        assertEquals("订单编号：SO1002", text(info, R.id.orider_id));
    }

    /** A paid order not yet shipped can be refunded (paid by balance, pay type 6: AMOUNT_REFUND). */
    @Test
    public void aPaidOrderCanBeRefunded() {
        OrderInfoActivity info = detail("2", "2", "6");
        click(info, R.id.shengqingtuihuan);
        clickInDialog(R.id.cancel);
        settle();
        assertEquals("已提交退款申请！", toast());
    }

    /** A shipped order's receipt is confirmed and the screen closes. */
    @Test
    public void receiptOfAShippedOrderIsConfirmed() {
        OrderInfoActivity info = detail("3", "6", "6");
        click(info, R.id.confirm_receipt);
        clickInDialog(R.id.cancel);
        settle();
        assertEquals("确认成功", toast());
        afterToast();
        assertTrue(info.isFinishing());
    }

    /** A goods row that offered 确认收货, drawn again for a returned item, confirms nothing when tapped. */
    @Test
    public void aRowDrawnAgainForAReturnedItemConfirmsNothing() {
        OrderInfoActivity info = open(OrderInfoActivity.class, new Intent().putExtra("order_id", "3")
                .putExtra("order_status", "6").putExtra("is_status", "2").putExtra("pagestatus", "6").putExtra("paytype", "6"));
        ListView goods = info.findViewById(R.id.order_list_view);
        View row = goods.getAdapter().getView(0, null, goods);
        OrderInfo.DataEntity.ListEntity item = (OrderInfo.DataEntity.ListEntity) goods.getAdapter().getItem(0);
        item.setType("1");
        item.setStatus("3");
        TextView label = goods.getAdapter().getView(0, row, goods).findViewById(R.id.goods_bnt);
        assertEquals("已退货", label.getText().toString());
        assertFalse(label.performClick());
    }

    /** An unpaid order is cancelled; it then shows among the history orders. */
    @Test
    public void aCancelledOrderMovesToTheHistoryOrders() {
        OrderInfoActivity info = detail("1", "1", "");
        click(info, R.id.cancel_order);
        clickInDialog(R.id.cancel);
        settle();
        assertEquals("订单已取消", toast());

        HistoryOrderActivity history = open(HistoryOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryOrderActivity.class));
        ListView list = history.findViewById(R.id.layout_carlist);
        assertTrue(list.getAdapter().getCount() > 0);
    }

    /** Cancelling and refunding on the list: a row bound before another order's cancel came back refunds its own order. */
    @Test
    public void aRowBoundBeforeACancelRefundsItsOwnOrder() {
        TestServer.get().reset();
        MyShopActivity shop = open(MyShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class).putExtra("type", "0"));
        ListView all = ((FragmentPagerAdapter) ((ViewPager) shop.findViewById(R.id.viewpager)).getAdapter())
                .getItem(0).getView().findViewById(R.id.layout_carlist);
        View unpaid = all.getAdapter().getView(0, null, all);    // SO1001
        View paid = all.getAdapter().getView(1, null, all);      // SO1002
        unpaid.findViewById(R.id.quxiaodingdan).performClick();
        clickInDialog(R.id.cancel);
        settleUntil(() -> "已取消".equals(toast()));
        paid.findViewById(R.id.quxiaodingdan).performClick();
        clickInDialog(R.id.cancel);
        settleUntil(() -> "已提交退款申请！".equals(toast()));
        StringBuilder left = new StringBuilder();
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            left.append(((OrderAllModel.DataBean.ListBeanX) all.getAdapter().getItem(i)).getOrder_number()).append(' ');
        }
        TestServer.get().reset();
        assertEquals("SO1003 SO1004 ", left.toString());
    }

    /** Paying the unpaid tab with nothing selected is refused. */
    @Test
    public void payingWithNoOrderSelectedIsRefused() {
        MyShopActivity shop = open(MyShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class).putExtra("type", "1"));
        settle();
        ViewPager pager = shop.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        adapter.getItem(1).getView().findViewById(R.id.all_pay).performClick();
        assertEquals("请选择订单", toast());
    }

    /** A return asks for its reason first; sent with item, description and picture, its flow opens. */
    @Test
    public void aReturnWithoutAReasonIsRefused() throws Exception {
        ReturnGoodsActivity ret = open(ReturnGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsActivity.class)
                        .putExtra("order_id", "3").putExtra("type", "1").putExtra("pagestatus", "6"));
        click(ret, R.id.button);
        assertEquals("请选择退货理由", toast());

        ((TextView) ret.findViewById(R.id.tv_question_des)).setText("质量问题");
        GridView goods = ret.findViewById(R.id.goodslist);
        goods.getAdapter().getView(0, null, goods).performClick();
        ((EditText) ret.findViewById(R.id.returninfo)).setText("坐垫开线");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "return.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // the camera screen's answer (result 101) with the picture it took
        Method result = ReturnGoodsActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(ret, 0, 101, new Intent().putExtra("path", photo.getAbsolutePath()));
        click(ret, R.id.button);
        ExchangedFlowActivity flow = open(ExchangedFlowActivity.class, started(ret));
        assertEquals(View.VISIBLE, flow.findViewById(R.id.btn_commit_ordernum).getVisibility());
    }

    /** A reasoned return whose order's goods did not load asks for the goods. */
    @Test
    public void aReturnWithItsGoodsNotLoadedAsksForThem() {
        // an order the server does not find: its goods never load
        ReturnGoodsActivity ret = open(ReturnGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsActivity.class)
                        .putExtra("order_id", "99").putExtra("type", "1").putExtra("pagestatus", "6"));
        ((TextView) ret.findViewById(R.id.tv_question_des)).setText("质量问题");
        click(ret, R.id.button);
        assertEquals("请勾选退货商品", toast());
    }

    /** The list's 退货中 button (no product id) opens the return; its waybill is refused empty, sent it stays the user's. */
    @Test
    public void aWaybillIsRefusedEmptyAndSentAsTheUsers() {
        ExchangedFlowActivity flow = open(ExchangedFlowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExchangedFlowActivity.class)
                        .putExtra("order_id", "4").putExtra("title_name", "退货中"));
        assertEquals("退货原因：质量问题", ((TextView) flow.findViewById(R.id.tv_show_return_goods_cause)).getText().toString());
        click(flow, R.id.btn_commit_ordernum);
        assertEquals("运单号不能为空", toast());

        ((EditText) flow.findViewById(R.id.cet_show_ordernum)).setText("SF2001");
        ((EditText) flow.findViewById(R.id.cet_show_logistics_company)).setText("顺丰");
        click(flow, R.id.btn_commit_ordernum);
        settle();
        assertFalse(flow.findViewById(R.id.cet_show_ordernum).isEnabled());
        // the seller has shipped nothing: the user's waybill is not the seller's
        assertFalse(((TextView) flow.findViewById(R.id.tv_show_title6)).getText().toString().contains("SF2001"));
    }

    /** The review button of a received order opens the review, which needs its text. */
    @Test
    public void anEmptyReviewIsRefused() {
        MyShopActivity shop = open(MyShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class).putExtra("type", "4"));
        settle();
        ViewPager pager = shop.findViewById(R.id.viewpager);
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.layout_carlist);
        list.getAdapter().getView(0, null, list).findViewById(R.id.pingjia).performClick();
        Intent intent = started(shop);
        assertEquals(CommitGoodsActivity.class.getName(), intent.getComponent().getClassName());

        CommitGoodsActivity review = open(CommitGoodsActivity.class, intent);
        click(review, R.id.tb_right_title);
        assertEquals("评价信息不能为空", toast());
    }
}
