/*
 * Shows one maintenance goods item in two tabs, goods and details, on top of a local cart table,
 * with a cart popup, a paid total, points and an order button. Cart reads and writes run on a
 * thread pool and report back through mHandler, which updates the badge, total and points on the
 * UI thread and chains follow-up queries. Changes come from the bus subscription set up in
 * onCreate and from the popup adapter's plus and minus callbacks. Each successful write re-queries
 * the whole cart and posts a what-11 message on the bus. maintainGoodsShopCars holds the last
 * query result, and the clear and commit actions act on it.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MaintainGoodsPopAdapter;
import co.cymebex.mian.bean.MaintainGoodsShopCar;
import co.cymebex.mian.bean.MaintainListModel;
import co.cymebex.mian.bean.TallyOrder;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.fragment.FragmentDetails;
import co.cymebex.mian.fragment.FragmentMainTainGoodsDes;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
* 养护商品详情界面
* */
public class MaintainGoodsDetailsActivity extends ActivitySupport implements View.OnClickListener {


    /**
     * The fields below are filled by ButterKnife.inject in onCreate and are null before that call.
     */
    @InjectView(R.id.vp_maintain_goods_details)
    ViewPager vpMaintainGoodsDetails;
    @InjectView(R.id.rl_shopcar_parent)
    BGABadgeLinearLayout rlShopcarParent;
    @InjectView(R.id.car_money)
    TextView carMoney;
    @InjectView(R.id.getjifen)
    TextView getjifen;
    @InjectView(R.id.ll_shade)
    LinearLayout llShade;
    @InjectView(R.id.tv_clear_miantain_car)
    TextView tvClearMiantainCar;//清空购物车
    @InjectView(R.id.lv_maintain_goods)
    ListView lvMaintainGoods;
    @InjectView(R.id.ll_maintain_shopcar)
    LinearLayout llMaintainShopcar;
    @InjectView(R.id.ll_commit_maintain_order)
    LinearLayout llCommitMaintainOrder;

    /**
     * Found with findViewById rather than injection; its tabs are bound to the pager in onCreate.
     */
    private TabLayout mTlTitleMenu;
    /**
     * Refers to the same view as vpMaintainGoodsDetails, since both are looked up by the same id.
     */
    private ViewPager mVpMainTainGoodsDetails;
    /**
     * Tab titles by position. getPageTitle indexes this array with the pager position, so it must
     * hold one entry per fragment in mFragmentList, in the same order.
     */
    private String[] mCommodityTabs = {"商品", "详情"};
    /**
     * Read from the goodId intent extra; it is also appended to the details page address.
     */
    private String mGoodId;
    /**
     * Index 0 is the goods fragment and index 1 the details fragment; the pager adapter reads this
     * list directly.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Read from the intent. It is written into each cart row saved from the popup and passed on as
     * modleinfoid when committing.
     */
    private String mMid;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;


    /**
     * Local table of cart rows; every query, save and delete on it runs inside a thread-pool task.
     */
    BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;

    /**
     * Last list delivered to SUCCESS_SELECT. It is null until the first query returns, and
     * clearing and committing act on it.
     */
    List<MaintainGoodsShopCar> maintainGoodsShopCars;
    /**
     * What codes for mHandler; each worker task ends by sending one of them, on success or on
     * SQLException.
     */
    private static final int SUCCESS = 1901;
    private static final int FILED = 1902;
    private static final int FILED_SELECT = 1903;
    private static final int SUCCESS_SELECT = 1904;
    private static final int CLEAR_SHOPCAR_FILED = 1905;
    private static final int CLEAR_SHOPCAR_SUCCESS = 1906;
    private static final int DELETE_ORDER_SUCCESS = 1907;
    private static final int DELETE_ORDER_FILED = 1908;
    private static final int SUCCESS_ONE = 1909;
    private static final int SHOW_COUNT = 1910;

    /**
     * Recomputed from zero on each successful cart query, rounded to two decimals at each step.
     */
    private double actual_payment;//实付款


    /**
     * Same instance as index 0 of mFragmentList; SHOW_COUNT pushes counts into it and clearing
     * resets it.
     */
    FragmentMainTainGoodsDes fragmentMainTainGoodsDes;


    /**
     * Created while the activity is constructed on the main thread, so messages sent from pool
     * threads are handled on the UI thread, where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SUCCESS_SELECT://查询购物车成功
                    // Never null here, because selectMaintainGoodsCart replaces a null result with
                    // an empty list.
                    maintainGoodsShopCars = (List<MaintainGoodsShopCar>) msg.obj;
                    if (maintainGoodsShopCars.size() == 0) {
                        rlShopcarParent.hiddenBadge();
                    } else {
                        // The badge shows the number of cart rows, not the sum of their
                        // quantities: three rows holding 2, 1 and 5 items show 3.
                        rlShopcarParent.showCirclePointBadge();
                        rlShopcarParent
                                .getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                        rlShopcarParent
                                .getBadgeViewHelper().setBadgeHorizontalMarginDp(13);
                        rlShopcarParent.showTextBadge(maintainGoodsShopCars.size() + "");

                    }

                    actual_payment = 0;
                    if (maintainGoodsShopCars.size() > 0) {
                        for (int i = 0; i < maintainGoodsShopCars.size(); i++) {
                            // Each row adds total_price times count, with each product rounded to
                            // two places. Rows of 12.50 x 2 and 3.00 x 1 give 25.00 + 3.00 =
                            // 28.00. Both strings must parse as numbers, or Double.parseDouble
                            // throws.
                            double total_price = Double.parseDouble(maintainGoodsShopCars.get(i).getTotal_price());
                            double counts = Double.parseDouble(maintainGoodsShopCars.get(i).getCount());
                            actual_payment = BigDecimalUtil.add(actual_payment, BigDecimalUtil.mul(total_price, counts, 2), 2);
                        }
                        carMoney.setText("实付款：" + BigDecimalUtil.format(actual_payment) + "元");
                        // Points are scale_by times the total, truncated by the int cast. With the
                        // default 1.0 and 28.00 the label shows 28; with 0.5 and 28.50 the product
                        // is 14.25, shown as 14.
                        int integral = (int) BigDecimalUtil.mul(StrUtil.parseDouble(scale_by), actual_payment, 2);
                        StrUtil.setText(getjifen, "赠：" + integral + "积分");

                    } else {
                        carMoney.setText("实付款：0.00元");
                        // When the cart is empty and the popup adapter already exists, it is
                        // rebuilt over the empty list so the popup stops listing removed rows.
                        if (maintainGoodsPopAdapter != null) {
                            showMiantainShopCar();
                        }

                        StrUtil.setText(getjifen, "赠：0积分");

                    }
                    break;
                case FILED_SELECT://查询购物车失败
                    ToastUtil.showShort(context, "查询购物车失败");


                    break;
                case SUCCESS://缓存至购物车成功
                    // After a save, the cart is queried again and a what-11 message carrying an
                    // empty Bundle is posted on the bus. selectById then refreshes the shown
                    // item's count.
                    selectMaintainGoodsCart();
                    Message msg2 = new Message();
                    msg2.obj = new Bundle();
                    msg2.what = 11;
                    RxBus.getDefault().post(msg2);

                    selectById();
                    break;


                case FILED://缓存至购物车失败
                    ToastUtil.showShort(context, "添加购物车失败");
                    break;


                case CLEAR_SHOPCAR_FILED://清空全部购物车失败
                    ToastUtil.showShort(context, "清空购物车失败");
                    break;

                case CLEAR_SHOPCAR_SUCCESS://清空全部购物车成功
                    // Clearing re-reads the cart and posts the bus message but does not run
                    // selectById; onClick resets the goods fragment directly instead.
                    selectMaintainGoodsCart();
                    Message msg5 = new Message();
                    msg5.obj = new Bundle();
                    msg5.what = 11;
                    RxBus.getDefault().post(msg5);
                    break;

                case DELETE_ORDER_SUCCESS://清除订单成功
                    // Reached from decrements in the popup and from bus removals, and handled the
                    // same way as a save.
                    selectMaintainGoodsCart();
                    Message msg7 = new Message();
                    msg7.obj = new Bundle();
                    msg7.what = 11;
                    RxBus.getDefault().post(msg7);
                    selectById();
                    break;

                case DELETE_ORDER_FILED://清除订单失败
                    ToastUtil.showShort(context, "删除订单失败");
                    break;

                case SHOW_COUNT:
                    // maintainGoods received its count in selectById on a pool thread before that
                    // task sent this message.
                    fragmentMainTainGoodsDes.setResetCount(maintainGoods.getCount());

                    break;
            }
        }
    };
    /**
     * Bus stream of Message objects; its subscription is kept so that onDestroy can end it.
     */
    private Observable observable;
    private Subscription subscription;


    /**
     * The item passed in the intent and handed to the goods fragment; selectById overwrites its
     * count from the cart table.
     */
    MaintainListModel.DataBean.ListBeanXX maintainGoods;
    /**
     * Null until the cart popup is first opened; SUCCESS_SELECT uses that to decide whether to
     * rebuild it.
     */
    MaintainGoodsPopAdapter maintainGoodsPopAdapter;
    /**
     * Points multiplier, kept as a string. It stays "1.0" until getAmount succeeds, so totals
     * computed before then use 1.0.
     */
    String scale_by = "1.0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_goods_details);
        // Must run before any injected field is used, such as the views that get click listeners
        // below.
        ButterKnife.inject(this);
        isCenterVisibility(false);
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);

        mTlTitleMenu = (TabLayout) findViewById(R.id.tl_title_menu);
        mVpMainTainGoodsDetails = (ViewPager) findViewById(R.id.vp_maintain_goods_details);
        mGoodId = getIntent().getStringExtra("goodId");
        mMid = getIntent().getStringExtra("mid");
        maintainGoods = (MaintainListModel.DataBean.ListBeanXX) getIntent().getSerializableExtra("maintainGoods");
        // The fragment list is filled before the adapter is created, because the adapter reads it
        // for its item count and its items.
        fragmentMainTainGoodsDes = FragmentMainTainGoodsDes.newInstance(mGoodId, mMid, maintainGoods);
        mFragmentList.add(fragmentMainTainGoodsDes);
        // The details tab loads a page whose address is the configured prefix followed by the
        // goods id.
        mFragmentList.add(FragmentDetails.newInstance(UrlConfig.MAINTAIN_GOODS_PRODUCTSDESCRIPTION + mGoodId));
        mTlTitleMenu.setTabMode(TabLayout.MODE_FIXED);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mVpMainTainGoodsDetails.setAdapter(myFragmentPagerAdapter);
        // setupWithViewPager takes the tab titles from getPageTitle.
        mTlTitleMenu.setupWithViewPager(mVpMainTainGoodsDetails);


        rlShopcarParent.setOnClickListener(this);
        llShade.setOnClickListener(this);
        llCommitMaintainOrder.setOnClickListener(this);

        tvClearMiantainCar.setOnClickListener(this);

        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);
        observable = RxBus.getDefault().register(Message.class);
        // Observed on the main thread, so the cases below run on the UI thread and then hand their
        // database work to the pool.
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message msg) {
                switch (msg.what) {
                    // A single add from the goods side; saveMaintainSingleGoodsToCar merges it
                    // into any row with the same goods, color and size key.
                    case BusConfig.INFO_ADD_CAR:
                        Bundle bundle = (Bundle) msg.obj;
                        MaintainGoodsShopCar maintainGoodsBean = (MaintainGoodsShopCar) bundle.getSerializable("maintainGoods");
                        L.e("SINGLE————————=" + maintainGoodsBean.toString());
                        saveMaintainSingleGoodsToCar(maintainGoodsBean);
                        break;

                    case BusConfig.INFO_CAR_MAINTAINGOODS:
                        L.e("_______________________数据传回_________________________________");
                        Bundle bundle1 = (Bundle) msg.obj;
                        MaintainGoodsShopCar maintainGoodsBean1 = (MaintainGoodsShopCar) bundle1.getSerializable("maintainGoods");
                        // delect_or_add defaults to false, so a message without the flag is
                        // treated as a removal; a null bean is ignored.
                        boolean isAdd = bundle1.getBoolean("delect_or_add", false);
                        if (maintainGoodsBean1 != null) {
                            if (isAdd) {
                                saveMaintainGoodsToCart(maintainGoodsBean1);
                            } else {
                                delectMaintainGoodsCartById(maintainGoodsBean1);
                            }
                        }

                        break;
                }
            }
        });


        // getAmount and the first cart query run in parallel. If the query returns first, the
        // points label is computed with the default scale_by.
        getAmount();
        selectMaintainGoodsCart();//查询购物车
    }

    /**
     * Calls the order tally endpoint with an empty addressid only to read scale_by from the reply.
     * On error the base subscriber handles it and scale_by keeps its previous value.
     */
    private void getAmount() {
        Map<String, String> params = new HashMap<>();
        params.put("addressid", "");
        ProgressSubscriber subsciber = new ProgressSubscriber<TallyOrder>(context) {
            @Override
            public void onSuccess(TallyOrder orderListModel) {
                super.onSuccess(orderListModel);
                scale_by = orderListModel.getData().getScale_by();

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }

        };
        HttpMethods.getInstance().tallyOrder(subsciber, params, context);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The shade and the cart view share isShowMiantainShopCar, so closing through the
            // shade lets the next cart tap open the popup again.
            case R.id.ll_shade://点击阴影
                llMaintainShopcar.setVisibility(View.GONE);
                llShade.setVisibility(View.GONE);
                isShowMiantainShopCar = false;

                break;

            case R.id.tv_clear_miantain_car://清空购物车
                // Deletion runs later on the pool, but the goods fragment is reset right away,
                // before the database change completes.
                delectMaintainGoodsCart();
                fragmentMainTainGoodsDes.setReset();
                break;

            case R.id.rl_shopcar_parent://点击购物车
                // Opening rebuilds the adapter from the latest query result each time; closing
                // only hides the views.
                if (isShowMiantainShopCar) {
                    llMaintainShopcar.setVisibility(View.GONE);
                    llShade.setVisibility(View.GONE);
                    isShowMiantainShopCar = false;

                } else {
                    llShade.setVisibility(View.VISIBLE);
                    llMaintainShopcar.setVisibility(View.VISIBLE);
                    isShowMiantainShopCar = true;

                    showMiantainShopCar();
                }
                break;


            case R.id.ll_commit_maintain_order://跳转至提交栏中
                //提交
                if (maintainGoodsShopCars == null || maintainGoodsShopCars.size() < 1) {
                    ToastUtil.showShort(context, "你的购物车还没商品，请添加后再试！");
                    break;
                }
                if (!TextUtils.isEmpty("" + mMid)) {    //从购物车跳转至订单详情
                    // Passes the model id to the order screen and finishes this one, so going back
                    // does not return here.
                    Intent intent = new Intent(context, MaintainTallyOrderActivity.class);
                    intent.putExtra("is4sOrGeneral", "1");
                    intent.putExtra("modleinfoid", "" + mMid);
                    startActivity(intent);
                    finish();
                }
                break;

        }
    }

    /*
    * 单品数据
    * */
    private void saveMaintainGoodsToCart(final MaintainGoodsShopCar maintainGoodsBean) {
        // Runs on the pool; the outcome returns through mHandler as SUCCESS or FILED.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                L.e("________________________数据库开始存入_____________________________");
                try {
                    // Class 1 items are keyed by goods_common_id alone, so every addition of one
                    // such item shares one key.
                    if (maintainGoodsBean.getMaintain_class() == 1) {
                        maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "");

                    } else {
                        // Other classes with both color and size get a key such as 15_3_7 for
                        // goods 15, color 3 and size 7. Stored rows with that key add their counts
                        // to the incoming one, so 2 incoming plus 3 stored saves 5.
                        if (!TextUtils.isEmpty(maintainGoodsBean.getColorId()) && !TextUtils.isEmpty(maintainGoodsBean.getSizeId())) {
                            L.e("Goods_common_id=" + maintainGoodsBean.getGoods_common_id() + "  ColorId=" + maintainGoodsBean.getColorId() + "  SizeId=" + maintainGoodsBean.getSizeId());

                            maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "_"
                                    + maintainGoodsBean.getColorId() + "_" + maintainGoodsBean.getSizeId()
                            );

                            List<MaintainGoodsShopCar> maintainGoodsShopCarS = maintainGoodsShopCarDao.query("goodsNolyOneId",
                                    maintainGoodsBean.getGoodsNolyOneId());
                            if (maintainGoodsShopCarS.size() > 0) {
                                int count = StrUtil.parseInt(maintainGoodsBean.getCount());
                                for (int i = 0; i < maintainGoodsShopCarS.size(); i++) {
                                    count = count + StrUtil.parseInt(maintainGoodsShopCarS.get(i).getCount());

                                }
                                maintainGoodsBean.setCount(count + "");
                            }

                        } else {
                            // Without a color or size, the key falls back to the goods id and the
                            // incoming count is saved unchanged.
                            maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "");

                        }
                    }

                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    Message msg = new Message();
                    msg.what = SUCCESS;
                    msg.obj = "";
                    mHandler.sendMessage(msg);

                } catch (SQLException e) {
                    L.e("__________________________数据库存入失败______________________________");
                    L.e("修改失败！");
                    Message msg1 = new Message();
                    msg1.what = FILED;
                    msg1.obj = "";
                    mHandler.sendMessage(msg1);
                }
            }
        });

    }

    /*
    * 单品数据
    * */

    private void saveMaintainSingleGoodsToCar(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike saveMaintainGoodsToCart, the key always joins goods id, color and
                    // size, even when color or size is empty.
                    maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "_"
                            + maintainGoodsBean.getColorId() + "_" + maintainGoodsBean.getSizeId()
                    );

                    List maintainGoodsShopCarS = maintainGoodsShopCarDao.query("goodsNolyOneId", maintainGoodsBean.getGoodsNolyOneId() + "");
                    if (maintainGoodsShopCarS != null) {
                        if (maintainGoodsShopCarS.size() > 0) {
                            try {
                                // Only the first matching row's count is added: 4 stored plus 1
                                // incoming saves 5.
                                MaintainGoodsShopCar maintainGoodsShopCar1 = (MaintainGoodsShopCar) maintainGoodsShopCarS.get(0);
                                maintainGoodsBean.setCount(
                                        StrUtil.parseInt(maintainGoodsShopCar1.getCount())
                                                + StrUtil.parseInt(maintainGoodsBean.getCount())
                                                + "");

                                maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                            } catch (Exception e) {
                                // If reading or merging the stored row throws, the bean is saved
                                // with its own count; a null query result takes the same path.
                                maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                            }

                        } else {
                            maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                        }
                    } else {
                        maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    }


                    Message msg = new Message();
                    msg.what = SUCCESS;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    L.e("修改失败！");
                    Message msg1 = new Message();
                    msg1.what = FILED;
                    msg1.obj = "";
                    mHandler.sendMessage(msg1);
                }
            }
        });
    }
    /*
  * 单品数据
  * */

    private void delectMaintainGoodsCartById(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The key is reset to the goods id alone before saving or deleting, whatever
                    // key the bean carried.
                    maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "");

                    // A count above zero is saved as the new quantity; otherwise the row is
                    // deleted, so going from 1 to 0 removes it.
                    if (StrUtil.parseInt(maintainGoodsBean.getCount()) > 0) {
                        maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    } else {
                        maintainGoodsShopCarDao.delete(maintainGoodsBean);
                    }
                    Message msg = new Message();
                    msg.what = DELETE_ORDER_SUCCESS;
                    msg.obj = "删除订单成功";
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                    Message msg1 = new Message();
                    msg1.what = DELETE_ORDER_FILED;
                    msg1.obj = "删除订单失败";
                    mHandler.sendMessage(msg1);
                }
            }
        });
    }

    /*
 * 清空购物车
 * */
    public void delectMaintainGoodsCart() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Deletes the rows held from the last query; the re-query on success shows
                    // what remains.
                    maintainGoodsShopCarDao.delete(maintainGoodsShopCars);
                    Message msg = new Message();
                    msg.what = CLEAR_SHOPCAR_SUCCESS;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                    Message msg1 = new Message();
                    msg1.what = CLEAR_SHOPCAR_FILED;
                    msg1.obj = "";
                    mHandler.sendMessage(msg1);
                }
            }
        });


    }

    /*
    * 查询购物车
    * */
    private void selectMaintainGoodsCart() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null result is replaced with an empty list so that SUCCESS_SELECT can
                    // always call size on it.
                    List<MaintainGoodsShopCar> list1 = maintainGoodsShopCarDao.queryAll();
                    if (list1 == null) {
                        list1 = new ArrayList<>();
                    }
                    Message msg = new Message();
                    msg.what = SUCCESS_SELECT;
                    msg.obj = list1;
                    mHandler.sendMessage(msg);

                } catch (SQLException e) {
                    Message msg1 = new Message();
                    msg1.what = FILED_SELECT;
                    msg1.obj = "数据库查询失败";
                    mHandler.sendMessage(msg1);
                }
            }
        });

    }


    /**
     * Positions 0 and 1 index both mFragmentList and mCommodityTabs.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCommodityTabs[position];
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        observable = RxBus.getDefault().register(Message.class);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        selectMaintainGoodsCart();//查询购物车
        Message msg2 = new Message();
        msg2.obj = new Bundle();
        msg2.what = 11;
        RxBus.getDefault().post(msg2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscription is set in onCreate, so it is non-null here; unsubscribing stops bus
        // messages from reaching this destroyed activity.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void showMiantainShopCar() {

        // A new adapter is built over the current list each time. Its plus and minus callbacks
        // queue database writes whose results refresh the cart through mHandler, and both
        // callbacks return false.
        maintainGoodsPopAdapter = new MaintainGoodsPopAdapter(context, maintainGoodsShopCars,
                new MaintainGoodsPopAdapter.OnMiantainShopCarStatusListener() {
                    @Override
                    public boolean onAddMaintainGoods(MaintainGoodsShopCar maintainGoods) {
                        saveCarGoodsToCart(maintainGoods);
                        return false;
                    }

                    @Override
                    public boolean onMinusMaintainGoods(MaintainGoodsShopCar maintainGoods) {
                        delectCarByIdMin(maintainGoods);

                        return false;
                    }
                });
        lvMaintainGoods.setAdapter(maintainGoodsPopAdapter);

    }


    /**
     * True while the cart popup and shade are visible.
     */
    boolean isShowMiantainShopCar = false;

    /*
* 购物车数据
* */
    private void saveCarGoodsToCart(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                L.e("________________________数据库开始存入_____________________________");
                // Cart rows saved from the popup take this screen's mid.
                maintainGoodsBean.setMid(mMid + "");
                try {
                    // For classes other than 1, the new count is the sum of the stored rows with
                    // the same key plus one, and the bean's own count is ignored: stored rows of 2
                    // and 1 save 4. Class 1 beans are saved with the count they carry.
                    if (maintainGoodsBean.getMaintain_class() != 1) {


                        List<MaintainGoodsShopCar> maintainGoodsShopCarS = maintainGoodsShopCarDao.query("goodsNolyOneId",
                                maintainGoodsBean.getGoodsNolyOneId());
                        if (maintainGoodsShopCarS.size() > 0) {
                            int count = 0;
                            for (int i = 0; i < maintainGoodsShopCarS.size(); i++) {
                                count = count + StrUtil.parseInt(maintainGoodsShopCarS.get(i).getCount());

                            }
                            maintainGoodsBean.setCount((count + 1) + "");
                        }
                    }


                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    Message msg = new Message();
                    msg.what = SUCCESS;
                    msg.obj = "";
                    mHandler.sendMessage(msg);

                } catch (SQLException e) {
                    L.e("修改失败！");
                    Message msg1 = new Message();
                    msg1.what = FILED;
                    msg1.obj = "";
                    mHandler.sendMessage(msg1);
                }
            }
        });

    }


    /**
     * 清除购物车减号删除（购物车部分）
     *
     * @param maintainGoodsBean
     */
    private void delectCarByIdMin(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Saves the new count while it is above zero and deletes the row otherwise;
                    // either way DELETE_ORDER_SUCCESS triggers a re-query.
                    if (StrUtil.parseInt(maintainGoodsBean.getCount()) > 0) {
                        maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    } else {
                        maintainGoodsShopCarDao.delete(maintainGoodsBean);
                    }
                    Message msg = new Message();
                    msg.what = DELETE_ORDER_SUCCESS;
                    msg.obj = "删除订单成功";
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                    Message msg1 = new Message();
                    msg1.what = DELETE_ORDER_FILED;
                    msg1.obj = "删除订单失败";
                    mHandler.sendMessage(msg1);
                }
            }
        });
    }

    /**
     * 查询指定的数据，并修改MaintainGoods的数量
     */
    private void selectById() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {

                try {
                    List<MaintainGoodsShopCar> list = maintainGoodsShopCarDao.queryAll();
                    // Class 2 sums counts over every row sharing the goods id, across all color
                    // and size keys: rows of 2 and 3 give 5.
                    if (maintainGoods.getMaintain_class() == 2) {
                        List<MaintainGoodsShopCar> list1 = maintainGoodsShopCarDao.query("goods_common_id", maintainGoods.getGoods_common_id() + "");
                        int count = 0;
                        for (int i = 0; i < list1.size(); i++) {
                            count = count + StrUtil.parseInt(list1.get(i).getCount());
                        }
                        maintainGoods.setCount(count + "");

                    } else {
                        // Other classes take the count of the last row whose goods id matches, or
                        // "0" when none matches or the cart is empty.
                        if (list.size() > 0) {
                            String count = "0";
                            for (int i = 0; i < list.size(); i++) {
                                if (maintainGoods.getGoods_common_id() == list.get(i).getGoods_common_id()) {
                                    count = list.get(i).getCount();
                                }
                                maintainGoods.setCount(count);
                            }
                        } else {
                            maintainGoods.setCount("0");
                        }
                    }

                    // SHOW_COUNT is sent whether or not the query failed, so the fragment is
                    // always updated; after a failure it gets the count maintainGoods already had.
                    Message msg = new Message();//用来执行不同的操作方法
                    msg.what = SHOW_COUNT;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    Message msg = new Message();//用来执行不同的操作方法
                    msg.what = SHOW_COUNT;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }

            }
        });
    }

}
