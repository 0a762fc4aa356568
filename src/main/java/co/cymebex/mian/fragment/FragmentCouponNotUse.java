/*
 * Shows a pull-to-refresh coupon list for one status value with the same request flow as
 * FragmentCoupon, but drives its own empty and offline overlay. The layout is inflated once and
 * cached in rootView; initView looks up the list, the refresh layout and the overlay views, then
 * fires the first request. netLoad passes the status to HttpMethods.userCoupon, and its subscriber
 * refills listdata, which the adapter shares, and calls NoDate or netError. Both of those reuse
 * the same error, network and status_con views, so whichever is called last decides what the
 * overlay shows.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.FragmentCouponAdapter;
import co.cymebex.mian.bean.UserCouponModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.view.ExpandListView;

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

public class FragmentCouponNotUse extends Fragment {


    /**
     * Shared with the adapter; it is changed only in place, with notifyDataSetChanged afterwards.
     */
    private List<UserCouponModel.DataBean.ListBean> listdata;
    private FragmentCouponAdapter fragmentCouponAdapter;
    Context context;
    private SmartRefreshLayout refresh_view;
    /**
     * Status filter sent as the "status" parameter, "1" when the arguments carry no value.
     */
    private String index;
    public View rootView;
    private ExpandListView mLvFragmentCoupon;
    /**
     * One overlay container serves both the empty-list and the no-network states: network holds
     * the picture and status_con the message.
     */
    RelativeLayout error;
    ImageView network;
    TextView status_con;
    public static FragmentCouponNotUse newInstance(String index) {
        FragmentCouponNotUse fragment = new FragmentCouponNotUse();
        Bundle args = new Bundle();
        args.putString("index",index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, as set by newInstance; otherwise getArguments() returns null.
        index=getArguments().getString("index","1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // Inflating only once keeps the loaded rows and runs initView and its first request a
        // single time per fragment.
        if (null == rootView) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon, null);
            initView(rootView);
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
    private void initView(View view) {

        mLvFragmentCoupon = (ExpandListView) view.findViewById(R.id.lv_fragment_coupon);
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.coupon_refresh_view);
        // These lookups must happen before netLoad runs, because its callbacks reach NoDate and
        // netError, which use these three fields.
        error= (RelativeLayout) view.findViewById(R.id.error);
         network= (ImageView) view.findViewById(R.id.network);
         status_con= (TextView) view.findViewById(R.id.status_con);
        refresh_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No request is made; the footer animation is only ended as a success.
                refresh_view.finishLoadmore(true);/*传入false表示加载失败*/
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               // Pulls always pass true, so the callbacks end the refresh header.
               netLoad(true);
            }
        });
        listdata = new ArrayList<>();
        fragmentCouponAdapter = new FragmentCouponAdapter(getContext(),listdata);
        mLvFragmentCoupon.setAdapter(fragmentCouponAdapter);
        // The first load uses the refresh path too, so finishRefresh runs without a pull.
        netLoad(true);
    }

    /**
     * blean only picks which animation to end, true for refresh and false for load-more; the
     * request is the same either way.
     */
    private void netLoad(final boolean blean){
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", index);
        ProgressSubscriber<UserCouponModel> couponModelProgressSubscriber = new ProgressSubscriber<UserCouponModel>(context) {
            @Override
            public void onSuccess(UserCouponModel userCouponModel) {
                super.onSuccess(userCouponModel);
                if (blean)
                    refresh_view.finishRefresh(true);/*传入false表示刷新失败*/
                else
                    refresh_view.finishLoadmore(true);
                // Hides the overlay first. A non-empty list keeps it hidden through NoDate(false),
                // and an empty one shows it again with the empty picture.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // An empty list clears listdata and shows the no-data state.
                if (userCouponModel.getData().getList().size()>0){
                    // Clear then add, so the rows always match the latest response.
                    listdata.clear();
                    listdata.addAll(userCouponModel.getData().getList());
                    fragmentCouponAdapter.notifyDataSetChanged();
                    NoDate(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }else {
                    listdata.clear();
                    fragmentCouponAdapter.notifyDataSetChanged();
                    NoDate(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
            }
            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (blean) {
                    refresh_view.finishRefresh(false);/*传入false表示刷新失败*/
                    // Only a refresh failing with code "404" shows the offline overlay; other
                    // codes, and every load-more failure, become a toast of the server message.
                    if ("404".equals(baseModel.getErrorCode())){
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }else {
                        ToastUtil.showShort(context, baseModel.getErrorMessage());
                    }
                }else {
                    refresh_view.finishLoadmore(false);
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }
        };
        couponModelProgressSubscriber.setNeddProgress(false);
        // The subscriber above receives the result, so it is built before this call.
        HttpMethods.getInstance().userCoupon(couponModelProgressSubscriber, params, context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPageManager.unbindReferences(rootView);
        // Dropping rootView after unbinding lets the cached view tree be released.
        rootView=null;
    }

    /**
     * The listener is set before the visibility changes and stays attached even when the overlay
     * is hidden. Each call replaces the earlier listener, so the empty ones passed from netLoad
     * also remove any earlier handler.
     */
    public void NoDate(boolean isNoDate,View.OnClickListener event) {
        error.setOnClickListener(event);
        if (isNoDate) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, network, context);
            status_con.setText("这里什么也没有");
        } else {
            error.setVisibility(View.GONE);
        }
    }
    /**
     * Uses the same overlay as NoDate but with the no-network picture and text, and attaches the
     * listener after the visibility change; true shows the offline state, false hides the overlay.
     */
    public void netError(boolean isNoDate,View.OnClickListener event) {
        if (isNoDate) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
            status_con.setText("未连接网络");
        } else {
            error.setVisibility(View.GONE);
        }
        error.setOnClickListener(event);
    }
}
