/*
 * Binds the views of MaintainServiceInfoActivity to its fields and later clears them. inject looks
 * up each view by its resource id through the ButterKnife Finder, casts it to the field's type and
 * stores it on the target. reset sets the same fields back to null. The activity calls
 * ButterKnife.inject right after setContentView, so the lookups run against the inflated
 * maintenance detail layout. The fields are package-private because this class assigns them
 * directly from outside the activity.
 */
package co.cymebex.mian.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.widget.NoScrollListView;

public class MaintainServiceInfoActivity$$ViewInjector {
    /**
     * Uses findRequiredView for every field, so a missing id fails at once and the quoted field
     * name appears in ButterKnife's error message. A view that exists but has a different widget
     * type fails on the cast instead.
     */
    public static void inject(final ButterKnife.Finder finder, final MaintainServiceInfoActivity target, Object source) {
        target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.shopImg = (ImageView) finder.findRequiredView(source, R.id.shop_img, "field 'shopImg'");
        target.shopName = (TextView) finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
        // addressIcon is declared as a plain View, so its result needs no cast. The same holds for
        // lineView.
        target.addressIcon = finder.findRequiredView(source, R.id.address_icon, "field 'addressIcon'");
        target.shopAddress = (TextView) finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress'");
        target.shopDistance = (TextView) finder.findRequiredView(source, R.id.shop_distance, "field 'shopDistance'");
        target.lineView = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.status = (TextView) finder.findRequiredView(source, R.id.status, "field 'status'");
        target.callhpone = (ImageView) finder.findRequiredView(source, R.id.callhpone, "field 'callhpone'");
        target.goodslist = (NoScrollListView) finder.findRequiredView(source, R.id.goodslist, "field 'goodslist'");
        target.invoiceTitle = (TextView) finder.findRequiredView(source, R.id.invoice_title, "field 'invoiceTitle'");
        target.invoice = (TextView) finder.findRequiredView(source, R.id.invoice, "field 'invoice'");
        target.couponTitle = (TextView) finder.findRequiredView(source, R.id.coupon_title, "field 'couponTitle'");
        target.coupon = (TextView) finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
        target.jifenTitle = (TextView) finder.findRequiredView(source, R.id.jifen_title, "field 'jifenTitle'");
        target.jifen = (TextView) finder.findRequiredView(source, R.id.jifen, "field 'jifen'");
        target.workPriceTitle = (TextView) finder.findRequiredView(source, R.id.work_price_title, "field 'workPriceTitle'");
        target.workPrice = (TextView) finder.findRequiredView(source, R.id.work_price, "field 'workPrice'");
        target.orderid = (TextView) finder.findRequiredView(source, R.id.orderid, "field 'orderid'");
        target.piceall = (TextView) finder.findRequiredView(source, R.id.piceall, "field 'piceall'");
        target.tradeNoText = (TextView) finder.findRequiredView(source, R.id.trade_no_text, "field 'tradeNoText'");
        target.jifenall = (TextView) finder.findRequiredView(source, R.id.jifenall, "field 'jifenall'");
        target.orderinfoLi = (LinearLayout) finder.findRequiredView(source, R.id.orderinfo_li, "field 'orderinfoLi'");
        target.commitSubmit = (Button) finder.findRequiredView(source, R.id.commit_submit, "field 'commitSubmit'");
    }

    /**
     * Clears the same 24 fields that inject fills, so the target no longer holds the views. Any
     * later use of a field before another inject call sees null.
     */
    public static void reset(MaintainServiceInfoActivity target) {
        target.time = null;
        target.shopImg = null;
        target.shopName = null;
        target.addressIcon = null;
        target.shopAddress = null;
        target.shopDistance = null;
        target.lineView = null;
        target.status = null;
        target.callhpone = null;
        target.goodslist = null;
        target.invoiceTitle = null;
        target.invoice = null;
        target.couponTitle = null;
        target.coupon = null;
        target.jifenTitle = null;
        target.jifen = null;
        target.workPriceTitle = null;
        target.workPrice = null;
        target.orderid = null;
        target.piceall = null;
        target.tradeNoText = null;
        target.jifenall = null;
        target.orderinfoLi = null;
        target.commitSubmit = null;
    }
}
