/*
 * Shows a refreshable list of sell-car assessments fetched from the server. onCreate binds the
 * views, hands beanList to the adapter and starts a refresh. Each refresh calls netLoad, whether
 * it comes from opening the screen, a user pull, or a SELL_CAR_REFARESH message on the RxBus. The
 * response returns through onSucceedV2 or onFailedV2 under request code 1065. Those callbacks
 * finish the refresh and switch between the list, the empty view and the network-error view.
 */
package co.cymebex.mian.ui.usedcar.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.usedcar.adapter.SellAssessmentAdapter;
import co.cymebex.mian.ui.usedcar.bean.SellAssessment;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SellAssessmentActivity extends ActivitySupport{
    @BindView(R.id.layout_carlist)
    ListView layoutCarlist;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;

    /**
     * Created once in onCreate and given to the adapter; onSucceedV2 refills this same instance
     * and then calls notifyDataSetChanged.
     */
    List<SellAssessment.DataBean> beanList;
    SellAssessmentAdapter sellAssessmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sellassessment);
        // Binding must come before any use of layoutCarlist or refreshView below, since those
        // fields are only filled in by this call.
        ButterKnife.bind(this);
        setCtenterTitle("卖车评估");
        sharedPreferencesHelper.putInt("maiche",0);
        beanList = new ArrayList<>();
        sellAssessmentAdapter = new SellAssessmentAdapter(context,beanList);
        // Lets the adapter show its success and failure messages through this activity's toast
        // helpers.
        sellAssessmentAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });
        layoutCarlist.setAdapter(sellAssessmentAdapter);

        // Only pull-to-refresh is used; netLoad sends no paging parameters, so load-more is turned
        // off and its callback is left empty.
        refreshView.setEnableLoadmore(false);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad();
            }
        });
        // Fires the refresh listener, so the first netLoad on opening the screen happens through
        // this path rather than a direct call.
        refreshView.autoRefresh();
        // A Message on the default RxBus whose what equals SELL_CAR_REFARESH reloads the list
        // through the same refresh path; every other code is ignored.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message msg) throws Exception {
                switch (msg.what) {
                    case BusConfig.SELL_CAR_REFARESH:
                        refreshView.autoRefresh();
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubcribe();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds an interface name to the bundle before the base class handles it.
        bundle.putString("interfacename", "ZT_MINE_MYSELLCAR_ASSESS");
        return super.getBehaviour(bundle);
    }

    /**
     * Posts an empty parameter map to MY_ASSESS_LIST; the reply is delivered as SellAssessment to
     * onSucceedV2 or onFailedV2 under request code 1065.
     */
    public void netLoad(){
        HashMap<String, String> params = new HashMap<>();

        request(1065, HttpIntent.getInstance().netPostParams(
                params, UrlConfig.MY_ASSESS_LIST, getContext()), true, false, SellAssessment.class);
    }



    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what){
            case 1065:
                // The cast relies on netLoad passing SellAssessment.class for this same request
                // code.
                SellAssessment bean = (SellAssessment) model;
                refreshView.finishRefresh(true);
                // A successful reply hides any network-error view left by an earlier failure
                // before choosing between the list and the empty state.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        netLoad();
                    }
                });
                // With one or more items, the empty view is hidden and the list is fully replaced:
                // a refresh returning 3 items after 5 leaves exactly 3. With zero items, the empty
                // view is shown and beanList keeps its previous contents.
                if (bean.getData().size() > 0) {
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netLoad();
                        }
                    });
                    beanList.clear();
                    beanList.addAll(bean.getData());
                    sellAssessmentAdapter.notifyDataSetChanged();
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
    public void onFailedV2(int what, Object o) {
        super.onFailedV2(what, o);
        switch (what){
            case 1065:
                // Stops the refresh as failed. Error code "404" shows the network-error view,
                // which retries netLoad when clicked. Any other code only shows the server's error
                // message as a toast.
                refreshView.finishRefresh(false);
                BaseModel model = (BaseModel) o;
                if ("404".equals(model.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netLoad();
                        }
                    });
                } else {
                    showToastFiled(model.getErrorMessage());
                }
                break;
        }
    }


}
