/*
 * Finds each view of BusinessInsuranceActivity's layout by resource id and stores it in a field of
 * the activity, then clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the search root and hands off to the two-argument constructor, which does
 * every lookup through ButterKnife's Utils.findRequiredViewAsType. That call throws when the id is
 * absent or the view is not of the class passed, and names the quoted field in its message. The
 * binding keeps the activity in target from construction until unbind, and unbind may run only
 * once per binding.
 */
package co.cymebex.mian.ui.insurance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.cymebex.R;

import com.mireren.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessInsuranceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already cleared.
     */
    private BusinessInsuranceActivity target;

    @UiThread
    public BusinessInsuranceActivity_ViewBinding(BusinessInsuranceActivity target) {
        // The decor view is the root of the whole window, so every view set by the activity's
        // content view is searched; the content view must already be set when this runs, or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessInsuranceActivity_ViewBinding(BusinessInsuranceActivity target, View source) {
        // Stored before any lookup, so if a lookup throws partway, the fields assigned before it
        // on the activity stay set.
        this.target = target;

        target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
        // The class passed decides the cast, so the layout's view with this id must be a
        // NoScrollListView, not a plain ListView.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
        target.tvQiangxianPrice = Utils.findRequiredViewAsType(source, R.id.tv_qiangxian_price, "field 'tvQiangxianPrice'", TextView.class);
        target.tvQiangixnaTravelTax = Utils.findRequiredViewAsType(source, R.id.tv_qiangixna_travel_tax, "field 'tvQiangixnaTravelTax'", TextView.class);
        target.tvQiangxianTotal = Utils.findRequiredViewAsType(source, R.id.tv_qiangxian_total, "field 'tvQiangxianTotal'", TextView.class);
        target.jiaoqiaoFanxian = Utils.findRequiredViewAsType(source, R.id.jiaoqiao_fanxian, "field 'jiaoqiaoFanxian'", TextView.class);
        target.llQinagxian = Utils.findRequiredViewAsType(source, R.id.ll_qinagxian, "field 'llQinagxian'", LinearLayout.class);
        target.moneyallTitle = Utils.findRequiredViewAsType(source, R.id.moneyall_title, "field 'moneyallTitle'", TextView.class);
        target.yunfeiTitle = Utils.findRequiredViewAsType(source, R.id.yunfei_title, "field 'yunfeiTitle'", TextView.class);
        target.juanTitle = Utils.findRequiredViewAsType(source, R.id.juan_title, "field 'juanTitle'", TextView.class);
        target.llShangyexian = Utils.findRequiredViewAsType(source, R.id.ll_shangyexian, "field 'llShangyexian'", LinearLayout.class);
        target.jifenTitle = Utils.findRequiredViewAsType(source, R.id.jifen_title, "field 'jifenTitle'", TextView.class);
        // The field jifenke is bound to the id jifenkeyong; the quoted string is the field name
        // and only appears in the error text.
        target.jifenke = Utils.findRequiredViewAsType(source, R.id.jifenkeyong, "field 'jifenke'", TextView.class);
        target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
        // Bound as a CheckBox, so the view with id bushiyong must be a CheckBox or a subclass of
        // it.
        target.bushiyong = Utils.findRequiredViewAsType(source, R.id.bushiyong, "field 'bushiyong'", CheckBox.class);
        // This id comes from the com.yalantis.ucrop R class rather than co.cymebex.R, so the layout
        // must hold a view with that library's icon id.
        target.icon = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.icon, "field 'icon'", ImageView.class);
        target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
        // The field name is bound to the id names, not name; the two differ by one letter.
        target.name = Utils.findRequiredViewAsType(source, R.id.names, "field 'name'", TextView.class);
        target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
        target.addressRe = Utils.findRequiredViewAsType(source, R.id.address_re, "field 'addressRe'", RelativeLayout.class);
        target.addIcon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'addIcon'", ImageView.class);
        target.addRight = Utils.findRequiredViewAsType(source, R.id.add_right, "field 'addRight'", ImageView.class);
        target.addAddress = Utils.findRequiredViewAsType(source, R.id.addAddress, "field 'addAddress'", RelativeLayout.class);
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        // The view under this id must be the SmartRefreshLayout class itself or a subclass, or the
        // typed lookup throws.
        target.srlCircumGoodsRefresh = Utils.findRequiredViewAsType(source, R.id.srl_circum_goods_refresh, "field 'srlCircumGoodsRefresh'", SmartRefreshLayout.class);
        target.carMoney = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'carMoney'", TextView.class);
        target.getjifen = Utils.findRequiredViewAsType(source, R.id.getjifen, "field 'getjifen'", TextView.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.tvCurrentPayState = Utils.findRequiredViewAsType(source, R.id.tv_current_pay_state, "field 'tvCurrentPayState'", TextView.class);
        target.rightRe = Utils.findRequiredViewAsType(source, R.id.right_re, "field 'rightRe'", RelativeLayout.class);
        target.bottomRe = Utils.findRequiredViewAsType(source, R.id.bottom_re, "field 'bottomRe'", RelativeLayout.class);
        target.mingxi = Utils.findRequiredViewAsType(source, R.id.mingxi, "field 'mingxi'", LinearLayout.class);
        // Last lookup; once it returns, every field listed above refers to a view under source.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null
        // below.
        BusinessInsuranceActivity target = this.target;
        // A second call to unbind throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields so the binding drops its hold on the activity even if clearing
        // stopped partway.
        this.target = null;

        // Each field assigned in the constructor is nulled here in the same order; a field added
        // there needs a matching line here, or the activity keeps holding that view after unbind.
        target.tvInsuranceType = null;
        target.listview = null;
        target.tvQiangxianPrice = null;
        target.tvQiangixnaTravelTax = null;
        target.tvQiangxianTotal = null;
        target.jiaoqiaoFanxian = null;
        target.llQinagxian = null;
        target.moneyallTitle = null;
        target.yunfeiTitle = null;
        target.juanTitle = null;
        target.llShangyexian = null;
        target.jifenTitle = null;
        target.jifenke = null;
        target.jifen = null;
        target.bushiyong = null;
        target.icon = null;
        target.nameTitle = null;
        target.name = null;
        target.addressTitle = null;
        target.address = null;
        target.right = null;
        target.addressRe = null;
        target.addIcon = null;
        target.addRight = null;
        target.addAddress = null;
        target.msgTitle = null;
        target.msg = null;
        target.scroll = null;
        target.srlCircumGoodsRefresh = null;
        target.carMoney = null;
        target.getjifen = null;
        target.left = null;
        target.tvCurrentPayState = null;
        target.rightRe = null;
        target.bottomRe = null;
        target.mingxi = null;
        target.root = null;
    }
}
