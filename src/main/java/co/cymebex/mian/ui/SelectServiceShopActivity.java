/*
 * Screen that lets the user pick a service shop from a list and send the pick back to the screen
 * that opened it. onCreate inflates the layout, binds the views, fills the adapter with four fixed
 * entries and wires the submit button. On submit, the adapter's getData value is the result. If it
 * is empty, a toast asks the user to choose. Otherwise the value goes back under the key
 * "addressid" with result code 3000 and the screen closes.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.adapter.SelectServiceShopAdapter;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceShopActivity extends ActivitySupport {
    @BindView(R.id.listview)
    ListView         listview;
    @BindView(R.id.srl_circum_goods_refresh)
    SmartRefreshLayout srlCircumGoodsRefresh;
    @BindView(R.id.submit)
    Button           submit;
    SelectServiceShopAdapter selectServiceShopAdapter;
    List<String>     stringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectserviceshop);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        setCtenterTitle("选择服务店铺");
        // The list starts out with these four fixed strings, and the adapter shows them in this
        // order.
        stringList.add("1");
        stringList.add("2");
        stringList.add("3");
        stringList.add("8");
        selectServiceShopAdapter = new SelectServiceShopAdapter(context, stringList);
        listview.setAdapter(selectServiceShopAdapter);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null and "" as empty, so the result is returned
                // only when getData holds a non-empty value.
                if (TextUtils.isEmpty(selectServiceShopAdapter.getData())) {
                    ToastUtil.showShort(context, "请选择店铺");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("addressid", selectServiceShopAdapter.getData());
                    // The caller must look for result code 3000 and read the string extra
                    // "addressid".
                    setResult(3000, intent);
                    finish();
                }
            }
        });

    }

}
