/*
 * Robolectric tests that drive the insurance screens against the backend: each test signs the seed
 * user in first, then opens screens, types and taps, waits for answers with settle or settleUntil,
 * and follows navigation by reading the Intent started last. The policy list is opened afresh
 * whenever a count, name or status is checked, so each check reads the backend's current answer
 * and not an adapter filled earlier. Row 0 is the quoted policy, row 1 the pending one and row 2
 * the commercial quote.
 */
package co.cymebex.mian.ui.insurance;

import static co.cymebex.mian.ui.insurance.Screens.click;
import static co.cymebex.mian.ui.insurance.Screens.clickInDialog;
import static co.cymebex.mian.ui.insurance.Screens.intent;
import static co.cymebex.mian.ui.insurance.Screens.open;
import static co.cymebex.mian.ui.insurance.Screens.settle;
import static co.cymebex.mian.ui.insurance.Screens.settleUntil;
import static co.cymebex.mian.ui.insurance.Screens.started;
import static co.cymebex.mian.ui.insurance.Screens.text;
import static co.cymebex.mian.ui.insurance.Screens.toast;
import static co.cymebex.mian.ui.insurance.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.insurance.activity.BusinessInsuranceActivity;
import co.cymebex.mian.ui.insurance.activity.InsuranceActivity;
import co.cymebex.mian.ui.insurance.activity.MeInsuranceActivity;
import co.cymebex.mian.ui.insurance.activity.MeInsuranceUnCommunicationActivity;
import co.cymebex.mian.ui.insurance.bean.MyInsuranceListModel;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.mian.ui.user.UserFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Apply for insurance, my policies, a quote paid (answered unpaid), cancel and
 * edit a pending application. The seed user has a quoted policy (1, 待支付) and a pending one (2).
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    /**
     * Runs before every test, so each one starts with the seed user signed in.
     */
    @Before
    public void signIn() throws Exception {
        Screens.signIn();
    }

    /**
     * Opens a new policy list screen and waits until its adapter exists and holds at least one
     * row. The adapter belongs to that one screen, so a later change to the policies needs another
     * call to see it.
     */
    private static ListAdapter policies() {
        MeInsuranceActivity mine = open(MeInsuranceActivity.class, intent(MeInsuranceActivity.class));
        ListView list = mine.findViewById(R.id.layout_carlist);
        settleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list.getAdapter();
    }

    /**
     * Builds a row with no recycled view and no parent. Clicking it still works because the
     * adapter sets the click handler on the view it returns.
     */
    private static View row(ListAdapter policies, int position) {
        return policies.getView(position, null, null);
    }

    /**
     * Fills name, ID card and phone, taps submit, then settles so the request is answered before
     * the caller asserts. The intent decides whether this is a new application or an edit.
     */
    private static InsuranceActivity applyForm(Intent intent, String name, String idCard, String phone) {
        InsuranceActivity apply = open(InsuranceActivity.class, intent);
        type(apply, R.id.cet_baoxian_name, name);
        type(apply, R.id.cet_baoxian_identitycard, idCard);
        type(apply, R.id.cet_baoxian_phone, phone);
        click(apply, R.id.commit_info_get_bonusss);
        settle();
        return apply;
    }

    /** The application goes in and waits for the call centre. */
    @Test
    public void applyForInsurance() {
        // The count taken before submitting gives the index of the new row: with 3 policies it
        // must appear at index 3.
        int before = policies().getCount();
        InsuranceActivity apply = applyForm(intent(InsuranceActivity.class), "李四", "110101199001011237", "13900000000");
        assertEquals("提交信息获取报价", text(apply.getWindow().getDecorView(), R.id.commit_info_get_bonusss));
        ListAdapter list = policies();
        assertEquals(before + 1, list.getCount());
        View added = row(list, before);
        assertEquals("待沟通", text(added, R.id.status));
        assertEquals("被保险人：李四", text(added, R.id.name));
    }

    /**
     * Each bad field is refused with its own toast, and the unchanged count shows neither form was
     * stored.
     */
    @Test
    public void badIdCardOrPhoneIsRefused() {
        int before = policies().getCount();
        applyForm(intent(InsuranceActivity.class), "李四", "123", "13900000000");
        assertEquals("身份证格式不正确", toast());
        applyForm(intent(InsuranceActivity.class), "李四", "110101199001011237", "12");
        assertEquals("请填写正确的联系方式", toast());
        assertEquals(before, policies().getCount());
    }

    /** My policies; a quoted one opens its quote. */
    @Test
    public void myPoliciesOpenTheQuote() {
        ListAdapter list = policies();
        // Row 0 is the quoted seed policy, id 1.
        assertEquals("待支付", text(row(list, 0), R.id.status));
        row(list, 0).performClick();
        Intent next = started();
        assertEquals(BusinessInsuranceActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as the string "1", not as an int.
        assertEquals("1", next.getStringExtra("insurance_id"));
        assertTrue(next.getBooleanExtra("insurance_isclick", false));
    }

    /** The quote, then WeChat pay, which the stand-in answers unpaid. */
    @Test
    public void payTheQuoteIsAnsweredUnpaid() {
        row(policies(), 0).performClick();
        BusinessInsuranceActivity quote = open(BusinessInsuranceActivity.class, started());
        TextView total = quote.findViewById(R.id.tv_qiangxian_total);
        // The total arrives only after the quote request is answered, so the test waits for its
        // text rather than reading it at once.
        settleUntil(() -> total.getText().toString().startsWith("合计：¥ 4500.00"));
        // the premiums (950 + 3130), then the vehicle tax, make the total
        assertEquals("¥4080.00", ((TextView) quote.findViewById(R.id.tv_qiangxian_price)).getText().toString());
        // Passing the actual text as the message shows it when the check fails.
        assertTrue(total.getText().toString(), total.getText().toString().contains("获得返现：¥200"));
        TextView price = quote.findViewById(R.id.tv_qiangxian_price);
        // The label is the first child of the price view's parent row.
        assertEquals("交强险保费：", ((TextView) ((ViewGroup) price.getParent()).getChildAt(0)).getText().toString());

        click(quote, R.id.right_re);
        settle();
        // 4500 is more than the balance: the dialog offers another way to pay
        clickInDialog(R.id.affirm);
        clickInDialog(R.id.weixin);
        // WeChat has the policy's pay parameters and answers unpaid: the result says so, the policy stays unpaid
        Intent result = started();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The default is true, so a result with no pay_result extra fails here.
        assertFalse(result.getBooleanExtra("pay_result", true));
        assertTrue(result.getStringExtra("order_num").startsWith("BX"));
        // Reopening the list checks that the failed payment left the policy's status unchanged.
        assertEquals("待支付", text(row(policies(), 0), R.id.status));
    }

    /** The commercial quote (商业险): each item one row in the header's four columns, the header above, all rows shown. */
    @Test
    public void commercialQuoteListsEachItemUnderTheHeader() {
        UserFlow.start();
        row(policies(), 2).performClick();
        BusinessInsuranceActivity quote = open(BusinessInsuranceActivity.class, started());
        ListView items = quote.findViewById(R.id.listview);
        // Waits for four children and a height on the last one, so the positions compared below
        // are laid out.
        settleUntil(() -> items.getChildCount() == 4 && items.getChildAt(3).getHeight() > 0);
        ViewGroup header = quote.findViewById(R.id.mingxi);
        // The header must be visible and end at or above the list's top edge.
        assertTrue(header.getHeight() > 0 && header.getBottom() <= items.getTop());
        ViewGroup row = (ViewGroup) items.getChildAt(1);
        String[] cells = {"第三者责任险", "¥ 1000000.00", "¥ 1200.00", "¥ 180.00"};
        // Each cell must match its text and start at the same left edge as the header column with
        // the same index, so every column lines up.
        for (int i = 0; i < cells.length; i++) {
            assertEquals(cells[i], ((TextView) row.getChildAt(i)).getText().toString());
            assertEquals(header.getChildAt(i).getLeft(), row.getChildAt(i).getLeft());
        }
        // the points box says what ticking it does
        assertEquals("使用积分抵扣", text(quote.getWindow().getDecorView(), R.id.bushiyong));
    }

    /**
     * Id 2 and status 0 are those of the seed's pending policy; the edit and cancel requests from
     * this screen use the id.
     */
    private static MyInsuranceListModel.DataBean.ListBean pending() {
        MyInsuranceListModel.DataBean.ListBean bean = new MyInsuranceListModel.DataBean.ListBean();
        bean.setInsurance_id(2);
        bean.setStatus(0);
        bean.setPlate_number("京A12345");
        bean.setInsured("张三");
        bean.setIdentity_card("110101199001011237");
        bean.setMobile("13800000000");
        bean.setCreate_at("2019-07-01 10:00:00");
        return bean;
    }

    /**
     * Each call opens a new screen, so the cancel step below runs on an instance made after the
     * edit.
     */
    private static MeInsuranceUnCommunicationActivity pendingScreen() {
        return open(MeInsuranceUnCommunicationActivity.class,
                intent(MeInsuranceUnCommunicationActivity.class).putExtra("insurance", pending()));
    }

    /** Editing a pending application changes it instead of adding one; then it is cancelled. */
    @Test
    public void editThenCancelAPendingApplication() {
        int before = policies().getCount();
        MeInsuranceUnCommunicationActivity screen = pendingScreen();
        click(screen, R.id.update);
        clickInDialog(R.id.cancel);
        Intent edit = started();
        assertTrue(edit.getBooleanExtra("update", false));
        // The id comes back inside the "info" Bundle as a string.
        assertEquals("2", edit.getBundleExtra("info").getString("insurance_id"));

        // The edit intent makes the form save over policy 2 and then finish itself.
        InsuranceActivity form = applyForm(edit, "王五", "110101199001011237", "13900000000");
        assertTrue(form.isFinishing());
        ListAdapter list = policies();
        // An unchanged count together with the new name on row 1 shows the edit replaced the
        // application and added none.
        assertEquals(before, list.getCount());
        assertEquals("被保险人：王五", text(row(list, 1), R.id.name));

        // The title bar's right button starts the cancellation, and the dialog tap confirms it.
        click(pendingScreen(), R.id.tb_right_title);
        clickInDialog(R.id.cancel);
        settle();
        assertEquals("取消成功", toast());
        // A new list confirms the cancelled status was stored on row 1.
        assertEquals("已取消", text(row(policies(), 1), R.id.status));
    }
}
