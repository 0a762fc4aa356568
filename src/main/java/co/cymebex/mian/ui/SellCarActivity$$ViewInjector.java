/*
 * Binds the view fields of SellCarActivity to the views in its layout and releases them again.
 * inject is called with a finder and a source that hold the inflated layout. It looks up each view
 * by its resource id and writes it into the matching activity field. reset sets the same fields
 * back to null. The two methods cover the same nineteen fields, so a field added to one must be
 * added to the other.
 */
package co.cymebex.mian.ui;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.tubatu.ClipViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SellCarActivity$$ViewInjector {
  /**
   * Every lookup is a required one: ButterKnife's finder fails with the quoted field description
   * when the id is missing. The three underline fields are plain View and are assigned without a
   * cast. All others are cast to the declared widget type, so a layout whose view has a different
   * type fails here.
   */
  public static void inject(ButterKnife.Finder finder, final SellCarActivity target, Object source) {
    target.layoutInfo = (LinearLayout) finder.findRequiredView(source, R.id.layout_info, "field 'layoutInfo'");
    target.titleGuanfang = (TextView) finder.findRequiredView(source, R.id.title_guanfang, "field 'titleGuanfang'");
    target.guanfangLine = finder.findRequiredView(source, R.id.guanfang_line, "field 'guanfangLine'");
    target.guanfang = (RelativeLayout) finder.findRequiredView(source, R.id.guanfang, "field 'guanfang'");
    target.titlePaimai = (TextView) finder.findRequiredView(source, R.id.title_paimai, "field 'titlePaimai'");
    target.paimaiLine = finder.findRequiredView(source, R.id.paimai_line, "field 'paimaiLine'");
    target.paimai = (RelativeLayout) finder.findRequiredView(source, R.id.paimai, "field 'paimai'");
    target.titleWeituo = (TextView) finder.findRequiredView(source, R.id.title_weituo, "field 'titleWeituo'");
    target.weituoLine = finder.findRequiredView(source, R.id.weituo_line, "field 'weituoLine'");
    target.weituo = (RelativeLayout) finder.findRequiredView(source, R.id.weituo, "field 'weituo'");
    target.count = (TextView) finder.findRequiredView(source, R.id.count, "field 'count'");
    target.all = (TextView) finder.findRequiredView(source, R.id.all, "field 'all'");
    target.viewpager = (ClipViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.root = (RelativeLayout) finder.findRequiredView(source, R.id.root, "field 'root'");
    target.carinfo = (TextView) finder.findRequiredView(source, R.id.carinfo, "field 'carinfo'");
    target.iserror = (TextView) finder.findRequiredView(source, R.id.iserror, "field 'iserror'");
    target.priceTitle = (TextView) finder.findRequiredView(source, R.id.price_title, "field 'priceTitle'");
    target.price = (TextView) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.couponRefreshView = (SmartRefreshLayout) finder.findRequiredView(source, R.id.coupon_refresh_view, "field 'couponRefreshView'");
  }

  /**
   * Drops every reference that inject set, so the activity holds none of its views after this
   * call.
   */
  public static void reset(SellCarActivity target) {
    target.layoutInfo = null;
    target.titleGuanfang = null;
    target.guanfangLine = null;
    target.guanfang = null;
    target.titlePaimai = null;
    target.paimaiLine = null;
    target.paimai = null;
    target.titleWeituo = null;
    target.weituoLine = null;
    target.weituo = null;
    target.count = null;
    target.all = null;
    target.viewpager = null;
    target.root = null;
    target.carinfo = null;
    target.iserror = null;
    target.priceTitle = null;
    target.price = null;
    target.couponRefreshView = null;
  }
}
