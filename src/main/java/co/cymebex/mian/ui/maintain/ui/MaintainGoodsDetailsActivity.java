/*
 * Shows one maintenance product in two swiped tabs, a product fragment and a web details page, and
 * keeps a local database cart for these products with a slide-up list, a count badge, a total and
 * bonus points. Add and remove events from the product fragment and from the cart list both go
 * through saveMaintainGoodsToCart or delectMaintainGoodsCartById, which merge counts by a per-item
 * key on a pool thread. Each database task sends a result code to mHandler when it finishes or
 * hits an SQLException. A success code refreshes the fragment's counts and queues
 * queryAllMaintainGoodsCart, whose result refills maintainGoodsShopCarList and redraws the badge
 * and totals. A points rate fetched by request 1026 feeds the points figure, and submitting the
 * cart opens MaintainTallyOrderActivity and closes this screen.
 */
package co.cymebex.mian.ui.maintain.ui;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.adapter.MaintainGoodsPopAdapter;
import co.cymebex.mian.ui.maintain.bean.MaintainListModel;
import co.cymebex.mian.ui.maintain.fragment.FragmentMainTainGoodsDes;
import co.cymebex.mian.ui.shop.bean.TallyOrder;
import co.cymebex.mian.ui.shop.fragment.FragmentDetails;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保养 商品详情页
 */
public class MaintainGoodsDetailsActivity extends ActivitySupport {
    /**
     * Holds the product fragment first and the details fragment second; the pager adapter serves
     * these exact instances by index.
     */
    private List<Fragment> mFragmentList;
    private TabLayout mTlTitleMenu;
    private ViewPager mVpMainTainGoodsDetails;
    private String mGoodId,mMid;
    /**
     * Tab titles, index-aligned with mFragmentList: getPageTitle reads this array by the same
     * position, so a fragment added without a matching title would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mCommodityTabs = {"商品", "详情"};
    /**
     * Result codes that pool tasks send to mHandler; the switch dispatches on them alone, so every
     * value must stay distinct.
     */
    private static final int SAVE_SUCCESS = 1901;//本地数据库保存成功
    private static final int SAVE_FILED = 1902;//本地数据库保存失败
    private static final int QUERY_SUCCESS = 1903;//本地数据库查询成功
    private static final int QUERY_FILED = 1904;//本地数据库查询失败
    private static final int CLEAR_SHOPCAR_SUCCESS = 1906;//本地数据库清空成功
    private static final int CLEAR_SHOPCAR_FILED = 1905;//本地数据库清空失败
    private static final int DELETE_SUCCESS = 1907;//本地数据库删除成功
    private static final int DELETE_FILED = 1908;//本地数据库删除失败

    @BindView(R.id.car_money)
    TextView carMoney;
    @BindView(R.id.getjifen)
    TextView getjifen;
    @BindView(R.id.vp_maintain_goods_details)
    ViewPager vpMaintainGoodsDetails;
    @BindView(R.id.tv_clear_miantain_car)
    TextView tvClearMiantainCar;
    @BindView(R.id.lv_maintain_goods)
    ListView lvMaintainGoods;
    @BindView(R.id.ll_commit_maintain_order)
    LinearLayout llCommitMaintainOrder;
    @BindView(R.id.rl_shopcar_parent)
    BGABadgeLinearLayout rlShopcarParent;
    @BindView(R.id.ll_shade)
    LinearLayout llShade;
    @BindView(R.id.ll_maintain_shopcar)
    LinearLayout llMaintainShopcar;
    private MaintainGoodsPopAdapter maintainGoodsPopAdapter;
    /**
     * Main-thread copy of the last successful cart query. The same instance is handed to the pop
     * adapter, so it is only cleared and refilled, never replaced. The submit check and the clear
     * button also read it.
     */
    private List<MaintainGoodsShopCar> maintainGoodsShopCarList;
    /**
     * Optional serializable extra, passed unchanged to the product fragment; it is null when the
     * caller did not supply it.
     */
    private MaintainListModel.DataBean.ListBeanXX maintainGoods;
    /**
     * Created in onCreate; every read and write through it runs inside a MyThreadPool task, never
     * on the main thread.
     */
    private BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;
    /**
     * Created without a Looper argument, this handler is bound to the thread that builds the
     * activity, the main thread, so its cases may touch views and the cart list that pool tasks
     * must not touch.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Save, clear and delete successes all take the same two steps: the fragment
                // updates its counts, then the database is queried again so the list, badge and
                // totals match the stored rows.
                case SAVE_SUCCESS:
                    //本地数据库保存成功
                    if (fragmentMainTainGoodsDes != null)
                        fragmentMainTainGoodsDes.updateCount();//改变按钮与商品列表数量
                    queryAllMaintainGoodsCart();
                    break;
                case SAVE_FILED:
                    //本地数据库保存失败
                    showToastFiled("添加购物车失败");
                    break;
                case QUERY_SUCCESS:
                    //本地数据库查询成功
                    List<MaintainGoodsShopCar> goodsShopCarList = (List<MaintainGoodsShopCar>) msg.obj;
                    // Refills the existing list in place rather than assigning goodsShopCarList,
                    // because the pop adapter keeps a reference to this list.
                    maintainGoodsShopCarList.clear();
                    maintainGoodsShopCarList.addAll(goodsShopCarList);
                    if (maintainGoodsPopAdapter != null)
                        maintainGoodsPopAdapter.notifyDataSetChanged();

                    //判断购物车商品数量 进行判断数量
                    if (goodsShopCarList.size() < 1) {
                        rlShopcarParent.hiddenBadge();
                    } else {
                        rlShopcarParent.showCirclePointBadge();
                        rlShopcarParent.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                        rlShopcarParent.getBadgeViewHelper().setBadgeHorizontalMarginDp(13);
                        rlShopcarParent.showTextBadge(goodsShopCarList.size() + "");
                    }
                    //计算总价
                    actual_payment = 0f;
                    if (goodsShopCarList.size() > 0) {
                        for (int i = 0; i < goodsShopCarList.size(); i++) {
                            // Each row's total_price and count must be numeric strings;
                            // Double.parseDouble throws NumberFormatException on anything else,
                            // and this runs on the main thread.
                            double total_price = Double.parseDouble(goodsShopCarList.get(i).getTotal_price());
                            double value02 = Double.parseDouble(goodsShopCarList.get(i).getCount());
                            // Each row adds total_price times count. Rows priced "12.50" x "2" and
                            // "3.00" x "1" give 25.00 + 3.00 = 28.00.
                            actual_payment = BigDecimalUtil.add(actual_payment, BigDecimalUtil.mul(total_price, value02, 2), 2);
                        }
                        carMoney.setText("实付款：" + BigDecimalUtil.format(actual_payment) + "元");
                        //积分
                        double value1_double = StrUtil.parseDouble(scale_by);
                        // Points are scale_by times the total, truncated by the int cast. A total
                        // of 28.00 gives 28 points at rate 1.0 and 14 points at rate 0.5; a total
                        // of 28.50 at rate 1.0 gives 28.
                        int jifen = (int) BigDecimalUtil.mul(value1_double, actual_payment, 2);
                        StrUtil.setText(getjifen, "赠：" + jifen + "积分");
                    } else {
                        carMoney.setText("实付款：" + "0.00" + "元");
                        StrUtil.setText(getjifen, "赠：" + 0 + "积分");
                    }

                    break;
                case QUERY_FILED:
                    //本地数据库查询失败
                    showToastFiled("查询购物车失败");
                    break;
                case CLEAR_SHOPCAR_SUCCESS:
                    //本地数据库清空成功
                    if (fragmentMainTainGoodsDes != null)
                        fragmentMainTainGoodsDes.updateCount();//改变按钮与商品列表数量
                    queryAllMaintainGoodsCart();
                    break;
                case CLEAR_SHOPCAR_FILED:
                    //本地数据库清空失败
                    showToastFiled("清空购物车失败");
                    break;
                case DELETE_FILED:
                    //本地数据库删除失败
                    showToastFiled("删除订单失败");
                    break;
                case DELETE_SUCCESS:
                    //本地数据库删除成功
                    if (fragmentMainTainGoodsDes != null)
                        fragmentMainTainGoodsDes.updateCount();//改变按钮与商品列表数量
                    queryAllMaintainGoodsCart();
                    break;
            }
        }
    };
    /**
     * These defaults only hold if reading the extras throws. Otherwise getStringExtra overwrites
     * them, and it returns null when the extra is absent.
     */
    private String plate="";
    private String plate_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_goods_details);
        ButterKnife.bind(this);
        isCenterVisibility(false);
        // If reading any extra throws, onCreate returns here, before the DAO, list, adapters and
        // listeners are set up.
        try {
            mGoodId = getIntent().getStringExtra("goodId");//必传
            mMid = getIntent().getStringExtra("mid");//必传
            carstyle = getIntent().getStringExtra("carstyle");
            plate = getIntent().getStringExtra("plate");
            plate_number= getIntent().getStringExtra("plate_number");
            maintainGoods = (MaintainListModel.DataBean.ListBeanXX) getIntent().getSerializableExtra("maintainGoods");//非必传数据
        } catch (Exception e) {
            return;
        }
        maintainGoodsShopCarList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);
        mTlTitleMenu = (TabLayout) findViewById(R.id.tl_title_menu);
        mVpMainTainGoodsDetails = (ViewPager) findViewById(R.id.vp_maintain_goods_details);
        //商品
        fragmentMainTainGoodsDes = FragmentMainTainGoodsDes.newInstance(mGoodId, mMid, maintainGoods);
        // Routes the product fragment's add and remove events into the same merge-and-save and
        // subtract-or-delete paths the cart list uses, so both views change the database the same
        // way.
        fragmentMainTainGoodsDes.setOnState(new FragmentMainTainGoodsDes.OnMaintainGoodsDesListener() {
            @Override
            public void onAddOrder(MaintainGoodsShopCar maintainGoodsShopCar) {
                saveMaintainGoodsToCart(maintainGoodsShopCar);
            }

            @Override
            public void onDeleteOrder(MaintainGoodsShopCar maintainGoodsShopCar) {
                delectMaintainGoodsCartById(maintainGoodsShopCar);
            }
        });
        mFragmentList.add(fragmentMainTainGoodsDes);
        //详情（图文）
        mFragmentList.add(FragmentDetails.newInstance(UrlConfig.MAINTAIN_GOODS_PRODUCTSDESCRIPTION + mGoodId));
        // 设置TabLayout的模式
        mTlTitleMenu.setTabMode(TabLayout.MODE_FIXED);
        mTlTitleMenu.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        mVpMainTainGoodsDetails.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        mTlTitleMenu.setupWithViewPager(mVpMainTainGoodsDetails);

        //初始化pop数据
        maintainGoodsPopAdapter = new MaintainGoodsPopAdapter(context, maintainGoodsShopCarList,
                new MaintainGoodsPopAdapter.OnMiantainShopCarStatusListener() {
                    @Override
                    public void onAddMaintainGoods(MaintainGoodsShopCar maintainGoodsShopCar) {
                        saveMaintainGoodsToCart(maintainGoodsShopCar);
                    }

                    @Override
                    public void onMinusMaintainGoods(MaintainGoodsShopCar maintainGoodsShopCar) {
                        delectMaintainGoodsCartById(maintainGoodsShopCar);
                    }
                });
        lvMaintainGoods.setAdapter(maintainGoodsPopAdapter);

        //购物车点击监听
        rlShopcarParent.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                if (isShowMiantainShopCar) {
                    llMaintainShopcar.setVisibility(View.GONE);
                    llShade.setVisibility(View.GONE);
                    isShowMiantainShopCar = false;
                } else {
                    llShade.setVisibility(View.VISIBLE);
                    llMaintainShopcar.setVisibility(View.VISIBLE);
                    isShowMiantainShopCar = true;
                }
                bundle.putString("interfacename", "zt_home_maintain_danpin");
                bundle.putString("incidentname", "zt_maintain_danpin_shop_car");
                return bundle;
            }
        });
        // Tapping the shade always closes the panel and resets the flag, so the next cart tap
        // opens it again.
        llShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMaintainShopcar.setVisibility(View.GONE);
                llShade.setVisibility(View.GONE);
                isShowMiantainShopCar = false;
            }
        });

        //提交订单监听
        llCommitMaintainOrder.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View view, Bundle bundle) {
                // Tests the in-memory copy from the last query, not the database; an add that has
                // not been re-queried yet is not seen here.
                if (maintainGoodsShopCarList.size() < 1) {
                    showToastFiled("你的购物车还没商品，请添加后再试！");
                } else {
                    // With an empty mMid nothing is opened, but the bundle keys below are still
                    // returned.
                    if (!TextUtils.isEmpty(mMid)) {
                        Intent intent = new Intent(context, MaintainTallyOrderActivity.class);
                        intent.putExtra("is4sOrGeneral", "1");//保养是区分普通商户
                        intent.putExtra("modleinfoid", mMid + "");
                        intent.putExtra("carstyle", carstyle);
                        intent.putExtra("plate", plate);
                        intent.putExtra("plate_number", plate_number);
                        startActivity(intent);
                        // The activity is finished after starting the order screen, so going back
                        // from there does not return here.
                        finish();
                    }
                }
                bundle.putString("interfacename", "zt_home_maintain_danpin");
                bundle.putString("incidentname", "zt_maintain_danpin_commit_order");
                return bundle;
            }
        });
        // When the DAO delete succeeds, CLEAR_SHOPCAR_SUCCESS makes the handler refresh the
        // fragment counts and query again, which empties the list, hides the badge and zeros the
        // totals.
        tvClearMiantainCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears by handing a copy of the list from the last query to the DAO. Only rows
                // that list holds are deleted.
                delectMaintainGoodsCart(new ArrayList<>(maintainGoodsShopCarList));
            }
        });
        getAmount();
        // The first fill of the cart panel, badge and totals from the database when the screen
        // opens.
        queryAllMaintainGoodsCart();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_home_maintain_danpin");
        return super.getBehaviour(bundle);
    }

    //查询余额
    private void getAmount() {
        // Sends request code 1026; its parsed TallyOrder reply comes back through onSucceedV2,
        // which reads the points rate from it.
        Map<String, String> params = new HashMap<>();
        params.put("addressid", "");
        request(1026,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.GET_USER_AMOUNT, getContext()),
                true, true, TallyOrder.class);
    }


    /**
     * Assigned in onCreate before any database task is submitted; the handler still null-checks it
     * before calling updateCount.
     */
    private FragmentMainTainGoodsDes fragmentMainTainGoodsDes;
    private double actual_payment;
    private String carstyle;
    /**
     * Mirrors whether llMaintainShopcar and llShade are currently visible; both click handlers
     * keep it in step.
     */
    private boolean isShowMiantainShopCar = false;
    /**
     * Default rate used for points until request 1026 answers. A cart query that finishes first is
     * priced with 1.0, and the cart is queried again when the rate arrives so points are recomputed.
     */
    String scale_by = "1.0";

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        // Only code 1026 is handled here; any other code gets only the base class handling.
        switch (what) {
            case 1026:
                // The cast relies on getAmount having asked for TallyOrder.class as the reply type
                // for this code.
                TallyOrder tallyOrder = (TallyOrder) model;
                scale_by = tallyOrder.getData().getScale_by();
                queryAllMaintainGoodsCart();
                break;

        }
    }

    /**
     * 保存保养商品到本地数据库
     *
     * @param maintainGoodsBean
     */
    private void saveMaintainGoodsToCart(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    public void run() {
                        L.e("________________________数据库开始存入_____________________________");
                        try {
                            //判断是否存在
                            if (maintainGoodsBean.getMaintain_class() == 1) {
                                //单品判断是否存在
                                List<MaintainGoodsShopCar> maintainGoodsShopCarList = maintainGoodsShopCarDao.query
                                        ("goodsNolyOneId", maintainGoodsBean.getGoods_common_id() + "");
                                // When rows with the key already exist, their counts are summed
                                // and the incoming count added. The passed bean's count is
                                // overwritten before it is saved: stored 2 plus incoming 1 saves
                                // 3.
                                if (maintainGoodsShopCarList.size() > 0) {
                                    int newCount = 0;
                                    for (int i = 0; i < maintainGoodsShopCarList.size(); i++) {
                                        int beanCount = StrUtil.parseInt(maintainGoodsShopCarList.get(i).getCount());
                                        newCount = beanCount + newCount;
                                    }
                                    int count2 = StrUtil.parseInt(maintainGoodsBean.getCount());
                                    int content = newCount + count2;
                                    maintainGoodsBean.setCount(content + "");
                                }
                            } else {
                                //组合的需要判断 颜色是否为空 有颜色就为组合的
                                if (!TextUtils.isEmpty(maintainGoodsBean.getColorId()) && !TextUtils.isEmpty(maintainGoodsBean.getSizeId())) {
                                    //组合判断是否存在
                                    //把颜色大小转换成唯一id
                                    String childId = String.valueOf(maintainGoodsBean.getGood_id()) + "_"
                                            + String.valueOf(maintainGoodsBean.getColorId()) + "_"
                                            + String.valueOf(maintainGoodsBean.getSizeId());
                                    List<MaintainGoodsShopCar> goodsShopCarList = maintainGoodsShopCarDao.query
                                            ("goodsNolyOneId", childId);
                                    if (goodsShopCarList.size() > 0) {
                                        int newCount = 0;
                                        for (int i = 0; i < goodsShopCarList.size(); i++) {
                                            int beanCount = StrUtil.parseInt(goodsShopCarList.get(i).getCount());
                                            newCount = beanCount + newCount;
                                        }
                                        int count2 = StrUtil.parseInt(maintainGoodsBean.getCount());
                                        int content = newCount + count2;
                                        maintainGoodsBean.setCount(content + "");
                                    }
                                } else {
                                    //单品判断是否存在
                                    List<MaintainGoodsShopCar> maintainGoodsShopCarList = maintainGoodsShopCarDao.query
                                            ("goodsNolyOneId", maintainGoodsBean.getGood_id() + "");
                                    if (maintainGoodsShopCarList.size() > 0) {
                                        int newCount = 0;
                                        for (int i = 0; i < maintainGoodsShopCarList.size(); i++) {
                                            int beanCount = StrUtil.parseInt(maintainGoodsShopCarList.get(i).getCount());
                                            newCount = beanCount + newCount;
                                        }
                                        int count2 = StrUtil.parseInt(maintainGoodsBean.getCount());
                                        int content = newCount + count2;
                                        maintainGoodsBean.setCount(content + "");
                                    }
                                }

                            }
                            // Runs whether or not an existing row was found. Only SQLException is
                            // caught, so any other exception ends the task without sending a
                            // message.
                            maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                            Message message = new Message();
                            message.what = SAVE_SUCCESS;
                            message.obj = "";
                            mHandler.sendMessage(message);
                        } catch (SQLException e) {
                            L.e("__________________________数据库存入失败______________________________");
                            L.e("修改失败！");
                            Message message = new Message();
                            message.what = SAVE_FILED;
                            message.obj = "";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 根据id删除本地数据库保养商品
     *
     * @param maintainGoodsBean
     */
    private void delectMaintainGoodsCartById(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    public void run() {
                        try {

                            //判断是否存在
                            if (maintainGoodsBean.getMaintain_class() == 1) {
                                //单品判断是否存在
                                List<MaintainGoodsShopCar> maintainGoodsShopCarList = maintainGoodsShopCarDao.query
                                        ("goodsNolyOneId", maintainGoodsBean.getGoods_common_id() + "");
                                if (maintainGoodsShopCarList.size() > 0) {
                                    int newCount = 0;
                                    for (int i = 0; i < maintainGoodsShopCarList.size(); i++) {
                                        int beanCount = StrUtil.parseInt(maintainGoodsShopCarList.get(i).getCount());
                                        newCount = beanCount + newCount;
                                    }
                                    int count2 = StrUtil.parseInt(maintainGoodsBean.getCount());
                                    // The stored total minus the incoming count decides the
                                    // outcome. Stored 3 minus 1 leaves 2, which is saved. Stored 1
                                    // minus 1 leaves 0, so every row with that key is deleted
                                    // instead.
                                    int content = newCount - count2;
                                    if (content > 0) {
                                        maintainGoodsBean.setCount(content + "");
                                        maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                                    } else
                                        maintainGoodsShopCarDao.delete(new String[]{"goodsNolyOneId"},
                                                new String[]{"" + maintainGoodsBean.getGoods_common_id()});
                                }

                            } else {
                                //组合的需要判断 颜色是否为空 有颜色就为组合的
                                if (!TextUtils.isEmpty(maintainGoodsBean.getColorId()) && !TextUtils.isEmpty(maintainGoodsBean.getSizeId())) {
                                    //组合判断是否存在
                                    //把颜色大小转换成唯一id
                                    String childId = String.valueOf(maintainGoodsBean.getGood_id()) + "_"
                                            + String.valueOf(maintainGoodsBean.getColorId()) + "_"
                                            + String.valueOf(maintainGoodsBean.getSizeId());
                                    // The extra "" + on childId adds nothing, since childId is
                                    // already a String; the query key is the same one the save
                                    // path builds.
                                    List<MaintainGoodsShopCar> goodsShopCarList = maintainGoodsShopCarDao.query
                                            ("goodsNolyOneId", childId + "");
                                    if (goodsShopCarList.size() > 0) {
                                        int newCount = 0;
                                        for (int i = 0; i < goodsShopCarList.size(); i++) {
                                            int beanCount = StrUtil.parseInt(goodsShopCarList.get(i).getCount());
                                            newCount = beanCount + newCount;
                                        }
                                        int count2 = StrUtil.parseInt(maintainGoodsBean.getCount());
                                        int content = newCount - count2;
                                        if (content > 0) {
                                            maintainGoodsBean.setCount(content + "");
                                            maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                                        } else
                                            maintainGoodsShopCarDao.delete(new String[]{"goodsNolyOneId"},
                                                    new String[]{"" + childId});
                                    }

                                } else {
                                    //单品判断是否存在
                                    List<MaintainGoodsShopCar> maintainGoodsShopCarList = maintainGoodsShopCarDao.query
                                            ("goodsNolyOneId", maintainGoodsBean.getGood_id() + "");
                                    // If no row matches the key, nothing is written, yet
                                    // DELETE_SUCCESS is still sent below, which only triggers a
                                    // refresh.
                                    if (maintainGoodsShopCarList.size() > 0) {
                                        int newCount = 0;
                                        for (int i = 0; i < maintainGoodsShopCarList.size(); i++) {
                                            int beanCount = StrUtil.parseInt(maintainGoodsShopCarList.get(i).getCount());
                                            newCount = beanCount + newCount;
                                        }
                                        int count2 = StrUtil.parseInt(maintainGoodsBean.getCount());
                                        int content = newCount - count2;
                                        if (content > 0) {
                                            maintainGoodsBean.setCount(content + "");
                                            maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                                        } else
                                            maintainGoodsShopCarDao.delete(new String[]{"goodsNolyOneId"},
                                                    new String[]{"" + maintainGoodsBean.getGood_id()});
                                    }

                                }

                            }
                            Message message = new Message();
                            message.what = DELETE_SUCCESS;
                            message.obj = "删除订单成功";
                            mHandler.sendMessage(message);
                        } catch (SQLException e) {
                            e.printStackTrace();
                            Message message = new Message();
                            message.what = DELETE_FILED;
                            message.obj = "删除订单失败";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 删除本地数据库保养商品
     */
    public void delectMaintainGoodsCart(final List<MaintainGoodsShopCar> maintainGoodsShopCars) {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    public void run() {
                        try {
                            maintainGoodsShopCarDao.delete(maintainGoodsShopCars);
                            Message message = new Message();
                            message.what = CLEAR_SHOPCAR_SUCCESS;
                            message.obj = "";
                            mHandler.sendMessage(message);
                        } catch (SQLException e) {
                            e.printStackTrace();
                            Message message = new Message();
                            message.what = CLEAR_SHOPCAR_FILED;
                            message.obj = "";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 查询本地数据库保养商品
     */
    private void queryAllMaintainGoodsCart() {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    public void run() {
                        try {
                            // A null result is turned into an empty list so the handler can always
                            // call size() and iterate.
                            List<MaintainGoodsShopCar> goodsShopCars = maintainGoodsShopCarDao.queryAll();
                            if (goodsShopCars == null)
                                goodsShopCars = new ArrayList<MaintainGoodsShopCar>();
                            Message message = new Message();
                            message.what = QUERY_SUCCESS;
                            // Carries the list itself, which the handler copies into
                            // maintainGoodsShopCarList on the main thread.
                            message.obj = goodsShopCars;
                            mHandler.sendMessage(message);
                        } catch (SQLException e) {
                            Message message = new Message();
                            message.what = QUERY_FILED;
                            message.obj = "数据库查询失败";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 商品、详情页面的适配器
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
            // Reads the title array by the same index as getItem, so both lists must keep the same
            // length and order.
            return mCommodityTabs[position];
        }
    }

    @Override
    protected void onDestroy() {
        // Only the RxBus default instance is told to unsubscribe here; the handler and the thread
        // pool are not touched.
        super.onDestroy();
        RxBus.getDefault().unSubcribe();
    }


}
