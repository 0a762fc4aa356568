/*
 * Goods search screen with a search box in the title bar. Each new search term goes to the head of
 * a history list of at most six entries, which is saved in shared preferences under SHOPHISTORY
 * and shown in historylist. Searching, or tapping a history entry, hides the history block and
 * sends the keyword to the server. A successful reply replaces the results grid and its adapter,
 * and tapping an item opens CommodityDetailsActivity. A popup from the title bar's left menu
 * switches the label between brand and goods, and clearing the box or picking a menu item brings
 * back the history and empties the results.
 */
package co.cymebex.mian.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.AddressAllAdapter;
import co.cymebex.mian.adapter.CircumCommodityAdapter;
import co.cymebex.mian.bean.AddressList;
import co.cymebex.mian.bean.GoodListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 文件名   :ShopSreachActivity
//描 述   :  商品搜索
public class ShopSreachActivity extends ActivitySupport implements View.OnClickListener {
    @InjectView(R.id.historylist)
    ListView historylist;
    TextView mune_one, mune_two;
    PopupWindow mPopupWindow;
    @InjectView(R.id.sreach_re_s)
    LinearLayout sreachReS;
    LCSharedPreferencesHelper lcSharedPreferencesHelper;
    /**
     * Used only to build ids for new history entries; it starts at zero for every new activity
     * instance.
     */
    int historyCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopsreach);
        ButterKnife.inject(this);
        titleBar.setSreachVisbility(View.VISIBLE);
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, LCSharedPreferencesHelper.MIREREN);
        // If reading, parsing or copying the stored history throws anything, an empty list is used
        // instead, so addressLists is never null after this block.
        try {
            List<AddressList> addressLists1 = JSONArray.parseArray(lcSharedPreferencesHelper.getValue("SHOPHISTORY"), AddressList.class);
            addressLists = new ArrayList<AddressList>(addressLists1);
        } catch (Exception e) {
            addressLists = new ArrayList<AddressList>();

        }
        // 添加pop_creash_shop布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.pop_creash_shop, null);
        mune_one = (TextView) view.findViewById(R.id.mune_one);
        mune_two = (TextView) view.findViewById(R.id.mune_two);
        mune_one.setOnClickListener(this);
        mune_two.setOnClickListener(this);
        mPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The popup is focusable and may take keyboard input; a menu pick closes it through
        // dismiss().
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        //点击事件
        titleBar.setOnLeftMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.showAsDropDown(view, 0, 0);
            }
        });
        //设置左边标题
        titleBar.setLeftInSreachText("商品");
        //点击右边搜索按钮
        titleBar.setOnSreachListener(new TitleBar.OnSreachListener() {
            @Override
            public void onSreach(String sreachValue) {
                // A term already in the history, compared by exact name, is not added again and
                // keeps its place.
                boolean isRepeat = false;
                for (int i = 0; i < addressLists.size(); i++) {
                    if (sreachValue.equals(addressLists.get(i).getName())) {
                        isRepeat = true;
                    }
                }
                if (!isRepeat) {
                    historyCount++;
                    AddressList addressList = new AddressList();
                    // Ids are "1" followed by the counter, so the first two new terms in this
                    // activity get "11" and "12".
                    addressList.setId("1" + historyCount);
                    addressList.setName(sreachValue);
                    // Newest terms go to the front, and when a seventh is added the oldest is
                    // dropped: with six entries the list grows to seven and index 6 is removed.
                    addressLists.add(0, addressList);
                    if (addressLists.size() > 6) {
                        addressLists.remove(addressLists.size() - 1);
                    }
                    String addClassList = JSON.toJSONString(addressLists);
                    L.e(addClassList);
                    lcSharedPreferencesHelper.putValue("SHOPHISTORY", addClassList);
                    addressAllAdapter.notifyDataSetChanged();
                }

                // The search runs even for a repeated term, and chooseNet checks the title bar
                // text, not keyword, for emptiness.
                keyword = sreachValue;
                chooseNet();
                closeInput();
            }
        });
        //右边清除按钮
        titleBar.setOnClearListener(new TitleBar.OnClearListener() {
            @Override
            public void onClear() {
                // Shows the history again and empties the results in place; the results adapter
                // exists only after a first successful search, hence the null check.
                sreachReS.setVisibility(View.VISIBLE);
                if (fragmentInterlocutionAdapter != null) {
                    datalist.clear();
                    fragmentInterlocutionAdapter.notifyDataSetChanged();
                }
                closeInput();
            }
        });

        addressAllAdapter = new AddressAllAdapter(context, addressLists);
        historylist.setAdapter(addressAllAdapter);
        LinearLayout ll_footviw = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_clearhistory, null);
        historylist.addFooterView(ll_footviw);
        // The footer sits below the history rows and clears the whole history when tapped.
        ll_footviw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list clear, the preference write and the adapter refresh happen in the
                // handler on the main thread, not in this task.
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 100;
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }
                });
            }
        });
        historylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is put in the title bar before chooseNet runs, because chooseNet checks
                // the title bar text for emptiness.
                titleBar.setEditText(addressLists.get(position).getName());
                keyword = addressLists.get(position).getName();
                chooseNet();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mune_one:
                titleBar.setLeftInSreachText("品牌");
                dismiss();
                // Both menu items keep qtype at 2, the only case chooseNet handles; they differ
                // only in the label shown and reset the screen the same way onClear does.
                qtype = 2;
                sreachReS.setVisibility(View.VISIBLE);
                if (fragmentInterlocutionAdapter != null) {
                    datalist.clear();
                    fragmentInterlocutionAdapter.notifyDataSetChanged();
                }
                closeInput();
                break;
            case R.id.mune_two:
                titleBar.setLeftInSreachText("商品");
                dismiss();
                qtype = 2;
                sreachReS.setVisibility(View.VISIBLE);
                if (fragmentInterlocutionAdapter != null) {
                    datalist.clear();
                    fragmentInterlocutionAdapter.notifyDataSetChanged();
                }
                closeInput();
                break;
        }
    }

    private void dismiss() {
        if (mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    List<AddressList> addressLists;
    AddressAllAdapter addressAllAdapter;
    /**
     * Message 100 is sent when the clear-history footer is tapped. It empties the history list,
     * overwrites the stored history and refreshes the list.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Cleared in place rather than replaced, so addressLists stays the same object
                    // that was passed to addressAllAdapter in onCreate.
                    addressLists.clear();
                    lcSharedPreferencesHelper.putValue("SHOPHISTORY", "");
                    addressAllAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Current search results; onSuccess replaces the list with the server's, while onClear and the
     * menu picks empty it in place.
     */
    List<GoodListModel.DataBean.ListBean> datalist = new ArrayList<GoodListModel.DataBean.ListBean>();
    /**
     * Search category; 2 is goods search, the only value chooseNet acts on.
     */
    int qtype = 2;

    //选择网络
    private void chooseNet() {
        // An empty title bar text only shows a toast; otherwise the history block is hidden before
        // the request goes out.
        if (TextUtils.isEmpty(titleBar.getEditText())) {
            ToastUtil.showShort(context, "请输入搜索内容");
        } else {
            sreachReS.setVisibility(View.GONE);
            switch (qtype) {
                case 2://商品搜索
                    searchPost(true);
                    break;
            }
        }
    }

    String keyword;

    //搜索的数据
    @InjectView(R.id.gv_commodity_list)
    GridView gvCommodityList;

    /**
     * Sends keyword as the only form parameter, named keyword, through HttpMethods with a
     * ProgressSubscriber bound to this context.
     */
    public void searchPost(boolean isShow) {
        Map<String, String> parm = new HashMap<String, String>();
        parm.put("keyword", keyword);
        ProgressSubscriber<GoodListModel> subscriber = new ProgressSubscriber<GoodListModel>(context) {
            @Override
            public void onSuccess(GoodListModel data) {
                super.onSuccess(data);
                // Each success builds a new adapter over the new list and sets the grid's item
                // listener again.
                datalist = data.getData().getList();
                fragmentInterlocutionAdapter = new CircumCommodityAdapter(context, datalist);
                gvCommodityList.setAdapter(fragmentInterlocutionAdapter);
                gvCommodityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads datalist at tap time, so position indexes the list the grid
                        // currently shows; the goods id is passed as a string, the whole item
                        // under goods, and an empty classid.
                        GoodListModel.DataBean.ListBean goods = datalist.get(position);
                        Intent intent = new Intent(context, CommodityDetailsActivity.class)
                                .putExtra("goodid", "" + datalist.get(position).getId())
                                .putExtra("goods", goods)
                                .putExtra("classid", "");
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().goodsKeywordSearchList(subscriber, parm, context);
    }

    /**
     * Null until the first successful search; the clear paths test it before touching datalist.
     */
    private CircumCommodityAdapter fragmentInterlocutionAdapter;
}
