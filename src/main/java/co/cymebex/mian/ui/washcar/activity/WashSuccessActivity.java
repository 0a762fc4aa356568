/*
 * Shows the result of redeeming a wash service. It reads the order number and date from the
 * launching intent, writes them into two text views, makes the result info panel visible and loads
 * the success icon.
 */
package co.cymebex.mian.ui.washcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.PImageLoaderUtils;

/**
 * 洗车成功
 */

public class WashSuccessActivity extends ActivitySupport {

    //判断支付结果
    private boolean pay_result = false;
    /**
     * Filled from the "order_num" extra; WashCarInfoActivity puts the reply's order number there
     * or, if reading it fails, the current time.
     */
    private String order_num;
    private String pay_date;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.tv_order_id_title)
    TextView tvOrderIdTitle;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_date_title)
    TextView tvPayDateTitle;
    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;
    @BindView(R.id.ll_pay_reuslt_info)
    LinearLayout llPayReusltInfo;
    @BindView(R.id.pay_succeed)
    LinearLayout paySucceed;
    @BindView(R.id.iv_pay_result_icon)
    ImageView ivPayResultIcon;
    @BindView(R.id.tv_pay_failure_hint)
    TextView tvPayFailureHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_washsuccess);
        ButterKnife.bind(this);
        setCtenterTitle("使用成功");
        Intent intent = getIntent();
        // A missing "pay_result" extra reads as false.
        pay_result = intent.getBooleanExtra("pay_result", false);
        order_num = intent.getStringExtra("order_num");
        pay_date = intent.getStringExtra("pay_date");
        // Concatenating with "" turns a missing extra into the text "null" rather than passing
        // null to setText.
        tvOrderId.setText("" + order_num);
        tvPayDate.setText("" + pay_date);
        // The info panel is made visible on every launch, whatever the extras hold.
        llPayReusltInfo.setVisibility(View.VISIBLE);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.success, ivPayResultIcon, context);

    }
}
