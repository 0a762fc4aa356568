/*
 * Shows the topics from the user's follow list in a GridView with pull-to-refresh and paging,
 * filtered by the status given to newInstance. initView builds MineCFollowTopicAdapter over
 * datalist and loads the first page directly. netLoad sends the request through the base class's
 * requestV2, and the results come back through the onSucceedV2 and onFailedV2 overrides, keyed by
 * request code 2010. Because those handlers are separate methods, the refresh-or-load-more flag is
 * kept in the blean field between a request and its response.
 */
package co.cymebex.mian.ui.userpost.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.MineCFollowTopicAdapter;
import co.cymebex.mian.ui.userpost.bean.UserFollowListModel;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.ActivityPageManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMineCFollowTopic extends FragmentSupport {


    private String status;
    private GridView gridview;
    private SmartRefreshLayout refresh_view;
    /**
     * Backing list for MineCFollowTopicAdapter; a non-empty refresh replaces it, and load more
     * appends to it.
     */
    List<UserFollowListModel.DataBean.ListBean> datalist;
    /**
     * Reset to 1 by a refresh and incremented after each successful response, so pages are
     * requested as 1, 2, 3 and so on.
     */
    private int page = 1;
    private MineCFollowTopicAdapter mineCFollowTopicAdapter;

    public static FragmentMineCFollowTopic newInstance(String status) {
        FragmentMineCFollowTopic fragment = new FragmentMineCFollowTopic();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        status = getArguments().getString("status");
    }

    public View rootView;

    @Override
    public View initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_mine_c_follow_topic, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public View setTitleBar(View view) {
        setRemoveTitle();
        return super.setTitleBar(view);
    }

    public void initView(View view) {
        gridview = (GridView) view.findViewById(R.id.gridview);
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        // A pull-down reloads from page 1 through netLoad(true), and a pull-up fetches the next
        // page through netLoad(false).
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
        datalist = new ArrayList<>();
        mineCFollowTopicAdapter = new MineCFollowTopicAdapter(context, datalist);
        // When an adapter action succeeds and leaves datalist empty, noData is turned on with a
        // retry that refreshes from page 1.
        mineCFollowTopicAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
                if (datalist.size() < 1) {
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad(true);
                        }
                    });
                }
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });
        gridview.setAdapter(mineCFollowTopicAdapter);
        // Loads page 1 directly, rather than through autoRefresh.
        netLoad(true);
    }

    /**
     * Mode of the latest netLoad call. onSucceedV2, onFailedV2 and their retry listeners read it
     * to choose between replacing and appending.
     */
    private boolean blean;

    public void netLoad(final boolean blean) {
        if (blean)
            page = 1;
        // Must be saved before the request, because the response handlers have no other way to
        // know which mode was asked for.
        this.blean = blean;
        Map<String, String> map = new HashMap<>();
        map.put("type", status);
        map.put("page", "" + page);
        map.put("pagesize", "10");
        map.put("is_new_version", "1");

        // Request code 2010 must match the case in both response handlers; UserFollowListModel is
        // the class the success model is cast to.
        requestV2(2010, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_FOLLOW_LIST, getContext())
                , true, false, UserFollowListModel.class);

    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        // Only responses tagged 2010 are handled here; other codes are left to the super call
        // above.
        switch (what) {
            case 2010:
                UserFollowListModel mode2 = (UserFollowListModel) model;
                // Every successful reply calls netError with false, with a listener that repeats
                // the last mode.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(blean);
                    }
                });

                // On refresh, a non-empty page replaces the list. An empty page calls noData with
                // true and leaves datalist unchanged.
                if (blean) {
                    refresh_view.finishRefresh(true);
                    if (mode2.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                        datalist.clear();
                        datalist.addAll(mode2.getData().getList());
                    } else {
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                    }
                } else {
                    refresh_view.finishLoadmore(true);
                    datalist.addAll(mode2.getData().getList());
                }
                // Runs after either branch, so after a successful refresh page is 2 and the next
                // load-more asks for page 2.
                ++page;
                mineCFollowTopicAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 2010:
                BaseModel model2 = (BaseModel) model;
                // Ends the indicator as failed and leaves page unchanged. Only a 404 during a
                // refresh calls netError with true and a retry listener. Other failures show the
                // server's message as a toast.
                if (blean) {
                    refresh_view.finishRefresh(false);
                    if ("404".equals(model2.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                    } else {
                        showToastFiled(model2.getErrorMessage());
                    }
                } else {
                    refresh_view.finishLoadmore(false);
                    showToastFiled(model2.getErrorMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the root view to ActivityPageManager.unbindReferences and then drops the field, so
        // the fragment no longer holds the inflated layout.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
