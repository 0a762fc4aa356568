/*
 * Shows a payment outcome from three intent extras: pay_result, order_num and pay_date. onCreate
 * sets the layout, binds the views with ButterKnife, sets the title and then runs initialize,
 * which needs the bound views. On success, the info block is shown with the order number and date
 * next to the success icon. On failure, the info block, the right button and the hint are hidden,
 * and the failure icon is shown.
 */
package co.cymebex.mian.ui.payresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

/**
 * 支付结果公共界面
 */
public class H5PayResultActivity extends ActivitySupport {


    @BindView(R.id.iv_pay_result_icon)
    ImageView ivPayResultIcon;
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
    @BindView(R.id.tv_pay_failure_hint)
    TextView tvPayFailureHint;
    @BindView(R.id.btn_pay_result_right)
    Button btnPayResultRight;
    @BindView(R.id.back_main)
    Button backMain;
    @BindView(R.id.pay_succeed)
    LinearLayout paySucceed;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.bottom_hint)
    RelativeLayout bottomHint;
    private boolean pay_result;
    private String order_num;
    private String pay_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Must come after setContentView, because binding looks up the views in that layout, and
        // before initialize, which uses them.
        ButterKnife.bind(this);
        setCtenterTitle("结算订单");
        initialize();

    }

    private void initialize() {
        Intent intent = getIntent();

        // A missing pay_result extra counts as failure. A missing order_num or pay_date comes back
        // as null and is passed on as null.
        pay_result = intent.getBooleanExtra("pay_result", false);
        order_num = intent.getStringExtra("order_num");
        pay_date = intent.getStringExtra("pay_date");
        // Only the success branch sets the result text. On failure the text stays as the layout
        // defines it.
        if (pay_result) {
            llPayReusltInfo.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.success, ivPayResultIcon, context);
            tvPayResult.setText("支付成功");
            tvPayFailureHint.setVisibility(View.GONE);
            StrUtil.setText(tvOrderId, order_num);
            StrUtil.setText(tvPayDate, pay_date);
        } else {
            //支付失败
            llPayReusltInfo.setVisibility(View.GONE);
            btnPayResultRight.setVisibility(View.GONE);
            tvPayFailureHint.setVisibility(View.GONE);
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.failure, ivPayResultIcon, context);
        }
    }

    public void onPayResultRightClick(View view) {
    }

}
