/*
 * Shows the logged-in user's shopping cart from a local database and lets the user select, delete,
 * favorite or check out items. Database work and loops over the item lists run as MyThreadPool
 * tasks, and each task reports back by posting a Message with one of the what-codes to mhandler,
 * which updates views on the main thread. select() loads the user's rows, and the SUCCESS case
 * wraps them in a single ShopCarList group in mListGoods. The adapter renders that group, and the
 * other actions read and write the isTrue and isEdit flags of its items. Checkout sends the items'
 * JSON to the server, marks any goods it reports as sold out, and otherwise opens
 * TallyOrderActivity with the selected goods and the total in moneyAll.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import co.cymebex.mian.adapter.MyExpandableListAdapter;
import co.cymebex.mian.bean.CheckUserCart;
import co.cymebex.mian.bean.DefaultModel;
import co.cymebex.mian.bean.GoodsList;
import co.cymebex.mian.bean.GoodsListCheck;
import co.cymebex.mian.bean.ShopCar;
import co.cymebex.mian.bean.ShopCarCheck;
import co.cymebex.mian.bean.ShopCarList;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShopCarActivity extends ActivitySupport {

    /**
     * Message what-codes posted to mhandler; each one selects one case in handleMessage, so the
     * values must stay distinct.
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
     * 购物车数据库操作
     */
    BaseDaoImpl<ShopCar, Integer> shopCarDao;
    /**
     * Settle button; its click starts the checkout flow in setForSelect.
     */
    TextView btnSettle;
    TextView tvCountMoney;
    /**
     * rlBottomBar is the normal-mode bottom bar and edit_rlBottomBar the edit-mode one; the code
     * keeps exactly one of them visible, and rlBottomBar's visibility doubles as the edit-mode
     * flag.
     */
    RelativeLayout rlBottomBar, rlShoppingCartEmpty;
    /**
     * The two select-all checkboxes, one per bottom bar, are kept in the same checked state by
     * their click listeners and by the adapter's checked callback.
     */
    CheckBox ivSelectAll;
    private RelativeLayout edit_rlBottomBar;
    CheckBox edit_ivSelectAll;
    Button add_guanzhu, delete;
    ExpandableListView expandableListView;
    RelativeLayout bottom_tools;

    /**
     * Created in setAdapter; it receives mListGoods in updateListView and reports totals and
     * selection changes back through OnMoneyChangeListener.
     */
    private MyExpandableListAdapter adapter;
    /**
     * Group list shown by the adapter; after a load it holds one group at index 0, which several
     * methods read directly. It is read and changed both on the main thread and inside pool tasks.
     */
    private List<ShopCarList> mListGoods = new ArrayList<>();
    /**
     * Last total reported by the adapter's change callback; it is passed as the "pricesall" extra
     * to the order screen.
     */
    private double moneyAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcar);
        setCtenterTitle(R.string.shopcar);
        PImageLoaderUtils.getInstance().displayIMG(R.drawable.ic_shopping_cart_empty, (ImageView) findViewById(R.id.imageView), context);
        setRightTitle(mString(R.string.edit));
        // The edit/finish title button stays hidden until a load returns at least one item.
        titleBar.setRightTitleVisibility(View.GONE);
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between normal and edit mode: swaps the bottom bars, renames the button,
                // and sets isEdit on each item through setEditData.
                if (rlBottomBar.getVisibility() == View.VISIBLE) {
                    rlBottomBar.setVisibility(View.GONE);
                    edit_rlBottomBar.setVisibility(View.VISIBLE);
                    setRightTitle(mString(R.string.finish));
                    setEditData(true);

                } else {
                    rlBottomBar.setVisibility(View.VISIBLE);
                    edit_rlBottomBar.setVisibility(View.GONE);
                    setRightTitle(mString(R.string.edit));
                    setEditData(false);
                }

            }
        });
        //数据库操作 添加  查询  更新
        shopCarDao = new BaseDaoImpl<>(context, ShopCar.class);
        // initView must run before setAdapter, which uses expandableListView, and both must run
        // before select, whose SUCCESS message touches the adapter and the views.
        initView();
        setAdapter();
        select();//查询本地数据库.添加数据
        btnSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setForSelect();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        select();
    }

    /***
     * 购物车点击结算
     */
    private void setForSelect() {
        // Copies group 0's item list on the main thread so the pool task walks a snapshot; an
        // empty cart yields an empty copy, which ends in FORLIST_FILED.
        final List<ShopCar> carGoods = mListGoods.isEmpty() ? new ArrayList<ShopCar>() : new ArrayList<ShopCar>(mListGoods.get(0).getGoodslist());
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                List<ShopCar> goodslist = new ArrayList<>();
                List<ShopCarCheck> shopCarChecks = new ArrayList<>();//forcheck
                List<ShopCarCheck> shopCarChecksall = new ArrayList<>();//check

                for (int j = 0; j < carGoods.size(); j++) {
                    // Both tests pick items whose isTrue is 1. Those items go into goodslist and
                    // shopCarChecks, while every item goes into shopCarChecksall. With 3 items of
                    // which 2 are selected, the lists hold 2, 2 and 3 entries.
                    if ("1".equals(carGoods.get(j).getIsTrue() + "")) {
                        goodslist.add(carGoods.get(j));
                    }
                    if (carGoods.get(j).getIsTrue() == 1) {
                        ShopCarCheck shopCarCheck = new ShopCarCheck();
                        shopCarCheck.setGoodsid(carGoods.get(j).getGoodid());
                        shopCarChecks.add(shopCarCheck);
                    }
                    ShopCarCheck shopCarCheck = new ShopCarCheck();
                    shopCarCheck.setGoodsid(carGoods.get(j).getGoodid());
                    shopCarChecksall.add(shopCarCheck);
                }
                // Checkout goes on only when at least one item is selected; otherwise
                // FORLIST_FILED shows a message.
                if (goodslist.size() > 0) {
                    GoodsList goodsList = new GoodsList();
                    goodsList.setGoodslist(goodslist);

                    GoodsListCheck goodsListCheck = new GoodsListCheck();
                    goodsListCheck.setGoodslist(shopCarChecks);

                    GoodsListCheck goodsListCheckAll = new GoodsListCheck();
                    goodsListCheckAll.setGoodslist(shopCarChecksall);

                    Message message = new Message();
                    message.what = FORLIST;
                    // The three JSON strings travel under these keys to the FORLIST case, which
                    // later hands them to isSelect and updateCared.
                    Bundle bundle = new Bundle();
                    bundle.putString("goodslist", JSON.toJSONString(goodsList));
                    bundle.putString("shopcarcheckAll", JSON.toJSONString(goodsListCheckAll));
                    bundle.putString("shopcarcheck", JSON.toJSONString(goodsListCheck));
                    message.obj = bundle;
                    mhandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = FORLIST_FILED;
                    message.obj = "";
                    mhandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * blean true puts each item into edit mode (isEdit 1), false takes it out (0); the flags are
     * set on a pool thread and the adapter is refreshed through IS_EDIT.
     */
    private void setEditData(final boolean blean) {
        if (mListGoods == null) {

        } else {
            if (mListGoods.size() <= 0) {
                // An empty cart only shows a toast, and no flags change.
                ToastUtil.showShort(context, "请到到商品页面添加商品");
            } else {
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mListGoods.size(); i++) {
                            // A group whose item list fails while being walked is skipped, and the
                            // loop goes on with the next group.
                            try {
                                for (int j = 0; j < mListGoods.get(i).getGoodslist().size(); j++) {
                                    if (blean) {
                                        mListGoods.get(i).getGoodslist().get(j).setIsEdit(1);
                                    } else {
                                        mListGoods.get(i).getGoodslist().get(j).setIsEdit(0);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        Message message = new Message();
                        message.what = IS_EDIT;
                        message.obj = "";
                        mhandler.sendMessage(message);

                    }
                });


            }
        }
    }

    /**
     * 设置Listview适配器
     */
    private void setAdapter() {
        // Called once from onCreate; the adapter starts empty and gets its data in updateListView.
        adapter = new MyExpandableListAdapter(ShopCarActivity.this);
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null);
        //点击分组不收起
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups opened by expandAllGroup cannot
                // be collapsed by tapping.
                return true;
            }
        });
    }

    /**
     * Created as a field of the activity on the main thread, so its messages are handled on the
     * main looper, where view changes are allowed.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the loading dialog opened by select, even messages that do not
            // follow a select.
            DialogUtil.stopDialogLoading(context);
            switch (msg.what) {
                case FILED/*数据库查询失败*/:
                    ToastUtil.showShort(context, msg.obj.toString());
                    break;
                case SUCCESS/*数据库查询成功*/:
                    // Rebuilds the single group from the query result, with fixed store fields and
                    // the group marked selected.
                    mListGoods.clear();
                    ShopCarList goodList = new ShopCarList();
                    goodList.setStoreName("示例精品商店");
                    goodList.setStoreType("1");
                    goodList.setId("");
                    goodList.setIsTrue(1);

                    List<ShopCar> shopCarList = (List<ShopCar>) msg.obj;
                    // A non-empty result shows the bottom tools and the edit button, replaces the
                    // group, refreshes the list, and resets edit flags when the screen is in
                    // normal mode.
                    if (shopCarList.size() > 0) {
                        bottom_tools.setVisibility(View.VISIBLE);
                        edit_ivSelectAll.setChecked(false);
                        noData(false);
                        titleBar.setRightTitleVisibility(View.VISIBLE);
                        goodList.setGoodslist(shopCarList);
                        try {
                            mListGoods.remove(0);
                        } catch (Exception e) {
                        }
                        mListGoods.add(goodList);
                        requestShoppingCartList();
                        if (rlBottomBar.getVisibility() == View.VISIBLE) {
                            setEditData(false);
                        }
                    } else {
                        // An empty result hides the tools and the edit button and shows the empty
                        // view, yet still refreshes the adapter so the old items and total are
                        // cleared.
                        titleBar.setRightTitleVisibility(View.GONE);
                        bottom_tools.setVisibility(View.GONE);
                        edit_ivSelectAll.setChecked(false);
                        noData(true);
                        requestShoppingCartList();
                    }
                    break;
                case FORLIST/*结算前检查商品*/:
                    final Bundle bb = (Bundle) msg.obj;
                    Map<String, String> params = new HashMap<>();
                    // The server check is sent with the ids of every cart item, selected or not.
                    params.put("cartlist", bb.getString("shopcarcheckAll"));

                    ProgressSubscriber subscriber = new ProgressSubscriber<CheckUserCart>(ShopCarActivity.this.context) {
                        @Override
                        public void onSuccess(CheckUserCart DataModel) {
                            super.onSuccess(DataModel);
                            try {
                                // A non-empty reply is a list of goods ids. It runs isSelect
                                // against the selected items and updateCared to mark matching rows
                                // sold out; an empty reply opens the order screen directly.
                                if (DataModel.getData().getList().size() > 0) {
                                    isSelect(bb, DataModel);
                                    updateCared(bb.getString("goodslist"), DataModel.getData().getList());
                                } else {
                                    ShopCarActivity.this.startActivity(new Intent(context, TallyOrderActivity.class)
                                            .putExtra("shopcar", bb.getString("goodslist")).putExtra("pricesall", moneyAll));
                                }
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);
                            // On this specific error code the delete path runs, which removes the
                            // selected items from the database and reloads them.
                            if ("20020".equals(baseModel.getErrorCode())) {
                                getAddCollectGoods(false);
                            }

                        }
                    };
                    HttpMethods.getInstance().checkUserCart(subscriber, params, context);
                    break;
                case FORLIST_FILED:
                    CheckInputTypeUtils.getInstaces(context).showTextInfo(50001);
                    break;
                case IS_EDIT:
                    // Redraws rows after setEditData changed the isEdit flags.
                    adapter.notifyDataSetChanged();
                    break;
                case ADDCOLLECT:
                    StringBuffer sb = (StringBuffer) msg.obj;
                    // The buffer is empty when no item was selected, so nothing is sent to the
                    // server.
                    if (TextUtils.isEmpty(sb.toString())) {
                        CheckInputTypeUtils.getInstaces(context).showTextInfo(50001);
                    } else {
                        setListCollect(sb);
                    }
                    break;
                case DELETE_SUCCESS:
                    // msg.obj is a fresh query of the user's remaining rows, taken after the
                    // delete; the group is rebuilt from it.
                    mListGoods.clear();
                    ShopCarList goodListselect = new ShopCarList();
                    goodListselect.setStoreName("示例精品商店");
                    goodListselect.setStoreType("1");
                    goodListselect.setId("");
                    goodListselect.setIsTrue(1);
                    goodListselect.setGoodslist((List<ShopCar>) msg.obj);
                    if (goodListselect.getGoodslist() != null) {
                        if (goodListselect.getGoodslist().size() > 0) {
                            noData(false);
                            titleBar.setRightTitleVisibility(View.VISIBLE);
                            mListGoods.add(goodListselect);
                        } else {
                            noData(true);
                            rlBottomBar.setVisibility(View.VISIBLE);
                            edit_rlBottomBar.setVisibility(View.GONE);
                            setRightTitle(mString(R.string.edit));
                            titleBar.setRightTitleVisibility(View.GONE);
                        }
                    } else {
                        // A null result is handled like an empty one and also clears each edit
                        // flag.
                        noData(true);
                        rlBottomBar.setVisibility(View.VISIBLE);
                        edit_rlBottomBar.setVisibility(View.GONE);
                        setRightTitle(mString(R.string.edit));
                        setEditData(false);
                        titleBar.setRightTitleVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();
                    CheckInputTypeUtils.getInstaces(context).showTextInfo(50002);
                    // Called after the data change, as in updateListView, so the adapter works out
                    // the total again.
                    adapter.getAllMoney(null);
                    break;
                case DELETE_FILED:
                    CheckInputTypeUtils.getInstaces(context).showTextInfo(50003);
                    break;
                case SUG:
                    // Refreshes the total and rows after setAllSelect changed and saved the
                    // selection flags.
                    adapter.getAllMoney(null);
                    adapter.notifyDataSetChanged();
                    break;
                case DELETE_NO_GOODS:
                    ToastUtil.showShort(context, "请选择商品");
                    break;
                case UPDATE_SUCCESS:
                    // Reloads from the database after updateCared wrote the sold-out flags, so the
                    // list shows them.
                    select();
                    break;
                case ISEXIST:
                    // Bundle from isSelect; "isexist" true blocks checkout with a toast, false
                    // opens the order screen with the selected goods JSON.
                    final Bundle bundle1 = (Bundle) msg.obj;
                    boolean bl = bundle1.getBoolean("isexist", false);
                    if (bl) {
                        ToastUtil.showShort(context, "选择的商品里面存在已下架的商品");
                    } else {
                        startActivity(new Intent(context, TallyOrderActivity.class)
                                .putExtra("shopcar", bundle1.getString("goodslist"))
                                .putExtra("pricesall", moneyAll));
                    }
                    break;
            }
        }
    };


    /**
     * Binds the views and wires the select-all, favorite and delete buttons.
     */
    private void initView() {
        expandableListView = $(R.id.expandableListView);
        ivSelectAll = $(R.id.ivSelectAll);
        btnSettle = $(R.id.btnSettle);
        tvCountMoney = $(R.id.tvCountMoney);
        rlShoppingCartEmpty = $(R.id.rlShoppingCartEmpty);
        rlBottomBar = $(R.id.rlBottomBar);

        edit_rlBottomBar = $(R.id.edit_rlBottomBar);
        edit_ivSelectAll = $(R.id.edit_ivSelectAll);
        add_guanzhu = $(R.id.add_guanzhu);
        delete = $(R.id.delete);
        bottom_tools = $(R.id.bottom_tools);
        /**
         * 点击全选,或者全取消
         */
        ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when onClick runs, so it selects the
                // direction and the other checkbox is set to match.
                if (ivSelectAll.isChecked()) {
                    setAllSelect(true);
                    edit_ivSelectAll.setChecked(true);
                } else {
                    setAllSelect(false);
                    edit_ivSelectAll.setChecked(false);
                }
            }
        });

        edit_ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_ivSelectAll.isChecked()) {
                    setAllSelect(true);
                    ivSelectAll.setChecked(true);
                } else {
                    setAllSelect(false);
                    ivSelectAll.setChecked(false);
                }
            }
        });
        // Favorites the selected items; getAddCollectGoods(true) gathers their ids and posts
        // ADDCOLLECT.
        add_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddCollectGoods(true);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards before the confirmation dialog; the checks read group 0 of mListGoods.
                if (mListGoods == null) {
                    CheckInputTypeUtils.getInstaces(context).showTextInfo(50001);
                } else if (mListGoods.get(0).getGoodslist() == null) {
                    CheckInputTypeUtils.getInstaces(context).showTextInfo(50001);
                } else {
                    // The first listener is the cancel button and does nothing; the second runs
                    // the delete.
                    RyDialogUtils.getInstaces(context).showDialogInfo("是否要删除商品？", "取消", "删除", new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                            // Both select-all boxes are cleared before deleting, since the
                            // remaining items are reloaded.
                            edit_ivSelectAll.setChecked(false);
                            ivSelectAll.setChecked(false);
                            getAddCollectGoods(false);

                        }
                    });
                }

            }
        });


    }

    /***
     * @param blean true 商品收藏   false 删除商品
     */
    private void getAddCollectGoods(final boolean blean) {
        // blean true joins the goodsid of each selected item with a trailing comma, e.g. ids 12
        // and 15 give "12,15,". False collects the selected ShopCar rows for deletion.
        if (mListGoods.get(0).getGoodslist() == null) {
        } else {
            MyThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    StringBuffer sb = null;
                    List<ShopCar> shopCars = null;
                    if (blean) {
                        sb = new StringBuffer();
                    } else {
                        shopCars = new ArrayList<>();
                    }
                    for (int i = 0; i < mListGoods.size(); i++) {
                        for (int j = 0; j < mListGoods.get(0).getGoodslist().size(); j++) {
                            if (mListGoods.get(i).getGoodslist().get(j).getIsTrue() == 1) {
                                if (blean) {
                                    sb.append(mListGoods.get(i).getGoodslist().get(j).getGoodsid()).append(",");
                                } else {
                                    shopCars.add(mListGoods.get(i).getGoodslist().get(j));
                                }
                            }
                        }
                    }
                    if (blean) {
                        Message message = new Message();
                        message.what = ADDCOLLECT;
                        message.obj = sb;
                        mhandler.sendMessage(message);
                    } else {
                        //删除数据库对应购物车数据
                        try {
                            // Selected rows are deleted and the user's remaining rows are queried
                            // again, so DELETE_SUCCESS carries the new cart contents.
                            if (shopCars.size() > 0) {
                                shopCarDao.delete(shopCars);
                                Message message = new Message();
                                message.what = DELETE_SUCCESS;
                                message.obj = shopCarDao.query("userid", "" + AppConfig.loginUserinfo.getUserid());
                                mhandler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = DELETE_NO_GOODS;
                                message.obj = "";
                                mhandler.sendMessage(message);
                            }
                        } catch (SQLException e) {
                            Message message = new Message();
                            message.what = DELETE_FILED;
                            message.obj = "";
                            mhandler.sendMessage(message);
                        }
                    }
                }
            });


        }
    }

    /**
     * 检查选中的商品里是否有已下架的商品
     */
    private void isSelect(Bundle bundle, CheckUserCart userCart) {
        // Counts pairs where a server-reported id equals a selected item's id. With A and B
        // selected and a reply of B and C, the count is 1, so "isexist" becomes true and checkout
        // stops.
        final Bundle bundle1 = bundle;
        final CheckUserCart userCart1 = userCart;
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                int isCount = 0;
                GoodsListCheck goodsList = JSON.parseObject(bundle1.getString("shopcarcheck"), GoodsListCheck.class);

                for (int j = 0; j < goodsList.getGoodslist().size(); j++) {
                    for (int i = 0; i < userCart1.getData().getList().size(); i++) {
                        if (userCart1.getData().getList().get(i).equals(goodsList.getGoodslist().get(j).getGoodsid())) {
                            isCount = isCount + 1;
                        }
                    }
                }
                if (isCount > 0) {
                    Message message = new Message();
                    message.what = ISEXIST;
                    // The flag is written into the same bundle so the handler gets both the result
                    // and the goodslist JSON; this task and updateCared run separately, so ISEXIST
                    // and UPDATE_SUCCESS can arrive in either order.
                    bundle1.putBoolean("isexist", true);
                    message.obj = bundle1;
                    mhandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = ISEXIST;
                    bundle1.putBoolean("isexist", false);
                    message.obj = bundle1;
                    mhandler.sendMessage(message);
                }

            }
        });

    }

    //修改商品是否下架******************************************
    private void updateCared(final String goodString, final List<String> goodlist) {
        // Parses the selected goods from JSON and, for each one whose id is in the server's list,
        // sets isSoldOut to "1" and updates its database row.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                List<ShopCar> ll = JSON.parseObject(goodString, GoodsList.class).getGoodslist();
                for (int i = 0; i < ll.size(); i++) {
                    for (int j = 0; j < goodlist.size(); j++) {
                        // Each id pair has its own try, so one failed update is logged and the
                        // rest still run.
                        try {
                            ShopCar shopCar = ll.get(i);
                            String ss = goodlist.get(j);
                            if (shopCar.getGoodid().equals(ss)) {
                                shopCar.setIsSoldOut("1");
                                shopCarDao.update(shopCar);
                            }
                        } catch (Exception e) {
                            L.e("_______________修改失败！____________________" + e.getMessage());
                        }

                    }

                }
                Message message = new Message();
                // UPDATE_SUCCESS is posted whether or not any row matched, so the cart is always
                // reloaded.
                message.what = UPDATE_SUCCESS;
                message.obj = "";
                mhandler.sendMessage(message);
            }
        });

    }


    /**
     * 刷新购物车列表
     */
    private void requestShoppingCartList() {
        // Only delegates to updateListView, which pushes mListGoods into the adapter.
        updateListView();
    }

    /**
     * Shows a loading dialog that mhandler closes when SUCCESS or FILED arrives.
     */
    private void select() {
        DialogUtil.startDialogLoading(context);
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Filters rows by the logged-in user's id, so AppConfig.loginUserinfo must be
                    // set before this task runs.
                    List<ShopCar> shopCarList = shopCarDao.query("userid", AppConfig.loginUserinfo.getUserid());
                    L.e("数据库查询：" + shopCarList.size());
                    Message message = new Message();
                    message.what = SUCCESS;
                    message.obj = shopCarList;
                    mhandler.sendMessage(message);
                } catch (SQLException e) {
                    L.e("数据库查询：失败");
                    Message message = new Message();
                    message.what = FILED;
                    message.obj = "数据库查询失败";
                    mhandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * 更新购物车列表UI
     */
    private void updateListView() {
        // Gives the adapter mListGoods, redraws it, and has it work out the total again; the money
        // listener is registered anew on each refresh.
        adapter.setList(mListGoods);
        adapter.notifyDataSetChanged();
        adapter.getAllMoney(null);
        adapter.setOnMoneyChangeListener(
                new MyExpandableListAdapter.OnMoneyChangeListener() {
                    @Override
                    public void change(double moneyAll) {
                        // Keeps the latest total for checkout and shows it formatted with
                        // BigDecimalUtil.
                        ShopCarActivity.this.moneyAll = moneyAll;
                        tvCountMoney.setText(String.format(getString(R.string.count_money), BigDecimalUtil.format(moneyAll)));
                    }

                    @Override
                    public void checked(boolean blean) {
                        // Mirrors the adapter's all-selected state onto both select-all boxes.
                        ivSelectAll.setChecked(blean);
                        edit_ivSelectAll.setChecked(blean);
                    }

                    @Override
                    public void success(boolean success) {
                        // After a successful change the screen returns to normal mode and reloads
                        // the cart; on failure only a toast is shown.
                        if (success) {
                            rlBottomBar.setVisibility(View.VISIBLE);
                            edit_rlBottomBar.setVisibility(View.GONE);
                            setRightTitle(mString(R.string.edit));
                            setEditData(false);
                            select();
                        } else {
                            ToastUtil.showShort(context, "修改失败");
                        }
                    }
                }
        );
        // Runs after setList so the group count matches the new data.
        expandAllGroup();//展开所有组
    }

    /**
     * 展开所有分组
     */
    private void expandAllGroup() {
        // Expands each group index from 0 up to the current group count.
        for (int i = 0; i < mListGoods.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * 全选, 或全不选所有商品
     *
     * @param select true:全选 false:全不选
     */
    private void setAllSelect(final boolean select) {
        // Sets isTrue on each group and each item, then rewrites group 0's rows by deleting and
        // saving them again, so the selection survives a reload.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < mListGoods.size(); i++) {
                        if (select) {
                            mListGoods.get(i).setIsTrue(1);
                        } else {
                            mListGoods.get(i).setIsTrue(0);
                        }
                        for (int j = 0; j < mListGoods.get(i).getGoodslist().size(); j++) {
                            if (select) {
                                mListGoods.get(i).getGoodslist().get(j).setIsTrue(1);
                            } else
                                mListGoods.get(i).getGoodslist().get(j).setIsTrue(0);
                        }
                    }

                    try {
                        shopCarDao.delete(mListGoods.get(0).getGoodslist());
                        shopCarDao.save(mListGoods.get(0).getGoodslist());
                    } catch (SQLException e) {
                        // A database error is only logged; SUG is still posted and the view shows
                        // the in-memory flags.
                        L.e("数据库异常:插入或者保存异常" + e.toString());
                    }

                    Message message = new Message();
                    message.what = SUG;
                    message.obj = "";
                    mhandler.sendMessage(message);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Generic findViewById; the caller's target type decides the cast, and a mismatched view type
     * throws ClassCastException at the assignment.
     */
    protected <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    public void setListCollect(StringBuffer sb) {
        Map<String, String> params = new HashMap<>();
        // Sends the comma-joined ids as the "gid" parameter; errors are left to the
        // ProgressSubscriber's default handling.
        params.put("gid", sb.toString());
        ProgressSubscriber subscriber = new ProgressSubscriber<DefaultModel>(context) {
            @Override
            public void onSuccess(DefaultModel model) {
                super.onSuccess(model);
                ToastUtil.showShort(ShopCarActivity.this.context, "收藏成功");
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().addFav(subscriber, params, context);
    }


}
