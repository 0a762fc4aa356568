/*
 * Shows the signed-in user's shopping cart, read from a local ORM table, in an expandable list,
 * and handles select-all, edit mode, delete, add-to-favourites and checkout. Database reads and
 * writes and list scans run as tasks on MyThreadPool, and each task reports back by posting a
 * message code to mhandler, whose handleMessage updates the widgets. After any load, the rows are
 * wrapped in one synthetic store group held in mListGoods and handed to MyExpandableListAdapter,
 * which reports the running total and select-all state back through a listener. Checkout goes
 * through several steps: setForSelect collects the checked rows, the handler stores that bundle
 * and sends request 6016 to the server, and onSucceedV2 then either opens TallyOrderActivity or
 * marks the goods the server returned as sold out and reloads.
 */
package co.cymebex.mian.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.DefaultModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.MyExpandableListAdapter;
import co.cymebex.mian.ui.shop.bean.CheckUserCart;
import co.cymebex.mian.ui.shop.bean.GoodsList;
import co.cymebex.mian.ui.shop.bean.GoodsListCheck;
import co.cymebex.mian.ui.shop.bean.ShopCarCheck;
import co.cymebex.mian.ui.shop.bean.ShopCarList;
import co.cymebex.mian.utils.BundleHandler;
import co.cymebex.mian.utils.RyDialogUtils;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on ActivitySupport for the title bar, the context, the toast helpers, and the
 * request/onSucceedV2/onFailedV2 network round trip used below.
 */
public class ShopCarActivity extends ActivitySupport {

    Button add_guanzhu, delete;
    CheckBox ivSelectAll;
    /**
     * Last total reported by the adapter's change callback. It is passed to TallyOrderActivity as
     * "pricesall", so it must be current before checkout opens that screen.
     */
    private double moneyAll;
    ExpandableListView expandableListView;
    TextView btnSettle;
    TextView tvCountMoney;
    /**
     * Forwards adapter and CheckInputTypeUtils messages to this activity's toasts. It is only
     * assigned late in onCreate, after setAdapter has run, which is why onCreate registers it with
     * the adapter a second time.
     */
    OnAdapterToastListener onAdapterToastListener;
    /**
     * 编辑状态下全选按钮
     */
    CheckBox edit_ivSelectAll;

    RelativeLayout rlShoppingCartEmpty, rlBottomBar, bottom_tools;
    /**
     * 编辑购物车后底部对应的布局
     */
    private RelativeLayout edit_rlBottomBar;

    private MyExpandableListAdapter adapter;

    /**
     * 从数据库查到的值
     */
    private List<ShopCarList> mListGoods = new ArrayList<ShopCarList>();
    /**
     * Message codes posted to mhandler by the background tasks. Each task posts exactly one of
     * them when it finishes.
     */
    private static final int FILED = 1000;
    private static final int SUCCESS = 1001;
    private static final int FORLIST = 1002;
    private static final int FORLIST_FILED = 1003;
    private static final int IS_EDIT = 1004;
    private static final int ADDCOLLECT = 1005;
    private static final int DELETE_SUCCESS = 1006;
    private static final int DELETE_FILED = 1008;
    private static final int SUG = 1009;
    private static final int DELETE_NO_GOODS = 1010;
    private static final int UPDATE_SUCCESS = 1011;
    private static final int ISEXIST = 1012;

    /**
     * Receives the results of the pool tasks and updates the views. It also keeps the checkout
     * bundle through setUser_cart, so onSucceedV2 can read it back with getUser_cart when request
     * 6016 answers.
     */
    BundleHandler mhandler = new BundleHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the loading dialog, including messages that were not preceded
            // by select(); closing it here covers both success and failure of the query.
            DialogUtil.stopDialogLoading(context);
            switch (msg.what) {
                case FILED:
                    showToastFiled(msg.obj.toString());
                    break;
                // Rebuilds mListGoods from scratch as a single group that holds every cart row.
                // The group has an empty id and starts selected (isTrue 1).
                case SUCCESS:
                    mListGoods.clear();
                    ShopCarList shopCarList = new ShopCarList();
                    shopCarList.setStoreName("示例商城");
                    shopCarList.setStoreType("1");
                    shopCarList.setId("");
                    shopCarList.setIsTrue(1);
                    List<ShopCar> mShopCar = (List<ShopCar>) msg.obj;
                    // A non-empty cart hides the empty view and shows the bottom tools and the
                    // Edit title button.
                    if (mShopCar.size() > 0) {
                        bottom_tools.setVisibility(View.VISIBLE);
                        edit_ivSelectAll.setChecked(false);
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        titleBar.setRightTitleVisibility(View.VISIBLE);
                        shopCarList.setGoodslist(mShopCar);
                        try {
                            mListGoods.remove(0);
                        } catch (Exception e) {
                        }
                        mListGoods.add(shopCarList);
                        // Hands the rebuilt list to the adapter, recomputes the total and expands
                        // the group.
                        requestShoppingCartList();
                        // rlBottomBar is visible only outside edit mode, so freshly loaded rows
                        // get their isEdit flag reset to 0 to match.
                        if (rlBottomBar.getVisibility() == View.VISIBLE) {
                            setEditData(false);
                        }
                    } else {
                        titleBar.setRightTitleVisibility(View.GONE);
                        bottom_tools.setVisibility(View.GONE);
                        edit_ivSelectAll.setChecked(false);
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        // Still pushes the now-empty list to the adapter, so rows shown earlier
                        // disappear.
                        requestShoppingCartList();
                    }
                    break;
                // Posted by setForSelect. The bundle is kept on the handler for the later
                // response, and the ids of every cart row, not only the checked ones, are sent to
                // CHECK_USER_CART as request 6016.
                case FORLIST:
                    Bundle bundle = (Bundle) msg.obj;
                    mhandler.setUser_cart(bundle);
                    Map<String, String> mStringMap = new HashMap<String, String>();
                    mStringMap.put("cartlist", bundle.getString("shopcarcheckAll"));
                    request(6016, HttpIntent.getInstance().netPostParams(mStringMap, UrlConfig.CHECK_USER_CART, getContext()), true, true, CheckUserCart.class);
                    break;
                case FORLIST_FILED:
                    // setForSelect found no checked row, so no request is sent.
                    CheckInputTypeUtils.getInstaces(context).showTextInfo(50001, onAdapterToastListener);
                    break;
                case IS_EDIT:
                    adapter.notifyDataSetChanged();
                    break;
                // The buffer holds the comma-joined ids of the checked rows; it is empty when
                // nothing is checked.
                case ADDCOLLECT:
                    StringBuffer mString = (StringBuffer) msg.obj;
                    if (!TextUtils.isEmpty(mString.toString())) {
                        setListCollect(mString);
                    } else {
                        CheckInputTypeUtils.getInstaces(context).showTextInfo(50001, onAdapterToastListener);
                    }
                    break;
                // msg.obj is the user's rows queried again after the delete, so the list is
                // rebuilt from what is still in the table.
                case DELETE_SUCCESS:
                    mListGoods.clear();
                    ShopCarList mShopCarList = new ShopCarList();
                    mShopCarList.setStoreName("示例商城");
                    mShopCarList.setStoreType("1");
                    mShopCarList.setId("");
                    mShopCarList.setIsTrue(1);
                    mShopCarList.setGoodslist((List<ShopCar>) msg.obj);
                    // A null or empty result switches to the empty view and forces the normal
                    // (non-edit) bottom bar and the Edit title back on.
                    if (mShopCarList.getGoodslist() != null) {
                        if (mShopCarList.getGoodslist().size() > 0) {
                            noData(false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            titleBar.setRightTitleVisibility(View.VISIBLE);
                            mListGoods.add(mShopCarList);
                        } else {
                            noData(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            rlBottomBar.setVisibility(View.VISIBLE);
                            edit_rlBottomBar.setVisibility(View.GONE);
                            setRightTitle(mString(R.string.edit));
                            titleBar.setRightTitleVisibility(View.GONE);
                        }
                    } else {
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        rlBottomBar.setVisibility(View.VISIBLE);
                        edit_rlBottomBar.setVisibility(View.GONE);
                        setRightTitle(mString(R.string.edit));
                        setEditData(false);
                        titleBar.setRightTitleVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    CheckInputTypeUtils.getInstaces(context).showTextInfo(50002, onAdapterToastListener);
                    // Recomputes the total after the delete so the footer no longer counts the
                    // removed rows.
                    adapter.getAllMoney(null);
                    break;
                case DELETE_FILED:
                    CheckInputTypeUtils.getInstaces(context).showTextInfo(50003, onAdapterToastListener);
                    break;
                // Posted by setAllSelect after it changed the select flags. The total is
                // recomputed and the list redrawn.
                case SUG:
                    adapter.getAllMoney(null);
                    adapter.notifyDataSetChanged();
                    break;
                case DELETE_NO_GOODS:
                    showToastFiled("请选择商品");
                    break;
                // Posted by updateCared after the sold-out marks are written. Reloading from the
                // table shows them.
                case UPDATE_SUCCESS:
                    select();
                    break;
                // Posted by isSelect. "isexist" is true when at least one checked row's goods id
                // was in the server's list, and then checkout is refused. Otherwise the order
                // screen opens with the goods JSON and the current total.
                case ISEXIST:
                    Bundle mb = (Bundle) msg.obj;
                    if (mb.getBoolean("isexist", false)) {
                        showToastFiled("选择的商品里面存在已下架的商品");
                    } else {
                        startActivity(new Intent(context, TallyOrderActivity.class).putExtra("shopcar", mb.getString("goodslist")).putExtra("pricesall", moneyAll));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The order of steps matters: initView must bind expandableListView before setAdapter uses it,
     * and shopCarDao must exist before select() queries it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcar);
        setCtenterTitle(R.string.shopcar);
        PImageLoaderUtils.getInstance().displayIMG(R.drawable.ic_shopping_cart_empty, (ImageView) findViewById(R.id.imageView), context);
        setRightTitle(mString(R.string.edit));
        titleBar.setRightTitleVisibility(View.GONE);
        // 编辑事件
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible rlBottomBar means normal mode, so this click enters edit mode;
                // otherwise it returns to normal mode. Each branch swaps the two bottom bars and
                // the title text and sets every row's isEdit flag.
                if (rlBottomBar.getVisibility() == View.VISIBLE) {
                    rlBottomBar.setVisibility(View.GONE);
                    edit_rlBottomBar.setVisibility(View.VISIBLE);
                    setRightTitle(mString(R.string.finish));
                    // 设置编辑状态
                    setEditData(true);
                } else {
                    rlBottomBar.setVisibility(View.VISIBLE);
                    edit_rlBottomBar.setVisibility(View.GONE);
                    setRightTitle(mString(R.string.edit));
                    setEditData(false);
                }
            }
        });
        // 数据库ORM
        shopCarDao = new BaseDaoImpl<ShopCar, Integer>(context, ShopCar.class);
        initView();
        setAdapter();
        // 查询数据库
        select();
        // The checkout click starts the collection in setForSelect and returns the bundle filled
        // with the interface and event names for RyOnClickListener.
        btnSettle.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                // 结算
                setForSelect();
                bundle.putString("interfacename", "zt_shop_shop_car");
                bundle.putString("incidentname", "zt_shop_car_tally_order");
                return bundle;
            }
        });
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String str) {
                ShopCarActivity.this.showToastSuccess(str);
            }

            @Override
            public void onFiled(String msg) {
                ShopCarActivity.this.showToastFiled(msg);
            }
        };
        adapter.setOnAdapterToastListener(onAdapterToastListener);

    }

    /**
     * Tags every behaviour bundle from this screen with the cart interface name before the base
     * class handles it.
     */
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_shop_shop_car");
        return super.getBehaviour(bundle);
    }

    /**
     * Reloads the cart from the table each time the activity returns from the stopped state, so
     * rows written by other screens appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 查询数据库
        select();
    }

    /**
     * Copies the rows on the calling thread, then scans the copy on the pool. sc collects the
     * checked rows, scc their goods ids, and sca the goods ids of all rows. For example, rows with
     * isTrue 1, 0, 1 give sc and scc two entries each and sca three. The three lists are
     * serialised with fastjson into one bundle under "goodslist", "shopcarcheck" and
     * "shopcarcheckAll".
     */
    private void setForSelect() {
        final List<ShopCar> mCarGoods = mListGoods.isEmpty() ? new ArrayList<ShopCar>() : new ArrayList<ShopCar>(mListGoods.get(0).getGoodslist());
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                List<ShopCar> sc = new ArrayList<ShopCar>();
                List<ShopCarCheck> scc = new ArrayList<ShopCarCheck>();
                List<ShopCarCheck> sca = new ArrayList<ShopCarCheck>();
                for (int d = 0; d < mCarGoods.size(); d++) {
                    // This string test and the integer test below both check isTrue == 1.
                    String mString = mCarGoods.get(d).getIsTrue() + "";
                    if ("1".equals(mString)) {
                        sc.add(mCarGoods.get(d));
                    }
                    if (mCarGoods.get(d).getIsTrue() == 1) {
                        ShopCarCheck shopcarcheck = new ShopCarCheck();
                        shopcarcheck.setGoodsid(mCarGoods.get(d).getGoodid());
                        scc.add(shopcarcheck);
                    }
                    ShopCarCheck shopcarcheck = new ShopCarCheck();
                    shopcarcheck.setGoodsid(mCarGoods.get(d).getGoodid());
                    sca.add(shopcarcheck);
                }
                // With nothing checked, FORLIST_FILED is posted instead and no bundle is built.
                if (sc.size() > 0) {
                    GoodsList mGoodsList = new GoodsList();
                    mGoodsList.setGoodslist(sc);
                    GoodsListCheck goodsCheck = new GoodsListCheck();
                    goodsCheck.setGoodslist(scc);
                    GoodsListCheck goodslistcheckAll = new GoodsListCheck();
                    goodslistcheckAll.setGoodslist(sca);
                    Message m = new Message();
                    m.what = FORLIST;
                    Bundle mB = new Bundle();
                    mB.putString("goodslist", JSON.toJSONString(mGoodsList));
                    mB.putString("shopcarcheckAll", JSON.toJSONString(goodslistcheckAll));
                    mB.putString("shopcarcheck", JSON.toJSONString(goodsCheck));
                    m.obj = mB;
                    mhandler.sendMessage(m);
                } else {
                    Message m = new Message();
                    m.what = FORLIST_FILED;
                    m.obj = "";
                    mhandler.sendMessage(m);
                }
            }
        });
    }

    /**
     * With an empty list it only shows a toast and returns. Otherwise it sets isEdit to 1 or 0 on
     * every row on the pool, then posts IS_EDIT so the adapter redraws.
     */
    private void setEditData(final boolean isEdit) {
        if (mListGoods != null) {
            if (mListGoods.size() <= 0) {
                showToastFiled("请到到商品页面添加商品");
                return;
            }
        } else {
            return;
        }
        MyThreadPool.getInstance().submit(new Runnable() {

            @Override
            public void run() {
                for (int a = 0; a < mListGoods.size(); a++) {
                    // A group whose goods list is null throws here; the catch skips that group and
                    // keeps going.
                    try {
                        for (int i = 0; i < mListGoods.get(a).getGoodslist().size(); i++) {
                            if (isEdit) {
                                // 设置编辑状态
                                mListGoods.get(a).getGoodslist().get(i).setIsEdit(1);
                            } else {
                                // 设置完成状态
                                mListGoods.get(a).getGoodslist().get(i).setIsEdit(0);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // IS_EDIT is posted even when some groups were skipped.
                Message m = new Message();
                m.what = IS_EDIT;
                m.obj = "";
                mhandler.sendMessage(m);
            }
        });
    }

    /**
     * The adapter is bound once here; later loads only swap its list in updateListView.
     */
    private void setAdapter() {
        adapter = new MyExpandableListAdapter(this);
        adapter.setOnAdapterToastListener(onAdapterToastListener);
        expandableListView.setAdapter(adapter);
        // 隐藏分组前的方形
        expandableListView.setGroupIndicator(null);
        // 点击分组不展开
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning true consumes the group click, so groups never collapse; expandAllGroup
            // keeps them open.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * ORM access to the cart table with Integer keys; every query, delete, save and update on it
     * runs inside pool tasks.
     */
    BaseDaoImpl<ShopCar, Integer> shopCarDao;

    /**
     * Binds the views and wires the footer buttons. The two select-all boxes mirror each other so
     * both bars stay in step.
     */
    private void initView() {
        expandableListView = (ExpandableListView) $(R.id.expandableListView);
        ivSelectAll = (CheckBox) $(R.id.ivSelectAll);
        btnSettle = (TextView) $(R.id.btnSettle);
        tvCountMoney = (TextView) $(R.id.tvCountMoney);
        rlShoppingCartEmpty = (RelativeLayout) $(R.id.rlShoppingCartEmpty);
        rlBottomBar = (RelativeLayout) $(R.id.rlBottomBar);
        edit_rlBottomBar = (RelativeLayout) $(R.id.edit_rlBottomBar);
        edit_ivSelectAll = (CheckBox) $(R.id.edit_ivSelectAll);
        add_guanzhu = (Button) $(R.id.add_guanzhu);
        delete = (Button) $(R.id.delete);
        bottom_tools = (RelativeLayout) $(R.id.bottom_tools);
        // Applies select-all or deselect-all to every row, then copies the state to the edit-mode
        // box.
        ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivSelectAll.isChecked()) {
                    // 全选
                    setAllSelect(true);
                    edit_ivSelectAll.setChecked(true);
                } else {
                    // 全不选
                    setAllSelect(false);
                    edit_ivSelectAll.setChecked(false);
                }
            }
        });
        edit_ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_ivSelectAll.isChecked()) {
                    // 全选
                    setAllSelect(true);
                    ivSelectAll.setChecked(true);
                } else {
                    // 全不选
                    setAllSelect(false);
                    ivSelectAll.setChecked(false);
                }
            }
        });
        // Collects the checked rows' ids for the favourites request.
        add_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddCollectGoods(true);
            }
        });
        // Guards before the confirmation dialog: a null list or a null goods list in the first
        // group only shows a toast. The Cancel callback does nothing.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListGoods == null) {
                    CheckInputTypeUtils.getInstaces(context).showTextInfo(50001, onAdapterToastListener);
                } else {
                    if (mListGoods.get(0).getGoodslist() == null) {
                        CheckInputTypeUtils.getInstaces(context).showTextInfo(50001, onAdapterToastListener);
                    } else {
                        RyDialogUtils.getInstaces(context).showDialogInfo("是否要删除商品？", "取消", "删除", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears both select-all boxes before deleting, since the
                                // remaining rows start out unchecked in their display.
                                edit_ivSelectAll.setChecked(false);
                                ivSelectAll.setChecked(false);
                                getAddCollectGoods(false);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs in one of two modes. With isFlag true it appends each checked row's goods id and a
     * comma, so ids 12 and 34 give "12,34,", and posts ADDCOLLECT. With isFlag false it gathers
     * the checked rows, deletes them through shopCarDao, queries the user's rows again and posts
     * DELETE_SUCCESS; it posts DELETE_NO_GOODS when nothing is checked and DELETE_FILED on
     * SQLException.
     */
    private void getAddCollectGoods(final boolean isFlag) {
        if (mListGoods.get(0).getGoodslist() != null) {
            MyThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    StringBuffer mString = null;
                    List<ShopCar> mCarList = null;
                    if (isFlag) {
                        mString = new StringBuffer();
                    } else {
                        mCarList = new ArrayList<ShopCar>();
                    }
                    for (int a = 0; a < mListGoods.size(); a++) {
                        // The handler only ever adds one group to mListGoods, so group 0's size
                        // bounds the inner loop.
                        for (int i = 0; i < mListGoods.get(0).getGoodslist().size(); i++) {
                            if (mListGoods.get(a).getGoodslist().get(i).getIsTrue() == 1) {
                                if (isFlag) {
                                    mString.append(mListGoods.get(a).getGoodslist().get(i).getGoodsid()).append(",");
                                } else {
                                    mCarList.add(mListGoods.get(a).getGoodslist().get(i));
                                }
                            }

                        }
                    }
                    if (isFlag) {
                        Message m = new Message();
                        m.what = ADDCOLLECT;
                        m.obj = mString;
                        mhandler.sendMessage(m);
                    } else {
                        try {
                            if (mCarList.size() > 0) {
                                shopCarDao.delete(mCarList);
                                Message m = new Message();
                                m.what = DELETE_SUCCESS;
                                m.obj = shopCarDao.query("userid", AppConfig.loginUserinfo.getUserid() + "");
                                mhandler.sendMessage(m);
                            } else {
                                Message m = new Message();
                                m.what = DELETE_NO_GOODS;
                                m.obj = "";
                                mhandler.sendMessage(m);
                            }
                        } catch (SQLException e) {
                            Message m = new Message();
                            m.what = DELETE_FILED;
                            m.obj = "";
                            mhandler.sendMessage(m);
                        }
                    }
                }
            });
        }
    }

    /**
     * Counts how many checked goods ids from the "shopcarcheck" JSON appear in the server's list,
     * then writes the answer into the same bundle as "isexist". For example, checked ids [5, 7]
     * and a server list [7] give sum 1, so "isexist" is true.
     */
    private void isSelect(final Bundle mG, final CheckUserCart mS) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                GoodsListCheck mShopcarcheck = JSON.parseObject(mG.getString("shopcarcheck"), GoodsListCheck.class);
                int sum = 0;
                for (int d = 0; d < mShopcarcheck.getGoodslist().size(); d++) {
                    for (int s = 0; s < mS.getData().getList().size(); s++) {
                        if (mS.getData().getList().get(s).equals(mShopcarcheck.getGoodslist().get(d).getGoodsid())) {
                            sum = sum + 1;
                        }
                    }
                }
                // Both branches post ISEXIST with the same bundle; only the flag differs.
                if (sum > 0) {
                    Message m = new Message();
                    m.what = ISEXIST;
                    mG.putBoolean("isexist", true);
                    m.obj = mG;
                    mhandler.sendMessage(m);
                } else {
                    Message m = new Message();
                    m.what = ISEXIST;
                    mG.putBoolean("isexist", false);
                    m.obj = mG;
                    mhandler.sendMessage(m);
                }
            }
        });
    }

    /**
     * Parses the checked-goods JSON, and for each row whose goodid matches an id from the server,
     * sets isSoldOut to "1" and updates that row in the table. A failure on one row is logged and
     * does not stop the rest. UPDATE_SUCCESS then triggers a reload through select().
     */
    private void updateCared(final String goodString, final List<String> goodlist) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                GoodsList mCarList = JSON.parseObject(goodString, GoodsList.class);
                List<ShopCar> mShopCarList = mCarList.getGoodslist();
                for (int d = 0; d < mShopCarList.size(); d++) {
                    for (int s = 0; s < goodlist.size(); s++) {
                        try {
                            ShopCar mShopCar = mShopCarList.get(d);
                            String mSs = goodlist.get(s);
                            if (mShopCar.getGoodid().equals(mSs)) {
                                mShopCar.setIsSoldOut("1");
                                shopCarDao.update(mShopCar);
                            }
                        } catch (Exception e) {
                            L.e("_______________修改失败！____________________" + e.getMessage());
                        }
                    }
                }
                Message m = new Message();
                m.what = UPDATE_SUCCESS;
                m.obj = "";
                mhandler.sendMessage(m);
            }
        });
    }

    /**
     * Only delegates to updateListView.
     */
    private void requestShoppingCartList() {
        updateListView();
    }

    // 查询数据库
    private void select() {
        // The loading dialog opened here is closed by the handler when SUCCESS or FILED arrives.
        DialogUtil.startDialogLoading(context);
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only rows whose userid column matches the signed-in user are loaded.
                    List<ShopCar> mList = shopCarDao.query("userid", AppConfig.loginUserinfo.getUserid());
                    L.e("数据库查询：" + mList.size());
                    Message m = new Message();
                    m.what = SUCCESS;
                    m.obj = mList;
                    mhandler.sendMessage(m);
                } catch (SQLException e) {
                    L.e("数据库查询：失败");
                    Message m = new Message();
                    m.what = FILED;
                    m.obj = "数据库查询失败";
                    mhandler.sendMessage(m);
                }
            }
        });
    }

    /**
     * Gives the adapter the shared list, redraws it and asks it to recompute the total. The money
     * listener is registered again on every load.
     */
    private void updateListView() {

        adapter.setList(mListGoods);
        adapter.notifyDataSetChanged();
        adapter.getAllMoney(null);
        adapter.setOnMoneyChangeListener(new MyExpandableListAdapter.OnMoneyChangeListener() {

            @Override
            public void change(double countMoney) {
                // Keeps the total for checkout and shows it formatted with BigDecimalUtil inside
                // the count_money string.
                moneyAll = countMoney;
                tvCountMoney.setText(String.format(getString(R.string.count_money), BigDecimalUtil.format(countMoney)));
            }

            @Override
            public void checked(boolean isAll) {
                // The adapter reports whether every row is checked, and both select-all boxes
                // follow it.
                ivSelectAll.setChecked(isAll);
                edit_ivSelectAll.setChecked(isAll);
            }

            @Override
            public void success(boolean isT) {
                // On an adapter-reported success the screen leaves edit mode and reloads from the
                // table; on failure it only shows a toast.
                if (isT) {
                    rlBottomBar.setVisibility(View.VISIBLE);
                    edit_rlBottomBar.setVisibility(View.GONE);
                    setRightTitle(mString(R.string.edit));
                    setEditData(false);
                    select();
                } else {
                    showToastFiled("修改失败");
                }

            }
        });
        // 展开所有分组
        expandAllGroup();
    }

    /**
     * Expands each group by index, because group clicks are consumed and cannot open them.
     */
    private void expandAllGroup() {
        for (int i = 0; i < mListGoods.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    // 全选和反选
    private void setAllSelect(final boolean isSelect) {
        // Sets isTrue on every group and row. The first group's rows are then deleted and saved
        // again so the table holds the new flags. A SQL error is only logged, and SUG is still
        // posted. Any other exception, such as a null goods list, ends the task without a message.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int goodsGroupPosition = 0; goodsGroupPosition < mListGoods.size(); goodsGroupPosition++) {
                        if (isSelect) {
                            mListGoods.get(goodsGroupPosition).setIsTrue(1);
                        } else {
                            mListGoods.get(goodsGroupPosition).setIsTrue(0);
                        }
                        for (int i = 0; i < mListGoods.get(goodsGroupPosition).getGoodslist().size(); i++) {
                            if (isSelect) {
                                mListGoods.get(goodsGroupPosition).getGoodslist().get(i).setIsTrue(1);
                            } else {
                                mListGoods.get(goodsGroupPosition).getGoodslist().get(i).setIsTrue(0);
                            }
                        }
                    }
                    // 修改数据库状态
                    try {
                        shopCarDao.delete(mListGoods.get(0).getGoodslist());
                        shopCarDao.save(mListGoods.get(0).getGoodslist());
                    } catch (SQLException e) {
                        L.e("数据库异常:插入或者保存异常" + e.toString());
                    }
                    Message m = new Message();
                    m.what = SUG;
                    m.obj = "";
                    mhandler.sendMessage(m);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 查找控件
     */
    protected <T extends View> T $(int id) {
        // Unchecked cast: the caller's target type must match the view's real class, or a
        // ClassCastException is raised at the assignment.
        return (T) super.findViewById(id);
    }

    /**
     * Sends the comma-joined ids as "gid" to ADD_FAV as request 1028; success is confirmed in
     * onSucceedV2.
     */
    public void setListCollect(StringBuffer mString) {
        Map<String, String> mStringStringMap = new HashMap<String, String>();
        mStringStringMap.put("gid", mString.toString());
        request(1028, HttpIntent.getInstance().netPostParams(mStringStringMap, UrlConfig.ADD_FAV, getContext()), true, true,
                DefaultModel.class);
    }

    /**
     * Dispatches by the request code passed to request(): 1028 is the favourites call and 6016 is
     * the cart check.
     */
    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 1028:
                showToastSuccess("收藏成功");
                break;
            case 6016:
                // A non-empty server list starts both isSelect, which decides whether checkout is
                // blocked, and updateCared, which marks those goods sold out. An empty list goes
                // straight to the order screen with the stored goods JSON and the total. Any
                // exception, for example missing data, is swallowed.
                CheckUserCart mUserCart = (CheckUserCart) model;
                try {
                    if (mUserCart.getData().getList().size() > 0) {
                        isSelect(mhandler.getUser_cart(), mUserCart);
                        updateCared(mhandler.getUser_cart().getString("goodslist"), mUserCart.getData().getList());
                    } else {
                        startActivity(new Intent(context, TallyOrderActivity.class).putExtra("shopcar", mhandler.getUser_cart().getString("goodslist")).putExtra("pricesall", moneyAll));
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6016:
                // For request 6016 with error code "20020", the checked rows are deleted from the
                // table through the same path as the confirmed delete button.
                BaseModel mBaseModel = (BaseModel) model;
                if ("20020".equals(mBaseModel.getErrorCode())) {
                    getAddCollectGoods(false);
                }
                break;
        }
    }
}
