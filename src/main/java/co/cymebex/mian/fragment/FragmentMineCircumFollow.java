/*
 * Shows a paged grid of the list returned by HttpMethods.favorites for the category set through
 * setIndex, with pull-to-refresh and load-more. initView creates one adapter over listBean and
 * starts the first refresh. netLoad sends gc_id, page and a page size of 10, and its subscriber
 * replaces or extends listBean in place before notifying the adapter. A refresh resets page to 1
 * and each success advances it. setIndex must be called before the view is created, because
 * initView sends the first request and would otherwise send gc_id 0.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MineFootprintAdapter;
import co.cymebex.mian.bean.BrowseListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.view.ExpanGrideView;

import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityErrorUtils;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.PImageLoaderUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMineCircumFollow extends Fragment {
    public View rootView;
    Context context;
    private int page = 1;
    private RelativeLayout error;
    private ImageView network;
    private TextView status_con;
    private SmartRefreshLayout refresh_view;
    private ExpanGrideView mEgvCircumFollow;
    private MineFootprintAdapter mineFootprintAdapter;
    private List<BrowseListModel.DataBean.ListBean> listBean;
    /**
     * Sent as gc_id on every request. It is read at request time, so a change affects the next
     * load.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // Inflated and initialised once per instance. A recreated view reuses the cached one,
        // which is detached from its old parent because a view cannot have two parents.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine_circum_follow, null);
            initView(rootView);
        }
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;

    }

    public void initView(View view) {
        mEgvCircumFollow = (ExpanGrideView) view.findViewById(R.id.gv_mine_circum_follow_list);
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        error = (RelativeLayout) view.findViewById(R.id.error);
        network = (ImageView) view.findViewById(R.id.network);
        status_con = (TextView) view.findViewById(R.id.status_con);
        ActivityErrorUtils.getInstance().initNetStatus(view, context);
        refresh_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                netLoad(true);
            }
        });
        // The adapter keeps this list, so later loads modify it in place rather than replacing it.
        listBean = new ArrayList<>();
        mineFootprintAdapter = new MineFootprintAdapter(context, listBean);
        mEgvCircumFollow.setAdapter(mineFootprintAdapter);
        netLoad(true);
    }

    /**
     * Example: a refresh sends page 1 with 10 rows; after success page is 2, so load-more asks for
     * rows 11 to 20.
     */
    public void netLoad(final boolean blean) {
        if (blean) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("gc_id", index + "");
        map.put("page", page + "");
        map.put("pagesize", 10 + "");
        ProgressSubscriber<BrowseListModel> progressSubscriber = new ProgressSubscriber<BrowseListModel>(context) {
            @Override
            public void onSuccess(BrowseListModel browseListModel) {
                super.onSuccess(browseListModel);
                error.setVisibility(View.GONE);
                if (blean) {
                    refresh_view.finishRefresh(true);
                    // Rows are replaced with what a refresh returns. An empty refresh clears
                    // listBean and shows the empty view.
                    if (browseListModel.getData().getList().size() > 0) {
                        error.setVisibility(View.GONE);
                        listBean.clear();
                        listBean.addAll(browseListModel.getData().getList());
                    } else {
                        listBean.clear();
                        error.setVisibility(View.VISIBLE);
                        PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, network, context);
                        status_con.setText("这里什么也没有");
                    }
                } else {
                    // Load-more appends whatever arrives; an empty page adds nothing, but page
                    // still advances.
                    refresh_view.finishLoadmore(true);
                    listBean.addAll(browseListModel.getData().getList());
                }
                page++;
                mineFootprintAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // On a failed refresh, only error code "404" changes the view, showing the
                // no-network overlay; other errors just stop the spinner and keep the current
                // rows. page is not advanced on any error.
                if (blean) {
                    refresh_view.finishRefresh(false);
                    if ("404".equals(baseModel.getErrorCode())) {
                        error.setVisibility(View.VISIBLE);
                        PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
                        status_con.setText("未连接网络");
                    }
                } else {
                    refresh_view.finishLoadmore(false);
                }
            }
        };
        HttpMethods.getInstance().favorites(progressSubscriber, map, context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the cached view's references and drops it, so a new view is inflated and loaded
        // if this instance creates one again.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
