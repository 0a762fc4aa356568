/*
 * Shows one product's detail screen as two swipeable tabs, a product page fragment and a
 * description page fragment. It also handles the bottom-bar actions: calling support, toggling a
 * favorite, opening the cart, adding to the cart and buying now. The product fragment reports the
 * loaded product data and its own add-to-cart choices back through a listener, and the activity
 * keeps the latest product data and the last chosen cart item in fields that the click handlers
 * check before acting. Cart reads and writes go to a local database on a shared thread pool, and
 * results come back as messages to a main-thread handler that shows toasts, runs a fly-to-cart
 * animation and updates the cart badge. Most actions first require the stored login flag and
 * otherwise open the login screen.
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
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.DefaultModel;
import co.cymebex.mian.bean.GoodListModel;
import co.cymebex.mian.bean.GoodShowModel;
import co.cymebex.mian.bean.GoodsList;
import co.cymebex.mian.bean.ShopCar;
import co.cymebex.mian.db.BaseDaoImpl;
import co.cymebex.mian.fragment.FragmentDetails;
import co.cymebex.mian.fragment.FragmentGoodShow;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.view.GoodsSelectedPopWindow;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.bean.ShareModel;
import com.mireren.global.AppConfig;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.DeviceUtils;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ShowSharePopWindow;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.UMShareAPI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityDetailsActivity extends ActivitySupport {
    private static final int REQUECT_CODE_CALL = 1232;
    private TabLayout mTlTitleMenu;
    private ViewPager mVpCommodityDetails;
    /**
     * Fragments in pager order; the adapter pairs index i here with mCommodityTabs[i], so both
     * must keep the same length and order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String mCommodityTabs[] = new String[]{"商品", "详情"};
    //商品
    private FragmentGoodShow fragmentCommodity;
    private FragmentDetails fragmentParticulars;
    private ImageView mTvShopCar;
    private String mGoodId;
    private String mClassId;
    /**
     * Favorite state sent as the "type" parameter: 2 when the loaded product has isfavorites 1
     * (filled icon), 1 when it has isfavorites 0. It stays 0 until product data arrives, or if
     * isfavorites has any other value. After each successful request it flips between 1 and 2.
     */
    private int IsFavoritesState;
    /**
     * Latest product data reported by the product fragment; null until it reports, and the click
     * handlers refuse to act while it is missing.
     */
    private GoodShowModel.DataBean goodShowData;
    /**
     * Last cart item chosen through the fragment or the selection popup. The same object is handed
     * to joinCart, so the product key and any merged count set there are visible here at buy-now
     * time.
     */
    private ShopCar payShopCar;

    private MyFragmentPagerAdapter adapter;

    private ImageView mIvIsFavorites;
    /**
     * Cart button that carries the count badge.
     */
    BGABadgeLinearLayout ll_car;
    /**
     * Current fly-to-cart animation pair, rebuilt on each successful add; setDOWN is started from
     * setUP's end listener.
     */
    AnimatorSet setUP, setDOWN;
    /**
     * Local cart table queried by user id; created in onCreate right after initialize.
     */
    BaseDaoImpl<ShopCar, Integer> shopCarDao;
    private LinearLayout container;

    /**
     * Message codes posted from worker threads to mHandler: add succeeded, add failed, badge query
     * failed, badge query succeeded, quantity limit exceeded.
     */
    private static final int SUCCESS = 1001;
    private static final int FILED = 1002;
    private static final int FILED_SELECT = 1003;
    private static final int SUCCESS_SELECT = 1004;
    private static final int FILED_MORE = 1005;

    /**
     * Floating copy of the added item's image that flies toward the cart; hidden except while the
     * animation runs.
     */
    private ImageView anmintion;//购物车动画

    /**
     * Built on the main thread with the no-argument constructor, so it runs on the main looper;
     * worker runnables post here so every view and toast update happens on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FILED:
                    ToastUtil.showShort(context, "添加购物车失败");
                    break;
                case SUCCESS:
                    // obj carries the added item's image URL, which can be empty or the text
                    // "null" when the item has no image.
                    PImageLoaderUtils.getInstance().displayIMG((String) msg.obj, anmintion, context);
                    anmintion.setVisibility(View.VISIBLE);
                    ToastUtil.showShort(context, "添加购物车成功");
                    // Refreshes the badge after the add; this also opens the loading dialog, which
                    // the SUCCESS_SELECT or FILED_SELECT case closes.
                    if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                        queryShopCar();
                    }

                    // Stops a pair still running from an earlier add. Listeners are removed first
                    // because cancel ends the animator and would otherwise fire onAnimationEnd,
                    // starting setDOWN or hiding the image mid-flight. setDOWN is non-null
                    // whenever setUP is, since both are created together.
                    if (setUP != null && (setUP.isRunning() || setDOWN.isRunning())) {
                        setUP.removeAllListeners();
                        setDOWN.removeAllListeners();
                        setUP.cancel();
                        setDOWN.cancel();
                    }
                    setUP = new AnimatorSet();

                    setDOWN = new AnimatorSet();

                    // Rise phase over 500 ms: moves 60 dp left and 200 dp up while scaling to half
                    // size; scale starts again from 1.0, which resets the half size left by the
                    // previous run.
                    setUP.playTogether(ObjectAnimator.ofFloat(anmintion, "translationX", 0,
                            -DeviceUtils.dp2px(context, 60)), ObjectAnimator.ofFloat(anmintion, "translationY", 0, -DeviceUtils.dp2px(context, 200)), ObjectAnimator.ofFloat(anmintion, "scaleX", 1.0f, 0.5f), ObjectAnimator.ofFloat(anmintion, "scaleY", 1.0f, 0.5f));

                    setUP.setDuration(500).start();
                    setUP.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Drop phase over 500 ms: x stays at -60 dp while y returns to 0 and
                            // scale stays at 0.5; the image is hidden when it ends.
                            setDOWN.playTogether(ObjectAnimator.ofFloat(anmintion, "translationX", -DeviceUtils.dp2px(context, 60),
                                    -DeviceUtils.dp2px(context, 60)), ObjectAnimator.ofFloat(anmintion, "translationY", -DeviceUtils.dp2px(context, 200), 0));

                            setDOWN.setDuration(500).start();
                            setDOWN.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {


                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    anmintion.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    break;
                case FILED_SELECT:
                    DialogUtil.stopDialogLoading(context);
                    ToastUtil.showShort(context, "查询购物车数量失败");
                    break;
                case SUCCESS_SELECT:
                    DialogUtil.stopDialogLoading(context);
                    // obj is never null here because queryShopCar replaces a null query result
                    // with an empty list.
                    List<ShopCar> carlist = (List<ShopCar>) msg.obj;
                    if (carlist.size() == 0) {
                        // The badge shows the number of cart rows for the user, not the summed
                        // quantities; three rows with counts 2, 1 and 5 show 3.
                        ll_car.hiddenBadge();
                    } else {
                        ll_car.showCirclePointBadge();
                        ll_car.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                        ll_car.getBadgeViewHelper().setBadgeHorizontalMarginDp(13);
                        ll_car.showTextBadge(carlist.size() + "");
                    }
                    break;
                case FILED_MORE:
                    ToastUtil.showShort(context, "商品个数超出限制！");
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        ButterKnife.inject(this);
        // The right title image opens the share popup.
        setRightTitleRes(R.mipmap.rectangle);
        setRightTitleImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShowSharePopWindow showGoodsPop = new ShowSharePopWindow
                        (CommodityDetailsActivity.this, null, null);
                showGoodsPop.showPopupWindow(view);
                //隐藏写文章按钮
                showGoodsPop.setWriteVisiable(View.GONE);
                //隐藏举报按钮
                showGoodsPop.setReportVisiable(View.GONE);

                // Requires the launching intent to carry a "goods" list item. The share URL
                // appends the "goodid" extra to the goods base URL, and the share text shows that
                // list item's price.
                GoodListModel.DataBean.ListBean item = (GoodListModel.DataBean.ListBean) getIntent().getSerializableExtra("goods");
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(item.getName());
                shareModel.setImgurl(item.getImg());
                shareModel.setUrl(UrlConfig.AROUND_GOODS + getIntent().getStringExtra("goodid"));
                String price = item.getPrice();
                shareModel.setContent("劲爆价:" + price);
                showGoodsPop.setShareModel(shareModel);
            }
        });

        // The DAO is created after this; onResume, which runs the first query, only runs after
        // onCreate returns.
        initialize();
        shopCarDao = new BaseDaoImpl<>(context, ShopCar.class);

    }

    private void initialize() {
        isCenterVisibility(false);
        container = (LinearLayout) findViewById(R.id.container);
        mTvShopCar = (ImageView) findViewById(R.id.iv_shopcar);
        anmintion = (ImageView) findViewById(R.id.anmintion);

        mTlTitleMenu = (TabLayout) findViewById(R.id.tl_title_menu);
        mVpCommodityDetails = (ViewPager) findViewById(R.id.vp_commodity_details);
        mIvIsFavorites = (ImageView) findViewById(R.id.iv_Isfavorites);
        ll_car = (BGABadgeLinearLayout) findViewById(R.id.ll_car);

        // goodid feeds both fragments: the description fragment gets it as a pid query parameter
        // on the description URL, and the product fragment gets it directly.
        mGoodId = getIntent().getStringExtra("goodid");
        mClassId = getIntent().getStringExtra("classid");
        fragmentParticulars = FragmentDetails.newInstance(UrlConfig.PRODUCTDESCRIPTION + "&pid=" + mGoodId);
        fragmentCommodity = FragmentGoodShow.newInstance(mGoodId);
        // The product fragment calls back with its own cart choice and with the loaded product
        // data.
        fragmentCommodity.onShopCarJoinListener(new FragmentGoodShow.OnShopCarJoinListener() {
            @Override
            public void onShopCarData(ShopCar shopCar_t) {
                // Same path as the popup in onJoinCartClick: keeps the item for buy-now and writes
                // it to the local cart.
                payShopCar = shopCar_t;
                joinCart(shopCar_t);
            }

            @Override
            public void onGoodShowData(GoodShowModel.DataBean data) {
                goodShowData = data;
                // Maps the server flag to an icon and a state. When data is missing, the plain
                // icon is shown but IsFavoritesState keeps its previous value.
                if (data != null && data.getProduct() != null) {
                    int isfavorites = data.getProduct().getIsfavorites();
                    if (isfavorites == 1) {
                        mIvIsFavorites.setImageResource(R.mipmap.shoucangdianji);
                        IsFavoritesState = 2;
                    } else if (isfavorites == 0) {
                        mIvIsFavorites.setImageResource(R.mipmap.shoucang);
                        IsFavoritesState = 1;
                    }
                } else {
                    mIvIsFavorites.setImageResource(R.mipmap.shoucang);
                }
            }
        });

        // The order here fixes the tab order: product first, description second, matching
        // mCommodityTabs.
        mFragmentList.add(fragmentCommodity);
        mFragmentList.add(fragmentParticulars);
        mTlTitleMenu.setTabMode(TabLayout.MODE_FIXED);

        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mVpCommodityDetails.setAdapter(adapter);
        // The tabs take their titles from the adapter's getPageTitle.
        mTlTitleMenu.setupWithViewPager(mVpCommodityDetails);
        // The floating image stays hidden until a successful add shows it.
        anmintion.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back, for example after the cart screen
        // changed rows. It is skipped when logged out, so the badge then keeps what it showed.
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            queryShopCar();
        }
    }

    /**
     * Loads this user's cart rows off the main thread and reports them to mHandler; the handler
     * closes the loading dialog opened here in both outcomes.
     */
    private void queryShopCar() {
        DialogUtil.startDialogLoading(context);
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ShopCar> shopCarList = shopCarDao.query("userid", AppConfig.loginUserinfo.getUserid());
                    // A null result becomes an empty list so the handler can always take its size.
                    if (shopCarList == null) shopCarList = new ArrayList<>();
                    L.e("数据库查询：" + shopCarList.size());
                    Message msg = new Message();
                    msg.what = SUCCESS_SELECT;
                    msg.obj = shopCarList;
                    mHandler.sendMessage(msg);
                } catch (SQLException e) {
                    L.e("数据库查询：失败");
                    Message msg = new Message();
                    msg.what = FILED_SELECT;
                    msg.obj = "数据库查询失败";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Dials the product's support number, or shows a toast when the number is empty.
     */
    public void onCallServeClick(View view) {
        if (!sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop").putExtra("isUnLogin", true));
            return;
        }
        // The same five guards open onFavoritesClick, onCardClick, onJoinCartClick and this method
        // (and buy-now when nothing was chosen): product present, and color and size lists
        // non-null and non-empty. Any failure shows one toast and stops.
        if (goodShowData == null || goodShowData.getProduct() == null) {
            ToastUtil.showShort(context, "没有获取到商品信息");
            return;
        }
        if (goodShowData.getProduct().getColor() == null) {
            ToastUtil.showShort(context, "没有获取到商品信息");
            return;
        }
        if (goodShowData.getProduct().getSize() == null) {
            ToastUtil.showShort(context, "没有获取到商品信息");
            return;
        }
        if (goodShowData.getProduct().getColor().size() == 0) {
            ToastUtil.showShort(context, "没有获取到商品信息");
            return;
        }
        if (goodShowData.getProduct().getSize().size() == 0) {
            ToastUtil.showShort(context, "没有获取到商品信息");
            return;
        }
        if (TextUtils.isEmpty(goodShowData.getTel())) {
            showToast("哎呀呀！客服电话不存在啊！");
        } else {
            AppTools.call(context, goodShowData.getTel());
        }
    }

    /**
     * Sends the current IsFavoritesState with the product id and the class id. The icon and state
     * flip only on success, so a failed request leaves both as they were.
     */
    public void onFavoritesClick(View view) {
        if (!sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop").putExtra("isUnLogin", true));
            return;
        }
        if (goodShowData == null || goodShowData.getProduct() == null) {
            ToastUtil.showShort(context, "没有获取到商品信息");
            return;
        }
        if (goodShowData.getProduct().getColor() == null) {
            ToastUtil.showShort(context, "没有获取到商品信息");
            return;
        }
        if (goodShowData.getProduct().getSize() == null) {
            ToastUtil.showShort(context, "没有获取到商品信息");
            return;
        }
        if (goodShowData.getProduct().getColor().size() == 0) {
            ToastUtil.showShort(context, "没有获取到商品信息");
            return;
        }
        if (goodShowData.getProduct().getSize().size() == 0) {
            ToastUtil.showShort(context, "没有获取到商品信息");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("gid", "" + goodShowData.getProduct().getId());
        map.put("type", "" + IsFavoritesState);
        // When the intent has no "classid" extra, mClassId is null and the text "null" is sent.
        map.put("gc_id", "" + mClassId);
        ProgressSubscriber<DefaultModel> progressSubscriber = new ProgressSubscriber<DefaultModel>(context) {
            @Override
            public void onSuccess(DefaultModel defaultModel) {
                super.onSuccess(defaultModel);
                // From 2 it goes to 1 with the plain icon, and from 1 to 2 with the filled icon;
                // any other value changes nothing.
                if (IsFavoritesState == 2) {
                    ToastUtil.showShort(context, "已取消关注商品");
                    mIvIsFavorites.setImageResource(R.mipmap.shoucang);
                    IsFavoritesState = 1;
                } else if (IsFavoritesState == 1) {
                    ToastUtil.showShort(context, "关注商品成功");
                    mIvIsFavorites.setImageResource(R.mipmap.shoucangdianji);
                    IsFavoritesState = 2;
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().addFav(progressSubscriber, map, context);
    }

    /**
     * Opens the cart screen only once product data has loaded.
     */
    public void onCardClick(View view) {
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            if (goodShowData == null || goodShowData.getProduct() == null) {
                ToastUtil.showShort(context, "没有获取到商品信息");
                return;
            }
            if (goodShowData.getProduct().getColor() == null) {
                ToastUtil.showShort(context, "没有获取到商品信息");
                return;
            }
            if (goodShowData.getProduct().getSize() == null) {
                ToastUtil.showShort(context, "没有获取到商品信息");
                return;
            }
            if (goodShowData.getProduct().getColor().size() == 0) {
                ToastUtil.showShort(context, "没有获取到商品信息");
                return;
            }
            if (goodShowData.getProduct().getSize().size() == 0) {
                ToastUtil.showShort(context, "没有获取到商品信息");
                return;
            }
            mIntent(context, ShopCarActivity.class);
        } else {
            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop").putExtra("isUnLogin", true));
        }
    }

    public void onJoinCartClick(View view) {
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            if (goodShowData == null || goodShowData.getProduct() == null) {
                ToastUtil.showShort(context, "没有获取到商品信息");
                return;
            }
            if (goodShowData.getProduct().getColor() == null) {
                ToastUtil.showShort(context, "没有获取到商品信息");
                return;
            }
            if (goodShowData.getProduct().getSize() == null) {
                ToastUtil.showShort(context, "没有获取到商品信息");
                return;
            }
            if (goodShowData.getProduct().getColor().size() == 0) {
                ToastUtil.showShort(context, "没有获取到商品信息");
                return;
            }
            if (goodShowData.getProduct().getSize().size() == 0) {
                ToastUtil.showShort(context, "没有获取到商品信息");
                return;
            }
            // The popup starts with the first color and first size preselected. Its callback
            // stamps the logged-in user id on the item before storing and adding it.
            GoodsSelectedPopWindow pop = new GoodsSelectedPopWindow(context, goodShowData.getProduct(), new GoodsSelectedPopWindow.OnGoodsSelectedPopListener() {
                @Override
                public void onGoodsSelect(ShopCar car) {
                    car.setUserid(AppConfig.loginUserinfo.getUserid());
                    payShopCar = car;
                    joinCart(car);
                }
            }, goodShowData.getProduct().getColor().get(0).getColorid(), goodShowData.getProduct().getSize().get(0).getSizeid());

            // Anchored at the bottom center of the root container.
            pop.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop").putExtra("isUnLogin", true));
        }

    }

    /**
     * Buys the last chosen item if there is one; otherwise it builds a one-piece item from
     * defaults. Either way the item is wrapped in a GoodsList and passed on as a JSON string
     * together with its money value.
     */
    public void onNowBuyClick(View view) {
        if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
            // payShopCar can carry a count merged in joinCart, since that method changes this same
            // object.
            if (payShopCar != null) {
                ArrayList<ShopCar> shopCars = new ArrayList<>();
                shopCars.add(payShopCar);
                GoodsList goodsList = new GoodsList();
                goodsList.setGoodslist(shopCars);
                String list = JSON.toJSONString(goodsList);
                startActivity(new Intent(context, TallyOrderActivity.class).putExtra("shopcar", list).putExtra("pricesall", payShopCar.getMoney()));
            } else {
                if (goodShowData == null || goodShowData.getProduct() == null) {
                    ToastUtil.showShort(context, "没有获取到商品信息");
                    return;
                }
                if (goodShowData.getProduct().getColor() == null) {
                    ToastUtil.showShort(context, "没有获取到商品信息");
                    return;
                }
                if (goodShowData.getProduct().getSize() == null) {
                    ToastUtil.showShort(context, "没有获取到商品信息");
                    return;
                }
                if (goodShowData.getProduct().getColor().size() == 0) {
                    ToastUtil.showShort(context, "没有获取到商品信息");
                    return;
                }
                if (goodShowData.getProduct().getSize().size() == 0) {
                    ToastUtil.showShort(context, "没有获取到商品信息");
                    return;
                }
                // initPayShopCar reads price entry 0, so an empty price list is refused as well.
                if (goodShowData.getProduct().getPricelist() == null || goodShowData.getProduct().getPricelist().size() == 0) {
                    ToastUtil.showShort(context, "没有获取到商品信息");
                    return;
                }
                ShopCar shopCar = initPayShopCar(goodShowData);
                ArrayList<ShopCar> shopCars = new ArrayList<>();
                shopCars.add(shopCar);
                GoodsList goodsList = new GoodsList();
                goodsList.setGoodslist(shopCars);
                String list = JSON.toJSONString(goodsList);
                startActivity(new Intent(context, TallyOrderActivity.class).putExtra("shopcar", list).putExtra("pricesall", shopCar.getMoney()));
            }
        } else {
            startActivity(new Intent(context, LoginActivity.class).putExtra("type", "shop").putExtra("isUnLogin", true));
        }
    }

    /**
     * Builds a buy-now item from the first price entry, first color and first size with count "1";
     * callers must already have checked that those lists are non-empty. An empty price gives money
     * 0, and a non-numeric one makes Double.parseDouble throw NumberFormatException. The image is
     * the first entry of imglist, or "" when that list is null or empty. The full lists are stored
     * as JSON strings, and unlike joinCart items, no product key or user id is set.
     */
    private ShopCar initPayShopCar(GoodShowModel.DataBean product) {
        GoodShowModel.DataBean.ProductBean product_t = product.getProduct();
        ShopCar shopCar = new ShopCar();
        shopCar.setGoodsid("" + product_t.getId());
        shopCar.setGoodid(product_t.getPricelist().get(0).getGoodid());
        shopCar.setGoodsname("" + product_t.getName());
        shopCar.setSize("" + product_t.getSize().get(0).getSizename());
        if (TextUtils.isEmpty(product_t.getPrice())) {
            shopCar.setMoney(0);
        } else {
            shopCar.setMoney(Double.parseDouble(product_t.getPrice()));
        }
        shopCar.setJifen("" + product_t.getIntegral());
        if (product_t.getImglist() == null) {
            shopCar.setGoodsimg("");
        } else if (product_t.getImglist().size() > 0) {
            shopCar.setGoodsimg("" + product_t.getImglist().get(0));
        } else {
            shopCar.setGoodsimg("");
        }
        shopCar.setCount("1");
        shopCar.setColor("" + product_t.getColor().get(0).getColorname());
        shopCar.setColorId("" + product_t.getColor().get(0).getColorid());
        shopCar.setSizeId("" + product_t.getSize().get(0).getSizeid());
        shopCar.setColorlist(JSON.toJSONString(product_t.getColor()));
        shopCar.setSizelist(JSON.toJSONString(product_t.getSize()));
        shopCar.setPricelist(JSON.toJSONString(product_t.getPricelist()));
        shopCar.setImglist(JSON.toJSONString(product_t.getImglist()));
        shopCar.setIsfavorites("" + product_t.getIsfavorites());
        shopCar.setIsinstallation("" + product_t.getIsinstallation());
        shopCar.setService(product_t.getService());
        shopCar.setActive(product_t.getActive());
        shopCar.setIsactive("" + product_t.getIsactive());
        return shopCar;
    }

    /**
     * Adds an item to the local cart on the thread pool; a null item only shows a toast. Rows are
     * matched by a product key of goods id, color id and size id joined with "_"; for example,
     * goods 12, color 3 and size 5 give "12_3_5". A matching row has its count raised, otherwise
     * the item is saved as a new row, and the result reaches mHandler as SUCCESS, FILED or
     * FILED_MORE.
     */
    private void joinCart(final ShopCar shopCar_t) {
        if (shopCar_t == null) {
            ToastUtil.showShort(context, "数据初始化中，请稍后重试！");
            return;
        }

        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                //用商品id、颜色id、尺码id区分购物车商品
                shopCar_t.setProduct(shopCar_t.getGoodsid() + "_" + shopCar_t.getColorId() + "_" + shopCar_t.getSizeId());
                try {
                    List<ShopCar> shopCarList = shopCarDao.query("userid", AppConfig.loginUserinfo.getUserid());

                    // A null query result is treated like an empty cart, so the item is saved as a
                    // new row.
                    if (shopCarList == null) {
                        shopCarDao.save(shopCar_t);
                        Message msg = new Message();
                        msg.what = SUCCESS;
                        msg.obj = shopCar_t.getGoodsimg() + "";
                        mHandler.sendMessage(msg);
                    } else {
                        boolean isfound = false;
                        if (shopCarList.size() > 0) {
                            for (int i = 0; i < shopCarList.size(); i++) {
                                //同用户同商品同颜色同尺码简单判断表示以前添加过
                                if (shopCar_t.getProduct().equals(shopCarList.get(i).getProduct())) {
                                    String canshu = shopCarList.get(i).getCount();
                                    if (TextUtils.isEmpty(canshu)) {
                                        canshu = "1";
                                    }
                                    String canshu1 = shopCar_t.getCount();
                                    if (TextUtils.isEmpty(canshu1)) {
                                        canshu1 = "1";
                                    }
                                    // An existing row plus the added count above 99 refuses
                                    // the add with FILED_MORE and saves nothing.
                                    if (StrUtil.parseInt(canshu) + StrUtil.parseInt(canshu1) > 99) {
                                        Message msg = new Message();
                                        msg.what = FILED_MORE;
                                        msg.obj = "";
                                        mHandler.sendMessage(msg);
                                        return;
                                    }
                                    // Existing "98" plus added "1" gives 99 and is written, while
                                    // "98" plus "2" gives 100 and is refused above. The sum is
                                    // written into the incoming item, and that object is what goes
                                    // to update.
                                    int shucanshu = StrUtil.parseInt(canshu);
                                    int zhangdu = shucanshu + StrUtil.parseInt(canshu1);
                                    shopCar_t.setCount("" + zhangdu);
                                    // update must report exactly one changed row; any other number
                                    // posts FILED and stops.
                                    int updateone = shopCarDao.update(shopCar_t);
                                    if (1 == updateone) {
                                        L.e("修改成功");
                                    } else {
                                        L.e("修改失败");
                                        Message msg = new Message();
                                        msg.what = FILED;
                                        msg.obj = "";
                                        mHandler.sendMessage(msg);
                                        return;
                                    }

                                    isfound = true;
                                }
                            }
                            // Saved only when no row shares the product key, since a matched item
                            // was already written by update.
                            if (!isfound) {
                                shopCarDao.save(shopCar_t);
                            }
                            Message msg = new Message();
                            msg.what = SUCCESS;
                            msg.obj = shopCar_t.getGoodsimg();
                            mHandler.sendMessage(msg);
                        } else {
                            shopCarDao.save(shopCar_t);
                            Message msg = new Message();
                            msg.what = SUCCESS;
                            msg.obj = "" + shopCar_t.getGoodsimg();
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (SQLException e) {
                    L.e("修改失败！");
                    Message msg = new Message();
                    msg.what = FILED;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Pager adapter over mFragmentList. FragmentPagerAdapter keeps the fragments it creates in the
     * manager, so getItem is only asked for a position whose fragment doesn't exist yet.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Creates the pager adapter.
         *
         * @param fm The fragment manager.
         */
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mCommodityTabs directly, so a position past its length would throw; tabs and
            // fragments must grow together.
            return mCommodityTabs[position];
        }
    }

    /**
     * Forwards every activity result to UMShareAPI after the default handling, so share flows
     * started from the popup can receive their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
