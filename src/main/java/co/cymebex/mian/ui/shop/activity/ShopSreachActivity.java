/*
 * Runs the shop search screen. Past keywords are kept as JSON under "SHOPHISTORY" in shared
 * preferences, newest first and capped at six after each new search, and are shown in a ListView
 * with a clear-all footer. A search from the title bar, or a tap on a history row, sets the
 * keyword field and calls chooseNet, which checks the title bar text and then calls searchPost.
 * The server reply for request code 1079 arrives in onSucceedV2, which replaces datalist and
 * refreshes the two-column staggered grid. The popup menu only changes the title bar label and
 * resets the screen; both of its items leave qtype at 2.
 */
package co.cymebex.mian.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.RyMutiItemTypeAdapterListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.AddressAllAdapter;
import co.cymebex.mian.ui.shop.adapter.comment.commodity.CommodityAdapter;
import co.cymebex.mian.ui.shop.bean.AddressList;
import co.cymebex.mian.ui.shop.bean.CommodityItem;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.utils.GridSpacingItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mireren.base.ActivitySupport;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.widget.TitleBar;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSreachActivity extends ActivitySupport implements View.OnClickListener {
    /**
     * Drop-down holding the two menu entries; it is shown under the title bar's left menu view and
     * closed again by dismiss().
     */
    PopupWindow mPopupWindow;
    TextView mune_one;
    TextView mune_two;
    /**
     * Text sent by searchPost; it is written by the search listener and by history row clicks
     * before chooseNet runs.
     */
    String keyword;

    @BindView(R.id.historylist)
    ListView historylist;

    /**
     * Search history shared with addressAllAdapter, so every change here is followed by
     * notifyDataSetChanged; index 0 is the newest entry.
     */
    List<AddressList> addressLists;

    AddressAllAdapter addressAllAdapter;
    LCSharedPreferencesHelper lcSharedPreferencesHelper;
    /**
     * Counter for ids of new history entries, starting from 0 each time the activity is created;
     * the third new keyword gets id "13".
     */
    int p = 0;

    /**
     * Bound to the thread that constructs the activity, so handleMessage runs there. The clear
     * task posts here so the list, the stored value and the adapter are not touched from the pool
     * thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // the search history is cleared here, where the list view reads it
                    addressLists.clear();
                    lcSharedPreferencesHelper.putValue("SHOPHISTORY", "");
                    addressAllAdapter.notifyDataSetChanged();
                    break;
            }

        }

    };
    @BindView(R.id.sreach_re_s)
    LinearLayout sreachReS;

    @BindView(R.id.gv_commodity_list)
    RecyclerView gvCommodityList;

    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Search mode checked by chooseNet; 2 is the only case it handles, and both menu items set it
     * to 2.
     */
    int qtype = 2;

    /**
     * Result list shared with the CommodityAdapter built below; onSucceedV2 refills it, and the
     * clear and menu actions empty it.
     */
    List<CommodityItem> datalist = new ArrayList<>();
    StaggeredGridLayoutManager staggeredGridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopsreach);
        ButterKnife.bind(this);
        titleBar.setSreachVisbility(View.VISIBLE);
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, LCSharedPreferencesHelper.MIREREN);
        // Copying into an ArrayList lets the list grow and shrink; any parse failure, or a null
        // result that makes the copy throw, starts an empty history instead.
        try {
            addressLists = new ArrayList<>(JSONArray.parseArray(lcSharedPreferencesHelper.getValue("SHOPHISTORY"), AddressList.class));
        } catch (Exception e) {
            addressLists = new ArrayList<>();
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_creash_shop, null);
        mune_one = (TextView) contentView.findViewById(R.id.mune_one);
        mune_two = (TextView) contentView.findViewById(R.id.mune_two);
        mune_one.setOnClickListener(this);
        mune_two.setOnClickListener(this);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable so the popup takes touch and key input; outside touches are not passed through
        // to close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        titleBar.setOnLeftMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.showAsDropDown(v, 0, 0);
            }
        });
        titleBar.setLeftInSreachText("商品");
        titleBar.setOnSreachListener(new TitleBar.OnSreachListener() {
            @Override
            public void onSreach(String keyword) {
                // Exact, case-sensitive match against stored names; a keyword that already exists
                // is neither added again nor moved to the front.
                boolean isExit = false;
                for (int i = 0; i < addressLists.size(); i++) {
                    if (keyword.equals(addressLists.get(i).getName())) {
                        isExit = true;
                    }
                }
                if (!isExit) {
                    p++;
                    AddressList address = new AddressList();
                    address.setId("1" + p);
                    address.setName(keyword);
                    // Example: with six stored entries, the new one goes in at index 0, making
                    // seven, and the last (oldest) entry is removed, leaving six before the list
                    // is saved.
                    addressLists.add(0, address);
                    if (addressLists.size() > 6) {
                        addressLists.remove(addressLists.size() - 1);
                    }
                    String value = JSON.toJSONString(addressLists);
                    L.e(value);
                    lcSharedPreferencesHelper.putValue("SHOPHISTORY", value);
                    addressAllAdapter.notifyDataSetChanged();
                }
                // searchPost reads this field rather than the listener argument, so it must be set
                // before chooseNet.
                ShopSreachActivity.this.keyword = keyword;
                chooseNet();
                closeInput();
            }
        });
        titleBar.setOnClearListener(new TitleBar.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the search text shows the history panel again and empties the previous
                // results.
                sreachReS.setVisibility(View.VISIBLE);
                // The wrapper is only assigned near the end of onCreate, so this guard covers a
                // clear that comes before that.
                if (mHeaderAndFooterWrapper != null) {
                    datalist.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
                closeInput();
            }
        });
        addressAllAdapter = new AddressAllAdapter(context, addressLists);
        historylist.setAdapter(addressAllAdapter);
        // Footer row below the history whose click clears the whole history through the handler.
        final LinearLayout footView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_clearhistory, null);
        historylist.addFooterView(footView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pool task posts message 100 back to mHandler, which clears the list.
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 100;
                        message.obj = "";
                        mHandler.sendMessage(message);
                    }
                });
            }
        });
        historylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // The edit text is filled first because chooseNet checks the title bar text, not
                // the keyword field.
                titleBar.setEditText(addressLists.get(i).getName());
                keyword = addressLists.get(i).getName();
                chooseNet();
            }
        });

        // Two columns that scroll vertically; the decoration below adds spacing between the two
        // spans.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gvCommodityList.setLayoutManager(staggeredGridLayoutManager);
        gvCommodityList.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid does not scroll on its own inside a scrolling
        // parent.
        gvCommodityList.setNestedScrollingEnabled(false);
        gvCommodityList.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        CommodityAdapter commodityAdapter = new CommodityAdapter(context, R.layout.item_circum_goods_list, datalist);
        // Refreshes go to this wrapper, not to commodityAdapter; no headers or footers are added
        // to it, so adapter positions match datalist indexes.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(commodityAdapter);

        gvCommodityList.setAdapter(mHeaderAndFooterWrapper);
        commodityAdapter.setOnItemClickListener(new RyMutiItemTypeAdapterListener(context) {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            protected Bundle onItemClick(View view, RecyclerView.ViewHolder holder, int position, Bundle bundle) {
                // The position is used directly as an index into datalist, which works because the
                // wrapper has no header rows.
                CommodityItem commodityItem = datalist.get(position);
                GoodListModel.DataBean.ListBean listBean = new GoodListModel.DataBean.ListBean();
                // Appending "" turns each value into a String; a null value becomes the text
                // "null".
                listBean.setName(commodityItem.getName() + "");
                listBean.setImg(commodityItem.getImg() + "");
                listBean.setPrice(commodityItem.getPrice() + "");
                // Opens the detail screen with an empty classid, the item id as a String, and the
                // summary bean built above.
                Intent in = new Intent(context, CommodityDetailsActivity.class);
                in.putExtra("classid", "");
                in.putExtra("goodid", commodityItem.getId() + "");
                in.putExtra("goods", listBean);
                startActivity(in);
                // The filled bundle is returned to RyMutiItemTypeAdapterListener as the event data
                // for this click.
                bundle.putString("interfacename", "zt_shop");
                bundle.putString("incidentname", "zt_shop_class_goods");
                bundle.putString("clickcontent", listBean.getName());
                return bundle;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both entries only differ in the label set on the title bar; each closes the popup, sets
        // qtype to 2, shows the history panel and empties the results.
        switch (view.getId()) {
            case R.id.mune_one:
                titleBar.setLeftInSreachText("品牌");
                dismiss();
                qtype = 2;
                sreachReS.setVisibility(View.VISIBLE);
                if (mHeaderAndFooterWrapper != null) {
                    datalist.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }

                closeInput();
                break;
            case R.id.mune_two:
                titleBar.setLeftInSreachText("商品");
                dismiss();
                qtype = 2;
                sreachReS.setVisibility(View.VISIBLE);
                if (mHeaderAndFooterWrapper != null) {
                    datalist.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }

                closeInput();
                break;
        }
    }

    /**
     * Dismisses only when the popup is showing, so it is safe to call after it has already closed.
     */
    private void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    /**
     * An empty title bar text shows a toast and sends nothing; otherwise the history panel is
     * hidden and a request is sent only when qtype is 2.
     */
    private void chooseNet() {
        if (TextUtils.isEmpty(titleBar.getEditText())) {
            showToastFiled("请输入搜索内容");
        } else {
            sreachReS.setVisibility(View.GONE);
            switch (qtype) {
                case 2:
                    searchPost(true);
                    break;
            }
        }
    }

    /**
     * Posts the current keyword to the goods keyword search URL under request code 1079; the reply
     * is parsed as GoodListModel and handled in onSucceedV2.
     */
    public void searchPost(boolean isLoad) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        request(1079, HttpIntent.getInstance().netPostParams(params, UrlConfig.GOOD_KEYWORD_SEARCH_LIST, getContext()), true, true, GoodListModel.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object responseObj) {
        super.onSucceedV2(what, json, responseObj);
        switch (what) {
            case 1079:
                GoodListModel model = (GoodListModel) responseObj;
                // Results are replaced rather than appended, so each search shows only its own
                // matches.
                datalist.clear();
                datalist.addAll(model.getData().getList());
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                break;
        }
    }
}
