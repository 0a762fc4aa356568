/*
 * Shows one status page of the user's coupons, where the status string "index" comes from the
 * fragment arguments. initView sets up a SmartRefreshLayout whose refresh calls netLoad, and
 * netLoad posts that status to USER_COUPON_LIST under request code 2012. onSucceedV2 refills
 * listdata and notifies the CouponAdapter, while onFailedV2 ends the refresh and reports the
 * error. When index is "1", extra listeners connect the adapter's inner adapters to toasts and to
 * a dialog that submits free text under code 5009. The dialogs and dialogsuccess fields keep that
 * dialog across the request and toastOver, so it reopens after an empty input or a failed submit.
 */
package co.cymebex.mian.ui.coupon.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnDialogEdittextListener;
import co.cymebex.mian.model.OnSendMsg;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.coupon.adapter.CouponAdapter;
import co.cymebex.mian.ui.coupon.bean.MyCoupon;
import co.cymebex.mian.ui.coupon.model.OnAdapterNotifyListener;
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList;
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.CouponExchangePopwindow;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragmentCouponNotUse extends FragmentSupport {


    public View rootView;
    private RecyclerView mLvFragmentCoupon;
    private CouponAdapter fragmentCouponAdapter;
    /**
     * Cleared and refilled in place rather than reassigned, because this same instance was handed
     * to CouponAdapter.
     */
    private List<AutomobileServiceList> listdata;

    /**
     * Sent as the "status" parameter and parsed to an int for CouponAdapter; only "1" adds the
     * extra listeners in initView.
     */
    private String index;
    private SmartRefreshLayout refresh_view;
    /**
     * Holds the kind of load most recently requested, so the result handlers end the matching
     * refresh or load-more indicator; the retry clicks pass it back to netLoad.
     */
    private boolean isRefresh;
    TextView hint;
    RelativeLayout bugou_view;

    /**
     * Putting index into the arguments Bundle lets it survive recreation of the fragment, because
     * Android keeps the arguments.
     */
    public static FragmentCouponNotUse newInstance(String index) {
        FragmentCouponNotUse fg = new FragmentCouponNotUse();
        Bundle bundle = new Bundle();
        bundle.putString("index", index);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "1" when the key is missing. This needs the arguments set by newInstance,
        // since getArguments() returns null otherwise.
        index = getArguments().getString("index", "1");
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public View setTitleBar(View view) {
        setRemoveTitle();
        return super.setTitleBar(view);
    }


    private void initView(View v) {
        mLvFragmentCoupon = (RecyclerView) v.findViewById(R.id.lv_fragment_coupon);
        refresh_view = (SmartRefreshLayout) v.findViewById(R.id.coupon_refresh_view);
        hint = (TextView) v.findViewById(R.id.hint);
        bugou_view = (RelativeLayout) v.findViewById(R.id.bugou_view);

        refresh_view.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more is switched off in initView, and this callback only ends the
                // indicator, so the list is fetched in full by refresh alone.
                refresh_view.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });
        listdata = new ArrayList<>();

        mLvFragmentCoupon.setLayoutManager(new LinearLayoutManager(context));

        // Popup requests from the adapter go through this fragment's requestV2 with the caller's
        // code and model class. Their results therefore arrive in onSucceedV2 and onFailedV2,
        // which act only on codes 5009 and 2012.
        fragmentCouponAdapter = new CouponAdapter(getActivity(), listdata, new OnPopupWindowListener() {
            @Override
            public void onPopupwindowListener(int code, @Nullable String method, @Nullable Map<String, String> params, @Nullable Class<?> mClass, int position, @NotNull CouponExchangePopwindow popupWindow) {
                requestV2(code, HttpIntent.getInstance().netPostParams(params, method, context), false, false, mClass);
            }

            @Override
            public void onNet(int what, @Nullable String url, @Nullable Map<String, String> params, @Nullable Class<?> modelClass, int position) {
            }
        }, StrUtil.parseInt(index));

        // The inner-adapter getters of CouponAdapter are called only when index is "1".
        if (index.equals("1")) {
            fragmentCouponAdapter.getCoupononlinecloseadapter().setOnAdapterNotifyListener(new OnAdapterNotifyListener() {
                @Override
                public void onRefaresh(int position) {
                    fragmentCouponAdapter.notifyDataSetChanged();
                }
            });
            fragmentCouponAdapter.setCouponOnLineServiceAdapter().setOnAdapterToastListener(new OnAdapterToastListener() {
                @Override
                public void onSuccess(String content) {
                    showToastSuccess(content);
                }

                @Override
                public void onFiled(String msg) {
                    showToastFiled(msg);
                }
            });
            fragmentCouponAdapter.getCouponbugoserviceadapter().setOnSendMsg(new OnSendMsg() {
                @Override
                public void OnSccessCallBack(String position) {
                    //服务不够，前往补购
                    RyDialogUtils.getInstaces(context).showGetCoupon(new OnDialogEdittextListener() {
                        @Override
                        public void onGetEdittext(EditText edittext, Dialog dialogs) {

                            // On empty input the dialog closes and is stored in dialogs, so
                            // toastOver reopens it after the error toast and the user can type
                            // again.
                            if (TextUtils.isEmpty(edittext.getText())) {
                                FragmentCouponNotUse.this.dialogs = dialogs;
                                if (dialogs.isShowing()) {
                                    dialogs.dismiss();
                                }
                                showToastFiled("请输入想要获取的优惠劵内容！");

                            } else {
                                // Clearing dialogs stops toastOver from reopening anything. The
                                // open dialog moves to dialogsuccess and stays there until the
                                // 5009 result closes it.
                                FragmentCouponNotUse.this.dialogs = null;
                                dialogsuccess = dialogs;
                                Map<String, String> map = new HashMap();
                                map.put("content", edittext.getText().toString());
                                requestV2(5009, HttpIntent.getInstance().netPostParams(map,
                                        UrlConfig.COUPONS_INADEQUATE,
                                        context), false, false, BaseModel.class);
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
            });
        }
        mLvFragmentCoupon.setAdapter(fragmentCouponAdapter);
        refresh_view.setEnableLoadmore(false);
        // autoRefresh fires onRefresh, so the first netLoad(true) comes from here.
        refresh_view.autoRefresh();
    }

    private void netLoad(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("status", index);

        // Set before the request is sent, because the handlers and retry clicks read it when the
        // result arrives.
        this.isRefresh = isRefresh;
        requestV2(2012, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_COUPON_LIST, getContext()), true, false, MyCoupon.class);

    }

    @Override
    public void onSucceedV2(int what, Object response) {
        super.onSucceedV2(what, response);
        switch (what) {
            case 5009:
                // dialogsuccess was set by the submit branch just before code 5009 was sent.
                if (dialogsuccess.isShowing()) {
                    dialogsuccess.dismiss();
                }
                showToastSuccess("提交成功！");
                break;
            case 2012:
                MyCoupon model = (MyCoupon) response;
                if (isRefresh) {
                    refresh_view.finishRefresh(true);
                } else {
                    refresh_view.finishLoadmore(true);
                }

                // Every success calls netError with false, while onFailedV2 passes true only for a
                // 404 error code on refresh.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        netLoad(isRefresh);
                    }
                });

                // An empty result clears listdata and shows the no-data view.
                if (model.getData().getList().size() > 0) {
                    // The whole list is replaced, not appended to, so repeated refreshes never
                    // duplicate items.
                    listdata.clear();

                    listdata.addAll(model.getData().getList());

                    if ("1".equals(model.getData().is_show())){//需要显示补购按钮
                        //列表较长时在末尾追加补购项，否则显示固定的补购布局
                        if (listdata.size() > 2) {
                            bugou_view.setVisibility(View.GONE);
                            // Every string argument is empty except the twelfth, "5", and the int
                            // argument is 3.
                            listdata.add(new AutomobileServiceList("", "", "", "", "", "", "", "", "", "", "", "5", "", "", "", "", 3, "", "", "", "", "", "", ""));
                        } else {
                            bugou_view.setVisibility(View.VISIBLE);
                            // Opens the same text dialog and follows the same empty or submit
                            // handling as the listener set in initView.
                            bugou_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //服务不够，前往补购
                                    RyDialogUtils.getInstaces(context).showGetCoupon(new OnDialogEdittextListener() {
                                        @Override
                                        public void onGetEdittext(EditText edittext, Dialog dialogs) {
                                            if (TextUtils.isEmpty(edittext.getText())) {
                                                FragmentCouponNotUse.this.dialogs = dialogs;
                                                if (dialogs.isShowing()) {
                                                    dialogs.dismiss();
                                                }
                                                showToastFiled("请输入想要获取的优惠劵内容！");

                                            } else {
                                                FragmentCouponNotUse.this.dialogs = null;
                                                dialogsuccess = dialogs;
                                                Map<String, String> map = new HashMap();
                                                map.put("content", edittext.getText().toString());
                                                requestV2(5009, HttpIntent.getInstance().netPostParams(map,
                                                        UrlConfig.COUPONS_INADEQUATE,
                                                        context), false, false, BaseModel.class);
                                            }
                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                }
                            });
                        }
                    }else {
                        bugou_view.setVisibility(View.GONE);
                    }

                    fragmentCouponAdapter.notifyDataSetChanged();
                    // listdata holds at least one item on this branch, so this always passes
                    // false.
                    noData(listdata.size() <= 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad(isRefresh);
                        }
                    });
                } else {
                    // Clearing before notifying removes the previous page's rows, including any
                    // item added earlier.
                    listdata.clear();
                    fragmentCouponAdapter.notifyDataSetChanged();
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad(isRefresh);
                        }
                    });
                }

                break;


        }

    }

    /**
     * dialogs holds a dialog to reopen after the next toast; dialogsuccess holds the dialog whose
     * submission is awaiting its code 5009 result.
     */
    Dialog dialogs;
    Dialog dialogsuccess;

    @Override
    public void toastOver() {
        super.toastOver();
        if (dialogs != null) {
            if (!dialogs.isShowing()) {
                dialogs.show();
            }
            dialogs = null;
        }
    }

    @Override
    public void onFailedV2(int what, Object response) {
        super.onFailedV2(what, response);
        switch (what) {
            case 5009:
                // A failed submit hands the dialog to dialogs, so toastOver reopens it after the
                // error toast.
                dialogs = dialogsuccess;
                if (dialogsuccess.isShowing()) {
                    dialogsuccess.dismiss();
                }
                break;
            case 2012:
                BaseModel model = (BaseModel) response;
                if (isRefresh) {
                    refresh_view.finishRefresh(false);

                    // Only a refresh that fails with error code "404" shows the network-error view
                    // with a retry; other codes and every load-more failure show a toast.
                    if ("404".equals(model.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(isRefresh);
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing rootView after unbinding stops the fragment from holding the view tree once it
        // is destroyed.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }


}
