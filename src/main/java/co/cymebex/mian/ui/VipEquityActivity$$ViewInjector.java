/*
 * Copies seven views of VipEquityActivity into its fields by resource id through ButterKnife's
 * Finder, and clears them again. inject and reset touch the same seven fields, so a field added to
 * one must be added to the other.
 */
package co.cymebex.mian.ui;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.view.tubatu.ClipViewPager;

public class VipEquityActivity$$ViewInjector {
  /**
   * Each lookup is cast to the field's declared type, so an id whose view is a different widget
   * class throws ClassCastException. The quoted string names the field for the finder's
   * missing-view error.
   */
  public static void inject(ButterKnife.Finder finder, final co.cymebex.mian.ui.VipEquityActivity target, Object source) {
    target.cvpVipEquity = (ClipViewPager) finder.findRequiredView(source, R.id.cvp_vip_equity, "field 'cvpVipEquity'");
    target.cvpVipEquityRoot = (RelativeLayout) finder.findRequiredView(source, R.id.cvp_vip_equity_root, "field 'cvpVipEquityRoot'");
    target.tvVipEquityTitle = (TextView) finder.findRequiredView(source, R.id.tv_vip_equity_title, "field 'tvVipEquityTitle'");
    target.wvVipEquity = (WebView) finder.findRequiredView(source, R.id.wv_vip_equity, "field 'wvVipEquity'");
    target.network = (ImageView) finder.findRequiredView(source, R.id.network, "field 'network'");
    target.statusCon = (TextView) finder.findRequiredView(source, R.id.status_con, "field 'statusCon'");
    target.error = (RelativeLayout) finder.findRequiredView(source, R.id.error, "field 'error'");
  }

  /**
   * Dropping the references lets the views be collected along with the layout once the activity no
   * longer needs them.
   */
  public static void reset(co.cymebex.mian.ui.VipEquityActivity target) {
    target.cvpVipEquity = null;
    target.cvpVipEquityRoot = null;
    target.tvVipEquityTitle = null;
    target.wvVipEquity = null;
    target.network = null;
    target.statusCon = null;
    target.error = null;
  }
}
