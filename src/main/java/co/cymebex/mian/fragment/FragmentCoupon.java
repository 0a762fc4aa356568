/*
 * Shows a pull-to-refresh list of the user's coupons for one status value. newInstance stores the
 * status in the arguments, onCreate reads it back, and onCreateView inflates the layout once and
 * caches it in rootView. initView then wires the refresh listener and adapter and starts the first
 * request. netLoad sends the status through HttpMethods.userCoupon, and its subscriber copies the
 * returned list into listdata, which the adapter shares, and toggles the error and no-data states
 * on the shared ActivityErrorUtils instance.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.cymebex.R;
import co.cymebex.mian.ui.coupon.adapter.FragmentCouponAdapter;
import co.cymebex.mian.ui.coupon.bean.UserCoupon;
import co.cymebex.mian.ui.coupon.bean.UserCouponModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.view.ExpandListView;

import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityErrorUtils;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCoupon extends Fragment {


    /**
     * Backing list handed to the adapter; netLoad changes it in place and then notifies the
     * adapter, so it must not be swapped for a new list object.
     */
    private List<UserCoupon> listdata;
    private FragmentCouponAdapter fragmentCouponAdapter;
    Context context;
    private SmartRefreshLayout refresh_view;
    /**
     * Status filter sent as the "status" request parameter; it is "1" when the arguments carry no
     * value.
     */
    private String index;
    /**
     * Cached layout reused across view recreations; null before the first onCreateView and again
     * after onDestroy.
     */
    public View rootView;
    private ExpandListView mLvFragmentCoupon;

    /**
     * The index goes into the arguments Bundle so it survives recreation of the fragment.
     */
    public static FragmentCoupon newInstance(String index) {
        FragmentCoupon fragment = new FragmentCoupon();
        Bundle args = new Bundle();
        args.putString("index",index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built with newInstance or given arguments
        // some other way.
        index=getArguments().getString("index","1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set before initView because initView and the netLoad callbacks read context.
        context = getActivity();
        // Inflating only when rootView is null keeps the list, adapter and loaded rows when the
        // view is recreated, and initView with its first request runs just once.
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
        // Runs before netLoad below, whose callbacks later toggle states on this same
        // ActivityErrorUtils instance.
        ActivityErrorUtils.getInstance().initNetStatus(view,context);
        refresh_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No request is made here; the footer animation is just ended as a success.
                refresh_view.finishLoadmore(true);/*传入false表示加载失败*/
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               // A pull always passes true, so the callbacks end the refresh header rather than
               // the footer.
               netLoad(true);
            }
        });
        listdata = new ArrayList<>();
        fragmentCouponAdapter = new FragmentCouponAdapter(getContext(),listdata, null);
        mLvFragmentCoupon.setAdapter(fragmentCouponAdapter);
        // The initial load also takes the refresh path, so finishRefresh is called even though no
        // pull started it.
        netLoad(true);
    }

    /**
     * blean picks which animation the callbacks end: true the refresh header, false the load-more
     * footer. The request sent is the same either way.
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
                // A success clears any network-error state left by an earlier 404.
                ActivityErrorUtils.getInstance().netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // Clearing before adding keeps the rows equal to the latest response. An empty
                // response leaves listdata and the visible rows as they were and only raises the
                // no-data state.
                if (userCouponModel.getData().getList().size()>0){
                    listdata.clear();
                    listdata.addAll(userCouponModel.getData().getList());
                    fragmentCouponAdapter.notifyDataSetChanged();
                    ActivityErrorUtils.getInstance().NoDate(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }else {
                    ActivityErrorUtils.getInstance().NoDate(true, new View.OnClickListener() {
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
                    // Only a refresh whose error code is "404" switches to the network-error
                    // state; any other code, and every load-more failure, shows the server message
                    // as a toast.
                    if ("404".equals(baseModel.getErrorCode())) {
                        ActivityErrorUtils.getInstance().netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    } else {
                        ToastUtil.showShort(context, baseModel.getErrorMessage());
                    }
                }else {
                    refresh_view.finishLoadmore(false);
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }
        };
        couponModelProgressSubscriber.setNeddProgress(false);
        // The result comes back through the subscriber built above, so it must exist before this
        // call.
        HttpMethods.getInstance().userCoupon(couponModelProgressSubscriber, params, context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling rootView after unbinding lets the cached view tree be collected.
        ActivityPageManager.unbindReferences(rootView);
        rootView=null;
    }

}
