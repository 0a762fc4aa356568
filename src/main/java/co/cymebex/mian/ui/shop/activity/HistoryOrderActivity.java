/*
 * Shows the user's history orders in a list. On creation it posts a request for the order list,
 * and when the reply arrives it refills a shared list and attaches a new adapter. Replies are
 * matched by request code 3009 in onSucceedV2 and onFailedV2. An empty list switches to the
 * no-data state and a 404 failure to the network-error state, and the retry listeners run the same
 * request again.
 */
package co.cymebex.mian.ui.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.HistoryOrderAllAdapter;
import co.cymebex.mian.ui.shop.bean.OrderAllModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryOrderActivity extends ActivitySupport {
    @BindView(R.id.layout_carlist)
    ListView layoutCarlist;
    private HistoryOrderAllAdapter orderAllAdapter;
    /**
     * Backing list handed to each new adapter. It is cleared and refilled on every non-empty
     * reply, so it holds only the latest orders.
     */
    List<OrderAllModel.DataBean.ListBeanX> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyorder);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setCtenterTitle("历史订单");
        netLoad();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds the interfacename value to the bundle before the parent's getBehaviour handles it.
        bundle.putString("interfacename", "zt_mine_shop_history_order");
        return super.getBehaviour(bundle);
    }

    private void netLoad() {
        Map<String, String> params = new HashMap<>();
        // type is sent as 8, and the reply is parsed into OrderAllModel. 3009 is the code that
        // onSucceedV2 and onFailedV2 match on.
        params.put("type", "8");
        request(3009, HttpIntent.getInstance().netPostParams(params, UrlConfig.MY_ORDER_LIST, getContext()), true, true, OrderAllModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 3009:
                OrderAllModel orderAllModel = (OrderAllModel) model;
                // netError is called with false on every success, before the list is checked. Its
                // listener, like the noData ones, calls netLoad again.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        netLoad();
                    }
                });
                // getData() and getList() are used without null checks, so the reply must carry
                // both. A size of 0 takes the else branch.
                if (orderAllModel.getData().getList().size() > 0) {
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netLoad();
                        }
                    });
                    arrayList.clear();
                    arrayList.addAll(orderAllModel.getData().getList());
                    // A new adapter is built on each success and replaces the one already on the
                    // list view.
                    orderAllAdapter = new HistoryOrderAllAdapter(context, arrayList);
                    orderAllAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
                        @Override
                        public void onSuccess(String msg) {
                            showToastSuccess(msg);

                        }

                        @Override
                        public void onFiled(String msg) {
                            showToastFiled(msg);

                        }
                    });
                    // The tel value from the same reply is passed to the adapter before the
                    // adapter is attached.
                    orderAllAdapter.setTel(orderAllModel.getData().getTel());
                    layoutCarlist.setAdapter(orderAllAdapter);
                } else {
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netLoad();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 3009:
                BaseModel baseModel = (BaseModel) model;
                String errorCode = baseModel.getErrorCode();
                // Only error code 404 shows the network-error state. Calling equals on the literal
                // keeps a null code from throwing, and any other code does nothing more in this
                // method.
                if ("404".equals(errorCode)) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                break;
        }
    }
}
