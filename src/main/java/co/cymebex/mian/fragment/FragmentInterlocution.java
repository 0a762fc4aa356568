/*
 * Shows a paged list of answers for one topic, reloading from page 1 on pull-to-refresh and
 * appending the next page on load-more. The topic comes from index, so setIndex has to be called
 * before the view is created, because initView starts the first load right away. netLoad builds
 * the request, and its subscriber updates datalist, the list handed to the adapter, and the page
 * counter. Tapping a row opens InterlocutionDesActivity with that row's id.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import co.cymebex.R;
import co.cymebex.mian.adapter.FragmentInterlocutionAdapter;
import co.cymebex.mian.bean.FindAnswerList;
import co.cymebex.mian.bean.FindAnswerListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.InterlocutionDesActivity;

import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityPageManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentInterlocution extends Fragment {

    public View rootView;
    private ListView list_item;
    Context context;

    private FragmentInterlocutionAdapter fragmentInterlocutionAdapter;
    SmartRefreshLayout refresh_view;
    /**
     * Next page to request, starting at 1; a refresh resets it and each successful response moves
     * it up by one.
     */
    private int page = 1;
    List<FindAnswerList> datalist;
    /**
     * Topic id sent as topicid; 0 unless setIndex is called.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public FragmentInterlocution() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        super.onCreateView(inflater, group, savedInstanceState);
        context = getActivity();
        // Inflates once and reuses the cached view, detaching it from any old parent before
        // returning it.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.fragment_interlocution, null);
            initView(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public View initView(View view) {
        list_item = (ListView)view.findViewById(R.id.list_item);
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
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
        fragmentInterlocutionAdapter = new FragmentInterlocutionAdapter(context, datalist);
        list_item.setAdapter(fragmentInterlocutionAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, InterlocutionDesActivity.class);
                // The id is sent as a string extra under the key postid, and position is used
                // directly as an index into datalist.
                intent.putExtra("postid", datalist.get(position).getId() + "");
                startActivity(intent);

            }
        });
        netLoad(true);
        return view;
    }

    /**
     * 获取列表
     */
    public void netLoad(boolean isRefresh) {
        // Example: a refresh asks for page 1 and on success page becomes 2; the next load-more
        // asks for page 2 with pagesize 10 and leaves page at 3.
        if (isRefresh) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("topicid",index + "");
        map.put("page", page + "");
        map.put("pagesize", "10");
        ProgressSubscriber getAnswerSubscriber = new ProgressSubscriber<FindAnswerListModel>(context) {
            @Override
            public void onSuccess(FindAnswerListModel data) {
                super.onSuccess(data);
                if (isRefresh) {
                    refresh_view.finishRefresh(true);
                    // An empty refresh keeps the old rows on screen, yet page still advances
                    // below.
                    if (data.getData().getList().size() > 0) {
                        datalist.clear();
                        datalist.addAll(data.getData().getList());
                    }
                } else {
                    refresh_view.finishLoadmore(true);
                    datalist.addAll(data.getData().getList());
                }
                page++;
                fragmentInterlocutionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                // On failure page is not advanced, so the next load-more asks for the same page
                // again.
                super.onError(baseModel);
                if (isRefresh) {
                    refresh_view.finishRefresh(false);
                } else {
                    refresh_view.finishLoadmore(false);
                }
            }
        };
        HttpMethods.getInstance().findAnswer(getAnswerSubscriber, map, context);
    }

    /**
     * Drops the cached view so a later onCreateView inflates and loads again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }
}
