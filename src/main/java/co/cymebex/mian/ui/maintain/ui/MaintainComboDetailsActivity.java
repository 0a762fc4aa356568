/*
 * Shows one maintenance package received through the launching Intent (image, component list, gift
 * services and prices) and keeps a local cart of such packages in a database table through
 * BaseDaoImpl. Each cart write, decrement, clear and full query runs on MyThreadPool and reports
 * back by posting a message code to mHandler. Each successful save, decrement or clear calls
 * queryAllMaintainGoodsCart. Its QUERY_SUCCESS message then refreshes the cart list, badge,
 * per-package count and totals. A network request fetches the points ratio scale_by used in those
 * totals, and the commit button forwards the car extras to MaintainTallyOrderActivity once the
 * cart holds rows.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import co.cymebex.mian.ui.maintain.bean.MaintainListModel.DataBean.ListBeanXX;
import co.cymebex.mian.ui.shop.bean.TallyOrder;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保养详情
 */
public class MaintainComboDetailsActivity extends ActivitySupport {

    /**
     * Message codes that worker runnables post to mHandler; they must stay distinct because
     * handleMessage switches on them, and the _FILED codes mark failures.
     */
    private static final int SAVE_SUCCESS = 1901;
    private static final int SAVE_FILED = 1902;
    private static final int QUERY_SUCCESS = 1903;
    private static final int QUERY_FILED = 1904;
    private static final int CLEAR_SHOPCAR_FILED = 1905;
    private static final int CLEAR_SHOPCAR_SUCCESS = 1906;
    private static final int DELETE_SUCCESS = 1907;
    private static final int DELETE_FILED = 1908;


    /**
     * Filled by ButterKnife.bind in onCreate; these view fields are null until that call.
     */
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.getjifen)
    TextView getjifen;
    @BindView(R.id.car_money)
    TextView carMoney;
    @BindView(R.id.rl_shopcar_parent)
    BGABadgeLinearLayout rlShopcarParent;
    @BindView(R.id.ll_commit_maintain_order)
    LinearLayout llCommitMaintainOrder;
    @BindView(R.id.ll_maintain_shopcar)
    LinearLayout llMaintainShopcar;
    @BindView(R.id.tv_clear_miantain_car)
    TextView tvClearMiantainCar;
    @BindView(R.id.pop_product_minus)
    ImageView popProductMinus;
    @BindView(R.id.pop_product_count)
    TextView popProductCount;
    @BindView(R.id.pop_product_add)
    ImageView popProductAdd;
    @BindView(R.id.ll_count_parent)
    LinearLayout llCountParent;
    @BindView(R.id.ll_shade)
    LinearLayout llShade;
    @BindView(R.id.lv_maintain_goods)
    ListView lvMaintainGoods;
    @BindView(R.id.ll_zengsong_fuwu)
    LinearLayout llZengsongFuwu;
    /**
     * This id is taken from the com.mireren.paysdk R class, not the app's own R.
     */
    @BindView(com.mireren.paysdk.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_gift_des)
    TextView tvGiftDes;
    @BindView(R.id.tv_user_xuzhi)
    TextView tvUserXuzhi;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_total_original_price)
    TextView tvTotalOriginalPrice;


    /**
     * Created in onCreate and shared by every pool runnable; it must be assigned before
     * queryAllMaintainGoodsCart or any save or delete is submitted.
     */
    private BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;
    /**
     * Backing list handed to maintainGoodsPopAdapter; the handler clears and refills this same
     * instance instead of replacing it, then calls notifyDataSetChanged.
     */
    private List<MaintainGoodsShopCar> maintainGoodsShopCarList;
    private MaintainGoodsPopAdapter maintainGoodsPopAdapter;
    /**
     * Reset to zero and recomputed on every QUERY_SUCCESS as the sum of price times count over all
     * cart rows.
     */
    private double actual_payment;
    /**
     * Package deserialized from the "maintainGoods" extra; most of onCreate and both count buttons
     * read from it.
     */
    private MaintainListModel.DataBean.ListBeanXX maintainGoods;
    /**
     * Read from extras in onCreate; mid is stamped on each cart bean, and all four are forwarded
     * to the order screen.
     */
    String mid, carstyle, plate, plate_number;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * these cases run on the main thread and may touch views while pool threads do the database
     * work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SAVE_SUCCESS:
                    queryAllMaintainGoodsCart();
                    break;
                case SAVE_FILED:
                    showToastFiled("添加购物车失败");
                    break;
                case QUERY_SUCCESS:
                    queryCount(maintainGoods);
                    // msg.obj is the list from queryAllMaintainGoodsCart, which is never null
                    // because that runnable swaps a null result for an empty list.
                    List<MaintainGoodsShopCar> list = (List<MaintainGoodsShopCar>) msg.obj;
                    maintainGoodsShopCarList.clear();
                    maintainGoodsShopCarList.addAll(list);
                    if (maintainGoodsPopAdapter != null) {
                        maintainGoodsPopAdapter.notifyDataSetChanged();
                    }
                    // The badge shows the number of cart rows, not the sum of their counts.
                    if (list.size() < 1) {
                        rlShopcarParent.hiddenBadge();
                    } else {
                        rlShopcarParent.showCirclePointBadge();
                        rlShopcarParent.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                        rlShopcarParent.getBadgeViewHelper().setBadgeHorizontalMarginDp(13);
                        rlShopcarParent.showTextBadge(list.size() + "");
                    }

                    /**
                     * 计算实付款和赠送积分
                     */
                    actual_payment = 0;
                    // Each row's product is rounded to two decimals before it is added, and the
                    // running sum is rounded again. Example: rows priced "120.50" with count "2"
                    // and "30" with count "1" give 241.00 + 30.00 = 271.00. Both strings go
                    // through Double.parseDouble, so the stored price and count must be numeric
                    // text.
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            double total_price = Double.parseDouble(list.get(i).getTotal_price());
                            double count = Double.parseDouble(list.get(i).getCount());
                            actual_payment = BigDecimalUtil.add(actual_payment, BigDecimalUtil.mul(total_price, count, 2), 2);
                        }
                        carMoney.setText("实付款：" + BigDecimalUtil.format(actual_payment) + "元");
                        // Points are scale_by times the payment, rounded to two places and then
                        // truncated by the int cast; with scale_by "0.5" and 271.00 this gives
                        // 135.5, then 135. Until getAmount answers, scale_by keeps its default
                        // "1.0".
                        int giveScore = (int) BigDecimalUtil.mul(StrUtil.parseDouble(scale_by), actual_payment, 2);
                        StrUtil.setText(getjifen, "赠：" + giveScore + "积分");
                    } else {
                        carMoney.setText("实付款：0.00元");
                        StrUtil.setText(getjifen, "赠：0积分");
                    }
                    break;
                case QUERY_FILED:
                    showToastFiled("查询购物车失败");
                    break;
                case CLEAR_SHOPCAR_FILED:
                    showToastFiled("清空购物车失败");
                    break;
                case CLEAR_SHOPCAR_SUCCESS:
                    queryAllMaintainGoodsCart();
                    break;
                case DELETE_SUCCESS:
                    queryAllMaintainGoodsCart();
                    break;
                case DELETE_FILED:
                    showToastFiled("删除订单失败");
                    break;
            }
        }
    };

    /**
     * Only packages with maintain_class 1 update the counter. It queries rows whose goodsNolyOneId
     * equals goods_common_id and shows the first row's count beside the minus button. With no row,
     * both views become INVISIBLE, which keeps their layout space. The query runs on the calling
     * thread, the main thread when called from the handler. A SQLException is only printed, and
     * the views are left as they were.
     */
    private void queryCount(ListBeanXX maintainGoods) {
        if (maintainGoods.getMaintain_class() == 1) {
            try {
                List<MaintainGoodsShopCar> list = maintainGoodsShopCarDao.query("goodsNolyOneId", "" + maintainGoods.getGoods_common_id());
                if (list.size() > 0) {
                    popProductMinus.setVisibility(View.VISIBLE);
                    popProductCount.setVisibility(View.VISIBLE);
                    popProductCount.setText("" + list.get(0).getCount());
                } else {
                    popProductMinus.setVisibility(View.INVISIBLE);
                    popProductCount.setVisibility(View.INVISIBLE);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_combo_details);
        ButterKnife.bind(this);
        // Any exception while reading extras ends onCreate here, after the layout is bound but
        // before any adapter or listener is set.
        try {
            Intent intent = getIntent();
            mid = intent.getStringExtra("mid");
            carstyle = getIntent().getStringExtra("carstyle");
            plate = getIntent().getStringExtra("plate");
            plate_number = getIntent().getStringExtra("plate_number");
            maintainGoods = (ListBeanXX) intent.getSerializableExtra("maintainGoods");
        } catch (Exception e) {
            return;
        }
        setCtenterTitle("" + maintainGoods.getGoods_name());


        /**
         * 加载保养图片
         */
        PImageLoaderUtils.getInstance().displayIMG(maintainGoods.getImg(), ivImg, context);
        // Opens ShowImageActivity with a one-element photo list at index 0; the returned bundle
        // carries the interfacename and incidentname pair for this click back to
        // RyOnClickListener.
        ivImg.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                List<String> list = new ArrayList<>();
                list.add(maintainGoods.getImg());
                Intent intent = new Intent(context, ShowImageActivity.class);
                intent.putStringArrayListExtra("photos", (ArrayList<String>) list);
                intent.putExtra("index", 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                bundle.putString("interfacename", "zt_home_maintain_taocan");
                bundle.putString("incidentname", "zt_maintain_taocan_check_bigimg");
                return bundle;
            }
        });

        /**
         * 组件列表
         */
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // The component rows come straight from maintainGoods.getGoods() and are bound by
        // MainTainComboDesAdapter below.
        recyclerView.setAdapter(new MainTainComboDesAdapter(context, R.layout.item_maintain_combo_des, maintainGoods.getGoods()));

        /**
         * 如果没有赠送服务 隐藏此项
         */
        if (maintainGoods.getIs_maintain_gift() == 1) {//无
            // Value 1 hides the gift section, and 2 fills the gift text and the user notice; any
            // other value leaves both views as the layout defines them.
            llZengsongFuwu.setVisibility(View.GONE);
        } else if (maintainGoods.getIs_maintain_gift() == 2) {//有
            List<ListBeanXX.GiftBean> gift = maintainGoods.getGift();
            String show = "";
            // Builds one numbered line per gift; for gifts A with 2 uses and B with 1 the text is
            // "1.A 2次\n2.B 1次\n".
            for (int i = 0; i < gift.size(); i++) {
                String s = (i + 1) + "." + gift.get(i).getGift_name() + " " + gift.get(i).getGift_num() + "次\n";
                show += s;
            }

            StrUtil.setText(tvGiftDes, "" + show);
            StrUtil.setText(tvUserXuzhi, "用户须知：\n\n" + maintainGoods.getContent());
        }
        StrUtil.setText(tvGoodsPrice, "¥" + maintainGoods.getTotal_price());
        StrUtil.setText(tvTotalOriginalPrice, "¥" + maintainGoods.getTotal_original_price());
        // setFlags replaces the paint's whole flag set, so anti-aliasing is set again alongside
        // the strike-through.
        tvTotalOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        /**
         * 数据库购物车
         */
        maintainGoodsShopCarList = new ArrayList<>();
        // The list and adapter are created before the first query so that the QUERY_SUCCESS branch
        // has a list to refill. Plus and minus inside the cart panel use the same save and
        // decrement paths as the package's own buttons, each bean carrying the count it adds or
        // removes.
        maintainGoodsPopAdapter = new MaintainGoodsPopAdapter(context, maintainGoodsShopCarList, new MaintainGoodsPopAdapter.OnMiantainShopCarStatusListener() {
            @Override
            public void onAddMaintainGoods(MaintainGoodsShopCar maintainGoodsBean) {
                saveMaintainGoodsToCart(maintainGoodsBean);
            }

            @Override
            public void onMinusMaintainGoods(MaintainGoodsShopCar maintainGoodsBean) {
                delectMaintainGoodsCartById(maintainGoodsBean);
            }
        });
        lvMaintainGoods.setAdapter(maintainGoodsPopAdapter);
        /**
         * 获取商品数据库
         */
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);

        // Asynchronous: the response lands in onSucceedV2 and only updates scale_by, so totals
        // already shown keep the old ratio until the next query.
        getAmount();
        /**
         * 查询购物车
         */
        queryAllMaintainGoodsCart();
        rlShopcarParent.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                // isShowMiantainShopCar mirrors whether the cart panel and shade are visible, and
                // both branches keep the three in step.
                if (isShowMiantainShopCar) {
                    llMaintainShopcar.setVisibility(View.GONE);
                    llShade.setVisibility(View.GONE);
                    isShowMiantainShopCar = false;
                } else {
                    llShade.setVisibility(View.VISIBLE);
                    llMaintainShopcar.setVisibility(View.VISIBLE);
                    isShowMiantainShopCar = true;
                }
                bundle.putString("interfacename", "zt_home_maintain_taocan");
                bundle.putString("incidentname", "zt_maintain_taocan_shop_car");
                return bundle;
            }
        });

        // Tapping the shade closes the panel and resets the flag, so the next badge tap opens it
        // again.
        llShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMaintainShopcar.setVisibility(View.GONE);
                llShade.setVisibility(View.GONE);
                isShowMiantainShopCar = false;
            }
        });

        llCommitMaintainOrder.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                // An empty cart only shows a toast, and a non-empty cart with an empty mid does
                // nothing. Otherwise the order screen starts and this activity finishes. The
                // tracking bundle is returned in every case.
                if (maintainGoodsShopCarList.size() < 1) {
                    showToastFiled("你的购物车还没商品，请添加后再试！");
                } else {
                    if (!TextUtils.isEmpty(mid)) {
                        Intent intent = new Intent(context, MaintainTallyOrderActivity.class);
                        intent.putExtra("is4sOrGeneral", "1");
                        intent.putExtra("modleinfoid", "" + mid);
                        intent.putExtra("carstyle", carstyle);
                        intent.putExtra("plate", plate);
                        intent.putExtra("plate_number", plate_number);
                        startActivity(intent);
                        finish();
                    }
                }
                bundle.putString("interfacename", "zt_home_maintain_taocan");
                bundle.putString("incidentname", "zt_maintain_taocan_commit_order");
                return bundle;
            }
        });

        popProductMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a bean with count "1" for this package, so each tap removes one unit.
                MaintainGoodsShopCar maintainGoodsShopCar = getMaintainGoodsShopCar(maintainGoods);
                delectMaintainGoodsCartById(maintainGoodsShopCar);
            }
        });
        popProductAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popProductCount holds the count set by queryCount, and parseInt needs it to be
                // integer text.
                int currentCount = Integer.parseInt(popProductCount.getText().toString());
                // The check rejects when the next count would exceed 99, so this button can raise a
                // count to 99 at most. For example, 99 gives 100 > 99 and shows the toast, while 98
                // is allowed to become 99.
                if (currentCount + 1 > 99) {
                    showToastFiled("商品最大数量为99");
                } else {
                    // The fresh bean has count "1", which saveMaintainGoodsToCart adds to whatever
                    // the matching rows already hold.
                    MaintainGoodsShopCar maintainGoodsShopCar = getMaintainGoodsShopCar(maintainGoods);
                    saveMaintainGoodsToCart(maintainGoodsShopCar);
                }
            }
        });
        tvClearMiantainCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a copy of the list currently shown, so only rows loaded by the last query
                // are deleted. A successful delete triggers a reload.
                delectMaintainGoodsCart(new ArrayList<>(maintainGoodsShopCarList));
            }
        });
    }

    /**
     * Adds this screen's interfacename before the superclass handles the bundle.
     */
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_home_maintain_taocan");
        return super.getBehaviour(bundle);
    }

    /**
     * 获取账户消费余额
     */
    private void getAmount() {
        // Posts request code 1026 with an empty addressid; the response is parsed as TallyOrder
        // and routed to onSucceedV2.
        Map<String, String> map = new HashMap<>();
        map.put("addressid", "");
        request(1026, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_USER_AMOUNT, getContext()), true, true, TallyOrder.class);
    }

    /**
     * Tracks whether the cart panel is open; the badge toggles it and the shade clears it.
     */
    private boolean isShowMiantainShopCar = false;
    /**
     * Points ratio as text, parsed with StrUtil.parseDouble when totals are computed and replaced
     * by the 1026 response.
     */
    String scale_by = "1.0";

    /**
     * Only request code 1026 is handled; its scale_by replaces the ratio used by later total
     * calculations.
     */
    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1026:
                TallyOrder result = (TallyOrder) model;
                scale_by = result.getData().getScale_by();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubcribe();
    }

    /**
     * 存入购物车数据库
     */
    private void saveMaintainGoodsToCart(final MaintainGoodsShopCar maintainGoodsBean) {
        // Runs on MyThreadPool. The lookup key is goods_common_id for maintain_class 1,
        // good_id_colorId_sizeId when both colour and size ids are set, and good_id otherwise. The
        // counts of all rows with that key are summed, the bean's own count is added, and the
        // result is written into the bean before saveOrUpdate. An existing row of "3" plus an
        // incoming "1" is saved as "4". With no matching row, the bean is saved with its own
        // count.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                L.e("________________________数据库开始存入_____________________________");
                try {
                    if (maintainGoodsBean.getMaintain_class() == 1) {
                        List<MaintainGoodsShopCar> list = maintainGoodsShopCarDao.query("goodsNolyOneId", "" + maintainGoodsBean.getGoods_common_id());
                        if (list.size() > 0) {
                            int countAll = 0;
                            for (int i = 0; i < list.size(); i++) {
                                int count = StrUtil.parseInt(list.get(i).getCount());
                                countAll += count;
                            }
                            countAll = countAll + StrUtil.parseInt(maintainGoodsBean.getCount());
                            maintainGoodsBean.setCount("" + countAll);
                        }
                    } else {
                        // Beans built by getMaintainGoodsShopCar carry empty colour and size ids,
                        // so for them this check fails and the good_id key below is used.
                        if (!TextUtils.isEmpty(maintainGoodsBean.getColorId()) && !TextUtils.isEmpty(maintainGoodsBean.getSizeId())) {
                            String goodsNolyOneId = maintainGoodsBean.getGood_id() + "_" + maintainGoodsBean.getColorId() + "_" + maintainGoodsBean.getSizeId();
                            List<MaintainGoodsShopCar> list = maintainGoodsShopCarDao.query("goodsNolyOneId", goodsNolyOneId);
                            if (list.size() > 0) {
                                int countAll = 0;
                                for (int i = 0; i < list.size(); i++) {
                                    int count = StrUtil.parseInt(list.get(i).getCount());
                                    countAll += count;
                                }
                                countAll = countAll + StrUtil.parseInt(maintainGoodsBean.getCount());
                                maintainGoodsBean.setCount("" + countAll);
                            }
                        } else {
                            List<MaintainGoodsShopCar> list = maintainGoodsShopCarDao.query("goodsNolyOneId", "" + maintainGoodsBean.getGood_id());
                            if (list.size() > 0) {
                                int countAll = 0;
                                for (int i = 0; i < list.size(); i++) {
                                    int count = StrUtil.parseInt(list.get(i).getCount());
                                    countAll += count;
                                }
                                countAll = countAll + StrUtil.parseInt(maintainGoodsBean.getCount());
                                maintainGoodsBean.setCount("" + countAll);
                            }
                        }
                    }

                    // Reached whether or not a row matched; only a SQLException from the query or
                    // the save posts SAVE_FILED, and success makes the handler reload the cart.
                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    Message msg = new Message();
                    msg.what = SAVE_SUCCESS;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    L.e("__________________________数据库存入失败______________________________");
                    L.e("修改失败！");
                    Message msg = new Message();
                    msg.what = SAVE_FILED;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 从购物车数据库减少商品
     */
    private void delectMaintainGoodsCartById(final MaintainGoodsShopCar maintainGoodsBean) {
        // Mirrors saveMaintainGoodsToCart with the same three keys but subtracts the bean's count
        // from the summed counts of matching rows. A positive remainder is written into the bean
        // and saved; zero or less deletes the rows with that key. Rows totaling 2 minus 1 leave
        // "1"; a total of 1 minus 1 removes them. When no row matches nothing changes, yet
        // DELETE_SUCCESS is still posted, which only reloads the cart.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (maintainGoodsBean.getMaintain_class() == 1) {
                        List<MaintainGoodsShopCar> list = maintainGoodsShopCarDao.query("goodsNolyOneId", "" + maintainGoodsBean.getGoods_common_id());
                        if (list.size() > 0) {
                            int countAll = 0;
                            for (int i = 0; i < list.size(); i++) {
                                int count = StrUtil.parseInt(list.get(i).getCount());
                                countAll += count;
                            }
                            countAll = countAll - StrUtil.parseInt(maintainGoodsBean.getCount());
                            if (countAll > 0) {
                                maintainGoodsBean.setCount("" + countAll);
                                maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                            } else {
                                // Deletion matches on the key column, so every row sharing this
                                // goodsNolyOneId is removed, not just one.
                                maintainGoodsShopCarDao.delete(new String[]{"goodsNolyOneId"}, new String[]{"" + maintainGoodsBean.getGoods_common_id()});
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(maintainGoodsBean.getColorId()) && !TextUtils.isEmpty(maintainGoodsBean.getSizeId())) {
                            String goodsNolyOneId = maintainGoodsBean.getGood_id() + "_" + maintainGoodsBean.getColorId() + "_" + maintainGoodsBean.getSizeId();
                            List<MaintainGoodsShopCar> list = maintainGoodsShopCarDao.query("goodsNolyOneId", "" + goodsNolyOneId);
                            if (list.size() > 0) {
                                int countAll = 0;
                                for (int i = 0; i < list.size(); i++) {
                                    int count = StrUtil.parseInt(list.get(i).getCount());
                                    countAll += count;
                                }
                                countAll = countAll - StrUtil.parseInt(maintainGoodsBean.getCount());
                                if (countAll > 0) {
                                    maintainGoodsBean.setCount("" + countAll);
                                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                                } else {
                                    maintainGoodsShopCarDao.delete(new String[]{"goodsNolyOneId"}, new String[]{"" + goodsNolyOneId});
                                }
                            }
                        } else {
                            List<MaintainGoodsShopCar> list = maintainGoodsShopCarDao.query("goodsNolyOneId", "" + maintainGoodsBean.getGood_id());
                            if (list.size() > 0) {
                                int countAll = 0;
                                for (int i = 0; i < list.size(); i++) {
                                    int count = StrUtil.parseInt(list.get(i).getCount());
                                    countAll += count;
                                }
                                countAll = countAll - StrUtil.parseInt(maintainGoodsBean.getCount());
                                if (countAll > 0) {
                                    maintainGoodsBean.setCount("" + countAll);
                                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                                } else {
                                    maintainGoodsShopCarDao.delete(new String[]{"goodsNolyOneId"}, new String[]{"" + maintainGoodsBean.getGood_id()});
                                }
                            }
                        }
                    }
                    Message msg = new Message();
                    msg.what = DELETE_SUCCESS;
                    msg.obj = "删除订单成功";
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = DELETE_FILED;
                    msg.obj = "删除订单失败";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 清空购物车数据库
     */
    public void delectMaintainGoodsCart(final List<MaintainGoodsShopCar> list) {
        // Deletes exactly the beans passed in, on a pool thread; success posts
        // CLEAR_SHOPCAR_SUCCESS, whose reload resets the badge and totals.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    maintainGoodsShopCarDao.delete(list);
                    Message msg = new Message();
                    msg.what = CLEAR_SHOPCAR_SUCCESS;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = CLEAR_SHOPCAR_FILED;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 数据库查询操作
     */
    private void queryAllMaintainGoodsCart() {
        // Loads every cart row on a pool thread and hands the list to the handler in msg.obj; a
        // SQLException posts QUERY_FILED, which only shows a toast and leaves the displayed cart
        // unchanged.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MaintainGoodsShopCar> list = maintainGoodsShopCarDao.queryAll();
                    // Replacing null with an empty list lets the QUERY_SUCCESS branch call size
                    // and addAll without a null check.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    Message msg = new Message();
                    msg.what = QUERY_SUCCESS;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    Message msg = new Message();
                    msg.what = QUERY_FILED;
                    msg.obj = "数据库查询失败";
                    mHandler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Converts the displayed package into a new cart bean with count "1". The key goodsNolyOneId
     * is goods_common_id for maintain_class 1 and good_id for class 2; any other class leaves both
     * id and key unset. Gift text uses the same numbered format as the on-screen gift list. Size,
     * colour, their ids and goods_id are set to empty strings.
     */
    private MaintainGoodsShopCar getMaintainGoodsShopCar(ListBeanXX maintainGoodsItemBean) {

        MaintainGoodsShopCar maintainGoodsBean = new MaintainGoodsShopCar();
        maintainGoodsBean.setGoods_name(maintainGoodsItemBean.getGoods_name());
        maintainGoodsBean.setImg(maintainGoodsItemBean.getImg());
        maintainGoodsBean.setDescribe(maintainGoodsItemBean.getDescribe());
        maintainGoodsBean.setTotal_price(maintainGoodsItemBean.getTotal_price());
        maintainGoodsBean.setTotal_original_price(maintainGoodsItemBean.getTotal_original_price());
        if (maintainGoodsItemBean.getMaintain_class() == 1) {
            maintainGoodsBean.setGoods_common_id(maintainGoodsItemBean.getGoods_common_id());
            maintainGoodsBean.setGoodsNolyOneId(maintainGoodsItemBean.getGoods_common_id() + "");
        } else if (maintainGoodsItemBean.getMaintain_class() == 2) {
            maintainGoodsBean.setGood_id(maintainGoodsItemBean.getGood_id());
            maintainGoodsBean.setGoodsNolyOneId(maintainGoodsItemBean.getGood_id() + "");
        }
        maintainGoodsBean.setIs_maintain_gift(maintainGoodsItemBean.getIs_maintain_gift());
        if (maintainGoodsItemBean.getIs_maintain_gift() == 1) {//无

        } else if (maintainGoodsItemBean.getIs_maintain_gift() == 2) {//有
            String show = "";
            for (int i = 0; i < maintainGoodsItemBean.getGift().size(); i++) {
                String s = (i + 1) + "." + maintainGoodsItemBean.getGift().get(i).getGift_name() + " " + maintainGoodsItemBean.getGift().get(i).getGift_num() + "次\n";
                show += s;
            }
            maintainGoodsBean.setGift(show);//赠品
        }
        // String concatenation turns an absent mid extra into the text "null" instead of a null
        // field.
        maintainGoodsBean.setMid("" + mid);
        maintainGoodsBean.setType(maintainGoodsItemBean.getType());
        maintainGoodsBean.setMaintain_id(maintainGoodsItemBean.getMaintain_id());
        maintainGoodsBean.setMaintain_name(maintainGoodsItemBean.getMaintain_name());
        maintainGoodsBean.setMaintain_class(maintainGoodsItemBean.getMaintain_class());
        maintainGoodsBean.setWork_price(maintainGoodsItemBean.getWork_price());
        // The nested spec and price objects are flattened to JSON text with fastjson and stored as
        // strings on the bean.
        maintainGoodsBean.setGuige(JSON.toJSONString(maintainGoodsItemBean.getGuige()));
        maintainGoodsBean.setPricelist(JSON.toJSONString(maintainGoodsItemBean.getPricelist()));
        maintainGoodsBean.setSale_month(maintainGoodsItemBean.getSale_month() + "");
        maintainGoodsBean.setGood_comment(maintainGoodsItemBean.getGood_comment() + "");
        maintainGoodsBean.setCount("1");
        maintainGoodsBean.setSize("");
        maintainGoodsBean.setColor("");
        maintainGoodsBean.setColorId("");
        maintainGoodsBean.setSizeId("");
        maintainGoodsBean.setGoods_id("");


        return maintainGoodsBean;
    }

    /**
     * Binds each component of the package into item_maintain_combo_des: image, description, name,
     * and the current and original prices, with the original price struck through.
     */
    private class MainTainComboDesAdapter extends CommonAdapter<ListBeanXX.GoodsBean> {

        public MainTainComboDesAdapter(Context context, int layoutId, List<ListBeanXX.GoodsBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ListBeanXX.GoodsBean o, int position) {
            TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
            TextView tvTotalOriginalPrice = holder.getView(R.id.tv_total_original_price);
            TextView tvShopcarDes = holder.getView(R.id.tv_des);
            TextView tvName = holder.getView(R.id.tv_name);
            ImageView imageView = holder.getView(R.id.iv_img);

            // Applied on every bind; as in onCreate, the paint's flags are replaced outright, so
            // anti-aliasing is set together with the strike-through.
            tvTotalOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            /**
             * 加载组件图片
             */
            PImageLoaderUtils.getInstance().displayIMG(o.getImg(), imageView, context);

            StrUtil.setText(tvShopcarDes, o.getDescribe());
            StrUtil.setText(tvName, o.getGoods_name());
            StrUtil.setText(tvTotalPrice, "¥" + o.getGoods_price());
            StrUtil.setText(tvTotalOriginalPrice, "¥" + o.getOriginal_price());

        }
    }
}
