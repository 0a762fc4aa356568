/*
 * Runs a search screen with three modes picked from a popup menu and held in qtype: 2 for
 * questions, 1 for topics and 0 for posts. A query can come from the title bar, a history row or a
 * hot-tag label. Each of these sets keyword and topicid and then calls chooseNet, which hides the
 * history panel, shows the one result list for the current mode and starts the matching request.
 * Search history lives in addressLists, is capped at six entries and is stored as a JSON string
 * under the HISTORY preference key. Picking a mode or clearing the search text empties the result
 * lists and brings the history panel back.
 */
package co.cymebex.mian.ui;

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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.AddressAllAdapter;
import co.cymebex.mian.adapter.FragmentInterlocutionAdapter;
import co.cymebex.mian.adapter.MyTopListAdapter;
import co.cymebex.mian.bean.AddressList;
import co.cymebex.mian.bean.FindAnswerList;
import co.cymebex.mian.bean.FindAnswerListModel;
import co.cymebex.mian.bean.HotBean;
import co.cymebex.mian.bean.MyTopListModel;
import co.cymebex.mian.bean.TopicList;
import co.cymebex.mian.bean.TopicListModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SreachActivity extends ActivitySupport implements View.OnClickListener {
    @InjectView(R.id.hotview_root)
    LinearLayout hotviewRoot;
    @InjectView(R.id.historylist)
    ListView historylist;
    /**
     * Dropdown menu that holds the three mode labels. It is built in onCreate and shown below the
     * title bar's left menu.
     */
    PopupWindow mPopupWindow;
    @InjectView(R.id.sreach_re_s)
    LinearLayout sreachReS;
    /**
     * Topic results. topicPost's success callback is the only place that sets this, so it stays
     * null until a topic search returns; the reset paths therefore check mySelectTopicAdapter
     * before clearing it.
     */
    private List<TopicList.TopicListItem> topicListItems;
    /**
     * 菜单按钮
     */
    TextView mune_one;
    TextView mune_two;
    TextView mune_three;
    @InjectView(R.id.search_content)
    ListView searchContent;
    @InjectView(R.id.search_content_huati)
    ListView searchContentHuati;
    @InjectView(R.id.search_content_tiezi)
    ListView searchContentTiezi;
    LCSharedPreferencesHelper lcSharedPreferencesHelper;
    /**
     * History entries, newest first. Row positions in historylist index this list directly.
     */
    List<AddressList> addressLists;
    /**
     * Counter used to build history ids as "1" followed by its value. It goes up by one per typed
     * search and down by one for each duplicate removed. For example, from p=0 the first search
     * sets p=1 and gives id "11".
     */
    int p = 0;
    AddressAllAdapter addressAllAdapter;
    /**
     * The Handler is created while the activity is constructed, so it is tied to the main looper
     * and handleMessage runs on the UI thread even when the message is posted from the pool
     * thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 100: the search history has been cleared
                case 100:
                    addressLists.clear();
                    lcSharedPreferencesHelper.putValue("HISTORY", "");
                    addressAllAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * keyword and topicid make up the query for question and post searches. A typed or history
     * search sets keyword and blanks topicid; a hot-tag tap does the reverse.
     */
    String keyword;
    String topicid;
    SelectTopicActivity.MySelectTopicAdapter mySelectTopicAdapter;
    MyTopListAdapter mCommitAdapter;
    FragmentInterlocutionAdapter fragmentInterlocutionAdapter;
    /**
     * Search mode read by chooseNet. It starts at 2, questions, which matches the hot tags loaded
     * at the end of onCreate.
     */
    int qtype = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sreach);
        ButterKnife.inject(this);
        titleBar.setSreachVisbility(View.VISIBLE);
        // The helper must exist before the history is read just below and before any search writes
        // to it.
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, LCSharedPreferencesHelper.MIREREN);
        try {
            // If the stored value is absent or cannot be parsed, the exception falls to the catch,
            // and the screen starts with an empty history.
            List<AddressList> items = JSONArray.parseArray(lcSharedPreferencesHelper.getValue("HISTORY"), AddressList.class);
            addressLists = new ArrayList<>(items);
        } catch (Exception e) {
            addressLists = new ArrayList<>();
        }
        //对pop菜单按钮的初始化
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.pop_creash, null);
        mune_one = (TextView) mMenuView.findViewById(R.id.mune_one);
        mune_two = (TextView) mMenuView.findViewById(R.id.mune_two);
        mune_three = (TextView) mMenuView.findViewById(R.id.mune_three);
        mune_one.setOnClickListener(this);
        mune_two.setOnClickListener(this);
        mune_three.setOnClickListener(this);

        // The popup is sized to its content. It is focusable and touchable so its labels receive
        // clicks, and dismiss() closes it once a mode is chosen.
        mPopupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        //单击外部不消失
        mPopupWindow.setOutsideTouchable(false);
        titleBar.setOnLeftMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the menu directly under the tapped left-menu view, with no offset.
                mPopupWindow.showAsDropDown(v, 0, 0);
            }
        });
        titleBar.setOnSreachListener(new TitleBar.OnSreachListener() {
            @Override
            public void onSreach(String getStr) {
                // Removes earlier entries with the same text so a repeated search moves to the
                // top. p is lowered once per removal, so it returns to its old value after the
                // increment below. For example, with p=3, one removal gives 2, the increment gives
                // 3, and the id is "13".
                for (int i = 0; i < addressLists.size(); i++) {
                    if (getStr.equals(addressLists.get(i).getName())) {
                        addressLists.remove(i);
                        p = p - 1;
                    }
                }
                p = p + 1;
                AddressList addressList = new AddressList();
                addressList.setId("1" + p);
                addressList.setName(getStr);
                addressLists.add(0, addressList);
                // keep at most six history entries
                if (addressLists.size() > 6) {
                    // Trims the last element, which is the oldest, because new entries are always
                    // inserted at index 0.
                    addressLists.remove(addressLists.size() - 1);
                }
                // The whole list is serialized and written back on each search, so the stored
                // value matches what the history list shows.
                String items = JSON.toJSONString(addressLists);
                L.e(items);
                lcSharedPreferencesHelper.putValue("HISTORY", items);
                addressAllAdapter.notifyDataSetChanged();
                // A typed search queries by text alone. topicid is blanked so that an earlier
                // hot-tag choice does not narrow it.
                keyword = getStr;
                topicid = "";
                chooseNet();
                closeInput();
            }
        });
        titleBar.setOnClearListener(new TitleBar.OnClearListener() {
            @Override
            public void onClear() {
                // Returns to the history and hot-tag panel. Only the result lists whose adapters
                // exist are emptied; the null checks skip modes that have not been searched yet.
                sreachReS.setVisibility(View.VISIBLE);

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
        });

        // Built after addressLists is loaded. onSreach and the message-100 handler both change
        // that list and then notify this adapter.
        addressAllAdapter = new AddressAllAdapter(context, addressLists);
        historylist.setAdapter(addressAllAdapter);
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_clearhistory, null);
        // Footer row placed after the history entries; tapping it clears the whole history.
        historylist.addFooterView(layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 100 empties the list, stores an empty history and refreshes the adapter
                // on the main thread.
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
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
                // Puts the chosen term back into the search box before calling chooseNet.
                // chooseNet refuses to search when that box is empty.
                titleBar.setEditText(addressLists.get(position).getName());
                keyword = addressLists.get(position).getName();
                topicid = "";
                // Unlike a typed search, a search from history leaves the stored history and its
                // order unchanged.
                chooseNet();
            }
        });
        // Loads hot tags of type "2" to match the initial question mode.
        hotTopic("2");
    }


    @Override
    public void onClick(View v) {

        // Each menu choice does the same steps: set the title label, reload the hot tags for that
        // mode, close the popup, store the mode in qtype, then reset to the history panel the same
        // way onClear does.
        switch (v.getId()) {

            case R.id.mune_one:
                titleBar.setLeftInSreachText("问题");
                hotTopic("2");
                dismiss();
                qtype = 2;
                sreachReS.setVisibility(View.VISIBLE);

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
                break;
            case R.id.mune_two:
                titleBar.setLeftInSreachText("话题");
                hotTopic("1");
                dismiss();
                qtype = 1;
                sreachReS.setVisibility(View.VISIBLE);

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

                break;
            case R.id.mune_three:
                titleBar.setLeftInSreachText("帖子");
                hotTopic("1");
                dismiss();
                qtype = 0;
                sreachReS.setVisibility(View.VISIBLE);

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
                break;
            default:
                break;
        }
    }

    /**
     * 对pop菜单按钮的隐藏动作
     */
    private void dismiss() {
        // The check makes the call a no-op when the popup is already closed.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Requests the hot tags of the given type. On success, every label in hotviewRoot is replaced
     * with one clickable label per returned item, in response order. Errors are left to
     * ProgressSubscriber's default handling.
     */
    private void hotTopic(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        ProgressSubscriber subscriber = new ProgressSubscriber<HotBean>(context) {
            @Override
            public void onSuccess(HotBean hotBean) {
                super.onSuccess(hotBean);
                // Old labels are removed first so that switching modes does not stack tags from
                // both types.
                hotviewRoot.removeAllViews();
                for (int i = 0; i < hotBean.getData().getList().size(); i++) {
                    LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.adapter_hot, null);
                    TextView hot_name = (TextView) view.findViewById(R.id.hot_name);
                    // detach the label from its inflated parent before adding it
                    view.removeAllViews();
                    hot_name.setText(hotBean.getData().getList().get(i).getName());
                    // Each label gets its own listener that holds its index and the response list,
                    // so a tap resolves to that tag's name and id.
                    hot_name.setOnClickListener(new OnItemClick(i, hotBean.getData().getList()));
                    hotviewRoot.addView(hot_name);

                }

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().getHotTopicList(subscriber, map, SreachActivity.this.context);
    }

    /**
     * Click handler for one hot tag. It fills the search box with the tag's name and searches by
     * the tag's id with an empty keyword. For example, a tag with id 42 sets topicid to "42".
     */
    class OnItemClick implements View.OnClickListener {
        int index;

        List<HotBean.DataBean.ListBean> list;

        public OnItemClick(int index, List<HotBean.DataBean.ListBean> list) {
            this.index = index;
            this.list = list;
        }

        @Override
        public void onClick(View v) {
            titleBar.setEditText(list.get(index).getName());
            keyword = "";
            topicid = "" + list.get(index).getId();
            chooseNet();
        }
    }

    /**
     * Shared entry point for every search path. When the search box is empty it shows a toast and
     * returns before any view changes. Otherwise it hides the history panel, shows only the list
     * for qtype and starts that mode's request. For example, qtype 1 shows searchContentHuati and
     * calls topicPost. A qtype outside 0 to 2 hides the panel but starts no request.
     */
    private void chooseNet() {
        if (TextUtils.isEmpty(titleBar.getEditText())) {
            ToastUtil.showShort(context, "请输入搜索内容");
            return;
        }
        sreachReS.setVisibility(View.GONE);
        switch (qtype) {
            case 0:
                searchContent.setVisibility(View.GONE);
                searchContentHuati.setVisibility(View.GONE);
                searchContentTiezi.setVisibility(View.VISIBLE);
                tieziPost(true);
                break;
            case 1:
                searchContent.setVisibility(View.GONE);
                searchContentHuati.setVisibility(View.VISIBLE);
                searchContentTiezi.setVisibility(View.GONE);

                topicPost(true);
                break;
            case 2:
                searchContent.setVisibility(View.VISIBLE);
                searchContentHuati.setVisibility(View.GONE);
                searchContentTiezi.setVisibility(View.GONE);
                searchPost(true);
                break;
            default:
                break;

        }
    }

    /**
     * Question results. The same list object is kept across searches, cleared and refilled, and
     * the item click handler reads it by position.
     */
    List<FindAnswerList> datalist = new ArrayList<FindAnswerList>();

    /**
     * Question search: it sends type "2" together with the current keyword and topicid.
     */
    public void searchPost(boolean show) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("keyword", keyword);
        map.put("topicid", topicid);
        ProgressSubscriber subscriber = new ProgressSubscriber<FindAnswerListModel>(context) {
            @Override
            public void onSuccess(FindAnswerListModel findAnswerListModel) {
                super.onSuccess(findAnswerListModel);
                // Clearing before adding makes a new search replace the old rows rather than
                // append to them. A fresh adapter and item listener are installed on each success.
                datalist.clear();
                datalist.addAll(findAnswerListModel.getData().getList());
                fragmentInterlocutionAdapter = new FragmentInterlocutionAdapter(context, datalist);
                searchContent.setAdapter(fragmentInterlocutionAdapter);
                searchContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, InterlocutionDesActivity.class);
                        // Opens the question detail screen, passing the row's id as a string extra
                        // named postid.
                        intent.putExtra("postid", "" + datalist.get(position).getId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().searchPostAnswer(subscriber, map, SreachActivity.this.context);
    }

    /**
     * Topic search sends only the text now in the search box, not keyword or topicid. A hot-tag
     * tap in topic mode therefore searches topics by the tag's name.
     */
    public void topicPost(boolean show) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", titleBar.getEditText());
        ProgressSubscriber subscriber = new ProgressSubscriber<TopicListModel>(context) {
            @Override
            public void onSuccess(TopicListModel topicListModel) {
                super.onSuccess(topicListModel);
                // Points the field at the response's list. The adapter below and the item click
                // handler both read from this list.
                topicListItems = topicListModel.getData().getList();
                mySelectTopicAdapter = new SelectTopicActivity.MySelectTopicAdapter(context, topicListItems);
                searchContentHuati.setAdapter(mySelectTopicAdapter);
                searchContentHuati.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ShareModel model = new ShareModel();
                        // Builds share data for the tapped topic: the name wrapped in # marks, its
                        // image, and a list URL carrying the topic id as a query parameter. The
                        // share data and the id are then passed to the post list screen.
                        model.setTitle("#" + topicListItems.get(position).getName() + "#");
                        model.setContent("每一天都有数不尽的帖子更新");
                        model.setImgurl(topicListItems.get(position).getImg());
                        model.setUrl(UrlConfig.CARDLISTBASE
                                        + "?topicid=" + topicListItems.get(position).getId()
                        );
                        Intent intent = new Intent(context, PostListActivity.class);
                        intent.putExtra("huati", model);
                        intent.putExtra("topicid", "" + topicListItems.get(position).getId());
                        startActivity(intent);

                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().searchTopic(subscriber, map, SreachActivity.this.context);
    }

    /**
     * Post results. Each success replaces this list, and the reset paths clear it.
     */
    List<MyTopListModel.DataBean.ListBean> tiezilistdata = new ArrayList<MyTopListModel.DataBean.ListBean>();

    /**
     * Post search: it sends type "1" together with the current keyword and topicid. Unlike the
     * other two modes, it sets no item click listener.
     */
    public void tieziPost(boolean show) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("keyword", keyword);
        map.put("topicid", topicid);
        ProgressSubscriber subscriber = new ProgressSubscriber<MyTopListModel>(context) {
            @Override
            public void onSuccess(MyTopListModel data) {
                super.onSuccess(data);
                // Later resets in onClear and onClick clear this response list and notify
                // mCommitAdapter, which was built on it.
                tiezilistdata = data.getData().getList();
                mCommitAdapter = new MyTopListAdapter(context, tiezilistdata, false);
                searchContentTiezi.setAdapter(mCommitAdapter);

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

            }
        };
        HttpMethods.getInstance().searchPost(subscriber, map, SreachActivity.this.context);
    }
}
