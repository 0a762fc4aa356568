/*
 * Generated ButterKnife binder for the wash success screen that finds each required view by id,
 * casts it and assigns it to the matching WashSuccessActivity field, and nulls the same fields in
 * reset.
 */
package co.cymebex.mian.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.cymebex.R;

/**
 * Holds no state; ButterKnife reaches it through ButterKnife.inject in the activity's onCreate.
 */
public class WashSuccessActivity$$ViewInjector
{
  /**
   * Each lookup fails when the id is missing from the layout, so all nine views must exist in
   * activity_washsuccess.
   */
  public static void inject(ButterKnife.Finder finder, WashSuccessActivity activity, Object source)
  {
    activity.ivPayResultIcon = ((ImageView)finder.findRequiredView(source, R.id.iv_pay_result_icon, "field 'ivPayResultIcon'"));
    activity.tvPayResult = ((TextView)finder.findRequiredView(source, R.id.tv_pay_result, "field 'tvPayResult'"));
    activity.tvOrderIdTitle = ((TextView)finder.findRequiredView(source, R.id.tv_order_id_title, "field 'tvOrderIdTitle'"));
    activity.tvOrderId = ((TextView)finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"));
    activity.tvPayDateTitle = ((TextView)finder.findRequiredView(source, R.id.tv_pay_date_title, "field 'tvPayDateTitle'"));
    activity.tvPayDate = ((TextView)finder.findRequiredView(source, R.id.tv_pay_date, "field 'tvPayDate'"));
    activity.llPayReusltInfo = ((LinearLayout)finder.findRequiredView(source, R.id.ll_pay_reuslt_info, "field 'llPayReusltInfo'"));
    activity.tvPayFailureHint = ((TextView)finder.findRequiredView(source, R.id.tv_pay_failure_hint, "field 'tvPayFailureHint'"));
    activity.paySucceed = ((LinearLayout)finder.findRequiredView(source, R.id.pay_succeed, "field 'paySucceed'"));
  }
  
  /**
   * Clears exactly the fields inject set, releasing the view references.
   */
  public static void reset(WashSuccessActivity activity)
  {
    activity.ivPayResultIcon = null;
    activity.tvPayResult = null;
    activity.tvOrderIdTitle = null;
    activity.tvOrderId = null;
    activity.tvPayDateTitle = null;
    activity.tvPayDate = null;
    activity.llPayReusltInfo = null;
    activity.tvPayFailureHint = null;
    activity.paySucceed = null;
  }
}
