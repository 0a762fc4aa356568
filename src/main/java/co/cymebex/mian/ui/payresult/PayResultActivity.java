/*
 * Shows a payment outcome whose layout and buttons depend on intent flags for parking, car wash
 * and shop orders. initialize reads every extra once into fields and first shows the failure icon.
 * On success it replaces that icon and sets up one of three layouts: parking shows a hint to leave
 * within 30 minutes and a back button, while car wash and the default case show the order number
 * and date with a labelled right button. On failure the right button is relabelled for paying
 * again. onPayResultRightClick reads the same stored flags later to decide where the right button
 * leads.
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
import co.cymebex.mian.ui.shop.activity.MyShopActivity;
import co.cymebex.mian.ui.washcar.activity.WashCarActivity;
import co.cymebex.mian.ui.welcome.IndexFragment;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.PImageLoaderUtils;

/**
 * 根据是否是停车、洗車显示不同界面
 */
public class PayResultActivity extends ActivitySupport {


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
    //是否是洗車
    private boolean is_car_wash;
    //是否停車
    private boolean is_park_order;
    //是否購物跳轉過來的
    private boolean is_shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        setCtenterTitle("结算订单");
        initialize();

    }

    private void initialize() {
        Intent intent = getIntent();
        // Every flag defaults to false when its extra is absent, so an intent carrying only
        // pay_result true takes the default shopping branch.
        is_park_order = intent.getBooleanExtra("is_park_order", false);
        pay_result = intent.getBooleanExtra("pay_result", false);
        order_num = intent.getStringExtra("order_num");
        pay_date = intent.getStringExtra("pay_date");
        is_car_wash = intent.getBooleanExtra("is_car_wash", false);
        is_shop = intent.getBooleanExtra("is_shop", false);
        // The failure icon is the default. The success branch overwrites it after its layout is
        // set up.
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.failure, ivPayResultIcon, context);
        if (pay_result) {
            // Parking is checked first, so an intent with both is_park_order and is_car_wash set
            // takes this branch.
            if (is_park_order) {//是否為停車，停車不顯示底部bar與訂單信息
                llPayReusltInfo.setVisibility(View.GONE);
                btnPayResultRight.setVisibility(View.GONE);
                backMain.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
                bottomHint.setVisibility(View.GONE);
                tvPayFailureHint.setText("请30分钟之内离场～");
                backMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens IndexFragment with type "0". This screen is not finished here, so
                        // it stays on the back stack.
                        startActivity(new Intent(context, IndexFragment.class)
                                .putExtra("type", "0"));
                    }
                });
                tvPayFailureHint.setVisibility(View.VISIBLE);
            } else if (is_car_wash) {
                btnPayResultRight.setVisibility(View.VISIBLE);
                btnPayResultRight.setText("立即使用");
                llPayReusltInfo.setVisibility(View.VISIBLE);
                // Appending "" turns a missing order_num into the text "null" instead of passing
                // null to setText.
                tvOrderId.setText(order_num + "");
                tvPayDate.setText(pay_date + "");
                tvPayFailureHint.setVisibility(View.GONE);

            } else {
                btnPayResultRight.setVisibility(View.VISIBLE);
                btnPayResultRight.setText("继续购物");
                llPayReusltInfo.setVisibility(View.VISIBLE);
                tvOrderId.setText(order_num + "");
                tvPayDate.setText(pay_date + "");
                tvPayFailureHint.setVisibility(View.GONE);
            }
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.success, ivPayResultIcon, context);
            tvPayResult.setText("支付成功");
        } else {
            // On failure only the button changes. The info block and the hint keep whatever
            // visibility the layout gives them.
            btnPayResultRight.setVisibility(View.VISIBLE);
            btnPayResultRight.setText("重新支付");
        }
    }

    /**
     * Success with a car wash opens WashCarActivity; any other success just closes the screen.
     * Failure from a shop order opens MyShopActivity with type "1"; any other failure just closes
     * the screen. is_shop only matters on failure, and every path finishes this screen. In the
     * parking case the button is hidden, so this method is not reached from it.
     */
    public void onPayResultRightClick(View view) {
        if (pay_result) {
            if (is_car_wash) {
                startActivity(new Intent(context, WashCarActivity.class));
                finish();
            } else {
                finish();
            }
        } else {
            if (is_shop) {
                Intent intent = new Intent(context, MyShopActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }
}
