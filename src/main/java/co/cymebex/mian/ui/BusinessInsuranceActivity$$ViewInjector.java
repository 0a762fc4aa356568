/*
 * Binds each view field of BusinessInsuranceActivity to the view with the matching layout id, and
 * clears those fields again. inject looks up every id in source through the ButterKnife finder and
 * casts the view to the field's declared type. reset sets the same fields back to null. Both
 * methods name the same fields in the same order, so a binding added to or removed from one needs
 * its match in the other.
 */
package co.cymebex.mian.ui;

import android.support.v7.widget.CardView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessInsuranceActivity$$ViewInjector
{
    /**
     * The activity passes itself and the object whose views are searched. Each findRequiredView
     * call looks up one id. In ButterKnife it fails with an error naming the quoted field when no
     * view has that id, so a layout that lacks any of these ids stops binding at that line. The
     * cast after each lookup must match the view's class in the layout, or a ClassCastException
     * follows.
     */
    public static void inject(ButterKnife.Finder finder, BusinessInsuranceActivity activity, Object source)
    {
        activity.tvInsuranceType = ((TextView)finder.findRequiredView(source, R.id.tv_insurance_type, "field 'tvInsuranceType'"));
        // The view is cast to the NoScrollListView widget, so the layout must declare that class
        // at R.id.listview, not a plain ListView.
        activity.listview = ((NoScrollListView)finder.findRequiredView(source, R.id.listview, "field 'listview'"));
        activity.mingxi = ((CardView)finder.findRequiredView(source, R.id.mingxi, "field 'mingxi'"));
        activity.tvQiangxianPrice = ((TextView)finder.findRequiredView(source, R.id.tv_qiangxian_price, "field 'tvQiangxianPrice'"));
        activity.tvQiangixnaTravelTax = ((TextView)finder.findRequiredView(source, R.id.tv_qiangixna_travel_tax, "field 'tvQiangixnaTravelTax'"));
        activity.tvQiangxianTotal = ((TextView)finder.findRequiredView(source, R.id.tv_qiangxian_total, "field 'tvQiangxianTotal'"));
        activity.jiaoqiaoFanxian = ((TextView)finder.findRequiredView(source, R.id.jiaoqiao_fanxian, "field 'jiaoqiaoFanxian'"));
        activity.llQinagxian = ((LinearLayout)finder.findRequiredView(source, R.id.ll_qinagxian, "field 'llQinagxian'"));
        activity.moneyallTitle = ((TextView)finder.findRequiredView(source, R.id.moneyall_title, "field 'moneyallTitle'"));
        activity.yunfeiTitle = ((TextView)finder.findRequiredView(source, R.id.yunfei_title, "field 'yunfeiTitle'"));
        activity.juanTitle = ((TextView)finder.findRequiredView(source, R.id.juan_title, "field 'juanTitle'"));
        activity.llShangyexian = ((LinearLayout)finder.findRequiredView(source, R.id.ll_shangyexian, "field 'llShangyexian'"));
        activity.jifenTitle = ((TextView)finder.findRequiredView(source, R.id.jifen_title, "field 'jifenTitle'"));
        // The field is named jifenke but bound to R.id.jifenkeyong. Search by the id, not the
        // field name, when tracing this view.
        activity.jifenke = ((TextView)finder.findRequiredView(source, R.id.jifenkeyong, "field 'jifenke'"));
        activity.jifen = ((TextView)finder.findRequiredView(source, R.id.jifen, "field 'jifen'"));
        activity.bushiyong = ((CheckBox)finder.findRequiredView(source, R.id.bushiyong, "field 'bushiyong'"));
        activity.icon = ((ImageView)finder.findRequiredView(source, R.id.icon, "field 'icon'"));
        activity.nameTitle = ((TextView)finder.findRequiredView(source, R.id.name_title, "field 'nameTitle'"));
        activity.name = ((TextView)finder.findRequiredView(source, R.id.name, "field 'name'"));
        activity.addressTitle = ((TextView)finder.findRequiredView(source, R.id.address_title, "field 'addressTitle'"));
        activity.address = ((TextView)finder.findRequiredView(source, R.id.address, "field 'address'"));
        activity.right = ((ImageView)finder.findRequiredView(source, R.id.right, "field 'right'"));
        activity.addressRe = ((RelativeLayout)finder.findRequiredView(source, R.id.address_re, "field 'addressRe'"));
        activity.addIcon = ((ImageView)finder.findRequiredView(source, R.id.add_icon, "field 'addIcon'"));
        activity.addRight = ((ImageView)finder.findRequiredView(source, R.id.add_right, "field 'addRight'"));
        // Unlike its neighbours, this id is camel case (R.id.addAddress). The activity's click
        // handler switches on the same id.
        activity.addAddress = ((RelativeLayout)finder.findRequiredView(source, R.id.addAddress, "field 'addAddress'"));
        activity.msgTitle = ((TextView)finder.findRequiredView(source, R.id.msg_title, "field 'msgTitle'"));
        activity.msg = ((EditText)finder.findRequiredView(source, R.id.msg, "field 'msg'"));
        activity.scroll = ((ScrollView)finder.findRequiredView(source, R.id.scroll, "field 'scroll'"));
        // The activity sets this layout's refresh listener right after inject returns, so the
        // binding must already be in place by then.
        activity.srlCircumGoodsRefresh = ((SmartRefreshLayout)finder.findRequiredView(source, R.id.srl_circum_goods_refresh, "field 'srlCircumGoodsRefresh'"));
        activity.carMoney = ((TextView)finder.findRequiredView(source, R.id.car_money, "field 'carMoney'"));
        activity.getjifen = ((TextView)finder.findRequiredView(source, R.id.getjifen, "field 'getjifen'"));
        activity.left = ((RelativeLayout)finder.findRequiredView(source, R.id.left, "field 'left'"));
        activity.tvCurrentPayState = ((TextView)finder.findRequiredView(source, R.id.tv_current_pay_state, "field 'tvCurrentPayState'"));
        activity.rightRe = ((RelativeLayout)finder.findRequiredView(source, R.id.right_re, "field 'rightRe'"));
        activity.bottomRe = ((RelativeLayout)finder.findRequiredView(source, R.id.bottom_re, "field 'bottomRe'"));
    }

    /**
     * Nulls every field that inject set, in the same order. After it runs, any code that reads
     * these fields sees null rather than a view.
     */
    public static void reset(BusinessInsuranceActivity activity)
    {
        activity.tvInsuranceType = null;
        activity.listview = null;
        activity.mingxi = null;
        activity.tvQiangxianPrice = null;
        activity.tvQiangixnaTravelTax = null;
        activity.tvQiangxianTotal = null;
        activity.jiaoqiaoFanxian = null;
        activity.llQinagxian = null;
        activity.moneyallTitle = null;
        activity.yunfeiTitle = null;
        activity.juanTitle = null;
        activity.llShangyexian = null;
        activity.jifenTitle = null;
        activity.jifenke = null;
        activity.jifen = null;
        activity.bushiyong = null;
        activity.icon = null;
        activity.nameTitle = null;
        activity.name = null;
        activity.addressTitle = null;
        activity.address = null;
        activity.right = null;
        activity.addressRe = null;
        activity.addIcon = null;
        activity.addRight = null;
        activity.addAddress = null;
        activity.msgTitle = null;
        activity.msg = null;
        activity.scroll = null;
        activity.srlCircumGoodsRefresh = null;
        activity.carMoney = null;
        activity.getjifen = null;
        activity.left = null;
        activity.tvCurrentPayState = null;
        activity.rightRe = null;
        activity.bottomRe = null;
    }
}
