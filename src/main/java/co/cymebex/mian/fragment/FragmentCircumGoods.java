/*
 * Shows a grid of goods for one category id, loaded 10 per page, and opens the detail screen for a
 * tapped item. The category travels in the fragment arguments under "index" so it survives
 * re-creation. initView restores it, builds the adapter over datalist and starts loading. netLoad
 * either replaces datalist (refresh) or appends to it (load-more, with a loading footer). The
 * error view from FragmentSupport is shown only when a first-page refresh fails with nothing on
 * screen, and getScrollableView lets ScrollableHelper follow the grid's scrolling.
 */
package co.cymebex.mian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import co.cymebex.R;
import co.cymebex.mian.adapter.CircumCommodityAdapter;
import co.cymebex.mian.ui.shop.bean.CommodityItem;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.shop.activity.CommodityDetailsActivity;
import co.cymebex.mian.view.ExpanGrideView;
import co.cymebex.mian.view.scroll.ScrollableHelper;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class FragmentCircumGoods extends FragmentSupport implements AdapterView.OnItemClickListener,ScrollableHelper.ScrollableContainer {
    private CircumCommodityAdapter fragmentInterlocutionAdapter;
    private ExpanGrideView list_item;
    List<CommodityItem>datalist;
    private int index;
    private RelativeLayout loading_show;
    private int page = 1;

    /**
     * Writes into the arguments only when a Bundle exists, which newInstance ensures by setting an
     * empty one first.
     */
    public void setIndex(int index) {
        this.index = index;
        if (getArguments() != null) {
            getArguments().putInt("index", index);
        }
    }

    /**
     * The index is stored on the instance and in the arguments.
     */
    public static FragmentCircumGoods newInstance(int index) {
        FragmentCircumGoods fragmentInterlocution = new FragmentCircumGoods();
        fragmentInterlocution.setArguments(new Bundle());
        fragmentInterlocution.setIndex(index);
        return fragmentInterlocution;
    }

    @Override
    public View setTitleBar(View view) {
        setRemoveTitle();
        return super.setTitleBar(view);
    }


    @Override
    public View initView() {
        // Falls back to the field's current value when the arguments carry no "index".
        if (getArguments() != null) {
            index = getArguments().getInt("index", index);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_circum_goods_list, null);
        list_item= (ExpanGrideView) view.findViewById(R.id.gv_commodity_list);
        loading_show= (RelativeLayout) view.findViewById(R.id.loading_show);
        datalist = new ArrayList<>();
        fragmentInterlocutionAdapter= new CircumCommodityAdapter(context,datalist);
        list_item.setAdapter(fragmentInterlocutionAdapter);
        list_item.setOnItemClickListener(this);
        netLoad(true);
        // The error view comes from FragmentSupport (hidden until netError(true)). Tapping it
        // reloads from page 1.
        netError(false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netLoad(true);
            }
        });
        netLoad(true);
        return view;
    }
    private void netLoad(final boolean blean){
        Map<String, String> map = new HashMap<String, String>();
        // Refresh restarts at page 1. Load-more advances first, e.g. from 1 to 2, and shows the
        // footer until the response arrives.
        if(blean){
            page=1;
        }else {
            page++;
            loading_show.setVisibility(View.VISIBLE);
        }
        map.put("cateid",""+index);
        map.put("page",""+page);
        map.put("pagesize","10");
        ProgressSubscriber goodListModelProgressSubscriber = new ProgressSubscriber<GoodListModel>(context){
            @Override
            public void onSuccess(GoodListModel goodListModel) {
                super.onSuccess(goodListModel);
                if(blean){
                    datalist.clear();
                    datalist.addAll(goodListModel.getData().getList());
                }else {
                    loading_show.setVisibility(View.GONE);
                    datalist.addAll(goodListModel.getData().getList());
                }
                fragmentInterlocutionAdapter.notifyDataSetChanged();
                netError(false);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

                // A failed load-more, or a failed refresh while rows are already shown, keeps the
                // current list and only hides the footer.
                if(page==1&&blean&&datalist.size()<=0){
                    netError(true);
                }
               loading_show.setVisibility(View.GONE);
            }
        };
        HttpMethods.getInstance().goodsList(goodListModelProgressSubscriber,map,context);
    }
    /**
     * Public entry point for reloading from page 1.
     */
    public void onRefaresh(){
        netLoad(true);
    }

    @Override
    public View getScrollableView() {
        return list_item;
    }

    /**
     * position indexes datalist directly, and both extras are sent as strings: the item id as
     * goodid and the category as classid.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(context, CommodityDetailsActivity.class).putExtra("goodid",""+datalist.get(position).getId()).putExtra("classid",""+index));
    }
}
