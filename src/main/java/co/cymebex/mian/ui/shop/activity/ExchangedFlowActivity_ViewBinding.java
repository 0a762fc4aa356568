/*
 * Binds the views of an ExchangedFlowActivity layout to the activity's fields, and later releases
 * them. A constructor finds every field under a root view by resource id and stops with an
 * exception if a view is missing or of the wrong class. unbind then nulls the same fields. Between
 * the two calls the binder keeps the activity in target, and unbind may run only once for each
 * binding.
 */
package co.cymebex.mian.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

public class ExchangedFlowActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binder fills. It is set in the constructor and cleared by
     * unbind, and a null here means the binding has already been released.
     */
    private ExchangedFlowActivity target;

    @UiThread
    public ExchangedFlowActivity_ViewBinding(ExchangedFlowActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set before this runs. Otherwise the lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangedFlowActivity_ViewBinding(ExchangedFlowActivity target, View source) {
        // Looks up each view by id under source. findRequiredView throws IllegalStateException
        // when the id is absent. findRequiredViewAsType also throws when the view is not of the
        // given class, and the quoted field name goes into the message. Fields are assigned one by
        // one, so a failure partway leaves the earlier fields set on the activity.
        this.target = target;

        // The views come in numbered blocks, each made of an icon, a line and title or detail
        // views, and each ends with its rlContentN container. This first block adds a return-goods
        // cause, a price and a time.
        target.ivShowIcon = Utils.findRequiredViewAsType(source, R.id.iv_show_icon, "field 'ivShowIcon'", ImageView.class);
        // The vShowLine fields use findRequiredView with no class argument, so they are only
        // checked to exist and are stored as plain View.
        target.vShowLine = Utils.findRequiredView(source, R.id.v_show_line, "field 'vShowLine'");
        target.tvShowTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'tvShowTitle'", TextView.class);
        target.tvShowReturnGoodsCause = Utils.findRequiredViewAsType(source, R.id.tv_show_return_goods_cause, "field 'tvShowReturnGoodsCause'", TextView.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
        target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
        // Each rlContentN container is cast to LinearLayout, so the layout must use a LinearLayout
        // or a subclass for these ids.
        target.rlContent1 = Utils.findRequiredViewAsType(source, R.id.rl_content_1, "field 'rlContent1'", LinearLayout.class);
        target.ivShowIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_show_icon2, "field 'ivShowIcon2'", ImageView.class);
        target.vShowLine2 = Utils.findRequiredView(source, R.id.v_show_line2, "field 'vShowLine2'");
        target.tvShowTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_show_title2, "field 'tvShowTitle2'", TextView.class);
        target.tvShowDiffMoney = Utils.findRequiredViewAsType(source, R.id.tv_show_diff_money, "field 'tvShowDiffMoney'", TextView.class);
        target.tvShowTime2 = Utils.findRequiredViewAsType(source, R.id.tv_show_time2, "field 'tvShowTime2'", TextView.class);
        // Block two holds three buttons: btnYesDiff, btnNoDiff and btnShowDiffMoney. Each must be
        // a Button.
        target.btnYesDiff = Utils.findRequiredViewAsType(source, R.id.btn_yes_diff, "field 'btnYesDiff'", Button.class);
        target.btnNoDiff = Utils.findRequiredViewAsType(source, R.id.btn_no_diff, "field 'btnNoDiff'", Button.class);
        target.btnShowDiffMoney = Utils.findRequiredViewAsType(source, R.id.btn_show_diff_money, "field 'btnShowDiffMoney'", Button.class);
        target.rlContent2 = Utils.findRequiredViewAsType(source, R.id.rl_content_2, "field 'rlContent2'", LinearLayout.class);
        target.ivShowIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_show_icon3, "field 'ivShowIcon3'", ImageView.class);
        target.vShowLine3 = Utils.findRequiredView(source, R.id.v_show_line3, "field 'vShowLine3'");
        target.tvShowTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_show_title3, "field 'tvShowTitle3'", TextView.class);
        target.tvShowExchangeAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_exchange_address, "field 'tvShowExchangeAddress'", TextView.class);
        target.tvShowUsername = Utils.findRequiredViewAsType(source, R.id.tv_show_username, "field 'tvShowUsername'", TextView.class);
        target.tvShowUsernamePhone = Utils.findRequiredViewAsType(source, R.id.tv_show_username_phone, "field 'tvShowUsernamePhone'", TextView.class);
        // cetShowOrdernum is cast to EditText, so the view under cet_show_ordernum must be an
        // EditText or a subclass. The same holds for cetShowLogisticsCompany further down.
        target.cetShowOrdernum = Utils.findRequiredViewAsType(source, R.id.cet_show_ordernum, "field 'cetShowOrdernum'", EditText.class);
        target.btnCommitOrdernum = Utils.findRequiredViewAsType(source, R.id.btn_commit_ordernum, "field 'btnCommitOrdernum'", Button.class);
        target.rlContent3 = Utils.findRequiredViewAsType(source, R.id.rl_content_3, "field 'rlContent3'", LinearLayout.class);
        target.ivShowIcon4 = Utils.findRequiredViewAsType(source, R.id.iv_show_icon4, "field 'ivShowIcon4'", ImageView.class);
        target.vShowLine4 = Utils.findRequiredView(source, R.id.v_show_line4, "field 'vShowLine4'");
        target.tvShowTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_show_title4, "field 'tvShowTitle4'", TextView.class);
        target.rlContent4 = Utils.findRequiredViewAsType(source, R.id.rl_content_4, "field 'rlContent4'", LinearLayout.class);
        // Block seven is bound between blocks four and five. It has only an icon, a line and its
        // container, with no title view.
        target.ivShowIcon7 = Utils.findRequiredViewAsType(source, R.id.iv_show_icon7, "field 'ivShowIcon7'", ImageView.class);
        target.vShowLine7 = Utils.findRequiredView(source, R.id.v_show_line7, "field 'vShowLine7'");
        target.rlContent7 = Utils.findRequiredViewAsType(source, R.id.rl_content_7, "field 'rlContent7'", LinearLayout.class);
        target.ivShowIcon5 = Utils.findRequiredViewAsType(source, R.id.iv_show_icon5, "field 'ivShowIcon5'", ImageView.class);
        target.vShowLine5 = Utils.findRequiredView(source, R.id.v_show_line5, "field 'vShowLine5'");
        target.tvShowTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_show_title5, "field 'tvShowTitle5'", TextView.class);
        target.rlContent5 = Utils.findRequiredViewAsType(source, R.id.rl_content_5, "field 'rlContent5'", LinearLayout.class);
        // Block six has no line view, unlike every other block. It adds a time and a logistics
        // button.
        target.ivShowIcon6 = Utils.findRequiredViewAsType(source, R.id.iv_show_icon6, "field 'ivShowIcon6'", ImageView.class);
        target.tvShowTitle6 = Utils.findRequiredViewAsType(source, R.id.tv_show_title6, "field 'tvShowTitle6'", TextView.class);
        target.tvShowTime6 = Utils.findRequiredViewAsType(source, R.id.tv_show_time6, "field 'tvShowTime6'", TextView.class);
        target.btnShowCheckLogistics = Utils.findRequiredViewAsType(source, R.id.btn_show_check_logistics, "field 'btnShowCheckLogistics'", Button.class);
        target.rlContent6 = Utils.findRequiredViewAsType(source, R.id.rl_content_6, "field 'rlContent6'", LinearLayout.class);
        // ganshade must be a Button and copy_wuliuhao a TextView; the names are kept as they
        // stand.
        target.ganshade = Utils.findRequiredViewAsType(source, R.id.ganshade, "field 'ganshade'", Button.class);
        target.copy_wuliuhao = Utils.findRequiredViewAsType(source, R.id.copy_wuliuhao, "field 'copy_wuliuhao'", TextView.class);
        // These two views are bound after the numbered blocks and belong to no rlContentN
        // container.
        target.tvShowReturnGoodsDescribe = Utils.findRequiredViewAsType(source, R.id.tv_show_return_goods_describe, "field 'tvShowReturnGoodsDescribe'", TextView.class);
        target.cetShowLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.cet_show_logistics_company, "field 'cetShowLogisticsCompany'", EditText.class);
    }

    /**
     * Releases all 45 fields set by the two-argument constructor, one null assignment for each
     * binding line.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExchangedFlowActivity target = this.target;
        // A second call finds target already null and throws, so a double unbind shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared. The binder then no longer holds
        // the activity, and the check above rejects any later call.
        this.target = null;

        // Fields are nulled in the same order they were bound. The views stay in the layout; only
        // the activity's references to them are removed.
        target.ivShowIcon = null;
        target.vShowLine = null;
        target.tvShowTitle = null;
        target.tvShowReturnGoodsCause = null;
        target.tvShowPrice = null;
        target.tvShowTime = null;
        target.rlContent1 = null;
        target.ivShowIcon2 = null;
        target.vShowLine2 = null;
        target.tvShowTitle2 = null;
        target.tvShowDiffMoney = null;
        target.tvShowTime2 = null;
        target.btnYesDiff = null;
        target.btnNoDiff = null;
        target.btnShowDiffMoney = null;
        target.rlContent2 = null;
        target.ivShowIcon3 = null;
        target.vShowLine3 = null;
        target.tvShowTitle3 = null;
        target.tvShowExchangeAddress = null;
        target.tvShowUsername = null;
        target.tvShowUsernamePhone = null;
        target.cetShowOrdernum = null;
        target.btnCommitOrdernum = null;
        target.rlContent3 = null;
        target.ivShowIcon4 = null;
        target.vShowLine4 = null;
        target.tvShowTitle4 = null;
        target.rlContent4 = null;
        target.ivShowIcon7 = null;
        target.vShowLine7 = null;
        target.rlContent7 = null;
        target.ivShowIcon5 = null;
        target.vShowLine5 = null;
        target.tvShowTitle5 = null;
        target.rlContent5 = null;
        target.ivShowIcon6 = null;
        target.tvShowTitle6 = null;
        target.tvShowTime6 = null;
        target.btnShowCheckLogistics = null;
        target.rlContent6 = null;
        target.ganshade = null;
        target.copy_wuliuhao = null;
        target.tvShowReturnGoodsDescribe = null;
        target.cetShowLogisticsCompany = null;
    }
}
