/*
 * Binds the view fields of TallyOrderActivity to views that a ButterKnife finder looks up by
 * resource id in a source object, and clears them again. ButterKnife.inject(this) in the
 * activity's onCreate reaches inject, which fills every field before any listener or network
 * callback touches them. reset sets the same fields back to null.
 */
package co.cymebex.mian.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

/**
 * Finds views for {@link TallyOrderActivity}.
 */
public class TallyOrderActivity$$ViewInjector {

    /**
     * Casts each view to the field's declared type, so a layout whose id points at a different
     * widget class fails here with a ClassCastException. findRequiredView fails when an id is
     * absent, and the quoted field name is the text it reports. The assignments don't depend on
     * each other, so their order is free. The activity relies on all of them being non-null after
     * this returns.
     */
    public static void inject(ButterKnife.Finder finder, TallyOrderActivity target, Object source) {

        target.icon = (ImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.nameTitle = (TextView) finder.findRequiredView(source, R.id.name_title, "field 'nameTitle'");
        target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.addressTitle = (TextView) finder.findRequiredView(source, R.id.address_title, "field 'addressTitle'");
        target.address = (TextView) finder.findRequiredView(source, R.id.address, "field 'address'");
        target.right = (ImageView) finder.findRequiredView(source, R.id.right, "field 'right'");
        target.countRight = (ImageView) finder.findRequiredView(source, R.id.count_right, "field 'countRight'");
        // Both count and countRe are annotated with R.id.count, so one lookup feeds both fields.
        // The two fields therefore always refer to the same RelativeLayout.
        View count = finder.findRequiredView(source, R.id.count, "field 'count' and field 'countRe'");
        target.count = (RelativeLayout) count;
        target.countRe = (RelativeLayout) count;
        target.counttext = (TextView) finder.findRequiredView(source, R.id.count_text, "field 'counttext'");
        target.invoiceTitle = (TextView) finder.findRequiredView(source, R.id.invoice_title, "field 'invoiceTitle'");
        target.invoice = (TextView) finder.findRequiredView(source, R.id.invoice, "field 'invoice'");
        target.invoiceRight = (ImageView) finder.findRequiredView(source, R.id.invoice_right, "field 'invoiceRight'");
        target.couponTitle = (TextView) finder.findRequiredView(source, R.id.coupon_title, "field 'couponTitle'");
        target.coupon = (TextView) finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
        target.couponRight = (ImageView) finder.findRequiredView(source, R.id.coupon_right, "field 'couponRight'");
        target.jifenTitle = (TextView) finder.findRequiredView(source, R.id.jifen_title, "field 'jifenTitle'");
        target.jifen = (TextView) finder.findRequiredView(source, R.id.jifen, "field 'jifen'");
        target.msgTitle = (TextView) finder.findRequiredView(source, R.id.msg_title, "field 'msgTitle'");
        target.msg = (EditText) finder.findRequiredView(source, R.id.msg, "field 'msg'");
        target.moneyallTitle = (TextView) finder.findRequiredView(source, R.id.moneyall_title, "field 'moneyallTitle'");
        target.moneyall = (TextView) finder.findRequiredView(source, R.id.moneyall, "field 'moneyall'");
        target.yunfeiTitle = (TextView) finder.findRequiredView(source, R.id.yunfei_title, "field 'yunfeiTitle'");
        target.yunfei = (TextView) finder.findRequiredView(source, R.id.yunfei, "field 'yunfei'");
        target.juanTitle = (TextView) finder.findRequiredView(source, R.id.juan_title, "field 'juanTitle'");
        target.juan = (TextView) finder.findRequiredView(source, R.id.juan, "field 'juan'");
        target.carMoney = (TextView) finder.findRequiredView(source, R.id.car_money, "field 'carMoney'");
        target.left = (RelativeLayout) finder.findRequiredView(source, R.id.left, "field 'left'");
        target.rightRe = (RelativeLayout) finder.findRequiredView(source, R.id.right_re, "field 'rightRe'");
        target.goodslist = (LinearLayout) finder.findRequiredView(source, R.id.goodslist, "field 'goodslist'");
        target.addAddress = (RelativeLayout) finder.findRequiredView(source, R.id.addAddress, "field 'addAddress'");
        target.addressre = (RelativeLayout) finder.findRequiredView(source, R.id.address_re, "field 'addressre'");
        target.bushiyong = (CheckBox) finder.findRequiredView(source, R.id.bushiyong, "field 'bushiyong'");
        target.getjifen = (TextView) finder.findRequiredView(source, R.id.getjifen, "field 'getjifen'");
        target.yhjInfo = (RelativeLayout) finder.findRequiredView(source, R.id.yhj_info, "field 'yhjInfo'");
        target.bottomRe = (RelativeLayout) finder.findRequiredView(source, R.id.bottom_re, "field 'bottomRe'");
        target.addIcon = (ImageView) finder.findRequiredView(source, R.id.add_icon, "field 'addIcon'");
        target.addRight = (ImageView) finder.findRequiredView(source, R.id.add_right, "field 'addRight'");
        target.jifenkeyong = (TextView) finder.findRequiredView(source, R.id.jifenkeyong, "field 'jifenkeyong'");
    }

    /**
     * Nulls every field that inject assigned, including both aliases of the count view, so the
     * target no longer holds references to its view tree. After this, any code in the activity
     * that dereferences a view field would throw, so it must run only once no callback can reach
     * the views.
     */
    public static void reset(TallyOrderActivity target) {

        target.icon = null;
        target.nameTitle = null;
        target.name = null;
        target.addressTitle = null;
        target.address = null;
        target.right = null;
        target.countRight = null;
        target.count = null;
        target.countRe = null;
        target.counttext = null;
        target.invoiceTitle = null;
        target.invoice = null;
        target.invoiceRight = null;
        target.couponTitle = null;
        target.coupon = null;
        target.couponRight = null;
        target.jifenTitle = null;
        target.jifen = null;
        target.msgTitle = null;
        target.msg = null;
        target.moneyallTitle = null;
        target.moneyall = null;
        target.yunfeiTitle = null;
        target.yunfei = null;
        target.juanTitle = null;
        target.juan = null;
        target.carMoney = null;
        target.left = null;
        target.rightRe = null;
        target.goodslist = null;
        target.addAddress = null;
        target.addressre = null;
        target.bushiyong = null;
        target.getjifen = null;
        target.yhjInfo = null;
        target.bottomRe = null;
        target.addIcon = null;
        target.addRight = null;
        target.jifenkeyong = null;
    }
}
