/*
 * Shows a paged list of the user's replies, loaded 10 at a time from MY_REPLAY_LIST into a
 * ListView inside a pull-to-refresh layout. The initial load, pull-down and the retry buttons call
 * getMyReplayList(true) for page 1, and pull-up calls it with false for the stored page. Both
 * modes share request code 2009, so the blean field, set on each request, tells the callbacks
 * whether to replace or append. Tapping a row opens InterlocutionDesActivity with that row's
 * postid as a string extra.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.MineCommunityAnsewerAdapter;
import co.cymebex.mian.ui.userpost.bean.MyReplayListModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明:    //我的回答
 */


public class MineCommunityAnsewerActivity extends ActivitySupport {
    @BindView(R.id.mine_anwswer_refresh_view)
    SmartRefreshLayout mineAnwswerRefreshView;
    @BindView(R.id.mine_anwswer_lv)
    ListView mineAnwswerLv;
    private MineCommunityAnsewerAdapter mineCommunityAnsewerAdapter;
    private List< MyReplayListModel.DataBean.ListBean > listdata;
    /**
     * Next page to request. A refresh asks for page 1, and only a successful response moves it.
     */
    private int page = 1;
    /**
     * Mode of the latest request: true for refresh, false for load-more. The success and failure
     * callbacks and their retry buttons read this field, so they follow whichever request was sent
     * last.
     */
    private boolean blean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_community_anwswer);
        ButterKnife.bind(this);
        setCtenterTitle("我的回答");
        initialize();
    }

    private void initialize() {
        mineAnwswerRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getMyReplayList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyReplayList(true);
            }
        });
        // The adapter holds this same list, so every clear or addAll on it needs a later
        // notifyDataSetChanged before the screen shows the change.
        listdata = new ArrayList();
        mineCommunityAnsewerAdapter = new MineCommunityAnsewerAdapter(context, listdata);
        mineAnwswerLv.setAdapter(mineCommunityAnsewerAdapter);
        mineAnwswerLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,InterlocutionDesActivity.class);
                // The tapped position indexes listdata directly, and the post id is sent as a
                // string, so 42 becomes "42".
                intent.putExtra("postid",listdata.get(position).getPostid()+"");
                startActivity(intent);
            }
        });
        getMyReplayList(true);
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds a fixed interfacename entry before the superclass handles the bundle.
        bundle.putString("interfacename", "zt_mine_community_answer");
        return super.getBehaviour(bundle);

    }

    private void getMyReplayList(boolean blean) {
        this.blean = blean;
        Map< String, String > map = new HashMap();
        // A refresh always asks for page 1 without touching the counter. Load-more sends the
        // stored page, so after a refresh and one load-more it sends page 3.
        map.put("page",(blean ? 1 : page)+"");
        map.put("pagesize","10");
        request(2009, HttpIntent.getInstance().netPostParams(map, UrlConfig.MY_REPLAY_LIST, getContext()), true, true, MyReplayListModel.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSucceedV2(int what, Object data) {
        super.onSucceedV2(what, data);
        switch (what) {
            case 2009:
             final   MyReplayListModel model = (MyReplayListModel) data;
                // Any success hides the network-error view, and its retry listener repeats the
                // last mode.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMyReplayList(blean);
                    }
                });
                if (blean){
                    mineAnwswerRefreshView.finishRefresh(true);
                    // A non-empty first page replaces the list. An empty one clears it and shows
                    // the no-data view.
                    if (model.getData().getList().size()>0){
                        noData(false, v -> getMyReplayList(blean));
                        listdata.clear();
                        listdata.addAll(model.getData().getList());
                    }else {
                        listdata.clear();
                        noData(true, v -> getMyReplayList(blean));
                    }

                }else {
                    mineAnwswerRefreshView.finishLoadmore(true);
                    listdata.addAll(model.getData().getList());
                }
                mineCommunityAnsewerAdapter.notifyDataSetChanged();

                // After a refresh the next page is 2, even when the first page came back empty.
                // After load-more it advances by one, so an empty load-more page still moves the
                // counter.
                page = blean ? 2 : page + 1;
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object data) {
        super.onFailedV2(what, data);
        switch (what) {
            case 2009:
               final BaseModel model = (BaseModel) data;
                // On failure the page counter is left alone, so the next load-more asks for the
                // same page again.
                if (blean) {
                    mineAnwswerRefreshView.finishRefresh(false);
                    // Only a refresh failing with error code "404" shows the network-error view
                    // with a retry. Other refresh errors, and every load-more error, show the
                    // server message as a toast.
                    if ("404".equals(model.getErrorCode())){
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getMyReplayList(blean);
                            }
                        });
                    }else {
                        showToastFiled(model.getErrorMessage());
                    }
                }else {
                    mineAnwswerRefreshView.finishLoadmore(false);
                    showToastFiled(model.getErrorMessage());
                }
                break;
        }
    }
}
