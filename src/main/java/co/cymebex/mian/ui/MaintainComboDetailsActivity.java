/*
 * Shows one maintenance package or item passed in by intent, lets the user change its quantity,
 * and keeps a cart in a local database with a running total and points. Quantity clicks are posted
 * on RxBus as INFO_TAOCAN messages, and this activity's own subscription turns them into save or
 * delete tasks on MyThreadPool. Those tasks report back through mHandler with a result code. Each
 * successful write reloads the whole cart, and the SUCCESS_SELECT branch redraws the cart badge,
 * the payable amount and the points from maintainGoodsShopCars and scale_by. The popup list, the
 * clear button and the order button all work on that last loaded list, so the DAO built in
 * onCreate must exist before any task runs.
 */
package co.cymebex.mian.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MaintainGoodsPopAdapter;
import co.cymebex.mian.bean.MaintainGoodsShopCar;
import co.cymebex.mian.bean.MaintainListModel;
import co.cymebex.mian.bean.TallyOrder;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.view.ExpandListView;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeRelativeLayout;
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

/**
 * 保养优惠套餐详情
 */
public class MaintainComboDetailsActivity extends ActivitySupport implements View.OnClickListener {
    @InjectView(R.id.iv_img)
    ImageView ivImg;
    @InjectView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @InjectView(R.id.tv_total_original_price)
    TextView tvTotalOriginalPrice;
    @InjectView(R.id.btn_specifications)
    Button btnSpecifications;
    @InjectView(R.id.nomber)
    BGABadgeRelativeLayout nomber;
    @InjectView(R.id.pop_product_minus)
    ImageView popProductMinus;
    @InjectView(R.id.pop_product_count)
    TextView popProductCount;
    @InjectView(R.id.pop_product_add)
    ImageView popProductAdd;
    @InjectView(R.id.ll_count_parent)
    LinearLayout llCountParent;
    @InjectView(R.id.elv_goods)
    ExpandListView elvGoods;
    @InjectView(R.id.tv_gift_des)
    TextView tvGiftDes;
    @InjectView(R.id.ll_shade)
    LinearLayout llShade;
    @InjectView(R.id.tv_clear_miantain_car)
    TextView tvClearMiantainCar;
    @InjectView(R.id.lv_maintain_goods)
    ListView lvMaintainGoods;
    @InjectView(R.id.ll_maintain_shopcar)
    LinearLayout llMaintainShopcar;
    @InjectView(R.id.rl_shopcar_parent)
    BGABadgeLinearLayout rlShopcarParent;
    @InjectView(R.id.car_money)
    TextView carMoney;
    @InjectView(R.id.getjifen)
    TextView getjifen;
    @InjectView(R.id.ll_commit_maintain_order)
    LinearLayout llCommitMaintainOrder;
    @InjectView(R.id.tv_user_xuzhi)
    TextView tvUserXuzhi;
    @InjectView(R.id.ll_zengsong_fuwu)
    LinearLayout llZengsongFuwu;
    @InjectView(R.id.layout_re_title)
    RelativeLayout layout_re_title;

    /**
     * Result codes that worker tasks put in Message.what for mHandler. Write successes lead to a
     * cart reload, failures to a toast, and SHOW_COUNT to a redraw of this item's count.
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
     * Cart rows from the last database load. They are replaced on every SUCCESS_SELECT and used by
     * the popup adapter, the clear action and the order check.
     */
    List<MaintainGoodsShopCar> maintainGoodsShopCars;
    /**
     * Created in onCreate, and only when the maintainGoods extra is present.
     */
    BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;

    String mid;
    private Observable observable;
    private Subscription subscription;
    /**
     * The package or item shown on this page. Its count mirrors the quantity widgets and is
     * rewritten by clicks, by clearing and by SHOW_COUNT.
     */
    private MaintainListModel.DataBean.ListBeanXX maintainGoods;
    /**
     * Built as a field while the activity is created on the main thread, so this Handler runs on
     * the main looper. Thread-pool tasks send their results here, which keeps every view change on
     * the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // After a successful save the cart is read again, and a Message with what 11
                    // and an empty Bundle is posted on RxBus for other subscribers.
                    selectMaintainGoodsCart();
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    message.obj = bundle;
                    message.what = 11;
                    RxBus.getDefault().post(message);
                    break;
                case FILED:
                    ToastUtil.showShort(context, "添加购物车失败");
                    break;
                case FILED_SELECT:
                    ToastUtil.showShort(context, "查询购物车失败");
                    break;
                case SUCCESS_SELECT:
                    // An empty cart hides the badge. Otherwise the badge shows the number of rows,
                    // not the sum of their counts, at the top right, 13 dp in from the edge.
                    maintainGoodsShopCars = (List<MaintainGoodsShopCar>) msg.obj;
                    if (maintainGoodsShopCars.size() == 0) {
                        rlShopcarParent.hiddenBadge();
                    } else {
                        rlShopcarParent.showCirclePointBadge();
                        rlShopcarParent.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                        rlShopcarParent.getBadgeViewHelper().setBadgeHorizontalMarginDp(13);
                        rlShopcarParent.showTextBadge(maintainGoodsShopCars.size() + "");
                    }
                    // The total restarts at zero on each load and adds price times count for each
                    // row through BigDecimalUtil with a scale argument of 2. For rows of 12.50 × 2
                    // and 3.00 × 1 it becomes 25.00 + 3.00 = 28.00. Each row's total_price and
                    // count must be numeric strings, because Double.parseDouble throws otherwise.
                    actual_payment = 0;
                    if (maintainGoodsShopCars.size() > 0) {
                        for (int i = 0; i < maintainGoodsShopCars.size(); i++) {
                            double price = Double.parseDouble(maintainGoodsShopCars.get(i).getTotal_price());
                            double num = Double.parseDouble(maintainGoodsShopCars.get(i).getCount());
                            actual_payment = BigDecimalUtil.add(actual_payment, BigDecimalUtil.mul(price, num, 2), 2);
                        }
                        carMoney.setText("实付款：" + BigDecimalUtil.format(actual_payment) + "元");
                        // Points are scale_by times the total, cut to an int by the cast. A total
                        // of 28.00 gives 28 points with the default "1.0" and 42 with "1.5".
                        int integralNumByPrice = (int) BigDecimalUtil.mul(StrUtil.parseDouble(scale_by), actual_payment, 2);
                        StrUtil.setText(getjifen, "赠：" + integralNumByPrice + "积分");
                    } else {
                        // With an empty cart the popup list is rebuilt from the empty list, but
                        // only if the popup adapter has been created before.
                        carMoney.setText("实付款：0.00元");
                        if (maintainGoodsPopAdapter != null) {
                            showMiantainShopCar();
                        }
                        StrUtil.setText(getjifen, "赠：0积分");
                    }
                    break;
                case CLEAR_SHOPCAR_FILED:
                    ToastUtil.showShort(context, "清空购物车失败");
                    break;
                case CLEAR_SHOPCAR_SUCCESS:
                    selectMaintainGoodsCart();
                    Message message1 = new Message();
                    Bundle bundle1 = new Bundle();
                    message1.obj = bundle1;
                    message1.what = 11;
                    RxBus.getDefault().post(message1);
                    break;
                case DELETE_ORDER_SUCCESS:
                    selectMaintainGoodsCart();
                    Message messagedd = new Message();
                    Bundle bundledd = new Bundle();
                    messagedd.obj = bundledd;
                    messagedd.what = 11;
                    RxBus.getDefault().post(messagedd);
                    break;
                case DELETE_ORDER_FILED:
                    ToastUtil.showShort(context, "删除订单失败");
                    break;
                case SHOW_COUNT:
                    // msg.obj holds the summed count string from selectCount. Storing it on
                    // maintainGoods and rerunning initDataCount redraws the counter or the badge.
                    maintainGoods.setCount(msg.obj.toString());
                    initDataCount();
                    break;
            }
        }
    };
    /**
     * Points ratio as a string. It stays "1.0" until a getAmount request succeeds, and a failed
     * request leaves the current value in place.
     */
    String scale_by = "1.0";
    /**
     * Payable total of the loaded cart, recomputed from zero on each SUCCESS_SELECT.
     */
    private double actual_payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, because injection finds each field's
        // view in the layout just set.
        setContentView(R.layout.activity_maintain_combo_details);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        mid = intent.getStringExtra("mid");
        maintainGoods = (MaintainListModel.DataBean.ListBeanXX) intent.getSerializableExtra("maintainGoods");
        // Everything below runs only when the maintainGoods extra is present, including the DAO,
        // the bus subscription and the click listeners.
        if (null != maintainGoods) {
            setCtenterTitle(maintainGoods.getGoods_name() + "");
            PImageLoaderUtils.getInstance().displayIMG(maintainGoods.getImg(), ivImg, context);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the image viewer with a one-item photo list starting at index 0. The
                    // new-task flag is added because the start goes through context.
                    List<String> list = new ArrayList<String>();
                    list.add(maintainGoods.getImg());
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) list);
                    intent.putExtra("index", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            MainTainComboDesAdapter goodsAdapter = new MainTainComboDesAdapter(context, maintainGoods.getGoods());
            // elvGoods lists the package's goods entries through MainTainComboDesAdapter.
            elvGoods.setAdapter(goodsAdapter);
            // A gift flag of 1 hides the gift section. A flag of 2 fills it with numbered lines
            // and also sets the user notice; for example, gifts A×2 and B×1 give "1.A 2次\n2.B
            // 1次\n". Any other value leaves both as the layout has them.
            if (maintainGoods.getIs_maintain_gift() == 1) {
                llZengsongFuwu.setVisibility(View.GONE);
            } else {
                if (maintainGoods.getIs_maintain_gift() == 2) {
                    List<MaintainListModel.DataBean.ListBeanXX.GiftBean> gift = maintainGoods.getGift();
                    String yuanyingzhang = "";
                    for (int i = 0; i < gift.size(); i++) {
                        String yuanyingzhang_item = (i + 1) + "." + gift.get(i).getGift_name() + " " + gift.get(i).getGift_num() + "次\n";
                        yuanyingzhang = yuanyingzhang + yuanyingzhang_item;
                    }
                    StrUtil.setText(tvGiftDes, "" + yuanyingzhang);
                    StrUtil.setText(tvUserXuzhi, "用户须知：\n\n" + maintainGoods.getContent());

                }
            }
            StrUtil.setText(tvGoodsPrice, "¥" + maintainGoods.getTotal_price());
            StrUtil.setText(tvTotalOriginalPrice, "¥" + maintainGoods.getTotal_original_price());
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
            // original price shows crossed out.
            tvTotalOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            initDataCount();
            // The DAO must be built before selectMaintainGoodsCart below, because the cart query
            // task uses it.
            maintainGoodsShopCarDao = new BaseDaoImpl<MaintainGoodsShopCar, Integer>(context, MaintainGoodsShopCar.class);
            //初始化RxBus接收对象
            observable = RxBus.getDefault().register(Message.class);
            // Messages are delivered on the main thread. INFO_TAOCAN saves the row when
            // delect_or_add is true and otherwise updates or removes it by count. INFO_TAOCAN_ADD
            // merges a row keyed by id, color and size. Both codes require message.obj to be a
            // Bundle, because of the cast.
            subscription = observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Message>() {
                        @Override
                        public void call(Message message) {
                            switch (message.what) {
                                case BusConfig.INFO_TAOCAN:
                                    L.e("_______________________数据传回_________________________________");
                                    MaintainGoodsShopCar maintainGoodsCart = (MaintainGoodsShopCar) ((Bundle) message.obj).getSerializable("maintainGoods");
                                    boolean delect_or_add = ((Bundle) message.obj).getBoolean("delect_or_add", false);
                                    if (null != maintainGoodsCart) {
                                        if (delect_or_add) {
                                            saveMaintainGoodsToCart(maintainGoodsCart);
                                        } else {
                                            delectMaintainGoodsCartById(maintainGoodsCart);
                                        }
                                    }
                                    break;
                                case BusConfig.INFO_TAOCAN_ADD:
                                    MaintainGoodsShopCar maintainGoods = (MaintainGoodsShopCar) ((Bundle) message.obj).getSerializable("maintainGoods");
                                    L.e("SINGLE——————————————=" + maintainGoods.toString());
                                    saveMaintainSingleGoodsToCar(maintainGoods);
                                    break;
                            }
                        }
                    });
            // The ratio request is started before the first cart load. If the cart result arrives
            // first, the points are computed with the default ratio.
            getAmount();
            selectMaintainGoodsCart();
            rlShopcarParent.setOnClickListener(this);
            llShade.setOnClickListener(this);
            llCommitMaintainOrder.setOnClickListener(this);
            popProductMinus.setOnClickListener(this);
            popProductAdd.setOnClickListener(this);
            tvClearMiantainCar.setOnClickListener(this);
        }
    }

    public void initDataCount() {
        // Class 1, and class 2 without a price list, both show the plus/minus counter; minus and
        // the number appear only when the count is above 0. Class 2 with a price list shows the
        // specifications button and a count badge on nomber instead. Any other class value changes
        // nothing.
        if (maintainGoods.getMaintain_class() == 1) {
            //单品
            llCountParent.setVisibility(View.VISIBLE);
            btnSpecifications.setVisibility(View.GONE);
            if (StrUtil.parseInt(maintainGoods.getCount())  > 0) {
                popProductMinus.setVisibility(View.VISIBLE);
                popProductCount.setVisibility(View.VISIBLE);
                popProductCount.setText(maintainGoods.getCount() + "");
            } else {
                popProductMinus.setVisibility(View.INVISIBLE);
                popProductCount.setVisibility(View.INVISIBLE);
                popProductCount.setText("0");
            }
            // The badge on nomber is hidden whenever the counter is used, because the count shows
            // as a number there.
            nomber.hiddenBadge();
        } else if (maintainGoods.getMaintain_class() == 2) {
            //系列
            if (maintainGoods.getPricelist() != null && maintainGoods.getPricelist().size() > 0) {
                btnSpecifications.setVisibility(View.VISIBLE);
                llCountParent.setVisibility(View.GONE);
                if (StrUtil.parseInt(maintainGoods.getCount()) <= 0) {
                    nomber.hiddenBadge();
                } else {
                    nomber.showCirclePointBadge();
                    nomber.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                    nomber.showTextBadge(StrUtil.parseInt(maintainGoods.getCount()) + "");
                }
            } else {
                btnSpecifications.setVisibility(View.GONE);
                llCountParent.setVisibility(View.VISIBLE);
                if (StrUtil.parseInt(maintainGoods.getCount()) > 0) {
                    popProductMinus.setVisibility(View.VISIBLE);
                    popProductCount.setVisibility(View.VISIBLE);
                    popProductCount.setText(maintainGoods.getCount() + "");
                } else {
                    popProductMinus.setVisibility(View.INVISIBLE);
                    popProductCount.setVisibility(View.INVISIBLE);
                    popProductCount.setText("0");
                }
                nomber.hiddenBadge();
            }
        }
    }

    /**
     * 加载积分比例
     */
    private void getAmount() {
        // Sends an empty addressid, and takes only scale_by from the reply.
        Map<String, String> map = new HashMap<>();
        map.put("addressid", "");
        ProgressSubscriber<TallyOrder> subscriber = new ProgressSubscriber<TallyOrder>(context) {
            @Override
            public void onSuccess(TallyOrder bespeakModel) {
                super.onSuccess(bespeakModel);
                scale_by = bespeakModel.getData().getScale_by();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().tallyOrder(subscriber, map, context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers only when onCreate skipped setup because maintainGoods was missing. No
        // subscriber is attached here.
        if (observable == null) {
            observable = RxBus.getDefault().register(Message.class);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads the cart and repeats the what-11 bus post, so changes
        // made on other screens show up.
        selectMaintainGoodsCart();
        Message message = new Message();
        Bundle bundle = new Bundle();
        message.obj = bundle;
        message.what = 11;
        RxBus.getDefault().post(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery so that callbacks no longer touch the views of a destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 存购物车
     *
     * @param maintainGoodsBean
     */
    private void saveMaintainGoodsToCart(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    @Override
                    public void run() {
                        L.e("________________________数据库开始存入_____________________________");
                        try {
                            // Builds the row's key, goodsNolyOneId. Class 1 uses goods_common_id
                            // alone. Other classes use id_color_size when both color and size ids
                            // are set, so 7, "3" and "5" give "7_3_5"; otherwise they use
                            // goods_common_id alone.
                            if (maintainGoodsBean.getMaintain_class() == 1) {
                                maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "");
                            } else {
                                if (!TextUtils.isEmpty(maintainGoodsBean.getColorId()) &&
                                        !TextUtils.isEmpty(maintainGoodsBean.getSizeId())) {
                                    L.e("Goods_common_id=" + maintainGoodsBean.getGoods_common_id() + "" +
                                            "  ColorId=" + maintainGoodsBean.getColorId() +
                                            "  SizeId=" + maintainGoodsBean.getSizeId());
                                    maintainGoodsBean.setGoodsNolyOneId(
                                            maintainGoodsBean.getGoods_common_id() + "_"
                                                    + maintainGoodsBean.getColorId() + "_"
                                                    + maintainGoodsBean.getSizeId());
                                    // For a color-size key, the incoming count is replaced by the
                                    // sum of the counts already stored under that key, so stored
                                    // rows of 2 and 1 give "3". With no stored rows the incoming
                                    // count is kept.
                                    List<MaintainGoodsShopCar> maintainGoodsShopCarList = maintainGoodsShopCarDao.query("goodsNolyOneId", maintainGoodsBean.getGoodsNolyOneId());
                                    if (maintainGoodsShopCarList.size() > 0) {
                                        int numCount = 0;
                                        for (int i = 0; i < maintainGoodsShopCarList.size(); i++) {
                                            numCount = numCount + StrUtil.parseInt(maintainGoodsShopCarList.get(i).getCount());
                                        }
                                        maintainGoodsBean.setCount(numCount + "");
                                    }
                                } else {
                                    maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "");
                                }
                            }
                            // Writes the row as a new or an existing record. SUCCESS then reloads
                            // the cart, and FILED shows a toast.
                            maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                            Message msg = new Message();
                            msg.what = SUCCESS;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        } catch (SQLException e) {
                            L.e("__________________________数据库存入失败______________________________");
                            L.e("修改失败！");
                            Message msg = new Message();
                            msg.what = FILED;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * 存购物车
     *
     * @param maintainGoodsBean
     */
    private void saveMaintainSingleGoodsToCar(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The key here is always id_color_size, even when the color or size id
                            // is empty.
                            maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "_" +
                                    maintainGoodsBean.getColorId() + "_" + maintainGoodsBean.getSizeId());
                            List<MaintainGoodsShopCar> maintainGoodsShopCarList =
                                    maintainGoodsShopCarDao.query("goodsNolyOneId",
                                            maintainGoodsBean.getGoodsNolyOneId() + "");
                            if (maintainGoodsShopCarList != null) {
                                if (maintainGoodsShopCarList.size() > 0) {
                                    try {
                                        // Merges only with the first matching row: a stored "2"
                                        // plus an incoming "1" saves "3". Any exception during the
                                        // merge falls back to saving the incoming row unchanged.
                                        MaintainGoodsShopCar maintainGoodsShopCar = maintainGoodsShopCarList.get(0);
                                        maintainGoodsBean.setCount((StrUtil.parseInt(maintainGoodsShopCar.getCount())
                                                + StrUtil.parseInt(maintainGoodsBean.getCount())) + "");
                                        maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                                    } catch (Exception e) {
                                        maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                                    }
                                } else {
                                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                                }
                            } else {
                                // A null query result is treated the same as no match.
                                maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                            }
                            Message msg = new Message();
                            msg.what = SUCCESS;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        } catch (SQLException e) {
                            L.e("修改失败！");
                            Message msg = new Message();
                            msg.what = FILED;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );

    }

    /**
     * 根据ID 删除购物车订单
     *
     * @param maintainGoodsBean
     */
    private void delectMaintainGoodsCartById(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Forces the key to goods_common_id alone, so only a row stored under
                            // that plain key is matched. A count above 0 updates the row, and 0 or
                            // less deletes it; for example, pressing minus at 1 sends count 0 and
                            // removes the row.
                            maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "");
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
                            Message msg = new Message();
                            msg.what = DELETE_ORDER_FILED;
                            msg.obj = "删除订单失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * 清空购物车
     */
    public void delectMaintainGoodsCart() {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Deletes the rows held in maintainGoodsShopCars from the last load
                            // instead of querying again. Success reloads the cart and posts the
                            // what-11 message.
                            maintainGoodsShopCarDao.delete(maintainGoodsShopCars);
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
                }
        );
    }

    /**
     * 从数据库中查出所有购物车的 数据
     */
    private void selectMaintainGoodsCart() {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null result is swapped for an empty list, so SUCCESS_SELECT can
                            // call size() without checking for null.
                            List<MaintainGoodsShopCar> maintainGoodsList = maintainGoodsShopCarDao.queryAll();
                            List<MaintainGoodsShopCar> emptyList = new ArrayList<MaintainGoodsShopCar>();
                            if (maintainGoodsList == null) {
                                maintainGoodsList = emptyList;
                            }
                            Message msg = new Message();
                            msg.what = SUCCESS_SELECT;
                            msg.obj = maintainGoodsList;
                            mHandler.sendMessage(msg);
                        } catch (SQLException e) {
                            Message msg = new Message();
                            msg.what = FILED_SELECT;
                            msg.obj = "数据库查询失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );
    }

    MaintainGoodsPopAdapter maintainGoodsPopAdapter;
    boolean isShowMiantainShopCar = false;

    private void showMiantainShopCar() {
        // Rebuilt on each popup open and on an empty reload, and wraps the current
        // maintainGoodsShopCars. Each plus or minus in the popup writes the row and then recounts
        // this page's item through selectCount. Both callbacks return false.
        maintainGoodsPopAdapter = new MaintainGoodsPopAdapter(context, maintainGoodsShopCars, new MaintainGoodsPopAdapter.OnMiantainShopCarStatusListener() {
            @Override
            public boolean onAddMaintainGoods(MaintainGoodsShopCar shopCar) {
                saveCarGoodsToCart(shopCar);
                selectCount();
                return false;
            }

            @Override
            public boolean onMinusMaintainGoods(MaintainGoodsShopCar shopCar) {
                delectCarByIdMin(shopCar);
                selectCount();
                return false;
            }
        });
        lvMaintainGoods.setAdapter(maintainGoodsPopAdapter);
    }

    /**
     * 对购物车列表进行改变
     *
     * @param maintainGoodsBean
     */
    private void saveCarGoodsToCart(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    @Override
                    public void run() {
                        L.e("________________________数据库开始存入_____________________________");
                        // Stamps the row with this page's mid before saving.
                        maintainGoodsBean.setMid(mid + "");
                        try {
                            // For any class other than 1, the count becomes one more than the sum
                            // stored under the row's key, so stored rows of 2 and 1 save "4".
                            // Class 1 rows are saved with the count the adapter set.
                            if (maintainGoodsBean.getMaintain_class() != 1) {
                                List<MaintainGoodsShopCar> goodsShopCarList = maintainGoodsShopCarDao.query("goodsNolyOneId", maintainGoodsBean.getGoodsNolyOneId());
                                if (goodsShopCarList.size() > 0) {
                                    int count = 0;
                                    for (int i = 0; i < goodsShopCarList.size(); i++) {
                                        count = count + StrUtil.parseInt(goodsShopCarList.get(i).getCount());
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
                            L.e("__________________________数据库存入失败______________________________");
                            L.e("修改失败！");
                            Message msg = new Message();
                            msg.what = FILED;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );

    }

    /**
     * 商品减少
     *
     * @param maintainGoodsBean
     */
    private void delectCarByIdMin(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Keeps the row's own key. A count above 0 updates the row and 0 or
                            // less deletes it; either success reloads the cart.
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
                            Message msg = new Message();
                            msg.what = DELETE_ORDER_FILED;
                            msg.obj = "删除订单失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );
    }

    private void selectCount() {
        MyThreadPool.getInstance().submit(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String goodsNoly = "";
                            // Class 1 counts the rows keyed by goods_common_id, while other
                            // classes query the empty key. The sum is sent as SHOW_COUNT, so rows
                            // of 2 and 3 give "5".
                            if (maintainGoods.getMaintain_class() == 1) {
                                goodsNoly = maintainGoods.getGoods_common_id() + "";
                            } else {
                                goodsNoly = "";
                            }
                            List<MaintainGoodsShopCar> maintainGoodsShopCarList = maintainGoodsShopCarDao.query("goodsNolyOneId", goodsNoly);
                            int count = 0;
                            for (int i = 0; i < maintainGoodsShopCarList.size(); i++) {
                                count = count + StrUtil.parseInt(maintainGoodsShopCarList.get(i).getCount());
                            }
                            Message msg = new Message();
                            msg.obj = count + "";
                            msg.what = SHOW_COUNT;
                            mHandler.sendMessage(msg);
                        } catch (Exception e) {

                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_product_minus:
                // Minus takes the shown number less one; at 1 the result is 0, which hides minus
                // and the number. The new count goes on the bus with delect_or_add false, so the
                // row is updated or, at 0, deleted.
                int minonenumm = Integer.parseInt(popProductCount.getText().toString()) - 1;
                if (minonenumm < 1) {
                    popProductMinus.setVisibility(View.INVISIBLE);
                    popProductCount.setVisibility(View.INVISIBLE);
                } else {
                    popProductCount.setText(minonenumm + "");
                }
                maintainGoods.setCount(minonenumm + "");
                Message minmessage = new Message();
                Bundle minbundel = new Bundle();
                minbundel.putSerializable("maintainGoods", getMaintainGoodsShopCar(maintainGoods, minonenumm));
                minbundel.putBoolean("delect_or_add", false);
                minmessage.obj = minbundel;
                minmessage.what = BusConfig.INFO_TAOCAN;
                RxBus.getDefault().post(minmessage);
                break;
            case R.id.pop_product_add:
                // Plus is capped at 99: at 99 it shows a toast and stops, and at 98 it shows 99.
                // The row is then posted with delect_or_add true so that it is saved.
                int addnum = Integer.parseInt(popProductCount.getText().toString());
                if (addnum >= 99) {
                    ToastUtil.showShort(context, "商品最大数量为99");
                    return;
                }
                addnum = addnum + 1;
                popProductCount.setText(addnum + "");
                if (Integer.parseInt(popProductCount.getText().toString()) >= 1) {
                    popProductMinus.setVisibility(View.VISIBLE);
                    popProductCount.setVisibility(View.VISIBLE);
                }
                maintainGoods.setCount(addnum + "");
                Message addmessage = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("maintainGoods", getMaintainGoodsShopCar(maintainGoods, addnum));
                bundle.putBoolean("delect_or_add", true);
                addmessage.obj = bundle;
                addmessage.what = BusConfig.INFO_TAOCAN;
                RxBus.getDefault().post(addmessage);
                break;
            case R.id.ll_shade:
                // Tapping the shade closes both the popup list and its backdrop.
                llMaintainShopcar.setVisibility(View.GONE);
                llShade.setVisibility(View.GONE);
                isShowMiantainShopCar = false;
                break;
            case R.id.tv_clear_miantain_car:
                // Clearing sets this item's count to an empty string at once. The database delete
                // and the cart reload follow on the worker thread.
                delectMaintainGoodsCart();
                maintainGoods.setCount("");
                initDataCount();
                break;
            case R.id.rl_shopcar_parent:
                // Toggles the popup. Opening it rebuilds the list adapter from the rows of the
                // last load.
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
            case R.id.ll_commit_maintain_order:
                // Requires at least one loaded cart row. It then opens the order screen with
                // is4sOrGeneral "1" and mid as modleinfoid, and finishes this screen.
                if (maintainGoodsShopCars == null || maintainGoodsShopCars.size() < 1) {
                    ToastUtil.showShort(context, "你的购物车还没商品，请添加后再试！");
                    return;
                }
                if (!TextUtils.isEmpty(mid + "")) {
                    Intent intentTallyOrder = new Intent(context, MaintainTallyOrderActivity.class);
                    intentTallyOrder.putExtra("is4sOrGeneral", "1");
                    intentTallyOrder.putExtra("modleinfoid", mid + "");
                    startActivity(intentTallyOrder);
                    finish();
                }
                break;
        }
    }

    /**
     * Builds a cart row from the shown item with the given count. Class 1 takes the package
     * prices. Class 2 takes the first goods entry's price and id, so its goods list must not be
     * empty. guige and pricelist are stored as fastjson strings. Size, color, their ids and
     * goods_id are left blank, so saveMaintainGoodsToCart keys such rows by goods_common_id alone.
     */
    private MaintainGoodsShopCar getMaintainGoodsShopCar(MaintainListModel.DataBean.ListBeanXX maintainBean, int count) {
        MaintainGoodsShopCar maintainGoodsShopCar = new MaintainGoodsShopCar();
        maintainGoodsShopCar.setGoods_common_id(maintainBean.getGoods_common_id());
        maintainGoodsShopCar.setGoods_name(maintainBean.getGoods_name());
        maintainGoodsShopCar.setImg(maintainBean.getImg());
        if (maintainBean.getMaintain_class() == 1) {
            maintainGoodsShopCar.setTotal_price(maintainBean.getTotal_price());
            maintainGoodsShopCar.setTotal_price_true(maintainBean.getTotal_price());
            maintainGoodsShopCar.setTotal_original_price(maintainBean.getTotal_original_price());
            maintainGoodsShopCar.setDescribe(maintainBean.getDescribe());
        } else if (maintainBean.getMaintain_class() == 2) {
            maintainGoodsShopCar.setTotal_price(maintainBean.getGoods().get(0).getGoods_price());
            maintainGoodsShopCar.setSingleton_price(maintainBean.getGoods().get(0).getGoods_price());
            maintainGoodsShopCar.setDescribe(maintainBean.getDescribe());
            maintainGoodsShopCar.setGood_id(maintainBean.getGoods().get(0).getGoods_id());
        }
        maintainGoodsShopCar.setIs_maintain_gift(maintainBean.getIs_maintain_gift());
        if (maintainBean.getIs_maintain_gift() == 1) {

        } else if (maintainBean.getIs_maintain_gift() == 2) {
            // Gift text uses the same numbered format as the page, for example "1.A 2次\n".
            String yuanyingzhang = "";
            for (int i = 0; i < maintainBean.getGift().size(); i++) {
                String yuanyingzhang_item = (i + 1) + "." + maintainBean.getGift().get(i).getGift_name() + " " +
                        maintainBean.getGift().get(i).getGift_num() + "次\n";
                yuanyingzhang = yuanyingzhang + yuanyingzhang_item;
            }
            maintainGoodsShopCar.setGift(yuanyingzhang);
        }
        maintainGoodsShopCar.setMid(mid + "");
        maintainGoodsShopCar.setType(maintainBean.getType());
        maintainGoodsShopCar.setMaintain_id(maintainBean.getMaintain_id());
        maintainGoodsShopCar.setMaintain_name(maintainBean.getMaintain_name());
        maintainGoodsShopCar.setMaintain_class(maintainBean.getMaintain_class());
        maintainGoodsShopCar.setWork_price(maintainBean.getWork_price());
        maintainGoodsShopCar.setGuige(JSON.toJSONString(maintainBean.getGuige()));
        maintainGoodsShopCar.setPricelist(JSON.toJSONString(maintainBean.getPricelist()));
        maintainGoodsShopCar.setSale_month(maintainBean.getSale_month() + "");
        maintainGoodsShopCar.setGood_comment(maintainBean.getGood_comment() + "");
        maintainGoodsShopCar.setCount(count + "");
        maintainGoodsShopCar.setSize("");
        maintainGoodsShopCar.setColor("");
        maintainGoodsShopCar.setColorId("");
        maintainGoodsShopCar.setSizeId("");
        maintainGoodsShopCar.setGoods_id("");
        return maintainGoodsShopCar;
    }


    /**
     * Lists the package's goods entries. Each row shows an image, a description, a name, a price
     * and a struck-through original price.
     */
    private class MainTainComboDesAdapter extends CommonAdapter<MaintainListModel.DataBean.ListBeanXX.GoodsBean> {

        public MainTainComboDesAdapter(Context context, List<MaintainListModel.DataBean.ListBeanXX.GoodsBean> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MaintainListModel.DataBean.ListBeanXX.GoodsBean des = mDatas.get(position);
            // Reuses convertView when one is given; otherwise a new row is inflated without a
            // parent. ViewHolder.get then looks up each child by id within the row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_maintain_combo_des, null);
            }
            TextView tvTotalPrice = ViewHolder.get(convertView, R.id.tv_total_price);
            TextView tvTotalOriginalPrice = ViewHolder.get(convertView, R.id.tv_total_original_price);
            TextView tvTitle = ViewHolder.get(convertView, R.id.tv_des);
            TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
            ImageView ivImg = ViewHolder.get(convertView, R.id.iv_img);

            PImageLoaderUtils.getInstance().displayIMG(des.getImg(), ivImg, context);
            StrUtil.setText(tvTitle, des.getDescribe());
            StrUtil.setText(tvName, des.getGoods_name());
            StrUtil.setText(tvTotalPrice, "¥" + des.getGoods_price());
            StrUtil.setText(tvTotalOriginalPrice, "¥" + des.getOriginal_price());
            tvTotalOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            return convertView;
        }
    }

}
