/*
 * Shows the result after a wash service is redeemed: onCreate binds the views, reads the order
 * number and date passed by WashCarInfoActivity from the intent and displays them with the success
 * icon.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.PImageLoaderUtils;

/**
 * Receives its data only through intent extras; it makes no requests of its own.
 */
public class WashSuccessActivity extends ActivitySupport {

    /**
     * Copied from the extras in onCreate; pay_result defaults to false when the extra is absent.
     */
    private boolean pay_result;
    private String pay_date;
    private String order_num;

    @InjectView(R.id.iv_pay_result_icon)
    ImageView ivPayResultIcon;
    @InjectView(R.id.tv_pay_result)
    TextView tvPayResult;
    @InjectView(R.id.tv_order_id_title)
    TextView tvOrderIdTitle;
    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;
    @InjectView(R.id.tv_pay_date_title)
    TextView tvPayDateTitle;
    @InjectView(R.id.tv_pay_date)
    TextView tvPayDate;
    @InjectView(R.id.ll_pay_reuslt_info)
    LinearLayout llPayReusltInfo;
    @InjectView(R.id.tv_pay_failure_hint)
    TextView tvPayFailureHint;
    @InjectView(R.id.pay_succeed)
    LinearLayout paySucceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_washsuccess);
        ButterKnife.inject(this);

        setCtenterTitle("使用成功");

        //设置支付后的文字
        Intent intent = getIntent();
        pay_result = intent.getBooleanExtra("pay_result", false);
        order_num = intent.getStringExtra("order_num");
        pay_date = intent.getStringExtra("pay_date");
        // Prefixing an empty string means a missing extra appears as the text "null" instead of
        // throwing.
        tvOrderId.setText("" + order_num);
        tvPayDate.setText("" + pay_date);

        // The result info block is made visible on every launch.
        llPayReusltInfo.setVisibility(View.VISIBLE);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.success,ivPayResultIcon,context);
    }

}
