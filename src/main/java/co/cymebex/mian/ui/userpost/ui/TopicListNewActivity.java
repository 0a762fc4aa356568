/*
 * Shows topics in a grid inside a pull-to-refresh layout and opens a topic's post list when one is
 * tapped. Opening the screen starts an automatic refresh. Both refresh and load-more call netLod,
 * which records the gesture in blean and posts request 1012 to the topic-list URL. The reply
 * arrives in onSucceedV2 or onFailedV2, which read blean to choose which animation to end and
 * whether to replace the shared listBeans list. The list object is created once and only mutated,
 * so the adapter always reads the same instance.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.TopicListNewAdatper;
import co.cymebex.mian.ui.userpost.bean.TopicListModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.widget.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题列表
 */

public class TopicListNewActivity extends ActivitySupport {

    @BindView(R.id.grideview)  //显示表格
    NoScrollGridView grideview;

    @BindView(R.id.refresh_view)   //显示刷新
    SmartRefreshLayout refreshView;

    private TopicListNewAdatper topicListNewAdatper;  //话题适配器
    private List<TopicListModel.DataBean.ListBean> listBeans; //声明全局变量
    /**
     * Written by netLod just before each request and read by both response callbacks, so it always
     * reflects the most recently started request.
     */
    private boolean blean;  //是否为下拉刷新


    @Override
    protected void onCreate(Bundle savedInstanceState) {  //创建方法
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list_new); //显示
        ButterKnife.bind(this);  //绑定
        setCtenterTitle("话题列表"); //设置标题
        initialize();
    }

    private void initialize() {  //初始化
        // The listener is set before autoRefresh runs at the end of this method, so the automatic
        // refresh reaches netLod(true).
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {  //刷新监听
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLod(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {  //实现下拉刷新操作
                netLod(true);   //刷新
            }
        });
        // The adapter is given this same list instance, and later updates clear and refill it
        // before calling notifyDataSetChanged.
        listBeans = new ArrayList<>();
        topicListNewAdatper  = new TopicListNewAdatper(context,listBeans);
        topicListNewAdatper.setOnAdapterToastListener(onAdapterToastListener);  //适配器
        grideview.setAdapter(topicListNewAdatper);

        grideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //按条目点击显示方法
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context,PostListNewActivity.class);   //跳转到该话题的帖子列表
                // The tap position indexes listBeans directly, which lines up with the grid
                // because the adapter shares the list. The topic id is sent as a string extra
                // under "topic_id".
                intent.putExtra("topic_id",""+listBeans.get(position).getId());
                startActivity(intent);
            }
        });
        refreshView.autoRefresh();  //自动刷新
    }
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds the interface name "zt_topic_list" to the bundle before the base class handles it.
        bundle.putString("interfacename", "zt_topic_list");

        return super.getBehaviour(bundle);
    }
    private void netLod(boolean blean) {
        this.blean = blean;
        Map<String, String> params = new HashMap<>();
        // Posts an empty parameter map. Request code 1012 routes the reply to the matching case in
        // onSucceedV2 and onFailedV2, where the model is cast to TopicListModel.
        request(1012, HttpIntent.getInstance().netPostParams(params, UrlConfig.TOPIC_LIST, getContext()), true, true, TopicListModel.class);
    }
    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 1012:
                TopicListModel topicListModels = (TopicListModel) model;
                if (blean) {
                    refreshView.finishRefresh(true);
                    // A successful refresh hides any network-error view, and that view's retry
                    // listener reloads with a refresh.
                    netError(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLod(true);
                        }
                    });

                    // A non-empty list hides the empty view and replaces the grid's contents. An
                    // empty list shows the empty view and leaves the old items in place; for
                    // example, a reply with 0 topics keeps whatever the grid already had.
                    if (topicListModels.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // blean here is the field, read when the click happens, so a retry
                                // repeats whichever gesture ran last.
                                netLod(blean);
                            }
                        });
                        listBeans.clear();
                        listBeans.addAll(topicListModels.getData().getList());
                        topicListNewAdatper.notifyDataSetChanged();
                    }else {
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLod(blean);
                            }
                        });
                    }

                } else {
                    // After a successful load-more only the load-more animation ends; the returned
                    // list is not used in this branch.
                    refreshView.finishLoadmore(true);
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1012:
                // A failed reply is cast to BaseModel to read its error code and message.
                BaseModel baseModel = (BaseModel) model;
                if (blean) {
                    refreshView.finishRefresh(false);

                    // During a refresh, error code "404" shows the network-error view with a retry
                    // and any other code shows a toast with the server message. A load-more
                    // failure always shows the toast.
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLod(blean);
                            }
                        });
                    } else {
                        showToastFiled(baseModel.getErrorMessage());
                    }

                } else {
                    refreshView.finishLoadmore(false);
                    showToastFiled(baseModel.getErrorMessage());
                }
                break;
        }

    }
}
