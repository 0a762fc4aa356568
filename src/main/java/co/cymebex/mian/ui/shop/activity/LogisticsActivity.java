/*
 * Shows a logistics-status screen. It binds its views, reads order_id from the launching intent
 * and attaches a LogisticsAdapter over a fixed list, then calls lodLogisticsData.
 */
package co.cymebex.mian.ui.shop.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.adapter.comment.LogisticsAdapter;
import co.cymebex.mian.view.ExpandListView;

import com.mireren.base.ActivitySupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogisticsActivity extends ActivitySupport {

    @BindView(R.id.iv_logistics_icon)
    ImageView ivLogisticsIcon;
    @BindView(R.id.rl_logistics_state)
    LinearLayout rlLogisticsState;
    @BindView(R.id.iv_courier_icon)
    ImageView ivCourierIcon;
    @BindView(R.id.iv_courier_phone)
    ImageView ivCourierPhone;
    @BindView(R.id.rl_courier_phone)
    RelativeLayout rlCourierPhone;
    @BindView(R.id.elv_logistics)
    ExpandListView elvLogistics;
    private String order_id;
    private LogisticsAdapter logisticsAdapter;
    private List<Object> listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        setCtenterTitle("物流状态");
        // order_id is null when the intent has no such extra. It is read before lodLogisticsData,
        // which puts it into its parameter map.
        order_id = getIntent().getStringExtra("order_id");
        // The list receives thirteen empty-string entries, so the adapter starts with thirteen
        // items whatever order_id holds.
        listBean = new ArrayList<>();
        listBean.add("");
        listBean.add("");
        listBean.add("");
        listBean.add("");
        listBean.add("");
        listBean.add("");
        listBean.add("");
        listBean.add("");
        listBean.add("");
        listBean.add("");
        listBean.add("");
        listBean.add("");
        listBean.add("");
        logisticsAdapter = new LogisticsAdapter(context, listBean);
        elvLogistics.setAdapter(logisticsAdapter);
        lodLogisticsData();
    }

    /**
     * Builds a map holding order_id under the key order_id. A HashMap accepts a null value here.
     */
    private void lodLogisticsData() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
    }

}
