/*
 * Shows one paged list of transaction records inside a pull-to-refresh layout. The record type
 * comes from setIndex, which must run before the view is created because initView immediately
 * requests page 1. netLoad builds the request, and its callback either replaces listdata (refresh)
 * or appends to it (load-more) before notifying the adapter. The shared page counter tracks the
 * last page requested and is rolled back when a load-more fails. A separate error view covers an
 * empty first page or a 404 error.
 */
package co.cymebex.mian.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.FragmentInterBillingRecordAdapter;
import co.cymebex.mian.bean.UserRecordList;
import co.cymebex.mian.bean.UserRecordModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.PImageLoaderUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentBillingRecordFragment extends Fragment{
	private ListView list_item;
	private List<UserRecordList> listdata;
	private FragmentInterBillingRecordAdapter fragmentInterlocutionAdapter;

    /**
     * Sent as the type parameter; stays 0 if setIndex is never called.
     */
    private int index;
    private RelativeLayout error;
    private ImageView network;
    private TextView status_con;
    private View rootView;
    /**
     * Last page requested; refresh resets it to 1.
     */
    private int page=1;
    SmartRefreshLayout refresh_view;
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation so the list, adapter and loaded rows
        // survive. It is detached from any earlier parent first, since a View can have only one
        // parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_billingrecord, null);
            initView(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        list_item= (ListView) view.findViewById(co.cymebex.R.id.list_item);
        refresh_view= (SmartRefreshLayout) view.findViewById(co.cymebex.R.id.refresh_view);
        error= (RelativeLayout) view.findViewById(co.cymebex.R.id.error);
        network= (ImageView) view.findViewById(co.cymebex.R.id.network);
        status_con= (TextView) view.findViewById(co.cymebex.R.id.status_con);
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
        listdata = new ArrayList<>();
        fragmentInterlocutionAdapter= new FragmentInterBillingRecordAdapter(getActivity(),listdata);
        list_item.setAdapter(fragmentInterlocutionAdapter);
        netLoad(true);
    }

    /**
     * 交易记录
     */
    public void netLoad(final boolean blean){
        // The page is moved before the request is sent: refresh restarts at 1, and load-more asks
        // for the next page, e.g. going from 2 to 3.
        if(blean){
            page=1;
        }else {
            page++;
        }
        Map<String,String>map=new HashMap<>();
        map.put("type",""+index);
        map.put("page",""+page);
        map.put("pagesize","10");
        ProgressSubscriber<UserRecordModel> userRecordModelProgressSubscriber=new ProgressSubscriber<UserRecordModel>(getActivity()) {
            @Override
            public void onSuccess(UserRecordModel userRecordModel) {
                super.onSuccess(userRecordModel);
                error.setVisibility(View.GONE);
                if(blean){
                    refresh_view.finishRefresh(true);
                    // An empty refresh leaves the previous rows in listdata and only overlays the
                    // empty-content view.
                    if(userRecordModel.getData().getList().size()>0){
                        error.setVisibility(View.GONE);
                        listdata.clear();
                        listdata.addAll(userRecordModel.getData().getList());
                    }else {
                        error.setVisibility(View.VISIBLE);
                        PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent,network,getActivity());
                        status_con.setText("这里什么也没有");
                    }
                }else {
                    refresh_view.finishLoadmore(true);
                    listdata.addAll(userRecordModel.getData().getList());
                }
                fragmentInterlocutionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

                // Only a refresh can show the no-network view, and only for error code 404; other
                // refresh errors just end the spinner.
                if(blean){
                    refresh_view.finishRefresh(false);
                    if("404".equals(baseModel.getErrorCode())){
                        error.setVisibility(View.VISIBLE);
                        PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork,network,getActivity());
                        status_con.setText("未连接网络");
                    }
                }else {
                    refresh_view.finishLoadmore(false);
                    // Undoes the increment so the next load-more asks for the same page again: a
                    // failed request for page 3 leaves page at 2, and the retry sends 3.
                    page--;
                }
            }
        };
        userRecordModelProgressSubscriber.setNeddProgress(false);
        HttpMethods.getInstance().userRecordList(userRecordModelProgressSubscriber,map,getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing rootView makes the next onCreateView inflate a new view and load again from
        // page 1.
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }

}
