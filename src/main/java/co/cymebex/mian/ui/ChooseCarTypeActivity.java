/*
 * Loads the car models under the series id passed as "pid", flattens them into one list grouped by
 * series name, and posts the model the user taps back over RxBus before closing. onCreate and
 * onRefreshClick both call getSeriseList. Its onSuccess rebuilds sourceDateList and installs a
 * fresh adapter and click listener, and the listener reads from that same list by position.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.ChooseCarTypeAdapter;
import co.cymebex.mian.bean.ChooseCarTypeBean;
import co.cymebex.mian.bean.StyleCar;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ## 车型选择页面
 */
public class ChooseCarTypeActivity extends ActivitySupport {

    private Bundle bundle;
    private TextView title;
    private TextView cartype;

    private ListView countryLvcountry;

    private int lastFirstVisibleItem = -1;
    private RelativeLayout titleLayout;
    private TextView carname;

    private ChooseCarTypeAdapter adapter;
    /**
     * Filled only by getSeriseList's onSuccess; the click listener indexes into it, so its order
     * must match the adapter's rows.
     */
    private List<ChooseCarTypeBean> sourceDateList;
    private String mPid;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choosecartype);
        setCtenterTitle("选择车型");
        countryLvcountry = (ListView) findViewById(R.id.country_lvcountry);

        mPid = getIntent().getStringExtra("pid");

        sourceDateList = new ArrayList<ChooseCarTypeBean>();
        getSeriseList(mPid);

    }

    public void onBackClick(View v) {
        finish();

    }

    public void onRefreshClick(View v) {


        // Clearing and notifying first empties the visible list while the new request runs. A null
        // adapter means no load has finished yet, so there is nothing to notify.
        sourceDateList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getSeriseList(mPid);
    }

    private void getSeriseList(String pserid) {

        // 获取车型列表
        final HashMap<String, String> mapObject = new HashMap<>();
        // pserid is sent as received; a missing "pid" extra sends null.
        mapObject.put("pserid", pserid);
        final ProgressSubscriber<StyleCar> myvoubtSubscriber = new
                ProgressSubscriber<StyleCar>
                        (context) {
            @Override
            public void onSuccess(StyleCar t) {
                super.onSuccess(t);

                sourceDateList.clear();


                // Each model becomes one row carrying its series name as sortLetters and the
                // series id as bid. type is "true" only for the first model of each series, e.g. a
                // series with models A and B gives A "true" and B "false".
                for (int i = 0; i < t.getData().size(); i++) {

                    for (int j = 0; j < t.getData().get(i).getList().size(); j++) {

                        ChooseCarTypeBean bean = new ChooseCarTypeBean();
                        bean.setSortLetters(t.getData().get(i).getName());
                        bean.setBid(t.getData().get(i).getSerid() + "");
                        bean.setPserid(t.getData().get(i).getList().get(j).getMid() + "");
                        bean.setName(t.getData().get(i).getList().get(j).getName());
                        if (j == 0) {
                            bean.setType("true");
                        } else {
                            bean.setType("false");
                        }


                        sourceDateList.add(bean);
                    }
                }


                // A new adapter and listener are set on every successful load, and both work on
                // sourceDateList.
                adapter = new ChooseCarTypeAdapter(context, sourceDateList);
                countryLvcountry.setAdapter(adapter);

                countryLvcountry.setOnItemClickListener(new AdapterView
                        .OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // Posts a BusConfig.CARTYPE message whose Bundle carries the model name as
                        // "carstyle" and its mid as "carstyleid", then closes this screen.
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("carstyle", sourceDateList.get(position).getName());
                        bundle.putString("carstyleid", sourceDateList.get(position).getPserid());

                        msg.obj = bundle;
                        msg.what = BusConfig.CARTYPE;
                        RxBus.getDefault().post(msg);
                        finish();
                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };

        HttpMethods.getInstance().getSeriseList(myvoubtSubscriber,
                mapObject, context);
    }


}
