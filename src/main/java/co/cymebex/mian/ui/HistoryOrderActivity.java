/*
 * Loads an order list once, when the activity is created, and shows it in a ListView, or else the
 * base activity's no-data or network-error view. netLoad posts type "8" to myOrderList. Its
 * success callback rebuilds the adapter from arrayList and the tel value the response carries.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.HistoryOrderAllAdapter;
import co.cymebex.mian.bean.OrderAllModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryOrderActivity extends ActivitySupport {

    private HistoryOrderAllAdapter orderAllAdapter;
    @InjectView(R.id.layout_carlist)
    ListView layoutCarlist;

    /**
     * Handed to each new adapter. It is cleared before refilling, so a reload never doubles
     * entries.
     */
    List<OrderAllModel.DataBean.ListBeanX> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyorder);
        ButterKnife.inject(this);
        setCtenterTitle("历史订单");
        netLoad();
    }

    private void netLoad() {

        Map<String, String> map = new HashMap<>();
        map.put("type", "8");
        ProgressSubscriber subscriber =
                new ProgressSubscriber<OrderAllModel>(context) {
                    @Override
                    public void onSuccess(OrderAllModel successDatas) {
                        super.onSuccess(successDatas);
                        // Any successful response hides the network-error view first.
                        netError(false);
                        if (successDatas.getData().getList().size() > 0) {
                            noData(false);
                            arrayList.clear();
                            arrayList.addAll(successDatas.getData().getList());
                            // A new adapter is built on every non-empty response, and it gets the
                            // tel from that same response before it is attached.
                            orderAllAdapter = new HistoryOrderAllAdapter(context, arrayList);
                            orderAllAdapter.setTel(successDatas.getData().getTel());
                            layoutCarlist.setAdapter(orderAllAdapter);
                        } else {
                            // An empty list only shows the no-data view; arrayList and any
                            // attached adapter keep their earlier contents.
                            noData(true);
                        }
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                        // After the base handling, error code "404" also shows the network-error
                        // view.
                        if ("404".equals(baseModel.getErrorCode()))
                            netError(true);
                    }
                };
        HttpMethods.getInstance().myOrderList(subscriber, map, context);
    }





}
