/*
 * Search screen for posts and topics, with a hot-item list, a history of opened searches and a
 * menu that switches the search kind. Typing, submitting, tapping a history entry and tapping a
 * hot item all go through chooseNet. By qtype, it sends a post search (1076) or a topic search
 * (1078); empty text returns to the hot/history panel through noSearchContent instead. onSucceedV2
 * handles replies by request code, refills the matching list in place, and creates its adapter on
 * the first reply. Opening a result saves the current keyword to a history kept under HISTORY in
 * shared preferences and trimmed back to six after each addition.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.AddressAllAdapter;
import co.cymebex.mian.ui.shop.bean.AddressList;
import co.cymebex.mian.ui.userpost.adapter.SreachAnswerAdapter;
import co.cymebex.mian.ui.userpost.adapter.SreachPostAdapter;
import co.cymebex.mian.ui.userpost.adapter.SreachTopicAdapter;
import co.cymebex.mian.ui.userpost.bean.HotBean;
import co.cymebex.mian.ui.userpost.bean.SreachModel;
import co.cymebex.mian.ui.userpost.bean.TopicListModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mireren.base.ActivitySupport;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SreachActivity extends ActivitySupport implements View.OnClickListener {
    /**
     * Adapter for the request 2018 results shown in searchContent. It stays null until the first
     * such reply.
     */
    SreachAnswerAdapter fragmentInterlocutionAdapter;
    @BindView(R.id.search_content)
    ListView searchContent;
    @BindView(R.id.rl_search_content)
    RelativeLayout rlSearchContent;
    int p = 0;
    @BindView(R.id.historylist)
    ListView historylist;
    /**
     * Shows addressLists, the search history, in historylist, and holds that same list instance.
     */
    AddressAllAdapter addressAllAdapter;
    LCSharedPreferencesHelper lcSharedPreferencesHelper;
    /**
     * Search history, newest first, parsed from the HISTORY preference as JSON. mHandler and
     * setHistory change it in place so the adapter sees each change.
     */
    private List<AddressList> addressLists;
    /**
     * Created on the first topic reply (1078), and null before that.
     */
    SreachTopicAdapter mySelectTopicAdapter;
    /**
     * Created on the first post reply (1076), and null before that.
     */
    SreachPostAdapter mCommitAdapter;
    @BindView(R.id.search_content_huati)
    ListView searchContentHuati;
    @BindView(R.id.search_content_tiezi)
    ListView searchContentTiezi;
    @BindView(R.id.sreach_re_s)
    LinearLayout sreachReS;
    @BindView(R.id.hotview_root)
    LinearLayout hotviewRoot;
    /**
     * Menu for choosing the search kind, shown under the title bar's left menu button.
     */
    PopupWindow mPopupWindow;
    TextView mune_three;
    TextView mune_two;
    TextView mune_one;
    /**
     * Created on the activity's thread, so message 100 runs there. It empties the list and clears
     * the stored history.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Cleared in place instead of being replaced, so the adapter keeps pointing at
                    // the list it displays.
                    addressLists.clear();
                    // An empty HISTORY value gives an empty list on the next start, through the
                    // fallback in onCreate if parsing fails.
                    lcSharedPreferencesHelper.putValue("HISTORY", "");
                    addressAllAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sreach);
        ButterKnife.bind(this);
        // Switches the parent's title bar into its search layout.
        titleBar.setSreachVisbility(View.VISIBLE);
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, LCSharedPreferencesHelper.MIREREN);
        // If the stored value does not give a list, the exception is caught and the history starts
        // empty.
        try {
            addressLists = new ArrayList<AddressList>(JSONArray.parseArray(lcSharedPreferencesHelper.getValue("HISTORY"), AddressList.class));
        } catch (Exception e) {
            addressLists = new ArrayList<>();
        }

        View pop = LayoutInflater.from(context).inflate(R.layout.pop_creash, null);
        mune_one = pop.findViewById(R.id.mune_one);
        mune_two = pop.findViewById(R.id.mune_two);
        mune_three = pop.findViewById(R.id.mune_three);
        mune_one.setOnClickListener(this);
        mune_two.setOnClickListener(this);
        mune_three.setOnClickListener(this);
        // The popup holds the three menu items, and onClick in this activity handles their taps.
        mPopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        // The left menu button opens the kind menu directly below itself.
        titleBar.setOnLeftMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.showAsDropDown(v, 0, 0);
            }
        });
        titleBar.setOnDeleteListener(new TitleBar.OnDeleteListener() {
            @Override
            public void onDelete() {

            }
        });
        titleBar.setOnSreachListener(new TitleBar.OnSreachListener() {
            @Override
            public void onSreach(String text) {
                // Submitting uses the current mTopicId, which a hot-item tap may have set, and
                // then hides the keyboard.
                chooseNet(text, mTopicId);
                closeInput();
            }
        });
        titleBar.setOnAutoSreachListener(new TitleBar.OnAutoSreachListener() {
            @Override
            public void onAuto(String text) {
                // isHotSearch is set by a hot-item tap just before it fills the search text, so
                // the next auto search is skipped once and the topic id it set is kept. Any other
                // call clears mTopicId and searches with no topic id.
                if (!isHotSearch) {
                    mTopicId = "";
                    chooseNet(text, "");
                }
                isHotSearch = false;
            }
        });
        titleBar.setOnClearListener(new TitleBar.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the box returns to the hot/history panel and empties the result lists.
                noSearchContent();
            }
        });
        addressAllAdapter = new AddressAllAdapter(context, addressLists);
        historylist.setAdapter(addressAllAdapter);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_clearhistory, null);
        historylist.addFooterView(layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pool task only posts message 100. The clearing itself happens in mHandler.
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        // Message 100 empties the list in place on the main thread, because the
                        // adapter holds this same instance.
                        Message message = new Message();
                        message.what = 100;
                        message.obj = addressLists;
                        mHandler.sendMessage(message);
                    }
                });
            }
        });
        historylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes addressLists. The tapped name fills the search box and is
                // searched with no topic id.
                titleBar.setEditText(addressLists.get(position).getName());
                chooseNet(addressLists.get(position).getName(), "");
            }
        });
        // Loads the hot items with type "1". The reply (1075) fills hotviewRoot.
        hotTopic("1");
    }

    @Override
    public void onClick(View v) {
        // Choosing a kind sets the bar's label, reloads the hot items, closes the menu, and sets
        // qtype (1 for topics, 0 for posts). It then resets the results panel, so the new kind
        // applies from the next search.
        switch (v.getId()) {
            case R.id.mune_two:
                titleBar.setLeftInSreachText("话题");
                hotTopic("1");
                dismiss();
                qtype = 1;
                noSearchContent();
                break;
            case R.id.mune_three:
                titleBar.setLeftInSreachText("帖子");
                hotTopic("1");
                dismiss();
                qtype = 0;
                noSearchContent();
                break;
        }
    }

    private void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    private void noSearchContent() {
        sreachReS.setVisibility(View.VISIBLE);
        rlSearchContent.setVisibility(View.GONE);
        // A list is cleared only once its adapter exists. Before that it is still empty, because
        // lists are filled only in the same reply branch that creates their adapter.
        if (fragmentInterlocutionAdapter != null) {
            datalist.clear();
            fragmentInterlocutionAdapter.notifyDataSetChanged();
        }
        if (mySelectTopicAdapter != null) {
            topicListItems.clear();
            mySelectTopicAdapter.notifyDataSetChanged();
        }
        if (mCommitAdapter != null) {
            tiezilistdata.clear();
            mCommitAdapter.notifyDataSetChanged();
        }
        closeInput();
    }

    /**
     * s1 is sent as the type parameter under request code 1075.
     */
    private void hotTopic(String s1) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("type", s1);
        request(1075, HttpIntent.getInstance().netPostParams(map1, UrlConfig.GET_HOT_TOPIC_LIST, getContext()), true, true, HotBean.class);
    }

    /**
     * Search kind read by chooseNet: 0, the starting value, sends a post search, and 1 sends a
     * topic search.
     */
    private int qtype = 0;
    private boolean isHotSearch = false;
    /**
     * Topic id sent when the search is submitted. A hot-item tap sets it, and typing clears it.
     */
    private String mTopicId = "";

    private void chooseNet(String text, String id) {
        // Null or empty text goes back to the hot/history panel instead of searching.
        if (TextUtils.isEmpty(text)) {
            noSearchContent();
            return;
        }
        rlSearchContent.setVisibility(View.VISIBLE);
        sreachReS.setVisibility(View.GONE);
        // Only the list for the current qtype is shown, and searchContent stays hidden in both
        // cases.
        switch (qtype) {
            case 0:
                searchContent.setVisibility(View.GONE);
                searchContentHuati.setVisibility(View.GONE);
                searchContentTiezi.setVisibility(View.VISIBLE);
                tieziPost(text, id);
                break;
            case 1:
                searchContent.setVisibility(View.GONE);
                searchContentHuati.setVisibility(View.VISIBLE);
                searchContentTiezi.setVisibility(View.GONE);
                topicPost(text);
                break;
        }
    }

    /**
     * Results of request 2018, shared with fragmentInterlocutionAdapter.
     */
    List<SreachModel.DataEntity.ListEntity> datalist = new ArrayList<>();

    /**
     * Last keyword sent by any of the three searches. setHistory stores it when a result row is
     * opened.
     */
    private String keyword;

    /**
     * Sends type 2, the keyword and a topic id under request code 2018. The reply refills
     * datalist.
     */
    public void searchPost(String keyword, String id) {
        this.keyword = keyword;
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("keyword", keyword);
        map.put("topicid", id);
        map.put("is_new_version", "1");
        request(2018, HttpIntent.getInstance().netPostParams(map, UrlConfig.SEARCH_POST, getContext()), true, false, SreachModel.class);
    }

    private List<TopicListModel.DataBean.ListBean> topicListItems = new ArrayList<>();

    /**
     * The topic search sends only the keyword and the version flag, and its reply arrives as 1078.
     */
    public void topicPost(String keyword) {
        this.keyword = keyword;
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("is_new_version", "1");
        request(1078, HttpIntent.getInstance().netPostParams(map, UrlConfig.SEARCH_TOPIC, getContext()), true, false, TopicListModel.class);
    }

    /**
     * Results of the post search (1076), shared with mCommitAdapter.
     */
    List<SreachModel.DataEntity.ListEntity> tiezilistdata = new ArrayList<>();

    /**
     * Sends type 1, the keyword and the topic id, which is empty unless a hot item set it.
     */
    public void tieziPost(String keyword, String id) {
        this.keyword = keyword;
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("keyword", keyword);
        map.put("topicid", id);
        map.put("is_new_version", "1");
        request(1076, HttpIntent.getInstance().netPostParams(map, UrlConfig.SEARCH_POST, getContext()), true, false, SreachModel.class);
    }


    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 2018:
                SreachModel sreachModel = (SreachModel) model;
                // Each reply replaces its list in place, then either notifies the existing adapter
                // or creates the adapter on the first reply.
                datalist.clear();
                datalist.addAll(sreachModel.getData().getList());
                if (fragmentInterlocutionAdapter != null) {
                    fragmentInterlocutionAdapter.notifyDataSetChanged();
                } else {
                    fragmentInterlocutionAdapter = new SreachAnswerAdapter(context, datalist);
                    searchContent.setAdapter(fragmentInterlocutionAdapter);
                }
                // The listener is set again on every reply. It reads datalist when tapped, so it
                // always uses the current rows.
                searchContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, InterlocutionDesActivity.class);
                        intent.putExtra("postid", "" + datalist.get(position).getId());
                        startActivity(intent);
                        // Opening a result records the last sent keyword in the history.
                        setHistory(keyword);
                    }
                });
                break;
            case 1076:
                SreachModel sreachModel1 = (SreachModel) model;
                tiezilistdata.clear();
                tiezilistdata.addAll(sreachModel1.getData().getList());
                if (mCommitAdapter != null) {
                    mCommitAdapter.notifyDataSetChanged();
                } else {
                    mCommitAdapter = new SreachPostAdapter(context, tiezilistdata);
                    searchContentTiezi.setAdapter(mCommitAdapter);
                }
                // Reads tiezilistdata when tapped, and passes the post id and topic id as strings.
                searchContentTiezi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, PostDesActivity.class);
                        intent.putExtra("post_id", "" + tiezilistdata.get(position).getId());
                        intent.putExtra("topicid", "" + tiezilistdata.get(position).getTopicid());
                        context.startActivity(intent);
                        setHistory(keyword);
                    }
                });
                break;
            case 1078:
                TopicListModel sreachModel2 = (TopicListModel) model;
                topicListItems.clear();
                topicListItems.addAll(sreachModel2.getData().getList());
                if (mySelectTopicAdapter != null) {
                    mySelectTopicAdapter.notifyDataSetChanged();
                } else {
                    mySelectTopicAdapter = new SreachTopicAdapter(context, topicListItems);
                    searchContentHuati.setAdapter(mySelectTopicAdapter);
                }
                searchContentHuati.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the tapped topic's post list, passing its id as topic_id and type
                        // as "community".
                        Intent intent = new Intent(context, PostListNewActivity.class);
                        intent.putExtra("topic_id", topicListItems.get(position).getId());
                        intent.putExtra("type", "community");
                        startActivity(intent);
                        setHistory(keyword);
                    }
                });
                break;
            case 1075:
                final HotBean hotBean = (HotBean) model;
                // The old hot items are removed first, so the load on start and the loads on each
                // menu switch do not pile up.
                hotviewRoot.removeAllViews();
                for (int i = 0; i < hotBean.getData().getList().size(); i++) {
                    // Each row layout is inflated only to reach its hot_name view. removeAllViews
                    // detaches that view so it can be added straight to hotviewRoot.
                    LinearLayout mAll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.adapter_hot, null);
                    TextView mName = mAll.findViewById(R.id.hot_name);
                    mAll.removeAllViews();
                    mName.setText(hotBean.getData().getList().get(i).getName());
                    // Each hot item gets a listener bound to its index in this reply's list.
                    mName.setOnClickListener(new OnItemClick(i, hotBean.getData().getList()));
                    hotviewRoot.addView(mName);
                }
                break;
        }
    }

    /**
     * Click handler for one hot item, holding its index into the list from one hot reply.
     */
    class OnItemClick implements View.OnClickListener {
        int i;
        List<HotBean.DataBean.ListBean> list;

        public OnItemClick(int i, List<HotBean.DataBean.ListBean> list) {
            this.i = i;
            this.list = list;
        }

        @Override
        public void onClick(View v) {
            // Set before setEditText, so the auto search caused by the text change is skipped and
            // mTopicId is kept.
            isHotSearch = true;
            mTopicId = list.get(i).getId() + "";
            titleBar.setEditText(list.get(i).getName());
            // Searches the hot item's name with its id as the topic id.
            chooseNet(list.get(i).getName(), list.get(i).getId() + "");
        }
    }

    /**
     * Moves keyword to the front of the history. A matching entry is removed, the new entry goes
     * in at index 0, and the list is cut back to six by dropping the last one. The list is then
     * saved and the adapter refreshed. For example, six entries plus a new keyword make seven, and
     * the oldest is dropped.
     */
    private void setHistory(String keyword) {
        // A null or empty keyword leaves the history untouched.
        if (!TextUtils.isEmpty(keyword)) {
            for (int i = 0; i < addressLists.size(); i++) {
                if (keyword.equals(addressLists.get(i).getName())) {
                    addressLists.remove(i);
                }
            }
            AddressList address = new AddressList();
            address.setName(keyword);
            addressLists.add(0, address);
            // Only one entry is dropped, which holds the list at six as long as it had at most six
            // before.
            if (addressLists.size() > 6) {
                addressLists.remove(addressLists.size() - 1);
            }
            String json = JSON.toJSONString(addressLists);
            L.e(json);
            // Saved as a JSON array of AddressList entries, the format that onCreate parses back.
            lcSharedPreferencesHelper.putValue("HISTORY", json);
            addressAllAdapter.notifyDataSetChanged();
        }
    }
}
