/*
 * Loads the car styles for the series passed in the "pid" extra and shows them as one flat list,
 * then reports the user's pick to the rest of the app. onCreate sends request 1038, and its reply
 * arrives in onSucceedV2. That method flattens the grouped reply into sourceDateList, which backs
 * the ListView, and attaches the click listener. Tapping a row posts a Message on the RxBus under
 * BusConfig.CARTYPE with the row's name and id, then closes the screen, so the result reaches
 * whichever bus subscriber filters on that code.
 */
package co.cymebex.mian.ui.cartype.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.cartype.adapter.ChooseCarTypeAdapter;
import co.cymebex.mian.ui.cartype.bean.ChooseCarTypeBean;
import co.cymebex.mian.ui.cartype.bean.StyleCar;

import com.mireren.base.ActivitySupport;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseCarTypeActivity extends ActivitySupport {

  private TextView title;
  private TextView carname;
  private ChooseCarTypeAdapter adapter;
  private ListView countryLvcountry;
  private Bundle bundle;

  private TextView cartype;
  private RelativeLayout titleLayout;
  private int lastFirstVisibleItem = -1;
  private List<ChooseCarTypeBean> sourceDateList;
  private String mPid;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_choosecartype);
    setCtenterTitle("选择车型");
    countryLvcountry = (ListView) this.findViewById(R.id.country_lvcountry);
    // Null when the extra is missing; it is passed to the request unchanged as "pserid".
    mPid = getIntent().getStringExtra("pid");
    sourceDateList = new ArrayList<>();
    getSeriseList(mPid);
  }

  // 所有车系列表
  private void getSeriseList(String Pserid) {
    HashMap<String, String> paramsMap = new HashMap<>();
    paramsMap.put("pserid", Pserid);
    // The number 1038 must match the case in onSucceedV2, and the reply is parsed into StyleCar
    // before it gets there.
    request(1038,
        HttpIntent.getInstance().netPostParams(paramsMap, UrlConfig.GET_SERISE_LIST,
            getContext()), true, true, StyleCar.class);
  }

  public void onBackClick(View view) {
    finish();
  }

  public void onRefreshClick(View view) {
    sourceDateList.clear();
  }

  @Override public void onSucceedV2(int requestNo, Object model) {
    super.onSucceedV2(requestNo, model);

    switch (requestNo) {
      case 1038:
        StyleCar styleCarList = (StyleCar) model;
        // Clearing first makes a repeated reply replace the rows rather than append to them.
        sourceDateList.clear();
        // Each group contributes one row per child. A row carries the group's name as its sort
        // letters, the group's serid as its bid, and the child's mid as its pserid. For example,
        // group A with two children and group B with one give three rows, typed "true", "false",
        // "true".
        for (int i = 0; i < styleCarList.getData().size(); i++) {
          for (int j = 0; j < styleCarList.getData().get(i).getList().size(); j++) {
            ChooseCarTypeBean bean = new ChooseCarTypeBean();
            bean.setSortLetters(styleCarList.getData().get(i).getName());
            bean.setBid(styleCarList.getData().get(i).getSerid() + "");
            bean.setPserid(styleCarList.getData().get(i).getList().get(j).getMid() + "");
            bean.setName(styleCarList.getData().get(i).getList().get(j).getName());
            // Only the first child of each group is typed "true". A group with an empty child list
            // adds no row at all.
            if (j == 0) {
              bean.setType("true");
            } else {
              bean.setType("false");
            }
            sourceDateList.add(bean);
          }
        }
        // A new adapter is built on every reply, over the same list instance.
        adapter = new ChooseCarTypeAdapter(context, sourceDateList);
        countryLvcountry.setAdapter(adapter);
        countryLvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override public void onItemClick(AdapterView<?> adapterView, View view, int position,
              long l) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            // If the lookup throws, an empty string is sent instead. The "" + prefix turns a null
            // name into the text "null".
            try {
              bundle.putString("carstyle", "" + sourceDateList.get(position).getName());
            } catch (Exception e) {
              bundle.putString("carstyle", "");
            }
            try {
              bundle.putString("carstyleid", "" + sourceDateList.get(position).getPserid());
            } catch (Exception e) {
              bundle.putString("carstyleid", "");
            }
            msg.obj = bundle;
            // Subscribers tell this pick apart from other bus messages by the what code.
            msg.what = BusConfig.CARTYPE;
            RxBus.getDefault().post(msg);
            // The message is posted before finish, so the choice is already on the bus when the
            // screen closes.
            finish();
          }
        });
        break;
    }
  }
}
