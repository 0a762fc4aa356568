/*
 * Binds the recharge screen's views to a RechargeActivity and releases them again. inject looks up
 * eight views by resource id through the Finder and casts each to its field's type. reset sets the
 * same eight fields back to null.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.NoScrollGridView;

public class RechargeActivity$$ViewInjector {
    /**
     * ButterKnife's findRequiredView throws when the id is absent from source, so every one of
     * these ids must exist in the inflated layout. The quoted field name only labels that failure.
     */
    public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.RechargeActivity target, Object source) {
        target.zhifubao = (CheckBox) finder.findRequiredView(source, R.id.zhifubao, "field 'zhifubao'");
        target.reZhifubao = (RelativeLayout) finder.findRequiredView(source, R.id.re_zhifubao, "field 'reZhifubao'");
        target.weixin = (CheckBox) finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
        target.reWeixin = (RelativeLayout) finder.findRequiredView(source, R.id.re_weixin, "field 'reWeixin'");
        target.payBtn = (Button) finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn'");
        // The grid is bound from the id named recharge into the field named recyclerview.
        target.recyclerview = (NoScrollGridView) finder.findRequiredView(source, R.id.recharge, "field 'recyclerview'");
        target.icon = (ImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.wxIcon = (ImageView) finder.findRequiredView(source, R.id.wx_icon, "field 'wxIcon'");
    }

    /**
     * Drops every reference set by inject, in the same field order.
     */
    public static void reset(co.cymebex.mian.ui.RechargeActivity target) {
        target.zhifubao = null;
        target.reZhifubao = null;
        target.weixin = null;
        target.reWeixin = null;
        target.payBtn = null;
        target.recyclerview = null;
        target.icon = null;
        target.wxIcon = null;
    }
}
