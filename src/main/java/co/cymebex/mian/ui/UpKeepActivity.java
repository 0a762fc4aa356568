/*
 * Runs the upkeep screen. After the user picks a car, it loads that car model's maintenance
 * classes and items from the server, shows the classes as tabs and the chosen class's items beside
 * them, and keeps a local database cart with a badge, a running total and points. Cart edits
 * arrive as Message events on RxBus and are handled on the main thread by the subscription set up
 * in onCreate. Every database read or write runs on MyThreadPool and reports back by sending a
 * code to mHandler, which updates views on the main thread. Each successful write re-queries the
 * whole cart, and SUCCESS_SELECT then redraws the badge, total, points and popup list.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MaintainGoodsPopAdapter;
import co.cymebex.mian.adapter.UpkeepContentAdapter;
import co.cymebex.mian.adapter.UpkeepTabAdapter;
import co.cymebex.mian.bean.MaintainGoodsShopCar;
import co.cymebex.mian.bean.MaintainListModel;
import co.cymebex.mian.bean.TallyOrder;
import co.cymebex.mian.bean.UserCar;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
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

/**
 * The activity is its own click listener, so the five views registered in onCreate all go through
 * onClick, which tells them apart by view id.
 */
public class UpKeepActivity extends ActivitySupport implements View.OnClickListener {


    /**
     * ButterKnife.inject in onCreate assigns these fields directly, so they are null before that
     * call and must not be made private.
     */
    @InjectView(R.id.car_money)
    TextView carMoney;
    @InjectView(R.id.getjifen)
    TextView getjifen;
    @InjectView(R.id.left)
    RelativeLayout left;
    @InjectView(R.id.right_re)
    RelativeLayout rightRe;
    @InjectView(R.id.bottom_re)
    RelativeLayout bottomRe;
    @InjectView(R.id.rl_shopcar_parent)
    BGABadgeLinearLayout rlShopcarParent;
    @InjectView(R.id.lv_maintain_goods)
    ListView lvMaintainGoods;
    @InjectView(R.id.ll_maintain_shopcar)
    LinearLayout llMaintainShopcar;
    @InjectView(R.id.ll_shade)
    LinearLayout llShade;
    @InjectView(R.id.tv_car_type)
    TextView tvCarType;
    @InjectView(R.id.btn_car_select)
    Button btnCarSelect;
    @InjectView(R.id.elv_upkeep_tab)
    ListView elvUpkeepTab;
    @InjectView(R.id.tv_upkeep_title)
    TextView tvUpkeepTitle;
    @InjectView(R.id.elv_upkeep_content)
    ListView elvUpkeepContent;
    @InjectView(R.id.tv_clear_miantain_car)
    TextView tvClearMiantainCar;
    @InjectView(R.id.w_img_bg)
    RelativeLayout w_img_bg;

    /**
     * Car model id of the selected car. It is 0 until the first car arrives, so the first choice
     * of any nonzero model counts as a change and clears the cart. The three save methods tag each
     * cart row with it.
     */
    private int mid;
    private Observable observable;
    private Subscription subscription;
    /**
     * Backing lists for the tab and content adapters, which are built over these same instances,
     * so the lists are cleared and refilled in place rather than replaced.
     */
    private List<MaintainListModel.DataBean.MclassBean> upkeepTabBean;
    private List<MaintainListModel.DataBean.ListBeanXX> upkeepContentBean;
    /**
     * Generation counter for content loads. Each tab click and each fresh model load increments
     * it, and a SUCCESS_ONE result is applied only if it carries the current value. Clicking tab A
     * (token 1) and then tab B (token 2) discards A's result, whichever worker finishes last.
     */
    private int tabLoadToken;

    UpkeepTabAdapter upkeepTabAdapter;
    UpkeepContentAdapter upkeepContentAdapter;
    MaintainGoodsPopAdapter maintainGoodsPopAdapter;

    /**
     * Message codes exchanged between pool workers and mHandler; they are kept apart from the
     * small codes read from RxBus messages in onCreate.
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

    //页面保养数据对象
    private MaintainListModel mMaintainListModel;
    //数据库操作对象
    BaseDaoImpl<MaintainGoodsShopCar, Integer> maintainGoodsShopCarDao;
    //购物车集合
    List<MaintainGoodsShopCar> maintainGoodsShopCars;
    private int is4sOrGeneral;

    /**
     * Cart total, reset to 0 and recomputed from every row on each SUCCESS_SELECT.
     */
    private double actual_payment;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * Pool workers send their results here instead of touching views themselves.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // A save succeeded: the cart is reloaded so the badge and total match the
                    // database, and bus code 11 is posted, which this activity's own subscription
                    // turns into a content list refresh.
                    selectMaintainGoodsCart();
                    Message message = new Message();
                    message.obj = new Bundle();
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
                    // Replaces the shared cart list with the fresh query result.
                    // selectMaintainGoodsCart swaps a null result for an empty list before sending
                    // it here.
                    maintainGoodsShopCars = (List<MaintainGoodsShopCar>) msg.obj;

                    // The badge shows the row count, not the summed quantities: two rows with
                    // counts 3 and 1 show "2".
                    if (maintainGoodsShopCars.size() == 0) {
                        rlShopcarParent.hiddenBadge();
                    } else {
                        rlShopcarParent.showCirclePointBadge();
                        rlShopcarParent.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                        rlShopcarParent.getBadgeViewHelper().setBadgeHorizontalMarginDp(13);
                        rlShopcarParent.showTextBadge(maintainGoodsShopCars.size() + "");
                    }
                    // The total is the sum of total_price times count over all rows. Rows "12.50"
                    // x "2" and "3.00" x "1" give 28.00.
                    actual_payment = 0;
                    if (maintainGoodsShopCars.size() > 0) {

                        for (int i = 0; i < maintainGoodsShopCars.size(); i++) {
                            double Total_price = Double.parseDouble(maintainGoodsShopCars.get(i).getTotal_price());
                            double Count = Double.parseDouble(maintainGoodsShopCars.get(i).getCount());
                            actual_payment = BigDecimalUtil.add(actual_payment, BigDecimalUtil.mul(Total_price, Count, 2), 2);
                        }
                        carMoney.setText("实付款：" + BigDecimalUtil.format(actual_payment) + "元");
                        // Points are scale_by times the total, cast to int so the fraction is
                        // dropped: with a ratio of 1.0 and a total of 28.70, the screen shows 28.
                        int get_point = (int) BigDecimalUtil.mul(StrUtil.parseDouble(scale_by), actual_payment, 2);
                        StrUtil.setText(getjifen, "赠：" + get_point + "积分");
                        // The popup adapter exists only after the popup has been opened once, so
                        // the popup list is rebuilt only from then on.
                        if (null != maintainGoodsPopAdapter) {
                            showMiantainShopCar();
                        }
                    } else {
                        carMoney.setText("实付款：0.00元");
                        if (null != maintainGoodsPopAdapter) {//刷新购物车是否空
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
                    Message messageClear = new Message();
                    messageClear.obj = new Bundle();
                    messageClear.what = 11;
                    RxBus.getDefault().post(messageClear);
                    break;
                case DELETE_ORDER_SUCCESS:

                    selectMaintainGoodsCart();
                    Message messageDelect = new Message();
                    messageDelect.obj = new Bundle();
                    messageDelect.what = 11;
                    RxBus.getDefault().post(messageDelect);
                    break;
                case DELETE_ORDER_FILED:
                    ToastUtil.showShort(context, "删除订单失败");
                    break;
                // Posted by the tab-click worker after it collects the items of the chosen class.
                case SUCCESS_ONE:
                    // Results from a tab click that a later click or a new model load has
                    // superseded are ignored here.
                    if (msg.arg1 == tabLoadToken) {
                        upkeepContentBean.clear();
                        upkeepContentBean.addAll((List<MaintainListModel.DataBean.ListBeanXX>) msg.obj);
                        upkeepContentAdapter.mNotifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    /**
     * Tracks whether the cart popup and its shade are showing. Tapping the cart badge toggles it,
     * and tapping the shade resets it.
     */
    boolean isShowMiantainShopCar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upkeep);

        //use ButterKnife to inject
        ButterKnife.inject(this);
        setCtenterTitle("保养");
        // Asks the server for the user's cars. The reply opens the car picker, or the add-car
        // screen when the list is empty.
        showUserCarInfo();

        //实例化数据库操作对象
        maintainGoodsShopCarDao = new BaseDaoImpl<>(context, MaintainGoodsShopCar.class);

        //注册接收 接口回调的消息
        observable = RxBus.getDefault().register(Message.class);
        // observeOn delivers bus messages on the main thread, so the cases below may touch views
        // directly. The subscription is kept so that onDestroy can cancel it.
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                switch (message.what) {
                    // A car was chosen, and message.obj holds its list entry. The adapters are
                    // rebuilt for the new model id before the list request, so that request's
                    // onSuccess finds them non-null.
                    case 9:
                        UserCar.DataBean.ListBean daBean = (UserCar.DataBean.ListBean) message.obj;
                        int modelId = daBean.getCart_model_id();
                        w_img_bg.setVisibility(View.GONE);
                        setAdapter(modelId + "");
                        // Switching to another model deletes the rows held in
                        // maintainGoodsShopCars. mid is updated only after this comparison.
                        if (modelId != mid) {
                            delectMaintainGoodsCart();
                        }
                        mid = modelId;
                        L.e("____________________MID___" + mid);
                        StrUtil.setText(tvCarType, daBean.getCart_serise());
                        netLodMaintainList("1", mid);
                        break;
                    //单个商品保养添加到购物车
                    case 10:
                        // A single item arrives wrapped in a Bundle under "maintainGoods" and is
                        // merged by its colour and size key in saveMaintainSingleGoodsToCar.
                        Bundle bundle = (Bundle) message.obj;
                        MaintainGoodsShopCar bean = (MaintainGoodsShopCar) bundle.getSerializable("maintainGoods");
                        L.e("SINGLE————————=" + bean.toString());
                        saveMaintainSingleGoodsToCar(bean);//保存入库
                        break;
                    //接收页面添加保养商品  和删除
                    case 6:
                        L.e("_______________________数据传回_________________________________");
                        // If "delect_or_add" is true, the item is saved; if it is false or absent,
                        // delectMaintainGoodsCartById updates or deletes the row by count. A
                        // missing bean is ignored.
                        Bundle mBundle = (Bundle) message.obj;
                        MaintainGoodsShopCar bean1 = (MaintainGoodsShopCar) mBundle.getSerializable("maintainGoods");
                        boolean isAdd = mBundle.getBoolean("delect_or_add", false);
                        if (bean1 != null) {
                            if (isAdd) {
                                saveMaintainGoodsToCart(bean1);
                            } else {
                                delectMaintainGoodsCartById(bean1);
                            }
                        }
                        break;
                    case 11://刷新页面数据
                        // Code 11 is also posted from onRestart and can come before any car is
                        // chosen, when the content adapter has not been built yet.
                        if (upkeepContentAdapter != null)
                            upkeepContentAdapter.mNotifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        //绑定监听
        rightRe.setOnClickListener(this);
        rlShopcarParent.setOnClickListener(this);
        tvClearMiantainCar.setOnClickListener(this);
        llShade.setOnClickListener(this);
        btnCarSelect.setOnClickListener(this);
        //初始换化保养Tab种数据源
        upkeepTabBean = new ArrayList<>();

        //初始化保养 也就是  ListView 右侧数据源
        upkeepContentBean = new ArrayList<>();
    }

    /**
     * Builds fresh tab and content adapters over the shared lists for the given model id and wires
     * tab clicks, then fetches the points ratio and reloads the cart. It runs on each car choice,
     * so the adapters and the click listener are replaced each time.
     */
    public void setAdapter(String modelId) {
        upkeepContentAdapter = new UpkeepContentAdapter(context, upkeepContentBean, modelId + "");
        upkeepTabAdapter = new UpkeepTabAdapter(context, upkeepTabBean);

        elvUpkeepTab.setAdapter(upkeepTabAdapter);
        elvUpkeepContent.setAdapter(upkeepContentAdapter);
        // A tab click marks the tab as selected, sets the title, and then filters the model's
        // items by the tab's maintain_id on a pool thread.
        elvUpkeepTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                upkeepTabAdapter.setSelectedItem(position);
                upkeepTabAdapter.notifyDataSetChanged();
                tvUpkeepTitle.setText(upkeepTabBean.get(position).getMaintain_name());
                // Collected on a pool thread from mMaintainListModel, then swapped in on the UI
                // thread. Tabs exist only after that model has loaded.
                final int token = ++tabLoadToken;
                // The model is captured now, so a later load that replaces mMaintainListModel does
                // not change what this worker scans. The token then discards the stale result.
                final MaintainListModel model = mMaintainListModel;
                //开启子线程去分发数据
                final int maintain_id = upkeepTabBean.get(position).getMaintain_id();
                new MyThreadPool().submit(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps every item whose maintain_id equals the tab's, in the model's
                        // order. The list goes to mHandler as SUCCESS_ONE, with the token in arg1.
                        List<MaintainListModel.DataBean.ListBeanXX> items = new ArrayList<>();
                        for (int i = 0; i < model.getData().getList().size(); i++) {
                            if (maintain_id == model.getData().getList().get(i).getMaintain_id()) {
                                MaintainListModel.DataBean.ListBeanXX listBeanXXes = model.getData().getList().get(i);
                                items.add(listBeanXXes);
                            }
                        }
                        Message message = Message.obtain();
                        message.what = SUCCESS_ONE;
                        message.arg1 = token;
                        message.obj = items;
                        mHandler.sendMessage(message);
                    }
                });

            }
        });
        getAmount();
        selectMaintainGoodsCart();

    }


    //网络获取保养项目列表
    private void netLodMaintainList(String type, int mid) {
        // Both parameters are sent as strings: the list type and the car model id.
        Map map = new HashMap();
        map.put("type", type + "");
        map.put("mid", mid + "");
        ProgressSubscriber maintainSubscriber = new ProgressSubscriber<MaintainListModel>(context) {

            @Override
            public void onSuccess(MaintainListModel maintainListModel) {
                super.onSuccess(maintainListModel);
                // An empty item list leaves nothing to show. Tabs, items and title are cleared,
                // the token is bumped to cancel pending tab loads, and a dialog opens whose two
                // button listeners do nothing.
                if (maintainListModel.getData().getList().size() < 1) {
                    mMaintainListModel = maintainListModel;
                    tabLoadToken++;
                    upkeepContentBean.clear();
                    upkeepTabBean.clear();
                    tvUpkeepTitle.setText("");
                    upkeepTabAdapter.notifyDataSetChanged();
                    upkeepContentAdapter.mNotifyDataSetChanged();
                    RyDialogUtils.getInstaces(context).showDialogCallPhone("救援电话", "抱歉此车型的保养项目正在整备中~", "我知道了", new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, false, 15f
                    );
                } else {

                    // The model is stored before filtering because getIsHave reads
                    // mMaintainListModel, not the parameter.
                    mMaintainListModel = maintainListModel;
                    tabLoadToken++;
                    upkeepContentBean.clear();
                    upkeepTabBean.clear();
                    // Only classes with at least one item become tabs. With classes 3 and 5 and
                    // items only under 5, the single tab is class 5.
                    for (int m = 0; m < maintainListModel.getData().getMclass().size(); m++) {
                        int m_id = maintainListModel.getData().getMclass().get(m).getMaintain_id();
                        if (getIsHave(m_id)) {
                            upkeepTabBean.add(maintainListModel.getData().getMclass().get(m));
                        }
                    }
                    // Preselects the first tab and fills the content with its items. If no class
                    // passed the filter, get(0) throws, and the catch leaves the content empty and
                    // the title unchanged.
                    try {
                        int m_id = upkeepTabBean.get(0).getMaintain_id();
                        tvUpkeepTitle.setText(upkeepTabBean.get(0).getMaintain_name());
                        for (int i = 0; i < maintainListModel.getData().getList().size(); i++) {
                            if (m_id == maintainListModel.getData().getList().get(i).getMaintain_id()) {
                                upkeepContentBean.add(maintainListModel.getData().getList().get(i));
                            }
                        }
                    } catch (Exception e) {

                    }
                    upkeepTabAdapter.notifyDataSetChanged();
                    upkeepContentAdapter.mNotifyDataSetChanged();
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }

        };
        HttpMethods.getInstance().maintainList(maintainSubscriber, map, context);

    }

    /**
     * Scans the stored model's items and returns true at the first one whose maintain_id matches,
     * or false when none match.
     */
    private boolean getIsHave(int id) {
        boolean isNeed = false;
        for (int i = 0; i < mMaintainListModel.getData().getList().size(); i++) {
            if (id == mMaintainListModel.getData().getList().get(i).getMaintain_id()) {
                isNeed = true;
                break;
            }
        }
        return isNeed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checkout needs a non-empty cart, and the cart list stays null until the first query
            // returns. The order screen receives the car model id and is4sOrGeneral as strings.
            case R.id.right_re://去记账
                if (maintainGoodsShopCars == null || maintainGoodsShopCars.size() < 1) {
                    ToastUtil.showShort(context, "你的购物车还没商品，请添加后再试！");
                    return;
                }
                if (!TextUtils.isEmpty(mid + "")) {
                    Intent intent = new Intent(context, MaintainTallyOrderActivity.class);
                    intent.putExtra("is4sOrGeneral", is4sOrGeneral + "");
                    intent.putExtra("modleinfoid", mid + "");
                    startActivity(intent);
                }
                break;
            case R.id.ll_shade:
                llMaintainShopcar.setVisibility(View.GONE);
                llShade.setVisibility(View.GONE);
                isShowMiantainShopCar = false;
                break;
            case R.id.tv_clear_miantain_car://清空
                delectMaintainGoodsCart();
                break;
            // The badge toggles the popup, and opening it rebuilds the popup adapter from the
            // current cart list.
            case R.id.rl_shopcar_parent:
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
            // Fetches the user's cars again, which reopens the picker.
            case R.id.btn_car_select:
                showUserCarInfo();
                break;
        }
    }

    /**
     * Each call makes a new adapter over maintainGoodsShopCars. Its plus and minus callbacks write
     * to the database, and the resulting SUCCESS or DELETE_ORDER_SUCCESS re-queries the cart and
     * calls back here to redraw.
     */
    private void showMiantainShopCar() {
        maintainGoodsPopAdapter = new MaintainGoodsPopAdapter(context,
                maintainGoodsShopCars, new MaintainGoodsPopAdapter.OnMiantainShopCarStatusListener() {
            @Override
            public boolean onAddMaintainGoods(MaintainGoodsShopCar bean) {
                saveCarGoodsToCart(bean);
                return false;
            }

            @Override
            public boolean onMinusMaintainGoods(MaintainGoodsShopCar bean) {
                delectCarByIdMin(bean);
                return false;
            }
        });
        lvMaintainGoods.setAdapter(maintainGoodsPopAdapter);

    }

    //赠送积分比例
    String scale_by = "1.0";

    //下拉显示用户的车辆名称
    private void showUserCarInfo() {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber carSubscriber = new ProgressSubscriber<UserCar>(context) {
            @Override
            public void onSuccess(UserCar userCar) {
                super.onSuccess(userCar);
                // Cars present open the picker, an empty list sends the user to add a car and
                // closes this screen, and a missing list shows a toast.
                if (userCar != null && userCar.getData().getList() != null) {
                    if (userCar.getData().getList().size() > 0) {
                        RyDialogUtils.getInstaces(context).showDialogCarTwo(userCar, "确认", 0, UpKeepActivity.this);
                    } else {
                        context.startActivity(new Intent(context, AppendCarInfoActivity.class).putExtra("isNew", false));
                        finish();
                    }
                } else {
                    ToastUtil.showShort(context, "数据初始化失败，请刷新");
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

            }
        };
        HttpMethods.getInstance().userCarInfo(carSubscriber, map, context);

    }

    //获取赠送积分比例
    private void getAmount() {
        // Of this order reply, only the points ratio is read; it replaces the "1.0" default in
        // scale_by.
        Map<String, String> map = new HashMap<>();
        map.put("addressid", "");
        ProgressSubscriber orderSubscriber = new ProgressSubscriber<TallyOrder>(context) {

            @Override
            public void onSuccess(TallyOrder tallyOrder) {
                super.onSuccess(tallyOrder);
                scale_by = tallyOrder.getData().getScale_by();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().tallyOrder(orderSubscriber, map, context);
    }


    //存入数据库
    private void saveMaintainGoodsToCart(final MaintainGoodsShopCar maintainGoodsBean) {
        // Builds the row key goodsNolyOneId on a pool thread. Class 1 goods share one key per
        // common id. Other goods with both colour and size get common_colour_size, so common 7,
        // colour 2 and size 4 give "7_2_4". Any remaining goods fall back to the common id.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                L.e("________________________数据库开始存入_____________________________");
                //将当前车的Id添加到保养单品中方便区分
                maintainGoodsBean.setMid(mid + "");
                try {
                    if (maintainGoodsBean.getMaintain_class() == 1) {
                        //通用类  所有购物车的Id均为一样
                        maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "");
                    } else {
                        //修改成唯一校验Goodsid
                        if (!TextUtils.isEmpty(maintainGoodsBean.getColorId()) && !TextUtils.isEmpty(maintainGoodsBean.getSizeId())) {
                            L.e("Goods_common_id=" + maintainGoodsBean.getGoods_common_id() + "  ColorId=" + maintainGoodsBean.getColorId() + "  SizeId=" + maintainGoodsBean.getSizeId());
                            maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "_" + maintainGoodsBean.getColorId() + "_" + maintainGoodsBean.getSizeId());
                            // On a match, the saved count is the sum of the existing rows' counts
                            // plus the incoming count. Existing 2 and 3 with an incoming 1 save "6".
                            List<MaintainGoodsShopCar> query = maintainGoodsShopCarDao.query("goodsNolyOneId", maintainGoodsBean.getGoodsNolyOneId());
                            if (query.size() > 0) {
                                int d = 0;
                                for (int i = 0; i < query.size(); i++) {
                                    d += StrUtil.parseInt(query.get(i).getCount());
                                }
                                maintainGoodsBean.setCount(d + StrUtil.parseInt(maintainGoodsBean.getCount()) + "");
                            }
                        } else {
                            maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "");
                        }
                    }
                    // A SQLException from the query or from this write reports FILED instead of
                    // SUCCESS.
                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    Message message = new Message();
                    message.what = SUCCESS;
                    message.obj = "";
                    mHandler.sendMessage(message);
                } catch (SQLException e) {
                    L.e("__________________________数据库存入失败______________________________");
                    L.e("修改失败！");
                    Message message = new Message();
                    message.what = FILED;
                    message.obj = "";
                    mHandler.sendMessage(message);
                }

            }
        });

    }

    //存入数据库
    private void saveMaintainSingleGoodsToCar(final MaintainGoodsShopCar maintainGoodsBean) {
        // This path always keys by common_colour_size, even without a colour or size. It adds only
        // the first matching row's count, so an existing "2" plus an incoming "1" saves "3".
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    MaintainGoodsShopCar bean1;
                    //将当前车的Id添加到保养单品中方便区分
                    maintainGoodsBean.setMid(mid + "");
                    maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "_" + maintainGoodsBean.getColorId() + "_" + maintainGoodsBean.getSizeId());
                    List<MaintainGoodsShopCar> beans = maintainGoodsShopCarDao.query("goodsNolyOneId", maintainGoodsBean.getGoodsNolyOneId() + "");
                    if (beans != null) {
                        if (beans.size() > 0) {
                            try {
                                bean1 = beans.get(0);
                                maintainGoodsBean.setCount(StrUtil.parseInt(bean1.getCount()) + StrUtil.parseInt(maintainGoodsBean.getCount()) + "");
                                maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                            } catch (Exception e) {
                                maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                            }
                        } else {
                            maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                        }
                    } else {
                        maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    }
                    Message message = new Message();
                    message.what = SUCCESS;
                    message.obj = "";
                    mHandler.sendMessage(message);
                } catch (SQLException e) {
                    L.e("修改失败！");
                    Message message = new Message();
                    message.what = FILED;
                    message.obj = "";
                    mHandler.sendMessage(message);
                }

            }
        });

    }

    //清空购物车
    public void delectMaintainGoodsCart() {
        // Deletes the rows held in the last queried cart list rather than running a fresh query.
        // The result comes back to mHandler as CLEAR_SHOPCAR_SUCCESS or CLEAR_SHOPCAR_FILED.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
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

    private void delectMaintainGoodsCartById(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Resets the key to the common id before deciding. A count above 0 updates the
                    // row, and 0 or less deletes it, so a count of "0" removes the row.
                    maintainGoodsBean.setGoodsNolyOneId(maintainGoodsBean.getGoods_common_id() + "");
                    if (StrUtil.parseInt(maintainGoodsBean.getCount()) > 0) {
                        maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    } else {
                        maintainGoodsShopCarDao.delete(maintainGoodsBean);
                    }
                    Message message = new Message();
                    message.what = DELETE_ORDER_SUCCESS;
                    message.obj = "删除订单成功";
                    mHandler.sendMessage(message);
                } catch (SQLException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = DELETE_ORDER_FILED;
                    message.obj = "删除订单失败";
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    //存入数据库
    private void saveCarGoodsToCart(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                L.e("________________________数据库开始存入_____________________________");
                //将当前车的Id添加到保养单品中方便区分
                maintainGoodsBean.setMid(mid + "");

                try {
                    //通用类不累加数量
                    if (maintainGoodsBean.getMaintain_class() != 1) {
                        // Popup plus: goods outside class 1 get one more than the summed counts of
                        // matching rows, so rows with 2 and 1 save "4". Class 1 goods keep
                        // whatever count the adapter set.
                        List<MaintainGoodsShopCar> query = maintainGoodsShopCarDao.query("goodsNolyOneId", maintainGoodsBean.getGoodsNolyOneId());
                        if (query.size() > 0) {
                            int d = 0;
                            for (int i = 0; i < query.size(); i++) {
                                d += StrUtil.parseInt(query.get(i).getCount());
                            }
                            maintainGoodsBean.setCount((d + 1) + "");
                        }
                    }

                    maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    Message message = new Message();
                    message.what = SUCCESS;
                    message.obj = "";
                    mHandler.sendMessage(message);
                } catch (SQLException e) {
                    L.e("__________________________数据库存入失败______________________________");
                    L.e("修改失败！");
                    Message message = new Message();
                    message.what = FILED;
                    message.obj = "";
                    mHandler.sendMessage(message);
                }

            }
        });

    }

    private void delectCarByIdMin(final MaintainGoodsShopCar maintainGoodsBean) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Popup minus: the adapter's count decides, updating the row when it is above
                    // 0 and deleting it otherwise. The key is left unchanged.
                    if (StrUtil.parseInt(maintainGoodsBean.getCount()) > 0) {
                        maintainGoodsShopCarDao.saveOrUpdate(maintainGoodsBean);
                    } else {
                        maintainGoodsShopCarDao.delete(maintainGoodsBean);
                    }
                    Message message = new Message();
                    message.what = DELETE_ORDER_SUCCESS;
                    message.obj = "删除订单成功";
                    mHandler.sendMessage(message);
                } catch (SQLException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = DELETE_ORDER_FILED;
                    message.obj = "删除订单失败";
                    mHandler.sendMessage(message);
                }
            }
        });


    }


    private void selectMaintainGoodsCart() {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads every cart row, with no filter by car. A null result becomes an empty
                    // list so the handler's size checks work.
                    List<MaintainGoodsShopCar> maintainGoodsBeen = maintainGoodsShopCarDao.queryAll();
                    if (maintainGoodsBeen == null) {
                        maintainGoodsBeen = new ArrayList<MaintainGoodsShopCar>();
                    }
                    Message message = new Message();
                    message.what = SUCCESS_SELECT;
                    message.obj = maintainGoodsBeen;
                    mHandler.sendMessage(message);
                } catch (SQLException e) {

                    Message message = new Message();
                    message.what = FILED_SELECT;
                    message.obj = "数据库查询失败";
                    mHandler.sendMessage(message);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        observable = RxBus.getDefault().register(Message.class);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen reloads the cart and posts bus code 11, so the content
        // list redraws to match it.
        selectMaintainGoodsCart();
        Message message = new Message();
        message.obj = new Bundle();
        message.what = 11;
        RxBus.getDefault().post(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing first stops bus events from reaching the views of a destroyed activity.
        // Then the rows of the last queried cart are deleted on the pool.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        delectMaintainGoodsCart();
    }
}
