/*
 * Lists weekly issues in a grid with pull-to-refresh and load-more, and opens
 * WeeklyDetailsActivity for the issue that is tapped. Both gestures and the first load call
 * netLoad, which records the gesture in blean and posts request 6130 with is_home set to "0". A
 * successful reply ends the matching animation and replaces the whole shared list the adapter
 * reads, whichever gesture started it. A failure only ends the animation.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.WeeklyListAdapter;
import co.cymebex.mian.ui.userpost.bean.WeeklyTitleListModel;

import com.mireren.base.ActivitySupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 周刊列表
 */
public class WeeklyListActivity extends ActivitySupport {
    @BindView(R.id.gridview)
    GridView gridview;   //表格
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;   //刷新
    /**
     * Created once in onCreate and handed to the adapter; later updates clear and refill this same
     * instance.
     */
    private List<WeeklyTitleListModel.DataBean.ListBean> listBean;  //全局变量
    private WeeklyListAdapter weeklyListAdapter;
    private boolean blean;  //是否为下拉刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_list);
        ButterKnife.bind(this);
        setCtenterTitle("周刊列表");   //标题设置
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {   //刷新方法
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {   //重写刷新方法
                netLoad(true);  //加载
            }
        });
        listBean = new ArrayList<>();  //new出对象
        weeklyListAdapter = new WeeklyListAdapter(context, listBean);  //new Adapter
        gridview.setAdapter(weeklyListAdapter);  //设置适配器
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //设置点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  //点击跳转详细界面
                Intent intent = new Intent(context, WeeklyDetailsActivity.class);
                // The issue id is passed as the string extra "id", which WeeklyDetailsActivity
                // reads for its request.
                intent.putExtra("id", "" + listBean.get(position).getId());
                startActivity(intent);
            }
        });
        // The first load calls netLoad directly, not through the refresh layout. With blean true,
        // the callbacks take the refresh branch.
        netLoad(true);   //加载数据
    }
    @Override
    protected Bundle getBehaviour(Bundle bundle) {  //设置接口名
        bundle.putString("interfacename", "zt_community_weekly_list");
        return super.getBehaviour(bundle);
    }

    private void netLoad(boolean blean) {
        Map<String, String> params = new HashMap<>();
        params.put("is_home", "0");   //is_home参数传0
        // Set before the request is sent, so the callbacks see the gesture that started this
        // request.
        this.blean = blean;
        request(6130, HttpIntent.getInstance().netPostParams(params, UrlConfig.WEEKLY_TITLE_LIST,getContext()), true, true, WeeklyTitleListModel.class);
    }  //请求拼接参数

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            // Code 6130 matches the request from netLoad. The list is cleared before it is
            // refilled in both branches; for example, a load-more that returns 10 items leaves the
            // grid with exactly those 10.
            case 6130:
                WeeklyTitleListModel weeklyTitleListModel = (WeeklyTitleListModel) model;   //加载数据
                if (blean) {
                    refreshView.finishRefresh(true);     //刷新成功
                } else {
                    refreshView.finishLoadmore(true);   //加载成功
                }
                listBean.clear();
                listBean.addAll(weeklyTitleListModel.getData().getList());   //应用数据显示
                weeklyListAdapter.notifyDataSetChanged();   //刷新适配器
                break;
        }
    }
    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6130:
                // A failure leaves the list as it was; only the matching animation ends, marked as
                // failed.
                if (blean) {
                    refreshView.finishRefresh(false);   //刷新失败

                } else {
                    refreshView.finishLoadmore(false);  //加载失败
                }
                break;
        }
    }
}
