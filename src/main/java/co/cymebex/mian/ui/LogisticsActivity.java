/*
 * Shows a delivery-status screen for one order. onCreate inflates the layout, binds the six
 * injected views, sets the title, and reads the order id from the launching intent. It then fills
 * an adapter-backed list and attaches it to the expandable list before lodLogisticsData puts that
 * id into a request parameter map.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.LogisticsAdapter;
import co.cymebex.mian.view.ExpandListView;

import com.mireren.base.ActivitySupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 物流
 */
public class LogisticsActivity extends ActivitySupport {


    @InjectView(R.id.iv_logistics_icon)
    ImageView ivLogisticsIcon;
    @InjectView(R.id.rl_logistics_state)
    LinearLayout rlLogisticsState;
    @InjectView(R.id.iv_courier_icon)
    ImageView ivCourierIcon;
    @InjectView(R.id.iv_courier_phone)
    ImageView ivCourierPhone;
    @InjectView(R.id.rl_courier_phone)
    RelativeLayout rlCourierPhone;
    @InjectView(R.id.elv_logistics)
    ExpandListView elvLogistics;
    private String order_id;
    private LogisticsAdapter logisticsAdapter;
    private List<Object> listBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        // Injection has to follow setContentView, because the views are looked up in the layout
        // inflated by that call.
        ButterKnife.inject(this);
        setCtenterTitle("物流状态");
        // getStringExtra returns null when the intent lacks order_id, so order_id and the
        // parameter map may hold null.
        order_id = getIntent().getStringExtra("order_id");
        // The list is filled with thirteen empty-string entries before the adapter is created, so
        // the list shows thirteen rows.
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

    private void lodLogisticsData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("order_id", order_id);

    }
}
