/*
 * Maintenance shopping screen: it picks a car model, loads the maintenance categories and items
 * for that model, and keeps a locally stored cart of chosen items in step with the item list, the
 * cart popup, the badge and the totals. Server calls go out through request with an integer code,
 * and the reply comes back in onSucceedV2 or onFailedV2 under the same code: 1040 loads the user's
 * cars, 4200 the item list for mid, 1026 the points scale and 6141 the stores. Cart writes run on
 * MyThreadPool and report back through mHandler messages. Each successful write ends in
 * queryAllMaintainGoodsCart, whose result replaces maintainGoodsShopCars on the main thread and
 * recomputes the totals. The category list on the left and the grouped item list on the right
 * share mclassBeanList and keep each other's selection and scroll position in step.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnUserCarClickListener;
import co.cymebex.mian.model.RyMutiItemTypeAdapterListener;
import co.cymebex.mian.model.RyOnClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.car.ui.EditCarInfoActivity;
import co.cymebex.mian.ui.car.ui.PicLicenseActivity;
import co.cymebex.mian.ui.maintain.adapter.MaintainClassAdapter;
import co.cymebex.mian.ui.maintain.adapter.MaintainGoodsPopAdapter;
import co.cymebex.mian.ui.maintain.adapter.MaintainListAdapter;
import co.cymebex.mian.ui.maintain.bean.GetStorelistByMidModel;
import co.cymebex.mian.ui.maintain.bean.MaintainListModel;
import co.cymebex.mian.ui.maintain.bean.ZaiLaiYiDanModel;
import co.cymebex.mian.ui.shop.bean.TallyOrder;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.db.BaseDaoImpl;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.rxbus.RxBus;
import com.mireren.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.DialogManger;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.widget.LCDialog;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared state: mid is the model whose items are shown, and maintainGoodsShopCars mirrors the cart
 * table. Wherever mid is switched to a different model, delectMaintainGoodsCart runs first, so
 * items from the old model are removed from the table before the new list arrives.
 */
public class UpKeepActivity extends ActivitySupport {
    @BindView(R.id.tv_clear_miantain_car)
    TextView tvClearMiantainCar;
    /**
     * Message codes for mHandler, posted by the cart database tasks. SUCCESS, DELETE_ORDER_SUCCESS
     * and CLEAR_SHOPCAR_SUCCESS each trigger a re-query of the cart table. SUCCESS_SELECT carries
     * the query result, and each failure code shows a toast.
     */
    private final static int SUCCESS = 1901;
    private final static int FILED = 1902;
    private final static int FILED_SELECT = 1903;
    private final static int SUCCESS_SELECT = 1904;
    private final static int CLEAR_SHOPCAR_FILED = 1905;
    private final static int CLEAR_SHOPCAR_SUCCESS = 1906;
    private final static int DELETE_ORDER_SUCCESS = 1907;
    private final static int DELETE_ORDER_FILED = 1908;
    /**
     * Cart table access shared by every background task. Rows are looked up and deleted by the
     * goodsNolyOneId column, whose value depends on the item kind (see saveMaintainGoodsToCart).
     */
    BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;
    /**
     * In-memory copy of the cart rows. The same list instance is passed to
     * MaintainGoodsPopAdapter, so the SUCCESS_SELECT branch refills it in place with clear and
     * addAll instead of assigning a new list, which keeps the adapter showing current data.
     */
    private List<MaintainGoodsShopCar> maintainGoodsShopCars;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.btn_car_select)
    Button btnCarSelect;
    @BindView(R.id.head_view)
    LinearLayout head_view;
    @BindView(R.id.tvGoodsItemTitle)
    TextView tvGoodsItemTitle;
    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerviewCategory;    //分类RecyclerView
    @BindView(R.id.recyclerview_teams)
    RecyclerView recyclerviewTeams;   //点击分类对应的RecyclerView

    /**
     * Both managers are created again on each initViews call. moveToPosition and the scroll
     * listeners read the visible range from mTeamsLayoutManager, so they must not run before the
     * first initViews.
     */
    private LinearLayoutManager mCategoryLayoutManager;
    private LinearLayoutManager mTeamsLayoutManager;

    @BindView(R.id.lv_maintain_goods)
    ListView lvMaintainGoods;

    @BindView(R.id.rl_shopcar_parent)
    BGABadgeLinearLayout rlShopcarParent;     //购物车
    @BindView(R.id.ll_maintain_shopcar)
    LinearLayout llMaintainShopcar;   //购物车布局
    @BindView(R.id.ll_shade)
    LinearLayout llShade;
    @BindView(R.id.car_money)
    TextView carMoney; //总额
    @BindView(R.id.getjifen)
    TextView getjifen;//积分
    @BindView(R.id.bottom_re)
    RelativeLayout bottomRe;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.right_re)
    RelativeLayout rightRe;
    private MaintainClassAdapter mClassAdapter;
    private MaintainGoodsPopAdapter maintainGoodsPopAdapter;

    private MaintainListAdapter teamsAndHeaderAdapter;

    /**
     * Set from the "goods_id" extra. When it is present, initData finds the adapter position of
     * the matching item and initViews scrolls to it once the list is built.
     */
    private String mGoodsId;
    /**
     * Model id sent as "mid" with the list request. It stays 0 until a model is chosen, and while
     * it is 0 the checkout button launches nothing for a non-empty cart.
     */
    private int mid = 0;
    private String carstyle = "";
    /**
     * Both hold the halves of the plate split by first character. They are empty when the plate is
     * missing or empty.
     */
    private String mPlate = "";
    private String mPlate_number = "";
    /**
     * Whether the cart popup and its shade are showing. It is toggled by the cart button and
     * cleared by a tap on the shade.
     */
    boolean isShowMiantainShopCar = false;
    /**
     * Id of the chosen user car, as a string. When it is non-empty as a 1040 reply arrives, that
     * car is marked default and the car picker opens on it. When it is empty, the car flagged
     * default by the server is used without a dialog.
     */
    private String mCarID = "";
    /**
     * Index of the car matching mCarID in the last car list, used as the starting page of the
     * picker dialog.
     */
    private int mLocation = 0;
    /**
     * Categories that own at least one item; each holds its own items through setmListBean. The
     * list is shared by both adapters and by changeSelected, so its order defines the adapter
     * positions on the right.
     */
    private List<MaintainListModel.DataBean.MclassBean> mclassBeanList = new ArrayList<>();
    /**
     * movePosition and needMove work as a pair. When a target row lies below the visible range,
     * moveToPosition sets both, and the next scroll callback finishes the move and clears
     * needMove.
     */
    private int movePosition;
    /**
     * Index of the category currently highlighted, so changeSelected can clear exactly that one
     * flag.
     */
    private int oldSelectedPosition = 0;
    /**
     * Makes sure the sticky header decoration is added to recyclerviewTeams only once, even though
     * initViews runs again for each model loaded.
     */
    private boolean isDecoration = false;
    private boolean needMove = false;
    /**
     * Set after a category click. The next scroll callback consumes it: it skips the
     * position-based resync of the highlight once, then resets the flag.
     */
    private boolean isChangeByCategoryClick = false;
    /**
     * Adapter position of the item named by mGoodsId. It stays 0 when nothing matches, and 0 means
     * no initial scroll.
     */
    private int goods_position;
    /**
     * Kept so that below API 23 the previous listener can be removed before a new one is added on
     * the next initViews.
     */
    private RecyclerView.OnScrollListener mTeamsScrollListener;

    /**
     * Three ways into the screen. A serialized extra rebuilds an earlier order into the cart for
     * its model. A "model_id" extra opens that model directly. With neither extra, the user's cars
     * are fetched and the model is chosen from the 1040 reply. The click listeners for clear,
     * shade, checkout, cart and car switch are wired after that choice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep);
        ButterKnife.bind(this);
        setCtenterTitle("保养");

        // The DAO and the list are set before any branch, because delectMaintainGoodsCart and
        // saveMaintainGoodsToCart, called just below, rely on both.
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);
        maintainGoodsShopCars = new ArrayList<>();
        ZaiLaiYiDanModel zaiLaiYiDanModel = (ZaiLaiYiDanModel) getIntent().getSerializableExtra("zaiLaiYiDanModel");
        if (null != zaiLaiYiDanModel) {
            if (Integer.parseInt(zaiLaiYiDanModel.getData().getModel_id()) == mid) {
                return;
            }
            delectMaintainGoodsCart(maintainGoodsShopCars);
            mid = Integer.parseInt(zaiLaiYiDanModel.getData().getModel_id());
            L.e("____________________MID___" + mid);
            carstyle = zaiLaiYiDanModel.getData().getModel_name();
            String allplatenumber = getIntent().getStringExtra("plate_number");
            // The first character goes to mPlate and the rest to mPlate_number, so "A12345" gives
            // "A" and "12345". A null or empty extra throws inside the try, and both halves become
            // empty.
            try {
                mPlate = allplatenumber.substring(0, 1);
                mPlate_number = allplatenumber.substring(1);
            } catch (Exception e) {
                mPlate = "";
                mPlate_number = "";
            }
            StrUtil.setText(tvCarType, carstyle);
            // The entries are converted to cart rows on a pool thread. Each one goes through
            // saveMaintainGoodsToCart, which adds its count to any row already stored under the
            // same key and then triggers a cart re-query.
            MyThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < zaiLaiYiDanModel.getData().getList().size(); i++) {
                        ZaiLaiYiDanModel.DataBean.ListBean lb = zaiLaiYiDanModel.getData().getList().get(i);
                        MaintainGoodsShopCar maintainGoodsShopCar = new MaintainGoodsShopCar();
                        maintainGoodsShopCar.setCount("" + lb.getCount());
                        maintainGoodsShopCar.setMid("" + lb.getMid());
                        maintainGoodsShopCar.setType(1);
                        maintainGoodsShopCar.setGoods_name(lb.getGoods_name());
                        maintainGoodsShopCar.setTotal_price(lb.getPrice());
                        maintainGoodsShopCar.setMaintain_class(lb.getType());
                        // Type 1 items use their id both as goods_common_id and as the key. This
                        // matches how saveMaintainGoodsToCart and delectMaintainGoodsCartById look
                        // up maintain_class 1 rows.
                        if (lb.getType() == 1) {
                            maintainGoodsShopCar.setGoods_common_id(lb.getId());
                            maintainGoodsShopCar.setGoodsNolyOneId(lb.getId() + "");
                        } else {
                            // When both colour and size ids are present, the key is
                            // good_id_colorid_sizeid; for example 15, 3 and 7 give "15_3_7". This
                            // is the same form the cart methods build from getGood_id, getColorId
                            // and getSizeId.
                            if (!TextUtils.isEmpty(lb.getColorid()) && !TextUtils.isEmpty(lb.getSizeid())) {
                                String goodsNolyOneId = lb.getGood_id() + "_" + lb.getColorid() + "_" + lb.getSizeid();
                                maintainGoodsShopCar.setGood_id(StrUtil.parseInt(lb.getGood_id()));
                                maintainGoodsShopCar.setGoods_id(lb.getId() + "");
                                maintainGoodsShopCar.setGoodsNolyOneId(goodsNolyOneId);
                                maintainGoodsShopCar.setColor(lb.getColor_name());
                                maintainGoodsShopCar.setSize(lb.getSize_name());
                                maintainGoodsShopCar.setColorId(lb.getColorid());
                                maintainGoodsShopCar.setSizeId(lb.getSizeid());
                            } else {
                                // Without colour and size the key is good_id alone. The colour and
                                // size fields are set to empty strings, so the emptiness checks in
                                // the cart methods later choose the good_id key.
                                maintainGoodsShopCar.setGood_id(StrUtil.parseInt(lb.getGood_id()));
                                maintainGoodsShopCar.setGoodsNolyOneId(lb.getGood_id() + "");
                                maintainGoodsShopCar.setColor("");
                                maintainGoodsShopCar.setSize("");
                                maintainGoodsShopCar.setColorId("");
                                maintainGoodsShopCar.setSizeId("");
                            }
                        }
                        saveMaintainGoodsToCart(maintainGoodsShopCar);
                    }
                }
            });
            // The list request is sent without waiting for the saves. When the cart re-query
            // finishes, its handler calls mNotifyDataSetChanged on the list adapter if it exists
            // yet, so the list catches up with the cart in either order.
            netLodMaintainList();
        } else {
            if (getIntent().getStringExtra("model_id") != null) {
                // The optional "id" and "goods_id" extras are read before the model id. This way
                // mCarID and mGoodsId are already set when the list reply reaches initData and
                // when the car picker is next opened.
                if (getIntent().getStringExtra("id") != null) {
                    mCarID = getIntent().getStringExtra("id");
                }
                if (getIntent().getStringExtra("goods_id") != null) {
                    mGoodsId = getIntent().getStringExtra("goods_id");
                }
                String model_id = getIntent().getStringExtra("model_id");
                carstyle = getIntent().getStringExtra("model_name");
                if (Integer.parseInt(model_id) == mid) {
                    return;
                }
                delectMaintainGoodsCart(maintainGoodsShopCars);
                mid = Integer.parseInt(model_id);
                L.e("____________________MID___" + mid);
                StrUtil.setText(tvCarType, carstyle);
                String allplatenumber = getIntent().getStringExtra("plate_number");
                try {
                    mPlate = allplatenumber.substring(0, 1);
                    mPlate_number = allplatenumber.substring(1);
                } catch (Exception e) {
                    mPlate = "";
                    mPlate_number = "";
                }
                netLodMaintainList();
            } else {
                // No model is known yet, so the user's cars are requested. The 1040 reply sets mid
                // and starts the list load.
                showUserCarInfo();
            }
        }

        tvClearMiantainCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current rows, so all of them are deleted from the table. The re-query
                // that follows empties the list, the popup, the badge and the totals.
                delectMaintainGoodsCart(maintainGoodsShopCars);
            }
        });
        //蒙层点击关闭购物车列表
        llShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMaintainShopcar.setVisibility(View.GONE);
                llShade.setVisibility(View.GONE);
                isShowMiantainShopCar = false;
            }
        });
        //右下角统计按钮
        rightRe.setOnClickListener(new RyOnClickListener(context) {

            // Checkout needs at least one cart row. The order screen receives the model id, its
            // name and the split plate as extras. The returned bundle carries the interfacename
            // and incidentname values that RyOnClickListener receives back.
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                if (maintainGoodsShopCars.size() < 1) {
                    showToastFiled("你的购物车还没商品，请添加后再试！");
                } else if (mid != 0) {
                    Intent intent = new Intent(context, MaintainTallyOrderActivity.class);
                    intent.putExtra("is4sOrGeneral", "1");
                    intent.putExtra("modleinfoid", "" + mid);
                    intent.putExtra("carstyle", carstyle);
                    intent.putExtra("plate", mPlate);
                    intent.putExtra("plate_number", mPlate_number);
                    startActivity(intent);
                }
                bundle.putString("interfacename", "zt_home_maintain");
                bundle.putString("incidentname", "zt_maintain_tally_order");
                return bundle;
            }
        });

        //购物车
        rlShopcarParent.setOnClickListener(new RyOnClickListener(context) {
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                // The shade and the popup are always shown and hidden together, so a tap on the
                // shade can close the popup from outside it.
                if (isShowMiantainShopCar) {
                    llMaintainShopcar.setVisibility(View.GONE);
                    llShade.setVisibility(View.GONE);
                    isShowMiantainShopCar = false;
                } else {
                    llShade.setVisibility(View.VISIBLE);
                    llMaintainShopcar.setVisibility(View.VISIBLE);
                    isShowMiantainShopCar = true;
                }
                bundle.putString("interfacename", "zt_home_maintain");
                bundle.putString("incidentname", "zt_maintain_shop_car");
                return bundle;
            }
        });

        //切换车辆
        btnCarSelect.setOnClickListener(new RyOnClickListener(context) {
            // Re-fetches the car list. If mCarID is set, the picker dialog opens on that car;
            // otherwise the server's default car is applied again, and the list reloads only if
            // its model differs from mid.
            @Override
            public Bundle OnClickBehaviour(View v, Bundle bundle) {
                showUserCarInfo();
                bundle.putString("interfacename", "zt_home_maintain");
                bundle.putString("incidentname", "zt_maintain_exist_car");
                return bundle;
            }
        });
    }

    /**
     * Adds the screen's interfacename to the bundle before the base class handles it.
     */
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_home_maintain");
        return super.getBehaviour(bundle);
    }
    /**
     * Posts type "1" with the current mid. A reply with items goes to initData, and an empty one
     * shows a notice. A failure with error code 404 shows a retry view that calls this method
     * again.
     */
    private void netLodMaintainList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("mid", "" + mid);
        request(4200, HttpIntent.getInstance().netPostParams(map,
                UrlConfig.MAINTAIN_LIST, getContext()), true, true, MaintainListModel.class);

    }

    /**
     * Routes each reply by the code given to request; codes not listed fall to default and are
     * ignored here.
     */
    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1040:
                // User car list. An empty list sends the user to PicLicenseActivity with type "2"
                // and closes this screen. A null reply or a null list shows a failure toast.
                UserCar uc = (UserCar) model;
                if (uc != null && uc.getData().getList() != null) {
                    if (uc.getData().getList().size() > 0) {
                        if (!TextUtils.isEmpty(mCarID)) {
                            // Every default flag is cleared first, so only the car matching mCarID
                            // ends up marked. Its index goes to mLocation, which keeps its
                            // previous value when no id matches.
                            for (int i = 0; i < uc.getData().getList().size(); i++) {
                                uc.getData().getList().get(i).setIs_default("0");
                            }
                            for (int i = 0; i < uc.getData().getList().size(); i++) {
                                if (mCarID.equals("" + uc.getData().getList().get(i).getId())) {
                                    uc.getData().getList().get(i).setIs_default("1");
                                    mLocation = i;
                                    break;
                                }
                            }
                            // The picker opens at mLocation. A picked car becomes mCarID at once,
                            // even when its data turns out to be incomplete.
                            RyDialogUtils.getInstaces(context).showViewPagerDialog(uc, new OnUserCarClickListener() {
                                @Override
                                public void onCarClick(UserCar.DataBean.ListBean listBean) {
                                    mCarID = listBean.getId() + "";
                                    // For a car with complete data, the displayed name and plate
                                    // are always updated. The cart is cleared and the list
                                    // reloaded only when the car's model differs from mid, so
                                    // picking another car of the same model keeps the cart.
                                    if ("1".equals(listBean.getIs_full())) {
                                        int model_id = listBean.getCart_model_id();
                                        carstyle = listBean.getCart_serise();
                                        String allplatenumber = listBean.getPlate_number();
                                        try {
                                            mPlate = allplatenumber.substring(0, 1);
                                            mPlate_number = allplatenumber.substring(1);
                                        } catch (Exception e) {
                                            mPlate = "";
                                            mPlate_number = "";
                                        }
                                        StrUtil.setText(tvCarType, carstyle);
                                        if (model_id != mid) {
                                            delectMaintainGoodsCart(maintainGoodsShopCars);
                                            mid = model_id;
                                            L.e("____________________MID___" + mid);
                                            netLodMaintainList();
                                        }
                                    } else {
                                        // For incomplete car data, a prompt is shown. Its first
                                        // button does nothing, and its second opens
                                        // EditCarInfoActivity with the car, isupdate true and type
                                        // "2".
                                        RyDialogUtils.getInstaces(context).showInfoClose("", "请补全完整车辆信息后，重试～", "", new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }, new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(context, EditCarInfoActivity.class).putExtra("picdata", listBean).putExtra("isupdate", true).putExtra("type", "2"));
                                            }
                                        }, "取消", "去完善信息");
                                    }
                                }

                                // Closing the picker through onfinish closes this screen as well.
                                @Override
                                public void onfinish() {
                                    finish();
                                }
                            }, "2", mLocation);
                        } else {
                            // Without a chosen id, the first car flagged "1" is used and the break
                            // ends the search. If no car carries the flag, nothing changes.
                            for (int i = 0; i < uc.getData().getList().size(); i++) {
                                if ("1".equals(uc.getData().getList().get(i).getIs_default())) {
                                    final UserCar.DataBean.ListBean listBean = uc.getData().getList().get(i);
                                    mCarID = listBean.getId() + "";
                                    if ("1".equals(listBean.getIs_full())) {
                                        int model_id = listBean.getCart_model_id();
                                        // Unlike the picker path, the name and plate are only
                                        // updated here when the model changes.
                                        if (model_id != mid) {
                                            delectMaintainGoodsCart(maintainGoodsShopCars);
                                            mid = model_id;
                                            L.e("____________________MID___" + mid);
                                            carstyle = listBean.getCart_serise();
                                            String allplatenumber = listBean.getPlate_number();
                                            try {
                                                mPlate = allplatenumber.substring(0, 1);
                                                mPlate_number = allplatenumber.substring(1);
                                            } catch (Exception e) {
                                                mPlate = "";
                                                mPlate_number = "";
                                            }
                                            StrUtil.setText(tvCarType, carstyle);
                                            netLodMaintainList();
                                        }
                                    } else {
                                        RyDialogUtils.getInstaces(context).showInfoClose("", "请补全完整车辆信息后，重试～", "", new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }, new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(context, EditCarInfoActivity.class).putExtra("picdata", listBean).putExtra("isupdate", true).putExtra("type", "2"));
                                            }
                                        }, "取消", "去完善信息");
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        context.startActivity(new Intent(context, PicLicenseActivity.class).putExtra("type", "2"));
                        finish();
                    }
                } else {
                    showToastFiled("数据初始化失败，请刷新");
                }
                break;
            case 4200:
                MaintainListModel m = (MaintainListModel) model;
                // An empty item list clears the previous model's items and shows a notice whose
                // button reopens car selection. initData is skipped.
                if (m.getData().getList().size() < 1) {
                    mclassBeanList.clear();
                    // Both adapters exist only after an earlier initData, so on a first load that
                    // comes back empty, only the notice is shown.
                    if (teamsAndHeaderAdapter != null) {
                        teamsAndHeaderAdapter.setCategoryList(mclassBeanList);
                        teamsAndHeaderAdapter.notifyDataSetChanged();
                        mClassAdapter.notifyDataSetChanged();
                    }
                    RyDialogUtils.getInstaces(context).showDialogNoTitle("抱歉此车型的保养项目正在筹备中，敬请期待~", "我知道了", new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            showUserCarInfo();
                        }
                    });
                    return;
                }
                initData(m);
                break;
            case 1026:
                // Points rate used in SUCCESS_SELECT: points equal the rate times the amount paid,
                // truncated to an int.
                scale_by = ((TallyOrder) model).getData().getScale_by();
                break;
            case 6141:
                // Store list for a model. The dialog that asked for it is dismissed, and the store
                // list is then shown in a new dialog using the values getStoreListByMid saved in
                // fields.
                final GetStorelistByMidModel storeModel = (GetStorelistByMidModel) model;
                if (storeModel.getData().getList() == null) {
                    showToastFiled("暂时没有该车型的保养店铺");
                    break;
                }
                if (storeModel.getData().getList().size() == 0) {
                    showToastFiled("暂时没有该车型的保养店铺");
                    break;
                }
                if (getStoreListByMidlcDialog != null) {
                    getStoreListByMidlcDialog.dismiss();
                }
                // A pool thread waits 100 ms and then posts to mHandler. Handler.post runs the
                // Runnable on the handler's looper thread, so the dialog is built on the main
                // thread after the earlier dismiss.
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showUpkeepReservationStore("选择店铺", storeModel.getData().getList(),
                                        getStoreListByMidcarstyle, getStoreListByMidcarstyleid,
                                        getStoreListByMidplate_number, getStoreListByMidActivity);
                            }
                        });
                    }
                });
                break;
            default:
                break;

        }
    }

    /**
     * Only replies whose error code is "404" get a retry view: its button re-sends the list
     * request for 4200 and the car request for 1040. Other failures are left to the base class.
     */
    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 4200:
                BaseModel baseModel = (BaseModel) model;
                if ("404".equals(baseModel.getErrorCode()))
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLodMaintainList();
                        }
                    });
                break;
            case 1040:
                BaseModel baseModel1 = (BaseModel) model;
                if ("404".equals(baseModel1.getErrorCode()))
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showUserCarInfo();
                        }
                    });
                break;
        }
    }

    /**
     * Builds the category model for the adapters. It keeps only the categories that own items,
     * gives each category its items in server order, puts the carousel in front of the first
     * category, and finds the initial scroll target.
     */
    private void initData(MaintainListModel maintainListModel) {
        mclassBeanList.clear();
        int maintain_id = 0;
        // A category is kept only if some item carries its maintain_id. For example, categories 5,
        // 7 and 9 with items of ids 5, 5 and 9 keep 5 and 9 and drop 7.
        for (int j = 0; j < maintainListModel.getData().getMclass().size(); j++) {
            maintain_id = maintainListModel.getData().getMclass().get(j).getMaintain_id();
            if (getIsHave(maintainListModel.getData(), maintain_id)) {
                mclassBeanList.add(maintainListModel.getData().getMclass().get(j));
            }
        }
        // isFirst makes sure the carousel row is inserted only once, just before the first
        // matching item of the first category, and only when the carousel is not empty.
        boolean isFirst = true;
        for (int i = 0; i < mclassBeanList.size(); i++) {
            if (i == 0) {
                mclassBeanList.get(i).setSeleted(true);
            }
            maintain_id = mclassBeanList.get(i).getMaintain_id();
            List<MaintainListModel.DataBean.ListBeanXX> list = new ArrayList<>();
            for (int k = 0; k < maintainListModel.getData().getList().size(); k++) {
                if (maintain_id == maintainListModel.getData().getList().get(k).getMaintain_id()) {
                    if (i == 0 && isFirst) {
                        if (maintainListModel.getData().getCarousel().size() >= 1) {    //添加轮播图
                            // The carousel pseudo-item is marked with status true and the
                            // category's id, so it is grouped with the first category's items.
                            MaintainListModel.DataBean.ListBeanXX bean = new MaintainListModel.DataBean.ListBeanXX();
                            bean.setStatus(true);
                            bean.setMaintain_id(maintain_id);
                            bean.setCarouselBeans(maintainListModel.getData().getCarousel());
                            list.add(bean);
                        }
                        isFirst = false;
                    }
                    list.add(maintainListModel.getData().getList().get(k));
                }
            }
            mclassBeanList.get(i).setmListBean(list);
        }
        // Items are flattened in the same category order the right-hand list shows, so an index
        // here matches an adapter position. Type 1 items match mGoodsId on goods_common_id; others
        // match on the goods_id of any of their goods.
        if (null != mGoodsId && !TextUtils.isEmpty(mGoodsId)) {
            List<MaintainListModel.DataBean.ListBeanXX> totalList = new ArrayList<>();
            for (int i = 0; i < mclassBeanList.size(); i++) {
                totalList.addAll(mclassBeanList.get(i).getmListBean());
            }
            for (int p = 1; p < totalList.size(); p ++) {
                if (totalList.get(p).getMaintain_class() != 1) {
                    for (int k = 0; k < totalList.get(p).getGoods().size(); k ++) {
                        if (mGoodsId.equals(totalList.get(p).getGoods().get(k).getGoods_id() + "")) {
                            goods_position = p;
                            break;
                        }
                    }
                } else {
                    if (mGoodsId.equals(totalList.get(p).getGoods_common_id() + "")) {
                        goods_position = p;
                        break;
                    }
                }
            }
        }
        initViews(mclassBeanList);
    }

    /**
     * Linear search that returns true at the first item whose maintain_id equals t, and false for
     * an empty item list.
     */
    private boolean getIsHave(MaintainListModel.DataBean dataBean, int t) {
        boolean isHave = false;
        for (int i = 0; i < dataBean.getList().size(); i++) {
            if (t == dataBean.getList().get(i).getMaintain_id()) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * Rebuilds both lists for a newly loaded model. It creates fresh layout managers and adapters,
     * replaces the scroll listener, scrolls to mGoodsId's item if one was found, binds the cart
     * popup and asks for the points rate.
     */
    private void initViews(List<MaintainListModel.DataBean.MclassBean> mclassBeanList) {
        // initData has just marked index 0 as selected in a new list, so the old index must point
        // there too.
        oldSelectedPosition = 0;
        mTeamsLayoutManager = new LinearLayoutManager(context);
        mCategoryLayoutManager = new LinearLayoutManager(context);
        recyclerviewCategory.setLayoutManager(mCategoryLayoutManager);
        recyclerviewTeams.setLayoutManager(mTeamsLayoutManager);
        mClassAdapter = new MaintainClassAdapter(context, R.layout.item_maintain_class, mclassBeanList);
        mClassAdapter.setOnItemClickListener(new RyMutiItemTypeAdapterListener(context) {
            // A tap highlights the category and scrolls the right list to its first row.
            // isChangeByCategoryClick then keeps the next scroll callback from moving the
            // highlight back to whatever row happens to be on top.
            @Override
            protected Bundle onItemClick(View view, RecyclerView.ViewHolder holder, int position, Bundle bundle) {
                if (position >= 0) {
                    changeSelected(position);
                    moveToThisSortFirstItem(position);
                    isChangeByCategoryClick = true;
                    bundle.putString("interfacename", "zt_home_maintain");
                    bundle.putString("incidentname", "zt_maintain_class_bar");
                }
                return bundle;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
        recyclerviewCategory.setAdapter(mClassAdapter);
        teamsAndHeaderAdapter = new MaintainListAdapter(UpKeepActivity.this, mclassBeanList, new MaintainListAdapter.OnMainTainListListener() {

            // Add and remove taps inside the item list go straight to the cart table; the re-query
            // after each write refreshes this adapter.
            @Override
            public void onAddMaintain(MaintainGoodsShopCar maintainGoodsBean) {
                saveMaintainGoodsToCart(maintainGoodsBean);
            }

            @Override
            public void onDeleteMaintain(MaintainGoodsShopCar maintainGoodsBean) {
                delectMaintainGoodsCartById(maintainGoodsBean);
            }
        }, carstyle, mPlate, mPlate_number, mid + "");
        teamsAndHeaderAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });
        // Decorations accumulate on a RecyclerView. Without this flag, each reload would add
        // another sticky header layer.
        if (!this.isDecoration) {
            StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(teamsAndHeaderAdapter);
            recyclerviewTeams.addItemDecoration(decoration);
            this.isDecoration = true;
        }
        recyclerviewTeams.setAdapter(teamsAndHeaderAdapter);
        teamsAndHeaderAdapter.mNotifyDataSetChanged();


        // From API 23 on, setOnScrollChangeListener replaces any earlier listener. Below API 23,
        // addOnScrollListener accumulates listeners, so the old one is removed before the new one
        // is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerviewTeams.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // Finishes a move begun by moveToPosition. The target is now on screen, so it
                    // is scrolled until its top sits 30 dp below the list top. For example, a
                    // child top of 400 px at density 2 gives scrollBy(0, 340).
                    if (needMove) {
                        needMove = false;
                        int firstItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (firstItem < 0) {
                            return;
                        }
                        int div = movePosition - firstItem;
                        if (div >= 0 && div < recyclerviewTeams.getChildCount()) {
                            int height = dip2px(context, 30);//30为分类栏高度,你的分类栏高度是多少就传回去
                            int top = recyclerviewTeams.getChildAt(div).getTop() - height;
                            recyclerviewTeams.scrollBy(0, top);
                        }
                    }
                    // For scrolls the user makes, the highlighted category follows the sort type
                    // the adapter reports for the first visible row.
                    if (!isChangeByCategoryClick) {
                        int firstVisibleItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItem < 0) {
                            return;
                        }
                        int sortType = teamsAndHeaderAdapter.getSortType(firstVisibleItem);
                        changeSelected(sortType);
                    } else {
                        isChangeByCategoryClick = false;
                    }
                    L.e("firstVisibleItemPosition:" + mTeamsLayoutManager.findFirstVisibleItemPosition());
                    // The fixed title bar shows the adapter's title only when the first visible
                    // row is past position 0 and its sort type is 0; otherwise the bar is hidden.
                    if (mTeamsLayoutManager.findFirstVisibleItemPosition() > 0 && teamsAndHeaderAdapter.getSortType(mTeamsLayoutManager.findFirstVisibleItemPosition()) == 0) {
                        head_view.setVisibility(View.VISIBLE);
                        tvGoodsItemTitle.setText(teamsAndHeaderAdapter.getTtitle());
                    } else {
                        head_view.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Same steps as the API 23 listener above, driven by onScrolled instead of
            // onScrollChange.
            if (mTeamsScrollListener != null) {
                recyclerviewTeams.removeOnScrollListener(mTeamsScrollListener);
            }
            mTeamsScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    L.e("dy:" + dy);
                    if (needMove) {
                        needMove = false;
                        int firstItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (firstItem < 0) {
                            return;
                        }
                        int div = movePosition - firstItem;
                        if (div >= 0 && div < recyclerviewTeams.getChildCount()) {
                            int height = dip2px(context, 30);//30为分类栏高度,你的分类栏高度是多少就传回去
                            int top = recyclerviewTeams.getChildAt(div).getTop() - height;
                            recyclerviewTeams.scrollBy(0, top);
                        }
                    }
                    if (!isChangeByCategoryClick) {
                        int firstVisibleItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItem < 0) {
                            return;
                        }
                        int sortType = teamsAndHeaderAdapter.getSortType(firstVisibleItem);
                        changeSelected(sortType);
                    } else {
                        isChangeByCategoryClick = false;
                    }
                    if (mTeamsLayoutManager.findFirstVisibleItemPosition() > 0 && teamsAndHeaderAdapter.getSortType(mTeamsLayoutManager.findFirstVisibleItemPosition()) == 0) {
                        head_view.setVisibility(View.VISIBLE);
                        tvGoodsItemTitle.setText(teamsAndHeaderAdapter.getTtitle());
                    } else {
                        head_view.setVisibility(View.GONE);
                    }
                }
            };
            recyclerviewTeams.addOnScrollListener(mTeamsScrollListener);
        }
        // goods_position 0 doubles as "not found", so an item at the very top never triggers this
        // scroll.
        if (!TextUtils.isEmpty(mGoodsId) && 0 != goods_position) {
            moveToPosition(goods_position);
        }
        // The popup adapter gets maintainGoodsShopCars itself, so the handler's in-place refill
        // shows up after notifyDataSetChanged.
        maintainGoodsPopAdapter = new MaintainGoodsPopAdapter(context, maintainGoodsShopCars, new MaintainGoodsPopAdapter.OnMiantainShopCarStatusListener() {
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
        getAmount();
    }

    /**
     * The first row of a category sits after all rows of the earlier categories, so their list
     * sizes are summed. With categories of 4 and 3 rows, tapping index 2 gives position 7.
     */
    private void moveToThisSortFirstItem(int postiton) {
        movePosition = 0;
        for (int y = 0; y < postiton; y++) {
            movePosition = movePosition + teamsAndHeaderAdapter.getCategoryList().get(y).getmListBean().size();
        }
        moveToPosition(movePosition);
    }

    /**
     * Three cases. A target at or above the first visible row is scrolled to the top by
     * scrollToPosition. A visible target is scrolled by its offset minus the 30 dp bar. A target
     * below the screen is first brought into view, and then needMove lets the scroll listener move
     * it to the top.
     */
    private void moveToPosition(int n) {
        int firstItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mTeamsLayoutManager.findLastVisibleItemPosition();
        L.e("firstItem======================" + firstItem + "lastItem=======================" + lastItem + "postiton======================" + n);
        if (n <= firstItem) {
            recyclerviewTeams.scrollToPosition(n);

        } else if (n <= lastItem) {
            // Children are ordered from the first visible row, so n - firstItem is the target's
            // child index. For example, n 12 with firstItem 9 is child 3.
            int top = recyclerviewTeams.getChildAt(n - firstItem).getTop();
            int height = dip2px(context, 30);//30为分类栏高度,你的分类栏高度是多少就传回去
            recyclerviewTeams.scrollBy(0, top - height);
        } else {
            // scrollToPosition only brings the row into view, usually at the bottom, so the saved
            // position and flag let the next scroll callback finish the move.
            recyclerviewTeams.scrollToPosition(n);
            this.movePosition = n;
            this.needMove = true;
        }
    }

    /**
     * 改变标题颜色
     *
     * @param postion
     */
    private void changeSelected(int postion) {
        // postion must be a valid index into mclassBeanList. The old flag is cleared before the
        // new one is set, so only one category is ever highlighted, even when both indexes are
        // equal.
        mclassBeanList.get(oldSelectedPosition).setSeleted(false);
        mclassBeanList.get(postion).setSeleted(true);
        recyclerviewCategory.scrollToPosition(postion);
        oldSelectedPosition = postion;
        mClassAdapter.notifyDataSetChanged();
    }

    /**
     * Converts dp to whole pixels, rounding half up. For example, 30 dp at density 2.0 gives 60.5,
     * which truncates to 60, and at density 3.0 gives 90.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Car list request whose reply is handled under 1040. It is used at start when no model is
     * given, on car switch, and from the empty-list notice.
     */
    private void showUserCarInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "1");
        request(1040, HttpIntent.getInstance().netPostParams(
                map, UrlConfig.USER_CAR_INFO, getContext()), true, true, UserCar.class);
    }

    /**
     * Asks for the points rate with an empty addressid. The reply arrives under 1026 and sets
     * scale_by.
     */
    private void getAmount() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("addressid", "");
        request(1026, HttpIntent.getInstance().netPostParams(
                map, UrlConfig.GET_USER_AMOUNT, getContext()), true, true, TallyOrder.class);
    }

    /**
     * 添加订单到购物车
     *
     * @param maintainGoodsBean
     */
    private void saveMaintainGoodsToCart(final MaintainGoodsShopCar maintainGoodsBean) {
        // Runs on a pool thread. It adds the counts of any rows already stored under the item's
        // key to the incoming count, writes the bean with saveOrUpdate, and posts SUCCESS or
        // FILED.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                L.e("________________________数据库开始存入_____________________________");
                try {
                    //查询此条订单
                    if (maintainGoodsBean.getMaintain_class() == 1) {
                        // The key depends on the item kind: goods_common_id for maintain_class 1,
                        // good_id_colorId_sizeId when both ids are set, and good_id otherwise.
                        // These are the same keys onCreate and delectMaintainGoodsCartById use.
                        List<MaintainGoodsShopCar> orders = maintainGoodsShopCarDao.query("goodsNolyOneId", "" + maintainGoodsBean.getGoods_common_id());
                        // Merge example: a stored row with count 2 and an incoming bean with count
                        // 1 leave the bean at count 3. With no stored row, the bean keeps its own
                        // count.
                        if (orders.size() > 0) {
                            int count = 0;
                            for (int i = 0; i < orders.size(); i++) {
                                count += StrUtil.parseInt(orders.get(i).getCount());
                            }
                            count += StrUtil.parseInt(maintainGoodsBean.getCount());
                            maintainGoodsBean.setCount("" + count);
                        }
                    } else {
                        if (!TextUtils.isEmpty(maintainGoodsBean.getColorId()) && !TextUtils.isEmpty(maintainGoodsBean.getSizeId())) {
                            String goodId = maintainGoodsBean.getGood_id() + "_" + maintainGoodsBean.getColorId() + "_" + maintainGoodsBean.getSizeId();
                            List<MaintainGoodsShopCar> orders = maintainGoodsShopCarDao.query("goodsNolyOneId", goodId);
                            if (orders.size() > 0) {
                                int count = 0;
                                for (int i = 0; i < orders.size(); i++) {
                                    count += StrUtil.parseInt(orders.get(i).getCount());
                                }
                                count += StrUtil.parseInt(maintainGoodsBean.getCount());
                                maintainGoodsBean.setCount("" + count);
                            }
                        } else {
                            List<MaintainGoodsShopCar> orders = maintainGoodsShopCarDao.query("goodsNolyOneId", "" + maintainGoodsBean.getGood_id());
                            if (orders.size() > 0) {
                                int count = 0;
                                for (int i = 0; i < orders.size(); i++) {
                                    count += StrUtil.parseInt(orders.get(i).getCount());
                                }
                                count += StrUtil.parseInt(maintainGoodsBean.getCount());
                                maintainGoodsBean.setCount("" + count);
                            }
                        }
                    }
                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    //修改成功
                    android.os.Message msg = new android.os.Message();
                    // The message is handled on the main thread, where SUCCESS starts a full cart
                    // re-query that refreshes all cart views.
                    msg.what = SUCCESS;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                } catch (java.sql.SQLException e) {
                    L.e("__________________________数据库存入失败______________________________");
                    L.e("修改失败！");
                    //修改失败
                    android.os.Message msg = new android.os.Message();
                    msg.what = FILED;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The rows are copied before the pool task starts. The handler may clear and refill
     * maintainGoodsShopCars on the main thread while the delete runs, so the task works on a fixed
     * snapshot.
     */
    public void delectMaintainGoodsCart(final List<MaintainGoodsShopCar> maintainGoodsShopCars) {
        final List<MaintainGoodsShopCar> toDelete = new ArrayList<>(maintainGoodsShopCars);
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Deletes the rows in the snapshot; an empty snapshot deletes nothing and
                    // still reports success. On success, the handler re-queries the table, which
                    // updates the list, the badge and the totals.
                    maintainGoodsShopCarDao.delete(toDelete);
                    //清空成功
                    android.os.Message msg = new android.os.Message();
                    msg.what = CLEAR_SHOPCAR_SUCCESS;
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                    //清空失败
                    android.os.Message msg = new android.os.Message();
                    msg.what = CLEAR_SHOPCAR_FILED;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Runs on a pool thread, using the same three key rules as saveMaintainGoodsToCart. The stored
     * counts are summed and the bean's count is subtracted. A positive rest is written back on the
     * bean, and zero or less deletes every row under the key.
     */
    private void delectMaintainGoodsCartById(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (maintainGoodsBean.getMaintain_class() == 1) {
                        List<MaintainGoodsShopCar> orders = maintainGoodsShopCarDao.query("goodsNolyOneId", maintainGoodsBean.getGoods_common_id() + "");
                        // Example: a stored count of 3 minus 1 saves count 2, while a stored count
                        // of 1 minus 1 reaches 0 and deletes the rows. When nothing is stored
                        // under the key, the table is left as it is.
                        if (orders.size() > 0) {
                            int count = 0;
                            for (int i = 0; i < orders.size(); i++) {
                                count += StrUtil.parseInt(orders.get(i).getCount());
                            }
                            count = count - StrUtil.parseInt(maintainGoodsBean.getCount());
                            if (count > 0) {
                                maintainGoodsBean.setCount(count + "");
                                maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                            } else {
                                maintainGoodsShopCarDao.delete(new String[]{"goodsNolyOneId"}, new String[]{maintainGoodsBean.getGoods_common_id() + ""});
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(maintainGoodsBean.getColorId()) && !TextUtils.isEmpty(maintainGoodsBean.getSizeId())) {
                            String goodId = maintainGoodsBean.getGood_id() + "_" + maintainGoodsBean.getColorId() + "_" + maintainGoodsBean.getSizeId();
                            List<MaintainGoodsShopCar> orders = maintainGoodsShopCarDao.query("goodsNolyOneId", goodId + "");
                            if (orders.size() > 0) {
                                int count = 0;
                                for (int i = 0; i < orders.size(); i++) {
                                    count += StrUtil.parseInt(orders.get(i).getCount());
                                }
                                count = count - StrUtil.parseInt(maintainGoodsBean.getCount());
                                if (count > 0) {
                                    maintainGoodsBean.setCount(count + "");
                                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                                } else {
                                    maintainGoodsShopCarDao.delete(new String[]{"goodsNolyOneId"}, new String[]{goodId + ""});
                                }
                            }
                        } else {
                            List<MaintainGoodsShopCar> orders = maintainGoodsShopCarDao.query("goodsNolyOneId", "" + maintainGoodsBean.getGood_id());
                            if (orders.size() > 0) {
                                int count = 0;
                                for (int i = 0; i < orders.size(); i++) {
                                    count += StrUtil.parseInt(orders.get(i).getCount());
                                }
                                count = count - StrUtil.parseInt(maintainGoodsBean.getCount());
                                if (count > 0) {
                                    maintainGoodsBean.setCount(count + "");
                                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                                } else {
                                    maintainGoodsShopCarDao.delete(new String[]{"goodsNolyOneId"}, new String[]{"" + maintainGoodsBean.getGood_id()});
                                }
                            }
                        }
                    }
                    //修改成功
                    android.os.Message msg = new android.os.Message();
                    // Posted even when no row matched, so the handler still re-queries the table.
                    msg.what = DELETE_ORDER_SUCCESS;
                    msg.obj = "删除订单成功";
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                    //删除失败
                    android.os.Message msg = new android.os.Message();
                    msg.what = DELETE_ORDER_FILED;
                    msg.obj = "删除订单失败";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }

    /**
     * Reads the whole cart table on a pool thread and posts the rows under SUCCESS_SELECT. A null
     * result is turned into an empty list, so the handler can always call addAll.
     */
    private void queryAllMaintainGoodsCart() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MaintainGoodsShopCar> orders = maintainGoodsShopCarDao.queryAll();
                    if (orders == null) {
                        orders = new ArrayList<>();
                    }
                    //查询成功
                    android.os.Message msg = new android.os.Message();
                    msg.what = SUCCESS_SELECT;
                    msg.obj = orders;
                    mHandler.sendMessage(msg);
                } catch (java.sql.SQLException e) {
                    //查询失败
                    android.os.Message msg = new android.os.Message();
                    msg.what = FILED_SELECT;
                    msg.obj = "数据库查询失败";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //    handler用于更新界面
    private Handler mHandler = new Handler() {
        // Created as a field while the activity is built on the main thread, so the no-argument
        // Handler is bound to the main looper. Every message from the pool tasks is handled here
        // on the UI thread.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:    //保存成功
                    queryAllMaintainGoodsCart();
                    break;
                case FILED:    //保存失败
                    showToastFiled("添加购物车失败");
                    break;
                case FILED_SELECT:    //查询失败
                    showToastFiled("查询购物车失败");
                    break;
                case DELETE_ORDER_FILED:
                    showToastFiled("删除订单失败");
                    break;
                case DELETE_ORDER_SUCCESS:
                    queryAllMaintainGoodsCart();
                    break;
                case CLEAR_SHOPCAR_FILED:
                    showToastFiled("清空购物车失败");
                    break;
                case CLEAR_SHOPCAR_SUCCESS:
                    queryAllMaintainGoodsCart();
                    break;
                case SUCCESS_SELECT:    //查询成功

                    // Write messages lead back to this branch through a re-query. It is the only
                    // place that changes maintainGoodsShopCars, the badge and the totals.
                    List<MaintainGoodsShopCar> orders = (List<MaintainGoodsShopCar>) msg.obj;
                    maintainGoodsShopCars.clear();
                    maintainGoodsShopCars.addAll(orders);
                    if (maintainGoodsPopAdapter != null) {
                        maintainGoodsPopAdapter.notifyDataSetChanged();
                    }
                    if (teamsAndHeaderAdapter != null) {
                        teamsAndHeaderAdapter.mNotifyDataSetChanged();
                    }
                    // The badge shows the number of cart rows, not the total quantity. For
                    // example, one row with count 3 shows 1.
                    if (maintainGoodsShopCars.size() == 0) {
                        rlShopcarParent.hiddenBadge();
                    } else {
                        rlShopcarParent.showCirclePointBadge();
                        rlShopcarParent.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                        rlShopcarParent.getBadgeViewHelper().setBadgeHorizontalMarginDp(13);
                        rlShopcarParent.showTextBadge(maintainGoodsShopCars.size() + "");
                    }
                    // The total is recomputed from zero: each row adds price times count, rounded
                    // to two places. For example, "12.50" × 3 plus "8.00" × 1 gives 45.50.
                    actual_payment = 0.000000d;
                    if (maintainGoodsShopCars.size() > 0) {
                        for (int i = 0; i < maintainGoodsShopCars.size(); i++) {
                            double price = Double.parseDouble(maintainGoodsShopCars.get(i).getTotal_price());
                            double count = Double.parseDouble(maintainGoodsShopCars.get(i).getCount());
                            actual_payment = BigDecimalUtil.add(actual_payment, BigDecimalUtil.mul(price, count, 2), 2);
                        }
                        carMoney.setText("实付款：" + BigDecimalUtil.format(actual_payment) + "元");
                        // Points are scale_by times the total, truncated by the int cast. With the
                        // default "1.0", a total of 45.50 gives 45 points.
                        int getJifen = (int) BigDecimalUtil.mul(StrUtil.parseDouble(scale_by), actual_payment, 2);
                        StrUtil.setText(getjifen, "赠：" + getJifen + "积分");
                    } else {
                        carMoney.setText("实付款：0.00元");
                        StrUtil.setText(getjifen, "赠：0积分");
                    }
                    break;
            }
        }
    };
    /**
     * Cart total for the last query, rebuilt from zero on each SUCCESS_SELECT.
     */
    private double actual_payment;
    /**
     * Points rate. It stays "1.0" until the 1026 reply replaces it.
     */
    String scale_by = "1.0";

    /**
     * Ends the RxBus subscriptions and deletes all rows currently in maintainGoodsShopCars from
     * the table, so the cart does not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubcribe();
        //清空购物车数据db
        delectMaintainGoodsCart(maintainGoodsShopCars);
    }

    /**
     * Re-reads the cart table when the screen returns from the background, so changes made to the
     * table while it was stopped appear in the list and totals.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        queryAllMaintainGoodsCart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Arguments of getStoreListByMid, saved for the 6141 branch of onSucceedV2, which needs them
     * once the reply arrives.
     */
    private String getStoreListByMidcarstyle;
    private String getStoreListByMidcarstyleid;
    private String getStoreListByMidplate_number;
    private LCDialog getStoreListByMidlcDialog;
    private Activity getStoreListByMidActivity;

    /**
     * Saves the dialog, car data and activity in fields, cancels dialogs open in DialogManger, and
     * posts the location with the model id. A reply with stores goes to the 6141 branch, and an
     * empty or null list only shows a toast.
     */
    private void getStoreListByMid(String lnglat, String carstyle, String mid, String plate_number, LCDialog lcDialog, Activity activity) {
        getStoreListByMidlcDialog = lcDialog;
        getStoreListByMidcarstyle = carstyle;
        getStoreListByMidcarstyleid = mid;
        getStoreListByMidplate_number = plate_number;
        getStoreListByMidActivity = activity;
        DialogManger.getInstance().cancelsDialogs();
        Map<String, String> map = new HashMap<>();
        map.put("lnglat", lnglat);
        map.put("modleinfoid", mid);
        request(6141, HttpIntent.getInstance().netPostParams(
                map, UrlConfig.GET_STORELIST_BY_MID, activity), true, true, GetStorelistByMidModel.class);
    }

    /**
     * Builds and shows a dialog that lists the stores with name, address and distance. The exit
     * button closes it. Tapping a store opens UpkeepReservationActivity for that store and closes
     * the dialog.
     */
    private void showUpkeepReservationStore(String title, List<GetStorelistByMidModel.DataBean.ListBean> lb, String carstyle, String mid, String plate_number, Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_reservation_store, null);
        LCDialog lcDialog = new LCDialog(activity, R.style.PgDialog, view);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        RecyclerView rv_list_item = (RecyclerView) view.findViewById(R.id.rv_list_item);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        StrUtil.setText(tv_title, title);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }
        });
        rv_list_item.setLayoutManager(new LinearLayoutManager(activity));
        CommonAdapter<GetStorelistByMidModel.DataBean.ListBean> mAdapter = new CommonAdapter<GetStorelistByMidModel.DataBean.ListBean>(activity, R.layout.item_layout_dialog_reservation_store, lb) {
            @Override
            protected void convert(ViewHolder holder, GetStorelistByMidModel.DataBean.ListBean item, int position) {
                TextView tv_store_name = holder.getView(R.id.tv_store_name);
                TextView tv_store_address = holder.getView(R.id.tv_store_address);
                TextView tv_store_mileage = holder.getView(R.id.tv_store_mileage);
                StrUtil.setText(tv_store_name, item.getStore_name());
                StrUtil.setText(tv_store_address, item.getAddress());
                StrUtil.setText(tv_store_mileage, item.getDistance());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳转到到店保养
                Intent intent = new Intent(activity, UpkeepReservationActivity.class);
                // The store id, name and phone come from the tapped row. Car name and id are
                // passed through unchanged, and isReservationTimeEnter is false for entry from
                // this list.
                intent.putExtra("isReservationTimeEnter", false);
                intent.putExtra("store_id", lb.get(position).getSid());
                intent.putExtra("store_name", lb.get(position).getStore_name());
                intent.putExtra("store_phone", lb.get(position).getPhone());
                intent.putExtra("carstyle", carstyle);
                intent.putExtra("carstyleid", mid);
                // Same split as in onCreate: the first character goes to "plate" and the rest to
                // "plate_number". A null or empty plate throws, so both extras are sent as empty
                // strings.
                try {
                    String plate = plate_number.substring(0, 1);
                    String plate_number2 = plate_number.substring(1);
                    intent.putExtra("plate", plate);
                    intent.putExtra("plate_number", plate_number2);
                } catch (Exception e) {
                    intent.putExtra("plate", "");
                    intent.putExtra("plate_number", "");
                }
                activity.startActivity(intent);
                if (lcDialog.isShowing()) {
                    lcDialog.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });
        rv_list_item.setAdapter(mAdapter);
        lcDialog.show();
    }
}
