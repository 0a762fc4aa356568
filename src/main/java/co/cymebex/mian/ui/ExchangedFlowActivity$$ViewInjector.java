/*
 * Binds the views of ExchangedFlowActivity's layout to its annotated fields, and clears them
 * again. inject looks up each resource id through a ButterKnife finder, casts the view to the
 * field's declared type and stores it on the target. reset writes null to the same fields. This
 * list must stay in step with the activity's @InjectView fields and with the layout. A field added
 * there but not here stays null, and an id missing from the layout fails when inject runs.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

/**
 * Holds only static methods and no state. ButterKnife.inject(this) in the activity finds this
 * class by name, so the name must stay the target class name plus the $$ViewInjector suffix.
 */
public class ExchangedFlowActivity$$ViewInjector {
  /**
   * The source is the object views are searched in: here the activity, passed in by
   * ButterKnife.inject(this). Each findRequiredView call fails with an error naming the quoted
   * field when the id has no view in the source. One missing view therefore stops the whole
   * injection, and the fields after it stay unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.ExchangedFlowActivity target, Object source) {
    // Each cast must match the view class in the layout. If the view under that id is of another
    // class, the cast throws ClassCastException here rather than later when the field is used.
    target.ivShowIcon = (ImageView) finder.findRequiredView(source, R.id.iv_show_icon, "field 'ivShowIcon'");
    // No cast is needed here because the line views are declared as plain View fields. The same
    // holds for the other vShowLine fields.
    target.vShowLine = finder.findRequiredView(source, R.id.v_show_line, "field 'vShowLine'");
    target.tvShowTitle = (TextView) finder.findRequiredView(source, R.id.tv_show_title, "field 'tvShowTitle'");
    target.tvShowReturnGoodsCause = (TextView) finder.findRequiredView(source, R.id.tv_show_return_goods_cause, "field 'tvShowReturnGoodsCause'");
    target.tvShowPrice = (TextView) finder.findRequiredView(source, R.id.tv_show_price, "field 'tvShowPrice'");
    target.tvShowTime = (TextView) finder.findRequiredView(source, R.id.tv_show_time, "field 'tvShowTime'");
    target.rlContent1 = (LinearLayout) finder.findRequiredView(source, R.id.rl_content_1, "field 'rlContent1'");
    target.ivShowIcon2 = (ImageView) finder.findRequiredView(source, R.id.iv_show_icon2, "field 'ivShowIcon2'");
    target.vShowLine2 = finder.findRequiredView(source, R.id.v_show_line2, "field 'vShowLine2'");
    target.tvShowTitle2 = (TextView) finder.findRequiredView(source, R.id.tv_show_title2, "field 'tvShowTitle2'");
    target.tvShowDiffMoney = (TextView) finder.findRequiredView(source, R.id.tv_show_diff_money, "field 'tvShowDiffMoney'");
    target.tvShowTime2 = (TextView) finder.findRequiredView(source, R.id.tv_show_time2, "field 'tvShowTime2'");
    target.btnYesDiff = (Button) finder.findRequiredView(source, R.id.btn_yes_diff, "field 'btnYesDiff'");
    target.btnNoDiff = (Button) finder.findRequiredView(source, R.id.btn_no_diff, "field 'btnNoDiff'");
    target.btnShowDiffMoney = (Button) finder.findRequiredView(source, R.id.btn_show_diff_money, "field 'btnShowDiffMoney'");
    target.rlContent2 = (LinearLayout) finder.findRequiredView(source, R.id.rl_content_2, "field 'rlContent2'");
    target.ivShowIcon3 = (ImageView) finder.findRequiredView(source, R.id.iv_show_icon3, "field 'ivShowIcon3'");
    target.vShowLine3 = finder.findRequiredView(source, R.id.v_show_line3, "field 'vShowLine3'");
    target.tvShowTitle3 = (TextView) finder.findRequiredView(source, R.id.tv_show_title3, "field 'tvShowTitle3'");
    target.tvShowExchangeAddress = (TextView) finder.findRequiredView(source, R.id.tv_show_exchange_address, "field 'tvShowExchangeAddress'");
    target.tvShowUsername = (TextView) finder.findRequiredView(source, R.id.tv_show_username, "field 'tvShowUsername'");
    target.tvShowUsernamePhone = (TextView) finder.findRequiredView(source, R.id.tv_show_username_phone, "field 'tvShowUsernamePhone'");
    target.cetShowOrdernum = (EditText) finder.findRequiredView(source, R.id.cet_show_ordernum, "field 'cetShowOrdernum'");
    target.btnCommitOrdernum = (Button) finder.findRequiredView(source, R.id.btn_commit_ordernum, "field 'btnCommitOrdernum'");
    target.rlContent3 = (LinearLayout) finder.findRequiredView(source, R.id.rl_content_3, "field 'rlContent3'");
    target.ivShowIcon4 = (ImageView) finder.findRequiredView(source, R.id.iv_show_icon4, "field 'ivShowIcon4'");
    target.vShowLine4 = finder.findRequiredView(source, R.id.v_show_line4, "field 'vShowLine4'");
    target.tvShowTitle4 = (TextView) finder.findRequiredView(source, R.id.tv_show_title4, "field 'tvShowTitle4'");
    target.rlContent4 = (LinearLayout) finder.findRequiredView(source, R.id.rl_content_4, "field 'rlContent4'");
    // Group 7 is bound between groups 4 and 5 and has no title field. The order of these
    // assignments only matters if an earlier lookup throws, since each one writes a separate
    // field.
    target.ivShowIcon7 = (ImageView) finder.findRequiredView(source, R.id.iv_show_icon7, "field 'ivShowIcon7'");
    target.vShowLine7 = finder.findRequiredView(source, R.id.v_show_line7, "field 'vShowLine7'");
    target.rlContent7 = (LinearLayout) finder.findRequiredView(source, R.id.rl_content_7, "field 'rlContent7'");
    target.ivShowIcon5 = (ImageView) finder.findRequiredView(source, R.id.iv_show_icon5, "field 'ivShowIcon5'");
    target.vShowLine5 = finder.findRequiredView(source, R.id.v_show_line5, "field 'vShowLine5'");
    target.tvShowTitle5 = (TextView) finder.findRequiredView(source, R.id.tv_show_title5, "field 'tvShowTitle5'");
    target.rlContent5 = (LinearLayout) finder.findRequiredView(source, R.id.rl_content_5, "field 'rlContent5'");
    target.ivShowIcon6 = (ImageView) finder.findRequiredView(source, R.id.iv_show_icon6, "field 'ivShowIcon6'");
    target.tvShowTitle6 = (TextView) finder.findRequiredView(source, R.id.tv_show_title6, "field 'tvShowTitle6'");
    target.tvShowTime6 = (TextView) finder.findRequiredView(source, R.id.tv_show_time6, "field 'tvShowTime6'");
    target.btnShowCheckLogistics = (Button) finder.findRequiredView(source, R.id.btn_show_check_logistics, "field 'btnShowCheckLogistics'");
    target.rlContent6 = (LinearLayout) finder.findRequiredView(source, R.id.rl_content_6, "field 'rlContent6'");
    target.ganshade = (Button) finder.findRequiredView(source, R.id.ganshade, "field 'ganshade'");
    target.copy_wuliuhao = (TextView) finder.findRequiredView(source, R.id.copy_wuliuhao, "field 'copy_wuliuhao'");
    target.tvShowReturnGoodsDescribe = (TextView) finder.findRequiredView(source, R.id.tv_show_return_goods_describe, "field 'tvShowReturnGoodsDescribe'");
    // The logistics company field is bound last even though the activity declares it next to the
    // tracking-number field. A missing view here would fail only after every other field is
    // already set.
    target.cetShowLogisticsCompany = (EditText) finder.findRequiredView(source, R.id.cet_show_logistics_company, "field 'cetShowLogisticsCompany'");
  }

  /**
   * Drops every view reference held by the activity, and needs no finder or source because it does
   * no lookup. After this call, any use of these fields throws NullPointerException until inject
   * runs again. It must null exactly the fields that inject sets.
   */
  public static void reset(co.cymebex.mian.ui.ExchangedFlowActivity target) {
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
