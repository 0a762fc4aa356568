/*
 * Loads pages of image records for one sid and type from the server and lists them in a
 * RecyclerView with pull-to-refresh and load-more. newInstance stores sid and type as arguments,
 * and initView reads them, wires the refresh layout's two callbacks to netLoad and starts the
 * first load. netLoad keeps the page counter and sends page with a page size of 10. On success it
 * replaces the list (refresh) or appends to it (load more); on failure it shows an error view
 * whose tap restarts from page 1. Both outcomes end by stopping the refresh and load-more
 * indicators.
 */
package co.cymebex.mian.ui.newcar.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.newcar.adapter.NewCarAdapterForRv;
import co.cymebex.mian.ui.newcar.bean.CarinfoImg;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class FragmentCarInfo extends FragmentSupport {

    private RecyclerView listview;
    private SmartRefreshLayout refresh_view;
    private String sid;
    private String type;
    /**
     * Page number last requested; it stays 0 until the first refresh sets it to 1.
     */
    int page = 0;
    /**
     * Records shown so far; a non-empty refresh replaces its contents and each load-more appends
     * to it.
     */
    private List<CarinfoImg.DataBean.ImageInfo> imageInfoList = new ArrayList<>();
    LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Puts sid and type in the argument Bundle that initView reads back through getArguments(),
     * which returns null for a fragment built without this method.
     */
    public static FragmentCarInfo newInstance(String sid, String type) {
        FragmentCarInfo fragmentCorrect = new FragmentCarInfo();
        Bundle args = new Bundle();
        args.putString("sid", sid);
        args.putString("type", type);
        fragmentCorrect.setArguments(args);
        return fragmentCorrect;
    }


    @Override
    public View initView() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_catinfo, null);
        refresh_view = view.findViewById(R.id.refresh_view);
        listview = view.findViewById(R.id.listview);
        sid = getArguments().getString("sid");
        type = getArguments().getString("type");

        listview.setLayoutManager(new LinearLayoutManager(getContext()));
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
        // Triggers onRefresh, so the first page is fetched through netLoad(true).
        refresh_view.autoRefresh();

        return view;
    }

    View view;

    @Override
    public View setTitleBar(View v) {
        setRemoveTitle();
        return super.setTitleBar(v);
    }


    /**
     * The if unboxes the Boolean, so a null argument would throw; the callers here pass only true
     * or false.
     */
    public void netLoad(final Boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            // The page advances before the request is sent and is rolled back in onFailed.
            page++;
        }

        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("type", type);
        // After one refresh and one load-more, this sends page 2 with pagesize 10.
        map.put("page", page + "");
        map.put("pagesize", "10");

        CallServer.getInstance().request(6036, HttpIntent.getInstance()
                .netPostParams(map, UrlConfig.SID_BY_INFO, getContext()), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // Every success passes false to netError, the reverse of the failure path; its
                // listener does nothing.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                CarinfoImg carinfoImg = (CarinfoImg) model;
                if (refresh) {
                    if (carinfoImg.getData().getAppearance().size() > 0) {
                        imageInfoList.clear();
                        imageInfoList.addAll(carinfoImg.getData().getAppearance());
                        // Each non-empty refresh builds a new adapter and wrapper.
                        // mLoadMoreWrapper stays null until the first such refresh, and the
                        // load-more branch builds it if it is still null.
                        NewCarAdapterForRv adapter = new NewCarAdapterForRv(getContext(), imageInfoList);
                        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
                        listview.setAdapter(mLoadMoreWrapper);
                        // A retry tap on either noData view reruns a full refresh from page 1.
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(true);
                            }
                        });
                    } else {
                        // An empty refresh leaves imageInfoList and the current adapter in place
                        // and only calls noData with true.
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(true);
                            }
                        });
                    }
                } else {
                    // Load-more appends the new page, even an empty one, then notifies the wrapper
                    // so the rows are rebound.
                    imageInfoList.addAll(carinfoImg.getData().getAppearance());
                    if (mLoadMoreWrapper == null) {
                        mLoadMoreWrapper = new LoadMoreWrapper(new NewCarAdapterForRv(getContext(), imageInfoList));
                        listview.setAdapter(mLoadMoreWrapper);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                // Runs after both branches, so whichever indicator was active stops.
                loadfinish();
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                if (!refresh) {
                    page--;
                }
                // The retry restarts from page 1 rather than repeating the failed page.
                netError(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        netLoad(true);
                    }
                });
                loadfinish();
            }

        }, true, true, CarinfoImg.class);
    }

    /**
     * Stops both indicators because the callers do not track which one started the request.
     */
    private void loadfinish() {
        refresh_view.finishLoadmore();
        refresh_view.finishRefresh();
    }
}
