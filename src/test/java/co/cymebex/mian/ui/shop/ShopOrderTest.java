package co.cymebex.mian.ui.shop;

import static co.cymebex.mian.ui.shop.ShopFlow.afterToast;
import static co.cymebex.mian.ui.shop.ShopFlow.click;
import static co.cymebex.mian.ui.shop.ShopFlow.clickInDialog;
import static co.cymebex.mian.ui.shop.ShopFlow.open;
import static co.cymebex.mian.ui.shop.ShopFlow.settle;
import static co.cymebex.mian.ui.shop.ShopFlow.started;
import static co.cymebex.mian.ui.shop.ShopFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import co.cymebex.R;
import co.cymebex.TestServer;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.mian.ui.shop.activity.CommitGoodsActivity;
import co.cymebex.mian.ui.shop.activity.CommodityDetailsActivity;
import co.cymebex.mian.ui.shop.activity.ExchangedFlowActivity;
import co.cymebex.mian.ui.shop.activity.HistoryOrderActivity;
import co.cymebex.mian.ui.shop.activity.MerchBillActivity;
import co.cymebex.mian.ui.shop.activity.MyShopActivity;
import co.cymebex.mian.ui.shop.activity.OrderInfoActivity;
import co.cymebex.mian.ui.shop.activity.ReturnGoodsActivity;
import co.cymebex.mian.ui.shop.activity.TallyOrderActivity;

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

    /** Jobs 75 and 77: buy now, submit the order, choose Alipay: the order is saved and payment answers unpaid. */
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
        // job 77: the goods of the order can be previewed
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

    /** Job 86: the detail shows the order; job 82: urging shipment is answered, on the order list too. */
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

    /** Job 85: a paid order not yet shipped can be refunded (paid by balance, pay type 6: AMOUNT_REFUND). */
    @Test
    public void aPaidOrderCanBeRefunded() {
        OrderInfoActivity info = detail("2", "2", "6");
        click(info, R.id.shengqingtuihuan);
        clickInDialog(R.id.cancel);
        settle();
        assertEquals("已提交退款申请！", toast());
    }

    /** Job 83: a shipped order's receipt is confirmed and the screen closes. */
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

    /** Job 84: an unpaid order is cancelled; job 90: it then shows among the history orders. */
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

    /** Job 81: paying the unpaid tab with nothing selected is refused. */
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

    /** Job 87: a return asks for its reason first; sent with item, description and picture, its flow (job 88) opens. */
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

    /** Job 88: the list's 退货中 button (no product id) opens the return; its waybill is refused empty, sent it stays the user's. */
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

    /** Job 89: the review button of a received order opens the review, which needs its text. */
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
