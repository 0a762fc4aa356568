/*
 * Shows the cart rows stored in the local database as an expandable list grouped by service type.
 * onCreate sets the layout, binds the view, and builds the DAO and the adapter. It then starts
 * initDate, which queries every row on a pool thread, splits the rows into two groups and posts
 * the result to mHandler. The handler runs on the thread that built the activity: it stores the
 * groups, attaches the adapter and expands every group, or shows a toast if the query failed.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MyShopMerchBillAdapter;
import co.cymebex.mian.bean.MaintainGoods;
import co.cymebex.mian.bean.MaintainGoodsShopCar;
import co.cymebex.mian.db.BaseDaoImpl;

import com.mireren.base.ActivitySupport;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.ToastUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// 文件名   :ShopMerchBillActivity
//描 述   : 商品清单
public class ShopMerchBillActivity extends ActivitySupport {
    @InjectView(R.id.expandableListView)
    ExpandableListView expandableListView;
    /**
     * Groups shown by the adapter; this field is assigned only in mHandler, so it stays null until
     * the query succeeds.
     */
    List<MaintainGoods> typeShopCars;

    MyShopMerchBillAdapter myShopMerchBillAdapter;
    BaseDaoImpl<MaintainGoodsShopCar,Integer>maintainGoodsShopCarDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmerchbill);
        ButterKnife.inject(this);
        setCtenterTitle("商品清单");
        // Created before initDate because the background task reads this DAO.
        maintainGoodsShopCarDao=new BaseDaoImpl<MaintainGoodsShopCar, Integer>(context,MaintainGoodsShopCar.class);

        myShopMerchBillAdapter=new MyShopMerchBillAdapter(context);
        expandableListView.setGroupIndicator(null);//取消系统自带的
        initDate();
    }
    /**
     * Called only after setAdapter in mHandler, so indexes 0 to size-1 refer to the groups the
     * adapter was just given.
     */
    private void expandAllGroup() {
        for (int i = 0; i < typeShopCars.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }
    private final int SUCCESS_DB=101;
    private static final int FILED = 1000;
    private void initDate() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // This local list shadows the field, so the field itself is written only on
                    // the handler's thread.
                    List<MaintainGoods> typeShopCars = new ArrayList<MaintainGoods>();
                    List<MaintainGoodsShopCar>maintainGoodsShopCars=maintainGoodsShopCarDao.queryAll();
                    List<MaintainGoodsShopCar>maintainG=new ArrayList<MaintainGoodsShopCar>();
                    MaintainGoods four=new MaintainGoods();
                    four.setName("4S店服务项目");
                    List<MaintainGoodsShopCar>maintainC=new ArrayList<MaintainGoodsShopCar>();
                    MaintainGoods common=new MaintainGoods();
                    common.setName("通用服务");
                    // Rows of type 1 go to the 4S group and every other type goes to the common
                    // group; for example, types 1, 2, 1 give a 4S group of two rows and a common
                    // group of one.
                    for (int i=0;i<maintainGoodsShopCars.size();i++){
                          if(maintainGoodsShopCars.get(i).getType()==1){//4S店服务项目
                              maintainG.add(maintainGoodsShopCars.get(i));
                          }else{
                              maintainC.add(maintainGoodsShopCars.get(i));
                          }
                    }
                    // Empty groups are left out, so the list holds zero, one or two groups, and
                    // the 4S group comes first when both exist.
                    if(maintainG.size()>0) {
                        four.setMaintainGoodsShopCars(maintainG);
                        typeShopCars.add(four);
                    }
                    if(maintainC.size()>0) {
                        common.setMaintainGoodsShopCars(maintainC);
                        typeShopCars.add(common);
                    }
                    Message msg = new Message();
                    msg.what = SUCCESS_DB;
                    msg.obj = typeShopCars;
                    mHandler.sendMessage(msg);

                } catch (SQLException e) {
                    Message msg = new Message();
                    msg.what = FILED;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS_DB:
                    // Kept in the field so expandAllGroup knows how many groups to expand.
                    typeShopCars = (List<MaintainGoods>) msg.obj;
                    myShopMerchBillAdapter.setList(typeShopCars);
                    expandableListView.setAdapter(myShopMerchBillAdapter);
                    expandAllGroup();
                    break;
                case FILED:
                    ToastUtil.showShort(context, "商品错误，请清除app应用数据！");
                    break;
            }
        }
    };
}
