/*
 * Shows the event goods list in a two-column staggered grid. A single request 2016 is sent on
 * create; its success builds the layout manager, spacing decoration and adapter. Tapping an item
 * opens CommodityDetailsActivity with the goods id and a small bean holding name, image and price.
 */
package co.cymebex.mian.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.RyMutiItemTypeAdapterListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.commodity.CommodityAdapter;
import co.cymebex.mian.ui.shop.bean.ActGoodsListModel;
import co.cymebex.mian.ui.shop.bean.CommodityItem;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.utils.GridSpacingItemDecoration;

import com.mireren.base.ActivitySupport;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.HashMap;

/**
 * @类用途：查看所有商品
 */
public class CheckAllActivity extends ActivitySupport {

    @BindView(R.id.gv_commodity_list)
    RecyclerView gv_commodity_list;

    /**
     * Wraps the goods adapter and is what the RecyclerView is given.
     */
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    StaggeredGridLayoutManager staggeredGridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkall);
        ButterKnife.bind(this);
        setCtenterTitle("活动商品");
        initialize();
    }

    private void initialize() {

        HashMap<String, String> hashMap = new HashMap<>();
        // Sent with an empty parameter map.
        request(2016, HttpIntent.getInstance().netPostParams(hashMap, UrlConfig.ACT_GOODS_LIST, getContext()), true, true, ActGoodsListModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 2016:
                final ActGoodsListModel actGoodsListModel = (ActGoodsListModel) model;
                //第一个参数是列数
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                gv_commodity_list.setLayoutManager(staggeredGridLayoutManager);
                // The first argument matches the two columns above; the decoration is added each
                // time a 2016 success arrives, and only one request is sent here.
                gv_commodity_list.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
                CommodityAdapter adapter = new CommodityAdapter(context, R.layout.item_circum_goods_list,actGoodsListModel.getList());
                mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
                gv_commodity_list.setAdapter(mHeaderAndFooterWrapper);
                // The listener sits on the inner adapter, and position is used directly as an
                // index into actGoodsListModel.getList().
                adapter.setOnItemClickListener(new RyMutiItemTypeAdapterListener(context) {
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                    @Override
                    protected Bundle onItemClick(View view, RecyclerView.ViewHolder holder, int position, Bundle bundle) {
                        CommodityItem commodityItem = actGoodsListModel.getList().get(position);
                        // Each value is turned into a String with + "", so a null name, image or
                        // price becomes the text "null".
                        GoodListModel.DataBean.ListBean goodlistbean = new GoodListModel.DataBean.ListBean();
                        goodlistbean.setName(commodityItem.getName() + "");
                        goodlistbean.setImg(commodityItem.getImg() + "");
                        goodlistbean.setPrice(commodityItem.getPrice() + "");
                        Intent intent=new Intent(CheckAllActivity.this.context, CommodityDetailsActivity.class);
                        intent.putExtra("classid", "");
                        intent.putExtra("goodid", commodityItem.getId()+ "");
                        intent.putExtra("goods", goodlistbean);
                        startActivity(intent);
                        // The passed-in bundle is filled with three labels, the last being the
                        // goods name, and returned to the listener.
                        bundle.putString("interfacename", "zt_shop");
                        bundle.putString("incidentname", "zt_shop_class_goods");
                        bundle.putString("clickcontent", goodlistbean.getName());
                        return bundle;
                    }
                });

                break;
        }
    }
}
