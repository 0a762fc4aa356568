/*
 * Shows a paged list of maintenance records filtered by a status tab, with pull-to-refresh and
 * load-more. initView wires the refresh layout and the tab row, then starts the first load. Every
 * tab click and every pull calls netLoad with the status kept in lastIndex. netLoad's subscriber
 * fills the shared dataEntity list that the adapter displays. The page field is shared by refresh
 * and load-more: a refresh resets it to 1 and each successful response advances it. One overlay
 * (error, network, status_con) serves both the empty state and the no-network state, so whichever
 * of noDate or netError runs last decides what it shows.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.ChildMaintainAdapter;
import co.cymebex.mian.bean.ChildMaintain;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMaintain extends Fragment {
    Context context;
    public View rootView;
    RelativeLayout error;
    ImageView network;
    TextView status_con;
    SmartRefreshLayout srlCircumGoodsRefresh;
    ListView layoutCarlist;
    ChildMaintainAdapter childMaintainAdapter;
    /**
     * page is the next page to request. lastIndex is the status value sent with every request for
     * the selected tab (1, 4 or 6, set in MyOnClickListener).
     */
    private int page = 1, lastIndex;
    /**
     * Backing list handed to each new ChildMaintainAdapter; it is cleared and refilled in place,
     * so the adapter sees changes after notifyDataSetChanged.
     */
    List<ChildMaintain.DataEntity> dataEntity = new ArrayList<>();
    private LinearLayout title_line;
    /**
     * Returns a new fragment with no arguments on each call, so instances share no state.
     */
    public static FragmentMaintain getInstaces() {
        return new FragmentMaintain();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // The view is inflated and initialised only once per fragment instance; when the framework
        // recreates the view, the cached rootView is returned and no new request is started.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_myservice_maintain, null);
            initView(rootView);
        }
        // A cached view may still be attached to the container from an earlier onCreateView.
        // Android refuses to add a view that already has a parent, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;

    }


    /**
     * Looks up the views, attaches the pull listener, loads the first tab (status 1) and styles
     * the three tab buttons so the first is highlighted; returns the same view it was given.
     */
    public View initView(View view) {
        title_line = (LinearLayout) view.findViewById(R.id.title_line);
        error = (RelativeLayout) view.findViewById(R.id.error);
        network = (ImageView) view.findViewById(R.id.network);
        status_con = (TextView) view.findViewById(R.id.status_con);
        layoutCarlist = (ListView) view.findViewById(R.id.layout_carlist);
        srlCircumGoodsRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_circum_goods_refresh);
        srlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps the current status and asks for the page held in page, without
                // resetting it.
                netLoad(false, lastIndex + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                netLoad(true, lastIndex + "");
            }
        });
        // The first tab is selected before the first load, so the opening request sends status 1.
        lastIndex = 1;
        netLoad(true, lastIndex + "");
        // Each tab gets a listener carrying its position. The selected tab gets the filled
        // background and white text; the others get the transparent background and blue text.
        title_line.getChildAt(0).setOnClickListener(new MyOnClickListener(0));
        Button button1 = (Button) title_line.getChildAt(0);
        button1.setBackgroundResource(R.drawable.updata_btn_radius_selector);
        button1.setTextColor(Color.parseColor("#ffffff"));
        title_line.getChildAt(1).setOnClickListener(new MyOnClickListener(1));
        Button button2 = (Button) title_line.getChildAt(1);
        button2.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
        button2.setTextColor(Color.parseColor("#4A90E2"));
        title_line.getChildAt(2).setOnClickListener(new MyOnClickListener(2));
        Button button3 = (Button) title_line.getChildAt(2);
        button3.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
        button3.setTextColor(Color.parseColor("#4A90E2"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases references held by the cached view and drops it, so a later onCreateView on
        // this instance inflates and loads again.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;

    }

    /**
     * 无数据界面
     */
    public void noDate(boolean bln, View.OnClickListener listener) {
        // Shows or hides the shared overlay with the empty-content image and text. The listener is
        // attached in both cases, and the shown callers pass listeners with empty bodies, so
        // tapping the overlay does nothing.
        error.setOnClickListener(listener);
        if (bln) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, network, context);
            status_con.setText("这里什么也没有");
        } else {
            error.setVisibility(View.GONE);
        }
    }

    /**
     * 无网络界面
     */
    public void netError(boolean bln, View.OnClickListener listener) {
        // Uses the same overlay as noDate but with the no-network image and text; a later noDate
        // call replaces this content.
        if (bln) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
            status_con.setText("未连接网络");
        } else {
            error.setVisibility(View.GONE);
        }
        error.setOnClickListener(listener);
    }

    /**
     * Builds the request for one page of 20 records with the given status and sends it through
     * HttpMethods; isrefaresh decides whether the response replaces or extends dataEntity.
     * Example: a refresh sends page 1, and on success page becomes 2, so the next load-more asks
     * for records 21 to 40 of that status.
     */
    private void netLoad(final boolean isrefaresh, String type) {
        if (isrefaresh) {
            // A refresh always restarts paging from the first page, including a refresh caused by
            // a tab switch.
            page = 1;
        }
        Map<String, String> mapMaintain = new HashMap<>();//请求数据Map
        mapMaintain.put("status", type + "");
        mapMaintain.put("page", page + "");
        mapMaintain.put("pagesize", 20 + "");
        ProgressSubscriber<ChildMaintain> progressSubscriber = new ProgressSubscriber<ChildMaintain>(context) {

            @Override
            public void onSuccess(final ChildMaintain childMaintain) {
                super.onSuccess(childMaintain);
                // Any successful response hides an earlier no-network overlay, before the empty
                // check may show the empty overlay again.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                if (isrefaresh) {
                    // Clearing happens before the size check, so an empty refresh also empties the
                    // list that any existing adapter shows.
                    dataEntity.clear();
                    srlCircumGoodsRefresh.finishRefresh(true);
                    if (childMaintain.getData().size() > 0) {
                        noDate(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        dataEntity.addAll(childMaintain.getData());
                        // A non-empty refresh creates a new adapter over the same list and sets it
                        // on the ListView.
                        childMaintainAdapter =
                                new ChildMaintainAdapter(context, dataEntity);
                        layoutCarlist.setAdapter(childMaintainAdapter);

                    } else {
                        srlCircumGoodsRefresh.finishLoadmore(true);
                        noDate(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    // When the refresh was empty, the old adapter, if one exists, is notified so
                    // it redraws the now empty list.
                    if (childMaintainAdapter != null) {
                        childMaintainAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Load-more appends the page as received. If no adapter has been created yet,
                    // nothing is notified.
                    srlCircumGoodsRefresh.finishLoadmore(true);
                    dataEntity.addAll(childMaintain.getData());
                    if (childMaintainAdapter != null) {
                        childMaintainAdapter.notifyDataSetChanged();
                    }
                }
                // page advances only on success, so a failed load-more asks for the same page
                // again next time.
                page++;
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // On a failed refresh the list keeps its previous rows. Error code "404" shows the
                // no-network overlay; any other code shows the server message as a toast.
                if (isrefaresh) {
                    srlCircumGoodsRefresh.finishRefresh(false);
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        ToastUtil.showShort(context, baseModel.getErrorMessage());
                    }
                } else {
                    // A failed load-more only stops the footer and shows the message, leaving the
                    // overlay unchanged.
                    srlCircumGoodsRefresh.finishLoadmore(false);
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }
        };
        HttpMethods.getInstance().myMaintainList(progressSubscriber, mapMaintain, context);
    }

    /**
     * Handles a tab tap. It maps the tab position to a status (0 to 1, 1 to 4, 2 to 6), stores it
     * in lastIndex, refreshes from page 1, and restyles the buttons so only the tapped one is
     * highlighted. Any other position does nothing.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            if (index == 0) {
                lastIndex = 1;
                netLoad(true, lastIndex + "");
                // Listeners are re-created on every tap with the same positions as in initView.
                // This branch and the two below also rewire and restyle a fourth child of
                // title_line, which initView leaves untouched.
                title_line.getChildAt(0).setOnClickListener(new MyOnClickListener(0));
                Button button1 = (Button) title_line.getChildAt(0);
                button1.setBackgroundResource(R.drawable.updata_btn_radius_selector);
                button1.setTextColor(Color.parseColor("#ffffff"));
                title_line.getChildAt(1).setOnClickListener(new MyOnClickListener(1));
                Button button2 = (Button) title_line.getChildAt(1);
                button2.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
                button2.setTextColor(Color.parseColor("#4A90E2"));
                title_line.getChildAt(2).setOnClickListener(new MyOnClickListener(2));
                Button button3 = (Button) title_line.getChildAt(2);
                button3.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
                button3.setTextColor(Color.parseColor("#4A90E2"));
                title_line.getChildAt(3).setOnClickListener(new MyOnClickListener(3));
                Button button4 = (Button) title_line.getChildAt(3);
                button4.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
                button4.setTextColor(Color.parseColor("#4A90E2"));
            } else if (index == 1) {
                lastIndex = 4;
                netLoad(true, lastIndex + "");
                title_line.getChildAt(0).setOnClickListener(new MyOnClickListener(0));
                Button button1 = (Button) title_line.getChildAt(0);
                button1.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
                button1.setTextColor(Color.parseColor("#4A90E2"));
                title_line.getChildAt(1).setOnClickListener(new MyOnClickListener(1));
                Button button2 = (Button) title_line.getChildAt(1);
                button2.setBackgroundResource(R.drawable.updata_btn_radius_selector);
                button2.setTextColor(Color.parseColor("#ffffff"));
                title_line.getChildAt(2).setOnClickListener(new MyOnClickListener(2));
                Button button3 = (Button) title_line.getChildAt(2);
                button3.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
                button3.setTextColor(Color.parseColor("#4A90E2"));
                title_line.getChildAt(3).setOnClickListener(new MyOnClickListener(3));
                Button button4 = (Button) title_line.getChildAt(3);
                button4.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
                button4.setTextColor(Color.parseColor("#4A90E2"));
            } else if (index == 2) {
                lastIndex = 6;
                netLoad(true, lastIndex + "");
                title_line.getChildAt(0).setOnClickListener(new MyOnClickListener(0));
                Button button1 = (Button) title_line.getChildAt(0);
                button1.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
                button1.setTextColor(Color.parseColor("#4A90E2"));
                title_line.getChildAt(1).setOnClickListener(new MyOnClickListener(1));
                Button button2 = (Button) title_line.getChildAt(1);
                button2.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
                button2.setTextColor(Color.parseColor("#4A90E2"));
                title_line.getChildAt(2).setOnClickListener(new MyOnClickListener(2));
                Button button3 = (Button) title_line.getChildAt(2);
                button3.setBackgroundResource(R.drawable.updata_btn_radius_selector);
                button3.setTextColor(Color.parseColor("#ffffff"));
                title_line.getChildAt(3).setOnClickListener(new MyOnClickListener(3));
                Button button4 = (Button) title_line.getChildAt(3);
                button4.setBackgroundResource(R.drawable.btn_radius_selector_w_transparent);
                button4.setTextColor(Color.parseColor("#4A90E2"));
            }
        }
    }
}
