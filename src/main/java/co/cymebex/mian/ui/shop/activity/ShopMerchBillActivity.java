/*
 * Shows every cart-item row stored in the local database as a list. onCreate binds the list view,
 * creates the DAO and starts the load. The query runs on a pool thread, which posts a Message to
 * mHandler. The handler either sets an adapter on the list or shows an error toast. mHandler is
 * created during construction on the main thread, so its messages are handled there, where
 * touching views is allowed.
 */
package co.cymebex.mian.ui.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.adapter.MyShopMerchBillAdapter;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.threadpool.MyThreadPool;

import java.sql.SQLException;
import java.util.List;

public class ShopMerchBillActivity extends ActivitySupport {
    @BindView(R.id.listview)
    ListView listview;
    BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;
    /**
     * Message codes shared between the worker thread and the handler; a code without a case is
     * ignored.
     */
    private final int SUCCESS_DB = 101;
    private final static int FILED = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmerchbill);
        ButterKnife.bind(this);
        setCtenterTitle("商品清单");
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);
        initDate();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds the interface name under "interfacename" before passing the bundle to the base
        // class and returning its result.
        bundle.putString("interfacename", "zt_maintain_qingdan");
        return super.getBehaviour(bundle);
    }

    private void initDate() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                List<MaintainGoodsShopCar> list = null;
                try {
                    // queryAll runs on the pool thread so the database read does not block the UI
                    // thread.
                    list = maintainGoodsShopCarDao.queryAll();
                    Message msg = new Message();
                    msg.what = SUCCESS_DB;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    Message msg = new Message();
                    // The error message carries an empty string; the handler only looks at the
                    // code.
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
            List<MaintainGoodsShopCar> goodsShopCars;
            switch (msg.what) {
                case SUCCESS_DB:
                    // Unchecked cast, valid because only the success path sends this code with the
                    // list from queryAll.
                    goodsShopCars = (List<MaintainGoodsShopCar>) msg.obj;
                    MyShopMerchBillAdapter adapter = new MyShopMerchBillAdapter(context, goodsShopCars);
                    listview.setAdapter(adapter);
                    break;
                case FILED:
                    showToastFiled("商品错误，请清除app应用数据！");
                    break;
            }

        }
    };
}
