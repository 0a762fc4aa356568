/*
 * Lets the user pick a region and returns it to the calling screen. getCity parses a bundled JSON
 * asset on a pool thread, flattens it into Contact entries, sorts them with the presenter as
 * comparator and posts the list to mhandler. The handler is created with the activity, so it runs
 * on the main thread. It sets the ContactAdapter and only then installs the row click and letter
 * bar listeners, so neither can fire before data exists. A tapped row is returned with result code
 * 10001 under the extras cityorg and cityname.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.ContactAdapter;
import co.cymebex.mian.bean.Contact;
import co.cymebex.mian.bean.WeiZhangModel;
import co.cymebex.mian.presenter.ContactPresenter;
import co.cymebex.mian.utils.AssetsUtils;
import co.cymebex.mian.view.IContactView;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.threadpool.MyThreadPool;
import com.king.view.slidebar.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择地区
 */
public class CarOrgActivity extends ActivitySupport implements IContactView {

    @InjectView(R.id.citylist)
    ListView citylist;
    @InjectView(R.id.slideBar)
    SlideBar slideBar;
    @InjectView(R.id.tvLetter)
    TextView tvLetter;
    private ContactAdapter contactAdapter;
    /**
     * Sorted list shown by contactAdapter; the click listener reads the tapped entry from it by
     * position.
     */
    List<Contact> listB;
    private ContactPresenter presenter;

    /**
     * Message 100 carries the sorted List<Contact> from getCity; other message codes are ignored.
     */
    Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    listB = (List<Contact>) msg.obj;
                    contactAdapter = new ContactAdapter(context, listB);
                    citylist.setAdapter(contactAdapter);
                    // 点击某个城市后，返回之前的页面
                    citylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.putExtra("cityorg", listB.get(position).getValue());
                            intent.putExtra("cityname", listB.get(position).getName());
                            setResult(10001, intent);
                            finish();
                        }
                    });
                    slideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
                        @Override
                        public void onTouchLetterChange(boolean isTouched,String letter) {
                            // Scrolls to the position the adapter reports for the touched letter
                            // and shows that letter in the overlay through the presenter.
                            int position = contactAdapter.getPositionByLetter(letter);
                            citylist.setSelection(position);
                            presenter.showLetter(letter);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressall);
        // ButterKnife fills the @InjectView fields through CarOrgActivity$$ViewInjector before
        // getCity starts.
        ButterKnife.inject(this);
        setCtenterTitle("请选择地区");
        citylist = (ListView) this.findViewById(R.id.citylist);
        getCity();
    }


    // 在后台读取 assets 中的城市数据，排序后交给 mhandler 显示
    public void getCity() {
        // The presenter is created before the task is submitted because the task sorts with it as
        // a Comparator.
        presenter = new ContactPresenter(context, this);
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                String weizhangJson = AssetsUtils.getWeizhangJson("weizhang.json", context);
                WeiZhangModel weiZhangModel = JSON.parseObject(weizhangJson, WeiZhangModel.class);
                List<Contact> listA = new ArrayList<>();
                // Each province yields one entry per city, with carorg as the value and the city
                // as the name.
                for (int i = 0; i < weiZhangModel.getResult().getData().size(); i++) {
                    try {
                        List<WeiZhangModel.ResultBean.DataBean.ListBean> list = weiZhangModel.getResult().getData().get(i).getList();
                        for (int j = 0; j < list.size(); j++) {
                            WeiZhangModel.ResultBean.DataBean.ListBean dataBean = weiZhangModel.getResult().getData().get(i).getList().get(j);
                            Contact contact = new Contact();
                            contact.setValue(dataBean.getCarorg());
                            contact.setName(dataBean.getCity());
                            listA.add(contact);
                        }
                    } catch (Exception e1) {
                        // 读取城市列表失败时，改用省级数据
                        Contact contact = new Contact();
                        contact.setValue(weiZhangModel.getResult().getData().get(i).getCarorg());
                        contact.setName(weiZhangModel.getResult().getData().get(i)
                                .getProvince());
                        listA.add(contact);
                    }
                }
                // Sorting runs on the pool thread before the list reaches the handler, so the
                // adapter receives it already ordered.
                Collections.sort(listA, presenter);

                Message msg = new Message();
                msg.what = 100;
                msg.obj = listA;
                mhandler.sendMessage(msg);

            }
        });


    }

    /**
     * Replaces the adapter's data and redraws; contactAdapter exists only after message 100 has
     * been handled.
     */
    @Override
    public void getListContact(List<Contact> list) {

        contactAdapter.setListData(list);
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the touched letter in the overlay, making it visible if needed.
     */
    @Override
    public void showLetter(String sortName) {
        tvLetter.setText(sortName);
        if (tvLetter.getVisibility() != View.VISIBLE) {
            tvLetter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the overlay and clears its text.
     */
    @Override
    public void hideLetter() {
        tvLetter.setVisibility(View.GONE);
        tvLetter.setText("");
    }
}
