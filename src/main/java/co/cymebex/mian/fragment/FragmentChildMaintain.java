/*
 * Lists maintenance orders filtered by a status string in a pull-to-refresh ListView. The status
 * arrives through getInstaces as the "indexs" argument, is read in onCreate and is passed to every
 * netLoad call. netLoad requests 20 rows per page. On success it either replaces dataEntity and
 * sets a new adapter (refresh) or appends and notifies (load-more), then advances page. noDate and
 * netError share one overlay view and switch its image and text for the empty-result and 404
 * cases.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class FragmentChildMaintain extends Fragment {

    ListView layoutCarlist;
    SmartRefreshLayout srlCircumGoodsRefresh;
    RelativeLayout error;
    ImageView network;
    TextView status_con;
    private String index ="";
    Context context;
    /**
     * Holds the next page to fetch, not the last one fetched: it moves forward only after a
     * successful response.
     */
    private int page = 1;
    ChildMaintainAdapter childMaintainAdapter;
    List<ChildMaintain.DataEntity>dataEntity=new ArrayList<ChildMaintain.DataEntity>();
    public  View rootView;
    /**
     * The status travels in a Bundle, so it is read back in onCreate rather than kept on this
     * instance.
     */
    public static FragmentChildMaintain getInstaces(String index){
        FragmentChildMaintain fragmentChildMaintain=new FragmentChildMaintain();
        Bundle bundle=new Bundle();
        bundle.putString("indexs",index);
        fragmentChildMaintain.setArguments(bundle);
        return  fragmentChildMaintain;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context=getActivity();
        // Reuses the view inflated on first creation so the list keeps its rows. It is detached
        // from a previous parent because a View can have only one.
        if (rootView==null){
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragement_childmaintain, null);
            initView(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Here it is called with rootView, so the lookups on rootView and on view search the same
     * hierarchy. It ends by fetching page 1.
     */
    public View initView(View  view) {
        error= (RelativeLayout) rootView.findViewById(R.id.error);
        network= (ImageView) rootView.findViewById(R.id.network);
        status_con= (TextView) rootView.findViewById(R.id.status_con);
        layoutCarlist = (ListView)view.findViewById( R.id.layout_carlist);
        srlCircumGoodsRefresh = (SmartRefreshLayout)view.findViewById(R.id.srl_circum_goods_refresh);
        srlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false,index);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true,index);
            }
        });
        netLoad(true,index);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void netLoad(final boolean isrefaresh, String index){
        // Load-more leaves page unchanged here because the previous success already advanced it.
        if(isrefaresh){
            page=1;
        }
        Map<String, String> map=new HashMap<>();
        map.put("status",""+index);
        map.put("page",""+page);
        map.put("pagesize","20");
        ProgressSubscriber<ChildMaintain> maintainAdapterProgressSubscriber=new ProgressSubscriber<ChildMaintain>(context){
            @Override
            public void onSuccess(ChildMaintain model) {
                super.onSuccess(model);
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                if(isrefaresh){
                    srlCircumGoodsRefresh.finishRefresh(true);
                    // A refresh that returns no rows shows the empty overlay but keeps the rows
                    // and adapter from earlier loads.
                    if(model.getData().size() > 0){
                        noDate(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        dataEntity.clear();
                        dataEntity.addAll(model.getData());
                        // A refresh with rows builds a new adapter over dataEntity. Load-more
                        // notifies the existing one, or builds it if no refresh has returned rows
                        // yet.
                        childMaintainAdapter = new ChildMaintainAdapter(context, dataEntity);
                        layoutCarlist.setAdapter(childMaintainAdapter);
                    }else {
                        noDate(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }else {
                    srlCircumGoodsRefresh.finishLoadmore(true);
                    dataEntity.addAll(model.getData());
                    if (childMaintainAdapter == null) {
                        childMaintainAdapter = new ChildMaintainAdapter(context, dataEntity);
                        layoutCarlist.setAdapter(childMaintainAdapter);
                    } else {
                        childMaintainAdapter.notifyDataSetChanged();
                    }
                }
                // This runs after both branches, including an empty refresh. A refresh asks for
                // page 1 and leaves page at 2; the following load-more asks for 2 and leaves 3.
                page++;

            }
            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // Both finish calls are made because the callback does not track which kind of
                // load failed. page is left as it is, so a retry requests the same page.
                srlCircumGoodsRefresh.finishRefresh(false);
                srlCircumGoodsRefresh.finishLoadmore(false);
                // A 404 shows the no-network overlay; any other code shows the server's error
                // message as a toast.
                if("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }else {
                    ToastUtil.showShort(context,baseModel.getErrorMessage());
                }
            }
        };
        maintainAdapterProgressSubscriber.setNeddProgress(false);
        HttpMethods.getInstance().myMaintainList(maintainAdapterProgressSubscriber,map,context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing or empty "indexs" value falls back to "", which is still sent as the status
        // parameter.
        if (!TextUtils.isEmpty(bundle.getString("indexs"))) {
            index = bundle.getString("indexs");
        }else {
            index = "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Public entry point for reloading from page 1 with the current status.
     */
    public void onRefresh() {
        netLoad(true,index);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }

    /**
     * The click listener is attached before the visibility change; every caller here passes a
     * listener that does nothing.
     */
    public  void noDate(boolean noDate, View.OnClickListener onClickListener) {
        error.setOnClickListener(onClickListener);
        if(noDate){
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent,network,context);
            status_con.setText("这里什么也没有");
        }else {
            error.setVisibility(View.GONE);
        }

    }
    /**
     * Uses the same overlay as noDate, but with the no-network image and text; the listener is
     * attached after the visibility change.
     */
    public  void netError(boolean netErroe, View.OnClickListener onClickListener){
        if(netErroe){
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork,network,context);
            status_con.setText("未连接网络");
        }else {
            error.setVisibility(View.GONE);
        }
        error.setOnClickListener(onClickListener);
    }
}
