/*
 * Shows a paged list of account records of one type in a pull-to-refresh RecyclerView. initView
 * inflates the layout and hooks the refresh and load-more gestures to netLoad. It also wraps a row
 * adapter over listBeans in a LoadMoreWrapper and starts an automatic refresh. netLoad posts the
 * type from setIndex, the current page and a page size of 10 as request 2002. onSucceedV2 replaces
 * the rows on refresh or appends them on load-more, then advances page and redraws. onFailedV2
 * ends the gesture and, on a 404 during refresh, shows a retry view. setIndex should run before
 * the view is built, because the first refresh starts in initView and sends index as the type.
 */
package co.cymebex.mian.ui.uservip.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.uservip.bean.UserRecordListModel;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易记录
 */

public class FragmentBillingRecordFragment extends FragmentSupport {
    private View rootView;

    private SmartRefreshLayout refresh_view;
    private RecyclerView recycler_view;
    /**
     * Next page to request. It is reset to 1 on refresh and incremented after each successful
     * response, so a successful refresh leaves it at 2.
     */
    private int page = 1;
    /**
     * The adapter holds this same list instance, and the handlers change it in place and then
     * notify the wrapper, so it must not be replaced with a new list.
     */
    private List<UserRecordListModel.DataBean.ListBean> listBeans;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Records whether the latest request was a refresh, so the response handlers know which
     * gesture to finish and whether to replace or append rows.
     */
    private boolean refresh;

    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_billingrecord, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refresh_view = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_view);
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
        // Created before the adapter so that the adapter is built over this exact list.
        listBeans = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        mLoadMoreWrapper = new LoadMoreWrapper<>(new CommonAdapter<UserRecordListModel.DataBean.ListBean>(context,
                R.layout.adapter_billingrecord, listBeans) {
            @Override
            protected void convert(ViewHolder holder, UserRecordListModel.DataBean.ListBean bean, int position) {
                TextView type = (TextView) holder.getView(R.id.type);
                TextView title = (TextView) holder.getView(R.id.title);
                TextView date = (TextView) holder.getView(R.id.date);
                TextView money = (TextView) holder.getView(R.id.money);
                // Types "1" and "2" get their own label and badge colour. Any other value,
                // including null, falls to the third label.
                if ("1".equals(bean.getType())) {
                    StrUtil.setText(type, "余额");
                    type.setBackgroundResource(R.drawable.shape_oval_fdb243);
                } else if ("2".equals(bean.getType())) {
                    StrUtil.setText(type, "积分");
                    type.setBackgroundResource(R.drawable.shape_oval_ff5d72);
                } else {
                    StrUtil.setText(type, "成长值");
                    type.setBackgroundResource(R.drawable.shape_oval_278cfc);
                }
                StrUtil.setText(title, bean.getRemark());
                StrUtil.setText(date, bean.getCreate_at());
                // Only type "1" gets the ¥ prefix, and sign "1" gives a leading plus while
                // anything else gives a minus. For example, type "1", sign "1" and amount 5 show
                // +¥5, and type "2", sign "0" and amount 5 show -5.
                if ("1".equals(bean.getType())) {
                    if ("1".equals(bean.getSign()))
                        StrUtil.setText(money, "+¥" + bean.getAmount());
                    else
                        StrUtil.setText(money, "-¥" + bean.getAmount());
                } else {
                    if ("1".equals(bean.getSign()))
                        StrUtil.setText(money, "+" + bean.getAmount());
                    else
                        StrUtil.setText(money, "-" + bean.getAmount());
                }
                // The colour follows the same sign rule: sign "1" is drawn in the FF5D72 colour
                // and any other sign in 333333.
                if ("1".equals(bean.getSign())) {
                    money.setTextColor(ContextCompat.getColor(context, R.color.color_FF5D72));
                } else {
                    money.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                }
            }

        });
        recycler_view.setAdapter(mLoadMoreWrapper);
        // Fires onRefresh, so page 1 loads as soon as the view is built.
        refresh_view.autoRefresh();
    }


    public void netLoad(boolean refresh) {
        this.refresh = refresh;
        if (refresh) page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("type", index + "");
        params.put("page", page + "");
        params.put("pagesize", "10");
        // Code 2002 routes the response back to the case 2002 branches of onSucceedV2 and
        // onFailedV2.
        requestV2(2002, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_RECORD_LIST, getContext()), true, false, UserRecordListModel.class);
    }


    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 2002:
                UserRecordListModel recordModel = (UserRecordListModel) model;
                // Hides any earlier network-error view once a response succeeds.
                netError(false, (v) -> {

                });
                if (refresh) {
                    refresh_view.finishRefresh(true);
                    // A non-empty first page replaces all rows. An empty one shows a no-data view
                    // whose click runs a refresh again.
                    if (recordModel.getData().getList().size() > 0) {
                        noData(false, (v) -> {
                        });
                        listBeans.clear();
                        listBeans.addAll(recordModel.getData().getList());
                    } else {
                        noData(true, (v) -> {
                            netLoad(true);
                        });
                    }

                } else {
                    refresh_view.finishLoadmore(true);

                    // Load-more appends whatever arrives. An empty page adds no rows, but page
                    // still advances below.
                    listBeans.addAll(recordModel.getData().getList());
                }
                // Runs after both refresh and load-more, so after page 1 is refreshed the next
                // load-more asks for page 2.
                page++;
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            default:
                break;


        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 2002:
                BaseModel base = (BaseModel) model;
                if (refresh) {
                    refresh_view.finishRefresh(false);
                    // Only error code "404" during a refresh shows the error view with a retry.
                    // Other refresh failures just end the refresh animation.
                    if ("404".equals(base.getErrorCode())) {
                        netError(true, (v) -> {
                            netLoad(true);
                        });
                    }

                } else {
                    // A failed load-more leaves page unchanged, so the next attempt asks for the
                    // same page again.
                    refresh_view.finishLoadmore(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view tree is handed to ActivityPageManager.unbindReferences, and the field is then
        // cleared so the fragment no longer holds the root view.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
