/*
 * Lets the user pick a vehicle registration region and returns it to the caller. onCreate sends
 * request 6039, and onSucceedV2 turns each returned list entry into a Contact on a pool thread.
 * That list is then posted as message 100 to mhandler, which on the main thread fills listnew,
 * builds the adapter and sets the item click handling. Tapping an entry with no children finishes
 * with its code, name and plate prefix, while an entry with children replaces the list with them.
 * The IContactView methods show or hide the index letter overlay and swap the adapter data.
 */
package co.cymebex.mian.ui.violation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.violation.adapter.ContactAdapter;
import co.cymebex.mian.ui.violation.bean.Contact;
import co.cymebex.mian.ui.violation.bean.WeiZhangModel;
import co.cymebex.mian.view.IContactView;

import com.mireren.base.ActivitySupport;
import com.mireren.threadpool.MyThreadPool;
import com.king.view.slidebar.SlideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆归属地
 */
public class CarOrgActivity extends ActivitySupport implements IContactView {

    /**
     * Passed to setResult in place of the standard RESULT_OK, so the caller must compare its
     * resultCode against this constant.
     */
    public static final int RESULT_CODE = 1060;

    @BindView(R.id.citylist)
    ListView citylist;

    @BindView(R.id.slideBar)
    SlideBar slideBar;

    @BindView(R.id.tvLetter)
    TextView tvLetter;
    /**
     * Shared by the handler and the click listener; the listener reads it at click time, so
     * positions always refer to the list currently shown.
     */
    List<Contact> listnew = new ArrayList<Contact>();
    private ContactAdapter contactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressall);
        ButterKnife.bind(this);

        setCtenterTitle("请选择地区");
        citylist = (ListView) findViewById(R.id.citylist);


        getCity();

    }


    /**
     * The parameter map is empty; tag 6039 routes the response to the matching case in
     * onSucceedV2, parsed as WeiZhangModel.
     */
    public void getCity() {
        HashMap<String, String> map = new HashMap<>();
        request(6039,
                HttpIntent.getInstance().netPostParams(map, UrlConfig.RY_EXCHANGE_ANTHORITY, context),
                true, true, WeiZhangModel.class);
    }


    /**
     * Created with no Looper while the activity is constructed on the main thread, so
     * handleMessage runs there, where views may be touched.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100:
                    listnew.clear();
                    listnew.addAll((List<Contact>) msg.obj);
                    // Each message 100 builds a new adapter and a new click listener over listnew.
                    contactAdapter = new ContactAdapter(context, listnew);

                    citylist.setAdapter(contactAdapter);
                    citylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            List<Contact> list = listnew.get(position).getContactList();

                            // A null or empty child list marks a final choice; entries built in
                            // onSucceedV2 always get an empty list, so a tap on the first level
                            // always returns a result.
                            if (list == null || list.size() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("cityorg", listnew.get(position).getValue());
                                intent.putExtra("cityname", listnew.get(position).getName());
                                intent.putExtra("lsprefix", listnew.get(position).getLsprefix());// 城市车牌前缀
                                setResult(RESULT_CODE, intent);
                                finish();
                            } else {
                                // Drilling down refills listnew in place and notifies the current
                                // adapter instead of building a new one.
                                listnew.clear();
                                listnew.addAll(list);
                                contactAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
            }

        }
    };

    @Override
    public void getListContact(List<Contact> listContact) {
        // Works only after message 100 has created contactAdapter; before that the field is null.
        contactAdapter.setListData(listContact);
        contactAdapter.notifyDataSetChanged();

    }

    @Override
    public void showLetter(String letter) {
        tvLetter.setText(letter);
        // Shows the overlay only when it is not already visible, and hideLetter below clears the
        // text as it hides it.
        if (tvLetter.getVisibility() != View.VISIBLE) {
            tvLetter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLetter() {
        tvLetter.setVisibility(View.GONE);
        tvLetter.setText("");
    }


    /**
     * 请求成功后的操作
     *
     * @param tag
     * @param object
     */
    @Override
    public void onSucceedV2(int tag, Object model) {
        super.onSucceedV2(tag, model);
        switch (tag) {

            case 6039:
                final WeiZhangModel weiZhang = (WeiZhangModel) model;

                // The conversion runs off the main thread, and its result returns through mhandler
                // because the list view can only be updated on the main thread.
                MyThreadPool.getInstance().submit  (new Runnable() {
                    @Override
                    public void run() {
                        List<Contact> temp = new ArrayList<Contact>();

                        // One Contact per data entry, mapping carorg to value, province to name
                        // and lsprefix across; two entries give two Contacts, each with an empty
                        // child list.
                        for (int i = 0; i < weiZhang.getData().getList().size(); i++) {
                            WeiZhangModel.DataBean.ListBean c = weiZhang.getData().getList().get(i);
                            Contact con = new Contact();
                            con.setValue(c.getCarorg());
                            con.setName(c.getProvince());
                            con.setLsprefix(c.getLsprefix());
                            List<Contact> tempc = new ArrayList<Contact>();
                            con.setContactList(tempc);
                            temp.add(con);
                        }

                        Message msg = new Message();
                        msg.what = 100;
                        msg.obj = temp;
                        mhandler.sendMessage(msg);

                    }
                });
                break;

        }

    }
}
