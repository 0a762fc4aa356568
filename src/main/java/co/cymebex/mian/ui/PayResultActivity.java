/*
 * Shows the result of a payment passed in by the launching intent. The layout starts in its
 * failure state, and initialize() switches it to success when pay_result is true, filling in the
 * order number and payment time. The right button's label and its click behaviour both depend on
 * pay_result and is_car_wash. Both flags are read once in initialize() and kept in fields for the
 * click handlers.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.PImageLoaderUtils;

/**
 * 支付结果
 */
public class PayResultActivity extends ActivitySupport {
    private TextView mTvPayResult;
    private LinearLayout mLlPayResultInfo;
    private ImageView mIvPayResultIcon;
    private Button mBtnPayReusltLeft;
    private Button mBtnPayReusltRight;
    private TextView mLlPayFaulureHint;
    private TextView mTvOrderId;
    private TextView mTvPayDate;

    /**
     * Both flags default to false when the extra is absent, so a missing pay_result shows the
     * failure screen.
     */
    private boolean pay_result;
    private String order_num;
    private String pay_date;
    private boolean is_car_wash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        setCtenterTitle(mString(R.string.clear_order));
        initialize();
    }

    private void initialize() {
        mLlPayFaulureHint = (TextView) findViewById(R.id.tv_pay_failure_hint);//支付失败时显示的字
        mIvPayResultIcon = (ImageView) findViewById(R.id.iv_pay_result_icon);//支付成功或失败的图标
        mTvPayResult = (TextView) findViewById(R.id.tv_pay_result); //支付成功或失败提示语句
        mLlPayResultInfo = (LinearLayout) findViewById(R.id.ll_pay_reuslt_info);//支付成功时订单详情信息
        mBtnPayReusltLeft = (Button) findViewById(R.id.btn_pay_result_left); //左边按钮(隐藏)
        mBtnPayReusltRight = (Button) findViewById(R.id.btn_pay_result_right); //右边按钮
        mTvPayDate = (TextView) findViewById(R.id.tv_pay_date); //支付时间
        mTvOrderId = (TextView) findViewById(R.id.tv_order_id); //订单号

        //获取支付结果
        Intent intent = getIntent();
        pay_result = intent.getBooleanExtra("pay_result", false);
        order_num = intent.getStringExtra("order_num");
        pay_date = intent.getStringExtra("pay_date");
        is_car_wash = intent.getBooleanExtra("is_car_wash", false);

        // The failure icon is set first as the default; the success branch then loads the success
        // icon over it.
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.failure, mIvPayResultIcon, context);

        if (pay_result) {
            // The label matches what onPayResultRightClick does for the same flags: car-wash
            // payments open the service page, and other payments just close this screen.
            if (is_car_wash) {
                mBtnPayReusltRight.setText("立即使用");
            } else {
                mBtnPayReusltRight.setText("继续购物");
            }
            mBtnPayReusltLeft.setEnabled(true);
            mBtnPayReusltLeft.setBackgroundResource(R.drawable.login_btn_regist_selector);
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.success, mIvPayResultIcon, context);
            mTvPayResult.setText(R.string.pay_succeed);//支付成功
            mLlPayResultInfo.setVisibility(View.VISIBLE);
            mLlPayFaulureHint.setVisibility(View.GONE);

            mTvOrderId.setText(order_num + "");
            mTvPayDate.setText(pay_date + "");
        }

        // This runs after the success branch, so the left button ends up hidden for both outcomes.
        // Enabling it and setting its background above only change its state while it stays
        // hidden.
        mBtnPayReusltLeft.setVisibility(View.GONE);
    }


    /**
     * 左边点击事件，打开MyShopActivity
     */
    public void onPayResultLeftClick(View v) {
        // Calling finish() after starting the shop screen removes this result page from the back
        // stack.
        Intent intent = new Intent(context, MyShopActivity.class);
        intent.putExtra("skip_flag", 1);
        startActivity(intent);
        finish();
    }

    /**
     * 右边点击事件，洗车支付成功时打开服务页，否则返回上一页
     */
    public void onPayResultRightClick(View v) {
        if (pay_result) {


            // Only a successful car-wash payment moves on, opening the service page with type
            // extra "4". Every other case simply closes this screen.
            if (is_car_wash) {
                Intent intent = new Intent(context,
                        MyServiceActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                finish();
            } else {
                finish();
            }

        } else {
            finish();
        }
    }
}
