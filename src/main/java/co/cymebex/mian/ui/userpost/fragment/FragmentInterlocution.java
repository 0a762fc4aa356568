/*
 * Shows a paged list of answers for one topic. The topic id is passed as the "status" argument and
 * sent as topicid to FIND_ANSWER_LIST under request code 2002. After building the list, initView
 * starts a refresh. It also subscribes to RxBus so that a POST_LIST_REFARESH message naming this
 * topic triggers another refresh. On a refresh with new answers, a banner shows the count and is
 * hidden after three seconds through a worker thread and the Handler. Failures either switch to an
 * error view or show a toast. onDestroy drops the root view, clears pending Handler messages and
 * calls RxBus.unSubcribe.
 */
package co.cymebex.mian.ui.userpost.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.answer.AnswerAdapterForRv;
import co.cymebex.mian.ui.userpost.bean.FindAnswerListModel;
import co.cymebex.mian.ui.userpost.bean.PostItem;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentInterlocution extends FragmentSupport {
    private RecyclerView listView;
    private SmartRefreshLayout refresh_view;
    List<PostItem> datalist;
    public View rootView;
    private boolean isRefresh;
    private TextView tv_new_answers;
    /**
     * Stores the topic id under "status" in the arguments, which onCreate reads back.
     * getArguments() returns null for an instance built without this factory, so onCreate depends
     * on it.
     */
    public static FragmentInterlocution newInstance(String status) {
        FragmentInterlocution fragmentUndetermined = new FragmentInterlocution();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragmentUndetermined.setArguments(bundle);
        return fragmentUndetermined;
    }
    private String status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getString("status");
    }

    @Override
    public View initView() {
        // Inflates with no parent and hands the view to initView(View), which wires every widget.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_interlocution, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public View setTitleBar(View view) {
        setRemoveTitle();
        return super.setTitleBar(view);
    }


    public void initView(View view) {
        // The banner that announces new answers; it is shown on a refresh and hidden later by the
        // Handler.
        tv_new_answers= (TextView) view.findViewById(R.id.new_answers);
        listView = (RecyclerView) view.findViewById(R.id.listview);
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });

        // Created before the adapter, which keeps this same instance, so later changes only need
        // notifyDataSetChanged.
        datalist = new ArrayList<>();
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        AnswerAdapterForRv rv = new AnswerAdapterForRv(getContext(), datalist);
        mLoadMoreWrapper = new LoadMoreWrapper<>(rv);
        listView.setAdapter(mLoadMoreWrapper);
        // Fires onRefresh, so the first page loads through netLoad(true).
        refresh_view.autoRefresh();
        // Refresh when a bus message selects this fragment's topic
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message msg) throws Exception {
                switch (msg.what) {
                    case BusConfig.POST_LIST_REFARESH:
                        // Refreshes only when the message object's text equals this fragment's
                        // topic id exactly, for example status "12" and obj "12". A fragment with
                        // an empty status never reacts.
                        if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(msg.obj.toString()) && msg.obj.toString().equals(status)) {
                            refresh_view.autoRefresh();
                        }
                        break;
                }
            }
        });
    }

    private int page = 1;
    /**
     * What-code the worker thread sends so that the Handler hides the banner.
     */
    public final int CLOSE_NEW_ANSWER_HINT=0x401;
    /**
     * Built with no Looper argument, so it runs on the looper of the thread that creates the
     * fragment. This lets the delayed worker hide the banner through a message instead of touching
     * the view from its own thread.
     */
    Handler  handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case CLOSE_NEW_ANSWER_HINT:
                    tv_new_answers.setVisibility(View.GONE);
                    break;
            }
        }
    };
    LoadMoreWrapper mLoadMoreWrapper;
    public void netLoad(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("topicid", status);
        params.put("page", page + "");
        params.put("pagesize", "" + 10);
        params.put("is_new_version", "1");
        // Remembered for the 2002 callbacks, which use it to pick the indicator to close and
        // whether to replace or append.
        this.isRefresh = isRefresh;
        requestV2(2002,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.FIND_ANSWER_LIST, getContext()),
                true, false,
                FindAnswerListModel.class);
    }


    @Override
    public void onSucceedV2(int requestCode, String json, Object data) {
        super.onSucceedV2(requestCode, json, data);
        switch (requestCode) {
            case 2002:
                FindAnswerListModel model = (FindAnswerListModel) data;
                // Any success hides a previously shown network-error view; its retry handler
                // triggers a fresh refresh.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refresh_view.autoRefresh();
                    }
                });
                if (isRefresh) {
                    refresh_view.finishRefresh(true);

                    // The count arrives as a string and is parsed before comparing. For example,
                    // "5" shows the banner with 5 in its text, while "0" or a value that parses to
                    // 0 or less hides it.
                    String new_answers = model.getData().getNew_answers();
                    StrUtil.parseInt(new_answers);
                    if (StrUtil.parseInt(new_answers)>0) {
                        tv_new_answers.setVisibility(View.VISIBLE);
                        tv_new_answers.setText("发现" + new_answers + "条内容");

                        // Hide the new-answers hint after three seconds
                        new MyThreadPool().submit(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    Thread.sleep(3000);
                                    Message message=new Message();
                                    message.what=CLOSE_NEW_ANSWER_HINT;
                                    if (rootView != null) {
                                        handler.sendMessage(message);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }else {
                        tv_new_answers.setVisibility(View.GONE);
                    }
                    // With an empty page, a refresh shows the no-data view and leaves datalist as
                    // it was. Only a non-empty page clears and replaces it.
                    if (model.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               refresh_view.autoRefresh();
                            }
                        });
                        datalist.clear();
                        datalist.addAll(model.getData().getList());
                    } else {
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refresh_view.autoRefresh();
                            }
                        });
                    }
                } else {
                    // Load-more just appends the page.
                    refresh_view.finishLoadmore(true);
                    datalist.addAll(model.getData().getList());
                }
                // Incremented after every successful reply, including empty pages, so the next
                // load-more asks for the following page number.
                page++;
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object data) {
        super.onFailedV2(what, data);
        switch (what) {

            case 2002:
                // Failure data is read as a BaseModel for its error code and message.
                final BaseModel model = (BaseModel) data;

                if (isRefresh) {
                    refresh_view.finishRefresh(false);
                    // Only a refresh failing with error code "404" switches to the error view with
                    // a retry action. Any other refresh failure, and every load-more failure,
                    // shows the server message as a toast.
                    if ("404".equals(model.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refresh_view.autoRefresh();
                            }
                        });
                    } else {
                        showToastFiled(model.getErrorMessage());
                    }
                } else {
                    refresh_view.finishLoadmore(false);
                    showToastFiled(model.getErrorMessage());
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling rootView makes a still-sleeping worker skip its send, and clearing the Handler
        // drops a close message already queued.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
        handler.removeCallbacksAndMessages(null);
        RxBus.getDefault().unSubcribe();

    }



}
